/*
 * Connects to an RDC motion receiver over serial or Bluetooth and turns the frames it sends into
 * raw messages on a queue. start() launches a thread whose run() reserves the application layer,
 * with this object registered as its message handler. That thread then requests the battery status
 * about every ten seconds while the state stays STARTED. Frames arriving through onCti are held
 * back until onStr has set the offset between the local and device clocks. After that they become
 * RawMessage objects with local timestamps and are offered to the queue. stop() and handleError
 * release the connection, and exceptions are forwarded to the exception listener.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary.impl;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmClearAllQueuesResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDutyCycleResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareChunkAck;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInterfaceVersionResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkEntry;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListAddRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListAddResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListClearResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListGetResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMemoryUtilizationResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioEventsResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRebootResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmShutdownResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemFailureIndication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemTimeResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxBlockerResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmUniFrame;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.common.connect.IzarReceiverPlugin;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.QualityIndicator;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerRdcMotion;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.internal.protocol.utils.IReceptionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class RdcMotionHandler implements IReceptionListener, IErrorApplicationLayerHandler, Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(RdcMotionHandler.class);
    /**
     * Duration put into every lurk entry built by sendLurkListAddRequest.
     */
    private static final int KEEP_ALIVE_TIME = 15;

    private static final long DEFAULT_VALIDITY_TIME = 120000;

    /**
     * Metadata key under which the frame's radio mode name is stored on each RawMessage.
     */
    private static final String KEY_MODE = "MODE";

    /**
     * Lifecycle values held in running. start() moves only from STOPPED to STARTED, stop() moves
     * only from STARTED through STOPPING back to STOPPED, and run() loops only while the value is
     * STARTED.
     */
    public static final int STOPPED = 0;
    private static final int STARTED = 2;
    private static final int STOPPING = 3;

    private final transient AtomicInteger running = new AtomicInteger(STOPPED);
    /**
     * Frames received while systemTimeDiff is null; onStr replays and then empties this list, and
     * stop() discards it.
     */
    private final List<DmUniFrame> uniFrameBuffer = new ArrayList<>();
    /**
     * Local clock minus device clock in milliseconds. It is null until the first system time
     * response and again after stop(), and while null onCti buffers frames instead of emitting
     * them.
     */
    private Long systemTimeDiff;
    private boolean receptionStarted;

    /**
     * Created and reserved by reserveApplicationLayerRdcMotion, so it stays null until run() has
     * reached that point; the send methods rely on it being set.
     */
    private IApplicationLayerRdcMotion applicationLayerRdcMotion;

    /**
     * Cleared by start(); any values left in it are logged by stop() as devices that never
     * answered.
     */
    private final Map<String, String> bidiRequestMap = new HashMap<>();
    /**
     * Transaction ids still waiting for a CTO acknowledgement; onCtAck removes each acknowledged
     * id.
     */
    private final Set<String> notReceivedAckSet = new HashSet<>();

    /**
     * Destination of emitted frames. It is written with offer, so when the queue is full the frame
     * is dropped rather than blocking the receiving callback.
     */
    private final BlockingQueue<RawMessage> queue;
    /**
     * Gets one permit released for each non-null frame passed to onCti.
     */
    private final Semaphore rawCounter;

    private final ITelegramValueListener listener;

    private final ITourService.ITourExceptionListener exceptionListener;

    /**
     * Constructor for the RDC motion handler thread
     */
    public RdcMotionHandler(BlockingQueue<RawMessage> queue, Semaphore rawCounter, ITelegramValueListener listener, ITourService.ITourExceptionListener exceptionListener) {
        this.queue = queue;
        this.rawCounter = rawCounter;
        this.listener = listener;
        this.exceptionListener = exceptionListener;
    }

    /**
     * Returns the live state counter itself, so callers can read or change it outside the lock
     * that start() and stop() take.
     */
    public AtomicInteger getRunning() {
        return running;
    }


    public boolean isReceptionStarted() {
        return receptionStarted;
    }

    /**
     * Synchronized so that two concurrent calls cannot both see STOPPED and launch two threads; a
     * call while STARTED or STOPPING does nothing.
     */
    public void start() {
        synchronized (this) {
            if (STOPPED == running.get()) {
                running.set(STARTED);
                bidiRequestMap.clear();
                ThreadUtils.INSTANCE.createThread(this, "RDC Motion handler").start();
            }
        }
    }

    public void stop() {
        synchronized (this) {
            if (STARTED == running.get()) {
                LOG.info("Stopping UDP reader thread...");
                // Leaving STARTED before the release makes the run loop exit at its next 100 ms
                // check.
                running.set(STOPPING);
                if (applicationLayerRdcMotion != null) {
                    applicationLayerRdcMotion.release();
                }
                running.set(STOPPED);
                for (final String deviceUId : bidiRequestMap.values()) {
                    LOG.warn("Did not get a response for the deviceUId={}.", deviceUId);
                }
            } else {
                LOG.info("Reader thread already stopped !");
            }
            // Runs in both branches. A null battery status goes to the tour service, and the time
            // offset is dropped so the next session buffers frames until a new system time
            // response arrives. Frames still buffered are discarded.
            onBatteryStatusRsp(null);
            systemTimeDiff = null;
            uniFrameBuffer.clear();
        }
    }

    @Override
    public void run() {
        try {
            reserveApplicationLayerRdcMotion();
            // stop() may have run while the reservation was in progress. In that case the freshly
            // reserved layer is released here, under the same lock that stop() holds.
            synchronized (this) {
                if (running.get() != STARTED) {
                    applicationLayerRdcMotion.release();
                }
            }
        } catch (final IOException e) {
            // A connection failure is reported only if no stop was requested meanwhile.
            if (running.get() == STARTED) {
                exceptionListener.onNewException(this, e);
                LOG.error(e.getMessage(), e);
            }
        }
        while (STARTED == running.get()) {
            // 100 sleeps of 100 ms give about ten seconds between battery requests, while a stop
            // is still noticed within 100 ms.
            int i = 0;
            while (i++ < 100) {
                try {
                    if (STARTED == running.get()) {
                        Thread.sleep(100);
                    } else {
                        return;
                    }
                } catch (final InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            final DmBatteryStatusRequest dmBatteryStatusRequest = new DmBatteryStatusRequest();
            // Each battery request carries a fresh random transaction id.
            dmBatteryStatusRequest.setTransactionId(UUID.randomUUID().toString());
            try {
                // A layer that is no longer RESERVED is handled like a failed send. The failure is
                // logged, the thread waits two seconds and reports it, and the loop repeats while
                // the state is still STARTED.
                if (applicationLayerRdcMotion.getStatus() != EnumConnectionServiceStatus.RESERVED) {
                    throw new IOException("Connection lost!");
                }
                applicationLayerRdcMotion.sendMessage(dmBatteryStatusRequest);
            } catch (final IOException e) {
                LOG.info("Could not request battery status.", e);
                try {
                    Thread.sleep(2000);
                } catch (final InterruptedException e1) {
                    Thread.currentThread().interrupt();
                    return;
                }
                exceptionListener.onNewException(this, e);
            }
        }
        LOG.info("Stopped rdc motion handler.");
    }

    /**
     * Builds connection settings from the stored CommunicationParameter. Serial uses the
     * configured address as both physical address and COM port at 57600 baud. Bluetooth uses the
     * MAC trimmed and upper-cased, or empty when it is null. Any other type leaves the physical
     * layer unset.
     */
    private void reserveApplicationLayerRdcMotion() throws IOException {
        final CommunicationParameter params = ServicesImpl.INSTANCE.getSettingsService().getConfig(new CommunicationParameter());
        final ConfigurationCommunicationSettings communicationSettings = new ConfigurationCommunicationSettings();
        if (params.getAddrBtrType() == EnumPhysicalLayer.SERIAL) {
            final String serialAdress = params.getAddrBtrSerial();
            communicationSettings.setPhysicalAddress(serialAdress);
            communicationSettings.setSerialBaudRate(57600);
            communicationSettings.setSerialComPort(serialAdress);
            communicationSettings.setPhysicalLayer(EnumPhysicalLayer.SERIAL);
        } else if (params.getAddrBtrType() == EnumPhysicalLayer.BLUETOOTH) {
            final String btAddr = StringUtils.trimToEmpty(params.getAddrBtrMac()).toUpperCase(Locale.ENGLISH);
            communicationSettings.setPhysicalAddress(btAddr);
            communicationSettings.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
        }
        communicationSettings.setProtocolLayer(EnumProtocolLayer.BTR_RDC_MOTION);
        communicationSettings.setCommunicationLayer(EnumCommunicationLayer.NONE);
        communicationSettings.setSleepTime(params.getSleepTimeRead());
        communicationSettings.setBufferSize(99999);
        final IConnectionFactoryService connFactory = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
        applicationLayerRdcMotion = connFactory.createAppLayer(IApplicationLayerRdcMotion.class, null, communicationSettings);
        // will throw IOException if no Connection
        applicationLayerRdcMotion.setMessageHandler(this);
        applicationLayerRdcMotion.reserve(communicationSettings);
        IzarReceiverPlugin.INSTANCE.declareConnected();
    }

    /**
     * Send cancel request.
     */
    public void sendCancelRequest(final boolean forceClose) throws IOException {
        final String transactionId = UUID.randomUUID().toString();
        final DmCTOCancelRequest cancelRequest = new DmCTOCancelRequest();
        cancelRequest.setTransactionId(transactionId);
        cancelRequest.setForceClose(forceClose);
        applicationLayerRdcMotion.sendMessage(cancelRequest);
    }

    /**
     * Send a {@link DmLurkListAddRequest} containing all given meter ids.
     */
    public void sendLurkListAddRequest(final List<String> meterIds) throws IOException {
        final String transactionId = UUID.randomUUID().toString();
        final DmLurkListAddRequest lurkListAddRequest = new DmLurkListAddRequest();
        lurkListAddRequest.setTransactionId(transactionId);
        for (final String meterId : meterIds) {
            final DmLurkEntry lurk = new DmLurkEntry();
            lurk.setDeviceAddress(meterId);
            lurk.setAID(0);
            lurk.setDuration(KEEP_ALIVE_TIME);
            lurkListAddRequest.getLurkEntry().add(lurk);
        }
        applicationLayerRdcMotion.sendMessage(lurkListAddRequest);
    }

    @Override
    public void onCti(final DmUniFrame uniframe) {
        // Null frames are ignored entirely, without releasing a permit.
        if (uniframe != null) {
            if (LOG.isDebugEnabled()) {
                final String translation = DefaultSerializerDeserializer.getXMLFromPojo(uniframe);
                LOG.debug(translation);
            }
            // Released for every non-null call, whether the frame is then buffered or emitted.
            rawCounter.release();
            if (systemTimeDiff == null) {
                uniFrameBuffer.add(uniframe);
            } else {
                final HexString hex = new HexString(uniframe.getRx());
                final byte[] byteArray = hex.getByteArray();
                // In the meantime the system time request came back
                final long eventStps = uniframe.getTs() + systemTimeDiff.longValue();
                final RawMessage rawMessage = new RawMessage(byteArray, eventStps);
                rawMessage.setRelatedRecTs(uniframe.getPps());
                rawMessage.setModuleId(uniframe.getAID());
                rawMessage.setMetaData(EnumProtocolLayer.class.getSimpleName(), EnumProtocolLayer.BTR_RDC_MOTION.name());
                // Mode and RSSI are copied only when both RxMeta and its Tc block exist. intValue
                // truncates the RSSI toward zero, so -71.8 becomes -71.
                if (uniframe.getRxMeta() != null && uniframe.getRxMeta().getTc() != null) {
                    rawMessage.setMetaData(KEY_MODE, uniframe.getRxMeta().getTc().getMode().name());
                    final Double rssi = uniframe.getRxMeta().getTc().getRssi();
                    if (rssi != null) {
                        final int rssiValue = rssi.intValue();
                        final QualityIndicator quality = new QualityIndicator(rssiValue, "RSSI");
                        rawMessage.setReceptionQualityIndicator(quality);
                    }
                }
                // offer never blocks; when the queue is full the message is dropped with a
                // warning.
                if (!queue.offer(rawMessage)) {
                    LOG.warn("Dropping input frame...");
                }
            }
        }
    }

    @Override
    public void onCtr(final DmWMBusCTR v1r0dM_WMB_CTR) {
        // nothing we will process onCti.

    }

    @Override
    public void onCtlr(final DmCTOListResponse transaction) {
        // not used
    }

    @Override
    public void onCtsr(final DmCTOStatusResponse transaction) {
        // not used
    }

    @Override
    public void onCtAck(final DmCTOAcknowledgement v1r0dM_DC_ACKNOWLEDGE) {
        LOG.info("Received CTO ACK.");
        LOG.info(DefaultSerializerDeserializer.getXMLFromPojo(v1r0dM_DC_ACKNOWLEDGE));
        // An id that is not in the set is simply ignored.
        notReceivedAckSet.remove(v1r0dM_DC_ACKNOWLEDGE.getTransactionId());
    }

    @Override
    public void onCtcr(final DmCTOCancelResponse transaction) {
        // not used
    }

    @Override
    public void onLlar(final DmLurkListAddResponse v1r0dM_DC_ACKNOWLEDGE) {
        // not used
    }

    @Override
    public void onLlcr(final DmLurkListClearResponse v1r0dM_DC_ACKNOWLEDGE) {
        // not used
    }

    @Override
    public void onLlgr(final DmLurkListGetResponse transaction) {
        // not used
    }

    @Override
    public void onStr(final DmSystemTimeResponse systemTimeResp) {
        if (systemTimeResp != null) {
            // The offset is local now minus device time. For example, local 50,000 and device
            // 8,000 give 42,000, and a later response replaces it.
            systemTimeDiff = System.currentTimeMillis() - systemTimeResp.getTs();
            // systemTimeDiff is set first, so the replayed frames are emitted rather than added
            // again to the list being iterated. The list is emptied afterwards.
            for (final DmUniFrame frame : uniFrameBuffer) {
                onCti(frame);
            }
            uniFrameBuffer.clear();
            LOG.info("The system difference to motion time is: {}", systemTimeDiff);

        }
    }

    @Override
    public void onFwStatus(final DmFirmwareUpdateStatus v1r0dM_FW_STATUS) {
        // nothing
    }

    @Override
    public void onFwChkAck(final DmFirmwareChunkAck v1r0dM_FW_CHUNK_ACK) {
        // nothing
    }

    @Override
    public void onFwVersionRsp(final DmFirmwareVersionResponse v1r0dM_FW_VERSION_RSP) {
        // nothing
    }

    @Override
    public void onUtlMemo(final DmMemoryUtilizationResponse v1r0dM_UTL_MEM_RSP) {
        // nothing
    }

    @Override
    public void onDutyCycleRsp(final DmDutyCycleResponse v1r0dM_DC_RSP) {
        // nothing
    }

    @Override
    public void onRadioEventsRsp(final DmRadioEventsResponse v1r0dM_RE_RSP) {
        // nothing
    }

    @Override
    public void onRebootRsp(final DmRebootResponse v1r0dM_REBOOT_RSP) {
        // nothing
    }

    @Override
    public void onShutDownRsp(final DmShutdownResponse v1r0dM_SHUTDOWN_RSP) {
        // nothing
    }

    /**
     * Always releases the layer and declares the connection lost. With restart, the state is
     * forced back to STARTED and a new layer is reserved, and a failure there is only logged.
     * Without restart, STOPPED makes the run loop exit within 100 ms.
     */
    @Override
    public void handleError(final boolean restart) {
        applicationLayerRdcMotion.release();
        IzarReceiverPlugin.INSTANCE.declareDisConnected();
        if (restart) {
            try {
                running.set(STARTED);
                reserveApplicationLayerRdcMotion();
            } catch (final IOException e) {
                LOG.info("Reconnection not possible.", e);
            }
        } else {
            running.set(STOPPED);
        }
    }

    @Override
    public void onDmClearAllQueuesResponse(final DmClearAllQueuesResponse v1r0dM_CLEAR_ALL_Q_RSP) {
        // nothing
    }


    @Override
    public void onFwUpdateRsp(final DmFirmwareUpdateResponse DM_FW_UPDATE_RSP) {
        // nothing
    }

    @Override
    public void onInterfaceVersionRsp(final DmInterfaceVersionResponse readInterfaceVersionRsp) {
        // nothing
    }

    @Override
    public void onTxBlockerRsp(final DmTxBlockerResponse readBlockerRsp) {
        // nothing
    }


    @Override
    public void onBatteryStatusRsp(final DmBatteryStatusResponse batteryStatusRsp) {
        // Also called with null from stop(); the value is passed to the tour service unchanged.
        ServicesImpl.INSTANCE.getTourService().onNewBatteryStatus(batteryStatusRsp);
    }

    @Override
    public void onSystemFailureIndication(final DmSystemFailureIndication v1r0DmSystemFailureIndication) {
        LOG.error("Received system failure notification");
    }

    @Override
    public void onNewException(final Exception exc) {
        // Forward the exception to the listener
        if (exceptionListener != null) {
            exceptionListener.onNewException(this, exc);
        }
    }
}
