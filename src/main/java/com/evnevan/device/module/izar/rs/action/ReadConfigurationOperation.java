/*
 * Reads the meter's configuration over the application layer and unpacks it into the injected RAM
 * image. execute builds four or five request telegrams, sends them one at a time while reporting
 * progress, and collects the checked replies in send order. Only after every request has been
 * answered does it hand the replies to the static parsers, which must run in the same order as the
 * requests. Each parser wraps a reply in a HyGroupIrdaTelegram and copies fixed byte offsets into
 * RAM addresses or setters, reversing multi-byte values. The password bytes come from runtime
 * data, not from a reply.
 */
package com.evnevan.device.module.izar.rs.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.IRamData;
import com.evnevan.device.module.izar.rs.util.HelperUtil;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The read Data Operation
 * 
 */
public final class ReadConfigurationOperation implements IDeviceOperation {

	private static final Logger LOG = LoggerFactory.getLogger(ReadConfigurationOperation.class);

	/**
	 * Both injected fields are filled through the DeviceInject annotation, and execute
	 * dereferences them without checks, so they must be set before execute runs.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramdata;

	public ReadConfigurationOperation() {

	}

	/**
	 * Copies the due date settings of the reply into the RAM image.
	 */
	private static void readDueDates(final IRamData ramdata, final Object reply) {
		final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		final byte[] data = telegram.getData();

		// Reads from telegram byte 16 up to byte 53 with fixed gaps between fields, so the
		// telegram data must hold at least 54 bytes or an ArrayIndexOutOfBoundsException is
		// thrown.
		int index = 16;

		// dueDateIntervalLeakCheck
		byte[] dataarray = new byte[2];
		dataarray[0] = data[index++];
		dataarray[1] = data[index++];
		ramdata.writeRam(544, dataarray);

		// nextDueDateLeakCheck
		index += 2;
		// The two-byte skip moves the index from 18 to 20, so this four-byte date comes from bytes
		// 20 to 23 and lands at RAM 540, just below the interval written at 544.
		dataarray = new byte[4];
		dataarray[0] = data[index++];
		dataarray[1] = data[index++];
		dataarray[2] = data[index++];
		dataarray[3] = data[index++];
		ramdata.writeRam(540, dataarray);

		// dueDateIntervalBlockageCheck
		index += 3;
		// The three-byte skip moves the index from 24 to 27, placing the blockage interval at
		// bytes 27 and 28; the later three-byte skips follow the same pattern.
		dataarray = new byte[2];
		dataarray[0] = data[index++];
		dataarray[1] = data[index++];
		ramdata.writeRam(550, dataarray);

		// nextDueDateBlockageCheck
		index += 3;
		dataarray = new byte[4];
		dataarray[0] = data[index++];
		dataarray[1] = data[index++];
		dataarray[2] = data[index++];
		dataarray[3] = data[index++];
		ramdata.writeRam(546, dataarray);

		// dueDateIntervalDryPipeCheck
		index += 3;
		dataarray = new byte[2];
		dataarray[0] = data[index++];
		dataarray[1] = data[index++];
		ramdata.writeRam(556, dataarray);

		// nextDueDateDryPipeCheck
		index += 3;
		dataarray = new byte[4];
		dataarray[0] = data[index++];
		dataarray[1] = data[index++];
		dataarray[2] = data[index++];
		dataarray[3] = data[index++];
		ramdata.writeRam(552, dataarray);

		// dueDateIntervalTransmission
		index += 2;
		// After the dry-pipe date at bytes 44 to 47 the index is 48, so the two-byte skip puts
		// this interval at bytes 50 and 51.
		dataarray = new byte[2];
		dataarray[0] = data[index++];
		dataarray[1] = data[index++];
		ramdata.writeRam(522, dataarray);

		// nextDueDateTransmission
		dataarray = new byte[1];
		// The last two fields are single bytes at 52 and 53, written to RAM 521 and 524 on either
		// side of the two-byte interval at 522.
		dataarray[0] = data[index++];
		ramdata.writeRam(521, dataarray);

		// nextDueDateTransmission
		dataarray = new byte[1];
		dataarray[0] = data[index];
		ramdata.writeRam(524, dataarray);
	}

	/**
	 * Reads the two HF key halves from the reply and stores them in reversed byte order.
	 */
	private static void readHfKey(final IRamData ramdata, final Object reply) throws DeviceException {

		final byte[] data = ((ReceiveData) reply).getData();

		final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(data);
		final byte[] telegramData = telegram.getData();
		// Byte 1 must be 0x72, and bytes 14 and 15 must repeat the pair 15, 18 that execute sends
		// as its third request, so a reply to any other request is refused with
		// COMMUNICATION_DATA_ERROR.
		if (!(telegramData[1] == 0x72) || !(telegramData[14] == 15) || !(telegramData[15] == 18)) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}

		int index = 16;
		Object encoding = HexString.US_ASCII;

		final HexString key;
		final HexString key0;
		final HexString key1;

		byte[] dataarray = new byte[4];
		dataarray[0] = telegramData[index++];
		dataarray[1] = telegramData[index++];
		dataarray[2] = telegramData[index++];
		dataarray[3] = telegramData[index++];

		key0 = new HexString(dataarray);

		dataarray = new byte[4];
		dataarray[0] = telegramData[index++];
		dataarray[1] = telegramData[index++];
		dataarray[2] = telegramData[index++];
		dataarray[3] = telegramData[index++];

		key1 = new HexString(dataarray);

		key = HexString.concatenate(new HexString[] { key0, key1 });
		// The eight bytes 16 to 23 are reversed as one block, not per half, so with received bytes
		// b16 to b23 the first stored half is b23 b22 b21 b20 and the second is b19 b18 b17 b16.
		final HexString reverted = HexString.getReverted(key);
		ramdata.setHfKey0(reverted.getSlice(0, 4));
		ramdata.setHfKey1(reverted.getSlice(4, 8));

	}

	/**
	 * Copies the history part of the reply into the RAM image.
	 */
	private static void readHistory(final IRamData ramdata, final Object reply) {
		final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		final byte[] data = telegram.getData();

		final HexString hexdata = new HexString(data);

		// Everything from byte 16 to the end of the telegram data is copied, so the length written
		// at RAM 560 follows the reply's length rather than a fixed size.
		final HexString slice = hexdata.getSlice(16);

		ramdata.writeRam(560, slice.getByteArray());
	}

	/**
	 * Reads the six SPDE bytes from the reply.
	 */
	private static void readSPDE(final IRamData ramdata, final Object reply) throws DeviceException {
		final byte[] data = ((ReceiveData) reply).getData();

		final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(data);
		final byte[] telegramdata = telegram.getData();
		// Same checks as readHfKey, except that byte 15 must be 5, the table number of the
		// optional fifth request; the six bytes 16 to 21 then go one per setter, so at least 22
		// data bytes are needed.
		if (!(telegramdata[1] == 0x72) || !(telegramdata[14] == 15) || !(telegramdata[15] == 5)) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}

		int index = 16;
		Object encoding = HexString.US_ASCII;

		byte[] dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setHfSPDE0(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setHfSPDE1(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setHfSPDE2(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setHfSPDE3(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setHfSPDE4(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index];

		ramdata.setHfSPDE5(new HexString(dataarray));

	}

	/**
	 * Splits the password into its eight single bytes.
	 */
	private static void readUserPassword(final IRamData ramdata, final HexString password) {
		// The password must have at least eight bytes; a shorter one throws
		// ArrayIndexOutOfBoundsException, and bytes past the eighth are ignored.
		final byte[] pwd = password.getByteArray();

		Object encoding = HexString.US_ASCII;
		;

		byte[] dataarray = new byte[1];
		dataarray[0] = pwd[0];

		ramdata.setUserPwd0(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = pwd[1];

		ramdata.setUserPwd1(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = pwd[2];

		ramdata.setUserPwd2(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = pwd[3];

		ramdata.setUserPwd3(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = pwd[4];

		ramdata.setUserPwd4(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = pwd[5];

		ramdata.setUserPwd5(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = pwd[6];

		ramdata.setUserPwd6(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = pwd[7];

		ramdata.setUserPwd7(new HexString(dataarray));
	}

	/**
	 * Reads the device variables from the reply.
	 */
	private static void readVariables(final IRamData ramdata, final Object reply) throws DeviceException {
		final byte[] data = ((ReceiveData) reply).getData();

		final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(data);
		final byte[] telegramdata = telegram.getData();
		int index = 1;
		// The post-increment checks byte 1 and leaves the index at 2, where the four serial number
		// bytes start.
		if (!(telegramdata[index++] == 0x72)) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}

		Object encoding = HexString.US_ASCII;

		byte[] dataarray = new byte[4];
		dataarray[0] = telegramdata[index++];
		dataarray[1] = telegramdata[index++];
		dataarray[2] = telegramdata[index++];
		dataarray[3] = telegramdata[index++];

		final HexString serial = new HexString(dataarray);

		// Stored reversed, so received bytes 2, 3, 4, 5 are kept in the order 5, 4, 3, 2.
		ramdata.setModulSerialNum(HexString.getReverted(serial));

		index += 3;

		// A Field
		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setAFieldMedium(new HexString(dataarray));

		index += 6;

		// Current Time Minutes
		dataarray = new byte[1];
		// Bytes 10 to 15 were skipped, so minutes come from byte 16, the hour from 17 and the two
		// date bytes from 18 and 19.
		dataarray[0] = telegramdata[index++];

		ramdata.setCurrentTimeMin(new HexString(dataarray));

		// Current Time Hour
		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setCurrentTimeHour(new HexString(dataarray));

		dataarray = new byte[2];
		dataarray[0] = telegramdata[index++];
		dataarray[1] = telegramdata[index++];

		ramdata.setCurrentDate(HexString.getReverted(new HexString(dataarray)));

		index += 3;

		dataarray = new byte[2];
		dataarray[0] = telegramdata[index++];
		dataarray[1] = telegramdata[index++];

		ramdata.setRemainingDays(HexString.getReverted(new HexString(dataarray)));

		index += 2;

		dataarray = new byte[4];
		dataarray[0] = telegramdata[index++];
		dataarray[1] = telegramdata[index++];
		dataarray[2] = telegramdata[index++];
		dataarray[3] = telegramdata[index++];

		ramdata.setCurrentVolume(HexString.getReverted(new HexString(dataarray)));

		// After the volume at bytes 27 to 30 the index is 31; skipping three puts the transmission
		// interval in seconds at bytes 34 and 35.
		index += 3;
		dataarray = new byte[2];
		dataarray[0] = telegramdata[index++];
		dataarray[1] = telegramdata[index++];
		ramdata.setHfTransmissionIntervalInSec(HexString.getReverted(new HexString(dataarray)));

		final int[] transmissionValue = { 255 };
		// Every branch of the switch below overwrites this initial 255 content; for example an
		// interval of 16 seconds gives code 04, and anything other than 8, 16, 32, 64 or 128,
		// including 0, gives FF.
		final HexString transmissionintv = new HexString(transmissionValue);

		// map the interval in seconds to its code
		switch (ramdata.getHfTransmissionIntervalInSec().getTypeB(false).intValue()) {
		case 8:
			transmissionintv.setString("03");
			break;
		case 16:
			transmissionintv.setString("04");
			break;
		case 32:
			transmissionintv.setString("05");
			break;
		case 64:
			transmissionintv.setString("06");
			break;
		case 128:
			transmissionintv.setString("07");
			break;

		default:
			transmissionintv.setString("FF");
			break;
		}
		ramdata.setHfTransmissionInterval(transmissionintv);
		// Together with the six-byte skip below, the index moves from 36 to 43, where the one-byte
		// day counter sits, followed by the battery capacity at 44 to 47.
		index++;

		index += 6;

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setDayCnt(new HexString(dataarray));

		dataarray = new byte[4];
		dataarray[0] = telegramdata[index++];
		dataarray[1] = telegramdata[index++];
		dataarray[2] = telegramdata[index++];
		dataarray[3] = telegramdata[index++];

		ramdata.setBatteryCapacity(HexString.getReverted(new HexString(dataarray)));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setNumerator(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setDenominator(new HexString(dataarray));

		dataarray = new byte[2];
		dataarray[0] = telegramdata[index++];
		dataarray[1] = telegramdata[index++];

		ramdata.setHfQuants(HexString.getReverted(new HexString(dataarray)));

		index += 2;

		// The skip above passes over bytes 52 and 53 after the HF quants at 50 and 51, so the day
		// quants occupy bytes 54 to 57.
		dataarray = new byte[4];
		dataarray[0] = telegramdata[index++];
		dataarray[1] = telegramdata[index++];
		dataarray[2] = telegramdata[index++];
		dataarray[3] = telegramdata[index++];

		ramdata.setDayQuants(HexString.getReverted(new HexString(dataarray)));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		final HexString datarecords = new HexString(dataarray);
		// The single record byte is padded with a zero byte and then reversed, so a received byte
		// such as 1F is stored as the two bytes 00 1F.
		datarecords.append(new HexString("00"));

		ramdata.setHfSelectedDataRecords(HexString.getReverted(datarecords));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setHfEncryptionStatus(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setLeakCheckPeriode(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setLeakCheckDuration(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setMeterBlockedCheckPeriode(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setMeterBlockedCheckDuration(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setBackflowTurns(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setResetCnt(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setCntWDTReset(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setCntStackOverflowReset(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setCntUnexpectedIRQReset(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setResetFlags(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setControl(new HexString(dataarray));

		dataarray = new byte[1];
		dataarray[0] = telegramdata[index++];

		ramdata.setHfProtocol(new HexString(dataarray));

		dataarray = new byte[1];
		// The frequency at byte 72 is the last field read, so this telegram's data must hold at
		// least 73 bytes.
		dataarray[0] = telegramdata[index];

		ramdata.setHfFrequency(new HexString(dataarray));
	}

	/**
	 * Sends all read requests, then parses the replies into the RAM data.
	 */
	@Override
	public void execute(final ITaskController taskController) throws DeviceException {

		try {
			final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			// Decides both whether the table 5 request is sent and whether readSPDE runs; both
			// checks use this one flag, so the number of replies always matches the number of
			// parsers.
			final boolean readspde = HelperUtil.INSTANCE.isSappel(deviceModel.getDeviceRuntimeData());

			final HexString communicationpassword = deviceModel.getDeviceRuntimeData().getCommunicationPassword();

			final List<byte[]> requests = new ArrayList<>();
			final List<Object> replies = new ArrayList<>();

			byte[] senddata;

			// Read system meter information
			byte readcommand = 1; // table: 0x01
			senddata = new byte[] { 15, readcommand };
			requests.add(senddata);

			// Read data
			readcommand = 2; // table: 0x02
			senddata = new byte[] { 15, readcommand };
			requests.add(senddata);

			// Read communication data
			readcommand = 18; // table: 0x12
			senddata = new byte[] { 15, readcommand };

			final HexString hdata = new HexString(senddata);
			// Only the table 0x12 request carries the communication password after its two bytes;
			// the other requests are just 15 and the table number.
			hdata.append(communicationpassword);
			senddata = hdata.getByteArray();

			requests.add(senddata);

			// Read billing data
			readcommand = 3; // table: 0x03
			senddata = new byte[] { 15, readcommand };
			requests.add(senddata);

			if (readspde) {

				readcommand = 5; // table: 0x05
				senddata = new byte[] { 15, readcommand };
				requests.add(senddata);
			}
			// Each answered request advances progress by an equal share: 0.25 per reply with four
			// requests, 0.2 with five.
			final double increment = 1D / requests.size();
			int counter = 0;

			for (final byte[] request : requests) {
				// Cancelling between requests returns before any reply is parsed, so the RAM image
				// is left untouched; the finally block still marks the task done.
				if (taskController.isCancelled()) {
					return;
				}

				applicationlayer.write(request);

				Object reply;

				reply = applicationlayer.read();
				// Replies are stored in send order, and that order is the only link between a
				// reply and its parser below.
				replies.add(TelegramChecker.checkTelegram(reply));

				counter++;

				taskController.setProgressTimer(counter * increment, 1D);
			}

			final Iterator<Object> replyiterator = replies.iterator();

			// Parser order mirrors request order: table 1 to readVariables, table 2 to
			// readDueDates, table 0x12 to readHfKey, table 3 to readHistory and table 5 to
			// readSPDE; reordering either list pairs replies with the wrong parser.
			readVariables(ramdata, replyiterator.next());

			readDueDates(ramdata, replyiterator.next());

			readHfKey(ramdata, replyiterator.next());

			final HexString password = deviceModel.getDeviceRuntimeData().getCommunicationPassword();
			// The password comes from runtime data rather than a reply, so this call takes nothing
			// from the iterator and can sit between the reply parsers.
			readUserPassword(ramdata, password);

			readHistory(ramdata, replyiterator.next());

			if (readspde) {
				readSPDE(ramdata, replyiterator.next());
			}

		} catch (final IOException ex) {
			LOG.error(ex.getMessage(), ex);
			// I/O errors are logged and rethrown as DeviceException, while DeviceException thrown
			// by the parsers passes through without logging.
			throw new DeviceException(ex);
		} finally {
			taskController.setDone();
		}
	}

}
