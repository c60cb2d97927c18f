/*
 * Converts a parsed HyTertiary document into Tour beans. Each reading tour becomes a Tour, and
 * each of its metering points gets meter identifiers, a consumer contact, location data with an
 * optional location contact, and a measurement history. Customer, location and history are
 * imported separately, so a failure in one is logged and the point keeps what the others produced.
 * The history step rebuilds index readings from a reference reading by subtracting consumptions
 * newest first, which relies on the sort done just before it. Input timestamps are epoch seconds
 * and become GMT time points in milliseconds; the class holds no state and is used through
 * INSTANCE.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.dmfr;

import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.Customer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.HistoricValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.HyTertiary;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.Location;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.Meter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.MeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.ReadingTour;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.Tdp;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourTransport;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt.FieldEltValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo.Field;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.ImportXmlHyTertiaryV2RX;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

public class ImportIzarInterface {

	private static final Logger LOG = LoggerFactory.getLogger(ImportIzarInterface.class);

	/**
	 * Multiplier that turns the epoch-second timestamps of the input into milliseconds for
	 * Calendar and DateTimePoint.
	 */
	private static final int MILLIS_TO_SECOND = 1000;
	/**
	 * Semantic id that marks a historic value as a consumption rather than an index reading; such
	 * entries are turned into readings by subtraction.
	 */
	private static final String CONSUMPTION_TAG = "consumption";

	public static final ImportIzarInterface INSTANCE = new ImportIzarInterface();

	private ImportIzarInterface() {
	}

	/**
	 * Returns an empty list, never null, when data or its Tdp part is missing; otherwise it
	 * returns one Tour per reading tour, in input order.
	 */
	public List<Tour> importTdpData(HyTertiary data) {
		List<Tour> toRet = new ArrayList<Tour>();

		if (data != null) {
			Tdp tdpData = data.getTdp();

			if (tdpData != null) {
				processTdp(toRet, tdpData);
			}
		}

		return toRet;
	}

	private static void processTdp(List<Tour> tours, Tdp tdpData) {
		Tour tour;
		com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint meteringPoint;
		for (ReadingTour inTour : tdpData.getReadingTour()) {
			tour = new Tour();
			tour.setTourId(inTour.getStorageId());
			tour.setSource(EnumExpProviderFormat.XML_HYTERTIARY_V1R0);
			tour.setTourType(EnumTourType.GUIDED);
			tour.setTourName(inTour.getTourName());
			tour.setTransport(EnumTourTransport.INTERFACE.name());

			Calendar plannedReading = Calendar.getInstance();
			// The planned date is epoch seconds; a missing or non-numeric value throws
			// NumberFormatException here, which is not caught and aborts the whole import, not
			// just this tour.
			plannedReading.setTimeInMillis(Long.parseLong(inTour.getPlannedReadingDate()) * MILLIS_TO_SECOND);
			tour.setPlannedReading(plannedReading);

			for (MeteringPoint inPoint : inTour.getMeteringPoint()) {
				meteringPoint = processMeteringPoint(inPoint);
				tour.getMeteringPoint().add(meteringPoint);
			}
			tours.add(tour);
		}
	}

	private static com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint processMeteringPoint(
			MeteringPoint inPoint) {
		com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint meteringPoint = new com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint();
		// NumberUtils.toInt yields 0 for a missing or non-numeric position instead of throwing.
		meteringPoint.setTourPosition(NumberUtils.toInt(inPoint.getTourPosition()));

		// Unlike customer, location and history, the meter block is read outside any try, so a
		// point without a meter throws out of the whole import.
		Meter inMeter = inPoint.getMeter();
		meteringPoint.setMeterDeviceId(inMeter.getDeviceId());
		meteringPoint.setMeterDeviceKey(inMeter.getDeviceKey());
		meteringPoint.setMeterNumber(inMeter.getDeviceNumber());
		// The device number fills both the meter number and the serial number.
		meteringPoint.setMeterSerialNumber(inMeter.getDeviceNumber());
		meteringPoint.setMeterStorageId(inMeter.getStorageId());
		meteringPoint.setMeterAdditionalInfo(inMeter.getAdditionalInfo());
		meteringPoint.setMeterDeviceType("007");

		try {
			// The contact element is obtained before processCustomer runs, so it is obtained even
			// when reading the customer then fails.
			processCustomer(inPoint.getCustomer(), meteringPoint.getContacts().create());
		} catch (Exception e) {
			LOG.error("Cannot import customer data.", e);
		}
		try {
			processLocation(inPoint.getLocation(), meteringPoint);
		} catch (Exception e) {
			LOG.error("Cannot import location data.", e);
		}
		try {
			processHistoricValue(inPoint.getHistoricValue(), meteringPoint);
		} catch (Exception e) {
			LOG.error("Cannot import historic values.", e);
		}

		return meteringPoint;
	}

	private static void processHistoricValue(List<HistoricValue> historicValues,
			com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint meteringPoint) {
		// All historic measurements of the point go into one MeterMeasures, stored under the key
		// "000" of a single HISTORY element.
		MeterValueElt historic = meteringPoint.getHistory().create(EnumTelegramGrpType.HISTORY);
		MeterMeasures meterMeasures = new MeterMeasures();
		historic.getValues().put("000", meterMeasures);
		double currentValue = 0.0d;

		// consumptions go to the end, newest first
		historicValues.sort((o1, o2) -> {
			// Pairs without a consumption compare equal, and List.sort is stable, so index
			// readings keep their input order. Timestamps are compared as strings, which matches
			// numeric order only for values of equal length. The caller's list is sorted in place.
			if (StringUtils.equalsAny(CONSUMPTION_TAG, o1.getSemanticId(), o2.getSemanticId())) {
				if (StringUtils.equals(o1.getSemanticId(), o2.getSemanticId())) {
					return StringUtils.compare(o1.getTimestamp(), o2.getTimestamp()) * -1;
				} else {
					if (StringUtils.equals(CONSUMPTION_TAG, o1.getSemanticId())) {
						return 1;
					} else {
						return -1;
					}
				}
			} else {
				return 0;
			}
		});

		// The reference key is the dictionary entry of the first value, in sorted order, whose id
		// is known as "values." plus its semantic id; if none matches it stays null, and then
		// nothing is stored for this point.
		EnumDictionaryKey fromValueKey = null;

		for (HistoricValue historicValue : historicValues) {
			final String semanticId = historicValue.getSemanticId();
			if (StringUtils.isNotEmpty(semanticId)) {
				fromValueKey = EnumDictionaryKey.getFromValueKey("values." + semanticId);

				if (fromValueKey != null) {
					// This value is the starting reading from which the consumptions are
					// subtracted.
					currentValue = Double.parseDouble(historicValue.getValue());
					break;
				}
			}
		}
		// Running storage number; each helper call returns it, raised by one for each new time
		// point.
		int storageNumber = 0;
		for (int i = 0; i < historicValues.size(); i++) {
			HistoricValue historicValue = historicValues.get(i);
			DateTimePoint currentTimepoint;
			String ts = historicValue.getTimestamp();
			// Entries without a timestamp are skipped entirely, consumptions included, so their
			// amount is not subtracted.
			if (StringUtils.isEmpty(ts)) {
				continue;
			}
			String semanticId = historicValue.getSemanticId();
			if (StringUtils.equals(CONSUMPTION_TAG, semanticId)) {
				currentTimepoint = createCurrentTimepoint(historicValues, i);
				// Consumptions are subtracted cumulatively, newest first: a reference of 1000 with
				// consumptions 50 and 30 gives readings 950 and then 920.
				currentValue = currentValue - Double.parseDouble(historicValue.getValue());
				storageNumber = createAndAddHistoricMeasurement(meterMeasures, storageNumber, fromValueKey, currentValue,
						semanticId, currentTimepoint);
				continue;
			}
			currentTimepoint = new DateTimePoint(Long.parseLong(historicValue.getTimestamp()) * MILLIS_TO_SECOND,
					CustomTimeZone.GMT);
			// Index readings keep their own value and timestamp; like consumptions they are stored
			// under the reference key's semantic and unit, since semanticId is only used in the
			// warning.
			storageNumber = createAndAddHistoricMeasurement(meterMeasures, storageNumber, fromValueKey,
					Double.valueOf(historicValue.getValue()), semanticId, currentTimepoint);
		}
	}

	/**
	 * Ermittelt den Zeitpunkt des Verbrauchs am Index i aus dem Timestamp des folgenden Eintrags.
	 * Fehlt dieser, wird der Zeitpunkt aus dem Abstand zum vorherigen Eintrag extrapoliert.
	 *
	 * @param historicValues Verbrauchsdaten
	 * @param i              index
	 * @return Zeitpunkt des Verbrauchs
	 */
	private static DateTimePoint createCurrentTimepoint(List<HistoricValue> historicValues, int i) {
		DateTimePoint currentTimepoint;
		// Because consumptions sit at the end, newest first, the next entry is the older
		// consumption, so each consumption is dated with that entry's timestamp.
		if (i + 1 < historicValues.size() && historicValues.get(i + 1).getTimestamp() != null) {
			currentTimepoint = new DateTimePoint(Long.parseLong(historicValues.get(i + 1).getTimestamp()) * MILLIS_TO_SECOND,
					CustomTimeZone.GMT);
		} else {
			String timestamp = i > 0 ? historicValues.get(i - 1).getTimestamp() : null;
			if (StringUtils.isEmpty(timestamp)) {
				LOG.debug("Only one consumption available. Cannot create due dates out of it. Therefore two are needed!");
				// With no usable previous timestamp the consumption keeps its own timestamp.
				currentTimepoint = new DateTimePoint(Long.parseLong(historicValues.get(i).getTimestamp())*MILLIS_TO_SECOND, CustomTimeZone.GMT);
			} else {
				long formerTs = Long.parseLong(timestamp);
				long currentTs = Long.parseLong(historicValues.get(i).getTimestamp());
				// For the oldest consumption the gap to the previous entry is mirrored backwards:
				// previous 2000 and current 1000 give 1000 - (2000 - 1000) = 0 seconds.
				long newLastTs = currentTs - (formerTs - currentTs);
				currentTimepoint = new DateTimePoint(newLastTs * MILLIS_TO_SECOND, CustomTimeZone.GMT);
			}
		}
		return currentTimepoint;
	}

	/**
	 * Values sharing a time point are merged into one Measurement. A new time point is stored
	 * under the incremented storage number, so numbers start at 1. With a null key nothing is
	 * stored and the number comes back unchanged.
	 */
	private static int createAndAddHistoricMeasurement(MeterMeasures meterMeasures, int storageNumber,
			EnumDictionaryKey fromValueKey, Double doubleValue, final String semanticId, DateTimePoint currentTimepoint) {
		int storageNo = storageNumber;
		Measurement<SemanticStrImpl> measurment = null;

		for (Map.Entry<Integer, Measurement<SemanticStrImpl>> entry : meterMeasures.getMeasurementsHistory().entrySet()) {
			// Linear search by DateTimePoint.equals over all stored measurements.
			if (entry.getValue().getTimePoint().equals(currentTimepoint)) {
				measurment = entry.getValue();
				break;
			}
		}

		if (fromValueKey != null) {

			if (measurment == null) {
				measurment = new Measurement<SemanticStrImpl>();
				measurment.setTimePoint(currentTimepoint);
				meterMeasures.getMeasurementsHistory().put(++storageNo, measurment);
			}
			SemanticValueMBus semanticValueMBus = fromValueKey.getSemanticValueMBus();
			String unitString = fromValueKey.getDicEntry().getNormalizedUnit();
			Unit<?> unit = ImportXmlHyTertiaryV2RX.parseUnit(unitString);
			// The new Measurement is already in the history at this point, so a unit that cannot
			// be parsed leaves a time point without a value.
			if (unit == null) {
				LOG.warn("Not able to import the value with the semantic {}", semanticId);
			} else {
				MeasurementQuantity<?, SemanticStrImpl> measure = new MeasurementQuantity<>(doubleValue, 0, unit);

				measure.setSemantic(new SemanticStrImpl(semanticValueMBus));

				measurment.addMeasurement(measure);
			}
		}
		return storageNo;
	}

	/**
	 * Copies the location fields one to one into the point's PoiInfo.
	 */
	private static void processLocation(Location location,
			com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint meteringPoint) {
		PoiInfo poiInfo = meteringPoint.getLocation();
		poiInfo.set(Field.ADD_INFO, location.getAdditionalInfo());
		poiInfo.set(Field.CITY, location.getCity());
		poiInfo.set(Field.DIGICODE, location.getDigiCode());
		poiInfo.set(Field.GPS_ALT, location.getGpsAltitude());
		poiInfo.set(Field.GPS_ALT_BR, location.getGpsAltitudeBestReading());
		poiInfo.set(Field.GPS_LAT, location.getGpsLatitude());
		poiInfo.set(Field.GPS_LAT_BR, location.getGpsLatitudeBestReading());
		poiInfo.set(Field.GPS_LON, location.getGpsLongitude());
		poiInfo.set(Field.GPS_LON_BR, location.getGpsLongitudeBestReading());
		poiInfo.set(Field.PICTURE, location.getPicture());
		poiInfo.set(Field.ZIPCODE, location.getPostal());
		poiInfo.set(Field.STORAGE_ID, location.getStorageId());
		poiInfo.set(Field.STREET, location.getStreet());
		poiInfo.set(Field.STREET_NUMBER, location.getStreetNumber());
		poiInfo.set(Field.STREET_NUMBER_ADD_ON, location.getStreetNumberAddon());

		final String email = location.getEmail();
		final String fax = location.getFax();
		final String phone = location.getPhone();
		final String firstname = location.getFirstname();
		final String lastname = location.getLastname();

		// A LOCATION contact is added only when at least one of the five contact fields is
		// non-null and non-empty.
		if (!StringUtils.isAllEmpty(email, fax, phone, firstname, lastname)) {
			ContactElt contactElt = meteringPoint.getContacts().create();
			contactElt.setType(EnumContactType.LOCATION);
			contactElt.set(FieldEltValue.EMAIL, email);
			contactElt.set(FieldEltValue.FAX, fax);
			contactElt.set(FieldEltValue.PHONE, phone);
			contactElt.set(FieldEltValue.FIRSTNAME, firstname);
			contactElt.set(FieldEltValue.LASTNAME, lastname);
		}
	}

	/**
	 * Fills the given contact as CONSUMER from the customer. A null customer throws after the type
	 * is set, which processMeteringPoint catches and logs.
	 */
	private static void processCustomer(Customer customer, ContactElt elt) {
		elt.setType(EnumContactType.CONSUMER);
		elt.set(FieldEltValue.ADD_INFO, customer.getAdditionalInfo());
		elt.set(FieldEltValue.CITY, customer.getCity());
		elt.set(FieldEltValue.CUSTOMER_NUMBER, customer.getCustomerNumber());
		elt.set(FieldEltValue.EMAIL, customer.getEmail());
		elt.set(FieldEltValue.FAX, customer.getFax());
		elt.set(FieldEltValue.FIRSTNAME, customer.getFirstname());
		elt.set(FieldEltValue.LASTNAME, customer.getLastname());
		elt.set(FieldEltValue.PHONE, customer.getPhone());
		elt.set(FieldEltValue.ZIPCODE, customer.getPostal());
		elt.set(FieldEltValue.STORAGE_ID, customer.getStorageId());
		elt.set(FieldEltValue.STREET, customer.getStreet());
		elt.set(FieldEltValue.STREET_NUMBER, customer.getStreetNumber());
		elt.set(FieldEltValue.STREET_NUMBER_ADD_ON, customer.getStreetNumberAddon());
	}

}
