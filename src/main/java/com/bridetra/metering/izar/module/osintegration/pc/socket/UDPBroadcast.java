/*
 * Searches the local network by sending a fixed probe datagram to the broadcast address of each
 * interface that is up and not loopback, then collects replies for about two seconds. search
 * starts a Receiver thread on the same socket and then sends the probes. Each reply whose
 * printable text contains the marker string becomes a PrimaryModule, which is passed to the
 * listener and kept in a list. The running flag and close, both shared, end the wait loop and the
 * receiver together: closing the socket makes the blocked receive throw.
 */
package com.bridetra.metering.izar.module.osintegration.pc.socket;

import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.IPrimaryModuleSearchService;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Search IZAR-Center if exists Class
 */
@Keep
public final class UDPBroadcast {

	@Keep
	protected final class Receiver extends Thread {
		@Override
		public void run() {
			try {
				while (running) {
					// A fresh 256-byte buffer is used for each reply, so receive cuts off any
					// longer datagram.
					byte[] buf = new byte[256];
					int length = buf.length;
					DatagramPacket packet = new DatagramPacket(buf, length);

					socket.receive(packet);
					InetAddress address = packet.getAddress();

					// getData returns the whole buffer, including unused trailing zeros. getString
					// drops those zeros because they fall outside the printable range.
					byte[] data = packet.getData();
					addCenter(address, data);
				}
			} catch (IOException ex) {
				// This is also the normal way out: when close shuts the socket, the blocked
				// receive throws and the loop ends.
				LOG.error(ex.getMessage());
			} finally {
				close();
			}
		}

		protected void addCenter(final InetAddress address, final byte[] data) {
			String str = getString(data);
			LOG.info(address.getHostAddress());
			LOG.info(str);

			// The search runs on the filtered text, so spaces and control bytes in the reply do
			// not affect the match.
			if (str.contains("0200IZAR-CENTER")) {
				PrimaryModule pm = new PrimaryModule();
				pm.setAddress(address.getHostAddress());
				pm.setPhysicalLayer(EnumPrimaryPhysicalLayer.ETHERNET);
				pm.setType(EnumPrimaryModuleType.IZAR_CENTER);

				// The listener is told first, and then the module is stored. Repeated replies from
				// the same address are stored again each time.
				if (listener != null) {
					listener.onModuleDiscovered(pm);
				}

				ipAddresses.add(pm);
			}
		}

		// keeps only printable ASCII characters (no spaces)
		private String getString(final byte[] data) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < data.length; i++) {
				// Keeps bytes 33..126. Java bytes are signed, so values above 127 are negative and
				// are dropped too.
				if (data[i] > 32 && data[i] < 127) {
					sb.append((char) data[i]);
				}
			}
			return sb.toString();
		}
	}

	private static final Logger LOG = LoggerFactory.getLogger(UDPBroadcast.class);

	private DatagramSocket socket;
	private final List<PrimaryModule> ipAddresses;
	private final IPrimaryModuleSearchService.ISearchLister listener;
	private boolean running;

	/**
	 * Make a new kind of autonomous thread, which listens for UDP answers of IZAR-Center
	 * 
	 * @param listener for the asynchronous-callbacks.
	 */
	public UDPBroadcast(final IPrimaryModuleSearchService.ISearchLister listener) {
		ipAddresses = new ArrayList<>();
		this.listener = listener;
		try {
			// If this fails, socket stays null and the error is only logged.
			socket = new DatagramSocket();
		} catch (SocketException e) {
			LOG.error(e.getMessage());
		}
	}

	/**
	 * @return a list of all found IZAR-Center, containing the existing IP addresses (IPv4) of the IZAR-Center.
	 */
	public List<PrimaryModule> getIpAddresses() {
		return ipAddresses;
	}

	/**
	 * Search for IZAR-Center on local network.<br>
	 * UDP Broadcast will be used to search on local network.
	 */
	public void search() {
		try {
			// Set before the receiver starts, so its loop does not exit at once.
			this.running = true;
			Receiver server = new Receiver();
			server.start();

			// 1. allow broadcasting
			socket.setBroadcast(true);

			// 2. create the packet to send
			final byte[] sendData = new byte[] { 0, 0, 0, (byte) 0xE4 };
			// If no interface has a broadcast address, nothing is sent and the method just waits
			// out the timeout.
			for (InetAddress broadCastAddress : listAllBroadcastAddresses()) {
				DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, broadCastAddress, 30718);
				socket.send(sendPacket);
			}

			// 3. wait a few seconds and when finished, close the socket and exit.
			final long timeOut = System.currentTimeMillis() + 2000;
			// Checks every 100 ms for up to 2000 ms. It leaves early when cancelSearch or the
			// receiver's close clears running.
			while (running && System.currentTimeMillis() < timeOut) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException ex) {
					LOG.error(ex.getMessage());
					Thread.currentThread().interrupt();
				}
			}
		} catch (IOException ex) {
			LOG.error(ex.getMessage());
		} finally {
			// Closing here also stops the receiver, because its blocked receive then fails.
			close();
		}
	}

	public void cancelSearch() {
		running = false;
	}

	/**
	 * Synchronized because both the searching thread and the receiver thread call it. Setting the
	 * socket to null makes a second call do nothing.
	 */
	protected synchronized void close() {
		running = false;
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}

	private List<InetAddress> listAllBroadcastAddresses() throws SocketException {
		List<InetAddress> broadcastList = new ArrayList<>();
		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

		while (interfaces.hasMoreElements()) {
			NetworkInterface networkInterface = interfaces.nextElement();
			// Skips loopback interfaces and interfaces that are down.
			if (networkInterface.isLoopback() || !networkInterface.isUp()) {
				continue; // Don't want to broadcast to the loopback interface
			}
			for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
				// Skips addresses that have no broadcast address, such as IPv6 ones.
				if (interfaceAddress == null || interfaceAddress.getBroadcast() == null) {
					continue;
				}
				broadcastList.add(interfaceAddress.getBroadcast());
			}
		}
		return broadcastList;
	}
}
