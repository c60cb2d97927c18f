/*
 * Reads the device's metrological log into a result of log rows. A first request for one entry at
 * index 0 returns the total entry count and adds that entry to the result. The remaining entries
 * are requested in chunks of at most six, starting at index 1. Reading stops early if a reply's
 * running number does not match the requested index. Rows collected so far are reversed in order
 * before the finally block marks the task done.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;
import com.evnevan.device.module.hydrus.v2.util.ReadLogUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReadLogLegalOperation implements IDeviceOperationWithResult<OperationResultSimple> {

  private static final Logger LOG = LoggerFactory.getLogger( ReadLogLegalOperation.class );

  @Annotations.DeviceInject
  private Hydrus2CommandLayer commandLayer;
  @Annotations.DeviceInject
  private ReadLogUtil readLogUtil;

  private final OperationResultSimple result = new OperationResultSimple();

  @Override
  public void execute( final ITaskController controller ) throws DeviceException {
    try {
      controller.setStatus( I18nManager.INSTANCE.getMessage( EnumMessageProgress.READ_LEGAL_LOG ) );
      controller.setProgress( 0.1 );
      controller.setProgressTimer( 0.4, 2.0 );
      // interpretLegalLogEntry both returns the entry count and appends the first entry's rows to
      // the same result object that getResult returns.
      int countOfEntries = readLogUtil.interpretLegalLogEntry( commandLayer.readLogMetrological( 0, 1 ), getResult() );
      if( countOfEntries == 0 ) {
        LOG.info( "No data available in log memory" );
        return;
      }
      LOG.info( "Log has {} entries", Integer.valueOf( countOfEntries ) );
      controller.setProgress( 0.4 );
      //read the remaining entries in chunks of at most 6
      int size;
      int index = 1;
      boolean end = false;
      // Example: 14 entries leave 13 to read, requested as index 1 size 6, index 7 size 6, then
      // index 13 size 1.
      countOfEntries--; //the first entry has already been read
      while( countOfEntries > 0 && !end ) {
        if( countOfEntries > 6 ) {
          size = 6;
        }
        else {
          size = countOfEntries;
        }
        HexString data = commandLayer.readLogMetrological( index, size );
        int runningNo = data.getSlice( 0, 1 ).getTypeC( false ).intValue();
        // On a mismatch the loop ends and the unread entries are dropped, while rows already
        // interpreted are kept.
        if( runningNo != index ) {
          end = true;
          LOG.error( "Index mismatch: expected {}, but was {}", Integer.valueOf( index ), Integer.valueOf( runningNo ) );
        }
        else {
          // The index and remaining count advance by the chunk size only after a matching reply,
          // so the next request starts right after this chunk.
          index += size;
          countOfEntries -= size;
          readLogUtil.interpretLegalLogEntry( data, getResult() );
        }
      }
      // Runs after a normal loop end or a mismatch, but not after the early return for an empty
      // log.
      result.inverseOrder();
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
