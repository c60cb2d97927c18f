/*
 * Turns the status bytes of a comtac TSM device into matching status definitions. The constructor
 * passes the bytes to the parent and fetches the status source from the sensor type under a fixed
 * key. getSensorSpecificStates then tests single bits in bytes 2, 38 and 41 and returns the
 * definitions whose names match the set bits.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.comtac.tsm;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComtacTsmStatusInterpreter extends SensorStatus {
  protected ComtacTsmStatusInterpreter(final byte[] manufacturerSpecificBytes, final SensorType sensorType) {
    super(manufacturerSpecificBytes);
    // The status source lookup is skipped when no sensor type is given.
    if (sensorType != null) {
      statusSource = sensorType.getStatusSource("comtac_tsm_sensor_status");
    }
  }

  private static boolean isBitSet(final byte manufacturerSpecificByte, final int bitPosition) {
    // Masking with 0xFF reads the signed byte as 0 to 255 before the bit test; for example, byte
    // 0x82 (-126) becomes 130, and 130 & (1 << 1) = 2, so bit 1 counts as set.
    return Boolean.valueOf(((manufacturerSpecificByte & 0x000000FF) & (1 << bitPosition)) != 0);
  }

  public static boolean checkBit1(final byte manufacturerSpecificByte) {
    return isBitSet(manufacturerSpecificByte, 1);
  }

  public static boolean checkBit3(final byte manufacturerSpecificByte) {
      return isBitSet(manufacturerSpecificByte, 3);
  }

  public static boolean checkBit5(final byte manufacturerSpecificByte) {
      return isBitSet(manufacturerSpecificByte, 5);
  }

  public static boolean checkBit7(final byte manufacturerSpecificByte) {
      return isBitSet(manufacturerSpecificByte, 7);
  }

  /**
   * Maps the set status bits of bytes 2, 38 and 41 to the matching status definitions.
   */
  @Override
  public List<StatusDefinition> getSensorSpecificStates() {

    // The possible states
    final List<StatusDefinition> statusDefinitions = statusSource.getStatusDefs();
    // Maps the name of each status definition to its list index
    final Map<String, Integer> bitValuePosition = new HashMap<String, Integer>();
    // If two definitions share a name, the later put overwrites the earlier one, so the last index
    // wins.
    for (int i = 0; i < statusDefinitions.size(); i++) {
      bitValuePosition.put(statusDefinitions.get(i).getName(), i);
    }

    // The detected states
    final List<StatusDefinition> resultingStates = new ArrayList<StatusDefinition>();

    // Check bits and add to resultingState
    // Byte 2 - LowBattery
    if (checkBit1(status[2])) {
      // Each lookup needs a definition named exactly like the enum's toString, or unboxing the
      // missing index throws.
      resultingStates.add(statusDefinitions.get(bitValuePosition.get(ComtactTsmStatus.LOW_BATTERY.toString())));
    }

    // Byte 38 - ShortCircuit and EarthFault
    if (checkBit1(status[38])) {
      resultingStates.add(statusDefinitions.get(bitValuePosition.get(ComtactTsmStatus.SHORT_CIRCUIT_1.toString())));
    }

    // Byte 38 carries four flags on bits 1, 3, 5 and 7; for example, 0x0A sets bits 1 and 3 and
    // adds both short-circuit states.
    if (checkBit3(status[38])) {
      resultingStates.add(statusDefinitions.get(bitValuePosition.get(ComtactTsmStatus.SHORT_CIRCUIT_2.toString())));
    }

    if (checkBit5(status[38])) {
      resultingStates.add(statusDefinitions.get(bitValuePosition.get(ComtactTsmStatus.EARTH_CIRCUIT_1.toString())));
    }

    if (checkBit7(status[38])) {
      resultingStates.add(statusDefinitions.get(bitValuePosition.get(ComtactTsmStatus.EARTH_CIRCUIT_2.toString())));
    }

    // Byte 41 - Fuse
    if (checkBit1(status[41])) {
      resultingStates.add(statusDefinitions.get(bitValuePosition.get(ComtactTsmStatus.FUSE.toString())));
    }

    // States appear in check order, not definition order, and the list is empty when no checked
    // bit is set.
    return resultingStates;
  }
}
