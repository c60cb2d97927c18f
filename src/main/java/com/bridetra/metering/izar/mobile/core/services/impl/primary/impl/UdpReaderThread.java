/*
 * Receives radio frames as UDP datagrams on the loopback interface and sends downlink commands
 * back over it. start() sets the running flag, launches run() on its own thread, and then binds a
 * separate DatagramSocket on udpPort, which is used only by sendBiDiCommand. run() binds a
 * non-blocking channel to loopback port 2000. It parses each datagram into a RawMessage, releases
 * one rawCounter permit and offers the message to the queue. stop() clears the flag, so the loop
 * ends within one select timeout, and closes the sending socket.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary.impl;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITwoWayHandler;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.QualityIndicator;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.StandardSocketOptions;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thread for UDP reception on the loopback interface. Received raw frames are put into the given queue.
 */
public final class UdpReaderThread implements Runnable {

	// =================================================================
	// Internal attributes
	// =================================================================

	private static final Logger LOG = LoggerFactory.getLogger(UdpReaderThread.class);

	/**
	 * Selector timeout in milliseconds; it bounds how long run() takes to notice that running was
	 * cleared.
	 */
	private static final int TIMEOUT = 500;

	/**
	 * Applies only to the sending socket; the receiving channel always binds port 2000.
	 */
	public static final int DEFAULT_UDP_PORT = 2001;

	/**
	 * When set, each datagram carries a 3-byte token and a 5-byte frame counter after the raw
	 * frame.
	 */
	private final boolean mdcTwEnabled;

	private final BlockingQueue<RawMessage> queue;

	/**
	 * One permit is released per parsed frame, even when the queue then refuses it.
	 */
	private final Semaphore rawCounter;

	/**
	 * Send-only socket created by start() and nulled by stop(); while it is null, sendBiDiCommand
	 * does nothing.
	 */
	private DatagramSocket socket;

	private boolean receptionStarted;

	private volatile boolean running;

	/**
	 * Read only by start(), so a new value takes effect at the next start.
	 */
	private int udpPort = DEFAULT_UDP_PORT;

	protected UdpReaderThread(BlockingQueue<RawMessage> queue, Semaphore rawCounter, boolean mdcTwEnabled) {
		super();
		this.queue = queue;
		this.rawCounter = rawCounter;
		this.mdcTwEnabled = mdcTwEnabled;
	}

	// =======================================================================
	// Accessors
	// =======================================================================

	public int getUdpPort() {
		return udpPort;
	}

	public void setUdpPort(int udpPort) {
		this.udpPort = udpPort;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isReceptionStarted() {
		return receptionStarted;
	}

	// =======================================================================
	// Business methods
	// =======================================================================

	public void start() {
		LOG.info("Starting UDP reader thread...");
		running = true;
		// The reader thread does not use the socket, so it can run before the socket is bound.
		ThreadUtils.INSTANCE.createThread(this).start();
		try {
			InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), udpPort);
			// If binding fails, the error is logged, the socket stays null and sends are skipped,
			// but reception keeps running.
			socket = new DatagramSocket(address);
			socket.setReuseAddress(true);
		} catch (SocketException exc) {
			LOG.error(exc.getMessage(), exc);
		}
	}

	public void stop() {
		if (running) {
			LOG.info("Stopping UDP reader thread...");
			running = false;
			if (socket != null) {
				socket.close();
			}
			socket = null;
		} else {
			LOG.info("UDP reader thread already stopped !");
		}
	}

	// =======================================================================
	// {@link Runnable} interface
	// =======================================================================

	/**
	 * @see Runnable#run()
	 */
	@Override
	public void run() {
		try (Selector selector = Selector.open(); DatagramChannel channel = DatagramChannel.open();) {
			channel.setOption(StandardSocketOptions.SO_REUSEADDR, true);
			channel.configureBlocking(false);
			// Frames are received on the fixed loopback port 2000
			channel.socket().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 2000));
			channel.register(selector, SelectionKey.OP_READ);
			receptionStarted = true;
			ByteBuffer buffer = ByteBuffer.allocate(2048);
			while (running) {
				// Returns after at most 500 ms even without data, so the running check is repeated
				// regularly.
				selector.select(TIMEOUT);
				Set<SelectionKey> selectedKeys = selector.selectedKeys();
				for (SelectionKey key : selectedKeys) {
					((Buffer) buffer).clear();
					DatagramChannel mChannel = (DatagramChannel) key.channel();
					// A datagram longer than the 2048-byte buffer is cut off; if nothing was
					// received, flip leaves the limit at 0 and the first get throws, which is
					// logged as a malformed frame.
					mChannel.receive(buffer);
					((Buffer) buffer).flip();
					try {
						// Payload header...
						byte moduleId = buffer.get();
						// The timestamp is 8 bytes, least significant first; for example, bytes 10
						// 27 00 00 00 00 00 00 (hex) give 0x2710 = 10000.
						long ts = buffer.get() & 0xFF;
						ts += (buffer.get() & 0xFF) << 8;
						ts += (buffer.get() & 0xFF) << 16;
						ts += ((long) (buffer.get() & 0xFF)) << 24;
						ts += ((long) (buffer.get() & 0xFF)) << 32;
						ts += ((long) (buffer.get() & 0xFF)) << 40;
						ts += ((long) (buffer.get() & 0xFF)) << 48;
						ts += ((long) (buffer.get() & 0xFF)) << 56;
						byte rssi = buffer.get();
						QualityIndicator qi = new QualityIndicator(rssi, "RSSI");
						// Module type code is terminated by a line feed
						StringBuilder builder = new StringBuilder();
						char c = (char) buffer.get();
						// A missing line feed runs the buffer out and throws
						// BufferUnderflowException, so the frame is dropped as malformed.
						while (c != '\n') {
							builder.append(c);
							c = (char) buffer.get();
						}
						EnumModuleType moduleType = EnumModuleType.getFromCode(builder.toString());
						// Raw frame is read...
						int bufferLen = buffer.get() & 0xFF;
						// The stored frame keeps its length byte at index 0; for example, a length
						// of 30 gives a 31-byte array with raw[0] = 30 followed by 30 payload
						// bytes.
						byte[] raw = new byte[bufferLen + 1];
						raw[0] = (byte) bufferLen;
						// Throws if the datagram holds fewer bytes than the length announces.
						buffer.get(raw, 1, bufferLen);
						// Raw frame is stored...
						RawMessage telegram = new RawMessage(raw, ts);
						telegram.setModuleId(moduleId);
						telegram.setReceptionQualityIndicator(qi);
						telegram.setModuleType(moduleType);
						telegram.setMetaData(EnumProtocolLayer.class.getSimpleName(), EnumProtocolLayer.UDP.name());
						if (mdcTwEnabled) {
							byte[] rawEndPoint = new byte[8];
							HexString endPoint = new HexString(rawEndPoint);
							telegram.setEndPoint(new EUI64(endPoint));
							// The token is 3 bytes, least significant first, so it ranges from 0
							// to 16777215.
							int mdcToken = buffer.get() & 0xFF;
							mdcToken += (buffer.get() & 0xFF) << 8;
							mdcToken += (buffer.get() & 0xFF) << 16;
							telegram.setMetaData("mdcToken", String.valueOf(mdcToken));
							// The frame counter is 5 bytes, least significant first, with the
							// upper bytes widened to long before shifting.
							long frameCounter = buffer.get() & 0xFF;
							frameCounter += (buffer.get() & 0xFF) << 8;
							frameCounter += (buffer.get() & 0xFF) << 16;
							frameCounter += ((long) (buffer.get() & 0xFF)) << 24;
							frameCounter += ((long) (buffer.get() & 0xFF)) << 32;
							telegram.setMetaData("frameCounter", String.valueOf(frameCounter));
							telegram.setMetaData("framePort", String.valueOf(1));
						}
						// The permit is released before the offer, so a dropped frame is still
						// counted.
						rawCounter.release();
						if (!queue.offer(telegram)) {
							LOG.warn("Dropping input frame...");
						}
					} catch (Exception exc) {
						// Any parse exception discards only this datagram; the loop goes on with
						// the next one.
						LOG.warn("Malformed raw frame...");
						LOG.debug(exc.getMessage(), exc);
					}
				}
				// The selector never removes selected keys by itself; without this, the key would
				// be processed again on later passes with no new datagram.
				selectedKeys.clear();
			}
			receptionStarted = false;
			channel.disconnect();
		} catch (IOException exc) {
			LOG.error(exc.getMessage(), exc);
		}
		// Also reached after an IOException, so isRunning() reports false when reception could not
		// start or failed.
		running = false;
	}

	@SuppressWarnings("boxing")
	public void sendBiDiCommand(String deviceUid, AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> reading,
			List<ITwoWayHandler.TwoWayCommand> downLinks) {
		// The call is silently skipped before start(), after stop(), or when the socket could not
		// be bound.
		if (socket != null) {
			try {
				RawMessage telegram = reading.getRawMessage();
				try (ByteArrayOutputStream baos = new ByteArrayOutputStream();) {
					LOG.info("Send BiDi command for {} over module {} (Type: {})...", deviceUid, telegram.getModuleId(),
							telegram.getModuleType());
					long rcvtTs = telegram.getReceptionInstant();
					// The reception instant is treated as microseconds; for example, 1500000123
					// splits into tv_sec 1500 and tv_usec 123.
					long tv_sec = rcvtTs / 1000000;
					long tv_usec = rcvtTs % 1000000;
					baos.write(telegram.getModuleId());
					// Microseconds fit in 3 bytes, since they stay below 1000000; seconds follow
					// in 5 bytes, both least significant first.
					baos.write((int) (tv_usec & 0xFF));
					baos.write((int) ((tv_usec >> 8) & 0xFF));
					baos.write((int) ((tv_usec >> 16) & 0xFF));
					baos.write((int) (tv_sec & 0xFF));
					baos.write((int) ((tv_sec >> 8) & 0xFF));
					baos.write((int) ((tv_sec >> 16) & 0xFF));
					baos.write((int) ((tv_sec >> 24) & 0xFF));
					baos.write((int) ((tv_sec >> 32) & 0xFF));
					// Only the low 8 bits of the list size are written.
					baos.write(downLinks.size());
					for (ITwoWayHandler.TwoWayCommand cmd : downLinks) {
						byte[] bytes = cmd.getFrame();
						// Commands without a frame count in the header but add no bytes.
						if (bytes != null) {
							baos.write(bytes);
						}
					}
					byte[] buffer = baos.toByteArray();
					int length = buffer.length;
					// Commands are sent to the fixed loopback port 2100
					DatagramPacket packet = new DatagramPacket(buffer, length, InetAddress.getLoopbackAddress(), 2100);
					// The packet leaves from the socket bound to udpPort, so replies see that port
					// as its source.
					socket.send(packet);
				}
			} catch (IOException ex) {
				LOG.error(ex.getMessage(), ex);
			}
		}
	}
}
