/*
 * Dispatches one registry message on its own thread, checking the v2r0 object before the v1r0 one
 * in a single if/else chain, so exactly one branch runs. For v2r0 it installs renewed client
 * certificates, answers a renewal request by pushing new certificates, or passes the message to
 * the MQTT response handler. For v1r0 it stores head-end certificates and capabilities and then
 * pushes device status and peer capability, or forwards query responses; anything else is logged.
 * Settings are read, changed and written back through the settings service, and
 * PushNewCertifiatesManager supplies the pending renewal id and key pairs.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.rx;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.G5DeviceKeyPairDesc;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.CapabilityHelper;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5DeviceKeyPairDescUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IMqttResponseManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.HeadEndsInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MsgSerializer;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx.PushDeviceStatusManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx.PushNewCertifiatesManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx.PushPeerCapabilityManager;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.utils.RequestHandlerHelper;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageFromRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmPerformCertificateRenewalRequest;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmUpdateCertificate;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class asynchronous handles incoming registry messages.
 */
public final class RegistryMessageHandler implements Runnable {

  /**
   * Serializer whose head-end info is updated when head-end certificates arrive.
   */
  private final MsgSerializer msgSerializer;

  /**
   * Sender used for the certificate, device status and capability pushes.
   */
  private final IMQManager sender;

  private static final Logger LOG = LoggerFactory.getLogger(RegistryMessageHandler.class);

  /**
   * v1r0 message; only read when msg2 is null.
   */
  private final DmMessageFromRegistry msg;

  /**
   * v2r0 message; takes precedence over msg in run.
   */
  private final com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageFromRegistry msg2;

  public RegistryMessageHandler(DmMessageFromRegistry msg,
      com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageFromRegistry msg2,
      final IMQManager sender, final MsgSerializer msgSerializer) {
    super();
    this.msg = msg;
    this.msg2 = msg2;
    this.sender = sender;
    this.msgSerializer = msgSerializer;
  }

  @Override
  public void run() {
    // A certificate update is checked first, so a v2r0 message that also carries a renewal request
    // is handled only as an update.
    if (msg2 != null && msg2.getUpdateCertificate() != null) {
      synchronized (msg2) {
        final DmUpdateCertificate updateCert = msg2.getUpdateCertificate();
        // The renewal id must equal the last id used by PushNewCertifiatesManager; on a mismatch
        // the settings are left untouched and both ids are logged.
        if (updateCert.getCertRenewalId()
            .equals(PushNewCertifiatesManager.INSTANCE.getLastUsedRenewalId())) {
          try {
            ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
            final IzarNetParameter param = settings.getConfig(new IzarNetParameter());
            // The stored client key list is replaced in place by the key pairs from
            // PushNewCertifiatesManager, so the certificates below are attached to those pairs and
            // saved with them.
            List<G5DeviceKeyPairDesc> keyPairs = param.getClientKeys().getKeys();
            keyPairs.clear();
            keyPairs.addAll(PushNewCertifiatesManager.INSTANCE.getKeyPairs());
            // Each received certificate goes to key pairs of the same type with matching usage:
            // CIPHER_SIGN needs both flags, CIPHER needs cipher only, SIGN needs sign only. For
            // example, a SIGN certificate goes to a pair of its type that has sign set and cipher
            // clear.
            for (DmPublicKeyOrCert pubKey : updateCert
                .getClientCert()) {

              final DmEnumKeyUsage usage = pubKey.getKeyUsage();
              // The key type is mapped by enum constant name, so a name with no EnumKeyType
              // counterpart makes valueOf throw.
              final EnumKeyType type = EnumKeyType.valueOf(pubKey.getKeyType().name());
              for (G5DeviceKeyPairDesc keyPair : keyPairs) {
                if (keyPair.getKeyType() == type) {
                  if (usage == DmEnumKeyUsage.CIPHER_SIGN
                      && (keyPair.isUsageCipher() && keyPair.isUsageSign())
                      || (usage == DmEnumKeyUsage.CIPHER && keyPair.isUsageCipher()
                          && !keyPair.isUsageSign())
                      || (usage == DmEnumKeyUsage.SIGN && !keyPair.isUsageCipher()
                          && keyPair.isUsageSign())) {
                    try {
                      // A PEM that fails to parse is logged; that pair keeps whatever certificate
                      // it had, and other pairs are still updated.
                      keyPair.setCertificate(
                          PemUtils.INSTANCE.extractCertificateFromPem(pubKey.getPem()));
                    } catch (CertificateException e) {
                      LOG.error(e.getMessage(), e);
                    }
                  }
                }
              }
            }
            // Settings are saved once, after all certificates have been applied.
            settings.setConfig(param);
            // The peer capability push happens only when the flag switches to supporting all
            // cipher suites, not on later updates.
            if (!CapabilityHelper.INSTANCE.isSupportsAllCipherSuites()) {
              CapabilityHelper.INSTANCE.setSupportsAllCipherSuites(true);
              PushPeerCapabilityManager.INSTANCE.send(sender);
            }
          } catch (IOException e) {
            LOG.error(e.getMessage(), e);
          }
        } else {
          LOG.warn(
              "Renweal id of the response does not match to the renewal id of the request. Certificate update is ignored. {} and {} does not match",
              updateCert.getCertRenewalId(),
              PushNewCertifiatesManager.INSTANCE.getLastUsedRenewalId());
        }
      }
    } else if (msg2 != null && msg2.getPerformCertificateRenewalRequest() != null) {
      synchronized (msg2) {
        try {
          LOG.info("Received request to update certificates in IZAR@Mobile.");
          final DmPerformCertificateRenewalRequest request =
              msg2.getPerformCertificateRenewalRequest();
          // The request's challenge is handed to PushNewCertifiatesManager.send; an IOException
          // while sending is only logged.
          PushNewCertifiatesManager.INSTANCE.send(sender, request.getChallenge());
        } catch (IOException e) {
          LOG.error(e.getMessage(), e);
        }
      }
    } else if (msg2 != null) {
      // Any other v2r0 message goes to the response handler, or is dropped when none is
      // registered.
      final IMqttResponseManager mng = RequestHandlerHelper.INSTANCE.getMqResponseHandler();
      if (mng != null) {
        mng.handleRegistryV2(msg2);
      }
    // Check if we got new headends capabilities and certificates.
    } else if (msg != null && msg.getPushHeadEndsCertAndCapabilities() != null) {
      LOG.info("Update headends capability and certs.");
      // The serializer's in-memory head-end info is updated first, so it changes even if saving
      // the certificates below fails.
      final HeadEndsInfo headEndsInfo = msgSerializer.getHeadEndsInfo();
      headEndsInfo.update(msg.getPushHeadEndsCertAndCapabilities());
      try {
        final IzarNetParameter params = ServicesImpl.INSTANCE.getSettingsService().getConfig(new IzarNetParameter());
        // Writes the metering-data, monitoring and customer CA certificates into the stored remote
        // certificates before saving; an IO or certificate error skips the save and is logged.
        G5DeviceKeyPairDescUtils.INSTANCE.setAllHeadEndCertificates(params.getRemoteCerts(), msg.getPushHeadEndsCertAndCapabilities().getHeadendMeterdataCerts(), msg.getPushHeadEndsCertAndCapabilities().getHeadendMonitoringCerts(), msg.getPushHeadEndsCertAndCapabilities().getCustomerCaCerts());
        ServicesImpl.INSTANCE.getSettingsService().setConfig(params);
      } catch (final IOException | CertificateException e) {
        LOG.error(e.getMessage(),e);
      }
      try {
        // Each push has its own try, so a failed device status push does not stop the capability
        // push.
        PushDeviceStatusManager.INSTANCE.send(sender);
      } catch (final IOException e) {
        LOG.info("Cannot send DSP",e);
      }
      try {
        LOG.info("Push peer capability to the registry");
        PushPeerCapabilityManager.INSTANCE.send(sender);
      } catch (IOException e) {
        LOG.error(e.getMessage(),e);
      }
      // Handle responses for queries we asked registry
    } else if (msg != null && (msg.getFindPeers4FeatureResponse() != null
        || msg.getPeerInfoResponse() != null || msg.getGetTokenResponse() != null)) {
      // v1r0 responses to find-peers, peer-info or token queries are forwarded, or dropped when no
      // response handler is registered.
      final IMqttResponseManager mng = RequestHandlerHelper.INSTANCE.getMqResponseHandler();
      if (mng != null) {
        mng.handleRegistry(msg);
      }
    } else {
      // default debug
      LOG.warn("Cannot handle incomming message.");
      // An unhandled v1r0 message is serialized back to XML for the log; when both messages are
      // null, only the warning appears.
      if (msg != null) {
        LOG.info(DefaultSerializerDeserializer.getXMLFromPojo(msg));
      }
    }
  }

}
