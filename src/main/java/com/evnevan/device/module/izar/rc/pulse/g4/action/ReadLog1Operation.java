/*
 * Reads a device's stored consumption log over the optical head and turns it into dated volume
 * measurements. execute first takes the VIF from the last RAM readout, or from a fresh readout, to
 * get the unit and decimal exponent. It then logs in with the communication password and reads a
 * header that gives the number of full blocks and the size of a final partial block. Next it
 * fetches each block in turn and then the partial one. Parsed logs collect in the shared
 * ReadLogUtil singleton, which is cleared before reading and has its index counters reset in
 * finally; getResult returns the filled result.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveAcknowledge;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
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
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.common.rc.pulse.VifConverter;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.g4.util.DatedLog;
import com.evnevan.device.module.izar.rc.pulse.g4.util.ReadLogUtil;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReadLog1Operation implements IDeviceOperationWithResult<IDeviceOperationResult> {

  private static final Logger LOG = LoggerFactory.getLogger(ReadLog1Operation.class);

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  /**
   * Filled during execute and handed out as it stands by getResult.
   */
  private final OperationResultMBusDataRecords result = new OperationResultMBusDataRecords();

  @Override
  public void execute(final ITaskController taskController) throws DeviceException {

    // Reuses the last read RAM state or reads it out, as a sub-task weighted 0.1 of the overall
    // progress.
    IReadonlyRamData<EnumRamVariables> ram = DeviceServiceUtilImpl.INSTANCE
        .getLastReadRamStateOrReadout(deviceModel, taskController.createSubTask(0.1));
    final byte[] vifBytes = ram.getRamVariableValue(EnumRamVariables.VIF).getByteArray();

    MBusDataBlock vifMBusDataBlock;
    // A VIF that cannot be interpreted is reported as NO_LOG_MEMORY_AVAILABLE, with the
    // interpretation error kept as the cause.
    try {
      vifMBusDataBlock = VifConverter.convertsVifMBusBlock(vifBytes);
    } catch (final InterpretationException interpretationException) {
      throw new DeviceException(EnumDeviceErrorMessage.NO_LOG_MEMORY_AVAILABLE,
          interpretationException);
    }
    // The unit and exponent found here scale every logged value in the output loop further down.
    final SelectableDimensionUnit dimensionUnit = new SelectableDimensionUnit(vifMBusDataBlock);
    final Unit<?> unit = dimensionUnit.getUnit();
    final int unitExponent = dimensionUnit.getUnitExponent();

    final IApplicationHygroupIrda applicationlayer =
        (IApplicationHygroupIrda) deviceModel.getDeviceRuntimeData().getApplicationLayer();
    final IConnectionFactoryService connectionFactory =
        PrimaryModuleService.INSTANCE.getConnectionFactoryService();
    final ConfigurationCommunicationSettings params = applicationlayer.getParams();

    // Both resources are closed automatically on every exit, including the early return on cancel,
    // in reverse order of opening.
    try (ICommunicationWriterReader writerReader =
        applicationlayer.getCommunicationWriterReader();
        IPhysicalWriterReader physicalWriterReader =
            writerReader.getPhysicalWriterReader();) {
      // The Prios application layer is built over the same physical link and settings as the
      // current IrDA layer.
      final IApplicationPrios applicationLayerPrios =
          connectionFactory.createAppLayer(IApplicationPrios.class,
              physicalWriterReader, params);

      // Progress starts at 0.01 and the block loop adds up to 0.9 more.
      double progress = 0.01;
      taskController.setProgress(progress);
      taskController.setCancelable(true);

      // The log list lives in a singleton, so earlier runs are cleared away here; the IOException
      // handler relies on this list to tell a partial read from no read at all.
      ReadLogUtil.INSTANCE.getLogs().clear();
      // Send Login Command
      final HexString communicationpassword =
          TelegramChecker.checkCommunicationPassword(deviceModel.getDeviceRuntimeData());

      // Send command to start communication
      applicationLayerPrios.sendLogin(communicationpassword.getByteArray());
      final Object pwReply = applicationLayerPrios.read();
      // Any reply other than an acknowledge counts as a failed login; the DeviceException catch
      // below passes it on unchanged.
      if (!(pwReply instanceof ReceiveAcknowledge)) {
        taskController.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      // Command for Header
      // LRC CMD Area Segment Start Feld Length
      final byte[] readHeaderCommand = new byte[] {16, -80, 2, 0, 0, 15};
      applicationLayerPrios.sendCustomReadingData(readHeaderCommand, 10);

      final ReceiveData headerReply =
          TelegramChecker.checkTelegram(applicationLayerPrios.read());
      // Element 1 is the number of full blocks and element 2 the count of increments in the last,
      // partial block.
      final Pair<Integer, Integer> header = ReadLogUtil.INSTANCE.readLogHeader(headerReply);

      final int numberOfBlocks = header.getElt1();
      final int incompleteBlockIncrementations = header.getElt2();
      // With 9 blocks each step is 0.1, taking progress from 0.01 to 0.91. With 0 blocks, double
      // division gives Infinity, but the loop never runs, so the value is unused.
      double increment = 0.9 / numberOfBlocks;

      taskController.setStatus(I18nManager.INSTANCE.getMessage(EnumMessageProgress.READ_LOG));

      // Declared outside the loop so that afterwards it equals numberOfBlocks, which is the index
      // used for the partial block.
      int blockIndex;
      for (blockIndex = 0; blockIndex < numberOfBlocks; blockIndex++) {
        // block index as two bytes, MSB first
        final byte[] readHits = ByteBuffer.allocate(2).putShort((short) blockIndex).array();
        // 16, block index MSB, block index LSB, 2, 0, 0, 15
        final byte[] readNBlockLog = {16, readHits[0], readHits[1], 2, 0, 0, 15};
        // Full blocks always pass the fixed value 62 as the second argument.
        applicationLayerPrios.sendCustomReadingData(readNBlockLog, 62);

        final ReceiveData logsReply =
            TelegramChecker.checkTelegram(applicationLayerPrios.read());

        // Parsed entries are added to the singleton's log list, which is read back after all
        // blocks are done.
        ReadLogUtil.INSTANCE.readSingleDataBlock(logsReply, blockIndex);
        progress += increment;
        taskController.setProgress(progress);
        // Cancellation is checked after each full block; returning skips building the result, but
        // finally still resets state and marks the task done.
        if (taskController.isCancelled()) {
          return;
        }
      }

      // last, incomplete block
      final byte[] readHits = ByteBuffer.allocate(2).putShort((short) blockIndex).array();
      final byte[] readNBlockLog = {16, readHits[0], readHits[1], 2, 0, 0, 15};
      // The size follows from the header; for example, 5 increments give 2 * 5 + 6 = 16.
      applicationLayerPrios.sendCustomReadingData(readNBlockLog,
          2 * incompleteBlockIncrementations + 6);

      final ReceiveData logsReply =
          TelegramChecker.checkTelegram(applicationLayerPrios.read());
      LOG.debug("Read the bytes {}", HexString.getHumanReadableString(logsReply.getData()));
      ReadLogUtil.INSTANCE.readSingleDataBlock(logsReply, blockIndex);

      // write the logs into Result
      for (final DatedLog currentLog : ReadLogUtil.INSTANCE.getLogs()) {
        // One entry is created per log, keyed by that log's date and time.
        final MeasurementEntry deviceMeasurementEntry =
            result.addLogEntry(currentLog.getDateTime());
        // This scales by the VIF exponent. For example, with exponent -3 an index of 12345 becomes
        // 12.345, and the value is kept as a double so the fraction remains.
        final double absoluteIndex =
            currentLog.getAbsoluteIndex() * Math.pow(10, unitExponent);
        // The increment is scaled by the same power of ten as the absolute index.
        final double currentIndex =
            currentLog.getIncrement() * Math.pow(10, unitExponent);
        // Each entry holds two volume values: the absolute index, and the increment tagged as
        // LAST.
        deviceMeasurementEntry.<Double>addValue(absoluteIndex, unit,
            SemanticValueMBus.EnumDescription.VOLUME);
        deviceMeasurementEntry.<Double>addValue(currentIndex, unit,
            SemanticValueMBus.EnumDescription.VOLUME, SemanticValueMBus.EnumDescriptionExt.LAST);
      }

      // Reverses the order of the collected entries in place before the result is exposed.
      result.inverseOrder();

      taskController.setDone();
    } catch (final DeviceException deviceexp) {
      // Rethrown as is, so device errors are not rewrapped by the handlers below.
      throw deviceexp;
    } catch (final LoginException expLogin) {
      throw new DeviceLoginException(expLogin);
    } catch (final IOException io) {
      // A link failure after some logs were parsed is reported as an incomplete read, and one
      // before any logs were parsed as no log memory.
      if (!ReadLogUtil.INSTANCE.getLogs().isEmpty()) {
        throw new DeviceException(EnumDeviceErrorMessage.COULD_NOT_READ_COMPLETE_LOG_MEMORY);
      }
      throw new DeviceException(EnumDeviceErrorMessage.NO_LOG_MEMORY_AVAILABLE);
    } catch (final IndexOutOfBoundsException e) {
      // Index errors arise when a reply is shorter than the parsing expects, so they are reported
      // as a communication data error.
      throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
    } finally {
      // Resets the singleton's running index counters so the next read starts from zero.
      ReadLogUtil.INSTANCE.setAbsoluteIndex(0L);
      ReadLogUtil.INSTANCE.setPreviousAbsoluteIndex(0L);
      // Removes the Prios service created through the factory for this read.
      connectionFactory.deletePriosService();
      // Runs on every exit path, so the task is marked done even after an exception or a cancel.
      taskController.setDone();
    }
  }

  @Override
  public IDeviceOperationResult getResult() {
    return result;
  }

}
