/*
 * A mutable value object for the meaning of an M-Bus data record, whose identity is a string
 * computed from its parts on every call. All constructors lead to the five-argument list
 * constructor, which sets every field and drops null extensions. Setters and the live extension
 * list can change the parts later. getUid assembles the id, and equals, hashCode and toString all
 * delegate to it, so two instances are equal exactly when they share both class and id. The nested
 * enums supply the id fragments and, for main descriptions, the kind of value carried.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Semantic of an M-Bus value: main description, description extensions, function field, sub unit and
 * tariff. The uid is the human string of the main description, followed by ".&lt;extension&gt;" for each
 * extension, ".&lt;function field&gt;" unless the function field is INSTANT, "{&lt;sub unit&gt;}" for a sub unit
 * above 0 and "[&lt;tariff&gt;]" for a tariff above 0.
 */
@Keep
public class SemanticValueMBus implements ISemanticValue, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Main description of an M-Bus value. The human string of a description is part of every semantic id
     * built with it. Ids are searched for the human strings in declaration order, so a description whose
     * human string contains another one is declared before it (longer names first).
     */
    @Keep
    public enum EnumDescription {
        /**
         * A new constant must go before every constant whose lower-case name occurs inside its
         * own. For example, DIGITAL_INPUT_0 stays ahead of DIGITAL_INPUT, and
         * RETURN_TEMPERATURE_MEAN stays ahead of RETURN_TEMPERATURE and TEMPERATURE.
         */
        IDENTIFICATION_OF_CONNECTED_DEVICE(EnumDataType.STRING),
        LEAKAGE_CUMULATION_COUNTER_TIME(EnumDataType.QUANTITY),
        REFERENCE_SIGNAL_RECEIVED_POWER(EnumDataType.QUANTITY),
        ACCESS_CODE_SYSTEM_DEVELOPER(EnumDataType.NUMBER),
        DATA_CONTAINER_WIRELESS_MBUS(EnumDataType.STRING),
        RADIO_FREQUENCY_OUTPUT_POWER(EnumDataType.QUANTITY),
        SPECIAL_SUPPLIER_INFORMATION(EnumDataType.STRING),
        ACCESS_CODE_SYSTEM_OPERATOR(EnumDataType.NUMBER),
        FIRST_STORAGE_NUMBER_CYCLIC(EnumDataType.NUMBER),
        REMAINING_BATTERY_LIFE_TIME(EnumDataType.QUANTITY),
        LAST_STORAGE_NUMBER_CYCLIC(EnumDataType.NUMBER),
        LISTENING_WINDOW_MANAGMENT(EnumDataType.NUMBER),
        PARAMETER_ACTIVATION_STATE(EnumDataType.NUMBER),
        LEAKAGE_CUMULATION_VOLUME(EnumDataType.QUANTITY),
        LEAKAGE_LAST_COUNTER_TIME(EnumDataType.QUANTITY),
        APPLICATION_ERROR_REPORT(EnumDataType.STRING),
        LAST_CUMULATION_DURATION(EnumDataType.QUANTITY),
        DEVICE_CURRENT_DATETIME(EnumDataType.DATE),
        EXTENDED_IDENTIFICATION(EnumDataType.STRING),
        LEAKAGE_TIMEPOINT_START(EnumDataType.DATE),
        RETURN_TEMPERATURE_MEAN(EnumDataType.QUANTITY),
        OPERATING_TIME_BATTERY(EnumDataType.QUANTITY),
        OPERATOR_SPECIFIC_DATA(EnumDataType.STRING),
        OTHER_SOFTWARE_VERSION(EnumDataType.STRING),
        TEMPERATURE_DIFFERENCE(EnumDataType.QUANTITY),
        CREDIT_CURRENCY_LOCAL(EnumDataType.QUANTITY),
        DURATION_LAST_READOUT(EnumDataType.QUANTITY),
        FLOW_TEMPERATURE_MEAN(EnumDataType.QUANTITY),
        MANUFACTURER_SPECIFIC(EnumDataType.STRING),
        SIGNAL_TO_NOISE_RATIO(EnumDataType.QUANTITY),
        TIME_POINT_DAY_CHANGE(EnumDataType.DATE),
        ACCESS_CODE_OPERATOR(EnumDataType.NUMBER),
        DEBIT_CURRENCY_LOCAL(EnumDataType.QUANTITY),
        EXTERNAL_TEMPERATURE(EnumDataType.QUANTITY),
        LEAKAGE_EVENTCOUNTER(EnumDataType.NUMBER),
        RESPONSE_DELAY_TIME(EnumDataType.QUANTITY),
        TEMPERATURE_AMBIENT(EnumDataType.QUANTITY),
        ACTUALITY_DURATION(EnumDataType.QUANTITY),
        AVERAGING_DURATION(EnumDataType.QUANTITY),
        CUMULATION_COUNTER(EnumDataType.NUMBER),
        RETURN_TEMPERATURE(EnumDataType.QUANTITY),
        SIZE_STORAGE_BLOCK(EnumDataType.NUMBER),
        CUSTOMER_LOCATION(EnumDataType.STRING),
        MOZART_STRUCT_LEN(EnumDataType.NUMBER),
        REMAINING_BATTERY(EnumDataType.NUMBER),
        STORAGE_INTERVALL(EnumDataType.QUANTITY),
        TEMPERATURE_LIMIT(EnumDataType.QUANTITY),
        WATER_TEMPERATURE(EnumDataType.QUANTITY),
        ACCESS_CODE_USER(EnumDataType.NUMBER),
        DAY_LIGHT_SAVING(EnumDataType.NUMBER),
        EVENT_LASTS_TIME(EnumDataType.QUANTITY),
        FIRMWARE_VERSION(EnumDataType.STRING),
        FLOW_TEMPERATURE(EnumDataType.QUANTITY),
        HARDWARE_VERSION(EnumDataType.STRING),
        MAGNETIC_FIELD_X(EnumDataType.QUANTITY),
        MAGNETIC_FIELD_Y(EnumDataType.QUANTITY),
        MAGNETIC_FIELD_Z(EnumDataType.QUANTITY),
        MOZART_STRUCT_ID(EnumDataType.NUMBER),
        PARAMETER_SET_ID(EnumDataType.NUMBER),
        APPARENT_ENERGY(EnumDataType.QUANTITY),
        BATTERY_VOLTAGE(EnumDataType.QUANTITY),
        DIGITAL_INPUT_0(EnumDataType.NUMBER),
        DIGITAL_INPUT_1(EnumDataType.NUMBER),
        DIGITAL_INPUT_2(EnumDataType.NUMBER),
        DIGITAL_INPUT_3(EnumDataType.NUMBER),
        REACTIVE_ENERGY(EnumDataType.QUANTITY),
        TRANSMIT_PERIOD(EnumDataType.QUANTITY),
        VOLUME_FLOW_EXT(EnumDataType.QUANTITY),
        ACCELERATION_X(EnumDataType.QUANTITY),
        ACCELERATION_Y(EnumDataType.QUANTITY),
        ACCELERATION_Z(EnumDataType.QUANTITY),
        ANALOG_INPUT_0(EnumDataType.QUANTITY),
        ANALOG_INPUT_1(EnumDataType.QUANTITY),
        ANALOG_INPUT_2(EnumDataType.QUANTITY),
        ANALOG_INPUT_3(EnumDataType.QUANTITY),
        BATTERY_CHANGE(EnumDataType.DATE),
        CONTROL_SIGNAL(EnumDataType.NUMBER),
        DIGITAL_OUTPUT(EnumDataType.NUMBER),
        FABRICATION_NO(EnumDataType.STRING),
        LEAKAGE_VOLUME(EnumDataType.QUANTITY),
        MOZART_REFTIME(EnumDataType.DATE),
        OPERATING_TIME(EnumDataType.QUANTITY),
        REACTIVE_POWER(EnumDataType.QUANTITY),
        REMOTE_CONTROL(EnumDataType.NUMBER),
        TARIF_DURATION(EnumDataType.QUANTITY),
        ACCESS_NUMBER(EnumDataType.NUMBER),
        DIGITAL_INPUT(EnumDataType.NUMBER),
        DMFB_BLOCK_ID(EnumDataType.NUMBER),
        MODEL_VERSION(EnumDataType.STRING),
        /**
         * This is the only description whose data type is NONE.
         */
        NOT_SUPPORTED(EnumDataType.NONE),
        RESET_COUNTER(EnumDataType.NUMBER),
        EVENTCOUNTER(EnumDataType.NUMBER),
        FUTURE_VALUE(EnumDataType.NUMBER),
        MANUFACTURER(EnumDataType.NUMBER),
        MOZART_DELTA(EnumDataType.NUMBER),
        NUMBER_STOPS(EnumDataType.NUMBER),
        REL_HUMIDITY(EnumDataType.QUANTITY),
        SECURITY_KEY(EnumDataType.STRING),
        TARIF_PERIOD(EnumDataType.QUANTITY),
        USER_DEFINED(EnumDataType.STRING),
        DAY_OF_WEEK(EnumDataType.NUMBER),
        DEVICE_TYPE(EnumDataType.NUMBER),
        STATUS_BYTE(EnumDataType.NUMBER),
        TARIF_START(EnumDataType.DATE),
        TEMPERATURE(EnumDataType.QUANTITY),
        TIME_PERIOD(EnumDataType.QUANTITY),
        VOLUME_FLOW(EnumDataType.QUANTITY),
        WATER_LEVEL(EnumDataType.QUANTITY),
        WEEK_NUMBER(EnumDataType.NUMBER),
        ERRORFLAGS(EnumDataType.NUMBER),
        ERROR_MASK(EnumDataType.STRING),
        ROTATION_X(EnumDataType.QUANTITY),
        ROTATION_Y(EnumDataType.QUANTITY),
        ROTATION_Z(EnumDataType.QUANTITY),
        TIME_POINT(EnumDataType.DATE),
        DATE_TIME(EnumDataType.DATE),
        FREQUENCY(EnumDataType.QUANTITY),
        MASS_FLOW(EnumDataType.QUANTITY),
        MAX_POWER(EnumDataType.QUANTITY),
        MOZART_TS(EnumDataType.DATE),
        WGS84_ACC(EnumDataType.QUANTITY),
        WGS84_LAT(EnumDataType.QUANTITY),
        WGS84_LON(EnumDataType.QUANTITY),
        BAUDRATE(EnumDataType.QUANTITY),
        DISTANCE(EnumDataType.QUANTITY),
        OSNUMBER(EnumDataType.STRING),
        PASSWORD(EnumDataType.STRING),
        PRESSURE(EnumDataType.QUANTITY),
        RESERVED(EnumDataType.NUMBER),
        RF_LEVEL(EnumDataType.QUANTITY),
        ADDRESS(EnumDataType.STRING),
        ANY_VIF(EnumDataType.NUMBER),
        CURRENT(EnumDataType.QUANTITY),
        ON_TIME(EnumDataType.QUANTITY),
        VOLTAGE(EnumDataType.QUANTITY),
        ENERGY(EnumDataType.QUANTITY),
        VOLUME(EnumDataType.QUANTITY),
        H_C_A(EnumDataType.NUMBER),
        LIGHT(EnumDataType.QUANTITY),
        PHASE(EnumDataType.QUANTITY),
        POWER(EnumDataType.QUANTITY),
        RETRY(EnumDataType.NUMBER),
        DATE(EnumDataType.DATE),
        MASS(EnumDataType.QUANTITY),
        RSSI(EnumDataType.QUANTITY),
        TARE(EnumDataType.QUANTITY),
        CO2(EnumDataType.QUANTITY);

        /**
         * This field is fixed per constant by its constructor argument and never changes.
         */
        private final EnumDataType dataType;

        EnumDescription(final EnumDataType dataType) {
            this.dataType = dataType;
        }

        /**
         * @return the kind of value a record of this description holds
         */
        public EnumDataType getDataType() {
            return this.dataType;
        }

        /**
         * @return the name in lower case, as used in semantic ids
         */
        public String toHumanString() {
            // Locale.ROOT keeps ids the same on every default locale. A Turkish locale, for
            // example, would lower-case 'I' to a dotless i and produce a different id.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Extension of a main description. Ids are searched for the extensions' strings, so an extension whose
     * string contains another one is declared before it (longer names first).
     */
    @Keep
    public enum EnumDescriptionExt {
        /**
         * This is the ordering rule in action: INVERSE_COMPACT_PROFILE_WITHOUT_REGISTERS comes
         * before COMPACT_PROFILE_WITHOUT_REGISTERS because its lower-case string contains the
         * other.
         */
        INVERSE_COMPACT_PROFILE_WITHOUT_REGISTERS,
        DER_STORAGE_NUMBER_NOT_IMPLEMENTED,
        COMPACT_PROFILE_WITHOUT_REGISTERS,
        DER_TARIFF_NUMBER_NOT_IMPLEMENTED,
        DER_UNIT_NUMBER_NOT_IMPLEMENTED,
        DMFB_MECHANICAL_TAMPERING_EVENT,
        VALUE_DURING_LOWER_LIMIT_EXCEED,
        VALUE_DURING_UPPER_LIMIT_EXCEED,
        COMPACT_PROFILE_WITH_REGISTERS,
        DER_DATA_CLASS_NOT_IMPLEMENTED,
        DER_DATA_SIZE_NOT_IMPLEMENTED,
        DER_FUNCTION_NOT_IMPLEMENTED,
        DATA_ERROR_GROUP_DATA_ERROR,
        DER_PREMATURE_END_OF_RECORD,
        ACCUMULATION_ABSOLUT_VALUE,
        DATA_ERROR_GROUP_DIF_ERROR,
        DATA_ERROR_GROUP_VIF_ERROR,
        DER_ILLEGAL_VIF_EXPONENT,
        DER_UNIMPLEMENTED_ACTION,
        PER_ELECTRIC_POTENTIAL,
        DER_ILLEGAL_VIF_GROUP,
        DER_VIF_DIF_MISSMATCH,
        MANUFACTURER_SPECIFIC,
        ACCUMULATION_NEGATIV,
        ACCUMULATION_POSITIV,
        PER_ELECTRIC_CURRENT,
        DER_TOO_MANY_DIFES,
        DER_TOO_MANY_VIFES,
        SPDE_METER_ADDRESS,
        NUMBER_OF_EXCEEDS,
        METER_CONDITIONS,
        BASE_CONDITIONS,
        DATA_ERROR_CODE,
        OVERFLOW_VALUES,
        PER_PULSE_OUT_0,
        PER_PULSE_OUT_1,
        PER_TEMPERATURE,
        AT_QUADRANT_Q1,
        AT_QUADRANT_Q2,
        AT_QUADRANT_Q3,
        AT_QUADRANT_Q4,
        DER_DATA_ERROR,
        LEAKAGE_VALUES,
        PER_PULSE_IN_0,
        PER_PULSE_IN_1,
        PER_REVOLUTION,
        BTW_L1_AND_L2,
        BTW_L2_AND_L3,
        BTW_L3_AND_L1,
        DER_UNDERFLOW,
        LIMIT_EXCEEDS,
        START_DATE_OF,
        DER_OVERFLOW,
        FUTURE_VALUE,
        AT_PHASE_L1,
        AT_PHASE_L2,
        AT_PHASE_L3,
        DER_NO_DATA,
        LIMIT_VALUE,
        AT_NEUTRAL,
        PER_ENERGY,
        PER_VOLUME,
        DATE_TIME,
        OBIS_CODE,
        PER_POWER,
        DER_NONE,
        DURATION,
        MUL_TIME,
        PER_MASS,
        PER_TIME,
        RESERVED,
        BEGIN,
        FIRST,
        LOWER,
        UPPER,
        LAST,
        AVR,
        END;

        /**
         * getUid appends extensions through this method, so they appear lower-case in ids, while
         * the function field is appended through name() and appears upper-case.
         */
        @Override
        public String toString() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Function field of an M-Bus data record.
     */
    @Keep
    public enum EnumFunctionField {
        /**
         * INSTANT is the default and is the only function field left out of the uid. A value with
         * MAX gets ".MAX" appended.
         */
        INSTANT,
        MAX,
        MIN,
        ERROR
    }

    /**
     * May be null; the uid then starts with an empty string, so an id can begin directly with "."
     * or "{".
     */
    private EnumDescription mainDesc;

    /**
     * This list is never null and never holds null elements, because the constructor skips nulls.
     * Its order is kept in the id, so the same extensions in another order give a different uid
     * and unequal objects, and a repeated extension appears twice.
     */
    private final List<EnumDescriptionExt> descExtension = new ArrayList<>();

    /**
     * Every write goes through this initializer or setFunctionField, so the field is never null
     * and getUid can compare it safely.
     */
    private EnumFunctionField functionField = EnumFunctionField.INSTANT;

    /**
     * Only values above 0 reach the id, so a sub unit of 0 and one of -1 give equal objects. The
     * same holds for the tariff.
     */
    private int subUnit;

    private int tariff;

    /**
     * Creates a semantic without description.
     */
    public SemanticValueMBus() {
        // Only the variable-arity constructor takes one argument, so this call passes an empty
        // extension array: INSTANT, sub unit 0, tariff 0 and no extensions.
        this(null);
    }

    /**
     * @param mainDesc      main description
     * @param descExtension extensions
     */
    public SemanticValueMBus(final EnumDescription mainDesc, final EnumDescriptionExt... descExtension) {
        // Goes through the five-argument array constructor, which also copes with an explicit null
        // array.
        this(mainDesc, EnumFunctionField.INSTANT, 0, 0, descExtension);
    }

    /**
     * @param mainDesc      main description
     * @param descExtension extensions
     */
    public SemanticValueMBus(final EnumDescription mainDesc, final List<EnumDescriptionExt> descExtension) {
        // A null list is accepted, because the list constructor skips it.
        this(mainDesc, EnumFunctionField.INSTANT, 0, 0, descExtension);
    }

    /**
     * @param mainDesc      main description
     * @param functionField function field
     */
    public SemanticValueMBus(final EnumDescription mainDesc, final EnumFunctionField functionField) {
        // No extensions; a null function field still becomes INSTANT through the setter.
        this(mainDesc, functionField, 0, 0, Collections.emptyList());
    }

    /**
     * @param mainDesc      main description
     * @param functionField function field, null stands for INSTANT
     * @param subUnit       sub unit number
     * @param tariff        tariff number
     * @param descExtension extensions
     */
    public SemanticValueMBus(final EnumDescription mainDesc, final EnumFunctionField functionField, final int subUnit,
                             final int tariff, final EnumDescriptionExt... descExtension) {
        // A null array becomes an empty list. Otherwise Arrays.asList wraps the array, and any
        // null elements in it are dropped by the target constructor.
        this(mainDesc, functionField, subUnit, tariff,
            descExtension == null ? Collections.emptyList() : Arrays.asList(descExtension));
    }

    /**
     * @param mainDesc      main description
     * @param functionField function field, null stands for INSTANT
     * @param subUnit       sub unit number
     * @param tariff        tariff number
     * @param descExtension extensions
     */
    public SemanticValueMBus(final EnumDescription mainDesc, final EnumFunctionField functionField, final int subUnit,
                             final int tariff, final List<EnumDescriptionExt> descExtension) {
        this.mainDesc = mainDesc;
        // Goes through the setter so that a null argument is stored as INSTANT.
        setFunctionField(functionField);
        this.subUnit = subUnit;
        this.tariff = tariff;
        // The elements are copied into this object's own list, so later changes to the caller's
        // list or array do not affect this instance. For example, [ACCUMULATION_POSITIV, null]
        // stores one extension.
        if (descExtension != null) {
            for (final EnumDescriptionExt ext : descExtension) {
                if (ext != null) {
                    this.descExtension.add(ext);
                }
            }
        }
    }

    public EnumDescription getMainDesc() {
        return this.mainDesc;
    }

    public void setMainDesc(final EnumDescription mainDesc) {
        this.mainDesc = mainDesc;
    }

    @Override
    public String getMainIdStr() {
        return this.mainDesc == null ? "" : this.mainDesc.toHumanString();
    }

    /**
     * @return the extensions, never null
     */
    public List<EnumDescriptionExt> getDescExtension() {
        // Returns the live internal list. Adding or removing elements changes the uid, and with it
        // equals and hashCode.
        return this.descExtension;
    }

    public EnumFunctionField getFunctionField() {
        return this.functionField;
    }

    public void setFunctionField(final EnumFunctionField functionField) {
        // Normalising null to INSTANT keeps the check in getUid from ever meeting null.
        this.functionField = functionField == null ? EnumFunctionField.INSTANT : functionField;
    }

    public int getSubUnit() {
        return this.subUnit;
    }

    public void setSubUnit(final int subUnit) {
        this.subUnit = subUnit;
    }

    public int getTariff() {
        return this.tariff;
    }

    public void setTariff(final int tariff) {
        this.tariff = tariff;
    }

    @Override
    public String getUid() {
        // Starts from the lower-case main description, or from an empty string when there is none.
        final StringBuilder sb = new StringBuilder(getMainIdStr());
        for (final EnumDescriptionExt ext : this.descExtension) {
            sb.append('.').append(ext);
        }
        if (this.functionField != EnumFunctionField.INSTANT) {
            sb.append('.').append(this.functionField.name());
        }
        // A sub unit of 0 or below is treated as absent; for example, a sub unit of 1 appends
        // "{1}".
        if (this.subUnit > 0) {
            sb.append('{').append(this.subUnit).append('}');
        }
        if (this.tariff > 0) {
            sb.append('[').append(this.tariff).append(']');
        }
        // Worked example: VOLUME, extension ACCUMULATION_POSITIV, function field MAX, sub unit 1
        // and tariff 2 give "volume.accumulation_positiv.MAX{1}[2]". VOLUME with defaults alone
        // gives "volume".
        return sb.toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so the mioty semantic TEMPERATURE is never equal to the
        // M-Bus TEMPERATURE, even though both uids are "temperature".
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return Objects.equals(getUid(), ((SemanticValueMBus) obj).getUid());
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use the uid. The uid is recomputed on every call, so
        // changing an instance after storing it in a hash-based set or map makes it unreachable
        // there.
        return Objects.hashCode(getUid());
    }

    @Override
    public String toString() {
        return getUid();
    }
}
