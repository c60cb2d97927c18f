/*
 * Maps flat RDC profile keys to the tab, subgroup and parameter labels shown for them in the UI,
 * and maps those labels back to keys. The private constructor runs once, when INSTANCE is created
 * during class initialization. It fills two static hash maps with paired entries, each keyed by an
 * entity class's index-free prefix plus a field suffix. A caller with an indexed key finds its
 * label triple through getKeyFromTabSubgroupParameterName(String), which strips the numeric
 * segments first, and reads those indices with getIntegerValueOfProfileKey. Passing that same
 * triple object to the other overload returns the index-free key.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DeviceListEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkCellularModemEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkLanEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkWlanEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ReceptionFiltersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Holds no instance state: every lookup reads the static maps, so INSTANCE exists to run the
 * one-time fill and to give callers access to the lookup methods.
 */
public class RDCPremiumProfileMapping {

	/**
	 * Index-free profile key to label triple. String keys compare by exact, case-sensitive
	 * equality, so a suffix such as "UserName" matches only "UserName" and not "Username".
	 */
	private static final Map<String, TabSubgroupParameterName> keyToNamesMapping = new HashMap<>();
	/**
	 * Reverse direction, label triple to index-free key. TabSubgroupParameterName does not
	 * override equals or hashCode, so this map matches by object identity. Only the exact triple
	 * instance stored here finds its key, such as one returned by the String lookup. A new triple
	 * built from the same three enum values finds nothing. Identity keys also keep triples with
	 * equal enum values apart, as for "medium" and "no-mbus".
	 */
	private static final Map<TabSubgroupParameterName, String> namesToKeyMapping = new HashMap<>();

	/**
	 * Must stay below both map fields. Static initializers run in textual order, so if this line
	 * moved above them, the constructor would run while the maps are still null and class
	 * initialization would fail with a NullPointerException.
	 */
	public static final RDCPremiumProfileMapping INSTANCE = new RDCPremiumProfileMapping();

	/**
	 * Registers every supported parameter, one block per parameter, and each block does the same
	 * three steps. It builds the label triple, appends a field suffix to the entity prefix, and
	 * puts the pair into both maps so the two directions stay in step. An entry added to only one
	 * map would resolve in one direction only. The variable dataSourceName is reassigned for each
	 * block, which is harmless because each put has already stored the current reference.
	 */
	private RDCPremiumProfileMapping() {
		// The prefix is taken without an index so that the stored keys match keys whose numeric
		// segments have been stripped by getKeyFromTabSubgroupParameterName(String).
		final String prefixDataSourcesEntity = AbstractEntityImpl.getProfileKeyPrefixWithoutIndex(DataSourcesEntity.class);

		TabSubgroupParameterName dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.DATA_SOURCES_TITLE,
				EnumRdcLangData.DATA_SOURCE, EnumRdcLangData.DATA_SOURCE_NAME);
		// Data source suffixes are lowercase ("name", "type", "deviceid", "alarmflag",
		// "alarmmask", "medium", "no-mbus"), unlike most other entities here, and lookups must use
		// the same case.
		String dataSourceNameKey = prefixDataSourcesEntity + "name";
		keyToNamesMapping.put(dataSourceNameKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, dataSourceNameKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.DATA_SOURCES_TITLE,
				EnumRdcLangData.DATA_SOURCE, EnumRdcLangData.DATA_SOURCE_TYPE);
		String dataSourceTyoeKey = prefixDataSourcesEntity + "type";
		keyToNamesMapping.put(dataSourceTyoeKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, dataSourceTyoeKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.DATA_SOURCES_TITLE,
				EnumRdcLangData.DATA_SOURCE, EnumRdcLangData.TABLE_DEVICE_LIST_DEVICEID);
		String dataSourceDeviceIDKey = prefixDataSourcesEntity + "deviceid";
		keyToNamesMapping.put(dataSourceDeviceIDKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, dataSourceDeviceIDKey);

		// The triple reuses TABLE_DEVICE_LIST_DEVICEID as its parameter label, so this data source
		// field and the device list column display under the same label text.
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.DATA_SOURCES_TITLE,
				EnumRdcLangData.DATA_SOURCE, EnumRdcLangData.DATA_SOURCE_ALARMING_STATUS);
		String dataSourceAlarmFlagKey = prefixDataSourcesEntity + "alarmflag";
		keyToNamesMapping.put(dataSourceAlarmFlagKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, dataSourceAlarmFlagKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.DATA_SOURCES_TITLE,
				EnumRdcLangData.DATA_SOURCE, EnumRdcLangData.DATA_SOURCE_ALARMING_STATUS);
		String dataSourceAlarmMaskKey = prefixDataSourcesEntity + "alarmmask";
		keyToNamesMapping.put(dataSourceAlarmMaskKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, dataSourceAlarmMaskKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.DATA_SOURCES_TITLE,
				EnumRdcLangData.DATA_SOURCE, EnumRdcLangData.DATA_SOURCE_TABLE_MEDIUM);
		String dataSourceMediumKey = prefixDataSourcesEntity + "medium";
		keyToNamesMapping.put(dataSourceMediumKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, dataSourceMediumKey);

		// Uses the same three enum values as the "medium" entry but is a separate object, so
		// namesToKeyMapping keeps a distinct reverse entry for "no-mbus".
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.DATA_SOURCES_TITLE,
				EnumRdcLangData.DATA_SOURCE, EnumRdcLangData.DATA_SOURCE_TABLE_MEDIUM);
		String dataSourceMediumNoMBusKey = prefixDataSourcesEntity + "no-mbus";
		keyToNamesMapping.put(dataSourceMediumNoMBusKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, dataSourceMediumNoMBusKey);

		// The device lifetime field goes under the general tab, with the general title also used
		// as the subgroup label.
		final String prefixDeviceListEntity = AbstractEntityImpl.getProfileKeyPrefixWithoutIndex(DeviceListEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.GEN_TITLE, EnumRdcLangData.GEN_TITLE,
				EnumRdcLangData.DEVICE_LIFE_TIME);
		String deviceListKey = prefixDeviceListEntity + "DeviceLifetime";
		keyToNamesMapping.put(deviceListKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, deviceListKey);

		// Import and export blocks share the suffixes Delay, FtpServer, Retries and Timer and the
		// same parameter labels. Only the entity prefix tells their keys apart, and only the
		// subgroup label, import versus export, tells their triples apart.
		final String prefixFtpControlImportsEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(FtpControlImportsEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE, EnumRdcLangData.IMPEXP_IMPORT_TITLE,
				EnumRdcLangData.IMPEXP_DELAY);
		String ftpImportDelayKey = prefixFtpControlImportsEntity + "Delay";
		keyToNamesMapping.put(ftpImportDelayKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpImportDelayKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE, EnumRdcLangData.IMPEXP_IMPORT_TITLE,
				EnumRdcLangData.IMPEXP_SERVER);
		String ftpImportServerKey = prefixFtpControlImportsEntity + "FtpServer";
		keyToNamesMapping.put(ftpImportServerKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpImportServerKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE, EnumRdcLangData.IMPEXP_IMPORT_TITLE,
				EnumRdcLangData.IMPEXP_RETRIES);
		String ftpImportRetriesKey = prefixFtpControlImportsEntity + "Retries";
		keyToNamesMapping.put(ftpImportRetriesKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpImportRetriesKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE, EnumRdcLangData.IMPEXP_IMPORT_TITLE,
				EnumRdcLangData.IMPEXP_TIMER);
		String ftpImportTimerKey = prefixFtpControlImportsEntity + "Timer";
		keyToNamesMapping.put(ftpImportTimerKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpImportTimerKey);

		// Export has three more fields than import: PackageType, FallbackFtp and DataSource, each
		// with its own parameter label.
		final String prefixFtpPackageExportsEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(FtpPackageExportsEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE, EnumRdcLangData.IMPEXP_EXPORT_TITLE,
				EnumRdcLangData.IMPEXP_DELAY);
		String ftpExportDelayKey = prefixFtpPackageExportsEntity + "Delay";
		keyToNamesMapping.put(ftpExportDelayKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpExportDelayKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE, EnumRdcLangData.IMPEXP_EXPORT_TITLE,
				EnumRdcLangData.IMPEXP_SERVER);
		String ftpExportServerKey = prefixFtpPackageExportsEntity + "FtpServer";
		keyToNamesMapping.put(ftpExportServerKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpExportServerKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE, EnumRdcLangData.IMPEXP_EXPORT_TITLE,
				EnumRdcLangData.IMPEXP_RETRIES);
		String ftpExportRetriesKey = prefixFtpPackageExportsEntity + "Retries";
		keyToNamesMapping.put(ftpExportRetriesKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpExportRetriesKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE, EnumRdcLangData.IMPEXP_EXPORT_TITLE,
				EnumRdcLangData.IMPEXP_TIMER);
		String ftpExportTimerKey = prefixFtpPackageExportsEntity + "Timer";
		keyToNamesMapping.put(ftpExportTimerKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpExportTimerKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE,
				EnumRdcLangData.IMPEXP_EXPORT_TITLE, EnumRdcLangData.IMPEXP_DATAPACKAGE);
		String ftpExportPackageTypeKey = prefixFtpPackageExportsEntity + "PackageType";
		keyToNamesMapping.put(ftpExportPackageTypeKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpExportPackageTypeKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE,
				EnumRdcLangData.IMPEXP_EXPORT_TITLE, EnumRdcLangData.IMPEXP_FALLBACK_SERVER);
		String ftpExportServerFallBackKey = prefixFtpPackageExportsEntity + "FallbackFtp";
		keyToNamesMapping.put(ftpExportServerFallBackKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpExportServerFallBackKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.IMPEXP_TITLE,
				EnumRdcLangData.IMPEXP_EXPORT_TITLE, EnumRdcLangData.IMPEXP_DATASOURCE);
		String ftpExportDataSourceKey = prefixFtpPackageExportsEntity + "DataSource";
		keyToNamesMapping.put(ftpExportDataSourceKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpExportDataSourceKey);

		// FTP server fields. The two proxy suffixes put the proxy kind in the key name, HTTP for
		// type 1 and FTP for type 2, and each gets its own parameter label.
		final String prefixFtpServersEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(FtpServersEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.FTP_TITLE, EnumRdcLangData.FTP_GRP_FTP_SERVER,
				EnumRdcLangData.FTP_TARGET_DIRECTORY);
		String ftpServerDirKey = prefixFtpServersEntity + "Directory";
		keyToNamesMapping.put(ftpServerDirKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpServerDirKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.FTP_TITLE, EnumRdcLangData.FTP_GRP_FTP_SERVER,
				EnumRdcLangData.FTP_MODE);
		String ftpModeActiveKey = prefixFtpServersEntity + "ModeActive";
		keyToNamesMapping.put(ftpModeActiveKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpModeActiveKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.FTP_TITLE, EnumRdcLangData.FTP_GRP_FTP_SERVER,
				EnumRdcLangData.FTP_PASSWORD);
		String ftpPasswordKey = prefixFtpServersEntity + "Password";
		keyToNamesMapping.put(ftpPasswordKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpPasswordKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.FTP_TITLE, EnumRdcLangData.FTP_GRP_FTP_SERVER,
				EnumRdcLangData.FTP_SERVER_PORT);
		String ftpPortKey = prefixFtpServersEntity + "Port";
		keyToNamesMapping.put(ftpPortKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpPortKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.FTP_TITLE, EnumRdcLangData.FTP_GRP_FTP_SERVER,
				EnumRdcLangData.FTP_SERVER_HTTP_PROXY);
		String ftpProxyHttpKey = prefixFtpServersEntity + "ProxyServerType1Http";
		keyToNamesMapping.put(ftpProxyHttpKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpProxyHttpKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.FTP_TITLE, EnumRdcLangData.FTP_GRP_FTP_SERVER,
				EnumRdcLangData.FTP_SERVER_FTP_UAH_PROXY);
		String ftpProxyFtpKey = prefixFtpServersEntity + "ProxyServerType2Ftp";
		keyToNamesMapping.put(ftpProxyFtpKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpProxyFtpKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.FTP_TITLE, EnumRdcLangData.FTP_GRP_FTP_SERVER,
				EnumRdcLangData.FTP_URL);
		String ftpUrlKey = prefixFtpServersEntity + "URL";
		keyToNamesMapping.put(ftpUrlKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpUrlKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.FTP_TITLE, EnumRdcLangData.FTP_GRP_FTP_SERVER,
				EnumRdcLangData.FTP_USER);
		String ftpUsernameKey = prefixFtpServersEntity + "Username";
		keyToNamesMapping.put(ftpUsernameKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpUsernameKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.FTP_TITLE, EnumRdcLangData.FTP_GRP_FTP_SERVER,
				EnumRdcLangData.FTP_VERBOSE_MODE);
		String ftpVerboseModeKey = prefixFtpServersEntity + "VerboseMode";
		keyToNamesMapping.put(ftpVerboseModeKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ftpVerboseModeKey);

		// Cellular modem fields. The suffix "UserName" here uses a capital N, while the FTP and
		// proxy blocks use "Username", so callers building keys by hand must follow each entity's
		// exact spelling.
		final String prefixNetworkCellularModemEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(NetworkCellularModemEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_GPRS_TITLE,
				EnumRdcLangData.NETWORK_CELL_MODEM_APN);
		String celluarModemAPNKey = prefixNetworkCellularModemEntity + "APN";
		keyToNamesMapping.put(celluarModemAPNKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, celluarModemAPNKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_GPRS_TITLE,
				EnumRdcLangData.NETWORK_CELL_MODEM_APN);
		String celluarPasswordKey = prefixNetworkCellularModemEntity + "Password";
		keyToNamesMapping.put(celluarPasswordKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, celluarPasswordKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_GPRS_TITLE,
				EnumRdcLangData.NETWORK_CELL_MODEM_SIM_PIN);
		String celluarModemSimKey = prefixNetworkCellularModemEntity + "SimPin";
		keyToNamesMapping.put(celluarModemSimKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, celluarModemSimKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_GPRS_TITLE,
				EnumRdcLangData.NETWORK_CELL_MODEM_USER_NAME);
		String celluarModemUsernameKey = prefixNetworkCellularModemEntity + "UserName";
		keyToNamesMapping.put(celluarModemUsernameKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, celluarModemUsernameKey);

		// Only one network-level field is registered, the main interface selection.
		final String prefixNetworkEntity = AbstractEntityImpl.getProfileKeyPrefixWithoutIndex(NetworkEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE,
				EnumRdcLangData.NETWORK_INTERFACE_TITLE, EnumRdcLangData.NETWORK_MAIN_INTERFACE);
		String networkInterfaceKey = prefixNetworkEntity + "NetworkInterface";
		keyToNamesMapping.put(networkInterfaceKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkInterfaceKey);

		// The LAN and WLAN blocks use the same addressing suffixes (Broadcast, DHCPName, DNS1,
		// DNS2, Gateway, IPAddress, SubnetMask). The entity prefix keeps their keys distinct, and
		// the LAN or WLAN subgroup label keeps their triples distinct.
		final String prefixNetworkLanEntity = AbstractEntityImpl.getProfileKeyPrefixWithoutIndex(NetworkLanEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_LAN_TITLE,
				EnumRdcLangData.NETWORK_LAN_STATIC_BROADCAST);
		String networkLanBroadcastKey = prefixNetworkLanEntity + "Broadcast";
		keyToNamesMapping.put(networkLanBroadcastKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkLanBroadcastKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_LAN_TITLE,
				EnumRdcLangData.NETWORK_LAN_STATIC_BROADCAST);
		String networkDHCPKey = prefixNetworkLanEntity + "DHCPName";
		keyToNamesMapping.put(networkDHCPKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkDHCPKey);

		// DNS1 and DNS2 map to two different labels, the primary and secondary DNS server. The
		// same split appears in the WLAN block below.
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_LAN_TITLE,
				EnumRdcLangData.NETWORK_LAN_STATIC_DNS_SERVER);
		String networkDNS1Key = prefixNetworkLanEntity + "DNS1";
		keyToNamesMapping.put(networkDNS1Key, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkDNS1Key);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_LAN_TITLE,
				EnumRdcLangData.NETWORK_LAN_STATIC_DNS_SERVER_2);
		String networkDNS2Key = prefixNetworkLanEntity + "DNS2";
		keyToNamesMapping.put(networkDNS2Key, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkDNS2Key);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_LAN_TITLE,
				EnumRdcLangData.NETWORK_LAN_STATIC_GATEWAY);
		String networkGatewayKey = prefixNetworkLanEntity + "Gateway";
		keyToNamesMapping.put(networkGatewayKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkGatewayKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_LAN_TITLE,
				EnumRdcLangData.NETWORK_LAN_STATIC_IP_ADDRESS);
		String networkIPAdressKey = prefixNetworkLanEntity + "IPAddress";
		keyToNamesMapping.put(networkIPAdressKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkIPAdressKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_LAN_TITLE,
				EnumRdcLangData.NETWORK_LAN_STATIC_SUBNETMASK);
		String subnetMaskKey = prefixNetworkLanEntity + "SubnetMask";
		keyToNamesMapping.put(subnetMaskKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, subnetMaskKey);

		// On top of the addressing fields shared with LAN, WLAN adds the security fields Password,
		// SSID and EncryptionType.
		final String prefixNetworkWlanEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(NetworkWlanEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_STATIC_BROADCAST);
		String networkWlanBroadcastKey = prefixNetworkWlanEntity + "Broadcast";
		keyToNamesMapping.put(networkWlanBroadcastKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkWlanBroadcastKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_STATIC_BROADCAST);
		String networkDHCPWlanKey = prefixNetworkWlanEntity + "DHCPName";
		keyToNamesMapping.put(networkDHCPWlanKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkDHCPWlanKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_STATIC_DNS_SERVER);
		String networkDNS1WlanKey = prefixNetworkWlanEntity + "DNS1";
		keyToNamesMapping.put(networkDNS1WlanKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkDNS1WlanKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_STATIC_DNS_SERVER_2);
		String networkDNS2WlanKey = prefixNetworkWlanEntity + "DNS2";
		keyToNamesMapping.put(networkDNS2WlanKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkDNS2WlanKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_STATIC_GATEWAY);
		String networkGatewayWlanKey = prefixNetworkWlanEntity + "Gateway";
		keyToNamesMapping.put(networkGatewayWlanKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkGatewayWlanKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_STATIC_IP_ADDRESS);
		String networkIPAdressWlanKey = prefixNetworkWlanEntity + "IPAddress";
		keyToNamesMapping.put(networkIPAdressWlanKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkIPAdressWlanKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_STATIC_SUBNETMASK);
		String subnetMaskWlanKey = prefixNetworkWlanEntity + "SubnetMask";
		keyToNamesMapping.put(subnetMaskWlanKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, subnetMaskWlanKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_SECURITY_PASSWORD);
		String networkWlanPasswordKey = prefixNetworkWlanEntity + "Password";
		keyToNamesMapping.put(networkWlanPasswordKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkWlanPasswordKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_SSID);
		String networkWlanSSIDKey = prefixNetworkWlanEntity + "SSID";
		keyToNamesMapping.put(networkWlanSSIDKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, networkWlanSSIDKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_TITLE, EnumRdcLangData.NETWORK_WLAN_TITLE,
				EnumRdcLangData.NETWORK_WLAN_SECURITY_MODE);
		String neworkWlanEncryptionKey = prefixNetworkWlanEntity + "EncryptionType";
		keyToNamesMapping.put(neworkWlanEncryptionKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, neworkWlanEncryptionKey);

		// A single NTP field is registered, the hostname. Its tab, subgroup and parameter come
		// from three separate NTP labels.
		final String prefixNtpServersEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(NtpServersEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NTP_SERVER, EnumRdcLangData.NTP_SERVER_HEAD,
				EnumRdcLangData.NTP_SERVER_HOSTNAME);
		String ntpServerKey = prefixNtpServersEntity + "Hostname";
		keyToNamesMapping.put(ntpServerKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, ntpServerKey);

		// Proxy settings use the proxy title as both tab and subgroup label. The suffixes
		// Username, Password, Hostname and Port match those of other entities, but the prefix
		// keeps them separate.
		final String prefixProxyServersEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(ProxyServersEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_PROXY_TITLE, EnumRdcLangData.NW_PROXY_TITLE,
				EnumRdcLangData.NW_PROXY_LOGIN);
		String proxLoginKey = prefixProxyServersEntity + "Username";
		keyToNamesMapping.put(proxLoginKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, proxLoginKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_PROXY_TITLE, EnumRdcLangData.NW_PROXY_TITLE,
				EnumRdcLangData.NW_PROXY_PASSWORD);
		String proxyPasswordKey = prefixProxyServersEntity + "Password";
		keyToNamesMapping.put(proxyPasswordKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, proxyPasswordKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_PROXY_TITLE, EnumRdcLangData.NW_PROXY_TITLE,
				EnumRdcLangData.NW_PROXY_HOST);
		String proxyHostKey = prefixProxyServersEntity + "Hostname";
		keyToNamesMapping.put(proxyHostKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, proxyHostKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_PROXY_TITLE, EnumRdcLangData.NW_PROXY_TITLE,
				EnumRdcLangData.NW_PROXY_PORT);
		String proxyPortKey = prefixProxyServersEntity + "Port";
		keyToNamesMapping.put(proxyPortKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, proxyPortKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.NW_PROXY_TITLE, EnumRdcLangData.NW_PROXY_TITLE,
				EnumRdcLangData.NW_PROXY_SERVER_TYPE);
		String proxyServerTypeKey = prefixProxyServersEntity + "ServerType";
		keyToNamesMapping.put(proxyServerTypeKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, proxyServerTypeKey);

		// The event source "description" field is labelled with DATA_SOURCE_NAME, so it shows the
		// same name label as a data source's "name" field. Its lowercase suffixes follow the data
		// source style.
		final String prefixEventSourceEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(EventSourcesEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.EVENT_SOURCES_TITLE,
				EnumRdcLangData.EVENT_SOURCES_TITLE, EnumRdcLangData.DATA_SOURCE_NAME);
		String eventSourceNamePrefix = prefixEventSourceEntity + "description";
		keyToNamesMapping.put(eventSourceNamePrefix, dataSourceName);
		namesToKeyMapping.put(dataSourceName, eventSourceNamePrefix);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.EVENT_SOURCES_TITLE,
				EnumRdcLangData.EVENT_SOURCES_TITLE, EnumRdcLangData.EVENT_SOURCE_TYPE);
		String eventSourceTypePrefix = prefixEventSourceEntity + "type";
		keyToNamesMapping.put(eventSourceTypePrefix, dataSourceName);
		namesToKeyMapping.put(dataSourceName, eventSourceTypePrefix);

		final String prefixReceptionFiltersEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(ReceptionFiltersEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.TOUR_FILTERS_TITLE,
				EnumRdcLangData.FILTER_MANIFACTURER, EnumRdcLangData.FILTER_TYPE);
		String fitlerTypeKey = prefixReceptionFiltersEntity + "DimensionFilterType";
		keyToNamesMapping.put(fitlerTypeKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, fitlerTypeKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.TOUR_FILTERS_TITLE,
				EnumRdcLangData.FILTER_MANIFACTURER, EnumRdcLangData.FILTER_DROP);
		String filterDropPassKey = prefixReceptionFiltersEntity + "DimensionFilterType";
		keyToNamesMapping.put(filterDropPassKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, filterDropPassKey);

		// Scheduling timer fields use the timer title as both tab and subgroup label. The day,
		// hour, minute and month suffixes each get their own key.
		final String prefixSchedulingTimersEntity = AbstractEntityImpl
				.getProfileKeyPrefixWithoutIndex(SchedulingTimersEntity.class);
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.TIMER_TITLE, EnumRdcLangData.TIMER_TITLE,
				EnumRdcLangData.TABLE_SCHEDULING_TIMER_LIST_INDEX);
		String timerIndexKey = prefixSchedulingTimersEntity + "TimerType";
		keyToNamesMapping.put(timerIndexKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, timerIndexKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.TIMER_TITLE, EnumRdcLangData.TIMER_TITLE,
				EnumRdcLangData.LABEL_INTERVAL_TIMER_TYPE);
		String timerTypeKey = prefixSchedulingTimersEntity + "TimerType";
		keyToNamesMapping.put(timerTypeKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, timerTypeKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.TIMER_TITLE, EnumRdcLangData.TIMER_TITLE,
				EnumRdcLangData.LABEL_TIMER_EXECUTE_AT_DAY);
		String executeDayInMonthKey = prefixSchedulingTimersEntity + "ExecuteAtDayInMonth";
		keyToNamesMapping.put(executeDayInMonthKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, executeDayInMonthKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.TIMER_TITLE, EnumRdcLangData.TIMER_TITLE,
				EnumRdcLangData.LABEL_TIMER_EXECUTE_AT_WEEK_DAY);
		String executeDayInWeekKey = prefixSchedulingTimersEntity + "ExecuteAtDayInWeek";
		keyToNamesMapping.put(executeDayInWeekKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, executeDayInWeekKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.TIMER_TITLE, EnumRdcLangData.TIMER_TITLE,
				EnumRdcLangData.LABEL_TIMER_EXECUTE_AT_WEEK_DAY);
		String executeHourKey = prefixSchedulingTimersEntity + "ExecuteAtHour";
		keyToNamesMapping.put(executeHourKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, executeHourKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.TIMER_TITLE, EnumRdcLangData.TIMER_TITLE,
				EnumRdcLangData.LABEL_TIMER_EXECUTE_AT_WEEK_DAY);
		String executeMinKey = prefixSchedulingTimersEntity + "ExecuteAtMin";
		keyToNamesMapping.put(executeMinKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, executeMinKey);

		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.TIMER_TITLE, EnumRdcLangData.TIMER_TITLE,
				EnumRdcLangData.LABEL_TIMER_EXECUTE_AT_WEEK_DAY);
		String executeMonthKey = prefixSchedulingTimersEntity + "ExecuteAtMonth";
		keyToNamesMapping.put(executeMonthKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, executeMonthKey);

		// Built inline without a prefix variable, since this is the only SystemEntity field
		// registered.
		dataSourceName = new TabSubgroupParameterName(EnumRdcLangData.DEVICE_LIST_TITLE,
				EnumRdcLangData.DEVICE_LIFE_TIME_GROUP_TITLE, EnumRdcLangData.DEVICE_LIFE_TIME);
		String aliasKey = AbstractEntityImpl.getProfileKeyPrefixWithoutIndex(SystemEntity.class) + "name";
		keyToNamesMapping.put(aliasKey, dataSourceName);
		namesToKeyMapping.put(dataSourceName, aliasKey);
	}

	/**
	 * Collects each dot-separated segment that parses as an int, in key order, and skips all
	 * others. For example, "p.4.name.12" gives [4, 12], and a key with no numeric segment gives an
	 * empty list. profileKey must be non-null: StringUtils.split returns null for null input, and
	 * looping over null throws a NullPointerException.
	 */
	public List<Integer> getIntegerValueOfProfileKey(String profileKey) {
		List<Integer> values = new ArrayList<>();
		// StringUtils.split treats adjacent dots as one separator and yields no empty tokens, so
		// "p..3" gives [3], and leading or trailing dots add nothing.
		for (String split : StringUtils.split(profileKey, '.')) {
			try {
				// Integer.valueOf accepts a leading sign, so "-2" adds -2 and "+2" adds 2. A
				// digit-only segment beyond int range, such as "3000000000", throws
				// NumberFormatException and is dropped like non-numeric text.
				values.add(Integer.valueOf(split));
			} catch (NumberFormatException e) {
				// not an integer, ignore
			}
		}
		// Returns a new mutable list on each call, so callers may change it without touching any
		// shared state.
		return values;
	}

	/**
	 * Resolves an indexed profile key to its label triple by removing index segments and looking
	 * the remainder up in keyToNamesMapping. The result is null when no entry matches. The
	 * returned object is the registered instance, so it can be passed to the overload below.
	 */
	public TabSubgroupParameterName getKeyFromTabSubgroupParameterName(String profileKey) {

		// The regex removes every dot followed by one or more digits, wherever it occurs. For
		// example, "p.4.type" becomes "p.type", and "p.4.12.type" also becomes "p.type". A run at
		// the start of a longer segment is removed as well, so "p.4a" becomes "pa". A null key
		// throws a NullPointerException here, and the reassignment changes only the local
		// parameter.
		profileKey = profileKey.replaceAll("\\.[0-9]+", "");
		return keyToNamesMapping.get(profileKey);
	}

	/**
	 * Identity lookup, as described at namesToKeyMapping. It returns the index-free key only for a
	 * triple instance registered by the constructor and null for any other object. A null argument
	 * also yields null, because HashMap accepts a null key lookup and no null key is stored.
	 */
	public String getKeyFromTabSubgroupParameterName(TabSubgroupParameterName tabSubgroupParameterName) {
		return namesToKeyMapping.get(tabSubgroupParameterName);
	}

	/**
	 * Immutable triple naming where a parameter appears in the UI: the tab, the subgroup inside
	 * it, and the parameter label. Without equals and hashCode, two triples count as equal only
	 * when they are the same object, and the reverse map depends on that.
	 */
	public static final class TabSubgroupParameterName {

		private final EnumRdcLangData tabName;

		private final EnumRdcLangData subGroupName;

		private final EnumRdcLangData parameterName;

		public TabSubgroupParameterName(EnumRdcLangData tabName, EnumRdcLangData subGroupName,
				EnumRdcLangData parameterName) {
			super();
			this.tabName = tabName;
			this.subGroupName = subGroupName;
			this.parameterName = parameterName;
		}

		public EnumRdcLangData getTabName() {
			return tabName;
		}

		public EnumRdcLangData getSubGroupName() {
			return subGroupName;
		}

		public EnumRdcLangData getParameterName() {
			return parameterName;
		}
	}
}
