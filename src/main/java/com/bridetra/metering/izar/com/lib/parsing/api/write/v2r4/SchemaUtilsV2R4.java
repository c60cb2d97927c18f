/*
 * Turns a name-to-value map into a list of 2R4 options, one option per entry.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r4;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Schema helper methods for the 2R4 writers.
 */
public class SchemaUtilsV2R4 {

  private SchemaUtilsV2R4() {
  }

  public static List<DmOption> toOptions(final Map<String, ? extends Object> map) {
    final List<DmOption> list = new ArrayList<>();
    // The list follows the map's iteration order. Each value is turned into text with toString(),
    // so a null value throws NullPointerException.
    map.forEach((k, v) -> {
      final DmOption option = new DmOption();
      option.setValue(v.toString());
      option.setName(k);
      list.add(option);
    });
    return list;
  }

}
