package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Map;
import java.util.TreeMap;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.AbstractUnit;

/**
 * This bean is a helper to add meter readings, written manually, to the meter.
 * <ul>
 * <li>{@link #addMeasurementCurrent(MeterValueElt, Unit, String, String, String)}</li>
 * <li>{@link #addMeasurementDueDateMap(MeterValueElt, Unit, String, String, DateTimePoint, String, Map)}</li>
 * </ul>
 *
 */
public final class ManualReadoutHelper {
	
	private static final Logger LOG = LoggerFactory.getLogger(ManualReadoutHelper.class);
	/** The instance which this bean represents. */
	public static final ManualReadoutHelper INSTANCE = new ManualReadoutHelper();
	
	
	
	
	/**
	 * Private singleton instance.
	 */
	private ManualReadoutHelper() {
		
	}
	
	
	
	/**
	 * Adds the measurement to the current map.
	 *
	 * @param meterValueElt the meter value reading
	 * @param value the value
	 * @param semantics the semantics
	 * @param unit the unit
	 * @param meterNumber the meter number
	 */
	public static void addMeasurementCurrent(
			final MeterValueElt meterValueElt, 
			final Unit<?> unit, 
			final String semantics, 
			final String value, 
			final String meterNumber) {
		
		// Never null: an unparseable value yields a zero quantity, and the log line below still
		// shows the text as entered.
		AbstractMeasurementData<SemanticStrImpl> quantity = createMeasurement(unit, value);
		
		SemanticStrImpl semanticStr = new SemanticStrImpl(semantics, semantics);
		quantity.setSemantic(semanticStr);
		
		MeterMeasures meter = meterValueElt.getMainMeter();
		// Without a main meter, a new one is built, filled and only then registered under
		// meterNumber.
		if (meter == null) {
			meter = new MeterMeasures();
			
			Measurement<SemanticStrImpl> mesurementCur = meter.getMeasurementsCurrent();
			if (mesurementCur == null) {
				mesurementCur = new Measurement<>();
				meter.setMeasurementsCurrent(mesurementCur);
			}
			
			mesurementCur.addMeasurement(quantity);
			
			meterValueElt.addMeasurements(meterNumber, meter);
		} else {
			Measurement<SemanticStrImpl> mesurementCur = meter.getMeasurementsCurrent();
			if (mesurementCur == null) {
				mesurementCur = new Measurement<>();
				meter.setMeasurementsCurrent(mesurementCur);
			}
			mesurementCur.addMeasurement(quantity);
		}
		
		// The unit must not be null, since toString is called on it here.
		ActivityLogger.INSTANCE.message("Write manual reading: meterId={} | semanticId={} | value={} {}.", 
				meterNumber, semantics, value, unit.toString());
	}
	
	
	
	
	/**
	 * Adds the measurement to the dueDate map.
	 *
	 * @param meterValueElt the meter value reading
	 * @param value the value
	 * @param semantics the semantics
	 * @param unit the unit
	 * @param dueDate the dueDate
	 * @param meterNumber the meter number
	 * @param dueDateMap the due date map the measurement is added to
	 */
	public static void addMeasurementDueDateMap(
			final MeterValueElt meterValueElt, 
			final Unit<?> unit, 
			final String semantics, 
			final String value, 
			final DateTimePoint dueDate, 
			final String meterNumber, 
			final Map<DateTimePoint, Measurement<SemanticStrImpl>> dueDateMap) {

		AbstractMeasurementData<SemanticStrImpl> quantity = createMeasurement(unit, value);
		
		SemanticStrImpl semanticStr = new SemanticStrImpl(semantics, semantics);
		quantity.setSemantic(semanticStr);
		
		// This only makes sure a main meter exists; the reading itself goes into dueDateMap, not
		// into the meter.
		MeterMeasures meter = meterValueElt.getMainMeter();
		if (meter == null) {
			meter = new MeterMeasures();
			
			meterValueElt.addMeasurements(meterNumber, meter);
		} 

		Measurement<SemanticStrImpl> listElt = null;
		
		// Each due date keeps one Measurement. Later readings for the same date are appended to
		// it, and its time point is set only when it is first created.
		if (dueDateMap.containsKey(dueDate)) {
			listElt = dueDateMap.get(dueDate);
			listElt.addMeasurement(quantity);
		} else {
			listElt = new Measurement<>();
			listElt.addMeasurement(quantity);
			listElt.setTimePoint(dueDate);
			
			dueDateMap.put(dueDate, listElt);
		}
		
		ActivityLogger.INSTANCE.message("Write manual reading: meterId={} | semanticId={} | value={} {} ({}).", 
				meterNumber, semantics, value, unit.toString(), dueDate.toString());
	}
	
	
	
	private static AbstractMeasurementData<SemanticStrImpl> createMeasurement(final Unit<?> unit, final String value) {

		// Fallback returned when parsing fails: value 0 with the given unit.
		AbstractMeasurementData<SemanticStrImpl> quantity = new MeasurementQuantity<>(0L, 0, unit);
		
		try {
			// Parsing follows the application locale, so with a German locale "12,5" gives 12.5.
			// NumberFormat stops at the first character it cannot read, so "12abc" gives 12.
			NumberFormat nf = NumberFormat.getInstance(I18nManager.INSTANCE.getLocale()); 
			Number num = nf.parse(value);
			double doubleVal = num.doubleValue();

			// Compared by identity: only the dimensionless unit yields a plain number without a
			// unit; every other unit yields a quantity.
			if (unit == AbstractUnit.ONE) {
				quantity = new MeasurementNumber<>(doubleVal);
			} else {
				quantity = new MeasurementQuantity<>(doubleVal, 0, unit);
			}
		} catch (ParseException e) {
			LOG.error("Cannot parse value ({}).", value, e);
		}
		
		return quantity;
	}
	
	
	
	
	/**
	 * Adds all elements of the passed {@link DateTimePoint} map to the list of measurements in the meter measurements.
	 *
	 * @param histMap the hist map
	 * @param meter the meter
	 */
	public static void addMapToHistMap(final TreeMap<DateTimePoint, Measurement<SemanticStrImpl>> histMap, final MeterMeasures meter) {

		if (meter != null) {
			
			Map<Integer, Measurement<SemanticStrImpl>> result = meter.getMeasurementsHistory();
			
			// History keys start at 1 and follow the ascending date order of the TreeMap. For
			// example, three dates become keys 1, 2 and 3, replacing any entries already stored
			// under those keys. A null meter leaves everything unchanged.
			int index = 1;
			for (Measurement<SemanticStrImpl> elt : histMap.values()) {
				result.put(index++, elt);
			}
		}
	}
	
	

}
