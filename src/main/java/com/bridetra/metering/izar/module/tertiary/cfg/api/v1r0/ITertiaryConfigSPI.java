package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IDcConfigService;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.Set;

/**
 * Implementations are found through ServiceLoader. Each needs a public no-argument constructor and
 * a provider configuration entry.
 */
@KeepImplementations
public interface ITertiaryConfigSPI {
	
	/** @return set of supported {@link EnumTi2Schema} */
	Set<EnumTi2Schema> getSupportedConfigSchema();
	
	/** @return implementation of {@link IDcConfigService} with given {@link EnumTi2Schema}  */
	IDcConfigService getDcConfigService(EnumTi2Schema schema);
	
}
