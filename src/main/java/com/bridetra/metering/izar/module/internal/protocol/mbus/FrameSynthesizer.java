/*
 * Builds a frame from a fixed 33-byte header followed by appData. Most header bytes are constants.
 * The message counter, the device's secondary address fields and the access counter are filled in
 * from the arguments.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public class FrameSynthesizer {
    
    /**
     * deviceId supplies the serial number, manufacturer code, version and type, and the result is
     * 33 + appData.length bytes long.
     */
    public static byte[] synthesizeSndUDx ( final byte[] appData, 
                                            final int messageCounter,
                                            final MbusSecondaryAddress deviceId,
                                            final byte accessCounter,
                                            final byte[] key ) {
        byte[] localAppData = appData;
        
        // The serial arrives least significant byte first, so header byte 18 holds its lowest byte
        // and byte 21 its highest.
        final byte[] secondaryAddress = deviceId.getSerialNumberLsbFirst();
        // The trailing numbers give each byte's header index. messageCounter is written least
        // significant byte first into bytes 5 to 8; for example, 0x01020304 gives 04 03 02 01,
        // since each byte cast keeps only the low eight bits of its shift.
        final byte[] initSndUD = new byte[] {
                /* Long Frame Start           */ (byte) 0x90,        // 0      
                /* L-Field                    */ 0x0f,               // 1      
                /* C-Field                    */ 0x00,               // 2      
                /* (VIF) Field                */ 0x2c,               // 3      
                /* [Long Fame not counted]    */ 0x25,               // 4      

                /* Meter Frame Counter LSB    */ (byte)(messageCounter >> 0),               // 5      
                /* Meter Frame Counter 2      */ (byte)(messageCounter >> 8),               // 6      
                /* Meter Frame Counter 3      */ (byte)(messageCounter >> 16),              // 7      
                /* Meter Frame Counter MSB    */ (byte)(messageCounter >> 24),              // 8      
                /* CI Field                   */ (byte) 0xE4,        // 9      
                /* ACC-Field                  */ (byte) 0x1D,        // 10     
                /* SEC-Status                 */ (byte) 0xA1,        // 11     
                /* CFG                        */ (byte) 0x23,        // 12     
                /* CFG                        */ (byte) 0xA7,        // 13     
                /* MAC                        */ (byte) 0xD0,        // 14     
                /* MAC                        */ (byte) 0xD2,        // 15     
                /* MAC                        */ (byte) 0x3A,        // 16     
                /* MAC                        */ (byte) 0x6D,        // 17     
                
                /* serial number LSB          */ (byte)(secondaryAddress[0] & 0xff),                // 18     
                /* serial number              */ (byte)(secondaryAddress[1] & 0xff),                // 19     
                /* serial number              */ (byte)(secondaryAddress[2] & 0xff),                // 20     
                /* serial number MSB          */ (byte)(secondaryAddress[3] & 0xff),                // 21     
                /*      M-Field               */ (byte)(deviceId.getManufacturer().getManufacturerCode()[0] & 0xff), // 22     
                /*      M-Field               */ (byte)(deviceId.getManufacturer().getManufacturerCode()[1] & 0xff), // 23     
                /*      Version               */ deviceId.getVersion(),                 // 24     
                /*      Medium                */ deviceId.getType(),                    // 25     
                /*      Access Counter        */ accessCounter,                                  // 26     
                                                 (byte)0x00,            // 27     
                                                 (byte)0x10,            // 28     


                /*      CRC0                  */ (byte)0x07, // 29     
                /*      CRC1                  */ (byte)0x10, // 30     
                /* Long Frame ending          */ (byte)0xa7, // 31     
                                                 (byte)0x6A // 32     
        };

        // addAll returns a new array holding the header and then appData, and leaves both inputs
        // unchanged.
        localAppData = ArrayUtils.addAll(initSndUD, localAppData);
        
        return localAppData;
    }

}
