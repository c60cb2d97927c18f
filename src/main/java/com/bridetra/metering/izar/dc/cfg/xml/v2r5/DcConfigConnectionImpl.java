/*
 * Wraps an opened connection manager as a data concentrator configuration session.
 * readConfiguration builds a CDP request envelope, sends it through the manager and parses the CPP
 * reply into status, user authorization, current configuration and device info, which the getters
 * then return. Each request combines two descriptors: the source descriptor names this side, and
 * the connection descriptor names the target and gives its credentials. The fields hold the
 * results of the most recent exchange and are overwritten by each parse. closeConnection closes
 * the shared manager.
 */
package com.bridetra.metering.izar.dc.cfg.xml.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmCDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmCPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcSourceDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.ReceivedDevice;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DcConfiguration;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DeviceInfo;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorization;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.DcRequestStatus;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.EnumDcRequestStatus;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IDcConfigConnection;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The connection with DC to change the configuration
 */
public final class DcConfigConnectionImpl implements IDcConfigConnection {

    private static final Logger LOG = LoggerFactory.getLogger(DcConfigConnectionImpl.class);

    /**
     * Supplies the source UID placed in both the CDP and the info block, and the source device
     * type.
     */
    private final DcSourceDesc srcDesc;

    /**
     * Supplies the destination UID, the info target, and the login and password for each request.
     */
    private final DcConnectionDesc connDesc;

    /**
     * Sends a request and returns the reply; closeConnection closes it.
     */
    private final IConnectionManager<HyTertiary, HyTertiary> manager;

    /**
     * Raw reply of the latest send; null before the first send, and null while a send is running
     * or after it has thrown.
     */
    private HyTertiary izarResponse;

    /**
     * Outcome of the latest parse; null until a request completes.
     */
    private DcRequestStatus lastRequestStatus;

    private UserAuthorization userAuthorization;

    private DcConfiguration deviceConfig;

    private DeviceInfo deviceInfo;

    private final List<ReceivedDevice> receptionList;

    /**
     * Device lists keyed by data source UID; a missing key makes getDeviceList return null.
     */
    private final Map<String, List<ReceivedDevice>> deviceLists;

    /**
     * Constructor
     */
    public DcConfigConnectionImpl(final DcSourceDesc srcDesc, final DcConnectionDesc connDesc,
            final IConnectionManager<HyTertiary, HyTertiary> manager) {
        receptionList = new LinkedList<>();
        deviceLists = new HashMap<>();

        this.srcDesc = srcDesc;
        this.connDesc = connDesc;
        this.manager = manager;
    }

    /**
     * @return the logger
     */
    public static Logger getLOG() {
        return LOG;
    }

    /**
     * @return the izarResponse
     */
    public HyTertiary getIzarResponse() {
        return izarResponse;
    }

    @Override
    public DcRequestStatus getLastRequestStatus() {
        return lastRequestStatus;
    }

    @Override
    public DcConfiguration getDeviceConfig() {
        return deviceConfig;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public UserAuthorization getUserAuthorization() {
        return userAuthorization;
    }

    @Override
    public void readConfiguration() throws IOException {
        // Cleared first so that, if send throws, getIzarResponse returns null instead of the
        // previous reply.
        izarResponse = null;
        final var request = createRequest(new DmCDP());
        izarResponse = manager.send(request);
        // Always updates the status, and updates the parsed fields only when a reply arrived.
        parseResponse();
    }

    private void parseResponse() {
        // A null reply replaces only the status, so user authorization, configuration and device
        // info keep the values from the previous reply.
        if (izarResponse == null) {
            lastRequestStatus = new DcRequestStatus(EnumDcRequestStatus.ERROR_NO_RESPONSE, "");
        } else {
            final DmCPP result = izarResponse.getCpp();
            // Every parsed value comes from the CPP part of the reply; the device info pairs the
            // reply's source UID with its info block.
            lastRequestStatus = ConverterInfoHelper.convert(result.getStatus());
            userAuthorization = ConverterInfoHelper.convertUserAuth(result);
            deviceConfig = ConverterInfoHelper.convert(result.getCurrentConfig());
            deviceInfo = ConverterInfoHelper.convert(result.getDeviceUidSrc(), result.getDeviceInfo());
        }
    }

    private HyTertiary createRequest(final DmCDP cdp) {
        // Fills the given CDP in place and wraps it with a freshly built info block, so each call
        // gets a new message UID and timestamp.
        final var deviceId = srcDesc.getDeviceUid();

        // Destination UID and info target come from the connection descriptor, while the source
        // descriptor supplies the source UID and source type.
        cdp.setDeviceUidDst(connDesc.getDeviceUid());
        cdp.setDeviceUidSrc(deviceId);
        // Both the CDP and the envelope are stamped with the 2R1 schema version.
        cdp.setVersion(EnumTi2Schema.VERSION_2R1.getVersion());
        final var auth = new DmAuthentication();
        auth.setLogin(connDesc.getLogin());
        auth.setPassword(connDesc.getPassword());
        cdp.setAuth(auth);

        final var info = new DmInfo();
        info.setTime(Ti2TimeConverter.getCurrentTi2Time());
        info.setTarget(connDesc.getDeviceUid());
        info.setSrc(deviceId);
        info.setSrcType(srcDesc.getDeviceType());
        // A random UUID, upper-cased with Locale.US so the result does not depend on the default
        // locale.
        info.setMessageUID(UUID.randomUUID().toString().toUpperCase(Locale.US));

        final var request = new HyTertiary();
        request.setVersion(EnumTi2Schema.VERSION_2R1.getVersion());
        request.setCdp(cdp);
        request.setInfo(info);
        return request;
    }

    @Override
    public boolean isSecureConnection() {
        return true;
    }

    @Override
    public void closeConnection() throws IOException {
        try {
            // Any exception from close is wrapped, keeping it as the cause, so callers deal only
            // with IOException.
            manager.close();
        } catch (final Exception exc) {
            throw new IOException(exc);
        }
    }

    @Override
    public EnumDcConfigTransport getDcConfigTransport() {
        return manager.getDcConfigTransport();
    }

    @Override
    public DcConnectionDesc getConnectionDesc() {
        // Returns the manager's descriptor, not the one passed to the constructor.
        return manager.getConnectionDesc();
    }

    @Override
    public void writeConfiguration() throws IOException {
        izarResponse = null;
        final var requestCDP = new DmCDP();
        if (deviceConfig != null) {
            // the device config is not written into the request yet
        }
        // Built by createRequest as in readConfiguration, then sent and parsed into the same
        // fields.
        final var request = createRequest(requestCDP);
        izarResponse = manager.send(request);
        parseResponse();
    }

    @Override
    public void readReceptionList() {
        // TODO Not support at the moment
    }

    @Override
    public void readDeviceList(final String dataSourceUid) {
        // TODO Not support at the moment
    }

    @Override
    public void performReboot() {
        // TODO Not support at the moment
    }

    @Override
    public void performShutDown() {
        // TODO Not support at the moment
    }

    @Override
    public void performSetSystemTime(final long utcUnixTimestamp) {
        // TODO Not support at the moment
    }

    @Override
    public List<ReceivedDevice> getReceptionList() {
        // Read-only view over the live list; callers cannot add or remove entries.
        return Collections.unmodifiableList(receptionList);
    }

    @Override
    public List<ReceivedDevice> getDeviceList(final String dataSourceUid) {
        final var devices = deviceLists.get(dataSourceUid);
        // Returns null, not an empty list, for a data source UID with no entry; otherwise returns
        // a read-only view.
        return devices == null ? null : Collections.unmodifiableList(devices);
    }

}
