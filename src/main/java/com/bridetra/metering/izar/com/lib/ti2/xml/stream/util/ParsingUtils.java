/*
 * Static helpers used while parsing the XML model. They map one enum to another by constant name,
 * copy key/value pairs from tagged-value or additional-field containers onto an IzarBaseType or
 * into a new HashMap, and split a string into a set. Every enum conversion ends up in the String
 * three-argument convert: the two-argument overloads pass a null fallback, and the Enum overload
 * reduces its input to name(). The class holds no state apart from its logger.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.util;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalField;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalFields;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValues;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Util class
 * 
 */
public final class ParsingUtils {
    /**
     * Used only by the String convert, to warn when a name has no matching constant.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ParsingUtils.class);

    private ParsingUtils() {// blank
    }

    /**
     * Convert an enum object into another enum.
     * 
     * <code>

    XmlPitchType expected = XmlPitchType.HOMOGENEOUS;
    DataPackage.Pitch.Type hpd = ParsingUtils.convert(expected, DataPackage.Pitch.Type.class);
    assertEquals(hpd.name(), expected.name());

    </code>
     * 
     * @param <T>
     *            The final enum class
     * @param in
     *            The input enum value
     * @param out
     *            The final enum class name
     * @return
     */
    public static <T extends Enum<T>> T convert(Enum<?> in, Class<T> out) {
        // With a null fallback, both a null input and an unmatched name come back as null.
        return convert(in, out, null);
    }

    /**
     * Convert a string to an enum value
     * 
     * <code>

    String expected1 = "Drop";
    XmlHasLeakageResultEnum expected2 = XmlHasLeakageResultEnum.DROP;
    assertEquals(ParsingUtils.convert(expected1, XmlHasLeakageResultEnum.class), expected2);

     * </code>
     * 
     * @param <T>
     * @param enumString
     * @param enumClass
     * @return
     */
    public static <T extends Enum<T>> T convert(String enumString, Class<T> enumClass) {
        // Passes a null fallback, so a null or unknown string returns null instead of throwing.
        return convert(enumString, enumClass, null);
    }

    /**
     * Convert an enum object into another enum.
     * 
     * <code>

    XmlPitchType expected = XmlPitchType.HOMOGENEOUS;
    DataPackage.Pitch.Type hpd = ParsingUtils.convert(expected, DataPackage.Pitch.Type.class, null);
    assertEquals(hpd.name(), expected.name());

    </code>
     * 
     * @param <T>
     *            The final enum class
     * @param in
     *            The input enum value
     * @param out
     *            The final enum class name
     * @param fallback
     *            The fallback value
     * @return
     */
    public static <T extends Enum<T>> T convert(Enum<?> in, Class<T> out, T fallback) {
        // A null input returns the fallback before out is looked at.
        if (in == null) {
            return fallback;
        } else {
            // Matching uses the constant name, not its ordinal. HOMOGENEOUS maps to the target's
            // HOMOGENEOUS even if it is declared in a different position there.
            return convert(in.name(), out, fallback);
        }
    }

    /**
     * Convert a string to an enum value
     * 
     * <code>

    String expected1 = "Drop";
    XmlHasLeakageResultEnum expected2 = XmlHasLeakageResultEnum.DROP;
    assertEquals(ParsingUtils.convert(expected1, XmlHasLeakageResultEnum.class, null), expected2);
    assertEquals(ParsingUtils.convert(null, XmlHasLeakageResultEnum.class, null), null);

     * </code>
     * 
     * @param <T>
     * @param enumString
     *            For example "Drop"
     * @param enumClass
     *            For example XmlHasLeakageResultEnum.class
     * @param fallback
     *            The fallback value to return when an error occur.
     * @return
     */
    public static <T extends Enum<T>> T convert(String enumString, Class<T> enumClass, T fallback) {
        // Enum.valueOf rejects a null name, so null is answered with the fallback first.
        if (enumString == null) {
            return fallback;
        }

        try {
            // Enum.valueOf needs an exact, case-sensitive match with a declared constant name; any
            // other string throws IllegalArgumentException.
            return Enum.valueOf(enumClass, enumString);
        } catch (IllegalArgumentException e) {
            // The failure is logged and swallowed, so a caller can't tell an unmatched name from
            // input whose real value equals the fallback.
            LOG.warn("Cannot convert {} into a {}. Fallback to {}", enumString, enumClass.getSimpleName(), fallback);
            return fallback;
        }
    }

    /**
     * Place all Tagged values into the final data Izar Base object
     * 
     * @param taggedValues
     *            The tagded values
     * @param pojo
     *            The final pojo to check
     */
    public static void applyTaggedValuesFrom(DmTaggedValues taggedValues, IzarBaseType pojo) {
        // A null container leaves pojo untouched; pojo has to be non-null whenever the container
        // is not.
        if (taggedValues != null) {
            // Pairs are passed on in list order; addAdditionalData decides how a repeated key is
            // handled.
            for (DmTaggedValue entry : taggedValues.getMetaData()) {
                pojo.addAdditionalData(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Place all the Additional Fields values into the final data Izar Base
     * object
     * 
     * @param additionalFields
     *            The additional values
     * @param pojo
     *            The final pojo to check
     */
    public static void applyExtensionFieldsFrom(DmAdditionalFields additionalFields, IzarBaseType pojo) {
        // Same null rule as the tagged-value variant: a missing container adds nothing.
        if (additionalFields != null) {
            for (DmAdditionalField entry : additionalFields.getFields()) {
                pojo.addAdditionalData(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Move all key/value entries into a new Map object.
     * 
     * @param taggedValues
     * @return
     */
    public static Map<String, String> parseFieldsFrom(DmTaggedValues taggedValues) {
        // There is no null check here, unlike applyTaggedValuesFrom, so a null container fails on
        // getMetaData. A later duplicate key replaces an earlier one: a=1 then a=2 gives {a=2}.
        Map<String, String> map = new HashMap<>();

        for (DmTaggedValue tagged : taggedValues.getMetaData()) {
            map.put(tagged.getKey(), tagged.getValue());
        }

        return map;
    }

    /**
     * Move all key/value entries into a new Map object.
     * 
     * @param taggedValues
     * @return
     */
    public static Map<String, String> parseFieldsFrom(List<DmTaggedValue> taggedValues) {
        // Same rules as the container overload: the list must be non-null and the last duplicate
        // key wins.
        Map<String, String> map = new HashMap<>();

        for (DmTaggedValue tagged : taggedValues) {
            map.put(tagged.getKey(), tagged.getValue());
        }

        return map;
    }

    /**
     * Move all key/value entries into a new Map object.
     * 
     * @param additionalFields
     * @return
     */
    public static Map<String, String> parseFieldsFrom(DmAdditionalFields additionalFields) {
        // The container must be non-null, and with duplicate keys the last value is kept.
        Map<String, String> map = new HashMap<>();

        for (DmAdditionalField tagged : additionalFields.getFields()) {
            map.put(tagged.getKey(), tagged.getValue());
        }

        return map;
    }

    /**
     * Idenfiy each unique key into the given argument
     * 
     * <code>

        Set<String> result = new HashSet<>();
        result.add("BridetraDeviceType|Exclude");
        result.add("BridetraAllowReset|Exclude");
        assertEquals(ParsingUtils.parseStringParamAsStringSet(param, "[|]"), result);

     * </code>
     * 
     * @param param
     * @return
     */
    public static Set<String> parseStringParamAsStringSet(String param, String split) {
        // split treats its argument as a regular expression, so "[|]" is a character class for a
        // literal pipe. "A|B|A" gives {"A","B"}, and "A||B" gives {"A","","B"}. Trailing empty
        // pieces are dropped, and a null param throws.
        Set<String> settings = new HashSet<>();

        for (String element : param.split(split)) {
            settings.add(element);
        }

        return settings;
    }
}
