/*
 * Converts between an ownership-number menu choice and a four-byte DIF/VIF header that ends in a
 * length. getDifVif builds the header for a choice and getLabel reads it back:
 * getDifVif(METER_POINT_ID, n) gives 0x0D 0xFD 0x10 n, and getLabel on those bytes with
 * useInternalOSN true returns METER_POINT_ID. getInternalOSN supplies that flag for a choice.
 */
package com.evnevan.device.module.izar.re.acm.eco.util;

import com.evnevan.device.module.common.types.EnumOwnershipNumberType;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

public final class OSNMenu {

	protected static final EnumOwnershipNumberType[] VALUES = { EnumOwnershipNumberType.FROM_METER, EnumOwnershipNumberType.METER_POINT_ID, EnumOwnershipNumberType.OWNERSHIP_NUMBER };

    private boolean bcdMode = false;

    public boolean isBcdMode() {
        return bcdMode;
    }

    public void setBcdMode(boolean bcdMode) {
        this.bcdMode = bcdMode;
    }

    public EnumOwnershipNumberType getLabel(final byte[] difvif, final Boolean useInternalOSN) {
        final byte[] data = difvif;
        final Boolean useInternalOSN1 = useInternalOSN;
        EnumOwnershipNumberType res;
        // A null flag counts as false and gives FROM_METER without looking at the bytes.
        if(BooleanUtils.isTrue(useInternalOSN1)){
            // Fewer than three bytes, or a zero first byte as getDifVif writes for FROM_METER,
            // gives UNDEFINED.
            if ((data.length >= 3) && (data[0] != 0x00)) {
                switch (data[2]) {
                case 0x10:
                    res = EnumOwnershipNumberType.METER_POINT_ID;
                    break;
                case 0x11:
                    res = EnumOwnershipNumberType.OWNERSHIP_NUMBER;
                    break;
                default:
                    res = EnumOwnershipNumberType.UNDEFINED;
                    break;
                }
            } else {
                res = EnumOwnershipNumberType.UNDEFINED;
            }
        }else{
            res = EnumOwnershipNumberType.FROM_METER;
        }
        return res;
    }

    public byte[] getDifVif(final EnumOwnershipNumberType value, final byte length){
        final EnumOwnershipNumberType label = value;
        // For any choice other than the two handled below, the first three bytes stay zero and
        // only the length is set.
        final byte[] difVif = {0x00,0x00,0x00,0x00};

        if(label.equals(EnumOwnershipNumberType.METER_POINT_ID)){
            difVif[ 0 ] = 0x0D;
            difVif[ 1 ] = (byte)0xFD;
            difVif[ 2 ] = 0x10;
        }
        if(label.equals(EnumOwnershipNumberType.OWNERSHIP_NUMBER)){
            difVif[ 0 ] = 0x0D;
            difVif[ 1 ] = (byte)0xFD;
            difVif[ 2 ] = 0x11;

        }
        difVif[ 3 ] = length;
        return difVif;
    }

    public Boolean getInternalOSN(EnumOwnershipNumberType value){
        final EnumOwnershipNumberType label = value;
        // Only FROM_METER gives false, and value must be non-null.
        return label.equals( EnumOwnershipNumberType.FROM_METER )?false:true;
    }
}
