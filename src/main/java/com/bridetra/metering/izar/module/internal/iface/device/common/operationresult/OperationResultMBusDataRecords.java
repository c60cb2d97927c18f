package com.bridetra.metering.izar.module.internal.iface.device.common.operationresult;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IMeasurementEntry;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Ergebnis einer Geräteoperation mit M-Bus-Datensätzen.
 * 
 */
public final class OperationResultMBusDataRecords implements IDeviceOperationResult {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(OperationResultMBusDataRecords.class);

    /** Comparator, der Einträge nach Datum (neu nach alt) sortiert. */
    private static final DateSorterNewToOld COMPARATOR = new DateSorterNewToOld();

    /** Sortierte Liste? */
    private boolean sorted;

    /** Inhaltsliste. */
    private final List<IMeasurementEntry> contents = new ArrayList<>(100);

    /**
     * Neuen Eintrag hinzufügen.
     * 
     * @param time  Zeit
     * @return erzeugter Eintrag
     */
    public MeasurementEntry addLogEntry(final DateTimePoint time) {
        
        // Timestamps given without a precision are treated as full date and time.
        return addLogEntry(time, EnumTsPrecision.DATE_TIME);
    }

    /**
     * Neuen Eintrag hinzufügen.
     * 
     * @param time  Zeit
     * @return erzeugter Eintrag
     */
    public MeasurementEntry addLogEntry(final DatePoint time) {
        // A date-only point is widened to a DateTimePoint but keeps DATE precision, so the entry
        // gets the DATE semantic instead of DATE_TIME.
        return addLogEntry(new DateTimePoint(time), EnumTsPrecision.DATE);
    }

    /**
     * Neuen Eintrag hinzufügen.
     * 
     * @param dateTime Zeit
     * @param precision Genauigket
     * @return erzeugter Eintrag
     */
    public MeasurementEntry addLogEntry(final DateTimePoint dateTime, final EnumTsPrecision precision) {
        SemanticValueMBus mbus;
        // Only DATE selects the date semantic. Every other precision value falls through to
        // DATE_TIME.
        switch (precision) {
        case DATE:
            mbus = new SemanticValueMBus(EnumDescription.DATE);
            break;
        default:
            mbus = new SemanticValueMBus(EnumDescription.DATE_TIME);
            break;
        }
        final MeasurementDate<ISemanticValue> semanticDate = new MeasurementDate<>(dateTime);
        semanticDate.setValuePrecision(precision);
        semanticDate.setSemantic(mbus);
        final MeasurementEntry result = new MeasurementEntry(semanticDate);
        // Entries stay in insertion order until sortByDateNewToOld or inverseOrder is called. The
        // returned entry is the same object that is stored in the list.
        contents.add(result);
        return result;
    }

    @Override
    public EnumOperationResultType getType() {
        return EnumOperationResultType.MBUS_DATA_RECORDS;
    }

    @Override
    public List<IMeasurementEntry> getContents() {
        // Read-only view over the live list: callers cannot add or remove, but later changes made
        // here are visible through it.
        return Collections.unmodifiableList(contents);
    }

    @Override
    public void removeLastEntry() {
        // Removing from an empty result does nothing and raises no error.
        if (!contents.isEmpty()) {
            contents.remove(contents.size() - 1);
        }
    }

    @Override
    public void sortByDateNewToOld() {
        Collections.sort(contents, COMPARATOR);
        // Records the order so that addConsumption does not sort again.
        sorted = true;
    }

    @Override
    public void inverseOrder() {
        Collections.reverse(contents);
        // Reversing also sets the flag, so a following addConsumption uses the reversed order as
        // it stands and does not re-sort newest first.
        sorted = true;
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
        
        // With no entries nothing is added; only an error is logged.
        if (contents.isEmpty()) {
            LOG.error("Could not add consumption for empty content");
        } else {
            
            /** Datentyp und Index des Elements, auf das der Verbrauch berechnet werden soll. */
            final Pair<EnumDataType, Integer> searchResult = searchUuid(description, descriptionExt);
            final EnumDataType dataType = searchResult.getElt1();
            final Integer index = searchResult.getElt2();
            
            // Both must be set. A matching column of a type other than QUANTITY or NUMBER yields
            // an index but no type, and then no consumption is added.
            if ((dataType != null) && (index != null)) {
                if (!sorted) {
                    // The difference loop expects newest first. Sorting happens only when no order
                    // has been recorded yet, and setSorted(true) also counts as a recorded order.
                    sortByDateNewToOld();
                }
                addConsumptionValue(dataType, index.intValue(), description, descriptionExt);
            }
        }
    }

    /**
     * Index des Elements mit dieser UUID holen.
     * 
     * @param description Beschreibung des gesuchten Wertes
     * @param descriptionExt Erweiterungen der Beschreibung
     * @return Pair&lt;Elt1 -> EnumDataType , Elt2 -> Index&gt;. Wird null zurück geliefert, wurde der Elementtyp nicht erkannt, kann leider
     *         trotzdem der Index zurückgegeben werden.
     */
    @SuppressWarnings("unchecked")
    private Pair<EnumDataType, Integer> searchUuid(final EnumDescription description, final EnumDescriptionExt... descriptionExt) {
        // Only the first entry is searched. The column index found there is assumed to address the
        // same value in every other entry.
        final String searchUuid = new SemanticValueMBus(description, descriptionExt).getUid();
        EnumDataType dataType = null;
        Integer index = null;
        final List<AbstractMeasurementData<ISemanticValue>> valuesListOfEntry = contents.get(0).getValues();
        for (final AbstractMeasurementData<ISemanticValue> nextValue : valuesListOfEntry) {
            final ISemanticValue semantic = nextValue.getSemantic();
            if (StringUtils.equals(semantic.getUid(), searchUuid)) {
                final EnumDataType type = nextValue.getType();
                if ((type == EnumDataType.QUANTITY) || (type == EnumDataType.NUMBER)) {
                    dataType = type;
                }
                index = Integer.valueOf(valuesListOfEntry.indexOf(nextValue));
                break;
            }
        }
        // A column that matches but has an unsupported type also ends up here, while its index is
        // still returned.
        if (dataType == null) {
            LOG.warn("Could not find column for semantic ID {} to create consumption for.", searchUuid);
        }
        return(new Pair<EnumDataType, Integer>(dataType, index));
    }

    /**
     * Verbrauchsliste erstellen.
     * 
     * @param dataType    Datentyp des Elements, dessen Verbrauch berechnet werden soll.
     * @param index Index des Elements, dessen Verbrauch berechnet werden soll.
     * @param description    Beschreibung, um das Ergebnis unter einer neuen Semantic-Id darzustellen. Dadurch kann es auch in einer CSV-Ausgabe angezeigt werden.
     * @param descriptionExt Erweiterungen der Beschreibung.
     */
    private void addConsumptionValue(final EnumDataType dataType, final int index, final EnumDescription description,
            final EnumDescriptionExt... descriptionExt) {
        Number lastValue = null;
        // Walks from the last entry (the oldest after sorting) to the first, so each value is
        // reduced by its older neighbour. Example with stored values 175, 130, 100 (newest first):
        // 100 gets 0, 130 gets 30, 175 gets 45.
        for (int i = (contents.size() - 1); i >= 0; i--) {
            final MeasurementEntry measurementEntry = (MeasurementEntry) contents.get(i);
            final List<AbstractMeasurementData<ISemanticValue>> measurementDataList = measurementEntry.getValuesModifiable();
            AbstractMeasurementData<ISemanticValue> measurementData = measurementDataList.get(index);
            Number newValue;
            if (dataType == EnumDataType.QUANTITY) {
                newValue = ((MeasurementQuantity<?, ?>) measurementData).getValue().getValue();
            } else {
                newValue = ((MeasurementNumber<?>) measurementData).getValue();
            }
            Number consumption;
            if (lastValue == null) {
                // The oldest entry has no predecessor and always gets a consumption of 0.
                consumption = Integer.valueOf(0);
            } else {
                consumption = substract(newValue, lastValue);
            }
            lastValue = newValue;
            
            // Semantik des Verbrauchs: ursprüngliche Erweiterungen plus LAST
            final List<EnumDescriptionExt> enumDescriptionExtList = new ArrayList<>(descriptionExt.length + 1);
            // The list is built anew for each entry. The consumption semantic is the requested
            // description with its extensions plus LAST.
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
            // Inserted directly after the source value, which shifts every later column of this
            // entry by one. Column indices taken before this call no longer match afterwards.
            measurementDataList.add(index + 1, measurementDataConsumption);
        }
    }

    /**
     * Zahlenbereichs-übergreifende Subtraktion zweier beliebiger Zahlen durchführen.
     * Ergebnis vom selben Typ wie die linke Zahl, Short und Byte ergeben Integer.
     * (Anmerkung: auch kleiner 0 möglich)
     *
     * @param left linke Zahl
     * @param right rechte Zahl
     * @return {@link Number}, Differenz left - right
     */
    private static Number substract(final Number left, final Number right) {
        Number result;
        // The type of left decides the result type, and right is converted to it. Integer and Long
        // results wrap on overflow. Any other Number type is subtracted as double. Example: Short
        // 5 minus Short 7 gives Integer -2.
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
        } else {
            // RuntimeException wäre vielleicht ratsam?
            result = Double.valueOf(left.doubleValue() - right.doubleValue());
        }
        return result;
    }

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
     * Comparator, der Elemente nach dem Alter sortiert.
     */
    private static final class DateSorterNewToOld implements Comparator<IMeasurementEntry> {

        // Zeitliche Sortierung neu-->alt, also immer inverse der normalen zeitlichen
        // Comparatorlogik:
        // - das älteste Element ist das kleinste
        // - ein linker Parameter, der älter ist als der rechte Parameter, liefert ein positives Ergebnis
        // - dazu wird das Ergebnis des compareTo mit -1 multipliziert
        @Override
        public int compare(final IMeasurementEntry o1, final IMeasurementEntry o2) {
            // Checks auf null
            final DateTimePoint d1 = getDateNullChecks(o1);
            final DateTimePoint d2 = getDateNullChecks(o2);

            final int r1;
            // Before the negation, an entry without a usable date compares as smaller, so it sorts
            // after every dated entry. Two undated entries compare equal.
            if (d1 == null && d2 != null) {
                r1 = -1;
            } else {
                r1 = d1 == null ? 0 : d1.compareTo(d2);
            }
            // Negated so that later dates come first, giving newest-to-oldest order.
            return (-1 * r1);
        }

        /**
         * Erzeugt unter Berücksichtigung von null-Parameter ein sicheres Element.
         * 
         * @param entry Eintrag
         * @return gesamtes Datum
         */
        private static DateTimePoint getDateNullChecks(final IMeasurementEntry entry) {

            // Prüfe auf null
            final DateTimePoint result;
            // Every step of the chain may be null, and any null yields a null date.
            if ((entry != null) && (entry.getDate() != null) && (entry.getDate().getValue() != null)
                    && (entry.getDate().getValue().getDate() != null)) {
                // Dates flagged invalid are treated like missing ones.
                if (entry.getDate().getValue().isAllInvalid() || entry.getDate().getValue().getDate().isInvalid()) {
                    LOG.debug("Entry has invalid element");
                    result = null;
                } else {
                    result = entry.getDate().getValue();
                }
            } else {
                LOG.debug("Entry has null element");
                result = null;
            }
            return result;
        }
    }
}
