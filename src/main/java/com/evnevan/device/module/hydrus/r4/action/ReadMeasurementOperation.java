/*
 * Reads measurement telegrams from the meter and collects them in one result object that callers
 * get through getResult. execute sends an application reset with subcode 0x00 and stores the
 * checked answer. Then, depending on the manufacturer letter code in the runtime data, it sends a
 * second reset with subcode 0xF0 and stores that answer too. Cancellation is checked before each
 * read, and the task controller is marked done on every exit path, including exceptions. For each
 * subcode the static helper writes the request, reads the answer, runs TelegramChecker on it and
 * checks one status byte.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class ReadMeasurementOperation implements IDeviceOperationWithResult<OperationResultMBusTelegram>
{
    private static final Logger LOG = LoggerFactory.getLogger( ReadMeasurementOperation.class );

    /**
     * Created once per instance and only filled in execute; nothing here clears it, so a second
     * execute call on the same instance passes telegrams to the same result object.
     */
    private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

    /**
     * Set by injection; execute dereferences it first thing, so it must be injected before execute
     * runs.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    public ReadMeasurementOperation()
    {
        super();
    }

    @Override
    public OperationResultMBusTelegram getResult()
    {
        return this.result;
    }

    @Override
    public void execute( ITaskController taskController ) throws DeviceException
    {
        try
        {
            final IApplicationLayer appLayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
            // An early return still reaches the finally block, so setDone is called even when no
            // telegram has been read.
            if ( taskController.isCancelled() )
            {
                return;
            }

            // Progress is 0.3 before the first read and 0.6 before the second, so the controller
            // shows movement between the two device round trips.
            taskController.setProgress( 0.300d );

            // first read with subcode 0x00
            final HexString tel = readTelegrammByApplicationReset( appLayer, 0x00 );
            this.result.addHyGroupIrdaTelegram( tel );

            if ( taskController.isCancelled() )
            {
                return;
            }

            final String manufacturer =
                    this.deviceModel.getDeviceRuntimeData().getDeviceManufacturerLetterCode();

            taskController.setProgress( 0.600d );

            // When the manufacturer code matches, the 0xF0 read is skipped and the result holds
            // only the telegram from the 0x00 read.
            if ( StringUtils.equalsAny( manufacturer, "", "" ) )
            {
                ReadMeasurementOperation.LOG.info(
                        "Skipping subcode 0xF0 for meter with SAP or SPL manufacturer." );
            }
            else
            {
                // then read with subcode 0xF0
                final HexString extendedTelegram = readTelegrammByApplicationReset( appLayer, 0xf0 );
                this.result.addHyGroupIrdaTelegram( extendedTelegram );
            }

        }
        finally
        {
            // Runs on normal return, on cancellation and on DeviceException, so callers waiting on
            // the controller are always released.
            taskController.setDone();
        }
    }

    /**
     * Reads a telegram by sending an application reset with passed
     * <code>subCode</code> and reading the answer.
     *
     * @param idssApplicationLayer  is the target application layer to communicate
     *                              with
     * @param subCode               subcode used for application reset
     * @return received telegram as a hexstring, never null
     * @throws DeviceException when anything goes wrong
     */
    private static HexString readTelegrammByApplicationReset(
            final IApplicationLayer idssApplicationLayer,
            final int subCode ) throws DeviceException
    {
        final Object readTelegram;
        try
        {
            // The request is a single byte holding the subcode; the cast keeps only the low 8
            // bits, so 0xf0 becomes the byte -16 (0xF0) and 0x00 stays 0.
            final HexString sendTelegram = new HexString( new byte[] { (byte) subCode } );
            idssApplicationLayer.write( sendTelegram.getByteArray(), 80 );
            readTelegram = idssApplicationLayer.read();
        }
        catch ( final IOException ex )
        {
            // Wraps an IOException from either the write or the read, so callers only have to
            // handle DeviceException.
            throw new DeviceException( ex );
        }

        // The raw object from read() is validated and turned into ReceiveData here; any exception
        // thrown by the checker leaves this method unchanged.
        final ReceiveData mBusTelegram = TelegramChecker.checkTelegram( readTelegram );
        final byte[] byteArray = mBusTelegram.getUncutData();

        // The seventh byte (index 6) of the uncut data must be 0x02; any other value is reported
        // as COMMUNICATION_DATA_ERROR instead of returning the telegram.
        if ( byteArray[ 6 ] != (byte) 0x02 )
        {
            throw new DeviceException( EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR );
        }

        return new HexString( byteArray );
    }

}
