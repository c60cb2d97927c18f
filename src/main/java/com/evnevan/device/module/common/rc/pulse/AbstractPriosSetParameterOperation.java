package com.evnevan.device.module.common.rc.pulse;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class serves to implement calibration operations also known as
 * simple set parameters operations for the prios application based devices.
 * 
 */
public class AbstractPriosSetParameterOperation<R extends IEnumParameters> implements IDeviceOperation {

	// This is the device model on which the operation shall be executed.
	private IDeviceModel deviceModel;

	// This is the RAM data of the device.
	private IGenericRamData<R> ramData;

	// This map shall contain all parameters that are forced to be changed before
	// the data is transferred down to the meter.
	// The caller shall use the addParameterToChange() method to add parameter to
	// this set.
	private final Map<IParameterValue, Object> parametersToChangeMap = new HashMap<>();

	// This map shall contain all RAM variables that are forced to be changed before
	// the data is transferred down to the meter.
	// The caller shall use the addRamValueToChange() method to add variables to
	// this set.
	private final Map<R, HexString> ramVariablesToChange = new HashMap<>();

	/**
	 * Set the device model on which the operation shall be executed. This method
	 * must be called by derived classes to initialize needed information.
	 * 
	 * @param deviceModel device model on which the operation shall be executed.
	 * @param ramData     RAM data of the device.
	 */
	protected void initialize(final IDeviceModel deviceModel, final IGenericRamData<R> ramData) {
		// execute() dereferences both fields without checks, so this must run before execute().
		this.ramData = ramData;
		this.deviceModel = deviceModel;
	}

	/**
	 * Add a parameter to the set of parameters which are being changed before the
	 * changes are transfered to the meter.
	 * 
	 * @param parameter      parameter which shall be changed before the operation
	 *                       is executed.
	 * @param parameterValue parameter value which shall be set within the meter.
	 */
	protected void addParameterToChange(final IParameterValue parameter, final Object parameterValue) {
		// The map is keyed by parameter, so adding the same parameter again replaces its earlier
		// value. HashMap gives no fixed order of application.
		this.parametersToChangeMap.put(parameter, parameterValue);
	}

	/**
	 * Add a parameter to the set of parameters which are being changed before the
	 * changes are transfered to the meter.
	 * 
	 * @param ramVariable parameter which shall be changed before the operation is
	 *                    executed.
	 * @param value       hex string representing/containing the new value
	 */
	protected void addRamValueToChange(final R ramVariable, final HexString value) {
		// Adding the same RAM variable again replaces its earlier value.
		this.ramVariablesToChange.put(ramVariable, value);
	}

	/**
	 * Applies the queued parameter and RAM changes and writes them to the meter.
	 */
	@SuppressWarnings("null")
	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try {
			// Throws ClassCastException if the device's application layer is not an
			// IApplicationPrios.
			IApplicationPrios applicationLayer = (IApplicationPrios) deviceModel.getDeviceRuntimeData()
					.getApplicationLayer();

			// Store modifications in litmus which might have been done on previous steps.
			final Map<Integer, byte[]> intermediateButPermanentModifications = ramData.retrieveModificationMap();

			// If there were permanent modifications then we want to clear them and store
			// them after executing the operation's actions.
			final boolean bufferIntermediateModifications = !intermediateButPermanentModifications.isEmpty();
			// Earlier modifications are cleared first so that the map read after the setters holds
			// only this operation's changes. They are restored at the end.
			if (bufferIntermediateModifications) {
				ramData.clearModifications();
			}

			// Now apply parameters.
			for (Map.Entry<IParameterValue, Object> entry : parametersToChangeMap.entrySet()) {
				DeviceServiceUtilImpl.INSTANCE.setParameterValue(deviceModel, entry.getKey(), entry.getValue());
			}

			// RAM variable values are applied after all parameter values.
			for (Map.Entry<R, HexString> entry : ramVariablesToChange.entrySet()) {
				ramData.setRamVariableValue(entry.getKey(), entry.getValue());
			}

			// Get modifications from litmus which have been done since the execution of this
			// operation started.
			final Map<Integer, byte[]> modifications = ramData.retrieveModificationMap();

			// Write litmus into the device.
			if (!modifications.isEmpty()) {
				// Modifications may happen here even if there were none at the beginning of the
				// operation, so max is used to avoid a division by zero.
				double totalFactor = (1.0) / Math.max(1, intermediateButPermanentModifications.size());
				int currentCount = 0;

				// Write changes to device.
				for (Map.Entry<Integer, byte[]> entry : modifications.entrySet()) {
					// On interrupt, the remaining blocks are not sent. Pending modifications are
					// still cleared and earlier ones restored below.
					if (monitor.isInterrupted()) {
						break;
					}
					final Integer ioffset = entry.getKey();
					final byte[] ivalues = entry.getValue();
					try {
						applicationLayer.sendWritingDataMultiframe(ioffset, ivalues);
					} catch (IOException e) {
						// A failed block records the error on the monitor and the loop moves on to
						// the next block. The exception is not rethrown.
						monitor.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
					}
					currentCount++;
					monitor.setProgressTimer(totalFactor * currentCount, 1);
				}
			}

			// If permanent modifications were made then we want to preserve them now.
			ramData.clearModifications();
			// Earlier modifications go back into RAM data only after the clear above, so they are
			// not wiped out by it.
			if (bufferIntermediateModifications) {
				for (Map.Entry<Integer, byte[]> entry : intermediateButPermanentModifications.entrySet()) {
					final Integer ioffset = entry.getKey();
					final byte[] ivalues = entry.getValue();
					ramData.writeRam(ioffset, ivalues);
				}
			}
		} finally {
			// The monitor is marked done on every path, including exceptions.
			monitor.setDone();
		}
	}

}
