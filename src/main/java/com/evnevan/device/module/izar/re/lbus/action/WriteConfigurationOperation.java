/*
 * Fills fixed header registers and optional passwords in the shared RAM image, then sends every
 * entry of the RAM's modification map to the device as a multiframe write. The device model
 * supplies the application layer, the generation and the passwords. The RAM image supplies the
 * offsets and bytes to send. Cancellation is checked before each send, progress is reported per
 * entry, and the monitor is marked done however the method ends.
 */
package com.evnevan.device.module.izar.re.lbus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.re.lbus.Annotations;
import com.evnevan.device.module.izar.re.lbus.IRamData;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Writes the modified RAM data to the device.
 *
 */
public final class WriteConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramData;

	public WriteConfigurationOperation() {
	}

	@Override
	public void execute(final ITaskController monitor)
			throws DeviceException {
		try {
			IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel
					.getDeviceRuntimeData();
			IApplicationPrios applicationlayer = (IApplicationPrios) deviceRuntimeData
					.getApplicationLayer();
			// Passwords are written only when the runtime data asks for it, each in reversed byte
			// order. A null password is skipped, leaving the RAM value as it was.
			if (deviceRuntimeData.isWritePasswords()) {
				HexString userpwd = deviceRuntimeData.getWriteOpticalPassword();
				if (userpwd != null) {
					userpwd = HexString.getReverted(userpwd);
					this.ramData.setUserPassword(userpwd);
				}
				HexString hmfkey = deviceRuntimeData.getWriteRealdataPriosKey();
				if (hmfkey != null) {
					hmfkey = HexString.getReverted(hmfkey);
					this.ramData.setHfKey(hmfkey);
				}
			}
			this.ramData.setLengthField(new HexString(new byte[] { 0 }));
			Integer generation = deviceRuntimeData.getDeviceGeneration();
			// Only generation 98 gets seven bytes at address 698: 0x01 followed by six zeros.
			if ((generation) == 98) {
				this.ramData.writeRam(698,
						new byte[] { (byte) 0x01, (byte) 0x00, (byte) 0x00,
								(byte) 0x00, (byte) 0x00, (byte) 0x00,
								(byte) 0x00 });
			}
			this.ramData
					.setHfWaitTime(new HexString(new byte[] { 0x0A }));
			this.ramData.setControl(new HexString(new byte[] { 0x1E }));
			this.ramData.setManufacturer(
					new HexString(new int[] { 0x24, 0x23 }));
			// The version register takes the device generation as its single value, so generation
			// 98 stores 98.
			this.ramData.setVersion(new HexString(new int[] { generation }));
			this.ramData.setDevicetype(
					new HexString(new byte[] { 0x0E }));

			// The map is fetched only after all of the header writes above.
			Map<Integer, byte[]> modmap = this.ramData
					.retrieveModificationMap();

			if (!modmap.isEmpty()) {
				// Each sent entry adds an equal share, so four entries report 0.25, 0.5, 0.75 and
				// 1.0. An empty map sends nothing and never reaches this division.
				double increment = 1d / modmap.size();
				int counter = 0;
				Iterator<Entry<Integer, byte[]>> modIterator = modmap.entrySet()
						.iterator();
				while (modIterator.hasNext()) {
					// Cancelling between entries returns after the writes already sent, and the
					// remaining entries are not sent.
					if (monitor.isCancelled()) {
						return;
					}
					Entry<Integer, byte[]> entValue = modIterator.next();
					Integer ioffset = entValue.getKey();
					byte[] ivalues = entValue.getValue();
					applicationlayer.sendWritingDataMultiframe(ioffset,
							ivalues);
					counter++;
					monitor.setProgressTimer(counter * increment, 1.0);
				}
			}
		} catch (IOException e) {
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}
	}
}
