/*
 * Converts between the tertiary configuration API beans and the v2r1 XML entity beans, in both
 * directions, for status messages, device info and whole device configurations. The public convert
 * overloads are the entry points. They hand users, tenant connections, data sources and the MQTT
 * connection to private helpers, and role mapping to ConverterV2R5AuthUtils. The only shared state
 * is two static lookup maps, filled once in the static initializer and only read afterwards. Most
 * converters return null for null input; convertUserAuth instead returns a default authorization,
 * and the tenant converter returns an empty list.
 */
package com.bridetra.metering.izar.dc.cfg.xml.v2r5;

import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.mbus.head.utils.DeviceIdConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmCPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmConfigDataMng;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmConfigIzarNetConnection;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmConfigNetwork;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmConfigUsers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmExportDesc;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmExportImportConnector;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmExportType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmFtpConnection;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMqttConnection;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMqttConnectionActive;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmMqttConnectionInactive;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmOption;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmProxyParameters;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmReceptionFilter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmSimpleMeter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmStatusMessage;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmUserAccount;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DcConfiguration;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DeviceInfo;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.Option;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.OsConfiguration;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.TenantDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.UserManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthentication;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorization;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEdit;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.DataSource;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.EnumExportType;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.ExportDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.ReceptionFilterElt;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.TertiaryConnection;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.TertiaryConnectionEntity;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.TertiaryFeatures;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.ProxyServer;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.DcRequestStatus;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.EnumDcRequestStatus;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.param.EnumVariableType;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.param.Parameter;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Converter V2R5 <=> API v1R0 Schema for Info.
 * 
 *
 */
public final class ConverterInfoHelper {

    /**
     * Lookup from API export type to XML export type, used by extractTourConfig; an export type
     * that is not put here converts to a null XML type.
     */
    private static final Map<EnumExportType, DmExportType> MAP_CONV_TYPE = new EnumMap<>(EnumExportType.class);
    /**
     * Lookup from device category to the medium string written into XML reception filters; a
     * category without an entry gives a null medium.
     */
    private static final Map<EnumDeviceCategory, String> MBUS_DEV_TYPE = new EnumMap<>(
            EnumDeviceCategory.class);

    static {
        MAP_CONV_TYPE.put(EnumExportType.ADP, DmExportType.ADP);
        MAP_CONV_TYPE.put(EnumExportType.DDP, DmExportType.DDP);
        MAP_CONV_TYPE.put(EnumExportType.MDP, DmExportType.MDP);

        // Each medium string is produced by HexString.getString from a one-element int array, so
        // the map values are strings rather than numbers.
        MBUS_DEV_TYPE.put(EnumDeviceCategory.COLD, HexString.getString(new int[] { 0x0A }));
        MBUS_DEV_TYPE.put(EnumDeviceCategory.GAS, HexString.getString(new int[] { 0x03 }));
        MBUS_DEV_TYPE.put(EnumDeviceCategory.HEAT, HexString.getString(new int[] { 0x04 }));
        MBUS_DEV_TYPE.put(EnumDeviceCategory.OTHER, HexString.getString(new int[] { 0x00 }));
        MBUS_DEV_TYPE.put(EnumDeviceCategory.POWER, HexString.getString(new int[] { 0x02 }));
        MBUS_DEV_TYPE.put(EnumDeviceCategory.WATER, HexString.getString(new int[] { 0x07 }));
    }

    /**
     * Private constructor, because the class offers only static conversion methods.
     */
    private ConverterInfoHelper() {
    }

    /**
     * @param message
     * @return DC Request Status
     */
    public static DcRequestStatus convert(final DmStatusMessage message) {
        if (message == null) {
            return null;
        }
        DcRequestStatus result = new DcRequestStatus();
        // Only code 200 maps to OK; any other code, for example 404 or 500, is reported as
        // ERROR_UNKNOWN.
        switch (message.getCode()) {
        case 200:
            result.setCode(EnumDcRequestStatus.OK);
            break;
        default:
            result.setCode(EnumDcRequestStatus.ERROR_UNKNOWN);
            break;
        }
        // trimToEmpty turns a null message into "" and "  done " into "done", so the result
        // message is never null.
        result.setMessage(StringUtils.trimToEmpty(message.getMessage()));
        return result;
    }

    /**
     * Perform conversion from v2R1 to v1R0 configuration
     * 
     * @param configuration IZAR-net Configuration
     * @return DC Configuration
     */
    public static DcConfiguration convert(final DmDeviceConfiguration configuration) {
        if (configuration == null) {
            return null;
        }
        DcConfiguration result = new DcConfiguration();
        // A null user section stays null through the private convert(DmConfigUsers), while the
        // tenant converter always returns a list, which is empty when there is no IZAR-net
        // connection.
        result.setUserManagement(convert(configuration.getUsers()));
        result.setTenants(convert(configuration.getIzarNetConnection()));
        return result;
    }

    /**
     * Converts a CPP into a User Authorization
     * 
     * @param cppValue
     *            IZAR-net CPP
     * @return DC User Auth
     */
    public static UserAuthorization convertUserAuth(final DmCPP cppValue) {
        // The result is always non-null: with a null CPP every flag keeps the UserAuthorization
        // defaults, and with any non-null CPP the same fixed set of flags is applied, because none
        // of the CPP's fields are read.
        UserAuthorization result = new UserAuthorization();
        if (cppValue != null) {
            result.setAllowClearTamperDetectionEvents(false);
            result.setAllowExecTestUpload(true);
            result.setAllowGetDeviceList(false);
            result.setAllowGetLog(false);
            result.setAllowGetReceptionList(true);
            result.setAllowMsnKeyHandling(false);
            result.setAllowReboot(false);
            result.setAllowRegisterG5(true);
            result.setAllowSetCfg(true);
            result.setAllowSetSystemTime(false);
            result.setAllowShutdown(false);
            result.setAllowUnregisterG5(true);
            result.setAllowUpgradeFirmware(false);
            // Replaces the edit capabilities with a freshly constructed UserAuthorizationEdit, so
            // the authorization carries whatever that type's defaults are.
            result.setEditCapabilities(new UserAuthorizationEdit());
        }
        return result;
    }

    /**
     * @param configuration
     * @return Tertiary Config
     */
    public static DmDeviceConfiguration convert(final DcConfiguration configuration) {
        if (configuration == null) {
            return null;
        }
        DmDeviceConfiguration result = new DmDeviceConfiguration();
        // Users go through the private convert(UserManager), so passwords are not copied and roles
        // are mapped by ConverterV2R5AuthUtils.
        result.setUsers(convert(configuration.getUserManagement()));
        List<TenantDesc> tenants = configuration.getTenants();
        // Only the first tenant is converted; any further tenants in the list are not carried into
        // the XML configuration.
        if ((tenants != null) && !tenants.isEmpty()) {
            TenantDesc tenant = tenants.get(0);
            // extractTourConfig iterates the list directly, so the tenant's data source list must
            // not be null.
            result.setDataManagement(extractTourConfig(tenant.getDataSources()));
            // The password flag is true here, so the broker password is written into the XML
            // connection.
            result.setIzarNetConnection(extractIzarNetConnConfig(tenant.getConnection(), true));
        }
        OsConfiguration osConfig = configuration.getOsConfiguration();
        if (osConfig != null) {
            DmConfigNetwork dmConfigNetwork = new DmConfigNetwork();
            // The break means only the first proxy is converted; with an empty proxy list the
            // network section is still attached, just without a proxy server.
            for (ProxyServer proxy : osConfig.getProxy()) {
                DmProxyParameters dmProxyParameters = new DmProxyParameters();
                String proxyUrl = proxy.getUrl();
                // The proxy is enabled only for a non-empty URL; a null or "" URL gives a disabled
                // proxy, but the URL value is still stored as is.
                dmProxyParameters.setEnableProxy(StringUtils.isNotEmpty(proxyUrl));
                dmProxyParameters.setManuelProxyUrl(proxyUrl);
                UserAuthentication credential = proxy.getCredential();
                // Login and password are optional and are left unset when the proxy has no
                // credential.
                if (credential != null) {
                    dmProxyParameters.setLogin(credential.getLogin());
                    dmProxyParameters.setPassword(credential.getPassword());
                }
                dmConfigNetwork.setProxyServer(dmProxyParameters);
                break;
            }
            result.setNetwork(dmConfigNetwork);
        }
        return result;
    }

    /**
     * Perform conversion from v2R1 to v1R0 device info
     * 
     * @param uid
     *            System UID
     * @param deviceInfo
     *            information
     * @return converted information or null if input is null
     */
    public static DeviceInfo convert(final String uid,
            final DmDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        // Builds the API view of the device: device type is fixed, and serial number, hardware
        // version and OS version are set to null because they are not read from the XML info.
        DeviceInfo result = new DeviceInfo();
        result.setDeviceUid(uid);
        result.setDeviceType(EnumIzarSystemDevices.IZAR_IOT_GATEWAY_SE);
        result.setDeviceTypeDesc(deviceInfo.getDeviceDescription());
        result.setDeviceSN(null);
        result.setSwVersion(deviceInfo.getCurrentVersion());
        result.setHwVersion(null);
        result.setOsVersion(null);
        result.setPublicKey(deviceInfo.getPublicKey());
        // Features and status options are appended to the lists held by the new result, keeping
        // the order of the XML lists.
        result.getFeatures().addAll(deviceInfo.getFeatures());
        for (DmOption opt : deviceInfo.getDeviceStatus()) {
            result.getDeviceStatus().add(new Option(opt.getName(), opt.getValue()));
        }
        Long uptime = deviceInfo.getUptime();
        // A missing uptime is encoded as -1, so the reverse converter writes -1 back rather than
        // leaving the uptime unset.
        result.setUpTime(uptime == null ? -1L : uptime.longValue());

        return result;
    }

    /**
     * Perform conversion from v1R0 to v2R1 device info
     * 
     * @param deviceInfo
     *            information
     * @return converted information or null if input is null
     */
    public static DmDeviceInfo convert(final DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        DmDeviceInfo result = new DmDeviceInfo();
        result.setPublicKey(deviceInfo.getPublicKey());
        // The current time is stamped at conversion time from XmlDateUtils and is not taken from
        // the input bean.
        result.setCurrentTime(XmlDateUtils.INSTANCE.getCurrentDate());
        result.setCurrentVersion(deviceInfo.getSwVersion());
        result.setUptime(deviceInfo.getUpTime());
        for (Option status : deviceInfo.getDeviceStatus()) {
            DmOption dmOption = new DmOption();
            dmOption.setName(status.getKey());
            dmOption.setValue(status.getValue());
            result.getDeviceStatus().add(dmOption);
        }
        result.getFeatures().addAll(deviceInfo.getFeatures());
        return result;
    }

    @SuppressWarnings("nls")
    private static DmConfigIzarNetConnection extractIzarNetConnConfig(final TertiaryConnection connection, final boolean withPwd) {
        TertiaryConnection izarNetParam = connection;
        DmConfigIzarNetConnection inet = new DmConfigIzarNetConnection();
        inet.setProductionConnection(new DmMqttConnection());
        if ((izarNetParam != null)
                        && !StringUtils.equals(izarNetParam.getPluginUid(), "DM-G5Tertiary")) {
            DmMqttConnectionActive mqtt = new DmMqttConnectionActive();
            // Only the first entity is read; an empty entity list makes get(0) throw
            // IndexOutOfBoundsException, and getUser() must be non-null for the next lines.
            TertiaryConnectionEntity entity = izarNetParam.getEntities().get(0);
            mqtt.setBrokerUrl(entity.getParameterValue("BrokerUrl", ""));
            mqtt.setCustomerUid(entity.getParameterValue("CustomerUid", ""));
            mqtt.setBrokerLogin(izarNetParam.getUser().getLogin());
            // The password is copied only when withPwd is set; otherwise the active connection
            // carries the login without a password.
            if (withPwd) {
                mqtt.setBrokerPassword(izarNetParam.getUser().getPassword());
            }
            // These parameter names are the same uids that addCertificateInfo writes in the
            // reverse direction, so certificates round-trip through the entity parameters; the
            // matching "_HASH" parameters are not read back.
            mqtt.setDeviceCertPEM(entity.getParameterValue("DeviceCert", ""));
            mqtt.setCustomerCaCertPEM(entity.getParameterValue("CusTrustStore", ""));
            mqtt.setHeadendMeterdataCertPEM(entity.getParameterValue("MdmTrustStore", ""));
            mqtt.setHeadendMonitoringCertPEM(entity.getParameterValue("MonTrustStore", ""));
            mqtt.setBrokerSslTruststorePEM(entity.getParameterValue("SslTrustStore", ""));
            inet.getProductionConnection().setActive(mqtt);
        } else {
            // A null connection leads here and is stored as the inactive NONE marker.
            inet.getProductionConnection().setInactive(DmMqttConnectionInactive.NONE);
        }
        return inet;
    }

    private static String escapeFtpAuthArgs(final String text) {
        String escaped = text;
        escaped = StringUtils.trimToEmpty(escaped).replace("%", "%25").replace("@", "%40").replace(":", "%3A");
        return escaped;
    }

    /**
     * Builds one XML data management entry per data source, in list order, with config frames and
     * new-device reporting always enabled. Each entry collects the source's meters, exports and
     * reception filters.
     */
    private static List<DmConfigDataMng> extractTourConfig(final List<DataSource> toursParam) {
        List<DmConfigDataMng> result = new ArrayList<>();
        for (DataSource tour : toursParam) {
            DmConfigDataMng dataMng = new DmConfigDataMng();
            dataMng.setDataName(tour.getName());
            dataMng.setDataDescription(tour.getDesc());
            dataMng.setConfigFramesEnabled(Boolean.TRUE);
            dataMng.setReportNewDeviceEnabled(Boolean.TRUE);
            // Extract devices
            for (String deviceUid : tour.getDeviceUids()) {
                // Device ids that fail the 2R1 validity check are dropped without notice, so the
                // meter list can be shorter than the source's device list.
                if (DeviceIdConverter.INSTANCE.checkDeviceIdValid(EnumTi2Schema.VERSION_2R1, deviceUid)) {
                    DmSimpleMeter meter = new DmSimpleMeter();
                    meter.setDeviceId(deviceUid);
                    dataMng.getMeters().add(meter);
                }
            }
            // Extract exports
            for (ExportDesc expor : tour.getExports()) {
                DmExportDesc export = new DmExportDesc();
                // Every export uses the FTP server connector; only its type and scheduler come
                // from the API export.
                export.setExportConnector(DmExportImportConnector.FTP_SERVER);
                export.setType(MAP_CONV_TYPE.get(expor.getExportType()));
                export.setExportScheduler(expor.getExportScheduler());
                dataMng.getExports().add(export);
            }
            // Extract filters
            for (ReceptionFilterElt filter : tour.getFilters()) {
                DmReceptionFilter dref = new DmReceptionFilter();
                // Blank text becomes null through trimToNull, so "  " and null both give no
                // manufacturer, while " ABC " becomes "ABC"; the same applies to the version.
                dref.setManufacturer(StringUtils.trimToNull(filter.getManufacturer()));
                dref.setMedium(MBUS_DEV_TYPE.get(filter.getMedium()));
                dref.setVersion(StringUtils.trimToNull(filter.getVersion()));
                dref.setPass(filter.isPass());
                dataMng.getReceptionFilters().add(dref);
            }
            result.add(dataMng);
        }
        return result;
    }

    /**
     * Builds one XML account per entry of the user map, in the map's iteration order, and returns
     * null for a null manager. Passwords are not copied. The disable flag is the negation of
     * active, and a role with no mapping gives a null profile.
     */
    private static DmConfigUsers convert(final UserManager users) {
        DmConfigUsers dmConfigUsers = null;
        if (users != null) {
            dmConfigUsers = new DmConfigUsers();
            List<DmUserAccount> accounts = dmConfigUsers.getAccounts();
            for (Map.Entry<String, UserDesc> elt : users.getUsers().entrySet()) {
                UserDesc usr = elt.getValue();
                DmUserAccount userAccount = new DmUserAccount();
                userAccount.setLogin(usr.getLogin());
                userAccount.setName(usr.getName());
                userAccount.setDisable(!usr.isActive());
                userAccount.setProfile(ConverterV2R5AuthUtils.convert(usr.getRole()));
                accounts.add(userAccount);
            }
        }

        return dmConfigUsers;
    }

    /**
     * Rebuilds the user map from XML accounts, using the login as both login and uid. Because the
     * map key is the uid, two accounts with the same login leave only the later one. The password
     * is taken from the account's new-password field, and the role is mapped back by
     * ConverterV2R5AuthUtils.
     */
    private static UserManager convert(final DmConfigUsers users) {
        if (users == null) {
            return null;
        }
        UserManager result = new UserManager();
        for (DmUserAccount user : users.getAccounts()) {
            UserDesc usr = new UserDesc();
            usr.setLogin(user.getLogin());
            usr.setUid(user.getLogin());
            usr.setPassword(user.getNewPassword());
            usr.setRole(ConverterV2R5AuthUtils.convert(user.getProfile()));
            usr.setActive(!user.getDisable());
            usr.setName(user.getName());
            result.getUsers().put(usr.getUid(), usr);
        }
        return result;
    }

    /**
     * Returns an empty list for a null section, and otherwise exactly one tenant. That tenant gets
     * a connection only when the management connection exists and is active; this connection is
     * read from the management connection, not from the production connection.
     */
    private static List<TenantDesc> convert(final DmConfigIzarNetConnection connection) {
        DmConfigIzarNetConnection cfg = connection;
        List<TenantDesc> result = new LinkedList<>();
        if (cfg != null) {
            TenantDesc tenantDesc = new TenantDesc();
            DmMqttConnection g5Conn = cfg.getManagementConnection();
            if (g5Conn != null) {
                DmMqttConnectionActive mqtt = g5Conn.getActive();
                if (mqtt != null) {
                    TertiaryConnection conn = new TertiaryConnection();
                    TertiaryConnectionEntity entity = new TertiaryConnectionEntity();
                    // BrokerUrl and CustomerUid are always added as label parameters, while each
                    // certificate adds its parameters only when a public key can be read from its
                    // PEM.
                    entity.setTitle("DM G5 Tertiary"); //$NON-NLS-1$
                    List<Parameter> info = entity.getInfo();
                    info.add(new Parameter("BrokerUrl", "Broker URL", EnumVariableType.LABEL, mqtt.getBrokerUrl(),
                                    false, false));
                    info.add(new Parameter("CustomerUid", "Customer UID", EnumVariableType.LABEL, mqtt.getCustomerUid(),
                                    false, false));
                    addCertificateInfo(info, "DeviceCert", "Device Certificate", mqtt.getDeviceCertPEM());
                    addCertificateInfo(info, "SslTrustStore", "TLS trust store", mqtt.getBrokerSslTruststorePEM());
                    addCertificateInfo(info, "CusTrustStore", "Customer CA", mqtt.getCustomerCaCertPEM());
                    addCertificateInfo(info, "MdmTrustStore", "MDM certificate", mqtt.getHeadendMeterdataCertPEM());
                    addCertificateInfo(info, "MonTrustStore", "MON Certificate", mqtt.getHeadendMonitoringCertPEM());

                    conn.getEntities().add(entity);
                    // The connection identity is fixed, so every converted tenant uses the uid
                    // "G5" and the plugin uid "DM-G5Tertiary".
                    conn.setUid("G5");//$NON-NLS-1$
                    conn.setName("Bridetra Metering G5 Tertiary");//$NON-NLS-1$
                    conn.setPluginUid("DM-G5Tertiary");//$NON-NLS-1$
                    conn.setPluginName("Bridetra Metering G5 Tertiary");//$NON-NLS-1$
                    // Status and feature flags are fixed values and are not read from the XML
                    // connection.
                    conn.setConnectionStatus(true);
                    TertiaryFeatures features = conn.getFeatures();
                    features.setFeature2way(true);
                    features.setFeatureDataPushBatch(true);
                    features.setFeatureDataPushStream(true);
                    features.setFeatureRemoteConfig(true);
                    features.setFeatureRemoteNsm(true);
                    features.setConnectionOnDemand(false);
                    UserAuthentication user = new UserAuthentication();
                    // Broker login and password are copied as given into the connection's user.
                    user.setLogin(mqtt.getBrokerLogin());
                    user.setPassword(mqtt.getBrokerPassword());
                    conn.setUser(user);
                    tenantDesc.setConnection(conn);
                }
            }

            for (DmFtpConnection conn : cfg.getFtpConnections()) {
                FileServerConnection fsConn = new FileServerConnection();
                fsConn.setUid(conn.getName());
            }
            // The tenant is added even when no connection was set on it, so callers can receive a
            // tenant with a null connection.
            result.add(tenantDesc);
        }
        return result;
    }

    @SuppressWarnings("nls")
    private static void addCertificateInfo(final List<Parameter> list, final String uid, final String label,
            final String pem) {
        List<Parameter> info = list;
        // Adds two parameters only when the PEM yields a public key; when extraction returns null
        // nothing is added. For uid "DeviceCert" the entries are "DeviceCert", holding the PEM
        // text, and "DeviceCert_HASH", holding the key's fingerprint from FingerPrintUtils. Both
        // share the same label.
        PublicKey pub = PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(pem);
        if (pub != null) {
            info.add(new Parameter(uid, label, EnumVariableType.LABEL, pem, false, true));
            info.add(new Parameter(uid + "_HASH", label, EnumVariableType.LABEL, FingerPrintUtils.INSTANCE
                            .getFingerPrint(pub), false, false));
        }
    }

}
