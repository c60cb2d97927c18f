package com.bridetra.metering.izar.module.internal.iface.device.common.operationresult;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Ergebnis einer Geräteoperation mit M-Bus-Telegrammen.
 * 
 */
public final class OperationResultMBusTelegram implements IDeviceOperationResult {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(OperationResultMBusTelegram.class);

    /** Comparator, der Elemente nach Datum sortiert. */
    private static final  DateComparator COMPARATOR = new DateComparator();

    /** Sortierte Liste? */
    private boolean sorted;

    /** Inhaltsliste. */
    private final List<AbstractReadingData<? extends AbstractFrameDescMBus, ISemanticValue>> contents = new ArrayList<>(100);

    public boolean isSorted() {
        return sorted;
    }

    /**
     * @param sorted whether this operation result is sorted
     */
    public void setSorted(final boolean sorted) {
        // Lets a caller declare the list as already ordered, so addConsumption skips sorting.
        this.sorted = sorted;
    }

    /**
     * HY-Group-IrDA-Telegramm interpretieren und hinzufügen. Telegramme mit Rahmenfehler werden verworfen.
     * 
     * @param telegram vollständiges Telegramm
     */
    public void addHyGroupIrdaTelegram(final HexString telegram) {
        // The reception time is the moment of this call, not a time taken from the telegram.
        final RawMessage rawMessage = new RawMessage(telegram.getByteArray(), System.currentTimeMillis());
        // Tags the raw message with the HY_GROUP_IRDA protocol layer, using the enum's simple
        // class name as the key.
        rawMessage.setMetaData(EnumProtocolLayer.class.getSimpleName(), EnumProtocolLayer.HY_GROUP_IRDA.name());
        final AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpreted = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret()
                .getInterpretHyGroupIrda().interpretFull(rawMessage);
        // Telegrams with a frame format error are dropped without logging, and the caller is not
        // told.
        if (!interpreted.isFrameFormatError()) {
            contents.add(interpreted);
        }
    }

    /**
     * Tagesprofileintrag (Datum vorhanden) hinzufügen.
     * 
     * @param debugDate Zeit, maximal Tagesgenauigkeit
     * @return Eintrag
     */
    public MeasurementEntryRaw addLogEntry(final DatePoint debugDate) {

        // Uses storage number 0.
        return addLogEntry(debugDate, 0);
    }

    /**
     * Tagesprofileintrag (Datum vorhanden) hinzufügen.
     * 
     * @param debugDate Zeit, maximal Tagesgenauigkeit
     * @param storageId Speichernummer
     * @return Eintrag
     */
    public MeasurementEntryRaw addLogEntry(final DatePoint debugDate, final int storageId) {
        // Only the date part is set; the time part stays as the no-argument constructor leaves it.
        // Precision DATE marks the entry as accurate to the day.
        final DateTimePoint temp = new DateTimePoint();
        temp.setDate(debugDate);
        final MeasurementEntryRaw result = new MeasurementEntryRaw(temp, EnumTsPrecision.DATE, storageId);
        // The list holds the entry's reading data, not the wrapper object returned to the caller.
        contents.add(result.getReadingData());
        return result;
    }

    /**
     * Tagesprofileintrag (Datum vorhanden) hinzufügen.
     * 
     * @param debugDate Zeit, auf Minute und Sekunde genau
     * @return Eintrag
     */
    public MeasurementEntryRaw addLogEntry(final DateTimePoint debugDate) {
        // Uses storage number 0.
        return addLogEntry(debugDate, 0);
    }

    /**
     * Tagesprofileintrag (Datum vorhanden) hinzufügen.
     * 
     * @param debugDate Zeit, auf Minute und Sekunde genau
     * @param storageId Speichernummer
     * @return Eintrag
     */
    public MeasurementEntryRaw addLogEntry(final DateTimePoint debugDate, final int storageId) {
        final MeasurementEntryRaw result = new MeasurementEntryRaw(debugDate, EnumTsPrecision.DATE_TIME, storageId);
        contents.add(result.getReadingData());
        return result;
    }

    /**
     * Prios-Funktelegramm interpretieren und hinzufügen. Telegramme mit Rahmenfehler werden verworfen.
     * 
     * @param telegram vollständiges Telegramm
     */
    public void addPriosRadioTelegram(final HexString telegram) {
        final RawMessage rawMessage = new RawMessage(telegram.getByteArray(), System.currentTimeMillis());
        // Unlike the HY-Group path, no protocol-layer metadata is set before interpretation.
        final AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> interpreted = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret()
                .getInterpretMBusRadio().interpretFull(rawMessage);
        if (!interpreted.isFrameFormatError()) {
            contents.add(interpreted);
        }
    }

    /**
     * Oberfläche zum Hinzufügen bereits komplett fertigen Bodys.
     * 
     * @param data komplette Daten
     */
    public void addReadingData(final AbstractReadingData<? extends AbstractFrameDescMBus, ISemanticValue> data) {
        // Added as given, without any frame-error check.
        contents.add(data);
    }

    @Override
    public List<AbstractReadingData<? extends AbstractFrameDescMBus, ISemanticValue>> getContents() {
        // Read-only view over the live list. Later additions and sorting here are visible through
        // it.
        return Collections.unmodifiableList(contents);
    }

    @Override
    public EnumOperationResultType getType() {
        return EnumOperationResultType.MBUS_TELEGRAM;
    }

    @Override
    public void sortByDateNewToOld() {

        // Unlike the data-records variant, neither sorting nor reversing sets the sorted flag. As
        // a result, addConsumption sorts again unless setSorted(true) was called.
        Collections.sort(contents, COMPARATOR);
    }

    @Override
    public void inverseOrder() {
        Collections.reverse(contents);
    }

    @Override
    public void removeLastEntry() {
        if (!contents.isEmpty()) {
            contents.remove(contents.size() - 1);
        }
    }

    /**
     * Verbrauchsliste pro Abrechnungszeitraum erstellen mit Basis einer Infoliste der Grundinformation.
     * 
     * Sicht des Menschen auf das Ablesewerteset mit einer mit Basis des Kundenwunsches definierten Auswahl von
     * Infos und ihren definierten Reihenfolge nebeneinander. 
     * 
     * @param description Beschreibung des Wertes, dessen Verbrauch berechnet werden soll
     * @param descriptionExt Erweiterungen der Beschreibung
     */
    public void addConsumption(final EnumDescription description, final EnumDescriptionExt... descriptionExt) {
        if (contents.isEmpty()) {
            LOG.error("Could not add consumption for empty content");
        } else {
            /** UUID des Elements auf das der Verbrauch berechnet werden soll. */
            final String searchUuid = new SemanticValueMBus(description, descriptionExt).getUid();
            // Only the first entry decides whether the column exists and which type it has. Every
            // other entry is looked up by the same semantic ID.
            final AbstractReadingData<? extends AbstractFrameDescMBus, ISemanticValue> firstReadingData = contents.get(0);
            final Measurement<ISemanticValue> firstMeasurement = firstReadingData.getMeasurementsCurrent(firstReadingData
                .getMainMeasurementSource());
            final AbstractMeasurementData<ISemanticValue> firstValue = firstMeasurement.getMeasurement(searchUuid);
            if (firstValue == null) {
                LOG.warn("Could not find column for semantic ID {} to create consumption for.", searchUuid);
            } else {
                // nur auf gleiche Semantic-ID reagieren
                EnumDataType dataType = null;
                final ISemanticValue semantic = firstValue.getSemantic();
                // The UID is checked again on the value that was found, so a value returned under
                // another UID is not used.
                if (StringUtils.equals(semantic.getUid(), searchUuid)) {
                    final EnumDataType type = firstValue.getType();
                    if ((type == EnumDataType.QUANTITY) || (type == EnumDataType.NUMBER)) {
                        dataType = type;
                    }
                }
                // Types other than QUANTITY and NUMBER get no consumption; only a warning is
                // logged.
                if (dataType == null) {
                    LOG.warn("Could not find column for semantic ID {} to create consumption for.", searchUuid);
                } else {
                    if (!sorted) {
                        sortByDateNewToOld();
                    }
                    // Rückwärts ermitteln
                    Number lastValue = null;
                    // Walks from the last entry (the oldest after sorting) to the first. Each
                    // entry gets its value minus its older neighbour's value, and the oldest gets
                    // 0. Example, newest first: 175, 130, 100 give 45, 30, 0.
                    for (int i = (contents.size() - 1); i >= 0; i--) {
                        final AbstractReadingData<? extends AbstractFrameDescMBus, ISemanticValue> nextReadingData = contents.get(i);
                        final Measurement<ISemanticValue> nextMeasurement = nextReadingData.getMeasurementsCurrent(nextReadingData
                            .getMainMeasurementSource());
                        // Precondition: every entry carries this semantic ID in the current
                        // measurement of its main source.
                        final AbstractMeasurementData<ISemanticValue> measurementData = nextMeasurement.getMeasurement(searchUuid);
                        final Number newValue;
                        if (dataType == EnumDataType.QUANTITY) {
                            // For quantities the raw value is read with getVal, matching the
                            // setVal used for the new consumption value.
                            newValue = ((MeasurementQuantity<?, ?>) measurementData).getVal();
                        } else {
                            newValue = ((MeasurementNumber<?>) measurementData).getValue();
                        }
                        final Number consumption;
                        if (lastValue == null) {
                            consumption = Integer.valueOf(0);
                        } else {
                            consumption = substract(newValue, lastValue);
                        }
                        lastValue = newValue;
                        // Semantik des Verbrauchs: ursprüngliche Erweiterungen plus LAST
                        final List<EnumDescriptionExt> enumDescriptionExtList = new ArrayList<>(descriptionExt.length + 1);
                        enumDescriptionExtList.addAll(Arrays.asList(descriptionExt));
                        enumDescriptionExtList.add(EnumDescriptionExt.LAST);
                        final AbstractMeasurementData<ISemanticValue> measurementDataConsumption;
                        if (dataType == EnumDataType.QUANTITY) {
                            final MeasurementQuantity oldQuantity = (MeasurementQuantity) measurementData;
                            @SuppressWarnings("unchecked")
                            final MeasurementQuantity<?, ISemanticValue> newQuantity = new MeasurementQuantity<>();
                            newQuantity.setSemantic(new SemanticValueMBus(description, enumDescriptionExtList));
                            newQuantity.setUnit(oldQuantity.getUnit());
                            newQuantity.setVal(consumption);
                            newQuantity.setPrecision(oldQuantity.getPrecision());
                            measurementDataConsumption = (AbstractMeasurementData<ISemanticValue>) newQuantity;
                        } else {
                            @SuppressWarnings("unchecked")
                            final MeasurementNumber newNumber = new MeasurementNumber<>();
                            newNumber.setSemantic(new SemanticValueMBus(description, enumDescriptionExtList));
                            newNumber.setValue(consumption);
                            measurementDataConsumption = (AbstractMeasurementData<ISemanticValue>) newNumber;
                        }
                        // The consumption goes into the same current measurement it was derived
                        // from, under the description with LAST appended.
                        nextMeasurement.addMeasurement(measurementDataConsumption);
                    }
                }
            }
        }
    }

    /**
     * Zahlenbereichs-uebergreifende Subtraktion zweier beliebiger Zahlen durchfuehren.
     * Ergebnis vom selben Typ wie die linke Zahl, Short und Byte ergeben Integer.
     * (Anmerkung: auch kleiner 0 moeglich)
     *
     * @param left linke Zahl
     * @param right rechte Zahl
     * @return {@link Number}, Differenz left - right
     */
    private static Number substract(final Number left, final Number right) {
        Number result;
        if (left instanceof Integer) {
            result = Integer.valueOf(left.intValue() - right.intValue());
        } else if (left instanceof Long) {
            result = Long.valueOf(left.longValue() - right.longValue());
        } else if (left instanceof Double) {
            result = Double.valueOf(left.doubleValue() - right.doubleValue());
        } else if (left instanceof Float) {
            result = Float.valueOf(left.floatValue() - right.floatValue());
        } else if (left instanceof Short) {
            result = Integer.valueOf(left.shortValue() - right.shortValue());
        } else if (left instanceof Byte) {
            result = Integer.valueOf(left.byteValue() - right.byteValue());
        } else if (left instanceof BigInteger) {
            // Right is cast to the same big type as left; a right operand of another type throws
            // ClassCastException.
            result = ((BigInteger) left).subtract((BigInteger) right);
        } else if (left instanceof BigDecimal) {
            result = ((BigDecimal) left).subtract((BigDecimal) right);
        } else if (left instanceof DmNumber) {
            final DmNumber l = (DmNumber) left;
            final int mindigits = l.getMinDigits();
            final int validdigits = l.getValidDigits();
            final double dResult = l.doubleValue() - ((DmNumber) right).doubleValue();
            result = new DmNumber(Double.valueOf(dResult), validdigits, mindigits, false, RoundingMode.HALF_UP);
        } else {
            // RuntimeException waere vielleicht ratsam?
            result = Double.valueOf(left.doubleValue() - right.doubleValue());
        }
        return result;
    }

    /**
     * Comparator, der Elemente nach Datum (neu nach alt) sortiert.
     * 
     */
    private static final class DateComparator implements Comparator<AbstractReadingData<?, ?>> {

        // Zeitliche Sortierung neu-->alt, also immer inverse der normalen zeitlichen
        // Comparatorlogik:
        // - das älteste Element ist das kleinste
        // - ein linker Parameter, der älter ist als der rechte Parameter, liefert ein positives Ergebnis
        // - dazu wird das Ergebnis des compareTo mit -1 multipliziert
        @Override
        public int compare(AbstractReadingData<?, ?> r1, AbstractReadingData<?, ?> r2) {
            // checkNull returns Integer.MAX_VALUE only when both objects are non-null and
            // distinct. That value means the comparison moves one level deeper: reading data, then
            // main source, then current measurement, then time point.
            int result = checkNull(r1, r2);
            if (result == Integer.MAX_VALUE) {
                final MeasurementSource source1 = r1.getMainMeasurementSource();
                final MeasurementSource source2 = r2.getMainMeasurementSource();
                result = checkNull(source1, source2);

                if (result == Integer.MAX_VALUE) {
                    final Measurement<?> m1 = r1.getMeasurementsCurrent(source1);
                    final Measurement<?> m2 = r2.getMeasurementsCurrent(source2);
                    result = checkNull(m1, m2);
                    if (result == Integer.MAX_VALUE) {
                        final DateTimePoint d1 = m1.getTimePoint();
                        final DateTimePoint d2 = m2.getTimePoint();
                        result = checkNull(d1, d2);
                        // zeitlicher Vergleich invertiert
                        result = (result != Integer.MAX_VALUE) ? result : (-1 * d1.compareTo(d2));
                    }
                }
            }
            return result;
        }

        /**
         * Grober Vergleich, ob das eine oder andere Element <code>null</code> ist oder problemlose Abloese
         * auf naechste Ebene.
         * 
         * @param o1 linker Parameter
         * @param o2 rechter Parameter
         * @return <code>0, -1, 1</code> Entweder das gewuenschte Ergebnis oder Wert <code>Integer.MAX_VALUE</code> fuer Eskalation
         */
        private static int checkNull(final Object o1, final Object o2) {
            final int result;
            // The same reference compares equal, and so do two nulls.
            if (o1 == o2) {
                result = 0;
            } else if ((o1 != null) && (o2 == null)) {
                result = -1;
            } else if (o1 == null) {
                result = 1;
            } else {
                // Kein Vergleichsergebnis moeglich
                result = Integer.MAX_VALUE;
            }
            return result;
        }
    }
}
