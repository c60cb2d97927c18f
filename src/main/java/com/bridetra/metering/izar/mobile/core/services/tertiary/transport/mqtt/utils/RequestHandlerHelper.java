/*
 * Process-wide singleton that holds three handlers: configuration requests, MQTT responses and
 * metadata requests. One part of the code registers them through the setters, and other parts
 * fetch them through the getters. Nothing else is stored and nothing is checked.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.utils;

import com.bridetra.metering.izar.mobile.core.bean.services.IMqttResponseManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IG5Connection;

public final class RequestHandlerHelper
{
	public static final RequestHandlerHelper INSTANCE = new RequestHandlerHelper();

	/**
	 * Each handler slot starts as null, and its getter returns null until the matching setter has
	 * run. A later set replaces the earlier handler.
	 */
	private IG5Connection.IConfigRequestHandler configHandler;
	private IMqttResponseManager mqResponseHandler;
	private IG5Connection.IMetaDataRequestHandler metaDataHandler;

	private RequestHandlerHelper()
	{
		// Silent
	}

	public IG5Connection.IConfigRequestHandler getConfigHandler()
	{
		return configHandler;
	}

	public void setConfigHandler(final IG5Connection.IConfigRequestHandler configHandler)
	{
		this.configHandler = configHandler;
	}

	public IMqttResponseManager getMqResponseHandler()
	{
		return mqResponseHandler;
	}

	public void setMqResponseHandler(final IMqttResponseManager mqResponseHandler)
	{
		this.mqResponseHandler = mqResponseHandler;
	}

	public IG5Connection.IMetaDataRequestHandler getMetaDataHandler()
	{
		return metaDataHandler;
	}

	public void setMetaDataHandler(final IG5Connection.IMetaDataRequestHandler metaDataHandler)
	{
		this.metaDataHandler = metaDataHandler;
	}
}
