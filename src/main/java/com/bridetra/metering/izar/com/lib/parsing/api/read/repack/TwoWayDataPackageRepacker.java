/*
 * Keeps the two-way command package or command response package delivered by the reader as its
 * single result; whichever handler ran last sets what getParsedPackage returns.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.read.repack;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.TwoWayDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandResponsePackage;

public class TwoWayDataPackageRepacker implements TwoWayDataParser<IzarDataContext>, RepackingParser {

	/**
	 * Null until a request or response package arrives. A later package replaces an earlier one,
	 * so a request followed by a response yields the response.
	 */
	private IzarDataPackage parsedPackage;

	@Override
	public void handleTransactionRequestPackage(final IzarDataContext context, final IzarDataPackageInfo info,
		final IzarDeviceCommandPackage idcp) {
		this.parsedPackage = idcp;
	}

	@Override
	public void handleTransactionResponsePackage(final IzarDataContext context, final IzarDataPackageInfo info,
		final IzarDeviceCommandResponsePackage idcrp) {
		this.parsedPackage = idcrp;
	}

	@Override
	public IzarDataPackage getParsedPackage() {
		return this.parsedPackage;
	}

	/**
	 * Returns the parent context unchanged, so no context of its own is created for each package.
	 */
	@Override
	public IzarDataContext getParserSpecificContext(final IzarDataContext parentContext, final IzarDataPackageInfo info) {
		return parentContext;
	}

	/**
	 * The before and after methods only return new results and do no setup or cleanup.
	 */
	@Override
	public CallbackResult before(final IzarDataContext context, final IzarDataPackageInfo info) {
		return new CallbackResult();
	}

	@Override
	public CallbackResult after(final IzarDataContext context, final IzarDataPackageInfo info) {
		return new CallbackResult();
	}

}
