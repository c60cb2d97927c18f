/*
 * Two initial letters, M and U, as plain enum constants.
 */
package com.bridetra.metering.izar.module.internal.readout.address;

public enum IdentificationInitLetter {
    M,
    U;
}
