/*
 * Sends a one-byte request over the device's application layer, reads one reply telegram, checks
 * it, and hands it to the default readout interpreter to be decoded as a wired M-Bus telegram.
 * Each history entry of the interpreted data's main measurement source becomes a log entry in the
 * shared result object, and its volume value is added when that value carries an M-Bus semantic.
 * The injected deviceModel must be set before execute runs, and getResult returns the same object
 * that execute fills, so it holds entries only after execute has run.
 */
package com.evnevan.device.module.izar.mci.action;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntryRaw;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutInterpretSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import javax.measure.quantity.Volume;

/**
 * Operation to read log1.
 * 
 */
public final class ReadLog1Operation implements IDeviceOperationWithResult<OperationResultMBusTelegram>
{
    /**
     * The resulting telegram with the information read out of the log 1.
     */
    private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

    /**
     * Injected through the DeviceInject annotation; execute dereferences it immediately, so it
     * must be set before execute is called.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Constructor.
     */
    public ReadLog1Operation()
    {
    }

    @Override
    public void execute(final ITaskController taskController) throws DeviceException
    {
        // Fetched before the try block, so an exception here propagates without the finally block
        // calling setDone.
        final IApplicationLayer applicationlayer = this.deviceModel
            .getDeviceRuntimeData().getApplicationLayer();

        try
        {
            taskController.setCancelable(true);

            taskController.setStatus(I18nManager.INSTANCE.getMessage(
                EnumMessageProgress.READ_LOG));
            taskController.setProgressTimer(0.9, 5);

            // Request log1
            final byte[] data = new byte[]
            {
                48
            };
            // Reply class 80 is handed to write together with the single request byte 48, so the
            // application layer knows which reply class to accept.
            final Integer[] replyclasses = new Integer[]
            {
                80
            };
            applicationlayer.write(data, replyclasses);

            // Any IOException from write or read is caught below and rethrown as a
            // DeviceException.
            final Object oReply = applicationlayer.read();
            final ReceiveData reply = TelegramChecker.checkTelegram(oReply);
            // Pairs the payload with its receive time, which is the form interpretFull expects.
            final RawMessage rawmessage = new RawMessage(reply.getData(), reply.getTime());

            final IReadoutInterpretSPI interpretservice = IzarInterpretationService.INSTANCE
                .getDefaultReadoutInterpret();
            final AbstractReadingData<? extends AbstractFrameDescMBus, ISemanticValue> readingdata = interpretservice
                .getInterpretMBusWired().interpretFull(rawmessage);
            // Only the history of the main measurement source is walked; with no entries the
            // result stays empty but is still flagged sorted and given the volume consumption
            // below.
            for (
                final Measurement<ISemanticValue> readingEntry : readingdata
                    .getMeasurementsHistory(readingdata.getMainMeasurementSource()))
            {

                final MeasurementEntryRaw logEntry;
                // Only DATE_TIME precision keeps the full time point; any other precision is
                // reduced to its date, so coarser entries carry no time of day.
                if (readingEntry.getTsPrecision() == EnumTsPrecision.DATE_TIME)
                {
                    logEntry = this.result.addLogEntry(readingEntry.getTimePoint(), 0);
                }
                else
                {
                    logEntry = this.result.addLogEntry(readingEntry.getTimePoint().getDate(), 0);
                }

                // Each entry is expected to hold a measurement named volume whose quantity is a
                // Volume; the cast is unchecked.
                final MeasurementQuantity<Volume, ISemanticValue> volumemes = (MeasurementQuantity<Volume, ISemanticValue>)readingEntry
                    .getMeasurement("volume");
                final ISemanticValue semantic = volumemes.getSemantic();
                // When the semantic is not M-Bus, the log entry added above stays in the result
                // without a value.
                if (semantic instanceof SemanticValueMBus)
                {

                    final SemanticValueMBus mbussemantic = (SemanticValueMBus)semantic;

                    // The description extension list is copied into an array sized exactly to the
                    // list, and 0 is passed alongside the value, unit and main description.
                    logEntry.addValue(
                        volumemes.getValue().getValue(), volumemes.getUnit(),
                        mbussemantic.getMainDesc(), 0,
                        mbussemantic.getDescExtension().toArray(new SemanticValueMBus.EnumDescriptionExt[mbussemantic
                            .getDescExtension().size()]));

                }

            }

            // The result is flagged sorted without sorting here, so the entries are taken to
            // arrive in order from the history.
            this.result.setSorted(true);

            this.result.addConsumption(SemanticValueMBus.EnumDescription.VOLUME);

        }
        catch (final IOException e)
        {
            throw new DeviceException(e);
        }
        finally
        {
            // Marks the task done whether the readout succeeded or threw.
            taskController.setDone();
        }
    }

    @Override
    public OperationResultMBusTelegram getResult()
    {
        return this.result;
    }

}
