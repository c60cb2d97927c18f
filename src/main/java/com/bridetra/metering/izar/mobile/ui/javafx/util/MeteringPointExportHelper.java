package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryContext;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.measure.Quantity;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Stateless helper shared through INSTANCE; the methods keep no state between calls and work only
 * on the arguments passed in.
 */
@SuppressWarnings("java:S1192") // remove double string constants...
public final class MeteringPointExportHelper
{
   public static final MeteringPointExportHelper INSTANCE = new MeteringPointExportHelper();

   /**
    * Utility class.
    */
   private MeteringPointExportHelper()
   {
   }

    /**
    * Calculate due dates ID fro all meters related to the metering point
    *
    * @param pointList
    * @param dueDateIdMap
    */
   public void calculateColumIds(final List<MeteringPoint> pointList, final Map<Integer, Set<String>> dueDateIdMap)
   {
      for (final MeteringPoint mp : pointList)
      {
         // Only the main meter of each last-value element is scanned. Points, elements or
         // histories that are missing or empty add nothing.
         final List<MeterValueElt> last = mp.getValues().getListLast();
         if (last == null)
         {
            continue;
         }

         for (final MeterValueElt meteringValueElt : last)
         {
            final MeterMeasures valueList = meteringValueElt.getMainMeter();
            if (valueList == null)
            {
               continue;
            }
            final Map<Integer, Measurement<SemanticStrImpl>> measurementsHistory = valueList.getMeasurementsHistory();
            if (measurementsHistory == null || measurementsHistory.isEmpty())
            {
               continue;
            }
            for (final Map.Entry<Integer, Measurement<SemanticStrImpl>> integerMeasurementEntry : measurementsHistory
                  .entrySet())
            {
               final int id = integerMeasurementEntry.getKey();
               final Measurement<SemanticStrImpl> eltToOneDate = integerMeasurementEntry.getValue();
               final DateTimePoint timePoint = eltToOneDate.getTimePoint();
               // An index gets a map entry only if at least one of its measurements carries a
               // dated time point. The entry may still stay empty if none of its measurements
               // qualify.
               if (timePoint == null || timePoint.getDate() == null)
               {
                  continue;
               }
               final Set<String> stringUidsToOneDueDate;
               // if no due dates are present
               if (dueDateIdMap.get(id) == null)
               {
                  // A TreeSet keeps the ids sorted and free of duplicates. That way the column
                  // order does not depend on which point first reported an id.
                  // addHeadlinesForDueDate and addDueDateValues both walk these same sets, so
                  // headers and values line up.
                  stringUidsToOneDueDate = new TreeSet<>();
                  dueDateIdMap.put(id, stringUidsToOneDueDate);
               }
               else
               {
                  stringUidsToOneDueDate = dueDateIdMap.get(id);
               }
               for (final String measurementId : eltToOneDate.getMeasurementIds())
               {
                  final AbstractMeasurementData<SemanticStrImpl> measurement = eltToOneDate
                        .getMeasurement(measurementId);
                  // Quantities are always exported. The only plain number exported is the H_C_A
                  // value; every other type, and a null lookup result, is skipped.
                  if (measurement instanceof MeasurementQuantity)
                  {
                     stringUidsToOneDueDate.add(measurementId);
                  }
                  // add measurement value id to the due date that
                  // support
                  // export
                  else if (measurement instanceof MeasurementNumber
                        && measurementId
                              .equals((new SemanticValueMBus(SemanticValueMBus.EnumDescription.H_C_A)).getUid()))
                  {
                     stringUidsToOneDueDate.add(measurementId);
                  }
                  else
                  {
                     // do nothing
                  }
               }
            }
         }
      }
   }

   /**
    * Translate a key to a String with context prefix
    *
    * @param dictionaryKey The key to be translated
    * @param locale        locale for the translation; if NULL, the English static header translations are used.
    * @return The translated String with context.
    */
   public String translate(final EnumDictionaryKey dictionaryKey, Locale locale)
   {
      final StringBuilder sb = new StringBuilder();
      final EnumDictionaryContext context = dictionaryKey.getContext();

      final String definitionPath;
      final String contextPath;
      final Locale definitionLocale;
      if (locale == null)
      {
         definitionPath = "/i18n/dictionaryContext/staticXlsxHeaders/".concat("staticDictionaryKeys");
         contextPath = "/i18n/dictionaryContext/staticXlsxHeaders/".concat("staticDictionaryContext");
         definitionLocale = Locale.ENGLISH;
      }
      else
      {
         definitionPath = "/i18n/dictionaryDefinitions/dictionaryKeys";
         contextPath = "/i18n/dictionaryContext/dictionaryContext";
         definitionLocale = locale;
      }
      final String i18n = I18nManager.INSTANCE.getMessage(definitionLocale, definitionPath, dictionaryKey.getI18NKey());
      if (context == null)
      {
         sb.append(i18n);
      }
      else
      {
         sb.append(I18nManager.INSTANCE.getMessage(definitionLocale, contextPath, context.name()))
               .append(" - ")
               .append(StringUtils.defaultIfEmpty(
                     StringUtils.substringAfter(i18n, " - "), i18n));
      }
      return sb.toString();
   }

   /**
    * Add quantity value to row list
    *
    * @param rowList       row list
    * @param separateUnit  Separate unit from value
    * @param quantityToAdd if null empty String for value and unit will be added
    */
   public void addQuantityValue(final List<Object> rowList, boolean separateUnit, final Quantity<?> quantityToAdd)
   {
      if (quantityToAdd == null)
      {
         rowList.add("");
         if (separateUnit)
         {
            rowList.add("");
         }
      }
      else
      {
         final Number val = quantityToAdd.getValue();
         final String unitStr = quantityToAdd.getUnit().toString();
         if (separateUnit)
         {
            rowList.add(val);
            rowList.add(unitStr);
         }
         else
         {
            final StringBuilder str = new StringBuilder();
            str.append(val);
            if (StringUtils.isNotEmpty(unitStr))
            {
               // For example, value 12.5 with unit "m³" gives "12.5 (m³)". An empty unit gives
               // just "12.5".
               str.append(" (").append(unitStr).append(')');
            }
            rowList.add(str.toString());
         }
      }
   }

   /**
    * Add export filed to MAP
    *
    * @param order    export field order
    * @param key      key
    * @param fieldMap field MAP
    */
   public void addExportFieldToMap(int order, final EnumDictionaryKey key,
                                   final Map<EnumDictionaryKey, ExportField> fieldMap)
   {
      if (order >= 0 && !fieldMap.containsKey(key))
      {
         final String header = MeteringPointExportHelper.INSTANCE.translate(key, null);
         final String comment = MeteringPointExportHelper.INSTANCE.translate(key, I18nManager.INSTANCE.getLocale());
         fieldMap.put(key, new ExportField(key, header, comment, order));
      }
   }

   /**
    * Gets tour metering points list, truncated to the meter limit of the license if a license helper is
    * available. If the tour is null, null is returned.
    */
   public List<MeteringPoint> truncateTourMps(final Tour sourceTour)
   {
      if (sourceTour != null)
      {
         final ILicenseHelperService licenseHelper = ServicesImpl.INSTANCE.getLicenseHelperService();
         if (licenseHelper != null)
         {
            // The meter limit is always taken for the Excel 2007 export format, whatever format
            // the caller writes.
            final long meterNumber = licenseHelper.getMeterLimit(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007);
            return this.truncateTour(sourceTour, meterNumber);
         }
         else
         {
            // Without a license helper, no limit applies and the tour's own list is returned.
            return sourceTour.getMeteringPoint();
         }
      }
      return null;
   }

   /**
    * Gets MP list from tour truncated for value provided in parameter. If list is shorter then passed value
    * the source list is returned.
    *
    * @param tourParam   source tour, null value will result in NPE
    * @param meterLimit number of
    * @return source or trimmed meters list of the tour, null source tour will result in NPE
    */
   public List<MeteringPoint> truncateTour(final Tour tourParam, final long meterLimit)
   {
      final List<MeteringPoint> meteringPoints = tourParam.getMeteringPoint();
      final int mpSize = meteringPoints.size();
      if (mpSize > meterLimit)
      {
         return new ArrayList<>(meteringPoints.subList(0, (int) meterLimit));
      }
      return meteringPoints;
   }

   /**
    * Check dictionary corresponding measure type and return true if measure type is quantity,
    * in other case return false
    *
    * @param key dictionary key for check
    * @return boolean
    */
   public boolean checkQuantityValue(final EnumDictionaryKey key)
   {
      final SemanticValueMBus semanticValueMBus = key.getSemanticValueMBus();
      return semanticValueMBus != null && semanticValueMBus.getMainDesc().getDataType() == EnumDataType.QUANTITY;
   }

   /**
    * Add headlines for due date columns ("ValueName", "ValueName (unit)")
    *
    * @param headline       headline row
    * @param separatedUnit  separate unit
    * @param dueDateIdMap
    */
   public void addHeadlinesForDueDate(final List<Pair<String, String>> headline, boolean separatedUnit,
                                      final Map<Integer, Set<String>> dueDateIdMap)
   {
      String stringI18NValue;
      String stringEnglishValue;

      final Locale locale = I18nManager.INSTANCE.getLocale();
      for (final Map.Entry<Integer, Set<String>> entry : dueDateIdMap.entrySet())
      {
         final int keyNumber = entry.getKey();

         for (final String val : entry.getValue())
         {
            final Pair<String, String> pair = new Pair<>();

            stringEnglishValue = DictionaryKeyTranslator.INSTANCE
                  .translateDueDate(Locale.ENGLISH, EnumDictionaryKey.getFromFullSemanticStr(val), keyNumber);
            stringI18NValue = DictionaryKeyTranslator.INSTANCE
                  .translateDueDate(locale, EnumDictionaryKey.getFromFullSemanticStr(val), keyNumber);

            pair.setElt1(stringEnglishValue);
            pair.setElt2(stringI18NValue);
            headline.add(pair);

            if (separatedUnit)
            {
               final Pair<String, String> pairUnit = new Pair<>();

               final StringBuilder sb = new StringBuilder();
               // No space is inserted before the parenthesis, so the header reads "<value>(<units
               // label>)".
               sb.append(stringEnglishValue).append('(');
               sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                     EnumSettingsLangData.DISPLAY_MEASUREMENT_UNITS, Locale.ENGLISH));
               sb.append(')');
               pairUnit.setElt1(sb.toString());

               final StringBuilder sbElt2 = new StringBuilder();
               sbElt2.append(stringI18NValue).append('(');
               sbElt2.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                     EnumSettingsLangData.DISPLAY_MEASUREMENT_UNITS, locale));
               sbElt2.append(')');
               pairUnit.setElt2(sbElt2.toString());

               headline.add(pairUnit);
            }

            final Pair<String, String> pairDate = new Pair<>();
            pairDate.setElt1(DictionaryKeyTranslator.INSTANCE.translateDueDateTimeStamp(Locale.ENGLISH, keyNumber));
            pairDate.setElt2(DictionaryKeyTranslator.INSTANCE.translateDueDateTimeStamp(locale, keyNumber));
            headline.add(pairDate);
         }
      }
   }

   /**
    * Add due dates Value's column to the row
    *
    * @param dueDateIdMap      the due dates fields
    * @param point             metering point RO to fill out
    * @param rowList           row List to build
    * @param separatedUnit     Enable separated unit
    * @param exportInvalidVal  add invalid values
    */
   public void addDueDateValues(final Map<Integer, Set<String>> dueDateIdMap, final MeteringPoint point,
                                final List<Object> rowList, boolean separatedUnit, boolean exportInvalidVal)
   {

      // Keyed by due-date index, then by measurement id, so meters that share an index each keep
      // their own values; of an id that several meters have, the later meter's is kept.
      final Map<Integer, Map<String, Measurement<SemanticStrImpl>>> measurementsHistory = new HashMap<>();

      final List<MeterValueElt> listLast = point.getValues().getListLast();
      if (listLast != null)
      {
         for (final MeterValueElt elt : listLast)
         {
            final MeterMeasures valueList = elt.getMainMeter();
            if (valueList != null)
            {
               final Map<Integer, Measurement<SemanticStrImpl>> measurementsHistoryTmp = valueList.getMeasurementsHistory();
               if (measurementsHistoryTmp != null && !measurementsHistoryTmp.isEmpty())
               {
                  for (final Map.Entry<Integer, Measurement<SemanticStrImpl>> dueDate : measurementsHistoryTmp.entrySet())
                  {
                     for (final String measurementId : dueDate.getValue().getMeasurementIds())
                     {
                        measurementsHistory.computeIfAbsent(dueDate.getKey(), key -> new HashMap<>()).put(measurementId, dueDate.getValue());
                     }
                  }
               }
            }
         }
      }

      for (final Map.Entry<Integer, Set<String>> entry : dueDateIdMap.entrySet())
      {
         for (final String currentUid : entry.getValue())
         {
            final Measurement<SemanticStrImpl> measurement = measurementsHistory
                  .getOrDefault(entry.getKey(), Collections.emptyMap()).get(currentUid);
            if (measurement != null)
            {
               final AbstractMeasurementData<SemanticStrImpl> currentMeasurement = measurement
                     .getMeasurement(currentUid);

               // For a measurement that is present, each branch adds value, optional unit and
               // timestamp cells, matching the headline columns.
               if (currentMeasurement != null && currentMeasurement.getType() == EnumDataType.QUANTITY)
               {
                  // This reads as "no time point, or (invalid value and invalid values not
                  // exported)". In either case the cells are left blank.
                  if (measurement.getTimePoint() == null || !currentMeasurement.isValidValue() && !exportInvalidVal)
                  {
                     addQuantityValue(rowList, separatedUnit, null);
                     rowList.add("");
                  }
                  else
                  {
                     // The value calculator converts the stored quantity before it is written.
                     final MeasurementQuantity<?, SemanticStrImpl> measurementQuantity = (MeasurementQuantity<?, SemanticStrImpl>)currentMeasurement;
                     final Quantity<?> convertedQuantity = ServicesImpl.INSTANCE.getValueCalculator()
                           .createNumber(measurementQuantity);
                     addQuantityValue(rowList, separatedUnit, convertedQuantity);
                     rowList.add(measurement.getTimePoint());
                  }

               }
               else if (currentMeasurement != null && currentMeasurement.getType() == EnumDataType.NUMBER && currentMeasurement.getId()
                          .equals((new SemanticValueMBus(SemanticValueMBus.EnumDescription.H_C_A)).getUid()))
               {
                  if (measurement.getTimePoint() == null || !currentMeasurement.isValidValue() && !exportInvalidVal)
                  {
                     rowList.add("");
                     if (separatedUnit)
                     {
                        rowList.add("");
                     }
                     rowList.add("");
                  }
                  else
                  {
                     final MeasurementNumber<SemanticStrImpl> measurementNumber = (MeasurementNumber<SemanticStrImpl>) currentMeasurement;
                     rowList.add(measurementNumber.getValue());
                     if (separatedUnit)
                     {
                        rowList.add("");
                     }
                     rowList.add(measurement.getTimePoint());
                  }
               }
               else
               {
                  addQuantityValue(rowList, separatedUnit, null);
                  rowList.add("");
               }
            }
            else
            {
               addQuantityValue(rowList, separatedUnit, null);
               rowList.add("");
            }
         }
      }
   }

   /**
    * Class to store field key, header and comment
    */
   public static final class ExportField
   {
      /**
       * Compare ExportField using order value
       */
      private static final Comparator<ExportField> orderComparator = (o1, o2) -> {
         int result;
         final int order1 = o1.getOrder();
         final int order2 = o2.getOrder();

         if (order1 > order2)
         {
            result = 1;
         }
         else if (order1 < order2)
         {
            result = -1;
         }
         else
         {
            result = 0;
         }
         return result;
      };

      /** key referencing to i18n Field Header */
      private final EnumDictionaryKey key;

      /** display name for the field */
      private final String displayName;

      /** Comment for the field */
      private final String comment;

      /** Sequence order in resulting table */
      private final int order;

      /**
       * Getter
       *
       * @return key
       */
      public EnumDictionaryKey getKey()
      {
         return key;
      }

      /**
       * Getter
       *
       * @return displayName
       */
      public String getDisplayName()
      {
         return displayName;
      }

      /**
       * Getter
       *
       * @return comment
       */
      public String getComment()
      {
         return comment;
      }


      public int getOrder()
      {
         return order;
      }

      /**
       * Getter
       *
       * @return orderComparator
       */
      public static Comparator<ExportField> getOrderComparator()
      {
         return orderComparator;
      }

      /**
       * Constructor.
       *
       * @param keyArg      key
       * @param displayName display name
       * @param comment     comment
       */
      public ExportField(final EnumDictionaryKey keyArg, final String displayName,
                         final String comment, final int order)
      {
         super();
         key = keyArg;
         this.displayName = displayName;
         this.comment = comment;
         this.order = order;
      }

   } // ExportField

} // MeteringPointExportHelper
