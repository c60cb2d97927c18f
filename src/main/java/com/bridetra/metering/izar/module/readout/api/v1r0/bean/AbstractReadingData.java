package com.bridetra.metering.izar.module.readout.api.v1r0.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;
import java.util.Map;

/**
 * Abstract definition for all Reading Data.
 *  @param <F>
 *            class for subtype of {@link AbstractFrameDesc}
 * @param <S>
 *            class for subtype of {@link ISemanticValue}
 */
@Keep
public abstract class AbstractReadingData<F extends AbstractFrameDesc, S extends ISemanticValue> {

    /**
     * The wildcards let a reading wrap another reading with different frame and semantic types.
     */
    private AbstractReadingData<? extends AbstractFrameDesc, ? extends ISemanticValue> wrapped;

    /**
     * True only while a wrapped reading is set; setWrapped(null) makes it false again.
     */
    public final boolean hasWrapped() {
        return this.wrapped != null;
    }

    public final AbstractReadingData<? extends AbstractFrameDesc, ? extends ISemanticValue> getWrapped() {
        return wrapped;
    }

    /**
     * Stores the given reference as is; null clears the wrapped reading.
     */
    public final void setWrapped(AbstractReadingData<? extends AbstractFrameDesc, ? extends ISemanticValue> wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Parsing level of the frame, read and written through these abstract accessors.
     */
    public abstract EnumParsingLevel getFrameParsingLevel();

    public abstract void setFrameParsingLevel(EnumParsingLevel parsingLevel);

    public abstract boolean isFrameFormatError();

    public abstract void setFrameFormatError(boolean isFrameFormatError);

    public abstract RawMessage getRawMessage();

    /**
     * The frame description typed by F, so subclasses return their own frame type without a cast.
     */
    public abstract F getFrameDescription();

    /**
     * One source from getMeasurementSources is the main one; measurements are looked up per
     * source.
     */
    public abstract MeasurementSource getMainMeasurementSource();

    public abstract List<MeasurementSource> getMeasurementSources();


    /**
     * The overloads here take a MeasurementSource; the ones below take the source id as a String.
     */
    public abstract List<Measurement<S>> getMeasurementsHistory(MeasurementSource measurementSource);

    /**
     * Get only the current measurement. If there no current measurement available it will return {@code null}.
     * 
     * @param measurementSource
     *            the {@link MeasurementSource}, must not be {@code null}
     * @return the current {@link Measurement}, may be {@code null} if there was no current measurement
     */
    public abstract Measurement<S> getMeasurementsCurrent(MeasurementSource measurementSource);
 

    public abstract List<Measurement<S>> getMeasurementsLog(MeasurementSource measurementSource);

    /**
     * Get all future measurements for the given {@link MeasurementSource}. The {@link List} is already sorted by Timestamp.
     * The order of elements with equal timestamp may change.
     * 
     * @param measurementSource
     *            the {@link MeasurementSource} of the future measurements, must not be {@code null}
     * @return a {@link List} of all future measurement sorted by its timestamp, may be empty if there no future
     *         measurements available
     */
    public abstract List<Measurement<S>> getMeasurementsDueDate(MeasurementSource measurementSource);
 
    /**
     * Get all measurements for specified measurement source as map with timestamps as keys.
     *
     * @param measurementSource
     *            the {@link MeasurementSource} for which the measurements are to be filtered, must not be {@code null}
     * @return a {@link Map} of all measurements for specified measurement source
     */
    public abstract Map<Integer, Measurement<S>> getMeasurementsMap(MeasurementSource measurementSource);

    /**
     * Removes a source by id and returns it; the result type allows null.
     */
    public abstract MeasurementSource removeSource(String measurementSourceId);
    

    public abstract List<Measurement<S>> getMeasurementsHistory(String measurementSourceId);

    public abstract Measurement<S> getMeasurementsCurrent(String measurementSourceId);

    public abstract List<Measurement<S>> getMeasurementsLog(String measurementSourceId);

    public abstract List<Measurement<S>> getMeasurementsDueDate(String measurementSourceId);

    public abstract Map<Integer, Measurement<S>> getMeasurementsMap(String measurementSourceId);

    /**
     * The Integer time points here have the same type as the keys of getMeasurementsMap.
     */
    public abstract List<Integer> getMeasurementsTimePoints(String measurementSourceId);

    /**
     * Looks up the measurement at one time point of the named source.
     */
    public abstract Measurement<S> getMeasurementsForTimePoint(int timePoint, String measurementSourceId);

    @Deprecated
    public abstract List<Measurement<S>> getMeasurements(String measurementSourceId);

    @Deprecated
    public abstract List<Measurement<S>> getMeasurements(MeasurementSource measurementGroup);

    /**
     * Overloads that look up or add a measurement for a time point, optionally by sequence or
     * source identifier; some take a create or extract flag.
     */
    public abstract Measurement<S> getOrCreateTimePoint(int timePoint);
    public abstract Measurement<S> getOrCreateTimePoint(int timePoint, boolean create);
    public abstract Measurement<S> getOrCreateTimePoint(int timePoint, int sequence, boolean create);
    public abstract Measurement<S> getOrCreateTimePoint(int timePoint, int sequence);
    public abstract Measurement<S> getOrCreateTimePoint4Uid(final int timePoint, final Identifiable sourceUid);
    public abstract Measurement<S> getOrCreateTimePoint4Uid(final int timePoint, final Identifiable sourceUid, final boolean extract);
    /**
     * A text form of this reading, separate from toString.
     */
    public abstract String toStringHumanReadable();
}
