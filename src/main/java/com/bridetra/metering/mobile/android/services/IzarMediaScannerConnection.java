/*
 * Wraps one MediaScannerConnection and asks it to scan files. connectAndScanFile stores a single
 * pending request and connects, and the scan is issued from onMediaScannerConnected because the
 * connection is only usable after that callback. Each completed scan disconnects again, so a plain
 * scanFile works only between a connect() and the next completion.
 */
package com.bridetra.metering.mobile.android.services;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom media scanner connection
 * Scans requested files and logs the results
 *
 */
public class IzarMediaScannerConnection implements MediaScannerConnection.MediaScannerConnectionClient {

    private static final Logger LOG = LoggerFactory.getLogger(IzarMediaScannerConnection.class);

    private boolean scanOnConnect = false;
    private String  fileName;
    private String  mimeType;
    private final MediaScannerConnection mConn;

    public IzarMediaScannerConnection(final Context context) {
        mConn = new MediaScannerConnection(context, this);
    }

    public void connect() {
        mConn.connect();
    }

    public void scanFile(final String fileName, final String mimeType) {
        if (mConn.isConnected()) {
            mConn.scanFile(fileName, mimeType);
        } else {
            LOG.error("Media scanner is not connected");
        }

    }

    /**
     * A second call before the connection is up overwrites fileName and mimeType, so only the last
     * request is scanned.
     */
    public void connectAndScanFile(final String fileName, final String mimeType) {
        scanOnConnect = true;
        this.fileName = fileName;
        this.mimeType = mimeType;
        mConn.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        LOG.info("IZAR Media Scanner Connected.");
        if (scanOnConnect) {
            mConn.scanFile(fileName, mimeType);
        }
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        String uriPath = "NULL";
        if (uri != null) {
            uriPath = uri.getPath();
        }
        LOG.info("Scan completed >> {} - {}.", path, uriPath);
        mConn.disconnect();
        // Clearing the flag keeps a later connect() from rescanning the old file.
        scanOnConnect = false;
    }
}
