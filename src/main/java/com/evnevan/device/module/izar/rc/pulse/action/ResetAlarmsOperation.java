/*
 * Resets the alarm flags in the cached RAM image through AlarmResetter and writes only the changes
 * this produces to the device. Pending modifications are saved and then cleared, so the
 * modification map records only the alarm reset. Each changed RAM area is then sent by address in
 * a multiframe write. Afterwards the saved edits are written back into the cache, followed by the
 * new changes, and the touched variables lose their modified flag. Nothing is sent when the reset
 * changes nothing.
 */
package com.evnevan.device.module.izar.rc.pulse.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.IRamData;
import com.evnevan.device.module.izar.rc.pulse.util.AlarmResetter;

import java.io.IOException;
import java.util.Map;

public final class ResetAlarmsOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Override
	public void execute(final ITaskController task) throws DeviceException {

		try {
			// Taken before clearModifications, which would otherwise drop these pending edits;
			// they are written back after sending.
			final Map<Integer, byte[]> beforeChanges = ramData.retrieveModificationMap();

			final IApplicationPrios applicationLayer = (IApplicationPrios) deviceModel.getDeviceRuntimeData()
					.getApplicationLayer();

			ramData.clearModifications();
			AlarmResetter.resetAlarms(ramData);


			final Map<Integer, byte[]> modmap = ramData.retrieveModificationMap();
			final Map<EnumRamVariables, byte[]> variables = ramData.retrieveModifiedVariables();
			// An empty map means the reset changed nothing, so no telegram is sent and the task is
			// only marked done.
			if (!modmap.isEmpty()) {
				task.setProgressTimer(0.9d, 2d);
				for (final Map.Entry<Integer, byte[]> entry : modmap.entrySet()) {
					// The key is used as the RAM address and the value as the bytes written there.
					applicationLayer.sendWritingDataMultiframe(entry.getKey(), entry.getValue());
				}

				// The saved edits are written first and the new changes after, so the new values
				// win where addresses overlap.
				for (final Map.Entry<Integer, byte[]> change : beforeChanges.entrySet()) {
					ramData.writeRam(change.getKey(), change.getValue());
				}
				for (final Map.Entry<Integer, byte[]> change : modmap.entrySet()) {
					ramData.writeRam(change.getKey(), change.getValue());
				}
				for (final Map.Entry<EnumRamVariables, byte[]> change : variables.entrySet()) {
					// Only variables changed by the alarm reset are marked unmodified.
					ramData.setModified(false, change.getKey());
				}
			}

		} catch (final IOException e) {
			// If a send fails, the loops that update the cached RAM are skipped.
			throw new DeviceException(e);
		} finally {
			task.setDone();
		}
	}

}
