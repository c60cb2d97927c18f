/*
 * Names the read and write command versions, plain and version 4, as four constants whose ordinals
 * follow the declaration order. The static valueOf(byte) overloads the implicit valueOf(String),
 * so name lookups with a String keep working.
 */
package com.evnevan.device.module.common.g4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

/**
 * Command versions (read, write, and the version 4 forms) of the application layer of the RC pulse
 * G4 and MCI modules. Their bytes are not in this code base: getHexValue throws an
 * UnsupportedOperationException that names the version, and no received byte is recognised.
 */
public enum EnumCommandVersionConstant {

    COMMAND_VERSION_READ,
    COMMAND_VERSION_READ_4,
    COMMAND_VERSION_WRITE,
    COMMAND_VERSION_WRITE_4;

    public int getIvalue() {
        throw new UnsupportedOperationException("The byte of the command version " + name() + " is not in this code base");
    }

    public HexString getHexValue() {
        throw new UnsupportedOperationException("The byte of the command version " + name() + " is not in this code base");
    }

    /** @return the version of this byte: null, as no version byte is in this code base */
    public static EnumCommandVersionConstant valueOf(final byte value) {
        return null;
    }
}
