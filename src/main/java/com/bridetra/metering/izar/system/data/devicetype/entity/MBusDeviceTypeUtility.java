package com.bridetra.metering.izar.system.data.devicetype.entity;

import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.measure.Unit;
import javax.measure.quantity.Dimensionless;
import javax.measure.quantity.Energy;
import javax.measure.quantity.Pressure;
import javax.measure.quantity.Temperature;
import javax.measure.quantity.Volume;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

/**
 * Utility-Class to connect the entity <code>Datapoint</code> with the according
 * device type of the corresponding system.
 * <br>
 * E.g. A semantic ID is "volume.main" from the Datapoint. <br>
 * We need the Javax-Units Volume.class. This class helps with this issue.
 *
 */
public final class MBusDeviceTypeUtility {
  
  /** this instance for getting functions. */
  public static final MBusDeviceTypeUtility INSTANCE = new MBusDeviceTypeUtility();
  
  /* HashMap for getting the class from String (semanticId) */
  private final Map<String, Class<?>> semantic_id_to_clazz = new HashMap<>();
  
  /* HashMap for getting the semanticId from a class */
  private final Map<Class<?>, String> clazz_to_semantic_id = new HashMap<>();
  
  /* HashMap for getting the units as list with a given String (semanticId) */
  private final Map<String, List<Unit<?>>> semantic_id_to_units = new HashMap<>();
  
  /* HashMap for getting the CSI deviceType unit from a given String (semanticId) */
  private final Map<String, Unit<?>> semantic_id_to_csi_units = new HashMap<>();
  
  /* HashMap for getting the units with a given deviceType (class) */
  private final Map<Class<?>, List<Unit<?>>> clazz_to_units = new HashMap<>();

  /* Constructor: fill all HashMaps with the associator functions. */
  @SuppressWarnings("unchecked")
  private MBusDeviceTypeUtility() {
    //
    // Energy
    //
    final List<Unit<?>> possibleUnitsEnergy = new ArrayList<>();
    {
      // The same list object is stored under the semantic id and under the quantity class, so a
      // change made through one getter shows up in the other.
      possibleUnitsEnergy.add(AdvUnits.BTU);
      possibleUnitsEnergy.add(MetricPrefix.KILO(AdvUnits.BTU));
      possibleUnitsEnergy.add(Units.JOULE);
      possibleUnitsEnergy.add(MetricPrefix.KILO(Units.JOULE));
      possibleUnitsEnergy.add(MetricPrefix.MEGA(Units.JOULE));
      possibleUnitsEnergy.add(MetricPrefix.GIGA(Units.JOULE));
      possibleUnitsEnergy.add(AdvUnits.CALORIE);
      possibleUnitsEnergy.add(MetricPrefix.KILO(AdvUnits.CALORIE));
      possibleUnitsEnergy.add(MetricPrefix.MEGA(AdvUnits.CALORIE));
      possibleUnitsEnergy.add(MetricPrefix.GIGA(AdvUnits.CALORIE));
      // Watt multiplied by hour forms watt-hour; the prefixed variants below give mWh, kWh and
      // MWh.
      possibleUnitsEnergy.add(Units.WATT.multiply(Units.HOUR));
      possibleUnitsEnergy.add(MetricPrefix.MILLI(Units.WATT.multiply(Units.HOUR)));
      possibleUnitsEnergy.add(MetricPrefix.KILO(Units.WATT.multiply(Units.HOUR)));
      possibleUnitsEnergy.add(MetricPrefix.MEGA(Units.WATT.multiply(Units.HOUR)));
    }
    this.semantic_id_to_units.put("energy.main", possibleUnitsEnergy);
    this.clazz_to_units.put(Energy.class, possibleUnitsEnergy);
    //
    // Temperature
    //
    final List<Unit<?>> possibleUnitsTemp = new ArrayList<>();
    {
      possibleUnitsTemp.add(Units.CELSIUS);
      possibleUnitsTemp.add(MetricPrefix.MILLI(Units.CELSIUS));
      possibleUnitsTemp.add(AdvUnits.FAHRENHEIT);
      possibleUnitsTemp.add(MetricPrefix.MILLI(AdvUnits.FAHRENHEIT));
    }
    this.semantic_id_to_units.put("temp", possibleUnitsTemp);
    this.clazz_to_units.put(Temperature.class, possibleUnitsTemp);
    //
    // Pressure
    //
    final List<Unit<?>> possibleUnitsPressure = new ArrayList<>();
    {
      possibleUnitsPressure.add(AdvUnits.BAR);
      possibleUnitsPressure.add(MetricPrefix.MILLI(AdvUnits.BAR));
      possibleUnitsPressure.add(Units.PASCAL);
      possibleUnitsPressure.add(MetricPrefix.HECTO(Units.PASCAL));
    }
    this.semantic_id_to_units.put("pressure", possibleUnitsPressure);
    this.clazz_to_units.put(Pressure.class, possibleUnitsPressure);
    //
    // Volume
    //
    final List<Unit<?>> possibleUnitsVolume = new ArrayList<>();
    {
      possibleUnitsVolume.add(Units.CUBIC_METRE);
      possibleUnitsVolume.add(Units.LITRE);
      possibleUnitsVolume.add(MetricPrefix.MILLI(Units.LITRE));
      possibleUnitsVolume.add(AdvUnits.CUBIC_FEET);
      possibleUnitsVolume.add(AdvUnits.IMP_GALLON);
      possibleUnitsVolume.add(AdvUnits.US_GALLON);
    }
    this.semantic_id_to_units.put("volume.main", possibleUnitsVolume);
    // Both volume ids share one list instance.
    this.semantic_id_to_units.put("volume.main.vb", possibleUnitsVolume);
    this.clazz_to_units.put(Volume.class, possibleUnitsVolume);
    //
    // Tag without unit
    //
    final List<Unit<?>> possibleUnitsWithoutUnit = new ArrayList<>();
    // An empty list rather than no entry. This id yields an empty list, while unknown ids yield
    // null.
    this.semantic_id_to_units.put("tag_without_unit", possibleUnitsWithoutUnit);
    this.clazz_to_units.put(Dimensionless.class, possibleUnitsWithoutUnit);
    //
    // Semantic id to quantity class and back
    //
    this.semantic_id_to_clazz.put("volume.main", Volume.class);
    this.semantic_id_to_clazz.put("volume.main.vb", Volume.class);
    this.semantic_id_to_clazz.put("pressure", Pressure.class);
    this.semantic_id_to_clazz.put("temp", Temperature.class);
    this.semantic_id_to_clazz.put("energy.main", Energy.class);
    // "energy.hca" has a class and a CSI unit but no unit list, so getListOfUnits("energy.hca")
    // returns null.
    this.semantic_id_to_clazz.put("energy.hca", Energy.class);
    this.clazz_to_semantic_id.put(Volume.class, "volume.main");
    // This put replaces the previous one, so Volume.class maps back to "volume.main.vb" only.
    this.clazz_to_semantic_id.put(Volume.class, "volume.main.vb");
    this.clazz_to_semantic_id.put(Pressure.class, "pressure");
    this.clazz_to_semantic_id.put(Temperature.class, "temp");
    // "energy.hca" has no reverse entry, so Energy.class maps back to "energy.main".
    this.clazz_to_semantic_id.put(Energy.class, "energy.main");
    //
    // CSI-Units:
    //
    this.semantic_id_to_csi_units.put("volume.main", Units.LITRE);
    this.semantic_id_to_csi_units.put("volume.main.vb", Units.LITRE);
    this.semantic_id_to_csi_units.put("pressure", Units.PASCAL);
    this.semantic_id_to_csi_units.put("temp", Units.CELSIUS);
    this.semantic_id_to_csi_units.put("energy.main", Units.WATT);
    this.semantic_id_to_csi_units.put("energy.hca", Units.WATT);
  }
  
  /**
   * Associator for getting the class from a semanticId.
   *
   * @param semanticId as String
   * @return class from datapoint - returns null if there is no class to the semanticId associated.
   */
  public Class<?> getClassFromSemanticId(final String semanticId) {
    return this.semantic_id_to_clazz.get(semanticId);
  }

  /**
   * Associator for getting the corresponding CSI-DeviceType unit from a semanticId.
   *
   * @param semanticId as String
   * @return deviceType unit - returns null if there is no deviceType unit associated with the semanticId.
   */
  public Unit<?> getCsiUnitFromSematicId(final String semanticId) {
    return this.semantic_id_to_csi_units.get(semanticId);

  }
  
  /**
   * Associator for getting all available units from the deviceType class.
   * 
   * @param clazz javax-deviceType-class
   * @return list of units associated with the corresponding deviceType units
   */
  public List<Unit<?>> getListOfUnits(final Class<?> clazz) {
    // Returns the list held in the map itself, or null for a class with no entry.
    return this.clazz_to_units.get(clazz);
  }

  /**
   * Associator for getting all available units out of a semanticId.
   * 
   * @param semanticId the semantic id
   * @return list of units
   */
  public List<Unit<?>> getListOfUnits(final String semanticId) {
    // Returns the list held in the map itself, or null for an id with no entry.
    return this.semantic_id_to_units.get(semanticId);
  }
  
  /**
   * Associator for getting the semanticId from a deviceType class.
   *
   * @param clazz as deviceType
   * @return return the corresponding semanticId as String - null if there is no semanticId to that is associated with the deviceType.
   */
  public String getSematicIdFromClass(final Class<?> clazz) {
    return this.clazz_to_semantic_id.get(clazz);
  }

}
