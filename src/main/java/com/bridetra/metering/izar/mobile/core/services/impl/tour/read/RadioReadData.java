package com.bridetra.metering.izar.mobile.core.services.impl.tour.read;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumActionSource;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.gpx.GpxTrackWriter;
import com.bridetra.metering.izar.mobile.core.persistence.tour.TourDao;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.ReadoutDecryptImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.internal.StartedTourInfo;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.read.callable.KamstrupCallableImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.read.callable.LoraMetaDataProviderImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutInterpretSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Contains all functionality for handling the read data ID, MESSAGE ID,..
 */
public final class RadioReadData implements ISettingsService.IChangeConfigListener {

  /** is mdc to wireless gateway. */
  private static boolean isMdcTW;

  /** static tour with all frames. */
  private static final Set<EnumTourType> TOUR_WITH_ALL_FRAMES = Collections.unmodifiableSet(EnumSet.of(EnumTourType.AUTO, EnumTourType.READOUT));

  /** logger. */
  private static final transient Logger LOG = LoggerFactory.getLogger(RadioReadData.class);

  /** instance of read data. */
  public static final RadioReadData INSTANCE = new RadioReadData();

  /** address bus type. */
  private EnumPhysicalLayer addrBtrType;

  /** save only frames with headers. */
  private transient boolean onlyValueFrames;

  /** ownership number = bus address in metering point matching. */
  private transient boolean ownershipNumberBusAdressMatching;

  /** pure address. */
  private String pureAdress;

  /** save all frames. */
  private transient boolean valueMode;

  /** too large win ce field mode. */
  private transient boolean winCEWrongConfigFieldMode;

  /** wireless config readout interpretation. */
  private final IReadoutInterpretSPI readoutInterpret;

  /**
   * it is a lora frame.
   * @return lora or not
   */
  public static boolean isMdcTW() {
    return isMdcTW;
  }

  /**
   * set lora or not.
   * @param isLora lora or not
   */
  public static void setMdcTW(final boolean isLora) {
    // The flag is static, so a COMMUNICATION change switches the interpretation path for every
    // caller of the static interpret method, not just for this instance.
    RadioReadData.isMdcTW = isLora;
  }

  /**
   * get adress bus type.
   * @return address bus type
   */
  public EnumPhysicalLayer getAddrBtrType() {
    return addrBtrType;
  }

  /**
   * get pure address.
   * @return pure address
   */
  public String getPureAdress() {
    return pureAdress;
  }

  /** Ctor. */
  private RadioReadData() {
    // This runs while the class initialises INSTANCE, so LOG and isMdcTW must stay declared above
    // INSTANCE. Otherwise LOG would still be null here, or a later initializer would overwrite the
    // flag this constructor sets. Without the MOBILE_READING feature the interpreter stays null,
    // and readMeteringPoint then skips every reading.
    final ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
    if (licenseHelperService.isFeatureEnabled(Feature.MOBILE_READING)) {
      readoutInterpret = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret();
      try {
        // If initialisation fails, the interpreter is still kept and used later. Only the error is
        // logged.
        readoutInterpret.init();
      } catch (final IOException ex) {
        LOG.error("Cannot init readout interpretation.", ex);
      }
    } else {
      readoutInterpret = null;
    }

    final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
    if (settings != null) {
      settings.addChangeConfigListener(EnumConfigPart.NOTIFICATION, this);
      settings.addChangeConfigListener(EnumConfigPart.GENERAL, this);
      settings.addChangeConfigListener(EnumConfigPart.TWO_WAY, this);
      settings.addChangeConfigListener(EnumConfigPart.COMMUNICATION, this);
      try {
        // The current configuration is applied at once, so the mode flags hold real values before
        // the first readout. If loading throws, the fields keep their defaults: false for the
        // flags and null for the address data.
        this.onChangeConfig(EnumConfigPart.NOTIFICATION, settings.getConfig(EnumConfigPart.NOTIFICATION));
        this.onChangeConfig(EnumConfigPart.GENERAL, settings.getConfig(EnumConfigPart.GENERAL));
        this.onChangeConfig(EnumConfigPart.TWO_WAY, settings.getConfig(EnumConfigPart.TWO_WAY));
        this.onChangeConfig(EnumConfigPart.COMMUNICATION, settings.getConfig(EnumConfigPart.COMMUNICATION));
      } catch (final IOException exc) {
        LOG.error("Cannot load configuration.", exc);
      }
    }
  }

  /**
   * Read metering point data.
   * @param readingDataList the readings
   * @param startedTours the read tours
   * @param pendingPoints the repending metering points
   */
  public void readMeteringPoint(final List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> readingDataList,
      final Map<Long, StartedTourInfo> startedTours, final Map<String, MeteringPoint> pendingPoints) {
    // loop over all readings
    for (final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> mpointValue: readingDataList) {
      AbstractFrameDesc frameDesc = mpointValue.getFrameDescription();
      EnumTelegramGrpType appTelType = ReadDataServiceHelper.getGroupType(frameDesc);

      // loop over all started tours
      for (final StartedTourInfo tourInfo: startedTours.values()) {
        Tour tour = tourInfo.getTour();
        boolean allFrames = TOUR_WITH_ALL_FRAMES.contains(tour.getTourType());
        // Save all frames or only frames with any value
        if (!allFrames && !appTelType.isHasValue() && this.onlyValueFrames) {
          continue;
        }
        // At least the default interpretion has data?
        if (readoutInterpret == null) {
          continue;
        }
        MeteringPoint matchedMeteringPoint = this.matchMeteringPoint(mpointValue, tourInfo);
        if (matchedMeteringPoint != null) {
          // read info from metering frame can be set into the filter
          ReadDataServiceHelper.INSTANCE.fillKeyList(matchedMeteringPoint, getMeterDeviceId(frameDesc, matchedMeteringPoint));
          // Interpretation runs once for every started tour that matches the frame, after the key
          // list has been filled from the raw frame.
          AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> interpretedReadingData = interpret(this.readoutInterpret, mpointValue);
          GpxTrackWriter.INSTANCE.addPointOfInterest(interpretedReadingData, tour);
          // force the alarm flag if needed
          if (!isMdcTW) {
            // The alarm flag is forced only on the wireless M-Bus path, not in two-way mode.
            ReadDataServiceHelper.forceAlarmFlagIfNeeded(interpretedReadingData);
          }

          // add value to a metering point
          MeteringPoint parentMeteringPoint = addMeteringPointValue(interpretedReadingData, tourInfo, matchedMeteringPoint, appTelType);
          // release the metering point
          if (parentMeteringPoint != null) {
            parentMeteringPoint = addPoint(tour, matchedMeteringPoint, parentMeteringPoint);
            ReadDataServiceHelper.INSTANCE.notifyNewMeteringPoint(tour, parentMeteringPoint);
            // The key is the matched point's unique key, but the stored value may be its parent.
            // READOUT tours never enter the pending list.
            if (tour.getTourType() != EnumTourType.READOUT) {
              // insert meteringpoint into the pending list
              pendingPoints.put(matchedMeteringPoint.getUniqueKey(), parentMeteringPoint);
            }
            checkIfMiuSend(interpretedReadingData, parentMeteringPoint);
          }
        }
      }
    }
  }

  /**
   * Checked if miu data needs to be send.
   * 
   * @param data readoutdata
   * @param point meteringpoint
   */
  private void checkIfMiuSend(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data, final MeteringPoint point) {
    // Timesync and log readout requests for the MIU are checked only in two-way mode.
    if (isMdcTW) {
      TwoWayReadDataHelper.INSTANCE.checkIfSendMiuTimesync(data, point);
      TwoWayReadDataHelper.INSTANCE.checkIfSendMiuLogReadout(data, point);
    }
  }

  /**
   * @param tour the tour
   * @param meteringPoint the metering point
   * @param point metering point to add
   * @return parent from metering point
   */
  private static MeteringPoint addPoint(final Tour tour, final MeteringPoint meteringPoint, final MeteringPoint point) {
    // When the point has a parent, the parent goes into the tour instead of the point. The child
    // is removed only when that parent is newly added, so a tour never lists both.
    MeteringPoint tempPoint = point;
    MeteringPoint parentMeteringPoint = tempPoint.getParentMeteringPoint();
    if (parentMeteringPoint != null) {
      tempPoint = parentMeteringPoint;
    }
    if (!tour.getMeteringPoint().contains(tempPoint)) {
      tour.getMeteringPoint().add(tempPoint);
      if (parentMeteringPoint != null && tour.getMeteringPoint().contains(meteringPoint)) {
        // Remove child from the tour meteringpoint list
        tour.getMeteringPoint().remove(meteringPoint);
      }
    }
    return tempPoint;
  }

  /**
   * Adds a measured meter value to a metering point data container.
   * @param data
   *            The value data.
   * @param startedTourInfo
   *            The internal data container for a started tour.
   * @param point
   *            A metering point value data container.
   * @param type
   *            Type of application telegram
   * @return extended/changed metering point
   */
  public MeteringPoint addMeteringPointValue(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data,
      final StartedTourInfo startedTourInfo, final MeteringPoint point, final EnumTelegramGrpType type) {
    AbstractFrameDesc frameDescription = data.getFrameDescription();
    Identifiable meterId = frameDescription.getMeterId();
    MeteringPoint localPoint = point;
    if (meterId == null) {
      return null;
    }
    final Tour tour = startedTourInfo.getTour();

    // child with parent address
    boolean isFrameDescriptionChild = meterId.getParent() != null;
    // optical reading data
    boolean opitcal = type == EnumTelegramGrpType.OPTICAL;

    // Optical frames always fill the matched point directly, whether the frame or the point is a
    // parent or a child.
    if (opitcal) {
      // in one metering point the values for all optical telegrams

      ReadDataServiceHelper.INSTANCE.fillMeteringPoint(this.valueMode, data, startedTourInfo, localPoint, type);
    } else if (isFrameDescriptionChild) {
      // The frame addresses a child. If the point's device id equals the frame uid, the point is
      // that child; otherwise the point is treated as the parent.
      if (StringUtils.equals(localPoint.getMeterDeviceId(), meterId.getUid())) {
        // frame description is child -> meteringpoint is child
        // frame data for child and meteringpoint of child
        localPoint = addMPointChildAndFrameChild(data, startedTourInfo, localPoint, type, frameDescription, tour);
      } else {
        // frame description is child -> meteringpoint is parent
        // create sub meteringpoint
        // frame data for all devices and meteringpoint of parent
        addMPointParentAndFrameChild(data, startedTourInfo, localPoint, type, meterId);
      }
    } else {
      // frame description is parent
      if (!localPoint.isAChildDevice()) {
        // frame description is parent -> meteringpoint is parent
        // frame data for all meteringpoints
        boolean childMatched = false;
        // The first child whose device id matches the frame gets the data. Only when none matches
        // is the data written to the parent itself.
        for (MeteringPoint child: localPoint.getChildDevices()) {
          if (StringUtils.equals(child.getMeterDeviceId(), meterId.getUid())) {
            // set data to child and parent
            addMPointParentAndFrameParent(data, startedTourInfo, child, type);
            childMatched = true;
            break;
          }
        }
        if (!childMatched) {
          addMPointParentAndFrameParent(data, startedTourInfo, localPoint, type);
        }
      } else {
        // frame description is parent -> meteringpoint is child
        localPoint = addMPointChildAndFrameParent(data, startedTourInfo, localPoint, type);
      }
    }
    return localPoint;
  }

  /**
   * set the data for all metering points.
   * @param data
   *            The value data.
   * @param startedTourInfo
   *            The internal data container for a started tour.
   * @param point
   *            A metering point value data container.
   * @param type
   *            the tel grp type
   */
  public void addMPointParentAndFrameParent(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data, final StartedTourInfo startedTourInfo,
      final MeteringPoint point, final EnumTelegramGrpType type) {
    // frame description is parent -> meteringpoint is parent
    // all meteringpoints should be updated
    ReadDataServiceHelper.INSTANCE.fillMeteringPoint(this.valueMode, data, startedTourInfo, point, type);
  }

  /**
   * set the data from the meteringpoint of the child and set the data from the parent.
   * @param data
   *            The value data.
   * @param startedTourInfo
   *            The internal data container for a started tour.
   * @param point
   *            A metering point value data container.
   * @param type
   *            the tel grp type
   * @return metering point which has the parent
   */
  public MeteringPoint addMPointChildAndFrameParent(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data,
      final StartedTourInfo startedTourInfo, final MeteringPoint point, final EnumTelegramGrpType type) {
    // frame description is parent -> meteringpoint is child
    // in the child and parent meteringpoint the values should be updated
    MeteringPoint parent = point.getParentMeteringPoint();
    // The data goes into the child only when the frame's uid equals the child's device id.
    // Otherwise it goes to the parent alone, if there is one.
    if (StringUtils.equals(point.getMeterDeviceId(), data.getFrameDescription().getMeterId().getUid())) {
      // the data belongs to this metering point values should be updated
      ReadDataServiceHelper.INSTANCE.fillMeteringPoint(this.valueMode, data, startedTourInfo, point, type);

      if (parent != null && !parent.isDone()) {
        // in this point the parent should be partial done
        // use read action because it is safe simulation of value reading
        parent.setDone(EnumMeteringPointAction.R, startedTourInfo.getTour());
      }
    } else {
      // only update the parent point.
      if (parent != null) {
        ReadDataServiceHelper.INSTANCE.fillMeteringPoint(this.valueMode, data, startedTourInfo, parent, type);
      }
    }
    // This may return null when the child has no parent. The caller then neither adds nor notifies
    // a point.
    return parent;
  }

  /**
   * set the data from the meteringpoint of the parent and set to the the childs.
   * @param data
   *            The value data.
   * @param startedTourInfo
   *            The internal data container for a started tour.
   * @param point
   *            A metering point value data container.
   * @param type
   *            the tel grp type
   * @param meterId
   *            the metering id from the frame description
   */
  public void addMPointParentAndFrameChild(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data, final StartedTourInfo startedTourInfo,
      final MeteringPoint point, final EnumTelegramGrpType type, final Identifiable meterId) {
    // frame description is child -> meteringpoint is parent
    // in the child meteringpoint the values should updated and the parent
    // meteringpoint
    // should be change (alarm etc.)
    boolean hasAlarm = false;
    boolean hasError = false;
    boolean hasInfo = false;
    // A parent without a device id takes the uid of the frame's parent address, so later child
    // frames can be matched against it.
    if (StringUtils.isEmpty(point.getMeterDeviceId())) {
      // the id of the parent should be checked --> save the id into the
      // metering point
      Identifiable parent = meterId.getParent();
      if (parent != null) {
        point.setMeterDeviceId(parent.getUid());
      }
    }
    // create child metering point
    List<MeteringPoint> childDevices = point.getChildDevices();
    // A child is created only when the parent has none yet. If children exist but none matches the
    // frame's uid, the data is not stored in any child.
    if (childDevices.isEmpty()) {
      MeteringPoint child = new MeteringPoint();
      child.setGatewayDeviceId(point.getMeterDeviceId());
      child.setMeterDeviceId(meterId.getUid());
      child.setParentMeteringPoint(point);
      child.setTourId(point.getTourId());
      childDevices.add(child);
      ReadDataServiceHelper.INSTANCE.fillMeteringPoint(this.valueMode, data, startedTourInfo, child, type);
      hasAlarm = child.isAlarm();
      hasError = child.isError();
      hasInfo = child.isInfo();
    } else {
      // Update all through
      for (MeteringPoint child: childDevices) {
        if (StringUtils.equals(child.getMeterDeviceId(), meterId.getUid())) {
          // data is mine save values direct into the child
          ReadDataServiceHelper.INSTANCE.fillMeteringPoint(this.valueMode, data, startedTourInfo, child, type);
        }
        // The flags are ORed over all children. One child with an alarm sets the parent's alarm,
        // and the parent is cleared only when no child has one.
        if (child.isAlarm()) {
          hasAlarm = true;
        }
        if (child.isError()) {
          hasError = true;
        }
        if (child.isInfo()) {
          hasInfo = true;
        }
      }
    }
    if (!point.isDone() && meterId.getParent() != null) {
      // all child devices should be done before parent is done
      ReadDataServiceHelper.setParentDoneIfChilds(point, childDevices, startedTourInfo);
    }
    // the parent status reflects the status of its children
    point.setAlarm(hasAlarm);
    point.setError(hasError);
    point.setInfo(hasInfo);
  }

  /**
   * set the data from the meteringpoint of the child and set the data from the parent.
   * @param data
   *            The value data.
   * @param startedTourInfo
   *            The internal data container for a started tour.
   * @param point
   *            A metering point value data container.
   * @param type
   *            the tel grp type
   * @param desc
   *            frame description to create the parent
   * @param tour
   *            The internal data container for a started tour.
   * @return metering point which has the parent
   */
  public MeteringPoint addMPointChildAndFrameChild(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> data,
      final StartedTourInfo startedTourInfo, final MeteringPoint point, final EnumTelegramGrpType type, final AbstractFrameDesc desc, final Tour tour) {
    // frame description is child -> meteringpoint is child
    // in the parent meteringpoint the values should updated
    MeteringPoint parentMeteringPoint = point.getParentMeteringPoint();
    // get the parent from a child
    if (parentMeteringPoint == null) {
      // defines the tour type
      EnumTourType tourType = tour.getTourType();
      // Only ADHOC and READOUT tours build a missing parent. If the child was already done, it
      // stops counting on its own, because the new parent takes its place in the tour and is
      // marked done below.
      if (tourType == EnumTourType.ADHOC || tourType == EnumTourType.READOUT) {
        // update done counter
        if (point.isDone()) {
          tour.setMeteringPointIsDoneCounter(tour.getMeteringPointIsDoneCounter() - 1);
        }
        // Create the parent meteringpoint
        parentMeteringPoint = createParentMeteringPoint(point, tour, desc);
      } else {
        // In other tour types the child acts as its own parent, so the status copy below does
        // nothing and only the done mark can change.
        parentMeteringPoint = point;
      }
    }
    // fill the child meteringpoint
    ReadDataServiceHelper.INSTANCE.fillMeteringPoint(this.valueMode, data, startedTourInfo, point, type);
    // Parent takes over the status of the child
    parentMeteringPoint.setAlarm(point.isAlarm());
    parentMeteringPoint.setError(point.isError());
    parentMeteringPoint.setInfo(point.isInfo());

    // read is done by the child if the parent is not done
    if (!parentMeteringPoint.isDone()) {
      // Reading the child counts as reading the parent, so an unfinished parent is marked done
      // with action R.
      parentMeteringPoint.setDone(EnumMeteringPointAction.R, tour);
    }
    return parentMeteringPoint;
  }

  /**
   * Create unknown meteringpoint.
   * @param point
   *            to create parent for
   * @param tour
   *            to add the meteringpoint
   * @param desc
   *            frame description to create the parent
   * @return the created parent meteringpoint
   */
  public static MeteringPoint createParentMeteringPoint(final MeteringPoint point, final Tour tour, final AbstractFrameDesc desc) {
    MeteringPoint parent = new MeteringPoint();
    // Precondition: the frame's meter id must have a parent, or this line throws. The parent's
    // device id comes from that parent uid.
    TourDao.setDataFromMeterAddress(desc.getMeterId().getParent().getUid(), parent);
    parent.getChildDevices().add(point);
    parent.setTourId(tour.getId());
    parent.setTourPosition(point.getTourPosition());
    MeteringPointAction action = new MeteringPointAction();
    action.setSource(EnumActionSource.INTERNAL.name());
    action.setActionType(point.getAction());
    action.setTourId(point.getTourId());
    action.setMeteringPointId(point.getId());
    // By default the unique key should be the meter device id
    action.setJobUuid(parent.getMeterDeviceId());
    // The synthetic action is keyed by the child's action type. Its job id is the parent's device
    // id, set two lines above.
    parent.getDeviceActions().put(point.getAction(), action);
    point.setParentMeteringPoint(parent);
    point.setAChildDevice(true);
    point.setGatewayDeviceId(parent.getMeterDeviceId());
    return parent;
  }

  /**
   * Matches correct metering point to a readout data.
   * @param frame
   *            the frame to find metering point where the data should be written
   * @param startedTourInfo
   *            started tour information
   * @return metering point to which the message ID belongs
   */
  public MeteringPoint matchMeteringPoint(final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> frame, final StartedTourInfo startedTourInfo) {
    AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> readingData = frame;
    AbstractFrameDesc frameDescription = readingData.getFrameDescription();
    // With ownership number to bus address matching, the raw frame is interpreted again here only
    // to feed the matcher. readMeteringPoint still interprets the same frame separately
    // afterwards. The caller has already checked that readoutInterpret is not null.
    if (this.ownershipNumberBusAdressMatching) {
      ReadDataServiceHelper.INSTANCE.fillKeyList(null, frameDescription.getMeterId().getUid());
      readingData = this.readoutInterpret.getInterpretMBusRadio().interpretFull(frame.getRawMessage(), ReadoutDecryptImpl.INSTANCE,
          new IInterpretCallable[] {KamstrupCallableImpl.INSTANCE});
    }
    return startedTourInfo.getMatcher().getMeteringPointToFill(readingData);
  }

  /**
   * @param frameDesc
   *            frame description from readout data
   * @param point
   *            metering point information
   * @return meter device information from readout or metering point
   */
  public static String getMeterDeviceId(final AbstractFrameDesc frameDesc, final MeteringPoint point) {
    // The frame's uid wins. The point's device id is used only when the uid is null; an empty uid
    // is kept as it is.
    return StringUtils.defaultString(frameDesc.getMeterId().getUid(), point.getMeterDeviceId());
  }

  /**
   * Interpretes the readout RAW data, by using the right interpretion depend on tour data, if necessary the readout is decoded.
   * @param readoutInterprete
   *            interpretion service to use
   * @param rawReadingData
   *            The raw reading data to interprete
   * @return interpreted reading data, or the incoming if interpretion failed
   */
  public static AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> interpret(final IReadoutInterpretSPI readoutInterprete,
      final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> rawReadingData) {

    final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> interpretedData;
    // Two-way mode decodes through the LoRa interpreter with the metadata provider. All other
    // modes use the radio M-Bus interpreter with the Kamstrup callable.
    if (isMdcTW) {
      // TWO WAY JOB TYPE --> USE LORA INTERPRET INTERFACE WITH ENCRYPTION AND META DATA PROVIDER
      interpretedData = readoutInterprete.getInterpretLora().interpretFull(rawReadingData.getRawMessage(), ReadoutDecryptImpl.INSTANCE,
          new IInterpretCallable[] {LoraMetaDataProviderImpl.INSTANCE});
    } else {
      interpretedData = readoutInterprete.getInterpretMBusRadio().interpretFull(rawReadingData.getRawMessage(), ReadoutDecryptImpl.INSTANCE,
          new IInterpretCallable[] {KamstrupCallableImpl.INSTANCE});
    }

    final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> retval;
    // A failed interpretation falls back to the received data, so callers always get a result
    // whenever the input is not null.
    if (interpretedData == null) {
      LOG.warn("Replace NULL data with reception data");
      retval = rawReadingData;
    } else {
      AbstractFrameDesc frameDescInterpreted = interpretedData.getFrameDescription();
      AbstractFrameDesc frameDescOriginal = rawReadingData.getFrameDescription();
      // A different meter device number is only logged. The interpreted data is still returned.
      if (frameDescInterpreted != null && frameDescOriginal != null
          && !StringUtils.equals(frameDescInterpreted.getMeterDeviceNumber(), frameDescOriginal.getMeterDeviceNumber())) {
        LOG.error("MeterDeviceNumber is not equal! Interpreted: {}, Original: {}", interpretedData.getFrameDescription().getMeterDeviceNumber(),
            rawReadingData.getFrameDescription().getMeterDeviceNumber());
      }
      retval = interpretedData;
    }
    return retval;
  }

  @Override
  public void onChangeConfig(final EnumConfigPart part, final Properties properties) {
    switch (part) {
    case NOTIFICATION:
      final NotificationParameter notificationParam = new NotificationParameter();
      notificationParam.load(properties);
      // onlyValueFrames filters frames in readMeteringPoint, and valueMode is passed to every
      // fillMeteringPoint call.
      this.onlyValueFrames = notificationParam.isOnlyValueFrames();
      this.valueMode = notificationParam.isValueMode();
      break;
    case GENERAL:
      final GeneralParameter generalParam = new GeneralParameter();
      generalParam.load(properties);
      this.ownershipNumberBusAdressMatching = generalParam.isMatchOwnershipNumberBusAdress();
      this.winCEWrongConfigFieldMode = generalParam.isWinCEWrongConfigFieldMode();

      // The interpreter is null when the reading feature is unlicensed, so the CI field mode can
      // only be pushed when it exists.
      if (this.readoutInterpret != null) {
        this.readoutInterpret.getInterpretMBusRadio().setWinCeCiFieldMode(this.winCEWrongConfigFieldMode);
      }
      break;
    case COMMUNICATION:
      final CommunicationParameter communicationParameter = new CommunicationParameter();
      communicationParameter.load(properties);
      // Besides setting the instance fields, this changes the static two-way flag that interpret
      // and checkIfMiuSend read.
      setMdcTW(communicationParameter.isMdcTW());
      addrBtrType = communicationParameter.getAddrBtrType();
      pureAdress = communicationParameter.getPureAdress();
      break;
    default:
      break;
    }
  }

}
