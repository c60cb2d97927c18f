/*
 * Reads one or two telegrams from the meter over the device's application layer and stores them in
 * an OperationResultMBusTelegram, which callers fetch through getResult once execute has run.
 * execute gets the application layer from the injected device model and reads with subcode 0x00.
 * It then reads again with subcode 0xF0 unless the manufacturer letter code matches one of the
 * listed values. Cancellation is checked before the first readout and after it, progress is set to
 * 0.3 and then 0.6, and the task is marked done on every exit path.
 */
package com.evnevan.device.module.hydrus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class ReadMeasurementOperation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {

	private static final Logger LOG = LoggerFactory.getLogger(ReadMeasurementOperation.class);

	/**
	 * Must be injected before execute runs, because execute dereferences it without a null check.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	/**
	 * One result instance is shared by execute, which adds telegrams to it, and getResult. A
	 * cancelled run leaves it holding zero or one telegram.
	 */
	private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

	@Override
	public OperationResultMBusTelegram getResult() {
		return result;
	}

	@Override
	public void execute(final ITaskController taskController) throws DeviceException {
		try {
			final IApplicationLayer appLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

			// A cancel here returns before anything is read, and the finally block still calls
			// setDone.
			if (taskController.isCancelled())
				return;
			taskController.setProgress(0.3);

			HexString tel = readTelegrammByApplicationReset(appLayer, 0x00);
			result.addHyGroupIrdaTelegram(tel);

			if (taskController.isCancelled())
				return;

			final String manufacturer =
					deviceModel.getDeviceRuntimeData().getDeviceManufacturerLetterCode();

			taskController.setProgress(0.6);
			// When the manufacturer code equals one of the listed values, the result holds only
			// the subcode 0x00 telegram.
			if (StringUtils.equalsAny(manufacturer, "", "")) {
				LOG.info("Skipping subcode 0xF0 readout for meter with SAP or SPL manufacturer.");
			} else {
				tel = readTelegrammByApplicationReset(appLayer, 0xF0);
				result.addHyGroupIrdaTelegram(tel);
			}
		} finally {
			taskController.setDone();
		}

	}

	/**
	 * Sends one byte holding the subcode, passing the extra write argument 80, then reads one
	 * reply, validates it with TelegramChecker and returns all the uncut bytes. For example,
	 * subcode 0xF0 becomes the array {(byte) 0xF0}, which is -16 as a signed byte.
	 */
	private static HexString readTelegrammByApplicationReset(final IApplicationLayer layer,
			final int subcode) throws DeviceException {
		final IApplicationLayer appLayer = layer;
		Object reply = null;
		try {
			HexString sendTelegram = new HexString(new byte[] { (byte) subcode });
			byte[] byteArray = sendTelegram.getByteArray();
			appLayer.write(byteArray, new Integer[] { 80 });
			reply = appLayer.read();
		} catch (IOException e) {
			throw new DeviceException(e);
		}

		final ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
		byte[] receivedBytes = receiveData.getUncutData();
		// The uncut reply must hold 2 at index 6, or it is rejected as a communication data error.
		// A reply shorter than seven bytes throws ArrayIndexOutOfBoundsException at this line
		// instead.
		if (receivedBytes[6] != 2) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}

		return new HexString(receivedBytes);

	}
}
