/*
 * Looks up the manufacturer of a device from the start of its EUI-64 device ID, using a table of
 * prefixes and names loaded from a classpath properties resource into one shared eagerly created
 * instance; the longest matching prefix wins.
 */
package com.bridetra.metering.izar.system.data.ieee;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.system.data.device.entity.Manufacturer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class IeeeOuiUtils
{
	private static final Logger LOG = LoggerFactory.getLogger(IeeeOuiUtils.class);

	/**
	 * Built in the static block, whose constructor loads the table before any lookup can run.
	 */
	public static final IeeeOuiUtils INSTANCE;

	static
	{
		INSTANCE = new IeeeOuiUtils();
	}

	/**
	 * Sizes count hex characters at 4 bits each, so 6, 7 and 9 characters give 24, 28 and 36 bits.
	 */
	private static final int OUI_24_PREFIX_SIZE = 6;
	private static final int OUI_28_PREFIX_SIZE = 7;
	private static final int OUI_36_PREFIX_SIZE = 9;

	private final Properties prop;

	private IeeeOuiUtils()
	{
		prop = new Properties();
		load();
	}

	public void load()
	{
		try (InputStream input = getClass().getResourceAsStream("/config/default/ieee-oui.properties"))
		{
			// If the resource is missing, the old entries stay; an IOException is only logged.
			if (input != null)
			{
				// load a properties file
				prop.clear();
				prop.load(input);
			}

		}
		catch (IOException ex)
		{
			LOG.error("Cannot load the OUI definition",ex);
		}
	}

	public Manufacturer getManufacturer(EUI64 eui64)
	{
		Manufacturer result;
		if (eui64 == null)
		{
			result = null;
		}
		else
		{
			String deviceId = eui64.getDeviceId();

			// Check 36-bit prefix
			String prefix36 = StringUtils.substring(deviceId, 0, OUI_36_PREFIX_SIZE);
			String name = prop.getProperty(prefix36);
			// An empty value in the table counts as no match.
			if (StringUtils.isNotEmpty(name))
			{
				result = new Manufacturer(prefix36, name);
			}
			else
			{
				// Check 28-bit prefix
				String prefix28 = StringUtils.substring(deviceId, 0, OUI_28_PREFIX_SIZE);
				name = prop.getProperty(prefix28);
				if (StringUtils.isNotEmpty(name))
				{
					result = new Manufacturer(prefix28, name);
				}
				else
				{
					// Check 24-bit prefix
					String prefix24 = StringUtils.substring(deviceId, 0, OUI_24_PREFIX_SIZE);
					name = prop.getProperty(prefix24);
					if (StringUtils.isNotEmpty(name))
					{
						result = new Manufacturer(prefix24, name);
					}
					else
					{
						result = null;
					}
				}
			}
		}

		return result;
	}

}
