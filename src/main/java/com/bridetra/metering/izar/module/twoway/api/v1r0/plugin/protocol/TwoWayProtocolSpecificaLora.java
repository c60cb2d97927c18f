package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Protocol specific informations for Lora
 */

@Keep
public class TwoWayProtocolSpecificaLora implements ITwoWayProtocolSpecifica {
	
	/**
	 * the downlink counter
	 */
	private final int downLinkCounter;
	
	/**
	 * the uplink counter
	 */
	private final int upLinkCounter;
	
	/**
	 * the timestamp of the telegram
	 */
	private final long timestampTelegram;
	
	/**
	 * the timestamp of the reception
	 */
	private final long timestampReception;
	
	/**
	 * Constructor
	 * 
	 * @param downLinkCounter the downlink counter
	 * @param upLinkCounter the uplink counter
	 * @param timestampTelegram the timestamp of the telegram
	 * @param timestampReception the timestamp of the reception
	 */
	public TwoWayProtocolSpecificaLora(int downLinkCounter, int upLinkCounter, long timestampTelegram, long timestampReception) {
		// All four values are stored as given. There is no range check and no check of order
		// between the two timestamps, and the object cannot be changed afterwards.
		this.downLinkCounter = downLinkCounter;
		this.upLinkCounter = upLinkCounter;
		this.timestampTelegram = timestampTelegram;
		this.timestampReception = timestampReception;		
	}

	public int getDownLinkCounter() {
		return downLinkCounter;
	}

	public int getUpLinkCounter() {
		return upLinkCounter;
	}

	public long getTimestampTelegram() {
		return timestampTelegram;
	}

	public long getTimestampReception() {
		return timestampReception;
	}

}
