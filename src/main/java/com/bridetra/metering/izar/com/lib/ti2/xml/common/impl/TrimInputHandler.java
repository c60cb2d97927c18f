package com.bridetra.metering.izar.com.lib.ti2.xml.common.impl;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.IReadHandler;

import izar.apache.commons.io.ByteOrderMark;
import izar.apache.commons.io.IOUtils;
import izar.apache.commons.io.input.BOMInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Handler to trim the raw input before calling inner handler with prepaired
 * input stream. If a file contains a BOM, this will be encoded as an
 * invisible character at the beginning of the string so a trimming would not
 * solve the problem. Therefore the inputstream is transfered to an UTF16 string,
 * trimmed and the encoded back to an UTF8 inputstream. This looses the BOM but
 * in most time it's possible to handle the recoded file anyway because the used
 * SAX-Parser is charset-neutral because it uses the xml-definition within the
 * <code>&#60;?xml&#46;&#46;&#46;&#32;encoding="UTF-16"&#32;&#46;&#46;&#46;?&#62;</code>
 * part.
 *
 * @param <T>
 *            Class with tertiary content
 */
public final class TrimInputHandler<T> implements IReadHandler<T> {

	/**
	 * The UTF8 charset.
	 */
	private static final Charset UTF8 = StandardCharsets.UTF_8;

	/**
	 * The inner handler receives the trimmed content re-encoded as UTF-8 bytes.
	 */
	private final IReadHandler<T> handler;

	/**
	 * Constructor.
	 *
	 * @param handler
	 *            the handler
	 */
	public TrimInputHandler(final IReadHandler<T> handler) {
		this.handler = handler;
	}

	@Override
	public T getContentObject(final InputStream is) throws IOException {
		// The whole stream is read into memory and decoded by its BOM (UTF-8 or UTF-16), as UTF-8
		// without one; the BOM itself is dropped. trim() drops leading and trailing characters up
		// to U+0020, because an XML parser rejects anything before the declaration.
		final BOMInputStream bomStream = new BOMInputStream(is, ByteOrderMark.UTF_8, ByteOrderMark.UTF_16BE,
				ByteOrderMark.UTF_16LE);
		final String content = IOUtils.toString(bomStream,
				bomStream.hasBOM() ? bomStream.getBOMCharsetName() : UTF8.name()).trim();
		// Convert back to UTF8, because the policy of the
		// SAX-Parser is charset-neutral
		final InputStream prepairedInputStream = new ByteArrayInputStream(content.getBytes(UTF8));

		// Execute inner handler with prepaired input stream
		return this.handler.getContentObject(prepairedInputStream);
	}

}
