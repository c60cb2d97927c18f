/*
 * Names the three kinds of G5 MQTT content and carries a topic suffix for each; for example,
 * METER_DATA appends /meterdata to the destination topic, read through getTopicSuffix.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

/**
 * Kinds of content sent over the G5 MQTT head-end; each has its own topic suffix.
 */
public enum EnumG5ContentType {

	/** meter data (control and data channel) */
	METER_DATA("/meterdata"),
	/** administration request */
	ADMIN_REQUEST("/adminReq"),
	/** administration response */
	ADMIN_RESPONSE("/adminResp");

	private final String topicSuffix;

	EnumG5ContentType(final String topicSuffix) {
		this.topicSuffix = topicSuffix;
	}

	/**
	 * @return the suffix appended to the topic of the destination
	 */
	public String getTopicSuffix() {
		return this.topicSuffix;
	}
}
