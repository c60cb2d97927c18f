/*
 * Parses the XML body of one received G5 message into a ControlChannelData, asking the import
 * provider for the TDP, RDP, CDP and CPP features. It then offers that parsed object to four
 * handlers in fixed order: tour import (TDP), configuration requests (CDP), configuration
 * responses (CPP) and metadata UUID requests (XDP). Each handler acts only when its part of the
 * content is present, so one message can trigger several of them. CDP and CPP are accepted only on
 * topics with the matching admin suffix. Replies and acknowledgements go back through the stored
 * IMQManager.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.rx;

import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.mobile.core.bean.common.monitor.TaskControllerImpl;
import com.bridetra.metering.izar.mobile.core.bean.services.IMqttResponseManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ControlChannelData;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumControlChannelFeature;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.EnumG5ContentType;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.EnumStatus;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx.ControlChannelManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.utils.RequestHandlerHelper;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.HyTertiaryImportProvider;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IG5Connection;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handle Message asyncrhone
 */
public final class MqttAsyncRxRunnable implements Runnable {

  /**
   * The Logger
   */
  private static final Logger LOG = LoggerFactory.getLogger(MqttAsyncRxRunnable.class);

  /**
   * Message Sender
   */
  private final  IMQManager sender;
  /**
   * Injected Topic-Name of received message
   */
  private final  String topic;
  /**
   * Injected Payload of received message
   */
  private final G5MqMessageV1R0 message;


  /**
   * Init & Remember other clients coordinates
   *
   * @param _sender mqtt client
   * @param _topic injected topic
   * @param _message injected message content
   */

  public MqttAsyncRxRunnable(final IMQManager _sender, final String _topic, final G5MqMessageV1R0 _message) {
    // Sender used for TDP acknowledgements and CDP responses.
    sender = _sender;
    // Topic checked by suffix in tryCdp and tryCpp.
    topic = _topic;
    // Message whose XML is parsed in run.
    message = _message;
  }

  @Override
  public void run() {
    try {
      // The XML string is encoded to UTF-8 bytes before import; a parse failure skips all four
      // handlers and lands in the warning below.
      final ControlChannelData content = HyTertiaryImportProvider.INSTANCE.importData(
          message.getXmlMessage().getBytes(StandardCharsets.UTF_8), EnumControlChannelFeature.TDP, EnumControlChannelFeature.RDP, EnumControlChannelFeature.CDP, EnumControlChannelFeature.CPP
      );
      // tryTdp catches its own exceptions, so a failed tour import still lets the later handlers
      // run.
      tryTdp(content);
      // An IOException thrown from tryCdp ends the sequence here, so CPP and XDP are skipped for
      // that message and only the warning is logged.
      tryCdp(content);
      tryCpp(content);
      tryXdp(content);
    } catch (Exception e) {
      LOG.warn("Exception on parsing tertiary data",e);
    }
  }

  /**
   * Imports the tours with a fresh TaskControllerImpl, then acknowledges with status OK and the
   * imported list. Any exception sends an ERROR acknowledgement instead, with a null list and the
   * exception message, so once tours are present the sender gets a reply either way.
   */
  private void tryTdp(final ControlChannelData content) {
    try {
      final List<Tour> impResult = content.getTours();
      // A null or empty tour list means no import and no acknowledgement.
      if (impResult != null && !impResult.isEmpty()) {
        final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
        tourService.importTours(impResult, new TaskControllerImpl());
        ControlChannelManager.INSTANCE.sendTdpAckAsync(sender, content.getRequestUid(), impResult, content.getVersion(), EnumStatus.OK);
      }
    } catch (Exception te) {
      LOG.error("Exception on TDP parsing",te);
      ControlChannelManager.INSTANCE.sendTdpAckAsync(sender, content.getRequestUid(), null, content.getVersion(), EnumStatus.ERROR, te.getMessage());
    }
  }

  private void tryCdp(final ControlChannelData content) throws IOException{
    // CDP: configuration request
    if (content.getConfigRequest() != null) {
      // Without a registered configuration handler, the request is only logged.
      final IG5Connection.IConfigRequestHandler hc = RequestHandlerHelper.INSTANCE.getConfigHandler();
      if (hc == null) {
        LOG.warn("CDP is not supported (No configuration handler)");
      } else if (topic.endsWith(EnumG5ContentType.ADMIN_REQUEST.getTopicSuffix())) {
        final Set<String> versions = hc.getSupportedVersions();
        // The content version must be one of the handler's supported versions; otherwise nothing
        // is sent back.
        if (versions.contains(content.getVersion())) {
          final Pair<String, Object> cfg = hc.handleConfigRequest(content.getVersion(), content.getRequestUid(), content.getConfigRequest(),
              null, null);
          // The pair's first element is passed as sendMessage's first argument and its second as
          // the body; a null pair sends nothing.
          if (cfg != null) {
            final Object msg = cfg.getElt2();
            sender.sendMessage(cfg.getElt1(), msg, 1, EnumG5ContentType.ADMIN_RESPONSE, false, null);
          }
        } else {
          LOG.warn("CDP in unsupported version found : {}", content.getVersion());
        }
      } else {
        LOG.warn("CDP is not allowed on this topic name : {}", topic);
      }
    }
  }

  /**
   * Forwards a configuration response to the MQTT response handler only when the topic ends with
   * the admin-response suffix. If no handler is registered, the response is dropped without a log
   * entry.
   */
  private void tryCpp(final ControlChannelData content) {
    // CPP reception in IZAR@MOBILE
    if (content.getConfigResponse() != null) {
      if (topic.endsWith(EnumG5ContentType.ADMIN_RESPONSE.getTopicSuffix())) {
        final IMqttResponseManager mng = RequestHandlerHelper.INSTANCE.getMqResponseHandler();
        if (mng != null) {
          mng.handleConfig(content.getVersion(),content.getRequestUid(),content.getConfigResponse());
        }
      } else {
        LOG.warn("CPP is  not allowed on this topic name : {}", topic);
      }
    }
  }

  /**
   * XDP is not restricted by topic. It needs a non-empty UUID list, a registered metadata handler
   * and a supported version before the UUIDs are passed on.
   */
  private void tryXdp(final ControlChannelData content) {
    // XDP
    final List<String> metadataUuids = content.getMetadataUuids();
    if (metadataUuids != null && !metadataUuids.isEmpty()) {
      final IG5Connection.IMetaDataRequestHandler hc = RequestHandlerHelper.INSTANCE.getMetaDataHandler();
      if (hc == null) {
        LOG.warn("XDP is not supported (No meta data handler)");
      } else {
        final Set<String> versions = hc.getSupportedVersions();
        if (! versions.contains(content.getVersion())) {
          LOG.warn("XDP in unsupported version found : {}", content.getVersion());
        } else {
          hc.handleMetaDataRequest(metadataUuids);
        }
      }
    }
  }
}
