/*
 * Builds the MQTT broker entry for a device's configuration during registration, in an online and
 * an offline variant, and wraps it in a v2r4 tertiary set-config message.
 * createTertiaryConfigForRDC is the entry point and picks one of two builders. createMqttServer
 * copies certificates and ciphered registration info out of a registry response.
 * createMqttServerOfflineRegistration generates temporary credentials, encrypts them for the
 * device and queues a request built by createMessageToRegistry. Settings supply the broker URL,
 * customer uid, trust store and known peer certificates in both variants.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4.utils;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.G5PeerCertDesc;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.common.Pkcs7DecryptionEncryption;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionSetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthenticationLogin;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigMqttServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmEnumKeyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmEnumKeyUsage;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmHost;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMqttServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPeerCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageToRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmRegisterCipheredRequest;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmRegisterCipheredResponseOk;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmRegistrationInfoContainer;

import izar.bouncycastle.cms.CMSException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Holds no state besides the logger, so the one shared INSTANCE serves every caller.
 */
public class RdcIzarNetRegistrationControllerv2r4Utils {

    /**
     * Logger.
     */
    private final static Logger LOG = LoggerFactory.getLogger(RdcIzarNetRegistrationControllerv2r4Utils.class);
    
    /**
     * Singleton.
     */
    public final static RdcIzarNetRegistrationControllerv2r4Utils INSTANCE = new RdcIzarNetRegistrationControllerv2r4Utils();
    
    /**
     * Private so that INSTANCE stays the only object; the methods call each other through
     * INSTANCE, which is therefore this same object.
     */
    private RdcIzarNetRegistrationControllerv2r4Utils(){
        
    }
    
    
    protected void setHostAndPort(final String brokerUrl, DmMqttServer mqttServer)
	    throws MalformedURLException {
	// Only checks that both "//" and ":" appear somewhere in the URL; if either is absent it
	// throws MalformedURLException before the server is touched.
	if (!brokerUrl.contains("//") || !brokerUrl.contains(":")) {
	    throw new MalformedURLException("Broker URL wrong: " + brokerUrl);
	}

	final String url = brokerUrl.split("//")[1];
	final String urlHost = url.split(":")[0];
	final DmHost host = new DmHost();
	host.setHostName(urlHost);

	mqttServer.setHost(host);
	// The port text must be digits only, otherwise Integer.valueOf throws NumberFormatException
	// after the host has already been set.
	mqttServer.setPort(Integer.valueOf(brokerUrl.split("//")[1].split(":")[1]));
    }
    
    /**
     * Online variant: every value comes from the registry's OK response except the broker address
     * and customer uid, which come from settings; the server always gets id 0 and verbose off.
     */
    protected DmMqttServer createMqttServer(final DmRegisterCipheredResponseOk registerCipheredResponseOk, final IzarNetParameter izarNetParams)
	    throws MalformedURLException {
	final DmMqttServer mqttServer = new DmMqttServer();
	mqttServer.setId(0);
	final String brokerUrl = izarNetParams.getBrokerUrl();
	
	// A malformed broker URL aborts here, before any certificate is copied.
	INSTANCE.setHostAndPort(brokerUrl, mqttServer);
	mqttServer.setCustomerUid(izarNetParams.getCustomerUid());
	mqttServer.setVerbose(Boolean.FALSE);
	final DmAuthentication auth = new DmAuthentication();
	mqttServer.setAuthentication(auth);
	// The registration info is passed through as received; nothing here decrypts or re-encodes it.
	auth.setRegistrationInfo(registerCipheredResponseOk.getRegistrationInfo());

	// The four loops convert registry-schema certificates into the v2r4 entity type by enum name.
	// A key type or usage name missing from the v2r4 enums makes valueOf throw
	// IllegalArgumentException. Each list keeps its source order, and an empty list adds nothing.
	for (final DmPublicKeyOrCert cert : registerCipheredResponseOk.getCustomerCaCerts()) {
	    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert newCert = new com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert();
	    newCert.setKeyType(DmEnumKeyType.valueOf(cert.getKeyType().name()));
	    newCert.setKeyUsage(DmEnumKeyUsage.valueOf(cert.getKeyUsage().name()));
	    newCert.setPem(cert.getPem());
	    mqttServer.getCustomerCaCert().add(newCert);
	}

	for (final DmPublicKeyOrCert cert : registerCipheredResponseOk.getHeadendMonitoringCerts()) {
	    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert newCert = new com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert();
	    newCert.setKeyType(DmEnumKeyType.valueOf(cert.getKeyType().name()));
	    newCert.setKeyUsage(DmEnumKeyUsage.valueOf(cert.getKeyUsage().name()));
	    newCert.setPem(cert.getPem());
	    mqttServer.getHeadendMonitoringCert().add(newCert);

	}

	for (final DmPublicKeyOrCert cert : registerCipheredResponseOk.getHeadendMeterdataCerts()) {
	    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert newCert = new com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert();
	    newCert.setKeyType(DmEnumKeyType.valueOf(cert.getKeyType().name()));
	    newCert.setKeyUsage(DmEnumKeyUsage.valueOf(cert.getKeyUsage().name()));
	    newCert.setPem(cert.getPem());
	    mqttServer.getHeadendMeterDataCert().add(newCert);

	}

	// Client message-broker certificates land in the server's client certificate list.
	for (final DmPublicKeyOrCert cert : registerCipheredResponseOk.getClientMbCerts()) {
	    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert newCert = new com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert();
	    newCert.setKeyType(DmEnumKeyType.valueOf(cert.getKeyType().name()));
	    newCert.setKeyUsage(DmEnumKeyUsage.valueOf(cert.getKeyUsage().name()));
	    newCert.setPem(cert.getPem());
	    mqttServer.getClientCert().add(newCert);

	}

	mqttServer.setTrustStore(registerCipheredResponseOk.getMessageBrokerTrustStore());

	return mqttServer;
    }
    
    /**
     * Creates a {@link DmMqttServer} object from settings.
     * The registration request is queued in the offline queue.
     *
     * @param izarNetParams {@link IzarNetParameter}.
     * @param dmCPP dmCPP cfg.
     * @return the created {@link DmMqttServer}.
     */
    protected DmMqttServer createMqttServerOfflineRegistration(final IzarNetParameter izarNetParams, final DmCPP dmCPP) throws CertificateException, IOException, CMSException {

	// Offline variant: no registry response exists, so credentials and certificate lists are
	// produced locally, and the registration request is queued instead of sent.
	final DmMqttServer mqttServer = new DmMqttServer();
	mqttServer.setId(0);
	final String brokerUrl = izarNetParams.getBrokerUrl();
	INSTANCE.setHostAndPort(brokerUrl, mqttServer);

	mqttServer.setCustomerUid(izarNetParams.getCustomerUid());
	mqttServer.setVerbose(Boolean.FALSE);
	final DmAuthentication auth = new DmAuthentication();
	mqttServer.setAuthentication(auth);
	// A fresh login and password are generated on each call. The same pair is encrypted into the
	// registration info and also sent as temporary credentials in the queued request, which ties
	// the two together.
	final String login = AccountAuthGenService.INSTANCE.generateLogin();
	final String password = AccountAuthGenService.INSTANCE.generatePassword();
	final DmRegistrationInfoContainer info = new DmRegistrationInfoContainer();
	info.setClientMbLogin(login);
	info.setClientMbPassword(password);
	PublicKey key = null;
	// Picks the device's RSA-4096 cipher key. When several match, the last one wins. When none
	// matches, key stays null and is handed to encrypt as it is.
	for (final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert pubKey : dmCPP.getDeviceInfo().getPublicKeys()) {
	    if (pubKey.getKeyType() == DmEnumKeyType.RSA_4096 && pubKey.getKeyUsage() == DmEnumKeyUsage.CIPHER){
		key = PemUtils.INSTANCE.extractPublicKeyFromPem(pubKey.getPem());
	    }
	}
	
	// The container is serialized to XML, encrypted with the device address as recipient id, then
	// Base64-encoded before it is stored as registration info.
	auth.setRegistrationInfo(Base64.encode(encrypt(info, dmCPP.getDeviceInfo().getAddress(), key)));

	for (final G5PeerCertDesc desc : izarNetParams.getRemoteCerts().getCerts()) {
	    final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert newCert = new com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert();
	    newCert.setKeyType(DmEnumKeyType.valueOf(desc.getKeyType().name()));
	    final DmEnumKeyUsage keyUsage;
	    // The usage flags map to one enum value: cipher and sign give CIPHER_SIGN, cipher alone
	    // gives CIPHER, and anything else, including neither flag, gives SIGN.
	    if(desc.isUsageCipher() && desc.isUsageSign()){
		keyUsage = DmEnumKeyUsage.CIPHER_SIGN;
	    } else if (desc.isUsageCipher()){
		keyUsage = DmEnumKeyUsage.CIPHER;
	    } else {
		keyUsage = DmEnumKeyUsage.SIGN;
	    }
	    newCert.setKeyUsage(keyUsage);
	    try {
		newCert.setPem(PemUtils.INSTANCE.writeToPem(desc.getCertificate()));
	    } catch (IOException e) {
		LOG.error(e.getMessage());
	    }

	    // The peer uid selects the target list. "registry" goes to the customer CA list, and the
	    // two head-end uids go to the monitoring and meter-data lists. Any other uid is dropped,
	    // so the client certificate list stays empty in this variant.
	    switch (desc.getPeerUid()) {
		case "registry":
		    mqttServer.getCustomerCaCert().add(newCert);
		    break;
		case "H00000IZARMOM":
		    mqttServer.getHeadendMonitoringCert().add(newCert);
		    break;
		case "H00000IZARMDM":
		    mqttServer.getHeadendMeterDataCert().add(newCert);
		    break;
		default:
		    break;
	    }

	}

	// Here the trust store is taken as PEM text from settings, not from a response.
	mqttServer.setTrustStore(izarNetParams.getBrokerSslTrustorePem());

	final String uuid = UUID.randomUUID().toString();
	// The queued message is keyed by a fresh random uuid, which is also used as the request uid. A
	// failure to queue is logged and rethrown as an IOException, so no server config is returned.
	try (OutputStream outputStream = ServicesImpl.INSTANCE.getBrokerOfflineHandler().writeMessageToOfflineQueue(uuid)) {
	    DefaultSerializerDeserializer.getXMLFromPojo(createMessageToRegistry(uuid, dmCPP, login, password), outputStream, true);
	} catch (Exception ex) {
	    LOG.error("Could not save message to IZAR@NET",ex);
	    throw new IOException("Could not save message to IZAR@NET", ex);
	}

	return mqttServer;
    }
    
    /**
     * Serializes the object to XML in memory and encrypts the bytes with AES-128 in a PKCS#7
     * envelope addressed to one recipient, given by peer id and public key.
     */
    private byte[] encrypt(Object object, String peerId, PublicKey peerPublicKey) throws CMSException, IOException {
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	DefaultSerializerDeserializer.getXMLFromPojo(object, output, false);

	output.close();
	final byte[] bs = output.toByteArray();

	return Pkcs7DecryptionEncryption.encryptAes128(bs,
		new Pkcs7DecryptionEncryption.Pkcs7Dst[] { new Pkcs7DecryptionEncryption.Pkcs7Dst(peerId, peerPublicKey) });

    }
    
    /**
     * isOffline decides which builder runs; in offline mode the response argument is never read.
     * Any exception from a builder propagates, so no message is built.
     */
    protected HyTertiary createTertiaryConfigForRDC(final DmRegisterCipheredResponseOk registerCipheredResponseOk,
	    final NetDcDevice device, final DmCPP dmCPP, final ISettingsService settings, final IzarNetParameter izarNetParams, final boolean isOffline) throws IOException, CertificateException, CMSException {

	final DmMqttServer createMqttServer;
	if (isOffline) {
	    createMqttServer = INSTANCE.createMqttServerOfflineRegistration(izarNetParams, dmCPP);
	} else {
	    createMqttServer = INSTANCE.createMqttServer(registerCipheredResponseOk, izarNetParams);
	}

	final DmCDP cdp = new DmCDP();
	cdp.setDeviceUidSrc(settings.getTargetDevice().getDeviceId());
	cdp.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());

	final DmDeviceAction deviceAction = new DmDeviceAction();
	final DmActionSetCfg setCfg = new DmActionSetCfg();
	// The set-config action is given the configuration carried in the dmCPP get-config result, not
	// a fresh one.
	setCfg.setConfiguration(dmCPP.getActionResult().getGetCfg().getConfiguration());

	final List<DmMqttServer> list = new ArrayList<>();
	list.add(createMqttServer);

	final DmConfigMqttServers servers = new DmConfigMqttServers();
	servers.setMqttServer(list);
	// Sets a list holding exactly the one server built above on the caller's dmCPP configuration.
	// This happens after that configuration was passed to setCfg, and it changes the dmCPP object
	// the caller passed in.
	dmCPP.getActionResult().getGetCfg().getConfiguration().setMqttServers(servers);

	deviceAction.setSetCfg(setCfg);
	cdp.setDeviceAction(deviceAction);

	final DmAuthentication auth = new DmAuthentication();
	final DmAuthenticationLogin login = new DmAuthenticationLogin();
	// The tertiary message authenticates with the device's own login and password, not with any
	// generated broker credentials.
	login.setUser(device.getLogin());
	login.setPassword(device.getPassword());
	auth.setLogin(login);
	cdp.setAuthentication(auth);

	final DmInfo info = new DmInfo();
	info.setTime(Ti2TimeConverter.getCurrentTi2Time());
	info.setSrc(settings.getTargetDevice().getDeviceId());
	info.setSrcType(settings.getDeviceType());

	// The target is set only when the device uid is non-empty; otherwise the info carries no
	// target.
	if (StringUtils.isNotEmpty(device.getDeviceUid())) {
	    info.setTarget(device.getDeviceUid());
	}
	// Each message gets a new random UID in upper case. Locale.US keeps the case change
	// independent of the default locale.
	info.setMessageUID(UUID.randomUUID().toString().toUpperCase(Locale.US));

	final HyTertiary requestWrite = new HyTertiary();
	requestWrite.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
	requestWrite.setCdp(cdp);
	requestWrite.setInfo(info);
	return requestWrite;
    }
    

    /**
     * Builds the registry request that the offline path queues: requestUuid becomes the request
     * uid, and the device address becomes the device uid.
     */
    protected DmMessageToRegistry createMessageToRegistry(final String requestUuid, DmCPP dmCpp, final String login, final String password) {
    	final DmDeviceInfo devInfo = dmCpp.getDeviceInfo();
	final DmMessageToRegistry message = new DmMessageToRegistry();

	// create registration request
	final DmRegisterCipheredRequest reg = new DmRegisterCipheredRequest();
	reg.setRequestUid(requestUuid);
	reg.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
	reg.setLocale(I18nManager.INSTANCE.getLocaleStr());

	reg.setDeviceUid(devInfo.getAddress());
	// use the configured description as alias, if present
	if (dmCpp.getActionResult() != null && dmCpp.getActionResult().getGetCfg() != null
		&& dmCpp.getActionResult().getGetCfg().getConfiguration() != null
		&& dmCpp.getActionResult().getGetCfg().getConfiguration().getIdentification() != null) {
	    reg.setAlias(dmCpp.getActionResult().getGetCfg().getConfiguration().getIdentification().getDescription());
	}
	// Every device public key is converted to the registry-schema type by enum name; a name
	// unknown there makes valueOf throw IllegalArgumentException.
	for (final com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert keyOrCert : devInfo.getPublicKeys()) {
	    final DmPublicKeyOrCert dmPublicKeyOrCert = new DmPublicKeyOrCert();
	    dmPublicKeyOrCert.setKeyType(com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumKeyType.valueOf(keyOrCert.getKeyType().name()));
	    dmPublicKeyOrCert.setKeyUsage(com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumKeyUsage.valueOf(keyOrCert.getKeyUsage().name()));
	    dmPublicKeyOrCert.setPem(keyOrCert.getPem());
	    reg.getKeys().add(dmPublicKeyOrCert);
	}

	// The role and the concentrator type are fixed here, not taken from the device info.
	reg.getRoles().add(DmEnumPeerType.CL_DC);
	reg.setType(DmEnumDcType.FDC_WIRELESS);

	// The capability lists are copied element by element into the registry-schema object, while
	// the gzip flag and supported features are copied as single values.
	final DmPeerCapabilities capabilities = devInfo.getCapabilities();
	final com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPeerCapabilities result = new com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPeerCapabilities();
	result.getVersions().addAll(capabilities.getVersions());
	result.getCipherModes().addAll(capabilities.getCipherModes());
	result.getCipherSuites().addAll(capabilities.getCipherSuites());
	result.getHyTertiaryVersions().addAll(capabilities.getHyTertiaryVersions());
	result.setFFlagGz(capabilities.getFFlagGz());
	result.setSupportedFeatures(capabilities.getSupportedFeatures());

	reg.setCapability(result);

	// Temporary credentials are sent only when both login and password are non-empty; if either is
	// missing, neither is set.
	if (StringUtils.isNotEmpty(login) && StringUtils.isNotEmpty(password)) {
	    reg.setTemporaryLogin(login);
	    reg.setTemporaryPassword(password);
	}

	message.setRegisterCipheredRequest(reg);

	return message;
    }

}
