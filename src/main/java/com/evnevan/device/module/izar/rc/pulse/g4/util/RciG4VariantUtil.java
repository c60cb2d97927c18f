/*
 * Derives an immutable variant description from a device's generation and firmware sub-version,
 * and hands it back as an IRciG4Variant, the type that LifetimeUtil takes.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.common.g4.IRciG4Variant;

public class RciG4VariantUtil {
    
    /**
     * Generation 126 sets light and generation 124 sets waterbox, so at most one of the two flags
     * is ever true.
     */
    public final IRciG4Variant createVariant(IDeviceRuntimeData<?, ?> runtimeData) {
        int generation = runtimeData.getDeviceGeneration();
        int firmwareSub = runtimeData.getDeviceFirmwareVersionSub();

        boolean light = (generation == 126);
        boolean waterbox = (generation == 124);
        // Both conditions are required. Generation 124 with sub-version 9 gives false, and any
        // other generation gives false whatever its sub-version.
        boolean inverseCompactProfileAvailable = waterbox && firmwareSub >= 10;

        return new RciG4Variant(light, waterbox, inverseCompactProfileAvailable);
    }

    /**
     * A plain value holder whose three flags are fixed at construction.
     */
    private static final class RciG4Variant implements IRciG4Variant {
        private final boolean light;
        private final boolean waterbox;
        private final boolean inverseCompactProfileAvailable;

        public RciG4Variant(boolean light, boolean waterbox, boolean inverseCompactProfileAvailable) {
            this.light = light;
            this.waterbox = waterbox;
            this.inverseCompactProfileAvailable = inverseCompactProfileAvailable;
        }

        @Override
        public boolean isInverseCompactProfileAvailable() {
            return inverseCompactProfileAvailable;
        }

        @Override
        public boolean isLight() {
            return light;
        }

        @Override
        public boolean isWaterbox() {
            return waterbox;
        }

    }

}
