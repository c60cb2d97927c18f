/*
 * Matches incoming meter readings to a tour's metering points. The constructor builds several
 * lookup maps from the tour's points once, and each reading then searches them in a fixed order.
 * getMeteringPointToFill first tries the device uid and a variant of it. It then falls back to
 * gateway ids, SPDE or device numbers, serial numbers, DIN addresses and, if enabled, address
 * values inside the reading. Most fallback hits are removed from the number and serial maps and
 * cached under the uid, so later readings from the same device hit the first lookup. Device ids
 * that found nothing skip the serial searches next time.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour.internal;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.utils.SpdeParsingUtil;
import com.bridetra.metering.izar.mobile.core.services.common.utils.WinceHandler;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Class to match reading data with {@link MeteringPoint}
 */
public final class DeviceMatcherFull extends AbstractDeviceMatcher {

  private static final Logger LOG = LoggerFactory.getLogger(DeviceMatcherFull.class);


  /**
   * Points keyed by meter device uid, filled at construction and extended by successful fallback
   * matches.
   */
  private final Map<String, MeteringPoint> meteringPointsPerId;
  /**
   * Holds only points indexed without a gateway id, including child devices; findWithGatewayId
   * looks the reading's gateway uid up here.
   */
  private final Map<String, MeteringPoint> meteringPointsWithoutParentPerId;
  /**
   * Points keyed by gateway uid; findWithMeterDeviceId also searches it with a plain meter uid.
   */
  private final Map<String, MeteringPoint> meteringPointsPerGwId;
  /**
   * Points without a uid, keyed by SPDE or meter number and, in WinCE mode, by a SPDE-like label;
   * entries are removed when matched.
   */
  private final Map<String, MeteringPoint> meteringPointsPerNum;
  /**
   * Serial-number index; entries are removed when matched through findMPWithoutUid or bus-address
   * matching.
   */
  private final Map<String, MeteringPoint> meteringPointsPerSerialNum;
  /**
   * Device uids for which findMPWithoutUid found nothing, so later readings skip the serial-number
   * searches.
   */
  private final Set<String> uninterestingMeteringPoints;
  private boolean isWinCeMode;
  private boolean isEnhancedManualMeterMatching;
  private boolean isBusAddressMatching;



  /**
   * DeviceMatcherFull constructor.
   */
  public DeviceMatcherFull (Tour tour) {

    this.meteringPointsPerId = new HashMap<>();
    this.meteringPointsWithoutParentPerId = new HashMap<>();

    this.meteringPointsPerGwId = new HashMap<>();
    this.meteringPointsPerNum = new HashMap<>();
    this.meteringPointsPerSerialNum = new HashMap<>();
    this.uninterestingMeteringPoints = new HashSet<>();

    // The flags must be read before the points are indexed, since addPointWithoutGatewayId depends
    // on them; if reading fails they keep their default false.
    try {
      GeneralParameter generalParameter =
          ServicesImpl.INSTANCE.getSettingsService().getConfig(new GeneralParameter());
      this.isWinCeMode = generalParameter.isImportWinCECompatibilityMode();
      this.isEnhancedManualMeterMatching = generalParameter.isEnhancedManualMeterMatching();
      this.isBusAddressMatching = generalParameter.isMatchOwnershipNumberBusAdress();
    } catch (IOException e) {
      LOG.error("Cannor read general paramters.", e);
    }

    List<MeteringPoint> list = tour.getMeteringPoint();
    if (list.isEmpty()) {
      LOG.error("This should never happen. GUIDED tour ({}) without metering points does not make sense and is probably a big failure!!!", tour.getTourName());
    } else {
      for (MeteringPoint point : list) {
        if (point != null) {
          // Skips only points whose action is X and that are already done; any other point is
          // indexed.
          if ((point.getAction() != EnumMeteringPointAction.X) || !point.isDone()) {
            addPoint(point);
          }
        }
      }
    }
  }

  @Override
  public Map<String, MeteringPoint> getMeteringPointsPerId() {
    return meteringPointsPerId;
  }

  public Map<String, MeteringPoint> getMeteringPointsPerNum() {
    return meteringPointsPerNum;
  }

  public Map<String, MeteringPoint> getMeteringPointsPerSerialNum() {
    return meteringPointsPerSerialNum;
  }

  public Set<String> getUninterestingMeteringPoints() {
    return this.uninterestingMeteringPoints;
  }

  /**
   * A point with a gateway id is indexed by gateway and uid only, and its children are not
   * indexed; otherwise the point and each child go through addPointWithoutGatewayId.
   */
  private void addPoint(MeteringPoint point) {
    String meterDeviceId = point.getMeterDeviceId();
    String gatewayDeviceId = point.getGatewayDeviceId();
    if (StringUtils.isNotEmpty(gatewayDeviceId)) {
      addPointHasGatewayId(point, meterDeviceId, gatewayDeviceId);
    } else {
      addPointWithoutGatewayId(point, meterDeviceId);
      for (MeteringPoint child: point.getChildDevices()) {
        addPointWithoutGatewayId(child, child.getMeterDeviceId());
      }
    }
  }

  /**
   * With a uid, the point goes into both uid maps, and manual meters also get a serial entry;
   * without one, it is indexed by number, label and serial number. On a duplicate key the last
   * point put wins.
   */
  private void addPointWithoutGatewayId(MeteringPoint point, String meterDeviceId) {
    if (StringUtils.isNotEmpty(meterDeviceId)) {
      this.meteringPointsPerId.put(meterDeviceId, point);
      this.meteringPointsWithoutParentPerId.put(meterDeviceId, point);
      if (this.isEnhancedManualMeterMatching && MeteringPointUtil.isManualMeter(meterDeviceId)) {
        this.meteringPointsPerSerialNum.put(MeteringPointUtil.getMeterSerialNumberFromManualMeterDeviceId(meterDeviceId), point);
      }
    } else {
      // The SPDE number wins over the meter number when both are set.
      String meterNumber = StringUtils.defaultIfEmpty(point.getSpdeNumber(), point.getMeterNumber());
      if (StringUtils.isNotEmpty(meterNumber)) {
        this.meteringPointsPerNum.put(meterNumber, point);
      }

      final String label = point.getLabel();
      if (this.isWinCeMode && StringUtils.isNotEmpty(label) && WinceHandler.SPDE_REGEX.matcher(label).matches()) {
        //in WinCE compatibility mode a label looking like a SPDE number is also used for number matching
        this.meteringPointsPerNum.put(label, point);
      }

      String meterSerialNumber = point.getMeterSerialNumber();
      if (StringUtils.isNotEmpty(meterSerialNumber)) {
        this.meteringPointsPerSerialNum.put(meterSerialNumber, point);
      }
    }
  }

  private void addPointHasGatewayId(MeteringPoint point, String meterDeviceId, String gatewayDeviceId) {
    this.meteringPointsPerGwId.put(gatewayDeviceId, point);
    if (StringUtils.isNotEmpty(meterDeviceId)) {
      this.meteringPointsPerId.put(meterDeviceId, point);
    }
  }

  /**
   * Frames of type OPEN_METERING_TO_METER are never matched. Otherwise the two uid lookups run
   * first; if both miss, the search goes via the gateway uid when the meter id has a parent, else
   * via the meter uid alone.
   */
  @Override
  public MeteringPoint getMeteringPointToFill(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data) {

    MeteringPoint meteringPoint;
    AbstractFrameDesc frameDescription = data.getFrameDescription();
    if (frameDescription.getFrameType() == EnumTelegramType.OPEN_METERING_TO_METER) {
	    meteringPoint = null;
    } else {

      String meterDeviceId = frameDescription.getMeterId().getUid();
      Identifiable parent = frameDescription.getMeterId().getParent();
      String gatewayDeviceId = parent == null ? null : parent.getUid();

      meteringPoint = this.meteringPointsPerId.get(meterDeviceId);

      if (meteringPoint == null) {
        //retry with characters 6 and 7 of the meter uid replaced by "FF"
        String nonBcdMeterId = StringUtils.substring(meterDeviceId,0,6) + "FF" + StringUtils.substring(meterDeviceId, 8);
        // For example, uid 1234567890AB is looked up a second time as 123456FF90AB.
        meteringPoint = this.meteringPointsPerId.get(nonBcdMeterId);
        if (meteringPoint == null) {
          if (StringUtils.isNotEmpty(gatewayDeviceId)) {
            meteringPoint = findWithGatewayId(data, meterDeviceId, gatewayDeviceId);
          } else {
            meteringPoint = findWithMeterDeviceId(data, meterDeviceId);
          }
        }
      }
    }
    return meteringPoint;
  }

  /**
   * Checks whether the meter uid itself belongs to a point registered with a gateway id, then
   * falls back to number and serial matching; a fallback hit is cached under the uid.
   */
  private MeteringPoint findWithMeterDeviceId(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data, String meterDeviceId) {
    MeteringPoint meteringPoint;
    meteringPoint = this.meteringPointsPerGwId.get(meterDeviceId);
    if (meteringPoint == null) {
      meteringPoint = findMPWithoutUid(data, meterDeviceId);
      if (meteringPoint != null) {
        this.meteringPointsPerId.put(meterDeviceId, meteringPoint);
      }
    }
    return meteringPoint;
  }

  /**
   * Tries the gateway uid against gateway-indexed points, then against uid-indexed points without
   * a parent. Next it tries number and serial matching on the frame, and last the serial number
   * decoded from the gateway uid; these two assign a uid to the point they find.
   */
  private MeteringPoint findWithGatewayId(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data, String meterDeviceId, String gatewayDeviceId) {
    MeteringPoint meteringPoint;
    meteringPoint = this.meteringPointsPerGwId.get(gatewayDeviceId);

    if (meteringPoint == null) {
      meteringPoint = this.meteringPointsWithoutParentPerId.get(gatewayDeviceId);
      if (meteringPoint == null) {
        meteringPoint = findMPWithoutUid(data, meterDeviceId);
        if (meteringPoint != null) {
          meteringPoint.setMeterDeviceId(meterDeviceId);
        }
      }
    }

    if (meteringPoint == null) {
      try {
        // A gateway uid that cannot be decoded only logs the error and leaves the result null.
        meteringPoint = this.meteringPointsPerSerialNum.get(SpdeParsingUtil.getMeterNumberFromDeviceID(gatewayDeviceId));
        if (meteringPoint != null) {
          meteringPoint.setMeterDeviceId(gatewayDeviceId);
        }
      } catch (HexStringException exc) {
	      LOG.error("Could not parse spde number.", exc);
      }
    }

    // Only points without child devices are cached under the meter and gateway uids; a point with
    // children stays reachable only through its original entries.
    if (meteringPoint != null && meteringPoint.getChildDevices().isEmpty()) {
        this.meteringPointsPerId.put(meterDeviceId, meteringPoint);
        this.meteringPointsPerGwId.put(gatewayDeviceId, meteringPoint);
    }

    return meteringPoint;
  }

  /**
   * Takes the first match in this order: the SPDE address (or device number when there is none) in
   * the number map; the meter uid, that number and the DIN address in the serial map; then
   * bus-address values. Removing means each entry is handed out at most once.
   */
  private MeteringPoint findMPWithoutUid(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data, String meterDeviceId) {
    AbstractFrameDesc frameDescription = data.getFrameDescription();
    String spde = null;
    String dinid = null;
    if (frameDescription instanceof AbstractFrameDescMBus) {
      AbstractFrameDescMBus frameDescriptionMBus = (AbstractFrameDescMBus)frameDescription;
      spde = frameDescriptionMBus.getMeterDeviceSpdeAddr();
      dinid = frameDescriptionMBus.getMeterDinAddr();
    }
    String devNumber = data.getFrameDescription().getMeterDeviceNumber();
    String meterDeviceNumber = StringUtils.defaultIfEmpty(spde, devNumber);

    MeteringPoint meteringPoint = this.meteringPointsPerNum.remove(meterDeviceNumber);
    if (meteringPoint == null && !this.uninterestingMeteringPoints.contains(meterDeviceId)) {
      meteringPoint = this.meteringPointsPerSerialNum.remove(meterDeviceId);
      if (meteringPoint == null) {
        meteringPoint = this.meteringPointsPerSerialNum.remove(meterDeviceNumber);
        if (meteringPoint == null) {
          meteringPoint = this.meteringPointsPerSerialNum.remove(dinid);
          if (meteringPoint == null) {
            // Only the current measurements of the first measurement source are inspected.
            if (this.isBusAddressMatching && !data.getMeasurementSources().isEmpty()) {
              final Measurement<ISemanticValue> measurements = data.getMeasurementsCurrent(data.getMeasurementSources().get(0));
              meteringPoint = findBybusAddressMatching(measurements);
            }
          }
        }
      }
    }

    // A miss marks the uid so the serial-number searches are skipped next time, though the number
    // lookup above still runs.
    if (meteringPoint == null) {
      this.uninterestingMeteringPoints.add(meterDeviceId);
    }
    return meteringPoint;
  }


  /**
   * Walks the measurement ids in the given order. For string values whose semantic main id is
   * address or osnumber, it removes and returns the serial entry keyed by that value, stopping at
   * the first hit.
   */
  private MeteringPoint findBybusAddressMatching(Measurement<ISemanticValue> measurements) {
    MeteringPoint result = null;
    if (measurements != null) {
      for (String measurementId : measurements.getMeasurementIds()) {
        final AbstractMeasurementData<ISemanticValue> valueData = measurements.getMeasurement(measurementId);
        if (EnumDataType.STRING == valueData.getType()) {
          final String mainIdStr = valueData.getSemantic().getMainIdStr();
          if ("address".equals(mainIdStr) || "osnumber".equals(mainIdStr)) {
            result = this.meteringPointsPerSerialNum.remove(((MeasurementString)valueData).getValue());
            if (result != null) {
              return result;
            }
          }
        }
      }
    }

    return result;
  }

  /**
   * Deletes every entry holding this point, under any key, from all five maps; the uninteresting
   * uid set is left unchanged.
   */
  @Override
  public void removeMeteringPoint(MeteringPoint point) {
    this.meteringPointsPerGwId.entrySet().removeIf(entry -> entry.getValue().equals(point));
    this.meteringPointsPerId.entrySet().removeIf(entry -> entry.getValue().equals(point));
    this.meteringPointsPerNum.entrySet().removeIf(entry -> entry.getValue().equals(point));
    this.meteringPointsPerSerialNum.entrySet().removeIf(entry -> entry.getValue().equals(point));
    this.meteringPointsWithoutParentPerId.entrySet().removeIf(entry -> entry.getValue().equals(point));
  }
}
