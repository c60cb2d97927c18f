/*
 * Keeps a registry of two-way M-Bus device plugins found through ServiceLoader and reports which
 * tasks a device supports. Construction runs reload, which maps keys built from each plugin's
 * filters to that plugin. getSupportedTasks derives keys from the device's secondary address and
 * asks the best-matching plugin, or returns an empty list.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.IMBusDevicePluginSPI;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaMBus;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextMBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MBus2wayPluginManager {

	public static final MBus2wayPluginManager INSTANCE = new MBus2wayPluginManager();

	/**
	 * Keys are the manufacturer string, optionally followed by the version and then the medium,
	 * and one plugin may be stored under several keys.
	 */
	private Map<String, IMBusDevicePluginSPI> plugins = new HashMap<>();

	
	
	private MBus2wayPluginManager() {
		reload();
	}
	
	
	
	public void reload() {
		
		reload( Thread.currentThread().getContextClassLoader() );
	}
	
	public void reload(final ClassLoader loader) {
	
		// The map is built locally and assigned at the end, so a reload replaces the previous
		// registry instead of merging into it.
		final Map<String, IMBusDevicePluginSPI> newPlugins = new HashMap<>();
		
		final ServiceLoader<IMBusDevicePluginSPI> srvLoader = ServiceLoader.load( IMBusDevicePluginSPI.class, loader );
	
		for( final Iterator<IMBusDevicePluginSPI> it = srvLoader.iterator(); it.hasNext(); ) {
		
			final IMBusDevicePluginSPI plugin = it.next();
			
			// Each plugin's initialize is called on every reload, and if two filters produce the
			// same key, the later put replaces the earlier plugin.
			for( final IMBusDevicePluginSPI.DeviceFilterMBus filter : plugin.initialize() ) {

				final String manu = filter.getManufacturer().toString();
				final HexString ver = filter.getVersion();
				
				// key: manufacturer, optionally followed by version and medium
				final String key;
				
				// Without a version the medium is not used, so such a filter is registered under
				// the manufacturer alone.
				if ( ver == null ) {
					key = manu;
				}
				else {
					
					final HexString medium = filter.getMedium();
					if ( medium == null ) {
						key = manu + ver;
					}
					else {
						key = manu + ver + medium;
					}
				}
				
				newPlugins.put( key, plugin );
			}
		}
		
		plugins = newPlugins;
	}
	
	/**
	 * Lookup goes from manufacturer+version+medium to manufacturer+version to manufacturer alone,
	 * and returns null if deviceUid is null or empty or no key matches.
	 */
	private IMBusDevicePluginSPI findPlugin( final String deviceUid ) {
		
		IMBusDevicePluginSPI plugin;
		
		if  ( StringUtils.isEmpty(deviceUid) ) {
			plugin = null;
		}
		else {
				
			final MbusSecondaryAddress addr = new MbusSecondaryAddress(deviceUid);
				
			final String manu = HexString.getString( addr.getManufacturer().getManufacturerCode() );
			final String medium = HexString.getString( new byte[]{ addr.getType() } );
			final String ver = HexString.getString( new byte[]{ addr.getVersion() } );
			final String fullKey = manu + ver + medium;
			
			// most specific match first, then fall back to less specific keys
			plugin = plugins.get(fullKey);
			
			if ( plugin == null ) {
				
				
				final String versionKey = manu + ver;
				plugin = plugins.get(versionKey);
				
				if ( plugin == null ) {
					
					plugin = plugins.get(manu);
				}
			}
		}
			
		return plugin;
	}
	
	public List<ITask<TwoWaySecurityContextMBus, TwoWayProtocolSpecificaMBus>> getSupportedTasks(
			final String deviceUid,
			final EnumTransmissionEncoding transmissionEncoding,
			final Map<String,String> deviceInfo ) {
		
		final IMBusDevicePluginSPI plugin = findPlugin( deviceUid );
		
		// A device with no matching plugin gets an immutable empty list rather than null.
		return plugin != null ? plugin.getSupportedTasks(deviceUid, transmissionEncoding, deviceInfo)
				              : Collections.emptyList();
	}


	
	/**
	 * Counts registry keys rather than plugins, so a plugin with several distinct filter keys is
	 * counted once per key.
	 */
	public int getPluginDefCount() {
		return plugins.size();
	}
}
