package com.bridetra.metering.izar.system.data.devicetype.control;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.system.data.devicetype.entity.DeviceTypeDefinition;
import com.bridetra.metering.izar.system.data.devicetype.entity.DeviceTypeDefinitions;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Reference class to get detailed information out of the device type definitions.
 * 
 */
public final class DeviceTypeReference {
  
  /**
   * All four structures are filled once in the constructor and only read afterwards.
   */
  private final Map<Integer, DeviceTypeDefinition> deviceTypeDefinitionCacheByInt;
  private final Map<String, DeviceTypeDefinition> deviceTypeDefinitionCacheByString;
  private final Map<EnumDeviceCategory, Set<DeviceTypeDefinition>> generalMediumMapping;
  private final Set<String> allDeviceTypes;
  
  public DeviceTypeReference(DeviceTypeDefinitions deviceTypeDefs) {
    this.deviceTypeDefinitionCacheByInt = new HashMap<>();
    this.deviceTypeDefinitionCacheByString = new HashMap<>();
    this.generalMediumMapping = new EnumMap<>(EnumDeviceCategory.class);
    this.allDeviceTypes = new HashSet<>();

    // fill all definitions into the caches (hashmaps) for fast access
    // and fill the allDeviceTypeSet and the mediumMapping-Set

    for (DeviceTypeDefinition deviceTypeDefinition : deviceTypeDefs.getDeviceTypeDefinitions()) {
      // Definitions without a key are skipped entirely, so they appear in no map, not even under
      // their norm string. When a key or norm string repeats, the later definition replaces the
      // earlier one in that cache.
      if (deviceTypeDefinition.getKey() != null) {
        deviceTypeDefinitionCacheByInt.put(deviceTypeDefinition.getKey(), deviceTypeDefinition);
        deviceTypeDefinitionCacheByString.put(deviceTypeDefinition.getNormString(),
            deviceTypeDefinition);
        allDeviceTypes.add(deviceTypeDefinition.getNormString());
        // EnumMap rejects null keys, so every keyed definition needs a medium or construction ends
        // in a NullPointerException.
        EnumDeviceCategory generalMedium = deviceTypeDefinition.getMedium();
        // Add definition to the generalMediumMapping map
        if (generalMediumMapping.containsKey(generalMedium)) {
          // These are HashSets relying on DeviceTypeDefinition.equals, so fully identical
          // definitions collapse into one entry.
          generalMediumMapping.get(generalMedium).add(deviceTypeDefinition);
        } else {
          Set<DeviceTypeDefinition> media = new HashSet<>();
          media.add(deviceTypeDefinition);
          generalMediumMapping.put(generalMedium, media);
        }
      }
    }
  }
  

  /**
   * Retrieves the whole DeviceTypeDefinition out of the XML via the given key. <br>
   * (an integer key in the XML)
   * 
   * @param key integer key
   * @return whole specified DeviceTypDefinition out of XML
   */
  public DeviceTypeDefinition getDeviceTypeDefinition(Integer key) {
    return deviceTypeDefinitionCacheByInt.get(key);
  }
  
  /**
   * Retrieves the whole DeviceTypeDefinition out of the XML via the given key. <br>
   * (a String representing a hexadecimal value in the XML)
   * 
   * @param key String representing a hexadecimal value
   * @return whole specified DeviceTypeDefinition out of XML
   */
  public DeviceTypeDefinition getDeviceTypeDefinition(String key) {

    DeviceTypeDefinition deviceTypeDefinition = null;

    // A null key becomes empty and fails the pattern, so null is returned.
    String trimmedKey = StringUtils.trimToEmpty(key);
    // Example: " 1A " trims to "1A" and parses to 26. A value above 7FFFFFFF makes parseInt throw
    // NumberFormatException.
    if (trimmedKey.matches("[0-9a-fA-F]+")) {
      // only hex strings are accepted as key
      int hex = Integer.parseInt(trimmedKey, 16);
      deviceTypeDefinition = getDeviceTypeDefinition(hex);
    }

    // whole deviceTypeDefinition with all values out of the xml
    return deviceTypeDefinition;

  }


  /**
   * Retrieves the general Medium out of the deviceType definitions.
   * 
   * @param deviceTypeHex
   *          the hexstring as String.
   * @return {@link EnumDeviceCategory} that represents General Medium.
   * 
   */
  public EnumDeviceCategory getMediumFromHexKey(String deviceTypeHex) {
    EnumDeviceCategory medium;
    // The argument must be a known hex string and is not trimmed. Non-hex input throws
    // NumberFormatException, and an unknown key gives a null definition, so the getMedium call
    // throws NullPointerException.
    int hex = Integer.parseInt(deviceTypeHex, 16);
    medium = getDeviceTypeDefinition(hex).getMedium();
    return medium;
  }

  /**
   * Retrieves the general Medium out of the deviceType definitions.
   * 
   * @param key
   *          the key as String (norm_string in XML).
   * @return {@link EnumDeviceCategory} that represents General Medium.
   * 
   */
  public EnumDeviceCategory getMediumFromStringKey(String key) {
    // Unlike the hex variant, an unknown or null key gives null instead of an exception.
    DeviceTypeDefinition deviceTypeDefintion = deviceTypeDefinitionCacheByString.get(key);
    return (deviceTypeDefintion == null) ? null : deviceTypeDefintion.getMedium();
  }

  /**
   * Retrieves the deviceType definition via the String key (normstring in XML).
   * 
   * @param key String-Key
   * 
   * @return {@link DeviceTypeDefinition} corresponded to the DeviceType via the transferred key
   * 
   */
  public DeviceTypeDefinition getDeviceTypeByStringKey(String key) {
    
    return deviceTypeDefinitionCacheByString.get(key);

  }

  /**
   * Retrieves all available deviceTypes (String keys from the xml, norm_string).
   * 
   * @return Set of all available deviceTypes as String keys
   * 
   */
  public Set<String> getAllDeviceTypes() {
    
    // Read-only view of the internal set; its contents are fixed once the constructor finishes.
    Set<String> deviceTypes = Collections.unmodifiableSet(allDeviceTypes);

    return deviceTypes;
  }

  /**
   * Retrieves the DeviceType definitions mapped to an general EnumDeviceCategory medium.
   * 
   * @param medium
   *          the general medium as enum value
   * 
   * @return Set of DeviceType definitions corresponded to the general medium
   * 
   */
  public Set<DeviceTypeDefinition> getDeviceTypeDefintionsToGeneralMedium(EnumDeviceCategory medium) {
    
    Set<DeviceTypeDefinition> deviceTypes = generalMediumMapping.get(medium);
    // An unmapped or null medium gives an empty set, never null.
    return (deviceTypes == null) ? Collections.emptySet() : deviceTypes;

  }

}
