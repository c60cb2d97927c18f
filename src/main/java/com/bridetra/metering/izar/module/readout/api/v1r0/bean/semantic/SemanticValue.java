package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * Semantic of a measured value, given by its main description.
 */
@Keep
public class SemanticValue implements ISemanticValue, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Main description of a value. The human string of a description is part of every semantic id built
     * with it. Ids are searched for the human strings in declaration order, so a description whose human
     * string contains another one is declared before it (longer names first).
     */
    @Keep
    public enum EnumDescription {
        IDENTIFICATION_OF_CONNECTED_DEVICE,
        LEAKAGE_CUMULATION_COUNTER_TIME,
        REFERENCE_SIGNAL_RECEIVED_POWER,
        ACCESS_CODE_SYSTEM_DEVELOPER,
        DATA_CONTAINER_WIRELESS_MBUS,
        RADIO_FREQUENCY_OUTPUT_POWER,
        SPECIAL_SUPPLIER_INFORMATION,
        ACCESS_CODE_SYSTEM_OPERATOR,
        FIRST_STORAGE_NUMBER_CYCLIC,
        REMAINING_BATTERY_LIFE_TIME,
        LAST_STORAGE_NUMBER_CYCLIC,
        LISTENING_WINDOW_MANAGMENT,
        PARAMETER_ACTIVATION_STATE,
        LEAKAGE_CUMULATION_VOLUME,
        LEAKAGE_LAST_COUNTER_TIME,
        APPLICATION_ERROR_REPORT,
        LAST_CUMULATION_DURATION,
        DEVICE_CURRENT_DATETIME,
        EXTENDED_IDENTIFICATION,
        LEAKAGE_TIMEPOINT_START,
        RETURN_TEMPERATURE_MEAN,
        OPERATING_TIME_BATTERY,
        OPERATOR_SPECIFIC_DATA,
        OTHER_SOFTWARE_VERSION,
        TEMPERATURE_DIFFERENCE,
        CREDIT_CURRENCY_LOCAL,
        DURATION_LAST_READOUT,
        FLOW_TEMPERATURE_MEAN,
        MANUFACTURER_SPECIFIC,
        SIGNAL_TO_NOISE_RATIO,
        TIME_POINT_DAY_CHANGE,
        ACCESS_CODE_OPERATOR,
        DEBIT_CURRENCY_LOCAL,
        EXTERNAL_TEMPERATURE,
        LEAKAGE_EVENTCOUNTER,
        RESPONSE_DELAY_TIME,
        TEMPERATURE_AMBIENT,
        ACTUALITY_DURATION,
        AVERAGING_DURATION,
        CUMULATION_COUNTER,
        RETURN_TEMPERATURE,
        SIZE_STORAGE_BLOCK,
        CUSTOMER_LOCATION,
        MOZART_STRUCT_LEN,
        REMAINING_BATTERY,
        STORAGE_INTERVALL,
        TEMPERATURE_LIMIT,
        WATER_TEMPERATURE,
        ACCESS_CODE_USER,
        DAY_LIGHT_SAVING,
        EVENT_LASTS_TIME,
        FIRMWARE_VERSION,
        FLOW_TEMPERATURE,
        HARDWARE_VERSION,
        MAGNETIC_FIELD_X,
        MAGNETIC_FIELD_Y,
        MAGNETIC_FIELD_Z,
        MOZART_STRUCT_ID,
        PARAMETER_SET_ID,
        APPARENT_ENERGY,
        BATTERY_VOLTAGE,
        DIGITAL_INPUT_0,
        DIGITAL_INPUT_1,
        DIGITAL_INPUT_2,
        DIGITAL_INPUT_3,
        REACTIVE_ENERGY,
        TRANSMIT_PERIOD,
        VOLUME_FLOW_EXT,
        ACCELERATION_X,
        ACCELERATION_Y,
        ACCELERATION_Z,
        ANALOG_INPUT_0,
        ANALOG_INPUT_1,
        ANALOG_INPUT_2,
        ANALOG_INPUT_3,
        BATTERY_CHANGE,
        CONTROL_SIGNAL,
        DIGITAL_OUTPUT,
        FABRICATION_NO,
        LEAKAGE_VOLUME,
        MOZART_REFTIME,
        OPERATING_TIME,
        REACTIVE_POWER,
        REMOTE_CONTROL,
        TARIF_DURATION,
        ACCESS_NUMBER,
        DIGITAL_INPUT,
        DMFB_BLOCK_ID,
        MODEL_VERSION,
        NOT_SUPPORTED,
        RESET_COUNTER,
        EVENTCOUNTER,
        FUTURE_VALUE,
        MANUFACTURER,
        MOZART_DELTA,
        NUMBER_STOPS,
        REL_HUMIDITY,
        SECURITY_KEY,
        TARIF_PERIOD,
        USER_DEFINED,
        DAY_OF_WEEK,
        DEVICE_TYPE,
        STATUS_BYTE,
        TARIF_START,
        TEMPERATURE,
        TIME_PERIOD,
        VOLUME_FLOW,
        WATER_LEVEL,
        WEEK_NUMBER,
        ERRORFLAGS,
        ERROR_MASK,
        ROTATION_X,
        ROTATION_Y,
        ROTATION_Z,
        TIME_POINT,
        DATE_TIME,
        FREQUENCY,
        MASS_FLOW,
        MAX_POWER,
        MOZART_TS,
        WGS84_ACC,
        WGS84_LAT,
        WGS84_LON,
        BAUDRATE,
        DISTANCE,
        OSNUMBER,
        PASSWORD,
        PRESSURE,
        RESERVED,
        RF_LEVEL,
        ADDRESS,
        ANY_VIF,
        CURRENT,
        ON_TIME,
        VOLTAGE,
        ENERGY,
        VOLUME,
        H_C_A,
        LIGHT,
        PHASE,
        POWER,
        RETRY,
        DATE,
        MASS,
        RSSI,
        TARE,
        CO2;

        /**
         * @return the name in lower case, as used in semantic ids
         */
        public String toHumanString() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private EnumDescription mainDesc;

    /**
     * Creates a semantic without description.
     */
    public SemanticValue() {
        this(null);
    }

    /**
     * @param mainDesc main description
     */
    public SemanticValue(final EnumDescription mainDesc) {
        this.mainDesc = mainDesc;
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

    @Override
    public String getUid() {
        return getMainIdStr();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return Objects.equals(getUid(), ((SemanticValue) obj).getUid());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getUid());
    }

    @Override
    public String toString() {
        return getUid();
    }
}
