/*
 * Replays a firmware update script bundled on the classpath to the device, one script line per
 * request. Each line has the form ":COMMAND:argument", and is turned into a frame of header 0x0f,
 * a command byte and a payload that usually starts with the device's communication password. Each
 * frame is written to the application layer and one reply is read before the next line is handled.
 * SLEEP lines only pause. A ReceiveData reply whose telegram data does not have 0x72 at index 1
 * aborts the run. Stream and hex errors become DeviceException, and the monitor is marked done in
 * every case.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FWUpdateOperation implements IDeviceOperation {

	private static final Logger LOG = LoggerFactory.getLogger(FWUpdateOperation.class);

	/**
	 * Supplies both the application layer and the communication password, which execute reads once
	 * at the start of each run.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	protected void setDeviceModel(final IDeviceModel deviceModel) {
		this.deviceModel = deviceModel;
	}

	@Override
	public void execute(final ITaskController monitor) throws DeviceException {
		try {
			final IApplicationLayer applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
			final HexString communicationpassword = this.deviceModel.getDeviceRuntimeData().getCommunicationPassword();
			// The leading slash makes the path absolute on the classpath rather than relative to
			// this class's package.
			final URL fileurl = getClass()
					.getResource("/firmware/IZAR_RRF_MBUS_ECHELON_V2_MAIN_010002_MBR_010002.upd");

			try (final InputStream stream = fileurl.openStream();
					final InputStreamReader reader = new InputStreamReader(stream);
					final BufferedReader bufferedreader = new BufferedReader(reader);) {
				final Charset charset = HexString.US_ASCII;
				// Every frame sent below begins with this single header byte.
				final HexString cmdheader = new HexString(0x0f);
				for (String line = bufferedreader.readLine(); line != null; line = bufferedreader.readLine()) {
					HexString sendcommand = null;
					HexString data = null;
					// A line without a leading colon, or with an unknown command, throws
					// IOException. The catch below logs it and throws DeviceException, so the rest
					// of the script is skipped.
					if (line.startsWith(":")) {
						// Splits at the first colon after the leading one. For example
						// ":WRITE:0102" gives command "WRITE" and argument "0102".
						line = line.substring(1);
						final int index = line.indexOf(":");
						final String command = line.substring(0, index);
						line = line.substring(index + 1);
						if (command.equals("SETPC")) {
							sendcommand = new HexString("83");
							// SETPC and WRITE both send the password followed by the bytes parsed
							// from the argument's hex text.
							data = new HexString(communicationpassword);
							data.append(new HexString(line));
						} else if (command.equals("PREPAREUPDATE")) {
							// PREPAREUPDATE ignores any argument and sends only the password.
							sendcommand = new HexString("90");
							data = new HexString(communicationpassword);
						} else if (command.equals("WRITE")) {
							sendcommand = new HexString("09");
							data = new HexString(communicationpassword);
							data.append(new HexString(line));
						} else if (command.equals("SLEEP")) {
							// The argument is decimal milliseconds. The continue skips the send
							// and read, so a SLEEP line never reaches the device.
							final int miliseconds = Integer.parseInt(line);
							LOG.info("Sleeping " + miliseconds + " ms");
							try {
								Thread.sleep(miliseconds);
							} catch (final InterruptedException ex) {
								LOG.error(ex.getMessage());
								// Restores the interrupt flag so callers can still see it. The
								// script then carries on with the next line.
								Thread.currentThread().interrupt();
							}
							continue;
						} else if (command.equals("MBR")) {
							sendcommand = new HexString("10");
							// MBR drops the first six characters of the argument and sends the
							// rest without the password.
							final String s = line.substring(6);
							data = new HexString(s);
						} else if (!command.equals("CONTROL")) {
							throw new IOException();
						}
					} else {
						throw new IOException();
					}
					// Frame layout is header, command, payload. For example, WRITE with password P
					// and argument "0102" sends 0F 09 P 01 02.
					final HexString senddata = new HexString(cmdheader);
					senddata.append(sendcommand);
					senddata.append(data);
					applicationlayer.write(senddata.getByteArray());
					// Fetch the data
					final Object reply = applicationlayer.read();
					// Convert the data to the type we need
					if (reply instanceof ReceiveData) {
						final ReceiveData rawdata = (ReceiveData) reply;
						final byte[] replyBytes = rawdata.getData();
						// Create a hygroup object
						final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(replyBytes);
						final byte[] response = telegram.getData();
						// Only the byte at index 1 is checked, and replies that are not
						// ReceiveData are not checked at all.
						if (response[1] != 0x72) {
							throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
						}
					}
				}
			} catch (final IOException | HexStringException ex) {
				LOG.error(ex.getMessage(), ex);
				throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
			}

		} finally {
			monitor.setDone();
		}
	}
}
