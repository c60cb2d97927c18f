package com.bridetra.metering.izar.module.internal.readout.address;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumIdentifiableGroup;
import com.bridetra.metering.izar.module.internal.readout.bean.Identifier;

/**
 * Base class for all addresses which can be used to talk to a physical meter.
 */
public abstract class MeterAddress extends Identifier {

    /** To prepend invalid values with. */
    public static final String UID_INVALID_PREFIX = "Z";

    private final EnumDmIdentificationAddressType addressType;

    public MeterAddress(final EnumDmIdentificationAddressType addressType) {
        super(EnumIdentifiableGroup.SENSOR);
        this.addressType = addressType;
    }

    public EnumDmIdentificationAddressType getAddressType() {
        return addressType;
    }

    /**
     * Final, so every subclass uid passes through the invalid prefixing. A uid that already starts
     * with "Z" is not prefixed again, so repeated calls never stack prefixes.
     */
    @Override
    public final void setUid(final String uid) {
        super.setUid(uid);
        if (!isValid()) {
            if (!uid.startsWith(UID_INVALID_PREFIX)) {
                super.setUid(UID_INVALID_PREFIX + uid);
            }
        }
    }

    public boolean isValid() {
        return true;
    }

    /**
     * The last three characters of the uid are the sub unit part. With subUnitNumber 7, "M...007"
     * sets the parent ma to "M...000" and returns a sub address with "M...007". A zero number
     * returns ma unchanged.
     */
    protected static MeterAddress determineAddressBasedOnSubUnitNumber(final String uid, MeterAddress ma,
                                                                       final int subUnitNumber) {
        if (subUnitNumber != 0) {
            // The parent gets the uid with a zeroed sub unit part, the sub unit keeps the given uid.
            final String MBusMasterMeterAddress =
                    uid.substring(0, uid.length() - 3) + "000";
            ma.setUid(MBusMasterMeterAddress);

            ma = new SubMeterAddress(ma, uid, subUnitNumber);
        }
        return ma;
    }

    public abstract String getMeterNumber();
}
