/*
 * Supplies GPS positions read from UDP datagrams on loopback port 1999 through the singleton
 * IGpsService INSTANCE. start sets the running flag and launches a thread that runs run. That
 * thread polls a non-blocking channel with a selector and decodes each datagram into a
 * GpsPosition, which becomes the current position and is pushed to every listener. stop only
 * clears the flag, so the loop ends after its current select wait. The running flag, the listener
 * set and the last position are shared between callers and the reader thread.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGPSDataEventListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DummyGpsServiceImpl implements IGpsService, Runnable {

	/**
	 * Select timeout in milliseconds, which bounds how long the loop waits before checking running
	 * again.
	 */
	private static final int TIMEOUT = 500;

	public static final DummyGpsServiceImpl INSTANCE = new DummyGpsServiceImpl();

	private static final Logger LOG = LoggerFactory.getLogger(DummyGpsServiceImpl.class);

	private GpsPosition lastValidGPSPosition;

	private boolean running = false;

	private final Set<IGPSDataEventListener> listeners = new HashSet<>();

	private DummyGpsServiceImpl() {
		super();
	}

	/**
	 * Returns the current position, might return null.
	 */
	@Override
	public GpsPosition getCurrentPosition() {
		return lastValidGPSPosition;
	}

	/**
	 * Starts the GPS reader on the given port.
	 *
	 * @param portName
	 *            the name of the port
	 */
	@Override
	public void startGpsReader(final String portName) {
        // Starts the same loopback reader as startGpsReader(), without using portName and without
        // calling onGpsReaderStarted on listeners.
        start();
	}

	/**
	 * Starts the GPS reader on the default port.
	 */
	@Override
	public void startGpsReader() {
		start();

		for (final IGPSDataEventListener listener : listeners) {
			try {
				listener.onGpsReaderStarted();
			} catch (final Exception exc) { // NOSONAR
				LOG.error(exc.getMessage(), exc);
			}
		}

    }

	@Override
	public void stopGpsReader() {
		stop();
		// Cleared so getCurrentPosition returns null once stopped, until the next datagram after a
		// restart.
		lastValidGPSPosition = null;

		for (final IGPSDataEventListener listener : listeners) {
			try {
				listener.onGpsReaderStop();
			} catch (final Exception exc) { // NOSONAR
				LOG.error(exc.getMessage(), exc);
			}
		}
	}

	/**
	 * Adds a listener that is informed of status and position updates.
	 *
	 * @param listener
	 *            the listener to add
	 */
	@Override
	public void addEventListener(final IGPSDataEventListener listener) {
		if (listener != null) {
			listeners.add(listener);
			// A listener added while the reader runs gets onGpsReaderStarted at once; an exception
			// from it goes to the caller rather than being logged.
			if (running) {
				listener.onGpsReaderStarted();
			}
		}
	}

	/**
	 * Removes the given listener.
	 *
	 * @param listener
	 *            the listener to remove
	 */
	@Override
	public void removeEventListener(final IGPSDataEventListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * Removes all event-listeners.
	 */
	@Override
	public void removeAllEventListener() {
		listeners.clear();
	}

    public void start() {
        LOG.info("Starting UDP GPS service thread...");
        // Set before the thread starts so the loop condition already holds when run begins.
        running = true;
        ThreadUtils.INSTANCE.createThread(this).start();
    }

    public void stop() {
        if (running) {
            LOG.info("Stopping UDP GPS service thread...");
            // Only clears the flag; the reader thread notices it after its select call returns and
            // then closes the channel.
            running = false;
        } else {
            LOG.info("UDP GPS service thread already stopped !");
        }
    }

	@Override
	public void run() {

        try (final Selector selector = Selector.open();
                final DatagramChannel datagramChannel = DatagramChannel.open()) {
            // SO_REUSEADDR is set before binding so the port can be bound again soon after a
            // previous reader closed it.
            datagramChannel.setOption(StandardSocketOptions.SO_REUSEADDR, true);
            datagramChannel.configureBlocking(false);
            datagramChannel.socket().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 1999));
            datagramChannel.register(selector, SelectionKey.OP_READ);
            final ByteBuffer buffer = ByteBuffer.allocate(2048);


            while(running) {
                // Returns after at most TIMEOUT even with no data, so a cleared running flag is
                // seen.
                selector.select(TIMEOUT);
                final Set<SelectionKey> selectionKeys = selector.selectedKeys();

                final Iterator<SelectionKey> iterator = selectionKeys.iterator();
                while(iterator.hasNext()){
                    final SelectionKey selectionKey = iterator.next();
                    // The single 2048-byte buffer is reset for each datagram; receive drops bytes
                    // beyond its capacity.
                    buffer.clear();
                    final DatagramChannel datagramChannel1 = (DatagramChannel) selectionKey.channel();
                    datagramChannel1.receive(buffer);
                    buffer.flip();

                    try {
                        final GpsPosition gpsPosition = new GpsPosition();
                        // Expects two 8-byte doubles, latitude then longitude, in ByteBuffer's
                        // default big-endian order; under 16 bytes throws a
                        // BufferUnderflowException that is caught below as malformed.
                        gpsPosition.setLatitude(buffer.getDouble());
                        gpsPosition.setLongitude(buffer.getDouble());
                        // A 16-byte datagram gives a position without time and 24 bytes one with
                        // time; 17 bytes fails in getLong, so the frame is rejected and the last
                        // position is kept.
                        if (buffer.hasRemaining()) {
                            // TS is available -> use it
                            gpsPosition.setTime(buffer.getLong());
                        }
                        lastValidGPSPosition = gpsPosition;

                        for (final IGPSDataEventListener listener : listeners) {
                            try {
                                listener.onGpsPositionChanged(gpsPosition);
                            } catch (final Exception exc) { // NOSONAR
                                LOG.error(exc.getMessage(), exc);
                            }
                        }

                    } catch (final Exception exc) {
                        LOG.warn("Malformed raw frame...");
                        LOG.debug("Malformed raw frame...", exc);
                    }
                }
                // The selector never removes handled keys by itself; without this they would be
                // processed again, and a non-blocking receive with no datagram leaves an empty
                // buffer that fails as malformed.
                selectionKeys.clear();
            }

            datagramChannel.disconnect();

        } catch (final IOException exc) {
            LOG.error(exc.getMessage(), exc);
        }
        // Also reached after an IOException such as a failed bind, so the service is then marked
        // as stopped.
        running = false;

	}

}
