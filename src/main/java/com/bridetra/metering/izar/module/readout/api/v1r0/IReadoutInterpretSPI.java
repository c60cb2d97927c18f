package com.bridetra.metering.izar.module.readout.api.v1r0;

import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretHyGroupIrda;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRaw;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretManual;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretOmsLpwan;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.addr.ISpdeAddrManager;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.io.IOException;
import java.io.InputStream;

/**
 * The interface {@link IReadoutInterpretSPI}.
 */
@KeepImplementations
public interface IReadoutInterpretSPI {

    /**
     * Initialize the readout module.
     *
     * @throws IOException
     *             in case of error load mapping file
     */
    void init() throws IOException;

    /**
     * Shutdown the readout module.
     *
     * @throws IOException
     *             every {@link IOException} will be re-thrown, call must close all {@link InputStream}s and remove all
     *             pending threads
     */
    void shutdown() throws IOException;

    /**
     * Sets or updates the list of device definitions for the readout modules "device database".
     *
     * @param deviceDefinitions
     *            the device definitions as {@link InputStream} in XML format, must not be {@code null}
     * @throws IOException
     *             in case load or writing the definitions fails
     */
    void refreshDeviceDefinitions(final InputStream deviceDefinitions) throws IOException;

    /**
     * Sets or updates the status mapping data for the readout modules status interpretation.
     *
     * @param statusMappingData
     *            the status mapping data as {@link InputStream} in CSV format, must not be {@code null}
     * @throws IOException
     *             in case load or writing the status mappings fails
     */
    void refreshStatusMappings(final InputStream statusMappingData) throws IOException;

    /**
     * Returns the {@link ISpdeAddrManager} that has been injected into the IReadoutInterpret module.
     *
     * @return the injected {@link ISpdeAddrManager}, may be {@code null} if no {@link ISpdeAddrManager} was injected
     *         yet
     */
    ISpdeAddrManager getSpdeAddrManager();

    /**
     * Gets the {@link IInterpretManual}-service.
     *
     * @return the {@link IInterpretManual}-service
     */
    IInterpretManual getInterpretManual();

    /**
     * Gets the {@link IInterpretMBusWired}-service.
     *
     * @return the {@link IInterpretMBusWired}-service.
     */
    IInterpretMBusWired getInterpretMBusWired();

    /**
     * Gets the {@link IInterpretMBusRadio}-service.
     *
     * @return the {@link IInterpretMBusRadio}-service.
     */
    IInterpretMBusRadio getInterpretMBusRadio();

    /**
     * Gets the {@link IInterpretMBusRaw}-service.
     *
     * @return the {@link IInterpretMBusRaw}-service.
     */
    IInterpretMBusRaw getInterpretMBusRaw();

    /**
     * Gets the {@link IInterpretOmsLpwan}-service.
     *
     * @return the {@link IInterpretOmsLpwan}-service.
     */
    IInterpretOmsLpwan getInterpretOmsLpwan();

    /**
     * Gets the {@link IInterpretMioty}-service.
     *
     * @return the {@link IInterpretMioty}-service.
     */
    IInterpretMioty getInterpretMioty();

    /**
     * Gets the {@link IInterpretHyGroupIrda}-service.
     *
     * @return the {@link IInterpretHyGroupIrda}-service.
     */
    IInterpretHyGroupIrda getInterpretHyGroupIrda();

    /**
     * Gets the {@link IInterpretLora}-service.
     *
     * @return the {@link IInterpretLora}-service.
     */
    IInterpretLora getInterpretLora();
}
