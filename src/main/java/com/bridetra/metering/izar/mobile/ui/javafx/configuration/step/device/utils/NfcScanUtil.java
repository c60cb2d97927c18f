/*
 * Scans a meter over NFC and turns its single M-Bus answer into a scan result, or into null when
 * the device is unknown, not configurable or the task is cancelled. doNfcScan opens an NFC
 * application layer, stores it in the shared applicationLayer field, writes the start-up sequence
 * and reads one reply. getScanResult decodes that reply and relies on the field already holding
 * the open layer. getFirmwareVersion and getFabricationNumber pull their values from the decoded
 * current measurements.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerEmpty;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;
import com.bridetra.metering.izar.module.internal.utils.helper.ManufacturerUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.wired.InterpreterService;

import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class NfcScanUtil {

	private static final Logger LOG = LoggerFactory.getLogger(NfcScanUtil.class);
	/**
	 * Single shared instance; the constructor is private, so every caller shares the one
	 * applicationLayer field below.
	 */
	public static final NfcScanUtil INSTANCE = new NfcScanUtil();
	/**
	 * Set again on each doNfcScan call. getScanResult reads it to shut the layer down or to hand
	 * it to the scan result, which then owns the open connection.
	 */
	private IApplicationLayerEmpty applicationLayer;

	public static Logger getLOG() {
		return LOG;
	}

	private NfcScanUtil() {
	}

	/**
	 * Returns null on cancellation or for an unknown device, and throws ScanFatalException on any
	 * failure. The finally block marks the task done on every path.
	 */
	public IScanResult<?> doNfcScan(final ITaskController taskController, final Object nfcTag)
			throws ScanFatalException {
		// Checked before the try block because the catch and finally blocks both call the task
		// controller.
		if (taskController == null) {
			throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_SETTINGS_UNAVAILABLE);
		}
		final long startTime = System.currentTimeMillis();
		try {
			taskController.setStatus(EnumLangData.UTIL_MESSAGE_SCAN_MBUS);
			taskController.setProgress(0.05);

			// Cleared first so the catch block does not shut down a layer left over from an
			// earlier scan if creation fails.
			applicationLayer = null;

			ConfigurationCommunicationSettings configuration = new ConfigurationCommunicationSettings();
			configuration.setPhysicalLayer(EnumPhysicalLayer.NFC);
			configuration.setCommunicationLayer(EnumCommunicationLayer.NONE);
			configuration.setAndroidNfcTag(nfcTag);

			applicationLayer = PrimaryModuleService.INSTANCE.getConnectionFactoryService()
					.createAppLayer(IApplicationLayerEmpty.class, null, configuration);
			// Cancellation is checked only after reserve, so a reserved layer is shut down rather
			// than left open.
			applicationLayer.reserve(configuration);
			if (taskController.isCancelled()) {
				applicationLayer.shutDown();
				return null;
			}

			// 0xAF followed by the start-up sequence text
			HexString startupSequence = new HexString(new int[] { 0xAF });
			startupSequence.append("DIEHLMETERINGNFCSTARTUPSEQUENCE".getBytes(StandardCharsets.UTF_8));
			// One write followed by one blocking read; the reply is expected to be a complete
			// wired M-Bus frame given as a byte array.
			applicationLayer.write(startupSequence.getByteArray());
			byte[] mbusdata = (byte[]) applicationLayer.read();
			// A null here means getScanResult has already shut the layer down or disconnected the
			// result.
			IScanResult<?> result = getScanResult(mbusdata);
			if (result == null) {
				LOG.info("Found unknown device");
			}
			// A second cancellation check after the read; the result is disconnected so its layer
			// is not left open.
			if (taskController.isCancelled()) {
				if (result != null) {
					result.disconnect();
				}
				return null;
			}
			return result;
		} catch (Exception e) {
			// Only the message is logged and the cause is not chained, so the thrown exception
			// always reports COMMUNICATION_FAILED whatever went wrong, including parse and cast
			// errors from getScanResult.
			LOG.error(e.getMessage());
			if (applicationLayer != null) {
				applicationLayer.shutDown();
			}
			taskController.setErrorMessage(EnumLangData.UTIL_EXCEPTION_SCAN_FAILED);
			throw new ScanFatalException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
		} finally {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Time for M-Bus scan: {} ms. ", (System.currentTimeMillis() - startTime));
			}
			// Runs after both return and throw, so the controller is always marked done.
			taskController.setDone();
		}
	}
	/**
	 * Must run only after doNfcScan has set applicationLayer, because each exit path here either
	 * shuts it down or passes it into the result.
	 */
	private IScanResult<?> getScanResult(byte[] rawMessage) {
		final IDeviceFactorySPI deviceFactoryService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
				.getDefaultDeviceFactoryService();

		AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> readoutData = InterpreterService.INSTANCE
				.interpretFull(new RawMessage(rawMessage, System.currentTimeMillis()), new ReadoutDecryptImplV1R0());
		// A frame the interpreter cannot parse ends the scan here and releases the connection.
		if (readoutData.isFrameFormatError()) {
			applicationLayer.shutDown();
			return null;
		}
		AbstractFrameDescMBusWired frameDescription = readoutData.getFrameDescription();
		// Only the first measurement source is used; an empty source list throws here and surfaces
		// as COMMUNICATION_FAILED.
		Measurement<ISemanticValue> mesCur = readoutData.getMeasurementsCurrent(readoutData.getMeasurementSources().get(0));
		FirmwareVersion fwVersion = getFirmwareVersion(mesCur);
		String fabricationNumber = getFabricationNumber(mesCur);
		String manufacturer = frameDescription.getManufacturer();
		// The manufacturer code text from the frame is turned back into its raw bytes and stored
		// as hex. The frame version byte is stored in the same hex form and is logged as the
		// generation.
		byte[] manufacturerBytes = ManufacturerUtils.INSTANCE
				.extractManufacturerBytes(manufacturer.toCharArray());
		// The result keeps the open application layer and a hex copy of the raw reply, so
		// disconnecting it later also closes the connection.
		IScanResult<?> result = new ScanResult<>(null,
			EnumProtocolLayer.MBUS,
			new HexString(new int[] { frameDescription.getVersion() }).toString(),
			null,
			new HexString(manufacturerBytes).toString(),
			fwVersion.getMainVersion(),
			fwVersion.getSubVersion(),
			fwVersion.getPatchVersion(),
			frameDescription.getMeterDeviceNumber(),
			frameDescription.getMediumByte(),
			fabricationNumber,
			null,
			applicationLayer,
			new HexString(rawMessage));
		// The device factory decides whether the device is configurable. If it is not, the
		// connection is released and null is returned.
		if (!deviceFactoryService.isDeviceConfigurable(result)) {
			LOG.info("Found unknown device with manufacturer {} and generation {} and firmware {}.{}.{}", result.getManufacturer(), new HexString(new int[] { frameDescription.getVersion() }).toString(), fwVersion.getMainVersion(), fwVersion.getSubVersion(), fwVersion.getPatchVersion());
			result.disconnect();
			result = null;
		}
		return result;
	}

	/**
	 * Returns null when the reply has no fabrication-number measurement.
	 */
	private String getFabricationNumber(Measurement<ISemanticValue> mesCur) {
		MeasurementString<?> fabricationNumber = (MeasurementString<?>) mesCur
				.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.FABRICATION_NO).getUid());
		return fabricationNumber == null ? null : fabricationNumber.getValue();
	}

	/**
	 * Each part is parsed as a decimal int and stored as a one-byte HexString text. For example,
	 * "1.2.10" gives main 1, sub 2 and patch 10. A reply without the measurement, or with two or
	 * more than three parts, leaves all three fields null.
	 */
	protected FirmwareVersion getFirmwareVersion(Measurement<ISemanticValue> mesCur) {
		final MeasurementString<?> otherSoftwareVersion = (MeasurementString<?>) mesCur
				.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.OTHER_SOFTWARE_VERSION).getUid());
		final FirmwareVersion fwVersion = new FirmwareVersion();
		if (otherSoftwareVersion == null) {
			return fwVersion;
		}
		// StringUtils.split drops empty tokens and returns null for null input, so "1..2" yields
		// two parts and sets nothing.
		String valuesSoftwareVersion[] = StringUtils.split(otherSoftwareVersion.getValue(), ".");
		if (valuesSoftwareVersion != null) {
			int counter = 0;
			if (valuesSoftwareVersion.length == 3) {
				fwVersion.setMainVersion(new HexString(new int[] { Integer.parseInt(valuesSoftwareVersion[counter++]) }).toString());
				fwVersion.setSubVersion(new HexString(new int[] { Integer.parseInt(valuesSoftwareVersion[counter++]) }).toString());
				fwVersion.setPatchVersion(new HexString(new int[] { Integer.parseInt(valuesSoftwareVersion[counter]) }).toString());
			} else if (valuesSoftwareVersion.length == 1) {
				// With a single part, that part becomes the sub version. The main version comes
				// from the firmware-version measurement and the patch from the developer access
				// code number, each only if present.
				fwVersion.setSubVersion(new HexString(new int[] { Integer.parseInt(valuesSoftwareVersion[counter]) }).toString());
				final MeasurementString<?> swVersion = (MeasurementString<?>) mesCur
						.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.FIRMWARE_VERSION).getUid());
				if (swVersion != null) {
					fwVersion.setMainVersion(new HexString(new int[] { Integer.parseInt(swVersion.getValue()) }).toString());
				}
				final MeasurementNumber<?> accessCodeDev = (MeasurementNumber<?>) mesCur
						.getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.ACCESS_CODE_SYSTEM_DEVELOPER).getUid());
				if (accessCodeDev != null) {
					fwVersion.setPatchVersion(new HexString(new int[] { Integer.parseInt(accessCodeDev.getValue().toString()) }).toString());
				}
			}
		}
		return fwVersion;
	}

	/**
	 * Holds the three firmware parts as hex strings. Any part stays null when the reply did not
	 * supply it.
	 */
	protected static class FirmwareVersion {

		private String mainVersion = null;
		private String subVersion = null;
		private String patchVersion = null;

		/**
		 * 
		 * @param mainVersion
		 *            the main version as unsigned byte
		 */
		public void setMainVersion(final String mainVersion) {
			this.mainVersion = mainVersion;
		}

		/**
		 * 
		 * @param patchVersion
		 *            the patch version as unsigned byte
		 */
		public void setPatchVersion(final String patchVersion) {
			this.patchVersion = patchVersion;
		}

		/**
		 * 
		 * @param subVersion
		 *            the sub version as unsigned byte
		 */
		public void setSubVersion(final String subVersion) {
			this.subVersion = subVersion;
		}

		public String getMainVersion() {
			return mainVersion;
		}

		public String getSubVersion() {
			return subVersion;
		}

		public String getPatchVersion() {
			return patchVersion;
		}
	}
}
