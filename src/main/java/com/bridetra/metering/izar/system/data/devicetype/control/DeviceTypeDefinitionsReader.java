package com.bridetra.metering.izar.system.data.devicetype.control;

import com.bridetra.metering.izar.system.data.devicetype.entity.DeviceTypeDefinitions;
import com.bridetra.metering.izar.system.data.utils.DefaultDefinitionPath;
import com.bridetra.metering.izar.system.data.utils.XmlReadWriteUtils;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the DeviceType definitions.
 *
 */
public final class DeviceTypeDefinitionsReader {
  /**
   * Logs the cause when the quiet variant falls back to empty definitions.
   */
  private static final Logger LOG = LoggerFactory.getLogger(DeviceTypeDefinitionsReader.class);
  
  private DeviceTypeDefinitionsReader() {
    
  }
  
  /**
   * Reads the default definitions of device types.
   * 
   * @return Parsed definitions.
   * @throws IOException if there is a problem with the file.
   */
  public static DeviceTypeDefinitions getDefaultDeviceTypeDefinitions() throws IOException {
    // getResourceAsStream returns null when the resource is absent. Try-with-resources skips
    // closing a null stream, so in that case the parser receives null.
    try (InputStream inputStream =
        DeviceTypeDefinitionsReader.class
            .getResourceAsStream(DefaultDefinitionPath.DEVICETYPE_DEFINITIONS_DEFAULT_PATH
                .toString())) {
      return XmlReadWriteUtils.getPojoFromXML(DeviceTypeDefinitions.class, inputStream);
    }
  }

  /**
   * This function returns an empty but intact DeviceTypeDefinitions-object if there were any
   * exceptions during the deserialization of the device type definitions.
   * 
   * @return a deviceTypeDefinitions-object with the default device type definitions by default,
   *         otherwise a deviceTypeDefinitions-object with an empty list, while in case of an error.
   */
  public static DeviceTypeDefinitions getDefaultDeviceTypeDefinitionsQuietly() {
    DeviceTypeDefinitions defs;
    // Any Exception is caught, though not an Error. Callers therefore always get a definitions
    // object, never null.
    try {
      defs = getDefaultDeviceTypeDefinitions();
    } catch (Exception e) {
      // Catch all problems.
      LOG.error(e.getMessage(), e);
      // With an empty object, a DeviceTypeReference built from it has empty maps, and every lookup
      // there gives null or an empty set.
      defs = new DeviceTypeDefinitions();
    }
    return defs;
  }

}
