/*
 * Identifies a Prios meter over the optical head with two exchanges: first a standard reply
 * request, then a production number request. protocolScan sends them in that order on a layer
 * reserved by the base class, checks that each answer is ReceiveData, and hands both payloads to
 * the byte-array createScanResult. That overload chooses StandardReplyA or StandardReplyB by the
 * length of the main telegram and parses the second payload as a ProductionNumberTelegram. It then
 * passes both to a typed overload, which maps the fields into a ScanResult. I/O faults become
 * ScanException and runtime faults ScanFatalException, while unparsable replies and replies of
 * unknown length are reported as COMMUNICATION_DATA_ERROR.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.EnumOpticalHead;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.ProductionNumberTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.StandardReplyA;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.StandardReplyB;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;

import java.io.IOException;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a Prios meters setup communication to retrieve meter identifying
 * data via infrared (optical head).
 */
public final class PriosIrdaDeviceScanner extends AbstractDeviceScanner<IApplicationPrios> {

    private static final Logger LOG = LoggerFactory.getLogger(PriosIrdaDeviceScanner.class);

    /**
     * Used only by createApplicationLayer to build new layers.
     */
    private final IConnectionFactoryService connectionFactory;

    public PriosIrdaDeviceScanner(IConnectionFactoryService connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    /**
     * Always selects the PRIOS protocol layer, then writes wake-up tries, retries and timeouts
     * into the caller's settings for FAST or SLOW. The base class later applies these settings to
     * the new layer through setParams.
     */
    @Override
    protected void configureSettings(ConfigurationCommunicationSettings communicationSettings,
                                     EnumScanTimingSelection scanTimingSelection) {
        communicationSettings.setProtocolLayer(EnumProtocolLayer.PRIOS);

        // FAST allows a single wake-up try where SLOW allows three, and SLOW waits longer
        // throughout: timeoutConnect is 20000 against 1100, and timeoutNoDataFollows is 1000
        // against 400. Both branches turn off retries, wake-up retries and re-open retries.
        if (EnumScanTimingSelection.FAST == scanTimingSelection) {
            communicationSettings.setTriesWakeUp(1);
            communicationSettings.setRetries(0);
            communicationSettings.setRetriesWakeUp(0);
            communicationSettings.setRetriesReOpen(0);
            communicationSettings.setTimeoutNoAnswer(1500);
            communicationSettings.setTimeoutNoDataFollows(400);
            communicationSettings.setTimeoutAfterTelegram(400);
            communicationSettings.setTimeoutWakeUp(1500);
            communicationSettings.setTimeoutConnect(1100);
        } else if (EnumScanTimingSelection.SLOW == scanTimingSelection) {
            communicationSettings.setTriesWakeUp(3);
            communicationSettings.setRetries(0);
            communicationSettings.setRetriesWakeUp(0);
            communicationSettings.setRetriesReOpen(0);
            communicationSettings.setTimeoutNoAnswer(2000);
            communicationSettings.setTimeoutNoDataFollows(1000);
            communicationSettings.setTimeoutAfterTelegram(500);
            communicationSettings.setTimeoutWakeUp(2000);
            communicationSettings.setTimeoutConnect(20000);
        } else {
            // For any other selection, null included, the timing fields stay as they were passed
            // in and only a warning is logged.
            LOG.warn("Unknown timing setting selected: {}", scanTimingSelection);
        }
    }

    @Override
    protected IApplicationPrios createApplicationLayer(ConfigurationCommunicationSettings communicationSettings) {
        // If the factory returns null, the base createApplicationLayer turns that into
        // ScanFatalException with COMMUNICATION_LAYER_UNAVAILABLE.
        return this.connectionFactory.createAppLayer(IApplicationPrios.class, null, communicationSettings);
    }

    @Override
    public ScanResult<IApplicationPrios> createScanResult(
                    @NonNull final byte[] mainTelegramData,
                    @NonNull final byte[] additionnalTelegramData,
                    final IApplicationPrios applicationLayer)
            throws ScanException {

        try {
            final ProductionNumberTelegram productionNumberTelegram
                    = new ProductionNumberTelegram(additionnalTelegramData);
            final ScanResult<IApplicationPrios> result;

            // the telegram length tells which standard reply variant was received
            switch (mainTelegramData.length) {

                // A 14-byte main telegram is read as StandardReplyA. For example, a 14-byte
                // standard reply payload from protocolScan goes down this branch.
                case 14:
                    final StandardReplyA standardReply = new StandardReplyA(mainTelegramData);
                    result = this.createScanResult(standardReply, productionNumberTelegram, applicationLayer);
                    break;

                // A 12-byte main telegram is read as StandardReplyB, whose mapping also fills the
                // sub and patch versions.
                case 12:
                    final StandardReplyB standardReplyB = new StandardReplyB(mainTelegramData);
                    result = this.createScanResult(standardReplyB, productionNumberTelegram, applicationLayer);
                    break;
                // Any other length, for example 13 bytes or an empty array, matches no reply
                // variant and is rejected as a data error.
                default:
                    LOG.info("Unknown Prios Standard reply detected");
                    throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            return result;
        } catch (final IOException e) {
            // A parse failure in either telegram constructor surfaces as ScanException with
            // COMMUNICATION_DATA_ERROR and keeps the IOException as its cause.
            throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
        }
    }

    /**
     * Map the standard reply A and production number telegram to the internal {@link ScanResult} model.
     *
     * @param standardReply the standard reply A of the meter.
     * @param productionNumberTelegram telegram with the production number of the device.
     * @param applicationLayer instance will be used.
     * @return the same model as for scanned all other types of devices.
     */
    public ScanResult<IApplicationPrios> createScanResult(
            final StandardReplyA standardReply,
            final ProductionNumberTelegram productionNumberTelegram,
            final IApplicationPrios applicationLayer) {

        // parsing
        final String radioModuleType = HexString.getString(new byte[] {standardReply.getRadioModuleType()});
        // Single-byte fields are wrapped in one-element arrays for HexString.getString. Multi-byte
        // fields, such as manufacturer and serial number, are passed on as the getters return
        // them.
        final String manufacturer = HexString.getString(standardReply.getManufacturer());
        final String genOfMeter = HexString.getString(new byte[] {standardReply.getGenerationOfMeter()});
        final String softwareMainVersion = HexString.getString(new byte[] {standardReply.getMainVersion()});
        final String medium = HexString.getString(new byte[] {standardReply.getMedium()});
        final String serialNumber = HexString.getString(standardReply.getSerialNumber());
        final String productionNumber = HexString.getString(productionNumberTelegram.getProductionNumber());
        // Reply A yields no sub version, no patch version and no device status, so those
        // ScanResult arguments are null. The additional telegram is the whole standard reply as
        // received.
        final HexString additionalTelegram = new HexString(standardReply.getTelegramBytes());

        // create scan result
        return new ScanResult<IApplicationPrios>(EnumOpticalHead.BLUETOOTH, EnumProtocolLayer.PRIOS,
                                                 genOfMeter, radioModuleType, manufacturer, softwareMainVersion, null,
                                                 null, serialNumber, medium, productionNumber, null, applicationLayer,
                                                 additionalTelegram);
    }

    /**
     * Map the standard reply B and production number telegram to the internal {@link ScanResult} model.
     *
     * @param standardReply the standard reply B of the meter.
     * @param productionNumberTelegram the telegram with the production number.
     * @param applicationLayer instance will be used.
     * @return the same model as for scanned all other types of devices.
     */
    public ScanResult<IApplicationPrios> createScanResult(
                    final StandardReplyB standardReply,
                    final ProductionNumberTelegram productionNumberTelegram,
                    final IApplicationPrios applicationLayer) {

        // parsing
        final String radioModuleType = HexString.getString(new byte[] {standardReply.getRadioModuleType()});
        final String manufacturer = HexString.getString(standardReply.getManufacturer());
        final String genOfMeter = HexString.getString(new byte[] {standardReply.getGenerationOfMeter()});
        final String softwareMainVersion = HexString.getString(new byte[] {standardReply.getMainVersion()});
        final String softwareSubVersion = HexString.getString(new byte[] {standardReply.getSubVersion()});
        final String softwarePatchVersion = HexString.getString(new byte[] {standardReply.getPatchVersion()});
        final String serialNumber = HexString.getString(standardReply.getSerialNumber());
        final String medium = HexString.getString(new byte[] {standardReply.getMedium()});
        final HexString additionalTelegram = new HexString(standardReply.getTelegramBytes());
        // Unlike reply A, reply B fills the sub and patch versions. The device status is always
        // the fixed string "00", not a value read from the meter.
        final String productionNumber = HexString.getString(productionNumberTelegram.getProductionNumber());

        // create scan result
        return new ScanResult<IApplicationPrios>(EnumOpticalHead.BLUETOOTH, EnumProtocolLayer.PRIOS,
                                                 genOfMeter, radioModuleType, manufacturer, softwareMainVersion,
                                                 softwareSubVersion, softwarePatchVersion, serialNumber, medium,
                                                 productionNumber, "00", applicationLayer,
                                                 additionalTelegram);
    }

    /**
     * Expects a layer reserved by the base scan method and does not release it. Each request is
     * sent and read before the next one is sent, so a meter without a valid standard reply never
     * receives the production number request.
     */
    @Override
    protected ScanResult<IApplicationPrios> protocolScan(IApplicationPrios applicationLayer)
            throws ScanException, ScanFatalException {

        // prepare CMD
        final Object standardReplyAnswer;
        final Object productionNumberAnswer;
        try {
            // Send the standard reply request command
            applicationLayer.sendStandardReply();
            standardReplyAnswer = applicationLayer.read();
        } catch (final IOException e) {
            // Each failure is logged with its stack trace before it is rethrown: an IOException as
            // ScanException, and any RuntimeException as ScanFatalException.
            LOG.error(e.getMessage(), e);
            throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        } catch (final RuntimeException e) {
            LOG.error(e.getMessage(), e);
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        }

        // validate CMD
        if (!(standardReplyAnswer instanceof ReceiveData)) {
            // A null or non-ReceiveData result from read stops the scan here, before the second
            // request is sent.
            LOG.warn("No valid data received for standard reply");
            throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        // Read the production number
        try {
            // The production number request uses the same layer and the same error mapping as the
            // standard reply request.
            applicationLayer.sendReadProductionNumber();
            productionNumberAnswer = applicationLayer.read();
        } catch (final IOException e) {
            LOG.error(e.getMessage(), e);
            throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        } catch (final RuntimeException e) {
            LOG.error(e.getMessage(), e);
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        }

        // validate CMD and create scan result if everything is ok
        if (!(productionNumberAnswer instanceof ReceiveData)) {
            // Payloads are extracted only when both answers are ReceiveData. The standard reply
            // payload becomes the main telegram, whose length then chooses the reply variant.
            LOG.warn("No valid data received for production number reply");
            throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        } else {
            // parse everything to get identifying data
            final byte[] mainTelegramData = ((ReceiveData) standardReplyAnswer).getData();
            final byte[] additionnalTelegramData = ((ReceiveData) productionNumberAnswer).getData();
            // Any ScanException from the length check or from parsing passes straight up to the
            // caller of scan.
            return this.createScanResult(mainTelegramData, additionnalTelegramData, applicationLayer);
        }
    }

}
