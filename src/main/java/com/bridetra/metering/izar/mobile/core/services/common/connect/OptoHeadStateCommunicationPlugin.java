/*
 * Tracks the state of the opto head link for the mobile. The single INSTANCE subscribes to the
 * communication-parameter settings and applies them at construction, so the layer type follows the
 * configured opto address type. start registers a fresh inner OHListener with the connection
 * factory service as an OPTO listener. That listener then drives the status (CONNECTED,
 * DISCONNECTED, ERROR), overrides the layer type on connect, counts bytes, measures uptime, and
 * serves as the detail accessor. stop unregisters the listener, and notifyRead and notifyWrite let
 * other code push byte counts through it.
 */
package com.bridetra.metering.izar.mobile.core.services.common.connect;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationLayer;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin$;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPluginListener;
import com.bridetra.metering.izar.mobile.core.bean.plugin.helper.AbstractCommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;

import java.io.IOException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Communication plug in qui gère la communication du mobile avec le module tierce OptoHead.
 * </p>
 */
public final class OptoHeadStateCommunicationPlugin extends AbstractCommunicationPlugin
    implements ISettingsService.IChangeConfigListener {

  /** status to return. */
  private static final EnumCommunicationStatus[] DISPLAYABLE_STATUS = new EnumCommunicationStatus[] {
      EnumCommunicationStatus.CONNECTED, EnumCommunicationStatus.DISCONNECTED, EnumCommunicationStatus.ERROR };

  /** logger. */
  private static final Logger LOG = LoggerFactory.getLogger(OptoHeadStateCommunicationPlugin.class);

  /** the only plug in. */
  public static final OptoHeadStateCommunicationPlugin INSTANCE = new OptoHeadStateCommunicationPlugin();

  /** opto head listener. */
  private OHListener ohListener;

  /**
   * Constructeur.
   */
  private OptoHeadStateCommunicationPlugin() {
    // Bluetooth is only the starting layer; the onChangeConfig call below replaces it when a
    // settings service exists.
    super(EnumCommunicationLayer.BLUETOOTH);

    // Without a settings service there is no subscription and the layer stays Bluetooth.
    final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
    if (settings != null) {
      // The parameter object is created only to obtain the config part key used for subscribing
      // and reading.
      final CommunicationParameter comParams = new CommunicationParameter();
      settings.addChangeConfigListener(comParams.getConfigPart(), this);
      try {
        // The current config is applied at once so the layer is right before any change event. An
        // IOException is logged and construction continues with the layer unchanged.
        this.onChangeConfig(comParams.getConfigPart(), settings.getConfig(comParams.getConfigPart()));
      } catch (final IOException exc) {
        LOG.error(exc.getMessage(), exc);
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public String getName() {
    return "IZAR BTOH";
  }

  /** {@inheritDoc} */
  @Override
  public void init() throws IOException {
    super.setStatus(EnumCommunicationStatus.STOPPED);
  }

  /** {@inheritDoc} */
  @Override
  public void start() {
    // The head counts as idle, not connecting, until the listener's onConnect reports a
    // connection.
    super.setStatus(EnumCommunicationStatus.DISCONNECTED);

    final IConnectionFactoryService service = PrimaryModuleService.INSTANCE.getConnectionFactoryService();

    if (service != null) {
      // A new listener on each start resets countTx and countRx to 0 and connectionTime to -1,
      // replacing any earlier listener.
      this.ohListener = new OHListener();
      // If the service is null the field keeps its previous value, null before the first start.
      // notifyRead, notifyWrite and getDetailAccessor see that value.
      service.registerListener(this.ohListener, IConnectionFactoryService.EnumListenerType.OPTO);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void stop() {

    final IConnectionFactoryService service = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
    if (service != null) {
      // The field is not cleared here, so getDetailAccessor keeps returning the last listener
      // after stop.
      service.unregisterListener(this.ohListener, IConnectionFactoryService.EnumListenerType.OPTO);
    }
    super.setStatus(EnumCommunicationStatus.STOPPED);
  }

  /** {@inheritDoc} */
  @Override
  public void restart() {
    // Through start, restart discards the old counters by registering a new listener.
    this.stop();
    this.start();
  }

  /** {@inheritDoc} */
  @Override
  public void onChangeConfig(final EnumConfigPart part, final Properties config) {
    final CommunicationParameter comParams = new CommunicationParameter();
    // Changes to any other config part are ignored; enum constants are compared by identity.
    if (part == comParams.getConfigPart()) {
      comParams.load(config);
      // Mise à jour de la couche
      switch (comParams.getAddrOptoType()) {
        case SERIAL:
        case SERIAL_MODEM:
          super.setLayerType(EnumCommunicationLayer.SERIAL);
          break;
        case ETHERNET:
          super.setLayerType(EnumCommunicationLayer.NETWORK_G5);
          break;
        case BLUETOOTH:
          super.setLayerType(EnumCommunicationLayer.BLUETOOTH);
          break;
        default:
          super.setLayerType(EnumCommunicationLayer.USB);
          break;
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public EnumCommunicationStatus[] getDisplayableStatus() {
    // A copy is returned so callers cannot alter the shared array.
    return DISPLAYABLE_STATUS.clone();
  }

  /** {@inheritDoc} */
  @Override
  public ICommunicationPlugin.IComDetailsAccessor getDetailAccessor() {
    // Null until start has run with a connection factory service available.
    return this.ohListener;
  }

  /**
   * Déclare la lecture de la pile.
   * 
   * @param byteCount
   *          the data amount
   */
  public void notifyRead(final int byteCount) {
    // Byte counts are dropped silently while no listener exists.
    if (this.ohListener != null) {
      this.ohListener.onRead(byteCount);
    }
  }

  /**
   * Déclare l'écriture de la pile.
   * 
   * @param byteCount
   *          the data amount
   */
  public void notifyWrite(final int byteCount) {
    if (this.ohListener != null) {
      this.ohListener.onWrite(byteCount);
    }
  }

  /** {@inheritDoc} */
  @Override
  public DmBatteryStatus getBatteryStatus() {
    // Battery status is handled by the ICommunicationPlugin$ helpers, with this plugin passed in.
    return ICommunicationPlugin$.getBatteryStatus(this);
  }

  /** {@inheritDoc} */
  @Override
  public void setBatteryStatus(final DmBatteryStatus status) {
    ICommunicationPlugin$.setBatteryStatus(this, status);
  }

  /**
   * listener of the opto head.
   * 
   * 
   */
  private final class OHListener implements IApplicationLayerStatusListener, ICommunicationPlugin.IComDetailsAccessor {

    /** nombre d'octets émis. */
    private long countTx = 0L;
    /** nombre d'octets reçus. */
    private long countRx = 0L;
    /** timestamp de la connection. */
    private long connectionTime = -1L;

    /** {@inheritDoc} */
    @Override
    public void onConnect(final EnumPhysicalLayer physicalLayer) {
      // The actual connection overrides the configured layer: SERIAL stays serial and anything
      // else becomes Bluetooth. For example, a configured ETHERNET shows NETWORK_G5 until connect
      // and BLUETOOTH after it.
      switch (physicalLayer) {
        case SERIAL:
          OptoHeadStateCommunicationPlugin.this.setLayerType(EnumCommunicationLayer.SERIAL);
          break;
        case BLUETOOTH:
        default:
          OptoHeadStateCommunicationPlugin.this.setLayerType(EnumCommunicationLayer.BLUETOOTH);
          break;
      }

      // Démarrage de la connection
      this.connectionTime = System.currentTimeMillis();

      // The timestamp is taken just before the status changes, so getUptime counts from this
      // connection.
      OptoHeadStateCommunicationPlugin.this.setStatus(EnumCommunicationStatus.CONNECTED);
    }

    /** {@inheritDoc} */
    @Override
    public void onDisconnect() {
      // Resetting to -1 makes getUptime return 0 while disconnected.
      this.connectionTime = -1L;
      OptoHeadStateCommunicationPlugin.this.setStatus(EnumCommunicationStatus.DISCONNECTED);
    }

    /** {@inheritDoc} */
    @Override
    public void onError() {

      // connectionTime is left as it is, so uptime keeps growing after an error until
      // onDisconnect.
      OptoHeadStateCommunicationPlugin.this.setStatus(EnumCommunicationStatus.ERROR);
    }

    /** {@inheritDoc} */
    @Override
    public void onRead(final int byteCount) {
      // Counts accumulate across connections for the life of this listener. For example, reads of
      // 16 and 32 bytes give countRx 48, and each listener also receives each count.
      this.countRx += byteCount;
      for (final ICommunicationPluginListener listener : OptoHeadStateCommunicationPlugin.this.getListeners()) {
        try {
          listener.onIncomingData(byteCount);
        } catch (final Exception exc) {
          LOG.error(exc.getMessage(), exc);
        }
      }
    }

    /** {@inheritDoc} */
    @Override
    public void onWrite(final int byteCount) {
      // Same accumulation as onRead, applied to countTx and forwarded as outgoing data.
      this.countTx += byteCount;
      for (final ICommunicationPluginListener listener : OptoHeadStateCommunicationPlugin.this.getListeners()) {
        try {
          listener.onOutgoingData(byteCount);
        } catch (final Exception exc) {
          LOG.error(exc.getMessage(), exc);
        }
      }
    }

    /** {@inheritDoc} */
    @Override
    public long getCountTx() {
      return this.countTx;
    }

    /** {@inheritDoc} */
    @Override
    public long getCountRx() {
      return this.countRx;
    }

    /** {@inheritDoc} */
    @Override
    public long getUptime() {
      // For example, connected at 1000 ms and read at 4500 ms gives 3500, while -1 gives 0.
      return this.connectionTime < 0 ? 0L : System.currentTimeMillis() - this.connectionTime;
    }
  }
}
