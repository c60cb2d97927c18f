package com.bridetra.metering.izar.module.config.advanced.api.v1r0.service;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.EnumOpticalHead;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * Service provider interface that defines the functionalities for the scanning of the devices.
 */
@KeepImplementations
public interface IDeviceScanSPI {

    /**
     * Scans and returns the available devices with a given communication settings and timing. This allows tailoring scan parameters to control
     * the scan duration.
     * 
     * @param commSettings
     *            The settings base on which the communication will be done.
     * @param timeSelection
     *            The timing to be considered when scanning for devices.
     * @param taskController
     *            The task controller it must not be {@code null}.
     * @return The scan results.
     * @throws ScanException
     *            if scan fails
     * @throws ScanFatalException
     *            if scan fails. Retry of the scan operation is not possible!
     */
    <L extends IApplicationLayer> IScanResult<L>  scanDevicesWithOptohead(final ConfigurationCommunicationSettings commSettings, final EnumScanTimingSelection timeSelection,
            final ITaskController taskController) throws ScanException, ScanFatalException;

    /**
     * Creates a scan result for one hygroup device with the given parameter.
     * @return the scan result as created by real wireless scan
     * @param opticalHead The EnumOpticalHead of the hygroup.
     * @param supportedProtocols The protocols supported by the hygroup in serialized format.
     * @param id The Id of hygroup.
     * @param communicationMode Indicates the external wmbus comm mode of the hygroup in use.
     * @param frequency The external wmbus frequency of the hygroup in use.
     * @param power The external wmbus power of the hygroup in use.
     * @param wmb WmBus id.
     * @param shortId The short id of the hygroup.
     * @param regionId Identification of deployed and used regionId of hygroup for wmbus.
     */
    <L extends IApplicationLayer> IScanResult<L> createHyGroupManualScanResult(final EnumOpticalHead opticalHead, final String supportedProtocols, final String id, 
			final String communicationMode, final String frequency, final String power, final String wmb, final String shortId, final String regionId);

    /**
     * Creates a scan result for one PriosA device with the given parameter.
     * @return the scan result as created by real wireless scan
     * @param opticalHead The EnumOpticalHead of the prios A.
     * @param supportedProtocols The protocols supported by the prios A in serialized format.
     * @param id The id of the prios A.
     * @param communicationMode The WmBus communication mode of the prios A.
     * @param frequency The external wmbus frequency of the prios A in use.
     * @param power The transmission power.
     * @param wmb the wmbus ID of prios A
     */
    <L extends IApplicationLayer> IScanResult<L> createPriosAManualScanResult(final EnumOpticalHead opticalHead, final String supportedProtocols, final String id,
		final String communicationMode, final String frequency, final String power, final String wmb);

    /**
     * Creates a scan result for one PriosB device with the given parameter.
     * @return the scan result as created by real wireless scan
     * @param opticalHead The EnumOpticalHead of the prios B.
     * @param supportedProtocols The protocols supported by the prios B in serialized format.
     * @param id The id of the prios B.
     * @param communicationMode The WmBus communication mode of the prios B.
     * @param frequency The external wmbus frequency of the prios B in use.
     * @param power The transmission power.
     * @param division the division of the prios B
     * @param wmb the wmbus ID of prios B
     * @param regionId Identification of deployed and used regionId of prios B for wmbus
     */
    <L extends IApplicationLayer> IScanResult<L> createPriosBManualScanResult(final EnumOpticalHead opticalHead, final String supportedProtocols, final String id,
		final String communicationMode, final String frequency, final String power, final String division, final String wmb, final String regionId);

}
