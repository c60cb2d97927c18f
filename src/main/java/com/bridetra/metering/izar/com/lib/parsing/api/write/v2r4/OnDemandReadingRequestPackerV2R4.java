/*
 * Builds the RDP section of a 2R4 tertiary from an on-demand reading request and attaches it. The
 * content type and the minimum timestamp are set only when present. Each requested device id is
 * converted to hex form one at a time, and any id that cannot be converted is logged and left out.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r4;

import com.bridetra.metering.izar.com.lib.mbus.head.utils.DeviceIdConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmTelegramContentType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OnDemandReadingRequestPackerV2R4 {

  private static final Logger LOG = LoggerFactory.getLogger(OnDemandReadingRequestPackerV2R4.class);

  private OnDemandReadingRequestPackerV2R4() {
  }

  /**
   * Pack the given {@link IzarOnDemandReadingRequest} into the given {@link HyTertiary}.
   * @param ti2HyTertiary the DMTertiary into which to pack all the fields contained in the given request.
   * @param izarDataPackage the IzarOnDemandReadingRequest from which to retrieve all the fields.
   */
  public static void packInto(final HyTertiary ti2HyTertiary,
      final IzarOnDemandReadingRequest izarDataPackage) {
    final DmRDP dmRDP = new DmRDP();
    dmRDP.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());

    // When convert returns null, the content type element is left unset instead of being written
    // empty.
    final DmTelegramContentType dmcontentType = ParsingUtils.convert(izarDataPackage.getContentType(),
        DmTelegramContentType.class, null);
    if (dmcontentType != null) {
      dmRDP.setContentType(dmcontentType);
    }
    if (izarDataPackage.getMinimumTimestamp() != null) {
      // The request's minimum timestamp in milliseconds is sent as dataActuality in Ti2 seconds.
      dmRDP.setDataActuality(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(izarDataPackage.getMinimumTimestamp()));
    }

    // The list is sized for every requested id, but it can end up shorter because failed ids are
    // skipped.
    final List<String> deviceIdsList = new ArrayList<>(izarDataPackage.getRequestedDeviceIdentifiers().size());
    for (final String deviceId : izarDataPackage.getRequestedDeviceIdentifiers()) {
      try {
        deviceIdsList.add(DeviceIdConverter.INSTANCE.deviceId2DeviceIdHex(deviceId));
      } catch (UnsupportedEncodingException e) {
        LOG.debug("Error", e);
        LOG.warn("Skipping {} - not convertable in HexDeviceId.", deviceId);
      }
    }
    // If no id was requested or every conversion failed, deviceIds stays unset, yet the RDP is
    // still attached.
    if (deviceIdsList.isEmpty()) {
      LOG.warn("No ids in RDP.");
    } else {
      dmRDP.setDeviceIds(deviceIdsList);
    }

    ti2HyTertiary.setRdp(dmRDP);
  }
}
