/*
 * Sets the meter's clock to the current date and time and then mirrors that moment into the
 * module's DATE and TIME parameters. execute takes the current moment once, encodes it as a
 * four-byte type-F value after a two-byte header, writes the telegram, reads the answer and
 * validates it with TelegramChecker. The parameters are updated only after the check passes,
 * through the injected service utility. HexString encoding errors keep their own error code, and
 * IOExceptions become COMMUNICATION_FAILED. The DATEPL entry of the RAM data gates execution.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.TimeZone;

/** Operation, um Datum und Zeit am Zähler zu synchronisieren.
 */
public final class SyncDateOperation implements IDeviceOperationWithPermission {
	
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	/**
	 * Service used to write the new date and time into the injected parameters.
	 */
	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceServiceUtil;
	@Annotations.DeviceInject
	private IRamData ramData;
	/**
	 * May be null; execute then skips the date update while the meter clock is still set.
	 */
	@Annotations.ParamInject(EnumParameters.DATE)
	private IPrimitiveParameterValue dateParameter;	
	/**
	 * May be null as well; the time update is then skipped independently of the date.
	 */
	@Annotations.ParamInject(EnumParameters.TIME)
	private IPrimitiveParameterValue timeParameter;
	
	@Override
	public void execute(final ITaskController taskController) throws DeviceException {
		try	{
			
			final IApplicationLayer applicationlayer =this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
			
			// aktuelles Datum und Uhrzeit
			final DateTimePoint dateTimeNow=DateTimePoint.now(TimeZone.getDefault());
			
			final Object puiReceive;
			// Register-Daten
			final int[] piDef = {0x04, 0x6d};		// DIF,VIF	
			
			// Datum und Zeit im Typ-F-Format codieren
			HexString hxsDateTime = new HexString(new byte[4]);
			hxsDateTime.setTypeF(dateTimeNow);
			hxsDateTime = HexString.getMasked(hxsDateTime,new HexString(""));
			
			// Telegramm zusammensetzen
			final HexString sendTelegram=new HexString(piDef);
			sendTelegram.append(hxsDateTime);
			// Two header bytes plus the four encoded date bytes form the request.
			applicationlayer.write(sendTelegram.getByteArray());
			
			// Antwort lesen
			puiReceive = applicationlayer.read();
			
			// Antwort auf Fehler pruefen
			TelegramChecker.checkTelegram(puiReceive);

            // Parameter setzen
			// Datum
			if (this.dateParameter != null) {
				// Reached only after checkTelegram returns normally, so a rejected answer leaves
				// both parameters unchanged.
				this.deviceServiceUtil.setParameterValue(this.deviceModel, this.dateParameter, dateTimeNow.getDate());
			}
			// Zeit
			if (this.timeParameter != null) {
				this.deviceServiceUtil.setParameterValue(this.deviceModel, this.timeParameter, dateTimeNow.getTime());
			}
			
		} catch (HexStringException e) {
			// An encoding failure is reported with the HexStringException's own error code, not as
			// a communication failure.
			throw new DeviceException(e.getErrorCode(), e);
		} catch (IOException e) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
		} finally {
			// Marks the task done on success and on both wrapped exception types.
			taskController.setDone();
		}

	}

	@Override
	public boolean isExecutionPermitted() {
		// Permitted only while getTypeD of the DATEPL entry returns false.
		return !this.ramData.getDATEPL().getTypeD();
	}
}
