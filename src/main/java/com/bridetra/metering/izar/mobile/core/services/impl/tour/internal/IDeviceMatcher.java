package com.bridetra.metering.izar.mobile.core.services.impl.tour.internal;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.Map;

/**
 * Interface to match reading data with {@link MeteringPoint}
 */
public interface IDeviceMatcher {

  /**
   * In DeviceMatcherFull this is the live index keyed by meter device id, and it grows as frames
   * get matched.
   */
  Map<String, MeteringPoint> getMeteringPointsPerId();

  /**
   * Tries to find the metering-point which should be filled with the reading data.
   *
   * @param data the reading-data
   * @return matching metering-point or null if no metering-point to fill was found
   */
  MeteringPoint getMeteringPointToFill(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data);

  /**
   * Removes every index entry that refers to the point, so later readings cannot match it.
   */
  void removeMeteringPoint(MeteringPoint point);
}
