/*
 * Gives message handlers access to the client identity they serve.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

public interface IMessageManager {
	/**
	 * @return the ClientInfos
	 */
	ClientInfo getClientInfo();
}
