/*
 * Runs a modal progress task that asks a network device to test its connection to a configured FTP
 * or SFTP server and shows the outcome in the dialog. execute takes the XML v2r4 path for devices
 * configured over HTTP or MQTT XML v2r4, and the ASN.1 telegram path for every other interface.
 * Each path creates and opens a communication layer, sends the test request, reads a success flag
 * and closes the layer. OK and Retry start disabled in initializeProperties and are enabled once
 * the task reports done or error. After that, OK closes the dialog and Retry flags a restart.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.progress;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractFtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.mapping.Converter;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers.FtpServersTestExecTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ftpservers.FtpServersTestResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers.SftpServersTestExecTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.sftpservers.SftpServersTestResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.ASN1TelegramHelper;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionExecTestUpload;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFtpTestUpload;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultCode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmSftpTestUpload;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.RdcLoginUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runner to test the FTP/SFTP server connection of the device.
 *
 */
public class FtpTestConnectionRunner extends AbstractModalProgressDialogRunner
{
    private static final Logger LOG = LoggerFactory.getLogger(FtpTestConnectionRunner.class);

    /**
     * Device under test; when null, execute skips both test paths and reports failure.
     */
    private final NetDcDevice device;
    /**
     * Server settings to test. The XML path casts this to SftpServerEntity when isSftp is true and
     * to FtpServerEntity otherwise, while the ASN.1 path sends only its index.
     */
    private final AbstractFtpServerEntity ftpEntity;
    private final boolean isSftp;
    /**
     * Optional proxy, used only by the XML path and added to the request only when not null.
     */
    private final ProxyServerEntity proxyServer;

    /**
     * Default Constructor
     * 
     * @param aDevice Device
     * @param aFtpEntity FtpentityDataAsn
     */
    public FtpTestConnectionRunner(NetDcDevice aDevice, AbstractFtpServerEntity aFtpEntity, boolean aIsSftp, ProxyServerEntity aProxyServer)
    {
        super();
        this.device = aDevice;
        this.ftpEntity = aFtpEntity;
        this.isSftp = aIsSftp;
        this.proxyServer = aProxyServer;
    }

    /**
     * Do sth, if the Ok-Button was clicked.
     * 
     * @param aProperties ProgressDialogProperties
     * @param aController ProgressDialogController
     */
    @Override
    protected void buttonOkClicked(AbstractModalProgressDialogProperties aProperties, ITaskController aController)
    {
        // Clears the open flag so the dialog closes before the base class handles the click.
        aProperties.getDialogOpen().set(false);
        super.buttonOkClicked(aProperties, aController);
    }

    /**
     * Do sth, if the retry-Button was clicked.
     * 
     * @param aProperties ProgressDialogProperties
     * @param aController ProgressDialogController
     */
    @Override
    protected void buttonRetryClicked(AbstractModalProgressDialogProperties aProperties, ITaskController aController)
    {
        // Sets the restart flag so the task runs again with the same device and server settings.
        aProperties.getDialogRestart().set(true);
        super.buttonRetryClicked(aProperties, aController);
    }

    /**
     * Do sth, if the task is done.
     * 
     * @param aProperties ProgressDialogProperties
     * @param aStatus task status
     */
    @Override
    protected void callbackDone(AbstractModalProgressDialogProperties aProperties, ITaskStatus aStatus)
    {
        // Enables both buttons so the user can close or retry once the task has ended.
        aProperties.getRetryButtonActive().set(true);
        aProperties.getOkButtonActive().set(true);
    }

    /**
     * Do sth, if the task ended with an error.
     * 
     * @param aProperties ProgressDialogProperties
     * @param aStatus task status
     */
    @Override
    protected void callbackError(AbstractModalProgressDialogProperties aProperties, ITaskStatus aStatus)
    {
        // Same button state as callbackDone, so a task that ended in error can still be retried or
        // closed.
        aProperties.getRetryButtonActive().set(true);
        aProperties.getOkButtonActive().set(true);
    }

    /**
     * This method called if runner should be execute.
     * 
     * @param aProperties ProgressDialogProperties
     * @param aController ProgressDialogController
     */
    @Override
    protected void execute(AbstractModalProgressDialogProperties aProperties, ITaskController aController)
    {
        boolean result = false;
        if (device != null)
        {
            // Only these two XML v2r4 interfaces use the XML request; every other interface goes
            // through ASN.1 telegrams.
            if(device.getConfigIface() == EnumNetDcConfigIface.HTTP_XML_V2R4 || device.getConfigIface() == EnumNetDcConfigIface.MQTT_XML_V2R4)
            {
                result = runTestViaXml24(aController);
            }
            else
            {
                result = runTestViaAsn1(aController);
            }
        }
        
        
        if(result)
        {        
            // Both branches leave progress at 0.99 before setDone; on success the localized
            // success text is passed as the progress message.
            aController.setProgress(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    EnumRdcLangData.DIALOG_FTP_CONNECTION_TEST_SUCCESS), 0.99);
        }
        else
        {
            // On failure, including a null device or an error caught inside a test path, only the
            // failure message key is set.
            aController.setProgress(0.99);
            aController.setErrorMessage(EnumRdcLangData.DIALOG_FTP_CONNECTION_TEST_FAILED);
        }

        // finish it
        aController.setDone();
    }
    
    /**
     * Run the test via the new XML interface
     * 
     * @param aController task controller
     * @return true if the test upload succeeded
     */
    private boolean runTestViaXml24(ITaskController aController)
    {
        boolean result = false;
        
        IConnectionManager<HyTertiary, HyTertiary> connectionManager = null;
        try
        {
            // Gives 5% of the progress to creating the layer; the cast requires the service to
            // return a HyTertiary-typed manager for XML v2r4 devices.
            connectionManager = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(device, aController.createSubTask(0.05));
            
            aController.setProgressTimer(0.3, 2.0);
            
            connectionManager.open(-1);
            
            aController.setProgress(0.30);
            
            // The request is addressed with the target device id and device type from the
            // settings, plus this device's uid, login and password.
            ISettingsService settingService = ServicesImpl.INSTANCE.getSettingsService();
            
            // setup a test upload
            HyTertiary hyTertiary = HyTertiary24Helper.INSTANCE.getBasicRequest(
                    settingService.getTargetDevice().getDeviceId(), 
                    device.getDeviceUid(), 
                    settingService.getDeviceType(),
                    device.getLogin(),
                    device.getPassword());
            
            // Builds a device action holding one test upload, in which only the SFTP or the FTP
            // part is filled, matching isSftp.
            DmDeviceAction deviceAction = new DmDeviceAction();
            DmActionExecTestUpload testUpload = new DmActionExecTestUpload();
            deviceAction.setExecTestUpload(testUpload);
            hyTertiary.getCdp().setDeviceAction(deviceAction);
            
            if (isSftp)
            {
                DmSftpTestUpload sftpTest = new DmSftpTestUpload();
                testUpload.setSftpTestUpload(sftpTest);
                if(proxyServer != null)
                {
                    sftpTest.setProxyServer(Converter.INSTANCE.processProxyServer(proxyServer));
                }
                // Throws ClassCastException if ftpEntity is not an SftpServerEntity; the catch
                // below logs it and the test counts as failed.
                sftpTest.setSftpServer(Converter.INSTANCE.processSftpServer((SftpServerEntity)ftpEntity));
            }
            else
            {
                DmFtpTestUpload ftpTest = new DmFtpTestUpload();
                testUpload.setFtpTestUpload(ftpTest);
                if(proxyServer != null)
                {
                    ftpTest.setProxyServer(Converter.INSTANCE.processProxyServer(proxyServer));
                }
                ftpTest.setFtpServer(Converter.INSTANCE.processFtpServer((FtpServerEntity)ftpEntity));
            }
             
            
            // send the telegram
            HyTertiary hyTertiaryResult = connectionManager.send(hyTertiary);
            
            
            if(hyTertiaryResult != null)
            {
                // Success only when the action result code equals OK. A null reply leaves result
                // false. A missing nested element throws NullPointerException, which the catch
                // turns into a failed result.
                result = (hyTertiaryResult.getCpp().getActionResult().getExecTestUpload().getStatus().getCode() == DmResultCode.OK);
            }

            // finish with 99%
            aController.setProgressTimer(0.99, 3.0);

        }
        catch (Exception fe)
        {
            // Errors are only logged, so the caller sees false unless the reply had already been
            // checked as OK.
            LOG.error("Error on device list readout", fe);
        }
        finally
        {
            // The manager is null only if creating the layer failed, in which case close is
            // skipped; a failing close is logged and does not change the result.
            if (connectionManager != null)
            {
                try
                {
                    connectionManager.close();
                }
                catch (Exception e)
                {
                    LOG.info("Error in the communication protocol", e);
                }
            }
        }
        
        return result;
    }
    
    private boolean runTestViaAsn1(ITaskController aController)
    {
        boolean result = false;
        
        // Unlike the XML path, the layer is created outside the try, so a failure here propagates
        // out of execute instead of being logged as a failed test.
        IConnectionManager<PDU, PDU> connectionManager = (IConnectionManager<PDU, PDU>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(device, aController.createSubTask(0.05));

        try
        {
            // Passes 30000 to open, then logs in with a new session whose state is used to write
            // every telegram below.
            connectionManager.open(30000);
 
            Ti2Session session = Ti2SessionManager.INSTANCE.createSession();
            RdcLoginUtils.INSTANCE.login(connectionManager, session);
        
            if (isSftp)
            {
                SftpServersTestExecTelegram telegram = new SftpServersTestExecTelegram();
                // Only the entity's index is sent on this path; its other fields and the proxy are
                // not transmitted, and getIndex must not be null.
                telegram.setIndex(ftpEntity.getIndex().intValue());

                PDU replyPdu = connectionManager.send(telegram.write(session));
                // Checks the reply to the exec telegram before a second request fetches the test
                // result.
                ASN1TelegramHelper.checkAcknowledge(replyPdu);

                SftpServersTestResponseTelegram responseTelegram = new SftpServersTestResponseTelegram();

                replyPdu = connectionManager.send(responseTelegram.write(session));
                // When the reply cannot be read, result stays false.
                if (responseTelegram.read(replyPdu))
                {
                    result = responseTelegram.isTestSuccessful();
                }
            }
            else
            {
                // Same two-step exchange as the SFTP branch, using the FTP telegram types.
                FtpServersTestExecTelegram telegram = new FtpServersTestExecTelegram();
                telegram.setIndex(ftpEntity.getIndex().intValue());

                PDU replyPdu = connectionManager.send(telegram.write(session));
                ASN1TelegramHelper.checkAcknowledge(replyPdu);

                FtpServersTestResponseTelegram responseTelegram = new FtpServersTestResponseTelegram();

                replyPdu = connectionManager.send(responseTelegram.write(session));
                if (responseTelegram.read(replyPdu))
                {
                    result = responseTelegram.isTestSuccessful();
                }
            }
        }
        catch (Exception fe)
        {
            LOG.error("Error on device list readout", fe);
        }
        finally
        {
            try
            {
                // Closed in every case, even after a failed open or login; errors from close are
                // only logged.
                connectionManager.close();
            }
            catch (Exception e)
            {
                LOG.info("Error in the communication protocol", e);
            }
        }
        
        return result;
    }
    /**
     * Initialize the ProgressDialogProperties.
     * 
     * @param aProperties ProgressDialogProperties
     */
    @Override
    protected void initializeProperties(ModalProgressDialogProperties aProperties)
    {
        // Both buttons are shown but disabled while the test runs, and callbackDone or
        // callbackError enables them.
        aProperties.getOkButtonVisible().set(true);
        aProperties.getOkButtonActive().set(false);

        aProperties.getRetryButtonVisible().set(true);
        aProperties.getRetryButtonActive().set(false);
        super.initializeProperties(aProperties);
    }
}
