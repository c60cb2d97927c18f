/*
 * Base for communication plugins: it starts in the NOT_INITIALIZED status, keeps the current
 * communication layer and tells the registered listeners when that layer changes. Battery status
 * reads and writes go to static helpers in ICommunicationPlugin$, with this instance passed in.
 */
package com.bridetra.metering.izar.mobile.core.bean.plugin.helper;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationLayer;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin$;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPluginListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract communication plugin.
 *
 */
public abstract class AbstractCommunicationPlugin extends AbstractPlugin<EnumCommunicationStatus, ICommunicationPluginListener> implements ICommunicationPlugin {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractCommunicationPlugin.class);

    private EnumCommunicationLayer layerType;

    public AbstractCommunicationPlugin(EnumCommunicationLayer layerType) {
        super(EnumCommunicationStatus.NOT_INITIALIZED);
        this.layerType = layerType;
    }

    @Override
    public EnumCommunicationLayer getLayerType() {
        return layerType;
    }

    /**
     * Sets the layer type.
     *
     * @param layerType the layer type
     */
    protected final void setLayerType(EnumCommunicationLayer layerType) {
        // Null is ignored and setting the same layer again fires nothing; the field changes before
        // the listeners run, so getLayerType already returns the new layer.
        if (layerType != null && this.layerType != layerType) {
            this.layerType = layerType;
            // getListeners returns a copy made under lock, so listeners added meanwhile don't
            // break the loop.
            for (ICommunicationPluginListener listener : getListeners()) {
                try {
                    listener.onLayerChanged(layerType);
                } catch (Exception exc) {
                    // A failing listener is logged and skipped so the others still get the event.
                    LOG.error(exc.getMessage(), exc);
                }
            }
        }
    }

    @Override
    public DmBatteryStatus getBatteryStatus() {
        return ICommunicationPlugin$.getBatteryStatus(this);
    }

    @Override
    public void setBatteryStatus(DmBatteryStatus status) {
        ICommunicationPlugin$.setBatteryStatus(this, status);
    }
}
