/*
 * Assembles tours from begin, point and end callbacks into one tour package. The before method
 * creates a response or request package from the content type. A tour begin makes that tour
 * current, each point is added to it, and the end adds it to the package and clears it. Calls must
 * come in that order: before first, then begin, points and end for each tour.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.read.repack;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.CallbackResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.TourParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.AbstractIzarTourPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourPoint;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourRequestPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourResponsePackage;

public class TourPackageRepacker implements TourParser<IzarDataContext>, RepackingParser {

	/**
	 * The tour being filled between begin and end; null outside that span.
	 */
	private IzarTour currentTour;
	private AbstractIzarTourPackage tourPackage;

	public TourPackageRepacker() {
		super();
	}

	@Override
	public IzarDataPackage getParsedPackage() {
		return tourPackage;
	}

	@Override
	public CallbackResult onHyTertiaryTourBegin(final IzarDataContext context, final IzarDataPackageInfo dataPacketInfo, final IzarTour tour) {
		this.currentTour = tour;
		return new CallbackResult();
	}

	@Override
	public void onHyTertiaryTourEnd(final IzarDataContext context, final IzarDataPackageInfo dataPacketInfo, final IzarTour tour, final int pointCount) {
		// Adds the tour stored at begin, not the tour argument passed to end; pointCount is not
		// checked against the points collected.
		this.tourPackage.addTour(this.currentTour);
		this.currentTour = null;
	}

	@Override
	public void onHytertiaryLegacyTourBytes(final IzarDataContext context, final IzarDataPackageInfo dataPackageInfo, final byte[] bytes) {
	}

	@Override
	public void onHytertiaryTourMeteringPoint(final IzarDataContext context, final IzarDataPackageInfo dataPackageInfo, final IzarTourPoint point) {
		this.currentTour.addPoint(point);
	}

	@Override
	public IzarDataContext getParserSpecificContext(final IzarDataContext context, final IzarDataPackageInfo info) {
		return context;
	}

	@Override
	public CallbackResult before(final IzarDataContext context, final IzarDataPackageInfo info) {
		// TPP gives a response package and TDP a request package; other content types leave
		// tourPackage as it was.
		if (context.getContentType() == EnumHyTertiaryType.TPP) {
			this.tourPackage = new IzarTourResponsePackage(info);
		} else if (context.getContentType() == EnumHyTertiaryType.TDP) {
			this.tourPackage = new IzarTourRequestPackage(info);
		}
		return new CallbackResult();
	}

	@Override
	public CallbackResult after(final IzarDataContext context, final IzarDataPackageInfo info) {
		return new CallbackResult();
	}

}
