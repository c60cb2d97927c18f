package com.bridetra.metering.izar.system.data.device.control;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinition;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinitions;
import com.bridetra.metering.izar.system.data.device.entity.Manufacturer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Indexes device definitions three ways: M-Bus devices by manufacturer code and generation, SPDE
 * devices by supplier code and sub code, and plain maps by device key. All maps are filled only in
 * the constructor.
 */
public final class DeviceDefinitionReference {

  private static final String SUPPLIER_CODE_SAPPEL_SPECIAL = "H";

  private static final String SUPPLIER_CODE_SAPPEL = "C";

  private static final String LANG_KEY_IZAR_RC_RE = "IZAR_RC_RE";

  private static final String LANG_KEY_EXTERNAL_SPDE_DEVICE = "EXTERNAL_SPDE_DEVICE";

  private static final Logger LOG = LoggerFactory.getLogger(DeviceDefinitionReference.class);

  private final Map<String, String> deviceKeyToGeneration;

  private final Map<String, String> deviceKeyToManu;

  private final Map<String, String> deviceKeysToSensorTypeNames;

  private final Map<String, String> allManufacturer;

  private final Map<String, String> allManufacturerReverse;

  private final Map<String, Map<String, DeviceDefinition>> deviceDefinitionCache;

  private final Map<String, Map<String, DeviceDefinition>> deviceDefinitionSPDECache;

  private final DeviceDefinition spdeIzarRcRe;

  private final DeviceDefinition externalSPDEDevice;

  /**
   * Construct database initialized from a DeviceDefinitions structure.
   *
   * @param deviceDefs the device definitions to index
   */
  public DeviceDefinitionReference(final DeviceDefinitions deviceDefs)
  {
    // initialize the reference devices for SPDE.
    this.spdeIzarRcRe = new DeviceDefinition();
    // These placeholder definitions carry only a device key. getSPDEDeviceDefinition returns these
    // shared instances, so a change made by one caller is seen by every later lookup.
    this.spdeIzarRcRe.setDeviceKey(LANG_KEY_IZAR_RC_RE);

    this.externalSPDEDevice = new DeviceDefinition();
    this.externalSPDEDevice.setDeviceKey(LANG_KEY_EXTERNAL_SPDE_DEVICE);

    this.deviceKeyToGeneration = new HashMap<String, String>();
    this.deviceKeyToManu = new HashMap<String, String>();
    this.deviceKeysToSensorTypeNames = new HashMap<String, String>();
    this.deviceDefinitionCache = new HashMap<String, Map<String, DeviceDefinition>>();
    this.deviceDefinitionSPDECache = new HashMap<String, Map<String, DeviceDefinition>>();
    this.allManufacturer = new HashMap<String, String>();
    this.allManufacturerReverse = new HashMap<String, String>();


    final List<Manufacturer> manufacturerList = deviceDefs.getManufacturers();
    for (final Manufacturer manu : manufacturerList) {
      // be careful. casing is significant as manufacturer codes do not have a canonical definition, thus no canonical case
      final String compareMID = manu.getCode();
      final String fullManu = manu.getName();

      //needed, as the name will be displayed in the gui
      this.allManufacturer.put(compareMID, fullManu);
      // If two codes share a name, the reverse lookup returns the code read last.
      this.allManufacturerReverse.put(fullManu, compareMID);

      // A manufacturer without devices still gets an empty map. For it, getDevicesByManufacturer
      // returns an empty map and getVersionByManufacturerCode an empty list.
      if (manu.getDevices().isEmpty()) {
        // put an empty entry to indicate the manufacturer exists
        this.deviceDefinitionCache.put(compareMID, new HashMap<String, DeviceDefinition>());
      }

      for (final DeviceDefinition device : manu.getDevices()) {
        // be careful. casing is significant because of old data configuration: everything is converted to UPPERCASE.
        device.setDeviceKey(device.getDeviceKey().toUpperCase(Locale.US));

        // These three maps hold every device, whether M-Bus, SPDE or neither. A later device with
        // the same key overwrites the earlier entries. Devices without a generation map to null
        // here.
        this.deviceKeyToGeneration.put(device.getDeviceKey(), device.getGeneration());
        this.deviceKeyToManu.put(device.getDeviceKey(), manu.getCode());
        this.deviceKeysToSensorTypeNames.put(device.getDeviceKey(), device.getAlarmtype());

        // A device that has both a generation and a supplier code is filed only as M-Bus.
        if (device.getGeneration() != null) {
          //we have a M-BUS device
          if (this.deviceDefinitionCache.containsKey(compareMID) && (this.deviceDefinitionCache.get(compareMID).size() == 0)) {
            LOG.warn("Duplicated code: {}", compareMID);
          }

          if (!this.deviceDefinitionCache.containsKey(compareMID)) {
            final Map<String, DeviceDefinition> devices = new HashMap<String, DeviceDefinition>();
            this.deviceDefinitionCache.put(compareMID, devices);
          }

          // A repeated generation under one code replaces the earlier device.
          this.deviceDefinitionCache.get(compareMID).put(
              device.getGeneration(),
              device);
        } else if (device.getSupplierCode() != null) {
          //we have a SPDE device
          final String suppliercode = device.getSupplierCode();
          if (!this.deviceDefinitionSPDECache.containsKey(suppliercode)) {
            final Map<String, DeviceDefinition> devices = new HashMap<String, DeviceDefinition>();
            this.deviceDefinitionSPDECache.put(suppliercode, devices);
          }

          // Devices are grouped by supplier code across all manufacturers, and a repeated sub code
          // replaces the earlier device. Devices with neither a generation nor a supplier code
          // appear only in the key maps.
          this.deviceDefinitionSPDECache.get(suppliercode).put(
              device.getSubCode(),
              device);
        }
      }
    }

  }

  /**
   * get the device key by manufacturer and generation.
   *
   * @param manufacturer
   *          manufacturer code.
   * @param generation
   *          generation descriptor string.
   * @return device key (as used in the corresponding field in DeviceDefinitions.xml) or null if no device could be found.
   */
  public String getDeviceKey(final String manufacturer, final String generation) {
    String deviceKey = null;
    final DeviceDefinition deviceDefinition = this.getDeviceDefinition(manufacturer, generation);
    if (deviceDefinition != null) {
      deviceKey = deviceDefinition.getDeviceKey();
    }
    return deviceKey;
  }

  /**
   * convenience method to support generation numbers as int.
   *
   * @param manufacturer
   *          manufacturer code.
   * @param generation
   *          generation number as integer, converted to a hex string.
   * @return device key (as used in the corresponding field in DeviceDefinitions.xml) or null if no device could be found.
   */
  public String getDeviceKey(final String manufacturer, final int generation) {
    // The int is formatted with HexString.getString, the same formatting used for the generated
    // DHW entries.
    return this.getDeviceKey(manufacturer, HexString.getString(generation));
  }

  /**
   * get the system device definition of a a sppdevice.
   *
   * @param suppliercode
   *          code of the supplier
   * @param subcode
   *          sub code of the device at his supplier
   * @return short device description string (as used in the corresponding field in DeviceDefinitions.xml) or null if no device could be found.
   */
  public String getSPDEDeviceKey(final String suppliercode, final String subcode) {
    String deviceKey = null;
    final DeviceDefinition deviceDefiniton = this.getSPDEDeviceDefinition(suppliercode, subcode);
    if (deviceDefiniton != null) {
      deviceKey = deviceDefiniton.getDeviceKey();
    }
    return deviceKey;
  }


  /**
   * @param manufacturer
   * @param generation
   * @return short alarm type description string (as used in the corresponding field in DeviceDefinitions.xml) or null if no alarm type could be found.
   */
  public String getAlarmType(final String manufacturer, final String generation) {
    final DeviceDefinition deviceDefinition = this.getDeviceDefinition(manufacturer, generation);
    String alarmtype = null;
    if (deviceDefinition != null) {
      alarmtype = deviceDefinition.getAlarmtype();
    }

    return alarmtype;
  }

  /**
   * @param deviceKey
   *          the decide key receive through {@link #getDeviceKey(String, String)} or {@link #getSPDEDeviceKey(String, String)}.
   * @return short alarm type description string (as used in the corresponding field in DeviceDefinitions.xml) or null if no alarm type could be found.
   */
  public String getAlarmType(final String deviceKey) {
    if (deviceKey == null || deviceKey.isEmpty()) {
      return null;
    }

    // Stored keys are upper case, so the caller's casing does not matter here. A null or empty key
    // returns null without touching the map.
    return this.deviceKeysToSensorTypeNames.get(deviceKey.toUpperCase(Locale.ENGLISH));
  }


  /**
   * @param suppliercode
   * @param subcode
   * @return short alarm type description string (as used in the corresponding field in DeviceDefinitions.xml) or null if no alarm type could be found.
   */
  public String getSPDEAlarmType(final String suppliercode, final String subcode) {
    final DeviceDefinition deviceDefinition = this.getSPDEDeviceDefinition(suppliercode, subcode);
    String alarmtype = null;
    if (deviceDefinition != null) {
      alarmtype = deviceDefinition.getAlarmtype();
    }

    return alarmtype;
  }

  /**
   * get whole definition by active manufacturer and generation from device
   *
   * @param manufacturer
   *          metering device manufacturer code.
   * @param generation
   *          meterset generation string (always 1 byte hex)
   * @return DeviceDefinition found or null if none could be found. This is the cached DeviceDefinition item itself, not a copy.
   */
  public DeviceDefinition getDeviceDefinition(final String manufacturer, final String generation) {
    DeviceDefinition dev = null;
    // A null manufacturer or generation yields null. Both are upper-cased before lookup.
    if ((manufacturer != null) && (generation != null)) {
      final String manufacturerUpperCase = manufacturer.toUpperCase(Locale.ENGLISH);
      final Map<String, DeviceDefinition> dview = this.deviceDefinitionCache.get(manufacturerUpperCase);
      if (dview != null) {
        dev = dview.get(generation.toUpperCase(Locale.ENGLISH));
      }
    }
    return dev;
  }

  /**
   * get device definitions by active supplierCode and subcode.
   *
   * @param suppliercode
   *          the code of the supplier.
   * @param subcode
   *          the code of the device.
   * @return {@link DeviceDefinition} the definition of the specific device within the given supplier, or null if it is not found. Without supplier code
   *         and subcode {@link DeviceDefinitionReference#spdeIzarRcRe}, for other suppliers or a missing subcode
   *         {@link DeviceDefinitionReference#externalSPDEDevice}.
   */
  public DeviceDefinition getSPDEDeviceDefinition(final String suppliercode, final String subcode) {
    DeviceDefinition dev = null;
    // Only the exact codes "C" and "H" reach the cache, so the upper-casing below leaves the
    // supplier code unchanged. A null or any other code goes to the placeholder branch.
    if (SUPPLIER_CODE_SAPPEL.equals(suppliercode) || SUPPLIER_CODE_SAPPEL_SPECIAL.equals(suppliercode)) {
      if (subcode != null) {
        final String suppliercodeUpperCase = suppliercode.toUpperCase(Locale.ENGLISH);
        final Map<String, DeviceDefinition> dview = this.deviceDefinitionSPDECache.get(suppliercodeUpperCase);
        if (dview != null) {
          dev = dview.get(subcode.toUpperCase(Locale.ENGLISH));
        }
      } else {
        // A known supplier without a sub code gets the external placeholder. A known supplier
        // whose sub code is not indexed gets null.
        dev = this.externalSPDEDevice;
      }
    } else {
      // When both codes are null the result is the IZAR_RC_RE placeholder. Any other supplier, or
      // a null supplier with a sub code, gets the external placeholder.
      if (suppliercode == null && subcode == null) {
        dev = this.spdeIzarRcRe;
      } else {
        dev = this.externalSPDEDevice;
      }
    }

    return dev;
  }

  /**
   * get the due date offset for a specific device in days.
   *
   * @param manufacturer
   *          manufacturer code.
   * @param generation
   *          as {@link HexString#getString(int...)}.
   * @return the offset in days, or null if no offset is defined.
   */
  public Long getDuedateOffset(final String manufacturer, final String generation) {
    Long duedateOffset = null;



    final DeviceDefinition deviceDefinition = this.getDeviceDefinition(manufacturer, generation);
    if (deviceDefinition != null) {
      duedateOffset = deviceDefinition.getDueDateOffset();
    }

    return duedateOffset;
  }

  /**
   * get the due date offset for a specific sppdevice.
   *
   * @param suppliercode
   * @param subcode
   * @return the offset in days, or null if no offset is defined.
   */
  public Long getSPDEDuedateOffset(final String suppliercode, final String subcode) {
    Long duedateOffset = null;

    final DeviceDefinition deviceDefinition = this.getSPDEDeviceDefinition(suppliercode, subcode);
    if ((deviceDefinition != null) && (deviceDefinition.getDueDateOffset() != null)) {
      duedateOffset = deviceDefinition.getDueDateOffset();
    }

    return duedateOffset;
  }

  /**
   * Returns the live inner map, or null for an unknown code. Unlike getDeviceDefinition, the code
   * is not upper-cased here.
   */
  public Map<String, DeviceDefinition> getDevicesByManufacturer(final String manufacturer) {
    return this.deviceDefinitionCache.get(manufacturer);
  }

  public List<String> getAllManufacturerCodes() {
    // Returns a copy in HashMap order, so callers may change it without affecting the index.
    return new ArrayList<String>(this.allManufacturer.keySet());
  }

  /**
   * @param manufacturerCode
   *          code of the manufacturer. See {@link #getAllManufacturerCodes()}.
   * @return list of available versions for a manufacturer.
   */
  public List<String> getVersionByManufacturerCode(final String manufacturerCode) {
    // Returns an empty list for a code that has no entry in the M-Bus cache, for example a
    // manufacturer that lists only SPDE devices.
    final Map<String, DeviceDefinition> devices = this.deviceDefinitionCache.get(manufacturerCode);
    if (devices == null) {
      return new ArrayList<String>();
    }
    return new ArrayList<String>(devices.keySet());
  }

  /**
   * @param meterset
   *          the deviceKey from {@link #getDeviceKey(String, String)}
   * @return The generation of the device.
   */
  public String getGenerationByDeviceKey(final String meterset) {
    String generation = null;
    if (meterset != null) {
      generation = this.deviceKeyToGeneration.get(meterset);
    }

    return generation;
  }

  /**
   * @param deviceKey
   *          the deviceKey of the meter.
   * @return {@link Pair} of manufacturer and generation.
   */
  public Pair<String, String> getGenerationAndManuForMeterDeviceKey(final String deviceKey) {
    // An unknown or null key gives a Pair of two nulls, never a null Pair.
    final String version = this.deviceKeyToGeneration.get(deviceKey);
    final String manu = this.deviceKeyToManu.get(deviceKey);

    return new Pair<String, String>(manu, version);
  }


  /**
   * @param meterset
   *          the deviceKey from {@link #getDeviceKey(String, String)}
   * @return The manufacturer for the deviceKey.
   */
  public String getManuByDeviceKey(final String meterset) {
    String manu = null;
    if (meterset != null) {
      manu = this.deviceKeyToManu.get(meterset);
    }
    return manu;
  }

  /**
   * @param manufacturerCode
   *          the code from {@link #getAllManufacturerCodes()}.
   * @return the name from the manufactuer from XML.
   */
  public String getManufacturerNameFromCode(final String manufacturerCode) {
    return this.allManufacturer.get(manufacturerCode);
  }


  /**
   * @param manufacturer
   *          the name of the manufacturer.
   * @return the code from the manufacturer from XML.
   */
  public String getManufacturerCodeFromName(final String manufacturer) {
    return this.allManufacturerReverse.get(manufacturer);
  }

  /**
   * @return List of all deviceKeys, which are available in the {@link #deviceKeyToManu} (All manufacturers) and all SPDE devices.
   */
  public List<String> getAllDeviceKeys() {
    // Covers every device read in the constructor, but not the two SPDE placeholders.
    return new ArrayList<String>(this.deviceKeyToManu.keySet());
  }
}
