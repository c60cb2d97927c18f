/*
 * Writes the configuration held in RAM data to a device over the HyGroup IrDA application layer.
 * execute builds a list of command telegrams for the UART scan period, RF period, lifetime and
 * encryption mode. When the runtime data asks for passwords to be written, it also adds the keys
 * and the user password. Each telegram comes from a private create method as command byte,
 * communication password and value. execute sends each request behind a two-byte prefix, reads one
 * reply per request and reports progress. Only after all sends does it check every reply's C
 * field.
 */
package com.evnevan.device.module.izar.ri.emspatvag.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.ri.emspatvag.Annotations;
import com.evnevan.device.module.izar.ri.emspatvag.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from its two injected fields, so one instance can run execute repeatedly as long
 * as both are set.
 */
public final class WriteConfigurationOperation implements IDeviceOperation {

	/**
	 * Public operation identifier; nothing in this class reads it.
	 */
	public static final int ID = 1000005;

	/**
	 * Together with FILL_BYTE this forms the prefix execute puts before every telegram, with
	 * FILL_BYTE sent first and MANUF_CMD second.
	 */
	private static final byte MANUF_CMD = (byte) 0x0f;
	private static final byte FILL_BYTE = (byte) 0x2f;

	/**
	 * Injected, never assigned here; execute reads the application layer, the communication
	 * password, the write flag and the keys from its runtime data.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * Injected RAM image; execute only reads its UART scan timer, RF period, life days and
	 * encryption mode.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Creates the command telegram to write the encryption keys.
	 *
	 * @param communicationPasswordArg
	 *            The communication password
	 * @param aesKeyArg
	 *            The AES key
	 * @param desKeyArg
	 *            The DES key
	 *
	 * @return Generated telegram
	 */
	private HexString createEncryptionKeysTelegram(final HexString communicationPasswordArg,
			final HexString aesKeyArg,
			final HexString desKeyArg) {

		final HexString communicationpassword = communicationPasswordArg;
		final HexString aeskey = aesKeyArg;
		final HexString deskey = desKeyArg;
		final Object charset = HexString.US_ASCII;
		final HexString command = new HexString(new byte[] { (byte) 0x12 });

		// The layout is 0x12, password, AES key, DES key, joined unchanged, so the telegram length
		// follows from the argument lengths.
		return HexString.concatenate(new HexString[] { command, communicationpassword, aeskey, deskey });
	}

	/**
	 * Creates the command telegram to write the encryption mode.
	 *
	 * @param communicationPasswordArg
	 *            The communication password
	 * @param encryptionModeArg
	 *            The encryption mode
	 *
	 * @return Generated telegram
	 */
	private HexString createEncryptionModeTelegram(final HexString communicationPasswordArg,
			final HexString encryptionModeArg) {

		final HexString communicationpassword = communicationPasswordArg;
		final HexString encryptionmode = encryptionModeArg;
		final Object charset = HexString.US_ASCII;
		final HexString command = new HexString(new byte[] { (byte) 0x0f });

		// The layout is 0x0f, password, mode; execute passes the mode already run through
		// HexString.getReverted.
		return HexString.concatenate(new HexString[] { command, communicationpassword, encryptionmode });
	}

	/**
	 * Creates the command telegram to write the lifetime.
	 *
	 * @param communicationPasswordArg
	 *            The communication password
	 * @param lifetimeArg
	 *            The remaining lifetime in days
	 *
	 * @return Generated telegram
	 */
	private HexString createLifetimeTelegram(final HexString communicationPasswordArg, final HexString lifetimeArg) {

		final HexString communicationpassword = communicationPasswordArg;
		final HexString lifetime = lifetimeArg;
		final Object charset = HexString.US_ASCII;
		final HexString command = new HexString(new byte[] { (byte) 0x16 });

		// The layout is 0x16, password, life days; the caller supplies the RAM value run through
		// getReverted.
		return HexString.concatenate(new HexString[] { command, communicationpassword, lifetime });
	}

	/**
	 * Gets the command telegram to write the repetitionperiod field.
	 *
	 * @param communicationPasswordArg
	 *            The communication password
	 * @param repetitionPeriodArg
	 *            The repetition period
	 *
	 * @return Generated telegram
	 */
	private HexString createRfPeriodTelegram(final HexString communicationPasswordArg,
			final HexString repetitionPeriodArg) {

		final HexString communicationpassword = communicationPasswordArg;
		final HexString repetitionperiod = repetitionPeriodArg;
		final Object charset = HexString.US_ASCII;
		final HexString command = new HexString(new byte[] { (byte) 0x0a });

		// The layout is 0x0a, password, RF period, with the period taken from RAM data without
		// reversal.
		return HexString.concatenate(new HexString[] { command, communicationpassword, repetitionperiod });
	}

	/**
	 * Gets the command telegram to write the UART scan period field.
	 *
	 * @param communicationPasswordArg
	 *            The communication password
	 * @param uartPeriodArg
	 *            The UART scan timer period
	 *
	 * @return Generated telegram
	 */
	private HexString createUartScanPeriodTelegram(final HexString communicationPasswordArg,
			final HexString uartPeriodArg) {

		final HexString communicationpassword = communicationPasswordArg;
		final HexString uartperiod = uartPeriodArg;
		final Object charset = HexString.US_ASCII;
		final HexString command = new HexString(new byte[] { (byte) 0x0e });

		// The layout is 0x0e, password, UART scan timer, with the timer reversed by the caller.
		return HexString.concatenate(new HexString[] { command, communicationpassword, uartperiod });
	}

	/**
	 * Gets the command telegram to write the optical interface user password.
	 *
	 * @param communicationPasswordArg
	 *            The communication password
	 * @param userPasswordArg
	 *            The user password
	 *
	 * @return Generated telegram
	 */
	private HexString createUserPasswordTelegram(final HexString communicationPasswordArg,
			final HexString userPasswordArg) {

		final HexString communicationpassword = communicationPasswordArg;
		final HexString userpassword = userPasswordArg;
		final Object charset = HexString.US_ASCII;
		final HexString command = new HexString(new byte[] { (byte) 0x18 });

		// The layout is 0x18, password, user password.
		return HexString.concatenate(new HexString[] { command, communicationpassword, userpassword });
	}

	@Override
	public void execute(final ITaskController controller) throws DeviceException {
		final ITaskController monitor = controller;
		// Everything below is covered by finally, so setDone is reported on normal end, on
		// cancellation and on any exception.
		try {
			final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = this.deviceModel
					.getDeviceRuntimeData();
			// The runtime data must supply an IApplicationHygroupIrda layer; any other type fails
			// this cast before anything is sent.
			final IApplicationHygroupIrda appLayer = (IApplicationHygroupIrda) deviceRuntimeData.getApplicationLayer();
			final HexString communicationpassword = deviceRuntimeData.getCommunicationPassword();
			// This is the fixed prefix, FILL_BYTE then MANUF_CMD, placed before each request in
			// the send loop.
			final HexString senddata = new HexString(new byte[] { FILL_BYTE, MANUF_CMD });
			final List<HexString> requests = new ArrayList<>();
			final List<ReceiveData> replies = new ArrayList<>();

			// create telegrams
			HexString nextrequest;
			Object reply;
			ReceiveData receiveData;

			// The list order is the send order: UART period, RF period, lifetime, encryption mode,
			// then keys and user password.
			final HexString uartperiod = HexString.getReverted(this.ramData.getUARTScanTimer());
			requests.add(createUartScanPeriodTelegram(communicationpassword, uartperiod));

			// Unlike the other three RAM values, the RF period is sent as stored, without
			// getReverted.
			final HexString repetitionperiod = this.ramData.getRFPeriod();
			requests.add(createRfPeriodTelegram(communicationpassword, repetitionperiod));

			final HexString lifetime = HexString.getReverted(this.ramData.getLifeDaysLeft());
			requests.add(createLifetimeTelegram(communicationpassword, lifetime));

			final HexString encryptionmode = HexString.getReverted(this.ramData.getEncryptionMode());
			requests.add(createEncryptionModeTelegram(communicationpassword, encryptionmode));

			if (deviceRuntimeData.isWritePasswords()) {
				final HexString deskey = deviceRuntimeData.getWriteRealdataPriosKey();
				final HexString aeskey = deviceRuntimeData.getWriteOpenMeteringKey();
				// Both keys must be present; if either is null, no key telegram is sent, while the
				// user password below is still handled on its own.
				if ((deskey != null) && (aeskey != null)) {
					requests.add(createEncryptionKeysTelegram(communicationpassword, aeskey, deskey));
				}

				final HexString userpassword = deviceRuntimeData.getWriteOpticalPassword();
				if (userpassword != null) {
					requests.add(createUserPasswordTelegram(communicationpassword, userpassword));
				}
			}

			int counter = 0;
			// Four requests are always added, so size is never zero; with 4 requests each step
			// adds 0.25, and with all 6 about 0.1667, reaching 1.0 up to floating rounding.
			final double increment = 1d / requests.size();
			for (final HexString request : requests) {
				// Cancellation is checked before each write; returning here skips the reply check,
				// and finally still calls setDone.
				if (monitor.isCancelled()) {
					return;
				}

				// Each frame is prefix, command byte, password, value; for example, the UART
				// telegram becomes FILL_BYTE, MANUF_CMD, 0x0e, password, reversed timer.
				nextrequest = HexString.concatenate(new HexString[] { senddata, request });
				appLayer.write(nextrequest.getByteArray());
				// Exactly one read follows each write, and replies are matched to requests by
				// order alone.
				reply = appLayer.read();

				receiveData = TelegramChecker.checkTelegram(reply);
				replies.add(receiveData);

				counter++;
				monitor.setProgressTimer(counter * increment, 1);
			}

			// check
			HyGroupIrdaTelegram telegram;
			// Replies are checked only after every request was written, so a rejected telegram
			// does not stop later ones; the first reply whose C field is not 0x02 raises
			// COMMUNICATION_DATA_ERROR.
			for (final ReceiveData reply2 : replies) {
				telegram = new HyGroupIrdaTelegram(reply2.getData());

				// check response
				if (telegram.getCField() != 0x02) {
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}
			}

		} catch (final IOException e) {
			// An IOException from write or read is wrapped, while a DeviceException from the check
			// propagates unchanged.
			throw new DeviceException(e);
		} finally {
			monitor.setDone();
		}
	}

}
