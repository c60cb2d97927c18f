package com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.IzarStatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.List;

/**
 * Represents the status of sensor. The {@link #getSensorSpecificStates()}
 * method can be used get human readable descriptions for given values.
 * 
 * Sensor types and status sources are used to generate and apply sensor
 * specific bit descriptions in the parallel or exclusive case.
 * 
 * 
 * For example (simplified status definitions of a sensor type and status
 * source IZAR):
 * <table>
 * <tr>
 * <td><b>Kind of state description</b></td> <td><b>Bit</b></td>
 * <td><b>Mask</b></td> <td><b>Name</b></td> <td><b>Description</b></td>
 * <td><b>Category 2</b></td>
 * <tr>
 * <tr>
 * 
 * <td>unmapped state description:</td> <td>0</td> <td>0x01</td>
 * <td>LOW_BATTERY</td> <td>Warning: Battery empty</td>
 * <td>STATUS</td> <tr> <tr>
 * <td>parallel state description:</td> <td>2</td> <td>0x04</td>
 * <td>FORCED_MAGNET</td> <td>Magnet detected at calibration interval</td>
 * <td>STATUS</td> <tr> <tr>
 * <td>the two bits combined to an exclusive state description:</td> <td
 * colspan="3">Bit 0 and bit 2 are set: 0x01 and 0x04 (0x05)</td> <td>Low
 * battery command</td> <td>CONTROL</td> <tr> <tr>
 * <td>the two bits combined to another exclusive state description:</td>
 * <td colspan="3">Bit 0 and bit 2 are set: 0x01 and 0x04 (0x05)</td>
 * <td>unknown state</td> <td>STATUS</td> <tr>
 * </table>
 *
 */
public class SensorStatus {

	/**
	 * Each status object creates its own interpreter here; subclasses use it through this field.
	 */
	protected final IzarStatusInterpreter izarStatusInterpreter;

	/**
	 * The status value.
	 */
	protected byte[] status;

	protected StatusSource statusSource;

	/**
	 * Leaves statusSource null, so getSensorSpecificStates passes null on to the interpreter.
	 */
	protected SensorStatus(byte[] status) {
		this.izarStatusInterpreter = new IzarStatusInterpreter();
		// The array is kept as passed, not copied, so later changes by the caller show up in the
		// interpretation.
		this.status = status;
	}

	protected SensorStatus(byte[] status, StatusSource statusSource) {
		// Chained so that both constructors create the interpreter the same way.
		this(status);
		this.statusSource = statusSource;
	}

	/**
	 * @return The status in its raw array as it was recorded in this object.
	 */
	public byte[] getStatus() {
		// Returns the held array itself; writing to it changes what getSensorSpecificStates
		// interprets.
		return status;
	}

	/**
	 * @return The status source of this status object.
	 */
	public StatusSource getStatusSource() {
		return statusSource;
	}

	/**
	 * This method can be used to get human readable descriptions for the
	 * recorded status source values. The status source must be set to get the
	 * state descriptions.
	 * 
	 * @return The list of status values for this status source.
	 */
	public List<StatusDefinition> getSensorSpecificStates() {

		// Interpreted on every call with nothing cached, so the current status and statusSource
		// are always the ones used.
		return izarStatusInterpreter.interpretStatus(status, statusSource);
	}
}
