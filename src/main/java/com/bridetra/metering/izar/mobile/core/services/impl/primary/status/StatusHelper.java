/*
 * Turns a device's raw status bytes into lists of DeviceStatusDesc and tells whether any of them
 * forces an alarm. Both public methods go through extractStatusDef, which picks a decoding by
 * telegram type, looks up the alarm type from manufacturer and version, and fills a list of
 * StatusDefinition values through the StatusInterpreter. extractErrorDesc then translates each
 * definition through a two-level cache keyed by alarm-type name and definition, so repeated
 * lookups return the same DeviceStatusDesc instance. The single INSTANCE loads device definitions
 * and status mappings once, when the class is initialised.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary.status;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusMappingsReader;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.BridetraMeteringStatusByte;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.MbusErrorFlags;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.prios.PriosFrameStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.prios.PriosScrFrameStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Category;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.system.data.device.control.DeviceDefinitionReference;
import com.bridetra.metering.izar.system.data.device.control.DeviceDefinitionsReader;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinitions;

import java.io.IOException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Interprets device status bytes into status descriptions.
 *
 */
public final class StatusHelper {

  private static final Logger LOG = LoggerFactory.getLogger(StatusHelper.class);

  public static final StatusHelper INSTANCE = new StatusHelper();

  /**
   * The outer key is the name returned by extractStatusDef and the inner key is the decoded
   * definition; entries are created on first use and never removed.
   */
  private final Map<String, Map<StatusDefinition, DeviceStatusDesc>> cache =
    new HashMap<>();

  private DeviceDefinitions deviceDefinitions;

  private final DeviceDefinitionReference deviceDefinitionReference;

  private final StatusMappings defaultSensorTypes =
    StatusMappingsReader.getStatusMappingsV2R0();

  private final StatusInterpreter statusInterpreter;

  private StatusHelper() {
    try {
      deviceDefinitions = DeviceDefinitionsReader.getDefaultDeviceDefinitions();
    } catch (final IOException ex) {
      LOG.error(
        "Cannot load defualt device definitions. Test cannot be executed. Abortign test.",
        ex);
    }

    deviceDefinitionReference =
      new DeviceDefinitionReference(deviceDefinitions);
    this.statusInterpreter = new StatusInterpreter(defaultSensorTypes);
  }

  /**
   * Returns one description per decoded state, in decoding order; for REAL_DATA_ALARM, or when no
   * alarm type is known for the device, the list is empty.
   */
  public List<DeviceStatusDesc> extractErrorDesc(final String manuArg,
    final String versionArg, final EnumTelegramType typeArg,
    final String errorFlagBytesArg, final byte[] infoCodeArg) {
    final List<StatusDefinition> sensorStates = new LinkedList<>();

    final String name = extractStatusDef(manuArg, versionArg, typeArg,
      errorFlagBytesArg, infoCodeArg, sensorStates);

    final List<DeviceStatusDesc> result = new LinkedList<>();
    for (final StatusDefinition state : sensorStates) {
      result.add(translate(state, name));
    }
    return result;
  }

  /**
   * Decodes the same states as extractErrorDesc and returns true as soon as one has HIGH severity,
   * the same condition that sets forceAlarm in createDeviceStatusDesc.
   */
  public boolean isForcedAlarm(final String manuArg, final String versionArg,
    final EnumTelegramType typeArg, final String errorFlagBytesArg,
    final byte[] infoCodeArg) {
    final List<StatusDefinition> sensorStates = new LinkedList<>();

    extractStatusDef(manuArg, versionArg, typeArg, errorFlagBytesArg,
      infoCodeArg, sensorStates);

    for (final StatusDefinition state : sensorStates) {
      if (state.getSeverity() == Severity.HIGH) {
        return true;
      }
    }
    return false;
  }

  /**
   * Appends the decoded states to listArg and returns the name used as the cache key; the
   * Integer.parseInt branches throw NumberFormatException if errorFlagBytesArg is not hex text.
   */
  private String extractStatusDef(final String manuArg,
    final String versionArg, final EnumTelegramType typeArg,
    final String errorFlagBytesArg, final byte[] infoCodeArg,
    final List<StatusDefinition> listArg) {
    final String name;
    switch (typeArg) {
      case PRIOS_LONG:
      case PRIOS_STANDARD:
      case PRIOS_SHORT:
        name = deviceDefinitionReference.getAlarmType(manuArg, versionArg);
        // An empty or null alarm type adds no states, so translate is never reached with that
        // name.
        if (StringUtils.isNotEmpty(name)) {
          final SensorType sensorType = statusInterpreter.getSensorType(name);
          // "00" is prepended to the hex flag text before it becomes a byte array, so "1A" is
          // passed on as "001A".
          final PriosFrameStatus priosFrameStatus =
            statusInterpreter.getPriosFrameStatus(
              HexString.getByteArray("00" + errorFlagBytesArg), sensorType);
          listArg.addAll(priosFrameStatus.getSensorSpecificStates());
        }
        break;
      case PRIOS_SCR:
        name = "PRIOS_SCR";
        // The hex text is parsed as an int and narrowed to its low byte: "FF" gives 255 and then
        // (byte) -1, while "1A3" gives 419, whose low byte is 0xA3.
        final PriosScrFrameStatus priosScrFrameStatus =
          statusInterpreter.getPriosScrFrameStatus((byte) Integer
            .parseInt(errorFlagBytesArg, 16));
        listArg.addAll(priosScrFrameStatus.getSensorSpecificStates());
        break;
      case REAL_DATA_ALARM:
        // Real-data alarms decode no states; only the fixed name is returned.
        name = "REALDATA_ERR";
        break;
      default:
        name = deviceDefinitionReference.getAlarmType(manuArg, versionArg);
        if (StringUtils.isNotEmpty(name)) {
          final SensorType sensorType = statusInterpreter.getSensorType(name);
          final BridetraMeteringStatusByte dmStatusByte =
            statusInterpreter.getBridetraMeteringStatusByte(
              (byte) Integer.parseInt(errorFlagBytesArg, 16), sensorType);
          listArg.addAll(dmStatusByte.getSensorSpecificStates());
          // The M-Bus info code is optional; when it is null, only the status byte is decoded.
          if (infoCodeArg != null) {
            final MbusErrorFlags errFlags =
              statusInterpreter.getMbusErrorFlags(infoCodeArg, sensorType);
            listArg.addAll(errFlags.getSensorSpecificStates());
          }
        }
        break;
    }
    return name;
  }

  private DeviceStatusDesc translate(final StatusDefinition definition,
    final String sensorTypeNameArg) {
    final Map<StatusDefinition, DeviceStatusDesc> map =
      cache.computeIfAbsent(sensorTypeNameArg, key -> new HashMap<>());
    // The factory runs only on a cache miss, so equal definitions under one name share one
    // description.
    final DeviceStatusDesc deviceErrorDesc = map.computeIfAbsent(definition,
      key -> createDeviceStatusDesc(definition));
    return deviceErrorDesc;
  }

  private static DeviceStatusDesc createDeviceStatusDesc(
    final StatusDefinition definition) {
    final Set<EnumErrorFlag> flags = EnumSet.noneOf(EnumErrorFlag.class);

    for (final Category cat : definition.getCategories()) {
      // Categories whose name has no matching EnumErrorFlag, where getFromCode returns null, are
      // dropped.
      final EnumErrorFlag enumErrorFlag = EnumErrorFlag.getFromCode(cat.getName());
      if (enumErrorFlag != null) {
        flags.add(enumErrorFlag);
      }
    }
    // forceAlarm is true exactly when the definition's severity is HIGH.
    return new DeviceStatusDesc(definition.getName(), flags,
      definition.getSeverity() == Severity.HIGH);
  }

}
