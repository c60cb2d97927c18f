/*
 * EnumCommunicationTelegramContent adds the authentication layer bytes to a radio telegram's
 * length only for PROFILE_B.
 */
package com.evnevan.device.module.common.types;

/**
 * OMS security profile of the radio telegram.
 */
public enum EnumOmsSecurityProfile implements IEnumSelectionKey {

    PROFILE_A,
    PROFILE_B;
}
