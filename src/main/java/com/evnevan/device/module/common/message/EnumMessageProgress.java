/*
 * Declaration order fixes the ordinals. The constants carry no data, so they are told apart only
 * by identity and name.
 */
package com.evnevan.device.module.common.message;

/**
 * Progress messages of the log read operations.
 */
public enum EnumMessageProgress {

    READ_LOG,
    READ_LOG_X,
    READ_LOG_PERIODICAL,
    READ_ERROR_LOG,
    READ_ERROR_STATISTIC_LOG,
    READ_LEGAL_LOG;
}
