/*
 * Keeps one shared holder that finds an ITertiaryConfigSPI provider through the JDK ServiceLoader
 * on first request and caches it, so later calls return the same provider.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Iterator;
import java.util.ServiceLoader;

@Keep
public final class IzarTertiaryConfigService {

	public static final IzarTertiaryConfigService INSTANCE = new IzarTertiaryConfigService();
	
	private ITertiaryConfigSPI tertiaryConfig;
	
	private IzarTertiaryConfigService() {}
	
	/**
	 * Lazily loads the first available {@link ITertiaryConfigSPI} implementation.
	 */
	public ITertiaryConfigSPI getDefaultTertiaryFileParser() {
		// Locking on the instance makes concurrent first calls load and assign the provider only
		// once.
		synchronized (this) {
			if (tertiaryConfig == null) {
				ServiceLoader<ITertiaryConfigSPI> loader = ServiceLoader.load(ITertiaryConfigSPI.class);
	
				Iterator<ITertiaryConfigSPI> iterator = loader.iterator();
				// Only the first provider found is used; if none is found, the field stays null,
				// null is returned, and the next call searches again.
				if(iterator.hasNext()) {
					tertiaryConfig = iterator.next();
				}
			}
		}
		
		return tertiaryConfig;
	}
	
}
