/*
 * Sends the device a telegram that sets its clock from the date and time held in RAM data, then
 * checks the reply. execute first stores the host's current date and time in the injected date and
 * time parameters. It then builds the telegram from a fixed header, the communication password and
 * the four RAM time values, writes it through the application layer, and reads and validates one
 * reply. Only a reply that passes validation clears the modified flags of those four RAM
 * variables.
 */
package com.evnevan.device.module.izar.re.acm.eco.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.EnumParameters;
import com.evnevan.device.module.izar.re.acm.eco.EnumRamVariables;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.TimeZone;

public class SyncDateOperation implements IDeviceOperation {

	/**
	 * Receives the host date at the moment the operation runs, which is not the value sent to the
	 * device.
	 */
	@Annotations.ParamInject(EnumParameters.DATE)
	private IPrimitiveParameterValue dateParameter;

	@Annotations.ParamInject(EnumParameters.TIME)
	private IPrimitiveParameterValue timeParameter;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceUtil;

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
		try {

			// 0F 07 80 password sec min hour date
			
			final Charset charset = HexString.US_ASCII;

			HexString senddata = new HexString(new byte[] {0x0F});
			
			final HexString password = deviceModel.getDeviceRuntimeData().getCommunicationPassword();

			// Uses the JVM default time zone, so the stored parameters hold local host time; the
			// telegram does not use this value.
			final DateTimePoint now = DateTimePoint.now(TimeZone.getDefault());
			deviceUtil.setParameterValue(deviceModel, dateParameter, now.getDate());
			deviceUtil.setParameterValue(deviceModel, timeParameter, now.getTime());

			// The telegram's time fields come from RAM data, not from now, and each is passed
			// through HexString.getReverted before concatenation.
			HexString sec = HexString.getReverted(ramData.getCurrentTimeSec());
			HexString min = HexString.getReverted(ramData.getCurrentTimeMin());
			HexString hour = HexString.getReverted(ramData.getCurrentTimeHour());
			HexString date = HexString.getReverted(ramData.getCurrentDate());


			// Byte order matches the comment above: 0x0F, 0x07 and 0x80, then the password,
			// seconds, minutes, hours and date.
			final HexString telegram = HexString.concatenate(senddata, new HexString(new byte[] {0x07}), new HexString(new byte[] {(byte)0x80}), password, sec, min, hour, date);

			monitor.setProgress(0.05);

			final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

			monitor.setProgress(0.30);

			// Exactly one write and one read are made, and the single read result is checked as
			// the answer to this telegram.
			applicationlayer.write(telegram.getByteArray());

			monitor.setProgress(0.60);

			final Object directACM_read_data = applicationlayer.read();

			monitor.setProgress(0.90);

						
			
			// Turns the raw read result into ReceiveData, whose payload is then parsed as a
			// HyGroup IrDA telegram.
			final ReceiveData receiveData = TelegramChecker.checkTelegram(directACM_read_data);
			final byte[] data = receiveData.getData();
			
			final HyGroupIrdaTelegram replyTelegram = new HyGroupIrdaTelegram(data);

			// reply must have C-field 2 and 0x72 as second data byte
			if (replyTelegram.getCField() != 2)
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			
			// Reading index 1 assumes the reply data holds at least two bytes.
			if (replyTelegram.getData()[1] != 0x72)
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			
			// Reached only when both reply checks pass, so after any failure the four time
			// variables stay flagged as modified.
			ramData.setModified(false,
					EnumRamVariables.CURRENTDATE,
					EnumRamVariables.CURRENTTIMEHOUR,
					EnumRamVariables.CURRENTTIMESEC,
					EnumRamVariables.CURRENTTIMEMIN);
			
		} catch (IOException e) {
			// Wraps I/O failures from the write or the read so that callers see only
			// DeviceException.
			throw new DeviceException(e);
		} finally {
			// Runs on success and on every exception, so the monitor is finished even when
			// progress stopped at 0.05, 0.30, 0.60 or 0.90.
			monitor.setDone();
		}

	}

}
