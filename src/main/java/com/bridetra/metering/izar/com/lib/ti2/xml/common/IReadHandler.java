package com.bridetra.metering.izar.com.lib.ti2.xml.common;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the content object of an XML document.
 *
 * @param <T> The type of the content object.
 */
public interface IReadHandler<T> {

	/**
	 * Reads the content object from the stream.
	 *
	 * @param is The stream of the document.
	 * @return The content object.
	 * @throws IOException If the document cannot be read.
	 */
	T getContentObject(InputStream is) throws IOException;

}
