/*
 * Scans for devices reachable over either the PRIOS or the HY_GROUP_IRDA protocol, using whichever
 * of the two scanners built in the constructor matches. scan validates the settings, creates a new
 * application layer, and keeps its connection open when a device is found, releasing the layer
 * otherwise. scanLayer reuses a given layer and chooses the scanner by the layer's type. Both
 * public methods report progress on the task controller and mark it done in a finally block,
 * including when they throw. Both delegate to scanForDevices, which handles errors and closing.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter;

import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners.AbstractDeviceScanner;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners.HyGroupIrdaDeviceScanner;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners.PriosIrdaDeviceScanner;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceInterpreterService;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class DeviceInterpreterOpticalService implements IDeviceInterpreterService {
	
	// Attributes
	
	private static final Logger LOG = LoggerFactory.getLogger(DeviceInterpreterOpticalService.class);
	/**
	 * Built once per service from the same connection factory and reused by every scan call.
	 */
	private final AbstractDeviceScanner<IApplicationPrios> priosScanner;
	private final AbstractDeviceScanner<IApplicationHygroupIrda> hyGroupScanner;
	
	// Constructor
	
	public DeviceInterpreterOpticalService(final IConnectionFactoryService connectionFactory) {
		priosScanner = new PriosIrdaDeviceScanner(connectionFactory);
		hyGroupScanner = new HyGroupIrdaDeviceScanner(connectionFactory); 
	}
	
	// Methods
	
	private static <L extends IApplicationLayer> ScanResult<L> scanForDevices(AbstractDeviceScanner<L> deviceScanner, final L applicationLayer, boolean keepConnectionOpen) throws ScanFatalException {
		// A null layer fails fast as COMMUNICATION_LAYER_UNAVAILABLE before any status is read.
		if (applicationLayer == null) {
			throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
		}
		ScanResult<L> scanResult = null;
		// The reserved status is read before scanning because the finally block uses it: a
		// reserved layer is never closed there. With keepConnectionOpen set, closing after the
		// scan is likewise left to the caller.
		final boolean connectionReserved = applicationLayer.getStatus() == EnumConnectionServiceStatus.RESERVED;
		try {
			try {
				// A ScanException is logged and swallowed, so the method returns null. A
				// ScanFatalException is rethrown as is, and any other exception is wrapped as
				// COMMUNICATION_FAILED. Each of these paths closes the layer first.
				scanResult = deviceScanner.scan(applicationLayer);
			} catch (ScanException ex) {
				deviceScanner.close(applicationLayer);
				LOG.error(ex.getMessage(), ex);
			} catch (ScanFatalException ex) {
				deviceScanner.close(applicationLayer);
				throw ex;
			} catch (Exception ex) {
				deviceScanner.close(applicationLayer);
				LOG.error(ex.getMessage(), ex);
				throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, ex);
			}
			if (scanResult == null) {
				LOG.info("Scan completed without result");
			}
		} finally {
			if (!connectionReserved && !keepConnectionOpen) {
				deviceScanner.close(applicationLayer);
			}
		}
		return scanResult;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public <L extends IApplicationLayer> IScanResult<L> scanLayer(final ITaskController taskContext, final IApplicationLayer applicationLayer) throws ScanFatalException {
		// A null controller is rejected before the try, so setDone is not reached in that case.
		if (taskContext == null) {
			throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
		}
		try {
			taskContext.setProgressTimer(0.99, 2);
			// An existing layer is scanned with keepConnectionOpen false, so an unreserved
			// connection is closed even after a successful scan.
			if (applicationLayer instanceof IApplicationHygroupIrda) {
				return (IScanResult<L>) scanForDevices(hyGroupScanner, (IApplicationHygroupIrda) applicationLayer, false);
			} else if (applicationLayer instanceof IApplicationPrios) {
				return (IScanResult<L>) scanForDevices(priosScanner, (IApplicationPrios) applicationLayer, false);
			} else {
				// Layer types other than the two supported ones, including null, fail as
				// COMMUNICATION_LAYER_UNAVAILABLE, and setDone still runs.
				throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
			}
		} finally {
			taskContext.setDone();
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public <L extends IApplicationLayer> IScanResult<L> scan(final ITaskController taskContext, final ConfigurationCommunicationSettings settings, final EnumScanTimingSelection scanTimingSelection) throws ScanException, ScanFatalException {
		// Only PRIOS and HY_GROUP_IRDA settings are handled. A null controller, null settings or
		// any other protocol go straight to COMMUNICATION_SETTINGS_UNAVAILABLE without touching
		// progress.
		if (taskContext != null && settings != null && (settings.getProtocolLayer() == EnumProtocolLayer.PRIOS || settings.getProtocolLayer() == EnumProtocolLayer.HY_GROUP_IRDA)) {
			try {
				taskContext.setProgress(0.05);
				ScanResult<L> scanResult = null;
				if (settings.getProtocolLayer() == EnumProtocolLayer.PRIOS) {
					// checkInput runs inside the try, so rejected settings still mark the task
					// done.
					checkInput(priosScanner, settings);
					final IApplicationPrios applicationLayer = priosScanner.createApplicationLayer(settings, scanTimingSelection);
					taskContext.setProgress(0.10);
					taskContext.setProgressTimer(0.99, 7);
					// keepConnectionOpen true leaves a found device's connection open for the
					// caller. When nothing is found, the newly created layer is released here
					// instead.
					scanResult = (ScanResult<L>) scanForDevices(priosScanner, applicationLayer, true);
					if (scanResult == null) {
						applicationLayer.release();
					}
				} else if (settings.getProtocolLayer() == EnumProtocolLayer.HY_GROUP_IRDA) {
					checkInput(hyGroupScanner, settings);
					final IApplicationHygroupIrda applicationLayer = hyGroupScanner.createApplicationLayer(settings, scanTimingSelection);
					taskContext.setProgress(0.10);
					taskContext.setProgressTimer(0.99, 6);
					scanResult = (ScanResult<L>) scanForDevices(hyGroupScanner, applicationLayer, true);
					if (scanResult == null) {
						applicationLayer.release();
					}
				}
				return scanResult;
			} finally {
				taskContext.setDone();
			}
		} else {
			throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
		}
	}
	
	/**
	 * Accepts only a non-blank physical address over Bluetooth or serial. Anything else, including
	 * a null scanner or null settings, fails as COMMUNICATION_SETTINGS_UNAVAILABLE.
	 */
	private static void checkInput(final AbstractDeviceScanner<? extends IApplicationLayer> deviceScanner, final ConfigurationCommunicationSettings settings) throws ScanFatalException {
		if (    deviceScanner == null
			|| settings == null
			|| settings.getPhysicalLayer() == null
			|| StringUtils.isBlank(settings.getPhysicalAddress())
			|| ! (settings.getPhysicalLayer() == EnumPhysicalLayer.BLUETOOTH || settings.getPhysicalLayer() == EnumPhysicalLayer.SERIAL)
		) {
			throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
		}
	}
}
