/*
 * Plain FTP variant that takes connecting, transfers and directory handling from the base class
 * and supplies only MLSD listing, using the wrapper that it also passes to the base constructor.
 */
package com.bridetra.metering.izar.module.com.ftp;

import com.bridetra.metering.izar.module.com.ftp.apache.mlistpatch.FTPClientWrapper;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import izar.apache.commons.net.ftp.FTPFile;

import java.io.IOException;

class ApacheFTPClient extends ApacheFileTransferClient {

    private final FTPClientWrapper ftpClientWrapper;

    ApacheFTPClient(final FileServerConnection connectionParameters, final FTPClientWrapper ftpClientWrapper) {
        super(ftpClientWrapper, connectionParameters);
        this.ftpClientWrapper = ftpClientWrapper;
    }

    /**
     * Used by the base class only when the server reported MLST support at connect time; the
     * wrapper's parse engine is adapted to Chunkable.
     */
    @Override
    protected Chunkable<FTPFile> initiateMListParsing(final String directory) throws IOException {
        return new ApacheFTPListParseEngine(ftpClientWrapper.initiateMListParsing(directory));
    }
}
