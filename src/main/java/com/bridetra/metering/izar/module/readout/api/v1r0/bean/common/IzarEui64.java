package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumIdentifiableGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Extension of EUI64/EndPoint UID, which is used to address the endpoints.
 * 
 * The basic EUI64 is defined by the IEEE EUI-64 specification. In the form: Organizational part + Device part. The
 * device part will be always determined by the EndPoint manufacturer itself and can be done very different.
 * 
 * Furthermore it has an additional suffix with 3 digits, which allows up to 1000 possible values. This is used to
 * address sub units of a device.
 */
@Keep
public final class IzarEui64 implements Identifiable {

    /**
     * We define that the MAC address starts with the letter 'M'.
     */
    public static final String MAC_ADDRESS_PREFIX = "M";

    /**
     * The prefix 'M', followed by 16 hexadecimal characters of the EUI64 and exactly 3 decimal characters for a sub
     * unit number.
     */
    public final static Pattern IZAR_EUI64_PATTERN = Pattern.compile("^(M)([0-9A-Fa-f]{16})([0-9]{3})$");

    /**
     * Simple basic EUI64 Uid
     */
    public final static Pattern EUI64_PATTERN = Pattern.compile("^([0-9A-Fa-f]{16})$");

    /**
     * Set only through setParent or createSubDeviceIdentifiable; duplicate never copies it.
     */
    private Identifiable parent;

    /**
     * Kept within 0..999 by validateSubUnitNumber; 0 means the master unit.
     */
    private int subUnitNumber = 0;

    private EUI64 eui64;

    /**
     * Instantiates a new izar eui64.
     *
     * @param eui64
     *            a base eui64 without any sub unit addressing informations
     */
    public IzarEui64(EUI64 eui64) {
        // Stores the given reference, so changes through getEui64 or the caller's EUI64 show here.
        // No null check is made, but getUid and the id methods dereference it.
        this.eui64 = eui64;
    }

    /**
     * Instantiates a new izar eui64.
     *
     * @param eui64
     *            a base eui64 without any sub unit addressing informations
     * @param subUnitNumber
     *            optional sub unit number, must be grater or equals than 0 and less or equal to 999, if the sub unit
     *            number is 0, we will use no sub units for this eui.
     * @throws IllegalArgumentException
     *             if the sub unit number is not in range.
     */
    public IzarEui64(EUI64 eui64, int subUnitNumber) {
        this(eui64);
        this.subUnitNumber = validateSubUnitNumber(subUnitNumber);
    }

    /**
     * Instantiates a new izar eui64.
     * 
     * @param eui64
     *            the eui64 as string, e.g '0013A20040B91A02' or <br>
     *            with prefix 'M', hex digits and sub unit id as string 'M0013A20040B91A02999'.
     * @throws IllegalArgumentException
     *             if the string has neither of these formats or the sub unit number is not in range
     *             (0<=subunit number<=999).
     */
    public IzarEui64(String eui64) {
        // Pattern.matcher throws NullPointerException for a null string.
        matchExtractAndSet(eui64);
    }

    /**
     * Gets extended unique identifiable which identifies the combination of the eui64 and the sub unit number: the
     * prefix 'M', the EUI64 and the sub unit number left-padded with '0' to 3 digits.
     * 
     * @return Izar specific extended unique identifiable
     */
    @Override
    public String getUid() {

        // Always three digits, including 0, so a master unit also gets a suffix: sub unit 7 gives
        // "M0013A20040B91A02007", sub unit 0 gives "...000".
        final String subUnitNumberAsString = StringUtils.leftPad(Integer.toString(this.subUnitNumber), 3, "0");
        return IzarEui64.MAC_ADDRESS_PREFIX + this.eui64.getDeviceId() + subUnitNumberAsString;
    }

    /**
     * Sets the EUI as string.
     * 
     * @param extendedUid
     *            string which can either have a format of only the master device '0013A20040B91A02' or master device with
     *            sub unit number 'M0013A20040B91A02999'.
     * @throws IllegalArgumentException
     *             if the extendedUid can't be parsed according the rules above
     */
    @Override
    public void setUid(final String extendedUid) {
        matchExtractAndSet(extendedUid);
    }

    /**
     * On a mismatch the exception is thrown before any field changes, so a failed setUid keeps the
     * old value.
     */
    private void matchExtractAndSet(final String extendedUid) {
        final Matcher izmatcher = this.IZAR_EUI64_PATTERN.matcher(extendedUid);

        // The prefixed form is tried first; a plain 16-digit string cannot match it because it
        // lacks 'M' and the suffix.
        if (izmatcher.matches()) {
            // Izar EUI
            this.eui64 = new EUI64(izmatcher.group(2));
            // The suffix is exactly three digits, so it always lies within 0..999. parseInt turns
            // "007" into 7.
            this.subUnitNumber = validateSubUnitNumber(Integer.parseInt(izmatcher.group(3)));
        } else {

            final Matcher ematcher = this.EUI64_PATTERN.matcher(extendedUid);
            if (ematcher.matches()) {
                // Each successful parse creates a new EUI64, dropping any ids, group or prefix
                // size set on the previous one.
                this.eui64 = new EUI64(extendedUid);
                // The plain form always resets to the master unit, even if a sub unit was set
                // before.
                this.subUnitNumber = 0;
            } else {
                throw new IllegalArgumentException("Invalid IzarEui64 identifier.");
            }
        }
    }

    @Override
    public Identifiable getParent() {
        return this.parent;
    }

    @Override
    public void setParent(final Identifiable parent) {
        this.parent = parent;
    }

    /**
     * Full qualified sub unit number. Unit number 0 represents the master unit, all other number are mapped to a sub unit
     * identifier.
     *
     * @return the sub unit number
     */
    public int getSubUnitNumber() {
        return this.subUnitNumber;
    }

    /**
     * Sets the sub unit number. 0 represents the Master Device, all other number are mapped to a sub device number passed to
     * {@link Identifiable#createSubDeviceIdentifiable(int)}
     *
     * @param subUnitNumber
     *            the sub unit number
     * @throws IllegalArgumentException
     *             if the subUnitNumber is not in range of 0<=subUnitNumber<=999
     */
    public void setSubUnitNumber(final int subUnitNumber) {
        this.subUnitNumber = validateSubUnitNumber(subUnitNumber);
    }

    @Override
    public String getId(final String key) {

        // Ids live on the embedded EUI64, so the "EUI" key yields the dashed EUI without the sub
        // unit suffix.
        return this.eui64.getId(key);
    }

    @Override
    public void setId(final String key, final String id) {
        this.eui64.setId(key, id);

    }

    public EUI64 getEui64() {

        return this.eui64;
    }

    /**
     * Creates a new identifiable from this device, which represents a sub device, e.g. a data flow of split meters or a
     * second sensor mounted at the same meter gateway, which can act separate as a meter. The returned identifiable has
     * this identifiable as parent.
     *
     * @param subDeviceUnitNumber
     *            the sub device number. The Value 0 represents the main device.
     * @return The new identifiable representing the sub device.
     * @throws UnsupportedOperationException
     *             if the Identifiable represents already a sub unit.
     * @throws IllegalArgumentException
     *             if the subDeviceUnitNumber is not in range of 0<=subUnitNumber<=999
     */
    @Override
    public Identifiable createSubDeviceIdentifiable(final int subDeviceUnitNumber) {
        // Only one level of sub units: a unit with a sub unit number other than 0 cannot create
        // further sub units.
        if (this.subUnitNumber != 0) {
            throw new UnsupportedOperationException("This is already a sub unit. A sub unit cannot have a sub unit.");
        }
        // Works on a copy, so this instance and its EUI64 stay unchanged. The copy's EUI64 has
        // default ids and group.
        final IzarEui64 result = (IzarEui64) duplicate();
        // Passing 0 yields a copy that is still a master unit but has this instance as parent.
        result.setSubUnitNumber(validateSubUnitNumber(subDeviceUnitNumber));
        result.setParent(this);
        return result;

    }

    @Override
    public String toString() {
        return "IzarEui64[" + getUid() + "] (Embedded EUI64[" + this.eui64.getUid() + "]";
    }

    /**
     * Gets the identifiable group.
     * 
     * @return the identifiable group
     */
    @Override
    public EnumIdentifiableGroup getIdentifiableGroup() {
        // Any sub unit reports SUB_DEVICE regardless of the group stored on the embedded EUI64.
        return this.subUnitNumber > 0 ? EnumIdentifiableGroup.SUB_DEVICE : this.eui64.getIdentifiableGroup();
    }

    /**
     * Sets the identifiable group.
     * 
     * @param identifiableGroup
     *            the new identifiable group
     */
    public void setIdentifiableGroup(final EnumIdentifiableGroup identifiableGroup) {
        // Ignored for sub units and for null. The group is stored on the embedded EUI64, so only a
        // master unit can change it.
        if (identifiableGroup != null && this.subUnitNumber == 0) {
            this.eui64.setIdentifiableGroup(identifiableGroup);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Identifiable duplicate() {
        // The copy keeps the EUI value and sub unit number but not the parent.
        final EUI64 dupeEui64 = (EUI64) this.eui64.duplicate();
        return new IzarEui64(dupeEui64, this.subUnitNumber);
    }

    /**
     * Gets the extended unique identifier, i.e. the device id of the embedded EUI64 without sub unit number.
     * 
     * @return the extended unique identifier as string
     */
    public String getExtendedUniqueIdentifier() {
        return this.eui64.getDeviceId();
    }

    /**
     * Gets Organizationally Unique Identifier (OUI), i.e. the manufacturer prefix of the embedded EUI64.
     *
     * @return the organizationally unique identifier
     */
    public String getOrganizationallyUniqueIdentifier() {
        // Its length follows the manufacturer prefix size of the embedded EUI64: 6, 7 or 9 digits.
        return this.eui64.getManufacturer();
    }

    /**
     * Gets the context dependent part of the identifiable as HEX string, i.e. the part of the embedded EUI64 following
     * the manufacturer prefix.
     * 
     * @return the contextDependentIdentifier
     */
    public String getContextDependentIdentifier() {
        return this.eui64.getContextDependentIdentifier();
    }

    @SuppressWarnings("boxing")
    private static int validateSubUnitNumber(final int subUnitNumber) {
        // The upper bound of 999 keeps the sub unit at three digits in getUid, so the uid can be
        // parsed again by IZAR_EUI64_PATTERN.
        if (subUnitNumber < 0 || subUnitNumber > 999) {
            throw new IllegalArgumentException(
                    "The sub unit number must be grater or equals than 0 and less or equal to 999. Passed sub unit number was: " + subUnitNumber);
        }
        return subUnitNumber;
    }
}
