package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.VersionUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITourExportProblem;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Helping utility for export.
 * </p>
 * 
 */
public final class TourExportUtil {

	/** Specific logger for logging. */
	private static final Logger LOG = LoggerFactory.getLogger(TourExportUtil.class);

	public static final TourExportUtil INSTANCE = new TourExportUtil();

	private TourExportUtil() {
		// private singleton contructor
	}

	/**
	 * <p>
	 * Returns <code>true</code> if the current mobile Izar.Net version is too old to support OMS correctly. Uses {@link VersionUtils#isLessOrEqualsThanThreeDigits(String, String)} to handle
	 * {@code getIzarNetSoftwareVersion} correctly.
	 * </p>
	 * 
	 * @param tour
	 * {@link Tour} to check {@code getIzarNetSoftwareVersion}.
	 * @return <code>true</code> in case the mobile Izar.Net version is too old to support OMS correctly.
	 */
	public boolean containsTooOldNet(Tour tour) {

		boolean result = false;

		// A missing version counts as too old; 2.8.2 itself is still too old.
		if (tour.getIzarNetSoftwareVersion() == null || VersionUtils.INSTANCE.isLessOrEqualsThanThreeDigits(tour.getIzarNetSoftwareVersion(), "2.8.2")) {
			result = true;
		}

		return result;
	}

	/**
	 * <p>
	 * Checks the given {@link List} of {@link Tour}s against GPX as XPP export problem.
	 * </p>
	 * 
	 * @param t
	 * the given {@link List} for checking
	 * @return <code>true</code> if GPX as XPP export problem exists
	 */
	public boolean isGpxAsXpp(List<Tour> t) {

		boolean result = false;

		// /////////////////////////////////////////////

		for (Tour at : t) {

			final String version = at.getIzarNetSoftwareVersion();
			// Once one tour reports a version above 2.10.999, result stays true and the loop
			// stops; tours without a version are skipped.
			if (result = result || (version != null && !VersionUtils.INSTANCE.isLessOrEqualsThanThreeDigits(version, "2.10.999"))) {
				break;
			}
		}

		// A problem is reported only if the export version is also 2.3 or higher. An empty list
		// gives false.
		double expVersion = ExportHelper.highestXmlVersion(t);
		result = result && expVersion >= 2.3;

		return result;
	}

	/**
	 * <p>
	 * Checks the given {@link List} of {@link Tour}s against optical readout export problem.
	 * </p>
	 * <p>
	 * In case of a problem: Sets the given {@link List} of {@link ITourExportProblem}s accordingly.
	 * </p>
	 * 
	 * @param currentTour
	 * the parent {@link Tour}, which is checked
	 * @param problems
	 * the incoming {@link List} of {@link TourExportProblem}s
	 * @param version
	 * the given {Ti2Version}
	 */
	public static void checksOpticalReadoutForProblems(Tour currentTour, List<ITourExportProblem> problems, EnumTi2Schema version) {

		boolean opticalReadoutForParentTour = currentTour.containsOpticalReadout();
		boolean opticalReadoutForChilds = currentTour.containsOpticalReadoutForChilds();

		// Computed for every tour, though only the second branch uses it.
		final boolean tooOldNetIzarNet = INSTANCE.containsTooOldNet(currentTour);

		// The branches are exclusive, so at most one problem is added per tour, and parent-tour
		// problems take precedence over the child check.
		if (opticalReadoutForParentTour && EnumTi2Schema.VERSION_2R1 == version) {

			TourExportProblem elt = new TourExportProblem();
			elt.setOpticalReadout(opticalReadoutForParentTour);
			elt.setHyTertiaryVersion21(true);
			elt.setTourName(currentTour.getTourName());
			problems.add(elt);

		} else if (opticalReadoutForParentTour && tooOldNetIzarNet && EnumTi2Schema.VERSION_2R3 == version) {

			TourExportProblem elt = new TourExportProblem();
			elt.setOpticalReadout(opticalReadoutForParentTour);
			elt.setTooOldNetIzarNet(tooOldNetIzarNet);
			elt.setTourName(currentTour.getTourName());
			problems.add(elt);

		} else if (opticalReadoutForChilds && EnumTi2Schema.VERSION_2R5 != version) {

			TourExportProblem elt = new TourExportProblem();
			elt.setOpticalReadoutForChilds(opticalReadoutForChilds);
			elt.setTourName(currentTour.getTourName());
			problems.add(elt);

		}
	}

	/**
	 * <p>
	 * Checks for problems with Izar.Net version equal or too old version then "2.8.0" for exporting meta data.
	 * </p>
	 * 
	 * @param supportedTypes
	 * the List of supported {@link EnumMetaDataAttachmentType}s which will be exported
	 * @param tours
	 * {@link Tour}s to export
	 * @param problems
	 * the List to store the problem.
	 */
	public static void checkForProblemsWithVersionIzarNet280(List<MetaDataAttachment> supportedTypes, List<Tour> tours, List<ITourExportProblem> problems) {

		for (MetaDataAttachment metaDataAttachmentExp : supportedTypes) {

			// Each log memory entry in supportedTypes adds its own problem, so listing both CSV
			// and XLSX yields two problems.
			if (metaDataAttachmentExp.getType() == EnumMetaDataAttachmentType.LOG_MEMORY_CSV || metaDataAttachmentExp.getType() == EnumMetaDataAttachmentType.LOG_MEMORY_XLSX) {

				List<Tour> toursWithProblem = new ArrayList<Tour>(1);

				for (Tour tourExp : tours) {

					// A missing version counts as too old; 2.8.0 itself is included.
					if (tourExp.getIzarNetSoftwareVersion() == null || VersionUtils.INSTANCE.isLessOrEqualsThanThreeDigits(tourExp.getIzarNetSoftwareVersion(), "2.8.0")) {
						toursWithProblem.add(tourExp);
					}
				}

				if (!toursWithProblem.isEmpty()) {

					TourExportProblem elt = new TourExportProblem();
					elt.setLogMemoryReadout(true);
					elt.setTooOldNetIzarNet(true);
					// Only the first affected tour is named, even when several are too old.
					elt.setTourName(toursWithProblem.get(0).getTourName());
					problems.add(elt);
				}
			}
		}
	}

	/**
	 * <p>
	 * Checks for problems with Tertiary version 2.1 for exporting meta data.
	 * </p>
	 * 
	 * @param edp
	 * an {@link IDataExportProvider} which is supported and results in a not <code>null</code> {@link EnumExpProviderFormat}.
	 * @param problems
	 * the List to store the problem.
	 */
	public static void checkForProblemsWithTertiaryVersion21(IDataExportProvider edp, List<ITourExportProblem> problems) {
		// Always logs and adds the problem; the caller decides when this applies. edp must give a
		// non-null export format.
		LOG.error("Cannot export meta data. Wrong version of HyTeratiary. Found: {}, needed: {}", edp.getExpProviderFormat().getVersion(), EnumExpProviderFormat.XML_HYTERTIARY_V2R3.getVersion());

		TourExportProblem elt = new TourExportProblem();
		elt.setLogMemoryReadout(true);
		elt.setHyTertiaryVersion21(true);
		problems.add(elt);
	}
}
