/*
 * Base class for device plugins, typed by frame description and semantic value, with abstract
 * steps for data, device description, view description and status. Each step also receives a
 * default implementation, which the plugin may delegate to, and any number of callables. Status is
 * the one step fixed here. The final interpretStatus asks the subclass for conditions. It then
 * merges them into the frame description's error list and adds them to the current measurement of
 * the main measurement source. It creates a time point for the meter id when none exists. close
 * does nothing unless overridden.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.plugin;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;
import com.bridetra.metering.izar.plugin.api.Plugin;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@KeepImplementations
public abstract class IDevicePluginSPI<T extends AbstractFrameDesc, U extends ISemanticValue> implements Plugin {
    /**
     * Default device-description interpretation, passed into interpretDeviceDesc so a plugin can
     * fall back to it.
     */
    @Keep
    public interface IDefaultDeviceDescInterpreter<T extends AbstractFrameDesc, U extends ISemanticValue> {
        <F extends T> DeviceDesc interpretDeviceDesc(final AbstractReadingData<F, U> readingData,
                                                     final IInterpretCallable... callables);
    }

    /**
     * Default view-description getter, passed into getViewDesc for delegation.
     */
    @Keep
    public interface IDefaultViewDescGetter<T extends AbstractFrameDesc, U extends ISemanticValue> {
        <F extends T> DeviceViewDesc getViewDesc(final AbstractReadingData<F, U> readingData,
                                                 final IInterpretCallable... callables);
    }

    /**
     * Default data interpreter that works on raw bytes from an offset, passed into interpretData
     * for delegation.
     */
    @Keep
    public interface IDefaultDataInterpreter<T extends AbstractFrameDesc, U extends ISemanticValue> {
        <F extends T> AbstractReadingData<F, U> interpretData(final AbstractReadingData<F, U> readingData,
                                                              final byte[] dataByte,
                                                              final int offset,
                                                              final IReadoutDecryptSPI decryptSPI,
                                                              final IInterpretCallable... callables);
    }

    /**
     * Default status determination whose final interpretStatus applies conditions with the same
     * merge as the outer class.
     */
    @Keep
    public abstract static class AbstractDefaultStatusInterpreter<T extends AbstractFrameDesc, U extends ISemanticValue> {
        /**
         * Subclasses return only the raw list of conditions. Null or empty leaves the reading data
         * unchanged.
         */
        protected abstract <F extends T> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, U> readingData,
                                                                               final IInterpretCallable... callables);

        /**
         * Being final, it applies the determined conditions before returning them, and no subclass
         * can skip that step.
         */
        public final <F extends T> List<DeviceErrorDesc> interpretStatus(final AbstractReadingData<F, U> readingData,
                                                                         final IInterpretCallable... callables) {
            final List<DeviceErrorDesc> deviceConditions = determineStatus(readingData, callables);
            applyStates(readingData, deviceConditions);

            return deviceConditions;
        }
    }

    /**
     * Plugin hook for status, which may delegate to the given default interpreter. In this class
     * it is called only from interpretStatus, which applies its result.
     */
    protected abstract <F extends T> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, U> readingData,
                                                                           final AbstractDefaultStatusInterpreter<T, U> defaultStatusInterpreter,
                                                                           final IInterpretCallable... callables);

    /**
     * Parses dataByte starting at offset into the reading data and returns the reading data.
     */
    public abstract <F extends T> AbstractReadingData<F, U> interpretData(AbstractReadingData<F, U> readingData,
                                                                          byte[] dataByte,
                                                                          int offset,
                                                                          IReadoutDecryptSPI decryptSPI,
                                                                          IDefaultDataInterpreter<T, U> defaultDataInterpreter,
                                                                          IInterpretCallable... callables);

    public abstract <F extends T> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, U> readingData,
                                                                 IDefaultDeviceDescInterpreter<T, U> defaultDeviceDescInterpreter,
                                                                 IInterpretCallable... callables);

    public abstract <F extends T> DeviceViewDesc getViewDesc(AbstractReadingData<F, U> readingData,
                                                             IDefaultViewDescGetter<T, U> defaultViewDescGetter,
                                                             IInterpretCallable... callables);

    /**
     * Subclasses that hold resources override this.
     */
    @Override
    public void close() {
        //nothing to close
    }

    public final <F extends T> List<DeviceErrorDesc> interpretStatus(final AbstractReadingData<F, U> readingData,
                                                                     final AbstractDefaultStatusInterpreter<T, U> defaultStatusInterpreter,
                                                                     final IInterpretCallable... callables) {
        // Conditions are applied right after they are determined, and the same list is returned,
        // so callers see exactly what was attached.
        final List<DeviceErrorDesc> deviceConditions = determineStatus(readingData, defaultStatusInterpreter, callables);
        applyStates(readingData, deviceConditions);

        return deviceConditions;
    }

    /**
     * Pieces device conditions together and applies it to measurements.
     *
     * @param readingData      Reading data of the measurement.
     * @param deviceConditions current device conditions.
     * @param <U>              type of interpreted values.
     */
    private static <F extends AbstractFrameDesc, U extends ISemanticValue>
    void applyStates(final AbstractReadingData<F, U> readingData, final List<DeviceErrorDesc> deviceConditions) {
        // With no conditions, nothing is merged and no time point is created.
        if (deviceConditions == null || deviceConditions.isEmpty()) {
            return;
        }

        // The frame description is updated first, before any measurement lookup or creation.
        applyStatesToFrameDescription(readingData, deviceConditions);

        MeasurementSource mainMeasurementSource = readingData.getMainMeasurementSource();
        // add at least to main meter id if there is no main measurement yet
        if (null == mainMeasurementSource) {
            // Called here only for its side effect, creating or fetching the index-0 time point
            // for the meter id. The main source is then read again.
            readingData.getOrCreateTimePoint4Uid(0, readingData.getFrameDescription().getMeterId());
            mainMeasurementSource = readingData.getMainMeasurementSource();
        }

        // If the main source has no current measurement, the index-0 time point for the meter id
        // is used instead.
        Measurement<?> measCurrent = readingData.getMeasurementsCurrent(mainMeasurementSource);
        if (null == measCurrent) {
            measCurrent = readingData.getOrCreateTimePoint4Uid(0, readingData.getFrameDescription().getMeterId());
        }

        // All given conditions are added to the measurement as they are. Only the frame
        // description's list is deduplicated.
        measCurrent.addAllDeviceStates(deviceConditions);
    }

    /**
     * Applies device conditions to the frame description.
     *
     * @param readingData      reading data of the message.
     * @param deviceConditions device conditions to merge.
     * @param <U>              type of semantic values.
     */
    private static <U extends ISemanticValue, F extends AbstractFrameDesc> void applyStatesToFrameDescription(
            final AbstractReadingData<F, U> readingData,
            final List<DeviceErrorDesc> deviceConditions) {

        // getErrorDesc must not return null, because the HashSet copy constructor rejects null.
        final List<DeviceErrorDesc> currentDeviceConditions = readingData.getFrameDescription().getErrorDesc();
        // Eliminate duplicates.
        final Set<DeviceErrorDesc> duplicateEliminated = new HashSet<>(currentDeviceConditions);
        // The union relies on DeviceErrorDesc equals and hashCode. For example, existing [A, B]
        // plus new [B, C] gives {A, B, C} in no defined order.
        duplicateEliminated.addAll(deviceConditions);

        readingData.getFrameDescription().setErrorDescs(Collections.emptyList());
        // The error list is first set to an empty list, then to a new LinkedList holding the
        // merged set.
        readingData.getFrameDescription().setErrorDescs(new LinkedList<>(duplicateEliminated));
    }
}
