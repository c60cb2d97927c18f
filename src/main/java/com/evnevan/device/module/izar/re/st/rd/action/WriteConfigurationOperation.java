/*
 * Writes pending changes from the shared RAM image to the device. If the runtime data asks for
 * passwords to be written, the optical password and the key are first stored in the RAM image in
 * reverted form. The modification map is then fetched, and each entry, keyed by offset, is sent as
 * a multiframe write. Cancellation is checked before each write, and progress advances after each
 * one. An IOException becomes DeviceException, and the finally block marks the task done.
 */
package com.evnevan.device.module.izar.re.st.rd.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.re.st.rd.Annotations;
import com.evnevan.device.module.izar.re.st.rd.IRamData;

import java.io.IOException;
import java.util.Map;

public final class WriteConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Override
	public void execute(final ITaskController tc) throws DeviceException {
		try {
			final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = this.deviceModel
					.getDeviceRuntimeData();
			final IApplicationPrios applicationlayer = (IApplicationPrios) deviceRuntimeData.getApplicationLayer();

			// A null password or key is skipped, so the value already in the RAM image stays as it
			// is.
			if (deviceRuntimeData.isWritePasswords()) {
				HexString userpassword = deviceRuntimeData.getWriteOpticalPassword();
				if (userpassword != null) {
					this.ramdata.setUserPAss(HexString.getReverted(userpassword));
				}
				HexString encryptionkey = deviceRuntimeData.getWriteRealdataPriosKey();
				if (encryptionkey != null) {
					this.ramdata.setRFKey(HexString.getReverted(encryptionkey));
				}
			}

			/*
			 * loop over map and write data
			 */
			Map<Integer, byte[]> modmap = ramdata.retrieveModificationMap();

			// An empty map sends nothing and reports no progress, and the increment is never
			// computed with a zero divisor.
			if (!modmap.isEmpty()) {
				// For example, with 4 entries each write adds 0.25, so progress reaches 1.0 after
				// the last write.
				double increment = 1.0 / modmap.size();
				int counter = 0;
				for (Map.Entry<Integer, byte[]> entry : modmap.entrySet()) {
					// Cancelling stops between writes. Entries already sent stay written, and the
					// finally block still marks the task done.
					if (tc.isCancelled()) {
						return;
					}
					final Integer ioffset = entry.getKey();
					final byte[] ivalues = entry.getValue();

					applicationlayer.sendWritingDataMultiframe(ioffset, ivalues);

					counter++;
					tc.setProgressTimer(increment * counter, 1.0);

				}
			}

		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			tc.setDone();
		}
	}
}
