/*
 * Runs the first step of a password update as a modal progress task. It scans for a device over
 * the optical link and checks that the device matched as known and supports the role concept. It
 * then opens an SITP layer on top of the optical application layer and reads the active keys with
 * their counters. On success, the key list and the open layer are stored as session objects; on
 * failure, an error message is set on the task controller instead. The finally block uses two
 * locals to decide what to close and then marks the task done, and callbackDone afterwards clears
 * the dialog's open property.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.security.progress;

import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.OpticalScanUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.EnumMatchState;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.ScanResultMatch;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformationList;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Progress dialog runner that connects to the device via the optical interface and reads the active SITP keys for
 * the password update.
 */
public class UpdatePasswordInitializeRunner extends AbstractWorkflowModalProgressDialogRunner {
    private static final Logger LOG = LoggerFactory.getLogger(UpdatePasswordInitializeRunner.class);

    @Override
    public void execute(final AbstractModalProgressDialogProperties pDialogProperties, final ITaskController pTaskController) {
        // If the bean is missing, the method returns before the try block, so the finally block
        // and its setDone call are not reached on this path.
        IConfigBean configBean = getSessionObject("configBean", IConfigBean.class);
        if (configBean == null) {
            // should never happen
            return;
        }

        EnumServiceConfigType configType = configBean.getConfigType();
        if (EnumServiceConfigType.OPTICAL != configType) {
            // should never happen
            pTaskController.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
        }

        // These two locals track what still needs closing: the finally block releases sitp if it
        // is set, and otherwise disconnects scannedDevice; setting either one to null marks it as
        // handed on.
        IScanResult<?> scannedDevice = null;
        IApplicationLayerSitp sitp = null;

        try {
            // before connecting -> check physical layer and assign progress bar text
            final EnumPhysicalLayer addrOptoType = OpticalScanUtil.INSTANCE.readCommunicationSettings().getAddrOptoType();

            // try to read device
            if (addrOptoType == EnumPhysicalLayer.SERIAL) {
                // SERIAL gets the serial connect text; every other physical layer value falls to
                // the Bluetooth text.
                pTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_SERIAL);
            } else {
                pTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_BLUETOOTH);
            }
            // The scan runs as a sub-task with weight 0.5, so it fills the first half of the bar;
            // once the scan returns, the overall progress is set to 0.5 explicitly.
            ScanResultMatch<?> scanResultMatch = OpticalScanUtil.INSTANCE.doOpticalScan(pTaskController.createSubTask(0.5));
            // progress status
            pTaskController.setProgress(0.5f);

            // This is kept before the switch so that, on each non-success branch, the finally
            // block can disconnect the device whenever the raw result is non-null.
            scannedDevice = scanResultMatch.getRawResult();

            // Only KNOWN_DEVICE goes on to the SITP connection; every other state sets an error
            // and breaks with sitp still null, so the device is disconnected directly in the
            // finally block.
            switch (scanResultMatch.getMatchState()) {
            case NO_DEVICE:
                pTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_DEVICE_FOUND);
                break;

            case KNOWN_DEVICE_UNKNOWN_FIRMWARE:
                pTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_KNOWN_DEVICE_BUT_UNKNOWN_FIRMWARE_STATE);
                break;

            case UNKNOW_DEVICE:
                pTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE);
                break;

            case KNOWN_DEVICE:
                pTaskController.setStatus(EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND);

                // A device without role-concept support ends with INTERNAL_ERROR; the break leaves
                // it connected until the finally block disconnects it.
                final boolean roleSupported = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                        .getDefaultDeviceFactoryService().isRoleConceptSupported(scannedDevice);
                if (!roleSupported) {
                    pTaskController.setErrorMessage(EnumDeviceErrorMessage.INTERNAL_ERROR);
                    break;
                }

                IConnectionFactoryService connectionFactoryService = PrimaryModuleService.INSTANCE.getConnectionFactoryService();

                // The scanned device's application layer must be the IrDA optohead type here,
                // because the SITP layer is stacked on top of it.
                final IApplicationHygroupIrda applicationLayer = (IApplicationHygroupIrda) scannedDevice.getApplicationLayer();

                // This builds the M-Bus secondary address from the scan's hex strings: the
                // manufacturer string becomes the manufacturer bytes, and the serial number passes
                // through HexString.getReverted before its bytes are used as the ID.
                byte[] manufacturerRaw = new HexString(scannedDevice.getManufacturer()).getByteArray();
                Manufacturer manufacturer = new Manufacturer(manufacturerRaw);
                byte[] bufIds = HexString.getReverted(new HexString(scannedDevice.getSerialNumber())).getByteArray();
                // Medium and generation each use only the first byte, index 0, of their decoded
                // hex string.
                byte medium = HexString.getByteArray(scannedDevice.getMedium())[0];
                byte generationOrRadioModuleType = HexString.getByteArray(scannedDevice.getGenerationOrRadioModuleType())[0];
                MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(manufacturer, bufIds, medium, generationOrRadioModuleType);

                ConfigurationCommunicationSettings params = applicationLayer.getParams();

                // The SITP device address has to be on the settings before createAppLayerOnTop
                // runs, since that call receives the layer's params.
                params.setSitpDeviceAddress(mbusSecondaryAddress);
                sitp = connectionFactoryService.createAppLayerOnTop(IApplicationLayerSitp.class, applicationLayer,
                        applicationLayer.getParams());

                // If this read throws SitpException, sitp is already set, so the finally block
                // releases the SITP layer rather than disconnecting the device directly.
                SitpKeyInformationList sitpKeyList = sitp.keyReadActiveWithCounters();
                setSessionObject("SITP_KEY_LIST", sitpKeyList);
                setSessionObject("SITP_LAYER", sitp);
                // The session now holds the open layer for the next step: the finally block leaves
                // it connected.
                sitp = null;
                // This is cleared as well; otherwise the else branch in finally would disconnect
                // the device underneath the layer just handed to the session.
                scannedDevice = null;

                break;

            // This covers any match state not listed above.
            default:
                pTaskController.setErrorMessage(EnumDeviceErrorMessage.INTERNAL_ERROR);
                break;
            }
        } catch (DeviceException dexc) {
            // DeviceException supplies its own error code and SitpException its SITP status; each
            // is passed to setErrorMessage and logged at warn level.
            pTaskController.setErrorMessage(dexc.getErrorCode());
            LOG.warn("Device handling error", dexc);

        } catch (SitpException sexc) {
            pTaskController.setErrorMessage(sexc.getSitpStatus());
            LOG.warn("SITP handling error", sexc);

        } catch (IOException ioexc) {
            // should not occur
            pTaskController.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
            LOG.warn("I/O handling error", ioexc);

        } finally {
            // If an SITP layer was created and not handed to the session, it is released.
            // Otherwise the scanned device, if any and not handed on, is disconnected directly.
            if (sitp != null) {
                sitp.release();

            } else {
                if (scannedDevice != null) {
                    scannedDevice.disconnect();
                }
            }

            // Because it sits in finally, this runs on every path that entered the try block,
            // whether the device was read or an error was set.
            pTaskController.setDone();
        }
    }

    @Override
    protected void callbackDone(AbstractModalProgressDialogProperties pDialogProperties, ITaskStatus pTaskStatus) {
        super.callbackDone(pDialogProperties, pTaskStatus);
        // The dialog's open property is set to FALSE only after the base class handling has run.
        pDialogProperties.getDialogOpen().set(Boolean.FALSE);
    }
}
