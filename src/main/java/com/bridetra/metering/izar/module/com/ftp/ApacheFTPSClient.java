/*
 * FTPS variant that inherits all transfer logic and adds only MLSD listing through its wrapper.
 * The type is public, but the package-private constructor means instances can only be created
 * within this package.
 */
package com.bridetra.metering.izar.module.com.ftp;

import com.bridetra.metering.izar.module.com.ftp.apache.mlistpatch.FTPSClientWrapper;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import izar.apache.commons.net.ftp.FTPFile;

import java.io.IOException;

public class ApacheFTPSClient extends ApacheFileTransferClient {

    private final FTPSClientWrapper ftpsClientWrapper;

    ApacheFTPSClient(final FileServerConnection connectionParameters, final FTPSClientWrapper ftpsClientWrapper) {
        super(ftpsClientWrapper, connectionParameters);
        this.ftpsClientWrapper = ftpsClientWrapper;
    }

    /**
     * Chosen by the base class only when the server advertised MLST; the result wraps the
     * wrapper's engine as Chunkable.
     */
    @Override
    protected Chunkable<FTPFile> initiateMListParsing(final String directory) throws IOException {
        return new ApacheFTPListParseEngine(ftpsClientWrapper.initiateMListParsing(directory));
    }
}
