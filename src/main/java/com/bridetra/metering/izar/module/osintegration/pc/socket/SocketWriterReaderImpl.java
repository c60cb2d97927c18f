/*
 * Connects to the TCP address and port in the communication settings and passes reads and writes
 * through the socket's streams. open closes any earlier connection before it builds a new one.
 * close releases the output stream, the input stream and the socket, in that order, through the
 * null-tolerant helper. getStatus works out its answer from the socket's current state.
 */
package com.bridetra.metering.izar.module.osintegration.pc.socket;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.osintegration.pc.AbstractPhysicalWriterReader;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Physical writer/reader over a TCP socket.
 */
@Keep
public class SocketWriterReaderImpl extends AbstractPhysicalWriterReader {

	private static final Logger LOG = LoggerFactory.getLogger(SocketWriterReaderImpl.class);

	private Socket socket;
	private InputStream inputStream;
	private OutputStream outputStream;

	/**
	 * constructor
	 */
	public SocketWriterReaderImpl() {
	}

	@Override
	public void close() {
		closeCloseAble(outputStream);
		closeCloseAble(inputStream);
		closeCloseAble(socket);
	}

	@Override
	public void emptyBuffer() {
		// -1 means no timeout was saved, so the finally block restores nothing when there is no
		// socket.
		int oldTimeout = -1;
		try {
			if (socket != null) {
				// The short timeout turns the blocking read into a drain that stops once the peer
				// has been quiet for 25 ms; the previous timeout is restored afterwards.
				oldTimeout = socket.getSoTimeout();
				socket.setSoTimeout(25); // 25 ms should be enough for this read
			}
			if (inputStream != null) {
				int rec;
				do {
					try {
						// Each byte is read and thrown away. The loop ends at end of stream (-1)
						// or when 25 ms pass with nothing arriving.
						rec = inputStream.read();
					} catch (SocketTimeoutException e) {
						// no more byte to read
						break;
					}
					LOG.debug("Read byte {} from {}:{}", rec, communicationSettings.getIpAdress(), communicationSettings.getPort());
				} while (rec != -1);
			}
		} catch (IOException e) {
			// ignore any exceptions - it's best effort
			LOG.debug("empty buffer from {}:{}", communicationSettings.getIpAdress(), communicationSettings.getPort(), e);
		} finally {
			if (oldTimeout >= 0) {
				try {
					socket.setSoTimeout(oldTimeout);
				} catch (IOException e) {
					LOG.debug("empty buffer from {}:{}", communicationSettings.getIpAdress(), communicationSettings.getPort(), e);
				}
			}
		}
	}

	@Override
	public EnumConnectionServiceStatus getStatus() {
		// The order matters here. A closed socket still reports isConnected as true, so isClosed
		// is tested first. A half-shut connection counts as ERROR.
		if (socket != null) {
			if (socket.isClosed()) {
				return EnumConnectionServiceStatus.NOT_RESERVED;
			} else if (socket.isInputShutdown()) {
				return EnumConnectionServiceStatus.ERROR;
			} else if (socket.isOutputShutdown()) {
				return EnumConnectionServiceStatus.ERROR;
			} else if (socket.isConnected()) {
				return EnumConnectionServiceStatus.RESERVED;
			}
		}
		// Also reached when a socket exists but has never connected.
		return EnumConnectionServiceStatus.NOT_RESERVED;
	}

	@Override
	public boolean open() {
		if (socket != null) {
			close();
		}

		InetAddress ip = communicationSettings.getIpAdress();
		int port = communicationSettings.getPort();

		try {
			// The constructor connects at once and blocks until the connection succeeds or fails.
			socket = new Socket(ip, port);
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
		} catch (IOException e) {
			LOG.debug("open of {}:{}", communicationSettings.getIpAdress(), communicationSettings.getPort(), e);
			// Closes the socket if it was created but its streams could not be obtained.
			close();
			return false;
		}
		return true;
	}

	@Override
	public byte[] read() throws IOException {
		if (socket == null) {
			return null;
		}

		EnumProtocolLayer prot = communicationSettings.getProtocolLayer();
		if (EnumProtocolLayer.MBUS == prot || EnumProtocolLayer.IZAR_CENTER == prot) {
			// For these two protocol layers a read waits at most 50 ms before throwing
			// SocketTimeoutException to the caller. The timeout stays on the socket for later
			// reads, and other layers keep whatever timeout is already set.
			socket.setSoTimeout(50);
		}

		byte[] tmpBuffer = new byte[4096];
		HexString ret = new HexString(new byte[0]);
		if (inputStream == null) {
			throw new IOException();
		}
		// One read returns whatever has arrived, up to 4096 bytes, so a longer message needs more
		// calls.
		int bytesRead = inputStream.read(tmpBuffer);

		if (bytesRead > 0) {
			ret.append(new HexString(Arrays.copyOfRange(tmpBuffer, 0, bytesRead)));
			return ret.getByteArray();
		} else {
			// Reached when read returns -1 at end of stream, so null signals end of stream rather
			// than an empty result.
			return null;
		}
	}

	@Override
	public int readOne() throws IOException {
		// Blocks as long as the socket's current timeout allows, and returns -1 at end of stream.
		return inputStream.read();
	}

	@Override
	public int read(byte[] buffer, final int offset, final int size) throws IOException {
		return inputStream.read(buffer, offset, size);
	}

	@Override
	public void shutDown() {
		close();
	}

	@Override
	public void stopOpen() {
		// can't stop, so nothing to do
	}

	@Override
	public void write(HexString bytes) {
		if (outputStream != null) {
			try {
				// The whole array is written in one call. An IOException is only logged at debug
				// level and not passed on.
				outputStream.write(bytes.getByteArray());
			} catch (IOException e) {
				LOG.debug("write from {}:{}", communicationSettings.getIpAdress(), communicationSettings.getPort(), e);
			}
		}
	}
}
