/*
 * Reads a device's firmware version over one of three channels: a Bluetooth writer/reader, an
 * optical writer/reader, or an RDC motion application layer. Each method applies or reserves the
 * connection settings, sends a fixed request, waits a fixed time, collects and formats the reply,
 * and closes or releases the channel in a finally block. The shared INSTANCE keeps no per-call
 * state, because every buffer and semaphore is local to one call.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmClearAllQueuesResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDutyCycleResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareChunkAck;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareVersionRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInterfaceVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListAddResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListClearResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListGetResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMemoryUtilizationResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioEventsResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRebootResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmShutdownResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemFailureIndication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemTimeResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxBlockerResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmUniFrame;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmVersionInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerRdcMotion;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("squid:S1200")
public class ScanFunctions {
	private static final Logger LOG = LoggerFactory.getLogger(ScanFunctions.class);

	/**
	 * Single shared instance; the private constructor prevents other instances, and the only other
	 * field is the logger.
	 */
	public static final ScanFunctions INSTANCE = new ScanFunctions();

	private ScanFunctions() {

	}

	/**
	 * Returns "major.minor name", or null when open() fails or the announced length is zero or
	 * less. The reply is expected as one skipped byte, a length byte, a version byte, then the
	 * ASCII module name.
	 */
	public String getFirmwareVersionBtr(ConfigurationCommunicationSettings configurationCommunicationSettings,
			IPhysicalWriterReader bluetoothWriterReader) throws IOException {

		String result = null;
		try {
			bluetoothWriterReader.setCommunicationSettings(configurationCommunicationSettings);

			if (bluetoothWriterReader.open()) {

				bluetoothWriterReader.write(TelegramConstants.BTR_WRITE_GET_FIRMWARE_VERSION);
				try {
					// Fixed one-second pause gives the device time to answer; an interrupt only
					// restores the flag and the read still goes ahead.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				// The first reply byte is read and discarded.
				bluetoothWriterReader.readOne();
				int length = bluetoothWriterReader.readOne();
				if (length > 0) {
					// The two-second timeout is counted from here, after the length byte, not from
					// the write.
					long startime = System.currentTimeMillis();
					int version = bluetoothWriterReader.readOne();

					// High nibble is major and low nibble is minor; for example, 0x23 (35) gives
					// major 2 and minor 3.
					int majorVersion = version >> 4;
					int minorVersion = version & 0x0F;

					HexString res = new HexString(new byte[0]);

					// read() may add several bytes at once, so res can end up longer than length;
					// the time check runs before each read.
					while (res.getByteCount() < length) {

						if (System.currentTimeMillis() - startime > 2000) {

							throw new IOException("Time out");
						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
						}
						res.append(bluetoothWriterReader.read());
					}
					// Only the getSlice(0, length - 1) part of the collected bytes becomes the
					// module name, so any extra bytes are dropped.
					String radioModuleVersion = new String(res.getSlice(0, length - 1).getByteArray(),
							StandardCharsets.US_ASCII);

					result = majorVersion + "." + minorVersion + " " + radioModuleVersion;
				}
			}
		} finally {
			// Runs on every exit path, including a timeout or a failed open().
			bluetoothWriterReader.close();
		}
		return result;

	}

	/**
	 * Reads at least 70 ASCII bytes, splits them on '#', and returns fields 1 and 3 joined by a
	 * comma; for example, "a#b#c#d..." gives "b,d". Returns null if open() fails, and a reply with
	 * fewer than four fields makes the indexing throw.
	 */
	public String getFirmwareVersionOpto(ConfigurationCommunicationSettings configurationCommunicationSettings,
			IPhysicalWriterReader bluetoothWriterReader) throws IOException {

		String result = null;
		try {
			bluetoothWriterReader.setCommunicationSettings(configurationCommunicationSettings);
			if (bluetoothWriterReader.open()) {

				bluetoothWriterReader.write(TelegramConstants.OPTO_GET_FIRMWARE);

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}

				long startime = System.currentTimeMillis();

				HexString res = new HexString(new byte[0]);
				// Unlike the Bluetooth variant, the timeout is checked after each read and sleep,
				// so at least one read always happens.
				while (res.getByteCount() < 70) {
					res.append(bluetoothWriterReader.read());
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					if (System.currentTimeMillis() - startime > 2000) {
						throw new IOException("Time out");
					}
				}
				String[] split = new String(res.getByteArray(), StandardCharsets.US_ASCII).split("#");
				result = split[1] + "," + split[3];

			}
		} finally {

			bluetoothWriterReader.close();

		}
		return result;
	}

	/**
	 * Installs a listener, reserves the layer, waits one second, sends a version request, and then
	 * waits up to ten seconds for the reply callback. On a timeout it returns whatever was
	 * collected, which is usually an empty string.
	 */
	public String getFirmwareVersionMotion(ConfigurationCommunicationSettings configurationCommunicationSettings,
			IApplicationLayerRdcMotion rdcMotionLayer) throws IOException {
		try {
			// Starts with zero permits, so tryAcquire blocks until onFwVersionRsp calls release().
			Semaphore semaphore = new Semaphore(0);

			// Written by the reply callback and read only after the semaphore wait.
			StringBuilder firmWareVersion = new StringBuilder();
			// Only onFwVersionRsp acts. The other callbacks ignore their frames, including
			// onNewException, so an error does not end the wait early.
			rdcMotionLayer.setMessageHandler(new IReceptionListener() {

				@Override
				public void onUtlMemo(DmMemoryUtilizationResponse frame) {
					// nothing
				}

				@Override
				public void onStr(DmSystemTimeResponse frame) {
					// nothing
				}

				@Override
				public void onShutDownRsp(DmShutdownResponse frame) {
					// nothing
				}

				@Override
				public void onRebootRsp(DmRebootResponse frame) {
					// nothing
				}

				@Override
				public void onRadioEventsRsp(DmRadioEventsResponse frame) {
					// nothing
				}

				@Override
				public void onLlgr(DmLurkListGetResponse frame) {
					// nothing
				}

				@Override
				public void onLlcr(DmLurkListClearResponse frame) {
					// nothing
				}

				@Override
				public void onLlar(DmLurkListAddResponse frame) {
					// nothing
				}

				@Override
				public void onFwVersionRsp(DmFirmwareVersionResponse frame) {

					for (DmVersionInfo dmVersionInfo : frame.getItem()) {
						if ("Image".equals(dmVersionInfo.getName())) {
							firmWareVersion.append(dmVersionInfo.getMajor()).append('.');
							firmWareVersion.append(dmVersionInfo.getMinor()).append('.');
							firmWareVersion.append(dmVersionInfo.getState()).append('.');
							firmWareVersion.append(dmVersionInfo.getPatch());
						}
					}
					// Released even when no "Image" item was found, so the caller wakes up and
					// gets an empty string.
					semaphore.release();

				}

				@Override
				public void onFwStatus(DmFirmwareUpdateStatus frame) {
					// nothing
				}

				@Override
				public void onFwChkAck(DmFirmwareChunkAck frame) {
					// nothing
				}

				@Override
				public void onDutyCycleRsp(DmDutyCycleResponse frame) {
					// nothing
				}

				@Override
				public void onCtsr(DmCTOStatusResponse frame) {
					// nothing
				}

				@Override
				public void onCtr(DmWMBusCTR frame) {
					// nothing
				}

				@Override
				public void onCtlr(DmCTOListResponse frame) {
					// nothing
				}

				@Override
				public void onCti(DmUniFrame frame) {
					// nothing
				}

				@Override
				public void onCtcr(DmCTOCancelResponse frame) {
					// nothing
				}

				@Override
				public void onCtAck(DmCTOAcknowledgement frame) {
					// nothing
				}

				@Override
				public void onDmClearAllQueuesResponse(DmClearAllQueuesResponse frame) {

					// nothing
				}

				@Override
				public void onFwUpdateRsp(DmFirmwareUpdateResponse frame) {
					// nothing
				}

				@Override
				public void onNewException(Exception ex) {
					/* Nothing to handle */

				}

				@Override
				public void onInterfaceVersionRsp(DmInterfaceVersionResponse readInterfaceVersionRsp) {
					// nothing
				}

				@Override
				public void onTxBlockerRsp(DmTxBlockerResponse readBlockerRsp) {
					// nothing
				}

				@Override
				public void onBatteryStatusRsp(DmBatteryStatusResponse readBlockerRsp) {
					// nothing
				}

				@Override
				public void onSystemFailureIndication(DmSystemFailureIndication frame) {
					// nothing
				}
			});

			DmFirmwareVersionRequest request = new DmFirmwareVersionRequest();
			// A fresh random transaction id is created for each request.
			request.setTransactionId(UUID.randomUUID().toString());

			// Reserved before sending; the matching release() is in the finally block.
			rdcMotionLayer.reserve(configurationCommunicationSettings);

			try {
				// Fixed one-second pause between reserve() and sendMessage().
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				LOG.error(e1.getMessage());
				Thread.currentThread().interrupt();
			}

			rdcMotionLayer.sendMessage(request);

			try {

				// Both the timeout branch and the normal path return the builder contents, so the
				// result does not show whether the wait timed out.
				boolean tryAcquire = semaphore.tryAcquire(10, TimeUnit.SECONDS);
				if (!tryAcquire) {
					return firmWareVersion.toString();

				}

			} catch (InterruptedException e) {
				LOG.error(e.getMessage());
				Thread.currentThread().interrupt();
			}

			return firmWareVersion.toString();
		} finally {
			if (rdcMotionLayer != null) {
				// Frees the layer on every exit path, including exceptions thrown by reserve() or
				// sendMessage().
				rdcMotionLayer.release();
			}
		}

	}
}
