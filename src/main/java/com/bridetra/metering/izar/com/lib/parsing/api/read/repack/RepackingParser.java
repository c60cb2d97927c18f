/*
 * Common view of a repacker that lets RepackingCallback read its finished package.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.read.repack;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;

// Parser and repackager
public interface RepackingParser {

	public IzarDataPackage getParsedPackage();

}
