package com.evnevan.device.module.hydrus.v2.util;

/**
 * Template for the content of the mobile radio telegram of a Hydrus 2: the minimum, mean or
 * maximum set of records, or custom.
 */
public enum EnumMobileTelegramm {

    MIN,
    MEAN,
    MAX,
    CUSTOM;
}
