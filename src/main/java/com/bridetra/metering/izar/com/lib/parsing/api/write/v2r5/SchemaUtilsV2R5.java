package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utils for converting from API to 2r5 schema entities.
 *
 */
public class SchemaUtilsV2R5 {

    /**
     * This class can't be constructed.
     */
    private SchemaUtilsV2R5() {
        // This class should never be constructed.
    }

    /**
     * converts the common key-value Java Beans representation to Tagged Values
     *
     * @param data The source
     * @return The target
     */
    public static List<DmTaggedValue> toTaggedValues(Map<String, ? extends Object> data) {
        // Result order follows the map's iteration order.
        final List<DmTaggedValue> result = new ArrayList<>();
        for (Map.Entry<String, ? extends Object> entry : data.entrySet()) {
            final DmTaggedValue taggedValue = new DmTaggedValue();
            // Every value is stored as its toString() and tagged as STRING whatever its Java type.
            // A null map or null value throws NullPointerException.
            taggedValue.setValue(entry.getValue().toString());
            taggedValue.setKey(entry.getKey());
            taggedValue.setType(EnumTaggedValueType.STRING.getKey());
            result.add(taggedValue);
        }
        return result;
    }

    /**
     * converts the common key-value Java Beans representation to Tagged Values
     *
     * @param data The source
     * @return The target
     */
    public static DmTaggedValues toTaggedValuesObj(Map<String, ? extends Object> data) {

        final DmTaggedValues value = new DmTaggedValues();
        final List<DmTaggedValue> result = new ArrayList<>();
        // The list is attached before it is filled; the entries still appear because the bean
        // holds the same list.
        value.setMetaData(result);

        for (Map.Entry<String, ? extends Object> entry : data.entrySet()) {
            final DmTaggedValue taggedValue = new DmTaggedValue();
            taggedValue.setValue(entry.getValue().toString());
            taggedValue.setKey(entry.getKey());
            taggedValue.setType(EnumTaggedValueType.STRING.getKey());
            result.add(taggedValue);
        }

        return value;
    }

    /**
     * Add the specific key, value and type information to the taggedValues.
     *
     * @param taggedValues The list to which the tag shall be added.
     * @param tagKey The tagKey to add.
     * @param tagValue The tagValue to add.
     * @param valueType The type (format) of the value. If null it is assumed as string.
     */
    @SuppressWarnings("PMD")
    public static void addTaggedValue(List<DmTaggedValue> taggedValues, String tagKey, Object tagValue,
        EnumTaggedValueType valueType) {
        final DmTaggedValue taggedValue = new DmTaggedValue();
        taggedValue.setKey(tagKey);
        // tagValue must not be null, since toString() is called on it.
        taggedValue.setValue(tagValue.toString());

        // A null valueType means the value is typed as STRING.
        if (valueType == null) {
            taggedValue.setType(EnumTaggedValueType.STRING.getKey());
        } else {
            taggedValue.setType(valueType.getKey());
        }
        taggedValues.add(taggedValue);

    }
}
