/*
 * Describes a named RAM variable by offset, size, mask and byte order, linked to the bytes it
 * spans and to the parameters that read or write it.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.DataOrderType;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'RAM Value': a named value of the device RAM, made of RAM bytes.
 */
public interface IRAMValue extends EObject {

    String getName();

    void setName(String value);

    long getOffset();

    void setOffset(long value);

    long getSize();

    void setSize(long value);

    /**
     * The mask is stored as a String, while getCalculatedMask returns bytes and has no setter.
     */
    String getMask();

    void setMask(String value);

    DataOrderType getByteOrder();

    void setByteOrder(DataOrderType value);

    String getDocumentation();

    void setDocumentation(String value);

    /**
     * Documentation is unsettable in the EMF sense: being unset differs from being set to null,
     * and isSetDocumentation tells the two apart.
     */
    void unsetDocumentation();

    boolean isSetDocumentation();

    List<IParameterValue> getReadByParameter();

    List<IParameterValue> getWrittenByParameter();

    List<IRAMByteValue> getConsistsOf();

    byte[] getCalculatedMask();

    IEnumParameters getEnum();

    void setEnum(IEnumParameters value);
}
