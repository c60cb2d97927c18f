package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

/**
 * The Class AbstractFtpConnector offers some general FTP related methods.
 */
public abstract class AbstractFtpConnector {

    /**
     * Generate ftp context.
     *
     * @param ftpParameter the ftp parameter
     * @return the file server connection
     */
    protected final FileServerConnection generateFtpContext(final FTPParameter ftpParameter) {
        final FileServerConnection connection;
        // Without parameters an empty connection is returned rather than null.
        if (ftpParameter == null) {
            connection = new FileServerConnection();
        } else {
            connection = ftpParameter.getConnectionParameter();
        }
        return connection;

    }

    /**
     * Gets the target dir.
     *
     * @param ftpParameter the ftp parameter
     * @param deviceId the device id
     * @return the target dir
     */
    protected final String getTargetDir(final FTPParameter ftpParameter, final String deviceId) {
        String targetDir;
        // Without parameters the result is the empty string, not "/".
        if (ftpParameter == null) {
            targetDir = "";
        } else {
            targetDir = ftpParameter.getFtpTargetDirectory();
            // The directory is normalized to a leading and trailing slash. For example, "data"
            // with device "dev1" gives "/data/dev1", without a device it gives "/data/", and an
            // empty directory becomes "/".
            if (!targetDir.startsWith("/")) {
                targetDir = "/" + targetDir;
            }
            if (!targetDir.endsWith("/")) {
                targetDir = targetDir + "/";
            }
            if (deviceId != null) {
                targetDir = targetDir + deviceId;
            }
        }
        return targetDir;
    }

}
