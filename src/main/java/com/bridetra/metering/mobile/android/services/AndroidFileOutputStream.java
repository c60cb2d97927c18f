/*
 * A FileOutputStream that records its file's absolute path and, after closing, asks
 * AndroidFileUtil to refresh the media store for that path.
 */
package com.bridetra.metering.mobile.android.services;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AndroidFileOutputStream extends FileOutputStream {
    private String androidPath = "";

    public AndroidFileOutputStream(File file) throws FileNotFoundException {
        super(file);
        androidPath = file.getAbsolutePath();
    }

    /**
     * @return the androidPath
     */
    public String getAndroidPath() {
        return androidPath;
    }

    @Override
    public void close() throws IOException {
        // The stream is closed first so the file is complete before the refresh; if close throws,
        // the refresh is skipped.
        super.close();
        AndroidFileUtil.INSTANCE.refreshMediaStore(androidPath);
    }
}
