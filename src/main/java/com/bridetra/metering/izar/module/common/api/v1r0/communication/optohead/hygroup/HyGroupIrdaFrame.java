package com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.security.InvalidParameterException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Class to encapsulate the detailed infos regarding the received frames
 * 
 */
@Keep
public final class HyGroupIrdaFrame {

	private static final Logger LOG = LoggerFactory.getLogger(HyGroupIrdaFrame.class);

	/** Number of frame bytes besides the data */
	private static final int MINIMUM_LENGTH = 9;

	private boolean valid;
	private byte cField;
	private EnumTelegramType telegramType;

	/**
	 * Constructor to create a new instance of a {@link HyGroupIrdaFrame},<br>
	 * the answer communication packet is checked and assigned.
	 * 
	 * @param answer
	 */
	public HyGroupIrdaFrame(byte[] answer) {
		try {
			int totalLength = ArrayUtils.getLength(answer);
			// At least one data byte is required: a frame of exactly 9 bytes is rejected, and so
			// is null, which counts as length 0.
			if (totalLength <= MINIMUM_LENGTH)
				throw new InvalidParameterException();
			// check the Start bytes
			if ((answer[0] & 0xff) != 0x00 || (answer[1] & 0xff) != 0xbf
					|| (answer[totalLength - 1] & 0xff) != 0xef)
				throw new InvalidParameterException();
			// Both length fields are low byte first: bytes 0x03, 0x00 give 3, which matches only a
			// 12-byte frame.
			int dataLength1 = (answer[2] & 0xff)
					+ ((answer[3] & 0xff) << 8);
			int dataLength2 = (answer[4] & 0xff)
					+ ((answer[5] & 0xff) << 8);
			// Data length must be the same in both locations and match with the
			// array length
			if (dataLength1 != dataLength2 || dataLength1 != totalLength - MINIMUM_LENGTH)
				throw new InvalidParameterException();
			cField = answer[6];
			// Only 0x00 marks a setup frame; 0x02, 0x0a and any unknown value all map to
			// HYGROUP_IRDA.
			switch (cField & 0xff) {
			case 0x00:
				telegramType = EnumTelegramType.HYGROUP_IRDA_SETUP;
				break;
			case 0x2:
			case 0x0a:
				telegramType = EnumTelegramType.HYGROUP_IRDA;
				break;
			default:
				telegramType = EnumTelegramType.HYGROUP_IRDA;
			}
			valid = true;
		}
		catch (InvalidParameterException ex) {
			LOG.error("Interpretation exception", ex);
			valid = false;
			telegramType = EnumTelegramType.HYGROUP_IRDA;
		}
	}

	/**
	 * Getter for the c-field of the complete frame
	 * 
	 * @return The c-Field
	 */
	public byte getcField() {
		return cField;
	}

	/**
	 * Returns the type of the telegram.
	 * 
	 * @return {@link EnumTelegramType}
	 */
	public EnumTelegramType getTelegramType() {
		return telegramType;
	}

	/**
	 * returns, if the telegram is valid
	 * 
	 * @return
	 */
	public boolean isValid() {
		return valid;
	}
}
