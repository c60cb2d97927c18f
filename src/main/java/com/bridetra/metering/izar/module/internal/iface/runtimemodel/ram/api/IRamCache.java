/*
 * Gathers the RAM values of a device model with lookups by name, enum and byte offset, plus the
 * loaded data names and the read and write roles for each name.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Ram Cache': the RAM values of a device model and their lookup maps.
 */
public interface IRamCache extends EObject {

    List<IRAMValue> getRAMValues();

    Map<String, IRAMValue> getNameCache();

    Map<IEnumParameters, IRAMValue> getEnumCache();

    /**
     * Keyed by Integer, matching IRAMByteValue.getOffset, whereas IRAMValue offsets are long.
     */
    Map<Integer, IRAMByteValue> getOffsetRAMByteValueCache();

    List<String> getLoadedDeviceDataNames();

    Map<String, List<EnumUserRole>> getNameToRolesRead();

    Map<String, List<EnumUserRole>> getNameToRolesWrite();
}
