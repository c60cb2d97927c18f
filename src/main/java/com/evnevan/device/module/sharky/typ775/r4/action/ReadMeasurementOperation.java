/*
 * Reads three measurement telegrams from the meter, each requested by writing a payload with 0x50
 * as the extra write argument: an empty payload first, then subcode 0, then subcode 0x10. Each
 * reply is checked and added to result in that order; a cancellation between requests leaves only
 * the telegrams read so far, and setDone always runs.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/*
 * Reads the measurement telegrams by application reset.
 * Stores the telegrams in "result".
 * If the communication isn't successful a DeviceException is thrown.
 */
public class ReadMeasurementOperation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

	@Override
	public OperationResultMBusTelegram getResult() {
		return result;
	}

	@Override
	public void execute(ITaskController monitor) throws DeviceException {

		try {
			IApplicationLayer appLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

			if (monitor.isCancelled()) {
				return;
			}
			// Progress timer targets rise from 0.3 to 0.6 to 0.9 across the three requests.
			monitor.setProgressTimer(0.3, 1.0);
			// Readout Telegram
			HexString tel = readTelegrammByApplicationReset(appLayer, null);
			result.addHyGroupIrdaTelegram(tel);

			if (monitor.isCancelled()) {
				return;
			}
			monitor.setProgressTimer(0.6, 1.0);
			tel = readTelegrammByApplicationReset(appLayer, 0);
			result.addHyGroupIrdaTelegram(tel);

			if (monitor.isCancelled()) {
				return;
			}
			monitor.setProgressTimer(0.9, 1.0);
			tel = readTelegrammByApplicationReset(appLayer, 0x10);
			result.addHyGroupIrdaTelegram(tel);
		} finally {
			monitor.setDone();
		}

	}

	/**
	 * A null subCode sends an empty payload, any other value a one-byte payload. TelegramChecker
	 * validates the reply first, then byte 6 of the uncut data must be 0x2, and the whole uncut
	 * frame is returned. IOException from write or read is wrapped in DeviceException.
	 */
	private static HexString readTelegrammByApplicationReset(IApplicationLayer appLayer, Integer subCode)
			throws DeviceException {
		HexString tel;
		Object reply;
		try {
			if (subCode == null) {
				tel = new HexString(new byte[] {});
			} else {
				tel = new HexString(new int[] { subCode });
			}
			appLayer.write(tel.getByteArray(), new Integer[] { 0x50 });
			reply = appLayer.read();

		} catch (IOException e) {
			throw new DeviceException(e);
		}

		ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
		byte[] data = receiveData.getUncutData();
		if (data[6] != 0x2) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}

		return new HexString(data);
	}
}
