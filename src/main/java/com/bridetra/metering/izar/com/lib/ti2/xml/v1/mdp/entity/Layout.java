package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Root;

/**
 * The layout element of a reading tour. No part of the application reads its content, so only the
 * element itself is mapped; documents are read non-strictly, which skips its content.
 */
@Root(name = "layout")
public class Layout {
}
