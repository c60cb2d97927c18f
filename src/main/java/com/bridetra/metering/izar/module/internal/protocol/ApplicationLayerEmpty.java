/*
 * Passes application-layer calls straight through to an injected communication writer-reader,
 * adding no framing of its own: outgoing bytes are wrapped in a HexString and sent unchanged, and
 * reads return whatever the writer-reader yields. The settings object is only stored and handed
 * back. setCommunicationWriterReader must come before read, write, reserve, release or shutDown,
 * because those use the writer-reader without a null check.
 */
package com.bridetra.metering.izar.module.internal.protocol;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerEmpty;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;

public class ApplicationLayerEmpty implements IApplicationLayerEmpty {

	private ICommunicationWriterReader communicationWriterReader;
	private ConfigurationCommunicationSettings btohCommunicationSettings;

	@Override
	public ICommunicationWriterReader getCommunicationWriterReader() {
		return communicationWriterReader;
	}

	/**
	 * Listeners are neither stored nor notified, so callers see status changes only through
	 * getStatus.
	 */
	@Override
	public void addListener(IApplicationLayerStatusListener listener) {
	}

	@Override
	public boolean removeListener(IApplicationLayerStatusListener listener) {
		// Reports success even for a listener that was never added.
		return true;
	}

	@Override
	public ConfigurationCommunicationSettings getParams() {
		return btohCommunicationSettings;
	}

	@Override
	public EnumConnectionServiceStatus getStatus() {
		// Before a writer-reader is injected, the layer reports ERROR instead of failing.
		return (communicationWriterReader == null)
				? EnumConnectionServiceStatus.ERROR : communicationWriterReader.getStatus();
	}

	@Override
	public Object read() throws IOException {
		return communicationWriterReader.read();
	}

	@Override
	public void release() {
		communicationWriterReader.shutDown();
	}

	@Override
	public void reserve(ConfigurationCommunicationSettings communicationSettings) throws IOException {
		// The settings are stored before opening, so they stay set even when open fails and the
		// IOException is thrown.
		btohCommunicationSettings = communicationSettings;

		boolean isOpen = communicationWriterReader.open();
		if (!isOpen) {
			throw new IOException("couldn't reserve connection");
		}

	}

	@Override
	public void setParams(ConfigurationCommunicationSettings communicationSettings) {
		btohCommunicationSettings = communicationSettings;
	}

	@Override
	public void write(byte[] data, Integer... IDeviceProgress) throws IOException {
		// The progress arguments are ignored, and the bytes go out in a single write.
		communicationWriterReader.write(new HexString(data));
	}

	@Override
	public void writeWithoutRetries(byte[] data, Integer... IDeviceProgress) throws IOException {
		// Sends exactly as write does.
		communicationWriterReader.write(new HexString(data));
	}

	@Override
	public void shutDown() {
		release();
		communicationWriterReader.shutDown();
	}

	@Override
	public void setPhysicalWriterReader(IPhysicalWriterReader bluetoothWriterReader) {
		// With no writer-reader, the physical channel is dropped without notice and is not kept
		// for a later injection.
		if (communicationWriterReader != null) {
			communicationWriterReader.setPhysicalWriterReader(bluetoothWriterReader);
		}
	}

	@Override
	public void setCommunicationWriterReader(ICommunicationWriterReader communicationWriterReader) {
		this.communicationWriterReader = communicationWriterReader;
	}

	@Override
	public void stopOpen() {
	}

}
