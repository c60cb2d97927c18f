/*
 * Sets the device clock to the host's current date and time. Both values are written as parameters
 * through deviceServiceUtil, which records them as modified RAM areas. Those areas are then sent
 * with multiframe writes. Pending changes made before the call are saved and cleared first, so
 * only the date and time bytes go to the device. After sending, the saved changes and then the new
 * ones are written back into the cached RAM.
 */
package com.evnevan.device.module.izar.rc.pulse.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;

public final class SyncDateOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.ParamInject(EnumParameters.CURRENT_DATE)
	private IPrimitiveParameterValue currentDateParameter;

	@Annotations.ParamInject(EnumParameters.CURRENT_TIME)
	private IPrimitiveParameterValue currentTimeParameter;

	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceServiceUtil;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Override
	public void execute(final ITaskController task) throws DeviceException {

		// Taken outside the try and before clearModifications, which would discard these pending
		// changes.
		final Map<Integer, byte[]> beforeChanges = ramData.retrieveModificationMap();
		final IApplicationPrios applicationLayer = (IApplicationPrios) deviceModel.getDeviceRuntimeData()
				.getApplicationLayer();
		try {

			ramData.clearModifications();
			// Date and time both use the host's default time zone.
			deviceServiceUtil.setParameterValue(deviceModel, currentDateParameter, DatePoint.now(TimeZone.getDefault()));
			deviceServiceUtil.setParameterValue(deviceModel, currentTimeParameter, TimePoint.now(TimeZone.getDefault()));

			final Map<Integer, byte[]> modmap = ramData.retrieveModificationMap();
			// If the parameter writes record no RAM change, nothing is sent.
			if (!modmap.isEmpty()) {
				task.setProgressTimer(0.9d, 2d);
				for (final Map.Entry<Integer, byte[]> entry : modmap.entrySet()) {
					// The key is used as the RAM address and the value as the bytes written there.
					applicationLayer.sendWritingDataMultiframe(entry.getKey(), entry.getValue());
				}

				// The earlier changes are restored first, so the new date and time bytes win where
				// addresses overlap.
				for (final Map.Entry<Integer, byte[]> change : beforeChanges.entrySet()) {
					ramData.writeRam(change.getKey(), change.getValue());
				}
				for (final Map.Entry<Integer, byte[]> change : modmap.entrySet()) {
					ramData.writeRam(change.getKey(), change.getValue());
				}
			}

		} catch (final IOException e) {
			// An I/O failure skips the cache updates and is rethrown wrapped in a DeviceException.
			throw new DeviceException(e);
		} finally {
			// The task is marked done on success and on failure alike.
			task.setDone();
		}
	}

}
