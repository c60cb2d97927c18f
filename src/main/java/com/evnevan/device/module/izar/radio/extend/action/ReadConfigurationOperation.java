package com.evnevan.device.module.izar.radio.extend.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.context.ContextLifeTime;
import com.evnevan.device.module.izar.radio.extend.util.DailyConsumptionCalculator;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Operation to read out the configuration data from the device.
 * </p>
 *
 */
public final class ReadConfigurationOperation implements IDeviceOperation {

	/**
	 * Fields marked DeviceInject are set from outside. execute checks contextLife for null but
	 * uses deviceModel and ramdata without a check.
	 */
	@Annotations.DeviceInject
	private ContextLifeTime contextLife;

	private static final Logger LOG = LoggerFactory.getLogger(ReadConfigurationOperation.class);

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramdata;

	/**
	 * read temperature
	 *
	 * @param ramdata            memory object
	 * @param reply      reply telegram
	 * @throws DeviceException if the reply is not a valid answer
	 */
	private void readTemperature(final IRamData ramdata, final Object reply) throws DeviceException {
		// The reply object must be a ReceiveData. execute passes the value returned by
		// TelegramChecker.checkTelegram.
		final HyGroupIrdaTelegram templatetelegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		final byte[] data = templatetelegram.getData();
		// A reply must carry 0x72 at index 1, or it is rejected before anything is written to RAM.
		// The same check opens each parse method.
		if (data[1] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		// Copies data[17..24] to RAM offsets 0..7, so the reply must be at least 25 bytes long.
		final byte[] mtab = new byte[8];
		int i = 17;
		mtab[0] = data[i++];
		mtab[1] = data[i++];
		mtab[2] = data[i++];
		mtab[3] = data[i++];
		mtab[4] = data[i++];
		mtab[5] = data[i++];
		mtab[6] = data[i++];
		mtab[7] = data[i++];
		ramdata.writeRam(0, mtab);
	}

	/**
	 * read date and time
	 *
	 * @param ramdata            memory object
	 * @param reply      reply telegram
	 * @throws DeviceException if the reply is not a valid answer
	 */
	private void readDateAndTime(final IRamData ramdata, final Object reply) throws DeviceException {
		final HyGroupIrdaTelegram templatetelegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		final byte[] data = templatetelegram.getData();
		if (data[1] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		// Copies data[17..21] to RAM offsets 8..12, so the reply needs at least 22 bytes.
		final byte[] mtab = new byte[5];
		int i = 17;
		mtab[0] = data[i++];
		mtab[1] = data[i++];
		mtab[2] = data[i++];
		mtab[3] = data[i++];
		mtab[4] = data[i++];
		ramdata.writeRam(8, mtab);
	}

	/**
	 * read mbr version
	 *
	 * @param ramdata            memory object
	 * @param reply      reply telegram
	 * @throws DeviceException if the reply is not a valid answer
	 */
	private void readMBRversion(final IRamData ramdata, final Object reply) throws DeviceException {
		final HyGroupIrdaTelegram templatetelegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		final byte[] data = templatetelegram.getData();
		if (data[1] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		// Unlike the other replies, this payload starts at index 23. data[23..26] goes to RAM
		// offsets 96..99, so at least 27 bytes are needed.
		final byte[] mtab = new byte[4];
		int i = 23;
		mtab[0] = data[i++];
		mtab[1] = data[i++];
		mtab[2] = data[i++];
		mtab[3] = data[i++];
		ramdata.writeRam(96, mtab);
	}

	/**
	 * read lifetime
	 *
	 * @param ramdata            memory object
	 * @param reply      reply telegram
	 * @throws DeviceException if the reply is not a valid answer
	 */
	private void readLifeTime(final IRamData ramdata, final Object reply) throws DeviceException {
		final HyGroupIrdaTelegram templatetelegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		final byte[] data = templatetelegram.getData();
		if (data[1] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		int i = 17;
		final byte[] lifetime;
		// A reply of 26 bytes or more carries an 8-byte lifetime at data[17..24] and the battery
		// byte at data[25]. A shorter reply carries 6 bytes at data[17..22] and the battery byte
		// at data[23]. Either way the lifetime starts at RAM offset 14 and the battery byte goes
		// to offset 22, so the short form leaves offsets 20 and 21 as they were.
		if (templatetelegram.getData().length >= 26) {
			lifetime = new byte[8];
			lifetime[0] = data[i++];
			lifetime[1] = data[i++];
			lifetime[2] = data[i++];
			lifetime[3] = data[i++];
			lifetime[4] = data[i++];
			lifetime[5] = data[i++];
			lifetime[6] = data[i++];
			lifetime[7] = data[i++];
			ramdata.writeRam(14, lifetime);
		} else {
			lifetime = new byte[6];
			lifetime[0] = data[i++];
			lifetime[1] = data[i++];
			lifetime[2] = data[i++];
			lifetime[3] = data[i++];
			lifetime[4] = data[i++];
			lifetime[5] = data[i++];
			ramdata.writeRam(14, lifetime);
		}
		// i has moved past the lifetime bytes, so this reads data[25] or data[23] depending on the
		// branch taken.
		final byte[] battery = new byte[1];
		battery[0] = data[i++];
		ramdata.writeRam(22, battery);
	}

	/**
	 * read the rf configuration from device
	 *
	 * @param ramdata            raw memory
	 * @param reply      reply telegram
	 * @throws DeviceException if the reply is not a valid answer
	 */
	private void readRfConfig(final IRamData ramdata, final Object reply) throws DeviceException {
		final HyGroupIrdaTelegram templatetelegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		final byte[] data = templatetelegram.getData();
		if (data[1] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		// Copies data[17..32] to RAM offsets 24..39, so at least 33 bytes are needed.
		final byte[] mtab = new byte[16];
		int i = 17;
		mtab[0] = data[i++];
		mtab[1] = data[i++];
		mtab[2] = data[i++];
		mtab[3] = data[i++];
		mtab[4] = data[i++];
		mtab[5] = data[i++];
		mtab[6] = data[i++];
		mtab[7] = data[i++];
		mtab[8] = data[i++];
		mtab[9] = data[i++];
		mtab[10] = data[i++];
		mtab[11] = data[i++];
		mtab[12] = data[i++];
		mtab[13] = data[i++];
		mtab[14] = data[i++];
		mtab[15] = data[i++];
		ramdata.writeRam(24, mtab);
	}

	/**
	 * read the repeat meter list from device
	 *
	 * @param ramdata            raw memory
	 * @param reply      reply telegram
	 * @throws DeviceException if the reply is not a valid answer
	 */

	private void readRepeatMeterList(final IRamData ramdata, final Object reply) throws DeviceException {
		final HyGroupIrdaTelegram templatetelegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		final byte[] data = templatetelegram.getData();
		if (data[1] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		// Copies data[17..56] to RAM offsets 40..79, directly after the RF block, so at least 57
		// bytes are needed.
		final byte[] mtab = new byte[40];
		int i = 17;
		mtab[0] = data[i++];
		mtab[1] = data[i++];
		mtab[2] = data[i++];
		mtab[3] = data[i++];
		mtab[4] = data[i++];
		mtab[5] = data[i++];
		mtab[6] = data[i++];
		mtab[7] = data[i++];
		mtab[8] = data[i++];
		mtab[9] = data[i++];
		mtab[10] = data[i++];
		mtab[11] = data[i++];
		mtab[12] = data[i++];
		mtab[13] = data[i++];
		mtab[14] = data[i++];
		mtab[15] = data[i++];
		mtab[16] = data[i++];
		mtab[17] = data[i++];
		mtab[18] = data[i++];
		mtab[19] = data[i++];
		mtab[20] = data[i++];
		mtab[21] = data[i++];
		mtab[22] = data[i++];
		mtab[23] = data[i++];
		mtab[24] = data[i++];
		mtab[25] = data[i++];
		mtab[26] = data[i++];
		mtab[27] = data[i++];
		mtab[28] = data[i++];
		mtab[29] = data[i++];
		mtab[30] = data[i++];
		mtab[31] = data[i++];
		mtab[32] = data[i++];
		mtab[33] = data[i++];
		mtab[34] = data[i++];
		mtab[35] = data[i++];
		mtab[36] = data[i++];
		mtab[37] = data[i++];
		mtab[38] = data[i++];
		mtab[39] = data[i++];
		ramdata.writeRam(40, mtab);
	}

	/**
	 * read the repeat meter status from device
	 *
	 * @param ramdata            raw memory
	 * @param reply      reply telegram
	 * @throws DeviceException if the reply is not a valid answer
	 */

	private void readRepeatMeterStatus(final IRamData ramdata, final Object reply) throws DeviceException {
		final HyGroupIrdaTelegram templatetelegram = new HyGroupIrdaTelegram(((ReceiveData) reply).getData());
		final byte[] data = templatetelegram.getData();
		if (data[1] != 0x72) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
		}
		// Copies data[17..28] to RAM offsets 80..91, so at least 29 bytes are needed.
		final byte[] mtab = new byte[12];
		int i = 17;
		mtab[0] = data[i++];
		mtab[1] = data[i++];
		mtab[2] = data[i++];
		mtab[3] = data[i++];
		mtab[4] = data[i++];
		mtab[5] = data[i++];
		mtab[6] = data[i++];
		mtab[7] = data[i++];
		mtab[8] = data[i++];
		mtab[9] = data[i++];
		mtab[10] = data[i++];
		mtab[11] = data[i++];
		ramdata.writeRam(80, mtab);
	}

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		try {
			final IApplicationLayer applayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			final List<byte[]> rawdata = new ArrayList<>();
			final List<ReceiveData> rawreplies = new ArrayList<>();

			byte[] senddata = null;
			/*
			 * 1. read out the temperature telegram 0x0F 0x40 0x00 Communication password read Temperature 0x0F 0x40 0x00 00
			 * 00 00 00
			 */
			int ind = 0;
			// Only the first 8 password bytes are sent, so the password must hold at least 8
			// bytes.
			final byte[] passwd = deviceModel.getDeviceRuntimeData().getCommunicationPassword().getByteArray();

			byte cmd = (byte) 0x40;
			byte ver = (byte) 0x00;
			// Every request has the same 11-byte layout: 0x0f, the command byte, version byte
			// 0x00, then the 8 password bytes. Only cmd differs between the seven requests.
			senddata = new byte[11];
			senddata[ind++] = 0x0f;
			senddata[ind++] = cmd;
			senddata[ind++] = ver;
			senddata[ind++] = passwd[0];
			senddata[ind++] = passwd[1];
			senddata[ind++] = passwd[2];
			senddata[ind++] = passwd[3];
			senddata[ind++] = passwd[4];
			senddata[ind++] = passwd[5];
			senddata[ind++] = passwd[6];
			senddata[ind++] = passwd[7];
			rawdata.add(senddata);
			/*
			 * 2. read out the date and time telegram 0x0F 0x07 0x00 Communication password Read Date/Time 0x0f 0x07 0x00 00 00
			 * 00 00 00
			 */
			cmd = (byte) 0x07;
			ver = (byte) 0x00;
			ind = 0;
			senddata = new byte[11];
			senddata[ind++] = 0x0f;
			senddata[ind++] = cmd;
			senddata[ind++] = ver;
			senddata[ind++] = passwd[0];
			senddata[ind++] = passwd[1];
			senddata[ind++] = passwd[2];
			senddata[ind++] = passwd[3];
			senddata[ind++] = passwd[4];
			senddata[ind++] = passwd[5];
			senddata[ind++] = passwd[6];
			senddata[ind++] = passwd[7];
			rawdata.add(senddata);

			/*
			 * 3. read out the MBUSversion optohead telegram 0x0F 0x52 0x00 Communication password Read MBUS version
			 * 0x0f 0x52 0x00 00 00 00 00 00
			 */
			cmd = (byte) 0x52;
			ver = (byte) 0x00;
			ind = 0;
			senddata = new byte[11];
			senddata[ind++] = 0x0f;
			senddata[ind++] = cmd;
			senddata[ind++] = ver;
			senddata[ind++] = passwd[0];
			senddata[ind++] = passwd[1];
			senddata[ind++] = passwd[2];
			senddata[ind++] = passwd[3];
			senddata[ind++] = passwd[4];
			senddata[ind++] = passwd[5];
			senddata[ind++] = passwd[6];
			senddata[ind++] = passwd[7];
			rawdata.add(senddata);

			/*
			 * 4. read out the life time telegram 0x0f 0x08 0x00 Communication password Read Life time 0x0f 0x08 0x00 00
			 * 00 00 00
			 */
			cmd = (byte) 0x08;
			ver = (byte) 0x00;
			ind = 0;
			senddata = new byte[11];
			senddata[ind++] = 0x0f;
			senddata[ind++] = cmd;
			senddata[ind++] = ver;
			senddata[ind++] = passwd[0];
			senddata[ind++] = passwd[1];
			senddata[ind++] = passwd[2];
			senddata[ind++] = passwd[3];
			senddata[ind++] = passwd[4];
			senddata[ind++] = passwd[5];
			senddata[ind++] = passwd[6];
			senddata[ind++] = passwd[7];
			rawdata.add(senddata);

			/*
			 * 5. read out the rf configuration telegram 0x0f 0x02 0x00 Communication password Read RF config 0x0f 0x02 0x00
			 * 00 00 00 00 00
			 */
			cmd = (byte) 0x02;
			ver = (byte) 0x00;
			ind = 0;
			senddata = new byte[11];
			senddata[ind++] = 0x0f;
			senddata[ind++] = cmd;
			senddata[ind++] = ver;
			senddata[ind++] = passwd[0];
			senddata[ind++] = passwd[1];
			senddata[ind++] = passwd[2];
			senddata[ind++] = passwd[3];
			senddata[ind++] = passwd[4];
			senddata[ind++] = passwd[5];
			senddata[ind++] = passwd[6];
			senddata[ind++] = passwd[7];
			rawdata.add(senddata);

			/*
			 * 6. read out the repeater list telegram 0x0f 0x30 0x00 Communication password Read repeater list 0x0f 0x30 0x00
			 * 00 00 00 00 00
			 */

			cmd = (byte) 0x30;
			ver = (byte) 0x00;
			ind = 0;
			senddata = new byte[11];
			senddata[ind++] = 0x0f;
			senddata[ind++] = cmd;
			senddata[ind++] = ver;
			senddata[ind++] = passwd[0];
			senddata[ind++] = passwd[1];
			senddata[ind++] = passwd[2];
			senddata[ind++] = passwd[3];
			senddata[ind++] = passwd[4];
			senddata[ind++] = passwd[5];
			senddata[ind++] = passwd[6];
			senddata[ind++] = passwd[7];
			rawdata.add(senddata);

			/*
			 * 7. read out the repeater status telegram 0x0f 0x31 0x00 Communication password Read repeater status 0x0f 0x31 0x00
			 * 00 00 00 00 00
			 */

			cmd = (byte) 0x31;
			ver = (byte) 0x00;
			ind = 0;
			senddata = new byte[11];
			senddata[ind++] = 0x0f;
			senddata[ind++] = cmd;
			senddata[ind++] = ver;
			senddata[ind++] = passwd[0];
			senddata[ind++] = passwd[1];
			senddata[ind++] = passwd[2];
			senddata[ind++] = passwd[3];
			senddata[ind++] = passwd[4];
			senddata[ind++] = passwd[5];
			senddata[ind++] = passwd[6];
			senddata[ind++] = passwd[7];
			rawdata.add(senddata);

			int done = 0;
			// Each exchange advances progress by an equal share. With seven requests this is 1/7,
			// so after the third reply progress is about 0.43 and after the last it is 1.0.
			final double progress = 1.0 / rawdata.size();
			// All replies are collected before any is parsed, so a cancel or an IOException
			// partway through leaves ramdata untouched. Cancelling returns early, but the finally
			// block still calls setDone.
			for (final byte[] b : rawdata) {
				if (monitor.isCancelled()) {
					return;
				}
				applayer.write(b);
				final Object rec = applayer.read();
				final ReceiveData recdata = TelegramChecker.checkTelegram(rec);
				rawreplies.add(recdata);
				done++;
				monitor.setProgressTimer(done * progress, 1);
			}

			// Replies are consumed in send order, so the seven parse calls below must stay in the
			// same order as the seven requests added to rawdata. Reordering only one side writes
			// each reply into another request's RAM region.
			final Iterator<ReceiveData> rawrep = rawreplies.iterator();

			readTemperature(ramdata, rawrep.next());
			readDateAndTime(ramdata, rawrep.next());
			readMBRversion(ramdata, rawrep.next());
			readLifeTime(ramdata, rawrep.next());
			readRfConfig(ramdata, rawrep.next());
			readRepeatMeterList(ramdata, rawrep.next());
			readRepeatMeterStatus(ramdata, rawrep.next());
			final Object scan = deviceModel.getDeviceRuntimeData().getCreationItem();
			// A creation item that is not a ScanResult, null included, skips the status check.
			if (scan instanceof ScanResult) {
				final String state = ((ScanResult) scan).getDeviceStatus();
				final HexString hexString = new HexString(state);
				final Number statusvalue = hexString.getTypeC();
				final long statlong = statusvalue.longValue();
				// A status value of 0x30 or higher only raises an information popup, and reading
				// continues.
				if (statlong >= 0x30) {
					DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService().showInformationPopUp(
							I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceErrorMessage.DEVICE_TEMP_TOO_HIGH));
				}
			}
			// Called only after all seven replies have been written to ramdata.
			DailyConsumptionCalculator.INSTANCE.calculateAndSetDayCap(ramdata, deviceModel.getDeviceRuntimeData());

			// A missing lifetime context is logged and the lifetime popup is skipped, but the
			// operation still completes.
			if (contextLife == null) {
				LOG.error("No context life time object available");
			} else {
				// A raw value below 3, such as 2, shows the lifetime warning popup without
				// stopping the operation.
				if (contextLife.getRawValue() < 3) {
					DeviceServicesImpl.INSTANCE.getDeviceConfigurationPopUpService().showInformationPopUp(
							I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceErrorMessage.LIFETIME_TOO_SHORT));
				}
			}


		} catch (final IOException e) {
			// An IOException from the application layer is wrapped, so callers only see
			// DeviceException.
			throw new DeviceException(e);
		} finally {
			// Runs on every exit, including cancel and a thrown DeviceException, so the monitor is
			// always marked done.
			monitor.setDone();
		}

	}
}
