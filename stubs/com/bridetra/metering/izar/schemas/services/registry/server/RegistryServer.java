/*
 * Stand-in for the IZAR@NET registry (the registry and head-end behind IZAR.NET), which cannot be had. Over HTTP on
 * 127.0.0.1 it answers the REST v1 messages: the hand check with the customer it is given and its own certificate,
 * the register request with certificates it signs for the request's public keys (with a CA made at run time),
 * the broker URL and trust (that CA) and the registration info (broker login and a fresh password) PKCS#7-enveloped
 * for the request's cipher key; a wrong account is rejected (a reject with its status and cause). The offline request
 * file (.req2) is answered the same way (.res2); the older one (.req: device id, alias and the device's RSA-2048 cipher
 * and sign key) with a .res that carries the same registration, the device's certificate, the registry's, and the
 * customer's pre-shared key for tour files (made at start), encrypted for that key. On the message broker it pushes
 * each registered device its head-end certificates and capabilities (retained, on <customer>/<device>/registry) and
 * reads what devices send to <customer>/registry and to the head-end (H00000IZARMDM), checking their signatures
 * against the certificates it issued.
 */
package com.bridetra.metering.izar.schemas.services.registry.server;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.common.Pkcs7DecryptionEncryption;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.CapabilityHelper;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5MqMessageService;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.RegisterRequestV1;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.RegisterResponseV1;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils.RequestUtils;
import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils.ResponseUtils;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.G5OfflineRegistionHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyFinder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumKeyType;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPublicKeyOrCert;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageFromRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmPushHeadEndsCertAndCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmHandCheckResponse;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageRequest;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageResponse;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmRegisterRequest;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmRegisterResponseOk;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmRegisterResponseReject;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmRegistrationInfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import izar.bouncycastle.asn1.x500.X500Name;
import izar.bouncycastle.asn1.x509.BasicConstraints;
import izar.bouncycastle.asn1.x509.Extension;
import izar.bouncycastle.asn1.x509.GeneralName;
import izar.bouncycastle.asn1.x509.GeneralNames;
import izar.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import izar.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import izar.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public final class RegistryServer implements AutoCloseable, IDeviceKeyFinder {

    /** The head-end's meter data service, as the devices name it. */
    public static final String HEAD_END_MDM = "H00000IZARMDM";

    /** A message read from a device: the topic it came on, its sender and its XML. */
    public static final class Received {
        public final String topic;
        public final String sender;
        public final String xml;

        Received(final String topic, final String sender, final String xml) {
            this.topic = topic;
            this.sender = sender;
            this.xml = xml;
        }
    }

    private final String customerUid;
    private final String customerName;
    private final String account;
    private final String accountPassword;
    private final String brokerUrl;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong serial = new AtomicLong(System.currentTimeMillis());
    private final KeyPair caKeys;
    private final X509Certificate caCert;
    private final KeyPair registryKeys;
    private final X509Certificate registryCert;
    private final Map<String, DmRegisterRequest> devices = new ConcurrentHashMap<>();
    private final Map<String, List<DmPublicKeyOrCert>> deviceCerts = new ConcurrentHashMap<>();
    private final Map<String, String> brokerPasswords = new ConcurrentHashMap<>();
    private final String ownBrokerPassword = UUID.randomUUID().toString();
    private final String psk;
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private MqttClient mqtt;

    private RegistryServer(final String customerUid, final String customerName, final String account,
            final String accountPassword, final String brokerUrl) throws IOException, GeneralSecurityException {
        this.brokerUrl = brokerUrl;
        this.customerUid = customerUid;
        this.customerName = customerName;
        this.account = account;
        this.accountPassword = accountPassword;
        this.caKeys = newRsa();
        this.caCert = sign(new X500Name("CN=IZAR.NET registry CA " + customerUid), caKeys.getPublic(), null, true);
        this.registryKeys = newRsa();
        this.registryCert = sign(new X500Name("CN=registry"), registryKeys.getPublic(), null, false);
        brokerPasswords.put("registry", ownBrokerPassword);
        final byte[] pskBytes = new byte[16];
        random.nextBytes(pskBytes);
        this.psk = HexString.getString(pskBytes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts the registry on a free port of 127.0.0.1.
     *
     * @param customerUid the customer the registry keeps the accounts for
     * @param customerName its name
     * @param account the customer's account at the registry
     * @param accountPassword its password
     * @param brokerUrl the message broker devices are sent to, e.g. tls://127.0.0.1:8883
     */
    public static RegistryServer start(final String customerUid, final String customerName, final String account,
            final String accountPassword, final String brokerUrl) throws IOException, GeneralSecurityException {
        return new RegistryServer(customerUid, customerName, account, accountPassword, brokerUrl);
    }

    /** The address to post the registration messages to. */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/registry";
    }

    /** The registry's CA, which signs device certificates and the broker's TLS certificate. */
    public X509Certificate getCaCertificate() {
        return caCert;
    }

    /** The messages read from devices so far. */
    public List<Received> getReceived() {
        return received;
    }

    /**
     * A TLS identity for the broker at a host address, signed by the registry's CA: key entry "broker" protected
     * by the password.
     */
    public KeyStore issueBrokerIdentity(final String ipAddress, final char[] password)
            throws IOException, GeneralSecurityException {
        final KeyPair keys = newRsa();
        final X509Certificate cert = sign(new X500Name("CN=" + ipAddress), keys.getPublic(), ipAddress, false);
        final KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("broker", keys.getPrivate(), password, new X509Certificate[] { cert, caCert });
        return store;
    }

    /** Whether a broker login ("login@customer") with this password was handed out by this registry. */
    public boolean isBrokerLoginValid(final String user, final byte[] password) {
        final String suffix = '@' + customerUid;
        if (user == null || password == null || !user.endsWith(suffix)) {
            return false;
        }
        final String expected = brokerPasswords.get(user.substring(0, user.length() - suffix.length()));
        return expected != null && expected.equals(new String(password, StandardCharsets.UTF_8));
    }

    /**
     * Connects the registry to the broker devices are sent to: it reads what devices send the registry and the
     * meter data head-end, and pushes each registered device its head-end information.
     */
    public void connectToBroker() throws IOException, GeneralSecurityException {
        final KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("ca", caCert);
        final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        final SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), random);
        final MqttConnectOptions options = new MqttConnectOptions();
        options.setSocketFactory(ssl.getSocketFactory());
        options.setUserName("registry@" + customerUid);
        options.setPassword(ownBrokerPassword.toCharArray());
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        try {
            mqtt = new MqttClient(brokerUrl.replaceFirst("^tls://", "ssl://"), "registry@" + customerUid, new MemoryPersistence());
            mqtt.connect(options);
            mqtt.subscribe(new String[] { customerUid + "/registry", customerUid + '/' + HEAD_END_MDM + "/#" },
                    new int[] { 1, 1 }, new org.eclipse.paho.client.mqttv3.IMqttMessageListener[] { this::onMessage, this::onMessage });
        } catch (final MqttException ex) {
            throw new IOException(ex);
        }
    }

    /** Answers an offline registration request file (.req2, encrypted with the password) with a .res2 file. */
    public byte[] answerOffline(final byte[] requestFile, final String password) throws IOException, GeneralSecurityException {
        final DmMessageRequest request = G5OfflineRegistionHelper.decryptRequest(requestFile, password);
        final DmMessageResponse inner = answer(request);
        if (inner.getRegisterResponseOk() == null) {
            throw new IOException("registration refused");
        }
        final DmMessageResponse outer = new DmMessageResponse();
        final DmHandCheckResponse handCheck = handCheck(request.getRegisterRequest().getChallengeRequest());
        handCheck.setPublicKey(findKey(request.getRegisterRequest().getPublicKeys(), DmEnumKeyUsage.CIPHER_SIGN));
        outer.setHandCheckResponse(handCheck);
        final byte[] innerXml = DefaultSerializerDeserializer.getXMLFromPojo(inner).getBytes(StandardCharsets.UTF_8);
        final DmRegisterResponseOk wrapped = DefaultSerializerDeserializer.getPojoFromXML(DmMessageResponse.class, innerXml)
                .getRegisterResponseOk();
        wrapped.setRegistrationInfo(java.util.Base64.getEncoder().encodeToString(innerXml));
        outer.setRegisterResponseOk(wrapped);
        return G5OfflineRegistionHelper.encryptResponse(outer);
    }

    /**
     * Answers an older offline registration request file (.req, encrypted with the password) with a .res file,
     * encrypted for the request's key.
     */
    public byte[] answerOfflineV1(final byte[] requestFile, final String password) throws IOException, GeneralSecurityException {
        final RegisterRequestV1 request = RequestUtils.INSTANCE.decryptRequest(requestFile, password);
        final DmPublicKeyOrCert key = new DmPublicKeyOrCert();
        key.setKeyType(DmEnumKeyType.RSA_2048);
        key.setKeyUsage(DmEnumKeyUsage.CIPHER_SIGN);
        key.setPem(request.getPublicKey());
        final DmRegisterRequest register = new DmRegisterRequest();
        register.setDeviceUid(request.getDeviceId());
        register.setDeviceAlias(request.getAlias());
        register.setChallengeRequest(UUID.randomUUID().toString());
        register.getPublicKeys().add(key);
        final DmMessageResponse inner = new DmMessageResponse();
        inner.setRegisterResponseOk(register(register));
        final RegisterResponseV1 response = new RegisterResponseV1();
        response.setDeviceId(request.getDeviceId());
        response.setAlias(request.getAlias());
        response.setCertDevice(inner.getRegisterResponseOk().getClientMbCerts().get(0).getPem());
        response.setCertHeadEnd(ownCert().getPem());
        response.setPsk(psk);
        response.setCustomerId(customerUid);
        response.setG5RegistrationInfo(java.util.Base64.getEncoder().encodeToString(
                DefaultSerializerDeserializer.getXMLFromPojo(inner).getBytes(StandardCharsets.UTF_8)));
        return ResponseUtils.INSTANCE.encryptResponse(response);
    }

    @Override
    public void close() {
        http.stop(0);
        if (mqtt != null) {
            try {
                mqtt.disconnect(1000);
                mqtt.close();
            } catch (final MqttException ex) {
                // already gone
            }
        }
    }

    private void handle(final HttpExchange exchange) throws IOException {
        byte[] data;
        int status = 200;
        try {
            final DmMessageRequest request = DefaultSerializerDeserializer.getPojoFromXML(DmMessageRequest.class,
                    exchange.getRequestBody().readAllBytes());
            data = DefaultSerializerDeserializer.getXMLFromPojo(answer(request)).getBytes(StandardCharsets.UTF_8);
        } catch (final IOException | GeneralSecurityException | RuntimeException ex) {
            status = 400;
            data = String.valueOf(ex.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private DmMessageResponse answer(final DmMessageRequest request) throws IOException, GeneralSecurityException {
        final DmMessageResponse response = new DmMessageResponse();
        if (request.getHandCheckRequest() != null) {
            response.setHandCheckResponse(handCheck(request.getHandCheckRequest().getChallengeRequest()));
        } else if (request.getRegisterRequest() != null) {
            final DmRegisterRequest register = request.getRegisterRequest();
            if (register.getAuthorizationLogin() != null && !(account.equals(register.getAuthorizationLogin())
                    && accountPassword.equals(register.getAuthorizationPassword()))) {
                final DmRegisterResponseReject reject = new DmRegisterResponseReject();
                // the status of the answer (the schema's only one); the cause says why it is refused
                reject.setStatus(DmEnumStatus.OK);
                reject.setCause("unknown account " + register.getAuthorizationLogin());
                response.setRegisterResponseReject(reject);
            } else {
                response.setRegisterResponseOk(register(register));
            }
        } else {
            throw new IOException("neither hand check nor register request");
        }
        return response;
    }

    private DmHandCheckResponse handCheck(final String challenge) throws IOException {
        final DmHandCheckResponse result = new DmHandCheckResponse();
        result.setStatus(DmEnumStatus.OK);
        result.setCustomerName(customerName);
        result.setCustomerUid(customerUid);
        result.setChallengeResponse(challenge);
        result.setPublicKey(ownCert());
        return result;
    }

    private DmRegisterResponseOk register(final DmRegisterRequest register) throws IOException, GeneralSecurityException {
        final String deviceUid = register.getDeviceUid();
        final List<DmPublicKeyOrCert> certs = new ArrayList<>();
        for (final DmPublicKeyOrCert key : register.getPublicKeys()) {
            final DmPublicKeyOrCert cert = new DmPublicKeyOrCert();
            cert.setKeyType(key.getKeyType());
            cert.setKeyUsage(key.getKeyUsage());
            cert.setPem(PemUtils.INSTANCE.writeToPem(sign(new X500Name("CN=" + deviceUid),
                    PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(key.getPem()), null, false)));
            certs.add(cert);
        }
        final DmPublicKeyOrCert cipherKey = findKey(register.getPublicKeys(), DmEnumKeyUsage.CIPHER) != null
                ? findKey(register.getPublicKeys(), DmEnumKeyUsage.CIPHER)
                : findKey(register.getPublicKeys(), DmEnumKeyUsage.CIPHER_SIGN);
        if (cipherKey == null) {
            throw new IOException("no cipher key in the request");
        }
        final String password = new BigInteger(96, random).toString(36);
        final DmRegistrationInfo info = new DmRegistrationInfo();
        info.setChallenge(register.getChallengeRequest());
        info.setClientMbLogin(deviceUid);
        info.setClientMbPassword(password);
        info.getClientRoles().addAll(register.getRoles());
        final byte[] envelope;
        try {
            envelope = Pkcs7DecryptionEncryption.encryptAes128(
                    DefaultSerializerDeserializer.getXMLFromPojo(info).getBytes(StandardCharsets.UTF_8),
                    new Pkcs7DecryptionEncryption.Pkcs7Dst(deviceUid,
                            PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(cipherKey.getPem())));
        } catch (final izar.bouncycastle.cms.CMSException ex) {
            throw new GeneralSecurityException(ex);
        }
        devices.put(deviceUid, register);
        deviceCerts.put(deviceUid, certs);
        brokerPasswords.put(deviceUid, password);

        final DmRegisterResponseOk ok = new DmRegisterResponseOk();
        ok.setStatus(DmEnumStatus.OK);
        ok.setMessageBrokerUrl(brokerUrl);
        ok.setMessageBrokerTrustStore(PemUtils.INSTANCE.writeToPem(caCert));
        ok.setCustomerTopicPrefix(customerUid);
        ok.getClientMbCerts().addAll(certs);
        ok.getCustomerCaCerts().add(ownCert());
        ok.getHeadendMeterdataCerts().add(ownCert());
        ok.getHeadendMonitoringCerts().add(ownCert());
        ok.setRegistrationInfo(java.util.Base64.getEncoder().encodeToString(envelope));
        pushHeadEnds(deviceUid);
        return ok;
    }

    /** Pushes the device its head-end certificates and capabilities, retained for when it connects. */
    private void pushHeadEnds(final String deviceUid) throws IOException {
        if (mqtt == null) {
            return;
        }
        final DmPushHeadEndsCertAndCapabilities push = new DmPushHeadEndsCertAndCapabilities();
        push.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
        push.setLocale("en_US");
        push.getCustomerCaCerts().add(ownCert());
        push.getHeadendMeterdataCerts().add(ownCert());
        push.getHeadendMonitoringCerts().add(ownCert());
        push.setBrokerCapability(ownCapability());
        push.setHeadendMeterdataCapability(ownCapability());
        push.setHeadendMonitoringCapability(ownCapability());
        final DmMessageFromRegistry message = new DmMessageFromRegistry();
        message.setPushHeadEndsCertAndCapabilities(push);

        final G5MqMessageV1R0 g5 = new G5MqMessageV1R0();
        g5.setXmlMessage(DefaultSerializerDeserializer.getXMLFromPojo(message));
        g5.getHeader().setPayloadType(128);
        final ConnectionContext ctx = new ConnectionContext();
        ctx.setPeerUid("registry");
        ctx.setPeerKeyPair(registryKeys);
        ctx.setRemoteUid(deviceUid);
        ctx.setRemoteCert(getCertOfDevice(EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN, deviceUid));
        CapabilityHelper.INSTANCE.choiceEncoding(g5.getHeader(), ctx, ownCapability(),
                devices.get(deviceUid).getCapability());
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        G5MqMessageService.INSTANCE.write(out, g5, ctx);
        final MqttMessage mqttMessage = new MqttMessage(out.toByteArray());
        mqttMessage.setQos(1);
        mqttMessage.setRetained(true);
        try {
            mqtt.publish(customerUid + '/' + deviceUid + "/registry", mqttMessage);
        } catch (final MqttException ex) {
            throw new IOException(ex);
        }
    }

    private void onMessage(final String topic, final MqttMessage message) {
        try {
            final ConnectionContext ctx = new ConnectionContext();
            ctx.setPeerUid("registry");
            ctx.setPeerKeyPair(registryKeys);
            ctx.setRemoteKeyFinder(this);
            final G5MqMessageV1R0 read = G5MqMessageService.INSTANCE.read(new ByteArrayInputStream(message.getPayload()), ctx);
            if (read.getXmlMessage() != null && ctx.getRemoteUid() != null && deviceCerts.containsKey(ctx.getRemoteUid())) {
                received.add(new Received(topic, ctx.getRemoteUid(), read.getXmlMessage()));
            }
        } catch (final IOException | RuntimeException ex) {
            received.add(new Received(topic, null, "unreadable: " + ex.getMessage()));
        }
    }

    @Override
    public PublicKey getPukKeyOfDevice(final EnumKeyType keyType, final EnumKeyUsage keyUsage, final String deviceId) {
        final X509Certificate cert = getCertOfDevice(keyType, keyUsage, deviceId);
        return cert == null ? null : cert.getPublicKey();
    }

    @Override
    public X509Certificate getCertOfDevice(final EnumKeyType keyType, final EnumKeyUsage keyUsage, final String deviceId) {
        final List<DmPublicKeyOrCert> certs = deviceId == null ? null : deviceCerts.get(deviceId);
        if (certs != null) {
            for (final DmPublicKeyOrCert cert : certs) {
                if (cert.getKeyType().name().equals(keyType.name()) && cert.getKeyUsage().name().equals(keyUsage.name())) {
                    return PemUtils.INSTANCE.extractCertificateFromPemQuietly(cert.getPem());
                }
            }
        }
        return null;
    }

    /** The registry's capability: its keys are RSA-2048 for cipher and sign, so suites 1 and 2 only. */
    private static DmPeerCapabilities ownCapability() {
        final DmPeerCapabilities capability = CapabilityHelper.INSTANCE.genLocalCapabilitiesV1R0();
        capability.getCipherSuites().retainAll(List.of((byte) 1, (byte) 2));
        return capability;
    }

    private DmPublicKeyOrCert ownCert() throws IOException {
        final DmPublicKeyOrCert result = new DmPublicKeyOrCert();
        result.setKeyType(DmEnumKeyType.RSA_2048);
        result.setKeyUsage(DmEnumKeyUsage.CIPHER_SIGN);
        result.setPem(PemUtils.INSTANCE.writeToPem(registryCert));
        return result;
    }

    private static DmPublicKeyOrCert findKey(final List<DmPublicKeyOrCert> keys, final DmEnumKeyUsage usage) {
        for (final DmPublicKeyOrCert key : keys) {
            if (key.getKeyType() == DmEnumKeyType.RSA_2048 && key.getKeyUsage() == usage) {
                return key;
            }
        }
        return null;
    }

    private static KeyPair newRsa() throws GeneralSecurityException {
        final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** A certificate for the key, signed by the CA (or by itself for the CA), valid a day either side of now. */
    private X509Certificate sign(final X500Name subject, final PublicKey key, final String ipAddress, final boolean ca)
            throws IOException, GeneralSecurityException {
        final long now = System.currentTimeMillis();
        final X500Name issuer = ca ? subject : new X500Name(caCert.getSubjectX500Principal().getName());
        final JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer,
                BigInteger.valueOf(serial.incrementAndGet()), new Date(now - 86_400_000L), new Date(now + 86_400_000L),
                subject, key);
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        if (ipAddress != null) {
            builder.addExtension(Extension.subjectAlternativeName, false,
                    new GeneralNames(new GeneralName(GeneralName.iPAddress, ipAddress)));
        }
        try {
            return new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));
        } catch (final izar.bouncycastle.operator.OperatorCreationException ex) {
            throw new GeneralSecurityException(ex);
        }
    }
}
