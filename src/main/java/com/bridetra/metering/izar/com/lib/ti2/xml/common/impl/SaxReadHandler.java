package com.bridetra.metering.izar.com.lib.ti2.xml.common.impl;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.IReadHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX based read handler. Using Sax to save resources and allow forward only
 * read.
 * 
 * @param <T>
 *            the correct abstract sax content handler for given root class
 */
public final class SaxReadHandler<T> implements IReadHandler<T> {

	private static final Logger LOG = LoggerFactory.getLogger(SaxReadHandler.class);

	private final AbstractSaxContentHandler<T> handler;
	private final Charset charset;

	/**
	 * Constructor for default encoding.
	 * 
	 * @param handler
	 *            Sax content handler
	 */
	public SaxReadHandler(final AbstractSaxContentHandler<T> handler) {
		this.handler = handler;
		this.charset = null;
	}

	/**
	 * Constructor with charset. If charset is null, the parser determines the
	 * encoding itself.
	 * 
	 * @param handler
	 *            Sax content handler
	 * @param charset
	 *            Xml file charset
	 */
	public SaxReadHandler(final AbstractSaxContentHandler<T> handler, final Charset charset) {
		this.handler = handler;
		this.charset = charset;
	}

	@Override
	public T getContentObject(final InputStream is) throws IOException {
		try {
			// Without a charset the parser detects the encoding from the bytes and the XML
			// declaration. With a charset, the reader decodes the text and the declared encoding
			// is not used.
			final InputSource source = (charset == null) ? new InputSource(is)
					: new InputSource(new InputStreamReader(is, charset));

			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// If the factory rejects secure processing, parsing still goes ahead without it, and
			// only a log entry records this.
			try {
				factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			} catch (final Exception e) {
				SaxReadHandler.LOG.info("Secure parsing not supported...");
				SaxReadHandler.LOG.debug("Secure parsing not supported...", e);
			}
			// Do not resolve external entities
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (final Exception e) {
				SaxReadHandler.LOG.debug("External entities could not be disabled", e);
			}
			// Each call gets a new factory and parser. The same content handler instance receives
			// every parse, and its result is returned afterwards.
			final SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(source, this.handler);

			return handler.getContentObject();
		} catch (final Exception e) {
			throw new IOException(e);
		}
	}

	/**
	 * Sax content handler for given class.
	 *
	 * @param <T>
	 *            Class with tertiary content
	 */
	public abstract static class AbstractSaxContentHandler<T> extends DefaultHandler {

		/**
		 * Get read tertiary content.
		 * 
		 * @return content Object
		 */
		public abstract T getContentObject();

	}
}
