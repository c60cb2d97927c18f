/*
 * Variant built on FTPHTTPClientWrapper that inherits all connection, transfer and directory logic
 * and adds only MLSD listing. It keeps the wrapper under its own type so that its
 * initiateMListParsing can be reached.
 */
package com.bridetra.metering.izar.module.com.ftp;

import com.bridetra.metering.izar.module.com.ftp.apache.mlistpatch.FTPHTTPClientWrapper;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import izar.apache.commons.net.ftp.FTPFile;

import java.io.IOException;

class ApacheFTPHTTPClient extends ApacheFileTransferClient {

    private final FTPHTTPClientWrapper ftphttpClientWrapper;

    ApacheFTPHTTPClient(final FileServerConnection connectionParameters, final FTPHTTPClientWrapper ftphttpClientWrapper) {
        super(ftphttpClientWrapper, connectionParameters);
        this.ftphttpClientWrapper = ftphttpClientWrapper;
    }

    /**
     * The base class takes this path only when MLST was advertised during connect; otherwise it
     * falls back to LIST parsing.
     */
    @Override
    protected Chunkable<FTPFile> initiateMListParsing(final String directory) throws IOException {
        return new ApacheFTPListParseEngine(ftphttpClientWrapper.initiateMListParsing(directory));
    }
}
