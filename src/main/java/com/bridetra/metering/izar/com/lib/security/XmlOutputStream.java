package com.bridetra.metering.izar.com.lib.security;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Implementation which enables byte access to an XML based document.
 * 
 */
public final class XmlOutputStream implements IXmlOutputStream {

    /** The target stream to append all data to */
    private final OutputStream output;
    /** Characterset to use in case conversion is required. */
    private final Charset charset;

    /**
     * Constructor.
     * 
     * @param output target stream
     * @param charset charset to use in case conversion is required.
     */
    public XmlOutputStream(OutputStream output, Charset charset) {
        this.output = output;
        this.charset = charset;
    }

    /** Appends the xml header. 
     * 
     * {@inheritDoc}
     **/
    @Override
    public void appendHeader() throws IOException {
        // The header is encoded with the configured charset, like all other content.
        output.write("<?xml version='1.0' encoding='UTF-8'?>\n".getBytes(charset));
    }

    /** Appends the provided string without any escaping.
     * 
     * {@inheritDoc}
     **/
    @Override
    public void appendContent(String xmlFrag) throws IOException {
        // The fragment is written unescaped, so the caller must supply well-formed XML.
        output.write(xmlFrag.getBytes(charset));
    }

    /** Appends the provided string without any escaping to closing tag.
     * {@inheritDoc}
     **/
    @Override
    public void closeContent(String xmlClosingBar) throws IOException {
        // This override declares only IOException; narrowing the interface's throws clause is
        // allowed.
        output.write(xmlClosingBar.getBytes(charset));
    }

}
