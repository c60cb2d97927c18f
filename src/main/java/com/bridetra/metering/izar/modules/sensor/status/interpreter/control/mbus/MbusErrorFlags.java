/*
 * Binds a raw status to the sensor type's MBUS error flags source for interpretation by the
 * inherited SensorStatus logic; the sensor type must be non-null, since it is dereferenced
 * directly.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

public class MbusErrorFlags extends SensorStatus {
	
	public MbusErrorFlags(byte[] status, SensorType sensorType) {
		super(status);
		statusSource = sensorType.getStatusSource(StatusSource.Name.MBUS_ERROR_FLAGS);
	}
	
}
