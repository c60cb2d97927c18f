/*
 * Exposes an IMQManager's transmit count, receive count and uptime through the communication
 * plugin's details interface. Each getter reads the manager at call time and caches nothing.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.utils;

import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;

public final class ComDetailsAccessorImpl implements ICommunicationPlugin.IComDetailsAccessor
{
	private final IMQManager manager;

	public ComDetailsAccessorImpl(final IMQManager mqManager)
	{
		this.manager = mqManager;
	}

	@Override
	public long getCountTx()
	{
		return manager.getCountTx();
	}

	@Override
	public long getCountRx()
	{
		return manager.getCountRx();
	}

	@Override
	public long getUptime()
	{
		return manager.getUptime();
	}
}
