/*
 * Decodes M-Bus data records carried over Mioty for the MPFx81x device class by passing the raw
 * bytes straight to the M-Bus raw interpreter of the default readout. No header, address or
 * encryption handling happens here: interpretData marks every result as full cleartext after
 * decoding, and interpretDeviceDesc reports only a generic device category.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mioty.applayer;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRaw;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * implementation of the application layer interpretation for decoding a I81x device class mbus packet data over mioty.
 *
 */
public class MPFx81xMBusAplDataOverMioty implements IMiotyDevicePluginSPI.IMiotyAppLayerParser {

  private static final Logger LOG = LoggerFactory//
    .getLogger(MPFx81xMBusAplDataOverMioty.class);

  public static final MPFx81xMBusAplDataOverMioty INSTANCE = new MPFx81xMBusAplDataOverMioty();

  /**
   * Taken once from the default readout interpretation when the singleton is built, then shared by
   * every call on INSTANCE.
   */
  private IInterpretMBusRaw interpretMBus = //
    IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretMBusRaw();

  /**
   * the hidden constructor
   */
  private MPFx81xMBusAplDataOverMioty() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T extends AbstractFrameDesc> AbstractReadingData<T, ISemanticValue> interpretData(final int version, //
      final AbstractReadingData<T, ISemanticValue> data, final byte[] rawData, final int index, //
      final IReadoutDecryptSPI decryptService, final IInterpretCallable... callables) {
    // decode it
    interpretMBus.interpretRawVdbData(rawData, data);
    // The level is set after decoding whatever the interpreter found, because this path has no
    // decryption step that could leave the content unreadable.
    data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
    return data;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T extends AbstractFrameDesc> DeviceDesc interpretDeviceDesc(//
      final int version, final AbstractReadingData<T, ISemanticValue> data, //
      final byte[] rawData, final int index, //
      final IInterpretCallable... callables) {
    // A new description with category OTHER is built on every call; no byte of the payload is read
    // to fill it.
    final DeviceDesc result = new DeviceDesc();
    result.setDeviceMedium(EnumDeviceCategory.OTHER);
    return result;
  }
}
