package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

/**
 * HeadEndsInfo listener.
 */
public interface IHeadEndsInfoChangeListener {

	/**
	 * On HeadEndsInfo change.
	 *
	 * @param instanceName the MQTT connection instance name.
	 * @param heInfo the updated HeadEndsInfo
	 */
	void onHeadEndsInfoChange(String instanceName, HeadEndsInfo heInfo);

}
