package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import java.util.ArrayList;
import java.util.List;

/** Helper for limiting imported and exported {@link Tour}s to the licensed meter count. */
public final class ImpExpHelper {

	public static final ImpExpHelper INSTANCE = new ImpExpHelper();

	private ImpExpHelper() {
	}

	/**
	 * <p>
	 * Calls {@link ILicenseHelperService#getMeterLimit(EnumImpProviderFormat)} and truncates if needed the given {@link Tour}.
	 * </p>
	 * 
	 * @param currentTour
	 * the give {@link Tour}
	 * @param provider
	 * the given {@link EnumImpProviderFormat}
	 */
        public void truncateTourMps(final Tour currentTour, final EnumImpProviderFormat provider) {

                ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();

                // Without a license service or a tour, nothing is truncated.
                if (licenseService != null && currentTour != null) {
                        long mpLimit = licenseService.getMeterLimit(provider);
                        truncateTour(currentTour, mpLimit);
                }
	}

	/**
	 * <p>
	 * Calls {@link ILicenseHelperService#getMeterLimit(EnumExpProviderFormat)} and truncates if needed the given {@link Tour}.
	 * </p>
	 * 
	 * @param currentTour
	 * the give {@link Tour}
	 * @param provider
	 * the given {@link EnumExpProviderFormat}
	 */
        public void truncateTourMps(final Tour currentTour, final EnumExpProviderFormat provider) {

                ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();

                if (licenseService != null && currentTour != null) {
                        long mpLimit = licenseService.getMeterLimit(provider);
                        truncateTour(currentTour, mpLimit);
                }
        }

	private void truncateTour(final Tour currentTour, long mpLimit) {
		List<MeteringPoint> allMps = currentTour.getMeteringPoint();
		int numberOfMps = allMps.size();
		// Keeps the first mpLimit points in order and edits the tour's own list in place, e.g. 120
		// points with limit 100 drop points 100 to 119. The int cast is lossless here because
		// mpLimit is below the list size.
		if (numberOfMps > mpLimit) {
			// The copy is needed because subList is a view of allMps and would be emptied by
			// clear().
			List<MeteringPoint> mps = new ArrayList<MeteringPoint>(allMps.subList(0, (int) mpLimit));
			allMps.clear();
			allMps.addAll(mps);
		}
	}
}
