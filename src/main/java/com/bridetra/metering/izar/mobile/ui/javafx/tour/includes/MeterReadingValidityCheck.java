/*
 * Checks a newly entered meter reading against earlier values and flags it when it is not greater
 * than an earlier value in a compatible unit. Flagging shows an OK/Cancel message box that
 * receives the caller's callback, and makes the check return false. The metering-point overload
 * skips all checks when the newest reading is less than an hour old. Otherwise it checks the
 * second history, then the first history, then the current value for the semantic id, and stops at
 * the first failure. The single-value overload does the comparison and treats any null piece, or a
 * unit that cannot be compared, as valid.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Collection;
import java.util.List;

import javafx.beans.property.ObjectProperty;

import javax.measure.Quantity;
import javax.measure.Unit;

import tec.uom.se.unit.Units;

public class MeterReadingValidityCheck {

	/**
	 * Shared instance; the class holds no state, and the private constructor prevents other
	 * instances.
	 */
	public static final MeterReadingValidityCheck INSTANCE = new MeterReadingValidityCheck();

	private MeterReadingValidityCheck() {
	}

	/**
	 * Returns false at the first failing value, so one call shows at most one message box; an
	 * empty collection gives true.
	 */
	public boolean checkValidity(final Collection<ValueBean> values, final String newValue, final Unit<?> unit, final IMessageBoxCallBack callback) {
		boolean result = true;
		for (final ValueBean v : values) {
			result = checkValidity(newValue, unit, callback, v);
			if (!result) {
				return false;
			}
		}

		return true;
	}

	/**
	 * A null bean gives true; each later group of values is checked only if the earlier ones
	 * passed.
	 */
	public boolean checkValidity(final MeteringPointBean meteringPointBean, final String newValue, final Unit<?> unit, final String semanticId,
			final IMessageBoxCallBack callback) {
		boolean result = true;
		if (meteringPointBean != null) {
			final List<MeterValueElt> lastMeterReading = meteringPointBean.getLastMeterReading();
			if (lastMeterReading != null) {
				final MeterValueElt latestMeterReading = MeterValue.getNewest(lastMeterReading);
				if (latestMeterReading != null) {
					final long lastTs = latestMeterReading.getReadingTs();
					// if the last reading is less than one hour old, the value is assumed to be already validated
					if (lastTs + 3600000L >= System.currentTimeMillis()) {
						return true;
					}
				}
			}
			final Collection<ValueBean> valuesHist2 = meteringPointBean.getValuesHist2().values();
			if (!valuesHist2.isEmpty()) {
				result = checkValidity(valuesHist2, newValue, unit, callback);
			}
			final Collection<ValueBean> valuesHist1 = meteringPointBean.getValuesHist1().values();
			if (result && !valuesHist1.isEmpty()) {
				result = checkValidity(valuesHist1, newValue, unit, callback);
			}
			if (result) {
				// There may be no value for the semantic id; the single-value check treats a null
				// bean as valid.
				final ValueBean value = meteringPointBean.getValuePerSemanticId(semanticId);
				result = checkValidity(newValue, unit, callback, value);
			}
		}

		return result;
	}

	public boolean checkValidity(final String newValue, final Unit<?> unit, final IMessageBoxCallBack callback, final ValueBean valueBean) {
		boolean result;
		if (valueBean == null) {
			result = true;
		} else {
			final ObjectProperty<Quantity<?>> valueAsQauntity = valueBean.getValueAsQauntity();
			if (valueAsQauntity == null) {
				result = true;
			} else {
				Quantity<?> oldQuantity = valueAsQauntity.getValue();
				if (oldQuantity == null) {
					result = true;
				} else {

					final Unit<?> quantityUnit = oldQuantity.getUnit();
					if (quantityUnit == null) {
						result = true;
					} else {
						if (quantityUnit.isCompatible(Units.CUBIC_METRE)) {
							((Quantity) oldQuantity).to(AdvUnits.IMP_GALLON);
						}
						// Units that are not compatible with each other, such as a volume and an
						// energy, are not compared, and the value counts as valid.
						if (quantityUnit.isCompatible(unit)) {
							// A comma is accepted as the decimal separator, so "12,5" is read as
							// 12.5; text that is not a number makes `Double.valueOf` throw.
							final String doubleVal = newValue.replace(',', '.');
							final Quantity<?> newQuantityFormatted = ServicesImpl.INSTANCE.getValueCalculator()
									.createNumber(new MeasurementQuantity<>(Double.valueOf(doubleVal), 0, unit));
							final Number newVal = newQuantityFormatted.getValue();
							// The old value is converted to the unit of the calculator's result,
							// so both numbers are compared on the same scale.
							final Number oldVal = ((Quantity) oldQuantity).to(newQuantityFormatted.getUnit()).getValue();

							// An equal value also fails: with an old value of 100 and a new value
							// of 100, the box is shown. The new reading must be strictly greater.
							if (newVal.doubleValue() <= oldVal.doubleValue()) {
								final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
								final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
										EnumTourLangData.VALIDATION_CHECK_FALSE_TITLE);
								mainController.showOKCancelMessageBox(message,
										I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
												EnumTourLangData.VALIDATION_CHECK_FALSE_MESSAGE, oldVal.toString(), newVal.toString(), unit.toString()),
										callback);

								// Returns false once the box has been requested; the user's answer
								// is delivered through the callback.
								return false;
							} else {
								result = true;
							}
						} else {
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

}
