/*
 * Each constant ties an i18n key to an optional context and an optional M-Bus semantic, and static
 * lookups find constants by name, by i18n key, by semantic uid or by main id. getSemanticStrImpl
 * is the hub: it prefers the stored M-Bus semantic, then the default dictionary entry, then the
 * i18n key itself. The semantic lookups call it for every non-historic constant on every search.
 * They skip HISTORIC_X constants, so a semantic resolves to the current-value column, never to an
 * H1_ or H2_ column that shares it. Every lookup scans values() linearly and returns the first
 * match, so declaration order decides ties.
 */
package com.bridetra.metering.izar.system.data.dictionary.entity;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;
import com.bridetra.metering.izar.system.data.dictionary.control.DefaultDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keys of the dictionary that the mobile application shows, exports and imports.
 * <p>
 * Each key has an i18n key, which is also the name of its entry in the default dictionary and
 * the key of its label in the dictionaryKeys bundle. Value keys start with "values.", followed by
 * the semantic id that tertiary interfaces use ("volume.main", "energy.tarif.1"). Measured
 * quantities split their qualifiers with dots, other words keep underscores
 * ("values.digital_input", "values.tag_without_unit"). The column ids of the tables and the keys
 * of the display settings are the constant names (see {@link #getFromCode(String)}).
 * <p>
 * Keys of values that an M-Bus record can carry have an M-Bus semantic. Keys of the historic
 * columns (H1_, H2_) share the semantic of their current value and carry the HISTORIC_X context;
 * the keys of the contact addresses carry the ADDR_CONTACT context.
 */
public enum EnumDictionaryKey {
    /**
     * A key without a context or a semantic; its semantic comes from the dictionary entry, or
     * failing that from the i18n key, so without an entry semantic id both the uid and the main id
     * are alarm.severities.
     */
    ALARM_SEVERITIES("alarm.severities", null, null),
    /**
     * Arguments are main description, function field and tariff: null means no function field, 0
     * is tariff 0, and mbus always sets the sub unit to 0.
     */
    BATTERY_CHANGE("battery.change", null, mbus(EnumDescription.BATTERY_CHANGE, null, 0)),
    BUS_ADDRESS("bus.address", null, null),
    DEVICE_ADDITIONALINFO("device.additionalinfo", null, null),
    DEVICE_CANCELINFO("device.cancelinfo", null, null),
    DEVICE_DEVICEKEY("device.devicekey", null, null),
    DEVICE_LOCATION_ALT("device.location.alt", null, null),
    DEVICE_LOCATION_AREA("device.location.area", null, null),
    /**
     * Three contact groups follow (billing, consumer and location contact), each with the same
     * seventeen fields, all in the ADDR_CONTACT context and without a semantic.
     */
    DEVICE_LOCATION_BILLINGCONTACT_CITY("device.location.billingcontact.city", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_CONTACTID("device.location.billingcontact.contactid", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_COUNTRY("device.location.billingcontact.country", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_EMAIL("device.location.billingcontact.email", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_FAX("device.location.billingcontact.fax", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_FIRSTNAME("device.location.billingcontact.firstname", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_FLOOR("device.location.billingcontact.floor", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_INFO("device.location.billingcontact.info", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_LASTNAME("device.location.billingcontact.lastname", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_MIDDLENAME("device.location.billingcontact.middlename", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_MOBILEPHONE("device.location.billingcontact.mobilephone", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_PHONE("device.location.billingcontact.phone", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_POSTCODE("device.location.billingcontact.postcode", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_ROOM("device.location.billingcontact.room", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_STREET("device.location.billingcontact.street", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_STREETNUMBER("device.location.billingcontact.streetnumber", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BILLINGCONTACT_TITLE("device.location.billingcontact.title", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_BUILDING("device.location.building", null, null),
    DEVICE_LOCATION_CITY("device.location.city", null, null),
    DEVICE_LOCATION_CONSUMERCONTACT_CITY("device.location.consumercontact.city", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_CONTACTID("device.location.consumercontact.contactid", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_COUNTRY("device.location.consumercontact.country", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_EMAIL("device.location.consumercontact.email", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_FAX("device.location.consumercontact.fax", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_FIRSTNAME("device.location.consumercontact.firstname", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_FLOOR("device.location.consumercontact.floor", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_INFO("device.location.consumercontact.info", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_LASTNAME("device.location.consumercontact.lastname", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_MIDDLENAME("device.location.consumercontact.middlename", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_MOBILEPHONE("device.location.consumercontact.mobilephone", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_PHONE("device.location.consumercontact.phone", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_POSTCODE("device.location.consumercontact.postcode", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_ROOM("device.location.consumercontact.room", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_STREET("device.location.consumercontact.street", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_STREETNUMBER("device.location.consumercontact.streetnumber", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_CONSUMERCONTACT_TITLE("device.location.consumercontact.title", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_COUNTRY("device.location.country", null, null),
    DEVICE_LOCATION_DIGICODE("device.location.digicode", null, null),
    DEVICE_LOCATION_FLOOR("device.location.floor", null, null),
    DEVICE_LOCATION_INFO("device.location.info", null, null),
    DEVICE_LOCATION_LABEL("device.location.label", null, null),
    DEVICE_LOCATION_LAT("device.location.lat", null, null),
    DEVICE_LOCATION_LNG("device.location.lng", null, null),
    DEVICE_LOCATION_LOCATIONCONTACT_CITY("device.location.locationcontact.city", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_CONTACTID("device.location.locationcontact.contactid", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_COUNTRY("device.location.locationcontact.country", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_EMAIL("device.location.locationcontact.email", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_FAX("device.location.locationcontact.fax", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_FIRSTNAME("device.location.locationcontact.firstname", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_FLOOR("device.location.locationcontact.floor", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_INFO("device.location.locationcontact.info", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_LASTNAME("device.location.locationcontact.lastname", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_MIDDLENAME("device.location.locationcontact.middlename", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_MOBILEPHONE("device.location.locationcontact.mobilephone", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_PHONE("device.location.locationcontact.phone", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_POSTCODE("device.location.locationcontact.postcode", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_ROOM("device.location.locationcontact.room", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_STREET("device.location.locationcontact.street", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_STREETNUMBER("device.location.locationcontact.streetnumber", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_LOCATIONCONTACT_TITLE("device.location.locationcontact.title", EnumDictionaryContext.ADDR_CONTACT, null),
    DEVICE_LOCATION_PITNAME("device.location.pitname", null, null),
    DEVICE_LOCATION_PITNUMBER("device.location.pitnumber", null, null),
    DEVICE_LOCATION_POSTCODE("device.location.postcode", null, null),
    DEVICE_LOCATION_ROOM("device.location.room", null, null),
    DEVICE_LOCATION_STREET("device.location.street", null, null),
    DEVICE_LOCATION_STREETNUMBER("device.location.streetnumber", null, null),
    DEVICE_MANUFACTURER("device.manufacturer", null, null),
    DEVICE_SERIALNO("device.serialno", null, null),
    DEVICE_TYPE("device.type", null, null),
    DEVICE_VERSION("device.version", null, null),
    ENHANCED_IDENTIFICATION("enhanced.identification", null, null),
    EVENT_RECEPTION_ALT("event.reception.alt", null, null),
    EVENT_RECEPTION_LAT("event.reception.lat", null, null),
    EVENT_RECEPTION_LNG("event.reception.lng", null, null),
    EVENT_TIMESTAMP("event.timestamp", null, null),
    FABRICATION_NUMBER("fabrication.number", null, mbus(EnumDescription.FABRICATION_NO, null, 0)),
    /**
     * Has the same semantic as VALUES_ENERGY_MAIN (ENERGY, no function field, tariff 0). Because
     * the H1_ constants are declared before the VALUES_ ones, a semantic lookup that did not skip
     * HISTORIC_X would return this column first.
     */
    H1_VALUES_ENERGY_MAIN("h1.values.energy.main", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.ENERGY, null, 0)),
    H1_VALUES_ENERGY_TARIF_1("h1.values.energy.tarif.1", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.ENERGY, null, 1)),
    H1_VALUES_ENERGY_TARIF_2("h1.values.energy.tarif.2", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.ENERGY, null, 2)),
    H1_VALUES_FLOW_MAX("h1.values.flow.max", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME_FLOW, EnumFunctionField.MAX, 0)),
    H1_VALUES_FLOW_MIN("h1.values.flow.min", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME_FLOW, EnumFunctionField.MIN, 0)),
    H1_VALUES_POWER_MAX("h1.values.power.max", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.POWER, EnumFunctionField.MAX, 0)),
    H1_VALUES_TIMESTAMP("h1.values.timestamp", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.DATE_TIME, null, 0)),
    H1_VALUES_VOLUME_MAIN("h1.values.volume.main", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME, null, 0)),
    /**
     * The fourth argument fills the varargs description extension; BASE_CONDITIONS and
     * METER_CONDITIONS split one VOLUME description into the vb and vm columns.
     */
    H1_VALUES_VOLUME_MAIN_VB("h1.values.volume.main.vb", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.BASE_CONDITIONS)),
    H1_VALUES_VOLUME_MAIN_VM("h1.values.volume.main.vm", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.METER_CONDITIONS)),
    /**
     * The H2_ group repeats H1_ constant for constant with identical semantics, so only the i18n
     * key tells the two groups apart.
     */
    H2_VALUES_ENERGY_MAIN("h2.values.energy.main", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.ENERGY, null, 0)),
    H2_VALUES_ENERGY_TARIF_1("h2.values.energy.tarif.1", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.ENERGY, null, 1)),
    H2_VALUES_ENERGY_TARIF_2("h2.values.energy.tarif.2", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.ENERGY, null, 2)),
    H2_VALUES_FLOW_MAX("h2.values.flow.max", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME_FLOW, EnumFunctionField.MAX, 0)),
    H2_VALUES_FLOW_MIN("h2.values.flow.min", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME_FLOW, EnumFunctionField.MIN, 0)),
    H2_VALUES_POWER_MAX("h2.values.power.max", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.POWER, EnumFunctionField.MAX, 0)),
    H2_VALUES_TIMESTAMP("h2.values.timestamp", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.DATE_TIME, null, 0)),
    H2_VALUES_VOLUME_MAIN("h2.values.volume.main", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME, null, 0)),
    H2_VALUES_VOLUME_MAIN_VB("h2.values.volume.main.vb", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.BASE_CONDITIONS)),
    H2_VALUES_VOLUME_MAIN_VM("h2.values.volume.main.vm", EnumDictionaryContext.HISTORIC_X, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.METER_CONDITIONS)),
    HARDWARE_VERSION("hardware.version", null, mbus(EnumDescription.HARDWARE_VERSION, null, 0)),
    IS_DONE("is.done", null, null),
    METERDEVICE_DINADDRESS("meterdevice.dinaddress", null, null),
    METERDEVICE_ID("meterdevice.id", null, null),
    METERDEVICE_MEDIUM("meterdevice.medium", null, null),
    METERDEVICE_METERNUMBER("meterdevice.meternumber", null, null),
    METERDEVICE_SPDE("meterdevice.spde", null, null),
    MODEL_VERSION("model.version", null, mbus(EnumDescription.MODEL_VERSION, null, 0)),
    /**
     * The only i18n key without a dot, and the values. fallback would keep it whole, but its M-Bus
     * semantic is always used first.
     */
    NOMINALDATATRANSMISSIONPERIOD("nominaldatatransmissionperiod", null, mbus(EnumDescription.TRANSMIT_PERIOD, null, 0)),
    OTHER_SOFTWARE_VERSION("other.software.version", null, mbus(EnumDescription.OTHER_SOFTWARE_VERSION, null, 0)),
    OVERFLOW_EVENT_COUNTER("overflow.event.counter", null, null),
    OVERFLOW_SECONDS_COUNTER("overflow.seconds.counter", null, null),
    OWNERSHIP_NUMBER("ownership.number", null, null),
    /**
     * Maps to the FIRMWARE_VERSION description, whereas OTHER_SOFTWARE_VERSION has its own
     * description.
     */
    SOFTWARE_VERSION("software.version", null, mbus(EnumDescription.FIRMWARE_VERSION, null, 0)),
    TASK_FROM("task.from", null, null),
    TASK_TO("task.to", null, null),
    TOURDEVICEENTRY_POSITION("tourdeviceentry.position", null, null),
    TOUR_NAME("tour.name", null, null),
    UNIQUE_TELEGRAM_ID("unique.telegram.id", null, null),
    /**
     * A value key without an M-Bus semantic: without an entry semantic id, the last fallback
     * strips values. and gives alarm as both uid and main id.
     */
    VALUES_ALARM("values.alarm", null, null),
    VALUES_BATTERY_LIFETIME("values.battery_lifetime", null, mbus(EnumDescription.REMAINING_BATTERY_LIFE_TIME, null, 0)),
    VALUES_CURRENT("values.current", null, mbus(EnumDescription.CURRENT, null, 0)),
    VALUES_DIGITAL_INPUT("values.digital_input", null, mbus(EnumDescription.DIGITAL_INPUT, null, 0)),
    VALUES_DIGITAL_OUTPUT("values.digital_output", null, mbus(EnumDescription.DIGITAL_OUTPUT, null, 0)),
    VALUES_ENERGY_ACCNEG("values.energy.accneg", null, mbus(EnumDescription.ENERGY, null, 0, EnumDescriptionExt.ACCUMULATION_NEGATIV)),
    VALUES_ENERGY_ACCPOS("values.energy.accpos", null, mbus(EnumDescription.ENERGY, null, 0, EnumDescriptionExt.ACCUMULATION_POSITIV)),
    VALUES_ENERGY_HCA("values.energy.hca", null, mbus(EnumDescription.H_C_A, null, 0)),
    VALUES_ENERGY_MAIN("values.energy.main", null, mbus(EnumDescription.ENERGY, null, 0)),
    /**
     * MAX and MIN differ from the main value only in their function field, and share its
     * description and tariff 0.
     */
    VALUES_ENERGY_MAX("values.energy.max", null, mbus(EnumDescription.ENERGY, EnumFunctionField.MAX, 0)),
    VALUES_ENERGY_MIN("values.energy.min", null, mbus(EnumDescription.ENERGY, EnumFunctionField.MIN, 0)),
    /**
     * The tariff argument numbers the register: 0 is the main value and 1 to 4 are the tariff
     * registers, matching the digit at the end of the i18n key.
     */
    VALUES_ENERGY_TARIF_1("values.energy.tarif.1", null, mbus(EnumDescription.ENERGY, null, 1)),
    VALUES_ENERGY_TARIF_2("values.energy.tarif.2", null, mbus(EnumDescription.ENERGY, null, 2)),
    VALUES_ENERGY_TARIF_3("values.energy.tarif.3", null, mbus(EnumDescription.ENERGY, null, 3)),
    VALUES_ENERGY_TARIF_4("values.energy.tarif.4", null, mbus(EnumDescription.ENERGY, null, 4)),
    VALUES_ERROR_DAY("values.error_day", null, null),
    VALUES_FLOW("values.flow", null, mbus(EnumDescription.VOLUME_FLOW, null, 0)),
    /**
     * The average flow is a VOLUME_FLOW extension (AVR), whereas the mean temperatures below use
     * their own main descriptions rather than an extension or function field.
     */
    VALUES_FLOW_AVG("values.flow.avg", null, mbus(EnumDescription.VOLUME_FLOW, null, 0, EnumDescriptionExt.AVR)),
    VALUES_FLOW_LEAKAGE("values.flow.leakage", null, mbus(EnumDescription.VOLUME_FLOW, null, 0, EnumDescriptionExt.LEAKAGE_VALUES)),
    VALUES_FLOW_MAX("values.flow.max", null, mbus(EnumDescription.VOLUME_FLOW, EnumFunctionField.MAX, 0)),
    VALUES_FLOW_MIN("values.flow.min", null, mbus(EnumDescription.VOLUME_FLOW, EnumFunctionField.MIN, 0)),
    VALUES_FLOW_VB("values.flow.vb", null, mbus(EnumDescription.VOLUME_FLOW, null, 0, EnumDescriptionExt.BASE_CONDITIONS)),
    VALUES_FLOW_VM("values.flow.vm", null, mbus(EnumDescription.VOLUME_FLOW, null, 0, EnumDescriptionExt.METER_CONDITIONS)),
    VALUES_HOUR_RUN("values.hour_run", null, mbus(EnumDescription.OPERATING_TIME, null, 0)),
    VALUES_HUMIDITY("values.humidity", null, mbus(EnumDescription.REL_HUMIDITY, null, 0)),
    VALUES_HUMIDITY_MAX("values.humidity.max", null, mbus(EnumDescription.REL_HUMIDITY, EnumFunctionField.MAX, 0)),
    VALUES_HUMIDITY_MIN("values.humidity.min", null, mbus(EnumDescription.REL_HUMIDITY, EnumFunctionField.MIN, 0)),
    VALUES_INFO_CODE("values.info_code", null, mbus(EnumDescription.ERRORFLAGS, null, 0)),
    VALUES_MANUAL_SOURCE("values.manual_source", null, null),
    VALUES_MASS("values.mass", null, mbus(EnumDescription.MASS, null, 0)),
    VALUES_NO_VALUE("values.no_value", null, null),
    VALUES_POWER("values.power", null, mbus(EnumDescription.POWER, null, 0)),
    VALUES_POWER_MAX("values.power.max", null, mbus(EnumDescription.POWER, EnumFunctionField.MAX, 0)),
    VALUES_POWER_MIN("values.power.min", null, mbus(EnumDescription.POWER, EnumFunctionField.MIN, 0)),
    /**
     * These keys are spelled tariff, unlike the tarif keys of energy, volume and temperature, and
     * getFromValueKey needs the exact spelling.
     */
    VALUES_POWER_TARIFF_1("values.power.tariff.1", null, mbus(EnumDescription.POWER, null, 1)),
    VALUES_POWER_TARIFF_2("values.power.tariff.2", null, mbus(EnumDescription.POWER, null, 2)),
    VALUES_POWER_TARIFF_3("values.power.tariff.3", null, mbus(EnumDescription.POWER, null, 3)),
    VALUES_PRESSURE("values.pressure", null, mbus(EnumDescription.PRESSURE, null, 0)),
    VALUES_PRESSURE_MAX("values.pressure.max", null, mbus(EnumDescription.PRESSURE, EnumFunctionField.MAX, 0)),
    VALUES_PRESSURE_MIN("values.pressure.min", null, mbus(EnumDescription.PRESSURE, EnumFunctionField.MIN, 0)),
    VALUES_REFERENCE_VALUE("values.reference_value", null, null),
    VALUES_RSSI("values.rssi", null, mbus(EnumDescription.RSSI, null, 0)),
    VALUES_SNR("values.snr", null, mbus(EnumDescription.SIGNAL_TO_NOISE_RATIO, null, 0)),
    VALUES_SPEC_ALARM("values.spec_alarm", null, null),
    VALUES_STORAGEINTERVAL("values.storageinterval", null, mbus(EnumDescription.STORAGE_INTERVALL, null, 0)),
    VALUES_TAG_WITHOUT_UNIT("values.tag_without_unit", null, null),
    /**
     * values.temp is the EXTERNAL_TEMPERATURE description, while flow and return temperatures have
     * their own descriptions below.
     */
    VALUES_TEMP("values.temp", null, mbus(EnumDescription.EXTERNAL_TEMPERATURE, null, 0)),
    VALUES_TEMP_DIFF("values.temp.diff", null, mbus(EnumDescription.TEMPERATURE_DIFFERENCE, null, 0)),
    VALUES_TEMP_FLOW("values.temp.flow", null, mbus(EnumDescription.FLOW_TEMPERATURE, null, 0)),
    VALUES_TEMP_FLOW_MAX("values.temp.flow.max", null, mbus(EnumDescription.FLOW_TEMPERATURE, EnumFunctionField.MAX, 0)),
    VALUES_TEMP_FLOW_MEAN("values.temp.flow.mean", null, mbus(EnumDescription.FLOW_TEMPERATURE_MEAN, null, 0)),
    VALUES_TEMP_FLOW_MIN("values.temp.flow.min", null, mbus(EnumDescription.FLOW_TEMPERATURE, EnumFunctionField.MIN, 0)),
    VALUES_TEMP_MAX("values.temp.max", null, mbus(EnumDescription.EXTERNAL_TEMPERATURE, EnumFunctionField.MAX, 0)),
    VALUES_TEMP_MIN("values.temp.min", null, mbus(EnumDescription.EXTERNAL_TEMPERATURE, EnumFunctionField.MIN, 0)),
    VALUES_TEMP_RETURN("values.temp.return", null, mbus(EnumDescription.RETURN_TEMPERATURE, null, 0)),
    VALUES_TEMP_RETURN_MAX("values.temp.return.max", null, mbus(EnumDescription.RETURN_TEMPERATURE, EnumFunctionField.MAX, 0)),
    VALUES_TEMP_RETURN_MEAN("values.temp.return.mean", null, mbus(EnumDescription.RETURN_TEMPERATURE_MEAN, null, 0)),
    VALUES_TEMP_RETURN_MIN("values.temp.return.min", null, mbus(EnumDescription.RETURN_TEMPERATURE, EnumFunctionField.MIN, 0)),
    VALUES_TEMP_TARIF_1("values.temp.tarif.1", null, mbus(EnumDescription.EXTERNAL_TEMPERATURE, null, 1)),
    VALUES_TIMESTAMP("values.timestamp", null, mbus(EnumDescription.DATE_TIME, null, 0)),
    VALUES_TIMESTAMP_FUTURE("values.timestamp.future", null, mbus(EnumDescription.DATE_TIME, null, 0, EnumDescriptionExt.FUTURE_VALUE)),
    VALUES_UP_TIME("values.up_time", null, mbus(EnumDescription.ON_TIME, null, 0)),
    VALUES_VOLTAGE("values.voltage", null, mbus(EnumDescription.VOLTAGE, null, 0)),
    VALUES_VOLUME_ACCNEG("values.volume.accneg", null, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.ACCUMULATION_NEGATIV)),
    VALUES_VOLUME_ACCPOS("values.volume.accpos", null, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.ACCUMULATION_POSITIV)),
    /**
     * Leakage volume has its own main description, whereas leakage flow uses VOLUME_FLOW with the
     * LEAKAGE_VALUES extension.
     */
    VALUES_VOLUME_LEAKAGE("values.volume.leakage", null, mbus(EnumDescription.LEAKAGE_VOLUME, null, 0)),
    VALUES_VOLUME_LOWERLIMIT("values.volume.lowerlimit", null, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.VALUE_DURING_LOWER_LIMIT_EXCEED)),
    VALUES_VOLUME_MAIN("values.volume.main", null, mbus(EnumDescription.VOLUME, null, 0)),
    VALUES_VOLUME_MAIN_VB("values.volume.main.vb", null, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.BASE_CONDITIONS)),
    VALUES_VOLUME_MAIN_VM("values.volume.main.vm", null, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.METER_CONDITIONS)),
    VALUES_VOLUME_OVERFLOW("values.volume.overflow", null, mbus(EnumDescription.VOLUME, null, 0, EnumDescriptionExt.OVERFLOW_VALUES)),
    VALUES_VOLUME_TARIF_1("values.volume.tarif.1", null, mbus(EnumDescription.VOLUME, null, 1)),
    VALUES_VOLUME_TARIF_2("values.volume.tarif.2", null, mbus(EnumDescription.VOLUME, null, 2)),
    VALUES_VOLUME_TARIF_3("values.volume.tarif.3", null, mbus(EnumDescription.VOLUME, null, 3)),
    VALUES_VOLUME_TARIF_4("values.volume.tarif.4", null, mbus(EnumDescription.VOLUME, null, 4));

    /**
     * Stripped only in getSemanticStrImpl's last fallback; for example, values.error_day becomes
     * error_day, while tour.name stays whole.
     */
    private static final String VALUES_PREFIX = "values.";

    /**
     * getFromValueKey returns the first constant holding a given key, so a later constant reusing
     * a key could never be found that way.
     */
    private final String i18nKey;
    /**
     * Null for most keys, while HISTORIC_X also makes every semantic lookup skip the constant.
     */
    private final EnumDictionaryContext context;
    /**
     * One instance per constant, and getSemanticValueMBus hands out copies so that a caller
     * changing its result leaves this field as it was.
     */
    private final SemanticValueMBus semanticValueMBus;

    EnumDictionaryKey(final String i18nKey, final EnumDictionaryContext context, final SemanticValueMBus semanticValueMBus) {
        this.i18nKey = i18nKey;
        this.context = context;
        this.semanticValueMBus = semanticValueMBus;
    }

    /**
     * Builds a semantic with sub unit 0 in every case; for example, mbus(ENERGY, null, 2) is
     * energy with no function field, sub unit 0 and tariff 2.
     */
    private static SemanticValueMBus mbus(final EnumDescription desc, final EnumFunctionField functionField, final int tariff,
                                          final EnumDescriptionExt... ext) {
        // When no extension is given, ext is an empty array, not null.
        return new SemanticValueMBus(desc, functionField, 0, tariff, ext);
    }

    /**
     * @return the key of the label in the dictionaryKeys bundle and the name of the entry in the default dictionary
     */
    public String getI18NKey() {
        return i18nKey;
    }

    /**
     * @return the context the label is shown in, null for keys without one
     */
    public EnumDictionaryContext getContext() {
        return context;
    }

    /**
     * @return a new copy of the M-Bus semantic of the value, null for keys that have none
     */
    public SemanticValueMBus getSemanticValueMBus() {
        if (semanticValueMBus == null) {
            return null;
        }
        // Copies field by field in the same argument order mbus uses, so every field of the copy
        // equals that of the stored semantic.
        return new SemanticValueMBus(semanticValueMBus.getMainDesc(), semanticValueMBus.getFunctionField(),
            semanticValueMBus.getSubUnit(), semanticValueMBus.getTariff(), semanticValueMBus.getDescExtension());
    }

    /**
     * The semantic under which values of this key are stored: the M-Bus semantic when there is one,
     * otherwise the semantic id of the dictionary entry, otherwise the i18n key without the "values."
     * prefix (as uid and main id).
     *
     * @return the semantic, never null
     */
    public SemanticStrImpl getSemanticStrImpl() {
        // Keys with an M-Bus semantic return here, so the default dictionary never affects their
        // semantic.
        if (semanticValueMBus != null) {
            return new SemanticStrImpl(semanticValueMBus);
        }
        // The entry is looked up again through DefaultDictionary on every call, and nothing is
        // cached.
        final Entry entry = getDicEntry();
        if (entry != null && entry.getSemanticId() != null) {
            // A short semantic id, when present, becomes the main id; otherwise the full id serves
            // as both the uid and the main id.
            final String main = entry.getShortSemanticId() == null ? entry.getSemanticId() : entry.getShortSemanticId();
            return new SemanticStrImpl(entry.getSemanticId(), main);
        }
        // In this last fallback the uid and the main id are the same string, so both
        // getFromFullSemanticStr and getFromSemanticStr find the key by it.
        final String id = i18nKey.startsWith(VALUES_PREFIX) ? i18nKey.substring(VALUES_PREFIX.length()) : i18nKey;
        return new SemanticStrImpl(id, id);
    }

    /**
     * @return the entry of the default dictionary named by the i18n key, null when the dictionary has none
     */
    public Entry getDicEntry() {
        // Looks the entry up by the i18n key, so changing an i18n key without its dictionary entry
        // makes this return null and moves the key to the last fallback.
        return DefaultDictionary.getDefaultDictionaryEntry(i18nKey);
    }

    /**
     * @return a new modifiable list of the keys the mobile application offers as table and export columns, in
     * declaration order
     */
    public static List<EnumDictionaryKey> getMobileRelevantValues() {
        // values() returns a fresh array, which is then copied into an ArrayList, so removing keys
        // from the result does not affect later calls; every constant is included.
        return new ArrayList<>(Arrays.asList(values()));
    }

    /**
     * @param code constant name
     * @return the key, null for null or an unknown name
     */
    public static EnumDictionaryKey getFromCode(final String code) {
        if (code != null) {
            for (final EnumDictionaryKey key : values()) {
                // Unlike valueOf, an unknown name gives null instead of an exception. Matching is
                // exact and case-sensitive with no trimming, unlike Medium.getFromCode, so
                // "tour_name" gives null.
                if (key.name().equals(code)) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * @param valueKey i18n key, such as "values." followed by a semantic id
     * @return the key, null when none has this i18n key
     */
    public static EnumDictionaryKey getFromValueKey(final String valueKey) {
        if (valueKey != null) {
            for (final EnumDictionaryKey key : values()) {
                // Only the whole key matches; for example, values.power.tariff.1 finds
                // VALUES_POWER_TARIFF_1, while values.power.tarif.1 gives null.
                if (key.i18nKey.equals(valueKey)) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * @param uid full semantic id (uid)
     * @return the first key that is not a historic column and whose semantic has this uid, null when none
     */
    public static EnumDictionaryKey getFromFullSemanticStr(final String uid) {
        if (uid != null) {
            for (final EnumDictionaryKey key : values()) {
                // The context test runs first, so historic constants never build a semantic here.
                // For example, the uid of VALUES_ENERGY_MAIN's semantic finds VALUES_ENERGY_MAIN,
                // not the earlier declared H1_VALUES_ENERGY_MAIN that shares it.
                if (key.context != EnumDictionaryContext.HISTORIC_X && uid.equals(key.getSemanticStrImpl().getUid())) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * @param semantic semantic
     * @return the first key that is not a historic column and whose semantic has the uid of the given one, null when none
     */
    public static EnumDictionaryKey getFromSemanticStrImpl(final SemanticStrImpl semantic) {
        // A null semantic returns null before getUid is called.
        return semantic == null ? null : getFromFullSemanticStr(semantic.getUid());
    }

    /**
     * @param mainIdStr main id of a semantic
     * @return the key of the plain current value (uid equal to the main id) if there is one, else the first key that
     * is not a historic column and whose semantic has this main id, null when none
     */
    public static EnumDictionaryKey getFromSemanticStr(final String mainIdStr) {
        if (mainIdStr != null) {
            // The string is tried as a full uid first, so a key whose uid equals it beats an
            // earlier declared key that only shares the main id.
            final EnumDictionaryKey plainKey = getFromFullSemanticStr(mainIdStr);
            if (plainKey != null) {
                return plainKey;
            }
            for (final EnumDictionaryKey key : values()) {
                // Second pass: the first non-historic key in declaration order whose main id
                // matches, so a main id shared by several variants resolves to the one declared
                // earliest.
                if (key.context != EnumDictionaryContext.HISTORIC_X && mainIdStr.equals(key.getSemanticStrImpl().getMainIdStr())) {
                    return key;
                }
            }
        }
        return null;
    }
}
