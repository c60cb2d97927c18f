/*
 * Subclasses FTPHTTPClient and adds no fields or overrides. The two constructors only forward the
 * proxy settings, so tunnelling through the HTTP proxy and every FTP command, including the MLSD
 * listing, behave exactly as in the library class.
 */
package com.bridetra.metering.izar.module.com.ftp.apache.mlistpatch;

import izar.apache.commons.net.ftp.FTPHTTPClient;

/**
 * FTP client that connects through an HTTP proxy, for the file transfer. The MLSD listing
 * ({@code initiateMListParsing}) the transfer relies on is the one of the client library.
 */
public class FTPHTTPClientWrapper extends FTPHTTPClient {

    /**
     * @param proxyHost proxy host
     * @param proxyPort proxy port
     */
    public FTPHTTPClientWrapper(final String proxyHost, final int proxyPort) {
        // Forwards only host and port, so this constructor sets no proxy user or password.
        super(proxyHost, proxyPort);
    }

    /**
     * @param proxyHost proxy host
     * @param proxyPort proxy port
     * @param proxyUser proxy user
     * @param proxyPass proxy password
     */
    public FTPHTTPClientWrapper(final String proxyHost, final int proxyPort, final String proxyUser,
                                final String proxyPass) {
        // Passes the credentials on together with host and port; this class keeps no copy of them.
        super(proxyHost, proxyPort, proxyUser, proxyPass);
    }
}
