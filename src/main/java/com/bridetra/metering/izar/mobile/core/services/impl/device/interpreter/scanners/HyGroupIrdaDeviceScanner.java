/*
 * Identifies a Hy-Group meter over IrDA with a single setup exchange. The base class calls
 * configureSettings and then createApplicationLayer when a layer is built, and it calls
 * protocolScan once the layer is reserved. protocolScan sends the setup request, reads one answer,
 * parses it as a SetupAnswer and maps its fields into a ScanResult. An IOException during the
 * exchange becomes ScanException, while a runtime fault becomes ScanFatalException. The byte-array
 * createScanResult overload reaches the same mapping for telegram data obtained elsewhere.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.EnumOpticalHead;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.SetupAnswer;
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
 * Provides a Hy-Group meters setup communication to retrieve meter identifying data.
 */
public final class HyGroupIrdaDeviceScanner extends AbstractDeviceScanner<IApplicationHygroupIrda> {

    private static final Logger LOG = LoggerFactory.getLogger(HyGroupIrdaDeviceScanner.class);

    /**
     * Source of new application layers. If it returns null, the base class throws
     * ScanFatalException with COMMUNICATION_LAYER_UNAVAILABLE.
     */
    private final IConnectionFactoryService connectionFactory;

    public HyGroupIrdaDeviceScanner(IConnectionFactoryService connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    /**
     * Always sets the Hy-Group IrDA protocol layer, then overwrites the retry and timeout fields
     * for FAST or SLOW. The values are written into the caller's settings object, which the base
     * createApplicationLayer later hands to the new layer through setParams.
     */
    @Override
    protected void configureSettings(ConfigurationCommunicationSettings communicationSettings,
                                     EnumScanTimingSelection scanTimingSelection) {
        communicationSettings.setProtocolLayer(EnumProtocolLayer.HY_GROUP_IRDA);

        // FAST turns off all three retry kinds and shortens the waits: timeoutNoDataFollows is 40
        // here against 1000 for SLOW, and timeoutConnect is 1100 against 20000. Neither branch
        // touches triesWakeUp, so it keeps whatever value the settings carried in.
        if (EnumScanTimingSelection.FAST == scanTimingSelection) {
            communicationSettings.setRetries(0);
            communicationSettings.setRetriesWakeUp(0);
            communicationSettings.setRetriesReOpen(0);
            communicationSettings.setTimeoutNoAnswer(1500);
            communicationSettings.setTimeoutNoDataFollows(40);
            communicationSettings.setTimeoutAfterTelegram(40);
            communicationSettings.setTimeoutWakeUp(1500);
            communicationSettings.setTimeoutConnect(1100);
        } else if (EnumScanTimingSelection.SLOW == scanTimingSelection) {
            communicationSettings.setRetries(0);
            communicationSettings.setRetriesWakeUp(1);
            communicationSettings.setRetriesReOpen(0);
            communicationSettings.setTimeoutNoAnswer(2000);
            communicationSettings.setTimeoutNoDataFollows(1000);
            communicationSettings.setTimeoutAfterTelegram(500);
            communicationSettings.setTimeoutWakeUp(2000);
            communicationSettings.setTimeoutConnect(20000);
        } else {
            // Any other selection, null included, falls through to this branch. Retries and
            // timeouts stay as they were passed in, and only the protocol layer has been changed.
            LOG.warn("Unknown timing setting selected: {}", scanTimingSelection);
        }
    }

    @Override
    protected IApplicationHygroupIrda createApplicationLayer(ConfigurationCommunicationSettings communicationSettings) {
        return this.connectionFactory.createAppLayer(IApplicationHygroupIrda.class, null,
                                                           communicationSettings);
    }

    @Override
    public ScanResult<IApplicationHygroupIrda> createScanResult(
                    @NonNull final byte[] mainTelegram,
                    final byte[] additionnalTelegram,
                    final IApplicationHygroupIrda applicationLayer)
            throws IOException {
        return this.createScanResult(new SetupAnswer(mainTelegram), applicationLayer);
    }

    /**
     * Map the setup communication HyGroup IrDA telegram to the internal {@link ScanResult} model.
     *
     * @param telegram the meter answer to the setup request.
     * @param applicationLayer instance will be used.
     * @return the same model as for scanned Prios devices.
     */
    public ScanResult<IApplicationHygroupIrda> createScanResult(
            final SetupAnswer telegram,
            final IApplicationHygroupIrda applicationLayer) {

        // parsing
        final String manufacturer = HexString.getString(telegram.getManufacturerID());
        // Single-byte fields are wrapped in one-element arrays because HexString.getString is
        // called with byte arrays throughout.
        final String genOfMeter = HexString.getString(new byte[] {telegram.getGenerationOfMeter()});
        final String softwareMainVersion = HexString.getString(new byte[] {telegram.getSoftwareMainVersion()});
        final String softwareSubVersion = HexString.getString(new byte[] {telegram.getSoftwareSubVersion()});
        final String softwarePatchVersion = HexString.getString(new byte[] {telegram.getSoftwarePatchVersion()});
        final String serialNumber = HexString.getString(telegram.getIdentificationNumber());
        final String medium = HexString.getString(new byte[] {telegram.getDeviceType()});
        final String productionNumber = HexString.getString(telegram.getFabricationNumber());
        final String deviceStatus = HexString.getString(new byte[] {telegram.getStatus()});
        // The additional telegram is the C-field byte followed by the data bytes; for example, a C
        // field plus four data bytes gives a five-byte HexString. The radio module type is passed
        // to ScanResult as null in this mapping.
        final HexString additionalTelegram
                = HexString.concatenate(new HexString(new byte[] {telegram.getCField()}),
                                        new HexString(telegram.getData()));

        // create scan result
        return new ScanResult<IApplicationHygroupIrda>(EnumOpticalHead.BLUETOOTH, EnumProtocolLayer.HY_GROUP_IRDA,
                                                       genOfMeter, null, manufacturer, softwareMainVersion,
                                                       softwareSubVersion, softwarePatchVersion, serialNumber, medium,
                                                       productionNumber, deviceStatus, applicationLayer,
                                                       additionalTelegram);
    }

    /**
     * Runs one request/answer cycle on a layer that the base scan method has already reserved.
     * Nothing here releases the layer; that is left to close in the base class.
     */
    @Override
    protected ScanResult<IApplicationHygroupIrda> protocolScan(IApplicationHygroupIrda applicationLayer)
            throws ScanFatalException, ScanException {

        // Send the setup request command
        final Object answer;
        try {
            applicationLayer.sendSetupAnswer();
            // Wait for the meter answer
            answer = applicationLayer.read();
        } catch (final IOException e) {
            // I/O failures during the send or the read are reported as the expected ScanException.
            // Any runtime failure is escalated to ScanFatalException instead.
            throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        } catch (final RuntimeException e) {
            throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
        }

        // check result
        if (!(answer instanceof ReceiveData)) {
            // read returns Object, so anything other than ReceiveData, including null, is rejected
            // here before parsing.
            throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        // parse everything to get identifying data
        final SetupAnswer setupAnswer;
        try {
            setupAnswer = new SetupAnswer(((ReceiveData) answer).getData());
        } catch (final IOException e) {
            // A payload that the SetupAnswer constructor cannot parse is reported as a data error,
            // not as a communication failure.
            throw new ScanException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
        }

        // create scan result
        return this.createScanResult(setupAnswer, applicationLayer);
    }

}
