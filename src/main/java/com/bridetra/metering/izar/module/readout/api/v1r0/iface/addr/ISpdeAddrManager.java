/*
 * Contract to register address entries by content, type and length, and to reset them.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.iface.addr;

public interface ISpdeAddrManager {

    void register(String content, byte type, byte length);

    void reset();
}
