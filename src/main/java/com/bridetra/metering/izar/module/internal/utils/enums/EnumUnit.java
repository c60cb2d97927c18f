/*
 * Pairs each unit with the string key that device model files use, and maps a unit back to its
 * constant. The constants mix library units and project units and are built once when the class
 * loads. findByUnit scans them in declaration order and compares units with equals.
 */
package com.bridetra.metering.izar.module.internal.utils.enums;

import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

/**
 * Plain units, each with the key (symbol) by which device model files name it.
 */
public enum EnumUnit {
    BAR("bar", AdvUnits.BAR),
    BTU("BTU", AdvUnits.BTU),
    CALORIE("cal", AdvUnits.CALORIE),
    CUBICFEET("ft3", AdvUnits.CUBIC_FEET),
    DAY("d", Units.DAY),
    DEGREECELSIUS("\u00B0C", Units.CELSIUS),
    DEGREEFAHRENHEIT("\u00B0F", AdvUnits.FAHRENHEIT),
    GRAMM("g", Units.GRAM),
    HOUR("h", Units.HOUR),
    IMPERIAL_GAL("impgal", AdvUnits.IMP_GALLON),
    JOULE("J", Units.JOULE),
    LITER("l", Units.LITRE),
    /**
     * The per-time units are quotients of base units, for example litre divided by hour for "l/h".
     * findByUnit finds them only for a unit that equals this quotient.
     */
    LITER_PER_HOUR("l/h", Units.LITRE.divide(Units.HOUR)),
    LITER_PER_MIN("l/min", Units.LITRE.divide(Units.MINUTE)),
    LITER_PER_SEC("l/s", Units.LITRE.divide(Units.SECOND)),
    MINUTE("min", Units.MINUTE),
    RH("%RH", AdvUnits._RH),
    SECOND("s", Units.SECOND),
    USLIQGAL("gal", AdvUnits.US_GALLON),
    VOLT("V", Units.VOLT),
    WATT("W", Units.WATT),
    /**
     * Watt hour is built as watt times hour rather than taken from a predefined energy unit, so a
     * reverse lookup depends on equals of that product.
     */
    WATT_HOURS("Wh", Units.WATT.multiply(Units.HOUR)),
    YEAR("a", Units.YEAR);

    private final String key;

    private final Unit<?> unit;

    EnumUnit(final String key, final Unit<?> unit) {
        this.key = key;
        this.unit = unit;
    }

    /**
     * @return the key (symbol) of the unit
     */
    public String getKey() {
        return this.key;
    }

    public Unit<?> getUnit() {
        return this.unit;
    }

    /**
     * @param unit a unit
     * @return the constant with an equal unit, null for null or a unit that has none
     */
    public static EnumUnit findByUnit(final Unit<?> unit) {
        if (unit != null) {
            for (final EnumUnit value : values()) {
                // The first equal unit wins. If two constants held equal units, the later one
                // could never be returned.
                if (value.unit.equals(unit)) {
                    return value;
                }
            }
        }
        return null;
    }
}
