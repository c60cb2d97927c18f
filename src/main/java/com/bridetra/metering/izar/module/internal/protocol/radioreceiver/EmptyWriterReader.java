/*
 * Implements ICommunicationWriterReader as a pass-through to an optional IPhysicalWriterReader.
 * Each call is forwarded when one is set. When none is set, calls do nothing or return a neutral
 * value: null for settings and read, UNKNOWN status, false from open and -1 from the byte reads,
 * while write logs a warning. setPhysicalWriterReader can swap the physical layer at any time.
 */
package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmptyWriterReader implements ICommunicationWriterReader {

	/**
	 * May be null; every delegating method here checks it first.
	 */
	protected IPhysicalWriterReader writerReader;

	private static final Logger LOG = LoggerFactory.getLogger(EmptyWriterReader.class);

	@Override
	public void close() throws IOException {
		if (writerReader != null) {
			writerReader.close();
		}
	}

	@Override
	public void emptyBuffer() {
		if (writerReader != null) {
			writerReader.emptyBuffer();
		}
	}

	@Override
	public ConfigurationCommunicationSettings getCommunicationSettings() {
		return writerReader != null ? writerReader.getCommunicationSettings() : null;
	}

	@Override
	public EnumConnectionServiceStatus getStatus() {
		return writerReader != null ? writerReader.getStatus() : EnumConnectionServiceStatus.UNKNOWN;
	}

	@Override
	public boolean open() {
		// Also false when no physical layer is set, so callers that check the result, such as
		// reserve, treat it as a failed open.
		return writerReader != null ? writerReader.open() : false;
	}

	@Override
	public byte[] read() throws IOException {
		return writerReader != null ? writerReader.read() : null;
	}

	@Override
	public void setCommunicationSettings(ConfigurationCommunicationSettings communicationSettings) {
		if (writerReader != null) {
			writerReader.setCommunicationSettings(communicationSettings);
		}
	}

	@Override
	public void shutDown() {
		if (writerReader != null) {
			writerReader.shutDown();
		}
	}

	@Override
	public void stopOpen() {
		if (writerReader != null) {
			writerReader.stopOpen();
		}
	}

	@Override
	public void write(HexString bytesToWrite) {
		if (writerReader == null) {
			LOG.warn("WriterReader is NULL.");
		} else {
			writerReader.write(bytesToWrite);
		}
	}

	@Override
	public void setPhysicalWriterReader(IPhysicalWriterReader writerReader) {
		// Passing null detaches the current physical layer and brings back the neutral behaviour.
		LOG.trace("Called setPhysicalWriterReader: {}", writerReader);
		this.writerReader = writerReader;

	}

	@Override
	public IPhysicalWriterReader getPhysicalWriterReader() {
		return this.writerReader;
	}

	@Override
	public int readOne() throws IOException {
		// Without a physical layer, both byte reads return -1, as a stream does at its end.
		return writerReader != null ? writerReader.readOne() : -1;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return writerReader != null ? writerReader.read(b, off, len) : -1;
	}

	@Override
	public void closeQuietly() {
		try {
			// An IOException from close is logged at info level and not rethrown, so callers need
			// no try block.
			this.close();
		} catch (IOException e) {
			LOG.info("Cannot close the connection", e);
		}
	}

}
