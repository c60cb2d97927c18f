/*
 * Reads three fixed regions of device memory over the application layer into the shared RAM image,
 * then sets the device status from the first byte of the sensor alarm. For each block it sends a
 * request, waits for the reply, checks it with TelegramChecker and writes the payload back at the
 * same offset. Progress is reported after each block. An IOException is wrapped in
 * DeviceException, and the finally block marks the task done whether or not reading fails.
 */
package com.evnevan.device.module.izar.re.st.rd.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.izar.re.st.rd.Annotations;
import com.evnevan.device.module.izar.re.st.rd.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ReadConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceUtil;

	@Annotations.DeviceInject
	private IRamData ramdata;

	/**
	 * Does nothing once the task is cancelled, so a skipped block leaves that region of the RAM
	 * image as it was.
	 */
	private void readBlock(final int offset, final int length, final ITaskController tc,
			final IApplicationPrios applicationlayer, final IRamData data) throws IOException, DeviceException {

		if (!tc.isCancelled()) {

			applicationlayer.sendReadingData(offset, length);

			/*
			 * wait for response from device
			 */
			final Object reply = applicationlayer.read();

			/*
			 * check telegram
			 */
			final ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
			final byte[] payload = receiveData.getData();
			data.writeRam(offset, payload);

		}
	}

	@Override
	public void execute(final ITaskController tc) throws DeviceException {
		try {
			final IApplicationPrios applicationlayer = (IApplicationPrios) this.deviceModel.getDeviceRuntimeData()
					.getApplicationLayer();
			// The blocks cover offsets 512–551 (512+40), 552–561 (552+10) and 622–635 (622+14);
			// offsets 562–621 are not read here.
			readBlock(512, 40, tc, applicationlayer, ramdata);
			// The progress steps 0.33, 0.66 and 0.99 are reported even when a block was skipped
			// because the task was cancelled.
			tc.setProgressTimer(0.33, 1.0);

			readBlock(552, 10, tc, applicationlayer, ramdata);
			tc.setProgressTimer(0.66, 1.0);

			readBlock(622, 14, tc, applicationlayer, ramdata);
			tc.setProgressTimer(0.99, 1.0);

			// Only the first byte of the sensor-alarm value is passed on as the M-Bus status byte.
			// This step also runs after a cancellation, using whatever the RAM image already
			// holds.
			final byte status = ramdata.getSensorAlarm().getByteArray()[0];
			this.deviceUtil.setStatusByMBusStatusByte(this.deviceModel, status);
		} catch (final IOException ex) {
			throw new DeviceException(ex);
		} finally {
			tc.setDone();
		}
	}
}
