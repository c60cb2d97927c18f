/*
 * Builds LoRa downlink commands for one device once an uplink from it has arrived.
 * addReceivedMessage reads the downlink counter, frame counter and MIU timestamp from the received
 * message's metadata. It combines them with the two role keys into a LoRa protocol and security
 * context, and lets the task generate the frames. Each frame is wrapped in a TwoWayCommand that
 * carries a transaction id. That id counter is the handler's only mutable state and cycles through
 * 0 to 255 across calls. Equality and hash code depend only on the device uid and the task uid, so
 * a registry that deduplicates by equals treats two handlers for the same device and task as one.
 */
package com.bridetra.metering.izar.mobile.core.services.common.bidi;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITwoWayHandler;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.AbstractStellaTask;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TwoWayMdcHandler implements ITwoWayHandler {

    private static final Logger LOG = LoggerFactory.getLogger(TwoWayMdcHandler.class);
    private final Identifiable deviceUid;
    private final byte[] roleKey1;
    private final byte[] roleKey2;
    private final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task;
    /**
     * Next transaction id to hand to a generated frame; it starts at 0 and stays within 0..255
     * because each increment is taken modulo 256.
     */
    private int runningTransactionId;

    public TwoWayMdcHandler(
        final Identifiable deviceUid,
        final byte[] roleKey1,
        final byte[] roleKey2,
        final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) {

        this.deviceUid = deviceUid;
        this.roleKey1 = roleKey1;
        this.roleKey2 = roleKey2;
        this.task = task;
    }

    @Override
    public Identifiable getDeviceUid() {
        return this.deviceUid;
    }

    @Override
    public ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> getTask() {
        return this.task;
    }

    /**
     * Returns an empty list when the message carries no downlink counter metadata, so nothing is
     * sent back. Otherwise the task must be an AbstractStellaTask and the device uid an IzarEui64,
     * since both are cast without a check. The counters and the timestamp are parsed as decimal
     * text, and a missing or non-numeric value raises NumberFormatException.
     */
    @Override
    public List<TwoWayCommand> addReceivedMessage(
        final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> reading) {
        final List<TwoWayCommand> result = new ArrayList<>();
        final String downLinkCounterString = reading.getRawMessage().getMetaData("downLinkCounter");
        if (downLinkCounterString == null) {
            TwoWayMdcHandler.LOG.warn("Found empty downlink counter string.");
        } else {
            final int downLinkCounter = Integer.valueOf(downLinkCounterString);
            final String upLinkCounterString = reading.getRawMessage().getMetaData("frameCounter");
            final int upLinkCounter = Integer.valueOf(upLinkCounterString);
            final TwoWaySecurityContextLora securtityContext = new TwoWaySecurityContextLora(this.roleKey1, this.roleKey2);
            final RawMessage rawMessage = reading.getRawMessage();
            final String timeStampMiu = rawMessage.getMetaData("timestampMIU");
            final TwoWayProtocolSpecificaLora protocolSpecifica = new TwoWayProtocolSpecificaLora(downLinkCounter, upLinkCounter, Long.parseLong(timeStampMiu), rawMessage.getReceptionInstant());
            ((AbstractStellaTask)this.task).setTransactionId(this.runningTransactionId);
            // The task was given the current transaction id just before generating, which is also
            // the id the first command below receives. The security context is stored on the task
            // only after the frames exist.
            final List<byte[]> frames = ((AbstractStellaTask)this.task).generateCommand(((IzarEui64)this.deviceUid).getEui64().getDeviceId(), null, securtityContext, protocolSpecifica);
            ((AbstractStellaTask)this.task).setSecurityContext(securtityContext);
            for (final byte[] frame : frames) {
                final TwoWayCommand command = new TwoWayCommand();
                command.setFrame(frame);
                command.setTask(this.task);
                // Each frame takes the current id and then advances the counter with wrap-around.
                // With the counter at 254 and two frames, the commands get 254 and 255 and the
                // counter ends at 0, ready for the next message.
                command.setTransactionId(this.runningTransactionId%256);
                this.runningTransactionId = (this.runningTransactionId+1)%256;
                result.add(command);
            }
        }
        return result;
    }

    @Override
    public boolean keepHandler() {
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Mixes only the device uid string and the task uid, counting a null object or a null uid
        // as 0, so two handlers that equals accepts hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.deviceUid == null || this.deviceUid.getUid() == null) ? 0 : this.deviceUid.getUid().hashCode());
        result = prime * result + ((this.task == null || this.task.getTaskUid() == null) ? 0 : this.task.getTaskUid().hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        // Two handlers are equal when they are of exactly the same class and have matching device
        // uids and task uids; the role keys and the transaction counter play no part.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TwoWayMdcHandler other = (TwoWayMdcHandler)obj;
        if (this.deviceUid == null) {
            if (other.deviceUid != null) {
                return false;
            }
        } else if (this.deviceUid.getUid() == null) {
            if (other.deviceUid.getUid() != null) {
                return false;
            }
        } else if (!this.deviceUid.getUid().equals(other.deviceUid.getUid())) {
            return false;
        }
        if (this.task == null) {
            if (other.task != null) {
                return false;
            }
        } else if (this.task.getTaskUid() == null) {
            if (other.task.getTaskUid() != null) {
                return false;
            }
        } else if (!this.task.getTaskUid().equals(other.task.getTaskUid())) {
            return false;
        }
        return true;
    }
}
