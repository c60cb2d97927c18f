/*
 * Base for plugins that run on their own thread: the status starts as STOPPED, and a running flag
 * guarded by the instance monitor decides whether start creates a new thread through
 * ThreadUtils.INSTANCE.createThread(this).
 */
package com.bridetra.metering.izar.mobile.core.bean.plugin.helper;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumThreadStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IPluginListener;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IThreadPlugin;

public abstract class AbstractThreadPlugin extends AbstractPlugin<EnumThreadStatus, IPluginListener<EnumThreadStatus>> implements IThreadPlugin {

    /**
     * Flag if this plugin is started.
     */
    private boolean running;

    /**
     * Constructor with the stopped status as initial state.
     */
    public AbstractThreadPlugin() {
        super(EnumThreadStatus.STOPPED);
    }

    @Override
    public final void start() {
        synchronized (this) {
            // Check and set happen under one lock, so two concurrent start calls create at most
            // one thread, and start while running does nothing.
            if (!running) {
                this.running = true;
                Thread thread = ThreadUtils.INSTANCE.createThread(this);
                thread.start();
            }
        }
    }

    @Override
    public final void stop() {
        synchronized (this) {
            // Only the flag is cleared here; the thread itself is neither interrupted nor joined.
            this.running = false;
        }
    }

    @Override
    public final boolean isRunning() {
        synchronized (this) {
            return running;
        }
    }

    /**
     * Marks the plugin as running.
     * 
     * @param running true for running plugin, otherwise false
     */
    protected final void setRunning(boolean running) {
        synchronized (this) {
            this.running = running;
        }
    }
}
