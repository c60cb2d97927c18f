package com.evnevan.device.module.common.g4;

public interface IRciG4Variant {

    boolean isLight();

    /**
     * Gets if this is the waterbox variant.
     */
    boolean isWaterbox();

    boolean isInverseCompactProfileAvailable();

}
