/*
 * Turns a list of meter readings into 2R4 meter-data entries. Each frame becomes a hex string and
 * each millisecond timestamp becomes Ti2 seconds. getDmMeterData walks the input and hands each
 * wireless reading to getRa and each wired one to getMb; each call builds a new DmMeterData.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r4;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmReceptionValueType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWiredMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWirelessMBusMeterData;

import java.util.ArrayList;
import java.util.List;

public final class MeterDataConverterV2R4 {

  private MeterDataConverterV2R4() {
  }

  /**Parse the {@link IzarMeterData}s into a {@link List} of {@link DmMeterData}s.
   *
   * @param izarMeterDatas the {@link IzarMeterData}s that shall be parsed.
   * @return the resulting {@link DmMeterData}s.
   */
  public static List<DmMeterData> getDmMeterData(final List<IzarMeterData> izarMeterDatas) {
    final List<DmMeterData> dmMeterList = new ArrayList<>();
    // Input order is kept. Elements of any other subtype, and null elements because instanceof is
    // false for them, are dropped silently. So three inputs with one unknown kind give two
    // entries, and an empty input gives an empty list.
    for (final IzarMeterData izarMeter : izarMeterDatas) {
      if (izarMeter instanceof IzarWirelessMBusMeterData) {
        dmMeterList.add(getRa((IzarWirelessMBusMeterData) izarMeter));
      } else if (izarMeter instanceof IzarWiredMBusMeterData) {
        dmMeterList.add(getMb((IzarWiredMBusMeterData) izarMeter));
      }
    }
    return dmMeterList;
  }

  private static DmMeterData getMb(final IzarWiredMBusMeterData izarWiredMeterData) {

    final DmMeterData dmMeterDataMb = new DmMeterData();

    // Wired frames go into the mb field, while wireless frames go into ra; the field used tells
    // the two kinds apart in the output.
    dmMeterDataMb.setMb(new HexString(izarWiredMeterData.getMBusFrameBytes()).toString());
    dmMeterDataMb.setTime(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(izarWiredMeterData.getTimestamp()));

    return dmMeterDataMb;
  }

  private static DmMeterData getRa(final IzarWirelessMBusMeterData izarWirelessMeterData) {
    final DmMeterData dmData = new DmMeterData();

    // Unlike the wired case, wireless entries also carry reception type, reception value and
    // module id.
    dmData.setRa(new HexString(izarWirelessMeterData.getMBusFrameBytes()).toString());
    dmData.setTime(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(izarWirelessMeterData.getTimestamp()));

    dmData.setRecType(DmReceptionValueType.valueOf(izarWirelessMeterData.getRecType()));
    dmData.setRecVal(izarWirelessMeterData.getRecVal());

    dmData.setModuleId(izarWirelessMeterData.getModuleId());

    return dmData;
  }

}
