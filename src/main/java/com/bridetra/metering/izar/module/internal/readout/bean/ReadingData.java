/*
 * Collects the result of parsing one raw message: the frame description, a format-error flag, the
 * parsing level, and measurements grouped by measurement source uid. Each source uid owns one
 * current measurement (time point 0) in currentMeasurement and a map of historic measurements
 * keyed by positive storage id in historicMeasurements, while sources holds the registered
 * MeasurementSource objects. The getOrCreateTimePoint methods are the write path: they register
 * the source and its empty historic map on first use, then return an existing or new Measurement
 * for the caller to fill. The getters read these maps back as single measurements, sorted maps, or
 * lists split by the due-date flag.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumIdentifiableGroup;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Type parameters F and S fix the frame description type and the semantic value type carried by
 * every Measurement held here.
 */
public class ReadingData<F extends AbstractFrameDesc, S extends ISemanticValue> extends AbstractReadingData<F, S> {
    /**
     * Time point id that selects the current measurement instead of a historic one; historic ids
     * must be greater than this value.
     */
    public static final int CURRENT_TIMEPOINT_ID = 0;

    /**
     * Sub-unit number that means the main meter itself, so no sub-device identifiable is derived.
     */
    private static final int NO_SUB_UNIT = 0;

    private F frameDescription;
    private boolean frameFormatError;
    private EnumParsingLevel frameParsingLevel;
    /**
     * All three maps are TreeMaps keyed by uid, so iteration runs in ascending string order;
     * getMainMeasurementSource and both toString methods depend on this order.
     */
    private final Map<String, MeasurementSource> sources = new TreeMap<>();
    private final Map<String, Measurement<S>> currentMeasurement = new TreeMap<>(); // sourceUid
    /**
     * The inner map is also a TreeMap, so historic records come out in ascending storage id order.
     */
    private final Map<String, Map<Integer, Measurement<S>>> historicMeasurements = new TreeMap<>(); // sourceUid, storageId
    private RawMessage rawMessage;

    public ReadingData() {
    }

    /**
     * Stores only the raw message; frame description and parsing level stay null until their
     * setters are called.
     */
    public ReadingData(RawMessage rawMessage) {
        super();
        this.rawMessage = rawMessage;
    }

    /**
     * Drops all sources and measurements but keeps the frame description, raw message, error flag
     * and parsing level.
     */
    public final void clearData() {
        currentMeasurement.clear();
        historicMeasurements.clear();
        sources.clear();
    }

    @Override
    public final F getFrameDescription() {
        return frameDescription;
    }

    @Override
    public final EnumParsingLevel getFrameParsingLevel() {
        return frameParsingLevel;
    }

    @Override
    public final Measurement<S> getMeasurementsCurrent(MeasurementSource measurementSource) {
        // A null source, or one without a uid, yields null instead of an exception; the other
        // MeasurementSource overloads follow the same rule with empty collections.
        if ((measurementSource == null) || (measurementSource.getUid() == null)) {
            return null;
        } else {
            return getMeasurementsCurrent(measurementSource.getUid().getUid());
        }
    }

    @Override
    public final Measurement<S> getMeasurementsCurrent(String storeSourceUid) {
        return currentMeasurement.get(storeSourceUid);
    }

    public final Measurement<S> getMeasurementsCurrent4Main() {
        return this.getMeasurementsCurrent(getMainMeasurementSource());
    }

    @Override
    public final Measurement<S> getMeasurementsForTimePoint(final int timePointId, final String storeSourceUid) {
        // Id 0 reads the current map; any other id, negative ones included, is looked up in the
        // historic map and gives null when either the uid or the id is absent.
        if (timePointId == CURRENT_TIMEPOINT_ID) {
            return this.currentMeasurement.get(storeSourceUid);
        } else {
            Measurement<S> result = null;

            if (historicMeasurements.containsKey(storeSourceUid)) {
                Map<Integer, Measurement<S>> storageMap = historicMeasurements.get(storeSourceUid);
                if (storageMap.containsKey(timePointId)) {
                    result = storageMap.get(timePointId);
                }
            }
            return result;
        }
    }

    @Override
    public List<Measurement<S>> getMeasurements(final String storeSourceUid) {
        // Current measurement first, then the non-due-date historic records in ascending storage
        // id order; due-date records are left out.
        final List<Measurement<S>> result = new LinkedList<>();
        final Measurement<S> measurementsCurrent = this.getMeasurementsCurrent(storeSourceUid);
        if (measurementsCurrent != null) {
            result.add(measurementsCurrent);
        }
        result.addAll(getMeasurementsLog(storeSourceUid));
        return result;
    }

    @Override
    public List<Measurement<S>> getMeasurements(final MeasurementSource measurementSource) {
        if ((measurementSource == null) || (measurementSource.getUid() == null)) {
            return Collections.emptyList();
        } else {
            return this.getMeasurements(measurementSource.getUid().getUid());
        }
    }

    @Override
    public List<Measurement<S>> getMeasurementsLog(final MeasurementSource measurementSource) {
        if ((measurementSource == null) || (measurementSource.getUid() == null)) {
            return Collections.emptyList();
        } else {
            return this.getMeasurementsLog(measurementSource.getUid().getUid());
        }
    }

    /**
     * historic measurement (records)
     */
    @Override
    public List<Measurement<S>> getMeasurementsLog(final String storeSourceUid) {
        // Keeps historic records whose due-date flag is false; an unknown uid gives an immutable
        // empty list, a known uid a new mutable list.
        final List<Measurement<S>> result;
        if (historicMeasurements.containsKey(storeSourceUid)) {
            result = new ArrayList<>();
            for (Measurement<S> measurement : historicMeasurements.get(storeSourceUid).values()) {
                if (!measurement.isDueDate()) {
                    result.add(measurement);
                }
            }
        } else {
            result = Collections.emptyList();
        }
        return result;
    }

    @Override
    public List<Measurement<S>> getMeasurementsDueDate(final MeasurementSource measurementSource) {
        if ((measurementSource == null) || (measurementSource.getUid() == null)) {
            return Collections.emptyList();
        } else {
            return this.getMeasurementsDueDate(measurementSource.getUid().getUid());
        }
    }

    /**
     *  due date measurements (records)
     */
    @Override
    public List<Measurement<S>> getMeasurementsDueDate(final String storeSourceUid) {
        // Complement of getMeasurementsLog: only the records flagged as due date, in storage id
        // order.
        final List<Measurement<S>> result;
        if (historicMeasurements.containsKey(storeSourceUid)) {
            result = new ArrayList<>();
            for (Measurement<S> measurement : historicMeasurements.get(storeSourceUid).values()) {
                if (measurement.isDueDate()) {
                    result.add(measurement);
                }
            }
        } else {
            result = Collections.emptyList();
        }
        return result;
    }

    @Override
    public final List<Measurement<S>> getMeasurementsHistory(MeasurementSource measurementSource) {
        if ((measurementSource == null) || (measurementSource.getUid() == null)) {
            return Collections.emptyList();
        } else {
            return this.getMeasurementsHistory(measurementSource.getUid().getUid());
        }
    }

    @Override
    public final List<Measurement<S>> getMeasurementsHistory(final String storeSourceUid) {
        final List<Measurement<S>> result;
        if (historicMeasurements.containsKey(storeSourceUid)) {
            // Copies all historic records whatever their due-date flag, so changes to the returned
            // list do not touch the stored map.
            result = new ArrayList<>(historicMeasurements.get(storeSourceUid).values());
        } else {
            result = Collections.emptyList();
        }
        return result;
    }

    /**
     * Moves the current measurement and the historic records of oldStoreSourceUid to the uid of
     * newIdentifiable. The old uid stays in sources and afterwards holds an empty historic map. A
     * null identifiable leaves everything unchanged.
     */
    public void renameSource(String oldStoreSourceUid, Identifiable newIdentifiable) {
        if (newIdentifiable != null) {
            // This keeps any historic map of the new uid, which the old map then replaces if the
            // old uid had one.
            createAndAddMeasurementSource(newIdentifiable);
            Measurement<S> rename = currentMeasurement.remove(oldStoreSourceUid);
            if (rename != null) {
                currentMeasurement.put(newIdentifiable.getUid(), rename);
            }
            // put returns the old uid's previous map, or null if it had none, in which case the
            // new uid keeps whatever map it already had.
            Map<Integer, Measurement<S>> renames = historicMeasurements.put(oldStoreSourceUid, new TreeMap<>());
            if (renames != null) {
                historicMeasurements.put(newIdentifiable.getUid(), renames);
            }
        }
    }

    @Override
    public Map<Integer, Measurement<S>> getMeasurementsMap(final MeasurementSource measurementSource) {
        if ((measurementSource == null) || (measurementSource.getUid() == null)) {
            return Collections.emptyMap();
        } else {
            return this.getMeasurementsMap(measurementSource.getUid().getUid());
        }
    }

    @Override
    public Map<Integer, Measurement<S>> getMeasurementsMap(final String storeSourceUid) {
        final Map<Integer, Measurement<S>> result;

        // A null uid gives an immutable empty map; otherwise a fresh TreeMap is built on each
        // call.
        if (storeSourceUid == null) {
            result = Collections.emptyMap();
        } else {
            result = new TreeMap<>();
            final Measurement<S> measurement = this.getMeasurementsCurrent(storeSourceUid);
            if (measurement != null) {
                // Key 0 sorts before the positive storage ids, so the current measurement comes
                // first. Example: a current measurement plus records 2 and 5 yields keys 0, 2, 5.
                result.put(CURRENT_TIMEPOINT_ID, measurement);
            }
            if (this.historicMeasurements.containsKey(storeSourceUid)) {
                result.putAll(this.historicMeasurements.get(storeSourceUid));
            }
        }

        return result;
    }

    @Override
    public final List<MeasurementSource> getMeasurementSources() {
        return new ArrayList<>(sources.values());
    }

    @Override
    public MeasurementSource getMainMeasurementSource() {
        // Starts from the source with the smallest uid as fallback, then scans the rest and takes
        // the first later uid ending in "000". Example: uids "A1" and "B000" give the B000 source,
        // and "A000" with "B000" also gives B000, because the first entry is only the fallback and
        // is not tested. No sources gives null.
        if (!sources.isEmpty()) {
            final Iterator<Entry<String, MeasurementSource>> iterator = sources.entrySet().iterator();
            MeasurementSource result = iterator.next().getValue();
            while (iterator.hasNext()) {
                final Entry<String, MeasurementSource> next = iterator.next();
                String storeUid = next.getKey();
                if (storeUid.endsWith("000")) {
                    result = next.getValue();
                    break;
                }
            }
            return result;
        } else {
            return null;
        }
    }

    @Override
    public final List<Integer> getMeasurementsTimePoints(String UID) {
        // Keys of the combined map in ascending order, with 0 first when a current measurement
        // exists.
        final Map<Integer, Measurement<S>> measurementsMap = getMeasurementsMap(UID);
        return (measurementsMap == null) ? null : new ArrayList<>(measurementsMap.keySet());
    }

    /**
     * Creates the timepoint if necessary
     * 
     * @return measurement of the timepoint
     */
    @Override
    public final Measurement<S> getOrCreateTimePoint(int timePointId) {
        // Uses the identifier from determineIdentifier and marks historic records as due date by
        // default.
        return this.getOrCreateTimePoint(timePointId, true);
    }

    /**
     * Creates the timepoint if necessary
     * 
     * @return measurement of the timepoint
     */
    @Override
    public final Measurement<S> getOrCreateTimePoint(int timePointId, boolean dueDate) {
        return this.getOrCreateTimePoint(timePointId, NO_SUB_UNIT, dueDate);
    }

    @Override
    public final Measurement<S> getOrCreateTimePoint(int timePointId, int subUnitNumber) {
        return this.getOrCreateTimePoint(timePointId, subUnitNumber, true);
    }

    @Override
    public final Measurement<S> getOrCreateTimePoint(int timePointId, int subUnitNumber, boolean dueDate) {
        // The main meter source is registered even when a sub unit is requested, so it exists
        // alongside the sub-device source.
        final Identifiable identifiable = determineIdentifier();
        if (!sources.containsKey(identifiable.getUid())) {
            createAndAddMeasurementSource(identifiable);
        }
        Identifiable currentIdentifiable;
        if (subUnitNumber == NO_SUB_UNIT) {
            currentIdentifiable = identifiable;
        } else {
            // A non-zero sub-unit number derives a separate identifiable, and its uid becomes its
            // own source key with its own maps.
            currentIdentifiable = identifiable.createSubDeviceIdentifiable(subUnitNumber);
            if (!sources.containsKey(currentIdentifiable.getUid())) {
                createAndAddMeasurementSource(currentIdentifiable);
            }
        }
        return getOrCreateTimePoint4Uid(timePointId, currentIdentifiable, dueDate);
    }

    /**
     * Returns the meter id of the frame description, or a default sensor identifier
     * 
     * @return identifier of the meter
     */
    private Identifiable determineIdentifier() {
        final Identifiable identifiable;
        // Falls back when no frame description or meter id is set yet, so measurements can be
        // created before the frame is parsed.
        if ((getFrameDescription() == null) || (getFrameDescription().getMeterId() == null)) {
            identifiable = new Identifier(EnumIdentifiableGroup.SENSOR, "000");
        } else {
            identifiable = getFrameDescription().getMeterId();
        }
        return identifiable;
    }

    @Override
    public Measurement<S> getOrCreateTimePoint4Uid(int timePointId, Identifiable identifiable) {
        return this.getOrCreateTimePoint4Uid(timePointId, identifiable, true);
    }

    @Override
    public Measurement<S> getOrCreateTimePoint4Uid(int timePointId, Identifiable identifiable, boolean dueDate) {
        Identifiable identifier;
        if (identifiable == null) {
            // A null identifiable falls back to the same identifier used by getOrCreateTimePoint.
            identifier = determineIdentifier();
        } else {
            identifier = identifiable;
        }
        if (!sources.containsKey(identifier.getUid())) {
            createAndAddMeasurementSource(identifier);
        }
        final String sourceUid = identifier.getUid();
        Measurement<S> measurement;
        // Time point 0 returns or creates the single current measurement; its due-date flag is not
        // touched.
        if (timePointId == CURRENT_TIMEPOINT_ID) {
            measurement = this.currentMeasurement.get(sourceUid);
            if (measurement == null) {
                measurement = new Measurement<>();
                this.currentMeasurement.put(sourceUid, measurement);
            }
        } else if (timePointId > 0) {
            // Relies on the historic map for this uid being present, which
            // createAndAddMeasurementSource puts in place when it registers the source.
            Map<Integer, Measurement<S>> historicMeasurement = historicMeasurements.get(sourceUid);
            measurement = historicMeasurement.get(timePointId);
            if (measurement == null) {
                measurement = new Measurement<>();
                historicMeasurement.put(timePointId, measurement);
            }
            // The flag is set on every call, so the last caller decides whether an existing record
            // counts as due date or log. Example: creating id 3 with true and later fetching it
            // with false moves it from getMeasurementsDueDate to getMeasurementsLog.
            measurement.setDueDate(dueDate);
        } else {
            throw new IllegalArgumentException("A negative storage id () is not allowed");
        }
        return measurement;
    }

    /**
     * Null is ignored. The new MeasurementSource takes the identifiable itself as its uid, which
     * the MeasurementSource overloads later read back through getUid().getUid().
     */
    private void createAndAddMeasurementSource(Identifiable identifiable) {
        if (identifiable != null) {
            if (!sources.containsKey(identifiable.getUid())) {
                MeasurementSource measurementSource = new MeasurementSource();
                measurementSource.setUid(identifiable);
                sources.put(identifiable.getUid(), measurementSource);
            }
            // The source entry is added only once, and an empty historic map is added only if the
            // uid has none yet.
            historicMeasurements.putIfAbsent(identifiable.getUid(), new TreeMap<>());
        }
    }

    @Override
    public final RawMessage getRawMessage() {
        return rawMessage;
    }

    @Override
    public final boolean isFrameFormatError() {
        return frameFormatError;
    }

    public final void setFrameDescription(final F frameDescription) {
        this.frameDescription = frameDescription;
    }

    @Override
    public final void setFrameFormatError(final boolean telegramFormatError) {
        this.frameFormatError = telegramFormatError;
    }

    @Override
    public final void setFrameParsingLevel(final EnumParsingLevel parsingLevel) {
        this.frameParsingLevel = parsingLevel;
    }

    public final void setRawMessage(final RawMessage rawTelegramData) {
        this.rawMessage = rawTelegramData;
    }

    @Override
    public String toString() {
        // Single-line dump; measurements are listed only for uids registered in sources, so
        // records of a uid removed through removeSource are not printed.
        final StringBuilder sb = new StringBuilder("ReadingData={ ");
        sb.append(" rawMessage={ ").append(rawMessage).append(" }");

        if (frameDescription != null) {
            sb.append(", frameDescription=").append(frameDescription);
        }
        sb.append(", telegramFormatError=").append(frameFormatError);

        sb.append(", measurements={");
        final List<String> sourceElements = new LinkedList<>();
        for (final String source : sources.keySet()) {
            // Uses the combined map, so each source shows its current measurement as key 0
            // followed by the historic ids.
            final Map<Integer, Measurement<S>> measurementsMap = this.getMeasurementsMap(source);
            final List<String> elements = new LinkedList<>();
            for (final Entry<Integer, Measurement<S>> entry : measurementsMap.entrySet()) {
                elements.add(entry.getKey().toString() + " -> " + entry.getValue());
            }
            sourceElements.add(source + " -> { " + StringUtils.join(elements, ", ") + " }");
        }
        sb.append(StringUtils.join(sourceElements, ", "));
        sb.append("}");

        sb.append(", parsingLevel=").append(frameParsingLevel);
        sb.append(" }");
        return sb.toString();
    }

    @Override
    public String toStringHumanReadable() {
        final StringBuilder sb = new StringBuilder("ReadingData={\n");
        sb.append("\trawMessage={\n\t\t").append(rawMessage).append("\n\t},\n");

        if (frameDescription != null) {
            // Reformats the frame's own toString by breaking after each ", " that ends a value.
            // Example: "X={ a=1, b=2 }" becomes "X={" followed by tab-indented lines "a=1," and
            // "b=2" and a closing "}". Because [^=]* is greedy, in "a=1, 2, b=3" only the comma
            // before b is broken, since the match runs to the last ", " ahead of the next '='.
            final String frameStr = frameDescription.toString()
                    .replaceAll("(=[^=]*), ", "$1,\n\t\t")
                    .replace("{ ", "{\n\t\t")
                    .replace(" }", "\n\t}");
            sb.append("\tframeDescription=").append(frameStr);
        }
        sb.append(",\n\ttelegramFormatError=").append(frameFormatError);

        // Unlike toString, the parsing level is printed before the measurements.
        sb.append(",\n\tparsingLevel=").append(frameParsingLevel);
        sb.append(",\n\tmeasurements={\n");
        final List<String> sourceElements = new LinkedList<>();
        for (final String source : sources.keySet()) {
            final List<String> elements = new LinkedList<>();
            for (final Entry<Integer, Measurement<S>> entry : this.getMeasurementsMap(source).entrySet()) {
                // Each measurement formats itself with a deeper tab prefix, so nesting stays
                // aligned under its time point key.
                elements.add("\t\t\t" + entry.getKey() + " -> {\n" + entry.getValue().toStringHumanReadable("\t\t\t\t") + "\t\t\t}");
            }
            sourceElements.add("\t\t" + source + " -> {\n " + StringUtils.join(elements, ",\n") + "\n\t\t}\n");
        }
        sb.append(StringUtils.join(sourceElements, ",\n"));
        sb.append("\t}\n");
        sb.append("}");
        return sb.toString();
    }

    @Override
    public MeasurementSource removeSource(String sourceUid) {
        // Only unregisters the source; its current and historic measurements stay in their maps
        // and remain readable by uid, but getMeasurementSources and both toString methods skip
        // them, and a later getOrCreate call for that uid registers the source again.
        return sources.remove(sourceUid);
    }
}
