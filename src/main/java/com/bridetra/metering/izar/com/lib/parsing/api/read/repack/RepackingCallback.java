/*
 * Acts as the stream callback for one parse and decides which package the parse yields. Each
 * parser getter creates a fresh repacker, remembers it in the shared parser field and returns it
 * to the reader. An acknowledge is stored through a small anonymous parser instead.
 * getResultingPackage later asks whichever parser was stored last for its package, so only the
 * last parser requested during a read determines the result. The lifecycle callbacks only log.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.read.repack;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.DeviceDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.ExtraDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.FullPackageParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.MeterDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.TourParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.TwoWayDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RepackingCallback implements IDataStreamCallback<IzarDataContext> {
	private static final Logger LOG = LoggerFactory.getLogger(RepackingCallback.class);

	/**
	 * The parser handed out or created most recently. It is null until the first getter or
	 * acknowledge call, which makes getResultingPackage return null.
	 */
	private RepackingParser parser;

	public RepackingCallback() {
		super();

	}

	public IzarDataPackage getResultingPackage() {
		return this.parser == null ? null : this.parser.getParsedPackage();
	}

	@Override
	public IzarDataContext getContext() {
		LOG.trace("getContext");
		// Always returns null after logging; no context is kept here.
		return null;
	}

	@Override
	public void onHytertiaryStart(final IzarDataContext context) {
		LOG.trace("onHytertiaryStart");

	}

	@Override
	public void onHytertiaryFatalError(final IzarDataContext context, final IOException exception) {
		// Logs the content type and the exception but neither rethrows it nor clears the parser,
		// so getResultingPackage still returns whatever the current parser holds.
		LOG.error("Error while re-packing {}", context.getContentType(), exception);
	}

	@Override
	public void onHytertiaryStop(final IzarDataContext context, final IzarDataPackageInfo info) {
		LOG.trace("onHytertiaryStop");
	}

	@Override
	public void onHytertiaryUnknownPayload(final IzarDataContext context, final IzarDataPackageInfo info) {
		LOG.trace("onHytertiaryUnknownPayload");
	}

	@Override
	public IDataStreamCallback<IzarDataContext> onHytertiaryData(final IzarDataContext context, final IzarDataPackageInfo info,
		final EnumDataSecurityLevel securityLevel) {
		LOG.trace("onHytertiaryData");
		// Hands back this same instance rather than a new callback, so parser getters called on
		// the returned object update this object's parser field.
		return this;
	}

	@Override
	public void onHytertiaryAcknowledge(final IzarDataContext context, final IzarDataPackageInfo info, final IzarActionAcknowledge acknowledge) {
		LOG.trace("onHytertiaryAcknowledge");
		// Wraps the acknowledge in an anonymous parser so getResultingPackage can return it like
		// any repacked package; it replaces any earlier parser.
		this.parser = new RepackingParser() {
			@Override
			public IzarDataPackage getParsedPackage() {
				return acknowledge;
			}

		};

	}

	@Override
	public TourParser<IzarDataContext> getTourParser(final IzarDataContext context, final IzarDataPackageInfo info) {
		// Every getter follows this pattern: a new repacker per call, stored before it is
		// returned, so a second request drops the first repacker's result.
		final TourPackageRepacker tourPackager = new TourPackageRepacker();
		this.parser = tourPackager;
		return tourPackager;
	}

	@Override
	public MeterDataParser<IzarDataContext> getMeterDataParser(final IzarDataContext context, final IzarDataPackageInfo info) {
		final MeterDataPackageRepacker meterDataPackager = new MeterDataPackageRepacker();
		this.parser = meterDataPackager;
		return meterDataPackager;
	}

	@Override
	public DeviceDataParser<IzarDataContext> getDeviceDataParser(final IzarDataContext context, final IzarDataPackageInfo info) {
		final DeviceDataPackagerRepacker deviceDataPackager = new DeviceDataPackagerRepacker();
		this.parser = deviceDataPackager;
		return deviceDataPackager;
	}

	@Override
	public ExtraDataParser<IzarDataContext> getExtraDataParser(final IzarDataContext context, final IzarDataPackageInfo info) {
		final ExtraDataPackagerRepacker extraDataPackager = new ExtraDataPackagerRepacker();
		this.parser = extraDataPackager;
		return extraDataPackager;
	}

	@Override
	public FullPackageParser<IzarDataContext> getFullPackageParser(final IzarDataContext context, final IzarDataPackageInfo info) {
		final FullPackageRepacker fullPackager = new FullPackageRepacker();
		this.parser = fullPackager;
		return fullPackager;
	}

	@Override
	public TwoWayDataParser<IzarDataContext> getTwoWayParser(final IzarDataContext context, final IzarDataPackageInfo info) {
		final TwoWayDataPackageRepacker twoWayDataPackager = new TwoWayDataPackageRepacker();
		this.parser = twoWayDataPackager;
		return twoWayDataPackager;
	}

}
