/*
 * Loads five fixed regions of device memory over the optical PRIOS application layer into the
 * shared RAM image, then sets the device status from that image. execute calls readBlock once per
 * region in a fixed order and advances the progress timer after each call. It marks the task done
 * whatever the outcome. readBlock sends a read request for an offset and count, waits for one
 * reply, checks it with TelegramChecker and stores the returned bytes at the same offset in the
 * RAM image.
 */
package com.evnevan.device.module.izar.ra.ehz.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.izar.ra.ehz.Annotations;
import com.evnevan.device.module.izar.ra.ehz.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ReadConfigurationOperation implements IDeviceOperation {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceUtil;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * On cancellation no request is sent, so the RAM at that offset keeps whatever it held before;
	 * otherwise the reply must pass TelegramChecker before its bytes are stored.
	 */
	private void readBlock(final int offset, final int count, final ITaskController controller, final IApplicationPrios appLayer, final IRamData ramData)
			throws DeviceException, IOException {

		if (!controller.isCancelled()) {
			appLayer.sendReadingData(offset, count);
			final Object replyObj = appLayer.read();
			final ReceiveData receiveData = TelegramChecker.checkTelegram(replyObj);
			final byte[] data = receiveData.getData();
			ramData.writeRam(offset, data);
		}
	}

	@Override
	public void execute(final ITaskController controller) throws DeviceException {
		// After the five reads, progress reaches 0.2, 0.4, 0.6, 0.8 and then 0.99 of 1.0.
		final double step = 0.2;
		try { /* read device memory blocks */
			final IDeviceRuntimeData<?, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
			final IApplicationPrios appLayer = (IApplicationPrios) deviceRuntimeData.getApplicationLayer();
			readBlock(0x200, 10, controller, appLayer, ramData);
			controller.setProgressTimer(1 * step, 1.0d);
			readBlock(0x23A, 34, controller, appLayer, ramData);
			controller.setProgressTimer(2 * step, 1.0d);
			readBlock(0x992, 10, controller, appLayer, ramData);
			controller.setProgressTimer(0.6d, 1.0d);
			readBlock(0x1000, 24, controller, appLayer, ramData);
			controller.setProgressTimer(4 * step, 1.0d);
			readBlock(0x1018, 24, controller, appLayer, ramData);
			controller.setProgressTimer(5 * step - 0.01d, 1.0d);

			// Cancellation only skips the reads, so this step and the status update still run;
			// clearing here keeps the bytes just loaded from counting as pending changes.
			ramData.clearModifications();

			// The first byte of the RF status value in the RAM image is passed on as an M-Bus
			// status byte to set the device model's status.
			final byte statusByte = ramData.getRfStatus().getByteArray()[0];
			deviceUtil.setStatusByMBusStatusByte(deviceModel, statusByte);
		} catch (final IOException e) {
			throw new DeviceException(e);
		}
		finally {
			// setDone runs after success, cancellation and I/O failure alike.
			controller.setDone();
		}
	}

}
