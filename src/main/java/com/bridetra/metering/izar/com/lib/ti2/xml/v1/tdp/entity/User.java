package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import org.simpleframework.xml.Root;

/**
 * The user element of a reading tour. No part of the application reads its content, so only the
 * element itself is mapped; documents are read non-strictly, which skips its content.
 */
@Root(name = "user")
public class User {
}
