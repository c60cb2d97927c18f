/*
 * Builds the status interpretation rules for Kamstrup devices. A manufacturer-specific status
 * source receives four parallel status definitions, each pairing a name and hex mask with a
 * severity and an error flag, plus a "validBitMask" interpretation entry. The source is registered
 * in a sensor status mapping named "kamstrup" inside a fresh StatusMappings. A uniqueness failure
 * is logged and rethrown unchecked.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.status;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.InterpretationInformation;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorStatusMapping;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import org.slf4j.LoggerFactory;

public class KamstrupStatusMappingsProvider {

	private static final String ERROR_MESSAGE = "Kamstrup manufacturer device states cannot be initialized.";

	public static final String KAMSTRUP_SENSOR_TYPE_NAME = "kamstrup";

	private static final String KAMSTRUP_STATUS_SOURCE = "manufacturer_specific";

	/**
	 * Private constructor so the class is used only through its static method.
	 */
	private KamstrupStatusMappingsProvider() {
	}

	/**
	 * Builds a new StatusMappings object on every call, and callers share no state between calls.
	 */
	public static StatusMappings getStatusMappings() {
		try {

			StatusSource statusSource = new StatusSource(KAMSTRUP_STATUS_SOURCE);
			
			// The four masks 0x0100, 0x0200, 0x0400 and 0x0800 each select a single distinct bit;
			// leak and burst carry HIGH severity, dry and reverse MEDIUM.
			statusSource.addParallelStatusDef(new StatusDefinition("dry", "0x0100", Severity.MEDIUM, new String[] { EnumErrorFlag.MINOR_HW.name() }));
			statusSource.addParallelStatusDef(new StatusDefinition("reverse", "0x0200", Severity.MEDIUM, new String[] { EnumErrorFlag.BACKFLOW.name() }));
			statusSource.addParallelStatusDef(new StatusDefinition("leak", "0x0400", Severity.HIGH, new String[] { EnumErrorFlag.LEAKAGE.name() }));
			statusSource.addParallelStatusDef(new StatusDefinition("burst", "0x0800", Severity.HIGH, new String[] { EnumErrorFlag.MAIN_HW.name() }));
			
			InterpretationInformation interpretationInformation = new InterpretationInformation();
			interpretationInformation.addInterpretationInformation("validBitMask", "0x000F");
						
			statusSource.setInterpretationInfo(interpretationInformation);
			
			SensorType kamstrupSensor = new SensorType(KAMSTRUP_SENSOR_TYPE_NAME);
			kamstrupSensor.addStatusSource(statusSource);
			
			StatusMappings statusMappings = new StatusMappings();
			
			// Registered under the same name as KAMSTRUP_SENSOR_TYPE_NAME, so lookups for the
			// "kamstrup" sensor type find this source.
			SensorStatusMapping aquamatSensorStatusMapping = new SensorStatusMapping(KAMSTRUP_SENSOR_TYPE_NAME);
			aquamatSensorStatusMapping.addStatusSource(statusSource);
			statusMappings.addSensorStatusMapping(aquamatSensorStatusMapping);

			return statusMappings;			
		} catch (StatusMappings.NotUniqueException e) {
			// The checked NotUniqueException is logged and wrapped, so callers of
			// getStatusMappings need not declare or catch it.
			LoggerFactory.getLogger(KamstrupStatusMappingsProvider.class).error(ERROR_MESSAGE, e);
			throw new KamstrupStatusMappingsException(e);
		}
	}

	/**
	 * Unchecked wrapper that always carries the fixed ERROR_MESSAGE and keeps the original
	 * exception as its cause.
	 */
	static class KamstrupStatusMappingsException extends RuntimeException {
		private static final long serialVersionUID = -2633872432734964373L;

		KamstrupStatusMappingsException(Throwable e) {
			super(ERROR_MESSAGE, e);
		}
	}
}
