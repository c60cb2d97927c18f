/*
 * Represents the link to an Izar receiver module as a communication plugin whose state is reported
 * from outside rather than detected. start moves it to CONNECTING, while stop and init move it to
 * STOPPED. Callers then report connection and disconnection through declareConnected and
 * declareDisConnected, and report each exchange through declareIncoming or declareOutgoing. The
 * layer type starts as Bluetooth and can be switched from a physical-layer value. The battery
 * status is simply held until someone sets it again.
 */
package com.bridetra.metering.izar.mobile.core.services.common.connect;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationLayer;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPluginListener;
import com.bridetra.metering.izar.mobile.core.bean.plugin.helper.AbstractCommunicationPlugin;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * <p>
 * Plugin qui gère la communication du mobile avec le module Izar Receiver.
 * </p>
 * 
 */
public final class IzarReceiverPlugin extends AbstractCommunicationPlugin {

  /** logger. */
  private static final Logger LOG = LoggerFactory.getLogger(IzarReceiverPlugin.class);

  /** status to return. */
  private static final EnumCommunicationStatus[] DISPLAYABLE_STATUS = new EnumCommunicationStatus[] {
      EnumCommunicationStatus.CONNECTED, EnumCommunicationStatus.CONNECTING, EnumCommunicationStatus.DISCONNECTED,
      EnumCommunicationStatus.ERROR, EnumCommunicationStatus.FAILURE };

  /** the only plugin. */
  public static final IzarReceiverPlugin INSTANCE = new IzarReceiverPlugin();

  /** dernier niveau de batterie communiqué. */
  private DmBatteryStatus batteryStatus;

  /**
   * Constructeur.
   */
  public IzarReceiverPlugin() {
    // Bluetooth is the layer until setCommunicationLayer is called.
    super(EnumCommunicationLayer.BLUETOOTH);
  }

  /**
   * change physical layer.
   * 
   * @param layer
   *          type of layer
   */
  public void setCommunicationLayer(final EnumPhysicalLayer layer) {
    // ETHERNET maps to ETHERNET_WIFI, and any value other than SERIAL or ETHERNET falls back to
    // Bluetooth. A null layer throws NullPointerException at the switch.
    switch (layer) {
      case SERIAL:
        super.setLayerType(EnumCommunicationLayer.SERIAL);
        break;
      case ETHERNET:
        super.setLayerType(EnumCommunicationLayer.ETHERNET_WIFI);
        break;
      case BLUETOOTH:
      default:
        super.setLayerType(EnumCommunicationLayer.BLUETOOTH);
        break;
    }
  }
  
  /** {@inheritDoc} */
  @Override
  public void start() {
    // No connection is opened here, so the status reaches CONNECTED only through declareConnected.
    super.setStatus(EnumCommunicationStatus.CONNECTING);
  }

  /** {@inheritDoc} */
  @Override
  public void stop() {
    super.setStatus(EnumCommunicationStatus.STOPPED);
  }

  /** {@inheritDoc} */
  @Override
  public void restart() {
    // The status passes through STOPPED and then ends on CONNECTING.
    this.stop();
    this.start();
  }

  /** {@inheritDoc} */
  @Override
  public String getName() {
    return "IZAR BTR";
  }

  /** {@inheritDoc} */
  @Override
  public void init() throws IOException {
    super.setStatus(EnumCommunicationStatus.STOPPED);
  }

  /**
   * Détermine que le module est connecté.
   */
  public void declareConnected() {
    super.setStatus(EnumCommunicationStatus.CONNECTED);

  }

  /**
   * Détermine que le module est déconnecté.
   */
  public void declareDisConnected() {
    super.setStatus(EnumCommunicationStatus.DISCONNECTED);
  }

  /**
   * Déclare l'incoming.
   */
  public void declareIncoming() {
    // Each listener is told of one unit of data whatever the real size. An exception from one
    // listener is logged so the remaining listeners are still notified.
    for (final ICommunicationPluginListener listener : this.getListeners()) {
      try {
        listener.onIncomingData(1);
      } catch (final Exception ex) {
        LOG.error(ex.getMessage(), ex);
      }
    }
  }

  /**
   * Déclare l'outgoing.
   */
  public void declareOutgoing() {
    for (final ICommunicationPluginListener listener : this.getListeners()) {
      try {
        // Same pattern as declareIncoming: a count of 1 per call, and a failing listener is logged
        // and skipped.
        listener.onOutgoingData(1);
      } catch (final Exception ex) {
        LOG.error(ex.getMessage(), ex);
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public EnumCommunicationStatus[] getDisplayableStatus() {
    // Lists five statuses, and STOPPED is not among them even though stop and init set it.
    return DISPLAYABLE_STATUS;
  }

  /** {@inheritDoc} */
  @Override
  public ICommunicationPlugin.IComDetailsAccessor getDetailAccessor() {
    // No detail accessor is offered, so this plugin exposes no byte counts or uptime.
    return null;
  }
  
  /** {@inheritDoc} */
  @Override
  public DmBatteryStatus getBatteryStatus() {
    return this.batteryStatus;
  }

  /** {@inheritDoc} */
  @Override
  public void setBatteryStatus(final DmBatteryStatus batteryStatus) {
    // The value is stored as given, including null, and getBatteryStatus returns it unchanged.
    this.batteryStatus = batteryStatus;
  }

}
