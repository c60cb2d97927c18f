package com.bridetra.metering.izar.com.lib.security;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Interface for helper methods to generate an XML doc byte wise
 * (character wise). The intention is to enable to use an algorithm
 * to process the document without keeping the whole document in
 * memory.
 * <br />
 * In case an algorithm depends on the availability of the whole
 * document, the caller process can create the document in memory
 * and process it afterwards.
 *
 */
public interface IXmlOutputStream {

	/**
	 * Adds the XML header.
	 * 
	 * @throws IOException in case of any exception
	 */
    void appendHeader() throws IOException;

    /**
     * Appends a snippet to an XML doc, e.g. prefix plus value.
     * 
     * @param xmlFrag the next part to append
     * @throws IOException in case of any exception
     */
    void appendContent(String xmlFrag) throws IOException;

    /**
     * Closes the XML doc.
     * 
     * @param xmlClosingBar the snippet to close the open element.
     * @throws GeneralSecurityException in case of any exception
     * @throws IOException in case of any exception
     */
    void closeContent(String xmlClosingBar) throws GeneralSecurityException, IOException;

}
