/*
 * Registers a device plugin for M-Bus devices that match six fixed manufacturer and version
 * filters. Status, device description, view description and extended link layer handling are all
 * passed straight to the default interpreters the framework supplies. Its own logic is in
 * interpretData: once the default data interpreter has parsed the frame, every measurement stored
 * under storage number 3 or higher, in every measurement source, has its due-date flag cleared.
 * initialize returns the filter list built once in the static block.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.hydrusr4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class MBusDevicePluginHydrusR4Impl.
 */
public final class MBusDevicePluginHydrusR4Impl extends IMBusDevicePluginSPI {


    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(MBusDevicePluginHydrusR4Impl.class);

    /** The Constant SUPPORTED_DEVICES. */
    private static final List<DeviceFilterMBus> SUPPORTED_DEVICES;

    /**
     * The storage number from which on measurements are no longer treated as due date values.
     */
    public static final int LOG_VALUE_STORAGE_NUMBER_START = 3;

    /**
     * Static initialization of the supported devices.
     */
    static {

        // The list is built mutably here and wrapped read-only at the end, so initialize can hand
        // out one shared instance that callers cannot modify.
        List<DeviceFilterMBus> support = new LinkedList<DeviceFilterMBus>();

        // Each filter pairs a manufacturer value, resolved from its three-letter code through
        // Manufacturer.getManufacturer, with one version byte; the third argument is null in every
        // entry.
        HexString manufacturer = new HexString(Manufacturer.getManufacturer("DME"));
        HexString version = new HexString(0x70);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        manufacturer = new HexString(Manufacturer.getManufacturer("HYD"));
        version = new HexString(0x24);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        manufacturer = new HexString(Manufacturer.getManufacturer("SPL"));
        version = new HexString(0x24);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        // The SPL manufacturer value is reused, so SPL appears twice in the list, once with
        // version 0x24 and once with 0x25.
        version = new HexString(0x25);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        manufacturer = new HexString(Manufacturer.getManufacturer("AMT"));
        version = new HexString(0xf1);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        manufacturer = new HexString(Manufacturer.getManufacturer("DFS"));
        version = new HexString(0x24);
        support.add(new DeviceFilterMBus(manufacturer, version, null));

        SUPPORTED_DEVICES = Collections.unmodifiableList(support);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus( //
            AbstractReadingData<F, ISemanticValue> readingData, //
            IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, //
            IInterpretCallable... interpretCallables) {

        // Status comes entirely from the default interpreter; the callables are passed through
        // unchanged.
        return interpreter.interpretStatus(readingData, interpretCallables);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public <F extends AbstractFrameDescMBus> DeviceDesc interpretDeviceDesc( //
            AbstractReadingData<F, ISemanticValue> readingData, //
            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, //
            IInterpretCallable... interpretCallables) {
        // Plain delegation, like determineStatus.
        return interpreter.interpretDeviceDesc(readingData, interpretCallables);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public <F extends AbstractFrameDescMBus> DeviceViewDesc getViewDesc( //
            AbstractReadingData<F, ISemanticValue> readingData, //
            IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMBus, ISemanticValue> getter, //
            IInterpretCallable... interpretCallables) {

        // Plain delegation to the supplied getter.
        return getter.getViewDesc(readingData, interpretCallables);
    }


    /**
     * The passed-in reading data is modified in place and the same instance is returned; no new
     * object is created.
     */
    @Override
    public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue> interpretData( //
            AbstractReadingData<F, ISemanticValue> initalData, //
            byte[] frame, //
            int offset, //
            IReadoutDecryptSPI decryptService, //
            IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, //
            IInterpretCallable... interpretCallables) {

        AbstractReadingData<F, ISemanticValue> readingData = initalData;

        // not parsed yet: use the default interpreter
        if (readingData.getFrameParsingLevel() == null) {
            // A null parsing level marks data that has not been parsed yet, so only then does the
            // default interpreter run; data that is already parsed only gets the due-date
            // post-processing below.
            interpreter.interpretData(readingData, frame, offset, decryptService, interpretCallables);
        }

        // measurements with a storage number >= 3 are no due date values
        for (MeasurementSource measurementSource : readingData.getMeasurementSources()) {

            // The keys of this map are the storage numbers of the measurements within the current
            // source.
            Map<Integer, Measurement<ISemanticValue>> measurementsMap = //

            readingData.getMeasurementsMap(measurementSource);
            for (Map.Entry<Integer, Measurement<ISemanticValue>> measurementEntry : measurementsMap // 
                    .entrySet()) {
                // Example: measurements under storage numbers 0, 1 and 2 keep the due-date flag
                // that parsing gave them, while 3, 4 and higher are forced to false; this loop
                // never sets the flag to true.
                if (measurementEntry.getKey() >= LOG_VALUE_STORAGE_NUMBER_START) {
                    measurementEntry.getValue().setDueDate(false);
                }
            }
        }

        // Returns the same instance that was passed in.
        return readingData;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public <F extends AbstractFrameDescMBus, S extends ISemanticValue> int interpretExtendedLinkLayer( //
            AbstractReadingData<F, S> initialData, //
            byte[] frame, //
            int offset, //
            int ciField, //
            IReadoutDecryptSPI decryptSPI, //
            IDefaultExtendedLinkLayerInterpreter<S> interpreter) {

        // Plain delegation; the returned int comes unchanged from the default interpreter.
        return interpreter.interpretExtendedLinkLayer(initialData, frame, offset, ciField, decryptSPI);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public List<DeviceFilterMBus> initialize() {
        // Every call returns the same unmodifiable list instance.
        return SUPPORTED_DEVICES;
    }

}
