/*
 * Base for fixed-length PRIOS telegrams: the constructor rejects any array whose length differs
 * from the subclass's expected length, then keeps a private copy that the getter hands out again
 * only as a fresh copy.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IScanTelegram;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

/**
 * Abstract tasks to generate a PRIOS Telegram.
 */
@Keep
public abstract class AbstractPriosTelegram implements IScanTelegram {
    
    private final byte[] telegramBytes;
    
    public AbstractPriosTelegram(byte[] telegram, final int expectedLength) throws IOException {
        if (telegram.length != expectedLength) {
            // The exception carries no message, so callers learn only that the length did not
            // match.
            throw new IOException();
        }
        
        telegramBytes = telegram.clone();
    }
    
    public byte[] getTelegramBytes() {
        return telegramBytes == null ? null : telegramBytes.clone();
    }
    
}
