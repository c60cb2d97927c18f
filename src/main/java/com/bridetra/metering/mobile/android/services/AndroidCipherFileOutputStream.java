/*
 * Encrypting file stream that refreshes the media store for the file's Android path when it is
 * closed.
 */
package com.bridetra.metering.mobile.android.services;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public class AndroidCipherFileOutputStream extends CipherOutputStream {
    private final AndroidFileOutputStream androidFos;

    public AndroidCipherFileOutputStream(final AndroidFileOutputStream fos, final Cipher c) {
        super(fos, c);
        androidFos = fos;
    }

    @Override
    public void close() throws IOException {
        // super.close writes the final cipher block and closes the file first, so the refresh sees
        // the complete file.
        super.close();
        AndroidFileUtil.INSTANCE.refreshMediaStore(androidFos.getAndroidPath());
    }

}
