/*
 * Builds, once at class load, a lookup from string keys to measurement units. The constructor
 * first registers composite units: quotients keyed "a/b", products keyed "a*b", and kilo-prefixed
 * watt and watt-hour entries. It then adds every plain EnumUnit under its own key. All accessors
 * read the same HashMap. Because plain units are put last, a plain key that equals a composite key
 * replaces the composite entry.
 */
package com.bridetra.metering.izar.module.internal.utils;

import com.bridetra.metering.izar.module.internal.utils.enums.EnumUnit;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.measure.Unit;

import tec.uom.se.unit.MetricPrefix;

/**
 * singleton. list of known units with their unique key.
 */
public final class DeviceModelGeneratorUnitList {

    /**
     * Created eagerly, so the map is fully filled before any caller can reach the instance.
     */
    public static final DeviceModelGeneratorUnitList INSTANCE = new DeviceModelGeneratorUnitList();

    /**
     * Written only during construction, but getKeyUnitMap hands out this same map, so a put or
     * remove by one caller is seen by every other caller.
     */
    private final Map<String, Unit<?>> keyUnitMap = new HashMap<>();

    //CHECKSTYLE.OFF: MagicNumber
	//CHECKSTYLE.OFF: VisibilityModifier
	//CHECKSTYLE.OFF: LineLength
	//CHECKSTYLE:OFF: MethodLength
    private DeviceModelGeneratorUnitList() {
        // structure units
        registerUnitCompositeDiv(EnumUnit.GRAMM, EnumUnit.HOUR);
        registerUnitCompositeDiv(EnumUnit.JOULE, EnumUnit.HOUR);
        registerUnitCompositeDiv(EnumUnit.LITER, EnumUnit.HOUR);
        registerUnitCompositeDiv(EnumUnit.LITER, EnumUnit.MINUTE);
        registerUnitCompositeDiv(EnumUnit.LITER, EnumUnit.SECOND);
        registerUnitCompositeDiv(EnumUnit.USLIQGAL, EnumUnit.HOUR);
        registerUnitCompositeDiv(EnumUnit.USLIQGAL, EnumUnit.MINUTE);

        registerUnitCompositeMulti(EnumUnit.WATT, EnumUnit.HOUR);
        // The prefixed product is built inline because registerUnitCompositeMulti cannot apply a
        // prefix; the key is whatever MetricPrefix.KILO.toString() yields, followed by the
        // composite key.
        keyUnitMap.put(MetricPrefix.KILO.toString() + EnumUnit.WATT.getKey() + "*" + EnumUnit.HOUR.getKey(), MetricPrefix.KILO(EnumUnit.WATT.getUnit()).multiply(EnumUnit.HOUR.getUnit()));
        keyUnitMap.put(MetricPrefix.KILO.toString() + EnumUnit.WATT.getKey(), MetricPrefix.KILO(EnumUnit.WATT.getUnit()));
        
        registerUnitCompositeDiv(EnumUnit.CUBICFEET, EnumUnit.HOUR);
        registerUnitCompositeDiv(EnumUnit.IMPERIAL_GAL, EnumUnit.MINUTE);

        // all plain units
        for (EnumUnit unit : EnumUnit.values()) {
            // Runs after the composite registrations, so on a key clash the plain unit wins.
            keyUnitMap.put(unit.getKey(), unit.getUnit());
        }
    }
	//CHECKSTYLE.ON: MethodLength
	//CHECKSTYLE.ON: LineLength
	//CHECKSTYLE.ON: VisibilityModifier
	//CHECKSTYLE.ON: MagicNumber

    public Map<String, Unit<?>> getKeyUnitMap() {
        return keyUnitMap;
    }

    private void registerUnitCompositeMulti(EnumUnit unit1, EnumUnit unit2) {
        keyUnitMap.put(unit1.getKey() + "*" + unit2.getKey(), unit1.getUnit().multiply(unit2.getUnit()));
    }

    private void registerUnitCompositeDiv(EnumUnit unit1, EnumUnit unit2) {
        // The key joins the two enum keys with "/", and the unit is the first unit divided by the
        // second, so LITER over HOUR is stored under LITER's key + "/" + HOUR's key.
        keyUnitMap.put(unit1.getKey() + "/" + unit2.getKey(), unit1.getUnit().divide(unit2.getUnit()));
    }

    public Set<String> getAllUnitKeys() {
        // A live key-set view of the map, identical to getAllKeyList; removing a key here removes
        // its unit from the map.
        return keyUnitMap.keySet();
    }

    public Unit<?> findUnitLabel(final String label) {
        // Exact, case-sensitive HashMap lookup, which gives null for any label that was never
        // registered.
        return keyUnitMap.get(label);
    }

    public Set<String> getAllKeyList() {
        return keyUnitMap.keySet();
    }

}
