/*
 * Stand-in for a data concentrator, which cannot be had, on 127.0.0.1. Over HTTPS (a chain made at start: a root CA whose
 * subject is CN = its MAC address, its device UID, issuing the DC's certificate) it answers TI2 HyTertiary 2.3 XML posted
 * to any path, as RestHttpConnectionManagerImpl
 * sends it: the CDP's login must be one of its configured users (else HTTP 401); get-cfg answers its configuration
 * with the features of that user's role (set-cfg, and editing users up to the given capacity, for SYSTEM and DC_MNG);
 * set-cfg takes the sections the request carries into its configuration (refused with status 403 for other roles)
 * and answers the result. Over TCP it answers the ASN.1 PDUs of TcpAsn1ConnectionManagerImpl in the request's
 * session and transaction (BER, as the app's TI2 codec writes them): get identification (its UID, type, type description, name, versions, serial number),
 * set identification name and set log level (stored, acknowledged), get log level. It does not announce itself:
 * the app's mDNS and UDP discovery skip loopback interfaces.
 */
package com.bridetra.metering.izar.dc.cfg.utils;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.identification.IdentificationSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.Loglevel;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.LoglevelResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system.LoglevelSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmActionResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthenticationInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthenticationLogin;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmCDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmCPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigUsersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmFeature;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmResultGetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmRole;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmStatusMessage;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmUser;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import izar.bouncycastle.asn1.x500.X500Name;
import izar.bouncycastle.asn1.x509.BasicConstraints;
import izar.bouncycastle.asn1.x509.Extension;
import izar.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import izar.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import izar.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bn.coders.ber.BERDecoder;
import org.bn.coders.ber.BEREncoder;

public final class DcStandIn implements AutoCloseable {

    private final String deviceUid;
    /** the DC's certificate and the root CA that issued it */
    private final X509Certificate[] chain = new X509Certificate[2];
    private final HttpsServer https;
    private final ServerSocket tcp;
    private final DmDeviceInfo info;
    private final int userCapacity;
    private DmDeviceConfiguration configuration;
    private String name;
    private Loglevel logLevel = Loglevel.INFO;

    /**
     * @param info what the DC tells of itself (type as two hex digits, type description, versions, serial); its public
     *            key is set to that of the DC's certificate
     * @param configuration its configuration at start; its users are those who may log in
     */
    public DcStandIn(final String deviceUid, final String name, final DmDeviceInfo info, final DmDeviceConfiguration configuration,
                     final int userCapacity) throws IOException, GeneralSecurityException {
        this.deviceUid = deviceUid;
        this.name = name;
        this.info = info;
        this.configuration = configuration;
        this.userCapacity = userCapacity;
        final SSLContext tls = this.serverContext();
        this.info.setPublicKey("-----BEGIN PUBLIC KEY-----\n"
                               + Base64.getMimeEncoder(64, new byte[] { '\n' }).encodeToString(this.chain[0].getPublicKey().getEncoded())
                               + "\n-----END PUBLIC KEY-----\n");
        this.https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.https.setHttpsConfigurator(new HttpsConfigurator(tls));
        this.https.createContext("/", this::handleXml);
        this.https.start();
        this.tcp = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        final Thread acceptor = new Thread(this::acceptAsn1, "DC stand-in ASN.1");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getHttpsPort() {
        return this.https.getAddress().getPort();
    }

    public int getTcpPort() {
        return this.tcp.getLocalPort();
    }

    /** The root CA of the DC's certificate, whose key the user confirms. */
    public X509Certificate getRootCertificate() {
        return this.chain[1];
    }

    public synchronized DmDeviceConfiguration getConfiguration() {
        return this.configuration;
    }

    @Override
    public void close() throws IOException {
        this.https.stop(0);
        this.tcp.close();
    }

    /**
     * The DC's TLS identity, made afresh: RSA keys, a root CA named CN = the DC's MAC address (its UID) and the DC's
     * certificate for 127.0.0.1 that the root signs, both valid a day either side of now; it serves the two as its chain.
     */
    private SSLContext serverContext() throws GeneralSecurityException {
        try {
            final KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            final KeyPair root = gen.generateKeyPair();
            final KeyPair dc = gen.generateKeyPair();
            final X500Name issuer = new X500Name("CN=" + this.deviceUid);
            final long now = System.currentTimeMillis();
            final Date from = new Date(now - 86400000L);
            final Date to = new Date(now + 86400000L);
            this.chain[1] = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(issuer, BigInteger.ONE,
                from, to, issuer, root.getPublic()).addExtension(Extension.basicConstraints, true, new BasicConstraints(true))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(root.getPrivate())));
            this.chain[0] = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(issuer, BigInteger.TWO,
                from, to, new X500Name("CN=127.0.0.1"), dc.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(root.getPrivate())));
            final KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            final char[] pass = "standin".toCharArray();
            store.setKeyEntry("dc", dc.getPrivate(), pass, this.chain);
            final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pass);
            final SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (final GeneralSecurityException e) {
            throw e;
        } catch (final Exception e) {
            throw new GeneralSecurityException(e);
        }
    }

    private synchronized void handleXml(final HttpExchange ex) throws IOException {
        try {
            final HyTertiary request = DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, ex.getRequestBody());
            final DmCDP cdp = request.getCdp();
            final DmUser user = user(cdp.getAuthentication() == null ? null : cdp.getAuthentication().getLogin());
            if (user == null) {
                final byte[] text = "Unauthorized".getBytes("UTF-8");
                ex.sendResponseHeaders(401, text.length);
                ex.getResponseBody().write(text);
                return;
            }
            final boolean manager = (user.getRole() == DmRole.SYSTEM) || (user.getRole() == DmRole.DC_MNG);
            final DmStatusMessage status = new DmStatusMessage();
            status.setCode(200);
            status.setMessage("OK");
            final DmActionResult result = new DmActionResult();
            if ((cdp.getDeviceAction() != null) && (cdp.getDeviceAction().getSetCfg() != null)) {
                if (manager) {
                    final DmDeviceConfiguration update = cdp.getDeviceAction().getSetCfg().getConfiguration();
                    if (update != null) {
                        this.configuration.setDescription(update.getDescription() == null ? this.configuration.getDescription() : update.getDescription());
                        this.configuration.setUsers(update.getUsers() == null ? this.configuration.getUsers() : update.getUsers());
                        this.configuration.setLog(update.getLog() == null ? this.configuration.getLog() : update.getLog());
                        this.configuration.setDataConcentratorConfig(
                            update.getDataConcentratorConfig() == null ? this.configuration.getDataConcentratorConfig() : update.getDataConcentratorConfig());
                        this.configuration.setDataManagementConfig(
                            update.getDataManagementConfig() == null ? this.configuration.getDataManagementConfig() : update.getDataManagementConfig());
                    }
                } else {
                    status.setCode(403);
                    status.setMessage("Forbidden");
                }
                result.setSetCfg(configResult(manager));
            } else if ((cdp.getDeviceAction() != null) && (cdp.getDeviceAction().getGetCfg() != null)) {
                result.setGetCfg(configResult(manager));
            } else {
                status.setCode(400);
                status.setMessage("Action not supported");
            }
            final DmAuthenticationInfo authentication = new DmAuthenticationInfo();
            authentication.setUser(cdp.getAuthentication().getLogin().getUser());
            authentication.setRole(user.getRole());
            authentication.setName(user.getName());
            final DmCPP cpp = new DmCPP();
            cpp.setAuthentication(authentication);
            cpp.setDeviceUidSrc(this.deviceUid);
            cpp.setDeviceUidDst(cdp.getDeviceUidSrc());
            cpp.setVersion(cdp.getVersion());
            cpp.setStatus(status);
            cpp.setDeviceInfo(this.info);
            cpp.setActionResult(result);
            final HyTertiary response = new HyTertiary();
            response.setVersion(request.getVersion());
            response.setInfo(request.getInfo());
            response.setCpp(cpp);
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            DefaultSerializerDeserializer.getXMLFromPojo(response, out, false);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
            ex.sendResponseHeaders(200, out.size());
            ex.getResponseBody().write(out.toByteArray());
        } catch (final IOException | RuntimeException e) {
            ex.sendResponseHeaders(400, -1);
        } finally {
            ex.close();
        }
    }

    private DmUser user(final DmAuthenticationLogin login) {
        if ((login != null) && (this.configuration.getUsers() != null)) {
            for (final DmUser user : this.configuration.getUsers().getUser()) {
                final DmAuthenticationLogin known = user.getAuthentication() == null ? null : user.getAuthentication().getLogin();
                if ((known != null) && known.getUser().equals(login.getUser()) && known.getPassword().equals(login.getPassword())
                    && !Boolean.FALSE.equals(user.getEnabled())) {
                    return user;
                }
            }
        }
        return null;
    }

    private DmResultGetCfg configResult(final boolean manager) {
        final DmFeature features = new DmFeature();
        // a manager may do all, another user read only
        features.setAllowSetCfg(manager);
        features.setAllowGetReceptionList(true);
        features.setAllowGetDeviceList(true);
        features.setAllowSetSystemTime(manager);
        features.setAllowGetLog(true);
        features.setAllowReboot(manager);
        features.setAllowShutdown(manager);
        features.setAllowUpgradeFirmware(manager);
        features.setAllowExecTestUpload(manager);
        features.setAllowClearTamperDetectionEvents(manager);
        features.setAllowRegisterG5(manager);
        features.setAllowUnregisterG5(manager);
        features.setAllowMsnKeyHandling(manager);
        final DmCapabilities edit = new DmCapabilities();
        if (manager) {
            final DmConfigUsersCapabilities users = new DmConfigUsersCapabilities();
            users.setCapacity((byte) this.userCapacity);
            users.getRoles().add(DmRole.DC_MNG);
            users.getRoles().add(DmRole.USER);
            edit.setUsers(users);
        }
        features.setEditCapabilities(edit);
        final DmResultGetCfg result = new DmResultGetCfg();
        result.setFeatures(features);
        result.setConfiguration(this.configuration);
        return result;
    }

    private void acceptAsn1() {
        while (!this.tcp.isClosed()) {
            try (Socket client = this.tcp.accept()) {
                final InputStream in = client.getInputStream();
                final OutputStream out = client.getOutputStream();
                while (true) {
                    final PDU request = new BERDecoder().decode(in, PDU.class);
                    new BEREncoder<PDU>().encode(answer(request), out);
                    out.flush();
                }
            } catch (final Exception e) {
                // the client closed the link, or the listener was closed
            }
        }
    }

    private synchronized PDU answer(final PDU request) {
        final Ti2Session session = Ti2SessionManager.INSTANCE.createSession();
        final PDU response;
        final PDU.MessageChoiceType message = request.getMessage();
        final PDU.MessageChoiceType.IdentificationChoiceType identification = message.getIdentification();
        final PDU.MessageChoiceType.SystemChoiceType system = message.getSystem();
        if ((identification != null) && (identification.getGet_identification() != null)) {
            final IdentificationResponseTelegram ident = new IdentificationResponseTelegram();
            ident.setIdentifier(this.deviceUid);
            ident.setDeviceType(Long.valueOf(Long.parseLong(this.info.getType(), 16)));
            ident.setTypeDescription(this.info.getTypeDescription());
            ident.setName(this.name);
            final String[] hw = (this.info.getHwVersion() + ".0.0").split("\\.");
            final String[] sw = (this.info.getFwVersion() + ".0.0").split("\\.");
            ident.setHardwareVersionMain(Integer.parseInt(hw[0]));
            ident.setHardwareVersionSub(Integer.parseInt(hw[1]));
            ident.setHardwareVersionPatch(Integer.parseInt(hw[2]));
            ident.setSoftwareVersionMain(Integer.parseInt(sw[0]));
            ident.setSoftwareVersionSub(Integer.parseInt(sw[1]));
            ident.setSoftwareVersionPatch(Integer.parseInt(sw[2]));
            ident.setSerialnumber(this.info.getSerial());
            response = ident.write(session);
        } else if ((identification != null) && (identification.getSet_identification_name() != null)) {
            final IdentificationSetTelegram setName = new IdentificationSetTelegram();
            setName.read(request);
            this.name = setName.getName();
            response = new AckTelegram().write(session);
        } else if ((system != null) && (system.getGet_log_level() != null)) {
            response = new LoglevelResponseTelegram().write(session);
            response.getMessage().getSystem().getResponse_log_level().getLog_level().setValue(this.logLevel.getId());
        } else if ((system != null) && (system.getSet_log_level() != null)) {
            final LoglevelSetTelegram setLevel = new LoglevelSetTelegram();
            setLevel.read(request);
            if (setLevel.getLevel() == null) {
                throw new IllegalArgumentException("Unknown log level");
            }
            this.logLevel = setLevel.getLevel();
            response = new AckTelegram().write(session);
        } else {
            throw new IllegalArgumentException("Telegram not supported");
        }
        response.getHeader().setSession_id(request.getHeader().getSession_id());
        response.getHeader().setTransaction_id(request.getHeader().getTransaction_id());
        return response;
    }

}
