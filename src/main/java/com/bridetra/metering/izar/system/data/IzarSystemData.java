/*
 * Turns one dictionary and three definition sets into five lookup objects, built once in the
 * constructor and handed out by getters. The same dictionary feeds both the semantic reference and
 * the dictionary reference. All fields are final and set only in the constructor, so each getter
 * returns the same instance for the object's whole life.
 */
package com.bridetra.metering.izar.system.data;

import com.bridetra.metering.izar.system.data.device.control.DeviceDefinitionReference;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinitions;
import com.bridetra.metering.izar.system.data.devicetype.control.DeviceTypeReference;
import com.bridetra.metering.izar.system.data.devicetype.entity.DeviceTypeDefinitions;
import com.bridetra.metering.izar.system.data.dictionary.control.DictionaryReference;
import com.bridetra.metering.izar.system.data.dictionary.entity.Dictionary;
import com.bridetra.metering.izar.system.data.semantic.control.SemanticReference;
import com.bridetra.metering.izar.system.data.unit.control.UnitCalculator;
import com.bridetra.metering.izar.system.data.unit.entity.UnitDefinitions;

public final class IzarSystemData {

  private final UnitCalculator unitCalculator;

  private final SemanticReference semanticReference;

  private final DictionaryReference dictionaryReference;

  /**
   * Built from the device type definitions, but named and exposed as the medium reference.
   */
  private final DeviceTypeReference mediumReference;

  private final DeviceDefinitionReference deviceDefinitionReference;

  public IzarSystemData(final Dictionary dictionary, final UnitDefinitions unitDefinitions,
                        final DeviceTypeDefinitions deviceTypeDefinitions, final DeviceDefinitions deviceDefinitions) {
    this.unitCalculator = new UnitCalculator(unitDefinitions);
    this.semanticReference = new SemanticReference(dictionary);
    this.dictionaryReference = new DictionaryReference(dictionary);
    this.mediumReference = new DeviceTypeReference(deviceTypeDefinitions);
    // Building this reference upper-cases each device key in the passed definitions in place, so
    // the caller's device objects are changed.
    this.deviceDefinitionReference = new DeviceDefinitionReference(deviceDefinitions);
  }

  /**
   * @return the deviceDefinitionReference
   */
  public DeviceDefinitionReference getDeviceDefinitionReference() {
    // Every caller shares this one instance. Its manufacturer and generation lookups upper-case
    // both values before searching.
    return this.deviceDefinitionReference;
  }

  /**
   * @return the mediumReference
   */
  public DeviceTypeReference getMediumReference() {
    return this.mediumReference;
  }

  /**
   * @return the unitCalculator
   */
  public UnitCalculator getUnitCalculator() {
    return this.unitCalculator;
  }

  /**
   * @return the semanticReference
   */
  public SemanticReference getSemanticReference() {
    return this.semanticReference;
  }

  /**
   * @return the dictionaryReference
   */
  public DictionaryReference getDictionaryReference() {
    return this.dictionaryReference;
  }
}
