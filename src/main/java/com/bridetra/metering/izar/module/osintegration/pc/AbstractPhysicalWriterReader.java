/*
 * Gives physical writer/readers a shared place for their communication settings and a close
 * helper. The helper skips null resources and logs close failures instead of throwing them. The
 * socket implementation reads the protected settings field when it connects and logs, so the
 * settings must be set before it opens.
 */
package com.bridetra.metering.izar.module.osintegration.pc;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Closeable;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for physical writer/readers holding the communication settings.
 */
@Keep
public abstract class AbstractPhysicalWriterReader implements IPhysicalWriterReader {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractPhysicalWriterReader.class);
	/**
	 * communication setting used to get port.
	 */
	protected ConfigurationCommunicationSettings communicationSettings;

	protected void closeCloseAble(Closeable c) {
		if (c != null) {
			// An IOException is logged with the settings' physical layer and then swallowed, so
			// the caller can go on to close the next resource.
			try {
				c.close();
			} catch (IOException e) {
				LOG.error("Couldn't close {}", communicationSettings.getPhysicalLayer(), e);
			}
		}
	}
	
	@Override
	public ConfigurationCommunicationSettings getCommunicationSettings() {
		return communicationSettings;
	}

	@Override
	public void setCommunicationSettings(ConfigurationCommunicationSettings communicationSettings) {
		this.communicationSettings = communicationSettings;
	}
}
