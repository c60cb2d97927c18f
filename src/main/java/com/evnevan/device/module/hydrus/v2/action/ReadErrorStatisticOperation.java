/*
 * Reads the device's error statistics table one entry at a time through the injected command
 * layer. Each entry with a nonzero error count becomes a log row in the result. The reply for
 * index 0 supplies the number of entries, and the loop then requests indices 0 to count minus one,
 * taking fields from fixed byte positions in each reply. Progress advances in equal steps and is
 * finally set to 0.95. The finally block marks the task done even on early return or exception,
 * and getResult returns the same object that execute fills.
 */
package com.evnevan.device.module.hydrus.v2.action;

import static com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType.DATE;
import static com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType.INTEGER_NUMBER;
import static com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType.STRING;
import static com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType.TIME;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple.SimpleLogRow;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReadErrorStatisticOperation implements IDeviceOperationWithResult<OperationResultSimple> {

  private static final Logger LOG = LoggerFactory.getLogger( ReadErrorStatisticOperation.class );

  @Annotations.DeviceInject
  private Hydrus2CommandLayer commandLayer;
  /**
   * Rows accumulate here across execute and are never cleared, so running execute twice on one
   * instance appends a second set of rows.
   */
  private final OperationResultSimple result = new OperationResultSimple();

  @Override
  public void execute( final ITaskController controller ) throws DeviceException {
    try {
      controller.setStatus( I18nManager.INSTANCE.getMessage( "/i18n/mobile/configuration/configuration"
          , EnumMessageProgress.READ_ERROR_STATISTIC_LOG ) );
      HexString entry0 = commandLayer.readErrorStatistics( 0 );
      // The entry count is taken from the slice 2..3 of the first reply, read with
      // getTypeC(false).
      int countOfEntries = entry0.getSlice( 2, 3 ).getTypeC( false ).intValue(); //number of entries
      LOG.info( "Number of datasets: {}", Integer.valueOf( countOfEntries ) );
      // With no entries the method returns before any progress update; the finally block still
      // calls setDone and the result stays empty.
      if( countOfEntries == 0 ) {
        LOG.info( "No data available in log memory" );
        return;
      }
      // The step divides 0.9 evenly over the entries, for example 3 entries give a step of 0.3,
      // and progress starts at one step before the first request.
      double dProgressDelta = 0.9 / countOfEntries;
      double dProgress = dProgressDelta;
      controller.setProgress( dProgress );
      for( int index = 0; index < countOfEntries; index++ ) {
        // The loop starts at 0, so entry 0 is requested a second time here and handled like every
        // other entry.
        HexString entry = commandLayer.readErrorStatistics( index );
        int runningNo = entry.getSlice( 1, 2 ).getTypeC( false ).intValue(); //RunningNo
        HexString errorGroup = entry.getSlice( 4, 5 ); //Error Group
        HexString code = entry.getSlice( 5, 6 ); //Code
        // The error count spans two bytes, slice 6..8, and is read with the default getTypeC form
        // as a long.
        long nbrErrors = entry.getSlice( 6, 8 ).getTypeC().longValue(); //NbrErrors
        HexString startTime = entry.getSlice( 8, 12 ); //TimeStampStart of last error
        HexString endTime = entry.getSlice( 12, 16 ); //TimeStampEnd of last error
        LOG.info( "Read error statistics, reading index {} {}", Integer.valueOf( index ), entry.toString() );
        // Entries with a zero count add no row but still advance progress.
        if( nbrErrors > 0 ) {
          // Rows are added with a null key, so they carry no timestamp of their own.
          SimpleLogRow row = result.addLogEntry( null );
          row.addEntry( "READ_ERROR_STATISTIC.INDEX", INTEGER_NUMBER, Long.valueOf( runningNo ) );
          // A group of "00" is recorded as an empty ERRORS string instead of a manufacturer info
          // code.
          if( errorGroup.toString().equals( "00" ) ) {
            row.addEntry( SelectableDataRecordsList.ERRORS, STRING, "" );
          }
          else {
            // The return value of append is ignored; the group and code bytes reach
            // addInfoCodeManufacturerSpecific through errorGroup's int array.
            errorGroup.append( code );
            row.addInfoCodeManufacturerSpecific( errorGroup.getIntArray() );
          }
          row.addEntry( "READ_ERROR_STATISTIC.Count", INTEGER_NUMBER, Long.valueOf( nbrErrors ) );
          // An all-zero start stamp is recorded as invalid date and time points, so every row
          // still has all four time columns.
          if( startTime.toString().equals( "00000000" ) ) {
            row.addEntry( "READ_ERROR_STATISTIC.START_DATE", DATE, DatePoint.createInvalid() );
            row.addEntry( "READ_ERROR_STATISTIC.START_TIME", TIME, TimePoint.createInvalid() );
          }
          else {
            // A nonzero stamp is decoded once for the date and again for the time, both via
            // getTypeF.
            row.addEntry( "READ_ERROR_STATISTIC.START_DATE", DATE, startTime.getTypeF().getDate() );
            row.addEntry( "READ_ERROR_STATISTIC.START_TIME", TIME, startTime.getTypeF().getTime() );
          }
          if( endTime.toString().equals( "00000000" ) ) {
            row.addEntry( "READ_ERROR_STATISTIC.END_DATE", DATE, DatePoint.createInvalid() );
            row.addEntry( "READ_ERROR_STATISTIC.END_TIME", TIME, TimePoint.createInvalid() );
          }
          else {
            row.addEntry( "READ_ERROR_STATISTIC.END_DATE", DATE, endTime.getTypeF().getDate() );
            row.addEntry( "READ_ERROR_STATISTIC.END_TIME", TIME, endTime.getTypeF().getTime() );
          }
        }
        dProgress += dProgressDelta;
        controller.setProgress( dProgress );
      }
      controller.setProgress( 0.95 );
    }
    finally {
      controller.setDone();
    }
  }

  @Override
  public OperationResultSimple getResult() {
    return result;
  }

}
