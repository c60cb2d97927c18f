/*
 * Contract for a handler that runs a two-way message exchange for one task and device. Each
 * received reading is passed to addReceivedMessage, which returns the commands to send next.
 * keepHandler tells the caller whether to keep the handler for further messages. TwoWayCommand
 * carries one outgoing frame with its transaction id, its task and its M-Bus message type.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMBusMessageType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.List;

public interface ITwoWayHandler {

    public static final class TwoWayCommand {
        /**
         * The frame array is stored and returned by the same reference, so later changes to the
         * array by the caller show up through getFrame.
         */
        private byte[] frame;
        /**
         * Stays 0 if setTransactionId is never called.
         */
        private int transactionId;
        private ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task;
        private DmMBusMessageType type;

        /**
         * A command built without setType still has SND_UD as its message type; setType replaces
         * it.
         */
        public TwoWayCommand() {
            this.type = DmMBusMessageType.SND_UD;
        }

        public void setFrame(final byte[] frame) {
            this.frame = frame;
        }

        public void setTask(final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) {
            this.task = task;
        }

        public void setTransactionId(final int transactionId) {
            this.transactionId = transactionId;
        }

        public void setType(final DmMBusMessageType type) {
            this.type = type;
        }

        public byte[] getFrame() {
            return this.frame;
        }

        public int getTransactionId() {
            return this.transactionId;
        }

        public ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> getTask() {
            return this.task;
        }

        public DmMBusMessageType getType() {
            return this.type;
        }
    }

    ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> getTask();

    Identifiable getDeviceUid();

    /**
     * The returned list holds the commands that answer this one reading.
     */
    List<TwoWayCommand> addReceivedMessage(AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> readingData);

    boolean keepHandler();
}
