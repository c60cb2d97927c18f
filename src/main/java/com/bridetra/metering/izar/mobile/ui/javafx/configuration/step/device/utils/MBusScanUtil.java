/*
 * Scans for one M-Bus device and turns the device's identify response into a scan result that
 * keeps the open application-layer connection. Each doMBusScan overload builds communication
 * settings from its config bean and copies in the stored application-reset value. It then opens
 * and reserves an application layer, selects the device and requests identification. The wired
 * variant also selects a center device, logs in and sets the baud rate, while the P2P variant
 * selects the fixed point-to-point address. getScanResult decodes the frame, gathers the firmware
 * version, fabrication number, manufacturer and generation, and keeps the result only if the
 * device factory accepts it. All scans share one field holding the current connection, which each
 * scan resets and getScanResult reads.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MBusCommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBusP2P;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumConfigureAbleStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.SlaveDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MBusPrimaryAddress;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;
import com.bridetra.metering.izar.module.internal.utils.helper.ManufacturerUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.wired.InterpreterService;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Singleton for M-Bus scan procedure.
 *
 */
public final class MBusScanUtil {

    /** The Logger */
    private static final Logger LOG = LoggerFactory.getLogger(MBusScanUtil.class);

    /** The instance */
    public static final MBusScanUtil INSTANCE = new MBusScanUtil();

    /** application layer */
    private IApplicationLayerMBusCenter applicationLayerCenter;

    /**
     * Get the logger.
     *
     * @return the logger
     */
    public static Logger getLOG() {
        return LOG;
    }

    /**
     * Private constructor
     */
    private MBusScanUtil() {
        super();
    }

    /**
     * Do the scan for an M-Bus device.
     *
     * @param taskController
     *            the controller for the current task
     * @param configBeanMBus
     *            the settings for the current M-Bus device
     * @return the discovered M-Bus device, or <code>null</code> if the task was cancelled or the device is unknown
     * @throws ScanFatalException
     *             this indicates a fatal failure
     */
    public IScanResult<?> doMBusScan(final ITaskController taskController, final ConfigBeanMBus configBeanMBus) throws ScanFatalException {

        // The null check runs before the try, so the finally block, which calls setDone on the
        // controller, is never reached with a null controller.
        if (taskController == null) {
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
        }

        // Read only by the debug timing log in the finally block.
        final long startTime = System.currentTimeMillis();

        try {
            taskController.setStatus(EnumLangData.UTIL_MESSAGE_SCAN_MBUS);

            // Progress is a fraction, so 0.05 marks the scan as just started.
            taskController.setProgress(0.05);

            // Cleared so that, if this call fails early, the catch block does not close a
            // connection left by an earlier successful scan, which now belongs to that scan's
            // result.
            applicationLayerCenter = null;

            ConfigurationCommunicationSettings communicationSettings = configBeanMBus.convertToConfigurationCommunicationSettings();

            SlaveDevice device = configBeanMBus.getSlaveDevice();

            // The slave's readout baud rate is the target rate for the link; the master rate is
            // whatever the bean last recorded.
            int slaveBaudrate = device.getMBusReadoutBaudrate();

            int masterBaudrate = configBeanMBus.getCurrentMBusBaudrate();

            // For example, a master at 2400 and a slave at 9600 set the flag so the settings
            // request a baud change; equal rates leave it false.
            boolean isDifferentBaudrate = masterBaudrate != slaveBaudrate ? true : false;
            communicationSettings.setSetMBusBaudrate(isDifferentBaudrate);

            if (communicationSettings.getPhysicalLayer() == EnumPhysicalLayer.SERIAL) {
                // Only a serial physical layer has its port rate replaced by the slave rate; other
                // layers keep the rate from the bean.
                communicationSettings.setSerialBaudRate(slaveBaudrate);
            }

            // The bean records the slave rate before any communication, so the next scan compares
            // against it even if this scan later fails.
            configBeanMBus.setCurrentMBusBaudrate(slaveBaudrate);

            // Must run before createAppLayer so the layer is built from settings that already hold
            // the reset value.
            setAppReset(communicationSettings);

            applicationLayerCenter = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(IApplicationLayerMBusCenter.class, null,
                    communicationSettings);

            // send reserve
            applicationLayerCenter.reserve(communicationSettings);

            // On cancellation no result will own the connection, so it is closed here; the finally
            // block still marks the task done.
            if (taskController.isCancelled()) {
                applicationLayerCenter.close();
                return null;
            }

            // send select
            applicationLayerCenter.sendSelect(device.getCenterDeviceId());

            // send login
            applicationLayerCenter.login(communicationSettings.getMbusUser(), communicationSettings.getMbusPassword());

            // Set IC Baudrate
            applicationLayerCenter.setICBaudrate(slaveBaudrate);

            if (taskController.isCancelled()) {
                applicationLayerCenter.close();
                return null;
            }

            // send select
            Identifiable secondaryAddress = device.getSecondaryAddress();
            // Both addresses are read, but the secondary address wins whenever it is present; the
            // primary address is used only when the secondary one is null.
            Identifiable primaryAddress = device.getPrimaryAddress();

            if (secondaryAddress != null) {
                applicationLayerCenter.sendSelect(secondaryAddress);
            } else {
                applicationLayerCenter.sendSelect(primaryAddress);
            }

            // Identify Device
            RawMessage response = applicationLayerCenter.identifyDevice();

            // A null result means getScanResult has already closed or disconnected the connection,
            // so nothing is released here.
            IScanResult<?> scanResult = getScanResult(response);
            if (scanResult == null) {
                LOG.info("Found unknown device");
            } else {
                // mark the device as configurable
                device.setConfigureAble(EnumConfigureAbleStatus.Y);
            }

            // A cancellation seen after identification still releases a configurable device's
            // connection through its result and returns null.
            if (taskController.isCancelled()) {
                if (scanResult != null) {
                    scanResult.disconnect();
                }
                return null;
            }

            return scanResult;

        } catch (Exception e) {
            // Only the exception message is logged, and the thrown ScanFatalException does not
            // carry the original cause.
            LOG.error(e.getMessage());

            // The connection is closed here on failure; on success it stays open because the
            // returned scan result holds it.
            if (applicationLayerCenter != null) {
                applicationLayerCenter.close();
            }
            // Every failure, including one inside getScanResult, reaches the caller as
            // COMMUNICATION_FAILED after the task's error message is set.
            taskController.setErrorMessage(EnumLangData.UTIL_EXCEPTION_SCAN_FAILED);
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
        } finally {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Time for M-Bus scan: {} ms. ", (System.currentTimeMillis() - startTime));
            }
            // Runs on success, on cancellation and on failure, so the task always ends marked
            // done.
            taskController.setDone();
        }
    }

    /**
     * Set AppReset parameter from config to settings
     *
     * @param communicationSettings
     *            the settings to update
     */
    private static void setAppReset(final ConfigurationCommunicationSettings communicationSettings) {
        // If reading the stored config fails, the error is logged and the scan goes on with
        // whatever reset value the settings already had.
        try {
            ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

            MBusCommunicationParameter configComm = settingsService.getConfig(new MBusCommunicationParameter());

            communicationSettings.getApplicationLayerSettings().setAppResetValue(configComm.getApplicationReset());

        } catch (IOException e) {
            LOG.error("Could not read M-Bus config", e);
        }
    }

    /**
     * Do the scan for an M-Bus P2P device.
     *
     * @param taskController
     *            the controller for the current task
     * @param configBeanMBus
     *            the settings for the current M-Bus device
     * @return the discovered M-Bus device, or <code>null</code> if the device is unknown
     * @throws ScanFatalException
     *             this indicates a fatal failure
     */
    public IScanResult<?> doMBusScan(final ITaskController taskController, final ConfigBeanMBusP2P configBeanMBus) throws ScanFatalException {

        // Same null guard as the wired variant, placed before the try for the same reason.
        if (taskController == null) {
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
        }

        final long startTime = System.currentTimeMillis();

        try {
            taskController.setStatus(EnumLangData.UTIL_MESSAGE_SCAN_MBUS);

            taskController.setProgress(0.05);

            // Reset for the same reason as in the wired scan.
            applicationLayerCenter = null;

            ConfigurationCommunicationSettings communicationSettings = configBeanMBus.convertToConfigurationCommunicationSettings();

            // No baud comparison is made here; the settings are used exactly as the P2P bean
            // converts them.
            setAppReset(communicationSettings);

            applicationLayerCenter = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(IApplicationLayerMBusCenter.class, null,
                    communicationSettings);

            // send reserve
            applicationLayerCenter.reserve(communicationSettings);

            // Select P2P device always (primary address 0xFE)
            applicationLayerCenter.sendSelect(new MBusPrimaryAddress((byte) -2));

            // Identify Device
            RawMessage response = applicationLayerCenter.identifyDevice();

            // This variant has no cancellation checks, so it always returns the decoded result;
            // null means a frame error or an unaccepted device whose connection is already
            // released.
            return getScanResult(response);

        } catch (Exception e) {
            // Closes only a connection opened by this call, because the field was cleared at the
            // start.
            if (applicationLayerCenter != null) {
                applicationLayerCenter.close();
            }
            taskController.setErrorMessage(EnumLangData.UTIL_EXCEPTION_SCAN_FAILED);
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
        } finally {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Time for M-Bus scan: {} ms. ", (System.currentTimeMillis() - startTime));
            }
            taskController.setDone();
        }
    }

    /**
     * Identify a detected device and return a result bean.
     * <p>
     * Disconnects the scan result if the device is not configurable.
     *
     * @param rawMessage
     *            the raw message from send identify request
     * @return the result bean, or <code>null</code> on a frame format error or an unknown device
     */
    protected IScanResult<?> getScanResult(final RawMessage rawMessage) {
        // Fetched first but used only at the end to decide whether the device is accepted.
        IDeviceFactorySPI deviceFactoryService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceFactoryService();

        // Decodes the raw identify frame into a frame description plus measurements, with a fresh
        // decrypt helper for each call.
        AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData = InterpreterService.INSTANCE.interpretFull(rawMessage,
                new ReadoutDecryptImplV1R0());

        // A malformed frame yields no result, so the shared connection is closed directly because
        // no result object exists yet to own it.
        if (readingData.isFrameFormatError()) {
            applicationLayerCenter.close();
            return null;
        }

        AbstractFrameDescMBusWired frameDes = readingData.getFrameDescription();
        // Only the first measurement source is used; an empty list throws, which doMBusScan turns
        // into a ScanFatalException.
        MeasurementSource src = readingData.getMeasurementSources().get(0);
        Measurement<ISemanticValue> mesCur = readingData.getMeasurementsCurrent(src);

        // Get Firmware Version
        FirmwareVersion firmwareVersion = getFirmwareVersion(mesCur);

        // Get Fabrication Number
        String fabricationNo = getFabricationNumber(mesCur);

        // Get Manufacturer Hex Representation
        byte[] manufacturerBytes = ManufacturerUtils.INSTANCE.extractManufacturerBytes(frameDes.getManufacturer().toCharArray());

        // The frame version is stored as the device generation in hex string form.
        HexString generation = new HexString(frameDes.getVersion());

        // The result takes the shared connection, so on success the link stays open and the
        // result, not this class, is responsible for disconnecting it.
        IScanResult<?> scanResult = new ScanResult<>(null, EnumProtocolLayer.MBUS, generation.toString(), null,
                new HexString(manufacturerBytes).toString(), firmwareVersion.getMainVersion(), firmwareVersion.getSubVersion(),
                firmwareVersion.getPatchVersion(), frameDes.getMeterDeviceNumber(), frameDes.getMediumByte(), fabricationNo, null, applicationLayerCenter,
                new HexString(rawMessage.getRawFrame()));

        // A device the factory does not accept is logged with its identity and released through
        // the result's disconnect before null is returned.
        if (!deviceFactoryService.isDeviceConfigurable(scanResult)) {
            LOG.info("Found unknown device with manufacturer {} and generation {} and firmware {}.{}.{}", scanResult.getManufacturer(),
                    generation, firmwareVersion.getMainVersion(), firmwareVersion.getSubVersion(), firmwareVersion.getPatchVersion());
            scanResult.disconnect();
            return null;
        }

        return scanResult;
    }

    /**
     * Get Fabrication Number.
     *
     * @param currentMeasurement
     *            Current Measurement
     * @return Fabrication Number
     */
    private String getFabricationNumber(final Measurement<ISemanticValue> currentMeasurement) {

        // Looks up the measurement by the fabrication-number semantic uid; the value is null when
        // the frame has no such entry.
        MeasurementString<?> mesIdent = (MeasurementString<?>) currentMeasurement
                .getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.FABRICATION_NO).getUid());

        return mesIdent == null ? null : mesIdent.getValue();
    }

    /**
     * Get Firmware Version.
     *
     * @param currentMeasurement
     *            Current Measurement
     * @return Firmware Version
     */
    protected FirmwareVersion getFirmwareVersion(final Measurement<ISemanticValue> currentMeasurement) {

        // Two layouts are handled. A dotted three-part value fills all three parts. A single value
        // fills only the sub version, and the main and patch parts then come from other
        // measurements.
        MeasurementString<?> mesOtherSwVersions = (MeasurementString<?>) currentMeasurement
                .getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.OTHER_SOFTWARE_VERSION).getUid());

        FirmwareVersion firmwareVersion = new FirmwareVersion();

        if (mesOtherSwVersions != null) {
            // Commons Lang split returns null for a null value and treats adjacent dots as one
            // separator, so "1..3" gives two parts and sets nothing.
            String[] valuesSoftwareVersion = StringUtils.split(mesOtherSwVersions.getValue(), ".");

            if (valuesSoftwareVersion != null) {

                int counter = 0;
                // For example, "1.2.3" parses 1, 2 and 3 as decimal integers and wraps each in a
                // HexString. A part that is not a number throws NumberFormatException out of this
                // method.
                if (valuesSoftwareVersion.length == 3) {

                    firmwareVersion.setMainVersion(new HexString(Integer.parseInt(valuesSoftwareVersion[counter++])).toString());
                    firmwareVersion.setSubVersion(new HexString(Integer.parseInt(valuesSoftwareVersion[counter++])).toString());
                    firmwareVersion.setPatchVersion(new HexString(Integer.parseInt(valuesSoftwareVersion[counter])).toString());

                } else if (valuesSoftwareVersion.length == 1) {

                    firmwareVersion.setSubVersion(new HexString(Integer.parseInt(valuesSoftwareVersion[counter])).toString());

                    // The main version comes from the firmware-version measurement and stays null
                    // if the frame lacks it.
                    MeasurementString<?> mesSwVersion = (MeasurementString<?>) currentMeasurement
                            .getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.FIRMWARE_VERSION).getUid());
                    if (mesSwVersion != null) {
                        firmwareVersion.setMainVersion(new HexString(Integer.parseInt(mesSwVersion.getValue())).toString());
                    }

                    // The patch version comes from the developer access code, whose numeric value
                    // is turned into text and parsed back as a decimal integer.
                    MeasurementNumber<?> mesAccessCodeDev = (MeasurementNumber<?>) currentMeasurement
                            .getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.ACCESS_CODE_SYSTEM_DEVELOPER).getUid());

                    if (mesAccessCodeDev != null) {
                        firmwareVersion.setPatchVersion(new HexString(Integer.parseInt(mesAccessCodeDev.getValue().toString())).toString());
                    }

                }
            }
        }

        // Parts that were never set remain null and reach both the ScanResult and the
        // unknown-device log as null.
        return firmwareVersion;
    }

    /**
     * Helper class for storing the firmware version.
     */
    protected static class FirmwareVersion {
        /** the version parts */
        private String mainVersion = null;
        /**
         * Each part is a hex string set by getFirmwareVersion and stays null when the frame does
         * not supply it.
         */
        private String subVersion = null;
        private String patchVersion = null;

        /**
         * Set the main version.
         *
         * @param mainVersion
         *            the main version
         */
        public void setMainVersion(final String mainVersion) {
            this.mainVersion = mainVersion;
        }

        /**
         * Get the main version.
         *
         * @return the main version
         */
        public String getMainVersion() {
            return mainVersion;
        }

        /**
         * Set the sub version.
         *
         * @param subVersion
         *            the sub version
         */
        public void setSubVersion(final String subVersion) {
            this.subVersion = subVersion;
        }

        /**
         * Get the sub version.
         *
         * @return the sub version
         */
        public String getSubVersion() {
            return subVersion;
        }

        /**
         * Set the patch version.
         *
         * @param patchVersion
         *            the patch version
         */
        public void setPatchVersion(final String patchVersion) {
            this.patchVersion = patchVersion;
        }

        /**
         * Get the patch version.
         *
         * @return the patch version
         */
        public String getPatchVersion() {
            return patchVersion;
        }
    }
}
