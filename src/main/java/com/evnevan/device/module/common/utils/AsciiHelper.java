/*
 * Reports whether a text can be encoded entirely with the US-ASCII charset, using one encoder held
 * per instance.
 */
package com.evnevan.device.module.common.utils;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class AsciiHelper {

	private final CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();


	public boolean isPureAscii(final String text) {

		return asciiEncoder.canEncode(text);
	}
}
