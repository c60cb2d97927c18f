/*
 * Keeps a byte that alternates between 0x00 and 0x01. The first inc() only initialises it to 0x00,
 * and each later inc() flips it, so successive calls give 0, 1, 0, 1.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public class Fcb {
    private byte myFcb = 0x00;
    private boolean initialized = false;

    public Fcb() {
        
    }

    /**
     * Copies only the value, not the initialized flag, so the copy's first inc() resets to 0x00
     * whatever value was copied.
     */
    public Fcb(Fcb fcb) {
        myFcb = fcb.myFcb;
    }

    public byte inc() {
        byte result = 0x00;
        if (!initialized) {
            result = init();
        } else {
            this.myFcb = (byte) (myFcb == 0x00 ? 0x01 : 0x00);
            result = myFcb;
        }
        return result;
    }

    public byte init() {
        myFcb = 0x00;
        initialized = true;
        return myFcb;
    }
}
