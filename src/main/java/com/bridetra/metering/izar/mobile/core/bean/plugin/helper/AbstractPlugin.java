package com.bridetra.metering.izar.mobile.core.bean.plugin.helper;

import com.bridetra.metering.izar.mobile.core.bean.plugin.IPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IPluginListener;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for plugins that hold one enum status and a set of listeners. Listeners are told only when
 * the status really changes.
 */
public abstract class AbstractPlugin<T extends Enum<T>, U extends IPluginListener<T>> implements IPlugin<T, U> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractPlugin.class);
    
    /**
     * Being a set, a listener added twice is stored and notified once. Notification order is not
     * defined.
     */
    private final Set<U> listeners = new HashSet<>();

    private T status;

    /**
     * Constructor with default status.
     *
     * @param defaultStatus the default status of this plugin
     */
    public AbstractPlugin(T defaultStatus) {
        this.status = defaultStatus;
    }

    /**
     * Returns a new set with all listeners of this plugin.
     *
     * @return all listeners
     */
    protected final Set<U> getListeners() {
        // The copy lets callers loop over it while listeners are added to the live set.
        synchronized (listeners) {
            return new HashSet<>(listeners);
        }
    }

    @Override
    public final void addListener(U listener) {
        // Null listeners are dropped silently, so the notify loops never meet a null entry.
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public final T getStatus() {
        return status;
    }

    /**
     * Sets the status of this plugin.
     *
     * @param status the new status
     */
    protected final void setStatus(T status) {
        // Setting the current status again neither logs nor notifies.
        if (status != this.status) {
            LOGGER.debug("Change status to {}.", status);
            this.status = status;
            for (U listener : getListeners()) {
                try {
                    listener.onStatusChange(status);
                } catch (Exception exc) {
                    LOGGER.error(exc.getMessage(), exc);
                }
            }
        }
    }
}
