/*
 * Immutable holder for an M-Bus access number and message counter, both fixed at construction and
 * only read back through getters, for code handling ITwoWayProtocolSpecifica.
 */
package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Protocol specific informations for M-Bus
 */

@Keep
public class TwoWayProtocolSpecificaMBus implements ITwoWayProtocolSpecifica {
	
	/**
	 * the access number
	 */
	private final byte accessNo;
	
	/**
	 * the message counter
	 */
	private final long messageCounter;
	
	
	/**
	 * Both values are stored as given, without range checks.
	 */
	public TwoWayProtocolSpecificaMBus(byte accessNo, long messageCounter) {
		this.accessNo = accessNo;
		this.messageCounter = messageCounter;				
	}

	public byte getAccessNo() {
		return accessNo;
	}

	public long getMessageCounter() {
		return messageCounter;
	}	

}
