/*
 * Turns two status bytes of a device into a list of alarm names, translated where a translation
 * exists. getAlarms looks up the device's sensor type from its manufacturer id and version, then
 * tests eleven single bits: three in byte1 and eight in byte2. Each set bit is paired with a fixed
 * status value that the status interpreter resolves to a sensor-specific state name. addIfNotNull
 * translates and collects the names in the order the bits are tested.
 */
package com.evnevan.device.module.common.g4;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusMappingsReader;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.system.data.device.control.DeviceDefinitionReference;
import com.bridetra.metering.izar.system.data.device.control.DeviceDefinitionsReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class FullErrorStateMapper {

    private final DeviceDefinitionReference deviceDefinitionReference;
    private final StatusInterpreter statusInterpreter;

    /**
     * Builds both lookups once per instance. An IOException while reading device definitions is
     * rethrown as a GeneralRuntimeException with SERVICE_CREATION_FAILED, so a failed load yields
     * no instance.
     */
    public FullErrorStateMapper() {
        statusInterpreter = new StatusInterpreter(StatusMappingsReader.getStatusMappingsV2R0());
        try {
            deviceDefinitionReference = new DeviceDefinitionReference(DeviceDefinitionsReader.getDefaultDeviceDefinitions());
        }
        catch (final IOException exp) {
            throw new GeneralRuntimeException(EnumDeviceErrorMessage.SERVICE_CREATION_FAILED, exp);
        }
    }

    public List<String> getAlarms(final String manufacturerId, final String version, final int byte1, final int byte2) {
        /* msb:
            16          ermStatB01
            2           ermStatB02
            1           ermStatB03

           lsb:
            128         ermStatB04
            64          ermStatB05
            32          ermStatB06
            16          ermStatB07
            8           ermStatB08
            4           ermStatB09
            2           ermStatB10
            1           ermStatB11
        */
        final SensorType sensorType = statusInterpreter.getSensorType(deviceDefinitionReference.getAlarmType(manufacturerId, version));

        // The result follows the check order below. With byte1 = 0 and byte2 = 0x88, only masks
        // 128 and 8 match, so the list holds at most the names for status values 144 and 83, in
        // that order.
        final List<String> ret = new ArrayList<>();

        final String ermStatB01 = check(byte1, 16, 4, sensorType);
        addIfNotNull(ret, ermStatB01);
        final String ermStatB02 = check(byte1, 2, 51, sensorType);
        addIfNotNull(ret, ermStatB02);
        final String ermStatB03 = check(byte1, 1, 32, sensorType);
        addIfNotNull(ret, ermStatB03);

        final String ermStatB04 = check(byte2, 128, 144, sensorType);
        addIfNotNull(ret, ermStatB04);
        final String ermStatB05 = check(byte2, 64, 176, sensorType);
        addIfNotNull(ret, ermStatB05);
        final String ermStatB06 = check(byte2, 32, 208, sensorType);
        addIfNotNull(ret, ermStatB06);
        final String ermStatB07 = check(byte2, 16, 43, sensorType);
        addIfNotNull(ret, ermStatB07);
        final String ermStatB08 = check(byte2, 8, 83, sensorType);
        addIfNotNull(ret, ermStatB08);
        final String ermStatB09 = check(byte2, 4, 64, sensorType);
        addIfNotNull(ret, ermStatB09);
        final String ermStatB10 = check(byte2, 2, 115, sensorType);
        addIfNotNull(ret, ermStatB10);
        final String ermStatB11 = check(byte2, 1, 96, sensorType);
        addIfNotNull(ret, ermStatB11);
        return ret;
    }

    /**
     * Returns the name of the first sensor-specific state for the given status value when every
     * bit of mask is set in byteToCheck, and null otherwise; an empty state list also gives null.
     */
    @SuppressWarnings("PMD.UselessParentheses")
    private String check(final int byteToCheck, final int mask, final int radioAlarm, final SensorType sensorType) {
        if ((byteToCheck & mask) == mask) {
            // The cast keeps the low eight bits, so values above 127, such as 144, reach the
            // interpreter as the byte 0x90.
            final List<StatusDefinition> sensorSpecificStates = statusInterpreter.getMbusStatusByte((byte) radioAlarm, sensorType).getSensorSpecificStates();
            final Iterator<StatusDefinition> iterator = sensorSpecificStates.iterator();
            if (iterator.hasNext()) {
                return iterator.next().getName();
            }
        }
        return null;
    }

    /**
     * Skips null and blank names. A name whose translation in the alarm definitions bundle is
     * blank is added untranslated.
     */
    private void addIfNotNull(final List<String> addTo, final String toAdd) {
        if (StringUtils.isNotBlank(toAdd)) {
            final String translatedAlarm = I18nManager.INSTANCE.getMessage("/i18n/alarmDefinitions/alarmDefinitions", toAdd);
            if (StringUtils.isNotBlank(translatedAlarm)) {
                addTo.add(translatedAlarm);
            }
            else {
                addTo.add(toAdd);
            }
        }
    }
}
