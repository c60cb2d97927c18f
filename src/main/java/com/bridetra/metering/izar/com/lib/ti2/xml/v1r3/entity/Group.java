package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Root;

/**
 * The group element of a reading tour. No part of the application reads its content, so only the
 * element itself is mapped; documents are read non-strictly, which skips its content.
 */
@Root(name = "group")
public class Group {
}
