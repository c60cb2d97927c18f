/*
 * A single optical head kind, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead;

public enum EnumOpticalHead {
    BLUETOOTH;
}
