/*
 * Abstract base for import providers, whose only default reports no fallback wildcard extension by
 * returning null.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportProvider;

/**
 * default implementation
 *
 */
public abstract class ImportProvider implements IDataImportProvider
{

	protected ImportProvider()
	{
		// silent
	}

	@Override
	public String getFallbackWildcardExtension()
	{
		return null;
	}
}
