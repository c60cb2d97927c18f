package com.evnevan.device.module.izar.radio.extend.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.radio.extend.IRamData;

/**
 * Calculator for the daily consumption in dependency on the sending behavior.
 * 
 */
public final class DailyConsumptionCalculator {
    /**
     * The singleton instance.
     */
    public static final DailyConsumptionCalculator INSTANCE = new DailyConsumptionCalculator();

    /**
     * Hidden default constructor.
     */
    private DailyConsumptionCalculator() {
    }

    /**
     * Checks whether the device runs the old firmware 1.4.6.
     * 
     * @param runtimeDataIn
     *            device runtime data
     * @return true for firmware 1.4.6
     */
    public boolean isOldFw(final IDeviceRuntimeData<?, ?> runtimeDataIn) {
        // Only the exact version 1.4.6 matches. Integer.equals is used so that a null version part
        // gives false rather than a NullPointerException.
        final IDeviceRuntimeData<?, ?> deviceRuntimeData = runtimeDataIn;
        final Integer firmwareversionMain = deviceRuntimeData.getDeviceFirmwareVersionMain();
        final Integer firmwareversionSub = deviceRuntimeData.getDeviceFirmwareVersionSub();
        final Integer firmwareversionPatch = deviceRuntimeData.getDeviceFirmwareVersionPatch();
        return Integer.valueOf(1).equals(firmwareversionMain)
                && Integer.valueOf(4).equals(firmwareversionSub)
                && Integer.valueOf(6).equals(firmwareversionPatch);
    }

    /**
     * Calculate new load capacity for battery.
     * 
     * @param ramDataIn
     *            the ram model
     * @param runtimeDataIn
     *            device runtime data
     */
    public void calculateAndSetDayCap(final IRamData ramDataIn,
            final IDeviceRuntimeData<?, ?> runtimeDataIn) {
        final IRamData ramData = ramDataIn;
        final IDeviceRuntimeData<?, ?> deviceRuntimeData = runtimeDataIn;

        double dayCap = 0;
        /* Transmission period RC_Period*Ramidx_RCRepeatPeriod */
        double receivePeriod = ramData.getRFReceivePeriod().getTypeC(false).intValue();
        /* Send time RC_Period*Ramidx_RCRepeatCnt */
        double receiveDuration = ramData.getRFReceiveDuration().getTypeC(false).intValue();
        // Send time * 1200mAs
        dayCap = (600.0 * 1200.0 * receiveDuration) / (receivePeriod * 60.0);

        // Bit 4 enables the R3 extend term and bit 8 the R4 extend term. Both terms are added
        // independently.
        final int serviceExtend = ramData.getRFSendingServiceExtend().getTypeC(false).intValue();

        /* [1]Transmission period Extend because of Ramidx_R3ExtendPeriod */
        if ((serviceExtend & 4) != 0) {
            double periodExtendR3 = ramData.getRFR3PeriodExtend().getTypeC(false).intValue();
            // 12 repeats * 51 s = 612 s extra transmission time
            dayCap += (24.0 * (51.0 * 12.0)) / (periodExtendR3 * 60.0);
        }

        /* [2]Transmission period Extend because of Ramidx_R4ExtendPeriod */
        if ((serviceExtend & 8) != 0) {
            double periodExtendR4 = ramData.getRFR4PeriodExtend().getTypeC(false).intValue();
            double burstExtendR4 = ramData.getRFR4BurstExtend().getTypeC(false).intValue();
                // is ≥ 128 because bit 8 is set to 1 coded
            if (burstExtendR4 >= 128) {
                // The burst case adds exactly twice the non-burst amount.
                dayCap += 73440.0 / (periodExtendR4 * 60.0);
            } else {
                dayCap += 36720.0 / (periodExtendR4 * 60.0);
            }
        }
        
        /* [3]Transmission while DB changed because of Ramidx_R3Repeat */
        final int serviceRepeat = ramData.getRFSendingServiceRepeat().getTypeC(false).intValue();
        // Control bit 2 divides every repeat term below by an extra factor of 600.
        final int control = ramData.getRFControl().getTypeC(false).intValue();
        if ((serviceRepeat & 1) != 0) {
            double periodRepeatR3 = ramData.getRFR3PeriodRepeat().getTypeC(false).intValue();
            // The fixed values used at or below 35 are the formula's values at 35: 28560 / 35 =
            // 816, and 28560 / (35 * 600) = 1.36. At the threshold the result does not jump.
            if (periodRepeatR3 > 35) {
                if((control & 2) != 0) {
                    dayCap += (51.0*280.0*2.0) / (periodRepeatR3*600);
                } else { 
                    dayCap += (51.0*280.0*2.0) / (periodRepeatR3);
                }    
            } else {
                if((control & 2) != 0) {
                    dayCap += 1.36;
                } else {
                    dayCap += 816;
                }    
            }   
        }
        /* [4]Transmission while DB changed because of Ramidx_R4Repeat */
        if ((serviceRepeat & 8) != 0) {
            double periodRepeatR4 = ramData.getRFR4PeriodRepeat().getTypeC(false).intValue();
            double burstRepeatR4 = ramData.getRFR4BurstRepeat().getTypeC(false).intValue();
            // is ≥ 128 because bit 8 is set to 1 coded
            if (burstRepeatR4 >= 128) {
                if((control & 2) != 0) {
                    dayCap += (51.0 * 280.0 * 12.0) / (periodRepeatR4 * 60.0*600.0);
                } else {
                    dayCap += (51.0 * 280.0 * 12.0) / (periodRepeatR4 * 60.0);
                }
            } else {
                if((control & 2) != 0) {
                    dayCap += (51.0 * 280.0 * 6.0) / (periodRepeatR4 * 60.0*600.0);
                } else {
                    dayCap += (51.0 * 280.0 * 6.0) / (periodRepeatR4 * 60.0);
                }
            }  
        }

        final Integer firmwareversionMain = deviceRuntimeData.getDeviceFirmwareVersionMain();
        final Integer firmwareversionSub = deviceRuntimeData.getDeviceFirmwareVersionSub();
        final Integer firmwareversionPatch = deviceRuntimeData.getDeviceFirmwareVersionPatch();
        final Long dailyCapOld = ramData.getLifeTimeDailyConsumption().getTypeB(false);
        // This is the same exact 1.4.6 test as isOldFw.
        if (Integer.valueOf(1).equals(firmwareversionMain)
                && Integer.valueOf(4).equals(firmwareversionSub)
                && Integer.valueOf(6).equals(firmwareversionPatch)) {
            // avoid overflow for old devices
            if (dayCap > 65535) {
                dayCap = 65535;
            }
            // write value only if a change occurred
            if ((long) dayCap != dailyCapOld.longValue()) {
                final HexString dailyCapHex = new HexString(new byte[2]); // 2 bytes
                dailyCapHex.setTypeC((long) dayCap, false);
                ramData.setLifeTimeDailyConsumption(dailyCapHex);
            }
        } else {
            // write value only if a change occurred
            if ((long) dayCap != dailyCapOld.longValue()) {
                // No clamp applies here, and the 4-byte field takes the truncated long as is.
                final HexString dailyCapHex = new HexString(new byte[4]); // 4 bytes
                dailyCapHex.setTypeC((long) dayCap, false);
                ramData.setLifeTimeDailyConsumption(dailyCapHex);
            }
        }
    }

}
