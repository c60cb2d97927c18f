/*
 * Reads a wired M-Bus meter's configuration and measurements, and stores them in the device's RAM
 * image and its simple parameter values. execute runs up to four steps in a fixed order. It first
 * parses the scan answer, if the device was created from one. It then sends a request whose reply
 * payload is copied to RAM offset 0, and from that derives the info code that sets the device
 * status. Next it requests instant values, which are interpreted into quantities. Last, one
 * multi-segment DM telegram reads five commands, and each parsed segment is written to its RAM
 * offset. The static helpers get the injected collaborators as arguments, so they share state only
 * through the ramData, parameter values and parser passed in.
 */
package com.evnevan.device.module.izar.mci.action;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.g4.EnumCommandConstant;
import com.evnevan.device.module.common.g4.EnumCommandVersionConstant;
import com.evnevan.device.module.common.rc.pulse.DueDateHelper;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.EnumRamVariables;
import com.evnevan.device.module.izar.mci.IRamData;
import com.evnevan.device.module.izar.mci.SimpleParameterValues;
import com.evnevan.device.module.izar.mci.util.SegmentCountExceededException;
import com.evnevan.device.module.izar.mci.util.TelegramCreator;
import com.evnevan.device.module.izar.mci.util.TelegramParser;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.measure.quantity.Volume;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The injected fields must be filled before execute runs, because every step dereferences them
 * without a null check.
 */
public class ReadConfigurationOperation implements IDeviceOperation
{

  /**
   * Messages shared by the long-frame header checks in all three readout methods.
   */
  private static final String MESSAGE_C_FIELD_WRONG = "C field wrong";

  private static final String MESSAGE_LENGTH_BYTE_WRONG = "Length byte wrong";

  private static final String MESSAGE_START_BYTE_WRONG = "Start byte wrong";

  private static final Logger LOG = LoggerFactory.getLogger( ReadConfigurationOperation.class );

  /**
   * The semantic UIDs are lookup keys into the interpreted current measurement, each built once at
   * class load from a description plus an extension or function field. For example, forward count
   * is VOLUME with ACCUMULATION_POSITIV and backward count is VOLUME with ACCUMULATION_NEGATIV.
   */
  private static final String CURRENT_COUNT_FORWARD_SEMANTIC_ID = new com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus( SemanticValueMBus.EnumDescription.VOLUME, new SemanticValueMBus.EnumDescriptionExt[] { SemanticValueMBus.EnumDescriptionExt.ACCUMULATION_POSITIV } ).getUid();

  private static final String CURRENT_COUNT_BACKWARD_SEMANTIC_ID = new SemanticValueMBus( SemanticValueMBus.EnumDescription.VOLUME, new SemanticValueMBus.EnumDescriptionExt[] { SemanticValueMBus.EnumDescriptionExt.ACCUMULATION_NEGATIV } ).getUid();

  private static final String FLOWRATE_AVG_SEMANTIC_ID = new SemanticValueMBus( SemanticValueMBus.EnumDescription.VOLUME_FLOW, new SemanticValueMBus.EnumDescriptionExt[] { SemanticValueMBus.EnumDescriptionExt.AVR } ).getUid();

  private static final String FLOWRATE_MAX_SEMANTIC_ID = new SemanticValueMBus( SemanticValueMBus.EnumDescription.VOLUME_FLOW, SemanticValueMBus.EnumFunctionField.MAX ).getUid();

  private static final String FLOWRATE_MIN_SEMANTIC_ID = new SemanticValueMBus( SemanticValueMBus.EnumDescription.VOLUME_FLOW, SemanticValueMBus.EnumFunctionField.MIN ).getUid();

  private static final String LIFETIME_SEMANTIC_ID = new SemanticValueMBus( SemanticValueMBus.EnumDescription.REMAINING_BATTERY_LIFE_TIME ).getUid();

  @Annotations.ParamInject( EnumParameters.CURRENT_COUNT_BACKWARD )
  private IParameterValue currentCountBackwardParameter;

  @Annotations.ParamInject( EnumParameters.CURRENT_COUNT_FORWARD )
  private IParameterValue currentCountForwardParameter;

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;
  @Annotations.DeviceInject
  private IDeviceServiceUtil deviceUtil;
  @Annotations.DeviceInject
  private DueDateHelper<EnumRamVariables> dueDateHelper;
  @Annotations.DeviceInject
  private IRamData ramData;
  @Annotations.DeviceInject
  private SimpleParameterValues simpleParameterValues;
  @Annotations.DeviceInject
  private TelegramCreator telegramCreator;

  @Annotations.DeviceInject
  private TelegramParser telegramParser;

  /**
   * The sub-tasks are created with weights 0.5, 0.5 and 0.99, one per readout step. Each helper
   * marks its own sub-task done, and the finally block marks this controller done even when a step
   * throws.
   */
  @Override
  public void execute( final ITaskController controller ) throws DeviceException
  {

    try
    {
      // The cast fails with a ClassCastException if the runtime data holds a non-M-Bus application
      // layer.
      final IApplicationLayerMBus applicationLayer = (IApplicationLayerMBus)deviceModel.getDeviceRuntimeData().getApplicationLayer();

      final Object creationItem = deviceModel.getDeviceRuntimeData().getCreationItem();

      // Only a device created from a scan result has a raw setup telegram. Otherwise the firmware,
      // fabrication, hardware and model RAM areas are not written by this operation.
      if( creationItem instanceof IScanResult )
      {
        readoutSetupAnswer( (IScanResult<IApplicationLayerMBus>)creationItem, ramData );
      }

      // The sub version picks the due-date command version later: below 7 uses
      // COMMAND_VERSION_READ, and 7 or higher uses COMMAND_VERSION_READ_4.
      final int firmwareVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();

      // The info code comes from the RAM errors value that readoutMBusCommands has just filled, so
      // this call must come before setStatusByInfoCode.
      final byte[] infoCode = readoutMBusCommands( applicationLayer, controller.createSubTask( 0.5 ), telegramParser, ramData );
      deviceUtil.setStatusByInfoCode( deviceModel, infoCode );
      readoutInstantValues( applicationLayer, controller.createSubTask( 0.5 ), telegramParser, simpleParameterValues, deviceModel );

      readoutDmCommands( applicationLayer, deviceModel, firmwareVersion, controller.createSubTask( 0.99 ), telegramCreator, telegramParser, ramData );

    }
    finally
    {
      controller.setDone();
    }

  }

  /**
   * Parses the scan telegram at fixed byte positions: the primary address, the byte-reversed
   * secondary address, and the medium byte. It then walks four data records, each checked by DIF
   * and VIF before it is copied with its header bytes into RAM. Any mismatch makes
   * TelegramChecker.assertByte throw, and the scan is rejected.
   */
  private static final void readoutSetupAnswer( final IScanResult<IApplicationLayerMBus> result, final IRamData ramData ) throws DeviceException
  {

    final HexString rawData = result.getRawtelegram();

    final HexString primaryAddr = rawData.getSlice( 5, 6 );
    final HexString secondaryAddr = HexString.getReverted( rawData.getSlice( 7, 11 ) );
    final HexString mbusMedium = rawData.getSlice( 14, 15 );
    ramData.setPrimaryAddress( primaryAddr );
    ramData.setSecondaryAddress( secondaryAddr );
    ramData.setMBusMedium( mbusMedium );
    // Record one starts at byte 19: DIF 0x03, a 3-byte integer, then VIF 0xfd with an extension
    // following. Bytes 19 to 25, three header and three data bytes, go to RAM 12800. Only DIF and
    // VIF are checked before offset jumps to 25.
    int offset = 19;
    final byte[] recBytes = rawData.getByteArray();

    TelegramChecker.assertByte( 0x03, recBytes[offset], "Wrong FW DIF" );
    offset += 1;
    TelegramChecker.assertByte( 0xfd, recBytes[offset], "Wrong FW VIF" );
    ramData.writeRam( 12800, rawData.getSlice( 19, 25 ).getByteArray() );

    // The fabrication number record has three accepted DIFs. 0x0c, 8-digit BCD, copies bytes 25 to
    // 31 to RAM 12806 and the next record starts at 31. 0x0d, variable length, checks the length
    // byte at 27, writes nothing, and the next record starts at 32. 0x07, a 64-bit integer, copies
    // 25 to 35 and the next record starts at 35. Any other DIF is logged and throws
    // COMMUNICATION_DATA_ERROR.
    offset = 25;
    if( TelegramChecker.testByte( 0x0c, recBytes[offset] ) )
    {
      offset += 1;
      TelegramChecker.assertByte( 0x78, recBytes[offset], "Wrong Fabrication Number VIF" );
      ramData.writeRam( 12806, rawData.getSlice( 25, 31 ).getByteArray() );
      offset = 31;
    }
    else if( TelegramChecker.testByte( 0x0d, recBytes[offset] ) )
    {
      offset += 1;
      TelegramChecker.assertByte( 0x78, recBytes[offset], "Wrong Fabrication Number VIF" );
      offset += 1;
      TelegramChecker.assertByte( 0xc4, recBytes[offset], "Wrong Fabrication Number LVAR" );
      offset = 32;
    }
    else if( TelegramChecker.testByte( 0x07, recBytes[offset] ) )
    {
      offset += 1;
      TelegramChecker.assertByte( 0x78, recBytes[offset], "Wrong Fabrication Number VIF" );
      ramData.writeRam( 12806, rawData.getSlice( 25, 35 ).getByteArray() );
      offset = 35;
    }
    else
    {
      LOG.error( "Expected Fabrication Number dif unknown" );
      throw new DeviceException( EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR );
    }

    // The hardware record is DIF, VIF and VIFE followed by three data bytes, so six bytes go to
    // RAM 12816. For example, after a 0x0c fabrication record, bytes 31 to 37 are copied and the
    // model record is expected at 37.
    TelegramChecker.assertByte( 0x03, recBytes[offset], "Wrong HW DIF" );
    TelegramChecker.assertByte( 0xfd, recBytes[offset + 1], "Wrong HW VIF" );
    TelegramChecker.assertByte( 0x0d, recBytes[offset + 2], "Wrong HW VIFE" );
    ramData.writeRam( 12816, rawData.getSlice( offset, offset + 6 ).getByteArray() );
    offset += 6;
    // The model record is DIF 0x01, a one-byte integer, plus VIF and VIFE, so four bytes are
    // copied to RAM 12822.
    TelegramChecker.assertByte( 0x01, recBytes[offset], "Wrong Model DIF" );
    TelegramChecker.assertByte( 0xfd, recBytes[offset + 1], "Wrong Model VIF" );
    TelegramChecker.assertByte( 0x0c, recBytes[offset + 2], "Wrong Model VIFE" );
    ramData.writeRam( 12822, rawData.getSlice( offset, offset + 4 ).getByteArray() );

  }

  /**
   * Sends a single 0x00 request byte and expects an M-Bus long frame of 0x68, L, L, 0x68 with L
   * fixed at 0x31 (49), which makes a 55-byte frame. The C field must be 0x08, and the address
   * byte at index 5 is skipped unchecked. IOException is wrapped in DeviceException, and the
   * sub-task is marked done in every case.
   */
  private static byte[] readoutMBusCommands( final IApplicationLayerMBus applicationLayer, final ITaskController controller, final TelegramParser telParser, final IRamData ramData ) throws DeviceException
  {
    try
    {

      controller.setProgressTimer( 0.5, 3.0 );
      final byte[] mbusBytes = new HexString( "00" ).getByteArray();
      applicationLayer.write( mbusBytes, 80 );
      final Object objReply = applicationLayer.read();

      final ReceiveData receiveData = TelegramChecker.checkTelegram( objReply );
      final byte[] recBytes = receiveData.getData();

      int index = 0;

      TelegramChecker.assertByte( 0x68, recBytes[index], MESSAGE_START_BYTE_WRONG );
      index++;
      TelegramChecker.assertByte( 0x31, recBytes[index], MESSAGE_LENGTH_BYTE_WRONG );
      index++;
      TelegramChecker.assertByte( 0x31, recBytes[index], MESSAGE_LENGTH_BYTE_WRONG );
      index++;
      TelegramChecker.assertByte( 0x68, recBytes[index], MESSAGE_START_BYTE_WRONG );
      index++;
      TelegramChecker.assertByte( 0x08, recBytes[index], MESSAGE_C_FIELD_WRONG );
      index++;
      index++;

      telParser.checkCiField( recBytes, index );
      // Byte 19 follows the 4 frame-start bytes, the C, A and CI bytes, and the 12-byte fixed data
      // header. The end at length minus 2 drops the checksum and stop byte, so the remaining data
      // records fill the RAM image from offset 0.
      ramData.writeRam( 0, HexString.getSlice( recBytes, 19, recBytes.length - 2 ) );
      controller.setProgress( 0.9 );

      // The errors value read back from RAM is byte-reversed before it is returned as the info
      // code.
      return HexString.getReverted( ramData.getErrorsValue() ).getByteArray();

    }
    catch( final IOException e )
    {
      throw new DeviceException( e );
    }
    finally
    {
      controller.setDone();
    }

  }

  /**
   * Sends a 0x50 request and checks the long-frame header like readoutMBusCommands. It then hands
   * the whole reply, stamped with its receive time, to the library's wired M-Bus interpreter. The
   * main source's current measurement is queried by each semantic UID, and the six quantities are
   * stored in SimpleParameterValues.
   */
  private static void readoutInstantValues( final IApplicationLayerMBus applicationLayer, final ITaskController controller, final TelegramParser telParser, final SimpleParameterValues values, final IDeviceModel model ) throws DeviceException
  {

    try
    {
      controller.setProgressTimer( 0.9, 4.0 );
      final byte[] mbusBytes = new HexString( "50" ).getByteArray();

      applicationLayer.write( mbusBytes, 80 );

      final Object objReply = applicationLayer.read();

      final ReceiveData receiveData = TelegramChecker.checkTelegram( objReply );
      final byte[] recBytes = receiveData.getData();

      int index = 0;
      TelegramChecker.assertByte( 0x68, recBytes[index], MESSAGE_START_BYTE_WRONG );
      index++;
      // The expected length depends on the firmware patch level: patch 0x05 replies with L 0x32
      // (50), and any other patch with L 0x37 (55).
      if( model.getDeviceRuntimeData().getDeviceFirmwareVersionPatch() == 0x05 )
      {
        TelegramChecker.assertByte( 0x32, recBytes[index], "Length byte wrong" );
        index++;
        TelegramChecker.assertByte( 0x32, recBytes[index], "Length byte wrong" );
      }
      else
      {
        TelegramChecker.assertByte( 0x37, recBytes[index], "Length byte wrong" );
        index++;
        TelegramChecker.assertByte( 0x37, recBytes[index], "Length byte wrong" );
      }
      index++;

      TelegramChecker.assertByte( 0x68, recBytes[index], MESSAGE_START_BYTE_WRONG );
      index++;
      TelegramChecker.assertByte( 0x08, recBytes[index], MESSAGE_C_FIELD_WRONG );
      index++;
      index++;

      telParser.checkCiField( recBytes, index );

      // The interpreter takes the full frame including its header, not the sliced payload used for
      // RAM.
      final AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> measData = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretMBusWired().interpretFull( new RawMessage( recBytes, receiveData.getTime() ) );

      final MeasurementSource source = measData.getMainMeasurementSource();
      final Measurement<ISemanticValue> measurement = measData.getMeasurementsCurrent( source );

      // The results are cast without checks. Whatever getMeasurement returns for each UID is
      // passed on to the setters unchanged.
      final MeasurementQuantity<Volume, ISemanticValue> currentCountForwardQuantity = (MeasurementQuantity<Volume, ISemanticValue>)measurement.getMeasurement( CURRENT_COUNT_FORWARD_SEMANTIC_ID );
      final MeasurementQuantity<Volume, ISemanticValue> currentCountBackwardQuantity = (MeasurementQuantity<Volume, ISemanticValue>)measurement.getMeasurement( CURRENT_COUNT_BACKWARD_SEMANTIC_ID );

      final MeasurementQuantity flowrateAvgQuantity = (MeasurementQuantity)measurement.getMeasurement( FLOWRATE_AVG_SEMANTIC_ID );
      final MeasurementQuantity flowrateMaxQuantity = (MeasurementQuantity)measurement.getMeasurement( FLOWRATE_MAX_SEMANTIC_ID );
      final MeasurementQuantity flowrateMinQuantity = (MeasurementQuantity)measurement.getMeasurement( FLOWRATE_MIN_SEMANTIC_ID );

      final MeasurementQuantity lifetimeQuantity = (MeasurementQuantity)measurement.getMeasurement( LIFETIME_SEMANTIC_ID );

      controller.setProgress( 0.9 );

      values.setCurrentCountForwardQuantity( currentCountForwardQuantity );
      values.setCurrentCountBackwardQuantity( currentCountBackwardQuantity );
      values.setFlowrateAvgQuantity( flowrateAvgQuantity );
      values.setFlowrateMaxQuantity( flowrateMaxQuantity );
      values.setFlowrateMinQuantity( flowrateMinQuantity );
      values.setLifetimeQuantity( lifetimeQuantity );

    }
    catch( final IOException e )
    {
      throw new DeviceException( e );
    }
    finally
    {
      controller.setDone();
    }

  }

  /**
   * Builds one multi-segment DM telegram and sends it. The reply's segments are collected by
   * command and written into RAM. Each segment read needs the device's communication password.
   */
  private static void readoutDmCommands( final IApplicationLayerMBus applicationLayer, final IDeviceModel deviceModel, final int firmwareVersion, final ITaskController controller, final TelegramCreator creator, final TelegramParser telegramParser, final IRamData ramData ) throws DeviceException, SegmentCountExceededException 
  {
    final HexString communicationpassword = deviceModel.getDeviceRuntimeData().getCommunicationPassword();

    // Only one telegram is added, so telCount is 1 and stepCount is 2. Progress is set to 0.4
    // before the write and 0.8 after the read.
    final List<HexString> readoutTels = new ArrayList<>( 5 );
    try
    {
      final HexString readoutTel1 = creator.createDmMultiTelegramHeader();

      int segmentIndex = 0;

      // The segments are numbered 0 to 4 in the order ALARMS_ENABLE, DUE_DATE, FUNCTION_PROFILE,
      // PULSE_WEIGHT, FLOWRATE_INTEGRATION_PERIOD, and each carries no payload.
      readoutTel1.append( creator.createDmMultiSegment( segmentIndex, EnumCommandConstant.ALARMS_ENABLE, EnumCommandVersionConstant.COMMAND_VERSION_READ, communicationpassword, null ) );
      segmentIndex++;
      final EnumCommandVersionConstant dueDateCommandVersion = firmwareVersion < 7 ? EnumCommandVersionConstant.COMMAND_VERSION_READ : EnumCommandVersionConstant.COMMAND_VERSION_READ_4;
      readoutTel1.append( creator.createDmMultiSegment( segmentIndex, EnumCommandConstant.DUE_DATE, dueDateCommandVersion, communicationpassword, null ) );

      segmentIndex++;
      readoutTel1.append( creator.createDmMultiSegment( segmentIndex, EnumCommandConstant.FUNCTION_PROFILE, EnumCommandVersionConstant.COMMAND_VERSION_READ, communicationpassword, null ) );

      segmentIndex++;
      readoutTel1.append( creator.createDmMultiSegment( segmentIndex, EnumCommandConstant.PULSE_WEIGHT, EnumCommandVersionConstant.COMMAND_VERSION_READ, communicationpassword, null ) );
      segmentIndex++;
      readoutTel1.append( creator.createDmMultiSegment( segmentIndex, EnumCommandConstant.FLOWRATE_INTEGRATION_PERIOD, EnumCommandVersionConstant.COMMAND_VERSION_READ, communicationpassword, null ) );

      segmentIndex++;

      readoutTels.add( readoutTel1 );

      // Results from all reply telegrams are merged by command. A later telegram replaces an
      // earlier segment for the same command.
      final Map<EnumCommandConstant, TelegramParser.Segment> allResult = new ConcurrentHashMap<>();

      final int telCount = readoutTels.size();
      final int stepCount = telCount * 2;
      int stepIndex = 1;
      double progress;
      for( int telIndex = 0; telIndex < telCount; telIndex++ )
      {
        progress = (0.8 / stepCount) * stepIndex;
        stepIndex++;
        controller.setProgress( progress );
        LOG.debug( "progess {}", progress );
        final HexString readoutTel = readoutTels.get( telIndex );

        applicationLayer.write( readoutTel.getByteArray() );
        final Object reply = applicationLayer.read();

        progress = (0.8 / stepCount) * stepIndex;
        stepIndex++;

        LOG.debug( "progess {}", progress );
        controller.setProgress( progress );

        // A reply that is not ReceiveData is skipped without error. The writeRam calls below then
        // run with whatever allResult holds.
        if( reply instanceof ReceiveData )
        {
          final byte[] recBytes = ( (ReceiveData)reply ).getData();

          int index = 0;
          TelegramChecker.assertByte( 0x68, recBytes[index], MESSAGE_START_BYTE_WRONG );
          // Both length bytes are skipped unchecked here, because the length of this reply varies
          // with its segments.
          index += 3;
          TelegramChecker.assertByte( 0x68, recBytes[index], MESSAGE_START_BYTE_WRONG );
          index++;
          TelegramChecker.assertByte( 0x08, recBytes[index], MESSAGE_C_FIELD_WRONG );
          index++;
          index++;

          telegramParser.checkCiField( recBytes, index );
          // As in readoutMBusCommands, the payload runs from byte 19 up to the checksum and stop
          // byte.
          final HexString hexData = new HexString( recBytes ).getSlice( 19, recBytes.length - 2 );

          final Map<EnumCommandConstant, TelegramParser.Segment> parseResult = telegramParser.parseSegments( hexData );
          allResult.putAll( parseResult );

        }
      }

      // Each command's segment is written at a fixed RAM offset: 18100, 1000, 1200, 9700 and
      // 10300.
      telegramParser.writeRam( ramData, 18100, EnumCommandConstant.ALARMS_ENABLE, allResult );

      telegramParser.writeRam( ramData, 1000, EnumCommandConstant.DUE_DATE, allResult );

      telegramParser.writeRam( ramData, 1200, EnumCommandConstant.FUNCTION_PROFILE, allResult );

      telegramParser.writeRam( ramData, 9700, EnumCommandConstant.PULSE_WEIGHT, allResult );

      telegramParser.writeRam( ramData, 10300, EnumCommandConstant.FLOWRATE_INTEGRATION_PERIOD, allResult );

    }
    catch( final IOException e )
    {
      throw new DeviceException( e );
    }
    finally
    {
      controller.setDone();
    }

  }

}
