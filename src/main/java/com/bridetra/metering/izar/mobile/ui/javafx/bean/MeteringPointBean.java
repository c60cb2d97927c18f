/*
 * Keeps a JavaFX-observable copy of one MeteringPoint for the UI and keeps the parent tour's
 * counters in line with it. setAll is the entry point: it copies the point's fields into
 * properties, rebuilds the current and history value maps from the newest readings, creates beans
 * for the child devices, recomputes severities and status through severityHandling, and adds the
 * bean to its TourBean. setDone and setMeterAdditionalInfo write changes back to the MeteringPoint
 * and update tour-wide counts. Equality depends only on the unique key, which setAll sets, so
 * beans compare reliably only after setAll has run. destroy releases the held data and expects
 * contacts and passwords to have been set.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.NotAllowedOnRunningTourException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.services.ILoginService;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswords;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ErrorDescriptionExtractor;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.helper.CsiTelegramTypeUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.MapProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleMapProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * I@N Mobile MeteringPointBean Representation of a MeteringPoint.
 * 
 */
@Keep
public class MeteringPointBean implements ICacheBean {
  private static final Logger LOG = LoggerFactory.getLogger(MeteringPointBean.class);

  private final transient LongProperty tourId = new SimpleLongProperty();
  private final transient LongProperty index = new SimpleLongProperty();
  private final transient IntegerProperty tourPosition = new SimpleIntegerProperty();
  private final transient StringProperty tourName = new SimpleStringProperty();
  private final transient ObjectProperty<MeterPasswords> meterPasswords = new SimpleObjectProperty<>();
  private final transient StringProperty meterDeviceId = new SimpleStringProperty();
  private final transient StringProperty meterDeviceNumber = new SimpleStringProperty();
  private final transient StringProperty meterDeviceNumberSub = new SimpleStringProperty();
  private final transient StringProperty meterSPDENumber = new SimpleStringProperty();
  private final transient StringProperty meterSerialNumber = new SimpleStringProperty();
  private final transient StringProperty meterSerialNumberOrOsn = new SimpleStringProperty();
  private final transient StringProperty meterSerialNumberOrOsnSub = new SimpleStringProperty();
  private final transient StringProperty meterOsnNumber = new SimpleStringProperty();
  private final transient StringProperty dinNumber = new SimpleStringProperty();
  private final transient StringProperty manufacturer = new SimpleStringProperty();
  private final transient StringProperty fullManufacturer = new SimpleStringProperty();
  /**
   * Not final because destroy sets it to null; the language-dependent key property reads it on
   * every get.
   */
  private transient StringProperty meterDeviceKey = new SimpleStringProperty();
  private transient StringProperty meterLabel = new SimpleStringProperty();
  private final SimpleStringProperty gatewayDeviceId = new SimpleStringProperty();
  /**
   * get() is overridden, so readers always receive the translation of the current device key,
   * trimmed to empty when no message exists; the binding made in the constructor only sends change
   * notifications through.
   */
  private transient StringProperty meterDeviceKeyLanguageDependend = new SimpleStringProperty() {
    @Override
    public String get() {
      return StringUtils.trimToEmpty(I18nManager.INSTANCE.getMessage("/i18n/deviceDefinitions/deviceDefinitions", meterDeviceKey.get()));
    }
  };
  private final transient StringProperty meterMedium = new SimpleStringProperty();
  private final transient ObjectProperty<String> meterMediumType = new SimpleObjectProperty<>();
  /**
   * Same pattern as the device key: get() returns the translated medium name, or an empty string
   * when the lookup yields null.
   */
  private transient StringProperty meterMediumLanguageDependend = new SimpleStringProperty() {
    @Override
    public String get() {
      return StringUtils.defaultString(I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", meterMedium.get()));
    }
  };
  private final transient StringProperty meterAdditionalInfo = new SimpleStringProperty();
  private final transient ObjectProperty<PoiInfo> location = new SimpleObjectProperty<>();
  private final transient ObjectProperty<Contacts> contacts = new SimpleObjectProperty<>();
  private final transient StringProperty manualSemanticId = new SimpleStringProperty();
  private final transient LongProperty currentMeterReadingId = new SimpleLongProperty();
  private final transient ObjectProperty<MeterValue> meterReadings = new SimpleObjectProperty<>();
  private final transient ObjectProperty<MeterValue> history = new SimpleObjectProperty<>();

  private final transient ObservableList<MeterValueElt> lastMeterReading = FXCollections.observableArrayList();
  private final transient StringProperty lastRssi = new SimpleStringProperty();
  private final transient StringProperty lastDqr = new SimpleStringProperty();
  private final transient StringProperty lastSnr = new SimpleStringProperty();
  /**
   * Maps a submeter key to that submeter's values by semantic id; for the main submeter, or when
   * there is only one, the entry is the valuesMain map object itself, so writes through either
   * path show in both.
   */
  private final transient Map<String, Map<String, ValueBean>> values = new HashMap<>();
  private final transient Map<String, ValueBean> valuesMain = new HashMap<>();
  private final transient ObjectProperty<DateTimePoint> lastReading = new SimpleObjectProperty<>(DateTimePoint.createInvalid());
  private final transient ObjectProperty<DateTimePoint> hist1Date = new SimpleObjectProperty<>(DateTimePoint.createInvalid());
  private final transient Map<String, ValueBean> valuesHist1 = new HashMap<>();
  private final transient ObjectProperty<DateTimePoint> hist2Date = new SimpleObjectProperty<>(DateTimePoint.createInvalid());
  private final transient Map<String, ValueBean> valuesHist2 = new HashMap<>();
  /**
   * Per submeter key, history readings grouped by their date in date order; setAll fills it
   * through fillValueList.
   */
  private final transient Map<String, TreeMap<DateTimePoint, Set<ValueBean>>> allHistoricValues = new HashMap<>();
  private final transient MapProperty<EnumMeteringPointAction, MeteringPointAction> deviceAction = new SimpleMapProperty<>(FXCollections
      .observableHashMap());
  private final transient ObjectProperty<EnumMeteringPointStatus> status = new SimpleObjectProperty<>(EnumMeteringPointStatus.UNFINISHED);
  private final transient ObjectProperty<EnumMeteringPointAction> action = new SimpleObjectProperty<EnumMeteringPointAction>();
  /**
   * Created with the bean as owner and the name "done"; setAll, setDone and destroy reset it, and
   * getDoneProperty derives its text from it.
   */
  private transient ObjectProperty<EnumDone> done = new SimpleObjectProperty<>(this, "done", EnumDone.NOT_DONE);
  private final transient ObjectProperty<EnumParsingLevel> parsingLevel = new SimpleObjectProperty<>();
  private MeteringPoint meteringPoint;

  /**
   * Wrapped as synchronized because setAll adds children while UI code may read the list; entries
   * are unique by unique key through the contains check.
   */
  private final ObservableList<MeteringPointBean> childDevices = FXCollections.synchronizedObservableList(FXCollections.observableArrayList());
  private final transient BooleanProperty isChild = new SimpleBooleanProperty();

  private final transient ObjectProperty<EnumDeviceFeatureType> deviceFeatureType = new SimpleObjectProperty<>(EnumDeviceFeatureType.UNKNOWN);
  private final transient IntegerProperty meterDeviceVersion = new SimpleIntegerProperty();

  private final Set<String> subMeterKeys = new HashSet<String>();
  /**
   * True only when the newest readings carry more than one submeter key; setSubMeter uses it to
   * choose between single and multi-line output.
   */
  private boolean subMeterKeysAvailable;

  private final MeteringPointSeverities severities = new MeteringPointSeverities();
  /**
   * Holds the one listener currently attached to severities.highestSeverity, so setHighestCounts
   * can detach it before attaching a new one.
   */
  private transient ChangeListener<Severity> highestCountsListener;

  /**
   * Comes from MeteringPoint.getUniqueKey in setAll; until then it is null and every unset bean is
   * equal to every other one.
   */
  private transient String uniqueKey;

  /**
   * Lets a subclass refuse equality with plain beans; equals asks the other object, so both sides
   * must agree.
   */
  protected boolean canEqual(Object other) {
    return other instanceof MeteringPointBean;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MeteringPointBean)) {
      return false;
    }
    MeteringPointBean other = (MeteringPointBean) o;
    if (!other.canEqual(this)) {
      return false;
    }
    // Compares unique keys only; all display properties and values are ignored, so two beans for
    // the same point are equal even if they hold different readings.
    String this$uniqueKey = getUniqueKey();
    String other$uniqueKey = other.getUniqueKey();
    if (this$uniqueKey == null ? other$uniqueKey != null : !this$uniqueKey.equals(other$uniqueKey)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing only the unique key; for example a null key gives 1*59+43 = 102.
    int PRIME = 59;
    int result = 1;
    String $uniqueKey = getUniqueKey();
    result = result * PRIME + ($uniqueKey == null ? 43 : $uniqueKey.hashCode());
    return result;
  }

  /**
   * The binding makes changes to the raw key and medium send change events on the translated
   * properties, whose overridden get() then does the lookup.
   */
  public MeteringPointBean() {
    meterDeviceKeyLanguageDependend.bind(meterDeviceKey);
    meterMediumLanguageDependend.bind(meterMedium);
  }

  public LongProperty getTourId() {
    return tourId;
  }

  @Override
  public LongProperty getIndex() {
    return index;
  }

  public IntegerProperty getTourPosition() {
    return tourPosition;
  }

  public StringProperty getTourName() {
    return tourName;
  }

  public ObjectProperty<MeterPasswords> getMeterPasswords() {
    return meterPasswords;
  }

  public StringProperty getMeterDeviceId() {
    return meterDeviceId;
  }

  public StringProperty getMeterDeviceNumber() {
    return meterDeviceNumber;
  }

  public StringProperty getMeterDeviceNumberSub() {
    return meterDeviceNumberSub;
  }

  public StringProperty getMeterSPDENumber() {
    return meterSPDENumber;
  }

  public StringProperty getMeterSerialNumber() {
    return meterSerialNumber;
  }

  public StringProperty getMeterSerialNumberOrOsn() {
    return meterSerialNumberOrOsn;
  }

  public StringProperty getMeterSerialNumberOrOsnSub() {
    return meterSerialNumberOrOsnSub;
  }

  public StringProperty getMeterOsnNumber() {
    return meterOsnNumber;
  }

  public StringProperty getDinNumber() {
    return dinNumber;
  }

  public StringProperty getManufacturer() {
    return manufacturer;
  }

  public StringProperty getFullManufacturer() {
    return fullManufacturer;
  }

  public StringProperty getMeterDeviceKey() {
    return meterDeviceKey;
  }

  public StringProperty getMeterLabel() {
    return meterLabel;
  }

  public SimpleStringProperty getGatewayDeviceId() {
    return gatewayDeviceId;
  }

  /**
   * <b>only for GUI use</b> - language dependend translation.
   */
  public StringProperty getMeterDeviceKeyLanguageDependend() {
    return meterDeviceKeyLanguageDependend;
  }

  /**
   * Returns the normalized key for the medium.
   */
  public StringProperty getMeterMedium() {
    return meterMedium;
  }

  /**
   * Returns the normalized key for the medium.
   */
  public ObjectProperty<String> getMeterMediumType() {
    return meterMediumType;
  }

  /**
   * <b>only for GUI use</b> - language dependend translation.
   */
  public StringProperty getMeterMediumLanguageDependend() {
    return meterMediumLanguageDependend;
  }

  public StringProperty getMeterAdditionalInfo() {
    return meterAdditionalInfo;
  }

  public ObjectProperty<PoiInfo> getLocation() {
    return location;
  }

  public ObjectProperty<Contacts> getContacts() {
    return contacts;
  }

  public StringProperty getManualSemanticId() {
    return manualSemanticId;
  }

  public LongProperty getCurrentMeterReadingId() {
    return currentMeterReadingId;
  }

  public ObjectProperty<MeterValue> getMeterReadings() {
    return meterReadings;
  }

  public ObjectProperty<MeterValue> getHistory() {
    return history;
  }

  public ObservableList<MeterValueElt> getLastMeterReading() {
    return lastMeterReading;
  }

  public StringProperty getLastRssi() {
    return lastRssi;
  }

  public StringProperty getLastDqr() {
    return lastDqr;
  }

  public StringProperty getLastSnr() {
    return lastSnr;
  }

  public Map<String, Map<String, ValueBean>> getValues() {
    return values;
  }

  public Map<String, ValueBean> getValuesMain() {
    return valuesMain;
  }

  public ObjectProperty<DateTimePoint> getLastReading() {
    return lastReading;
  }

  public ObjectProperty<DateTimePoint> getHist1Date() {
    return hist1Date;
  }

  public Map<String, ValueBean> getValuesHist1() {
    return valuesHist1;
  }

  public ObjectProperty<DateTimePoint> getHist2Date() {
    return hist2Date;
  }

  public Map<String, ValueBean> getValuesHist2() {
    return valuesHist2;
  }

  public Map<String, TreeMap<DateTimePoint, Set<ValueBean>>> getAllHistoricValues() {
    return allHistoricValues;
  }

  public MapProperty<EnumMeteringPointAction, MeteringPointAction> getDeviceAction() {
    return deviceAction;
  }

  public ObjectProperty<EnumMeteringPointStatus> getStatus() {
    return status;
  }

  public ObjectProperty<EnumMeteringPointAction> getAction() {
    return action;
  }

  public ObjectProperty<EnumDone> getDone() {
    return done;
  }

  /**
   * @return the done state as text (read or not read), following {@link #getDone()}
   */
  public ObservableValue<String> getDoneProperty() {
    // Each call builds a new binding that re-evaluates the translated read or not-read text
    // whenever done changes; callers that bind should keep the returned object.
    return Bindings.createStringBinding(() -> I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
        EnumDone.DONE == done.get() ? EnumTourLangData.READING_STATE_READ : EnumTourLangData.READING_STATE_NOT_READ), done);
  }

  public ObjectProperty<EnumParsingLevel> getParsingLevel() {
    return parsingLevel;
  }

  public MeteringPoint getMeteringPoint() {
    return meteringPoint;
  }

  public String getUniqueKey() {
    return uniqueKey;
  }

  public ObservableList<MeteringPointBean> getChildDevices() {
    return childDevices;
  }

  public BooleanProperty getIsChild() {
    return isChild;
  }

  public ObjectProperty<EnumDeviceFeatureType> getDeviceFeatureType() {
    return deviceFeatureType;
  }

  public IntegerProperty getMeterDeviceVersion() {
    return meterDeviceVersion;
  }

  public Set<String> getSubMeterKeys() {
    return subMeterKeys;
  }

  public boolean isSubMeterKeysAvailable() {
    return subMeterKeysAvailable;
  }

  public MeteringPointSeverities getSeverities() {
    return severities;
  }

  /**
   * Releases data after use: severities are destroyed and done is reset first, then the
   * translation properties are dropped. Contacts and meter passwords must be non-null, as set by
   * setAll, or this throws NullPointerException. After this, the language-dependent getters return
   * null.
   */
  public void destroy() {
    severities.destroy();
    done.set(EnumDone.NOT_DONE);
    meterDeviceKeyLanguageDependend = null;
    meterDeviceKey = null;
    meterMediumLanguageDependend = null;

    getContacts().get().clear();
    getMeterPasswords().get().clear();
    getValues().clear();
    getValuesHist1().clear();
    getValuesHist2().clear();
    getAllHistoricValues().clear();

    // The readings property is cleared and emptied, but the history property keeps its cleared
    // MeterValue.
    final MeterValue meterValue = meterReadings.get();
    if (meterValue != null) {
      meterValue.clear();
      meterReadings.set(null);
    }

    final MeterValue meterValueHist = history.get();
    if (meterValueHist != null) {
      meterValueHist.clear();
    }

    if (lastMeterReading != null) {
      for (final MeterValueElt meterValueElt : lastMeterReading) {
        if (meterValueElt != null) {
          meterValueElt.clear();
        }
      }
      lastMeterReading.clear();
    }

    meteringPoint = null;
  }

  /**
   * Returns the first submeter key ending with "000", or the first submeter key if there is none.
   *
   * @return uid of the main meter
   */
  public String getMainMeterUid() {
    // Keys come from a HashMap, so "first" means the map's iteration order. For keys {"001","000"}
    // the result is "000"; for {"001","002"} it is whichever the map yields first; with no values
    // yet it falls back to "000".
    if (!values.isEmpty()) {
      final List<String> keySet = new ArrayList<>(values.keySet());
      String uid = keySet.get(0);
      for (final String elt : keySet) {
        if (elt.endsWith("000")) {
          uid = elt;
          break;
        }
      }
      return uid;
    } else {
      return "000";
    }
  }

  /**
   * Gets the value entry per semantic id. If there is no entry for the given uid a new one will be created.
   *
   * @param semanticId
   *          The semantic id.
   * @return always a {@link ValueBean}.
   */
  public ValueBean getOrCreateValuePerSemanticId(final String semanticId) {
    // Lookup and insert happen under the lock on values, the same monitor getValuePerSemanticId
    // uses, so two threads asking for a new id get the same ValueBean.
    ValueBean result;
    synchronized (values) {
      result = valuesMain.get(semanticId);
      if (result == null) {
        // An empty ValueBean is stored so later readings and UI bindings share this instance.
        result = new ValueBean(null);
        valuesMain.put(semanticId, result);
      }
    }
    return result;
  }

  /**
   * Gets the value entry for history 1 per semantic id. If there is no entry for the given uid a new one will be created.
   *
   * @param semanticId
   *          The semantic id.
   * @return always a {@link ValueBean}.
   */
  public ValueBean getOrCreateValuePerSemanticIdHist1(final String semanticId) {
    // The lookup goes through getValuePerSemanticIdHist1, which locks valuesHist1; the new bean is
    // then stored under the same semantic id.
    ValueBean bean = getValuePerSemanticIdHist1(semanticId);
    if (bean == null) {
      bean = new ValueBean(null);
      valuesHist1.put(semanticId, bean);
    }
    return bean;
  }

  /**
   * Gets the value entry for history 2 per semantic id. If there is no entry for the given uid a new one will be created.
   *
   * @param semanticId
   *          The semantic id.
   * @return always a {@link ValueBean}.
   */
  public ValueBean getOrCreateValuePerSemanticIdHist2(final String semanticId) {
    // Works like the history 1 variant, but on valuesHist2.
    ValueBean bean = getValuePerSemanticIdHist2(semanticId);
    if (bean == null) {
      bean = new ValueBean(null);
      valuesHist2.put(semanticId, bean);
    }
    return bean;
  }

  /**
   * Gets the main meter value entry per semantic id.
   *
   * @param semanticId
   *          The semantic id.
   * @return the value bean, maybe null.
   */
  public ValueBean getValuePerSemanticId(final String semanticId) {
    ValueBean bean;
    // Locks values rather than valuesMain, matching getOrCreateValuePerSemanticId.
    synchronized (values) {
      bean = valuesMain.get(semanticId);
    }
    return bean;
  }

  /**
   * Gets the values entry per semantic id.
   *
   * @param subMeter
   *          The submeter uid.
   * @param semanticId
   *          The semantic id.
   * @return the value bean, maybe null.
   */
  public ValueBean getValuePerSemanticId(final String subMeter, final String semanticId) {
    ValueBean bean;
    synchronized (values) {
      // Returns null both when the submeter is unknown and when it lacks the semantic id.
      if (values.containsKey(subMeter)) {
        bean = values.get(subMeter).get(semanticId);
      } else {
        bean = null;
      }
    }
    return bean;
  }

  /**
   * Gets the hist1 value entry per semantic id.
   *
   * @param semanticId
   *          The semantic id.
   * @return the value bean, maybe null.
   */
  public ValueBean getValuePerSemanticIdHist1(final String semanticId) {
    ValueBean bean;
    synchronized (valuesHist1) {
      bean = valuesHist1.get(semanticId);
    }
    return bean;
  }

  /**
   * Gets the hist2 value entry per semantic id.
   *
   * @param semanticId
   *          The semantic id.
   * @return the value bean, or null.
   */
  public ValueBean getValuePerSemanticIdHist2(final String semanticId) {
    ValueBean bean;
    synchronized (valuesHist2) {
      bean = valuesHist2.get(semanticId);
    }
    return bean;
  }

  public boolean hasAlarmOrHasErrorAsAlarm(final MeterValueElt elt) {
    // Only the element's own alarm flag counts; a null element counts as no alarm.
    return elt != null && elt.isHasAlarm();
  }

  /**
   * Requires a non-null MeteringPoint whose getValues() is non-null. It can be called again on the
   * same bean, for example after new readings: value beans are updated in place, device actions
   * are merged, and children and tour membership are added only when missing. The order matters:
   * values and submeter keys must exist before setSubMeter and severityHandling run, and done must
   * be set before addToParentTour checks it.
   */
  public void setAll(final MeteringPoint meteringPoint, final String readingTourName) {
    this.meteringPoint = meteringPoint;
    // Sets the key that equals and hashCode depend on, so the bean gets its identity before
    // anything looks it up in a list.
    uniqueKey = meteringPoint.getUniqueKey();
    final String currentMeterDeviceId = StringUtils.trimToEmpty(meteringPoint.getMeterDeviceId());
    final long id = meteringPoint.getId();

    index.set(id);
    tourName.set(readingTourName);

    tourId.set(meteringPoint.getTourId());
    tourPosition.set(meteringPoint.getTourPosition());
    meterPasswords.set(meteringPoint.getMeterPasswords());
    meterDeviceId.set(currentMeterDeviceId);
    meterDeviceNumber.set(StringUtils.trimToEmpty(meteringPoint.getMeterNumber()));
    meterSPDENumber.set(StringUtils.trimToEmpty(meteringPoint.getSpdeNumber()));
    final String serialNo = StringUtils.trimToEmpty(meteringPoint.getMeterSerialNumber());
    meterSerialNumber.set(serialNo);
    final String label = StringUtils.trimToEmpty(meteringPoint.getLabel());
    meterLabel.set(label);
    dinNumber.set(StringUtils.trimToEmpty(meteringPoint.getDinNumber()));
    meterDeviceKey.set(StringUtils.trimToEmpty(meteringPoint.getMeterDeviceKey()));
    gatewayDeviceId.set(StringUtils.trimToEmpty(meteringPoint.getGatewayDeviceId()));

    final String normMedium = MeteringPointUtil.getNormMedium(meteringPoint);
    meterMedium.set(normMedium);
    meterMediumType.set(normMedium);

    meterAdditionalInfo.set(StringUtils.trimToEmpty(meteringPoint.getMeterAdditionalInfo()));
    location.set(meteringPoint.getLocation());
    contacts.set(meteringPoint.getContacts());
    EnumMeteringPointAction mPointAction = meteringPoint.getAction();
    action.set(mPointAction);

    // Devices whose manufacturer code is "SAP" always show version 0 instead of the stored device
    // version.
    if ("SAP".equals(meteringPoint.getMeterDeviceManu())) {
      meterDeviceVersion.set(0);
    } else {
      meterDeviceVersion.set(meteringPoint.getMeterDeviceVersion());
    }

    manufacturer.set(MeteringPointUtil.getManufacturer(meteringPoint));
    // The full name is resolved only while it is still empty, so a later setAll with another
    // manufacturer keeps the first full name. When the system definitions know no full name, the
    // short code is shown instead.
    if (!StringUtils.isEmpty(manufacturer.get()) && StringUtils.isEmpty(fullManufacturer.get())) {
      final String fullName = IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(manufacturer.get());
      if (StringUtils.isEmpty(fullName)) {
        fullManufacturer.set(manufacturer.get());
      } else {
        fullManufacturer.set(fullName);
      }
    }

    // putAll only adds or replaces entries; actions no longer on the MeteringPoint stay in the
    // map.
    deviceAction.putAll(meteringPoint.getDeviceActions());

    MeterValue meterValue = meteringPoint.getValues();

    final List<MeterValueElt> last = meterValue.getListLast();
    this.history.set(meteringPoint.getHistory());

    this.meterReadings.set(meterValue);

    EnumParsingLevel parseLevel = null;
    // The branch runs only when there are newest readings; otherwise all reading state is reset
    // below.
    if (last != null && !last.isEmpty()) {
      final MeterValueElt latest = MeterValue.getNewest(last);

      // When the newest element is a history group, the current values, timestamp and radio
      // figures keep their previous content; only the reading list, parsing level and history maps
      // are refreshed.
      if (latest.getType() != EnumTelegramGrpType.HISTORY) {
        //Set last reading value
        final long readingTs = latest.getReadingTs();
        // A timestamp of zero or less cannot be shown as a date, so it is stored as an invalid
        // point.
        if (readingTs <= 0) {
          lastReading.set(DateTimePoint.createInvalid());
        } else {
          lastReading.set(new DateTimePoint(readingTs, TimeZone.getDefault()));
        }

        lastRssi.set(latest.getRssiAsString());
        lastDqr.set(latest.getDqrAsString());
        lastSnr.set(latest.getSnrAsString());

        // save meter measurements
        subMeterKeys.clear();
        for (final MeterValueElt elt : last) {
          subMeterKeys.addAll(elt.getSubMeterKeys());
        }
        // A single key, even "001", means no real submeters; for example {"000","001"} turns
        // submeter mode on.
        subMeterKeysAvailable = subMeterKeys.size() > 1;

        for (final MeterValueElt elt : last) {
          for (final String subMeterKey : subMeterKeys) {
            final MeterMeasures valueList = elt.getSubMeter(subMeterKey);

            Map<String, ValueBean> valuesToSubMeter;
            // For keys {"000","001"}, "000" maps to valuesMain and "001" to its own map; for the
            // single key {"001"} that key also maps to valuesMain, so main-meter lookups by
            // semantic id keep working.
            if (subMeterKeys.size() == 1 || subMeterKey.endsWith("000")) {
              values.put(subMeterKey, valuesMain);
              valuesToSubMeter = valuesMain;
            } else {
              valuesToSubMeter = values.get(subMeterKey);
              if (valuesToSubMeter == null) {
                valuesToSubMeter = new HashMap<>();
                values.put(subMeterKey, valuesToSubMeter);
              }
            }

            if (valueList != null && valueList.getMeasurementsCurrent() != null) {
              final Measurement<SemanticStrImpl> currentValue = valueList.getMeasurementsCurrent();
              for (final String measureId : currentValue.getMeasurementIds()) {
                // An existing bean is updated with setAll instead of being replaced, so UI
                // controls bound to it see the new value.
                ValueBean valueBean = valuesToSubMeter.get(measureId);
                if (valueBean == null) {
                  valueBean = new ValueBean(currentValue.getMeasurement(measureId));
                  valuesToSubMeter.put(measureId, valueBean);
                } else {
                  valueBean.setAll(currentValue.getMeasurement(measureId));
                }
              }
            }
          }
        }
      }

      lastMeterReading.setAll(last);
      // The parsing level of the newest element is used whether or not it is a history group; done
      // is computed from it further down.
      parseLevel = latest.getParsingLevel();

      // set all possible values
      final Map<String, TreeMap<DateTimePoint, Set<ValueBean>>> tempAllHistoricValues = new HashMap<>();
      // Each reading element overwrites the entry for the same key, so the history of the last
      // element in the list is kept. The main key comes from getMainMeterUid, which depends on the
      // values filled above.
      for (final MeterValueElt elt : last) {
        final MeterMeasures valueList = elt.getMainMeter();
        final String key = getMainMeterUid();
        tempAllHistoricValues.put(key, fillValueList(valueList));

        for (final String submeter : subMeterKeys) {
          final MeterMeasures valueListSubMeter = elt.getSubMeter(submeter);
          tempAllHistoricValues.put(submeter, fillValueList(valueListSubMeter));
        }
      }
      // The stored history is replaced as a whole, so readers never see a half-built map.
      if (!tempAllHistoricValues.isEmpty()) {
        allHistoricValues.clear();
        allHistoricValues.putAll(tempAllHistoricValues);
      }
    } else {
      // Without readings every derived value is reset. The history dates are marked invalid in
      // place on the DateTimePoint objects they hold.
      lastReading.set(DateTimePoint.createInvalid());
      lastRssi.set("");
      lastDqr.set("");
      lastSnr.set("");
      values.clear();
      valuesMain.clear();
      valuesHist1.clear();
      valuesHist2.clear();
      hist1Date.get().setAllInvalid(true);
      hist2Date.get().setAllInvalid(true);
      lastMeterReading.clear();
      subMeterKeys.clear();
      subMeterKeysAvailable = false;
    }

    parsingLevel.set(parseLevel);
    meterOsnNumber.set(StringUtils.trimToEmpty(meteringPoint.getOsnNumber()));
    meterSerialNumberOrOsn.set(MeteringPointUtil.getmeterSerialNumberOrOsn(meteringPoint));



    // Child beans are created or fetched through BeanFactory with this bean's tour name. contains
    // compares by unique key, so repeated calls add no duplicates; a child that cannot be created
    // is logged and skipped.
    for (final MeteringPoint child : meteringPoint.getChildDevices()) {
      try {
        MeteringPointBean childBean = BeanFactory.INSTANCE.createMeteringPointBean(child, tourName.get());
        if (!childDevices.contains(childBean)) {
          childDevices.add(childBean);
        }
      } catch (final BeanFactoryCachingException e) {
        LOG.error("Cannot create bean for child device {}.", child.getMeterDeviceId(), e);
      }
    }

    // Must be set before addToParentTour, which adds only top-level devices to the tour.
    isChild.set(meteringPoint.isAChildDevice());

    // Needs meterSerialNumberOrOsn and subMeterKeysAvailable from above to build the submeter
    // text.
    this.setSubMeter(meterSerialNumberOrOsn, meterSerialNumberOrOsnSub);

    severityHandling();

    done.set(MeteringPointUtil.getDoneFlag(meteringPoint, parseLevel));

    if (StringUtils.isNotEmpty(meteringPoint.getDeviceFeatureType())) {
      // valueOf throws IllegalArgumentException if the stored text does not name a constant; an
      // empty value keeps the previous type, UNKNOWN at first.
      deviceFeatureType.set(EnumDeviceFeatureType.valueOf(meteringPoint.getDeviceFeatureType()));
    }

    if (!isChild.get()) {
      addToParentTour();
    }
  }

  public TreeMap<DateTimePoint, Set<ValueBean>> getAllHistoricValues(final String subMeter) {
    return allHistoricValues.get(subMeter);
  }

  /**
   * Splits the history of one MeterMeasures by its integer index. Index 1 and 2 fill the shared
   * hist1 and hist2 maps and dates; these maps are not kept per submeter, so among the calls
   * setAll makes, the last list with those indexes decides them. Every dated entry is also
   * gathered, by date, into the returned TreeMap.
   */
  private TreeMap<DateTimePoint, Set<ValueBean>> fillValueList(final MeterMeasures valueList) {
    final TreeMap<DateTimePoint, Set<ValueBean>> tempAllHistoricValues = new TreeMap<>();
    if (valueList != null && valueList.getMeasurementsHistory() != null && !valueList.getMeasurementsHistory().isEmpty()) {
      // Fill history values
      for (final Map.Entry<Integer, Measurement<SemanticStrImpl>> map : valueList.getMeasurementsHistory().entrySet()) {
        final Measurement<SemanticStrImpl> eltToOneDate = map.getValue();
        final DateTimePoint timePoint = eltToOneDate.getTimePoint();
        // With the toggle off, entries without a date are skipped, which also keeps null keys out
        // of the TreeMap below.
        if (timePoint == null || timePoint.getDate() == null) {
          if (!EnumFeatureToggle.SHOW_DUE_DATES_WITHOUT_DATE.isActive()) {
            //Do not show due dates without date
            continue;
          }
        }

        if (map.getKey() == 1) {
          hist1Date.set(timePoint);
          for (final String measureId : eltToOneDate.getMeasurementIds()) {
            ValueBean valueBean = valuesHist1.get(measureId);
            if (valueBean == null) {
              valueBean = new ValueBean(eltToOneDate.getMeasurement(measureId));
              valuesHist1.put(measureId, valueBean);
            } else {
              valueBean.setAll(eltToOneDate.getMeasurement(measureId));
            }
          }
        } else if (map.getKey() == 2) {
          hist2Date.set(timePoint);
          // History 2 is emptied before it is filled, so semantic ids missing from this date do
          // not remain; history 1 is only updated.
          valuesHist2.clear();
          for (final String measureId : eltToOneDate.getMeasurementIds()) {
            ValueBean valueBean = valuesHist2.get(measureId);
            if (valueBean == null) {
              valueBean = new ValueBean(eltToOneDate.getMeasurement(measureId));
              valuesHist2.put(measureId, valueBean);
            } else {
              valueBean.setAll(eltToOneDate.getMeasurement(measureId));
            }
          }
        }
        /*
         * due to the toggle no blocking if history is not available
         */
        final Set<ValueBean> valuesToOneDate = new LinkedHashSet<>();
        // Each raw measurement becomes a new ValueBean; LinkedHashSet keeps their order of
        // arrival.
        for (final String measureId : eltToOneDate.getMeasurementIds()) {
          for (final AbstractMeasurementData<SemanticStrImpl> data : eltToOneDate.getMeasurements(measureId)) {
            valuesToOneDate.add(new ValueBean(data));
          }
        }
        // Grouping by date happens only with the toggle off. With it on, the returned map stays
        // empty while hist1 and hist2 are still filled.
        if (!EnumFeatureToggle.SHOW_DUE_DATES_WITHOUT_DATE.isActive()) {
          if (tempAllHistoricValues.containsKey(timePoint)) {
            tempAllHistoricValues.get(timePoint).addAll(valuesToOneDate);
          } else {
            tempAllHistoricValues.put(timePoint, valuesToOneDate);
          }
        }
      }
    }
    return tempAllHistoricValues;
  }

  private void addToParentTour() {
    // A tour id of zero or less means no tour, and nothing is added.
    if (tourId.get() > 0) {
      final TourBean parentTour = BeanFactory.INSTANCE.getTourBean(tourId.get());
      if (parentTour != null && !parentTour.getMeteringPoints().contains(this)) {

        // A point with action X that is already done is listed only when it has no storage id or
        // the id "0"; in every other case it is listed.
        if (action.get() == EnumMeteringPointAction.X && EnumDone.DONE == done.get()) {

          if (StringUtils.isEmpty(meteringPoint.getMeterStorageId()) || StringUtils.equals("0", meteringPoint.getMeterStorageId())) {
            addToParentTour2(parentTour);
          }

        } else {
          addToParentTour2(parentTour);
        }

      }
    }
  }

  /**
   * Simple meters join the tour only as top-level devices. Other devices join, and their parent
   * bean and child beans are removed from the tour list, so the tour shows this device in their
   * place.
   */
  private void addToParentTour2(final TourBean beanArg) {

    final TourBean parentTour = beanArg;

    if (deviceFeatureType.get() == EnumDeviceFeatureType.SIMPLE_METER) {
      // add to the tour only if it is a top level device
      if (!isChild.get() && !parentTour.getMeteringPoints().contains(this)) {
        parentTour.getMeteringPoints().add(this);
      }
    } else {
      if (!parentTour.getMeteringPoints().contains(this)) {
        parentTour.getMeteringPoints().add(this);
      }
      // remove the parent from the tour if it already exists
      final MeteringPoint parentMeteringPoint = meteringPoint.getParentMeteringPoint();
      if (parentMeteringPoint != null) {
        // The parent bean is looked up by id through BeanFactory; if none is cached, nothing is
        // removed.
        parentTour.getMeteringPoints().remove(BeanFactory.INSTANCE.getMeteringPointBean(Long.valueOf(parentMeteringPoint.getId())));
      }
      // remove the child devices if they already exists
      for (final MeteringPointBean meteringPointBean : childDevices) {
        parentTour.getMeteringPoints().remove(meteringPointBean);
      }
    }
  }

  /**
   * Rebuilds the severity set from the newest reading, sets status from the done flag, and updates
   * the tour's severity counters by the difference from the earlier state. It reads the
   * MeteringPoint and tourId, so setAll must have set them.
   */
  public void severityHandling() {
    // for faster/better counting
    final boolean oldMedium = severities.hasMediumProperty.get();
    final boolean oldLow = severities.hasLowProperty.get();
    final Severity oldSeverity = severities.getHighestSeverity();

    // get the Severity from the newest element
    final MeterValueElt last = MeterValue.getNewest(meteringPoint.getValues().getListLast());

    final boolean isDone = meteringPoint.isDone();
    if (last != null) {
      byte[] infoCode = null;
      final MeterMeasures mainMeter = last.getMainMeter();
      if (mainMeter != null) {
        // collect info codes only if available
        infoCode = ErrorDescriptionExtractor.extractInfoCode(mainMeter);
      }

      final EnumTelegramGrpType type = last.getType();
      // Errors are gathered only for points that are done or whose telegram group carries values;
      // otherwise the earlier severities are kept.
      if (meteringPoint.isDone() || (type != null && type.isHasValue())) {

        // collect errors only if it's done or the telegram has values
        final int telegramType = last.getTelegramType();
        final EnumTelegramType telType = CsiTelegramTypeUtils.INSTANCE.get(telegramType);
        final String alarmByte = StringUtils.trimToEmpty(last.getAlarmByte());
        final String manu = meteringPoint.getMeterDeviceManu();
        final String frameVersion = last.getMetaData().get("frameVersion");
        final String version;
        // A frame version in the metadata is read as a decimal number and passed on in hex, for
        // example "16" becomes "10". Without one, the device version is used in hex; a non-numeric
        // frame version throws NumberFormatException.
        if (StringUtils.isEmpty(frameVersion)) {
          version = Long.toHexString(meteringPoint.getMeterDeviceVersion());
        } else {
          version = Long.toHexString(Long.parseLong(frameVersion));
        }

        // A hex alarm byte is parsed as a number. A value of zero with no info codes changes
        // nothing, for example "00" keeps the earlier severities.
        if (alarmByte.matches("[0-9a-fA-F]+")) {
          // convert the alarm byte
          final long alarmInt = Long.parseLong(alarmByte, 16);

          // extract the error if it's not the empty error or if we have info codes
          if (alarmInt != 0 || infoCode != null) {
            severities.clearAndAddAll(ErrorDescriptionExtractor.extractErrorDesc(manu, version, telType, alarmByte, mainMeter));
          }
        } else if (telType == EnumTelegramType.REAL_DATA_ALARM || telType == EnumTelegramType.OPEN_METERING_ERROR) {
          severities.clearAndAddAll(ErrorDescriptionExtractor.extractErrorDesc(manu, version, telType, null, mainMeter));
        }

        // For "miu-1-wire" devices the device states of the current main-meter measurement replace
        // the severities gathered above.
        if (mainMeter != null && "miu-1-wire".equals(meteringPoint.getMeterDeviceKey())) {
          final Measurement<SemanticStrImpl> measurementsCurrent = mainMeter.getMeasurementsCurrent();
          if (measurementsCurrent != null) {
            severities.clearAndAddAll(new ArrayList<>(measurementsCurrent.getDeviceStates()));
          }
        }

        // A child of a "miu-1-wire" device takes its errors from submeter "001", using this bean's
        // device key and the OPEN_METERING_OTHER telegram type; this replaces earlier results.
        if (meteringPoint.getParentMeteringPoint() != null && "miu-1-wire".equals(meteringPoint.getParentMeteringPoint()
            .getMeterDeviceKey())) {
          severities.clearAndAddAll(ErrorDescriptionExtractor.extractErrorDesc(meterDeviceKey.get(), EnumTelegramType.OPEN_METERING_OTHER, null,
              last.getSubMeter("001")));
        }
      }
    }

    final boolean isInAlarm = hasAlarmOrHasErrorAsAlarm(last);
    if (isDone) {
      // A done point whose newest reading has its alarm flag set, but for which no cause was
      // found, gets a generic alarm entry, so it is still shown as FINISHED_ALARM.
      if (isInAlarm && severities.isEmpty()) {
        severities.add(new DeviceErrorDesc("any_application_error", Collections.singleton(EnumErrorFlag.UNKNOWN), EnumSeverity.ALARM, StatusSource.Name.UNKNOWN
            .getIdentifier()), true);
      }
      if (severities.isEmpty()) {
        // done with no errors
        status.set(EnumMeteringPointStatus.FINISHED_OK);
      } else {
        // done with errors
        status.set(EnumMeteringPointStatus.FINISHED_ALARM);
      }
    } else {
      // still to do
      status.set(EnumMeteringPointStatus.UNFINISHED);
    }

    final Severity newSeverity = severities.getHighestSeverity();
    final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(tourId.get());

    // Counters change only when the highest severity changes. For example, old HIGH with medium
    // also present and new LOW without medium: HIGH goes down by one, LOW up by one, and MEDIUM
    // down by one through the extra medium check.
    if (oldSeverity != newSeverity) {

      // The counter properties are changed on the UI thread; the captured old and new severities
      // and the tour bean keep the values from the moment of this call.
      UiThreadUtil.INSTANCE.runInUi(() -> {
        if (oldSeverity != null) {
          // decrement the old severity counter
          inOrDecrementSeverityCounter(oldSeverity, tourBean, true);
        }
        if (newSeverity != null) {
          // increment the new severity counter
          inOrDecrementSeverityCounter(newSeverity, tourBean, false);
        }
      });
      // The MeteringPoint's alarm, error and info flags follow the high, medium and low flags of
      // the new severity set.
      meteringPoint.setAlarm(severities.hasHighProperty.get());
      meteringPoint.setError(severities.hasMediumProperty.get());
      meteringPoint.setInfo(severities.hasLowProperty.get());
      // When medium is present or absent independently of the highest severity, the medium counter
      // is adjusted on its own: down if medium disappeared, up if it appeared. The next block does
      // the same for low.
      if (oldMedium != severities.hasMediumProperty.get() && newSeverity != Severity.MEDIUM) {
        // decrement also by medium
        UiThreadUtil.INSTANCE.runInUi(() -> {
          inOrDecrementSeverityCounter(Severity.MEDIUM, tourBean, !severities.hasMediumProperty.get());
        });
      }
      if (oldLow != severities.hasLowProperty.get() && newSeverity != Severity.LOW) {
        // decrement also by low
        UiThreadUtil.INSTANCE.runInUi(() -> {
          inOrDecrementSeverityCounter(Severity.LOW, tourBean, !severities.hasLowProperty.get());
        });
      }

      if (tourBean != null) {
        // Attaches the listener only after a change, so later changes of the highest severity
        // update the tour's highest counts.
        setHighestCounts(tourBean);
      }

    }
  }

  /**
   * Replaces any earlier listener so each bean counts once. On every change of the highest
   * severity it moves one count from the old level to the new one in the tour's highest-medium and
   * highest-low counts; HIGH is not counted here.
   */
  private void setHighestCounts(final TourBean bean) {
    final TourBean tourBean = bean;
    if (highestCountsListener != null) {
      severities.highestSeverity.removeListener(highestCountsListener);
    }
    highestCountsListener = (value, oldValue, newValue) -> {
      if (oldValue != null) {
        switch (oldValue) {
          case MEDIUM:
            tourBean.getSeverityMediumCountHighest().subtract(1);
            break;
          case LOW:
            tourBean.getSeverityLowCountHighest().subtract(1);
            break;
          default:
            break;
        }
      }
      if (newValue != null) {
        switch (newValue) {
          case MEDIUM:
            tourBean.getSeverityMediumCountHighest().add(1);
            break;
          case LOW:
            tourBean.getSeverityLowCountHighest().add(1);
            break;
          default:
            break;
        }
      }
    };
    severities.highestSeverity.addListener(highestCountsListener);
  }

  /**
   * Moves the tour bean's high, medium or low counter by one and copies the result into the Tour's
   * alarm, error or info counter. A null tour bean does nothing; a non-null one must hold a Tour.
   */
  private void inOrDecrementSeverityCounter(final Severity severityArg, final TourBean beanArg, final boolean decrement) {
    final Severity severity = severityArg;
    final TourBean tourBean = beanArg;
    if (tourBean != null) {
      final Tour tour = tourBean.getTour();
      switch (severity) {
        case HIGH:
          if (decrement) {
            tourBean.getSeverityHighCount().set(tourBean.getSeverityHighCount().get() - 1);
          } else {
            tourBean.getSeverityHighCount().set(tourBean.getSeverityHighCount().get() + 1);
          }
          tour.setAlarmCounter(tourBean.getSeverityHighCount().get());
          break;
        case MEDIUM:
          if (decrement) {
            tourBean.getSeverityMediumCount().set(tourBean.getSeverityMediumCount().get() - 1);
          } else {
            tourBean.getSeverityMediumCount().set(tourBean.getSeverityMediumCount().get() + 1);
          }
          tour.setErrorCounter(tourBean.getSeverityMediumCount().get());
          break;
        case LOW:
          if (decrement) {
            tourBean.getSeverityLowCount().set(tourBean.getSeverityLowCount().get() - 1);
          } else {
            tourBean.getSeverityLowCount().set(tourBean.getSeverityLowCount().get() + 1);
          }
          tour.setInfoCounter(tourBean.getSeverityLowCount().get());
          break;
        default:
          break;
      }
    }
  }

  /**
   * Marks the metering point as done for the given action and updates the done state.
   *
   * @param actionArg
   *          the action that was performed
   */
  public void setDone(final EnumMeteringPointAction actionArg) {
    // meteringPoint.setDone reports whether all required work on the point is done; the Tour is
    // passed when the bean is found, and the point is added to the tour's list if it is not
    // already there.
    final EnumMeteringPointAction requestedAction = actionArg;
    final TourBean parentTour = BeanFactory.INSTANCE.getTourBean(tourId.get());

    final boolean allDone;
    if (parentTour == null) {
      LOG.warn("Cannot find tour for id={}.", tourId.get());
      allDone = meteringPoint.setDone(requestedAction, null);
    } else {
      allDone = meteringPoint.setDone(requestedAction, parentTour.getTour());
      final List<MeteringPoint> meteringPoints = parentTour.getTour().getMeteringPoint();
      if (!meteringPoints.contains(meteringPoint)) {
        meteringPoints.add(meteringPoint);
      }
    }

    // When all is done, the logged-in user, if any, is stored as operator. A pending changed
    // planned date action is removed from both action maps and from persistence.
    if (allDone) {
      done.setValue(EnumDone.DONE);
      //finally set operator
      final ILoginService loginService = ServicesImpl.INSTANCE.getLoginService();
      if (loginService != null) {
        final Login user = loginService.getLoggedInUser();
        if (user != null) {

          meteringPoint.setOperator(user.getUser());
        }
      }

      if (deviceAction.get().containsKey(EnumMeteringPointAction.CHANGED_PLANNED_DATE)
          || meteringPoint.getDeviceActions().containsKey(EnumMeteringPointAction.CHANGED_PLANNED_DATE)) {
        // reset the action now
        meteringPoint.getDeviceActions().remove(EnumMeteringPointAction.CHANGED_PLANNED_DATE);
        deviceAction.get().remove(EnumMeteringPointAction.CHANGED_PLANNED_DATE);
        try {
          ServicesImpl.INSTANCE.getTourService()
              .deleteDeviceActionEntryByTourIdAndType(getMeteringPoint().getId(), EnumMeteringPointAction.CHANGED_PLANNED_DATE);
        } catch (PersistencyException | NotAllowedOnRunningTourException e) {
          LOG.error("Cannot remove skip failure notes. I@N will not change the state of the device.", e);
        }
      }
    } else {
      done.setValue(EnumDone.NOT_DONE);
    }
    final MeteringPoint parentMeteringPoint = meteringPoint.getParentMeteringPoint();
    // handle child device if possible
    if (getIsChild().get() && parentMeteringPoint != null && parentMeteringPoint.isDone()) {
      try {
        final MeteringPointBean parentBean = BeanFactory.INSTANCE.createMeteringPointBean(parentMeteringPoint);
        parentBean.done.setValue(EnumDone.DONE);
      } catch (BeanFactoryCachingException e) {
        LOG.error("Could not load MeteringPointBean!", e);
      }
    }

    if (parentTour != null) {
      // The tour's done count is copied from the Tour's own counter instead of being counted up
      // here, so it holds even when done flips back to NOT_DONE.
      parentTour.getMeteringPointIsDoneCount().set(parentTour.getTour().getMeteringPointIsDoneCounter());
    }
  }

  /**
   * The tour's additional info count rises only when the text goes from empty to non-empty. For
   * example "" to "broken seal" adds one, while "a" to "b" or clearing the text leaves the count
   * unchanged.
   */
  public void setMeterAdditionalInfo(final String infoArg) {
    final String info = infoArg;
    final String oldInfo = meterAdditionalInfo.get();
    if (StringUtils.isEmpty(oldInfo) && StringUtils.isNotEmpty(info)) {
      final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(tourId.get());
      if (tourBean != null) {
        IntegerProperty addInfoCount = tourBean.getAddInfoCount();
        addInfoCount.set(addInfoCount.get() + 1);
      }
    }
    meterAdditionalInfo.set(info);
  }

  /**
   * Fills the submeter variant of a display value. In submeter mode the value is appended once for
   * each key equal to the main uid, and the trailing newline is dropped. For keys {"000","001"}
   * with main uid "000" the result is the plain value; without submeter mode it is copied as is.
   */
  private void setSubMeter(final StringProperty valueArg, final StringProperty valueSubArg) {

    final StringProperty value = valueArg;
    final StringProperty valueSub = valueSubArg;

    if (subMeterKeysAvailable) {
      final String currentValue = value.get();
      final StringBuilder builder = new StringBuilder();
      for (final String subMeter : getSubMeterKeys()) {
        if (subMeter.equals(getMainMeterUid())) {
          builder.append(currentValue).append('\n');
        }
      }
      valueSub.set(StringUtils.removeEnd(builder.toString(), "\n"));
    } else {
      valueSub.set(value.get());
    }
  }

  /**
   * @return true if at least one reading has a frame format error
   */
  public boolean hasFrameFormatError() {
    // Empty or missing readings count as no frame format error; otherwise any element with the
    // flag is enough.
    if (lastMeterReading == null || lastMeterReading.isEmpty()) {
      return false;
    }

    for (final MeterValueElt meterValueElt : lastMeterReading) {
      if (meterValueElt.isFrameFormatError()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the same set instance the bean refreshes in setAll, so callers see later changes to
   * the submeter keys.
   */
  public Set<String> subMeterKeys() {
    Set<String> subMeterKeysCopy = new HashSet<>();
    subMeterKeysCopy = subMeterKeys;
    return subMeterKeysCopy;
  }

}
