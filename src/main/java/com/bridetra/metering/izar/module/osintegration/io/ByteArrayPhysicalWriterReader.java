/*
 * Serves a fixed byte sequence as a physical reader. The bytes are taken from the HexString once,
 * at construction, and every read method consumes them through one shared cursor. Writes, settings
 * and lifecycle calls have no effect, and open always reports success.
 */
package com.bridetra.metering.izar.module.osintegration.io;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.Arrays;

/**
 * Mock {@link IPhysicalWriterReader} reading from a fixed byte array.
 */
public final class ByteArrayPhysicalWriterReader implements IPhysicalWriterReader {

	private final byte[] data;
	/**
	 * Index of the next unread byte. It only moves forward, from 0 up to size, so bytes already
	 * read are never served again.
	 */
	private int offset;
	private final int size;

	/**
	 * constructor
	 * 
	 * @param data to read from.
	 */
	public ByteArrayPhysicalWriterReader(final HexString data) {
		this.data = data.getByteArray();
		offset = 0;
		size = this.data.length;
	}

	@Override
	public void close() {
		// NOOP
	}
	
	@Override
	public void emptyBuffer() {
		// NOOP
	}

	@Override
	public ConfigurationCommunicationSettings getCommunicationSettings() {
		return null;
	}

	@Override
	public EnumConnectionServiceStatus getStatus() {
		return EnumConnectionServiceStatus.UNKNOWN;
	}

	@Override
	public boolean open() {
		return true;
	}

	@Override
	public byte[] read() {
		// Returns everything from the cursor to the end and moves the cursor to the end, so a
		// second call yields an empty array.
		byte[] res = Arrays.copyOfRange(data, offset, size);
		offset = size;
		return res;
	}


	@Override
	public int readOne() {
		if (offset < size) {
			// Masking gives 0..255, which keeps -1 free as the end-of-data marker.
			return data[offset++] & 0xFF;
		}
		return -1;
	}
	
	@Override
	public int read(byte[] buffer, final int off, final int len) {
		// All or nothing: with 3 bytes left and len 5, nothing is copied, the cursor stays where
		// it is, and 0 is returned.
		if (offset + len <= size) {
			System.arraycopy(data, offset, buffer, off, len);
			offset += len;
			return len;
		}
		return 0;
	}

	@Override
	public void setCommunicationSettings(ConfigurationCommunicationSettings communicationSettings) {
		// NOOP
	}

	@Override
	public void shutDown() {
		// NOOP
	}

	@Override
	public void stopOpen() {
		// NOOP
	}

	@Override
	public void write(HexString bytes) {
		// NOOP
	}
}
