/*
 * Holds one named setting whose value, default and allowed choices are all kept as strings, tagged
 * with an EnumVariableType that decides how the text is checked and read. The static introduce
 * methods build a parameter with only a default, turning typed defaults into text, and setValue
 * later checks a value against the type before storing it. The getValueAs methods read the value,
 * or the default while no value is set, and parse it into the requested Java type, so value and
 * default share one string form across all readers.
 */
package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Class representing a typed parameter with a value, a default value and optional constraints
 */

@Keep
public class Parameter {

    private String name;
    private EnumVariableType type;
    /**
     * Stays null until setValue is called; while it is null, every getter falls back to
     * defaultValue.
     */
    private String value;	
    private String defaultValue;
    /**
     * Allowed values for the ENUM type; null means setValue accepts any string for that type.
     */
    private List<String> constraints;
    private Enum<? extends Enum<?>> translationKey;

    public Parameter() {
    }

    private Parameter(String name, EnumVariableType type, String value, String defaultValue, Collection<String> constraints) {
        super();
        this.name = name;
        this.type = type;
        this.value = value;
        this.defaultValue = defaultValue;
        // Copies the given constraints into a new ArrayList, so later changes to the caller's
        // collection are not seen here; a null collection stays null.
        this.constraints = constraints == null ? null : new ArrayList<String>(constraints);
    }

    private Parameter(String name, EnumVariableType type, String value, String defaultValue) {
        this(name, type, value, defaultValue, null);
    }


    /**
     * Parameter value setter
     *
     * @param value value to be set
     * @throws IllegalArgumentException if 'value' does not fit this type or it is not contained in the constraints list
     */
    public void setValue(String value) {
        // Only ENUM with constraints, HEX and the numeric types are checked; every other type
        // accepts any string. isParsableNumber returns false for null, so a null value on a
        // numeric type throws.
        if (type == EnumVariableType.ENUM && constraints != null && !constraints.contains(value))
            throw new IllegalArgumentException("not allowed value '" + value + "' for parameter " + name);
        else if (type == EnumVariableType.HEX && !HexString.isValidHexChars(value))
            throw new IllegalArgumentException("not a hexadecimal value '" + value + "' for parameter " + name);
        else if (isNumericType() && !isParsableNumber(value))
            throw new IllegalArgumentException("not a numeric value '" + value + "' for parameter " + name);
        this.value = value;
    }

    private boolean isNumericType() {
        // Values of these types are checked with the same parse as the matching typed getter.
        return type == EnumVariableType.LONG || type == EnumVariableType.DOUBLE || type == EnumVariableType.BYTE;
    }

    /**
     * Parses with the same method as the matching typed getter: for LONG "12" passes while "1.5"
     * fails, for BYTE "200" fails since Byte only accepts -128 to 127, and DOUBLE accepts both
     * "1.5" and "1e3".
     */
    private boolean isParsableNumber(String value) {
        if (value == null)
            return false;
        try {
            if (type == EnumVariableType.LONG)
                Long.valueOf(value);
            else if (type == EnumVariableType.BYTE)
                Byte.valueOf(value);
            else
                Double.valueOf(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the translation key
     */
    public Enum<? extends Enum<?>> getTranslationKey() {
        return translationKey;
    }

    /**
     * @param translationKey the translation key to set
     */
    public void setTranslationKey(Enum<? extends Enum<?>> translationKey) {
        this.translationKey = translationKey;
    }

    public EnumVariableType getType() {
        return type;
    }

    /**
     * Changing the type does not recheck the stored value or default against the new type.
     */
    public void setType(EnumVariableType type) {
        this.type = type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<String> getConstraints() {
        return constraints;
    }

    public void setConstraints(List<String> constraints) {
        // Stores the list as given, without the copy the constructor makes, so the caller's later
        // edits change what setValue accepts.
        this.constraints = constraints;
    }

    public String getValueAsString() {
    	// Prefers value over defaultValue and returns null only when both are null, which every
    	// typed getter below passes through as null.
    	return value == null ? defaultValue : value;
    }

    public Long getValueAsLong() {
        String valueAsString = getValueAsString();
        // A string that does not parse, such as a default set through setDefaultValue, raises
        // NumberFormatException here.
        return valueAsString == null ? null : Long.valueOf(valueAsString);
    }

    public Boolean getValueAsBoolean() {
        String valueAsString = getValueAsString();
        // Boolean.valueOf yields true only for "true" in any letter case; any other text, for
        // example "yes", gives false rather than an error.
        return valueAsString == null ? null : Boolean.valueOf(valueAsString);
    }

    public Double getValueAsDouble() {
        String valueAsString = getValueAsString();
        return valueAsString == null ? null : Double.valueOf(valueAsString);
    }

    public Byte getValueAsByte() {
        String valueAsString = getValueAsString();
        return valueAsString == null ? null : Byte.valueOf(valueAsString);
    }

    public HexString getValueAsHexString() {
        String valueAsString = getValueAsString();
        return valueAsString == null ? null : new HexString(valueAsString);
    }

    public static Parameter introduceStringParameter(String name, String defaultValue) {
        // Value starts null, so the getters report the default until setValue is called.
        return new Parameter(name, EnumVariableType.STRING, null, defaultValue);
    }

    public static Parameter introducePasswordParameter(String name, String defaultValue) {
        return new Parameter(name, EnumVariableType.PASSWORD, null, defaultValue);
    }

    public static Parameter introduceEnumParameter(String name, String defaultValue, String... constraints) {
        // Arrays.asList wraps the varargs array, and the constructor then copies it, so the
        // constraints list is independent of that array.
        return new Parameter(name, EnumVariableType.ENUM, null, defaultValue, Arrays.asList(constraints));
    }

    public static Parameter introduceEnumParameter(String name, String defaultValue, Collection<String> constraints) {
        return new Parameter(name, EnumVariableType.ENUM, null, defaultValue, constraints);
    }

    public static Parameter introduceBooleanParameter(String name, Boolean defaultValue) {
        // Typed defaults are stored through toString, so Boolean.TRUE becomes "true", which
        // getValueAsBoolean parses back.
        return new Parameter(name, EnumVariableType.BOOLEAN, null, defaultValue == null ? null : defaultValue.toString());
    }

    public static Parameter introduceLongParameter(String name, Long defaultValue) {
        return new Parameter(name, EnumVariableType.LONG, null, defaultValue == null ? null : defaultValue.toString());
    }

    public static Parameter introduceDoubleParameter(String name, Double defaultValue) {
        return new Parameter(name, EnumVariableType.DOUBLE, null, defaultValue == null ? null : defaultValue.toString());
    }

    public static Parameter introduceByteParameter(String name, Byte defaultValue) {
        return new Parameter(name, EnumVariableType.BYTE, null, defaultValue == null ? null : defaultValue.toString());
    }

    public static Parameter introduceHexStringParameter(String name, HexString defaultValue) {
        return new Parameter(name, EnumVariableType.HEX, null, defaultValue == null ? null : defaultValue.toString());
    }

    public static Parameter introduceDateTimeParameter(String name, DateTimePoint defaultValue) {
        // DATE_TIME and TIME values get no check in setValue, so any string is accepted as their
        // value.
        return new Parameter(name, EnumVariableType.DATE_TIME, null, defaultValue == null ? null : defaultValue.toString());
    }

    public static Parameter introduceTimeParameter(String name, DateTimePoint defaultValue) {
        return new Parameter(name, EnumVariableType.TIME, null, defaultValue == null ? null : defaultValue.toString());
    }
}
