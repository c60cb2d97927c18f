package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.CopyableLabel;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.mbus.utils.locale.MBusTranslationManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import javafx.beans.property.ObjectProperty;
import javafx.geometry.BoundingBox;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;

import javax.measure.Quantity;
import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

public final class DetailHelper {

   /**
    * Holds no mutable state; everything shown lives in the panes passed in.
    */
   public static final DetailHelper INSTANCE = new DetailHelper();

   /**
    * Node ids are this prefix plus the translated property name, so they change with the locale
    * and repeat when a label repeats.
    */
   private static final String VALUE_TEXT_FIELD = "value-text-field-";
   
   private static final String KEY_TEXT = "key-text-";

   private static final String INVALID_VALUE = "invalidValue";
   
   public static final int WIDTH_KEY = 110;
	
   public static final int WIDTH_VALUE = 150;

   private static final String CONTENT_BIG = "content-big";

   private static final Logger LOG = LoggerFactory.getLogger(DetailHelper.class);

   /**
    * These human strings are compared directly with SemanticStrImpl uids below.
    */
   private static final String REMAINING_BATTERY_LIFE_TIME = SemanticValueMBus.EnumDescription.REMAINING_BATTERY_LIFE_TIME.toHumanString();
   
   private static final String DATE_TIME = SemanticValueMBus.EnumDescription.DATE_TIME.toHumanString();
   
   public static final String ERRORFLAGS = SemanticValueMBus.EnumDescription.ERRORFLAGS.toHumanString();
   
   private static final String ACT_DURATION = SemanticValueMBus.EnumDescription.ACTUALITY_DURATION.toHumanString();
   
   private static final String MANUFACTURER_SPECIFIC = SemanticValueMBus.EnumDescription.MANUFACTURER_SPECIFIC.toHumanString();

   private DetailHelper() {
      super();
   }

   /**
    * True only for a WATER meter whose manufacturer code and device version appear together in the
    * tables below. Such meters get eight hex digits of error flags instead of four.
    */
   private boolean isHydrus2ErrorFlags(MeteringPointBean mpBean) {
      if ("WATER".equals(mpBean.getMeterMedium().get())) {
         String[] hydrus2Manu = { "DME", "IMT" };
         // Each row of versions belongs to the manufacturer at the same index in hydrus2Manu, so
         // both arrays must grow together.
         int[][] hydrus2Version = { { 97, 117, 118, 119 }, { 242 } };
         for (int i = 0; i < hydrus2Manu.length; i++) {
            if (hydrus2Manu[i].equals(mpBean.getManufacturer().get())) {
               for (int j = 0; j < hydrus2Version[i].length; j++) {
                  if (hydrus2Version[i][j] == mpBean.getMeterDeviceVersion().get()) {
                     return true;
                  }
               }
            }
         }
      }
      return false;
   }
   
   /**
    * Adds the current measurements to the given grid pane.
    * 
    * @param mpBean
    *           the metering point bean
    * @param readGrid
    *           the grid pane to fill
    * @param subMeterUID
    *           the sub meter whose values are shown
    */
   public void addCurrentMeasurements(MeteringPointBean mpBean, GridPane readGrid, String subMeterUID) {
      if ((mpBean != null)) {
         MeterValueElt reading = MeterValue.getNewest(mpBean.getLastMeterReading());
         Parent parent = readGrid.getParent();
         // Only a newest reading that is not a history telegram is shown. Otherwise the whole
         // enclosing container is hidden and unmanaged, so it takes no layout space.
         if (reading == null || reading.getType() == EnumTelegramGrpType.HISTORY) {
            if (parent != null) {
               parent.setVisible(false);
               parent.setManaged(false);
            }
         } else {
            INSTANCE.addRow(readGrid, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.READING_DATE),
                  formatTs(reading.getReadingTs()), true, "");
            boolean showInvalidValue = false;
            try {
               // If the settings cannot be loaded, invalid values stay hidden.
               final DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
               showInvalidValue = config.isShowInvalidValue();
            } catch (IOException ex) {
               LOG.error("Can not load display settings parameter!", ex);
            }

            boolean frameFormatError = mpBean.hasFrameFormatError();

            // A frame format error suppresses all value rows unless invalid values are to be
            // shown. Even then, the rows are styled as invalid.
            if ((!frameFormatError) || showInvalidValue) {
               final Map<String, ValueBean> mainMeterValues = sortReadings(mpBean, subMeterUID);
               for (final ValueBean elt : mainMeterValues.values()) {

                  if (!elt.isValid() && !showInvalidValue) {
                     continue;
                  }

                  final String semanticId = elt.getSemanticId().getUid();
                  // These values are not listed among the current measurements.
                  if (REMAINING_BATTERY_LIFE_TIME.equals(semanticId) || DATE_TIME.equals(semanticId)
                        || EnumDictionaryKey.FABRICATION_NUMBER.getSemanticStrImpl().getUid().equals(semanticId)
                        || MANUFACTURER_SPECIFIC.equals(semanticId)) {
                     LOG.trace("Ignore the measurement of type{}", semanticId);
                     continue;
                  }
                  if (ERRORFLAGS.equals(semanticId)) {
                	// show the error flags as upper case hex number
                    String hexString = Long.toHexString(elt.getValueAsNumber().get().longValue());
                    String val = hexString.toUpperCase(Locale.ENGLISH);
                    // Target width is 4 digits, or 8 for the meters matched by
                    // isHydrus2ErrorFlags. For example, 26 gives "1A", shown as "001A" or
                    // "0000001A". Hex wider than the target is kept whole, and a negative value
                    // already has all 16 digits.
                    int length = 4;
                    if (isHydrus2ErrorFlags(mpBean)) {
                        length = 8;
                    }
                    // add zeros if number of chars < length(4/8)
                    while (val.length() < length) {
                        val = "0" + val;
                    }
                    String i18n = I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getLocale(), "/i18n/dictionaryDefinitions/dictionaryKeys",
                            EnumDictionaryKey.VALUES_INFO_CODE.getI18NKey());
                    INSTANCE.addRow(readGrid, i18n, val, elt.isValid() && !frameFormatError, "");
                  } else if (ACT_DURATION.equals(semanticId)) {
                      String i18n = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.TIMESTAMP);
                      INSTANCE.addRow(readGrid, i18n,
                              formatTs(reading.getReadingTs() - (elt.getValueAsNumber().get().longValue()  * 1000)), true, "");
                  } else {
                     String i18n = getTranslationForSemanticId(elt.getSemanticId());
                     INSTANCE.addRow(readGrid, i18n, elt.getValueAsString().get(), elt.isValid() && !frameFormatError, "");
                  }
               }
            }

            // Only one signal row is added: DQR if present, else RSSI, else SNR. An empty SNR adds
            // nothing because addRow drops empty values.
            String lastSignalStrength = mpBean.getLastDqr().get();
            if (StringUtils.isEmpty(lastSignalStrength)) {
               lastSignalStrength = mpBean.getLastRssi().get();
               if (StringUtils.isEmpty(lastSignalStrength)) {
                  INSTANCE.addRow(readGrid, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "READOUT_SNR_Y_AXIS"), mpBean.getLastSnr().get(), true, "");
               } else {
                  INSTANCE.addRow(readGrid, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "READOUT_RSSI_Y_AXIS"), lastSignalStrength, true, "");
               }
            } else {
               INSTANCE.addRow(readGrid, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "READOUT_DQR_Y_AXIS"), lastSignalStrength, true, "");
            }
            // correct the visibility of the accordion pane
            if (parent != null) {
               parent.setVisible(true);
               parent.setManaged(true);
            }
         }
      }
   }

   private void addPrimaryData(MeteringPointBean mpBean, GridPane readGrid) {
      INSTANCE.addRow(readGrid, I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_SERIALNO.getI18NKey()),
            mpBean.getMeterSerialNumberOrOsn().getValue(), true, "");
      INSTANCE.addRow(readGrid, I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.METERDEVICE_DINADDRESS.getI18NKey()),
            mpBean.getDinNumber().get(), true, "");
      INSTANCE.addRow(readGrid, I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_TYPE.getI18NKey()),
            mpBean.getMeterMediumLanguageDependend().get(), true, "");
      String manStr = mpBean.getFullManufacturer().get();
      INSTANCE.addRow(readGrid, I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_MANUFACTURER.getI18NKey()), manStr,
            true, "");
      // remaining battery life time
      final String propName = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.VALUES_BATTERY_LIFETIME.getI18NKey());
      final ValueBean valueBeanBatteryLifeTime = mpBean.getValuePerSemanticId(EnumDictionaryKey.VALUES_BATTERY_LIFETIME.getSemanticStrImpl().getUid());
      String batteryValue = "";
      if (valueBeanBatteryLifeTime != null) {
         // Uses Quantity.toString rather than quantityToString. No quantity gives an empty value
         // and thus no row.
         final Quantity<?> quantity = valueBeanBatteryLifeTime.getValueAsQauntity().get();
         if (quantity != null) {
            batteryValue = quantity.toString();
         }
      }
      INSTANCE.addRow(readGrid, propName, batteryValue, true, "");
   }

   /**
    * Sort the readings: energy, volume and power first, then the rest.
    *
    * @param mpBean
    *           Metering point.
    * @param subMeterUID
    *           the sub meter whose values are sorted
    * @return Map of the sorted entries.
    */
   public Map<String, ValueBean> sortReadings(final MeteringPointBean mpBean, String subMeterUID) {
      // LinkedHashMap keeps insertion order, which is the display order. The energy, volume and
      // power entries (matched case-insensitively, in the source map's order) come first, then all
      // others in source order.
      final LinkedHashMap<String, ValueBean> sortedMap = new LinkedHashMap<>();
      // A sub meter with no values yields an empty map.
      final Map<String, ValueBean> tempMap = mpBean.getValues().get(subMeterUID);

      if (tempMap != null) {
         for (final Map.Entry<String, ValueBean> entry : tempMap.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("energy")) {
               sortedMap.put(entry.getKey(), entry.getValue());
            }
            if (entry.getKey().equalsIgnoreCase("volume")) {
               sortedMap.put(entry.getKey(), entry.getValue());
            }
            if (entry.getKey().equalsIgnoreCase("power")) {
               sortedMap.put(entry.getKey(), entry.getValue());
            }
         }

         for (final Map.Entry<String, ValueBean> entry : tempMap.entrySet()) {
            // Entries already placed in the first pass are not written again.
            final ValueBean elt = sortedMap.get(entry.getKey());
            if (elt == null) {
               sortedMap.put(entry.getKey(), entry.getValue());
            }
         }
      }
      return sortedMap;
   }

   /**
    * adds the historic and readings values
    *
    * @param mpBean
    *           metering point
    * @param gridReading
    *           grid pane reading
    * @param gridDateReading
    *           grid pane date historic
    * @param groupWidgetDateReading
    *           group/widget for histories
    * @param groupWidgetReading
    *           group/widget for readings
    * @param gridAddInfo
    *           grid pane additional info
    * @param groupWidgetAddInfo
    *           group/widget for additional info
    * @param subMeterUID
    *           the sub meter whose historic values are shown
    */
   public void addHistoricAndReadings(MeteringPointBean mpBean, GridPane gridReading, GridPane gridDateReading, BlockWidget groupWidgetDateReading,
         BlockWidget groupWidgetReading, GridPane gridAddInfo, BlockWidget groupWidgetAddInfo, String subMeterUID) {
      // set the main data of accordion
      List<Node> listReadings = new ArrayList<Node>();
      List<Node> listHistoric = new ArrayList<Node>();
      List<Node> listAddInfo = new ArrayList<Node>();
      // Each index counts only rows actually created, because addRow returns its input unchanged
      // for skipped values. The rows therefore stay contiguous.
      int rowIndex = 0;
      int rowIndexHistoric = 0;
      int rowIndexInfo = 0;

      boolean showInvalidValue = false;
      try {
         final DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
         showInvalidValue = config.isShowInvalidValue();
      } catch (IOException ex) {
         LOG.error("Can not load display settings parameter!", ex);
      }

      // Excluded from the readings list. The battery lifetime is shown with the primary data
      // instead.
      final Set<String> ignoredSemantics = new HashSet<>();
      ignoredSemantics.add(EnumDictionaryKey.VALUES_BATTERY_LIFETIME.getSemanticStrImpl().getUid());
      ignoredSemantics.add(EnumDictionaryKey.OWNERSHIP_NUMBER.getSemanticStrImpl().getUid());
      ignoredSemantics.add(EnumDictionaryKey.NOMINALDATATRANSMISSIONPERIOD.getSemanticStrImpl().getUid());
      ignoredSemantics.add(EnumDictionaryKey.VALUES_HOUR_RUN.getSemanticStrImpl().getUid());
      ignoredSemantics.add(EnumDictionaryKey.OTHER_SOFTWARE_VERSION.getSemanticStrImpl().getUid());

      boolean frameFormatError = mpBean.hasFrameFormatError();

      if ((!frameFormatError) || showInvalidValue) {
         // Keys come from getValuesMain, but the bean is looked up again by semantic id and
         // skipped when none is found.
         for (final String semanticId : mpBean.getValuesMain().keySet()) {
            if (ignoredSemantics.contains(semanticId)) {
               continue;
            }
            final ValueBean valueBean = mpBean.getValuePerSemanticId(semanticId);
            if ((valueBean != null) && (valueBean.isValid() || showInvalidValue)) {
               final String i18nSemanticId = getTranslationForSemanticId(valueBean.getSemanticId());
               final Quantity<?> quantity = valueBean.getValueAsQauntity().get();
               if (quantity == null) {
                  rowIndex = INSTANCE.addRow(rowIndex, listReadings, i18nSemanticId, valueBean.getValueAsString().get(), valueBean.isValid() && !frameFormatError);
               } else {
                  rowIndex = INSTANCE.addRow(rowIndex, listReadings, i18nSemanticId, quantityToString(quantity), valueBean.isValid() && !frameFormatError);
               }
            }
         }
      }

      if ((!frameFormatError) || showInvalidValue) {
         // Historic data:
         final Map<DateTimePoint, Set<ValueBean>> allHisstoricValues = mpBean.getAllHistoricValues(subMeterUID);

         if ((allHisstoricValues != null) && !allHisstoricValues.isEmpty()) {
            for (final Map.Entry<DateTimePoint, Set<ValueBean>> mapEntry : allHisstoricValues.entrySet()) {

               // Format date:
               final String dateTimePoint = DateTimePointFormat.INSTANCE.format(mapEntry.getKey(), 2);
               final Set<ValueBean> values = mapEntry.getValue();
               for (final ValueBean valueBean : values) {

                  if (!valueBean.isValid() && !showInvalidValue) {
                     continue;
                  }

                  final ObjectProperty<Quantity<?>> valueAsQauntity = valueBean.getValueAsQauntity();
                  final String i18nSemanticId = getTranslationForSemanticId(valueBean.getSemanticId());
                  if ((valueAsQauntity != null) && (valueAsQauntity.get() != null)) {
                     if (dateTimePoint != null) {
                        rowIndexHistoric = INSTANCE.addRow(rowIndexHistoric, listHistoric, SemanticValueMBus.EnumDescription.DATE.toHumanString(), dateTimePoint, true);
                     }
                     rowIndexHistoric = INSTANCE.addRow(rowIndexHistoric, listHistoric, i18nSemanticId, quantityToString(valueAsQauntity.get()),
                           valueBean.isValid() && !frameFormatError);
                  } else {
                     if (dateTimePoint != null) {
                        rowIndexHistoric = INSTANCE.addRow(rowIndexHistoric, listHistoric, SemanticValueMBus.EnumDescription.DATE.toHumanString(), dateTimePoint, true);
                     }
                     rowIndexHistoric = INSTANCE.addRow(rowIndexHistoric, listHistoric, i18nSemanticId, valueBean.getValueAsString().get(), valueBean.isValid() && !frameFormatError);
                  }
               }
            }
         }
      }
      
      String addInfo = mpBean.getMeterAdditionalInfo().get();
      if (StringUtils.isNotEmpty(addInfo)) {
    	 rowIndexInfo = INSTANCE.addRow(rowIndexInfo, listAddInfo, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                 EnumTourLangData.ADD_INFO), addInfo, true);
      }

      fillReadingWidgetsOrDelete(listReadings, listHistoric, gridReading, gridDateReading, groupWidgetDateReading, groupWidgetReading, gridAddInfo,
            groupWidgetAddInfo, listAddInfo);

   }

   /**
    * Adds the history measurements to the given grid pane.
    * 
    * @param mpBean
    *           the metering point bean
    * @param readGrid
    *           the grid pane to fill
    */
   public void addHistoryMeasurements(MeteringPointBean mpBean, GridPane readGrid) {

      boolean showInvalidValue = false;
      try {
         final DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
         showInvalidValue = config.isShowInvalidValue();
      } catch (IOException ex) {
         LOG.error("Can not load display settings parameter!", ex);
      }

      if (mpBean != null) {
         final boolean frameFormatError = mpBean.hasFrameFormatError();

         if ((!frameFormatError) || showInvalidValue) {
            // Only the main meter's history is shown, iterated in descending key order.
            final TreeMap<DateTimePoint, Set<ValueBean>> historicValues = mpBean.getAllHistoricValues().get(mpBean.getMainMeterUid());
            if ((historicValues != null) && !historicValues.isEmpty()) {
               for (final DateTimePoint dateTimePoint : historicValues.descendingKeySet()) {

                  final String humanString = SemanticValueMBus.EnumDescription.DATE.toHumanString();
                  final SemanticValueMBus dateSemanticValueMBus = new SemanticValueMBus(SemanticValueMBus.EnumDescription.DATE);
                  boolean addDuedateDatePoint = true;
                  for (final ValueBean elt : historicValues.get(dateTimePoint)) {
                     final SemanticStrImpl semanticId = elt.getSemanticId();
                     final String semanticIdStr = semanticId.getUid();
                     final String i18nSemanticId = getTranslationForSemanticId(semanticId);

                     // ignore date time
                     if (SemanticValueMBus.EnumDescription.REMAINING_BATTERY_LIFE_TIME.toHumanString().equals(semanticIdStr)
                           || ((SemanticValueMBus.EnumDescription.DATE_TIME.toHumanString().equals(semanticIdStr) || (humanString.equals(semanticIdStr))) && (elt
                                 .getValueAsDate().get().equals(dateTimePoint)))) {
                        continue;
                     }
                     // The separator pair and the date header are added at most once per date, and
                     // only once an entry that may be shown is found. Dates with nothing visible
                     // therefore get no header.
                     if (addDuedateDatePoint && (showInvalidValue || elt.isValid())) {
                        addDuedateDatePoint = false;
                        // add some column for "better" readability
                        readGrid.addColumn(0, new Separator());
                        readGrid.addColumn(1, new Separator());

                        // add date line with date number
                        INSTANCE.addRow(readGrid, getTranslationForSemanticId(dateSemanticValueMBus, humanString),
                              DateTimePointFormat.INSTANCE.format(dateTimePoint, 2), true, "");

                     }

                     // add the historic measurements:
                     final StringBuilder buffer = new StringBuilder();
                     // Any semantic id containing the DATE human string is formatted as a date
                     // rather than as its plain string.
                     if (StringUtils.contains(semanticIdStr, SemanticValueMBus.EnumDescription.DATE.toHumanString())) {
                        buffer.append(DateTimePointFormat.INSTANCE.format(elt.getValueAsDate().get(), 2));
                     } else {
                        buffer.append(elt.getValueAsString().get());
                     }

                     INSTANCE.addRow(readGrid, i18nSemanticId, buffer.toString(), elt.isValid() && !frameFormatError, "");
                  }
               }
            }
         }
      }
   }

   /**
    * Add the static labels to the {@link GridPane} in the master data element.
    * 
    * @param compactView
    *           should the master data be show in compact view?
    * @param masterGridPane
    *           the grid pane of the master data
    * @param mpBean
    *           the metering point bean
    * @param deviceImage
    *           the image of the device
    * @param actionGridPane
    *           the grid pane of the actions
    */
   public void addMasterDataGroup(boolean compactView, GridPane masterGridPane, MeteringPointBean mpBean, ImageView deviceImage, GridPane actionGridPane) {
      if (mpBean != null) {
    	 String formattedVal = "";
    	 // The device version is shown as hex only when positive. Otherwise the empty string hides
    	 // the version row and is also passed to the image lookup.
    	 int version = mpBean.getMeterDeviceVersion().get();
    	 if (version > 0) {
    		 formattedVal = HexString.getString(new int[] { version });
    	 }
         // Both views add the primary data; only the full view loads the device image.
         if (!compactView) {
            addPrimaryData(mpBean, masterGridPane);
            if (deviceImage != null) {
               try {
                  final String medium = mpBean.getMeterMedium().get();
                  String deviceImageString = DeviceImageUtils.INSTANCE.getDeviceImageString(mpBean.getMeterDeviceKey().get(), medium, mpBean.getManufacturer().get(),
                		  formattedVal);
                  deviceImage.setImage(ImageLoader.getImageAbsolute(deviceImageString));
               } catch (Exception e) {
                  LOG.error("Cannot get medium", e);
               }
            }
         } else {
            addPrimaryData(mpBean, masterGridPane);
         }

         addRowWithIcon(masterGridPane, I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.METERDEVICE_METERNUMBER.getI18NKey()), null,
               mpBean.getMeterDeviceNumber().get(), 0, 1, true, "");
         addRowWithIcon(masterGridPane, I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.METERDEVICE_SPDE.getI18NKey()), null,
               mpBean.getMeterSPDENumber().get(), 0, 1, true, "");
         addRowWithIcon(masterGridPane, I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_DEVICEKEY.getI18NKey()), null,
               mpBean.getMeterDeviceKeyLanguageDependend().get(), 0, 1, true, "");
         String i18n = I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getLocale(), "/i18n/dictionaryDefinitions/dictionaryKeys",
                 EnumDictionaryKey.DEVICE_VERSION.getI18NKey());
         addRowWithIcon(masterGridPane, i18n, null, formattedVal, 0, 1, true, "");
         // Simple meters get an extra row with the stop icon and the translated text of action M.
         if (mpBean.getDeviceFeatureType().get() == EnumDeviceFeatureType.SIMPLE_METER) {
            addRowWithIcon(masterGridPane, "", ImageLoader.getImageView("356_icon_stop_manual_meter.png", 25),
                  I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumMeteringPointAction.M), 0, 1, true, "");
         }
         // One icon row per device action. getDeviceAction() must hold a non-null map.
         for (Map.Entry<EnumMeteringPointAction, MeteringPointAction> action : mpBean.getDeviceAction().get().entrySet()) {
        	boolean failure = false;
        	if (StringUtils.isNotEmpty(action.getValue().getFailureReason())) {
        		failure = true;
        	}
        	String colorAction = setColor(action.getValue().isSucceed(), failure, mpBean.getDone().get() == EnumDone.SKIPPED);
            setActionIcon(action, actionGridPane, 0, 1, colorAction);
         }
      }
   }

   /**
    * Precedence is failure (a non-empty failure reason) over success over skipped. None of them
    * gives an empty string, which keeps the style-sheet colour.
    */
   private String setColor(boolean succeed, boolean error, boolean skip) {
	   String color = "";
	   if (error) {
		   color = "-style-color-red-failue";
	   } else if (succeed) {
		   color = "-style-color-green-ok";
	   } else if (skip) {
		   color = "-style-color-yellow-warn";
	   }
	   return color;
   }
   
private void setActionIcon(final Map.Entry<EnumMeteringPointAction, MeteringPointAction> action, GridPane actionGridPane, int colKey, int colVal, String color) {
	   final EnumMeteringPointAction key = action.getKey();
	   if (StringUtils.isNotEmpty(key.toString())) {
		   Image img;
		   // Action C is loaded as a plain image, all others as SVG rendered into a 25x25 box.
		   // Both end up fitted to 25x25.
		   if (key == EnumMeteringPointAction.C) {
			   img = ImageLoader.getImage(key.getImgPath());
		   } else {
			   img = ImageLoader.getSvgImage(key.getImgPath(), new BoundingBox(0, 0, 25, 25));  
		   }
		   ImageView imv = new ImageView(img);
		   imv.setFitHeight(25);
		   imv.setFitWidth(25);
		   String actionAndDate = key.toString();
		   Calendar actionDate = action.getValue().getActionDate();
		   // CHANGED_PLANNED_DATE always shows the planned date range, even if an action date is
		   // set. Other actions do so only when they have no action date.
		   if (actionDate != null && key != EnumMeteringPointAction.CHANGED_PLANNED_DATE) {
			   actionAndDate += " \n" + formatTs(actionDate.getTimeInMillis());
		   } else {
			   PlannedDateUtil.PlannedDate date = PlannedDateUtil.INSTANCE.getPlannedDate(action.getValue());
			   actionAndDate += " \n" + setDateText(date);
		   }
			addRowWithIcon(actionGridPane, "", imv, actionAndDate, colKey, colVal, true, color);
	   }
   }

	/**
	 * Builds "from - to", or just one end if the other is missing, or an empty string if neither
	 * is set. Dates are read in the default time zone, and date must not be null.
	 */
	public String setDateText(PlannedDateUtil.PlannedDate date) {
		String text = "";
		if (date.getFrom() != null) {
			DateTimePoint pointFrom = new DateTimePoint(date.getFrom(), TimeZone.getDefault());
			text = DateTimePointFormat.INSTANCE.format(pointFrom, 3);
		}
		if (date.getTo() != null) {
			DateTimePoint pointTo = new DateTimePoint(date.getTo(), TimeZone.getDefault());
			if (date.getFrom() == null) {
				text = DateTimePointFormat.INSTANCE.format(pointTo, 3);
			} else {
				text += " - " + DateTimePointFormat.INSTANCE.format(pointTo, 3);
			}
		}
		return text;
	}
	
   /**
    * Adds storage interval, transmit period, one reading-date row per stored reading (not only the
    * newest), and the signal values that are present.
    */
   public void addRadio(MeteringPointBean mpBean, GridPane gridPane) {

      if (mpBean != null) {
         final SemanticValueMBus semanticValueStorageIntervall = new SemanticValueMBus(SemanticValueMBus.EnumDescription.STORAGE_INTERVALL);
         final SemanticStrImpl semanticStrStorageIntervall = new SemanticStrImpl(semanticValueStorageIntervall);
         final SemanticValueMBus semanticValueTransmitPeriod = new SemanticValueMBus(SemanticValueMBus.EnumDescription.TRANSMIT_PERIOD);
         final SemanticStrImpl semanticStrTransmitPeriod = new SemanticStrImpl(semanticValueTransmitPeriod);

         final ValueBean valueBeanStorageIntervall = mpBean.getValuePerSemanticId(semanticStrStorageIntervall.getUid());
         final ValueBean valueBeanTransmitPeriod = mpBean.getValuePerSemanticId(semanticStrTransmitPeriod.getUid());

         if (valueBeanStorageIntervall != null) {
            final String propNameSI = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.VALUES_STORAGEINTERVAL.getI18NKey());
            INSTANCE.addRow(gridPane, propNameSI, valueBeanStorageIntervall.getValueAsString().get(), valueBeanStorageIntervall.isValid(), "");
         }

         if (valueBeanTransmitPeriod != null) {
            final String propNameTP = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.NOMINALDATATRANSMISSIONPERIOD.getI18NKey());
            INSTANCE.addRow(gridPane, propNameTP, valueBeanTransmitPeriod.getValueAsString().get(), valueBeanTransmitPeriod.isValid(), "");
         }

         List<MeterValueElt> lastMeterReading = mpBean.getLastMeterReading();

         if (lastMeterReading != null) {
            for (final MeterValueElt elt : lastMeterReading) {
               INSTANCE.addRow(gridPane, I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.READING_DATE),
                     formatTs(elt.getReadingTs()), true, "");
            }
         }
         // The null checks are on the properties. An empty DQR or SNR value is dropped by addRow,
         // while the RSSI text always has the unit appended.
         if (mpBean.getLastRssi() != null) {
            final String label = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.VALUES_RSSI.getI18NKey());
            final String rssi = mpBean.getLastRssi().get() + " " + AdvUnits.DBM;
            INSTANCE.addRow(gridPane, label, rssi, true, "");
         }
         if (mpBean.getLastDqr() != null) {
            final String label = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.VALUES_REFERENCE_VALUE.getI18NKey());
            INSTANCE.addRow(gridPane, label, mpBean.getLastDqr().get(), true, "");
         }
         if (mpBean.getLastSnr() != null) {
            final String label = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.VALUES_SNR.getI18NKey());
            INSTANCE.addRow(gridPane, label, mpBean.getLastSnr().get(), true, "");
         }
      }

   }

   /**
    * Adds the given header to the first column of the given grid pane.
    * 
    * @param pane
    *           the grid pane
    * @param label
    *           the header for the row
    */
   public void addRow(GridPane pane, String label) {
	   // Header spanning the key and value columns. An empty label adds nothing.
	   GridPane grid = pane;
      if (StringUtils.isNotEmpty(label)) {
         final Label keyLabel = new Label(label);
         keyLabel.setId(KEY_TEXT + label);
         keyLabel.getStyleClass().addAll(CONTENT_BIG);
         keyLabel.setWrapText(true);
         GridPane.setColumnSpan(keyLabel, 2);
         grid.addColumn(0, keyLabel);
      }
   }

   /**
    * Adds the given header to the first column and the {@link ImageView} to the third column of the given grid pane.
    * 
    * @param pane
    *           the grid pane
    * @param label
    *           the header for the row
    * @param imageView
    *           the {@link ImageView}
    */
   public void addRow(GridPane pane, String label, ImageView imageView) {
	   GridPane grid = pane;
      final String id = label;
      addRow(grid, id);
      // The image goes to the next free row of column 2, whether or not the header was added.
      grid.addColumn(2, imageView);
   }

   /**
    * Adds a row with the property name and the value. The row is only added if the value is not empty and it is valid
    * or invalid values should be shown; invalid values get the style class invalidValue.
    * 
    * @param pane
    *           the grid pane.
    * @param propName
    *           the property name.
    * @param value
    *           the value.
    * @param isValid
    *           the valid flag.
    * @param color
    *           the text color of the value, may be empty
    */
   public void addRow(GridPane pane, String propName, String value, boolean isValid, String color) {
	   addRowWithIcon(pane, propName, null, value, isValid, color);
   }
   
   /**
    * Adds a row with the property name and the value and puts the imageview into the third column.
    * 
    * @param grid
    *           the grid pane.
    * @param propName
    *           the property name.
    * @param copyValue
    *           the value.
    * @param imageView
    *           the imageView.
    * @param isValid
    *           the valid flag.
    * @param color
    *           the text color of the value, may be empty
    */
   public void addRow(GridPane grid, String propName, String copyValue, ImageView imageView, boolean isValid, String color) {
	   // The image is appended even when the row itself is dropped for an empty or hidden value.
	   addRow(grid, propName, copyValue, isValid, color);
	   if ((imageView != null)) {
	      grid.addColumn(2, imageView);
	   }
   }

   /**
    * Adds the nodes of a row with the property name and the value to the given list.
    *
    * @param rowIndex
    *           the row index
    * @param list
    *           the node list
    * @param propName
    *           the property name.
    * @param value
    *           the value.
    * @param isValid
    *           the valid flag.
    * @return the new number of rows
    */
   public int addRow(int rowIndex, List<Node> list, String propName, String value, boolean isValid) {
	   return addRowWithIcon (rowIndex, list, propName, null, value, isValid);
   }

   public void addRowWithIcon(GridPane pane, String propName, ImageView icon, String value, boolean isValid, String color) {
	   addRowWithIcon(pane, propName, icon, value, 0, 1, isValid, color);
   }
   
   /**
    * Adds a row with the property name and the value, optionally with an icon. The row is only added if the value is
    * not empty and it is valid or invalid values should be shown.
    *
    * @param pane
    *           the grid pane.
    * @param propName
    *           the property name.
    * @param icon
    *           the icon, may be null
    * @param value
    *           the value.
    * @param columnIndexKey
    *           the column of the property name
    * @param columnIndexValue
    *           the column of the value
    * @param isValid
    *           the valid flag.
    * @param color
    *           the text color of the value, may be empty
    */
   public void addRowWithIcon(GridPane pane, String propName, ImageView icon, String value, int columnIndexKey, int columnIndexValue, boolean isValid, String color) {
		// The display settings are read again for every row. If they cannot be loaded, invalid
		// values are hidden.
		GridPane grid = pane;
		boolean showInvalidValue = false;
		try {
			final DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
			showInvalidValue = config.isShowInvalidValue();
		} catch (IOException ex) {
			LOG.error("Cannot load display settings parameter.", ex);
		}
		// Null or empty values never create a row. Invalid ones do so only when showing invalid
		// values is enabled, and then carry the invalidValue style class.
		if (StringUtils.isNotEmpty(value) && (isValid || showInvalidValue)) {
			final Label keyLabel = new Label(propName);
			keyLabel.setId(KEY_TEXT + propName);
			keyLabel.setWrapText(true);
			keyLabel.getStyleClass().addAll(CONTENT_BIG);
			GridPane.setHgrow(keyLabel, Priority.ALWAYS);
			GridPane.setFillWidth(keyLabel, Boolean.TRUE);
			// Icon rows use a plain Label with the icon as graphic. Other rows use a CopyableLabel
			// with a preferred width of 200.
			if (icon != null) {
				final Label valueText = new Label(value);
				valueText.setGraphic(icon);
				valueText.setId(VALUE_TEXT_FIELD + propName);
				valueText.setWrapText(true);
				if (!isValid) {
					valueText.getStyleClass().add(INVALID_VALUE);
				}
				// A non-empty colour is set as inline text fill and overrides the style sheet.
				if (!StringUtils.isEmpty(color) && color != null) {
					valueText.setStyle("-fx-text-fill: " + color);
				}
				// Key and value are appended to their columns separately. They stay on the same
				// row only while both columns have the same number of entries.
				grid.addColumn(columnIndexKey, keyLabel);
				grid.addColumn(columnIndexValue, valueText);
			} else {
				final CopyableLabel valueText = new CopyableLabel(value);
				valueText.setId(VALUE_TEXT_FIELD + propName);
				valueText.setPrefHeight(valueText.getMinHeight());
				valueText.setPrefWidth(200);
				valueText.setWrapText(true);
				if (!isValid) {
					valueText.getStyleClass().add(INVALID_VALUE);
				}
				if (!StringUtils.isEmpty(color) && color != null) {
					valueText.setStyle("-fx-text-fill: " + color);
				}
				grid.addColumn(columnIndexKey, keyLabel);
				grid.addColumn(columnIndexValue, valueText);
			}
		}
   }

   /**
    * Adds the nodes of a row with the property name and the value, optionally with an icon, to the given list.
    *
    * @param rowIndex
    *           the row index
    * @param list
    *           the list of nodes
    * @param propName
    *           the property name.
    * @param icon
    *           the icon, may be null
    * @param value
    *           the value.
    * @param isValid
    *           the valid flag.
    * @return the new number of rows
    */
   public int addRowWithIcon(int rowIndex, List<Node> list, String propName, ImageView icon, String value, boolean isValid) {
      // Unlike the GridPane variant, the nodes carry explicit row and column indices and are only
      // collected, so the caller can add them in one batch. The result is rowIndex + 1 when a row
      // was created, else rowIndex.
      int result = rowIndex;
      boolean showInvalidValue = false;
      try {
         final DisplaySettingsParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
         showInvalidValue = config.isShowInvalidValue();
      } catch (IOException ex) {
         LOG.error("Cannot load display settings parameter.", ex);
      }
      if (StringUtils.isNotEmpty(value) && (showInvalidValue || isValid)) {
         final Label keyLabel = new Label(propName);
         keyLabel.setId(KEY_TEXT + propName);
         keyLabel.getStyleClass().addAll(CONTENT_BIG);
         keyLabel.setWrapText(true);
         GridPane.setRowIndex(keyLabel, rowIndex);
         GridPane.setColumnIndex(keyLabel, 0);

         final Label valueText = new Label(value);
         valueText.setId(VALUE_TEXT_FIELD + propName);
         valueText.setWrapText(true);
         if (icon != null) {
            valueText.setGraphic(icon);
         }
         if (!isValid) {
            valueText.getStyleClass().add(INVALID_VALUE);
         }
         GridPane.setRowIndex(valueText, rowIndex);
         GridPane.setColumnIndex(valueText, 1);

         list.add(keyLabel);
         list.add(valueText);
         result++;
      }
      return result;
   }

   /**
    * Fill the {@link GridPane}s with the readings, the historic values and the additional info, or remove the
    * corresponding widget if there is nothing to show.
    * 
    * @param listReadings
    *           the readings
    * @param listHistoric
    *           the historic readings
    * @param gridReadingPane
    *           the grid pane of the reading
    * @param gridDatePane
    *           the grid pane of the historic readings
    * @param groupDateWidget
    *           the group widget of the historic readings
    * @param groupReadingWidget
    *           the group widget of the reading
    * @param gridAddInfoPane
    *           the grid pane of the additional info
    * @param groupAddInfoWidget
    *           the group widget of the additional info
    * @param listAddInfo
    *           the additional info
    */
   private void fillReadingWidgetsOrDelete(List<Node> listReadings, List<Node> listHistoric, GridPane gridReadingPane, GridPane gridDatePane,
         BlockWidget groupDateWidget, BlockWidget groupReadingWidget, GridPane gridAddInfoPane, BlockWidget groupAddInfoWidget, List<Node> listAddInfo) {
      if (listHistoric.isEmpty()) {
         // Each widget must still be attached to a Pane here. A null parent makes the remove fail
         // with a NullPointerException.
         Pane parent = (Pane) groupDateWidget.getParent();
         parent.getChildren().remove(groupDateWidget);
      } else {
         gridDatePane.getChildren().addAll(listHistoric);
      }
      if (listReadings.isEmpty()) {
         Pane parent = (Pane) groupReadingWidget.getParent();
         parent.getChildren().remove(groupReadingWidget);
      } else {
         gridReadingPane.getChildren().addAll(listReadings);
      }
      if (listAddInfo.isEmpty()) {
         Pane parent = (Pane) groupAddInfoWidget.getParent();
         parent.getChildren().remove(groupAddInfoWidget);
      } else {
    	  gridAddInfoPane.getChildren().addAll(listAddInfo);
      }
   }

   /**
    * Format a timestamp in long type time pattern.
    * 
    * @param timestamp
    *           the timestamp
    * @return formatted string in system time zone
    */
   public String formatTs(long timestamp) {
      // The timestamp is in milliseconds, as callers pass getTimeInMillis() or subtract seconds
      // times 1000.
      return DateTimePointFormat.INSTANCE.format(timestamp, 3);
   }

   /**
    * Returns the translation for the given semantic id.
    * 
    * @param semanticStrImpl
    *           the semantic id
    * @return the translation for the given semantic id
    */
   public String getTranslationForSemanticId(SemanticStrImpl semanticStrImpl) {
      // Lookup order: dictionary key translation, MBus translation of the full uid, dictionary key
      // of the main id, and finally the VALUES_TAG_WITHOUT_UNIT text.
      EnumDictionaryKey enumDictionaryKey = EnumDictionaryKey.getFromSemanticStrImpl(semanticStrImpl);
      String result;
      if (enumDictionaryKey != null) {
    	 result = DictionaryKeyTranslator.INSTANCE.translate(enumDictionaryKey);
    	 if (StringUtils.isNotEmpty(result)) {
    		 return result;
    	 }
      }
      result = getTranslationForSemanticId((SemanticValueMBus) null, semanticStrImpl.getUid());
      // Covers both null and empty results.
      if (!StringUtils.isNotEmpty(result)) {
         final EnumDictionaryKey enumDictionaryKeyMainId = EnumDictionaryKey.getFromSemanticStr(semanticStrImpl.getMainIdStr());
         if (enumDictionaryKeyMainId == null) {
            result = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.VALUES_TAG_WITHOUT_UNIT.getI18NKey());
         } else {
            result = getTranslationForSemanticId(enumDictionaryKeyMainId, semanticStrImpl.getUid());
         }
      }
      return result;
   }

   /**
    * Returns the translation for the given semantic id.
    * 
    * @param semanticValue
    *           the semantic value
    * @param semanticId
    *           the semantic id
    * @return the translation for the given semantic id
    */
   public String getTranslationForSemanticId(SemanticValueMBus semanticValue, String semanticId) {
      String result;
      if (semanticValue != null) {
         result = MBusTranslationManager.INSTANCE.getMessage(semanticValue);
      } else {
         result = MBusTranslationManager.INSTANCE.getMessage(semanticId);
      }
      return result;
   }

   /**
    * Returns the translation for the given semantic id.
    * 
    * @param dictionaryKey
    *           the enum dictionary key
    * @param semanticId
    *           the semantic id
    * @return the translation for the given semantic id
    */
   public String getTranslationForSemanticId(EnumDictionaryKey dictionaryKey, String semanticId) {
      String result;
      if (dictionaryKey != null) {
    	 result = DictionaryKeyTranslator.INSTANCE.translate(dictionaryKey);
    	 if (StringUtils.isNotEmpty(result)) {
    		 return result;
    	 }
	  }
      // Without a dictionary key, the first MBus description whose uid matches is translated. The
      // loop builds one SemanticValueMBus per description.
      if (dictionaryKey == null) {
         for (SemanticValueMBus.EnumDescription desc : SemanticValueMBus.EnumDescription.values()) {
            final SemanticValueMBus val = new SemanticValueMBus(desc);
            if (val.getUid().equals(semanticId)) {
               result = MBusTranslationManager.INSTANCE.getMessage(val);
               return result;
            }
         }
      } else {
         final SemanticValueMBus semanticVal = dictionaryKey.getSemanticValueMBus();
         if (semanticVal != null) {
            result = MBusTranslationManager.INSTANCE.getMessage(semanticVal);
            return result;
         }
      }
      // Last resort: translate the raw semantic id.
      result = MBusTranslationManager.INSTANCE.getMessage(semanticId);
      return result;
   }

  /**
   * A decimal number is rewritten as dotted byte values. It is turned into hex digits, the byte
   * order is reverted by HexString.getReverted, and each byte is printed in decimal. For example,
   * 4098 is hex 1002, i.e. the bytes 10 and 02, printed as 16 and 2 in the order getReverted
   * leaves them. Non-numeric strings are returned unchanged, and null or empty gives "".
   */
  public String handleOtherSoftwareversion(String swVersion) {
      if (StringUtils.isEmpty(swVersion)) {
         return "";
      }
      StringBuilder result = new StringBuilder();
      // isCreatable also accepts forms such as decimals or hex literals that Long.parseLong
      // rejects. The exception is logged and an empty string returned.
      if (NumberUtils.isCreatable(swVersion)) {
         try {
            long version = Long.parseLong(swVersion);
            String hv = Long.toHexString(version);
            HexString hs = new HexString(hv);
            HexString hsInverted = HexString.getReverted(hs);
            //recalculate the version
            for (int i = 0; i < hsInverted.getByteCount(); i++) {
               int v = Integer.parseInt(hsInverted.getSlice(i, i + 1).toString(), 16);
               result.append(v).append('.');
            }
            // Drops the trailing dot.
            result.replace(result.length() - 1, result.length(), "");
         } catch (HexStringException | NumberFormatException nfe) {
            LOG.error(nfe.getMessage(), nfe);
         }
      } else {
         result.append(swVersion);
      }
      return result.toString();
   }
   
   private String quantityToString(Quantity<?> quantity) {
      final Number value = quantity.getValue();
      // The number is formatted via DmNumber and the unit via the formatter of the current UI
      // locale, separated by one space.
      final String valueAsString = new DmNumber(value.toString()).toString();
      final Unit<?> unit = quantity.getUnit();
      return valueAsString + " " + AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).format(unit);
   }
}
