/*
 * Estimates the remaining battery days after radio settings change and writes the estimate back to
 * RAM. On the first read it records a baseline in fields: days left, comms period, HF send period,
 * and the OM and due-date flags from control byte 2. Each later read rescales those baseline days
 * by the ratio of the old to the new consumption factor, so repeated reads do not compound. The
 * result is capped to 16 bits, stored as life days left when it changed, and returned rounded by
 * LifetimeCalculator with unit year.
 */
package com.evnevan.device.module.izar.re.scr.om.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.utils.NumHelper;
import com.evnevan.device.module.izar.re.scr.om.Annotations;
import com.evnevan.device.module.izar.re.scr.om.EnumParameters;
import com.evnevan.device.module.izar.re.scr.om.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

public final class ContextLifetime {

    /**
     * Null and Long.MIN_VALUE mark values not yet captured, and each is set only on the first
     * getRawValue call.
     */
    private Boolean oldOmEnabled;
    private Boolean oldDueDateEnabled;
    private long oldLifeDaysLeft = Long.MIN_VALUE;
    private long oldComPeriod = Long.MIN_VALUE;
    private long oldPriosHfSendPeriod = Long.MIN_VALUE;

    @Annotations.DeviceInject
    private IRamData ramData;

    private long calculateLifetime(final long oldLifeDaysLeft, final long oldComPeriod,
            final long oldPriosHfSendPeriod, final long newComPeriod, final long newPriosHfSendPeriod,
            final boolean oldOmEnabled, final boolean newOmEnabled, final boolean oldDueDateEnabled,
            final boolean newDueDateEnabled) {
        // calculates battery life time days among the radioperiod, comperiod

        final long newComPeriodF = NumHelper.truncateInInterval(newComPeriod, 1, 1440, Long.MAX_VALUE);
        final long oldComPeriodF = NumHelper.truncateInInterval(oldComPeriod, 1, 1440, Long.MAX_VALUE);

        // A zero period is replaced by Long.MAX_VALUE, so the 8.0 / period radio term becomes
        // practically zero instead of dividing by zero.
        final long newHfSendPeriodF = newPriosHfSendPeriod == 0 ? Long.MAX_VALUE : newPriosHfSendPeriod;
        final long oldHfSendPeriodF = oldPriosHfSendPeriod == 0 ? Long.MAX_VALUE : oldPriosHfSendPeriod;

        final double oldRadioFactor = getRadioFactor(oldOmEnabled, oldDueDateEnabled);
        final double newRadioFactor = getRadioFactor(newOmEnabled, newDueDateEnabled);

        // Example: period 8, radio factor 1 and comms period 1440 give (10.6 + 10 + 0.7 + 0.13) *
        // 24 = 514.32. With period 16 the factor is 394.32, so 1000 old days become 1000 * 514.32
        // / 394.32, truncated to 1304.
        final double oldFactor = (10.6 + 10.0 * (8.0 / oldHfSendPeriodF) * oldRadioFactor + 0.7 + 0.13
                * (1440.0 / oldComPeriodF)) * 24.0;
        final double newFactor = (10.6 + 10.0 * (8.0 / newHfSendPeriodF) * newRadioFactor + 0.7 + 0.13
                * (1440.0 / newComPeriodF)) * 24.0;

        final long oldLifeDaysLeftFactor = (long) (oldLifeDaysLeft * (oldFactor / newFactor));
        return oldLifeDaysLeftFactor;
    }

    private Boolean getDueDateEnabled(final byte control2) {
        final byte dueDateEnableMask = (byte) 0x30;
        // The due date counts as enabled only when both bits of 0x30 are clear.
        final boolean isDueDateEnabled = (control2 & dueDateEnableMask) == 0;
        return isDueDateEnabled;
    }

    private Boolean getOMEnabled(final byte control2) {
        final byte omEnableMask = (byte) 0x1;
        final boolean isOMEnabled = (control2 & omEnableMask) == 1;
        return isOMEnabled;
    }

    private long getOMSendperiod(final HexString hexString) {
        final HexString omsendperiod = hexString;
        // first byte MSB, second byte LSB -> send period in seconds
        final long omshfsendperiod = ((omsendperiod.getByteArray()[0] & 0xFF) << 8) |
                (omsendperiod.getByteArray()[1] & 0xFF);

        // The two bytes form a big-endian 16-bit value. With bit 15 set, the lower 15 bits are
        // minutes, so 0x8002 gives 120 seconds; otherwise the value is already in seconds.
        long omshfsendperiodInSeconds;
        // omshfsendperiodInSeconds = 0 means om ist deactivated
        // if the first bit inactive, it is seconds, otherwise minutes
        if ((omshfsendperiod & 0x8000L) == 0x8000L) {
            // minute period, so times 60
            omshfsendperiodInSeconds = (omshfsendperiod & (short) 0x7FFF) * 60L;
        }
        else {
            // seconds period
            omshfsendperiodInSeconds = omshfsendperiod;
        }

        return omshfsendperiodInSeconds;
    }

    private long getPriosSendperiod(final HexString hexString) {
        final HexString priossendperiod = hexString;
        // Only the first byte is used, and matchHfSendPeriod then looks only at its low three
        // bits.
        final long prioshfsendperiod = priossendperiod.getByteArray()[0] & 0xFF;
        final int intperiod = matchHfSendPeriod((byte) prioshfsendperiod);
        return intperiod;
    }

    /**
     * The due-date flag raises the factor only together with OM, so the due date without OM counts
     * as 1.
     */
    private float getRadioFactor(final boolean omenabled, final boolean duedateenabled) {
        float radiofactor;
        if (omenabled && duedateenabled) {
            radiofactor = 2;
        }
        else if (omenabled) {
            radiofactor = 1.5f;
        }
        else {
            radiofactor = 1;
        }
        return radiofactor;
    }

    @Annotations.RawGetter(EnumParameters.LIFETIME)
    private Double getRawValue() {
        // validates the radioperiod (values) with the new inserted period
        // calculates the new lifetime and set it as new value

        final byte control2 = ramData.getControl2().getByteArray()[0];
        final long prioshfsendperiod = getPriosSendperiod(ramData.getHfSendPeriod());
        final long omshfsendperiod = getOMSendperiod(ramData.getOmsHfSendPeriod());

        // is OM modulation enabled?
        if (oldOmEnabled == null) {
            oldOmEnabled = getOMEnabled(control2);
        }
        final Boolean newOmEnabled = getOMEnabled(control2);

        // lifetime
        if (oldLifeDaysLeft == Long.MIN_VALUE) {
            oldLifeDaysLeft = ramData.getLifeDaysLeft().getTypeB(false);
        }

        // comms period (min)
        if (oldComPeriod == Long.MIN_VALUE) {
            oldComPeriod = ramData.getComPeriod().getTypeB(false);
            // A stored comms period outside 0 to 1440 is replaced by 0 before it enters the
            // baseline.
            if ((oldComPeriod < 0) || (oldComPeriod > 1440)) {
                oldComPeriod = 0;
            }
        }

        // old hf send period -> calculation with this!
        if (oldPriosHfSendPeriod == Long.MIN_VALUE) {
            // A nonzero OMS period takes precedence over the PRIOS one, the same choice made for
            // the new period below.
            oldPriosHfSendPeriod =
                    omshfsendperiod != 0 ? omshfsendperiod
                            : prioshfsendperiod;
        }

        // due date enabled?
        if (oldDueDateEnabled == null) {
            oldDueDateEnabled = getDueDateEnabled(control2);
        }

        // neuen wert holen
        // hf send period -> OMS or PRIOS
        final long newHfSendPeriod =
                omshfsendperiod != 0 ? omshfsendperiod
                        : prioshfsendperiod;

        // due date enabled?
        final Boolean newDueDateEnabled = getDueDateEnabled(control2);

        // comms period (min)
        final long newComPeriod =
                NumHelper.truncateInInterval(ramData.getComPeriod().getTypeB(false), 1, 1440, 0);

        long lifetime = calculateLifetime(oldLifeDaysLeft, oldComPeriod, oldPriosHfSendPeriod, newComPeriod,
                newHfSendPeriod, oldOmEnabled.booleanValue(), newOmEnabled, oldDueDateEnabled.booleanValue(),
                newDueDateEnabled);
        // correction, because only 16bit are allowed
        if (lifetime >= Short.MAX_VALUE) {
            // Life days left is a two-byte RAM field, so the estimate is capped at 32767.
            lifetime = Short.MAX_VALUE;
        }

        // RAM is written only when the value differs, so with unchanged settings the ratio is 1
        // and nothing is written.
        if (lifetime != ramData.getLifeDaysLeft().getTypeB(false)) {
            final HexString hLifetime = new HexString(new byte[2]);
            hLifetime.setTypeB(Long.valueOf(lifetime), false);
            ramData.setLifeDaysLeft(hLifetime);
        }

        return LifetimeCalculator.roundDaysToSemester(lifetime);
    }

    private int matchHfSendPeriod(final byte sendperiod) {
        final byte prios = (byte) (sendperiod & (byte) 0x07);
        int intperiod = 0;
        switch (prios) {
            // Low bits 0 and 1 both give 8, and each higher code doubles it up to 256 at 6. Code 7
            // matches no case and gives 0, which calculateLifetime treats as no radio load.
            case 0x00:
            case 0x01:
                intperiod = 8;
                break;
            case 0x02:
                intperiod = 16;
                break;
            case 0x03:
                intperiod = 32;
                break;
            case 0x04:
                intperiod = 64;
                break;
            case 0x05:
                intperiod = 128;
                break;
            case 0x06:
                intperiod = 256;
                break;
        }
        return intperiod;
    }

    @Annotations.ParameterGetter(EnumParameters.LIFETIME)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        value.setValue(getRawValue());

        // set unit
        value.setUnit(Units.YEAR);

        return value;
    }
}
