/*
 * Pairs a device type byte with its key, resolving one from the other through
 * IzarSystemDefinitionProvider. At class load it also builds a sorted list and a byte-indexed map
 * of every medium the provider reports except RESERVED. The three create overloads start from a
 * key, an int or a HexString and work out the other two values before calling the private
 * constructor. Equality, hashing and ordering all take the byte value into account.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class SelectableDeviceType extends AbstractSelectionKey implements Comparable<SelectableDeviceType> {
    private final static List<SelectableDeviceType> MEDIUM_LIST;
    private final static Map<Integer, SelectableDeviceType> MEDIUM_MAP;
    
    static {
        // Runs once at class load; if two keys share a byte, the map keeps the later one while the
        // list holds both, and the sort then orders the list by byte value through compareTo.
        Set<String> mediumKeys = IzarSystemDefinitionProvider.INSTANCE.getAllMedia();
        MEDIUM_LIST = new ArrayList<>(mediumKeys.size());
        MEDIUM_MAP = new HashMap<>(mediumKeys.size());

        for(String mediumKey : mediumKeys){
            if(!StringUtils.equals("RESERVED", mediumKey)){
                SelectableDeviceType medium = create(mediumKey);
                MEDIUM_LIST.add(medium);
                MEDIUM_MAP.put(medium.getByteValue(), medium);
            }
        }
        Collections.sort(MEDIUM_LIST);
    }
    
    public static List<SelectableDeviceType> getMediumList(){
        // Returns a copy, so callers cannot reorder or change the shared list.
        return new ArrayList<>(MEDIUM_LIST);
    }
    
    public static SelectableDeviceType getDeviceTypeFromInt(int key){
        // Returns null for any byte with no entry in the map.
        return MEDIUM_MAP.get(key);
    }

    /**
     * Create an {@link SelectableDeviceType} from an specific key
     * @param deviceTypeKey the key to find the medium
     * @return the new instance
     */
    public final static SelectableDeviceType create(final String deviceTypeKey){
        final String deviceTypeByteString = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeByte(deviceTypeKey);

        // Only the first byte of the looked-up string is used, masked with 0xff so the value lies
        // in 0 to 255 rather than being a negative Java byte.
        final int deviceTypeByte = HexString.getByteArray(deviceTypeByteString)[0] & 0xff;

        return new SelectableDeviceType(deviceTypeByteString, deviceTypeByte, deviceTypeKey);

    }

    /**
     * Create an {@link SelectableDeviceType} from an specific byte value
     * @param deviceTypeByte the byte value to find the medium
     * @return the new instance
     */
    public final static SelectableDeviceType create(final int deviceTypeByte){
        // The string is built from the low eight bits, but byteValue keeps the argument as passed,
        // so only 0 to 255 gives a result equal to one created from the matching key.
        final String deviceTypeByteString = HexString.getString(new int[]{deviceTypeByte & 0xff});
        final String deviceTypeKey = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(deviceTypeByteString);

        return new SelectableDeviceType(deviceTypeByteString, deviceTypeByte, deviceTypeKey);
    }

    /**
     * Create an {@link SelectableDeviceType} from a {@link HexString} value
     * @param medium the {@link HexString} value to find the medium
     * @return the new instance
     */
    public final static SelectableDeviceType create(final HexString medium){
        // As with the key overload, only the first byte counts and the mask keeps it in 0 to 255.
        final int deviceTypeByte = medium.getByteArray()[0] & 0xff;

        final String deviceTypeByteString = medium.getString();
        final String deviceTypeKey = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(deviceTypeByteString);

        return new SelectableDeviceType(deviceTypeByteString, deviceTypeByte, deviceTypeKey);
    }

    private final int byteValue;
    private SelectableDeviceType(final String deviceTypeByteString, final int deviceTypeByte, final String deviceTypeKey){
        super(SelectableDeviceType.class.getSimpleName(), deviceTypeKey, deviceTypeByteString);
        this.byteValue = deviceTypeByte;
    }

    public final int getByteValue() {
        return this.byteValue;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + this.byteValue;
        return result;
    }


    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final SelectableDeviceType other = (SelectableDeviceType) obj;
        if (this.byteValue != other.byteValue) {
            return false;
        }
        return true;
    }


    @Override
    public int compareTo(final SelectableDeviceType o) {
        if (this == o) {
            return 0;
        } else if (o == null) {
            return 1;
        }
        // Orders by byte value only; null sorts first, and two types with the same byte compare as
        // 0 even if they differ in what super.equals checks.
        return Integer.compare(this.getByteValue(), o.getByteValue());
    }
}
