/*
 * Builds one meter data package from streamed readings. The before method picks the package class
 * from the stream's content type. Single readings and chunks are then all appended to that package
 * through onHytertiaryMeterDataChunk. The order is required: before must run first, since the add
 * calls use the package it creates.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.read.repack;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.MeterDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarAlarmDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;

import java.util.Collection;
import java.util.Collections;

public class MeterDataPackageRepacker implements MeterDataParser<IzarDataContext>, RepackingParser {

	/**
	 * Declared as the base type so it can hold an alarm package, an on-demand reading response or
	 * a plain meter data package.
	 */
	private IzarMeterDataPackage meterDataPackage;

	@Override
	public IzarDataContext getParserSpecificContext(final IzarDataContext context, final IzarDataPackageInfo info) {
		return context;
	}

	@Override
	public IzarDataPackage getParsedPackage() {
		return meterDataPackage;
	}

	@Override
	public void onHytertiaryMeterData(final IzarDataContext context, final IzarDataPackageInfo info, final IzarMeterData data) {
		// A single reading is wrapped as a one-element set so it follows the same add path as a
		// chunk.
		onHytertiaryMeterDataChunk(context, info, Collections.singleton(data));
	}

	@Override
	public MeterDataParsingSettings getMeterDataParsingSettings(final IzarDataContext context, final IzarDataPackageInfo info) {
		// Returns fresh settings built with 1000 for every package, whatever the context or info.
		return new MeterDataParsingSettings(1000);
	}

	@Override
	public void onHytertiaryMeterDataChunk(final IzarDataContext context, final IzarDataPackageInfo info,
		final Collection<IzarMeterData> chunk) {
		this.meterDataPackage.add(chunk);
	}

	@Override
	public CallbackResult before(final IzarDataContext context, final IzarDataPackageInfo info) {
		// the package type follows the content type of the stream
		if (context.getContentType() == EnumHyTertiaryType.ADP) {
			// ADP maps to an alarm package, RPP to an on-demand reading response and MDP to a
			// plain meter data package; any other type leaves the field as it was.
			this.meterDataPackage = new IzarAlarmDataPackage(info);
		} else if (context.getContentType() == EnumHyTertiaryType.RPP) {
			this.meterDataPackage = new IzarOnDemandReadingResponse(info);
		} else if (context.getContentType() == EnumHyTertiaryType.MDP) {
			this.meterDataPackage = new IzarMeterDataPackage(info);
		}
		return new CallbackResult();

	}

	@Override
	public CallbackResult after(final IzarDataContext context, final IzarDataPackageInfo info) {
		return new CallbackResult();
	}

}
