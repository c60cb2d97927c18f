package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumIdentifiableGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * EUI64 or so called EndPoint UID as defined in the IEEE EUI64 specification.
 * <p>
 * As EUI64 it is represented by the format Organizational part + Device part. The device part will be always determined
 * by the EndPoint/aka manufacturer itself and can be done very different e.g. using a globally unique device counter
 * scoped by manufacturer.
 * <p>
 * The manufacturer prefix may have different sizes (MA-L, MA-M or MA-S), counted in hexadecimal digits.
 */
@Keep
public final class EUI64 implements Identifiable {

    /**
     * Manufacturer prefix size in hexadecimal digits for MA-L; this is the default.
     */
    public static final int MANUFACTURER_PREFIX_SIZE_MA_L = 6;

    /**
     * Manufacturer prefix size in hexadecimal digits for MA-M.
     */
    public static final int MANUFACTURER_PREFIX_SIZE_MA_M = 7;

    /**
     * Manufacturer prefix size in hexadecimal digits for MA-S.
     */
    public static final int MANUFACTURER_PREFIX_SIZE_MA_S = 9;

    /**
     * Key for getId that returns the dashed form of the EUI; setId with this key stores a map
     * entry that getId never returns.
     */
    public static final String EUI = "EUI";

    private final Map<String, String> ids = new HashMap<>();

    private Identifiable parent;

    private int manufacturerPrefixSize = MANUFACTURER_PREFIX_SIZE_MA_L;

    private final HexString data;

    private EnumIdentifiableGroup identifiableGroup = EnumIdentifiableGroup.SENSOR;

    /**
     * Instantiates a new eui64.
     */
    public EUI64() {
        // 8 zero bytes, i.e. 16 hex digits of '0'.
        this.data = new HexString(new byte[8]);
    }

    /**
     * Instantiates a new eui64.
     * 
     * @param value
     *            the raw eui bytes, may be {@code null}
     */
    public EUI64(final HexString value) {
        final String eui;
        if (value == null) {
            eui = "0000000000000000";
        } else {
            // Left-pad to 16 hex digits, then keep the last 16: "ABC" gives "0000000000000ABC",
            // and "112233445566778899" gives "2233445566778899".
            eui = StringUtils.substring(StringUtils.leftPad(value.getString(), 2 * Long.BYTES, '0'), -1 * 2 * Long.BYTES);
        }
        this.data = new HexString(eui);
    }
    
    /**
     * Instantiates a new EUI64.
     * 
     * @param uuid
     *            the eui as hexadecimal string; non-hexadecimal characters are ignored
     */
    public EUI64(final String uuid) {
        this();
        setUid(uuid);
    }

    /**
     * Instantiates a new EUI64.
     * 
     * @param eui
     *            the eui as {@link BigInteger}
     */
    public  EUI64(final BigInteger eui) {
        // BigInteger.toByteArray adds a zero sign byte when the top bit is set. For 2^63 it gives
        // "008000000000000000", and the cut to the last 16 digits leaves "8000000000000000".
        this(StringUtils.substring(StringUtils.leftPad(HexString.getString(eui.toByteArray()), 2 * Long.BYTES, '0'), -1 * 2 * Long.BYTES));
    }

    /**
     * Gets the unique ID.
     * 
     * @return the unique ID.
     */
    @Override
    public String getUid() {
        return this.data.getString();
    }

    /**
     * Sets the EUI as string with or without dashes (an invalid character will be ignored). The value is left-padded
     * with '0' or cut to its last 16 hexadecimal digits.
     * 
     * @param uid
     *            string with hexadecimal digits, other characters are ignored
     */
    @Override
    public void setUid(final String uid) {
        // trimToEmpty turns null into an empty string, so null or an input with no hex digits
        // gives all zeros. Dashes are dropped: "00-13-A2" becomes "0013A2".
        final String id = StringUtils.trimToEmpty(uid).replaceAll("[^0-9a-fA-F]+", "");
        this.data.setString(StringUtils.substring(StringUtils.leftPad(id, 2 * Long.BYTES, '0'), -1 * 2 * Long.BYTES));
    }

    /**
     * Gets the parent unique identifiable if any.
     * 
     * @return the parent {@link Identifiable} or {@code null}
     */
    @Override
    public Identifiable getParent() {
        return parent;
    }

    /**
     * Sets the parent.
     * 
     * @param parent
     *            the new parent
     */
    @Override
    public void setParent(final Identifiable parent) {
        this.parent = parent;
    }

    @Override
    public String getId(final String key) {
        // Only the EUI key is computed from the data; every other key comes from the ids map, and
        // a key never set gives null.
        return EUI.equals(key) ? this.data.getHumanReadableString('-') : this.ids.get(key);
    }

    @Override
    public void setId(final String key, final String id) {
        // A null key is ignored rather than stored in the map.
        if (key != null) {
            this.ids.put(key, id);
        }
    }

    /**
     * Gets a copy of the raw EUI bytes.
     * 
     * @return the eui as {@link HexString}, never {@code null}
     */
    public HexString getAsHexString() {
        return new HexString(this.data);
    }

    /**
     * Gets the EUI as {@link BigInteger}.
     * 
     * @return the eui as {@link BigInteger}, never {@code null}
     */
    public BigInteger toBigInteger() {
        // BigInteger(byte[]) reads two's complement, so a first byte of 0x80 or above would give a
        // negative number.
        final byte[] bytes = this.data.getByteArray();
        final byte[] signed;

        // prepend a zero byte so the value is not read as negative
        if ((bytes[0] & 0x80) == 0x80) {
            signed = new byte[bytes.length + 1];
            System.arraycopy(bytes, 0, signed, 1, bytes.length);
        } else {
            signed = bytes;
        }
        return new BigInteger(signed);
    }

    /**
     * Gets the device id. It is the EUI without dashes.
     * 
     * @return the device id.
     */
    public String getDeviceId() {
        return this.data.getString();
    }

    /**
     * Gets the manufacturer prefix, i.e. the first manufacturer prefix size characters of the EUI.
     * 
     * @return the manufacturer prefix
     */
    public String getManufacturer() {
        // Takes the first 6, 7 or 9 hex digits: for "0013A20040B91A02" with MA-L this is "0013A2",
        // and getContextDependentIdentifier returns "0040B91A02".
        return StringUtils.substring(this.data.getString(), 0, this.manufacturerPrefixSize);
    }

    /**
     * Gets the context dependent identifier, i.e. the part of the EUI following the manufacturer prefix.
     * 
     * @return the context dependent identifier
     */
    public String getContextDependentIdentifier() {
        return StringUtils.substring(this.data.getString(), this.manufacturerPrefixSize, this.data.getString().length());
    }

 
    /**
     * Gets the identifiable group.
     *
     * @return the identifiable group
     */
    @Override
    public EnumIdentifiableGroup getIdentifiableGroup() {
        return this.identifiableGroup;
    }

    /**
     * Sets the identifiable group.
     *
     * @param identifiableGroup
     *            the new identifiable group; {@code null} is ignored
     */
    public void setIdentifiableGroup(final EnumIdentifiableGroup identifiableGroup) {
        if (identifiableGroup != null) {
            this.identifiableGroup = identifiableGroup;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Identifiable duplicate() {
        // Only the EUI value is carried over. Parent, ids, prefix size and identifiable group are
        // reset to their defaults: no parent, an empty id map, MA-L and SENSOR.
        return new EUI64(this.data);
    }

    public int getManufacturerPrefixSize() {
        return manufacturerPrefixSize;
    }

    public void setManufacturerPrefixSize(int manufacturerPrefixSize) {
        // Any value other than 7 or 9, including 0 or negative, falls back to MA-L (6) without an
        // exception.
        if (manufacturerPrefixSize == MANUFACTURER_PREFIX_SIZE_MA_M || manufacturerPrefixSize == MANUFACTURER_PREFIX_SIZE_MA_S) {
            this.manufacturerPrefixSize = manufacturerPrefixSize;
            return;
        }
        this.manufacturerPrefixSize = MANUFACTURER_PREFIX_SIZE_MA_L;
    }

    /**
     * Sub devices are not supported for EUI64.
     *
     * @param subDeviceUnitNumber
     *            the sub device number
     * @return never returns
     * @throws UnsupportedOperationException
     *             always
     */
    @Override
    public Identifiable createSubDeviceIdentifiable(final int subDeviceUnitNumber) {

        throw new UnsupportedOperationException("Not supported for EUI64.");
    }

    @Override
    public String toString() {
        // Uses the dashed form, unlike getUid, which returns the digits without dashes.
        return "EUI64[" + this.data.getHumanReadableString('-') + "]";
    }


}
