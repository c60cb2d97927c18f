/*
 * Binds a raw status byte array to the sensor type's manufacturer-specific status source, so the
 * inherited SensorStatus logic interprets it; a null sensor type leaves statusSource unassigned by
 * this constructor.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.control;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

public class ManufacturerSpecificStatus extends SensorStatus {

	public ManufacturerSpecificStatus(byte[] status, SensorType sensorType) {
		super(status);
		if(sensorType != null) {
			statusSource = sensorType.getStatusSource(StatusSource.Name.MANUFACTURER_SPECIFIC);
		}
	}
	
}
