/*
 * Sends registry requests and device configuration requests through an MQ manager, and matches
 * each asynchronous reply to its caller's callback by a request UUID. The send methods register
 * the callback under the UUID and then send; handleRegistry, handleRegistryV2 and handleConfig
 * later look that UUID up in the manager and pass the response on. All shared state lives in the
 * manager and its context: the callback registry, the client identity, the head-ends certificates
 * and capabilities, and the serializer's peer cache. Sending a v2r4 tertiary first asks the
 * registry for the target's peer info and blocks for up to ten seconds before the data goes out.
 * The class also builds service descriptions and a highest common tertiary version from the
 * head-ends info, and can write an encrypted capability file.
 */
package com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.G5PeerCertDesc;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.IMqttResponseManager;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.EnumG5ContentType;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.HeadEndsInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.G5OfflineRegistionHelper;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MessageUuidUtils;
import com.bridetra.metering.izar.mobile.core.services.tertiary.transport.mqtt.message.tx.PushPeerCapabilityManager;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.AbstractResponseCallback;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.G5ServiceDesc;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageFromRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmPeer;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmPeerInfoRequest;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageToRegistry;

import izar.apache.commons.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Keeps no request state of its own: both fields are set once in the constructor, and every
 * pending callback is stored in the manager, keyed by request UUID.
 */
public final class DcConnectionServiceImpl implements IMqttResponseManager {
  
  /**
   * Internal Logger.
   */
  private static final Logger LOG = LoggerFactory.getLogger(DcConnectionServiceImpl.class);
  
  /**
   * Used both as the warning text and as the IOException message when a request carries no UUID.
   */
  private static final String LOG_UUID_NOT_NULL = "Request UUID must not be null !";
  /**
   * Location of the registry interface schema.
   */
  public static final URL SCHEMA = DcConnectionServiceImpl.class.getResource("/config/tertiary/v1r0/xsd/registryRestIfaceG5.xsd");
  
  /**
   * See {@link IMQManager}.
   */
  private final IMQManager manager;
  
  /**
   * Read only by isOnline; connection state is taken from the plugin, not from the manager.
   */
  private final ICommunicationPlugin plugin;
  
  /**
   * Constructor.
   * 
   * @param pi_manager See {@link IMQManager}.
   * @param pi_commPlugin The communication plugin used for the online status.
   */
  public DcConnectionServiceImpl(final IMQManager pi_manager, final ICommunicationPlugin pi_commPlugin) {
    super();
    manager = pi_manager;
    plugin = pi_commPlugin;
  }
  
  /**
   * Handles the v2r0 and v1r0 registry message types with identical steps. Any other type gets a
   * bare IOException on the callback, or is dropped silently if the callback is null.
   */
  @Override
  public <T, U> void sendRegistryRequest(final T pi_registryRequest, final AbstractResponseCallback<U> pi_callback) {
    //registry RestRequest
    if (pi_registryRequest instanceof DmMessageToRegistry) {
      final DmMessageToRegistry ti2RegistryRequest = (DmMessageToRegistry) pi_registryRequest;
      //extract the request UUID
      final String requestUUID = MessageUuidUtils.INSTANCE.extractReqUUID(ti2RegistryRequest);
      // Without a UUID the reply could never be matched to a callback, so the request is rejected
      // before anything is registered or sent.
      if (StringUtils.isEmpty(requestUUID)) {
        if (pi_callback == null) {
          LOG.warn(LOG_UUID_NOT_NULL);
        } else {
          //request UUID is mandatory, so call error callback
          pi_callback.onError(new IOException(LOG_UUID_NOT_NULL));
        }
      } else {
        //register our callback
        if (pi_callback != null) {
          // Registration comes before the send, so a reply that arrives at once already finds its
          // callback.
          manager.registerCallback(requestUUID, pi_callback);
        }
        //send our request to the registry
        try {
          manager.sendMessage("registry", ti2RegistryRequest, 128, null, false, null);
        } catch (IOException e) {
          //communication error, so call  error callback
          final AbstractResponseCallback<?> callback = manager.getCallbackForUuid(requestUUID);
          // The callback is looked up again in the manager instead of using pi_callback. With a
          // null pi_callback nothing was registered, so the error is only logged.
          if (callback == null) {
            LOG.warn(e.getMessage(), e);
          } else {
            callback.onError(e);
          }
        }
      }
      //registry RestRequest
    } else if (pi_registryRequest instanceof com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry) {
      // The v1r0 branch mirrors the v2r0 one step for step. The v2r4 sendHyTertiary uses this form
      // for its peer-info lookup.
      final com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry ti2RegistryRequest =
          (com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry) pi_registryRequest;
      //extract the request UUID
      final String requestUUID = MessageUuidUtils.INSTANCE.extractReqUUID(ti2RegistryRequest);
      if (StringUtils.isEmpty(requestUUID)) {
        if (pi_callback == null) {
          LOG.warn(LOG_UUID_NOT_NULL);
        } else {
          //request UUID is mandatory, so call error callback
          pi_callback.onError(new IOException(LOG_UUID_NOT_NULL));
        }
      } else {
        //register our callback
        if (pi_callback != null) {
          manager.registerCallback(requestUUID, pi_callback);
        }
        //send our request to the registry
        try {
          manager.sendMessage("registry", ti2RegistryRequest, 128, null, false, null);
        } catch (IOException e) {
          //communication error, so call  error callback
          final AbstractResponseCallback<?> callback = manager.getCallbackForUuid(requestUUID);
          if (callback == null) {
            LOG.warn(e.getMessage(), e);
          } else {
            callback.onError(e);
          }
        }
      }
    } else if (pi_callback != null) {
      // Unsupported request types report an IOException with no message.
      pi_callback.onError(new IOException());
    }
  }
  
  
  /**
   * Returns true only when a callback is registered under the response's UUID. false tells the
   * caller that no pending request claimed the response.
   */
  @Override
  public boolean handleRegistry(final DmMessageFromRegistry pi_registryResponse) {
    //init default return value
    boolean result = false;
    //extract the request UUID and get the callback
    final String requestUUID = MessageUuidUtils.INSTANCE.extractReqUUID(pi_registryResponse);
    if (StringUtils.isNotEmpty(requestUUID)) {
      final AbstractResponseCallback<?> callback = manager.getCallbackForUuid(requestUUID);
      if (callback != null) {
        result = true;
        //notify the response
        callback.notifyResponse(pi_registryResponse);
      }
    }
    return result;
  }
  
  /**
   * Same matching as handleRegistry, for v2r0 registry responses.
   */
  @Override
  public boolean handleRegistryV2(final com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageFromRegistry pi_registryResponse) {
    //init default return value
    boolean result = false;
    //extract the request UUID and get the callback
    final String requestUUID = MessageUuidUtils.INSTANCE.extractReqUUID(pi_registryResponse);
    if (StringUtils.isNotEmpty(requestUUID)) {
      final AbstractResponseCallback<?> callback = manager.getCallbackForUuid(requestUUID);
      if (callback != null) {
        result = true;
        //notify the response
        callback.notifyResponse(pi_registryResponse);
      }
    }
    return result;
  }
  
  /**
   * Unlike the registry handlers, the UUID comes from the caller instead of being extracted from
   * the response.
   */
  @Override
  public boolean handleConfig(final String pi_peerUid, final String pi_requestUUID, final Object pi_response) {
    //init default return value
    boolean result = false;
    final String requestUUID = pi_requestUUID;
    if (StringUtils.isNotEmpty(requestUUID)) {
      final AbstractResponseCallback<?> callback = manager.getCallbackForUuid(requestUUID);
      if (callback != null) {
        result = true;
        //notify the response
        if (pi_response instanceof byte[]) {
          callback.notifyRawResponse((byte[]) pi_response);
        } else {
          callback.notifyResponse(pi_response);
        }
      }
    }
    return result;
  }
  
  @Override
  public boolean isOnline() {
    // Only the CONNECTED status counts as online; every other status reads as offline.
    return plugin.getStatus() == EnumCommunicationStatus.CONNECTED;
  }
  
  /**
   * Only v2r1 HyTertiary objects are sent; other types are ignored. Send errors are logged and not
   * rethrown, so the caller never sees a failure.
   */
  @Override
  public <T> void sendData2HeadHead(final T pi_tertiary2Send) {
    //hytertiary Data
    if (pi_tertiary2Send instanceof HyTertiary) {
      final HyTertiary tertiary = (HyTertiary) pi_tertiary2Send;
      try {
        // Meter data goes to the fixed peer uid "H00000IZARMDM" without a transfer token.
        this.sendHyTertiary("H00000IZARMDM", tertiary, EnumG5ContentType.METER_DATA, false);
      } catch (IOException e) {
        LOG.warn(e.getMessage(), e);
      }
    }
  }
  
  /**
   * Send a tertiary xml to the cloud device.
   * 
   * @param pi_deviceUid The uid of the device.
   * @param pi_ti2Data The data (HyTertiary).
   * @param pi_contentType See {@link EnumG5ContentType}.
   * @param pi_generateToken <code>true</code> if a transfer token should be generated.
   * @throws IOException If an error occur.
   */
  private void sendHyTertiary(final String pi_deviceUid, final HyTertiary pi_ti2Data, final EnumG5ContentType pi_contentType, final boolean pi_generateToken)
      throws IOException {
    // Sets the version to "2.1" on the caller's object itself, so the change is visible to the
    // caller after the call.
    LOG.info("send HyTertiary to {}", pi_deviceUid);
    //set the tertiry version
    pi_ti2Data.setVersion("2.1");
    //create a new header if necessary
    if (pi_ti2Data.getInfo() == null) {
      // A header is built only when none exists. sendConfigRequestV2R1 rejects messages without a
      // header UID, so on that path the caller's header, and with it the UID used for callback
      // matching, is kept.
      final DmInfo info = new DmInfo();
      info.setTime(Ti2TimeConverter.getCurrentTi2Time());
      info.setTarget(pi_deviceUid);
      final ClientInfo client = manager.getContext().getClientInfo();
      // Falls back to the fixed source uid and type when the client info leaves them empty.
      info.setSrc(StringUtils.defaultIfEmpty(client.getDeviceUid(), "S000000000000"));
      info.setSrcType(StringUtils.defaultIfEmpty(client.getDeviceType(), "00"));
      // Locale.US keeps the uppercasing of the random UUID independent of the default locale.
      info.setMessageUID(UUID.randomUUID().toString().toUpperCase(Locale.US));
      pi_ti2Data.setInfo(info);
    }
    //send our tertiary
    manager.sendMessage(pi_deviceUid, pi_ti2Data, 1, pi_contentType, pi_generateToken, null);
  }
  /**
   * The v2r4 overload leaves the version untouched. Before sending, it asks the registry for the
   * target's peer info and caches the returned peer in the serializer under pi_deviceUid, so that
   * entry exists when sendMessage runs.
   */
  private void sendHyTertiary(final String pi_deviceUid, final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary pi_ti2Data, final EnumG5ContentType pi_contentType, final boolean pi_generateToken)
          throws IOException {
    LOG.info("send HyTertiary to {}", pi_deviceUid);
    //create a new header if necessary
    if (pi_ti2Data.getInfo() == null) {
      final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmInfo info = new com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmInfo();
      info.setTime(Ti2TimeConverter.getCurrentTi2Time());
      info.setTarget(pi_deviceUid);
      final ClientInfo client = manager.getContext().getClientInfo();
      info.setSrc(StringUtils.defaultIfEmpty(client.getDeviceUid(), "S000000000000"));
      info.setSrcType(StringUtils.defaultIfEmpty(client.getDeviceType(), "00"));
      info.setMessageUID(UUID.randomUUID().toString().toUpperCase(Locale.US));
      pi_ti2Data.setInfo(info);
    }
    
    //get PeerInfo
    com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry ti2RegistryRequest =
        new com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry();
    // This request uid is a fresh random UUID, separate from the tertiary's MessageUID.
    DmPeerInfoRequest dmPeerInfoRequest = new DmPeerInfoRequest();
    dmPeerInfoRequest.setRequestUid(UUID.randomUUID().toString());
    dmPeerInfoRequest.setDeviceUid(pi_deviceUid);
    dmPeerInfoRequest.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
    dmPeerInfoRequest.setLocale(I18nManager.INSTANCE.getLocaleStr());
    ti2RegistryRequest.setPeerInfoRequest(dmPeerInfoRequest);
    
    // The semaphore starts with no permits, so tryAcquire below blocks until onResponse releases
    // one.
    final Semaphore sema = new Semaphore(0);
    final AbstractResponseCallback<DmMessageFromRegistry> processRegistryRCBack = new AbstractResponseCallback<DmMessageFromRegistry>(DmMessageFromRegistry.class) {
  
      // onError only logs and never releases the semaphore. A registry error therefore ends in the
      // ten-second timeout and an IOException.
      @Override
      public void onError(IOException pi_exception) {
        LOG.error(pi_exception.getMessage());
      }
  
      @Override
      public void onResponse(final DmMessageFromRegistry pi_response) {
        // The permit is released even for a null response or missing peer info, so the send
        // continues without a cache update.
        if (pi_response != null) {
          if (pi_response.getPeerInfoResponse() != null) {
            final DmPeer peerRaw = pi_response.getPeerInfoResponse().getPeer();
            manager.getContext().getMsgSerializer().addToCache(pi_deviceUid, peerRaw);
          }
        }
        sema.release();
      }
  
    };
    
    sendRegistryRequest(ti2RegistryRequest, processRegistryRCBack);
    boolean success = false;
    try {
      // Blocks the calling thread for up to ten seconds waiting for the registry reply.
      success = sema.tryAcquire(10, TimeUnit.SECONDS);
    } catch (InterruptedException e1) {
      LOG.error(e1.getMessage());
      // Restores the interrupt flag. success stays false, so the IOException below is thrown.
      Thread.currentThread().interrupt();
    }
    if (!success) {
      throw new IOException("Did not get any valid answer from the device.");
    }
    
    // Sent only after the peer lookup has returned; ADMIN_REQUEST callers pass true to ask for a
    // transfer token.
    manager.sendMessage(pi_deviceUid, pi_ti2Data, 1, pi_contentType, pi_generateToken, null);
  }
  
  /**
   * Dispatches on the tertiary version. Any other request type is ignored and its callback is
   * never notified.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T, U> void sendConfigRequest(final String pi_peerUid, final T pi_request, final AbstractResponseCallback<U> pi_callback) {
    //hytertiary Data
    if (pi_request instanceof HyTertiary) {
      final HyTertiary requestv2r1 = (HyTertiary) pi_request;
      sendConfigRequestV2R1(pi_peerUid, requestv2r1, pi_callback);
    } else if (pi_request instanceof com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary) {
      final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary requestv2r4 = (com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary) pi_request;
      sendConfigRequestV2R4(pi_peerUid, requestv2r4, pi_callback);
    }
  }
  
  
  /**
   * The UUID is the MessageUID the caller put in the header; none is generated here. The callback
   * is registered, then the message is sent. Failures, including the registry timeout inside
   * sendHyTertiary, reach the registered callback.
   */
  private <U> void sendConfigRequestV2R4(String pi_peerUid, com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary requestv2r4, AbstractResponseCallback<U> pi_callback) {
    final String requestUUID = requestv2r4.getInfo() == null ? null : requestv2r4.getInfo().getMessageUID();
    if (StringUtils.isEmpty(requestUUID)) {
      if (pi_callback == null) {
        LOG.warn(LOG_UUID_NOT_NULL);
      } else {
        pi_callback.onError(new IOException(LOG_UUID_NOT_NULL));
      }
    } else {
      //register our callback
      if (pi_callback != null) {
        manager.registerCallback(requestUUID, pi_callback);
      }
      //send our request to the device
      try {
        this.sendHyTertiary(pi_peerUid, requestv2r4, EnumG5ContentType.ADMIN_REQUEST, true);
      } catch (IOException e) {
        //communication error, so call  error callback
        final AbstractResponseCallback<?> callback = manager.getCallbackForUuid(requestUUID);
        if (callback == null) {
          LOG.warn(e.getMessage(), e);
        } else {
          callback.onError(e);
        }
      }
    }
    
  }
  /**
   * Same register-then-send flow as the v2r4 variant, but this send path does no registry peer
   * lookup.
   */
  private <U> void sendConfigRequestV2R1(String pi_peerUid, HyTertiary requestv2r1, AbstractResponseCallback<U> pi_callback) {
    final String requestUUID = requestv2r1.getInfo() == null ? null : requestv2r1.getInfo().getMessageUID();
    if (StringUtils.isEmpty(requestUUID)) {
      if (pi_callback == null) {
        LOG.warn(LOG_UUID_NOT_NULL);
      } else {
        pi_callback.onError(new IOException(LOG_UUID_NOT_NULL));
      }
    } else {
      //register our callback
      if (pi_callback != null) {
        manager.registerCallback(requestUUID, pi_callback);
      }
      //send our request to the device
      try {
        this.sendHyTertiary(pi_peerUid, requestv2r1, EnumG5ContentType.ADMIN_REQUEST, true);
      } catch (IOException e) {
        //communication error, so call  error callback
        final AbstractResponseCallback<?> callback = manager.getCallbackForUuid(requestUUID);
        if (callback == null) {
          LOG.warn(e.getMessage(), e);
        } else {
          callback.onError(e);
        }
      }
    }
  }
  
  /**
   * Delegates to the manager's proxy setting.
   */
  @Override
  public boolean isUseProxy() {
    return manager.isUseProxy();
  }
  
  /**
   * Returns null when head-ends info or its certificate holder is missing. Otherwise it keeps only
   * the certificates whose peer uid equals "H00000IZARMDM", and copies the MDM capabilities if
   * they exist; if not, the description keeps its defaults.
   */
  @Override
  public G5ServiceDesc getServiceMdm() {
    G5ServiceDesc result = null;
    final HeadEndsInfo headEndsInfo = manager.getContext().getHeadEndsInfo();
    if (headEndsInfo != null && headEndsInfo.getCerts() != null) {
      result = new G5ServiceDesc();
      //clear the default certificates
      result.getCert().clear();
      for (final G5PeerCertDesc cert : headEndsInfo.getCerts().getCerts()) {
        if ("H00000IZARMDM".equals(cert.getPeerUid())) {
          result.getCert().add(cert.getCertificate());
        }
      }
      final DmPeerCapabilities capa = headEndsInfo.getMdmCapa();
      if (capa != null) {
        result.setCipherModes(capa.getCipherModes());
        result.setCipherSuites(capa.getCipherSuites());
        result.setFFlagGz(capa.getFFlagGz());
        result.setHyTertiaryVersions(capa.getHyTertiaryVersions());
        result.setSupportedFeatures(capa.getSupportedFeatures());
        result.setVersions(capa.getVersions());
      }
    }
    return result;
  }
  
  /**
   * Same construction as getServiceMdm, but for peer uid "registry" and the registry capabilities.
   * It also requires the inner certificate list to be non-null.
   */
  @Override
  public G5ServiceDesc getServiceBroker() {
    G5ServiceDesc result = null;
    final HeadEndsInfo headEndsInfo = manager.getContext().getHeadEndsInfo();
    if (headEndsInfo != null && headEndsInfo.getCerts() != null && headEndsInfo.getCerts().getCerts() != null) {
      result = new G5ServiceDesc();
      //clear the default certificates
      result.getCert().clear();
      for (final G5PeerCertDesc cert : headEndsInfo.getCerts().getCerts()) {
        if ("registry".equals(cert.getPeerUid())) {
          result.getCert().add(cert.getCertificate());
        }
      }
      final DmPeerCapabilities capa = headEndsInfo.getRegCapa();
      if (capa != null) {
        result.setCipherModes(capa.getCipherModes());
        result.setCipherSuites(capa.getCipherSuites());
        result.setFFlagGz(capa.getFFlagGz());
        result.setHyTertiaryVersions(capa.getHyTertiaryVersions());
        result.setSupportedFeatures(capa.getSupportedFeatures());
        result.setVersions(capa.getVersions());
      }
    }
    return result;
  }

  /**
   * Returns the highest tertiary version shared by the MDM and the broker, ignoring "2.4" and
   * "2.5", and falls back to the 2.1 schema version when there are no MDM capabilities. Example:
   * MDM ["2.1","2.3","2.4"] gives "2.3", broker ["2.1"] gives 2.1, so max(2.3, 2.1) = 2.3 and the
   * result is "2.3".
   */
  @Override
  public String getHighestSupportedVersion() {
    String result;
    final HeadEndsInfo headEndsInfo = manager.getContext().getHeadEndsInfo();
    DmPeerCapabilities capa = headEndsInfo.getMdmCapa();
    if (capa != null) {
      //versions 2.4 and 2.5 are not taken into account
      final List<String> listMDM = new ArrayList<>(capa.getHyTertiaryVersions());
      listMDM.remove("2.4");
      listMDM.remove("2.5");
      final List<String> listBroker = new ArrayList<>(headEndsInfo.getRegCapa().getHyTertiaryVersions());
      listBroker.remove("2.4");
      listBroker.remove("2.5");
      // Collections.max compares the strings lexicographically, and it needs listMDM to still hold
      // at least one entry after the removals.
      String strMaxMDM = Collections.max(listMDM);
      double maximum;
      // When the broker lists nothing besides 2.4 and 2.5, the MDM maximum alone decides.
      if (listBroker.isEmpty()) {
        maximum = Double.parseDouble(strMaxMDM);
      } else {
        maximum = Math.max(Double.parseDouble(strMaxMDM), Double.parseDouble(Collections.max(listBroker)));
      }
      // String.valueOf on the double always prints a decimal part, so 2 becomes "2.0".
      result = String.valueOf(maximum);
    } else {
      result = EnumTi2Schema.VERSION_2R1.getVersion();
    } 
    return result;
  }
  
  /**
   * Null-safe chain: returns null when the manager, its context or the head-ends info is absent.
   */
  @Override
  public Object getHeadEndsCertAndCapabilities() {
    return manager == null
        || manager.getContext() == null
        || manager.getContext().getHeadEndsInfo() == null ? null : manager.getContext().getHeadEndsInfo().getHeadEndsCertAndCapabilities();
  }
  
  /**
   * Builds the registry capability message, serializes it to XML in memory, and encrypts it with
   * the target device id and the device key pair. The encrypted bytes are then written to pi_file.
   * Failures are logged and not rethrown, so the file may be missing or untouched without the
   * caller knowing.
   */
  @Override
  public void saveRegisterUpdateFile(File pi_file) {
    try {
      com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry registry = PushPeerCapabilityManager.INSTANCE.createMessageToRegistry(manager);
      try (ByteArrayOutputStream tmpOut = new ByteArrayOutputStream()) {
        DefaultSerializerDeserializer.getXMLFromPojo(registry, tmpOut, true);
        byte[] encryptWithPublicKey = G5OfflineRegistionHelper.encryptWithPublicKey(tmpOut, ServicesImpl.INSTANCE.getSettingsService().getTargetDevice().getDeviceId(),
            ServicesImpl.INSTANCE.getDeviceKeyService().getDeviceKeyPair());
        FileUtils.writeByteArrayToFile(pi_file, encryptWithPublicKey);
      }
    }catch(IOException | GeneralSecurityException e) {
        LOG.error("Cannot create capabilites upate file.", e);
    }  
  }
  
}
