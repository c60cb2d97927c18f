/*
 * Acts as the callback of a confirmation box about exporting pictures grouped by metering point.
 * On OK it replaces the confirmation with a progress modal and starts a worker thread. That thread
 * checks the REST upload target only when that path applies, runs exportPictures if the check
 * passes, and then calls showMessageBox. The worker writes the shared exportPicturesSuccess flag,
 * and the UI callback queued by showMessageBox reads it. When the check fails, the picture map
 * goes to PictureUploadController and no result box is shown.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NetworkParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.bean.utils.UploadPhotoViaRestUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.com.ftp.FileTransferClient;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Confirmation callback for exporting metering point pictures. OK runs the export on a worker
 * thread, using the IZAR@NET REST path when no FTP host is configured or the FTP entry is named as
 * IZAR@NET, and FTP otherwise.
 */
public class MessageBoxCallBackPictureExportData implements IMessageBoxCallBack {

    private static final Logger LOG = LoggerFactory.getLogger(MessageBoxCallBackPictureExportData.class);

    /**
     * The connector is used for the REST export and is also handed to PictureUploadController when
     * the target cannot be reached.
     */
    private final IDataExportConnector mdpExportConnector;

    /**
     * Starts false and is written only by exportPictures, so an export that is skipped or throws
     * leaves it false.
     */
    private boolean exportPicturesSuccess;

    /**
     * The FTP branch ignores the metering point keys and puts every file into one target directory
     * under its own file name.
     */
    private final Map<MeteringPoint, List<File>> mapOfPictures;

    /**
     * A null value selects the REST branch in both checkIzarnetConnection and exportPictures.
     */
    private final FTPParameter ftpParameter;

    public MessageBoxCallBackPictureExportData(final IDataExportConnector connector,
                                               final Map<MeteringPoint, List<File>> map, final FTPParameter pParameter) {
        mapOfPictures = map;
        mdpExportConnector = connector;
        ftpParameter = pParameter;
    }

    @Override
    public void clickOnOK() {
        // The confirmation is closed first, and the progress modal is queued with runLater to show
        // on a later UI pass.
        ControllerHelper.INSTANCE.getMainController().closeModal();
        UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().showModalProgressIndicator(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PICTURE_EXPORT_TITLE),
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.PLEASE_WAIT)));
        // The finally block calls showMessageBox even when exportPictures throws, so the user
        // always gets a result box or the upload controller.
        ThreadUtils.INSTANCE.createThread(() -> {
            // The check runs outside the try because checkIzarnetConnection catches its own
            // exceptions and simply returns false.
            final boolean isIzarNetReachAble = checkIzarnetConnection();
            try {
                if (isIzarNetReachAble) {
                    exportPictures();
                }
            } catch (Exception ex) {
                LOG.error("Cannot export picture.", ex);
            } finally {
                showMessageBox(isIzarNetReachAble);
            }
        }).start();
    }

    @Override
    public void clickOnCancel() {
        // do nothing
    }

    /**
     * For the FTP branch the flag passed in is always true, so an FTP failure shows the error
     * message rather than starting PictureUploadController.
     */
    private void showMessageBox(final boolean isIzarNetReachAble) {
        UiThreadUtil.INSTANCE.runLater(() -> {
            if (isIzarNetReachAble) {
                String message = "";

                if (exportPicturesSuccess) {
                    message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumTourLangData.PICTURE_EXPORT_FINISHED_SUCCESSFULLY);
                } else {
                    message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumTourLangData.PICTURE_EXPORT_FINISHED_WITH_ERROR);
                }
                // The message variable is assigned twice, so it is not effectively final; this
                // final copy is what the lambda below captures.
                final String text = message;
                // This runLater is queued from inside another runLater, so the box opens on a
                // still later UI pass.
                UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.PICTURE_EXPORT_TITLE),
                        text, new IMessageBoxCallBack() {

                            @Override
                            public void clickOnOK() {
                                ControllerHelper.INSTANCE.getMainController().closeModal();
                            }

                            @Override
                            public void clickOnCancel() {
                                // do nothing
                            }
                        }));
            } else {
                new PictureUploadController(mdpExportConnector, mapOfPictures).start();
            }
        });
    }

    /**
     * Returns true without any network access when an FTP host is set and the entry name differs
     * from the NET_TITLE text. Otherwise it reads the URL and credentials from ImpExpParameter and
     * asks UploadPhotoViaRestUtil to test the connection. For example, a null ftpParameter leads
     * to a real check, and any exception there gives false.
     */
    private boolean checkIzarnetConnection() {
        boolean check;
        // The host is already known to be non-empty when the third clause is reached, so the
        // condition picks the same cases as the one in exportPictures, and both methods agree on
        // the branch.
        if (ftpParameter == null || StringUtils.isEmpty(ftpParameter.getFtpHostname()) || (I18nManager.INSTANCE
                .getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_TITLE).equals(ftpParameter.getFtpName())
                && StringUtils.isNotEmpty(ftpParameter.getFtpHostname()))) {
            try {
                final ImpExpParameter impExpParameter = ServicesImpl.INSTANCE.getSettingsService()
                        .getConfig(new ImpExpParameter());
                final String url = impExpParameter.getIzarNetUrl();
                final String user = impExpParameter.getIzarNetUser();
                final String pwd = impExpParameter.getIzarNetPwd();
                final UploadPhotoViaRestUtil uploadPhotoViaRestUtil = new UploadPhotoViaRestUtil(url, user, pwd);
                check = uploadPhotoViaRestUtil.checkIzarConnection();
            } catch (Exception e) {
                check = false;
                LOG.error("Cannot check IZAR@NET connection.", e);
            }

        } else {
            check = true;
        }

        return check;
    }

    private void exportPictures() {
        // An FTP entry named as NET_TITLE takes the IZAR@NET branch even with a non-empty host.
        if (ftpParameter == null || StringUtils.isEmpty(ftpParameter.getFtpHostname()) || I18nManager.INSTANCE
                .getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_TITLE).equals(ftpParameter.getFtpName())) {
            try {
                final ImpExpParameter impExpParameter = ServicesImpl.INSTANCE.getSettingsService()
                        .getConfig(new ImpExpParameter());
                final String url = impExpParameter.getIzarNetUrl();
                final String user = impExpParameter.getIzarNetUser();
                final String pwd = impExpParameter.getIzarNetPwd();
                // The flag takes the connector's return value directly; an exception leaves it at
                // its previous value.
                exportPicturesSuccess = mdpExportConnector.exportPicture(mapOfPictures, url, user, pwd);
            } catch (Exception ex) {
                LOG.error("Cannot export picture.", ex);
            }
        } else {
            // write files to ftp server
            final FileServerConnection connectionParameters = ftpParameter.getConnectionParameter();
            try {
                final NetworkParameter networkParameter = ServicesImpl.INSTANCE.getSettingsService()
                        .getConfig(new NetworkParameter());
                // Try-with-resources closes the client even when connect or an upload fails; the
                // proxy is chosen according to isUseSystemProxy.
                try (final FileTransferClient ftpClient = FileTransferClient.Builder
                        .newInstance(connectionParameters.getFtpType(), connectionParameters)
                        .withProxy(networkParameter.getProxyParameterForFtp(connectionParameters.isUseSystemProxy()))
                        .build()) {
                    ftpClient.connect();
                    for (final Map.Entry<MeteringPoint, List<File>> entry : mapOfPictures.entrySet()) {
                        for (File file : entry.getValue()) {
                            // Each file is read fully into memory before it is sent.
                            ftpClient.putFile(ftpParameter.getFtpTargetDirectory(), file.getName(),
                                    FileUtils.readFileToByteArray(file), false);
                        }
                    }
                    // This is reached only after every file has been sent. An IOException part way
                    // through stops the loop and leaves the files already sent on the server.
                    exportPicturesSuccess = true;
                } catch (IOException ex) {
                    LOG.error("Cannot connect to ftp server.", ex);
                }
            } catch (final IOException ex) {
                // This catch covers only failures while loading NetworkParameter; IOExceptions
                // from the client are handled by the inner catch.
                LOG.error("Cannot load network parameters.", ex);
            }
        }
    }

}
