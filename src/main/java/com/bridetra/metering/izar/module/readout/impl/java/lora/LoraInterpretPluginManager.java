/*
 * Picks the device plug-in for a LoRa reading by its manufacturer code and runs its status, data
 * and device-description steps. When no plug-in is registered for that code, it falls back to the
 * built-in default interpreters. Plug-ins come from the inherited service loading and are keyed
 * here by the manufacturer of each filter they return from initialize(). Each plug-in step gets
 * the matching default interpreter so it can pass work to it. All three public methods end the
 * same way: a device description sets the medium and fills manufacturer and meter names only where
 * the frame has none, while a null description marks the medium OTHER.
 */
package com.bridetra.metering.izar.module.readout.impl.java.lora;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.ILoraDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.impl.java.AbstractPluginManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class LoraInterpretPluginManager extends AbstractPluginManager<AbstractFrameDescLora, ISemanticValue, ILoraDevicePluginSPI> {

    /**
     * The single instance is created when the class loads, which also loads the bundled plug-ins
     * through the base constructor.
     */
    public static final LoraInterpretPluginManager INSTANCE = new LoraInterpretPluginManager();

    /**
     * default status interpreter.
     */
    private final DefaultLoraStatusInterpreter defaultStatusInterpreter;

    /**
     * default device description interpreter.
     */
    private final DefaultLoraDeviceDescInterpreter defaultDeviceDescInterpreter;

    /**
     * default data interpreter.
     */
    private final DefaultLoraDataInterpreter defaultDataInterpreter;

    /**
     * Private constructor for this singleton.
     */
    private LoraInterpretPluginManager() {
        // The base constructor has already run reloadBundled, calling insertInto and pluginClazz
        // before these fields are set; neither override uses them.
        this.defaultStatusInterpreter = new DefaultLoraStatusInterpreter();
        this.defaultDeviceDescInterpreter = new DefaultLoraDeviceDescInterpreter();
        this.defaultDataInterpreter = new DefaultLoraDataInterpreter();
    }

    @Override
    protected void insertInto(ILoraDevicePluginSPI spi, Map<String, ILoraDevicePluginSPI> collection) {
        ILoraDevicePluginSPI plugin = spi;

        // One map entry per filter, so a plug-in with two filters counts twice in
        // getPluginDefCount but once in getRegisteredPluginClassesCount. A plug-in with no filters
        // is never reachable. A manufacturer repeated within one load is overwritten here without
        // the warning the base insert logs.
        for (ILoraDevicePluginSPI.DeviceFilterLora filter : plugin.initialize()) {
            collection.put(filter.getManufacturer(), plugin);
        }
    }

    @Override
    protected Class<ILoraDevicePluginSPI> pluginClazz() {
        return ILoraDevicePluginSPI.class;
    }

    /**
     * Interpret device description and fill in relevant information in {@code readingData}.
     *
     * @param readingData
     *            readout data.
     * @param callables
     *            {@link IInterpretCallable} implementations.
     */
    public <T extends AbstractFrameDescLora> void interpretDeviceDesc(AbstractReadingData<T, ISemanticValue> readingData, IInterpretCallable... callables) {
        AbstractReadingData<T, ISemanticValue> data = readingData;
        IInterpretCallable[] callbacks = callables;
        T frameDesc = data.getFrameDescription();
        DeviceDesc rv;

        // Found by the frame's manufacturer code, which InterpretLoraImpl sets from the EUI
        // lookup.
        ILoraDevicePluginSPI plugin = findPlugin(frameDesc);

        if (plugin == null) {
            // fallback, use default implementation
            rv = defaultDeviceDescInterpreter.interpretDeviceDesc(data, callbacks);

        } else {
            // use interpreter of found plugin
            rv = plugin.interpretDeviceDesc(data, defaultDeviceDescInterpreter, callbacks);
        }

        // A null description gives medium OTHER; the default interpreter always returns null, so
        // every reading without a plug-in ends with medium OTHER.
        if (rv == null) {
            frameDesc.setDeviceMedium(EnumDeviceCategory.OTHER);
        } else {
            frameDesc.setDeviceMedium(rv.getDeviceMedium());

            String manufacturerName;
            String meterName;

            manufacturerName = rv.getManufacturerName();
            // defaultIfEmpty keeps a name already on the frame; only a null or empty name takes
            // the description's value, so a manufacturer name set from the EUI lookup stays even
            // if the description names another.
            frameDesc.setManufacturerName(StringUtils.defaultIfEmpty(frameDesc.getManufacturerName(), manufacturerName));

            meterName = rv.getMeterName();
            frameDesc.setMeterName(StringUtils.defaultIfEmpty(frameDesc.getMeterName(), meterName));
        }
    }

    /**
     * Interpret device status and fill in relevant information in {@code readingData}.
     * 
     * @param readingData
     *            readout data.
     * @param rawFrame
     *            full frame.
     * @param callables
     *            {@link IInterpretCallable} implementations.
     */
    public <T extends AbstractFrameDescLora> void interpretStatus(AbstractReadingData<T, ISemanticValue> readingData, byte[] rawFrame, IInterpretCallable... callables) {
        AbstractReadingData<T, ISemanticValue> data = readingData;
        byte[] rawData = rawFrame;
        IInterpretCallable[] callbacks = callables;
        DeviceDesc rv;
        T frameDesc = data.getFrameDescription();

        ILoraDevicePluginSPI plugin = findPlugin(frameDesc);

        if (plugin == null) {
            // fallback, use default implementation
            defaultStatusInterpreter.interpretStatus(data, callbacks);
            // The default path skips postHeadParsing, which only a plug-in provides.
            rv = defaultDeviceDescInterpreter.interpretDeviceDesc(data, callbacks);
        } else {
            // use interpreter of found plugin
            plugin.interpretStatus(data, defaultStatusInterpreter, callbacks);
            // Runs after the plug-in's status step and before device description, with the raw
            // frame read from offset 0.
            plugin.postHeadParsing(data, rawData, 0, callbacks);
            rv = plugin.interpretDeviceDesc(data, defaultDeviceDescInterpreter, callbacks);
        }

        if (rv == null) {
            frameDesc.setDeviceMedium(EnumDeviceCategory.OTHER);
        } else {
            frameDesc.setDeviceMedium(rv.getDeviceMedium());

            String manufacturerName;
            String meterName;

            manufacturerName = rv.getManufacturerName();
            // Same merge rule as in interpretDeviceDesc: existing names on the frame win.
            frameDesc.setManufacturerName(StringUtils.defaultIfEmpty(frameDesc.getManufacturerName(), manufacturerName));

            meterName = rv.getMeterName();
            frameDesc.setMeterName(StringUtils.defaultIfEmpty(frameDesc.getMeterName(), meterName));
        }
    }

    /**
     * Interpret device data and fill in relevant and decrypted information in {@code readingData}.
     * 
     * @param readingData
     *            readout data.
     * @param rawFrame
     *            full frame.
     * @param spi
     *            External service for retrieving encryption key
     * @param callables
     *            {@link IInterpretCallable} implementations.
     * @return whether a matching plug-in was used.
     */
    public <T extends AbstractFrameDescLora> boolean interpretData(AbstractReadingData<T, ISemanticValue> readingData, byte[] rawFrame, IReadoutDecryptSPI spi,
            IInterpretCallable... callables) {
        AbstractReadingData<T, ISemanticValue> data = readingData;
        byte[] rawData = rawFrame;
        IReadoutDecryptSPI decryptService = spi;
        IInterpretCallable[] callbacks = callables;
        boolean result;
        DeviceDesc rv;
        T frameDesc = data.getFrameDescription();

        ILoraDevicePluginSPI plugin = findPlugin(frameDesc);

        if (plugin == null) {
            // fallback, use default implementation
            defaultDataInterpreter.interpretData(data, rawData, 0, decryptService, callbacks);
            defaultStatusInterpreter.interpretStatus(data, callbacks);
            rv = defaultDeviceDescInterpreter.interpretDeviceDesc(data, callbacks);
            // false tells the caller the defaults were used; the default data step leaves the
            // reading unchanged.
            result = false;
        } else {
            // use interpreter of found plugin
            plugin.interpretData(data, rawData, 0, decryptService, defaultDataInterpreter, callbacks);
            plugin.interpretStatus(data, defaultStatusInterpreter, callbacks);
            rv = plugin.interpretDeviceDesc(data, defaultDeviceDescInterpreter, callbacks);
            // true whenever a plug-in matched, whatever it decoded.
            result = true;
        }

        if (rv == null) {
            frameDesc.setDeviceMedium(EnumDeviceCategory.OTHER);
        } else {
            frameDesc.setDeviceMedium(rv.getDeviceMedium());

            String manufacturerName;
            String meterName;

            manufacturerName = rv.getManufacturerName();
            frameDesc.setManufacturerName(StringUtils.defaultIfEmpty(frameDesc.getManufacturerName(), manufacturerName));

            meterName = rv.getMeterName();
            frameDesc.setMeterName(StringUtils.defaultIfEmpty(frameDesc.getMeterName(), meterName));
        }
        return result;
    }

    /**
     * Find matching plug-in for the manufacturer code of the frame description.
     * 
     * @param lora
     *            frame description to use.
     * @return {@link ILoraDevicePluginSPI}, or {@code null} if none matches.
     */
    private ILoraDevicePluginSPI findPlugin(AbstractFrameDescLora lora) {
        // A plain HashMap lookup; a code that no filter registered gives null, which sends callers
        // to the defaults.
        return plugins.get(lora.getManufacturerCode());
    }

    /**
     * Default implementation for data interpretation.
     */
    public static final class DefaultLoraDataInterpreter implements IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescLora, ISemanticValue> {

        @Override
        public <F extends AbstractFrameDescLora> AbstractReadingData<F, ISemanticValue> interpretData(AbstractReadingData<F, ISemanticValue> readingData, byte[] rawData, int offset,
                IReadoutDecryptSPI spi, IInterpretCallable... callables) {
            // Returns the same reading untouched; it decodes nothing and ignores the decryption
            // service.
            return readingData;
        }
    }

    /**
     * Default implementation for device description interpretation.
     */
    public static final class DefaultLoraDeviceDescInterpreter implements IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescLora, ISemanticValue> {

        @Override
        public <F extends AbstractFrameDescLora> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, ISemanticValue> data, IInterpretCallable... callables) {
            // Always null, which the callers turn into medium OTHER.
            return null;
        }
    }

    /**
     * Default implementation for status interpretation.
     */
    public static final class DefaultLoraStatusInterpreter extends IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescLora, ISemanticValue> {

        @Override
        protected <F extends AbstractFrameDescLora> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> data, IInterpretCallable... callables) {
            // Reports a new empty error list for every reading.
            return new LinkedList<>();
        }
    }
}
