/*
 * Decides whether a metering point passes the view's filters. filter first applies the status
 * filter, and only if that passes and the search text is non-empty does it apply the free-text
 * filter. Free text first matches, case-sensitively, as a substring of any of six meter
 * identifiers. Failing that, it falls back to a case-insensitive word search, first in the
 * location properties and then in the contact properties, with the listed keys removed. The class
 * has only static members.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implement filter callbacks used in the view
 */
public final class MeteringPointFilter {
	
	/**
	 * Key names stripped from both the location and the contact maps before the text search, so
	 * timestamps, GPS values, storage id, picture, type and phone fields never produce an address
	 * or consumer match.
	 */
	private static final List<String> IGNORE_KEYS;
	static {
		IGNORE_KEYS = new ArrayList<>(Arrays.asList(
				PoiInfo.Field.TS.name(),
				PoiInfo.Field.STORAGE_ID.name(),
				PoiInfo.Field.GPS_ALT.name(),
				PoiInfo.Field.GPS_ALT_BR.name(),
				PoiInfo.Field.GPS_LAT.name(),
				PoiInfo.Field.GPS_LAT_BR.name(),
				PoiInfo.Field.GPS_LON.name(),
				PoiInfo.Field.GPS_LON_BR.name(),
				PoiInfo.Field.PICTURE.name(),
				ContactElt.FieldEltValue.TYPE.name(),
				ContactElt.FieldEltValue.PHONE.name(),
				ContactElt.FieldEltValue.MOBILE_PHONE.name()));
	}

	private MeteringPointFilter() {
		super();
	}

	/**
	 * A null status filter, or an enum other than Severity or EnumDone, means no status
	 * restriction. Example: EnumDone.DONE with text "abc" passes only a done point whose
	 * identifiers, address or contact contain abc.
	 */
	public static boolean filter(final Enum<?> statusfilter, final String freetextFilter, final MeteringPointBean meteringPoint) {
		boolean result = filterForStatus(statusfilter, meteringPoint);

		if (result && StringUtils.isNotEmpty(freetextFilter)) {
			result = filterForFreeText(freetextFilter, meteringPoint);
		}

		return result;
	}

	public static boolean filterForFreeText(final String textSearch, final MeteringPointBean meteringPoint) {
		// StringUtils.contains returns false when either argument is null, so a missing identifier
		// simply doesn't match.
		boolean result = StringUtils.contains(meteringPoint.getMeterDeviceId().get(), textSearch)
				|| StringUtils.contains(meteringPoint.getDinNumber().get(), textSearch)
				|| StringUtils.contains(meteringPoint.getMeterSerialNumber().get(), textSearch)
				|| StringUtils.contains(meteringPoint.getMeterSerialNumberOrOsn().get(), textSearch)
				|| StringUtils.contains(meteringPoint.getMeterDeviceNumber().get(), textSearch)
				|| StringUtils.contains(meteringPoint.getMeterSPDENumber().get(), textSearch);

		if (!result) {
			// filter for adress and consumer
			result = filterAdressAndConsumer(textSearch, meteringPoint);
		}

		return result;
	}

	/**
	 * Starts true, so an unhandled filter type or enum constant lets every point through.
	 */
	private static boolean filterForStatus(final Enum<?> statusfilter, final MeteringPointBean meteringPoint) {
		boolean result = true;
		// filter for status

		if (statusfilter instanceof Severity) {

			switch ((Severity) statusfilter) {
			case HIGH:
				result = meteringPoint.getSeverities().hasHighProperty.get();
				break;
			case MEDIUM:
				result = meteringPoint.getSeverities().hasMediumProperty.get();
				break;
			case LOW:
				result = meteringPoint.getSeverities().hasLowProperty.get();
				break;
			default:
				break;

			}

		} else if (statusfilter instanceof EnumDone) {

			switch ((EnumDone) statusfilter) {
			case DONE:
				// DONE and NOT_DONE both rely on EnumDone.isDone and so are exact complements,
				// while SKIPPED matches only that one constant.
				result = meteringPoint.getDone().get().isDone();
				break;
			case NOT_DONE:
				result = !meteringPoint.getDone().get().isDone();
				break;
			case SKIPPED:
				result = meteringPoint.getDone().get() == EnumDone.SKIPPED;
				break;

			default:
				break;
			}
		}
		return result;
	}

	private static boolean filterAdressAndConsumer(final String searchtext, final MeteringPointBean mp) {
		// Each space-separated word is a term, and all terms must occur within one source. For
		// example, "main 12" matches an address containing both "Main" and "12", but not when
		// "main" is only in the address and "12" only in the contact.
		String[] splitedText = searchtext.split(" ");

		// source adress:
		final PoiInfo poiInfo = mp.getLocation().get();
		Map<String, String> properties = poiInfo.getProperties();
		Map<String, String> filteredProperties = new HashMap<>();
		// Works on a copy so removing the ignored keys leaves the point's own property map
		// untouched.
		filteredProperties.putAll(properties);
		filteredProperties.keySet().removeAll(IGNORE_KEYS);
		// All remaining values are joined into one string, so each term is searched across the
		// whole address at once.
		String sourceLocationText = filteredProperties.values().toString();

		boolean match = true;
		for (String text : splitedText) {
			if (!StringUtils.containsIgnoreCase(sourceLocationText, text)) {
				match = false;
				break;
			}
		}

		if (!match) {
			// Resets for the contact pass, which must contain every term on its own.
			match = true;

			// source consumer:
			Map<String, String> contactProp = mp.getContacts().get().getProperties();
			Map<String, String> tmpContact = new HashMap<>();
			tmpContact.putAll(contactProp);
			tmpContact.keySet().removeAll(IGNORE_KEYS);

			String sourceContactText = tmpContact.values().toString();

			for (String text : splitedText) {

				if (!StringUtils.containsIgnoreCase(sourceContactText, text)) {
					match = false;
					break;
				}
			}
		}
		return match;
	}
}
