package com.bridetra.metering.izar.module.readout.impl.java.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescOmsLpwan;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.impl.java.AbstractPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.radio.InterpreterOpenMetering;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinitions;
import com.bridetra.metering.izar.system.data.devicetype.entity.EnumMBusDeviceType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible to find a  {@link IMBusDevicePluginSPI} according to the M-Field and (MBus) device type.
 * After a plugin has been found, all services of the plugin will be called. If no plugin has been found only default
 * interpreters will be called.
 *
 */
public final class MBusInterpretPluginManager
        extends AbstractPluginManager<AbstractFrameDescMBus, ISemanticValue, IMBusDevicePluginSPI> {

    /**
     * The singleton is built when the class loads, so the device type table is filled before any
     * interpret call.
     */
    public static final MBusInterpretPluginManager INSTANCE = new MBusInterpretPluginManager();
    /**
     * Default interpreter for status values.
     */
    private final DefaultMBusStatusInterpreter defaultStatusInterpreter = new DefaultMBusStatusInterpreter();
    /**
     * Default device description interpreter.
     */
    private final DefaultMBusDeviceDescInterpreter defaultDeviceDescInterpreter = new DefaultMBusDeviceDescInterpreter();
    /**
     * Default data interpreter for application layer data.
     */
    private final DefaultMBusDataInterpreter defaultDataInterpreter = new DefaultMBusDataInterpreter();
    /**
     * Default interpreter for extended link layer.
     */
    private final DefaultMBusExtendedLinkLayerInterpreter defaultEllInterpreter =
            new DefaultMBusExtendedLinkLayerInterpreter();
    /**
     * Table of medium byte from MBus device type table.
     */
    private final Map<String, EnumDeviceCategory> mbusDeviceTypes;

    /**
     * Private singleton constructor.
     */
    private MBusInterpretPluginManager() {
        super();

        // Keyed by the hex string of each device type byte, which must be the same text that
        // getMediumByte() returns or the lookup in DefaultMBusDeviceDescInterpreter never matches.
        // If two device types share a hex value, the later enum constant wins.
        mbusDeviceTypes = new HashMap<>();
        for (EnumMBusDeviceType elt : EnumMBusDeviceType.values()) {
            mbusDeviceTypes.put(HexString.getString(new int[] {elt.getHexValue()}), elt.getMedium());
        }
    }

    /**
     * @return table of medium byte from MBus device type table
     */
    public Map<String, EnumDeviceCategory> getMbusDeviceTypes() {
        // This returns the live map rather than a copy, so any change a caller makes also changes
        // medium lookups for every reading.
        return mbusDeviceTypes;
    }

    @Override
    protected void insertInto(final IMBusDevicePluginSPI mbusPlugin,
                              final Map<String, IMBusDevicePluginSPI> mapsPlugins) {
        // Each filter registers the plugin under one of three keys: manufacturer,
        // manufacturer+version, or manufacturer+version+medium. The medium is only appended when a
        // version is present, so a filter with a medium but no version registers under the
        // manufacturer alone.
        for (IMBusDevicePluginSPI.DeviceFilterMBus filter : mbusPlugin.initialize()) {
            String key = filter.getManufacturer().toString();
            HexString version = filter.getVersion();
            if (version != null) {
                key += version;
                HexString medium = filter.getMedium();
                if (medium != null) {
                    key += medium;
                }
            }
            // If two filters or plugins produce the same key, the plugin put in last replaces the
            // earlier one without any notice.
            mapsPlugins.put(key, mbusPlugin);
        }
    }

    @Override
    protected Class<IMBusDevicePluginSPI> pluginClazz() {
        return IMBusDevicePluginSPI.class;
    }

    /**
     * @param deviceDesc device description which includes the manufacturer name and device medium
     * @param frameDesc  frame description
     * @param <T>        type of detail frame description
     */
    private static <T extends AbstractFrameDescMBus> void updateFrameDescription(final T frameDesc,
                                                                                 final DeviceDesc deviceDesc) {
        // With no device description, the medium falls back to OTHER and the frame's manufacturer
        // name is left unchanged.
        if (deviceDesc == null) {
            frameDesc.setDeviceMedium(EnumDeviceCategory.OTHER);
        } else {
            frameDesc.setDeviceMedium(deviceDesc.getDeviceMedium());
            frameDesc.setManufacturerName(deviceDesc.getManufacturerName());
        }
    }

    /**
     * Interprets the status of a {@link AbstractFrameDescMBus}.
     *
     * @param readingData reading data structure. It must contain a frame and status description
     * @param callbacks   callback methods (optional)
     * @param <T>         type of detail frame description
     */
    public <T extends AbstractFrameDescMBus> void interpretStatus(final AbstractReadingData<T, ISemanticValue> readingData,
                                                                  final IInterpretCallable... callbacks) {

        final T frameDesc = readingData.getFrameDescription();
        // Only status and device description are interpreted here. Application data is not
        // touched.
        final IMBusDevicePluginSPI plugin = findPlugin(frameDesc);
        DeviceDesc deviceDesc;
        if (plugin == null) {
            defaultStatusInterpreter.interpretStatus(readingData, callbacks);
            deviceDesc = defaultDeviceDescInterpreter.interpretDeviceDesc(readingData, callbacks);
        } else {
            plugin.interpretStatus(readingData,
                    defaultStatusInterpreter, callbacks);
            deviceDesc = plugin.interpretDeviceDesc(readingData,
                    defaultDeviceDescInterpreter, callbacks);
        }
        updateFrameDescription(frameDesc, deviceDesc);

    }

    /**
     * @param frameDesc detail frame description
     * @return  found plugin or null if none found
     */
    private IMBusDevicePluginSPI findPlugin(AbstractFrameDescMBus frameDesc) {
        // When the M-field or medium byte is missing, or the version is 0, no plugin is used at
        // all, not even one registered only for the manufacturer.
        if ((frameDesc.getMField() == null) || (frameDesc.getMediumByte() == null)
                || (frameDesc.getVersion() == 0)) {
            return null;
        }

        // The parts must be joined in the same order and format that insertInto uses
        // (manufacturer, version, medium), or registered plugins will not be found.
        String mField = HexString.getString(frameDesc.getMField());
        String medium = frameDesc.getMediumByte();
        String version = HexString.getString(new int[] {frameDesc.getVersion()});

        // The lookup tries the most specific key first and then falls back to
        // manufacturer+version, then to the manufacturer alone.
        String test = mField + version + medium;
        IMBusDevicePluginSPI plugin = plugins.get(test);
        if (plugin == null) {
            test = mField + version;
            plugin = plugins.get(test);
            if (plugin == null) {
                plugin = plugins.get(mField);
            }
        }

        return plugin;
    }

    /**
     * Interprets the application layer data of a M-Bus frame. This does include interpretation of incoming status.
     *
     * @param readingData     reading data structure. It must contain a frame description
     * @param data            data of a M-Bus frame
     * @param userDataOffset  offset of application layer
     * @param decryptService  service for decryption
     * @param callbacks       callback methods (optional)
     * @param <T>             type of frame description
     * @return true if a plugin has interpreted the data. If the return value is false the default data interpreter
     * has been used.
     */
    public <T extends AbstractFrameDescMBus> boolean interpretData(final AbstractReadingData<T, ISemanticValue> readingData,
                                                                   final byte[] data, final int userDataOffset,
                                                                   final IReadoutDecryptSPI decryptService,
                                                                   final IInterpretCallable... callbacks) {
        return interpretData(readingData, data, userDataOffset, decryptService, false, callbacks);
    }

    /**
     * Interprets the application layer data of a M-Bus frame. This does include interpretation of incoming status.
     * The result of device description is copied to the frame description.
     *
     * @param readingData     reading data structure. It must contain a frame description
     * @param data            data of a M-Bus frame
     * @param userDataOffset  offset of application layer
     * @param decryptService  service for decryption
     * @param usePluginStrict use plugin data interpreter only
     * @param callbacks       callback methods (optional)
     * @param <T>             type of frame description
     * @return true if a plugin has interpreted the data. If the return value is false the default data interpreter
     * has been used.
     */
    private <T extends AbstractFrameDescMBus> boolean interpretData(final AbstractReadingData<T, ISemanticValue> readingData,
                                                                    final byte[] data, final int userDataOffset,
                                                                    final IReadoutDecryptSPI decryptService,
                                                                    final boolean usePluginStrict,
                                                                    final IInterpretCallable... callbacks) {

        final T frameDesc = readingData.getFrameDescription();
        // The result is true whenever a plugin was found, whatever the plugin did with the data.
        boolean pluginHasInterpreted = true;

        final IMBusDevicePluginSPI plugin = findPlugin(frameDesc);
        DeviceDesc deviceDesc;
        if (plugin == null) {
            pluginHasInterpreted = false;
            // In strict mode without a plugin, the data step is skipped, but status and device
            // description still run and false is returned.
            if (!usePluginStrict) {
                // Data is interpreted before status and device description in both branches, so
                // the later steps run on readingData after the data step has finished.
                defaultDataInterpreter.interpretData(readingData, data, userDataOffset, decryptService, callbacks);
            }
            defaultStatusInterpreter.interpretStatus(readingData, callbacks);
            deviceDesc = defaultDeviceDescInterpreter.interpretDeviceDesc(readingData, callbacks);
        } else {
            // The plugin receives the default interpreters so it can delegate to them. It decides
            // whether to call them.
            plugin.interpretData(readingData, data, userDataOffset, decryptService, defaultDataInterpreter, callbacks);
            plugin.interpretStatus(readingData, defaultStatusInterpreter, callbacks);
            deviceDesc = plugin.interpretDeviceDesc(readingData, defaultDeviceDescInterpreter, callbacks);
        }
        // The device description from either path is copied onto the frame description, so the
        // frame's medium is always set afterwards, to OTHER if the description is null.
        updateFrameDescription(frameDesc, deviceDesc);
        return pluginHasInterpreted;
    }

    /**
     * Interprets data of extended link layer.
     *
     * @param readingData    reading data structure. It must contain a frame and status description
     * @param data           data of a M-Bus frame
     * @param extLinkOffset  offset of extended link layer
     * @param ciField        CI field
     * @param decryptService service for decryption
     * @param <T>            type of frame description
     * @return offset of next layer (application data)
     */
    public <T extends AbstractFrameDescMBus> int interpretExtendedLinkLayer(final AbstractReadingData<T, ISemanticValue> readingData,
                                                                            final byte[] data, final int extLinkOffset,
                                                                            final int ciField,
                                                                            final IReadoutDecryptSPI decryptService) {
        final IMBusDevicePluginSPI plugin = findPlugin(readingData.getFrameDescription());
        if (plugin == null) {
            // The returned offset is where the application layer begins and is passed on as the
            // user data offset.
            return defaultEllInterpreter.interpretExtendedLinkLayer(readingData, data, extLinkOffset,
                    ciField, decryptService);
        } else {
            return plugin.interpretExtendedLinkLayer(readingData, data, extLinkOffset, ciField, decryptService,
                    defaultEllInterpreter);
        }
    }

    /**
     * Interprets the application layer data of a M-Bus frame. This does include interpretation of incoming status.
     *
     * @param readingData    reading data structure. It must contain a frame description
     * @param data           data of a M-Bus frame
     * @param userDataOffset offset of application layer
     * @param decryptService service for decryption
     * @param callbacks      callback methods (optional)
     * @param <T>            type of frame description
     * @return true if a plugin has interpreted the data. If the return value is false no data has been interpreted.
     */
    public <T extends AbstractFrameDescMBus> boolean interpretDataOnlyWithPlugin(final AbstractReadingData<T, ISemanticValue> readingData,
                                                                                 final byte[] data, final int userDataOffset,
                                                                                 final IReadoutDecryptSPI decryptService,
                                                                                 final IInterpretCallable... callbacks) {
        return interpretData(readingData, data, userDataOffset, decryptService, true, callbacks);
    }

    /**
     * Class of default interpreter for status values. The error descriptions are extracted by the error helper.
     */
    public static final class DefaultMBusStatusInterpreter
            extends IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMBus, ISemanticValue> {

        @Override
        public <T extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(final AbstractReadingData<T, ISemanticValue> readingData,
                                                                                       final IInterpretCallable... callbacks) {
            // Status is derived only by the shared ErrorHelper. The callbacks are not used.
            return ErrorHelper.INSTANCE.extractErrorDesc(readingData);
        }

        public void setStatusMappings(final StatusMappings value) {
            // This sets the mappings on the shared ErrorHelper singleton, so it affects status
            // extraction for every user of that helper, not only this interpreter.
            ErrorHelper.INSTANCE.setStatusMappings(value);
        }

        public void setDeviceDefinitions(final DeviceDefinitions value) {
            // This also changes the shared ErrorHelper singleton for all of its users.
            ErrorHelper.INSTANCE.setDeviceDefinitions(value);
        }
    }

    /**
     * Class of default interpreter for device description.
     * This class determines the device medium from the medium byte, retrieved from the device type.
     */
    public final class DefaultMBusDeviceDescInterpreter
            implements IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMBus, ISemanticValue> {

        /**
         * This class is non-static because it reads the outer manager's mbusDeviceTypes. It is
         * created in a field initializer before that map is assigned, which works because the map
         * is only read when a lookup happens.
         */
        @Override
        public <T extends AbstractFrameDescMBus> DeviceDesc interpretDeviceDesc(final AbstractReadingData<T, ISemanticValue> readingData,
                                                                                final IInterpretCallable... callbacks) {
            final T frameDesc = readingData.getFrameDescription();
            String mbusMedium = frameDesc.getMediumByte();

            EnumDeviceCategory deviceType = mbusDeviceTypes.get(mbusMedium);
            final DeviceDesc result = new DeviceDesc();
            // A medium byte that is null or not in the table gives OTHER rather than null.
            result.setDeviceMedium((deviceType == null) ? EnumDeviceCategory.OTHER : deviceType);
            result.setManufacturerName(frameDesc.getManufacturerName());
            return result;
        }
    }

    /**
     * Class of default interpreter for application layer data. This class can interpret OMS Radio and OMS LPWAN devices.
     */
    public static final class DefaultMBusDataInterpreter
            implements IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> {

        @Override
        public <T extends AbstractFrameDescMBus> AbstractReadingData<T, ISemanticValue> 
        	interpretData(final AbstractReadingData<T, ISemanticValue> readingData, final byte[] data,
        			final int userDataOffset, final IReadoutDecryptSPI decryptService,
        			final IInterpretCallable... callbacks) {
            final T frameDesc = readingData.getFrameDescription();
            // Only radio and OMS LPWAN frames are parsed. For any other frame type, readingData is
            // returned with nothing added.
            if ((frameDesc instanceof AbstractFrameDescMBusRadio) || (frameDesc instanceof AbstractFrameDescOmsLpwan)) {
                    InterpreterOpenMetering.INSTANCE.parseFrameContent(data, userDataOffset, readingData, frameDesc,
                            decryptService, callbacks);
            }
            return readingData;
        }
    }

    /**
     * Class of default interpreter for extended link layer. Delegates to the open metering interpreter.
     */
    public static final class DefaultMBusExtendedLinkLayerInterpreter
            implements IMBusDevicePluginSPI.IDefaultExtendedLinkLayerInterpreter<ISemanticValue> {

        @Override
        public <F extends AbstractFrameDescMBus> int interpretExtendedLinkLayer(final AbstractReadingData<F, ISemanticValue> readingData,
                                                                                final byte[] data, final int extLinkOffset,
                                                                                final int ciField,
                                                                                final IReadoutDecryptSPI decryptService) {
            return InterpreterOpenMetering.INSTANCE.interpretExtendedLinkLayer(readingData, data, extLinkOffset, ciField,
                    decryptService);
        }
    }

}
