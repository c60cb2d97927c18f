/*
 * Builds wireless M-Bus replies for one device when a telegram from it arrives. addReceivedMessage
 * derives the reply access number and message counter from the received frame and pairs them with
 * the RF and role keys. It then lets the task generate the outgoing frames and tags each with an
 * M-Bus message type chosen by the task's class. For an alarm detail request whose received frame
 * reports errors, a frameless REQ_UD1 command is placed ahead of the generated ones. Between calls
 * the handler keeps only the values it was constructed with.
 */
package com.bridetra.metering.izar.mobile.core.services.common.bidi;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMBusMessageType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITwoWayHandler;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.AbstractTaskMBus;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.TaskBasicAlarmDetailRequest;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskReadoutDataLog;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskReadoutDueDates;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskResetAlarms;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaMBus;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextMBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handler for a (monolithic) two way command.
 */
public class TwoWayRdcMotionHandler
    implements ITwoWayHandler {

    private static final Logger LOG = LoggerFactory.getLogger(TwoWayRdcMotionHandler.class);

    private final Identifiable deviceUid;
    private final byte[] roleKey;
    private final byte[] rfKey;
    private final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task;

    public TwoWayRdcMotionHandler(
        final Identifiable deviceUid,
        final byte[] roleKey,
        final byte[] rfKey,
        final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) {

        this.deviceUid = deviceUid;
        this.roleKey = roleKey;
        this.rfKey = rfKey;
        this.task = task;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Identifiable getDeviceUid() {
        return this.deviceUid;
    }

    @Override
    public ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> getTask() {
        return this.task;
    }

    /**
     * Add a received frame + meta information and generate a byte array back.
     *
     * @param reading - new frame
     * @return commands which can be transfed back to the device (empty for no resonse, several
     * entries if follow-ups are needed)
     */
    @Override
    public List<TwoWayCommand> addReceivedMessage(
        final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> reading) {
        final List<TwoWayCommand> result = new ArrayList<>();
        // The REQ_UD1 entry is added only when the task is an alarm detail request and the
        // received frame's error description is not empty; it gets a type and task but no frame.
        if (this.task instanceof TaskBasicAlarmDetailRequest && !reading.getFrameDescription().getErrorDesc().isEmpty()) {
            final TwoWayCommand biDiCommand = new TwoWayCommand();
            biDiCommand.setType(DmMBusMessageType.REQ_UD1);
            biDiCommand.setTask(this.task);
            result.add(biDiCommand);
        }
        final AbstractFrameDesc frameDescription = reading.getFrameDescription();
        // Frames that are not M-Bus produce no generated commands, so in that case the result
        // holds at most the REQ_UD1 entry.
        if (frameDescription instanceof AbstractFrameDescMBus) {
            final AbstractFrameDescMBus frameDescMBus = (AbstractFrameDescMBus)frameDescription;
            // The reply access number is the received one plus 3, narrowed to a byte so that it
            // wraps: a received 254 gives 257, which is stored as 1.
            final byte accessNo = (byte)(frameDescMBus.getAccessNo()+3);
            /* Replay protection: the message counter has to be greater than the last received one. */
            final long messageCounter = frameDescMBus.getAflAsClass().getMessageCounter()+10L;
            // The RF key is passed before the role key, the reverse of the order the constructor
            // takes them in.
            final TwoWaySecurityContextMBus securtityContext = new TwoWaySecurityContextMBus(this.rfKey, this.roleKey);
            final TwoWayProtocolSpecificaMBus protocolSpecifica = new TwoWayProtocolSpecificaMBus(accessNo, messageCounter);
            final List<Parameter> parameters = this.task.getParameters();
            // The task must be an AbstractTaskMBus, since it is cast without a check; the device
            // uid string and the task's own parameters go into generation.
            final List<byte[]> generateCommand = ((AbstractTaskMBus)this.task).generateCommand(this.deviceUid.getUid(), parameters, securtityContext, protocolSpecifica);
            for (final byte[] command : generateCommand) {
                final TwoWayCommand biDiCommand = new TwoWayCommand();
                biDiCommand.setFrame(command);
                biDiCommand.setTask(this.task);
                // Due-date and data-log readouts, and every task not matched below, are sent as
                // SND_UD2; only TaskResetAlarms uses SND_UD.
                if (this.task instanceof TaskReadoutDueDates || this.task instanceof TaskReadoutDataLog) {
                    biDiCommand.setType(DmMBusMessageType.SND_UD2);
                } else if (this.task instanceof TaskResetAlarms) {
                    biDiCommand.setType(DmMBusMessageType.SND_UD);
                } else {
                    biDiCommand.setType(DmMBusMessageType.SND_UD2);
                }
                result.add(biDiCommand);
                // Logs each generated frame beside the raw frame that triggered it, both rendered
                // as hex.
                TwoWayRdcMotionHandler.LOG.info("Generated command: {} for received telegramm {}", new HexString(biDiCommand.getFrame()),
                    new HexString(reading.getRawMessage().getRawFrame()));
            }
        }
        return result;
    }


    @Override
    public boolean keepHandler() {
        return false;
    }

}
