/*
 * Translates unit objects from the javax.measure units library into the module's EnumUnit codes.
 * One shared instance fills a HashMap in its private constructor with base units, metric-prefixed
 * variants, and units built by multiplying or dividing with hour, minute or second;
 * getCsiUnitFromUnit only reads that map. The enum value records which kind of unit was meant, not
 * its scale: kilojoule, megajoule and joule all resolve to JOULE, so a caller that needs the
 * magnitude must keep the original Unit. Units that are not registered yield null.
 */
package com.bridetra.metering.izar.module.internal.utils.enums;

import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.HashMap;
import java.util.Map;

import javax.measure.Unit;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * This class offers a method to get a {@link EnumUnit} from an {@link Unit}.
 *
 */
@Deprecated
public final class UnitStringToUnitMapper {

    /**
     * Built during class initialisation; the constructor is private, so this is the only instance
     * and the map is filled exactly once.
     */
    public static final UnitStringToUnitMapper INSTANCE = new UnitStringToUnitMapper();

    /**
     * Keys are Unit objects compared by their equals and hashCode, so a lookup only succeeds when
     * the caller's unit equals one built here; several keys share one enum value.
     */
    private final Map<Unit<?>, EnumUnit> unitToCsiUnit;

    private UnitStringToUnitMapper() {
        unitToCsiUnit = new HashMap<>();
        // Cubic metre, litre and millilitre all map to LITER, while cubic feet and the two gallons
        // keep codes of their own.
        unitToCsiUnit.put(Units.CUBIC_METRE, EnumUnit.LITER);
        unitToCsiUnit.put(AdvUnits.CUBIC_FEET, EnumUnit.CUBICFEET);
        unitToCsiUnit.put(AdvUnits.US_GALLON, EnumUnit.USLIQGAL);
        unitToCsiUnit.put(AdvUnits.IMP_GALLON, EnumUnit.IMPERIAL_GAL);
        unitToCsiUnit.put(Units.LITRE, EnumUnit.LITER);
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.LITRE), EnumUnit.LITER);
        unitToCsiUnit.put(AdvUnits.BTU, EnumUnit.BTU);
        unitToCsiUnit.put(MetricPrefix.KILO(AdvUnits.BTU), EnumUnit.BTU);
        unitToCsiUnit.put(AdvUnits.CALORIE, EnumUnit.CALORIE);
        unitToCsiUnit.put(MetricPrefix.KILO(AdvUnits.CALORIE), EnumUnit.CALORIE);
        unitToCsiUnit.put(MetricPrefix.MEGA(AdvUnits.CALORIE), EnumUnit.CALORIE);
        unitToCsiUnit.put(MetricPrefix.GIGA(AdvUnits.CALORIE), EnumUnit.CALORIE);
        unitToCsiUnit.put(MetricPrefix.GIGA(Units.JOULE), EnumUnit.JOULE);
        unitToCsiUnit.put(MetricPrefix.MEGA(Units.JOULE), EnumUnit.JOULE);
        unitToCsiUnit.put(MetricPrefix.KILO(Units.JOULE), EnumUnit.JOULE);
        unitToCsiUnit.put(Units.JOULE, EnumUnit.JOULE);
        // Watt-hour keys are products of a prefixed watt and HOUR; each one, from milliwatt-hour
        // to megawatt-hour, gives WATT_HOURS.
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.WATT).multiply(Units.HOUR), EnumUnit.WATT_HOURS);
        unitToCsiUnit.put(Units.WATT.multiply(Units.HOUR), EnumUnit.WATT_HOURS);
        unitToCsiUnit.put(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR), EnumUnit.WATT_HOURS);
        unitToCsiUnit.put(MetricPrefix.MEGA(Units.WATT).multiply(Units.HOUR), EnumUnit.WATT_HOURS);
        // Temperatures in degrees or milli-degrees share the code of their scale, Fahrenheit or
        // Celsius.
        unitToCsiUnit.put(MetricPrefix.MILLI(AdvUnits.FAHRENHEIT), EnumUnit.DEGREEFAHRENHEIT);
        unitToCsiUnit.put(AdvUnits.FAHRENHEIT, EnumUnit.DEGREEFAHRENHEIT);
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.CELSIUS), EnumUnit.DEGREECELSIUS);
        unitToCsiUnit.put(Units.CELSIUS, EnumUnit.DEGREECELSIUS);
        // Energy per hour in calories or joules, at any prefix listed, maps to WATT, as do watt
        // and its prefixed forms below.
        unitToCsiUnit.put(AdvUnits.CALORIE.divide(Units.HOUR), EnumUnit.WATT);
        unitToCsiUnit.put(MetricPrefix.KILO(AdvUnits.CALORIE.divide(Units.HOUR)), EnumUnit.WATT);
        unitToCsiUnit.put(MetricPrefix.MEGA(AdvUnits.CALORIE.divide(Units.HOUR)), EnumUnit.WATT);
        unitToCsiUnit.put(MetricPrefix.GIGA(AdvUnits.CALORIE.divide(Units.HOUR)), EnumUnit.WATT);
        unitToCsiUnit.put(Units.JOULE.divide(Units.HOUR), EnumUnit.WATT);
        unitToCsiUnit.put(MetricPrefix.KILO(Units.JOULE.divide(Units.HOUR)), EnumUnit.WATT);
        unitToCsiUnit.put(MetricPrefix.MEGA(Units.JOULE.divide(Units.HOUR)), EnumUnit.WATT);
        unitToCsiUnit.put(MetricPrefix.GIGA(Units.JOULE.divide(Units.HOUR)), EnumUnit.WATT);
        unitToCsiUnit.put(Units.WATT, EnumUnit.WATT);
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.WATT), EnumUnit.WATT);
        unitToCsiUnit.put(MetricPrefix.KILO(Units.WATT), EnumUnit.WATT);
        unitToCsiUnit.put(MetricPrefix.MEGA(Units.WATT), EnumUnit.WATT);
        // Flow rates resolve only by their time base: any registered volume per hour gives
        // LITER_PER_HOUR, per minute LITER_PER_MIN, and per second LITER_PER_SEC; for example, US
        // gallons per minute yields LITER_PER_MIN.
        unitToCsiUnit.put(Units.LITRE.divide(Units.HOUR), EnumUnit.LITER_PER_HOUR);
        unitToCsiUnit.put(Units.LITRE.divide(Units.MINUTE), EnumUnit.LITER_PER_MIN);
        unitToCsiUnit.put(Units.LITRE.divide(Units.SECOND), EnumUnit.LITER_PER_SEC);
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.LITRE).divide(Units.HOUR), EnumUnit.LITER_PER_HOUR);
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.LITRE).divide(Units.MINUTE), EnumUnit.LITER_PER_MIN);
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.LITRE).divide(Units.SECOND), EnumUnit.LITER_PER_SEC);
        unitToCsiUnit.put(MetricPrefix.MICRO(Units.LITRE).divide(Units.MINUTE), EnumUnit.LITER_PER_MIN);
        unitToCsiUnit.put(MetricPrefix.MICRO(Units.LITRE).divide(Units.SECOND), EnumUnit.LITER_PER_SEC);
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.CUBIC_METRE).divide(Units.HOUR), EnumUnit.LITER_PER_HOUR);
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.CUBIC_METRE).divide(Units.MINUTE), EnumUnit.LITER_PER_MIN);
        unitToCsiUnit.put(AdvUnits.CUBIC_FEET.divide(Units.HOUR), EnumUnit.LITER_PER_HOUR);
        unitToCsiUnit.put(AdvUnits.CUBIC_FEET.divide(Units.MINUTE), EnumUnit.LITER_PER_MIN);
        unitToCsiUnit.put(AdvUnits.CUBIC_FEET.divide(Units.SECOND), EnumUnit.LITER_PER_SEC);
        unitToCsiUnit.put(AdvUnits.US_GALLON.divide(Units.HOUR), EnumUnit.LITER_PER_HOUR);
        unitToCsiUnit.put(AdvUnits.US_GALLON.divide(Units.MINUTE), EnumUnit.LITER_PER_MIN);
        unitToCsiUnit.put(AdvUnits.US_GALLON.divide(Units.SECOND), EnumUnit.LITER_PER_SEC);
        unitToCsiUnit.put(AdvUnits.IMP_GALLON.divide(Units.HOUR), EnumUnit.LITER_PER_HOUR);
        unitToCsiUnit.put(AdvUnits.IMP_GALLON.divide(Units.MINUTE), EnumUnit.LITER_PER_MIN);
        unitToCsiUnit.put(AdvUnits.IMP_GALLON.divide(Units.SECOND), EnumUnit.LITER_PER_SEC);
        // Time spans map one to one; minute and second on their own are not registered, so they
        // return null.
        unitToCsiUnit.put(Units.DAY, EnumUnit.DAY);
        unitToCsiUnit.put(Units.YEAR, EnumUnit.YEAR);
        unitToCsiUnit.put(Units.HOUR, EnumUnit.HOUR);
        // Gram, kilogram and kiloton share GRAMM.
        unitToCsiUnit.put(Units.GRAM, EnumUnit.GRAMM);
        unitToCsiUnit.put(MetricPrefix.KILO(Units.GRAM), EnumUnit.GRAMM);
        unitToCsiUnit.put(MetricPrefix.KILO(AdvUnits.TON), EnumUnit.GRAMM);
        unitToCsiUnit.put(MetricPrefix.KILO(AdvUnits.TON), EnumUnit.GRAMM);
        // Millibar, bar, pascal and hectopascal all map to BAR.
        unitToCsiUnit.put(MetricPrefix.MILLI(AdvUnits.BAR), EnumUnit.BAR);
        unitToCsiUnit.put(AdvUnits.BAR, EnumUnit.BAR);
        unitToCsiUnit.put(Units.PASCAL, EnumUnit.BAR);
        unitToCsiUnit.put(MetricPrefix.HECTO(Units.PASCAL), EnumUnit.BAR);
        // Every listed voltage from nanovolt to megavolt maps to VOLT.
        unitToCsiUnit.put(MetricPrefix.NANO(Units.VOLT), EnumUnit.VOLT);
        unitToCsiUnit.put(MetricPrefix.MICRO(Units.VOLT), EnumUnit.VOLT);
        unitToCsiUnit.put(MetricPrefix.MILLI(Units.VOLT), EnumUnit.VOLT);
        unitToCsiUnit.put(Units.VOLT, EnumUnit.VOLT);
        unitToCsiUnit.put(MetricPrefix.KILO(Units.VOLT), EnumUnit.VOLT);
        unitToCsiUnit.put(MetricPrefix.MEGA(Units.VOLT), EnumUnit.VOLT);
        // AdvUnits._RH and its milli form share RH.
        unitToCsiUnit.put(MetricPrefix.MILLI(AdvUnits._RH), EnumUnit.RH);
        unitToCsiUnit.put(AdvUnits._RH, EnumUnit.RH);
    }

    /**
     * Gets the {@link EnumUnit} for the given {@link Unit}.
     *
     * @param unit
     *            the unit
     * @return the enum or <code>null</code> if not found
     */
    public EnumUnit getCsiUnitFromUnit(final Unit<?> unit) {
        // A null or unregistered unit gives null, since HashMap.get returns null for absent keys.
        return unitToCsiUnit.get(unit);
    }
}
