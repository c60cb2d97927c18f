/*
 * Keeps whichever full package the reader delivers (action command, action acknowledge, device
 * status or on-demand reading request) as the single result exposed through getParsedPackage. Each
 * callback overwrites the same field, so when several arrive the last one wins. The before and
 * after methods carry no logic.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.read.repack;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionCommand;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.FullPackageParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;

public class FullPackageRepacker implements FullPackageParser<IzarDataContext>, RepackingParser {

	/**
	 * Null until one of the four package callbacks runs; in that case RepackingCallback returns
	 * null as the parse result.
	 */
	private IzarDataPackage izarDataPackage;

	/**
	 * Uses the incoming context as the parser context and keeps no per-package state.
	 */
	@Override
	public IzarDataContext getParserSpecificContext(final IzarDataContext context, final IzarDataPackageInfo info) {
		return context;
	}

	@Override
	public IzarDataPackage getParsedPackage() {
		return izarDataPackage;
	}

	@Override
	public void onActionCommand(final IzarDataContext context, final IzarDataPackageInfo info, final IzarActionCommand command) {
		// The command object itself becomes the result; no copy is made here, so later changes to
		// it show up in the returned package.
		this.izarDataPackage = command;
	}

	@Override
	public void onActionAcknowledge(final IzarDataContext context, final IzarDataPackageInfo info, final IzarActionAcknowledge acknowledge) {
		this.izarDataPackage = acknowledge;
	}

	@Override
	public void onHytertiaryDeviceStatus(final IzarDataContext context, final IzarDataPackageInfo info, final IzarMobileDeviceStatus status) {
		this.izarDataPackage = status;
	}

	@Override
	public void onOnDemandReadingRequest(final IzarDataContext context, final IzarDataPackageInfo info, final IzarOnDemandReadingRequest request) {
		this.izarDataPackage = request;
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
