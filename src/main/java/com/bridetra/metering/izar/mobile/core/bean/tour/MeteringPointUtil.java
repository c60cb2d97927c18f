package com.bridetra.metering.izar.mobile.core.bean.tour;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.Map;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Metering Point Util
 * <p>
 * 
 */
public final class MeteringPointUtil {
    private static final Logger LOG = LoggerFactory.getLogger(MeteringPointUtil.class);

    /** Manufacturer length. */
    private static final int   MANUFACTURER_LENGTH       = 3;
    /** End index manufacturer. */
    private static final int   END_INDEX_MANUFACTURER    = 4;

    /** Pattern for UMAP2 device id broadcast type */
    private static final Pattern MBUS_DEVICE_ID = Pattern.compile("U[A-Z]{3}[0-9A-F]{2}[0-9A-F]{2}[0-9]{8}[0-9]{3}");

    /** Pattern for manual device id (e.g. X18410036_WATER) */
    private static final Pattern MANUAL_DEVICE_ID = Pattern.compile("X[0-9A-Z]{1,16}_(WATER|HEAT|GAS|POWER|OTHER)");

    /** Pattern for UMAP2 device id M-LoRa type */
    private static final Pattern M_DEVICE_ID = Pattern.compile("M[0-9A-F]{16}[0-9]{3}");

    /** Pattern for valid two digit hex value */
    private static final Pattern VALID_HEX_VALUE = Pattern.compile("[0-9A-Fa-f]{2}");

    /**
     * private Constructor, to avoid instantiation
     */
    private MeteringPointUtil()
    {
        super();
    }

    /**
     * Returns the label if set, otherwise the OSN, the meter serial number, the Spde number or the meter number,
     * in this order of precedence.
     * 
     * @param meteringPoint
     *            the metering point
     * @return the serial number
     */
    public static String getmeterSerialNumberOrOsn(final MeteringPoint meteringPoint)
    {
        // check for OSN
        final String osnNumber = meteringPoint.getOsnNumber();
        final String serialNo = StringUtils.trimToEmpty(meteringPoint.getMeterSerialNumber());
        String res = "";

        final String label = StringUtils.trimToEmpty(meteringPoint.getLabel());

        if (StringUtils.isNotEmpty(osnNumber)) {
            res = osnNumber;
        } else if (StringUtils.isNotEmpty(serialNo)) {
            res = serialNo;
        } else {
            // check for SPDE
            String spde = StringUtils.trimToEmpty(meteringPoint.getSpdeNumber());
            // Falls back to the meter number, so the result can still be "" when every source is
            // blank.
            if (StringUtils.isEmpty(spde)) {
                // fall back to the meter number
                spde = StringUtils.trimToEmpty(meteringPoint.getMeterNumber());
            }
            res = spde;
        }
        // A non-empty trimmed label overrides whichever number was chosen above. The one-element
        // isNoneEmpty acts as isNotEmpty on the label.
        final String[] toCheck = { label };
        if (StringUtils.isNoneEmpty(toCheck))
        {
            return label;
        }
        return res;
    }

    /**
     * Get norm medium.
     * 
     * @param meteringPoint
     *            The metering point.
     * 
     * @return (norm)medium
     */
    public static String getNormMedium(final MeteringPoint meteringPoint)
    {
        String normMedium = "";
        String mediumStr = StringUtils.trimToEmpty(meteringPoint.getMeterDeviceType());
        if (StringUtils.isNotEmpty(mediumStr)) {
            normMedium = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(mediumStr);
        }
        return normMedium;
    }

    /**
     * Get manufacturer. <br>
     * Manufacturer can be coded in device id also.
     * 
     * @param meteringPoint
     *            The metering point.
     * @return manufacturer
     */
    public static String getManufacturer(final MeteringPoint meteringPoint)
    {
        String res = "";
        String currentManufacturer = StringUtils.trimToEmpty(meteringPoint
                .getMeterDeviceManu());
        // Only an exact three-character code is kept. Anything else is derived from the device id,
        // except for simple meters, which get "".
        if (StringUtils.length(currentManufacturer) == MANUFACTURER_LENGTH) {
            res = currentManufacturer;
        } else {
            // for a simple meter the manufacturer is not derived from the device id
            if (!EnumDeviceFeatureType.SIMPLE_METER.name().equals(
                    meteringPoint.getDeviceFeatureType())) {
                res = getManufacturer(meteringPoint.getMeterDeviceId());
            }
        }
        return res;
    }

    /**
     * Get manufacturer from deviceId.
     * 
     * @param deviceDatabaseId
     *            The device database id.
     * @return manufacturer
     */
    public static String getManufacturer(final String deviceDatabaseId)
    {
        if (StringUtils.isNotEmpty(deviceDatabaseId))
        {
            // M-LoRa manufacturer is "DME" for this organization id
            if (StringUtils.startsWith(deviceDatabaseId, "M")) {
                // Characters 1 to 6 are compared with one fixed id, and any other M id yields "".
                // StringUtils clamps the indexes, so short ids do not throw.
                String secondOrgId = StringUtils.substring(deviceDatabaseId, 1, 7);
                if ("94A40C".equals(secondOrgId))
                {
                    return "DME";
                }
            } else if (!StringUtils.startsWith(deviceDatabaseId, "X")) {
                // Characters 1 to 3 of the trimmed id; for "UABC…" this is "ABC". The prefix
                // checks use the untrimmed id.
                return StringUtils.substring(StringUtils.trimToEmpty(deviceDatabaseId), 1, END_INDEX_MANUFACTURER);
            }
        }
        return "";
    }

    /**
     * Get Done flag for WS-communication.
     * 
     * @param meteringPoint
     *            The meteringPoint
     * @param parsingLevel
     *            The parsingLevel
     * 
     * @return the done flag
     */
    public static EnumDone getDoneFlag(final MeteringPoint meteringPoint, final EnumParsingLevel parsingLevel)
    {
        EnumDone done;
        // flag at all
        if (meteringPoint.isDone()) {
            // Checked before the action type, so a skipped readout is reported as SKIPPED whatever
            // the parsing level.
            if (meteringPoint.isSkipped()) {
                // skipped at all (not only for readout)
                done = EnumDone.SKIPPED;
            } else if (meteringPoint.getAction() == EnumMeteringPointAction.R && parsingLevel != null) {
                // only in readout
                // readout
                switch (parsingLevel) {
                // Reached only for an R action with a non-null parsing level. Levels not listed
                // fall back to DONE.
                case FULL_CIPHERED:
                    done = EnumDone.READ_CIPHERED;
                    break;
                case FULL_CLEARTEXT:
                    done = EnumDone.READ_CLEARTEXT;
                    break;
                case PARTIAL_NOKEY:
                case HEAD_NOKEY:
                    done = EnumDone.READ_NOT_DECRYPTED;
                    break;
                default:
                    done = EnumDone.DONE;
                    break;
                }
            } else {
                // OK
                done = EnumDone.DONE;
            }
        } else {
            // not done
            done = EnumDone.NOT_DONE;
        }
        return done;
    }

    /**
     * Checks if the device is a manual meter. A manual meter device id starts with the character 'X'.
     * 
     * @param meterDeviceId
     *            The device id as String
     * @return true if the device id is a manual device
     */
    public static boolean isManualMeter(final String meterDeviceId)
    {
        // Checks only the prefix, not the full layout that matchesManualDeviceId requires.
        return meterDeviceId != null && meterDeviceId.startsWith("X");
    }

    /**
     * Extracts the meter serial number from the manual (handheld) meter device id. <br>
     * With manual meter concept, meterDeviceId = "X&lt;METER_SERIAL_NUMBER&gt;_&lt;METER_MEDIA&gt;". Example:
     * "XM1234_Heat" Hence, "M1234" is returned as meterSerialNumber in this example.
     * 
     * @param meterDeviceId
     *            The device id of the manual (handheld meter). Example device id: X9972_Heat.
     * @return meter serial number
     */
    public static String getMeterSerialNumberFromManualMeterDeviceId(final String meterDeviceId)
    {
        // Precondition: a non-null id. "X9972_Heat" gives "9972". Without "_", everything after
        // the first character is returned, and an empty id throws.
        String[] split = meterDeviceId.split("_");
        String meterSerialNumber = split[0].substring(1);
        return meterSerialNumber;
    }

    /**
     * checks if the given DeviceId is matching the M-Bus UMAP Device Id Pattern.
     * @param deviceId value to check
     * @return true if value matches pattern, else false
     */
    public static boolean matchesMBusDeviceId(final String deviceId) {
        // A full match of 19 characters: "U", three capital letters, two hex pairs, eight digits
        // and three digits. Null or empty gives false.
        return StringUtils.isNotEmpty(deviceId) ? MBUS_DEVICE_ID.matcher(deviceId).matches() : false;
    }

    /**
     * checks if the given DeviceId is matching the manual Device Id Pattern.
     * Format: X&lt;METER_SERIAL_NUMBER&gt;_&lt;METER_MEDIA&gt;
     * 
     * @param deviceId value to check
     * @return true if value matches pattern, else false
     */
    public static boolean matchesManualDeviceId(final String deviceId) {
        // The medium must be uppercase, so "X9972_Heat" does not match. The serial part is 1 to 16
        // digits or capital letters.
        return StringUtils.isNotEmpty(deviceId) ? MANUAL_DEVICE_ID.matcher(deviceId).matches() : false;
    }

    /**
     * checks if the given DeviceId is matching the M-LoRa Device Id Pattern.
     * @param deviceId value to check
     * @return true if value matches pattern, else false
     */
    public static boolean matchesMDeviceId(final String deviceId) {
        // A full match of 20 characters: "M", sixteen uppercase hex characters and three digits.
        return StringUtils.isNotEmpty(deviceId) ? M_DEVICE_ID.matcher(deviceId).matches() : false;
    }

    /**
     * checks if given String value represents a valid hexadecimal byte value (2 hexadecimal characters)
     * @param value value to check
     * @return true if value matches pattern, else false
     */
    public static boolean matchesHexValueByte(final String value) {
        // Exactly two hex characters in either case: "0a" matches, while "A" and "0AB" do not.
        return StringUtils.isNotEmpty(value) ? VALID_HEX_VALUE.matcher(value).matches() : false;
    }

    /**
     * get Mbus DeviceId and MdcRegisterInfo object (filled with matching values)
     * @param mp metering point to retrieve values from
     * @return key-value pair with deviceId as key and MdcRegisterInfo object filled with values as value
     */
    public static Pair<String, MdcRegisterInfo> getMdcRegisterInfo(final MeteringPoint mp) {
        String deviceId;
        Pair<String, MdcRegisterInfo> pair = new Pair<String, MdcRegisterInfo>();
        MdcRegisterInfo mdcRegisterInfo = new MdcRegisterInfo();

        // The meter device id takes precedence over the gateway id. If both are empty, no DevEUI
        // or address is set, but a session key can still be copied.
        if (StringUtils.isNotEmpty(mp.getMeterDeviceId())) {
            deviceId = getIdentifierAndGetFillRegisterInfo(mp.getMeterDeviceId(), mdcRegisterInfo);
        } else if (StringUtils.isNotEmpty(mp.getGatewayDeviceId())) {
            deviceId = getIdentifierAndGetFillRegisterInfo(mp.getGatewayDeviceId(), mdcRegisterInfo);
        } else {
            LOG.warn("No dev EUI could be created! Skipping this value");
            deviceId = "";
        }

        // only the first network session key is taken over
        for (MeterPasswordElt elt : mp.getMeterPasswords().getElements()) {
            if (IzarKeyType.NETWORK_SESSION_KEY.name().equals(elt.get(MeterPasswordElt.FieldEltValue.ROLE))) {
                mdcRegisterInfo.setNetworkSessionKey(elt.get(MeterPasswordElt.FieldEltValue.PASSWORD));
                break;
            }
        }

        pair.setElt1(deviceId);
        pair.setElt2(mdcRegisterInfo);
        return pair;
    }

    /**
     * get identifier and fill register info object with values derived from identifier
     * @param deviceDatabaseId device id (meter or gateway device id) to retrieve values from
     * @param mdcRegisterInfo object to put values to
     * @return cropped identifier to be used as dev EUI
     */
    private static String getIdentifierAndGetFillRegisterInfo(final String deviceDatabaseId, final MdcRegisterInfo mdcRegisterInfo) {
        String deviceId;
        IzarEui64 eui64 = new IzarEui64(deviceDatabaseId);
        // A negative end index counts from the end of the UID. For example, "ABCDEFGH" gives
        // "BCDE". UIDs of five characters or fewer give "".
        deviceId = StringUtils.substring(eui64.getUid(), 1, - MANUFACTURER_LENGTH);     // UID without its first and its last 3 characters
        mdcRegisterInfo.setDevEUI(deviceId);
        // Plain String.substring, so the identifier must have at least two characters or this
        // throws.
        mdcRegisterInfo.setDevAddress(eui64.getContextDependentIdentifier().substring(2));      // context dependent identifier without its first 2 characters
        return deviceId;
    }

    
    /**
     * Check if a device shall be replaced.<br>
     * <br>
     * 
     * This is checked by having the X action without an action date.
     * 
     * @return true if the device shall be replaced
     */
    public static boolean isDeviceToBeReplaced(final MeteringPoint meteringPoint) {
        Map<EnumMeteringPointAction, MeteringPointAction> deviceActions = meteringPoint.getDeviceActions();
        MeteringPointAction action = deviceActions.get(EnumMeteringPointAction.X);
        // Pending only while the X action has no date. Setting a date marks it handled, and a
        // missing X action gives false.
        return (action != null ? action.getActionDate() == null : false);
    }

}
