/*
 * File-system helper for the IFileUtils service, used through the INSTANCE singleton. It creates a
 * file along with its parent directories and grants read and write rights to all users. It also
 * opens output streams, wrapped in a CipherOutputStream when a Cipher is given, and copies files
 * through commons-io. Permission requests and media store refresh do nothing here.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import com.bridetra.metering.izar.mobile.core.bean.services.IFileUtils;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultFileUtils implements IFileUtils {

    private static final Logger LOG = LoggerFactory.getLogger(DefaultFileUtils.class);

    public static final DefaultFileUtils INSTANCE = new DefaultFileUtils();

    private DefaultFileUtils() {
        // do nothing
    }

    @Override
    public void requestFilePermissions(File file) {

    }

    @Override
    public boolean createFile(File file) {
        if (file != null) {
            try {
                final File dir = file.getParentFile();
                if (dir != null) {
                    // mkdirs returns false when the directory already exists, so rights are only
                    // set on a directory this call created, and only on the last one in the path.
                    final boolean result = dir.mkdirs();
                    if (result) {
                        LOG.info("Created directory {}.", dir);
                        // The false second argument applies each right to every user and not just
                        // the owner; a failure is only logged and does not change the result.
                        boolean isOk = dir.setExecutable(true, false);
                        isOk &= dir.setReadable(true, false);
                        isOk &= dir.setWritable(true, false);
                        if (!isOk) {
                            LOG.info("Cannot set all rights for directory {}", dir.getPath());
                        }
                    }
                }
                // createNewFile returns false for an existing file, so this method returns true
                // only when this call made the file; an IOException is logged and gives false.
                if (file.createNewFile()) {
                    boolean isOk = file.setReadable(true, false);
                    isOk &= file.setWritable(true, false);
                    if (!isOk) {
                        LOG.info("Cannot set all rights for file {}", file.getPath());
                    }
                    return true;
                }
            } catch (final IOException exc) {
                LOG.error("Cannot create file. {}", file.getAbsolutePath(), exc);
            }
        }
        return false;
    }

    @Override
    public OutputStream getOutputStream(@NonNull File file, Cipher cipher) throws IOException {
        OutputStream result = new FileOutputStream(file);
        if (cipher != null) {
            result = new CipherOutputStream(result, cipher);
        }
        return result;
    }

    @Override
    public void refreshMediaStore(String fileName) {
        //do nothing
    }

    @Override
    public void copyFile(File sourceFile, File targetFile) throws IOException {
        FileUtils.copyFile(sourceFile, targetFile);
    }
}
