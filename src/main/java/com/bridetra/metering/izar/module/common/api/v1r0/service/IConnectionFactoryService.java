package com.bridetra.metering.izar.module.common.api.v1r0.service;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerBtr;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * Creates the application layers that talk to devices and primary modules, and keeps the status listeners
 * that are added to the layers it creates.
 */
@KeepImplementations
public interface IConnectionFactoryService {

    /**
     * Kind of application layers a status listener is added to.
     */
    enum EnumListenerType {
        /** Layers over the optical head (HyGroup IrDA, PRIOS). */
        OPTO,
        /** Radio receiver layers. */
        BTR,
        /** M-Bus layers. */
        MBUS
    }

    /**
     * Creates an application layer.
     *
     * @param requestedClass  interface of the requested layer
     * @param physicalService physical writer/reader, or null to create one from the settings
     * @param params          communication settings
     * @param <T>             type of the layer
     * @return the layer, or null if the requested type is not supported
     */
    <T extends IApplicationLayer> T createAppLayer(Class<T> requestedClass, IPhysicalWriterReader physicalService,
                                                   ConfigurationCommunicationSettings params);

    /**
     * Creates an application layer on top of another one.
     *
     * @param requestedClass      interface of the requested layer
     * @param subApplicationLayer layer below
     * @param params              communication settings, may be null
     * @param <T>                 type of the layer
     * @return the layer, or null if the combination is not supported
     */
    <T extends IApplicationLayer> T createAppLayerOnTop(Class<T> requestedClass, IApplicationLayer subApplicationLayer,
                                                        ConfigurationCommunicationSettings params);

    /**
     * @return the radio receiver layer, created on first use
     */
    IApplicationLayerBtr createBTRService();

    /** Releases the radio receiver layer. */
    void deleteBtrService();

    /** Releases the HyGroup IrDA layer. */
    void deleteHygroupIrdaService();

    /** Releases the M-Bus layer. */
    void deleteMBusService();

    /** Shuts the PRIOS layer down. */
    void deletePriosService();

    /**
     * Registers a listener for the layers of the given kind created afterwards.
     *
     * @param listener listener
     * @param type     kind of layers
     */
    void registerListener(IApplicationLayerStatusListener listener, EnumListenerType type);

    /**
     * Unregisters a listener.
     *
     * @param listener listener
     * @param type     kind of layers it was registered for
     */
    void unregisterListener(IApplicationLayerStatusListener listener, EnumListenerType type);

    /**
     * Passes the platform context (e.g. the Android context) on to the physical connection factory.
     *
     * @param context platform context
     */
    void setContext(Object context);
}
