/*
 * Takes messages whose header payload type is 128 and deserializes their XML into either the v2r0
 * or the v1r0 registry message type. The result is handed to a RegistryMessageHandler on a new
 * thread, together with the sender and this manager's serializer. The schema version is chosen by
 * a plain substring test on the XML, so at most one of the two objects is set for each message.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.rx;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.AbstractMessageManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMessageManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MsgSerializer;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageFromRegistry;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is an incoming manager-point for registry messages.
 */
public final class RegistryManager extends AbstractMessageManager {

  private static final Logger LOG = LoggerFactory.getLogger(RegistryManager.class);

  /**
   * Classpath URL of the registry XSD, resolved once at class load; Class.getResource returns null
   * when the resource is absent.
   */
  public static final URL REG_SCHEMA = RegistryManager.class
      .getResource("/config/tertiary/v1r0/xsd/registryMqIfaceG5.xsd");

  @SuppressWarnings("hiding")
  public RegistryManager(MsgSerializer msgSerializer, IMessageManager next) {
    // Passes the serializer and the next manager to the superclass; the serializer is later
    // fetched back for the handler thread.
    super(msgSerializer, next);
  }

  @Override
  protected boolean canManageMessage(final String topicName, final G5MqMessageV1R0 pojo) {
    // Only the payload type decides; the topic name is not consulted.
    return pojo.getHeader().getPayloadType() == 128;
  }

  @Override
  protected void manageValidatedMessage(final IMQManager sender, final String topicName,
      final G5MqMessageV1R0 pojo, final ConnectionContext connCtx) throws IOException {
    LOG.info("Message received for Registry !");
    final String xml = pojo.getXmlMessage();
    DmMessageFromRegistry msg = null;
    com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageFromRegistry msg2 = null;
    // try-with-resources closes the reader once either deserialization returns.
    try(Reader in = new StringReader(xml)) {
      // Any XML containing the text registry/mq/v2r0 anywhere, for example in a namespace
      // declaration, is parsed as v2r0; everything else is parsed as v1r0.
      if( xml.contains("registry/mq/v2r0") ){
        msg2 = DefaultSerializerDeserializer.getPojoFromXML(
            com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageFromRegistry.class, in);
      }else{
        msg = DefaultSerializerDeserializer.getPojoFromXML(DmMessageFromRegistry.class,in);
      }
    }
    // When deserialization yields null, no thread is started and the message goes no further.
    if( msg != null || msg2 != null ){
      ThreadUtils.INSTANCE.createThread(new RegistryMessageHandler(msg,msg2,sender,super.getMsgSerializer())).start();
    }  
  }

}
