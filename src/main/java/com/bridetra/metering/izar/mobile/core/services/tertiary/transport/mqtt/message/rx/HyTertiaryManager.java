/*
 * Takes MQTT messages whose header payload type is 1 and first refreshes the serializer's peer
 * cache from any incoming token info. It then hands the message, its topic and the sender to a new
 * MqttAsyncRxRunnable thread, so parsing and import run on that thread.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.rx;

import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.AbstractMessageManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMessageManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MsgSerializer;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmTokenContainer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handle the integration on MQTT level
 */
public final class HyTertiaryManager extends AbstractMessageManager {

  private static final Logger LOG = LoggerFactory.getLogger(HyTertiaryManager.class);

  /**
   * Passes the serializer and the next manager to the superclass, which holds them.
   */
  public HyTertiaryManager(MsgSerializer serializer, IMessageManager next) {
    super(serializer, next);
  }

  @Override
  protected boolean canManageMessage(final String topicName, final G5MqMessageV1R0 pojo) {
    // Only the header payload type decides here; the topic name is not checked, so a message with
    // payload type 128 is not taken by this manager.
    return pojo.getHeader().getPayloadType() == 1;
  }

  @Override
  protected void manageValidatedMessage(final IMQManager sender,
      final String topicName, final G5MqMessageV1R0 pojo, final ConnectionContext _connCtx) {
    // Update the peer cache with incoming token info, if any
    final DmTokenContainer incomingData = pojo.getIncomingTokenInfo();
    if (incomingData != null) {
      HyTertiaryManager.LOG.info("update peer cache...");
      // The cache is updated on the calling thread before the worker thread is created, so the
      // update is finished before asynchronous handling starts.
      super.getMsgSerializer().updatePeerCache(incomingData, pojo.getHeader());
    }
    // start() returns at once; exceptions thrown while parsing or handling are caught and logged
    // inside the runnable, not passed back to this caller.
    ThreadUtils.INSTANCE.createThread(new MqttAsyncRxRunnable(sender, topicName, pojo),
        "MQTT-Async-RX")
        .start();
  }

}
