/*
 * Binds a raw MBUS error report to a status source, taking it from the sensor type when that type
 * defines one and otherwise from the shared default mappings, then interprets it with zero treated
 * as significant.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.DefaultStatusMappingsProvider;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.List;

public class MbusErrorReport extends SensorStatus {
	
	public static final String DEFAULT_MBUS_ERROR_REPORT_SENSOR_TYPE = "default_mbus_error_report";
	
	public MbusErrorReport(byte[] status, SensorType sensorType) {
		super(status);
		if(sensorType == null || sensorType.getStatusSource(StatusSource.Name.MBUS_ERROR_REPORT) == null) { // use default definition
			statusSource = DefaultStatusMappingsProvider.getDefaultStatusSource(DEFAULT_MBUS_ERROR_REPORT_SENSOR_TYPE, StatusSource.Name.MBUS_ERROR_REPORT);
		}
		else {
			statusSource = sensorType.getStatusSource(StatusSource.Name.MBUS_ERROR_REPORT);
		}
	}
	
	@Override
	public List<StatusDefinition> getSensorSpecificStates() {
		// Passing true keeps an all-zero report from being dropped early, so an exclusive
		// definition with an empty bit pattern can still match it.
		return izarStatusInterpreter.interpretStatus(status, statusSource, true);
	}
	
}
