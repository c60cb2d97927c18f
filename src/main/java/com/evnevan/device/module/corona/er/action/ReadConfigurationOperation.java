/*
 * Reads a configuration block from the meter and loads it into ramData. It sends 0x0F 0x06, the
 * communication password and 0x00, then validates the reply's C field and first two data bytes.
 * Data after a 15-byte header starts with a two-byte offset stored in reverse order, and the
 * remaining bytes are written to RAM at that offset. The reversed password is then split into high
 * and low halves and stored. Index errors from short replies become COMMUNICATION_DATA_ERROR, and
 * the monitor is marked done on every path inside the outer try, including cancellation.
 */
package com.evnevan.device.module.corona.er.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.corona.er.Annotations;
import com.evnevan.device.module.corona.er.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ReadConfigurationOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramData;
    
    @Override
    public void execute(ITaskController monitor) throws DeviceException {

		try {
			final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			// The password is taken directly from the runtime data, unlike LoginOperation, which
			// obtains it through TelegramChecker.
			final HexString communicationpassword = deviceModel.getDeviceRuntimeData().getCommunicationPassword();
			
			HexString sendtelegram = new HexString(new byte[] {0x0f, 0x06});
			sendtelegram.append(communicationpassword);
			sendtelegram.append(new HexString(new byte[] {0x00}));
			// Cancellation is checked only before sending. Returning here skips all I/O, but the
			// finally still marks the monitor done.
			if (monitor.isCancelled()) {
				return;
			}

			monitor.setProgressTimer(0.8, 1.5);

			Object reply;
			try {

				applicationlayer.write(sendtelegram.getByteArray());
				reply = applicationlayer.read();
			} catch (IOException e) {

				throw new DeviceException(e);
			}
			
			ReceiveData receivedata = TelegramChecker.checkTelegram(reply);
			byte[] telegrambytes = receivedata.getData();

			try {

				HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(telegrambytes);

				if (telegram.getCField() != 2) {
					throw new DeviceException(
							EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}

				byte[] data = telegram.getData();
				HexString dataHex = new HexString(data);
				
				if (dataHex.getByteArray()[0] != 0x02) {
					throw new DeviceException(
							EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				
				// Unlike the login, a second byte other than 0x72 counts as a data error here, not
				// a login failure.
				if (dataHex.getByteArray()[1] != 0x72)
					 {
					throw new DeviceException(
							EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}

				HexString afterHeader = dataHex.getSlice(15);
				dataHex = new HexString(afterHeader);
				HexString offsetSlice = dataHex.getSlice(0, 2);
				HexString offset = new HexString(offsetSlice);
				// The two offset bytes arrive in reverse order, so telegram bytes 34 12 become 12
				// 34 before they are decoded.
				offset = HexString.getReverted(offset);
				
				HexString payloadSlice = dataHex.getSlice(2);
				dataHex = new HexString(payloadSlice);

				// Writing the new ram Values
				ramData.writeRam(offset.getTypeB(false).intValue(), dataHex.getByteArray());
				// The first four bytes of the reversed password become the high part and the next
				// four become the low part.
				HexString pw = HexString.getReverted(new HexString(communicationpassword));
				HexString pwhi = pw.getSlice(0,4);
				HexString pwlo = pw.getSlice(4,8);
				
				ramData.setUserPwdHi(pwhi);
				ramData.setUserPwdLo(pwlo);

			} catch (IndexOutOfBoundsException e) {

				// Array accesses on a too-short reply throw ArrayIndexOutOfBoundsException, a
				// subclass of IndexOutOfBoundsException. Empty application data therefore ends
				// here as a data error.
				throw new DeviceException(
						EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}		
		} finally {

			// Runs on success, on the cancellation return and after any exception, including
			// wrapped IOExceptions.
			monitor.setDone();
		}
    }
}
