package com.bridetra.metering.izar.system.data.device.control;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinition;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinitions;
import com.bridetra.metering.izar.system.data.device.entity.Manufacturer;
import com.bridetra.metering.izar.system.data.utils.DefaultDefinitionPath;
import com.bridetra.metering.izar.system.data.utils.XmlReadWriteUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Reader for all the the devices.
 */
public final class DeviceDefinitionsReader {

  private static final Logger LOG = LoggerFactory.getLogger(DeviceDefinitionsReader.class);
  /**
   * Code of the development manufacturer, which receives a placeholder device for every generation
   * that is not yet defined.
   */
  private static final String MANU_DEVEL_CODE = "DHW";
  private static final String MANU_DEVEL_DESC = "Development HW";

  private DeviceDefinitionsReader() {
  }

  /**
   * Parse default configuration.
   * <p>
   * No encapsulated handling of IOException.
   *
   * @return Default
   * @throws IOException if the default resources cannot be read
   */
  public static DeviceDefinitions getDefaultDeviceDefinitions() throws IOException {
    try (final InputStream inputStream = DeviceDefinitionsReader.class.getResourceAsStream(
        DefaultDefinitionPath.DEVICE_DEFINITIONS_DEFAULT_PATH.toString())) {
      final DeviceDefinitions xml = XmlReadWriteUtils.getPojoFromXML(DeviceDefinitions.class, inputStream);
      // The default definitions always get the M-Bus manufacturer list and the DHW entries
      // appended before they are returned.
      appendMBusManufacturerDefinition(xml);
      return xml;
    }
  }

  /**
   * Return InputStream from pojo structure.
   *
   * @param definition object to serialize
   * @return Streaming XML
   * @throws IOException if serialization fails
   */
  public static InputStream toInputStream(final DeviceDefinitions definition) throws IOException {
    final ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    XmlReadWriteUtils.getXMLFromPojo(definition, outStream);

    // The whole XML document is held in memory. Closing a ByteArrayInputStream has no effect.
    return new ByteArrayInputStream(outStream.toByteArray());
  }

  /**
   * Append the M-Bus manufacturers from the default properties and the manufacturer "Development HW" with the generations 00 - ff.<br>
   *
   * @param definitions Large object - only as reference
   * @throws IOException if the manufacturer properties cannot be read
   */
  public static void appendMBusManufacturerDefinition(final DeviceDefinitions definitions) throws java.io.IOException {
    final Properties manus = new Properties();
    try (final InputStream inputStream = DeviceDefinitionsReader.class.getResourceAsStream(
        DefaultDefinitionPath.MANUFACTURER_MBUS_DEFAULT_PATH.toString())) {
      manus.load(inputStream);
    }

    // Existing manufacturers keep their devices and any non-blank name, so the properties only
    // fill gaps. Property names come in no defined order.
    for (final String code : manus.stringPropertyNames()) {
      final Manufacturer manufacturer = definitions.getManufacturer(code);
      if (manufacturer == null) {
        // If not already set, add new definition.
        definitions.addManufacturer(new Manufacturer(code, manus.getProperty(code)));
      } else {
        // Overwrite name only, if its blank
        final String name = manufacturer.getName();
        if (StringUtils.isBlank(name)) {
          manufacturer.setName(manus.getProperty(code));
        }
      }
    }

    // DHW is created if the loaded data lacks it, so the loop below always has a manufacturer to
    // add to.
    Manufacturer dhw = definitions.getManufacturer(MANU_DEVEL_CODE);
    if (dhw == null) {
      dhw = new Manufacturer(MANU_DEVEL_CODE, MANU_DEVEL_DESC);
      definitions.addManufacturer(dhw);
    }

    final List<DeviceDefinition> dhwDevicesOld = dhw.getDevices();

    // Entries are added to a fresh mutable copy, which is then set on DHW, so the list obtained
    // before this is never appended to.
    final List<DeviceDefinition> dhwDevices = new LinkedList<>(dhwDevicesOld);
    dhw.setDevices(dhwDevices);
    final Set<String> dhwGen = new HashSet<>();
    for (final DeviceDefinition elt : dhwDevices) {
      dhwGen.add(elt.getGeneration());
    }

    // DHW devices 00 - ff, only for generations not defined yet
    for (int gen = 0x00; gen <= 0xFF; gen++) {
      final String genStr = HexString.getString(gen);
      if (dhwGen.contains(genStr)) {
        continue;
      }

      final DeviceDefinition deviceDefinition = new DeviceDefinition(
          MANU_DEVEL_CODE,
          genStr,
          "undef");

      dhwDevices.add(deviceDefinition);
    }
  }

  /**
   * Parse default configuration.
   *
   * @return Default
   */
  public static DeviceDefinitions getDefaultDeviceDefinitionsQuietly() {
    DeviceDefinitions defaultDeviceDefinitions;
    try {
      defaultDeviceDefinitions = getDefaultDeviceDefinitions();
    } catch (final Exception ex) {
      LOG.error(ex.getMessage(), ex);
      defaultDeviceDefinitions = new DeviceDefinitions();
    }
    return defaultDeviceDefinitions;
  }
}
