/*
 * Reads a primary module's firmware version, reporting read failures as IOException.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.hw;

import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.io.IOException;

@KeepImplementations
public interface IPrimaryModuleMngService {

	String getFirmwareVersion(PrimaryModule primaryModule) throws IOException;
	
}
