package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup;

import com.bridetra.metering.izar.obfuscation.Keep;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to handle the HyGroup Irda telegrams.<br>
 * This class understands supported and unsupported telegrams.
 * 
 */
@Keep
public class HyGroupIrdaTelegram extends AbstractHygroupIrdaTelegram {
	private static final Logger LOG = LoggerFactory.getLogger(HyGroupIrdaTelegram.class);

	/**
	 * Constructor with the communication packet of a
	 * {@link HyGroupIrdaTelegram}
	 * 
	 * @param answer
	 *            The {@link HyGroupIrdaTelegram}
	 */
	public HyGroupIrdaTelegram(byte[] answer) {
		super(answer);
		// An unexpected C-field is only logged, and the object is still built with that value.
		switch (getCField()) {
		case CFIELD_RESET:
		case CFIELD_SENDDATA_PRIM:
		case CFIELD_SENDDATA_SEC:
			; // It's ok.
			break;
		default:
			LOG.error("Wrong c field detected... get {}", getCField());
		}
	}
}
