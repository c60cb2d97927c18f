/*
 * Collects extra-data callbacks into one package. Meta data entries are gathered into an
 * IzarExtraDataPackage built on the first entry, while a meta data request is kept as its own
 * package. Two fields share the work: extraDataPackage is the list being filled, and dataPackage
 * is what getParsedPackage returns.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.read.repack;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.ExtraDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataRequestPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarMetaData;

public class ExtraDataPackagerRepacker implements ExtraDataParser<IzarDataContext>, RepackingParser {

	private IzarExtraDataPackage extraDataPackage;
	private IzarDataPackage dataPackage;

	@Override
	public IzarDataContext getParserSpecificContext(final IzarDataContext parentContext, final IzarDataPackageInfo info) {
		return parentContext;
	}

	@Override
	public IzarDataPackage getParsedPackage() {
		return dataPackage;
	}

	@Override
	public void onMetaData(final IzarDataContext context, final IzarDataPackageInfo info, final IzarMetaData data) {
		// the extra data package is created with the first meta data entry
		if (dataPackage == null) {
			extraDataPackage = new IzarExtraDataPackage(info);
			dataPackage = extraDataPackage;
		}
		// Every entry, including the first, is appended here; with entries A then B, the package
		// built from A's info receives both A and B.
		extraDataPackage.add(data);
	}

	@Override
	public void onMetaDataRequest(final IzarDataContext context, final IzarDataPackageInfo info, final IzarExtraDataRequestPackage iedrp) {
		// A request overwrites the returned package; meta data entries collected before it stay in
		// extraDataPackage but are no longer returned.
		this.dataPackage = iedrp;
	}

	@Override
	public CallbackResult before(final IzarDataContext context, final IzarDataPackageInfo info) {
		return new CallbackResult();
	}

	@Override
	public CallbackResult after(final IzarDataContext context, final IzarDataPackageInfo info) {
		return new CallbackResult();
	}

}
