package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.ImpExpException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IG5Connection;

import izar.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Helper methods for exporting {@link Tour}s. */
public final class ExportHelper {

	public static final ExportHelper INSTANCE = new ExportHelper();

	private ExportHelper() {
	}

	/**
	 * <p>
	 * Parse provider format and return {@link EnumTi2Schema}.
	 * </p>
	 * 
	 * @param tour
	 * The current {@link Tour} for exporting
	 * @return the schema version for the export
	 */
	public static EnumTi2Schema getExportVersion(Tour tour) {

		EnumTi2Schema result;
		EnumExpProviderFormat prv = tour.getSource();
		// A null source or the Excel 2007 source uses the data concentrator's version instead;
		// without a connection the result is 2.1.
		if (prv != null && prv != EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007) {
			result = EnumTi2Schema.of(prv.getVersion());
		} else {

			final IG5Connection g5Service = ServicesImpl.INSTANCE.getDcConnectionService();
			if (g5Service == null) {
				result = EnumTi2Schema.VERSION_2R1;
			} else {
				result = EnumTi2Schema.of(g5Service.getHighestSupportedVersion());
			}

		}

		return result;

	}

	/**
	 * <p>
	 * Helper method, which returns the maximum schema version in the {@link List} of {@link Tour}s.
	 * </p>
	 * <p>
	 * <strong>ATTENTION:</strong> If the data concentrator reports a supported XML schema version, that version is returned;
	 * otherwise the maximum of 2.1 and the versions of the given Tours!
	 * </p>
	 * 
	 * @param tourList
	 * the list of {@link Tour}s to be checked
	 * @return maximal version number
	 */
	public static double highestXmlVersion(List<Tour> tourList) {

		double max;
		IG5Connection g5Service = ServicesImpl.INSTANCE.getDcConnectionService();

		if (g5Service != null) {
			String xmlVersion = g5Service.getHighestSupportedVersion();
			if (StringUtils.isNotEmpty(xmlVersion)) {
				// A non-empty concentrator version wins even if lower than the tour versions. It
				// must parse as a double, or NumberFormatException is thrown.
				return Double.parseDouble(xmlVersion);
			}
		}

		// no version from the data concentrator: start with 2.1 and check the tours
		max = 2.1;

		for (Tour t : tourList) {
			EnumExpProviderFormat epf = t.getSource();
			// Only XML sources take part; their version strings must parse as doubles.
			if (epf != null && epf.isXml()) {
				double ti2v = Double.parseDouble(epf.getVersion());

				if (max < ti2v) {
					max = ti2v;
				}
			}
		}
		return max;
	}

	/**
	 * <p>
	 * delete all {@link Tour}s, which were exported before.
	 * </p>
	 * 
	 * @param tours
	 * the list of {@link Tour}s to be removed
	 * @throws ImpExpException
	 * if the {@link Tour}s could not be cleaned up amount!
	 */
	public void deleteAfterExport(List<Tour> tours) throws ImpExpException {
		// Stops at the first failure, and tours deleted before it stay deleted.
		for (Tour elt : tours) {
			try {
				ServicesImpl.INSTANCE.getTourService().deleteTour(elt.getId());
			} catch (PersistencyException | NotAllowedOnRunningTourException e) {
				throw new ImpExpException(e);
			}
		}
	}

	/**
	 * <p>
	 * Mapps all actions per {@link MeteringPoint} to delivery single actions for all {@link Tour}s.
	 * </p>
	 * 
	 * @param tours
	 * the list of all mapped {@link Tour} actions
	 * @return a prepared {@link List} of {@link MeteringPointAction}s for export
	 * @throws ImpExpException
	 * if a service layer problem occurs with processing mappings
	 */
	public Map<Long, List<MeteringPointAction>> mappDeviceActions(List<Tour> tours) throws ImpExpException {

		Map<Long, List<MeteringPointAction>> allDeviceActions = new ConcurrentHashMap<Long, List<MeteringPointAction>>();

		for (Tour t : tours) {

			List<MeteringPoint> mps = t.getMeteringPoint();

			for (MeteringPoint mp : mps) {

				final long id = mp.getId();
				List<MeteringPointAction> deviceActions = new ArrayList<MeteringPointAction>();
				try {
					if (EnumMeteringPointAction.I == mp.getAction()) {
						deviceActions.add(ServicesImpl.INSTANCE.getTourService().getDeviceActionToDeviceId(id));
					}

					if (deviceActions.isEmpty()) {
						deviceActions.addAll(ServicesImpl.INSTANCE.getTourService().getDeviceActions(id));
					}

					// Metering points without actions are left out of the map. A repeated id in a
					// later tour replaces the earlier entry.
					if (!deviceActions.isEmpty()) {
						allDeviceActions.put(id, deviceActions);
					}
				} catch (PersistencyException e) {
					// The first persistence failure aborts the whole mapping and returns nothing.
					throw new ImpExpException(e);
				}

			}
		}

		return allDeviceActions;
	}
}
