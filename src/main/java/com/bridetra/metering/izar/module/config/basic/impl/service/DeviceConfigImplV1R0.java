/*
 * Implements the basic device-configuration interface on top of the advanced configuration
 * services. searchAndConnect scans over an opto head and turns the first usable scan result into a
 * device handle. It stores that handle, together with the advanced settings, in instance fields
 * that the later read, set, write, status, snapshot and disconnect calls all work on.
 * readMeasurement instead scans, reads one telegram straight from the scan's application layer and
 * interprets it, without creating a handle. Connection lifetime follows the auto-release setting:
 * when it is set, each operation opens and closes the connection itself, and otherwise the
 * connection left by the search stays open until disconnect closes it.
 */
package com.bridetra.metering.izar.module.config.basic.impl.service;

import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.DeviceDataFactoryImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.LoginFailedException;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumDTR;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumParity;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumRTS;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumStopBit;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.IParameterListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.IncompatibleTypeException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceScanSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.ConfigurationSettings;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.ConfigParamIn;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.ConfigParamOut;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterMultiplicity;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameterList;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.service.IDeviceConfigSPI;
import com.bridetra.metering.izar.module.config.basic.impl.Initializer;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.ParameterList;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Device configuration implementation.
 * 
 */
public class DeviceConfigImplV1R0 implements IDeviceConfigSPI {

    /** Number of tries per scan step. */
    private static final int SCAN_TRIES = 2;

    /** Logger. */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceConfigImplV1R0.class);

    /** Advanced device configuration service. */
    private static final IzarDeviceConfigService ADV_CONFIG_SERVICE = IzarDeviceConfigService.INSTANCE;

    /** Device handle. */
    private IDeviceHandle handle;

    /** Configuration settings. */
    private ConfigurationSettingsAdv configSettings;

    /**
     * Constructor.
     */
    public DeviceConfigImplV1R0() {
        // Each new instance triggers initDeviceConfig on the shared initializer before any of its
        // own methods can run.
        Initializer.INSTANCE.initDeviceConfig();
    }

    /**
     * Searches for a device and connects to it once.
     * 
     * @param settings
     *            Configuration settings.
     * @throws LoginFailedException
     *             Login to the device failed.
     * @throws DeviceException
     *             Generic error.
     * @return Device data on success. It might be possible that a devices is
     *         found but the device data is not present. In this case a warning
     *         or exception should be thrown. If there is no connection possible
     *         on the other hand, return null and throw an exception if needed.
     */
    public IDeviceIdentification searchAndConnect(final ConfigurationSettings settings)
            throws LoginFailedException, DeviceException {

        ConfigurationSettings settingsCopy = settings;

        IDeviceScanSPI scanService = ADV_CONFIG_SERVICE.getDefaultDeviceScanService();
        IDeviceFactorySPI factoryService = ADV_CONFIG_SERVICE.getDefaultDeviceFactoryService();
        // Obtained from the same shared instance that ADV_CONFIG_SERVICE refers to, so this and
        // the later ADV_CONFIG_SERVICE calls go through one configuration service.
        IDeviceUtilSPI defaultDeviceUtilService = IzarDeviceConfigService.INSTANCE
                .getDefaultDeviceUtilService();
        // scanResult doubles as the loop guard for all four scan stages: non-null means a stage
        // succeeded, and later stages then skip their loops.
        IScanResult<?> scanResult = null;
        IDeviceHandle deviceHandle = null;

        // create a advanced configuration settings object
        configSettings = new ConfigurationSettingsAdv(settingsCopy);

        // Pause before the disconnect below; disconnect pauses again, so a search starts after two
        // 150 ms waits. The configuration field is already replaced at this point, while
        // disconnect still acts on the handle of any previous search.
        this.sleep();

        // always disconnect before doing a scan operation
        this.disconnect();

        // create communication settings
        ConfigurationCommunicationSettings configurationCommunicationSettings = this
                .initCommunicationSettings(settingsCopy);

        // The stages run in a fixed order: PRIOS fast, HY_GROUP_IRDA fast, PRIOS slow,
        // HY_GROUP_IRDA slow. With SCAN_TRIES at 2 that is at most eight scans.
        try {
            // scan for prios with fast timing
            configurationCommunicationSettings.setProtocolLayer(EnumProtocolLayer.PRIOS);
            // Runs at most SCAN_TRIES times and stops at the first non-null result. For example,
            // null and then a result means two scans, while a result on the first try means one.
            for (int i = 0; i < SCAN_TRIES && (scanResult == null); i++) {
                scanResult = scanService.scanDevicesWithOptohead(configurationCommunicationSettings,
                        EnumScanTimingSelection.FAST, new DummyTaskController());
            }
            if (scanResult != null) {
                // scan was succesfull but now check if device handle can be
                // created
                deviceHandle = factoryService.createDeviceHandle(scanResult, configSettings);
                // A result the factory cannot turn into a handle is dropped by resetting
                // scanResult, so the next stage scans again instead of skipping.
                if (deviceHandle == null) {
                    scanResult = null;
                }
            }

            // scan for hy-group irda with fast timing
            configurationCommunicationSettings
                    .setProtocolLayer(EnumProtocolLayer.HY_GROUP_IRDA);
            // Skipped entirely when the PRIOS stage produced a handle, because scanResult is still
            // non-null then.
            for (int i = 0; i < SCAN_TRIES && (scanResult == null); i++) {
                scanResult = scanService.scanDevicesWithOptohead(configurationCommunicationSettings,
                        EnumScanTimingSelection.FAST, new DummyTaskController());
            }
            // if scan was successful and a device handle has not been created
            // yet, try it now
            if (deviceHandle == null && scanResult != null) {
                // Reached only when no earlier stage made a handle, so an existing handle is never
                // replaced.
                deviceHandle = factoryService.createDeviceHandle(scanResult, configSettings);
                if (deviceHandle == null) {
                    scanResult = null;
                }
            }

            // scan for prios with slow timing
            configurationCommunicationSettings.setProtocolLayer(EnumProtocolLayer.PRIOS);
            // Same protocol as the first stage, now with SLOW timing, and again only if nothing
            // usable was found so far.
            for (int i = 0; i < SCAN_TRIES && (scanResult == null); i++) {
                scanResult = scanService.scanDevicesWithOptohead(configurationCommunicationSettings,
                        EnumScanTimingSelection.SLOW, new DummyTaskController());
            }
            // if scan was successful and a device handle has not been created
            // yet, try it now
            if (deviceHandle == null && scanResult != null) {
                deviceHandle = factoryService.createDeviceHandle(scanResult, configSettings);
                if (deviceHandle == null) {
                    scanResult = null;
                }
            }

            // scan for hy-group irda with slow timing
            configurationCommunicationSettings
                    .setProtocolLayer(EnumProtocolLayer.HY_GROUP_IRDA);
            for (int i = 0; i < SCAN_TRIES && (scanResult == null); i++) {
                scanResult = scanService.scanDevicesWithOptohead(configurationCommunicationSettings,
                        EnumScanTimingSelection.SLOW, new DummyTaskController());
            }
            // if scan was successful and a device handle has not been created
            // yet, try it now
            if (deviceHandle == null && scanResult != null) {
                // Last stage: a failed handle creation is not reset here, since no later stage
                // would scan again. The null handle leads to the null return below.
                deviceHandle = factoryService.createDeviceHandle(scanResult, configSettings);
            }

            // Null means no stage produced a handle; the finally block then has nothing to close.
            if (deviceHandle == null) {
                return null;
            }

            // in case of success, save handle and initialize
            this.handle = deviceHandle;
            // Attaches the advanced settings to the handle, which is where readConfiguration,
            // writeConfiguration and disconnect read them back with getConfiguration.
            defaultDeviceUtilService.setConfiguration(this.handle, this.configSettings);

            // INITIALIZE runs after the settings are attached. The device data returned below is
            // built from the runtime data of the handle's device model, which requires the handle
            // to be a DeviceHandleImpl.
            ADV_CONFIG_SERVICE.getDefaultDeviceUtilService().executeOperation(deviceHandle,
                    EnumDeviceOperation.INITIALIZE, new DummyTaskController());

            // create device data
            return DeviceDataFactoryImpl.INSTANCE.createDeviceData(((DeviceHandleImpl) deviceHandle)
                    .getDeviceModel().getDeviceRuntimeData());
        } finally {
            // The finally block runs after the returned device data has been built, so that data
            // is read while the connection is still open. It also runs when initialization throws
            // after a handle exists.
            if (deviceHandle != null) {
                // close connection
                this.handle = deviceHandle;
                // Only auto-release closes here; otherwise the connection stays open for the
                // following operations until disconnect.
                if (this.configSettings.isAutoRelease()) {
                    DeviceServiceUtilImpl.INSTANCE.closeConnection(
                            ((DeviceHandleImpl) this.handle).getDeviceModel(),
                            new DummyTaskController());
                }
            }
        }
    }

    /**
     * Initializes the communication setting with the settings given.
     * 
     * @param settings
     *            Device settings.
     * @return Communication settings.
     */
    private ConfigurationCommunicationSettings initCommunicationSettings(
            final ConfigurationSettings settings) {

        ConfigurationSettings settingsCopy = settings;
        ConfigurationCommunicationSettings configurationCommunicationSettings = new ConfigurationCommunicationSettings();

        // The opto head address string decides both the physical layer and, for serial, the port
        // name.
        String address = settingsCopy.getOptoHeadAddress();
        EnumPhysicalLayer physicalLayer = this.getPhysicalLayer(address);
        configurationCommunicationSettings.setPhysicalLayer(physicalLayer);

        // Bluetooth gets only the address; no serial line parameters or communication layer are
        // set for it.
        if (physicalLayer == EnumPhysicalLayer.BLUETOOTH) {
            configurationCommunicationSettings.setPhysicalAddress(address);
        } else if (physicalLayer == EnumPhysicalLayer.SERIAL) {
            // For serial the address, e.g. COM3, serves as both physical address and port name.
            configurationCommunicationSettings.setPhysicalAddress(address);
            configurationCommunicationSettings.setSerialComPort(address);

            // Fixed line settings of 9600 baud, 8 data bits, one stop bit and no parity, with RTS
            // and DTR set; none of them come from the caller.
            configurationCommunicationSettings.setSerialBaudRate(9600);

            configurationCommunicationSettings.setDataBits(8);
            configurationCommunicationSettings.setStopBits(EnumStopBit.ONE);
            configurationCommunicationSettings.setParity(EnumParity.NONE);
            configurationCommunicationSettings.setRts(EnumRTS.SET);
            configurationCommunicationSettings.setDtr(EnumDTR.SET);

            // Even on a serial port, the Bluetooth opto-head flag picks HYD_OPTO_HEAD; otherwise
            // WIRED_OPTO_HEAD is used.
            if (settingsCopy.isOptoHeadBluetooth()) {
                configurationCommunicationSettings
                        .setCommunicationLayer(EnumCommunicationLayer.HYD_OPTO_HEAD);
            } else {
                configurationCommunicationSettings
                        .setCommunicationLayer(EnumCommunicationLayer.WIRED_OPTO_HEAD);
            }

        }
        // No protocol layer is set here; each caller sets it before every scan stage.
        return configurationCommunicationSettings;
    }

    /**
     * Reads a measurement from the device with the settings given.
     * 
     * @param settings
     *            Configuration settings.
     * @throws DeviceException
     *             Reading measurement failed.
     * @return Measurement data.
     */
    @SuppressWarnings("unchecked")
    public AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> readMeasurement(
            final ConfigurationSettings settings) throws DeviceException {

        ConfigurationSettings settingsCopy = settings;
        IScanResult<?> scanResult = null;

        // always disconnect before doing a scan operation
        this.sleep();
        this.disconnect();

        IDeviceScanSPI scanService = ADV_CONFIG_SERVICE.getDefaultDeviceScanService();

        // initialize communication settings
        ConfigurationCommunicationSettings configurationCommunicationSettings = this
                .initCommunicationSettings(settingsCopy);

        // Only HY_GROUP_IRDA is scanned for a measurement, first with FAST timing; PRIOS is not
        // tried on this path.
        configurationCommunicationSettings.setProtocolLayer(EnumProtocolLayer.HY_GROUP_IRDA);
        for (int i = 0; i < SCAN_TRIES && (scanResult == null); i++) {
            scanResult = scanService.scanDevicesWithOptohead(configurationCommunicationSettings,
                    EnumScanTimingSelection.FAST, new DummyTaskController());
        }

        // The protocol is set again to the same value; only the timing changes to SLOW, for at
        // most two more scans.
        configurationCommunicationSettings.setProtocolLayer(EnumProtocolLayer.HY_GROUP_IRDA);
        for (int i = 0; i < SCAN_TRIES && (scanResult == null); i++) {
            scanResult = scanService.scanDevicesWithOptohead(configurationCommunicationSettings,
                    EnumScanTimingSelection.SLOW, new DummyTaskController());
        }

        // After up to four failed scans the method returns null rather than throwing.
        if (scanResult == null) {
            // no measurement was found!
            return null;
        }

        // read telegram
        IApplicationLayer applicationLayer = null;
        // The scan result's type parameter is unknown, so it is cast through IScanResult<?> to get
        // the application layer typed as IApplicationLayer. This unchecked cast is what the
        // method-level suppression covers.
        IScanResult<IApplicationLayer> scanResultWithClass = (IScanResult<IApplicationLayer>) (IScanResult<?>) scanResult;
        try {
            // Assigned inside the try so the finally block releases the layer even if setting
            // parameters, reading or interpreting throws.
            applicationLayer = scanResultWithClass.getApplicationLayer();

            // set params - needed for reading
            configurationCommunicationSettings.setRetries(3);
            configurationCommunicationSettings.setTimeoutNoAnswer(1600);
            configurationCommunicationSettings.setTimeoutNoDataFollows(1800);
            applicationLayer.setParams(configurationCommunicationSettings);

            HexString readTelegrammByApplicationReset = this
                    .readTelegrammByApplicationReset(applicationLayer);
            // The raw telegram bytes are stamped with the current system time in milliseconds.
            RawMessage rawMessage = new RawMessage(readTelegrammByApplicationReset.getByteArray(),
                    System.currentTimeMillis());

            // The full telegram is decoded with the HY_GROUP_IRDA interpreter, matching the only
            // protocol scanned above.
            return IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret()
                    .getInterpretHyGroupIrda().interpretFull(rawMessage);
        } finally {
            if (applicationLayer != null) {
                // Released on every exit path once the layer has been obtained, including
                // exceptional ones.
                applicationLayer.release();
            }
        }
    }

    /**
     * Reads a telegram directly via an application layer.
     * 
     * @param applicationLayer
     *            Application layer.
     * @throws DeviceException
     *             Error reading data.
     * @return Received telegram as hex string.
     */
    private HexString readTelegrammByApplicationReset(final IApplicationLayer applicationLayer)
            throws DeviceException {

        IApplicationLayer appLayer = applicationLayer;

        // The request sent to the device is a single zero byte.
        HexString hexString = new HexString(new byte[] {0});
        ReceiveData receivedData;
        try {
            // send request
            appLayer.write(hexString.getByteArray(), 80);
            // read telegram
            receivedData = (ReceiveData) appLayer.read();
        } catch (IOException ioException) {
            // I/O failures on write or read are wrapped in a DeviceException, the method's
            // declared checked exception.
            throw new DeviceException(ioException);
        }
        // The length test runs first so that index 6 exists. A 6-byte reply is rejected on length,
        // and a 7-byte reply passes only if byte 6 equals 2; anything else raises
        // COMMUNICATION_DATA_ERROR.
        byte[] receivedBytes = receivedData.getUncutData();
        // check control field
        if (receivedBytes.length < 7 || receivedBytes[6] != 2) {
            // unexpected telegram received
            throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        // The whole uncut reply is returned, not just a payload part.
        return new HexString(receivedBytes);
    }

    /**
     * Determines the physical layer derived by a textual address description.
     * 
     * @param address
     *            Address.
     * @return Physical layer.
     */
    private EnumPhysicalLayer getPhysicalLayer(final String address) {
        // Case-insensitive prefix test: COM3 or com7 give SERIAL, and any other text gives
        // BLUETOOTH. Under the commons-lang semantics a null address also falls to BLUETOOTH.
        return StringUtils.startsWithIgnoreCase(address, "com") ? EnumPhysicalLayer.SERIAL
                : EnumPhysicalLayer.BLUETOOTH;
    }

    /**
     * Returns the device's current parameter configuration.
     * 
     * @throws DeviceException
     *             Could not read configuration from device.
     * @return Parameter configuration as a {@link IParameterList} instance.
     */
    public IParameterList readConfiguration() throws DeviceException {

        // Pause before touching the device, as the other device operations do.
        this.sleep();

        // Requires a prior successful searchAndConnect. Without a handle, an unchecked
        // DeviceRuntimeException is thrown rather than the declared DeviceException.
        if (handle == null) {
            throw new DeviceRuntimeException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
        }

        IParameterUtilSPI defaultParamUtilService = IzarDeviceConfigService.INSTANCE
                .getDefaultParameterUtilService();
        IDeviceUtilSPI defaultDeviceUtilService = IzarDeviceConfigService.INSTANCE
                .getDefaultDeviceUtilService();
        // Missing services are reported as internal errors before any connection is opened.
        if (defaultParamUtilService == null) {
            throw new DeviceRuntimeException(EnumDeviceErrorMessage.INTERNAL_ERROR,
                    "Parameter service not available");
        }
        if (defaultDeviceUtilService == null) {
            throw new DeviceRuntimeException(EnumDeviceErrorMessage.INTERNAL_ERROR,
                    "Device util service not available");
        }

        List<IParameter> parameters = Collections.emptyList();

        // Settings attached to the handle by searchAndConnect take priority; the instance field is
        // the fallback when none are found.
        ConfigurationSettingsAdv configSettings = defaultDeviceUtilService
                .getConfiguration(handle);
        if (configSettings == null) {
            LOG.error("Could not load configuration settings, using default ones");
            configSettings = this.configSettings;
        }

        try {
            // With auto-release the connection was closed after the search, so it is reopened here
            // and closed again in the finally block.
            if (configSettings.isAutoRelease()) {
                DeviceServiceUtilImpl.INSTANCE.openConnection(
                        ((DeviceHandleImpl) handle).getDeviceModel(), new DummyTaskController(),
                        false);
            }
            // LOGIN comes before the parameters are fetched and before READ_CONFIGURATION is
            // executed. The per-parameter attribute reads in the loop below happen after the
            // finally block, so with auto-release they run after the connection was closed.
            ADV_CONFIG_SERVICE.getDefaultDeviceUtilService().executeOperation(handle,
                    EnumDeviceOperation.LOGIN, new DummyTaskController());
            parameters = defaultParamUtilService.getParameters(handle);
            IzarDeviceConfigService.INSTANCE.getDefaultDeviceUtilService().executeOperation(handle,
                    EnumDeviceOperation.READ_CONFIGURATION, new DummyTaskController());
        } finally {
            if (configSettings.isAutoRelease()) {
                DeviceServiceUtilImpl.INSTANCE.closeConnection(
                        ((DeviceHandleImpl) handle).getDeviceModel(), new DummyTaskController());
            }
        }

        // An empty parameter list from the service yields an empty result.
        ParameterList parameterList = new ParameterList();

        // Each parameter becomes one entry, or is skipped when it exposes no value attribute.
        for (IParameter parameter : parameters) {
            // determine all parameter attributes
            boolean readonly = defaultParamUtilService.getParameterAttributeValue(handle,
                    parameter, ParameterAttribute.READONLY);
            boolean valid = defaultParamUtilService.getParameterAttributeValue(handle,
                    parameter, ParameterAttribute.VALID);
            boolean active = defaultParamUtilService.getParameterAttributeValue(handle,
                    parameter, ParameterAttribute.ACTIVE);
            // The unit is read only when that attribute is supported; otherwise null is passed on.
            Unit<?> unit;
            if (defaultParamUtilService.isParameterAttributeSupported(handle, parameter,
                    ParameterAttribute.UNIT)) {
                unit = (Unit<?>) defaultParamUtilService.getParameterAttributeValue(handle,
                        parameter, ParameterAttribute.UNIT);
            } else {
                unit = null;
            }
            IEnumErrorCode<?> errorCode;
            // An error code is fetched only for invalid parameters; valid ones carry null.
            if (valid) {
                errorCode = null;
            } else {
                errorCode = (IEnumErrorCode<?>) defaultParamUtilService.getParameterAttributeValue(
                        handle, parameter, ParameterAttribute.ERROR_MESSAGE);
            }

            EnumParameterType type = null;
            EnumParameterMultiplicity multiplicity;
            Object value = null;
            List<Object> possibleValues = null;
            Class<?> clazz = null;

            try {
                // The value attribute is chosen in a fixed priority: primitive, then single
                // selection, then multi selection. The first supported one sets type, multiplicity
                // and Java class.
                if (defaultParamUtilService.isParameterAttributeSupported(handle, parameter,
                        ParameterAttribute.VALUE_PRIMITIVE)) {
                    AttributeValue attributeValue = defaultParamUtilService
                            .getParameterAttributeValue(handle, parameter,
                                    ParameterAttribute.VALUE_PRIMITIVE);
                    type = attributeValue.getType();
                    multiplicity = EnumParameterMultiplicity.PRIMITIVE;
                    clazz = type.getClazz();
                    // Inactive parameters keep a null value, but their type and multiplicity are
                    // still recorded.
                    value = active ? attributeValue.getValue(clazz) : null;
                } else if (defaultParamUtilService.isParameterAttributeSupported(handle, parameter,
                        ParameterAttribute.VALUE_SINGLE_SELECTION)) {
                    AttributeValue attributeValue = defaultParamUtilService
                            .getParameterAttributeValue(handle, parameter,
                                    ParameterAttribute.VALUE_SINGLE_SELECTION);
                    type = attributeValue.getType();
                    multiplicity = EnumParameterMultiplicity.SINGLE_SELECTION;
                    clazz = type.getClazz();
                    value = active ? attributeValue.getValue(clazz) : null;

                    // for selection types get possible values
                    if (active
                            && defaultParamUtilService.isParameterAttributeSupported(handle,
                                    parameter, ParameterAttribute.POSSIBLE_VALUES)) {
                        // Possible values are collected only for active single-selection
                        // parameters that support them; otherwise the list stays null.
                        AttributeListValue posValsAttribute = defaultParamUtilService
                                .getParameterAttributeValue(handle, parameter,
                                        ParameterAttribute.POSSIBLE_VALUES);
                        possibleValues = (List<Object>) posValsAttribute.getValue();
                    }
                } else if (defaultParamUtilService.isParameterAttributeSupported(handle, parameter,
                        ParameterAttribute.VALUE_MULTI_SELECTION)) {
                    // Multi-selection values come as a list attribute, but the value itself is
                    // read with the same class-based getter as the other kinds.
                    AttributeListValue attributeValue = defaultParamUtilService
                            .getParameterAttributeValue(handle, parameter,
                                    ParameterAttribute.VALUE_MULTI_SELECTION);
                    type = attributeValue.getType();
                    multiplicity = EnumParameterMultiplicity.MULTI_SELECTION;
                    clazz = type.getClazz();
                    value = active ? attributeValue.getValue(clazz) : null;

                    // for selection types get possible values
                    if (active
                            && defaultParamUtilService.isParameterAttributeSupported(handle,
                                    parameter, ParameterAttribute.POSSIBLE_VALUES)) {
                        // Same possible-value rule as for single selection.
                        AttributeListValue posValsAttribute = defaultParamUtilService
                                .getParameterAttributeValue(handle, parameter,
                                        ParameterAttribute.POSSIBLE_VALUES);
                        possibleValues = (List<Object>) posValsAttribute.getValue();
                    }
                } else {
                    // parameter has no supported value attribute
                    continue;
                }

                // Active parameters get the full set of attributes. Inactive ones are added with
                // only type and multiplicity, so value, unit, error code, validity, read-only flag
                // and possible values are dropped for them.
                if (active) {
                    parameterList.addParameter(parameter, type, multiplicity, active, valid,
                            readonly, value, possibleValues, unit, errorCode);
                } else {
                    parameterList.addInactiveParameter(parameter, type, multiplicity);
                }
            } catch (IllegalArgumentException ex) {
                // A type mismatch is logged with the parameter's group and name, the expected
                // class and the type, printing "null" for whichever was not yet set. The exception
                // is then rethrown, which aborts the whole read.
                LOG.error(
                        "Type exception for parameter {}.{}. Expected java type {} for parameter type {}",
                        parameter.getGroupName(), parameter.getName(), (null == clazz) ? "null"
                                : clazz.getName(), (null == type) ? "null" : type.name());
                throw ex;
            } catch (IncompatibleTypeException ex) {
                LOG.error(
                        "Type exception for parameter {}.{}. Expected java type {} for parameter type {}",
                        parameter.getGroupName(), parameter.getName(), (null == clazz) ? "null"
                                : clazz.getName(), (null == type) ? "null" : type.name());
                // Same logging for IncompatibleTypeException, which is also rethrown unchanged.
                throw ex;
            }
        }
        // Holds entries only for parameters that had a supported value attribute.
        return parameterList;
    }

    /**
     * Logs an exception thrown by a callback implementation. The exception is
     * only of interest if it is not equal to the
     * {@link EnumParameterErrorMessage#PARAMETER_UNKNOWN} error code. Otherwise
     * this is the common case where the parameter was not found.
     * 
     * @param exception
     *            Exception being thrown.
     * @param code
     *            Error code.
     */
    private static void handleListenerException(final Exception exception,
            final IEnumErrorCode<?> code) {

        Exception ex = exception;
        IEnumErrorCode<?> errorCode = code;

        // A null code means the exception carries no classification, and it is always logged.
        // PARAMETER_UNKNOWN is dropped silently, and any other code is logged with the code's text
        // as the message.
        if (errorCode == null) {
            // unknown exception
            LOG.error("Unknown exception", ex);
        } else if (!errorCode.equals(EnumParameterErrorMessage.PARAMETER_UNKNOWN)) {
            LOG.error(errorCode.toString(), ex);
        }
    }

    /**
     * Sets the device's parameter configuration. If the parameter is of
     * {@link EnumParameterMultiplicity#MULTI_SELECTION} a list must be set, in
     * every other case a value. This has to be a value from the value list.
     * 
     * @param configParamIn
     *            Configurable parameter bean.
     * @return Updated parameter bean.
     */
    public IParameterList setConfiguration(final ConfigParamIn<?> configParamIn) {

        ConfigParamIn<?> in = configParamIn;

        // No pause, connection handling or device operation happens here; the change goes through
        // the parameter service only. writeConfiguration is the method that executes
        // WRITE_CONFIGURATION on the device.
        IParameterUtilSPI parameterUtilService = IzarDeviceConfigService.INSTANCE
                .getDefaultParameterUtilService();

        // add a listener to get possible changes of the parameter due to this
        // modification
        final ParameterList parameterList = new ParameterList();

        IParameter parameter = in.getParameter();
        IParameterValue parameterValue;
        ConfigParamOut<?> configParamOut;
        IParameterListener listener = null;

        try {
            // query the current parameter configuration
            parameterValue = ModelHelper.INSTANCE.getModelParameterFromApiParameter(this.handle,
                    parameter);
            // The current value is read first to learn the parameter's multiplicity and type,
            // which select the setter in the switch below.
            configParamOut = ModelHelper.INSTANCE.getApiParameterValueFromModel(parameterValue);

            // define parameter listener
            listener = new IParameterListener() {

                // Ignores the attribute and the old and new values. It re-reads the changed
                // parameter's full API value and adds it to the result list shared with the
                // enclosing method.
                @Override
                public void changedParameter(final IDeviceHandle handle1,
                        final IParameter parameter1, final ParameterAttribute<?> attribute,
                        final Object oldValue, final Object newValue) {
                    IDeviceHandle deviceHandle = handle1;
                    IParameter listenedParameter = parameter1;

                    try {
                        parameterList.addParameter(ModelHelper.INSTANCE.getApiParameterValue(
                                deviceHandle, listenedParameter));
                    } catch (GeneralRuntimeException ex) {
                        // Lookup failures are logged instead of thrown, so one unresolved affected
                        // parameter does not abort the set; PARAMETER_UNKNOWN failures stay
                        // silent.
                        handleListenerException(ex, ex.getErrorCode());
                    }
                }
            };
            // add the parameter listener
            parameterUtilService.addParameterListener(listener, handle);

            // Multiplicity decides which value attribute is written. For example, a
            // SINGLE_SELECTION parameter gets the input value through VALUE_SINGLE_SELECTION,
            // using the type read above.
            switch (configParamOut.getMultiplicity()) {
                case PRIMITIVE:
                    parameterUtilService.setParameterAttributeValue(handle, parameter,
                            ParameterAttribute.VALUE_PRIMITIVE, configParamOut.getType(),
                            in.getValue());
                    break;
                case SINGLE_SELECTION:
                    parameterUtilService.setParameterAttributeValue(handle, parameter,
                            ParameterAttribute.VALUE_SINGLE_SELECTION, configParamOut.getType(),
                            in.getValue());
                    break;
                case MULTI_SELECTION:
                    // For MULTI_SELECTION the input value must be a List, since it is cast raw
                    // before being passed.
                    parameterUtilService.setParameterAttributeListValue(handle, parameter,
                            ParameterAttribute.VALUE_MULTI_SELECTION, configParamOut.getType(),
                            (List) in.getValue());
                    break;
                default:
                    // Any other multiplicity is rejected as an unsupported attribute.
                    throw new ParameterRuntimeException(parameter,
                            EnumParameterErrorMessage.PARAMETER_ATTRIBUTE_NOT_SUPPORTED);
            }

            // query the parameter's (new) configuration and add it to the
            // parameter list
            parameterValue = ModelHelper.INSTANCE.getModelParameterFromApiParameter(this.handle,
                    parameter);
            configParamOut = ModelHelper.INSTANCE.getApiParameterValueFromModel(parameterValue);
            // The changed parameter itself is added after the set, in addition to whatever the
            // listener collected while it was registered.
            parameterList.addParameter(configParamOut);

        } finally {
            // remove the parameter listener
            parameterUtilService.removeParameterListener(this.handle, listener);
        }

        // Returned even when the listener saw no changes; the list then holds just the updated
        // parameter.
        return parameterList;
    }

    /**
     * Writes the parameters' configuration to the device.
     * 
     * @throws DeviceException
     *             Writing parameter configuration failed.
     */
    public void writeConfiguration() throws DeviceException {

        this.sleep();

        // Settings come only from the handle, with no fallback to the instance field as in
        // readConfiguration. They decide the opening and closing of the connection and the
        // optional follow-up operations.
        ConfigurationSettingsAdv configSettings = IzarDeviceConfigService.INSTANCE
                .getDefaultDeviceUtilService().getConfiguration(this.handle);
        try {
            // Auto-release opens the connection for this write and closes it in the finally block.
            if (configSettings.isAutoRelease()) {
                DeviceServiceUtilImpl.INSTANCE.openConnection(
                        ((DeviceHandleImpl) this.handle).getDeviceModel(),
                        new DummyTaskController(), false);
            }
            IDeviceUtilSPI defaultDeviceUtilService = ADV_CONFIG_SERVICE
                    .getDefaultDeviceUtilService();
            // LOGIN precedes WRITE_CONFIGURATION, the same order readConfiguration uses before
            // READ_CONFIGURATION.
            defaultDeviceUtilService.executeOperation(this.handle, EnumDeviceOperation.LOGIN,
                    new DummyTaskController());
            // WRITE_CONFIGURATION is executed before any alarm reset or time sync.
            IzarDeviceConfigService.INSTANCE.getDefaultDeviceUtilService().executeOperation(
                    this.handle, EnumDeviceOperation.WRITE_CONFIGURATION,
                    new DummyTaskController());
            // The alarm reset runs only when the settings ask for it and the handle permits the
            // operation; a non-permitted operation is skipped without error.
            if (configSettings.isResetAlarmsOnWrite()) {
                if (defaultDeviceUtilService.isOperationPermitted(this.handle,
                        EnumDeviceOperation.RESET_ALARMS)) {
                    defaultDeviceUtilService.executeOperation(this.handle,
                            EnumDeviceOperation.RESET_ALARMS, new DummyTaskController());
                }
            }
            // Same pattern for time sync, which runs after the alarm reset.
            if (configSettings.isSyncTimeOnWrite()) {
                if (defaultDeviceUtilService.isOperationPermitted(this.handle,
                        EnumDeviceOperation.SYNC_DATE)) {
                    defaultDeviceUtilService.executeOperation(this.handle,
                            EnumDeviceOperation.SYNC_DATE, new DummyTaskController());
                }
            }
        } finally {
            // Closed even when login or writing fails.
            if (configSettings.isAutoRelease()) {
                DeviceServiceUtilImpl.INSTANCE.closeConnection(
                        ((DeviceHandleImpl) this.handle).getDeviceModel(), new DummyTaskController());
            }
        }
    }

    /**
     * Disconnects from the device.
     * 
     * @throws DeviceException
     *             Disconnecting from the device failed.
     */
    public void disconnect() throws DeviceException {

        // With no handle yet, the pause is all this method does.
        this.sleep();
        if (this.handle != null) {
            ConfigurationSettingsAdv configSettings = IzarDeviceConfigService.INSTANCE
                    .getDefaultDeviceUtilService().getConfiguration(this.handle);
            if (configSettings != null) {
                // Closes only when auto-release is off, because with it on each operation has
                // already closed its own connection. When no settings are found, the close is
                // skipped.
                if (!configSettings.isAutoRelease()) {
                    DeviceServiceUtilImpl.INSTANCE.closeConnection(
                            ((DeviceHandleImpl) this.handle).getDeviceModel(),
                            new DummyTaskController());
                }
            }
            // SHUTDOWN runs whenever a handle exists, even when no settings were found; the handle
            // field itself is not cleared.
            IzarDeviceConfigService.INSTANCE.getDefaultDeviceUtilService().executeOperation(
                    this.handle, EnumDeviceOperation.SHUTDOWN, new DummyTaskController());
        }
    }

    /**
     * Sleeps for a short time frame.
     */
    private void sleep() {
        try {
            // Fixed 150 ms pause used before device operations.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            // The interrupt is not rethrown but the flag is restored, so a later sleep on this
            // thread throws at once and its pause is skipped.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Return the current device status.
     * 
     * @return Device status.
     */
    public List<DeviceErrorDesc> getStatus() {

        // Null, not an empty list, signals that no device has been connected yet.
        if (this.handle == null) {
            return null;
        }

        return IzarDeviceConfigService.INSTANCE.getDefaultDeviceUtilService().getStatus(this.handle);
    }

    /**
     * Returns a snapshot of the current device configuration.
     * 
     * @return Configuration snapshot.
     */
    public String getConfigurationSnapshot() {

        // The profile services come from a different IzarDeviceConfigService, hence the fully
        // qualified name next to the imported one.
        IDeviceProfileSPI profileService = com.bridetra.metering.izar.module.config.dminternal.api.v1r0.IzarDeviceConfigService.INSTANCE
                .getDeviceProfileService();
        IDeviceProfileStorageSPI storageService = com.bridetra.metering.izar.module.config.dminternal.api.v1r0.IzarDeviceConfigService.INSTANCE
                .getDeviceProfileStorageService();
        // Failures are reported as text in the returned string rather than by exception, so
        // callers must tell error messages from snapshots by content.
        if (null == profileService || null == storageService) {
            return "Error: Cannot create configuration snapshot. No service available.";
        }

        // Builds a SNAPSHOT profile from the handle stored by the last search.
        IDeviceProfileHandle profileHandle = profileService.createProfile(handle,
                IDeviceProfileHandle.EnumProfileType.SNAPSHOT);

        try {
            // The profile is serialized with dumpXmiString, and that string is the snapshot
            // returned to the caller.
            return storageService.dumpXmiString(profileHandle);
        } catch (ProfileStorageException e) {
            LOG.error("Serialization error", e);
            // Serialization failures are logged and replaced by a fixed error string.
            return "Error: could not serialize";
        }
    }
}
