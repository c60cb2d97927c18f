package com.bridetra.metering.izar.module.common.api.v1r0.service;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * Service for creating a physical connection.
 *
 */
@KeepImplementations
public interface IPhysicalConnectionFactoryService {

    /**
     * @deprecated  Please use {@link #createPhysicalService(ConfigurationCommunicationSettings)} instead.
     *
     * @return  As documented in {@link #createPhysicalService(ConfigurationCommunicationSettings)}.
     *
     * @see #createPhysicalService(ConfigurationCommunicationSettings)
     */
    @Deprecated
    IPhysicalWriterReader createPhysicalAmberStickService();

    /**
     * Creates a physical Service that represents an bluetooth le device.
     *
     * @deprecated As documented in {@link #createPhysicalService(ConfigurationCommunicationSettings)}.
     *
     * @return  As documented in {@link #createPhysicalService(ConfigurationCommunicationSettings)}.
     *
     * @see #createPhysicalService(ConfigurationCommunicationSettings)
     */
    @Deprecated
    IPhysicalWriterReader createPhysicalBtrService();

    /**
     * Creates a physical service that represents an Hygroup Meter.
     *
     * @deprecated As documented in {@link #createPhysicalService(ConfigurationCommunicationSettings)}.
     *
     * @return  As documented in {@link #createPhysicalService(ConfigurationCommunicationSettings)}.
     *
     * @see #createPhysicalService(ConfigurationCommunicationSettings)
     */
    @Deprecated
    IPhysicalWriterReader createPhysicalHygroupIrdaService();

    /**
     * Creates a physical Port that communicates with serial device using M-Bus protocol.
     *
     * @deprecated As documented in {@link #createPhysicalService(ConfigurationCommunicationSettings)}.
     *
     * @return  As documented in {@link #createPhysicalService(ConfigurationCommunicationSettings)}.
     *
     * @see #createPhysicalService(ConfigurationCommunicationSettings)
     */
    @Deprecated
    IPhysicalWriterReader createPhysicalPriosService();

    /**
     * Creates a connection depending on the configuration.
     *
     * @param configuration The configuration object.
     *
     * @return  The physical connection service.
     */
    IPhysicalWriterReader createPhysicalService(ConfigurationCommunicationSettings configuration);

    /**
     * Creates a physical Port that communicates with USB hid device.
     *
     * @deprecated As documented in {@link #createPhysicalService(ConfigurationCommunicationSettings)}.
     *
     * @return  As documented in {@link #createPhysicalService(ConfigurationCommunicationSettings)}.
     *
     * @see #createPhysicalService(ConfigurationCommunicationSettings)
     */
    @Deprecated
    IPhysicalWriterReader createPhysicalUsbHidService();

    /**
     * Initializes the context for all services that would require it.
     *
     * @param newContext  Context to be set for the created services.
     */
    void setContext(Object newContext);
}
