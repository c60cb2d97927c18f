/*
 * Singleton that answers every proxy query by looking up ServicesImpl.INSTANCE's proxy service
 * again on each call. Changes to the proxy settings there are therefore seen on the next call, and
 * this class keeps no copy of host, port or credentials.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.utils;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IProxyService;

import java.net.PasswordAuthentication;

public final class ProxyServiceImpl implements IProxyService
{

	public static final ProxyServiceImpl INSTANCE = new ProxyServiceImpl();

	private ProxyServiceImpl()
	{
		// Silent
	}

	@Override
	public PasswordAuthentication getProxyAuthentication()
	{
		return ServicesImpl.INSTANCE.getProxyService().getProxyAuthentication();
	}

	@Override
	public String getProxyHost()
	{
		return ServicesImpl.INSTANCE.getProxyService().getProxyHost();
	}

	@Override
	public int getProxyPort()
	{
		return ServicesImpl.INSTANCE.getProxyService().getProxyPort();
	}
}
