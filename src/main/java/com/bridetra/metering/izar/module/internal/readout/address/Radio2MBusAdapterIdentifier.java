/*
 * Identifier in the radio-to-wired M-Bus adapter group. The no-argument constructor keeps the
 * fixed uid, and the fabrication constructor takes the fabrication address's uid. The
 * secondary-address constructor first sets the fixed uid and then replaces it with one built from
 * the M-Bus secondary address.
 */
package com.bridetra.metering.izar.module.internal.readout.address;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumIdentifiableGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.Identifier;

public final class Radio2MBusAdapterIdentifier extends Identifier {

    public static final String UID = "R2W-MBUS-ADAPTER";

    public Radio2MBusAdapterIdentifier() {
        super(EnumIdentifiableGroup.RADIO_2_WIREDMBUS_ADAPTER, UID);
    }

    public Radio2MBusAdapterIdentifier(final MbusSecondaryAddress mbusdmAddress) {
        super(EnumIdentifiableGroup.RADIO_2_WIREDMBUS_ADAPTER, UID);

        final StringBuilder sb = new StringBuilder();

        // Uid layout: "U", the manufacturer id, then version and type each as one byte through
        // HexString, then the serial number bytes most significant first, then "000". The & 0xFF
        // keeps only the low eight bits before the byte cast.
        sb.append('U').append(mbusdmAddress.getManufacturer().getManufacturerId())
                .append(HexString.getString(new byte[]{(byte) (mbusdmAddress.getVersion() & 0xFF)}))
                .append(HexString.getString(new byte[]{(byte) (mbusdmAddress.getType() & 0xFF)}))
                .append(HexString.getString(mbusdmAddress.getSerialNumberMsbFirst())).append("000");
        setUid(sb.toString());
    }

    public Radio2MBusAdapterIdentifier(final FabricationAddress fabricationAddress) {
        // Only the uid of the fabrication address is kept here, not its meter number.
        super(EnumIdentifiableGroup.RADIO_2_WIREDMBUS_ADAPTER, fabricationAddress.getUid());
    }
}
