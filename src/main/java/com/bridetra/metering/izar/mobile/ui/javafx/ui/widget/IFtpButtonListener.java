package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;

/**
 * Callbacks fired by the buttons of FtpConnectionWidget: OK, delete and test.
 */
public interface IFtpButtonListener {

    /**
     * Callback after the user press "OK" in the {@link FtpConnectionWidget} component. When the {@link FTPParameter} was provided then it needs to be edited otherwise
     * it will be added as new FTP instance.
     * 
     * @param server the ftp instance which needs to be modified otherwise null when it needs to be added as new FTP instance
     */
    void okFTPAction(FTPParameter server);

    void deleteFTPAction(FTPParameter server);

    /**
     * Action after the test button was pressed
     * 
     * @param ftpParameter the ftp instance to test
     */
    void testFtp(final FTPParameter ftpParameter);
}
