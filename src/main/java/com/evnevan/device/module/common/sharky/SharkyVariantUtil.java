/*
 * Derives a read-only variant descriptor for a meter from its runtime data. The firmware
 * sub-version sets exactly one of four generation flags, and a device-key prefix sets a separate
 * flag. The returned SharkyVariant answers "this generation or newer" queries by OR-ing the flags.
 * Instances of the util hold no state, so one can serve any number of devices.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

import lombok.Data;
import thirdparty.org.apache.commons.lang3.StringUtils;

public final class SharkyVariantUtil {
    private static final int VERSION_775_R4 = 2;
    private static final int VERSION_FL2 = 3;
    private static final int VERSION_FL3 = 4;

    public ISharkyVariant createVariant(final IDeviceRuntimeData<?, ?> runtimeData) {
        final boolean r3;
        final boolean r4;
        final boolean facelift2;
        final boolean facelift3;
        final boolean sharky774;
        // Sub-version 4 marks facelift3, 3 marks facelift2 and 2 marks r4. Every other value,
        // including 0, 1 and anything above 4, falls through to r3.
        if (runtimeData.getDeviceFirmwareVersionSub().intValue() == VERSION_FL3) {
            r3 = false;
            r4 = false;
            facelift2 = false;
            facelift3 = true;
        } else if (runtimeData.getDeviceFirmwareVersionSub().intValue() == VERSION_FL2) {
            r3 = false;
            r4 = false;
            facelift2 = true;
            facelift3 = false;
        } else if (runtimeData.getDeviceFirmwareVersionSub().intValue() == VERSION_775_R4) {
            r3 = false;
            r4 = true;
            facelift2 = false;
            facelift3 = false;
        } else {
            r3 = true;
            r4 = false;
            facelift2 = false;
            facelift3 = false;
        }

        // The sharky774 flag is independent of the generation flags, so a device can have both.
        if (StringUtils.startsWith(runtimeData.getStaticData().getDeviceKey(), "sharkytyp774")) {
            sharky774 = true;
        } else {
            sharky774 = false;
        }

        return new SharkyVariant(r3, r4, facelift2, facelift3, sharky774);
    }

    @Data
    private static final class SharkyVariant implements ISharkyVariant {
        private final boolean r3;
        private final boolean r4;
        private final boolean facelift2;
        private final boolean facelift3;
        private final boolean sharky774;

        /*
         * (non-Javadoc)
         * @see com.evnevan.device.module.common.sharky.ISharkyVariant#isR4OrMore()
         */
        @Override
        public boolean isR4OrMore() {
            // Generations rank r3 < r4 < facelift2 < facelift3, so an r3 device answers false to
            // all three queries. A newer generation flag would have to be added to each of these
            // methods.
            return r4 || facelift2 || facelift3;
        }

        /*
         * (non-Javadoc)
         * @see com.evnevan.device.module.common.sharky.ISharkyVariant#isFacelift2OrMore()
         */
        @Override
        public boolean isFacelift2OrMore() {
            // True for facelift2 and facelift3, false for r3 and r4.
            return facelift2 || facelift3;
        }

        /*
         * (non-Javadoc)
         * @see com.evnevan.device.module.common.sharky.ISharkyVariant#isFacelift3OrMore()
         */
        @Override
        public boolean isFacelift3OrMore() {
            return facelift3;
        }
    }
}
