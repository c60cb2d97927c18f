package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

/**
 * Byte values used to build and parse requests; COMMAND_HEADER and MANUFCMD share the value 0x0F.
 */
public final class HeaderConstants {


    /**
     * Held in a byte, so this index must stay at or below 127.
     */
    public static final byte DATA_BLOCK_BEGIN_INDEX = 18;
    /**
     * Every request built by the telegram creators starts with this single byte.
     */
    public static final HexString COMMAND_HEADER  =  new HexString(new byte[] {0x0F});
    
    /**
     * Data logging read header command
     */
    public static final int LOG_HEADER = 0xA1;

    /**
     * Data logging read single data command
     */
    public static final int LOG_SINGLEDATABLOCK = 0xA0;

    /**
     * Connection/Reset read header command
     */
    public static final int APP_RESET = 0x50;

    /**
     * Manufactory command
     */
    public static final byte MANUFCMD = 0x0F;


}
