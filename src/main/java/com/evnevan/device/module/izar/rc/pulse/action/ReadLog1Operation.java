/*
 * Reads the meter's log memory block by block over the application layer and turns each dated log
 * into a measurement entry holding an absolute index and an increment, both as volumes. It first
 * gets the RAM state to derive the unit and power-of-ten exponent from the VIF variable. It then
 * logs in with the communication password and reads a header that gives the count of full blocks
 * and the increments used in the last block. Each block is then requested by index. Parsed logs
 * pile up in the ReadLogUtil singleton, which is cleared before reading and reset on every exit,
 * so that state is shared across calls.
 */
package com.evnevan.device.module.izar.rc.pulse.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveAcknowledge;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntry;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusDataRecords;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.rc.pulse.VifConverter;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.util.DatedLog;
import com.evnevan.device.module.izar.rc.pulse.util.ReadLogUtil;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReadLog1Operation implements IDeviceOperationWithResult<IDeviceOperationResult> {

	private static final Logger LOG = LoggerFactory.getLogger(ReadLog1Operation.class);

	/**
	 * Filled by execute and handed out by getResult; it stays empty if execute fails before the
	 * log loop.
	 */
	private final OperationResultMBusDataRecords result = new OperationResultMBusDataRecords();

	/**
	 * Sent once before any block request; its reply is parsed into the block count and last-block
	 * increment count.
	 */
	private static final byte[] READ_HEADER_COMMAND = { 0x10, (byte) 0xB0, 0x02, 0, 0, 0x0F };

	/**
	 * Set through the DeviceInject annotation rather than a constructor, so it must be in place
	 * before execute runs.
	 */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Override
	public void execute(final ITaskController task) throws DeviceException {

		try {
			// Declared outside the inner try so the IOException handler can still scale the
			// partial logs it keeps.
			int unitExponent = Integer.MIN_VALUE;
			Unit<?> unit = null;
			try {
				// The RAM readout gets 0.1 of the task's progress, which is why percent then
				// starts at 0.11.
				final ITaskController readoutController = task.createSubTask(0.1);
				final IReadonlyRamData<EnumRamVariables> ramData = DeviceServiceUtilImpl.INSTANCE
						.getLastReadRamStateOrReadout(deviceModel, readoutController);
				final byte[] vif = ramData.getRamVariableValue(EnumRamVariables.VIF).getByteArray();
				// The unit and exponent used to scale every log value come from this block, built
				// from the raw VIF bytes.
				final MBusDataBlock dataBlock = VifConverter.convertsVifMBusBlock(vif);

				final SelectableDimensionUnit dimensionUnit = new SelectableDimensionUnit(dataBlock);
				unit = dimensionUnit.getUnit();
				unitExponent = dimensionUnit.getUnitExponent();


				double percent = 0.11d;
				task.setProgress(percent);

				// Cancelling only becomes possible after the readout; the block loop checks for it
				// after each telegram.
				task.setCancelable(true);

				final IApplicationPrios applicationLayer = (IApplicationPrios) deviceModel.getDeviceRuntimeData()
						.getApplicationLayer();

				final HexString communicationpassword = TelegramChecker.checkCommunicationPassword(deviceModel
						.getDeviceRuntimeData());
				applicationLayer.sendLogin(communicationpassword.getByteArray());

				// Drops logs left in the singleton so blocks read now are not mixed with earlier
				// ones.
				ReadLogUtil.INSTANCE.getLogs().clear();
				final Object pwReply = applicationLayer.read();
				// Any reply other than an acknowledge to the login aborts before any log is
				// requested.
				if (!(pwReply instanceof ReceiveAcknowledge)) {
					task.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
					throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
				}

				applicationLayer.sendCustomReadingData(READ_HEADER_COMMAND, 10);
				final ReceiveData headerReply = TelegramChecker.checkTelegram(applicationLayer.read());
				// Elt1 is used as the number of full blocks and Elt2 as the number of used
				// increments in the trailing block.
				final Pair<Integer, Integer> pair = ReadLogUtil.INSTANCE.readLogHeader(headerReply);
				final int numberOfBlocks = pair.getElt1();
				final int incompleteBlockIncrementations = pair.getElt2();

				// The remaining 0.9 of progress is split evenly, e.g. 3 blocks add 0.3 each,
				// taking percent from 0.11 to 1.01.
				final double percentPerTelegram = 0.9d / numberOfBlocks;
				// Declared outside the loop so that afterwards it equals numberOfBlocks, the index
				// passed for the partial block below.
				int i;
				for (i = 0; i < numberOfBlocks; ++i) {
					// The index goes big-endian into two bytes, e.g. block 300 (0x012C) gives MSB
					// 0x01 and LSB 0x2C.
					final byte[] blockIndex = ByteBuffer.allocate(2).putShort((short) i).array();
					final byte blockIndexMsb = blockIndex[0];
					final byte blockIndexLsb = blockIndex[1];

					final byte[] command = { 0x10, blockIndexMsb, blockIndexLsb, 0x02, 0, 0, 0x0F };
					// Full blocks use the fixed size 62, which is what 2 * 28 + 6 gives by the
					// formula used for the last block.
					applicationLayer.sendCustomReadingData(command, 62);
					final ReceiveData logsReply = TelegramChecker.checkTelegram(applicationLayer.read());

					// Parses block i and appends its logs to the singleton list read after the
					// loop.
					ReadLogUtil.INSTANCE.readSingleDataBlock(logsReply, i);

					percent += percentPerTelegram;
					task.setProgress(percent);
					if (task.isCancelled()) {
						// Cancelling returns without building any entries; the finally block still
						// resets the singleton and marks the task done.
						return;
					}
				}

				// the last block is only partly filled, so only its used increments are read
				final byte[] blockIndex = ByteBuffer.allocate(2).putShort((short) numberOfBlocks).array();
				final byte blockIndexMsb = blockIndex[0];
				final byte blockIndexLsb = blockIndex[1];

				final byte[] command = { 0x10, blockIndexMsb, blockIndexLsb, 0x02, 0, 0, 0x0F };
				// The size follows the used increments, e.g. 5 increments give 2 * 5 + 6 = 16.
				applicationLayer.sendCustomReadingData(command, 2 * incompleteBlockIncrementations + 6);
				final ReceiveData logsReply = TelegramChecker.checkTelegram(applicationLayer.read());
				LOG.debug("Read the bytes {}", HexString.getHumanReadableString(logsReply.getData()));
				ReadLogUtil.INSTANCE.readSingleDataBlock(logsReply, i);

				for (final DatedLog log : ReadLogUtil.INSTANCE.getLogs()) {
					// Each log becomes one entry keyed by its date and time, in the order the
					// blocks were parsed.
					final MeasurementEntry meas = result.addLogEntry(log.getDateTime());

					// Raw counts are scaled by the VIF exponent, e.g. 1234 with exponent -3 gives
					// 1.234.
					final double index = log.getAbsoluteIndex() * Math.pow(10, unitExponent);
					final double increment = log.getIncrement() * Math.pow(10, unitExponent);

					meas.addValue(index, unit, SemanticValueMBus.EnumDescription.VOLUME);
					meas.addValue(increment, unit, SemanticValueMBus.EnumDescription.VOLUME,
							SemanticValueMBus.EnumDescriptionExt.LAST);
				}
				// Reverses the entries only after all of them are added.
				result.inverseOrder();
				task.setDone();


			} catch (final DeviceException ex) {
				// Rethrown unchanged so the handlers below do not wrap it again.
				throw ex;
			} catch (final LoginException ex) {
				throw new DeviceLoginException(ex);
			} catch (final IOException e) {
				// An I/O failure with nothing parsed is reported as missing log memory; otherwise
				// the logs read so far are kept in the result and the error is only logged.
				if (ReadLogUtil.INSTANCE.getLogs().isEmpty()) {
					throw new DeviceException(EnumDeviceErrorMessage.NO_LOG_MEMORY_AVAILABLE);
				}

				for (final DatedLog log : ReadLogUtil.INSTANCE.getLogs()) {
					final MeasurementEntry meas = result.addLogEntry(log.getDateTime());

					final double index = log.getAbsoluteIndex() * Math.pow(10, unitExponent);
					final double increment = log.getIncrement() * Math.pow(10, unitExponent);

					meas.addValue(index, unit, SemanticValueMBus.EnumDescription.VOLUME);
					meas.addValue(increment, unit, SemanticValueMBus.EnumDescription.VOLUME,
							SemanticValueMBus.EnumDescriptionExt.PER_TIME);
				}
				LOG.error("One of the singledatablock could not be read", e);
			} catch (final InterpretationException e) {
				// A block that cannot be interpreted is reported as empty log memory.
				throw new DeviceException(EnumDeviceErrorMessage.LOG_MEMORY_EMPTY, e);
			}

		} finally {
			// Runs on every exit, cancel included, so the next log read starts with an empty
			// singleton.
			ReadLogUtil.INSTANCE.reset();
			task.setDone();
		}
	}


	/**
	 * Returns the same instance execute fills, not a copy.
	 */
	@Override
	public IDeviceOperationResult getResult() {
		return result;
	}

}
