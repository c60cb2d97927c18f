/*
 * Turns string-keyed maps into the V2R3 name/value structures, writing each value as its
 * toString() text and following the map's own iteration order.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalField;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalFields;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SchemaUtilsV2R3 {

    private SchemaUtilsV2R3() {
    }

    /**
     * Every entry becomes an option, so the map must hold no null values:
     * entry.getValue().toString() would throw NullPointerException. An empty map gives an empty
     * list.
     */
    public static List<DmOption> toOptions(Map<String, ? extends Object> data) {
        final List<DmOption> result = new ArrayList<>();
        for(Map.Entry<String, ? extends Object> entry:data.entrySet()){
            final DmOption option = new DmOption();
            option.setValue(entry.getValue().toString());
            option.setName(entry.getKey());
            result.add(option);
        }
        return result;
    }

    /**
     * Wraps the converted entries in a DmAdditionalFields. An empty map yields a wrapper with an
     * empty list.
     */
    public static DmAdditionalFields toDmAdditionalFields(Map<String, Object> data) {
        final DmAdditionalFields fields = new DmAdditionalFields();
        final List<DmAdditionalField> collector = new ArrayList<>();
        for( final Map.Entry<String, Object> entry : data.entrySet() ) {
            // Entries with null values are dropped instead of failing, so the field count can be
            // lower than the map size.
            if( null != entry.getValue() ) {
                final DmAdditionalField field = new DmAdditionalField();
                field.setKey(entry.getKey());
                field.setValue(entry.getValue().toString());
                collector.add(field);
            }
        }
        fields.setFields(collector);
        return fields;
    }
}
