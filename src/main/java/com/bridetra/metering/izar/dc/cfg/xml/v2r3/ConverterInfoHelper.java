/*
 * Converts between the data concentrator's XML entity beans (the Dm types) and the internal
 * configuration, device-info, status and authorization beans, in both directions, through
 * overloaded static convert methods. Going out, the device-configuration converter checks either
 * the user's read roles or the user's edit capabilities to decide which sections to emit: OS
 * settings, tenant data management and users. It also chooses between a single G4 block and one G5
 * block per tenant. Coming in, the reverse converters rebuild users and tenants, turning each MQTT
 * server section into a tertiary connection whose entity parameters hold a broker URL,
 * certificates and fingerprints. Static state is a logger and a medium lookup table, which is
 * filled once in the static initializer and only read afterwards.
 */
package com.bridetra.metering.izar.dc.cfg.xml.v2r3;

import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthenticationLogin;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthenticationLoginEncrypted;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigDataConcentrator;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigDataManagement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigExtraService;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigG4DataManagement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigG5DataManagement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigNetworkInterfaces;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigUsers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDataConnector;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDataConnectorFileServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDataConnectorG5Mqtt;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDataExportTrigger;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDataSource;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDataSourceDeviceFilter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDeviceList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmExportType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmFeature;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmG5DataExport;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmHost;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMqttServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmOption;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmReceptionFilter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmStatusMessage;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmUser;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DcConfiguration;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.DeviceInfo;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.Option;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.OsConfiguration;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.TenantDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.UserManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserFeature;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthentication;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorization;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEdit;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditExtraServices;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditNetwork;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditUser;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.DataSource;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.EnumExportType;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.ExportDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.ReceptionFilterElt;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.TertiaryConnection;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.TertiaryConnectionEntity;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data.TertiaryFeatures;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os.NetworkInterface;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.DcRequestStatus;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.info.EnumDcRequestStatus;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.param.EnumVariableType;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.param.Parameter;

import java.net.URI;
import java.security.PublicKey;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/** This class converts IZAR's objects into DM objects, and vice versa.
 *  This class is thread safe and can be called simultaneously by several threads.
 */
public final class ConverterInfoHelper {

	/** Our LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(ConverterInfoHelper.class);

	/** MBus device types convertion table. */
	private static final Map<EnumDeviceCategory, String> MBUS_DEV_TYPE = new EnumMap<>(EnumDeviceCategory.class);

	static {
		// Each value is produced by HexString.getString from a one-element int array. A category
		// without an entry here makes MBUS_DEV_TYPE.get return null, so a reception filter with
		// such a medium is exported with a null medium.
		MBUS_DEV_TYPE.put(EnumDeviceCategory.COLD, HexString.getString(new int[] { 10 }));
		// In Java, 03 is an octal literal, and here it equals decimal 3.
		MBUS_DEV_TYPE.put(EnumDeviceCategory.GAS, HexString.getString(new int[] { 03 }));
		MBUS_DEV_TYPE.put(EnumDeviceCategory.HEAT, HexString.getString(new int[] { 4 }));
		MBUS_DEV_TYPE.put(EnumDeviceCategory.OTHER, HexString.getString(new int[] { 0 }));
		MBUS_DEV_TYPE.put(EnumDeviceCategory.POWER, HexString.getString(new int[] { 2 }));
		MBUS_DEV_TYPE.put(EnumDeviceCategory.WATER, HexString.getString(new int[] { 7 }));
	}

	/** Utility class, no instance. */
	private ConverterInfoHelper() {
		// exist to defeat instantiation.
	}

	/** Converts a mapping dc status to internal message.
	 *
	 * @param msg XML message
	 * @return result
	 */
	public static DcRequestStatus convert(DmStatusMessage msg) {
		// A null message gives a null status, so callers must check the result before reading its
		// code.
		final DcRequestStatus result;

		if (msg == null) {
			result = null;
		} else { // Here, final status code is set
			// The message text is passed through trimToEmpty, so a null message becomes an empty
			// string rather than null.
			result = new DcRequestStatus();

			// Handle special code
			switch (msg.getCode()) {
				// Only code 200 maps to OK.
				case 200:
					result.setCode(EnumDcRequestStatus.OK);
					break;
				// Every other code, for example 404 or 500, becomes ERROR_UNKNOWN, and the numeric
				// value itself is not kept in the result.
				default:
					result.setCode(EnumDcRequestStatus.ERROR_UNKNOWN);
					break;
			}

			// Keep the human-readable message of the operation, if any
			result.setMessage(StringUtils.trimToEmpty(msg.getMessage()));
		}

		return result;
	}

	/** Converts a device configuration into internal configuration according to capabilities.
	 * @param capabilities capabilities of the device
	 * @param configuration device's configuration
	 * @return result
	 */
	public static DcConfiguration convert(DmCapabilities capabilities, DmDeviceConfiguration configuration) {
		// A null configuration gives null. The users section and the data-management section are
		// converted independently of each other.
		final DcConfiguration result;

		if (configuration == null) {
			result = null;
		} else {
			result = new DcConfiguration();

			// This calls the private DmConfigUsers overload, which returns null when the device
			// sent no users section.
			result.setUserManagement(convert(configuration.getUsers()));

			final DmConfigDataManagement dataMng = configuration.getDataManagementConfig();
			// A missing data-management section yields an empty tenant list instead of null, so
			// callers can iterate the tenants without a null check.
			if (dataMng == null) {
				result.setTenants(new LinkedList<TenantDesc>());
			} else {
				result.setTenants(convert(capabilities, dataMng));
			}
		}

		return result;
	}

	/** Convert data authorization inside authorization.
	 *
	 * @param auth user's authorization
	 *
	 * @return result of conversion
	 */
	public static DmFeature convert(UserAuthorization auth) {
		// Each allow flag is copied one-for-one into the DM feature bean, and the same thirteen
		// flags are read back by the DmFeature overload below.
		final DmFeature result = new DmFeature();

		result.setAllowClearTamperDetectionEvents(auth.isAllowClearTamperDetectionEvents());
		result.setAllowExecTestUpload(auth.isAllowExecTestUpload());
		result.setAllowGetDeviceList(auth.isAllowGetDeviceList());
		result.setAllowGetLog(auth.isAllowGetLog());
		result.setAllowGetReceptionList(auth.isAllowGetReceptionList());
		result.setAllowMsnKeyHandling(auth.isAllowMsnKeyHandling());
		result.setAllowReboot(auth.isAllowReboot());
		result.setAllowRegisterG5(auth.isAllowRegisterG5());
		result.setAllowSetCfg(auth.isAllowSetCfg());
		result.setAllowSetSystemTime(auth.isAllowSetSystemTime());
		result.setAllowShutdown(auth.isAllowShutdown());
		result.setAllowUnregisterG5(auth.isAllowUnregisterG5());
		result.setAllowUpgradeFirmware(auth.isAllowUpgradeFirmware());

		// The edit-capabilities bean is always attached, even when the source has none. In that
		// case the DM side receives a freshly constructed DmCapabilities, never a null.
		final DmCapabilities editCapa = new DmCapabilities();

		final UserAuthorizationEdit edit = auth.getEditCapabilities();
		if (edit != null) {
			// Each edit area is mapped through a CapabilitiesConverter overload, one call per
			// area, covering eleven areas in total.
			editCapa.setUsers(CapabilitiesConverter.convert(edit.getUsers()));
			editCapa.setLog(CapabilitiesConverter.convert(edit.getLog()));
			editCapa.setNetworkInterfaces(CapabilitiesConverter.convert(edit.getNetworkInterfaces()));
			editCapa.setProxyServers(CapabilitiesConverter.convert(edit.getProxyServers()));
			editCapa.setTimeSync(CapabilitiesConverter.convert(edit.getTimeSync()));
			editCapa.setExtraServices(CapabilitiesConverter.convert(edit.getExtraServices()));
			editCapa.setDataExports(CapabilitiesConverter.convert(edit.getDataExports()));
			editCapa.setDataImports(CapabilitiesConverter.convert(edit.getDataImports()));
			editCapa.setDataSources(CapabilitiesConverter.convert(edit.getDataSources()));
			editCapa.setFileServers(CapabilitiesConverter.convert(edit.getFileServers()));
			editCapa.setMqttServers(CapabilitiesConverter.convert(edit.getMqttServers()));
		}

		result.setEditCapabilities(editCapa);

		return result;
	}

	/** Convert data authorization inside authorization.
	 *
	 * @param cfg data's information outside authorization
	 *
	 * @return result of conversion
	 */
	public static UserAuthorization convert(DmFeature cfg) {
		// This is the mirror of the UserAuthorization to DmFeature conversion, flag for flag.
		final UserAuthorization result = new UserAuthorization();

		result.setAllowClearTamperDetectionEvents(cfg.getAllowClearTamperDetectionEvents());
		result.setAllowExecTestUpload(cfg.getAllowExecTestUpload());
		result.setAllowGetDeviceList(cfg.getAllowGetDeviceList());
		result.setAllowGetLog(cfg.getAllowGetLog());
		result.setAllowGetReceptionList(cfg.getAllowGetReceptionList());
		result.setAllowMsnKeyHandling(cfg.getAllowMsnKeyHandling());
		result.setAllowReboot(cfg.getAllowReboot());
		result.setAllowRegisterG5(cfg.getAllowRegisterG5());
		result.setAllowSetCfg(cfg.getAllowSetCfg());
		result.setAllowSetSystemTime(cfg.getAllowSetSystemTime());
		result.setAllowShutdown(cfg.getAllowShutdown());
		result.setAllowUnregisterG5(cfg.getAllowUnregisterG5());
		result.setAllowUpgradeFirmware(cfg.getAllowUpgradeFirmware());

		// As in the outbound direction, a UserAuthorizationEdit is always set on the result, even
		// if the device sent no edit capabilities.
		final UserAuthorizationEdit editCapa = new UserAuthorizationEdit();

		final DmCapabilities edit = cfg.getEditCapabilities();
		if (edit != null) {
			editCapa.setUsers(CapabilitiesConverter.convert(edit.getUsers()));
			editCapa.setLog(CapabilitiesConverter.convert(edit.getLog()));
			editCapa.setNetworkInterfaces(CapabilitiesConverter.convert(edit.getNetworkInterfaces()));
			editCapa.setProxyServers(CapabilitiesConverter.convert(edit.getProxyServers()));
			editCapa.setTimeSync(CapabilitiesConverter.convert(edit.getTimeSync()));
			editCapa.setExtraServices(CapabilitiesConverter.convert(edit.getExtraServices()));
			editCapa.setDataExports(CapabilitiesConverter.convert(edit.getDataExports()));
			editCapa.setDataImports(CapabilitiesConverter.convert(edit.getDataImports()));
			editCapa.setDataSources(CapabilitiesConverter.convert(edit.getDataSources()));
			editCapa.setFileServers(CapabilitiesConverter.convert(edit.getFileServers()));
			editCapa.setMqttServers(CapabilitiesConverter.convert(edit.getMqttServers()));
		}

		result.setEditCapabilities(editCapa);

		return result;
	}

	/** Convert a data concentrator Configuration into a dc configuration, according to the user's rights.
	 * @param features read roles of the user
	 * @param owner tenant scope, empty for all tenants
	 * @param dataAuth write authorization of the user
	 * @param osAuth true to check the read roles, false to check the edit capabilities
	 * @param cfg bean to convert
	 *
	 * @return the converted dc configuration in DM's bean
	 */
	public static DmDeviceConfiguration convert(Set<EnumUserFeature> features, String owner, UserAuthorization dataAuth, boolean osAuth, DcConfiguration cfg) {
		// A null configuration gives null. Otherwise the description is always copied, and each of
		// the three sections is added only when its permission check passes. When osAuth is true
		// the checks read the features set, so features must then be non-null. When osAuth is
		// false they read dataAuth's edit capabilities, so dataAuth must then be non-null.
		final DmDeviceConfiguration result;

		if (cfg == null) {
			result = null;
		} else {
			result = new DmDeviceConfiguration();

			result.setDescription(cfg.getDescription());

			// The gate passes if either the network check or the extra-services check passes. The
			// OS-section converter then repeats each check separately to decide which sub-blocks
			// to add.
			if (hasOsSettings(features, dataAuth, osAuth)) {
				result.setDataConcentratorConfig(convert(features, dataAuth, osAuth, cfg.getOsConfiguration()));
			}

			if (hasTenants(features, dataAuth, osAuth)) {
				// convertDataManagement writes its block straight into result instead of returning
				// it.
				convertDataManagement(owner, cfg, result);
			}

			if (hasUsers(features, dataAuth, osAuth)) {
				// The user list is emitted only when the user may read it, or, with osAuth false,
				// when the edit capabilities grant a user capacity above zero.
				result.setUsers(convert(cfg.getUserManagement()));
			}

		}

		return result;
	}

	/**
	 * Builds the data-management section for the outbound configuration and sets it on result. The
	 * owner string limits which tenants are emitted in the G5 case.
	 */
	private static void convertDataManagement(String owner, DcConfiguration cfg, final DmDeviceConfiguration result) {
		// The block is created and attached even when no tenant matches the owner, so the result
		// then carries an empty G5 list.
		final DmConfigDataManagement dmConfigDataManagement = new DmConfigDataManagement();
		// The G4 layout is chosen only when there is exactly one tenant and its connection has at
		// least one entity and is not the G5 plugin's; any other case produces one G5 block per
		// tenant in scope.
		final TenantDesc g4Desc = getG4Desc(cfg);

		// For example, with tenants T1 and T2 and owner T1, only T1's G5 block is added. With an
		// empty or null owner, both T1 and T2 are added.
		if (g4Desc == null) {
			final List<DmConfigG5DataManagement> g5Cfg = dmConfigDataManagement.getG5();

			for (TenantDesc tenant : cfg.getTenants()) {
				// Only the tenant of the scope, or all of them when no scope is given
				if (StringUtils.isEmpty(owner) || StringUtils.equals(owner, tenant.getUid())) {
					g5Cfg.add(convertToG5(tenant));
				}
			}
		} else {
			// In the G4 case a newly constructed G4 block is set and no G5 blocks are produced.
			// Nothing from the tenant is copied here, and the owner filter is not applied.
			dmConfigDataManagement.setG4(new DmConfigG4DataManagement());
		}

		result.setDataManagementConfig(dmConfigDataManagement);
	}

	/** Convert an OS Configuration into a dc bean OS configuration, according to roles.
	 * @param features user roles
	 * @param dataAuth write authorization of the user
	 * @param osAuth true to check the read roles, false to check the edit capabilities
	 * @param cfg bean to convert
	 *
	 * @return the converted os configuration in DM's bean
	 */
	private static DmConfigDataConcentrator convert(Set<EnumUserFeature> features, UserAuthorization dataAuth, boolean osAuth, OsConfiguration cfg) {
		// A null OS configuration gives null. Otherwise each sub-block is added only if its own
		// permission check passes.
		final DmConfigDataConcentrator result;

		if (cfg == null) {
			result = null;
		} else {
			result = new DmConfigDataConcentrator();

			// This check uses the same READ_OS_SETTINGS role as the network check when osAuth is
			// true. When osAuth is false it checks for a non-null extra-services edit capability.
			if (hasOsSettingsExtra(features, dataAuth, osAuth)) {
				final DmConfigExtraService dmConfigExtraService = new DmConfigExtraService();
				// TODO : extra services have not been yet implemented
				result.setExtraService(dmConfigExtraService);
			}

			// When osAuth is false, a non-null network-interface edit capability is enough to emit
			// the block.
			if (hasOsSettingsNet(features, dataAuth, osAuth)) {
				final DmConfigNetworkInterfaces dmConfigNetworkInterfaces = new DmConfigNetworkInterfaces();

				for (NetworkInterface iface : cfg.getInterfaces()) {
					LOG.trace("dumping data of interface {}", iface);
				}

				result.setNetworkInterfaces(dmConfigNetworkInterfaces);
			}
		}

		return result;
	}

	/**
	 * Builds one G5 block for a tenant. The MQTT server comes from the tenant's connection, and
	 * the meter-data export comes from its data sources. The two parts are independent, so either
	 * one can be missing.
	 */
	private static DmConfigG5DataManagement convertToG5(TenantDesc tenant) {
		final DmConfigG5DataManagement result = new DmConfigG5DataManagement();

		result.setTenant(tenant.getUid());
		// For a G5 connection, getUser() must be non-null, because its password is read
		// unconditionally below.
		final TertiaryConnection g5Tertiary = tenant.getConnection();

		// Tenants whose connection is missing or uses another plugin are exported without an
		// MQTT server.
		if (g5Tertiary != null && StringUtils.equals(g5Tertiary.getPluginUid(), "DM-G5Tertiary")) {
			// The MQTT server is built only when the connection carries the same plugin uid that
			// the inbound converter assigns. A tenant converted from a G5 block therefore gets its
			// MQTT server back on the way out.
			final DmMqttServer mqtt = new DmMqttServer();

			final DmAuthentication auth = new DmAuthentication();
			final UserAuthentication user = g5Tertiary.getUser();

			// A non-empty plaintext password is sent in the clear-login element. An empty or null
			// password makes the code send the stored hashed password in the encrypted-login
			// element instead.
			final String password = user.getPassword();
			if (StringUtils.isNotEmpty(password)) {
				final DmAuthenticationLogin authEnc = new DmAuthenticationLogin();
				authEnc.setUser(user.getLogin());
				authEnc.setPassword(password);

				auth.setLogin(authEnc);
			} else {
				final DmAuthenticationLoginEncrypted authEnc = new DmAuthenticationLoginEncrypted();
				authEnc.setUser(user.getLogin());
				authEnc.setPassword(user.getHashedPassword());

				auth.setLoginEncrypted(authEnc);
			}

			mqtt.setAuthentication(auth);

			// Only the first entity supplies the parameters, so the connection must hold at least
			// one entity. Any further entities are ignored.
			final TertiaryConnectionEntity entity = g5Tertiary.getEntities().get(0);
			// Each missing parameter falls back to its default value. The device certificate falls
			// back to a fixed placeholder text, and every other value falls back to an empty
			// string.
			mqtt.setClientCert(entity.getParameterValue("DeviceCert", "---NO-CERT---"));
			mqtt.setCustomerCaCert(entity.getParameterValue("CusTrustStore", ""));
			mqtt.setCustomerUid(entity.getParameterValue("CustomerUid", ""));
			mqtt.setHeadendMeterDataCert(entity.getParameterValue("MdmTrustStore", ""));
			mqtt.setHeadendMonitoringCert(entity.getParameterValue("MonTrustStore", ""));
			mqtt.setTrustStore(entity.getParameterValue("SslTrustStore", ""));

			final String brokerUrl = entity.getParameterValue("BrokerUrl", "");

			try {
				// URI parsing is used only to extract the host and the port. A broker URL without
				// a host, such as an empty string, makes getHost return null.
				final URI url = new URI(brokerUrl);

				final DmHost dmHost = new DmHost();
				dmHost.setHostName(url.getHost());
				mqtt.setHost(dmHost);

				// URI.getPort returns -1 when the URL has no port, which becomes a null port. A
				// URL ending in :8883 gives the Integer 8883.
				final int port = url.getPort();
				mqtt.setPort(port > 0 ? Integer.valueOf(port) : null);
			} catch (Exception ex) {
				// On a syntax error the warning is logged and the MQTT server is still attached,
				// just without a host or port.
				LOG.warn("Malformed URL {}", brokerUrl, ex);
			}

			// The MQTT server is attached whether or not the broker URL parsed.
			result.setMqttServer(mqtt);
		}

		// A null data-source list omits the meter-data section entirely. An empty list still emits
		// the section, with an MQTT connector and no data sources.
		final List<DataSource> dataSources = tenant.getDataSources();
		if (dataSources != null) {
			final DmG5DataExport meterDataManagement = new DmG5DataExport();

			result.setMeterDataManagement(meterDataManagement);

			// The connector is always the G5 MQTT connector, whatever the tenant's connection is.
			final DmDataConnector dmDataConnector = new DmDataConnector();
			dmDataConnector.setG5Mqtt(new DmDataConnectorG5Mqtt());
			meterDataManagement.setConnector(dmDataConnector);

			final List<DmDataSource> lists = meterDataManagement.getDataSources();

			for (DataSource dataSrc : dataSources) {
				final DmDataSource src = new DmDataSource();

				src.setName(dataSrc.getName());
				src.setDescription(dataSrc.getDesc());

				// An explicit device list takes precedence over filters. Only when the uid set is
				// null or empty are the reception filters exported, and then a filter element is
				// added even if it holds no filters.
				final Set<String> deviceUids = dataSrc.getDeviceUids();
				if (deviceUids != null && !deviceUids.isEmpty()) {
					final DmDeviceList dmDeviceList = new DmDeviceList();
					final List<DmDevice> lst = dmDeviceList.getDevice();

					src.setDeviceList(dmDeviceList);

					for (String device : deviceUids) {
						final DmDevice devList = new DmDevice();

						devList.setDeviceId(device);

						lst.add(devList);
					}

				} else {
					final DmDataSourceDeviceFilter dmDataSourceDeviceFilter = new DmDataSourceDeviceFilter();
					final List<DmReceptionFilter> lst = dmDataSourceDeviceFilter.getFilter();
					for (ReceptionFilterElt filter : dataSrc.getFilters()) {
						final DmReceptionFilter elt = new DmReceptionFilter();
						elt.setManufacturer(filter.getManufacturer());
						// The internal medium category is translated through the static table. A
						// category without an entry gives a null medium.
						elt.setMedium(MBUS_DEV_TYPE.get(filter.getMedium()));
						elt.setVersion(filter.getVersion());
						elt.setPass(filter.isPass());

						lst.add(elt);
					}
					src.setDeviceFilter(dmDataSourceDeviceFilter);
				}

				// Every export becomes one trigger. The scheduler string is copied as the crontab
				// without any validation.
				for (ExportDesc mdpExports : dataSrc.getAllExports()) {
					final DmDataExportTrigger exp = new DmDataExportTrigger();

					exp.setCrontab(mdpExports.getExportScheduler());

					final EnumExportType exportType = mdpExports.getExportType();
					// The internal export type is translated by getExportType.
					exp.setExportType(getExportType(exportType));

					src.getExportDesc().add(exp);
				}

				lists.add(src);
			}
		}
		return result;
	}

	/**
	 * ADP maps to ADP_AUTO and DDP maps to DDP_AUTO. Any other type falls to the default branch
	 * and becomes MDP_AUTO.
	 */
	private static DmExportType getExportType(EnumExportType exportType) {
		final DmExportType result;

		switch (exportType) {
			case ADP:
				result = DmExportType.ADP_AUTO;
				break;
			case DDP:
				result = DmExportType.DDP_AUTO;
				break;
			default:
				result = DmExportType.MDP_AUTO;
		}

		return result;
	}

	/**
	 * Returns the single tenant when exactly one tenant is configured and its connection has
	 * entities and is not the G5 plugin's; otherwise null. A null tenant list counts as no tenant.
	 */
	private static TenantDesc getG4Desc(DcConfiguration cfg) {
		// With two tenants, or none, this returns null, and the caller then takes the per-tenant
		// G5 path.
		final TenantDesc result;
		final List<TenantDesc> tenants = cfg.getTenants();

		if (tenants == null || tenants.size() != 1) {
			result = null;
		} else {
			final TenantDesc tenant = tenants.get(0);
			final TertiaryConnection g5Tertiary = tenant.getConnection();
			// For example, a single tenant whose connection uses some other plugin and has one
			// entity is returned. The same tenant with no entities, with no connection, or with
			// the G5 plugin uid gives null.
			result = g5Tertiary == null || g5Tertiary.getEntities().isEmpty()
				|| StringUtils.equals(g5Tertiary.getPluginUid(), "DM-G5Tertiary") ? null : tenant;
		}

		return result;
	}

	/**
	 * This is the combined gate for the whole OS section, and it passes if either sub-block would
	 * be allowed.
	 */
	private static boolean hasOsSettings(Set<EnumUserFeature> features, UserAuthorization dataAuth, boolean osAuth) {
		return hasOsSettingsNet(features, dataAuth, osAuth) || hasOsSettingsExtra(features, dataAuth, osAuth);
	}

	/**
	 * With osAuth true, the READ_OS_SETTINGS role decides. Otherwise the presence of a
	 * network-interface edit capability decides, and its contents are not inspected.
	 */
	private static boolean hasOsSettingsNet(Set<EnumUserFeature> features, UserAuthorization dataAuth, boolean osAuth) {
		final boolean result;

		if (osAuth) {
			result = features.contains(EnumUserFeature.READ_OS_SETTINGS);
		} else {
			final UserAuthorizationEdit editCapabilities = dataAuth.getEditCapabilities();
			if (editCapabilities == null) {
				result = false;
			} else {
				final UserAuthorizationEditNetwork net = editCapabilities.getNetworkInterfaces();

				result = net != null;
			}
		}

		return result;
	}

	/**
	 * With osAuth true this reads the same role as the network check, so both OS sub-blocks pass
	 * or fail together. With osAuth false, each depends on its own edit capability.
	 */
	private static boolean hasOsSettingsExtra(Set<EnumUserFeature> features, UserAuthorization dataAuth, boolean osAuth) {
		final boolean result;

		if (osAuth) {
			result = features.contains(EnumUserFeature.READ_OS_SETTINGS);
		} else {
			final UserAuthorizationEdit editCapabilities = dataAuth.getEditCapabilities();
			if (editCapabilities == null) {
				result = false;
			} else {
				final UserAuthorizationEditExtraServices extraServices = editCapabilities.getExtraServices();

				result = extraServices != null;
			}
		}

		return result;
	}

	/**
	 * When osAuth is false, any non-null edit capabilities grant the tenant section, without
	 * checking a data-specific area.
	 */
	private static boolean hasTenants(Set<EnumUserFeature> features, UserAuthorization dataAuth, boolean osAuth) {
		final boolean result;

		if (osAuth) {
			result = features.contains(EnumUserFeature.READ_TENANT_DATA);
		} else {
			final UserAuthorizationEdit editCapabilities = dataAuth.getEditCapabilities();

			result = editCapabilities != null;
		}

		return result;
	}

	/**
	 * Unlike the other checks, the user-edit path also requires a capacity above zero. A user-edit
	 * capability with capacity 0 hides the user list.
	 */
	private static boolean hasUsers(Set<EnumUserFeature> features, UserAuthorization dataAuth, boolean osAuth) {
		final boolean result;

		if (osAuth) {
			result = features.contains(EnumUserFeature.READ_USER_LIST);
		} else {
			final UserAuthorizationEdit editCapabilities = dataAuth.getEditCapabilities();
			if (editCapabilities == null) {
				result = false;
			} else {
				final UserAuthorizationEditUser users = editCapabilities.getUsers();

				result = users != null && users.getCapacity() > 0;
			}
		}

		return result;
	}

	/** Converts DM data concentrator device info to internal device info.
	 *
	 * @param devUid device accessor
	 * @param info info to convert
	 * @return result
	 */
	public static DeviceInfo convert(String devUid, DmDeviceInfo info) {
		// A null info gives null. devUid is taken from the caller, because the DM bean carries no
		// device uid.
		final DeviceInfo result;

		if (info == null) {
			result = null;
		} else {
			result = new DeviceInfo();

			result.setDeviceUid(devUid);

			// The numeric type id is resolved through EnumIzarSystemDevices.getFromTypeId.
			result.setDeviceType(EnumIzarSystemDevices.getFromTypeId(info.getType()));
			result.setDeviceTypeDesc(info.getTypeDescription());

			result.setDeviceSN(getOptionValue(info.getExtra(), "VERSION.OS"));
			result.setSwVersion(info.getFwVersion());
			result.setHwVersion(info.getHwVersion());
			// The OS version is read from the extra option named VERSION.OS. getOptionValue
			// returns the value of the first matching option, or null when there is none.
			result.setOsVersion(getOptionValue(info.getExtra(), "VERSION.OS"));

			result.setPublicKey(info.getPublicKey());

			// Features are appended to the result's existing feature collection rather than
			// replacing it.
			result.getFeatures().addAll(info.getFeatures());

			// Every extra option, including the ones read above, is also copied into the device
			// status as a key/value Option.
			for (DmOption opt : info.getExtra()) {
				result.getDeviceStatus().add(new Option(opt.getName(), opt.getValue()));
			}

			final Long uptime = info.getUpTime();
			// A missing uptime is recorded as -1, so a zero uptime stays distinguishable from an
			// unknown one.
			result.setUpTime(uptime == null ? -1L : uptime.longValue());
		}
		return result;
	}

	/**
	 * Returns the first option whose name matches, or null when the list is null or has no match.
	 * Later duplicates of the same name are ignored.
	 */
	private static DmOption getOption(List<DmOption> list, String name) {
		DmOption result = null;

		if (list != null) {
			for (DmOption opt : list) {
				if (StringUtils.equals(name, opt.getName())) {
					result = opt;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Returns null both when the option is absent and when the matching option's own value is
	 * null.
	 */
	private static String getOptionValue(List<DmOption> list, String name) {
		final DmOption result = getOption(list, name);

		return result == null ? null : result.getValue();
	}

	/** Converts internal device info to DM data concentrator device info.
	 *
	 * @param info info to convert
	 * @return result
	 */
	public static DmDeviceInfo convert(DeviceInfo info) {
		// A null info gives null. Type, type description, hardware version and OS version are not
		// copied to the DM bean.
		final DmDeviceInfo result;

		if (info == null) {
			result = null;
		} else {
			result = new DmDeviceInfo();
			result.setFwVersion(info.getSwVersion());
			result.setPublicKey(info.getPublicKey());
			result.setUpTime(info.getUpTime());
			// The system time is the moment of conversion, taken from XmlDateUtils, and not a
			// value stored in the info bean.
			result.setSystemTime(XmlDateUtils.INSTANCE.getCurrentDate());
			final List<DmOption> lst = result.getExtra();
			// Each device-status entry becomes one extra option, in the same order as the status
			// collection.
			for (Option opt : info.getDeviceStatus()) {
				final DmOption elt = new DmOption();

				elt.setName(opt.getKey());
				elt.setValue(opt.getValue());

				lst.add(elt);
			}
			result.getFeatures().addAll(info.getFeatures());
		}
		return result;
	}

	/**
	 * Only the map values are used; the map keys are not written out. A null manager gives null.
	 */
	private static DmConfigUsers convert(UserManager users) {
		final DmConfigUsers result;

		if (users == null) {
			result = null;
		} else {
			result = new DmConfigUsers();

			final List<DmUser> accounts = result.getUser();

			for (Map.Entry<String, UserDesc> elt : users.getUsers().entrySet()) {
				final UserDesc usr = elt.getValue();

				final DmUser userAccount = new DmUser();
				userAccount.setEnabled(usr.isActive());
				userAccount.setName(usr.getName());
				userAccount.setRole(ConverterV2R3AuthUtils.convert(usr.getRole()));
				userAccount.setTenant(usr.getScope());

				final DmAuthentication auth = new DmAuthentication();
				final String pwd = usr.getPassword();
				// An empty or null plaintext password makes the code export the hashed password in
				// the encrypted-login element. Otherwise the plaintext login is exported.
				if (StringUtils.isEmpty(pwd)) {
					final DmAuthenticationLoginEncrypted login = new DmAuthenticationLoginEncrypted();

					login.setUser(usr.getLogin());
					login.setPassword(usr.getHashedPassword());

					auth.setLoginEncrypted(login);
				} else {
					final DmAuthenticationLogin login = new DmAuthenticationLogin();
					login.setUser(usr.getLogin());
					login.setPassword(pwd);

					auth.setLogin(login);
				}
				userAccount.setAuthentication(auth);
				accounts.add(userAccount);
			}
		}
		return result;
	}

	/**
	 * A null users section gives null. Every user must carry an authentication element, because
	 * getLogin is called on it without a null check.
	 */
	private static UserManager convert(DmConfigUsers users) {
		final UserManager result;

		if (users == null) {
			result = null;
		} else {
			result = new UserManager();

			for (DmUser user : users.getUser()) {
				final DmAuthentication auth = user.getAuthentication();

				final UserDesc usr = new UserDesc();
				usr.setName(user.getName());
				usr.setRole(ConverterV2R3AuthUtils.convert(user.getRole()));
				// The DC's enabled flag (required in 2.3) says whether the user is active.
				usr.setActive(user.getEnabled());
				usr.setScope(user.getTenant());

				// A clear login takes precedence over an encrypted one. In both branches the login
				// name also becomes the user uid, which is the key in the user map.
				final DmAuthenticationLogin login = auth.getLogin();
				if (login == null) {
					final DmAuthenticationLoginEncrypted encrypted = auth.getLoginEncrypted();
					if (encrypted != null) {
						usr.setLogin(encrypted.getUser());
						usr.setUid(encrypted.getUser());
						usr.setHashedPassword(encrypted.getPassword());
					}
				} else {
					usr.setLogin(login.getUser());
					usr.setUid(login.getUser());
					usr.setPassword(login.getPassword());
				}

				// Users are keyed by login, so two DM users with the same login collapse into one,
				// and the later user replaces the earlier.
				result.getUsers().put(usr.getUid(), usr);
			}
		}
		return result;
	}

	/**
	 * A G4 block, or a missing or empty G5 list, yields an empty list. Each G5 block becomes one
	 * tenant, whether or not it has an MQTT server.
	 */
	private static List<TenantDesc> convert(DmCapabilities capabilities, DmConfigDataManagement dataMng) {
		final List<TenantDesc> result = new LinkedList<>();

		final DmConfigG4DataManagement g4 = dataMng.getG4();
		if (g4 == null) {
			final List<DmConfigG5DataManagement> g5 = dataMng.getG5();

			if (g5 != null && !g5.isEmpty()) {
				for (DmConfigG5DataManagement tenant : g5) {
					final TenantDesc tenantDesc = new TenantDesc();

					tenantDesc.setUid(tenant.getTenant());

					final DmMqttServer cfgMqtt = tenant.getMqttServer();

					if (cfgMqtt != null) {
						final TertiaryConnection conn = new TertiaryConnection();

						final DmHost host = cfgMqtt.getHost();
						// The host name is used first. If it is empty the IPv4 address is used,
						// and if that is also empty the IPv6 address. The host element itself must
						// be non-null.
						final String hostname = StringUtils.defaultIfEmpty(host.getHostName(), StringUtils.defaultIfEmpty(host.getIpv4(), host.getIpv6()));
						final Integer port = cfgMqtt.getPort();

						final String brokerUrl = "ssl://" + hostname + (port == null ? "" : (":" + port));

						final TertiaryConnectionEntity entity = new TertiaryConnectionEntity();

						entity.setTitle("DM G5 Tertiary");

						final List<Parameter> info = entity.getInfo();
						// Broker URL and customer uid are always added. The certificates that
						// follow are added only when they parse.
						info.add(new Parameter("BrokerUrl", "Broker URL", EnumVariableType.LABEL, brokerUrl, false, false));
						info.add(new Parameter("CustomerUid", "Customer UID", EnumVariableType.LABEL, cfgMqtt.getCustomerUid(), false, false));

						// Each certificate adds two parameters, the PEM text and its fingerprint,
						// and only when the PEM yields a public key.
						addCertificateInfo(info, "DeviceCert", "Device Certificate", cfgMqtt.getClientCert());
						addCertificateInfo(info, "SslTrustStore", "TLS trust store", cfgMqtt.getTrustStore());
						addCertificateInfo(info, "CusTrustStore", "Customer CA", cfgMqtt.getCustomerCaCert());
						addCertificateInfo(info, "MdmTrustStore", "MDM certificate", cfgMqtt.getHeadendMeterDataCert());
						addCertificateInfo(info, "MonTrustStore", "MON Certificate", cfgMqtt.getHeadendMonitoringCert());

						conn.getEntities().add(entity);

						// These fixed identifiers, and above all the plugin uid, are what
						// convertToG5 and getG4Desc test to recognise a G5 connection.
						conn.setUid("G5");
						conn.setName("Bridetra Metering G5 Tertiary");
						conn.setPluginUid("DM-G5Tertiary");
						conn.setPluginName("Bridetra Metering G5 Tertiary");
						conn.setConnectionStatus(true);

						final TertiaryFeatures features = conn.getFeatures();
						features.setConnectionOnDemand(false);
						features.setFeature2way(true);
						features.setFeatureDataPushBatch(true);
						features.setFeatureDataPushStream(true);
						features.setFeatureRemoteConfig(true);
						features.setFeatureRemoteNsm(true);

						final UserAuthentication usr = new UserAuthentication();

						// The MQTT authentication element must be present. If it holds neither a
						// clear login nor an encrypted login, the connection user stays empty.
						final DmAuthentication auth = cfgMqtt.getAuthentication();
						final DmAuthenticationLogin login = auth.getLogin();
						if (login == null) {
							final DmAuthenticationLoginEncrypted encrypted = auth.getLoginEncrypted();
							if (encrypted != null) {
								usr.setLogin(encrypted.getUser());
								usr.setHashedPassword(encrypted.getPassword());
							}
						} else {
							usr.setLogin(login.getUser());
							usr.setPassword(login.getPassword());
						}

						conn.setUser(usr);

						tenantDesc.setConnection(conn);
					}

					final DmG5DataExport mdm = tenant.getMeterDataManagement();
					if (mdm != null) {
						final DmDataConnector connector = mdm.getConnector();

						final DmDataConnectorFileServer cfgFtp = connector.getFileServer();
						if (cfgFtp != null) {
							final FileServerConnection fsConn = new FileServerConnection();

							fsConn.setUid(tenant.getTenant() + "_MDM");
						}
					}

					// The tenant is added even when neither an MQTT server nor a meter-data
					// section was present.
					result.add(tenantDesc);
				}
			}
		}

		return result;
	}

	/** Converts a public key into a label parameter to follow and generates the fingerprint into a corresponding parameter.
	 * @param info info to convert
	 * @param uid key uid
	 * @param label key description
	 * @param pem content of public key
	 */
	private static void addCertificateInfo(List<Parameter> info, String uid, String label, String pem) {
		// The quiet extraction gives null for an unparseable or empty PEM, and in that case no
		// parameter is added for this uid.
		final PublicKey pub = PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(pem);
		if (pub != null) {
			info.add(new Parameter(uid, label, EnumVariableType.LABEL, pem, false, true));

			// The fingerprint parameter reuses the label and appends _HASH to the uid, so
			// DeviceCert produces DeviceCert_HASH.
			final String hashUid = uid + "_HASH";

			info.add(new Parameter(hashUid, label, EnumVariableType.LABEL, FingerPrintUtils.INSTANCE.getFingerPrint(pub), false, false));
		}
	}
}
