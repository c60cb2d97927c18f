/*
 * Interprets Mioty readings, either through a registered device plugin or through built-in default
 * interpreters that pick one of three app-layer parsers by the frame's MPF byte. The single
 * INSTANCE owns the parser tables and the default interpreters, and the static nested interpreters
 * reach the tables through INSTANCE. Plugins are stored under keys built by insertInto and looked
 * up by findPlugin from the manufacturer code plus an optional type supplied by callbacks.
 * interpretStatus and interpretData each choose the plugin or default path, then copy medium,
 * manufacturer and meter name from the resulting device description into the frame description.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mioty;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IAdditionalFieldFetcher;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IRequestMoreInfoCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.impl.java.AbstractPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mioty.applayer.MPFx80xOmsAppLayer;
import com.bridetra.metering.izar.module.readout.impl.java.mioty.applayer.MPFx81xMBusAplDataOverMioty;
import com.bridetra.metering.izar.module.readout.impl.java.mioty.applayer.MPFx83xOmsOverMioty;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MiotyInterpretPluginManager extends
        AbstractPluginManager<AbstractFrameDescMioty, ISemanticValue, IMiotyDevicePluginSPI> {

    /**
     * Fallback status interpreter whose determineStatus always returns a new, empty list, so the
     * default path reports no device errors for Mioty frames.
     */
    public static final class DefaultMiotyStatusInterpreter extends
            IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> {

        public DefaultMiotyStatusInterpreter() {
            super();
        }

        @Override
        public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(
                AbstractReadingData<F, ISemanticValue> data,
                IInterpretCallable... callbacks) {
            List<DeviceErrorDesc> listStatusMessage = new LinkedList<>();

            return listStatusMessage;
        }
    }

    /**
     * Builds the DeviceDesc by handing the reading to the parser registered for its MPF byte;
     * returns null when data, the MPF byte or a matching parser is absent.
     */
    public static final class DefaultMiotyDeviceDescInterpreter implements
            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> {

        @Override
        public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc (
                AbstractReadingData<F, ISemanticValue> data, IInterpretCallable... callbacks)
        {
            if (data != null) {
                // Assumes the reading carries a frame description; only data itself is
                // null-checked.
                F frameDesc = data.getFrameDescription();
                Integer mpfByte = frameDesc.getMpfByte();
                if (mpfByte != null) {
                    // Only 0x80, 0x81 and 0x83 have parsers, so for example MPF byte 0x82 finds
                    // none and the method returns null.
                    IMiotyDevicePluginSPI.IMiotyAppLayerParser miotyAppLayerParser = INSTANCE.appLayerParsers.get(mpfByte);
                    if (miotyAppLayerParser != null) {
                        RawMessage rawMessage = data.getRawMessage();
                        // A missing raw message becomes an empty array, and the parser is told to
                        // start at offset 0 of the frame.
                        byte[] rawData = (rawMessage == null) ? new byte[0] : rawMessage.getRawFrame();
                        return miotyAppLayerParser.interpretDeviceDesc(mpfByte, data, rawData, 0, callbacks);
                    }
                }
            }

            return null;
        }
    }

    /**
     * Works in place: the chosen parser fills the given reading, and the same object is returned
     * unchanged when no parser matches.
     */
    public static final class DefaultMiotyDataInterpreter implements
            IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> {

        @SuppressWarnings("unchecked")
        @Override
        public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
                AbstractReadingData<F, ISemanticValue> data,
                byte[] rawData,
                int status,
                IReadoutDecryptSPI decryptService,
                IInterpretCallable... callbacks)
        {
            Integer mpfByte = getMpfByte(data);

            if (mpfByte != null) {
                IMiotyDevicePluginSPI.IMiotyAppLayerParser miotyAppLayerParser = INSTANCE.appLayerParsers.get(mpfByte);
                if (miotyAppLayerParser != null) {
                    miotyAppLayerParser.interpretData(mpfByte, data, rawData, status, decryptService, callbacks);
                }
            }

            return data;
        }
    }

    /**
     * Yields null for null data but reads the frame description without a check, so data must
     * carry one.
     */
    private static <F extends AbstractFrameDescMioty> Integer getMpfByte (AbstractReadingData<F, ISemanticValue> data) {
        return (data == null) ? null : data.getFrameDescription().getMpfByte();
    }

    /**
     * True for MPF bytes 0x80 to 0xFF inclusive; e.g. 0x82 counts as standard even though it has
     * no parser, so such a frame takes the default path and ends with medium OTHER.
     */
    private static <F extends AbstractFrameDescMioty> boolean hasStandardPayloadFormat (
            AbstractReadingData<F, ISemanticValue> data)
    {
        Integer mpfByte = getMpfByte(data);
        return (mpfByte != null) && (mpfByte >= 0x80) && (mpfByte <= 0xFF);
    }

    private final static Logger LOG = LoggerFactory.getLogger(MiotyInterpretPluginManager.class);

    /**
     * Sole instance, since the constructor is private; LOG is initialized first because static
     * fields initialize in textual order.
     */
    public static final MiotyInterpretPluginManager INSTANCE = new MiotyInterpretPluginManager();

    private final DefaultMiotyStatusInterpreter defaultStatusInterpreter = new DefaultMiotyStatusInterpreter();

    private final DefaultMiotyDeviceDescInterpreter defaultDeviceDescInterpreter = new DefaultMiotyDeviceDescInterpreter();

    private final DefaultMiotyDataInterpreter defaultDataInterpreter = new DefaultMiotyDataInterpreter();

    /**
     * Parsers keyed by MPF byte, consulted only by the default device-description and data
     * interpreters.
     */
    private final Map<Integer, IMiotyDevicePluginSPI.IMiotyAppLayerParser> appLayerParsers = new HashMap<>();

    /**
     * The same parsers keyed by name, handed to each plugin's postHeadParsing so a plugin can pick
     * a parser without knowing MPF values.
     */
    private final Map<String, IMiotyDevicePluginSPI.IMiotyAppLayerParser> appLayerParsersMap = new HashMap<>();

    private MiotyInterpretPluginManager() {
        this.appLayerParsers.put(0x80, MPFx80xOmsAppLayer.INSTANCE);
        this.appLayerParsers.put(0x81, MPFx81xMBusAplDataOverMioty.INSTANCE);
        this.appLayerParsers.put(0x83, MPFx83xOmsOverMioty.INSTANCE);

        this.appLayerParsersMap.put("OMS", MPFx80xOmsAppLayer.INSTANCE);
        this.appLayerParsersMap.put("MBusAplDataOverMioty", MPFx81xMBusAplDataOverMioty.INSTANCE);
        this.appLayerParsersMap.put("OMSoverMIOTY", MPFx83xOmsOverMioty.INSTANCE);
    }

    @Override
    protected Class<IMiotyDevicePluginSPI> pluginClazz() {
        return IMiotyDevicePluginSPI.class;
    }

    /**
     * Registers the plugin once per filter it returns from initialize(): a filter with no type
     * gives the key manufacturer alone, otherwise manufacturer + '#' + type, matching the keys
     * findPlugin builds. A later plugin with an equal key replaces the earlier one.
     */
    @Override
    protected void insertInto(IMiotyDevicePluginSPI plugin,
            Map<String, IMiotyDevicePluginSPI> modifiablePlugins) {
        for (IMiotyDevicePluginSPI.DeviceFilterMioty filter : plugin.initialize()) {
            final String manufacturer = filter.getManufacturer();
            final HexString type = filter.getType();
            final String filterStr = (type == null) ? manufacturer : (manufacturer + '#' + type);
            modifiablePlugins.put(filterStr, plugin);
        }
    }

    /**
     * Status is fixed at 0. On the plugin path a failure in either step is logged and the matching
     * default interpreter is used instead, so the caller never sees a plugin exception.
     */
    public <T extends AbstractFrameDescMioty> void interpretStatus(
            final AbstractReadingData<T, ISemanticValue> data,
            final byte[] rawData,
            IInterpretCallable... callbacks)
    {
        final T fDesc = data.getFrameDescription();
        final int status = 0;

        final IMiotyDevicePluginSPI plugin = findPlugin(fDesc, callbacks);

        DeviceDesc deviceDesc;
        // A frame with a standard MPF byte ignores any plugin found and always uses the defaults.
        if ((plugin == null) || hasStandardPayloadFormat(data)) {
            this.defaultStatusInterpreter.interpretStatus(data, callbacks);
            deviceDesc = this.defaultDeviceDescInterpreter.interpretDeviceDesc(data, callbacks);
        } else {
            // plugin specific handling of the status
            try {
                // If interpretStatus throws, postHeadParsing is skipped and the default status
                // interpreter runs; no decrypt service is available here, so null is passed.
                plugin.interpretStatus(data, this.defaultStatusInterpreter, callbacks);
                plugin.postHeadParsing(
                        data, rawData, status, this.appLayerParsersMap, null, callbacks);
            } catch (Exception ex) {
                LOG.warn("Error in the plug-in for status interpretation", ex);
                this.defaultStatusInterpreter.interpretStatus(data, callbacks);
            }

            // package specific parsing of the header
            try {
                deviceDesc = plugin.interpretDeviceDesc(data, this.defaultDeviceDescInterpreter, callbacks);
            } catch (Exception ex) {
                LOG.warn("Error in the plug-in for header interpretation", ex);
                deviceDesc = this.defaultDeviceDescInterpreter.interpretDeviceDesc(data, callbacks);
            }
        }

        // Without a description the medium becomes OTHER. Otherwise names already on the frame
        // win: defaultIfEmpty takes the descriptor's value only when the current one is null or
        // empty.
        if (deviceDesc == null) {
            fDesc.setDeviceMedium(EnumDeviceCategory.OTHER);
        } else {
            fDesc.setDeviceMedium(deviceDesc.getDeviceMedium());
            final String manufacturerName = deviceDesc.getManufacturerName();
            fDesc.setManufacturerName(
                    StringUtils.defaultIfEmpty(fDesc.getManufacturerName(), manufacturerName));
            final String meterName = deviceDesc.getMeterName();
            fDesc.setMeterName(
                    StringUtils.defaultIfEmpty(fDesc.getMeterName(), meterName));
        }
    }

    /**
     * Unlike interpretStatus, plugin exceptions are not caught here and reach the caller. Data is
     * parsed before status and device description, since both read what parsing filled in. Returns
     * true only when the plugin path ran.
     */
    public <T extends AbstractFrameDescMioty> boolean interpretData(
            final AbstractReadingData<T, ISemanticValue> data,
            final byte[] rawData,
            IReadoutDecryptSPI decryptService,
            IInterpretCallable... callbacks)
    {
        final T fDesc = data.getFrameDescription();
        final int status = 0;
        final boolean pluginPresent;

        final IMiotyDevicePluginSPI plugin = findPlugin(fDesc, callbacks);
        final DeviceDesc deviceDesc;
        if ((plugin == null) || hasStandardPayloadFormat(data)) {
            pluginPresent = false;
            this.defaultDataInterpreter.interpretData(
                    data, rawData, status, decryptService, callbacks);
            this.defaultStatusInterpreter.interpretStatus(data, callbacks);
            deviceDesc = this.defaultDeviceDescInterpreter.interpretDeviceDesc(data, callbacks);
        } else {
            pluginPresent = true;
            // plugin specific handling of the data and status
            plugin.interpretData(
                    data, rawData, status, decryptService, this.defaultDataInterpreter, callbacks);
            plugin.interpretStatus(data, this.defaultStatusInterpreter, callbacks);
            // Runs after the plugin's data and status steps and before its header parsing, with
            // the decrypt service passed through.
            plugin.postHeadParsing(
                    data, rawData, status, this.appLayerParsersMap, decryptService, callbacks);
            // package specific parsing of the header
            deviceDesc = plugin.interpretDeviceDesc(data, this.defaultDeviceDescInterpreter, callbacks);
        }

        if (deviceDesc == null) {
            fDesc.setDeviceMedium(EnumDeviceCategory.OTHER);
        } else {
            fDesc.setDeviceMedium(deviceDesc.getDeviceMedium());
            final String manufacturerName = deviceDesc.getManufacturerName();
            fDesc.setManufacturerName(
                    StringUtils.defaultIfEmpty(fDesc.getManufacturerName(), manufacturerName));
            final String meterName = deviceDesc.getMeterName();
            fDesc.setMeterName(
                    StringUtils.defaultIfEmpty(fDesc.getMeterName(), meterName));
        }

        return pluginPresent;
    }

    /**
     * Resolves the device type from the callbacks, then looks up a plugin by manufacturer#type,
     * falling back to the manufacturer code alone; returns null when neither key is registered.
     */
    private IMiotyDevicePluginSPI findPlugin(
            final AbstractFrameDescMioty fDesc, IInterpretCallable... callbacks)
    {
        String type = "";

        // The first IAdditionalFieldFetcher returning a non-empty MIOTY_TYPE for the meter ID wins
        // and ends the loop.
        if (callbacks != null) {
            for (IInterpretCallable callback : callbacks) {
                if (callback instanceof IAdditionalFieldFetcher) {
                    IAdditionalFieldFetcher fetcher = (IAdditionalFieldFetcher) callback;
                    type = fetcher.getAdditionalField("MIOTY_TYPE", fDesc.getMeterId());
                    if (StringUtils.isNotEmpty(type)) {
                        break;
                    }
                }
            }
        }

        // Runs only if no fetcher gave a type. Each requester overwrites type in turn, so the last
        // one that answers decides; a missing key trims to an empty string, and a failing
        // requester is logged and leaves type as it was.
        if ((callbacks != null) && StringUtils.isEmpty(type)) {
            for (IInterpretCallable callback : callbacks) {
                if (callback instanceof IRequestMoreInfoCallable) {
                    try {
                        IRequestMoreInfoCallable requester = (IRequestMoreInfoCallable) callback;
                        Map<String, String> miotySpecificStuff =
                                requester.getMoreInformation(fDesc);
                        type = StringUtils.trimToEmpty(
                                miotySpecificStuff.get("MIOTY_TYPE"));
                    } catch (Exception e) {
                        LOG.warn("Error while extracting the MIOTY meta data", e);
                    }
                }
            }
        }

        final String manufacturerCode = fDesc.getManufacturerCode();
        IMiotyDevicePluginSPI plugin;
        // E.g. manufacturer "XYZ" with type "12" tries "XYZ#12" first, then "XYZ".
        if (StringUtils.isNotEmpty(type)) {
            plugin = this.plugins.get(manufacturerCode + '#' + type);
            if (plugin == null) {
                plugin = this.plugins.get(manufacturerCode);
            }
        } else {
            plugin = this.plugins.get(manufacturerCode);
        }
        // A null result sends both callers down the default interpreter path.
        return plugin;
    }

}
