/*
 * An M-Bus device plugin that hands status, descriptions, the view and the extended link layer to
 * the default interpreters, and post-processes data in interpretData. After the default pass, if
 * exactly two current volume values exist, the one with the highest precision is relabelled
 * "volume.hires". Next, each log entry in the main source's measurement map that lacks a time
 * point gets a timestamp from LogValueTimestampCalculator. That timestamp is derived from the
 * reception instant and from the log interval and start of week given by a LogIntervalProvider.
 * The provider wraps an IAdditionalFieldFetcher callback if one is passed; otherwise
 * LogIntervalProvider.DEFAULT is used.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.hydrus2;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IAdditionalFieldFetcher;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MBusDevicePluginHydrus2Impl extends IMBusDevicePluginSPI {
    private static final Logger LOG = LoggerFactory.getLogger(MBusDevicePluginHydrus2Impl.class);

    /**
     * Used as both arguments of the new SemanticStrImpl.
     */
    private static final String VOLUME_HIRES_SEMANTIC = "volume.hires";

    /**
     * Three filters that share the first value and differ only in the second; read-only after the
     * static block.
     */
    private static final List<DeviceFilterMBus> SUPPORTED_DEVICES;

    static {
        List<DeviceFilterMBus> support = new LinkedList<>();
        support.add(new DeviceFilterMBus(new HexString(new int[]{165, 17}), new HexString(new int[]{117}), null));
        support.add(new DeviceFilterMBus(new HexString(new int[]{165, 17}), new HexString(new int[]{118}), null));
        support.add(new DeviceFilterMBus(new HexString(new int[]{165, 17}), new HexString(new int[]{119}), null));
        SUPPORTED_DEVICES = Collections.unmodifiableList(support);
    }

    @Override
    public List<DeviceFilterMBus> initialize() {
        return SUPPORTED_DEVICES;
    }

    @Override
    public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> readingData, 
                                                                                   IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter, 
                                                                                   IInterpretCallable ... callbacks) {
        return defaultInterpreter.interpretStatus(readingData, callbacks);
    }

    @Override
    public <F extends AbstractFrameDescMBus> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, ISemanticValue> readingData, 
                                                                            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter,
                                                                            IInterpretCallable ... callbacks) {
        return defaultInterpreter.interpretDeviceDesc(readingData, callbacks);
    }

    @Override
    public <F extends AbstractFrameDescMBus> DeviceViewDesc getViewDesc(AbstractReadingData<F, ISemanticValue> readingData, 
                                                                        IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter,
                                                                        IInterpretCallable ... callbacks) {
        return defaultInterpreter.getViewDesc(readingData, callbacks);
    }

    @Override
    public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue> interpretData(AbstractReadingData<F, ISemanticValue> readingData, 
                                                                                                  byte [] inputBuffer, int inputLength, 
                                                                                                  IReadoutDecryptSPI readoutDecryptService, 
                                                                                                  IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter, 
                                                                                                  IInterpretCallable ... callbacks) {
        // The default pass is skipped when a parsing level is already set; the post-processing
        // below runs either way.
        if (readingData.getFrameParsingLevel() == null) {
            defaultInterpreter.interpretData(readingData, inputBuffer, inputLength, readoutDecryptService, callbacks);
        }

        Measurement<ISemanticValue> measurementsCurrent = readingData.getMeasurementsCurrent(readingData.getMainMeasurementSource());
        if (measurementsCurrent != null) {
            List<AbstractMeasurementData<ISemanticValue>> volumes = measurementsCurrent.getMeasurements("volume");
            // With one, three or more volumes nothing is relabelled; values that are not
            // MeasurementQuantity are never chosen.
            if (volumes != null && volumes.size() == 2) { // mark the volume with the highest precision as high resolution volume
                int precision = 0;
                MeasurementQuantity<?, ISemanticValue> highestPrecisionVolume = null;
                for (AbstractMeasurementData<ISemanticValue> volume : volumes) {
                    if (volume instanceof MeasurementQuantity<?, ?>) {
                        // Because the test is >= and precision starts at 0, ties go to the later
                        // volume. For example, precisions 3 and 3 select the second one, and a
                        // negative precision is never chosen.
                        if (((MeasurementQuantity<?, ?>) volume).getPrecision() >= precision) {
                            highestPrecisionVolume = (MeasurementQuantity<?, ISemanticValue>) volume;
                            precision = highestPrecisionVolume.getPrecision();
                        }
                    }
                }
                if (highestPrecisionVolume != null) {
                    // The volume is removed before its semantic changes and added back afterwards,
                    // so it is stored again under the new semantic.
                    measurementsCurrent.removeMeasurement(highestPrecisionVolume);
                    highestPrecisionVolume.setSemantic(new SemanticStrImpl(VOLUME_HIRES_SEMANTIC, VOLUME_HIRES_SEMANTIC));
                    measurementsCurrent.addMeasurement(highestPrecisionVolume);
                }
            }
        }

        LogIntervalProvider logIntervalProvider = LogIntervalProvider.DEFAULT;
        // The null check covers callers that pass a null array. If several fetchers are passed,
        // the last one wins.
        if (callbacks != null) {
            for (IInterpretCallable callback : callbacks) {
                if (callback instanceof IAdditionalFieldFetcher) {
                    logIntervalProvider = new LogIntervalProvider((IAdditionalFieldFetcher) callback);
                }
            }
        }

        // A null interval leaves all log entries without timestamps, because of the check below.
        LogIntervalProvider.LogIntervalSetting logIntervalSetting = logIntervalProvider.getLogInterval(readingData.getFrameDescription().getMeterId());
        LogIntervalProvider.StartOfWeek startOfWeek = logIntervalProvider.getStartOfWeek(readingData.getFrameDescription().getMeterId());
        Map<Integer, Measurement<ISemanticValue>> logValuesMap = readingData.getMeasurementsMap(readingData.getMainMeasurementSource());

        if (logIntervalSetting != null && logValuesMap != null) {
            for (Map.Entry<Integer, Measurement<ISemanticValue>> logValuesEntry : logValuesMap.entrySet()) {
                // Keys 0 to 7 hold non-log values. Key 8 maps to position 0 and key 11 to position
                // 3.
                if (logValuesEntry.getKey() < 8) { // not a log entry
                    continue;
                }

                int logEntryPosition = logValuesEntry.getKey() - 8;
                Measurement<ISemanticValue> logValues = logValuesEntry.getValue();

                if (logValues == null) {
                    continue;
                } else if (logValues.getTimePoint() == null) { // set timestamp only if it does not already exist
                    try {
                        DateTimePoint logValueTimePoint = LogValueTimestampCalculator.getLogValueTimestamp(readingData.getRawMessage().getReceptionInstant(), logIntervalSetting, startOfWeek, logEntryPosition);
                        logValues.setTimePoint(logValueTimePoint);
                    } catch (IllegalArgumentException e) {
                        LOG.warn("Could not calculate log value timestamp for device {}. Skipping.", readingData.getFrameDescription().getMeterId().getUid(), e);
                    }
                }
            }
        }

        // The same reading object is returned, changed in place.
        return readingData;
    }
    
    @Override
    public <F extends AbstractFrameDescMBus, S extends ISemanticValue> int interpretExtendedLinkLayer(AbstractReadingData<F, S> readingData, 
                                                                                                      byte[] inputBuffer, int inputLength, int ciPos, 
                                                                                                      IReadoutDecryptSPI readoutDecryptService, 
                                                                                                      IDefaultExtendedLinkLayerInterpreter<S> defaultInterpreter) {
        // Returns the default interpreter's result unchanged.
        return defaultInterpreter.interpretExtendedLinkLayer(readingData, inputBuffer, inputLength, ciPos, readoutDecryptService);
    }
}
