/*
 * Builds a batch of configuration write telegrams for a meter from injected RAM data, sends them
 * one at a time over the application layer, and then checks every reply. Each telegram is a 0x0F
 * header byte, a command byte, the 8-byte current communication password and a payload. The RF
 * config and lifetime telegrams are always queued; due date, AES key, new password and display
 * telegrams are queued only under their conditions. Every telegram is sent and its reply stored
 * before any reply is checked, and the two lists are then walked in step. Once the try block is
 * entered, the finally block marks the monitor done on success, failure or cancellation.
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
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.corona.er.Annotations;
import com.evnevan.device.module.corona.er.IRamData;
import com.evnevan.device.module.corona.er.context.ContextDueDateValue;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WriteConfigurationOperation implements IDeviceOperation {

	/**
	 * Source of every payload field, and also written to: an AES key being written is first copied
	 * into its sixteen key fields.
	 */
	@Annotations.DeviceInject
	private IRamData ramdata;
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * May be null, in which case no due date telegram is sent.
	 */
	@Annotations.DeviceInject
	private ContextDueDateValue contextDueDateValue;

	private static final Logger LOG = LoggerFactory.getLogger(WriteConfigurationOperation.class);

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		// Fetched outside the try block, so a failure here skips the finally block and the monitor
		// is not marked done.
		final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = this.deviceModel.getDeviceRuntimeData();
		final IApplicationLayer applicationlayer = deviceRuntimeData.getApplicationLayer();
		try {
			// Reply i answers telegram i, because each write is followed directly by its read.
			final List<Object> replies = new ArrayList<>(5);
			final List<HexString> sendtelegrams = new ArrayList<>(5);
			byte[] data;
			// Because this header comes first, byte 1 of every telegram is the command byte, which
			// the reply has to echo.
			final HexString telegramheader = new HexString(new byte[] { 0x0F });
			final HexString password = this.deviceModel.getDeviceRuntimeData().getCommunicationPassword();
			// Every builder reads password bytes 0 to 7, so a shorter password throws
			// ArrayIndexOutOfBoundsException.
			final byte[] pwdBytes = password.getByteArray();

			// These two are always queued, so the list is never empty and the progress increment
			// below never divides by zero.
			HexString rfconfig = sendConfigRF(ramdata, pwdBytes);
			HexString setlifetime = sendSetLifetime(ramdata, pwdBytes);

			sendtelegrams.add(HexString.concatenate(telegramheader, rfconfig));
			sendtelegrams.add(HexString.concatenate(telegramheader, setlifetime));

			if (contextDueDateValue != null && contextDueDateValue.isChanged()) {
				HexString setduedate = sendSetDueDate(ramdata, pwdBytes);
				sendtelegrams.add(HexString.concatenate(telegramheader, setduedate));
			}

			// write passwords if necessary
			if (deviceRuntimeData.isWritePasswords()) {
				// The key is split into sixteen one-byte RAM fields, and sendSetAESKey joins them
				// again; a key shorter than 16 bytes throws ArrayIndexOutOfBoundsException here.
				final HexString openmeteringkey = deviceRuntimeData.getWriteOpenMeteringKey();
				if (openmeteringkey != null) {
					final byte[] keybytes = openmeteringkey.getByteArray();
					int index = 0;
					this.ramdata.setAESKey0(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey1(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey2(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey3(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey4(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey5(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey6(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey7(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey8(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey9(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey10(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey11(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey12(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey13(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey14(new HexString(new byte[] { keybytes[index++] }));
					this.ramdata.setAESKey15(new HexString(new byte[] { keybytes[index++] }));
					HexString setaeskey = sendSetAESKey(ramdata, pwdBytes);
					sendtelegrams.add(HexString.concatenate(telegramheader, setaeskey));
				}
				// The new password authenticates the display telegram, so that telegram is queued
				// after the set password telegram that installs it.
				final HexString userpassword = deviceRuntimeData.getWriteOpticalPassword();
				if (userpassword != null) {
					final byte[] usrPwdBytes = userpassword.getByteArray();
					HexString setpassword = sendSetPassword(pwdBytes, usrPwdBytes);
					HexString setdisplay = sendSetDisplay(usrPwdBytes);
					sendtelegrams.add(HexString.concatenate(telegramheader, setpassword));
					sendtelegrams.add(HexString.concatenate(telegramheader, setdisplay));
				}
			}
			int counter = 0;
			// With four telegrams the increment is 0.25, and progress reports 0.25, 0.5, 0.75 and
			// then 1.0.
			final double increment = 1d / sendtelegrams.size();
			for (HexString tosend : sendtelegrams) {
				// Cancellation is checked before each write; returning skips all reply checks, but
				// finally still marks the monitor done.
				if (monitor.isCancelled()) {
					return;
				}
				final byte[] sendtelegram = tosend.getByteArray();
				applicationlayer.write(sendtelegram);
				replies.add(applicationlayer.read());
				monitor.setProgressTimer(++counter * increment, 1.0);
			}

			final Iterator<Object> replyiterator = replies.iterator();
			final Iterator<HexString> senditerator = sendtelegrams.iterator();
			while (senditerator.hasNext() && replyiterator.hasNext()) {
				byte[] sendtelegram = senditerator.next().getByteArray();
				Object rawreply = replyiterator.next();
				// Unwraps the raw reply into its payload, which is then parsed as a HyGroup IrDA
				// frame.
				final ReceiveData receiveData = TelegramChecker.checkTelegram(rawreply);
				data = receiveData.getData();
				final HyGroupIrdaTelegram hygtelegram = new HyGroupIrdaTelegram(data);
				// Only a reply frame with C field 0x02 is accepted.
				if (hygtelegram.getCField() != 0x02) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				final byte[] applicationdata = hygtelegram.getData();
				// Application data must begin with 0x02 0x72.
				if (applicationdata[0] != 0x02 || applicationdata[1] != 0x72) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				// The last two bytes must be 0x0F and the echoed command; for example, an AES key
				// telegram 0x0F 0x0C … needs a reply ending 0x0F 0x0C.
				if (applicationdata[applicationdata.length - 2] != 0x0F) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
				if (applicationdata[applicationdata.length - 1] != sendtelegram[1]) {
					LOG.warn("read {} awaited {}", Integer.toHexString(applicationdata[applicationdata.length - 1]), Integer.toHexString(sendtelegram[1]));
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
			}
		} catch (final IOException e) {
			// Only I/O failures cancel the monitor; a DeviceException from the reply checks passes
			// through without cancelling it.
			monitor.setCancelled();
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}

	}

	private HexString sendConfigRF(IRamData ramdataQrg, byte[] password) {
		// Bits are masked but not shifted, so a control byte of 0x03 gives radioon 1 and protocoll
		// 2.
		byte radioon = (byte) (ramdataQrg.getHfControl().getByteArray()[0] & 1);
		byte protocoll = (byte) (ramdataQrg.getHfControl().getByteArray()[0] & 2);
		byte datarecord = ramdataQrg.getSetDataRec().getByteArray()[0];
		// Byte order is reversed before use, and only the first two bytes are sent; the frame is
		// 17 bytes: command, password, three control bytes, interval, two periods and a 0x00
		// terminator.
		byte[] interval = HexString.getReverted(ramdataQrg.getHfRapidMonth()).getByteArray();
		byte slowperiod = ramdataQrg.getHfSlowTime().getByteArray()[0];
		byte rapidperiod = ramdataQrg.getHfRapidTime().getByteArray()[0];
		final byte[] rfconfig = {
				/* write RF-Config = 9 */ 0x09,
				/* User password */ password[0], password[1], password[2], password[3], password[4], password[5], password[6], password[7],
				/* Control radio on bit */ radioon,
				/* Protocol bits */ protocoll,
				/* Data Records */ datarecord,

				/* Monatsintervall (H/S) */ interval[0], interval[1],
				/* Rhythmus langsam */ slowperiod,
				/* Rhythmus schnell */ rapidperiod,
				/* Terminator */ 0x00 };
		return new HexString(rfconfig);
	}

	private HexString sendSetAESKey(IRamData ramdataArg, byte[] password) {
		// Each key getter is expected to hold one byte, so the joined key is 16 bytes and the
		// frame is 25 bytes, 1 + 8 + 16.
		HexString aeskey = new HexString(ramdataArg.getAESKey0());
		aeskey.append(ramdataArg.getAESKey1());
		aeskey.append(ramdataArg.getAESKey2());
		aeskey.append(ramdataArg.getAESKey3());
		aeskey.append(ramdataArg.getAESKey4());
		aeskey.append(ramdataArg.getAESKey5());
		aeskey.append(ramdataArg.getAESKey6());
		aeskey.append(ramdataArg.getAESKey7());
		aeskey.append(ramdataArg.getAESKey8());
		aeskey.append(ramdataArg.getAESKey9());
		aeskey.append(ramdataArg.getAESKey10());
		aeskey.append(ramdataArg.getAESKey11());
		aeskey.append(ramdataArg.getAESKey12());
		aeskey.append(ramdataArg.getAESKey13());
		aeskey.append(ramdataArg.getAESKey14());
		aeskey.append(ramdataArg.getAESKey15());
		byte[] baeskey = aeskey.getByteArray();
		final byte[] setaeskey = {
				/* write AESKey = 12 */ 0x0c,
				/* User password */ password[0], password[1], password[2], password[3], password[4], password[5], password[6], password[7],
				/* AES Key */ baeskey[0], baeskey[1], baeskey[2], baeskey[3], baeskey[4], baeskey[5], baeskey[6], baeskey[7],
				baeskey[8], baeskey[9], baeskey[10], baeskey[11], baeskey[12], baeskey[13], baeskey[14], baeskey[15] };
		return new HexString(setaeskey);
	}

	/**
	 * Authenticated with the new user password; the display byte is always 0x00.
	 */
	private HexString sendSetDisplay(byte[] password) {
		final byte[] setdisplay = {
				/* write Display = 16 */ 0x10,
				/* User password */ password[0], password[1], password[2], password[3], password[4], password[5], password[6], password[7],
				/* Display */ 0x00 };
		return new HexString(setdisplay);
	}

	private HexString sendSetDueDate(IRamData ramdataArg, byte[] password) {
		// Only the first byte of the type and weekday fields is sent, and the start date is
		// byte-reversed, with two bytes used.
		byte type = ramdataArg.getDueDateType().getByteArray()[0];
		byte day = ramdataArg.getDueDateStartDayOfWeekMain().getByteArray()[0];
		final byte[] duedate = HexString.getReverted(ramdataArg.getDueDateStartDateMain()).getByteArray();
		final byte[] setduedate = {
				/* write DueDate = 2 */ 0x02,
				/* User password */ password[0], password[1], password[2], password[3], password[4], password[5], password[6], password[7],
				/* Monthly billing type */ type,
				/* Day of the week */ day,
				/* Date of monthly billing */ duedate[0],
				/* reading month */ duedate[1]
		};
		return new HexString(setduedate);
	}

	private HexString sendSetLifetime(IRamData ramdataArg, byte[] password) {
		// The lifetime value is byte-reversed and its first two bytes are sent, giving an 11-byte
		// frame.
		final byte[] lifetime = HexString.getReverted(ramdataArg.getLifetime()).getByteArray();
		final byte[] setlifetime = {
				/* write LifeTime = 18 */ 0x12,
				/* User password */ password[0], password[1], password[2], password[3], password[4], password[5], password[6], password[7],
				/* LifeTime */ lifetime[0], lifetime[1],
		};
		return new HexString(setlifetime);
	}

	/**
	 * The current password comes first and the new one second, 8 bytes each, giving a 17-byte
	 * frame.
	 */
	private HexString sendSetPassword(byte[] password, byte[] newpassword) {
		byte[] setpassword = {
				/* Set password */ 0x0b,
				/* User password */ password[0], password[1], password[2], password[3], password[4], password[5], password[6], password[7],
				newpassword[0], newpassword[1], newpassword[2], newpassword[3], newpassword[4], newpassword[5], newpassword[6], newpassword[7] };
		return new HexString(setpassword);
	}

}
