package com.bridetra.metering.izar.module.readout.impl.java.mioty;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IRequestMoreInfoCallable;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.system.data.device.entity.Manufacturer;
import com.bridetra.metering.izar.system.data.ieee.IeeeOuiUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Singleton registry of two-way Mioty plugins found through ServiceLoader. Plugins are keyed by
 * manufacturer code, or by code and type.
 */
public final class Mioty2wayPluginManager {

	/**
	 * Logger facility
	 */
	private static final Logger LOG = LoggerFactory.getLogger(Mioty2wayPluginManager.class);

	/**
	 * Singleton
	 */
	public static final Mioty2wayPluginManager INSTANCE = new Mioty2wayPluginManager();
	/**
	 * All MioTy plugins, keyed by manufacturer code or manufacturer code and type
	 */
	private Map<String, IMiotyDevicePluginSPI> plugins = new HashMap<>();

	/**
	 * Singleton, constructs the instance with the current thread's context class
	 * loader.
	 */
	private Mioty2wayPluginManager() {
		reload();
	}

	/**
	 * Reload all plugins with the current thread's context class loader.
	 */
	public void reload() {
		reload(Thread.currentThread().getContextClassLoader());
	}

	/**
	 * Reload all plugins with the given ClassLoader.
	 *
	 * @param classLoader
	 *                    Class loader used to look up the plugins
	 */
	public void reload(final ClassLoader classLoader) {

		// The new map is filled locally and assigned at the end, so lookups during a reload keep
		// using the previous set.
		final Map<String, IMiotyDevicePluginSPI> map = new HashMap<>();
		final ServiceLoader<IMiotyDevicePluginSPI> srvLoader = ServiceLoader.load(IMiotyDevicePluginSPI.class,
				classLoader);
		final Iterator<IMiotyDevicePluginSPI> it = srvLoader.iterator();

		while (it.hasNext()) {
			final IMiotyDevicePluginSPI def = it.next();

			for (final IMiotyDevicePluginSPI.DeviceFilterMioty filter : def.initialize()) {
				final String manu = filter.getManufacturer();
				final HexString type = filter.getType();
				final String filterStr;
				if (type == null) {
					filterStr = manu;
				} else {
					// The key is the code, then '#', then the type's string form. The lookup in
					// findPlugin must build the same string.
					filterStr = manu + '#' + type;
				}
				// On a duplicate key, the plugin the iterator returns later replaces the earlier
				// one.
				map.put(filterStr, def);
			}
		}

		this.plugins = map;
	}

	/**
	 * Find the plugin for the given device uid by keeping in mind the callback if
	 * some additional information are available
	 *
	 * @param deviceUid
	 *                  Device uid
	 * @param callbacks
	 *                  Callback
	 * @return Plugin or null
	 */
	private IMiotyDevicePluginSPI findPlugin(final String deviceUid, final IInterpretCallable... callbacks) {
		IMiotyDevicePluginSPI plugin = null;

		// Get Manufacturer from UID.
		final EUI64 addr = new EUI64(StringUtils.substring(deviceUid, 1, 17));
		// Characters 1 to 16 of the uid form the EUI. The first character is skipped.
		final Manufacturer manufacturer = IeeeOuiUtils.INSTANCE.getManufacturer(addr);
		if (manufacturer != null) {

			String type = "";
			// If several IRequestMoreInfoCallable are given, the last one that answers sets the
			// type. A failing callable is logged and leaves the type unchanged.
			if (callbacks != null) {
				for (final IInterpretCallable callable : callbacks) {
					if (callable instanceof final IRequestMoreInfoCallable requestMoreInfo) {
						try {
							final Map<String, String> map = requestMoreInfo.getMoreInformation(null);
							type = StringUtils.trimToEmpty(map.get("MIOTY_TYPE"));
						} catch (final Exception ex) {
							LOG.warn("Error while extracting the MIOTY meta data", ex);
						}
					}
				}
			}
			final String manu = manufacturer.getCode();
			// A type-specific plugin is preferred, with a fallback to the manufacturer-only entry.
			if (StringUtils.isNotEmpty(type)) {
				plugin = this.plugins.get(manu + '#' + type);
				if (plugin == null) {
					plugin = this.plugins.get(manu);
				}
			} else {
				plugin = this.plugins.get(manu);
			}
		}
		return plugin;
	}

	public List<ITask<ITwoWaySecurityContext, ITwoWayProtocolSpecifica>> getSupportedTasks(final String uid,
			final EnumTransmissionEncoding encoding, final Map<String, String> deviceInfo) {
		// No callbacks are passed here, so only manufacturer-only keys can match.
		final IMiotyDevicePluginSPI plugin = findPlugin(uid);
		return plugin != null ? plugin.getSupportedTasks(uid, encoding, deviceInfo) : Collections.emptyList();
	}

	/**
	 * This counts filter keys, not plugins. A plugin registering several filters counts several
	 * times.
	 */
	public int getPluginDefCount() {
		return this.plugins.size();
	}
}
