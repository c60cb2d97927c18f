/*
 * Subclasses FTPClient without overriding anything, so connecting, logging in, transfers and MLSD
 * listings all behave exactly as in the library class.
 */
package com.bridetra.metering.izar.module.com.ftp.apache.mlistpatch;

import izar.apache.commons.net.ftp.FTPClient;

/**
 * Plain FTP client of the file transfer. The MLSD listing ({@code initiateMListParsing}) the transfer
 * relies on is the one of the client library.
 */
public class FTPClientWrapper extends FTPClient {

    public FTPClientWrapper() {
        super();
    }
}
