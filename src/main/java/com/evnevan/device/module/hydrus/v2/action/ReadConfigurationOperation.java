/*
 * Reads a meter's whole configuration into the RAM image. It reads the legal and non-legal RAM
 * ranges, then command-based values stored as virtual RAM variables, then the legal-log-full flag.
 * The virtual step must follow the real RAM reads because it copies and decodes values already
 * held in RAM data. The error flags come from a raw frame and are decoded as either wired or radio
 * M-Bus before being handed to the status utility. In a `finally`, the M-Bus fallback
 * application-select value read from RAM is applied to the application layer's reset value.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusRadio;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusWired;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.SimpleParameterValues;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;
import com.evnevan.device.module.hydrus.v2.util.RamUtil;
import com.evnevan.device.module.hydrus.v2.util.ReadLogUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class ReadConfigurationOperation implements IDeviceOperation
{

	private static final Logger LOG = LoggerFactory.getLogger(ReadConfigurationOperation.class);

	@Annotations.DeviceInject
	private SimpleParameterValues simpleParamterValues;
	@Annotations.DeviceInject
	private Hydrus2CommandLayer commandLayer;
	@Annotations.DeviceInject
	private IDeviceServiceUtil deviceServiceUtil;
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private RamUtil ramUtil;
	@Annotations.DeviceInject
	private IHydrusVariant variant;
	@Annotations.DeviceInject
	private ReadLogUtil readLogUtil;

	@Override
	public void execute(final ITaskController taskController) throws DeviceException
	{
		// Initialises the command layer with `false` if login has not done so yet. The cast
		// assumes the runtime layer is SITP.
		if (commandLayer.isNotInitialised())
		{
			final IApplicationLayer applicationLayerGeneric = deviceModel.getDeviceRuntimeData().getApplicationLayer();
			commandLayer.initialize((IApplicationLayerSitp) applicationLayerGeneric, false);
		}

		// This stays null unless every step below finishes. An interrupted or failed read
		// therefore leaves the application layer settings untouched.
		HexString appResetValue = null;

		try
		{
			LOG.debug("Get ram ranges for legal");
			// The segment maps are parsed from the device model and then passed through
			// `compactMap` before any reads are issued.
			Map<Integer, Integer> legalMap = ramUtil.parseRamSegments(RamUtil.EnumRamPrefix.REAL,
					RamUtil.EnumRamSuffix.LEGAL, deviceModel, deviceServiceUtil);
			LOG.debug("Get ram ranges for non-legal");
			Map<Integer, Integer> nonlegalMap = ramUtil.parseRamSegments(RamUtil.EnumRamPrefix.REAL,
					RamUtil.EnumRamSuffix.NON_LEGAL, deviceModel, deviceServiceUtil);
			legalMap = ramUtil.compactMap(legalMap);
			nonlegalMap = ramUtil.compactMap(nonlegalMap);

			// Each interruption check returns early; the `finally` still marks the task done.
			if (taskController.isInterrupted())
			{
				return;
			}

			// The sub-task weights 0.25, 0.5 and 0.99 split the overall progress between the two
			// RAM reads and the virtual read.
			ramUtil.readMapIntoRam(legalMap, commandLayer, ramData, taskController.createSubTask(0.25));

			if (taskController.isInterrupted())
			{
				return;
			}

			ramUtil.readMapIntoRam(nonlegalMap, commandLayer, ramData, taskController.createSubTask(0.5));

			if (taskController.isInterrupted())
			{
				return;
			}

			// This step depends on the RAM reads above. It copies unit and decimal-place values
			// and the hardware meter type out of RAM data.
			readVirtualRam(commandLayer, deviceModel, deviceServiceUtil, ramData, variant, taskController.createSubTask(0.99));

			boolean legalLogFull = readLogUtil.readLegalLogFull(commandLayer);

			if (legalLogFull)
			{
				LOG.warn("Legal log of device has reached its maximum number of entries");
			}

			// The flag is stored whether or not it is true; a full log is only logged as a warning
			// and does not stop the read.
			simpleParamterValues.storeLegalLogFull(legalLogFull);

			// store appResetValue for the application layer settings
			appResetValue = ramData.getMBusFallbackApplicationSelectNl();
		}
		finally
		{
			// The layer is fetched again here because this code also runs after an exception, when
			// the local from the `try` is not in scope.
			final IApplicationLayer applicationLayerGeneric = deviceModel.getDeviceRuntimeData().getApplicationLayer();

			// apply the read appResetValue to the application layer settings
			if (appResetValue != null && applicationLayerGeneric != null)
			{
				final ConfigurationCommunicationSettings params = applicationLayerGeneric.getParams();
				// The reset value is stored in the application layer settings as its hex-string
				// form.
				params.getApplicationLayerSettings().setAppResetValue(appResetValue.toString());
			}
			taskController.setDone();
		}
	}

	/**
	 * Reads values that the meter supplies through commands rather than plain RAM and stores them
	 * as virtual RAM variables. Date and time, pulse configs, measurement rate and log information
	 * are always read. Meter mode and display loop are read only for the matching firmware
	 * variants. The error flags are read from a raw frame.
	 */
	private static void readVirtualRam(final Hydrus2CommandLayer layer, final IDeviceModel model,
			final IDeviceServiceUtil util, final IRamData data, final IHydrusVariant variant,
			final ITaskController taskController)
			throws DeviceException
	{
		try
		{
			final HexString dateAndTime;
			final HexString primaryLogConfiguration;
			final HexString secondaryLogConfiguration;
			final HexString primaryInterfaceConfiguration;
			final HexString secondaryInterfaceConfiguration;

			// Pulse config index 0 is the first output channel and index 1 the second. Both are
			// parsed further down.
			dateAndTime = layer.readDateAndTime(taskController.createSubTask(0.1));
			primaryInterfaceConfiguration = layer.readPulseConfig(taskController.createSubTask(0.3), 0);
			secondaryInterfaceConfiguration = layer.readPulseConfig(taskController.createSubTask(0.5), 1);
			final HexString measurementRateConfiguration = layer.readMeasurementRate(taskController.createSubTask(0.6));
			data.setVirtualMeasurementRate(measurementRateConfiguration);

			// An interruption here returns before the date, log and pulse values are stored; only
			// the measurement rate has been set by then.
			if (taskController.isInterrupted())
			{
				return;
			}

			if (variant.isHydrus2Fw124ff())
			{
				// Each blocking command group is bracketed by `setProgressTimer` with a target and
				// a matching `setProgress`, so progress moves from 0.7 to 0.8, 0.9 and 0.99.
				taskController.setProgressTimer(0.7, 1.0);
				final HexString meterModeReadout = layer.readMeterMode();
				data.setVirtualDeviceMeterModeAndOperationL(meterModeReadout);

				final HexString meterModeWriteLock = layer.readMeterOperationStorageIsLocked();
				data.setVirtualDeviceMeterOperationStorageIsLockedL(meterModeWriteLock);

				// These lines mirror values already in real RAM into their virtual counterparts
				// without any device traffic.
				data.setVirtualTemperatureOutputUnitNl(data.getTemperatureOutputUnitNl());

				data.setVirtualDeviceDisplayManagerLegalFrameTypeL(data.getDisplayManagerLegalFrameTypeL());

				data.setVirtualDeviceVolumeDefinitionsUnitL(data.getVolumeDefinitionsUnitL());
				data.setVirtualDeviceOutputVolumeDecimalPlaceL(data.getOutputVolumeDecimalPlaceL());
				data.setVirtualDeviceDataRecordOutputVolumeDecimalPlaceNl(data.getDataRecordOutputVolumeDecimalPlaceNl());

				data.setVirtualDeviceFlowCalculationUnitNl(data.getFlowCalculationUnitNl());
				data.setVirtualDeviceOutputVolumeFlowDecimalPlaceNl(data.getOutputVolumeFlowDecimalPlaceNl());
				data.setVirtualDeviceDataRecordOutputVolumeFlowDecimalPlaceNl(
						data.getDataRecordOutputVolumeFlowDecimalPlaceNl());

				taskController.setProgress(0.7);
			}

			// This check is independent of the one above, so a variant can run both blocks.
			if (variant.isHydrus2Fw2ff())
			{
				taskController.setProgressTimer(0.8, 1.0);
				final HexString displayCompleteContent = layer.readDisplayLoop();
				data.setVirtualDisplayCompleteContent(displayCompleteContent);
				taskController.setProgress(0.8);
			}

			taskController.setProgressTimer(0.9, 1.0);
			primaryLogConfiguration = layer.readHistoryLogInformation(0);
			secondaryLogConfiguration = layer.readHistoryLogInformation(1);
			// the progress is set manually between the steps
			taskController.setProgress(0.9);

			// read a frame with app reset value 0x50 to get the error flags
			taskController.setProgressTimer(0.99, 1.0);
			final Object uplinkLongSerialNumberFormat = HexString.US_ASCII;
			final int uplinkLongSerialReadoutBytes = 80;
			// The raw command `00` is sent with 80 readout bytes requested. The reply is decoded
			// only for its error flags.
			final HexString secondFaRead = layer.executeRawCommand(new HexString("00"), uplinkLongSerialReadoutBytes);
			final byte[] errorFlagsArray = getErrorFlagsFromReadData(secondFaRead);
			// The error flags array should have 4 bytes if everything goes well
			if (errorFlagsArray.length == 4)
			{
				util.setStatusByInfoCode(model, errorFlagsArray);
			}
			taskController.setProgress(0.99);

			// Set RAM Data
			data.setVirtualDateTime(HexString.getReverted(dateAndTime));
			data.setVirtualLog0Configuration(primaryLogConfiguration);
			data.setVirtualLog1Configuration(secondaryLogConfiguration);

			// Pulse config layout: byte 0 is channel type, byte 1 error class, bytes 2–5 pulse
			// value, 6–7 minimum half period, 8–9 maximum active time and 10–13 error mask. The
			// multi-byte fields are stored with their byte order reversed.
			data.setVirtualPulseOutputChannelType1L(primaryInterfaceConfiguration.getSlice(0, 1));
			data.setVirtualPulseOutputErrorClass1L(primaryInterfaceConfiguration.getSlice(1, 2));
			data.setVirtualPulseOutputPulseValue1L(HexString.getReverted(primaryInterfaceConfiguration.getSlice(2, 6)));
			data.setVirtualPulseOutputMinHalfPeriodeInTicks1L(
					HexString.getReverted(primaryInterfaceConfiguration.getSlice(6, 8)));
			data.setVirtualPulseOutputMaxActiveTimeInTicks1L(
					HexString.getReverted(primaryInterfaceConfiguration.getSlice(8, 10)));
			data.setVirtualPulseOutputErrorMask1L(HexString.getReverted(primaryInterfaceConfiguration.getSlice(10, 14)));

			// The burst-frequency flag is 1 only when the reversed bytes 6–7, read as type C,
			// equal 1365; any other value gives 0.
			final int burstFrequencyFlag1 = HexString.getReverted(primaryInterfaceConfiguration.getSlice(6, 8))
					.getTypeC(false).intValue() == 1365 ? 1 : 0;
			data.setVirtualPulseOutputBurstFrequency1L(new HexString(new int[] { burstFrequencyFlag1 }));

			data.setVirtualPulseOutputChannelType2L(secondaryInterfaceConfiguration.getSlice(0, 1));
			data.setVirtualPulseOutputErrorClass2L(secondaryInterfaceConfiguration.getSlice(1, 2));
			data.setVirtualPulseOutputPulseValue2L(HexString.getReverted(secondaryInterfaceConfiguration.getSlice(2, 6)));
			data.setVirtualPulseOutputMinHalfPeriodeInTicks2L(
					HexString.getReverted(secondaryInterfaceConfiguration.getSlice(6, 8)));
			data.setVirtualPulseOutputMaxActiveTimeInTicks2L(
					HexString.getReverted(secondaryInterfaceConfiguration.getSlice(8, 10)));
			data.setVirtualPulseOutputErrorMask2L(HexString.getReverted(secondaryInterfaceConfiguration.getSlice(10, 14)));

			// The second channel is decoded exactly like the first.
			final int burstFrequencyFlag2 = HexString.getReverted(secondaryInterfaceConfiguration.getSlice(6, 8))
					.getTypeC(false)
					.intValue() == 1365 ? 1 : 0;
			data.setVirtualPulseOutputBurstFrequency2L(new HexString(new int[] { burstFrequencyFlag2 }));

			// Only the top bit of byte 1 of the hardware meter type is kept, so the stored value
			// is 0x80 or 0, not 1 or 0. For example, byte 0xC3 gives 0x80.
			final byte[] lbusByte = data.getHardwareConfigMeterTypeNl().getByteArray();
			final int lbusActivate = lbusByte[1] & 0x80;
			final HexString activatedLbus = new HexString(new int[] { lbusActivate });

			data.setVirtualLbusState(activatedLbus);
		}
		finally
		{
			// Marks the sub-task done even after the early interruption return.
			taskController.setDone();
		}
	}

	/**
	 * Extracts the error flags from a wired or a radio M-Bus frame.
	 *
	 * @param readData
	 *            the read frame data
	 * @return error flags, empty if not available
	 */
	private static byte[] getErrorFlagsFromReadData(final HexString readData)
	{
		byte[] errorFlags = new byte[0];

		// check for wired or radio
		final byte[] byteArray = readData.getByteArray();
		// Bytes 0 and 3 both equal to 0x68 match the M-Bus long-frame header, so that frame goes
		// to the wired interpreter. Anything else is treated as radio.
		if (byteArray[0] == 0x68 && byteArray[3] == 0x68)
		{
			try
			{
				// Any failure during wired interpretation is only logged, and the empty array is
				// returned.
				final IInterpretMBusWired interpretMBusWired = IzarInterpretationService
						.INSTANCE.getDefaultReadoutInterpret()
						.getInterpretMBusWired();
				final AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData = interpretMBusWired
						.interpretFull(new RawMessage(readData.getByteArray(), 0L));

				errorFlags = interpretErrorFlags(readingData);
			}
			catch (Exception ex)
			{
				LOG.error("Failed to interpret errors", ex);
			}
		}
		else
		{
			// The radio path builds the reading data by hand with a radio frame description. It
			// has no catch, so decoding errors propagate. For an 80-byte reply the payload is 65
			// bytes long.
			final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> readingData = new ReadingData<>();
			readingData.setFrameDescription(new FrameDescMBusRadio());
			// the first 15 bytes are cut off
			final byte[] payload = ArrayUtils.subarray(readData.getByteArray(), 15, readData.getByteArray().length);
			MBusDataHelper.INSTANCE.interpret(payload, readingData, payload.length);

			errorFlags = interpretErrorFlags(readingData);
		}

		return errorFlags;
	}

	/**
	 *
	 * @param readingData
	 *            the interpreted reading
	 * @return array with error flags, empty array if no error flags measurement is present
	 */
	private static byte[] interpretErrorFlags(AbstractReadingData<?, ISemanticValue> readingData)
	{
		// Only the first measurement source and its current measurements are searched, by the UID
		// of the `ERRORFLAGS` semantic value.
		byte[] errorFlags = new byte[4];
		AbstractMeasurementData<ISemanticValue> errorMeasurement;
		final MeasurementSource measurementSource = readingData.getMeasurementSources().get(0);
		final Measurement<ISemanticValue> measurementCurrentInstantanious = readingData
				.getMeasurementsCurrent(measurementSource);
		errorMeasurement = measurementCurrentInstantanious.getMeasurement(
				new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS).getUid());

		if (errorMeasurement != null)
		{
			// The value is split little-endian into four bytes, and bits above 32 are dropped. For
			// example, 0x01020304 gives {0x04, 0x03, 0x02, 0x01}.
			final long errorValue = ((MeasurementNumber) errorMeasurement).getValue().longValue();
			errorFlags[0] = (byte) errorValue;
			errorFlags[1] = (byte) (errorValue >> 8);
			errorFlags[2] = (byte) (errorValue >> 16);
			errorFlags[3] = (byte) (errorValue >> 24);
		}
		else
		{
			// An absent measurement yields an empty array, which the caller treats as "no flags".
			errorFlags = new byte[0];
		}
		return errorFlags;
	}

}
