/*
 * Models one byte of device RAM: its value, a byte of modified bits, and the RAM values it belongs
 * to.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'RAM Byte Value': one byte of the device RAM.
 */
public interface IRAMByteValue extends EObject {

    /**
     * The offset is a boxed Integer, so it can be null, unlike the primitive long offset of
     * IRAMValue.
     */
    Integer getOffset();

    void setOffset(Integer value);

    byte getValue();

    void setValue(byte value);

    byte getModifiedBits();

    void setModifiedBits(byte value);

    List<IRAMValue> getPartOf();
}
