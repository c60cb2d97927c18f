/*
 * Contract through which FtpWidget drives an FTP connection editor: opening the add and edit forms
 * with the names already in use, refreshing and resetting the list, and supplying the parameters,
 * save flag and both widgets.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;

import java.util.Set;

public interface IFtpConnectionWidgetMng {

    void resetSelection();

    void updateListView();

    void showAdd(final Set<String> listOfExistingFtpNames);

    void showEdit(final FTPParameter ftpServer, final Set<String> listOfExistingFtpNames);

    boolean isSave();

    FTPParameters getFtpParameters();

    FtpConnectionWidget getConnectionWidget();

    void reinit();

    FtpWidget getListWidget();
}
