/*
 * Reads the device's event log ring buffer and turns it into log rows sorted newest first. Record
 * 1 supplies the record count and is kept. Records 2 through that count are then requested and
 * kept only when their running number matches the requested index. Records are gathered in a map
 * keyed by their decoded timestamp before any row is built. Each row then receives a manufacturer
 * info code from two bytes and an ON/OFF flag from one byte.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple.SimpleLogRow;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReadLogErrorOperation implements IDeviceOperationWithResult<OperationResultSimple> {

  private static final Logger LOG = LoggerFactory.getLogger( ReadLogErrorOperation.class );

  @Annotations.DeviceInject
  private Hydrus2CommandLayer commandLayer;
  /**
   * Rows are appended and never cleared, so a second execute on the same instance adds to the
   * earlier rows.
   */
  private final OperationResultSimple result = new OperationResultSimple();

  @Override
  public void execute( final ITaskController controller ) throws DeviceException {
    try {
      controller.setStatus( I18nManager.INSTANCE.getMessage( EnumMessageProgress.READ_ERROR_LOG ) );
      HexString entry0 = commandLayer.readEventLogRingBuffer( 1 );
      // The count comes from byte slice 1..2 of record 1, read with getTypeC(false).
      int countOfEntries = entry0.getSlice( 1, 2 ).getTypeC( false ).intValue();
      //Number of Datasets
      LOG.info( "Number of datasets: {}", Integer.valueOf( countOfEntries ) );
      // An empty log returns before the map is built; setDone still runs in the finally block.
      if( countOfEntries == 0 ) {
        LOG.info( "No data available in log memory" );
        return;
      }
      // With 4 records the step is 0.225: progress starts at 0.225 and three loop passes bring it
      // to 0.9.
      double dProgressDelta = 0.9 / countOfEntries;
      double dProgress = dProgressDelta;
      controller.setProgress( dProgress );
      // The TreeMap orders records by timestamp; a record whose timestamp compares equal to an
      // earlier one replaces it.
      SortedMap<DateTimePoint, HexString> dataMap = new TreeMap<DateTimePoint, HexString>();

      // Record 1 is stored without a running-number check; its timestamp is decoded from byte 6
      // onward with getTypeF(true).
      dataMap.put( entry0.getSlice( 6 ).getTypeF( true ), entry0 );

      // The loop runs up to countOfEntries, so records 2 to countOfEntries are requested.
      for( int index = 2; index <= countOfEntries; index++ ) {
        //here we are with index=2 with datasets starting from 1
        HexString data = commandLayer.readEventLogRingBuffer( index );
        int runningNo = data.getSlice( 0, 1 ).getTypeC( false ).intValue();
        // A record whose running number, from byte 0, differs from the requested index is logged
        // and skipped, and the loop moves on to the next index.
        if( runningNo == index ) {
          dataMap.put( data.getSlice( 6 ).getTypeF( true ), data );
        }
        else {
          LOG.error( "Index mismatch: expected {}, but was {}", Integer.valueOf( index ), Integer.valueOf( runningNo ) );
        }
        // Progress advances for skipped records too, so the loop always ends at the count times
        // the step.
        dProgress += dProgressDelta;
        controller.setProgress( dProgress );
      }

      //Build up the result
      controller.setProgress( 0.95 );
      // Rows are created in ascending timestamp order and then re-sorted by sortByDateNewToOld.
      for( Map.Entry<DateTimePoint, HexString> man : dataMap.entrySet() ) {
        SimpleLogRow row = result.addLogEntry( man.getKey() );
        // Bytes 3 and 4 form the two-value manufacturer info code.
        int[] codes = man.getValue().getSlice( 3, 5 ).getIntArray(); //Error Group, Error Code
        row.addInfoCodeManufacturerSpecific( codes );
        // Byte 5 is decoded with getTypeD and stored as the boolean ON/OFF column.
        row.addEntry( "ON/OFF", EnumParameterType.BOOL, man.getValue().getSlice( 5, 6 ).getTypeD() );
      }
      //Sort new to old
      result.sortByDateNewToOld();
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
