/*
 * Builds a series of write telegrams for a radio device from the RAM variables marked as modified
 * in the injected RAM data, sends them one by one over the device's application layer, and copies
 * selected answer bytes back into RAM. execute collects requests in a fixed order: date/time, RF
 * configuration, lifetime parameters, repeat meter list, meter status, an unconditional
 * control-byte 0x07 request, RF control, then optical password. Each request is a control byte, a
 * version byte and the communication password, followed by its payload. All replies are gathered
 * first and only checked after the send loop, so a bad reply raises only after every request has
 * been written.
 */
package com.evnevan.device.module.izar.radio.extend.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumRamVariables;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Device operation whose two injected fields must both be set before execute is called, since
 * every step dereferences them.
 */
public final class WriteConfigurationOperation
implements IDeviceOperation {

	/**
	 * Source of the runtime data: application layer, communication password, firmware version and
	 * password-writing settings.
	 */
	@SuppressWarnings("unused")
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * Shared RAM image: execute reads modified flags and values from it to build payloads, and
	 * writes answer bytes back into it at fixed offsets.
	 */
	@SuppressWarnings("unused")
	@Annotations.DeviceInject
	private IRamData ramdata;

	/**
	 * Runs the whole write sequence under the given monitor, which is polled for cancellation
	 * before each send and always marked done on exit; IOExceptions are rethrown as
	 * DeviceException.
	 */
	@SuppressWarnings("boxing")
	public void execute(final ITaskController monitor)
	throws DeviceException {
		try {
			final IDeviceRuntimeData<? extends IApplicationLayer,?> dataRuntime =
				this.deviceModel.getDeviceRuntimeData();
			final IApplicationLayer appLayer = dataRuntime.getApplicationLayer();
			final HexString communicationPassword = dataRuntime.getCommunicationPassword();
			// Single 0x0F byte prepended to every request just before it is written, not stored in
			// the request list.
			final HexString senddata = new HexString(new byte[] {0x0F});
			final List<HexString> requests = new ArrayList<HexString>();
			final List<ReceiveData> replies = new ArrayList<ReceiveData>();

			// Reused by every block below; each block sets both bytes before building its request,
			// so the values carry no meaning between blocks.
			byte controlByte = 0;
			byte controlByteVersion = 0;
			HexString requestData = null;
			HexString subRequestData = null;

			//control radio joining, timeout etc
			boolean forceRadioConfiguration = false;
			// Forcing needs bit 0 of RF control and bit 3 (0x08) of RF start/stop both set; it
			// then sends the RF configuration and RF control requests even if none of their
			// variables were modified.
			if( ( this.ramdata.getRFControl().getTypeC(false).intValue() & 0x01 ) == 1 ) {
				if( ( this.ramdata.getRFStartStop().getTypeC(false).intValue() & 0x08 ) == 0x08 ) {
					forceRadioConfiguration = true;
				}
			}

			//dateTime
			if(this.ramdata.isModified(EnumRamVariables.DATE)
			|| this.ramdata.isModified(EnumRamVariables.TIME_HOURS)
			|| this.ramdata.isModified(EnumRamVariables.TIME_MINUTES)
			|| this.ramdata.isModified(EnumRamVariables.TIME_SECONDS) ) {
				// Any one of the four date/time variables being modified sends all four, each
				// passed through HexString.getReverted, in the order seconds, minutes, hours,
				// date.
				controlByte = 0x07;
				controlByteVersion = (byte) 0x80;
				final HexString seconds = HexString.getReverted(this.ramdata.getTimeSeconds());
				final HexString minutes = HexString.getReverted(this.ramdata.getTimeMinutes());
				final HexString hours = HexString.getReverted(this.ramdata.getTimeHours());
				final HexString dateData = HexString.getReverted(this.ramdata.getDate());
				requestData = HexString.concatenate
				(new HexString(new byte[] {controlByte}),
				 new HexString(new byte[] {controlByteVersion}),
				 communicationPassword,seconds,minutes,hours,dateData);
				requests.add(requestData);
			}

			//RFConfiguration
			if(forceRadioConfiguration
			|| this.ramdata.isModified(EnumRamVariables.RF_CONFIGURATION,
				EnumRamVariables.RF_CONTROL,
				EnumRamVariables.RF_INSTALL_TIMEOUT,
				EnumRamVariables.RF_R3_PERIOD_EXTEND,
				EnumRamVariables.RF_R3_PERIOD_REPEAT,
				EnumRamVariables.RF_R4_BURST_EXTEND,
				EnumRamVariables.RF_R4_PERIOD_EXTEND,
				EnumRamVariables.RF_R4_PERIOD_REPEAT,
				EnumRamVariables.RF_RECEIVE_DURATION,
				EnumRamVariables.RF_RECEIVE_PERIOD,
				EnumRamVariables.RF_RECEIVE_TIME,
				EnumRamVariables.RF_SENDING_SERVICE_EXTEND,
				EnumRamVariables.RF_SENDING_SERVICE_REPEAT) ) {
				controlByte = 0x02;
				controlByteVersion = (byte) 0x80;
				// The payload starts from the stored RF configuration, then byte 0 is masked and
				// bytes 1, 5 and 9 are overwritten, so values held in RAM for those bytes are
				// never sent as stored; the array needs at least 16 bytes for the writes to
				// indices 14 and 15.
				final byte[] rFConfigurationData = HexString.getReverted(this.ramdata.getRFConfiguration()).getByteArray();
				rFConfigurationData[ 0] &= 0x03; /* keep the two lowest bits only */
				rFConfigurationData[ 1] = 0x3c; /* 60 */
				rFConfigurationData[ 5] = (byte) 0x8f;
				rFConfigurationData[ 9] = (byte) 0x8f;
				final int receivePeriod = this.ramdata.getRFReceivePeriod().getTypeC(false).intValue();
				final int msTime = this.ramdata.getTimeMinutes().getTypeC(false).intValue();
				final int hTime = this.ramdata.getTimeHours().getTypeC(false).intValue();
				// Current time as minutes since midnight, e.g. 10:25 gives 10 * 60 + 25 = 625.
				final int minuteTime = ( hTime * 60 ) + msTime;
				int receiveStart = receivePeriod;

				// Steps the receive start forward in whole periods until it reaches the current
				// minute or the end of the day; with period 240 and time 10:25 it goes 240, 480,
				// 720 and stops at 720. A zero or negative period skips the loop and leaves the
				// start equal to the period.
				if( receiveStart > 0 ) {
					while( ( receiveStart < ( 24 * 60 ) ) /* still within the day */
						&& ( receiveStart < minuteTime ) ) /* and before the current time */
					{
						receiveStart += receivePeriod;             /* add further periods */
					}
				}

				// Start is stored little-endian in bytes 14 and 15: 720 becomes 0xD0 (720 & 0xFF =
				// 208) and 0x02 (720 / 256 = 2).
				if( receiveStart < ( 24 * 60 ) )
				{
					rFConfigurationData[14] = (byte) ( receiveStart & 0xFF );
					rFConfigurationData[15] = (byte) ( ( receiveStart / 256 ) & 0xFF );
				}
				else /* receiving must be disabled */
				{
					// Reached when stepping passes midnight, e.g. time 23:50 (1430) with period
					// 240 ends at 1440, which is not below 24 * 60, so both bytes become zero.
					rFConfigurationData[14] = 0;
					rFConfigurationData[15] = 0;
				}

				subRequestData = new HexString(rFConfigurationData);
				requestData = HexString.concatenate
					(new HexString(new byte[] {controlByte}),
					 new HexString(new byte[] {controlByteVersion}),
					 communicationPassword,subRequestData);
				requests.add(requestData);
			}

			//LifeTimeParameter
			if(this.ramdata.isModified(EnumRamVariables.LIFETIME_BATTERY_CAPACITY,
				EnumRamVariables.LIFETIME_DAILY_CONSUMPTION,
				EnumRamVariables.LIFETIME_BASE_CURRENT) ) {
				controlByte = 0x08;
				controlByteVersion = (byte) 0x80;
				final HexString lifeTimeBatteryCapacityData = HexString.getReverted(this.ramdata.getLifeTimeBatteryCapacity());
				HexString dailyConsumptionData = HexString.getReverted(this.ramdata.getLifeTimeDailyConsumption());
				final HexString baseCurrentData = HexString.getReverted(this.ramdata.getLifeTimeBaseCurrent());
				// When the firmware version is anything other than 1.4.6, or any part is null, no
				// lifetime request is added at all, even though the variables were modified.
				final Integer versionMain = dataRuntime.getDeviceFirmwareVersionMain();
				final Integer versionSub = dataRuntime.getDeviceFirmwareVersionSub();
				final Integer versionPatch = dataRuntime.getDeviceFirmwareVersionPatch();
				//lifetime parameters are only written for firmware 01.04.06, with 16 bit of daily consumption
				if( ( Integer.valueOf(01).equals(versionMain) )
					&& ( Integer.valueOf(04).equals(versionSub) )
					&& ( Integer.valueOf(06).equals(versionPatch) ) ) {
					// Only the slice taken here is concatenated, in place of the full reverted
					// daily consumption value.
					dailyConsumptionData = dailyConsumptionData.getSlice(0, 2);
					requestData = HexString.concatenate
					(new HexString(new byte[] {controlByte}),
					 new HexString(new byte[] {controlByteVersion}),
					 communicationPassword,
					 lifeTimeBatteryCapacityData,dailyConsumptionData,baseCurrentData);
					requests.add(requestData);
				}
			}

			//RepeatMeterList --> changes cause also MetersStatus change
			if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST,
				EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_0,
				EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_1,
				EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_2,
				EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_3,
				EnumRamVariables.REPEAT_METER_LIST_SPDE_0,
				EnumRamVariables.REPEAT_METER_LIST_SPDE_1,
				EnumRamVariables.REPEAT_METER_LIST_SPDE_2,
				EnumRamVariables.REPEAT_METER_LIST_SPDE_3,
				EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_0,
				EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_1,
				EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_2,
				EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_3,
				EnumRamVariables.REPEAT_METER_LIST_GENERATION_0,
				EnumRamVariables.REPEAT_METER_LIST_GENERATION_1,
				EnumRamVariables.REPEAT_METER_LIST_GENERATION_2,
				EnumRamVariables.REPEAT_METER_LIST_GENERATION_3,
				EnumRamVariables.REPEAT_METER_LIST_MEDIUM_0,
				EnumRamVariables.REPEAT_METER_LIST_MEDIUM_1,
				EnumRamVariables.REPEAT_METER_LIST_MEDIUM_2,
				EnumRamVariables.REPEAT_METER_LIST_MEDIUM_3) ) {
				controlByte = 0x30;
				controlByteVersion = (byte) 0x80;
				// The list holds four entries spaced 10 bytes apart; a change to entry n zeroes
				// bytes 8 + 10n and 9 + 10n, so entry 0 clears 8 and 9 and entry 3 clears 38 and
				// 39. The array must therefore hold at least 40 bytes.
				final byte[] repeatMeterListData = HexString.getReverted(this.ramdata.getRepeatMeterList()).getByteArray();
				//on SPDE change reset copy data only for changed SPDE
				if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_0,
					EnumRamVariables.REPEAT_METER_LIST_SPDE_0,
					EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_0,
					EnumRamVariables.REPEAT_METER_LIST_GENERATION_0,
					EnumRamVariables.REPEAT_METER_LIST_MEDIUM_0) ) {
					repeatMeterListData[8] = (byte) 0x00;
					repeatMeterListData[9] = (byte) 0x00;
				}
				if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_1,
					EnumRamVariables.REPEAT_METER_LIST_SPDE_1,
					EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_1,
					EnumRamVariables.REPEAT_METER_LIST_GENERATION_1,
					EnumRamVariables.REPEAT_METER_LIST_MEDIUM_1) ) {
					repeatMeterListData[18] = (byte) 0x00;
					repeatMeterListData[19] = (byte) 0x00;
				}
				if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_2,
					EnumRamVariables.REPEAT_METER_LIST_SPDE_2,
					EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_2,
					EnumRamVariables.REPEAT_METER_LIST_GENERATION_2,
					EnumRamVariables.REPEAT_METER_LIST_MEDIUM_2) ) {
					repeatMeterListData[28] = (byte) 0x00;
					repeatMeterListData[29] = (byte) 0x00;
				}
				if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_3,
					EnumRamVariables.REPEAT_METER_LIST_SPDE_3,
					EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_3,
					EnumRamVariables.REPEAT_METER_LIST_GENERATION_3,
					EnumRamVariables.REPEAT_METER_LIST_MEDIUM_3) ) {
					repeatMeterListData[38] = (byte) 0x00;
					repeatMeterListData[39] = (byte) 0x00;
				}
				subRequestData = new HexString(repeatMeterListData);
				requestData = HexString.concatenate
					(new HexString(new byte[] {controlByte}),
					 new HexString(new byte[] {controlByteVersion}),
					 communicationPassword,subRequestData);
				requests.add(requestData);
			}

			//MeterStatus --> RepeatMeterList changes cause also MetersStatus change
			if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST,
				EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_0,
				EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_1,
				EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_2,
				EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_3,
				EnumRamVariables.REPEAT_METER_LIST_SPDE_0,
				EnumRamVariables.REPEAT_METER_LIST_SPDE_1,
				EnumRamVariables.REPEAT_METER_LIST_SPDE_2,
				EnumRamVariables.REPEAT_METER_LIST_SPDE_3,
				EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_0,
				EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_1,
				EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_2,
				EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_3,
				EnumRamVariables.REPEAT_METER_LIST_GENERATION_0,
				EnumRamVariables.REPEAT_METER_LIST_GENERATION_1,
				EnumRamVariables.REPEAT_METER_LIST_GENERATION_2,
				EnumRamVariables.REPEAT_METER_LIST_GENERATION_3,
				EnumRamVariables.REPEAT_METER_LIST_MEDIUM_0,
				EnumRamVariables.REPEAT_METER_LIST_MEDIUM_1,
				EnumRamVariables.REPEAT_METER_LIST_MEDIUM_2,
				EnumRamVariables.REPEAT_METER_LIST_MEDIUM_3) ) {
				// Runs under the same condition as the list block, so both requests are always
				// sent together. Entry n clears status bytes 2n and 2n + 1 plus byte 8 + n, e.g.
				// entry 2 clears 4, 5 and 10; the array needs at least 12 bytes.
				controlByte = 0x31;
				controlByteVersion = (byte) 0x80;
				final byte[] repeatMeterStatusData = HexString.getReverted(this.ramdata.getRepeatMeterStatus()).getByteArray();
				//on SPDE change reset copy data only for changed SPDE
				if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_0,
					EnumRamVariables.REPEAT_METER_LIST_SPDE_0,
					EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_0,
					EnumRamVariables.REPEAT_METER_LIST_GENERATION_0,
					EnumRamVariables.REPEAT_METER_LIST_MEDIUM_0) ) {
					repeatMeterStatusData[0] = (byte) 0x00;
					repeatMeterStatusData[1] = (byte) 0x00;
					repeatMeterStatusData[8] = (byte) 0x00;
				}
				if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_1,
					EnumRamVariables.REPEAT_METER_LIST_SPDE_1,
					EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_1,
					EnumRamVariables.REPEAT_METER_LIST_GENERATION_1,
					EnumRamVariables.REPEAT_METER_LIST_MEDIUM_1) ) {
					repeatMeterStatusData[2] = (byte) 0x00;
					repeatMeterStatusData[3] = (byte) 0x00;
					repeatMeterStatusData[9] = (byte) 0x00;
				}
				if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_2,
					EnumRamVariables.REPEAT_METER_LIST_SPDE_2,
					EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_2,
					EnumRamVariables.REPEAT_METER_LIST_GENERATION_2,
					EnumRamVariables.REPEAT_METER_LIST_MEDIUM_2) ) {
					repeatMeterStatusData[4] = (byte) 0x00;
					repeatMeterStatusData[5] = (byte) 0x00;
					repeatMeterStatusData[10] = (byte) 0x00;
				}
				if(this.ramdata.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_3,
					EnumRamVariables.REPEAT_METER_LIST_SPDE_3,
					EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_3,
					EnumRamVariables.REPEAT_METER_LIST_GENERATION_3,
					EnumRamVariables.REPEAT_METER_LIST_MEDIUM_3) ) {
					repeatMeterStatusData[6] = (byte) 0x00;
					repeatMeterStatusData[7] = (byte) 0x00;
					repeatMeterStatusData[11] = (byte) 0x00;
				}
				subRequestData = new HexString(repeatMeterStatusData);
				requestData = HexString.concatenate
					(new HexString(new byte[] {controlByte}),
					 new HexString(new byte[] {controlByteVersion}),
					 communicationPassword,subRequestData);
				requests.add(requestData);
			}

			// Always added, with version byte 0x00 and no payload, so the request list is never
			// empty and the progress step below never divides by zero.
			controlByte = 0x07;
			controlByteVersion = (byte) 0x00;
			requestData = HexString.concatenate
				(new HexString(new byte[] {controlByte}),
				 new HexString(new byte[] {controlByteVersion}),
				 communicationPassword);
			requests.add(requestData);

			//RF_Control
			if(forceRadioConfiguration
			|| this.ramdata.isModified(EnumRamVariables.RF_CONTROL,
				EnumRamVariables.RF_START_STOP) ) {
				controlByte = 0x0B;
				controlByteVersion = (byte) 0x80;
				final byte[] rFControlData = this.ramdata.getRFControl().getByteArray();
				final byte[] rFStartStopData = this.ramdata.getRFStartStop().getByteArray();
				// Start/stop keeps only bits 2 and 3 and control keeps only bits 0 and 1, so the
				// two bit sets never overlap and the addition acts as a bitwise OR: control 0x07
				// becomes 0x03, start/stop 0x09 becomes 0x08, and the sent byte is 0x0B.
				rFStartStopData[0] &= 0x0C; /* clear sequence and mode */
				rFControlData[0] &= 0x03; /* clear flags only */
				rFControlData[0] += rFStartStopData[0]; /* write all information */
				subRequestData = new HexString(rFControlData);
				requestData = HexString.concatenate
					(new HexString(new byte[] {controlByte}),
					 new HexString(new byte[] {controlByteVersion}),
					 communicationPassword,subRequestData);
				requests.add(requestData);
			}

			//OpticalPassword
			if( dataRuntime.isWritePasswords() ) {
				final HexString opticalPasswordData = dataRuntime.getWriteOpticalPassword();
				if(opticalPasswordData != null ) {
					controlByte = 0x03;
					controlByteVersion = (byte) 0x80;
					requestData = HexString.concatenate
					(new HexString(new byte[] {controlByte}),
					 new HexString(new byte[] {controlByteVersion}),
					 communicationPassword,opticalPasswordData);
					requests.add(requestData);
				}
			}
			int requestsSend = 0;
			// Each sent request advances progress by an equal share, e.g. with four requests
			// progress goes 0.25, 0.5, 0.75, 1.0.
			final double progressSingle = 1.00D / requests.size();
			for(HexString nextrequest : requests) {
				// Cancelling returns before any reply is checked or copied to RAM, even for
				// requests already sent; the finally block still calls setDone.
				if( monitor.isCancelled() ) { return; } //cancel if cancelled
				nextrequest = HexString.concatenate(senddata,nextrequest);
				// Strictly one write followed by one read per request, so replies line up with
				// requests in the same order.
				appLayer.write(nextrequest.getByteArray());
				final Object reply = appLayer.read();
				replies.add(TelegramChecker.checkTelegram(reply));
				requestsSend++;
				monitor.setProgressTimer(requestsSend * progressSingle, 1.00D);
			}
			// Replies are validated only after all requests are sent; the first reply with a wrong
			// C-field or frame byte throws, and RAM updates from earlier replies in this loop
			// remain applied.
			for(final ReceiveData reply : replies) {
				final byte[] data = reply.getData();
				final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(data);

				if( telegram.getCField() != 0x02 ) {
					throw new DeviceException( EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR );
				}

				final byte[] answerData = telegram.getData();
				if( answerData[1] != (byte) 0x72 ) { /* long frame format expected */
					throw new DeviceException( EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR );
				}

				/* data identifier at position 15, answered data starts at position 17 */
				if( answerData[15] == (byte) 0x07 ) {
					// Copies the 5 answer bytes at indices 17 to 21 into RAM starting at offset 8.
					int dataAct = 17;
					this.ramdata.writeRam(8, new byte[] {answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],answerData[dataAct++]});
				} else if( answerData[15] == (byte) 0x30 ) {
					// Copies the 40 answer bytes at indices 17 to 56 into RAM starting at offset
					// 40; the last element uses dataAct + 0 because no further index is needed.
					int dataAct = 17;
					this.ramdata.writeRam(40, new byte[] {answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct+0]});
				} else if( answerData[15] == (byte) 0x31 ) {
					// Copies the 13 answer bytes at indices 17 to 29 into RAM starting at offset
					// 80.
					int dataAct = 17;
					this.ramdata.writeRam(80, new byte[] {answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],answerData[dataAct++],
						answerData[dataAct++],answerData[dataAct+0]});
				}
			}
		} catch(final IOException exception) {
			// Keeps the original IOException as the cause so callers only need to handle
			// DeviceException.
			throw new DeviceException(exception);
		} finally {
			// Runs on normal completion, on cancellation and when any exception is thrown, so the
			// monitor is always marked done.
			monitor.setDone();
		}
	}
}
