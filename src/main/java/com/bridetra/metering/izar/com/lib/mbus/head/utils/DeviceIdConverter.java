package com.bridetra.metering.izar.com.lib.mbus.head.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.helper.ManufacturerUtils;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class DeviceIdConverter.
 */
public final class DeviceIdConverter {

    /** The Constant DEVICE_ID_PATTERN_1R3. */
    public static final String DEVICE_ID_PATTERN_1R3 = "[U,P,R][A-Z]{3}[A-Z0-9]{12,13}[0-9]{3}";

    /**
     * Each alternative is one whole id form picked by its leading letter. matches() anchors the
     * whole input, so an id must fit one alternative completely, not just contain one.
     */
    public static final String DEVICE_ID_PATTERN_2R0 = "F[0-9]{8}|I[0-9A-F][A-Z]{3}[0-9A-F]{2}[0-9]{8}[0-9]{3}|RSAP[0-9A-F]{12}[0-9]{3}|U[A-Z]{3}[0-9A-F]{2}[0-9A-F]{2}[0-9]{8}[0-9]{3}|V[A-Z]{3}[0-9A-F]{12}[0-9]{3}|X[0-9A-Z]{1,16}_(WATER|HEAT|GAS|POWER|OTHER)|Y[0-9]{3}[0-9]{3}|Z[FIPRUVXY].{6,30}";

    /** The Constant DEVICE_ID_PATTERN. */
    public static final String DEVICE_ID_PATTERN_2R3 = "F[0-9]{8}|I[0-9A-F][A-Z]{3}[0-9A-F]{2}[0-9]{8}[0-9]{3}|RSAP[0-9A-F]{12}[0-9]{3}|U[A-Z]{3}[0-9A-F]{2}[0-9A-F]{2}[0-9]{8}[0-9]{3}|V[A-Z]{3}[0-9A-F]{12}[0-9]{3}|X[0-9A-Z]{1,16}_(WATER|HEAT|GAS|POWER|OTHER)|Y[0-9]{3}[0-9]{3}|Z[FIPRUVXY].{6,30}|M[0-9A-F]{16}[0-9]{3}";

    /**
     * Differs from the 2R3 form only in the R alternative, which takes any three capital letters
     * instead of the fixed RSAP.
     */
    public static final String DEVICE_ID_PATTERN_2R5 = "F[0-9]{8}|I[0-9A-F][A-Z]{3}[0-9A-F]{2}[0-9]{8}[0-9]{3}|R[A-Z]{3}[0-9A-F]{12}[0-9]{3}|U[A-Z]{3}[0-9A-F]{2}[0-9A-F]{2}[0-9]{8}[0-9]{3}|V[A-Z]{3}[0-9A-F]{12}[0-9]{3}|X[0-9A-Z]{1,16}_(WATER|HEAT|GAS|POWER|OTHER)|Y[0-9]{3}[0-9]{3}|Z[FIPRUVXY].{6,30}|M[0-9A-F]{16}[0-9]{3}";

    /** The Constant INVALID_ID_PREFIX. */
    public static final String INVALID_ID_PREFIX = "Z";

    /** The Constant PATTERN_1R3. */
    public static final Pattern PATTERN_1R3 = Pattern.compile(DEVICE_ID_PATTERN_1R3);

    /** The Constant PATTERN. */
    public static final Pattern PATTERN_2R0 = Pattern.compile(DEVICE_ID_PATTERN_2R0);

    /** The Constant PATTERN. */
    public static final Pattern PATTERN_2R3 = Pattern.compile(DEVICE_ID_PATTERN_2R3);

    public static final Pattern PATTERN_2R5 = Pattern.compile(DEVICE_ID_PATTERN_2R5);

    private static final Logger LOG = LoggerFactory.getLogger(DeviceIdConverter.class.getName());

    /** The Constant INSTANCE. */
    public static final DeviceIdConverter INSTANCE = new DeviceIdConverter();

    /**
     * Instantiates a new device id converter.
     */
    private DeviceIdConverter() {
        // private constructor
    }

    /**
     * Convert a PRIOS (U...) or SPDE (R...) device id to its hex string representation.<br/>
     * The hex value starts with the identifier 00 (PRIOS) or 01 (SPDE), followed by the
     * manufacturer code and the id digits; the trailing three digits of the device id are not
     * part of the result. For PRIOS ids the last four digit pairs are written in reversed order.
     * 
     * @param deviceId
     *            the deviceId
     * @return the hex string of the converted device id, empty if deviceId is null
     * @throws UnsupportedEncodingException
     *             if the device id is neither PRIOS nor SPDE
     */
    public String deviceId2DeviceIdHex(final String deviceId) throws UnsupportedEncodingException {
        StringBuilder deviceIdHex = new StringBuilder();
        if (deviceId != null) {
            // Nineteen characters: U, three manufacturer letters at 1 to 3, twelve hex digits at 4
            // to 15 and three trailing digits at 16 to 18. Hex digits must be upper case.
            if (deviceId.matches("U[A-Z]{3}[0-9A-F]{12}[0-9]{3}")) {
                // PRIOS device id
                deviceIdHex.append("00");
                deviceIdHex.append(ManufacturerUtils.INSTANCE.extractManufacturerHex(deviceId.substring(1).toCharArray()));
                deviceIdHex.append(deviceId.charAt(4));
                deviceIdHex.append(deviceId.charAt(5));
                deviceIdHex.append(deviceId.charAt(6));
                deviceIdHex.append(deviceId.charAt(7));
                // Example: digits 1122 33445566 become 1122 66554433. The first two pairs stay in
                // place.
                deviceIdHex.append(deviceId.charAt(14));
                deviceIdHex.append(deviceId.charAt(15));
                deviceIdHex.append(deviceId.charAt(12));
                deviceIdHex.append(deviceId.charAt(13));
                deviceIdHex.append(deviceId.charAt(10));
                deviceIdHex.append(deviceId.charAt(11));
                deviceIdHex.append(deviceId.charAt(8));
                deviceIdHex.append(deviceId.charAt(9));
            } else if (deviceId.matches("R[A-Z]{3}[0-9A-F]{12}[0-9]{3}")) {
                // SPDE device id
                deviceIdHex.append("01");
                deviceIdHex.append(ManufacturerUtils.INSTANCE.extractManufacturerHex(deviceId.substring(1).toCharArray()));
                // The twelve digits keep their given order, with no pair swap as in the PRIOS
                // branch.
                deviceIdHex.append(deviceId.substring(4, 16).toCharArray());
            } else {
                // An empty string or lower-case hex digits also end here. Only a null id gives the
                // empty result.
                throw new UnsupportedEncodingException("Unrecognized deviceId " + deviceId);
            }
        }
        return deviceIdHex.toString();
    }

    /**
     * Convert a deviceIdHex (identifier 00 for PRIOS or 01 for SPDE followed by 16 hex digits) to
     * a PRIOS (U...) or SPDE (R...) device id ending with "000".<br/>
     * Conversion errors are logged and yield an incomplete result.
     * 
     * @param deviceIdHex
     *            the deviceId as hex string
     * @return the device id, empty if deviceIdHex is null
     * @throws UnsupportedEncodingException
     *             if the hex string is neither PRIOS nor SPDE
     */
    public String deviceIdHex2DeviceId(final String deviceIdHex) throws UnsupportedEncodingException {
        StringBuilder deviceId = new StringBuilder();
        if (deviceIdHex != null) {
            if (deviceIdHex.matches("00[0-9A-F]{16}")) {
                try {
                    byte[] deviceIdByteArray = HexString.getByteArray(deviceIdHex.substring(2));
                    // Parts are appended one at a time, so a failure after this point leaves a
                    // partial id, such as a lone U, in the result.
                    deviceId.append('U');
                    deviceId.append(ManufacturerUtils.INSTANCE.extractManufacturer(deviceIdByteArray));
                    byte[] bytes = new byte[6];
                    bytes[0] = deviceIdByteArray[2];
                    bytes[1] = deviceIdByteArray[3];
                    // Bytes 4 to 7 are taken in reverse, which undoes the swap made by
                    // deviceId2DeviceIdHex when the manufacturer takes four hex digits. For
                    // example, 1122 66554433 gives back 1122 33445566.
                    bytes[2] = deviceIdByteArray[7];
                    bytes[3] = deviceIdByteArray[6];
                    bytes[4] = deviceIdByteArray[5];
                    bytes[5] = deviceIdByteArray[4];
                    deviceId.append(HexString.getString(bytes));
                    // The hex form does not hold the trailing three digits, so 000 always takes
                    // their place.
                    deviceId.append("000");
                } catch (Exception e) {
                    LOG.info(e.getMessage(), e);
                }
            } else if (deviceIdHex.matches("01[0-9A-F]{16}")) {
                try {
                    // Four hex digits go to the manufacturer. The remaining twelve are passed as a
                    // String, so they keep their order, matching the unswapped SPDE conversion.
                    deviceId.append(getDeviceIdForSPDE(ManufacturerUtils.INSTANCE.extractManufacturer(deviceIdHex.substring(2, 6)),
                            deviceIdHex.substring(6)));
                } catch (Exception e) {
                    LOG.info(e.getMessage(), e);
                }
            } else {
                throw new UnsupportedEncodingException("Unrecognized deviceId " + deviceIdHex);
            }
        }
        return deviceId.toString();
    }

    /**
     * Gets the device id for spde.
     * 
     * @param mftHex
     *            the manufacturer
     * @param addr
     *            the address bytes, written in reversed order
     * @return the device id for spde
     */
    public String getDeviceIdForSPDE(String mftHex, byte[] addr) {
        // Needs at least six address bytes, or an ArrayIndexOutOfBoundsException is thrown. Bytes
        // after the sixth are ignored.
        byte[] bytes = new byte[6];
        bytes[0] = addr[5];
        bytes[1] = addr[4];
        bytes[2] = addr[3];
        bytes[3] = addr[2];
        bytes[4] = addr[1];
        bytes[5] = addr[0];
        return getDeviceIdForSPDE(mftHex, HexString.getString(bytes));
    }

    public String getDeviceIdForSPDE(String mftHex, String addr) {
        // The char 'R' is joined as text because the next operand is a String. Nothing is checked
        // here, and a null argument shows up as "null".
        return 'R' + mftHex + addr + "000";
    }

    public boolean checkDeviceIdValid(EnumTi2Schema schema, String deviceId) {
        boolean result = false;
        // A null or empty id, a null schema and any schema not listed below all give false.
        if (!StringUtils.isEmpty(deviceId) && schema != null) {
            switch (schema) {
            case VERSION_1R3:
                result = PATTERN_1R3.matcher(deviceId).matches();
                break;
            case VERSION_2R0:
            case VERSION_2R1:
            case VERSION_2R2:
                result = PATTERN_2R0.matcher(deviceId).matches();
                break;
            // These two versions share the 2R3 pattern, which adds the M form to the 2R0 forms.
            case VERSION_2R3:
            case VERSION_2R4:
                result = PATTERN_2R3.matcher(deviceId).matches();
                break;
            case VERSION_2R5:
                result = PATTERN_2R5.matcher(deviceId).matches();
                break;
            default:
                break;
            }
        }

        return result;
    }
}
