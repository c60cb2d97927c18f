/*
 * Subclasses FTPSClient without overrides, so the TLS handshake, the FTP commands and the MLSD
 * listing all come from the library class.
 */
package com.bridetra.metering.izar.module.com.ftp.apache.mlistpatch;

import izar.apache.commons.net.ftp.FTPSClient;

/**
 * FTP client over TLS (implicit FTPS or explicit FTPES) of the file transfer. The MLSD listing
 * ({@code initiateMListParsing}) the transfer relies on is the one of the client library.
 */
public class FTPSClientWrapper extends FTPSClient {

    /**
     * @param implicit true for implicit TLS (FTPS), false for explicit TLS (FTPES)
     */
    public FTPSClientWrapper(final boolean implicit) {
        // The flag is passed through unchanged and fixes the TLS mode for the lifetime of this
        // client.
        super(implicit);
    }
}
