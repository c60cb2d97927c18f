/*
 * File helpers for permission requests, file creation, copying, an output stream built with a
 * given Cipher and a media store refresh for a path.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

public interface IFileUtils {

    void requestFilePermissions(File file);

    boolean createFile(File file);

    void copyFile(File fromFile, File toFile) throws IOException;

    OutputStream getOutputStream(File file, Cipher cipher) throws IOException;

    void refreshMediaStore(String path);

}
