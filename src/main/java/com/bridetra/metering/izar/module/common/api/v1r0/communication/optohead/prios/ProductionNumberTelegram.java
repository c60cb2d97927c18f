/*
 * Wraps an 8-byte PRIOS production number telegram and keeps its bytes in reversed order.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

/**
 * Representation of a Production Number Telegram received from the PRIOS.
 * 
 */
@Keep
public final class ProductionNumberTelegram extends AbstractPriosTelegram {
    
    /** The length of this telegram. */
    public static final int TELLENGTH = 8;
    
    private final byte[] productionNumber = new byte[TELLENGTH];
    
    public ProductionNumberTelegram(byte[] telegram) throws IOException {
        // The length is checked first, so indices 0 to 7 below cannot go out of bounds.
        super(telegram, TELLENGTH);
        
        // Reverses the byte order: i counts up while j counts down, so wire bytes b0..b7 become
        // b7..b0.
        for (int i = 0, j = 7; i < TELLENGTH; i++, j--) {
            productionNumber[i] = telegram[j];
        }
    }
    
    public byte[] getProductionNumber() {
        return productionNumber.clone();
    }
    
}
