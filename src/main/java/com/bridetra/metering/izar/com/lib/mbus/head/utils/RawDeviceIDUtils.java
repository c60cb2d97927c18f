package com.bridetra.metering.izar.com.lib.mbus.head.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.RawSappelMeterAddress;
import com.bridetra.metering.izar.module.internal.utils.helper.MBusDeviceIDUtils;
import com.bridetra.metering.izar.module.internal.utils.helper.ManufacturerUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class RawDeviceIDUtils.
 */
public class RawDeviceIDUtils {

    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(RawDeviceIDUtils.class);

    /**
     * Gets the device type byte.
     * 
     * @param rawBytes
     *            the raw bytes
     * @return the device type byte
     */
    public static Medium getDeviceType(byte[] rawBytes) {
        HexString medium;
        if (isSPDEDevice(rawBytes)) {
            // SPDE ids always get type 0x07, whatever their bytes hold. Other ids read byte 4, so
            // they need at least five bytes.
            medium = new HexString(new int[] { 7 });
        } else {
            medium = new HexString(new byte[] { rawBytes[4] });
        }
        // The hex text of the type byte is the lookup key, and the key it returns also selects the
        // localized name.
        String id = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(medium.toString());
        String name = I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", id);
        return new Medium(id, name, medium);
    }

    public static Medium getDeviceTypeByByte(byte[] rawBytes) {
        HexString medium = new HexString(rawBytes);
        String id = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(medium.toString());
        String name = I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", id);
        return new Medium(id, name, medium);
    }

    public static String getDeviceTypeByteAndName(byte[] rawBytes) {
        Medium medium = getDeviceType(rawBytes);
        // Gives "hex: name" with a space, unlike Medium.toString.
        return medium.getHex().toString() + ": " + medium.getName();
    }

    /**
     * Gets the serial number in prios format. A prios device id has the format
     * U{MID}{SERIAL}XXX
     * 
     * @param rawBytes
     *            the raw device id bytes
     * @return the serial
     */
    public static String getSerialNumber(byte[] rawBytes) {
        String deviceID = StringUtils.EMPTY;
        try {
            if (isSPDEDevice(rawBytes)) {
                // Byte 0 is only the SPDE marker. Bytes 1 and 2 and the rest are passed as two
                // separate parts.
                SappelPriosAddress rsap = new SappelPriosAddress(Arrays.copyOfRange(rawBytes, 1, 3), Arrays.copyOfRange(rawBytes, 3, rawBytes.length));
                deviceID = rsap.getSpde();
                if (!rsap.isValid()) {
                    RawSappelMeterAddress rawSappelMeterAddress = new RawSappelMeterAddress(rsap);
                    deviceID = StringUtils.replace(rawSappelMeterAddress.getUid(), "RSAP", "");
                    deviceID = StringUtils.replace(deviceID, "000", "");
                }
            } else {
                HexString deviceIdHex = new HexString(rawBytes);
                // Expects the 00 form read by deviceIdHex2DeviceId, that is, nine bytes starting
                // with 0. Other input throws and ends in the empty result.
                String deviceId = DeviceIdConverter.INSTANCE.deviceIdHex2DeviceId(deviceIdHex.toString());
                deviceID = MBusDeviceIDUtils.INSTANCE.getSerialNumberFromDeviceID(deviceId);
            }
        } catch (Exception ex) {
            LOG.error("Cannot get serial device for {}.", rawBytes, ex);
        }
        return deviceID;
    }

    /**
     * Gets the version byte.
     * 
     * @param rawBytes
     *            the raw bytes
     * @return the version byte
     */
    public static HexString getVersionByte(byte[] rawBytes) {
        // The mask keeps bytes above 0x7F positive: (byte) 0x9A is -102, masked 154.
        int version = rawBytes[3] & 0xFF;
        return new HexString(new int[] { version });
    }

    /**
     * 
     * Returns the key version name of the meter device
     * 
     * @param rawBytes
     *            byte array of the identification fields
     * @return String
     */
    public static String getVersionMeterDeviceKey(byte[] rawBytes) {
        String key;
        String manufacturer = ManufacturerUtils.INSTANCE.extractManufacturerFromRawBytes(rawBytes);
        // SAP ids get the generic UNKNOWN text with no version prefix. Others give "version:name".
        if ("SAP".equals(manufacturer)) {
            key = I18nManager.INSTANCE.getMessage("/i18n/deviceDefinitions/deviceDefinitions", "UNKNOWN");
        } else {
            HexString deviceVersion = getVersionByte(rawBytes);
            key = IzarSystemDefinitionProvider.INSTANCE.getMeterName(manufacturer, deviceVersion.toString());
            key = deviceVersion.toString() + ':' + I18nManager.INSTANCE.getMessage("/i18n/deviceDefinitions/deviceDefinitions", key);
        }
        return key;
    }

    /**
     * Checks if first byte of the device id raw is a mbus device.
     * 
     * @param deviceIdRaw
     *            the device id raw
     * @return true, if is mB us device
     */
    public static boolean isMBusDevice(byte[] deviceIdRaw) {
        // Reads only the first byte, the same 0 and 1 markers that deviceIdHex2DeviceId expects as
        // 00 and 01. An empty array throws.
        return deviceIdRaw[0] == 0;
    }

    /**
     * Checks if first byte of the device id raw is a SPDE device.
     * 
     * @param deviceIdRaw
     *            the device id raw
     * @return true, if is sPD e device
     */
    public static boolean isSPDEDevice(byte[] deviceIdRaw) {
        return deviceIdRaw[0] == 1;
    }

    /**
     * Instantiates a new raw device ID utils.
     */
    private RawDeviceIDUtils() {
        super();
    }

    /**
     * Gets the manufacturer.
     * 
     * @param rawBytes
     *            the raw bytes
     * @return the manufacturer
     */
    public static Manufacturer getManufacturer(byte[] rawBytes) {
        String manufacturerString = ManufacturerUtils.INSTANCE.extractManufacturerFromRawBytes(rawBytes);
        return new Manufacturer(Manufacturer.extractManufacturerBytes(manufacturerString.toCharArray()));
    }

}
