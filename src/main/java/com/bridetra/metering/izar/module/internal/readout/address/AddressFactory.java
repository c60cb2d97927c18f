package com.bridetra.metering.izar.module.internal.readout.address;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumIdentifiableGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.DinMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.IzarDataConcentratorMbusRadioIdentification;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MBusPrimaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusManufacturerSpecificMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.RawSappelMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.SpdeMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.Identifier;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.system.data.enums.NetworkType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This factory converts a standard identifier into the corresponding meter address
 * {@link MeterAddress}. This is done based on the information contained in the uid.
 * <p>
 * Note that the methods in this class may throw runtime exceptions, if you do not want this to
 * happen for some reason, you will have to catch it.
 */
public final class AddressFactory {

    private static final Logger LOG = LoggerFactory.getLogger(AddressFactory.class);

    /**
     * Holds only static factory methods, so it is never instantiated.
     */
    private AddressFactory() {
    }

    /**
     * Creates an identifiable from a given uid. The kind of the identifiable is given by the
     * following pattern: The first {@link EnumDmIdentificationAddressType#getPrefixSize()}
     * characters (the prefix) are matched to the given address type:
     * <ul><p>
     * <li> D = DIN meter ({@link DinMeterAddress})
     * <li> M = MBus meter ({@link MbusMeterAddress})
     * <li> S = SPDE meter ({@link SpdeMeterAddress})
     * <li> E = Izar EUI64 ({@link IzarEui64})
     * <li> R = Raw SAPPEL ({@link RawSappelMeterAddress})
     * <li> W = MBus manufacturer specific identification ({@link MbusManufacturerSpecificMeterAddress})
     * <li> X = Manual meter identification ({@link ManualMeterAddress})
     * <li> P = MBus primary address ({@link MBusPrimaryAddress})
     * <li> F = Fabrication meter number ({@link FabricationAddress})
     * </ul>
     * If no address type could be found from the prefix or if an exception occurred during the
     * creation of the meter address, a basic {@link Identifier} is returned instead.
     *
     * @param uid the uid from which to create an identifiable
     * @return the fitting identifiable
     */
    public static Identifiable getIdentifierFromUid(final String uid) {

        // This check sits outside the try, so a null or empty uid reaches the caller as an
        // IllegalArgumentException instead of falling back to a plain Identifier.
        checkInput(uid);

        Identifiable ret = null;
        try {
            // Any IllegalArgumentException from the type lookup or from a fromUid parser is caught
            // below and yields a plain SENSOR Identifier carrying the unchanged uid.
            final EnumDmIdentificationAddressType addressType = EnumDmIdentificationAddressType.getByUid(uid);
            switch (addressType) {
                case DIN:
                    ret = DinMeterAddress.fromUid(uid);
                    break;
                case MBUS:
                    ret = MbusMeterAddress.fromUid(uid);
                    break;
                case SPDE:
                    ret = SpdeMeterAddress.fromUid(uid);
                    break;
                case IZAR_EUI64:
                    ret = handleIzarEui64(uid);
                    break;
                case RAW_SAPPEL:
                    ret = RawSappelMeterAddress.fromUid(uid);
                    break;
                case MBUS_MANUFACTURER_SPECIFIC:
                    ret = MbusManufacturerSpecificMeterAddress.fromUid(uid);
                    break;
                case MANUAL:
                    ret = ManualMeterAddress.fromUid(uid);
                    break;
                case PRIMARY:
                    ret = MBusPrimaryAddress.fromUid(uid);
                    break;
                case FABRICATION:
                    ret = FabricationAddress.fromUid(uid);
                    break;
                // Reached by any address type that has no case of its own here.
                default:
                    ret = new Identifier(EnumIdentifiableGroup.SENSOR, uid);
                    break;
            }

        } catch (final IllegalArgumentException e) {
            LOG.warn("Could not determine address type from uid {}: {}\nDefaulting to standard identifier", uid,
                    e.getMessage());
            ret = new Identifier(EnumIdentifiableGroup.SENSOR, uid);
        }
        return ret;

    }

    private static void checkInput(final String uid) {
        if (uid == null || uid.isEmpty()) {
            throw new IllegalArgumentException(
                    "Cannot create identifiable from empty uid.");
        }
    }

    /**
     * Handles specials for {@link IzarEui64}s: uids of fixed data concentrators become
     * {@link IzarDataConcentratorMbusRadioIdentification}s, all others plain {@link IzarEui64}s.
     */
    private static Identifiable handleIzarEui64(final String uid) {
        // A fixed data concentrator uid is wrapped whole, without parsing, as the MAC address
        // string.
        if (NetworkType.isDataConcentratorFixed(uid)) {
            final MACAddress address = new MACAddress(uid);
            return new IzarDataConcentratorMbusRadioIdentification(address);
        } else {
            // The EUI64 starts empty, and the uid is then set on the wrapper unchanged.
            final IzarEui64 ret = new IzarEui64(new EUI64());
            ret.setUid(uid);
            return ret;
        }
    }

}
