package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Semantic of an M-Bus value: main description, description extensions, function field, sub unit and
 * tariff. The uid is the human string of the main description, followed by ".&lt;extension&gt;" for each
 * extension, ".&lt;function field&gt;" unless the function field is INSTANT, "{&lt;sub unit&gt;}" for a sub unit
 * above 0 and "[&lt;tariff&gt;]" for a tariff above 0.
 */
@Keep
public class SemanticValueMBus extends SemanticValue {

    private static final long serialVersionUID = 1L;

    /**
     * Extension of a main description. Ids are searched for the extensions' strings, so an extension whose
     * string contains another one is declared before it (longer names first).
     */
    @Keep
    public enum EnumDescriptionExt {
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
        INSTANT,
        MAX,
        MIN,
        ERROR
    }

    private final List<EnumDescriptionExt> descExtension = new ArrayList<>();

    private EnumFunctionField functionField = EnumFunctionField.INSTANT;

    private int subUnit;

    private int tariff;

    /**
     * Creates a semantic without description.
     */
    public SemanticValueMBus() {
        super();
    }

    /**
     * @param mainDesc      main description
     * @param descExtension extensions
     */
    public SemanticValueMBus(final EnumDescription mainDesc, final EnumDescriptionExt... descExtension) {
        this(mainDesc, EnumFunctionField.INSTANT, 0, 0, descExtension);
    }

    /**
     * @param mainDesc      main description
     * @param descExtension extensions
     */
    public SemanticValueMBus(final EnumDescription mainDesc, final List<EnumDescriptionExt> descExtension) {
        this(mainDesc, EnumFunctionField.INSTANT, 0, 0, descExtension);
    }

    /**
     * @param mainDesc      main description
     * @param functionField function field
     */
    public SemanticValueMBus(final EnumDescription mainDesc, final EnumFunctionField functionField) {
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
        super(mainDesc);
        setFunctionField(functionField);
        this.subUnit = subUnit;
        this.tariff = tariff;
        if (descExtension != null) {
            for (final EnumDescriptionExt ext : descExtension) {
                if (ext != null) {
                    this.descExtension.add(ext);
                }
            }
        }
    }

    /**
     * @return the extensions, never null
     */
    public List<EnumDescriptionExt> getDescExtension() {
        return this.descExtension;
    }

    public EnumFunctionField getFunctionField() {
        return this.functionField;
    }

    public void setFunctionField(final EnumFunctionField functionField) {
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
        final StringBuilder sb = new StringBuilder(getMainIdStr());
        for (final EnumDescriptionExt ext : this.descExtension) {
            sb.append('.').append(ext);
        }
        if (this.functionField != EnumFunctionField.INSTANT) {
            sb.append('.').append(this.functionField.name());
        }
        if (this.subUnit > 0) {
            sb.append('{').append(this.subUnit).append('}');
        }
        if (this.tariff > 0) {
            sb.append('[').append(this.tariff).append(']');
        }
        return sb.toString();
    }
}
