/*
 * Drives a receiver connection over an ICommunicationWriterReader and exchanges MessagePack frames
 * with it. reserve applies the settings, opens the connection and starts a daemon thread that
 * executes run. That thread first sends a system time request, then loops: it pulls unescaped
 * frames through ParsingUtil and has MessagePackReader decode them for the IReceptionListener set
 * by setMessageHandler. sendMessage is the outgoing path: it packs the object, then escapes and
 * wraps the bytes before writing them. setCommunicationWriterReader must come before the methods
 * that use the writer-reader, and setMessageHandler before reserve, because run reports failures
 * to the handler without a null check.
 */
package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemTimeRequest;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerRdcMotion;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.protocol.utils.EscapingUtil;
import com.bridetra.metering.izar.module.internal.protocol.utils.IReceptionListener;
import com.bridetra.metering.izar.module.internal.protocol.utils.MessagePackReader;
import com.bridetra.metering.izar.module.internal.protocol.utils.MessagePackWriter;
import com.bridetra.metering.izar.module.internal.protocol.utils.ParsingUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationLayerRdcMotionImpl implements IApplicationLayerRdcMotion, Runnable {

	private static final Logger LOG = LoggerFactory.getLogger(ApplicationLayerRdcMotionImpl.class);

	/**
	 * A new thread is created on each reserve; release does not join or interrupt it.
	 */
	private Thread internalThreadRead;
	/**
	 * The reader loop checks this flag on each pass; reserve sets it and release clears it.
	 */
	private boolean running = false;

	/**
	 * Listeners are only stored and removed here; nothing in this class notifies them.
	 */
	private final List<IApplicationLayerStatusListener> listeners = new ArrayList<IApplicationLayerStatusListener>();
	/**
	 * Capped at 5000 entries; read takes from it without waiting and gets null when it is empty.
	 */
	private final BlockingQueue<RawMessage> queue = new ArrayBlockingQueue<RawMessage>(5000);
	private ICommunicationWriterReader communicationWriterReader;
	private ConfigurationCommunicationSettings communicationSettings;

	/**
	 * Receives decoded incoming messages and every exception raised on the reader thread.
	 */
	private IReceptionListener listener;

	@Override
	public ICommunicationWriterReader getCommunicationWriterReader() {
		return communicationWriterReader;
	}

	@Override
	public void addListener(IApplicationLayerStatusListener listener) {
		listeners.add(listener);
	}

	@Override
	public ConfigurationCommunicationSettings getParams() {
		return communicationSettings;
	}

	@Override
	public EnumConnectionServiceStatus getStatus() {
		// Delegates directly, so it throws NullPointerException if no writer-reader has been set.
		return communicationWriterReader.getStatus();
	}

	@Override
	public Object read() throws IOException {
		// Reading is refused unless the connection reports RESERVED; otherwise it returns the head
		// of the queue, or null, without blocking.
		if (getStatus() != EnumConnectionServiceStatus.RESERVED) {
			throw new IOException("Tried to read from a not reserved connection.");
		} else {
			return queue.poll();
		}
	}

	@Override
	public void release() {
		// Clearing running stops the reader loop at its next check, and it also stops run from
		// reporting a final ERROR.
		running = false;
		communicationWriterReader.closeQuietly();
	}

	@Override
	public boolean removeListener(IApplicationLayerStatusListener listener) {
		return listeners.remove(listener);
	}

	@Override
	public void reserve(ConfigurationCommunicationSettings communicationSettings) throws IOException {
		this.communicationSettings = communicationSettings;
		// The settings are pushed before open so that the connection opens with them; if open
		// fails, no thread starts and running is left unchanged.
		communicationWriterReader.setCommunicationSettings(communicationSettings);
		boolean isOpen = communicationWriterReader.open();
		if (!isOpen) {
			LOG.error("Could not open connection to receiver");
			throw new IOException("Could not open connection to receiver");
		}

		LOG.info("Successfully opened physical connection");
		// Must be true before the thread starts, otherwise run skips the time request and its loop
		// exits at once.
		running = true;
		// Start internal Thread for reading buffer
		internalThreadRead = new Thread(this, "2wayCM-Reader");
		// Daemon, so the reader thread does not keep the JVM alive.
		internalThreadRead.setDaemon(true);
		internalThreadRead.start();
	}

	@Override
	public void setParams(ConfigurationCommunicationSettings communicationSettings) {
		this.communicationSettings = communicationSettings;
		communicationWriterReader.setCommunicationSettings(communicationSettings);
	}

	@Override
	public void setPhysicalWriterReader(IPhysicalWriterReader physicalWriterReader) {
		// Ignored without a message until setCommunicationWriterReader has been called.
		if (communicationWriterReader != null) {
			communicationWriterReader.setPhysicalWriterReader(physicalWriterReader);
		}

	}

	@Override
	public void shutDown() {
		// Does not clear running, so the reader thread stops only once the status leaves RESERVED.
		communicationWriterReader.closeQuietly();
		communicationWriterReader.shutDown();
	}

	@Override
	public void stopOpenBtr() {
		communicationWriterReader.stopOpen();
	}

	@Override
	public void setCommunicationWriterReader(ICommunicationWriterReader communicationWriterReader) {
		this.communicationWriterReader = communicationWriterReader;
	}

	@Override
	public void write(byte[] bytes, Integer... additionalParameter) throws IOException {
		// Both write methods send the raw bytes as a HexString, without the escaping that
		// sendMessage applies; the extra parameters are ignored.
		communicationWriterReader.write(new HexString(bytes));

	}

	@Override
	public void writeWithoutRetries(byte[] bytes, Integer... additionalParameter) throws IOException {
		communicationWriterReader.write(new HexString(bytes));
	}

	@Override
	public void stopOpen() {
		communicationWriterReader.stopOpen();
	}

	@Override
	public void run() {

		// The thread's first step is one DmSystemTimeRequest with a random UUID as transaction id;
		// if the send fails, the error is reported and the loop still runs.
		if (running && communicationWriterReader.getStatus() == EnumConnectionServiceStatus.RESERVED) {
			DmSystemTimeRequest timeRequest = new DmSystemTimeRequest();
			timeRequest.setTransactionId(UUID.randomUUID().toString());
			try {
				sendMessage(timeRequest);
			} catch (IOException e) {
				LOG.error(e.getMessage(), e);
				listener.onNewException(e);
			}
		}

		// If the connection is not RESERVED, "Connection lost." is reported and the loop below
		// does not run.
		if (communicationWriterReader.getStatus() != EnumConnectionServiceStatus.RESERVED) {
			listener.onNewException(new IOException("Connection lost."));
		}

		while (running && communicationWriterReader.getStatus() == EnumConnectionServiceStatus.RESERVED) {
			try {
				// Null means no complete frame is available yet, so the thread sleeps 10 ms
				// instead of spinning.
				HexString message = ParsingUtil.INSTANCE.getUnescapedData(communicationWriterReader);
				if (message == null) {
					Thread.sleep(10);
					continue;
				} else {
					// A frame that fails to decode is reported, and the loop goes on with the next
					// frame.
					try {
						handleIncoming(message.getByteArray());
					} catch (Exception ex) {
						LOG.error("Could not parse message: {}.", message);
						LOG.error(ex.getMessage());
						listener.onNewException(ex);
					}
				}
			} catch (Exception e) {
				// Any other failure, such as a read error or an interrupted sleep, is reported,
				// and the loop retries at once while running and RESERVED still hold.
				LOG.info("Connection closed... retry !");
				listener.onNewException(e);

			}
		}

		// Closes only when the loop ended while the connection was still RESERVED, for example
		// after release cleared running.
		if (communicationWriterReader.getStatus() == EnumConnectionServiceStatus.RESERVED) {
			try {
				communicationWriterReader.close();
			} catch (IOException e) {
				LOG.warn("Error while disconnecting", e);
			}
			LOG.info("Disconnected");
		}

		// ERROR is reported only when the loop ended without release having been called.
		if (running && getStatus() == EnumConnectionServiceStatus.ERROR) {
			listener.onNewException(new IOException("Error occured."));
		}
	}

	private void handleIncoming(byte[] message) throws IOException {
		// A null frame, or no handler set, is dropped without a message.
		if (message != null && listener != null) {

			MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(message);

			// MessagePackReader decodes the unpacked frame and dispatches the result to the
			// handler.
			MessagePackReader.INSTANCE.handleIncoming(unpacker, listener);
		}
	}

	@Override
	public void sendMessage(Object msg) throws IOException {
		// The object is MessagePack-encoded into an in-memory buffer; the bytes are then escaped
		// and wrapped by EscapingUtil and sent in one write.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		MessagePacker packer = MessagePack.newDefaultPacker(bos);

		MessagePackWriter.INSTANCE.write(msg, packer);

		byte[] byteArray = bos.toByteArray();
		HexString escapedAndWrapped = EscapingUtil.INSTANCE.getEscapedAndWrapped(byteArray);
		communicationWriterReader.write(escapedAndWrapped);
	}

	@Override
	public void setMessageHandler(Object messageHandler) {
		// Only an IReceptionListener is accepted; any other object is logged and the previous
		// handler stays in place.
		if (messageHandler instanceof IReceptionListener) {
			this.listener = (IReceptionListener) messageHandler;
		} else {
			LOG.error("Wrong message handler set. Please use {}.", IReceptionListener.class.getName());
		}
	}

}
