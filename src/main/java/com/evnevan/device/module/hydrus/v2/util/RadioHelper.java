/*
 * Reports which communication hardware a meter has and whether it is switched on. Each method
 * parses the meter-type RAM variable afresh through HydrusVariantUtil. An LBUS meter counts as on
 * when its virtual LBUS state is positive. A radio meter (434 or 868 variant) counts as on when
 * bit 0 of its RF control byte is set. A meter lacking the hardware always reports off.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.ArrayList;
import java.util.List;

public class RadioHelper {

    private final HydrusVariantUtil variantUtil;

    public RadioHelper(HydrusVariantUtil variantUtil) {
        this.variantUtil = variantUtil;
    }

    public boolean isLbusMeter(IRamData ramData) {
        final List<EnumHardwareVariant> meterType = new ArrayList<>(
                variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL));
        // A meter type may list several variants, so one meter can be LBUS and radio at once.
        return meterType.contains(EnumHardwareVariant.LBUS);
    }

    public boolean isRadioMeter(IRamData ramData) {
        final List<EnumHardwareVariant> meterType = new ArrayList<>(
                variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL));
        return meterType.contains(EnumHardwareVariant.RADIO_434) || meterType.contains(EnumHardwareVariant.RADIO_868);
    }

    public boolean isLBusOn(IRamData ramData) {
        final boolean result;
        final List<EnumHardwareVariant> meterType = new ArrayList<>(
                variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL));
        if (meterType.contains(EnumHardwareVariant.LBUS)) {
            final HexString hs = ramData.getVirtualLbusState();
            // Any positive state counts as on, not just 1.
            final int lbusOn = hs.getTypeC().intValue();
            result = lbusOn > 0;
        } else {
            result = false;
        }
        return result;
    }

    public boolean isRadioOn(IRamData ramData) {
        final boolean result;
        final List<EnumHardwareVariant> meterType = new ArrayList<>(
                variantUtil.parseMeterType(ramData, EnumRamVariables.HARDWARECONFIGMETERTYPE_NL));
        if (meterType.contains(EnumHardwareVariant.RADIO_434) || meterType.contains(EnumHardwareVariant.RADIO_868)) {
            // Only the first byte of the RF control value is read; masking with 0xFF removes sign
            // extension from the Java byte.
            final int rfControl = ramData.getRadioConfigU8RfControlNl().getByteArray()[0] & 0xFF;
            // Only bit 0 is tested. For example, 0x03 gives true and 0x02 gives false.
            result = (rfControl & (1 << 0)) > 0;
        } else {
            result = false;
        }
        return result;
    }
}
