/*
 * Extends the uom Units system with metering units. A static block reads the library's private
 * unit set by reflection. Each constant is then built from a library unit or an earlier constant
 * and passed, with that set and its names, to Helper.addUnit. A final static block registers
 * display labels on the shared SimpleUnitFormat. Java runs these static parts top to bottom, so
 * the set must be read before any constant, and labels can be set only once every constant they
 * name exists. Separately, getFormatter keeps one LocalizedUnitFormat per locale in a locked map
 * that resetFormatterCache empties.
 */
package com.bridetra.metering.izar.module.unit.api;

import com.bridetra.metering.izar.module.unit.api.quantity.DeltaTemperature;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.measure.Unit;
import javax.measure.quantity.Angle;
import javax.measure.quantity.Area;
import javax.measure.quantity.Dimensionless;
import javax.measure.quantity.Energy;
import javax.measure.quantity.Length;
import javax.measure.quantity.Mass;
import javax.measure.quantity.Pressure;
import javax.measure.quantity.Temperature;
import javax.measure.quantity.Time;
import javax.measure.quantity.Volume;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.AbstractConverter;
import tec.uom.se.AbstractSystemOfUnits;
import tec.uom.se.format.LocalizedUnitFormat;
import tec.uom.se.format.SimpleUnitFormat;
import tec.uom.se.format.UnitStyle;
import tec.uom.se.function.AddConverter;
import tec.uom.se.function.RationalConverter;
import tec.uom.se.quantity.QuantityDimension;
import tec.uom.se.unit.BaseUnit;
import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.ProductUnit;
import tec.uom.se.unit.TransformedUnit;
import tec.uom.se.unit.Units;

/**
 * Extended Units for metrology.
 * 
 */
@Keep
public final class AdvUnits extends Units
{
    private static final Logger LOG = LoggerFactory.getLogger(AdvUnits.class);

    /**
     * Shared default formatter; initFormater sets its labels on the instance returned by
     * SimpleUnitFormat.getInstance(), the same call used here.
     */
    public static final SimpleUnitFormat FORMATTER = SimpleUnitFormat.getInstance();
    /**
     * Cache of one formatter per locale, filled lazily by getFormatter and guarded by locking on
     * the map itself.
     */
    private static final Map<Locale, LocalizedUnitFormat> LOCALE_FORMATTER = new HashMap<Locale, LocalizedUnitFormat>();
    /**
     * Unit set of the Units system, or null when reflection fails; every constant below passes it
     * to Helper.addUnit.
     */
    private static final Set<Unit<?>> UNITS;

    /**
     * Must stay above the first constant: static initializers run in text order and every constant
     * reads UNITS.
     */
    static
    { // Unit list extraction requires reflection.
        Set<Unit<?>> units = null;
        try
        {
            // The field is private in AbstractSystemOfUnits, so it is looked up there and opened
            // with setAccessible; a SecurityException or a renamed field lands in the catch.
            Field field = AbstractSystemOfUnits.class.getDeclaredField("units");
            field.setAccessible(true);
            // Reads the set held by the Units singleton itself through an unchecked cast.
            units = (Set<Unit<?>>)field.get(Units.getInstance());
        }
        catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e)
        {
            // The failure is only logged; class loading continues with UNITS left null.
            LOG.error("Cannot extract unit list", e);
        }
        UNITS = units;
    }

    /** Bar */
    public static final Unit<Pressure> BAR = Helper.addUnit(UNITS,
            new TransformedUnit<Pressure>(Units.PASCAL, new RationalConverter(100000, 1)), "Bar");

    /** Pound per square inch */
    public static final Unit<Pressure> PSIG = Helper.addUnit(UNITS,
            new TransformedUnit<Pressure>(Units.PASCAL, RationalConverter.of(1000000000000000L, 145037738007L)), "Psig");

    /** Ton */
    public static final Unit<Mass> TON = Helper.addUnit(UNITS, new TransformedUnit<Mass>("Ton", Units.KILOGRAM,
            new RationalConverter(1000, 1)), "Ton");

    /** Average month */
    public static final Unit<Time> AVR_MONTH = Helper.addUnit(UNITS, new TransformedUnit<Time>("month", Units.SECOND,
            new RationalConverter(2629746, 1)), "Month");

    /** Calendar month */
    public static final Unit<?> CAL_MONTH = Helper.addUnit(UNITS, new BaseUnit("month", QuantityDimension.TIME),
            "Month");

    /** month */
    @Deprecated
    public static final Unit<Time> MONTH = Helper.addUnit(UNITS, new TransformedUnit<Time>("Month", Units.SECOND,
            new RationalConverter(24L * 3600L * 30L, 1)), "Month");

    /** year */
    public static final Unit<?> CAL_YEAR = Helper.addUnit(UNITS, new BaseUnit("year", QuantityDimension.TIME), "Year");

    /** US Gallon */
    public static final Unit<Volume> US_GALLON = Helper.addUnit(UNITS, new TransformedUnit<Volume>("gal",
            Units.CUBIC_METRE, RationalConverter.of(1000L, 264172L)), "gal", UnitStyle.LABEL);

    /** Imperial Gallon */
    public static final Unit<Volume> IMP_GALLON = Helper.addUnit(UNITS,
            new TransformedUnit<Volume>("igal", Units.CUBIC_METRE, RationalConverter.of(454609L, 100L * 1000L * 1000L)),
            "igal", UnitStyle.LABEL);
    /**
     * Converts feet to metres: 1 ft = 100000/328084 m ≈ 0.3048 m. FEET must be declared before
     * SQUARE_FEET and CUBIC_FEET, which multiply it; declared after them, it would still be null
     * when they are built.
     */
    public static final Unit<Length> FEET = Helper.addUnit(UNITS, new TransformedUnit<Length>("ft", Units.METRE,
            RationalConverter.of(100000L, 328084L)), "ft", "ft", UnitStyle.SYMBOL_AND_LABEL);

    /**
     * ft × ft wrapped as a ProductUnit, so 1 ft² ≈ 0.0929 m²; the symbol is ft followed by
     * superscript two.
     */
    public static final Unit<Area> SQUARE_FEET = Helper.addUnit(UNITS, new ProductUnit<>(FEET.multiply(FEET)), "ft" + //$NON-NLS-1$
            '\u00B2', "ft" + '\u00B2', UnitStyle.SYMBOL_AND_LABEL);
    /**
     * Built from SQUARE_FEET × FEET, giving about 0.0283 m³ per ft³.
     */
    public static final Unit<Volume> CUBIC_FEET = Helper.addUnit(UNITS, new ProductUnit<>(SQUARE_FEET.multiply(FEET)), "ft" + '\u00B3', //$NON-NLS-1$
            "ft" + '\u00B3', UnitStyle.SYMBOL_AND_LABEL);

    /**
     * 1° = 10000/572958 rad ≈ 0.0174533 rad, that is, about 57.2958 degrees per radian.
     */
    public static final Unit<Angle> DEGREE = Helper.addUnit(UNITS, new TransformedUnit<Angle>(Units.RADIAN,
            RationalConverter.of(10000L, 572958L)), "\u00B0");

    /**
     * 1 cal = 41855/10000 J = 4.1855 J.
     */
    public static final Unit<Energy> CALORIE = Helper.addUnit(UNITS, new TransformedUnit<Energy>("cal", Units.JOULE,
            RationalConverter.of(41855L, 10000L)), "cal", "cal", UnitStyle.SYMBOL_AND_LABEL);

    /**
     * 1 BTU = 1055056/1000 J = 1055.056 J.
     */
    public static final Unit<Energy> BTU = Helper.addUnit(UNITS, new TransformedUnit<Energy>("BTU", Units.JOULE,
            RationalConverter.of(1055056L, 1000L)), "BTU", "BTU", UnitStyle.SYMBOL_AND_LABEL);

    /**
     * Maps °F to kelvin. concatenate applies its argument first, so a value gets −32, then ×10/18,
     * then +273.15. For example, 212 °F → 180 → 100 → 373.15 K.
     */
    public static final Unit<Temperature> FAHRENHEIT = Helper.addUnit(UNITS, new TransformedUnit<Temperature>("\u00B0F", //$NON-NLS-1$
            Units.KELVIN, new AddConverter(273.15).concatenate(RationalConverter.of(10, 18)
                    .concatenate(new AddConverter(-32)))), "\u00B0F", "\u00B0F", UnitStyle.SYMBOL_AND_LABEL); //$NON-NLS-1$ //$NON-NLS-2$

    /** Reactive */
    public static final Unit<?> REACTIVE = Helper.addUnit(UNITS, new BaseUnit("R"), "R");

    /** Baud */
    public static final Unit<?> BAUD = Helper.addUnit(UNITS, Units.SECOND.inverse(), "Bd");

    /** db */
    public static final Unit<?> DB = Helper.addUnit(UNITS, new BaseUnit("dB"), "dB");

    /** dbm */
    public static final Unit<?> DBM = Helper.addUnit(UNITS, Units.WATT.divide(MetricPrefix.MILLI(Units.WATT)), "dBm");

    /** bit */
    public static final Unit<?> BIT = Helper.addUnit(UNITS, new BaseUnit("bit"), "bit");

    /** bit time */
    public static final Unit<?> BIT_TIME = Helper.addUnit(UNITS, Units.SECOND.divide(AdvUnits.BIT).inverse(),
            "bit time");
    /** Inch */
    public static final Unit<?> INCH = Helper.addUnit(UNITS, new TransformedUnit<Length>("in", Units.METRE,
            new RationalConverter(254, 10000)), "Inch");

    /** rotation */
    public static final Unit<Dimensionless> ROTATION = Helper.addUnit(UNITS, new BaseUnit("rotation"), "rotation");

    /** pulse */
    public static final Unit<Dimensionless> PULSE = Helper.addUnit(UNITS, new BaseUnit("pulse"), "pulse");

    /** relative humidity in % */
    public static final Unit<Dimensionless> _RH = Helper.addUnit(UNITS,
            new TransformedUnit<Dimensionless>("%RH", Units.PERCENT, AbstractConverter.IDENTITY), "%RH");

    /** byte */
    public static final Unit<Dimensionless> BYTE = Helper.addUnit(UNITS, new BaseUnit("byte"), "B");

    /** Part per million */
    public static final Unit<Dimensionless> PPM = Helper.addUnit(UNITS, new BaseUnit("PPM"), "PPM");
    /**
     * An identity converter onto hertz, so 25 fps equals 25 Hz; the TransformedUnit is created
     * without a type argument.
     */
    public static final Unit<?> FPS = Helper.addUnit(UNITS, new TransformedUnit("fps", Units.HERTZ,
            AbstractConverter.IDENTITY), "frames per second");

    /** Version */
    public static final Unit<?> VERSION = Helper.addUnit(UNITS, new BaseUnit("version"), "Version");

    /** No unit */
    public static final Unit<?> NO_UNIT = Helper.addUnit(UNITS, new BaseUnit("no_unit"), "No Unit");

    /** Delta °C, Delta K */
    public static final Unit<DeltaTemperature> DELTA_CELSIUS = Helper.addUnit(UNITS, new BaseUnit("\u0394\u00B0C"), "\u0394\u00B0C");

    /**
     * Relates a Fahrenheit difference to DELTA_CELSIUS by 10/18 with no offset, so 9 Δ°F = 5 Δ°C.
     * It must follow DELTA_CELSIUS for the same ordering reason as FEET.
     */
    public static final Unit<DeltaTemperature> DELTA_FAHRENHEIT = Helper.addUnit(UNITS, new TransformedUnit<DeltaTemperature>("\u0394\u00B0F", //$NON-NLS-1$
        DELTA_CELSIUS, RationalConverter.of(10, 18)), "\u0394\u00B0F", "\u0394\u00B0F", UnitStyle.SYMBOL_AND_LABEL); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Identity onto DELTA_CELSIUS, so 1 ΔK equals 1 Δ°C.
     */
    public static final Unit<DeltaTemperature> DELTA_KELVIN = Helper.addUnit(UNITS, new TransformedUnit<DeltaTemperature>("ΔK", //$NON-NLS-1$
        DELTA_CELSIUS, AbstractConverter.IDENTITY), "ΔK", "ΔK", UnitStyle.SYMBOL_AND_LABEL); //$NON-NLS-1$ //$NON-NLS-2$


    /**
     * Runs after every constant above because initFormater labels them; placed before them, it
     * would find those fields still null.
     */
    static
    {

        initFormater(SimpleUnitFormat.getInstance());

    }

    /**
     * Attaches display strings to the library's own units, to prefixed or product forms of them,
     * and to the constants above.
     */
    private static void initFormater(final SimpleUnitFormat formater)
    {
        formater.label(Units.CUBIC_METRE, "m" + /* SUPERSCRIPT THREE */'\u00B3');
        // Labels the product of cubic metre and degree Celsius as a single symbol; the watt-hour,
        // prefixed calorie and byte forms below are labelled the same way.
        formater.label(
                Units.CUBIC_METRE.multiply(Units.CELSIUS),
                "\u00B0" + "C·m" + /* SUPERSCRIPT THREE */
                        '\u00B3');
        formater.label(Units.CELSIUS, "\u00B0" + "C");
        formater.label(AdvUnits.DELTA_CELSIUS, "Δ\u00B0" + "C");
        formater.label(AdvUnits.PSIG, "lb/in2");
        formater.label(AdvUnits.FPS, "fps");
        formater.label(Units.WEEK, "week");
        formater.label(MetricPrefix.MILLI(AdvUnits.FAHRENHEIT), "m\u00b0F");
        formater.label(MetricPrefix.GIGA(AdvUnits.CALORIE), "Gcal");
        formater.label(MetricPrefix.MEGA(AdvUnits.CALORIE), "Mcal");
        formater.label(MetricPrefix.KILO(AdvUnits.CALORIE), "kcal");
        formater.label(MetricPrefix.KILO(AdvUnits.BTU), "kBTU");

        formater.label(AdvUnits._RH, "%RH");
        formater.label(MetricPrefix.MILLI(AdvUnits._RH), "m%RH");
        formater.label(AdvUnits.BAR, "bar");
        formater.label(AdvUnits.BYTE, "B");
        formater.label(MetricPrefix.KILO(AdvUnits.BYTE), "KB");
        formater.label(MetricPrefix.MEGA(AdvUnits.BYTE), "MB");
        formater.label(MetricPrefix.GIGA(AdvUnits.BYTE), "GB");
        formater.label(MetricPrefix.TERA(AdvUnits.BYTE), "TB");
        formater.label(AdvUnits.PPM, "PPM");
        formater.label(AdvUnits.DBM, "dBm");
        formater.label(AdvUnits.DB, "dB");
        formater.label(MetricPrefix.MILLI(Units.WATT).multiply(Units.HOUR), "mWh");
        formater.label(Units.WATT.multiply(Units.HOUR), "Wh");
        formater.label(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR), "kWh");
        formater.label(MetricPrefix.MEGA(Units.WATT).multiply(Units.HOUR), "MWh");
        formater.label(MetricPrefix.MEGA(Units.JOULE), "MJ");
        formater.label(MetricPrefix.GIGA(Units.JOULE), "GJ");
        formater.label(AdvUnits.TON, "t");
        formater.label(MetricPrefix.KILO(AdvUnits.TON), "kt");
        formater.label(MetricPrefix.MILLI(AdvUnits.BAR), "mbar");
        formater.label(AdvUnits.INCH, "in");
        formater.label(AdvUnits.VERSION, "version");
        formater.label(AdvUnits.NO_UNIT, "no_unit");
        // AVR_MONTH gets the label month, although AVR_MONTH, CAL_MONTH and MONTH were all passed
        // the name Month above.
        formater.label(AdvUnits.AVR_MONTH, "month");

    }

    /**
     * Private: the class holds only static units and helpers.
     */
    private AdvUnits()
    {
        super();
    }

    /**
     * Retrieves the localized unit's formatter for the specified locale.
     * 
     * @param locale the locale for which the localized unit format is returned.
     * @return the unit format for the specified locale.
     */
    public static SimpleUnitFormat getFormatter(Locale locale)
    {
        LocalizedUnitFormat format;
        // The lookup and the insert share one lock, so two threads asking for a new locale at once
        // create and store a single formatter.
        synchronized (LOCALE_FORMATTER)
        {
            if ((format = LOCALE_FORMATTER.get(locale)) == null)
            {
                format = new LocalizedUnitFormat(locale);
                LOCALE_FORMATTER.put(locale, format);
            }
        }

        // The LocalizedUnitFormat is returned as a SimpleUnitFormat. It is the same cached object
        // on every call for that locale until the cache is cleared.
        return format;
    }

    /**
     * Indicates to reset formatter cache.
     */
    public static void resetFormatterCache()
    {
        // After clearing, the next getFormatter call for each locale builds a fresh
        // LocalizedUnitFormat and caches it again.
        LOCALE_FORMATTER.clear();
    }

}
