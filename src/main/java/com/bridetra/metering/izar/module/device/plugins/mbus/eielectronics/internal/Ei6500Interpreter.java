/*
 * Post-processes the generic M-Bus decoding for this device. interpretData first lets the default
 * payload interpreter fill the reading, then walks its measurement sources by UID suffix. From
 * "000" sources it copies the "date.tariff[2]" date as a commissioning date and strips every
 * current measurement except the software version. Current measurements from "001" are converted
 * into new entries renamed through the static DICTIONARY_ENTRIES_MAP, and all other sources are
 * cleared. The collected entries go to key 0 of the main measurement source, and every source not
 * ending in "000" is then removed; the private helpers only append to the list passed in.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics.internal;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.measure.Quantity;

/**
 * Has no instance fields; apart from the arguments, it works only with the static map below.
 */
public class Ei6500Interpreter {
	/**
	 * Keys are the toString form of EI6500Semantics constants and are matched against the semantic
	 * UIDs of sub-unit measurements. Each quantity, number or date on sub-unit 1 therefore needs a
	 * key here: a missing key makes get return null, and the following toString call throws
	 * NullPointerException.
	 */
	private static final Map<String, EI6500DictionaryEntry> DICTIONARY_ENTRIES_MAP;
	static {
		Map<String, EI6500DictionaryEntry> map = new HashMap<String, EI6500DictionaryEntry>();
	    // Tariff 1 counter and date become the alarm entries, tariff 2 the removal entries
	    // including the total duration, and tariff 3 the test entries.
	    map.put(EI6500Semantics.CUMULATION_COUNTER_TARIFF_1.toString(),
	    		EI6500DictionaryEntry.ALARM_COUNTER);
	    map.put(EI6500Semantics.DATE_TARIFF_1.toString(),EI6500DictionaryEntry.ALARM_LAST_DATE);
	    map.put(EI6500Semantics.CUMULATION_COUNTER_TARIFF_2.toString(),
	    		EI6500DictionaryEntry.REMOVE_COUNTER);
	    map.put(EI6500Semantics.DATE_TARIFF_2.toString(),EI6500DictionaryEntry.REMOVED_LAST_DATE);
	    map.put(EI6500Semantics.TARIF_DURATION_TARIFF_2.toString(),
	    		EI6500DictionaryEntry.REMOVED_TOTAL_DURATION );
	    map.put(EI6500Semantics.CUMULATION_COUNTER_TARIFF_3.toString(),
	    		EI6500DictionaryEntry.TEST_COUNTER);
	    map.put(EI6500Semantics.DATE_TARIFF_3.toString(), EI6500DictionaryEntry.TEST_LAST_DATE);
	    // Wrapped read-only after filling, so the lookup table cannot change once the class is
	    // initialized.
	    DICTIONARY_ENTRIES_MAP = Collections.unmodifiableMap(map);
	}

	/**
	 * Interprets the given result
	 * @param readingData the reading data
	 * @param data the byte data
	 * @param offset the offset regarding data indicating the first Byte, which needs to be interpreted
	 * @param defaultDecryptionImplementation the default implementation of the {@link IReadoutDecryptSPI}
	 * @param defaultPayloadInterpreter the default implementation of the {@link IDevicePluginSPI.IDefaultDataInterpreter}
	 * @param interpretCallables the interpret callable given from other plugins
	 * @return the result of the interpretation
	 */
	public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue> interpretData(
			final AbstractReadingData<F, ISemanticValue> readingData, final byte[] data, final int offset,
			final IReadoutDecryptSPI defaultDecryptionImplementation,
			IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultPayloadInterpreter,
			final IInterpretCallable... interpretCallables) {

		// use the generic interpretation
		AbstractReadingData<F, ISemanticValue> interpretData = defaultPayloadInterpreter.interpretData(readingData,
				data, offset, defaultDecryptionImplementation, interpretCallables);

		// The source list is read once and reused by the removal loop at the end, after the maps
		// of these sources have been changed.
		List<MeasurementSource> measurementSources = interpretData.getMeasurementSources();
		// Collects renamed entries from all sources; they are added to the main source only after
		// this loop, so the stripping of "000" measurements below cannot remove them.
		List<AbstractMeasurementData<? extends ISemanticValue>> convertedMeasurementData = new ArrayList<>();
		for (MeasurementSource measurementSource : measurementSources) {
			if (measurementSource.getUid().getUid().endsWith("000")) {
				Map<Integer, Measurement<ISemanticValue>> measurementMap =
						interpretData.getMeasurementsMap(measurementSource);
				Measurement<ISemanticValue> currentMeasurements = measurementMap.get(0);
				// A "000" source without key 0 skips the stripping but still loses key 1.
				if (currentMeasurements != null) {
					Collection<String> measurementIds0 = currentMeasurements.getMeasurementIds();
					for (String id : measurementIds0) {
						AbstractMeasurementData<ISemanticValue>
						measurementData = currentMeasurements.getMeasurement(id);

						if (measurementData instanceof MeasurementDate<?>) {
							MeasurementDate<?> md = (MeasurementDate<?>) measurementData;
							String uid = md.getSemantic().getUid();
							// The date is copied under COMMISSION_DATE before the removal below
							// drops the original, so its value survives under the new name.
							if ("date.tariff[2]".equals(uid)) {
								mapMeasurementDate(convertedMeasurementData,
										md.getValue(),EI6500DictionaryEntry.COMMISSION_DATE);
							}
						}
						// Everything on key 0 is removed except the entry whose semantic UID
						// equals the OTHER_SOFTWARE_VERSION name; this includes the original
						// "date.tariff[2]" entry.
						if (!EI6500DictionaryEntry.OTHER_SOFTWARE_VERSION.toString().
								equals(measurementData.getSemantic().getUid())) {
							currentMeasurements.removeMeasurement(measurementData);
						}
					}
				}
				//remove the old measurements
				interpretData.getMeasurementsMap(measurementSource).remove(Integer.valueOf(1));
			} else if (measurementSource.getUid().getUid().endsWith("001")) {
				// Sub-unit 1 supplies the values that are moved over to the main unit; its whole
				// map, not only key 0, is cleared afterwards.
				Map<Integer, Measurement<ISemanticValue>>
				measurementMap = interpretData.getMeasurementsMap(measurementSource);
				Measurement<ISemanticValue> currentMeasurementsOnSubUnit1 = measurementMap.get(0);
				if (currentMeasurementsOnSubUnit1 != null) {
					convertMeasurementMap(currentMeasurementsOnSubUnit1, convertedMeasurementData);
				}
				// remove subunit 1 measurements after mapping them to the main measurement data
				measurementMap.clear();
			} else {
				// Sources with any other suffix keep no measurements; the null test lets a source
				// without a map pass.
				Map<Integer, Measurement<ISemanticValue>> measurementMap =
						interpretData.getMeasurementsMap(measurementSource);
				if (measurementMap != null) {
					measurementMap.clear();
				}
			}
		}

		if (convertedMeasurementData != null) {
			// If the main source's map is empty, the converted entries are dropped and no key 0 is
			// created.
			Map<Integer, Measurement<ISemanticValue>> measurementMap =
					interpretData.getMeasurementsMap(interpretData.getMainMeasurementSource());
			if (!measurementMap.isEmpty()) {
				// A non-empty map is taken to contain key 0.
				Measurement<ISemanticValue> mainMeasurementMap = measurementMap.get(0);
				for (AbstractMeasurementData<? extends ISemanticValue> convertedMeasurement :
						convertedMeasurementData) {
					mainMeasurementMap.addMeasurement(convertedMeasurement);
				}
			}
		}

		// remove all measurement sources, but the module
		for (MeasurementSource measurementSource : measurementSources) {
			// Sources are removed by UID string, and only those ending in "000" remain, so
			// sub-unit data survive only as the copies added above.
			if (!measurementSource.getUid().getUid().endsWith("000")) {
				interpretData.removeSource(measurementSource.getUid().getUid());
			}
		}

		// The object returned by the default interpreter is handed back after being changed in
		// place.
		return interpretData;

	}


	/**
	 * Converts the measurement map of the Measurement on sub-unit 1 to measurement data for the main-unit
	 * @param measurementsMap the measurements of sub-unit 1
	 * @param combinedMeasurementData the list receiving the converted measurement data
	 */
	@SuppressWarnings("unchecked")
	private void convertMeasurementMap(Measurement<? extends ISemanticValue> measurementsMap,
			List<AbstractMeasurementData<? extends ISemanticValue>> combinedMeasurementData) {

		Collection<String> measurementIds = measurementsMap.getMeasurementIds();
		for (String id : measurementIds) {
			AbstractMeasurementData<? extends ISemanticValue>
			measurementData = measurementsMap.getMeasurement(id);
			// Quantities keep their value and precision and get a new semantic named after the
			// dictionary entry for their old UID.
			if (measurementData instanceof MeasurementQuantity<?, ?>) {
				MeasurementQuantity<?, ? extends ISemanticValue> mq =
						(MeasurementQuantity<?, ? extends ISemanticValue>) measurementData;
				Quantity<?> mqValue = mq.getValue();
				int precision = mq.getPrecision();
				String s = DICTIONARY_ENTRIES_MAP.get(mq.getSemantic().getUid()).toString();
				SemanticStrImpl impl = new SemanticStrImpl(s, "");
				combinedMeasurementData.add((AbstractMeasurementData<? extends ISemanticValue>)
						new MeasurementQuantity(mqValue, precision, impl));

			} else if (measurementData instanceof MeasurementNumber<?>) {
				// Numbers and dates are renamed the same way through the helpers below.
				MeasurementNumber<? extends ISemanticValue> mn = (MeasurementNumber<? extends ISemanticValue>)
						measurementData;
				addMeasurementNumber(combinedMeasurementData, mn.getValue(),
						DICTIONARY_ENTRIES_MAP.get(mn.getSemantic().getUid()));


			} else if (measurementData instanceof MeasurementDate<?>) {
				MeasurementDate<? extends ISemanticValue> md = (MeasurementDate<? extends ISemanticValue>)
						measurementData;
				mapMeasurementDate(combinedMeasurementData, md.getValue(),
						DICTIONARY_ENTRIES_MAP.get(md.getSemantic().getUid()));



			} else if (measurementData instanceof MeasurementString<?>) {
				// The manufacturer-specific string yields two derived numbers, and the raw string
				// is also kept with its original semantic; a null value adds nothing.
				MeasurementString<? extends ISemanticValue> ms = (MeasurementString<? extends ISemanticValue>) measurementData;
				String value = ms.getValue();
				if (value != null) {
					HexString manufacturerSpecificData = new HexString(value);
					// At least two bytes are needed: byte 0 gives the dust level and byte 1 the
					// battery voltage.
					byte[] manufacturerSpecificBytes = manufacturerSpecificData.getByteArray();

					int dustLevel = extractDustLevel(manufacturerSpecificBytes);
					addMeasurementNumber(combinedMeasurementData, dustLevel,
							EI6500DictionaryEntry.DUST_LEVEL);

					double batteryVoltage = extractBatteryVoltage(manufacturerSpecificBytes);
					addMeasurementNumber(combinedMeasurementData, batteryVoltage,
							EI6500DictionaryEntry.BATTERY_VOLTAGE);

					// keep the raw manufacturer specific string as well
					combinedMeasurementData.add(ms);
				}
			}
		}
	}

	/**
	 * add a measurement date to the measurement data list
	 * @param list
	 * @param dateTimePoint
	 * @param dicEntry
	 */
	private void mapMeasurementDate(List<AbstractMeasurementData<? extends ISemanticValue>> list,
			DateTimePoint dateTimePoint, EI6500DictionaryEntry dicEntry) {

		String s = dicEntry.toString();
		SemanticStrImpl impl = new SemanticStrImpl(s, "");
		MeasurementDate<SemanticStrImpl> convertedMeasurementDate =
				new MeasurementDate<>(dateTimePoint, impl);
		// The date is marked invalid only when every field of the DateTimePoint is invalid, so a
		// partly valid date stays valid.
		convertedMeasurementDate.setValidValue(!dateTimePoint.isAllInvalid());
		list.add(convertedMeasurementDate);
	}

	/**
	 * add a measurement number to the measurement data list
	 * @param list
	 * @param measurementNumber
	 * @param dicEntry
	 */
	private void addMeasurementNumber(
			List<AbstractMeasurementData<? extends ISemanticValue>> list,
			Number measurementNumber, EI6500DictionaryEntry dicEntry) {
		String s = dicEntry.toString();
		SemanticStrImpl impl = new SemanticStrImpl(s, "");
		// The Number is stored as given, int or double, under a semantic named after the
		// dictionary entry.
		list.add((AbstractMeasurementData<? extends ISemanticValue>)
				new MeasurementNumber<ISemanticValue>(measurementNumber, impl));
	}

	// dust level: lower 5 bits of the first byte
	private static int extractDustLevel(byte[] manufacturerSpecificBytes) {
		// Masking with 0x1F also drops the sign extension of the byte, giving 0 to 31; for
		// example, 0xA7 gives 7.
		return manufacturerSpecificBytes[0] & 0x1F;
	}

	// battery voltage: 2.25 V plus 0.05 V per step of the lower nibble of the second byte
	private static double extractBatteryVoltage(byte[] manufacturerSpecificBytes) {
		// Only the lower nibble counts, so the result runs from 2.25 to 3.00 V; for example, 0x3A
		// gives 10 and 2.25 + 0.5 = 2.75.
		int batteryVoltageMultiplier = manufacturerSpecificBytes[1] & 0x0F;
		return 2.25 + 0.05 * batteryVoltageMultiplier;
	}
}
