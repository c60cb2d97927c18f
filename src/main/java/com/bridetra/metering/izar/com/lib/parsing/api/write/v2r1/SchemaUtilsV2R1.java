/*
 * Holds a static helper that turns a key/value map into the TI2 2.1 additional-fields entity.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r1;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAdditionalField;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAdditionalFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contains common utility methods for TI2 converters
 */
public final class SchemaUtilsV2R1 {
    
    private SchemaUtilsV2R1() {
    };
    
    /**
     * Entries with a null value are dropped, and every other value becomes its toString() text, in
     * the map's iteration order. For example, {"a"→5, "b"→null} gives one field, a="5". An empty
     * map still yields a fields object with an empty list.
     */
    public static DmAdditionalFields toDmAdditionalFields(final Map<String, Object> dataMap) {
        final DmAdditionalFields fields = new DmAdditionalFields();
        final List<DmAdditionalField> collector = new ArrayList<DmAdditionalField>();
        for (final Map.Entry<String, Object> entry : dataMap.entrySet()) {
            if (entry.getValue() != null) {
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
