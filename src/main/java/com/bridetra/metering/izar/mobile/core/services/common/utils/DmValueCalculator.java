package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.mobile.core.bean.services.IValueCalculator;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

import java.io.IOException;

import javax.measure.Quantity;
import javax.measure.UnconvertibleException;
import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.AbstractUnit;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Calculator for preparing value information in {@link Number} types with using global user settings
 * for exact specification and filtering the use of {@link Unit} types.
 * </p>
 * 
 */
public final class DmValueCalculator implements IValueCalculator {

	/** Specific logger for logging. */
	private static final Logger LOG = LoggerFactory.getLogger(DmValueCalculator.class);

	public static final DmValueCalculator INSTANCE = new DmValueCalculator();

	private DisplaySettingsParameter config;

	private Unit<?> volumeGlobalUnit;
	private Unit<?> tempGlobalUnit;
	private Unit<?> energyGlobalUnit;
	private Unit<?> powerGlobalUnit;
	private Unit<?> flowGlobalUnit;
	private Unit<?> batteryLifetime;

	private static final SemanticStrImpl SEM_ID_BATTERY_LIFETIME = new SemanticStrImpl(
		new SemanticValueMBus(SemanticValueMBus.EnumDescription.REMAINING_BATTERY_LIFE_TIME));

	/** private singleton contructor */
	private DmValueCalculator() {
	}

	/** Reads the global display units from the current config. */
	private void updateDefaultUnits() {
		this.volumeGlobalUnit = this.config.getVolumeGlobalUnitObject();
		this.tempGlobalUnit = this.config.getTempGlobalUnitObject();
		this.energyGlobalUnit = this.config.getEnergyGlobalUnitObject();
		this.powerGlobalUnit = this.config.getPowerGlobalUnitObject();
		this.flowGlobalUnit = this.config.getFlowGlobalUnitObject();
		this.batteryLifetime = this.config.getBatteryLifetimeObject();
	}

	@SuppressWarnings("PMD-CyclomaticComplexity")
	@Override
	public Quantity<?> createNumber(MeasurementQuantity<?, ? extends ISemanticValue> measurement) {
		// Settings are loaded only once, on first use; later changes are not picked up unless
		// setConfig is called. If loading fails, every global unit stays null and values keep
		// their original unit.
		this.init();

		Quantity<?> quantity = measurement.getValue();
		if (quantity != null) {
			// Defaults to 3 decimal places; only the battery lifetime branch below lowers this.
			final int[] decimalPlaces = new int[] { 3 };
			final Unit<?>[] unitWrk = new Unit<?>[] { null };
			// Only the double value is copied, with 0 decimals; the final decimal count is applied
			// when the result is built at the end.
			Quantity<?>[] quantityReturn = new Quantity<?>[] { Quantities.getQuantity(new DmNumber(quantity.getValue().doubleValue(), 0),
				measurement.getValue().getUnit()) };

			// do not store dimensionless numbers
			if (quantityReturn[0] == null || AbstractUnit.ONE.equals(quantityReturn[0].getUnit())) {
				return null;
			}

			final Unit<?> quantityUnit = quantityReturn[0].getUnit();

			// The target global unit is chosen by dimension. A unit matching none of these leaves
			// unitWrk null, so the value is returned unconverted with 3 decimals.
			if (Units.LITRE.isCompatible(quantityUnit)) {
				unitWrk[0] = this.volumeGlobalUnit;
			} else if (Units.CELSIUS.isCompatible(quantityUnit)) {
				unitWrk[0] = this.tempGlobalUnit;
			} else if (Units.JOULE.isCompatible(quantityUnit)) {
				unitWrk[0] = this.energyGlobalUnit;
			} else if (Units.WATT.isCompatible(quantityUnit)) {
				unitWrk[0] = this.powerGlobalUnit;
			} else if (Units.LITRE.divide(Units.SECOND).isCompatible(quantityUnit)) {
				unitWrk[0] = this.flowGlobalUnit;

			} else if (Units.YEAR.isCompatible(quantityUnit)) {

				//---------------------------------------------------------------------------
				// extra handling of battery lifetime
				// /////////////////////////////////////////////
				if (measurement.getSemantic() != null && StringUtils.equals(SEM_ID_BATTERY_LIFETIME.getMainIdStr(), measurement.getSemantic().getMainIdStr())) {
					// Among time values, only the battery lifetime semantic is converted; any
					// other time quantity keeps its unit.
					unitWrk[0] = this.batteryLifetime;
					if (Units.YEAR.equals(unitWrk[0])) {
						// only "Years" has 1 decimal place
						decimalPlaces[0] = 1;
					} else {
						// As we have the exported value with ONLY zeros after dot, show them with "NO" decimal places!
						// 
						// like "12.0" -> "12"
						decimalPlaces[0] = 0;
					}
				}
				// /////////////////////////////////////////////
				// extra handling of battery lifetime
				//---------------------------------------------------------------------------
			}

			// A failed conversion is only logged, and the unconverted value is returned with the
			// decimals chosen above.
			if (unitWrk[0] != null) {
				try {
					quantityReturn[0] = quantityReturn[0].to((Unit) unitWrk[0]);
				} catch (UnconvertibleException e) {
					LOG.error("Error in the conversion from " + quantityUnit + " to " + unitWrk[0], e);
				}
			}

			// battery lifetime converted into years is rounded to half years
			if (Units.YEAR.equals(unitWrk[0]) && decimalPlaces[0] == 1 && !Units.YEAR.equals(quantityUnit)) {
				double v = quantityReturn[0].getValue().doubleValue();
				double year = Math.round(2 * v) / 2.0d;

				return Quantities.getQuantity(new DmNumber(year, 1), quantityReturn[0].getUnit());

			} else {
				Number tmpValue = quantityReturn[0].getValue();
				return Quantities.getQuantity(new DmNumber(tmpValue.doubleValue(), decimalPlaces[0]), (Unit) quantityReturn[0].getUnit());
			}

		} //if qu quantity
		else {
			return null;
		}
	}

	/**
	 * Set the config of the calculator directly.
	 * 
	 * @param config
	 * The {@link DisplaySettingsParameter} to use.
	 */
	@Deprecated
	protected void setConfig(DisplaySettingsParameter config) {
		// The global units are re-read at once, so the next createNumber uses this config and init
		// no longer loads one.
		this.config = config;
		updateDefaultUnits();
	}

	/** Loads the display settings on first use. */
	private void init() {
		if (this.config == null) {
			try {
				this.config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
				updateDefaultUnits();
			} catch (IOException ex) {
				LOG.error("Calculator NOT working if NULL!!!", ex);
			}
		}
	}
}
