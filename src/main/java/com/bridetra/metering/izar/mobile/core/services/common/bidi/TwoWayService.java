/*
 * Keeps pending two-way handlers per device and runs them when a matching telegram arrives.
 * registerHandler files a handler in a bounded queue under its device uid and skips one equal to a
 * handler already queued. manageReception later takes every queued handler for the sending device,
 * asks each for reply commands, and passes any non-empty list to the reader thread for
 * transmission. Each handler therefore runs for at most one received telegram and is then gone
 * from the registry. One shared instance exists, and its map is a ConcurrentHashMap.
 */
package com.bridetra.metering.izar.mobile.core.services.common.bidi;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITwoWayHandler;
import com.bridetra.metering.izar.mobile.core.services.common.primary.ITelegramReaderThread;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTwoWayMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service class for 2-way communciation, optional mbus (REQ_UD2/SND_UD) and lora.
 */
public final class TwoWayService {

    private static final Logger LOG = LoggerFactory.getLogger(TwoWayService.class);

    /**
     * Instance of singleton.
     */
    public static final TwoWayService INSTANCE = new TwoWayService();

    /**
     * Maps a device uid string to the handlers still waiting for a telegram. Each queue holds at
     * most 20 handlers, and ArrayBlockingQueue.add throws IllegalStateException beyond that.
     */
    private final transient Map<String, ArrayBlockingQueue<ITwoWayHandler>> handlers = new ConcurrentHashMap<>();

    private TwoWayService() {
    }

    /**
     * Add {@link ITwoWayHandler}.
     *
     * @param handler - new handler
     */
    public void registerHandler(final ITwoWayHandler handler) {
        // Null handlers, and handlers without a device uid, are ignored without logging.
        if (handler != null) {
            final Identifiable deviceUid = handler.getDeviceUid();
            if (deviceUid != null) {
                final String id = deviceUid.getUid();
                final ArrayBlockingQueue<ITwoWayHandler> handles;
                if (this.handlers.containsKey(id)) {
                    handles = this.handlers.get(id);
                } else {
                    handles = new ArrayBlockingQueue<>(20);
                    this.handlers.put(id, handles);
                }
                // Duplicates are found through the handler's equals, which for the handlers shown
                // compares the device and task uids.
                if (handles.contains(handler)) {
                    LOG.info("Task {} already there.", handler.getTask().getTaskUid());
                } else {
                    handles.add(handler);
                    LOG.info("Handler with task {} and device id {} added.", handler.getTask().getTaskUid(), handler.getDeviceUid());
                }
            }
        }
    }

    public void clearAllHandlers() {
        this.handlers.clear();
    }

    /**
     * Receive new frame from reader thread and invoke two-way dispatchers.
     * @param reader - thread (use for sending new TX messages)
     * @param reading - new message
     */
    public void manageReception(final ITelegramReaderThread reader,
                                final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> reading) {
        final AbstractFrameDesc frameDescription = reading.getFrameDescription();
        // Only frames that signal a two-way mode, or any LoRa frame, can trigger handlers; all
        // other frames leave the registry untouched.
        if (frameDescription.getBidiMode() != EnumTwoWayMode.NONE || frameDescription instanceof AbstractFrameDescLora) {
            final Identifiable deviceId = frameDescription.getMeterId();
            final String deviceUid = deviceId.getUid();
            if (deviceUid != null && this.handlers.containsKey(deviceUid)) {
                LOG.info("New frame for device with 2way command {}", deviceUid);
                final List<ITwoWayHandler> handlersForDeviceUid = new ArrayList<>();
                // drainTo empties the device's queue, so every handler is called once and is not
                // requeued, whatever it returns.
                this.handlers.get(deviceUid).drainTo(handlersForDeviceUid);
                for (final ITwoWayHandler handler : handlersForDeviceUid) {
                    final List<ITwoWayHandler.TwoWayCommand> commands = handler.addReceivedMessage(reading);
                    if (commands.isEmpty()) {
                        LOG.info("Found empty command list for task {}.", handler.getTask().getTaskUid());
                    } else {
                        LOG.info("Added task {} for {} to the todo list with transaction id.", handler.getTask().getTaskUid(), deviceUid);
                        reader.sendBidiTelegram(deviceUid, reading, commands);
                    }
                }
                // The map entry is dropped only if no new handler was registered for the device
                // while the drained ones were running.
                if (this.handlers.containsKey(deviceUid) && this.handlers.get(deviceUid).isEmpty()) {
                    this.handlers.remove(deviceUid);
                }
            }
        }

    }

}
