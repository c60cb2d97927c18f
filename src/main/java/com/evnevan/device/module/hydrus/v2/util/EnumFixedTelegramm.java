package com.evnevan.device.module.hydrus.v2.util;

/**
 * Template for the content of the fixed network radio telegram of a Hydrus 2: the minimum, mean or
 * maximum set of records, or custom.
 */
public enum EnumFixedTelegramm {

    MIN,
    MEAN,
    MAX,
    CUSTOM;
}
