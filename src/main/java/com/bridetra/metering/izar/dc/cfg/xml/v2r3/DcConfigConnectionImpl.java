/*
 * Runs one configuration session with a remote device over the v2r3 XML protocol. Each public
 * action builds a fresh envelope in createRequest, attaches exactly one device action and sends it
 * through the connection manager, which returns the reply. The reply then goes to one of three
 * parsers, and each parser overwrites the cached state that the getters return: the request
 * status, the configuration, device info, user authorization, the reception list or the per-source
 * device lists. writeConfiguration sends the cached authorization and configuration, so those stay
 * null until a configuration reply has been parsed.
 */
package com.bridetra.metering.izar.dc.cfg.xml.v2r3;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmActionGetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmActionGetDeviceList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmActionGetReceptionList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmActionReboot;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmActionResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmActionSetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmActionSetSystemTime;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmActionShutdown;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthenticationLogin;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmCDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmCPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDeviceList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmModule;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmResultGetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmResultGetDeviceList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcSourceDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.ReceivedDevice;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.ReceivedDeviceModule;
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

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class DcConfigConnectionImpl implements IDcConfigConnection {

    private static final Logger                             LOG = LoggerFactory.getLogger(DcConfigConnectionImpl.class);

    /**
     * Carries both request and reply as HyTertiary, and each action receives its reply as the
     * return value of send.
     */
    private final IConnectionManager<HyTertiary, HyTertiary> manager;

    /**
     * Set only after parsing has finished, so if send or a parser throws, this still holds the
     * previous reply.
     */
    private HyTertiary                      lastResponse;

    /**
     * Every parser writes this field, and it becomes ERROR_NO_RESPONSE with an empty message when
     * send returned null.
     */
    private DcRequestStatus                 lastRequestStatus;
    private DcConfiguration                 deviceConfig;
    private DeviceInfo                      deviceInfo;
    private UserAuthorization               userAuthorization;
    /**
     * Starts empty so that getReceptionList has a list to wrap before the first read, and a parsed
     * reply replaces it rather than being merged into it.
     */
    private List<ReceivedDevice>            receptionList = new LinkedList<>();
    /**
     * Keyed by the exact string passed to readDeviceList, and each successful read replaces the
     * list stored under that key.
     */
    private final Map<String, List<ReceivedDevice>>
                                            deviceLists = new HashMap<>();
    /**
     * srcDesc describes this side (source uid and type), and connDesc describes the remote target
     * together with the login user and password put into every request.
     */
    private final DcSourceDesc              srcDesc;
    private final DcConnectionDesc          connDesc;

    public DcConfigConnectionImpl(final DcSourceDesc srcDesc, final DcConnectionDesc connDesc, final IConnectionManager<HyTertiary, HyTertiary> manager) {
        this.srcDesc = srcDesc;
        this.connDesc = connDesc;
        this.manager = manager;
    }

    public static Logger getLOG() {
        return LOG;
    }

    public HyTertiary getLastResponse() {
        return lastResponse;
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
        HyTertiary          request = createRequest();
        DmDeviceAction      dmDeviceAction = new DmDeviceAction();
        // An empty get-config action, whose reply parseConfig turns into deviceConfig, deviceInfo
        // and userAuthorization.
        dmDeviceAction.setGetCfg(new DmActionGetCfg());
        request.getCdp().setDeviceAction(dmDeviceAction);
        HyTertiary          response = manager.send(request);
        parseConfig(response);
        lastResponse = response;
    }

    @Override
    public boolean isSecureConnection() {
        // Reports true whatever transport the manager uses.
        return true;
    }

    @Override
    public void closeConnection() throws IOException {
        try {
            // Any exception from the manager is wrapped as IOException, so callers handle a single
            // checked type.
            manager.close();
        } catch (Exception exc) {
            throw new IOException(exc);
        }
    }

    @Override
    public EnumDcConfigTransport getDcConfigTransport() {
        return manager.getDcConfigTransport();
    }

    @Override
    public DcConnectionDesc getConnectionDesc() {
        // Comes from the manager, not from the connDesc given to the constructor, so it reflects
        // whatever the manager holds.
        return manager.getConnectionDesc();
    }

    @Override
    public void writeConfiguration() throws IOException {
        HyTertiary          request = createRequest();
        DmDeviceAction      dmDeviceAction = new DmDeviceAction();
        DmActionSetCfg      cfg = new DmActionSetCfg();
        // Sends the cached objects, so edits made to the instance returned by getDeviceConfig
        // after readConfiguration are what get written.
        cfg.setConfiguration(ConverterInfoHelper.convert(null, null, userAuthorization, false, deviceConfig));
        dmDeviceAction.setSetCfg(cfg);
        request.getCdp().setDeviceAction(dmDeviceAction);
        HyTertiary          response = manager.send(request);
        // The set-config reply goes through the same parser as a read, so the caches then hold
        // what the device reports after the write.
        parseConfig(response);
        lastResponse = response;
    }

    /**
     * Builds the envelope shared by every action: a CDP block with destination and source uids,
     * schema version and login, and an info block with time, target, source type and a new message
     * id. Callers add the device action afterwards through getCdp.
     */
    private HyTertiary createRequest() {
        String          deviceId = srcDesc.getDeviceUid();
        DmCDP           cdp = new DmCDP();
        cdp.setDeviceUidDst(connDesc.getDeviceUid());
        cdp.setDeviceUidSrc(deviceId);
        // The schema version is written both in the CDP block and on the envelope itself.
        cdp.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
        DmAuthentication            auth = new DmAuthentication();
        DmAuthenticationLogin       login = new DmAuthenticationLogin();
        login.setUser(connDesc.getLogin());
        login.setPassword(connDesc.getPassword());
        auth.setLogin(login);
        cdp.setAuthentication(auth);
        DmInfo                  info = new DmInfo();
        info.setTime(Ti2TimeConverter.getCurrentTi2Time());
        // The destination uid is repeated as the info target, and the source uid as the info
        // source.
        info.setTarget(connDesc.getDeviceUid());
        info.setSrc(deviceId);
        info.setSrcType(srcDesc.getDeviceType());
        // A new random UUID for each request, upper-cased with a fixed locale so the message id
        // does not depend on the JVM's default locale.
        info.setMessageUID(UUID.randomUUID().toString().toUpperCase(Locale.US));

        HyTertiary              request = new HyTertiary();
        request.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
        request.setCdp(cdp);
        request.setInfo(info);
        return request;
    }

    /**
     * Handles replies that carry only a status, as for reboot, shutdown and setting the time, and
     * leaves the cached configuration and lists untouched.
     */
    private void parseAck(final HyTertiary response) {
        if (response == null) {
            lastRequestStatus = new DcRequestStatus(EnumDcRequestStatus.ERROR_NO_RESPONSE, "");
        } else {
            DmCPP           result = response.getCpp();
            lastRequestStatus = ConverterInfoHelper.convert(result.getStatus());
        }
    }

    /**
     * Serves both reception-list and device-list replies. A null uid, as passed by
     * readReceptionList, means any device-list result in the reply is not stored.
     */
    private void parseReceptionList(final HyTertiary response, final String uid) {
        if (response == null) {
            lastRequestStatus = new DcRequestStatus(EnumDcRequestStatus.ERROR_NO_RESPONSE, "");
        } else {
            DmCPP           result = response.getCpp();
            lastRequestStatus = ConverterInfoHelper.convert(result.getStatus());
            DmActionResult  actionResult = result.getActionResult();
            DmResultGetDeviceList       getReceptionList = actionResult.getGetReceptionList();
            // The reception list is replaced only when the reply holds that result, so other
            // replies leave the previous list in place.
            if (getReceptionList != null) {
                receptionList = convert(getReceptionList.getReceptionList());
            }
            DmResultGetDeviceList       getDeviceList = actionResult.getGetDeviceList();
            // StringUtils.isNotEmpty is false for both null and "", so neither of them ever
            // becomes a key in deviceLists.
            if (getDeviceList != null && StringUtils.isNotEmpty(uid)) {
                List<ReceivedDevice>        devList = convert(getDeviceList.getReceptionList());
                deviceLists.put(uid, devList);
            }
        }
    }

    /**
     * Always returns a list and never null: a null input gives an empty list. Each DmDevice
     * becomes one ReceivedDevice carrying its modules, and the input order is kept.
     */
    private static List<ReceivedDevice> convert(final DmDeviceList list) {
        List<ReceivedDevice>        result = new LinkedList<>();
        if (list != null) {
            for (DmDevice device : list.getDevice()) {
                ReceivedDevice      elt = new ReceivedDevice();
                elt.setDeviceUid(device.getDeviceId());
                // The link device id becomes the gateway uid, and the customized number becomes
                // the label.
                elt.setGwUid(device.getLinkDeviceId());
                elt.setLabel(device.getCustomizedNumber());
                for (DmModule mod : device.getModule()) {
                    ReceivedDeviceModule        module = new ReceivedDeviceModule();
                    // Module timestamps arrive as Ti2 seconds and are stored as milliseconds.
                    module.setTs(Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(mod.getTs()));
                    module.setRssi(mod.getRssiAvg());
                    module.setSnr(mod.getSnrAvg());
                    elt.getModules().add(module);
                }
                result.add(elt);
            }
        }
        return result;
    }

    private void parseConfig(final HyTertiary response) {
        if (response == null) {
            lastRequestStatus = new DcRequestStatus(EnumDcRequestStatus.ERROR_NO_RESPONSE, "");
        } else {
            DmCPP           result = response.getCpp();
            lastRequestStatus = ConverterInfoHelper.convert(result.getStatus());
            DmActionResult  actionResult = result.getActionResult();
            DmResultGetCfg  cfg;
            DmResultGetCfg  getCfg = actionResult.getGetCfg();
            DmResultGetCfg  setCfg = actionResult.getSetCfg();
            // Prefers the get-config result and falls back to the set-config result, which lets
            // one parser serve both readConfiguration and writeConfiguration.
            cfg = getCfg == null ? setCfg : getCfg;
            userAuthorization = ConverterInfoHelper.convert(cfg.getFeatures());
            // The edit capabilities from the features are passed in together with the
            // configuration itself.
            deviceConfig = ConverterInfoHelper.convert(cfg.getFeatures().getEditCapabilities(), cfg.getConfiguration());
            // Device info is built from the reply's source uid and its device info block.
            deviceInfo = ConverterInfoHelper.convert(result.getDeviceUidSrc(), result.getDeviceInfo());

            try {
                DefaultSerializerDeserializer.SERIAL_PP.write(cfg.getConfiguration(), System.out);
            } catch (Exception exc) {
                // Do nothing
            }
        }
    }

    @Override
    public void readReceptionList() throws IOException {
        HyTertiary          request = createRequest();
        DmDeviceAction      dmDeviceAction = new DmDeviceAction();
        dmDeviceAction.setGetReceptionList(new DmActionGetReceptionList());
        request.getCdp().setDeviceAction(dmDeviceAction);
        HyTertiary          response = manager.send(request);
        // Passing null as the uid means only the reception-list part of the reply is cached.
        parseReceptionList(response, null);
        lastResponse = response;
    }

    @Override
    public void readDeviceList(final String dataSourceUid) throws IOException {
        DmActionGetDeviceList               action = new DmActionGetDeviceList();
        try {
            // Byte.valueOf accepts only decimal values from -128 to 127. For example, "5" gives 5,
            // while "200", "abc" or null throw NumberFormatException, which is rethrown as
            // IOException before any request is sent.
            action.setSourceId(Byte.valueOf(dataSourceUid));
        } catch (NumberFormatException ex) {
            throw new IOException(ex);
        }

        DmDeviceAction      dmDeviceAction = new DmDeviceAction();
        dmDeviceAction.setGetDeviceList(action);
        HyTertiary          request = createRequest();
        request.getCdp().setDeviceAction(dmDeviceAction);
        HyTertiary          response = manager.send(request);
        // The original string is used as the map key, so "05" and "5" reach the same source on the
        // device but are cached under different keys. getDeviceList must therefore be called with
        // the same string.
        parseReceptionList(response, dataSourceUid);
        lastResponse = response;
    }

    @Override
    public void performReboot() throws IOException {
        HyTertiary          request = createRequest();
        DmDeviceAction      dmDeviceAction = new DmDeviceAction();
        // Reboot and shutdown differ only in the action they attach, and both are checked with
        // parseAck.
        dmDeviceAction.setReboot(new DmActionReboot());
        request.getCdp().setDeviceAction(dmDeviceAction);
        HyTertiary          response = manager.send(request);
        parseAck(response);
        lastResponse = response;
    }

    @Override
    public void performShutDown() throws IOException {
        HyTertiary          request = createRequest();
        DmDeviceAction      dmDeviceAction = new DmDeviceAction();
        dmDeviceAction.setShutdown(new DmActionShutdown());
        request.getCdp().setDeviceAction(dmDeviceAction);
        HyTertiary          response = manager.send(request);
        parseAck(response);
        lastResponse = response;
    }

    @Override
    public void performSetSystemTime(final long utcUnixTimestamp) throws IOException {
        HyTertiary                  request = createRequest();
        DmDeviceAction              dmDeviceAction = new DmDeviceAction();
        DmActionSetSystemTime       dmActionSetSystemTime = new DmActionSetSystemTime();
        // Converts the Unix timestamp in seconds into Ti2 seconds before sending it.
        dmActionSetSystemTime.setTime(Ti2TimeConverter.getTi2TimeSecondsFromSeconds(utcUnixTimestamp));
        dmDeviceAction.setSetSystemTime(dmActionSetSystemTime);
        request.getCdp().setDeviceAction(dmDeviceAction);
        HyTertiary                  response = manager.send(request);
        parseAck(response);
        lastResponse = response;
    }

    @Override
    public List<ReceivedDevice> getReceptionList() {
        // Returns a read-only view of the current list object. A later readReceptionList replaces
        // the field, so a view taken earlier keeps showing the older list.
        return Collections.unmodifiableList(receptionList);
    }

    @Override
    public List<ReceivedDevice> getDeviceList(final String dataSourceUid) {
        List<ReceivedDevice>        devices = deviceLists.get(dataSourceUid);

        // Returns null when no list has been read for this uid, which is different from an empty
        // list for a reply that contained no devices.
        return devices == null ? null : Collections.unmodifiableList(devices);
    }
}
