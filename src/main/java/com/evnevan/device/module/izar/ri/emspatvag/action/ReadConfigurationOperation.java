/*
 * Reads a meter's configuration in one session. execute builds five request telegrams, sends them
 * one at a time over the HyGroup IrDA layer and collects each checked reply. Only after all five
 * have arrived does it hand them, in request order, to five parser methods. Each parser checks
 * fixed bytes in the reply's application data and copies value bytes into the injected IRamData at
 * fixed addresses (100, 107, 111, 112, 130, 200, 207, 228). A cancellation between requests
 * returns without writing anything to RAM.
 */
package com.evnevan.device.module.izar.ri.emspatvag.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.ri.emspatvag.Annotations;
import com.evnevan.device.module.izar.ri.emspatvag.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Konkrete Operation zum Lesen der Konfiguration
 * 
 */
public final class ReadConfigurationOperation implements IDeviceOperation {
	/**
	 * Operation-ID
	 */
	// AUTOFORMAT OFF
	public static final int ID = 1000004;
	// AUTOFORMAT ON

	// INJECT-BEGIN
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	/**
	 * ramData receives every parsed value; both injected fields must be set before execute runs.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	// INJECT-END

	// AUTOFORMAT OFF
	private void readDateTimeTelegram(IRamData ram, Object reply) throws DeviceException {
		// Parses the reply to the 0x0C/0x69 request. Application data layout: [0] PingFlag, [1]
		// must be 0x72, [2..13] timestamp, [14..18] echoed header, [19..25] the seven date/time
		// bytes that go to RAM 200.
		HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		byte[] telegramData = telegram.getData();
		int index = 1; 	                               //[0]PingFlag=2

		// The post-increment checks byte 1 and leaves index at 2; skipping 12 then lands on byte
		// 14.
		if (telegramData[index++] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		index += 12;								      //[2...13] Timestamp
		// 2F 0F, Command 0x0C, Funktion 0x69, Länge 0x07
		if (telegramData[index++] != 0x2F || telegramData[index++] != 0x0F ||
			telegramData[index++] != 0x0C ||telegramData[index++] != 0x69 ||
			telegramData[index++] != 0x07) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		byte[] dateTime = new byte[7];
		dateTime[0] = telegramData[index++]; 	// Wert Sekunde            
		dateTime[1] = telegramData[index++];	// Minute
		dateTime[2] = telegramData[index++];	// Stunde
		dateTime[3] = telegramData[index++];	// Tag
		dateTime[4] = telegramData[index++];	// Monat
		dateTime[5] = telegramData[index++];	// Jahr
		dateTime[6] = telegramData[index];	 	// Wochentag
		// Application data shorter than 26 bytes throws ArrayIndexOutOfBoundsException rather than
		// DeviceException.
		ram.writeRam(200, dateTime);
	}
	// AUTOFORMAT ON

	private void readEncryptionModeTelegram(IRamData ram, Object reply) throws DeviceException {
		// Parses the reply to the 0x10 request: header at bytes 14..16, and the single mode byte
		// at 17 goes to RAM 130.
		HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		byte[] telegramData = telegram.getData();
		int index = 1; //[0]PingFlag=2
		if (telegramData[index++] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		index += 12; //[2...13] Timestamp
		if (telegramData[index++] != 0x2F || telegramData[index++] != 0x0F || telegramData[index++] != 0x10) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		byte[] encryptionMode = new byte[1]; 
		encryptionMode[0] = telegramData[index]; // encryptionmode: keine: 0; Level1: 1; Level2: 2; Fehler: 3
		ram.writeRam(130, encryptionMode);
	}

	/**
	 * Parses the reply to the 0x17 request: header at bytes 14..16, and bytes 17 and 18 go
	 * unchanged to RAM 100.
	 */
	private void readLifetimeTelegram(IRamData ram, Object reply) throws DeviceException {
		HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		byte[] telegramData = telegram.getData();
		int index = 1; //[0]PingFlag=2
		if (telegramData[index++] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		index += 12; //[2...13] Timestamp
		if (telegramData[index++] != 0x2F || telegramData[index++] != 0x0F || telegramData[index++] != 0x17) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		byte[] lifetime = new byte[2];
		lifetime[0] = telegramData[index++];
		lifetime[1] = telegramData[index];
		ram.writeRam(100, lifetime);
	}

	/**
	 * Parses the reply to the 0x01 request, which has no timestamp or echoed header. Bytes 2..5 go
	 * to RAM 107. Index 6 plus the 20 skipped bytes gives status byte 26, which goes to RAM 111.
	 * Bytes 27..30 are skipped, and bytes 31 and 32 go to RAM 112.
	 */
	private void readStandardTelegram(IRamData ram, Object reply) throws DeviceException {
		HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		byte[] telegramData = telegram.getData();
		int index = 1; //[0]PingFlag=2
		if (telegramData[index++] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		byte[] standard = new byte[4];
		standard[0] = telegramData[index++];
		standard[1] = telegramData[index++];
		standard[2] = telegramData[index++];
		standard[3] = telegramData[index++];
		ram.writeRam(107, standard);
		index += 20; // InputChannels-Data skippen
		byte[] status = new byte[1];
		status[0] = telegramData[index++]; // Statuswert
		ram.writeRam(111, status);
		index += 4;
		byte[] counter = new byte[2];
		counter[0] = telegramData[index++];
		counter[1] = telegramData[index];
		ram.writeRam(112, counter);
	}

	/**
	 * Parses the reply to the 0x0C/0x64 request. The header is at bytes 14..17 and the length byte
	 * at 18. The 21 settings bytes 19..39 go to RAM 207, and index then stands at 40 for the
	 * trailing fields.
	 */
	private void readUartCommonTelegram(IRamData ram, Object reply) throws DeviceException {
		HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		byte[] telegramData = telegram.getData();
		int index = 1; //[0]PingFlag=2
		if (telegramData[index++] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		index += 12; //[2...13] Timestamp
		if (telegramData[index++] != 0x2F || telegramData[index++] != 0x0F || telegramData[index++] != 0x0C
				|| telegramData[index++] != 0x64) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		// The length is a signed byte widened to int, so values of 0x80 and above arrive negative
		// and end in the data-error branch.
		int length = telegramData[index++];
		byte[] uartCommon = new byte[21];
		uartCommon[0] = telegramData[index++]; // SndBreak
		uartCommon[1] = telegramData[index++]; // PreSndBreak
		uartCommon[2] = telegramData[index++]; // BtwnCharsDelay
		uartCommon[3] = telegramData[index++]; // PostSndDelay
		uartCommon[4] = telegramData[index++]; // IgnTimeout
		uartCommon[5] = telegramData[index++]; // 19200uartParamFindTime - Zeit zwischen dem wechsel der Baudrate über IR
		uartCommon[6] = telegramData[index++]; // ResetBaudrateTimeout -Timeout für das Wiederzurücksetzen auf standard Baudrate
		uartCommon[7] = telegramData[index++]; // FactoryBaudRate
		uartCommon[8] = telegramData[index++]; // ForcePassword
		uartCommon[9] = telegramData[index++]; // UartMode
		uartCommon[10] = telegramData[index++]; // UartBreakEnable
		uartCommon[11] = telegramData[index++]; // LastByteTimeoutEnable
		uartCommon[12] = telegramData[index++]; // UartAddrToSmall
		uartCommon[13] = telegramData[index++]; // UartAddrToBig
		uartCommon[14] = telegramData[index++]; // TxPinDisable
		uartCommon[15] = telegramData[index++]; // UserUartBaudrate
		uartCommon[16] = telegramData[index++]; // UartCharLen
		uartCommon[17] = telegramData[index++]; // UartParity
		uartCommon[18] = telegramData[index++]; // LastByteTimeout
		uartCommon[19] = telegramData[index++]; // UartStopBitCount
		uartCommon[20] = telegramData[index++]; // AutoReportEnable

		ram.writeRam(207, uartCommon);
		// Both accepted lengths write three bytes to RAM 228, directly after the 21 bytes at 207.
		// With length 22 only byte 40 is present, and the first two slots are filled with 0xFF.
		// With length 24, bytes 40..42 are copied.
		if (length == 22) {
			byte[] extra = new byte[3];
			extra[0] = (byte) 0xFF; // KFactor nicht auslesbar
			extra[1] = (byte) 0xFF; // NrDevDigits nicht auslesbar 
			extra[2] = telegramData[index]; // ActiveFlowUnit
			ram.writeRam(228, extra);
		} else if (length == 24) {
			byte[] extra = new byte[3];
			extra[0] = telegramData[index++]; // KFactor
			extra[1] = telegramData[index++]; // NrDevDigits
			extra[2] = telegramData[index]; // ActiveFlowUnit
			ram.writeRam(228, extra);
		} else {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
	}

	@Override
	public void execute(ITaskController monitor) throws DeviceException {
 
		try {
			// The cast requires the HyGroup IrDA application layer, otherwise ClassCastException
			// is thrown.
			IApplicationHygroupIrda applicationLayer = (IApplicationHygroupIrda) deviceModel.getDeviceRuntimeData().getApplicationLayer();
			List<byte[]> requests = new ArrayList<byte[]>(4);
			List<ReceiveData> replies = new ArrayList<ReceiveData>(4);
			 
			// Every request except the first copies password[0..7], so the password needs at least
			// eight bytes.
			byte[] password = deviceModel.getDeviceRuntimeData().getCommunicationPassword().getByteArray();
			byte command = 0x01;
			
			// The 0x01 request is only the prefix and the command, without a password.
			byte[] standardRequest = new byte[3];			 
			standardRequest[0] = 0x2F;
			standardRequest[1] = 0x0F;
			standardRequest[2] = command;
			requests.add(standardRequest);
		
			command = 0x0C;
			byte uartcommand = 0x69;//Funktion
			byte uartaddress = 0x43;//Adresse
			byte uartlength = 0x07;//Länge
			// Bytes 11..14 carry the function, address, length and check byte as constants;
			// readDateTimeTelegram parses the reply to this request.
			byte uartcheckbyte = 0x2D;//Checksumme
			byte[] uartRequest = new byte[15];
			uartRequest[0] = 0x2F;
			uartRequest[1] = 0x0F;
			uartRequest[2] = command;
			uartRequest[3] = password[0];
			uartRequest[4] = password[1];
			uartRequest[5] = password[2];
			uartRequest[6] = password[3];
			uartRequest[7] = password[4];
			uartRequest[8] = password[5];
			uartRequest[9] = password[6];
			uartRequest[10] = password[7];
			uartRequest[11] = uartcommand;
			uartRequest[12] = uartaddress;
			uartRequest[13] = uartlength;
			uartRequest[14] = uartcheckbyte;
			requests.add(uartRequest);
	
			// This request reuses the command and check-byte variables and carries no address or
			// length bytes. readUartCommonTelegram parses its reply.
			command = 0x0C;
			uartcommand = 0x64;//Funktion
			uartcheckbyte = 0x64;//Checksumme
			byte[] uartCommonRequest = new byte[13];
			uartCommonRequest[0] = 0x2F;
			uartCommonRequest[1] = 0x0F;
			uartCommonRequest[2] = command;
			uartCommonRequest[3] = password[0];
			uartCommonRequest[4] = password[1];
			uartCommonRequest[5] = password[2];
			uartCommonRequest[6] = password[3];
			uartCommonRequest[7] = password[4];
			uartCommonRequest[8] = password[5];
			uartCommonRequest[9] = password[6];
			uartCommonRequest[10] = password[7];
			uartCommonRequest[11] = uartcommand;
			uartCommonRequest[12] = uartcheckbyte;
			requests.add(uartCommonRequest);
	
			// readLifetimeTelegram parses the reply to this 0x17 request.
			command = 0x17;
			byte[] lifetimeRequest = new byte[11];
			lifetimeRequest[0] = 0x2F;
			lifetimeRequest[1] = 0x0F;
			lifetimeRequest[2] = command;
			lifetimeRequest[3] = password[0];
			lifetimeRequest[4] = password[1];
			lifetimeRequest[5] = password[2];
			lifetimeRequest[6] = password[3];
			lifetimeRequest[7] = password[4];
			lifetimeRequest[8] = password[5];
			lifetimeRequest[9] = password[6];
			lifetimeRequest[10] = password[7];
			requests.add(lifetimeRequest);
	
			// readEncryptionModeTelegram parses the reply to this request.
			command = 0x10;	 // Verschlüsselungslevel
			byte[] encryptionRequest = new byte[11];
			encryptionRequest[0] = 0x2F;
			encryptionRequest[1] = 0x0F;
			encryptionRequest[2] = command;
			encryptionRequest[3] = password[0];
			encryptionRequest[4] = password[1];
			encryptionRequest[5] = password[2];
			encryptionRequest[6] = password[3];
			encryptionRequest[7] = password[4];
			encryptionRequest[8] = password[5];
			encryptionRequest[9] = password[6];
			encryptionRequest[10] = password[7];
			requests.add(encryptionRequest);
	
			int counter = 0;
			// With five requests the increment is 0.2, so after the third reply the progress
			// passed is 0.6.
			double increment = 1.0 / requests.size();
			for (byte[] request : requests) {
				// Cancellation is checked before each write. Returning here leaves the collected
				// replies unparsed and RAM untouched, while finally still calls setDone.
				if (monitor.isCancelled()) {
					return;
				}
				applicationLayer.write(request);
				Object reply = applicationLayer.read();
				// Each reply passes through checkTelegram before it is stored; an exception from
				// it stops the loop before later requests are sent.
				replies.add(TelegramChecker.checkTelegram(reply));
				++counter;
				monitor.setProgressTimer(counter * increment, 1.0);
			}
			// The five next() calls match the five requests one for one, so their order must equal
			// the order of requests.add.
			Iterator<ReceiveData> replyiterator = replies.iterator();
			readStandardTelegram(ramData, replyiterator.next());
			readDateTimeTelegram(ramData, replyiterator.next());
			readUartCommonTelegram(ramData, replyiterator.next());
			readLifetimeTelegram(ramData, replyiterator.next());
			readEncryptionModeTelegram(ramData, replyiterator.next());

		} catch (IOException e) {
			// An IOException from any write or read is wrapped, so callers only see
			// DeviceException.
			throw new DeviceException(e);
		} finally {
			// Runs after success, cancellation and every exception.
			monitor.setDone();
		}
	}
}
