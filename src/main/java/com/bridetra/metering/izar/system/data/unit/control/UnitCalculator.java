/*
 * Converts meter readings between units using a table of unit definitions that is supplied once to
 * the constructor. The constructor flattens the definitions into lookup maps keyed by target unit
 * name, by normalized unit name, and by an integer key computed from a CSI unit name plus its
 * extension names. Every later method only reads those maps. normalizeValue, getTargetUnit and
 * getUnitDefintion resolve a CSI unit through the integer key, while targetValue looks up both of
 * its arguments by target unit name. Factors come from a TargetUnit's from or to attribute, and
 * offsets are applied around the scaling.
 */
package com.bridetra.metering.izar.system.data.unit.control;

import com.bridetra.metering.izar.system.data.unit.entity.CsiUnit;
import com.bridetra.metering.izar.system.data.unit.entity.CsiUnitExtension;
import com.bridetra.metering.izar.system.data.unit.entity.CsiUnitWithTargetUnit;
import com.bridetra.metering.izar.system.data.unit.entity.TargetUnit;
import com.bridetra.metering.izar.system.data.unit.entity.UnitDefinition;
import com.bridetra.metering.izar.system.data.unit.entity.UnitDefinitions;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class UnitCalculator {
    private static final Logger LOGGER = LoggerFactory.getLogger(UnitCalculator.class.getName());
    /**
     * Maps a target unit name to its TargetUnit; when two definitions use the same name, the one
     * read last wins.
     */
    private final Map<String, TargetUnit> unitMap;
    /**
     * Maps a normalized unit name to the target units defined for it; the lists are the read-only
     * views from UnitDefinition.getTargetUnits.
     */
    private final Map<String, List<TargetUnit>> normToTargetUnitsMap;

    /**
     * Keyed by the hash code of the CSI unit name together with its extensions.
     */
    private final Map<Integer, TargetUnit> csiUnitMapping;
    /**
     * Uses the same integer key as csiUnitMapping, but points at the whole UnitDefinition that
     * owns the matched target unit.
     */
    private final Map<Integer, UnitDefinition> csiUnitToUnitDefinition;
    /**
     * A TreeSet, so getAllUnits yields target unit names in natural string order without
     * duplicates.
     */
    private final Set<String> allUnits;
    private final Map<String, String> targetUnitToNormalisedUnit;

    public UnitCalculator(final UnitDefinitions definitions) {
        this.unitMap = new HashMap<>();
        this.normToTargetUnitsMap = new HashMap<>();
        this.csiUnitMapping = new HashMap<>();
        this.csiUnitToUnitDefinition = new HashMap<>();
        this.allUnits = new TreeSet<>();
        this.targetUnitToNormalisedUnit = new HashMap<>();

        // Later definitions replace earlier map entries that share a normalized unit, a target
        // unit name or a CSI key, so the order of the definitions decides which duplicate is kept.
        for (final UnitDefinition normUnit : definitions.getUnitDefinitions()) {
            this.normToTargetUnitsMap.put(normUnit.getNormalizedUnit(), normUnit.getTargetUnits());
            for (final TargetUnit targetUnit : normUnit.getTargetUnits()) {
                this.targetUnitToNormalisedUnit.put(targetUnit.getName(), normUnit.getNormalizedUnit());
                this.allUnits.add(targetUnit.getName());
                this.unitMap.put(targetUnit.getName(), targetUnit);
                final List<CsiUnit> csiUnits = targetUnit.getCsiUnit();
                if (isNotEmpty(csiUnits)) {
                    for (final CsiUnit csiUnit : csiUnits) {
                        final Set<CsiUnitExtension> csiUnitExtensions = csiUnit.getCsiUnitExtensions();
                        // Stays null when the CSI unit has no extension set; an empty set also
                        // hashes to 0, so both give the same key.
                        NavigableSet<String> strCsiUnitExtentions = null;
                        if (csiUnitExtensions != null) {
                            strCsiUnitExtentions = new TreeSet<>();
                            for (final CsiUnitExtension csiUnitExtension : csiUnitExtensions) {
                                strCsiUnitExtentions.add(csiUnitExtension.getName());
                            }
                        }
                        // Must use the same static hash that CsiUnitWithTargetUnit instances use,
                        // or getTargetUnit and getUnitDefintion would miss these entries; because
                        // the names sit in a set, their order in the XML does not change the key.
                        final int hashCode = CsiUnitWithTargetUnit.hashCode(csiUnit.getName(), strCsiUnitExtentions);
                        this.csiUnitMapping.put(hashCode, targetUnit);
                        this.csiUnitToUnitDefinition.put(hashCode, normUnit);
                    }
                }
            }
        }
    }

    /**
     * @param csiUnitName     CSI unit
     * @param value   value
     * @param targetUnitName target unit
     * @return double
     */
    public double targetValue(final String csiUnitName, double value, final String targetUnitName) {

        // Returns value unchanged when either name is empty, when both names are equal, or when
        // the target is the literal no_unit; both names are looked up among target unit names.
        if (!StringUtils.isEmpty(csiUnitName) && !csiUnitName.equals(targetUnitName) && !StringUtils.isEmpty(targetUnitName) && !"no_unit".equals(targetUnitName)) {
            final TargetUnit fromUnit = this.unitMap.get(csiUnitName);
            if (fromUnit != null) {
                final TargetUnit toUnit = this.unitMap.get(targetUnitName);
                if (toUnit != null) {
                    // Converts into the normalized unit the way normalizeValue does, then out of
                    // it: subtract the source offset and scale by the source factor, then divide
                    // by the target factor and add the target offset. For example, a source with
                    // from=1000 (factor 0.001) and a target with to=1, both without offsets, turn
                    // 2500 into 2.5.
                    if (fromUnit.getOffset() != null) {
                        value -= fromUnit.getOffset();
                    }
                    // If either unit has neither a usable from nor a to, its factor is NaN and the
                    // result becomes NaN.
                    value *= this.getConversionFactor(fromUnit);
                    value /= this.getConversionFactor(toUnit);
                    if (toUnit.getOffset() != null) {
                        value += toUnit.getOffset();
                    }
                } else {
                    LOGGER.warn("Target unit '{}' is not defined in unittable!", targetUnitName);
                }
            } else {
                // An unknown unit only logs a warning, and the unconverted value is returned.
                LOGGER.warn("CSI unit '{}' not defined in unittable! (targetUnit={},value={})", csiUnitName, targetUnitName, value);
            }
        }
        return value;
    }

    /**
     * Normalizes a value given in a CSI unit.
     */
    public Double normalizeValue(final double csiOrgValue, final String csiUnit, final NavigableSet<String> csiUnitExtensions) {

        double normValue;
        // When no CSI unit matches, the target unit is null, so the factor is NaN and the original
        // value comes back unchanged.
        final TargetUnit targetUnit = this.getTargetUnit(csiUnit, csiUnitExtensions);
        final Double conversionFactor = this.getConversionFactor(targetUnit);
        final Double offset = targetUnit == null ? null : targetUnit.getOffset();
        if (conversionFactor.isNaN()) {
            normValue = csiOrgValue;
        } else if (offset != null) {
            normValue = (csiOrgValue - offset) * conversionFactor;
        } else {
            normValue = csiOrgValue * conversionFactor;
        }

        return normValue;
    }

    /**
     * Yields 1/from when from is set and non-zero, otherwise to, otherwise NaN, which includes a
     * null unit; from=4 gives 0.25, and from=0 with to=4 gives 4. Callers treat NaN as meaning no
     * conversion.
     */
    public double getConversionFactor(final TargetUnit unit) {

        double conversionFactor = Double.NaN;

        if (unit != null) {
            if (unit.getFrom() != null && unit.getFrom() != 0) {
                conversionFactor = 1 / unit.getFrom();
            } else if (unit.getTo() != null) {
                conversionFactor = unit.getTo().doubleValue();
            }
        }

        return conversionFactor;
    }

    public TargetUnit getTargetUnit(final String csiUnit, final NavigableSet<String> csiUnitExtensionsParam) {
        // Empty and null extension sets are treated alike; both contribute 0 to the key.
        final NavigableSet<String> csiUnitExtensions = csiUnitExtensionsParam == null || csiUnitExtensionsParam.isEmpty() ? null : csiUnitExtensionsParam;
        // Only the integer is compared, so any registered CSI unit whose name and extension names
        // produce the same hash matches.
        final int hashCode = new CsiUnitWithTargetUnit(csiUnit, csiUnitExtensions).hashCode();
        return this.csiUnitMapping.get(hashCode);
    }

    /**
     * Uses the same key as getTargetUnit but returns the owning UnitDefinition; returns null when
     * nothing matches.
     */
    public UnitDefinition getUnitDefintion(final String csiUnit, final NavigableSet<String> csiUnitExtensionsParam) {
        final NavigableSet<String> csiUnitExtensions = csiUnitExtensionsParam == null || csiUnitExtensionsParam.isEmpty() ? null : csiUnitExtensionsParam;
        final int hashCode = new CsiUnitWithTargetUnit(csiUnit, csiUnitExtensions).hashCode();
        return this.csiUnitToUnitDefinition.get(hashCode);
    }

    /**
     * Returns the internal map itself, so a caller's changes are seen by getTargetUnits and
     * getFirstTargetUnitWithCSIUnitToNormalisedUnit.
     */
    public Map<String, List<TargetUnit>> getNormToTargetUnitsMap() {
        return this.normToTargetUnitsMap;
    }

    /**
     * Returns null when normUnit was not among the definitions.
     */
    public List<TargetUnit> getTargetUnits(final String normUnit) {
        return this.normToTargetUnitsMap.get(normUnit);
    }

    public Set<String> getAllUnits() {
        return Collections.unmodifiableSet(this.allUnits);
    }

    /**
     * Returns the name of the first CSI unit listed for the named target unit, or null if the
     * target unit is unknown or has no CSI units.
     */
    public String getCSIUnitToTargetUnit(final String targetUnitName) {
        String csiUnitName = null;
        final TargetUnit targetUnit = this.unitMap.get(targetUnitName);
        if (targetUnit != null) {
            final List<CsiUnit> csiUnit = targetUnit.getCsiUnit();
            if (isNotEmpty(csiUnit)) {
                csiUnitName = csiUnit.get(0).getName();
            }
        }
        return csiUnitName;
    }

    /**
     * Returns the target unit by target unit name.
     * 
     * @param targetUnitName
     *            target unit name
     * @return TargetUnit
     */
    public TargetUnit getTargetUnitToTargetUnitName(final String targetUnitName) {
        return this.unitMap.get(targetUnitName);
    }

    /**
     * normUnit must be a known normalized unit, because for an unknown one getTargetUnits returns
     * null and the loop throws NullPointerException. Otherwise this returns the first target unit,
     * in definition order, that lists at least one CSI unit, or null.
     */
    public TargetUnit getFirstTargetUnitWithCSIUnitToNormalisedUnit(final String normUnit) {
        TargetUnit result = null;
        for (final TargetUnit entry : this.getTargetUnits(normUnit)) {
            if (isNotEmpty(entry.getCsiUnit())) {
                result = entry;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the normalized unit of the definition the named target unit was read from, or null
     * if the name is unknown.
     */
    public String getNormalisedUnitToUnit(final String unit) {
        return this.targetUnitToNormalisedUnit.get(unit);
    }

    private static boolean isNotEmpty(final Collection<?> coll) {
        return coll != null && !coll.isEmpty();
    }

}
