package com.bridetra.metering.izar.module.internal.readout.address;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.internal.readout.bean.Identifier;

/**
 * Not a real device address, but rather a wrapper for sub units of a parent meter address,
 * giving each sub unit a unique name.
 */
public class SubMeterAddress extends MeterAddress {

    private final int subUnitNumber;
    private final String subUnitMeterNumber;

    public SubMeterAddress(final MeterAddress parentAddress, final int subUnitNumber) {
        this(parentAddress,
                Identifier.createSubUnitUidUsingDMPattern(parentAddress.getUid(), subUnitNumber),
                subUnitNumber);
    }

    /**
     * Creates the address for the given sub unit number of the parent address.
     *
     * @param parentAddress for which a sub unit should be created
     * @param subUnitUid    for the sub unit
     * @param subUnitNumber which uniquely identifies this sub unit
     */
    public SubMeterAddress(final MeterAddress parentAddress, final String subUnitUid,
                           final int subUnitNumber) {
        // A sub unit reports the same address type as its parent.
        super(parentAddress.getAddressType());
        // Must be assigned before setUid below, because setUid calls isValid, which reads this
        // field.
        this.subUnitMeterNumber = parentAddress.getMeterNumber() + '_' + subUnitNumber;
        this.subUnitNumber = subUnitNumber;

        setParent(parentAddress);
        setUid(subUnitUid);
    }

    /**
     * The copy derives its uid from the parent and the sub unit number rather than taking the uid
     * of other.
     */
    public SubMeterAddress(final SubMeterAddress other) {
        this((MeterAddress) other.getParent(), other.getSubUnitNumber());
    }

    public int getSubUnitNumber() {
        return subUnitNumber;
    }

    @Override
    public Identifiable duplicate() {
        return new SubMeterAddress(this);
    }

    @Override
    public boolean isValid() {
        // Invalid only when '_' is the first character, meaning the parent meter number is empty.
        // For example, "_3" is invalid, so the uid gets the "Z" prefix.
        return subUnitMeterNumber.indexOf('_') > 0;
    }

    @Override
    public String getMeterNumber() {
        return subUnitMeterNumber;
    }

    @Override
    public Identifiable createSubDeviceIdentifiable(final int subUnit) {
        throw new UnsupportedOperationException("No sub units creatable from a sub unit.");
    }
}
