package com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class of the device scanner. It is responsible for create, close and reserve a connection with the
 * meter. Each meter type needs to implement its own scan protocol in {@link #protocolScan(IApplicationLayer)} and
 * create its own scan result with {@link #createScanResult(byte[], byte[], IApplicationLayer)}.<br>
 * To generalize the process of scanning each single meter this class provide a unified access.
 *
 * @param <L> the used application layer of the specific meter.
 */
public abstract class AbstractDeviceScanner<L extends IApplicationLayer> {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractDeviceScanner.class);

    /**
     * This method needs to create a parsable data object for the reading the unique identification of the meter out of
     * it. The identifying data is mainly a combination of specific data, like a serial number or a
     * production number of the meter.<br>
     * Some data objects are sent as an complete answer. Some needs a additional data.
     *
     * @param mainTelegramData       telegram with partially required identification data.
     * @param additionnalTelegramData telegram with partially required identification data.
     * @param applicationLayer       the application layer used for communication tasks to the meter.
     * @return a new scan result with data, if possible from the meter identifying.
     * @throws ScanException
     *         if the received data cannot be used.
     */
    public abstract ScanResult<L> createScanResult(byte[] mainTelegramData,
                                                                 byte[] additionnalTelegramData,
                                                                 L applicationLayer) throws ScanException,
            IOException;

    /**
     * Final template for building a connection. The subclass settings are applied first, so the
     * logged values, the created layer and the params stored on it all include that subclass's
     * protocol layer and timings.
     */
    public final L createApplicationLayer(ConfigurationCommunicationSettings communicationSettings,
                                                        EnumScanTimingSelection scanTimingSelection) throws
            ScanFatalException {
        // This must run before the debug log and the layer creation, because it overwrites timing
        // fields in the passed settings object.
        this.configureSettings(communicationSettings, scanTimingSelection);

        if (LOG.isDebugEnabled()) {
            final StringBuilder logging = new StringBuilder();
            logging.append("Use communication settings for scan:");
            logging.append("\n\t").append("retries").append('=').append(communicationSettings.getRetries());
            logging.append("\n\t").append("triesWakeup").append('=').append(communicationSettings.getTriesWakeUp());
            logging.append("\n\t").append("retriesWakeUp").append('=').append(communicationSettings.getRetriesWakeUp());
            logging.append("\n\t").append("retriesReOpen").append('=').append(communicationSettings.getRetriesReOpen());
            logging.append("\n\t").append("timeoutNoAnswer").append('=').append(communicationSettings.getTimeoutNoAnswer());
            logging.append("\n\t").append("timeoutNoDataFollows").append('=').append(communicationSettings.getTimeoutNoDataFollows());
            logging.append("\n\t").append("timeoutAfterTelegram").append('=').append(communicationSettings.getTimeoutAfterTelegram());
            logging.append("\n\t").append("timeoutWakeUp").append('=').append(communicationSettings.getTimeoutWakeUp());
            logging.append("\n\t").append("timeoutConnect").append('=').append(communicationSettings.getTimeoutConnect());
            LOG.debug(logging.toString());
        }

        // Resolves to the protected one-argument overload, which each subclass implements through
        // its connection factory.
        final L applicationLayer = this.createApplicationLayer(communicationSettings);

        // A missing layer here is fatal, while scan() treats a null layer as a recoverable
        // ScanException.
        if (applicationLayer == null) {
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
        }

        // These stored params are what scan() later passes to reserve(), so a layer not created
        // through this method may have none set.
        applicationLayer.setParams(communicationSettings);

        return applicationLayer;
    }

    /**
     * Configure the protocol layer and the timing parameters of the passed {@link ConfigurationCommunicationSettings}.
     * The correct device id, port and address must be set externally.
     *
     * @param communicationSettings that are used for the scanning. Must be fill by communication settings. The
     *                              communication address information, like IrDA (meter ID) and M-Bus/MR3 (secondary
     *                              address) as well as MR2, in other words device id MR2, port number and M-Bus primary
     *                              address are set or configured separately.
     * @param scanTimingSelection   selected timing configuration.
     */
    protected abstract void configureSettings(ConfigurationCommunicationSettings communicationSettings,
                                              EnumScanTimingSelection scanTimingSelection);

    /**
     * Creates the needed application layer instance.
     *
     * @return a new created application layer.
     */
    protected abstract L createApplicationLayer(ConfigurationCommunicationSettings communicationSettings)
            throws ScanFatalException;

    /**
     * This method needs to provide the scan protocol based on the technical specification. For each meter type a single
     * method needs to be implemented.
     * <ol>
     * <li>Send the requests as expected by the protocol and read the answers.
     * <li>If the received data are sufficient read the data and build the matching data.
     * <li>To build the {@link ScanResult} as a last step call {@link #createScanResult(byte[], byte[],
     * IApplicationLayer)}.
     * </ol>
     *
     * @param applicationLayer used by all scanning steps to communicate with the meter.
     * @return the scanning result instance, or exception.
     * @throws ScanFatalException,
     *                             if a severe error occurs
     * @throws ScanException       if an expected error occurs.
     */
    protected abstract ScanResult<L> protocolScan(L applicationLayer)
            throws ScanException, ScanFatalException;

    /**
     * Trigger single meter scanning. If the application layer is not reserved yet, it is reserved with its own params.
     *
     * @param applicationLayer must not be <code>null</code> or it will trigger a {@link ScanException}.
     * @return the scanning result instance, or exception.
     * @throws ScanFatalException
     *         if a severe error occurs
     * @throws ScanException
     *         if an expected error occurs.
     */
    public final ScanResult<L> scan(L applicationLayer) throws ScanFatalException, ScanException {
        // make sure connection layer is available
        if (applicationLayer == null) {
            // Null is reported as an expected error, unlike the fatal null case in
            // createApplicationLayer.
            throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
        }

        // check reservation
        if (EnumConnectionServiceStatus.RESERVED != applicationLayer.getStatus()) {
            // Any status other than RESERVED, including NOT_RESERVED and EXTERNAL_RESERVED, leads
            // to a reserve attempt with the layer's own params.
            try {
                applicationLayer.reserve(applicationLayer.getParams());
            } catch (final IOException e) {
                // A failed reservation is fatal, not a ScanException, so callers should not simply
                // retry the scan with the same layer.
                throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE, e);
            }
        }

        // still not available?
        if (EnumConnectionServiceStatus.RESERVED != applicationLayer.getStatus()) {
            // reserve() can return without an exception yet leave the status unchanged. This
            // second check keeps protocolScan from ever running on an unreserved layer.
            LOG.error("Communication settings not available");
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
        }

        // trigger protocol scanning
        return this.protocolScan(applicationLayer);
    }

    /**
     * Releases the application layer used for the connection between the mobile device and the meter. Layers that are
     * not reserved or externally reserved are left untouched.
     *
     * @param layer                is the used application layer of the
     *                             meter communications and will be closed.
     */
    public final void close(L layer) {
        // A null layer is ignored. The method never throws on account of release().
        if (layer != null) {
            switch (layer.getStatus()) {
                case NOT_RESERVED:
                    LOG.info("ApplicationLayer not open, cannot close it.");
                    break;

                case EXTERNAL_RESERVED:
                    LOG.info("ApplicationLayer externally reserved, cannot close it.");
                    break;

                // Only reached for RESERVED or any status not named above. Release errors are
                // logged and swallowed, so the caller's cleanup continues.
                default:
                    try {
                        layer.release();
                    } catch (final Exception e) {
                        LOG.error("Exception when closing scanner.", e);
                    }
                    break;
            }
        }
    }
}
