/*
 * Writes the current local date to the meter and, once the reply passes TelegramChecker, copies
 * the same date and time into the DATE and TIME parameters that were injected. The date comes from
 * DateTimePoint.now in the JVM default time zone. It is encoded into four bytes with setTypeF,
 * masked with DATE_MASK and sent after the two header values 4 and 109. Execution is permitted
 * only while getTypeD on the DATEPL value is false.
 */
package com.evnevan.device.module.hydrus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.TimeZone;

public final class SyncDateOperation implements IDeviceOperationWithPermission {

	/**
	 * The mask that getMasked applies to the encoded date before it is appended to the telegram.
	 */
	private static final int[] DATE_MASK = new int[] {};

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * May stay null, in which case execute skips the date update. TIME is handled the same way.
	 */
	@Annotations.ParamInject(EnumParameters.DATE)
	private IPrimitiveParameterValue dateParameter;

	@Annotations.ParamInject(EnumParameters.TIME)
	private IPrimitiveParameterValue timeParameter;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Writes the date and time values back into the device model's parameters.
	 */
	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceServiceUtil;

	@Override
	public void execute(final ITaskController taskController) throws DeviceException {
		try {
			final IApplicationLayer applicationLayer =
					this.deviceModel.getDeviceRuntimeData().getApplicationLayer();

			// set the meter date to the current date
			DateTimePoint dateTimeNow = DateTimePoint.now(TimeZone.getDefault());

			// setTypeF fills this four-byte buffer from the timestamp. The masked HexString
			// returned by getMasked is then assigned back to date.
			HexString date = new HexString(new byte[4]);
			date.setTypeF(dateTimeNow);
			date = HexString.getMasked(date, new HexString(DATE_MASK));

			HexString sendTelegram = new HexString(new int[] { 4, 109 });
			sendTelegram.append(date);
			applicationLayer.write(sendTelegram.getByteArray());

			// An IOException from the write or the read jumps to the catch block, so the
			// parameters below are not changed.
			final Object objReply = applicationLayer.read();
			TelegramChecker.checkTelegram(objReply);

			// The date and time are stored only when their parameter was injected, and each is
			// checked independently.
			if (this.dateParameter != null) {
				deviceServiceUtil.setParameterValue(deviceModel, dateParameter, dateTimeNow.getDate());
			}
			if (this.timeParameter != null) {
				deviceServiceUtil.setParameterValue(deviceModel, timeParameter, dateTimeNow.getTime());
			}

		} catch (final HexStringException e) {
			throw new DeviceException(e.getErrorCode(), e);
		} catch (final IOException e) {
			throw new DeviceException(e);
		} finally {
			taskController.setDone();
		}
	}

	@Override
	public boolean isExecutionPermitted() {
		// Refuses execution while DATEPL reports getTypeD as true. A null ramData throws
		// NullPointerException here.
		return !this.ramData.getDATEPL().getTypeD();
	}
}
