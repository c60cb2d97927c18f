package com.bridetra.metering.izar.module.internal.utils.helper;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Class to convert between the <code>EnumTelegramType</code> from the API and the internal CSI number and codes.
 */
public final class CsiTelegramTypeUtils {

    /**
     * Singleton.
     */
    public static final CsiTelegramTypeUtils INSTANCE = new CsiTelegramTypeUtils();

    /**
     * Three views of one registration: code to type, type to code, and constant name to type.
     */
    private final Map<Integer, EnumTelegramType> lookupInt;
    private final Map<EnumTelegramType, Integer> lookupType;
    private final Map<String, EnumTelegramType> lookupCode;

    private CsiTelegramTypeUtils() {
        lookupInt = new HashMap<>();
        lookupType = new EnumMap<>(EnumTelegramType.class);
        lookupCode = new HashMap<>();
        // Each constant gets its code in declaration order. Constants not listed in the switch get
        // -1, and if several do, get(-1) returns the one registered last.
        for (final EnumTelegramType type : EnumTelegramType.values()) {
            final int code;
            switch (type) {
                case PRIOS_SHORT:
                    code = 0x10;
                    break;
                case PRIOS_STANDARD:
                    code = 0x11;
                    break;
                case PRIOS_LONG:
                    code = 0x12;
                    break;
                case PRIOS_SCR:
                    code = 0x13;
                    break;
                case REAL_DATA:
                    code = 0x20;
                    break;
                case REAL_DATA_ALARM:
                    code = 0x21;
                    break;
                case OPEN_METERING_SHORT:
                    code = 0x30;
                    break;
                case OPEN_METERING_LONG:
                    code = 0x31;
                    break;
                case OPEN_METERING_ERROR:
                    code = 0x32;
                    break;
                case OPEN_METERING_ALARM:
                    code = 0x33;
                    break;
                case MBUS_NO_TPL:
                    code = 0x36;
                    break;
                case MBUS_COMPACT_FRAME:
                    code = 0x37;
                    break;
                case MBUS_RADIO_UNKNOWN_TPL:
                    code = 0x3D;
                    break;
                case MAN_SPECIAL:
                    code = 0x3E;
                    break;
                case SECURITY_INFORMATION_TRANSFER:
                    code = 0x3F;
                    break;
                case HYGROUP_IRDA:
                    code = 0x40;
                    break;
                case HYGROUP_IRDA_SETUP:
                    code = 0x41;
                    break;
                case PRIOS_IRDA:
                    code = 0x50;
                    break;
                case PRIOS_IRDA_DATA:
                    code = 0x51;
                    break;
                case PRIOS_IRDA_ACK:
                    code = 0x52;
                    break;
                case PRIOS_IRDA_ERROR0:
                    code = 0x53;
                    break;
                case PRIOS_IRDA_ERROR1:
                    code = 0x54;
                    break;
                case PRIOS_IRDA_ERROR2:
                    code = 0x55;
                    break;
                case PRIOS_IRDA_SETUP:
                    code = 0x56;
                    break;
                case MBUS:
                    code = 0x60;
                    break;
                case MBUS_ACK:
                    code = 0x61;
                    break;
                case MBUS_SHORT_FRAME:
                    code = 0x62;
                    break;
                case MBUS_LONG_FRAME:
                    code = 0x63;
                    break;
                case MBUS_LONG_LONG_FRAME:
                    code = 0x64;
                    break;
                case BTREC:
                    code = 0x70;
                    break;
                case MANUAL:
                    code = 0x80;
                    break;
                case LORA:
                    code = 0x90;
                    break;
                case OPEN_METERING_OTHER:
                    // Codes do not rise in switch order, so 0xFF and 0xFE follow 0x90 without gaps
                    // mattering to the lookup.
                    code = 0xFF;
                    break;
                case OPEN_METERING_TO_METER:
                    code = 0xFE;
                    break;
                case UNKNOWN:
                    // get(0) therefore returns UNKNOWN.
                    code = 0x00;
                    break;
                default:
                    code = -1;
                    break;
            }
            register(type, code);
        }
    }

    private void register(final EnumTelegramType type, final int code) {
        lookupInt.put(code, type);
        lookupType.put(type, code);
        // Keys are the exact, case-sensitive constant names, so getFromCode("MBUS") finds MBUS but
        // "mbus" returns null.
        lookupCode.put(type.name(), type);
    }

    /**
     * Gets the matching {@link EnumTelegramType} for the CSI code.
     *
     * @param code
     *            the CSI internal telegram code
     * @return the matching {@link EnumTelegramType}
     */
    public EnumTelegramType get(final int code) {
        // Returns null for a code that no type registered.
        return lookupInt.get(code);
    }

    /**
     * Gets the {@link EnumTelegramType} from the code.
     *
     * @param code
     *            the code of an {@link EnumTelegramType}
     * @return the {@link EnumTelegramType}
     */
    public EnumTelegramType getFromCode(final String code) {
        return lookupCode.get(code);
    }

    /**
     * Gets the CSI internal code for the given telegram type.
     *
     * @param type
     *            the telegram type to convert
     * @return the CSI internal code
     */
    public int getCsiInternalNumber(final EnumTelegramType type) {
        // Every constant is registered, so only a null type misses. The null result then fails
        // unboxing to int with a NullPointerException.
        return lookupType.get(type);
    }

    /**
     * Check if the type is a PRIOS telegram.
     *
     * @param type
     *            the telegram type
     * @return <code>true</code> if it is a PRIOS telegram
     */
    public boolean isPrios(final EnumTelegramType type) {
        // PRIOS_SCR and the PRIOS_IRDA types are not included; isPriosScr checks PRIOS_SCR on its
        // own.
        return type == EnumTelegramType.PRIOS_SHORT //
            || type == EnumTelegramType.PRIOS_STANDARD //
            || type == EnumTelegramType.PRIOS_LONG;
    }

    /**
     * Check if the type is an open metering error or a real data alarm telegram.
     *
     * @param type
     *            the telegram type
     * @return <code>true</code> if it is an open metering error or a real data alarm telegram
     */
    public boolean isOmsOrRealData(final EnumTelegramType type) {
        // Only the error and alarm variants match; other open metering and real data types return
        // false.
        return type == EnumTelegramType.OPEN_METERING_ERROR //
            || type == EnumTelegramType.REAL_DATA_ALARM;
    }

    /**
     * Check if the type is a PRIOS SCR telegram.
     *
     * @param type
     *            the telegram type
     * @return <code>true</code> if it is a PRIOS SCR telegram
     */
    public boolean isPriosScr(final EnumTelegramType type) {
        return type == EnumTelegramType.PRIOS_SCR;
    }
}
