/*
 * Receives communication-plugin status, layer changes and lengths of incoming and outgoing data.
 */
package com.bridetra.metering.izar.mobile.core.bean.plugin;

public interface ICommunicationPluginListener extends IPluginListener<EnumCommunicationStatus> {

	void onLayerChanged(EnumCommunicationLayer type);

	void onIncomingData(int len);

	void onOutgoingData(int len);

}
