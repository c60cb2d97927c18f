package com.bridetra.metering.izar.mobile.core.services.impl.device.model;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMetaDataFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Device meta data factory. This class is responsible for creating the static device meta data out of wireless scan
 * results.
 * 
 * 
 * 
 */
public final class DeviceMetaDataFactory implements IDeviceMetaDataFactory {
    /**
     * Version, medium, generation and module type strings are parsed as hex. For example, "1A"
     * gives 26. A value that is not hex throws NumberFormatException, which is not caught here.
     */
    private static final int BASE_HEX = 16;
    private static final Logger LOG = LoggerFactory.getLogger(DeviceMetaDataFactory.class);

    /** Instance of device meta data factory. */
    public static final DeviceMetaDataFactory INSTANCE = new DeviceMetaDataFactory();

    /** Instance of matcher service. */
    public static final IDeviceMatcherService matcherService = DeviceMatcherService.INSTANCE;

    /** Features that make up a test lab license. */
    private final static Feature[] TESTLAB_FEATURES = new Feature[] { Feature.MOBILE_TESTLAB_HYDRUS,
            Feature.MOBILE_TESTLAB_SHARKY, Feature.MOBILE_TESTLAB_RAY6 };

    /**
     * Singleton; use INSTANCE.
     */
    private DeviceMetaDataFactory() {
    }

    /**
     * @param runtimeData
     *            The runtime device data that shall be filled.
     * @param scanResult
     *            The scan result that is used for the filling.
     */
    private static <T extends IApplicationLayer> void setDeviceData(final DeviceRuntimeData<T, IScanResult<T>> runtimeData,
            final IScanResult<T> scanResult) {
        // Static data is read here as the fallback for the manufacturer bytes. setStaticData must
        // run before this method.
        final IDeviceStaticData staticData = runtimeData.getStaticData();

        runtimeData.setDeviceFabricationNumber(scanResult.getFabricationNumber());

        // Unlike the fields below, the main version is left unchanged when blank rather than reset
        // to null.
        if (StringUtils.isNotBlank(scanResult.getMainVersion())) {
            runtimeData.setDeviceFirmwareVersionMain(Integer.valueOf(scanResult.getMainVersion(), BASE_HEX));
        }
        if (StringUtils.isNotBlank(scanResult.getSubVersion())) {
            runtimeData.setDeviceFirmwareVersionSub(Integer.valueOf(scanResult.getSubVersion(), BASE_HEX));
        } else {
            runtimeData.setDeviceFirmwareVersionSub(null);
        }
        if (StringUtils.isNotBlank(scanResult.getPatchVersion())) {
            runtimeData.setDeviceFirmwareVersionPatch(Integer.valueOf(scanResult.getPatchVersion(), BASE_HEX));
        } else {
            runtimeData.setDeviceFirmwareVersionPatch(null);
        }
        if (StringUtils.isNotBlank(scanResult.getRadioModuleType())) {
            runtimeData.setDeviceRadioModuleType(Integer.valueOf(scanResult.getRadioModuleType(), BASE_HEX));
        } else {
            runtimeData.setDeviceRadioModuleType(null);
        }

        if (StringUtils.isNotBlank(scanResult.getGeneration())) {
            runtimeData.setDeviceGeneration(Integer.valueOf(scanResult.getGeneration(), BASE_HEX));
        } else {
            runtimeData.setDeviceGeneration(null);
        }


        // If the scanned manufacturer does not parse as hex, the manufacturer from the matched
        // static data is used instead.
        try {
            runtimeData.setDeviceManufacturerBytes(new HexString(scanResult.getManufacturer()));
        } catch (final HexStringException e) {
            LOG.error("Could not parse manufacturer " + scanResult.getManufacturer() + ". Using manufacturer from static data.j", e);
            runtimeData.setDeviceManufacturerBytes(staticData.getManufacturer());
        }

        // The medium is parsed without a blank check, so a blank or null medium throws here.
        runtimeData.setDeviceMedium(Integer.valueOf(scanResult.getMedium(), BASE_HEX));

        // The three-letter code comes from whichever manufacturer bytes were set above, the
        // scanned ones or the fallback.
        final String threeLettercode = Manufacturer.extractManufacturer(runtimeData.getDeviceManufacturerBytes().getByteArray());
        runtimeData.setDeviceManufacturerLetterCode(threeLettercode);

        // "SAP" devices are identified by SPDE number and all others by serial number. Exactly one
        // of the two is set, and the other is cleared to null.
        if (StringUtils.equals(threeLettercode, "SAP")) {
            String spdeNumber = "";
            try {
                // The address input is the generation hex, then the medium hex, then the serial
                // run through HexString.getReverted, all joined as one hex string.
                final String spdeString = scanResult.getGeneration() + scanResult.getMedium()
                        + HexString.getReverted(new HexString(scanResult.getSerialNumber()));
                if (StringUtils.isNotBlank(spdeString)) {
                    final SappelPriosAddress addr = new SappelPriosAddress(HexString.getByteArray("304c"),
                            HexString.getByteArray(spdeString));
                    spdeNumber = addr.getSpde();
                } // else use default ""
            } catch (final HexStringException e) {
                LOG.error("Could not parse serial number " + scanResult.getSerialNumber(), e);
            }

            runtimeData.setDeviceSpdeNumber(spdeNumber);
            runtimeData.setDeviceSerialNumber(null);
        } else {
            runtimeData.setDeviceSerialNumber(scanResult.getSerialNumber());
            runtimeData.setDeviceSpdeNumber(null);
        }
    }

    /**
     * @param runtimeData
     *            The runtime device data that shall be filled.
     * @param identification
     *            The device identification that is used for the filling.
     */
    @SuppressWarnings("boxing")
    private static <L extends IApplicationLayer, T> void setDeviceData(final DeviceRuntimeData<L, T> runtimeData,
            final IDeviceIdentification identification) {
        // Only keys present in the identification are applied. Absent keys leave earlier values in
        // place, except firmware sub and patch, which are reset to null.
        runtimeData.setDeviceFabricationNumber(identification.get(EnumDeviceDataKey.PRODUCTION_NUMBER));

        if (identification.contains(EnumDeviceDataKey.FIRMWARE_MAIN)) {
            runtimeData.setDeviceFirmwareVersionMain(Integer.valueOf(identification.get(EnumDeviceDataKey.FIRMWARE_MAIN), BASE_HEX));
        }
        if (identification.contains(EnumDeviceDataKey.FIRMWARE_SUB)) {
            runtimeData.setDeviceFirmwareVersionSub(Integer.valueOf(identification.get(EnumDeviceDataKey.FIRMWARE_SUB), BASE_HEX));
        } else {
            runtimeData.setDeviceFirmwareVersionSub(null);
        }
        if (identification.contains(EnumDeviceDataKey.FIRMWARE_PATCH)) {
            runtimeData.setDeviceFirmwareVersionPatch(Integer.valueOf(identification.get(EnumDeviceDataKey.FIRMWARE_PATCH), BASE_HEX));
        } else {
            runtimeData.setDeviceFirmwareVersionPatch(null);
        }

        // Without MANUFACTURER_HEX, the letter code below is taken from the manufacturer bytes
        // runtimeData already holds.
        if (identification.contains(EnumDeviceDataKey.MANUFACTURER_HEX)) {
            runtimeData.setDeviceManufacturerBytes(new HexString(identification.get(EnumDeviceDataKey.MANUFACTURER_HEX)));
        }

        final String threeLettercode = Manufacturer.extractManufacturer(runtimeData.getDeviceManufacturerBytes().getByteArray());
        runtimeData.setDeviceManufacturerLetterCode(threeLettercode);

        // For "SAP", GENERATION_HEX is stored as the radio module type, and medium and serial are
        // not read. Other manufacturers store it as the generation.
        if (StringUtils.equals(threeLettercode, "SAP")) {
            if (identification.contains(EnumDeviceDataKey.SPDE_ADDRESS)) {
                runtimeData.setDeviceSpdeNumber(identification.get(EnumDeviceDataKey.SPDE_ADDRESS));
            }
            if (identification.contains(EnumDeviceDataKey.GENERATION_HEX)) {
                runtimeData.setDeviceRadioModuleType(Integer.valueOf(identification.get(EnumDeviceDataKey.GENERATION_HEX), BASE_HEX));
            }

        } else {
            if (identification.contains(EnumDeviceDataKey.SERIAL_NUMBER)) {
                runtimeData.setDeviceSerialNumber(identification.get(EnumDeviceDataKey.SERIAL_NUMBER));
            }

            if (identification.contains(EnumDeviceDataKey.MEDIUM_HEX)) {
                runtimeData.setDeviceMedium(Integer.valueOf(identification.get(EnumDeviceDataKey.MEDIUM_HEX), BASE_HEX));
            }
            if (identification.contains(EnumDeviceDataKey.GENERATION_HEX)) {
                // Here a present but blank generation is skipped instead of being parsed.
                if (StringUtils.isNotBlank(identification.get(EnumDeviceDataKey.GENERATION_HEX))) {
                    runtimeData.setDeviceGeneration(Integer.valueOf(identification.get(EnumDeviceDataKey.GENERATION_HEX), BASE_HEX));
                }
            }

        }
    }

    /**
     * Sets the static data to the runtime device data.
     * 
     * @param runtimeData
     *            The DeviceRuntimeData with no static data set.
     * @param creationItem
     *            The object that the runtime data items were transformed from. Matching is only possible if this is not null
     *            and does not contain uncompleted data (like e.g. mainVersion is null)
     * @param allowUnknownFirmware
     *            If true, then it is allowed to match even though no corresponding entry of the
     *            static device matching table in case of unknown firmware version
     */
    private static <T extends IApplicationLayer> void setStaticData(final DeviceRuntimeData<T, IScanResult<T>> runtimeData,
            final IScanResult<T> creationItem, final boolean allowUnknownFirmware) {
        // Without a matcher service the static data stays unset, and setDeviceData then has no
        // manufacturer fallback.
        if (matcherService == null) {
            LOG.error("Matcher service not available");
        } else {
            IDeviceStaticData staticData = matcherService.searchDeviceProperties(creationItem);

            // If the firmware-exact search fails and unknown firmware is allowed, a
            // firmware-independent search is used. Its first entry wins, so the matcher's ordering
            // decides the choice.
            if (null == staticData && allowUnknownFirmware) {
                final List<IDeviceStaticData> staticDataList = matcherService.searchDevicePropertiesNoFirmware(creationItem);
                if (!staticDataList.isEmpty()) {
                    staticData = staticDataList.get(0);
                }
            }

            // When there is no match, the static data is not touched.
            if (null == staticData) {
                LOG.error("No match found for given scan result.");
            } else {
                runtimeData.setStaticData(staticData);
            }
        }
    }

    private static <L extends IApplicationLayer, T> void setStaticData(final DeviceRuntimeData<L, T> runtimeData,
            final IDeviceIdentification identification) {
        if (matcherService == null) {
            LOG.error("No match found for device");
        } else {
            // Unlike the scan-result path, there is no firmware-independent fallback, and a null
            // result is stored as is.
            final IDeviceStaticData staticData = matcherService.searchDeviceProperties(identification);
            runtimeData.setStaticData(staticData);
        }
    }

    /**
     * Picks exactly one user group, in priority order: internal, then adjustment, then extended,
     * then standard. Without static data, the device has no test lab feature, so adjustment is
     * never granted.
     */
    private static void setLicense(final IDeviceRuntimeData<?, ?> runtimeData) {

        final IDeviceStaticData staticData = runtimeData.getStaticData();

        String testLabFeature;
        if (staticData == null) {
            testLabFeature = "";
            LOG.warn("No static data about device available.");
        } else {
            testLabFeature = staticData.getTestLabFeature();
        }

        final LicenseService lic = LicenseService.getInstance();
        UserGroup setUserGroup = null;

        // compute extended features
        if (lic.hasFeature(Feature.MOBILE_DM_INTERNAL)) {
            setUserGroup = UserGroup.BRIDETRA_METERING_INTERNAL;
        }

        // check on adjustment license
        if (null == setUserGroup) {
            // Adjustment needs the device's test lab feature to equal the name of a licensed test
            // lab feature. For example, a device naming "MOBILE_TESTLAB_SHARKY" gets adjustment
            // only if MOBILE_TESTLAB_SHARKY is licensed.
            if (StringUtils.isNotBlank(testLabFeature)) {
                for (final Feature feature : TESTLAB_FEATURES) {
                    if (lic.hasFeature(feature)) {
                        if (StringUtils.equals(testLabFeature, feature.name())) {
                            setUserGroup = UserGroup.ADJUSTMENT;
                            break;
                        }
                    }
                }
            }
        }

        // if no adjustment license available, but testlab license, set Extended
        if (null == setUserGroup) {
            boolean testlab = false;
            // Any licensed test lab feature gives EXTENDED, even one for a different device type.
            for (final Feature feature : TESTLAB_FEATURES) {
                testlab |= lic.hasFeature(feature);
            }
            if (testlab) {
                setUserGroup = UserGroup.EXTENDED;
            }
        }

        // check on extended user license
        if (null == setUserGroup) {
            if (lic.hasFeature(Feature.MOBILE_EXPERT) || lic.hasFeature(Feature.CONFIG_EXPERT)) {
                setUserGroup = UserGroup.EXTENDED;
            }
        }

        // if nothing from above set standard user group
        if (null == setUserGroup) {
            setUserGroup = UserGroup.STANDARD;
        }

        runtimeData.setAvailableUserGroup(setUserGroup);
    }

    /**
     * Creates data container for already scanned devices based on the scan result and the communication settings that shall
     * be used. THis method consults the matcher service to determine static device data based on a scan result. It then
     * fills the scan result into the flexible device data. Additionally the device is checked for licenses and appropriate
     * flags are set based on it.
     * 
     * @param result
     *            The scan result for which the data is initialized.
     * @param communicationSettings
     *            The communication setting that shall be used for communicating with this device.
     * @return A data container for device data.
     */
    @Override
    public <T extends IApplicationLayer> DeviceRuntimeData<T, IScanResult<T>> createDeviceRuntimeData(final IScanResult<T> result,
            final ConfigurationCommunicationSettings communicationSettings) {
        // Firmware must match exactly; unknown firmware is not allowed on this path.
        return createDeviceRuntimeData(result, false, communicationSettings);
    }

    /**
     * Creates data container for already scanned devices based on the scan result and the communication settings that shall
     * be used. THis method consults the matcher service to determine static device data based on a scan result. It then
     * fills the scan result into the flexible device data. Additionally the device is checked for licenses and appropriate
     * flags are set based on it.
     * 
     * @param result
     *            The scan result for which the data is initialized.
     * @param allowUnknownFirmware
     *            If true, then it is allowed to match even though no corresponding entry of the
     *            static device matching table in case of unknown firmware version
     * @param communicationSettings
     *            The communication setting that shall be used for communicating with this device.
     * @return A data container for device data.
     */
    @Override
    public <T extends IApplicationLayer> DeviceRuntimeData<T, IScanResult<T>> createDeviceRuntimeData(final IScanResult<T> result,
            final boolean allowUnknownFirmware, final ConfigurationCommunicationSettings communicationSettings) {
        // Order matters here. Static data must be set before the device data, which falls back to
        // it for the manufacturer. The license check runs last because it reads the static data.
        final DeviceRuntimeData<T, IScanResult<T>> runtimeData = new DeviceRuntimeData<T, IScanResult<T>>();
        runtimeData.setCreationItem(result);
        runtimeData.setApplicationLayer(result.getApplicationLayer());
        runtimeData.setSpecificApplicationLayer(result.getApplicationLayer());
        setStaticData(runtimeData, result, allowUnknownFirmware);
        setDeviceData(runtimeData, result);
        setLicense(runtimeData);

        // Status is applied only for the HY_GROUP_IRDA protocol, and only the first byte of the
        // status hex is used. For example, "0400" gives the byte 0x04.
        if (result.getProtocolLayer() == EnumProtocolLayer.HY_GROUP_IRDA && StringUtils.isNotBlank(result.getDeviceStatus())) {
            final byte status = HexString.getByteArray(result.getDeviceStatus())[0];
            DeviceServiceUtilImpl.INSTANCE.setStatusByMBusStatusByte(runtimeData, status);
        }

        return runtimeData;
    }

    /**
     * Creates data container for already scanned devices based on the device identification that shall be used. This method
     * consults the matcher service to determine static device data based on a device identification. It then fills the
     * device identification into the flexible device data. Additionally the device is checked for licenses and appropriate
     * flags are set based on it.<br>
     * Attention: If you know a scan result simple use {@code createDeviceRuntimeData(result, communicationSettings)} to
     * fill the static data.
     * 
     * @param dataItem
     *            The data item that was used for initializing runtime data container.
     * @param identification
     *            The device identification.
     * @return A data container for device data.
     */
    @Override
    public <L extends IApplicationLayer, T> IDeviceRuntimeData<L, T> createDeviceRuntimeData(final T dataItem, final IDeviceIdentification identification) {
        // This path sets no application layer. It takes static data from the identification before
        // filling in device data and the license, in the same order as the scan-result path.
        final DeviceRuntimeData<L, T> runtimeData = new DeviceRuntimeData<L, T>();
        runtimeData.setCreationItem(dataItem);
        setStaticData(runtimeData, identification);
        setDeviceData(runtimeData, identification);
        setLicense(runtimeData);
        return runtimeData;
    }
}
