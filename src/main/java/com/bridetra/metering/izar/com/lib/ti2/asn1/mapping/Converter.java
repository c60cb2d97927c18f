/*
 * Builds a TI2 configuration message (a HyTertiary using the 2R4 schema version) from a decoded
 * ASN.1 RootEntity. convert creates the message and its CDP, then calls one process method per
 * configuration area. Each of these reads one branch of the root and writes one field of a shared
 * DmDeviceConfiguration, which getTargetDeviceConfiguration creates under CDP, DeviceAction and
 * SetCfg on first use. Items that refer to other items, such as proxies, timers, servers and data
 * sources, are linked by index, and most ids keep only the index's low eight bits. The class holds
 * no fields, so the single INSTANCE carries no state from one conversion to the next.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.mapping;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractDataSourceItem;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceAll;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceDeviceId;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceMedium;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkCellularModemEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallJailEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallJailsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallPoliciesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallPolicyEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallRuleEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallRulesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkLanEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ReceptionFilterEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ReceptionFiltersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemSshKeyEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemSshKeysEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.UserEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumTimerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionSetCfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthentication;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthenticationLogin;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthenticationLoginEncrypted;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthorizedKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAuthorizedKeys;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCompression;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataExports;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataImports;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataSources;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDeviceLifetime;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDnsServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigEventSources;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigExportInterfaces;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigFtpServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigIdentification;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigLog;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigMqttServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkFirewall;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkInterfaces;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNtp;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigProxyServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigRadioFilters;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigSftpServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigSsh;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigTimers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigUsers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataExport;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataImport;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataSource;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataSourceAll;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataSourceDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataSourceDeviceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceListType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceTypeList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDnsServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmEncryption;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmEventSource;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportImportConnector;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportInterface;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallJail;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallJails;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallPolicies;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallPolicy;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallRule;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallRuleIpv4;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallRules;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFtpMode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFtpServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmHost;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmHostKeys;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmIPv4Cfg;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmIpv4CfgDynamic;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmIpv4CfgStatic;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmLANInterface;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmMqttServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNetworkInterfaceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNtpKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNtpKeys;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNtpServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNtpServers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmProxyServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmProxyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmPublicKeyOrCert;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRadioFilter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRadioFilterMode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmRadioFilterType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmSftpServer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmTimer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmTimerInterval;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmTimerTimePoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmTimerUnit;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmUser;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmWWANInterface;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class takes the RootEntity from ASN.1 classes and converts them into the TI2 XML format.
 * 
 */
@SuppressWarnings("boxing")
public final class Converter {

    /**
     * Singleton instance.
     */
    public static final Converter INSTANCE = new Converter();

    /**
     * Private so that INSTANCE is the only object of this class; since the class declares no
     * instance fields, that one object carries nothing from one conversion to the next.
     */
    private Converter() {
    }

    /**
     * Gets the target DmDeviceConfiguration object, creating missing intermediate elements.
     * 
     * @param cdp The DmCDP.
     * @return The DmDeviceConfiguration object.
     */
    public DmDeviceConfiguration getTargetDeviceConfiguration(final DmCDP cdp) {
        // Walks from the CDP down through DeviceAction and SetCfg to the Configuration, creating
        // and attaching each missing level on the way. The first call for a CDP builds the chain,
        // and later calls find every level present and return the same configuration object, which
        // is why all process methods can call this freely and in any order. The CDP passed in must
        // not be null, or getDeviceAction throws NullPointerException.
        DmDeviceAction targetDeviceAction;
        final DmCDP targetCdp = cdp;
        DmActionSetCfg targetActionSetCfg;

        targetDeviceAction = targetCdp.getDeviceAction();
        if (null == targetDeviceAction) {
            final DmDeviceAction tmp = new DmDeviceAction();
            // The new level is attached to its parent before descending, so it stays reachable
            // from the CDP even though only the innermost configuration is returned to the caller.
            targetCdp.setDeviceAction(tmp);
            targetDeviceAction = tmp;
        }

        targetActionSetCfg = targetDeviceAction.getSetCfg();
        if (null == targetActionSetCfg) {
            final DmActionSetCfg tmp = new DmActionSetCfg();
            targetDeviceAction.setSetCfg(tmp);
            targetActionSetCfg = tmp;
        }

        DmDeviceConfiguration targetDeviceConfiguration = targetActionSetCfg.getConfiguration();
        if (null == targetDeviceConfiguration) {
            targetDeviceConfiguration = new DmDeviceConfiguration();
            targetActionSetCfg.setConfiguration(targetDeviceConfiguration);
        }

        return targetDeviceConfiguration;
    }

    /**
     * Gets the target DmConfigNtp object.
     * 
     * @param cdp The DmCDP.
     * @return The DmConfigNtp object.
     */
    public DmConfigNtp getTargetConfigNtp(final DmCDP cdp) {
        // Fetches the NTP block or creates and attaches one, so repeated calls for the same CDP
        // share a single NTP element; processDmConfigNtpServers relies on this to keep settings
        // already placed there.
        final DmCDP targetCdp = cdp;

        final DmDeviceConfiguration targetDeviceConfiguration = getTargetDeviceConfiguration(targetCdp);
        DmConfigNtp targetCNtps = targetDeviceConfiguration.getNtp();
        if (null == targetCNtps) {
            final DmConfigNtp tmp = new DmConfigNtp();
            targetDeviceConfiguration.setNtp(tmp);
            targetCNtps = tmp;
        }
        return targetCNtps;
    }

    /**
     * Gets the target DmConfigIdentification object.
     * 
     * @param cdp The DmCDP.
     * @return The DmConfigIdentification object.
     */
    public DmConfigIdentification getTargetIdentification(final DmCDP cdp) {
        // Same lazy pattern as the NTP lookup: the identification element is created once per
        // configuration and reused by later calls.
        final DmCDP targetCdp = cdp;

        final DmDeviceConfiguration targetDeviceConfiguration = getTargetDeviceConfiguration(targetCdp);
        DmConfigIdentification targetIdentification = targetDeviceConfiguration.getIdentification();
        if (null == targetIdentification) {
            final DmConfigIdentification tmp = new DmConfigIdentification();
            targetDeviceConfiguration.setIdentification(tmp);
            targetIdentification = tmp;
        }
        return targetIdentification;
    }

    /**
     * Converts the System Entity into the ConfigIdentification object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigIdentification(final DmCDP cdp, final RootEntity entity) {

        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        // A null root or a missing system entity leaves the message untouched, and no
        // configuration chain or identification element is created by this method.
        if (null == srcAsn1Root || null == srcAsn1Root.getSystemEntity()) {
            return;
        }
        final SystemEntity systemEntity = srcAsn1Root.getSystemEntity();
        // The system name becomes the identification description; it is written even when null,
        // which still forces the identification element and the configuration chain above it to
        // exist.
        getTargetIdentification(targetCdp).setDescription(systemEntity.getName());

        // A log element is written only when the system entity carries a log level; otherwise no
        // log element is written by this method.
        if (systemEntity.getLogLevel() != null) {
            final DmDeviceConfiguration targetDeviceConfiguration = getTargetDeviceConfiguration(targetCdp);
            final DmConfigLog log = new DmConfigLog();
            log.setLogLevel(systemEntity.getLogLevel());
            targetDeviceConfiguration.setLog(log);
        }
    }

    /**
     * Converts the DataSources Entity into the DataSources object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmDataSources(final DmCDP cdp, final RootEntity entity) {

        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        // Without a data-sources branch nothing is written; with one, even an empty one, an empty
        // DataSources container is still attached to the configuration.
        if (null == srcAsn1Root || null == srcAsn1Root.getDataSourcesEntity()) {
            return;
        }

        final DmConfigDataSources dmConfigDataSources = new DmConfigDataSources();
        // A new container replaces any earlier one, so calling this twice on the same CDP keeps
        // only the second result.
        getTargetDeviceConfiguration(targetCdp).setDataSources(dmConfigDataSources);

        final DataSourcesEntity srcDse = srcAsn1Root.getDataSourcesEntity();
        for (final IEntity<ITertiaryTelegram> srcEntity : srcDse.getDataSources()) {
            // Entries of any other type are skipped without notice, so the output can hold fewer
            // sources than the input list has entries.
            if (!(srcEntity instanceof DataSourceEntity)) {
                continue;
            }
            final DataSourceEntity srcDsEntity = (DataSourceEntity) srcEntity;
            final DmDataSource targetDataSource = new DmDataSource();
            // Only the low eight bits of the index are kept: index 5 gives id 5, while index 260
            // gives 260 & 0xFF = 4. Export entries later point at a source through the same masked
            // index.
            targetDataSource.setId((int) (srcDsEntity.getIndex() & 0xFFL));
            targetDataSource.setDescription(srcDsEntity.getName());

            for (final AbstractDataSourceItem srcAbsDataSourceItem : srcDsEntity.getItems()) {

                // Each item feeds one of three target shapes, so one source can end up with an All
                // element, a device list and a device-type list at the same time, depending on the
                // mix of items it holds.
                if (srcAbsDataSourceItem instanceof DataSourceAll) {

                    // Several All items reuse one element, so the alarm flag of the last All item
                    // in the list is the one kept in the output.
                    DmDataSourceAll targetDataSourceAll = targetDataSource.getAll();
                    if (null == targetDataSourceAll) {
                        targetDataSourceAll = new DmDataSourceAll();
                    }
                    targetDataSourceAll.setAlarming(srcAbsDataSourceItem.isAlarmFlag());
                    targetDataSource.setAll(targetDataSourceAll);
                } else if (srcAbsDataSourceItem instanceof DataSourceDeviceId) {

                    DmDataSourceDevice targetDsDevice = targetDataSource.getDevice();
                    if (null == targetDsDevice) {
                        targetDsDevice = new DmDataSourceDevice();
                        targetDataSource.setDevice(targetDsDevice);
                    }

                    DmDeviceList targetDList = targetDsDevice.getDeviceList();
                    if (null == targetDList) {
                        targetDList = new DmDeviceList();
                        targetDsDevice.setDeviceList(targetDList);
                    }

                    // The device list type is set to CONFIG each time a device item is seen; the
                    // value never varies, so repeating it is harmless.
                    targetDList.setDLType(DmDeviceListType.CONFIG);
                    List<DmDevice> targetList = targetDList.getDevice();
                    if (null == targetList) {
                        targetList = new ArrayList<DmDevice>();
                        targetDList.setDevice(targetList);
                    }

                    final DmDevice targetDevice = new DmDevice();
                    final DataSourceDeviceId srcDeviceId = (DataSourceDeviceId) srcAbsDataSourceItem;
                    // The raw device id bytes are rendered as a hex string through
                    // HexString.getString before being stored on the device entry.
                    targetDevice.setDeviceId(HexString.getString(srcDeviceId.getDeviceId()));
                    targetDevice.setAlarming(srcAbsDataSourceItem.isAlarmFlag());
                    targetList.add(targetDevice);

                } else if (srcAbsDataSourceItem instanceof DataSourceMedium) {

                    DmDataSourceDeviceType targetDsDeviceType = targetDataSource.getDeviceType();
                    if (null == targetDsDeviceType) {
                        targetDsDeviceType = new DmDataSourceDeviceType();
                        targetDataSource.setDeviceType(targetDsDeviceType);
                    }

                    DmDeviceTypeList targetDtList = targetDsDeviceType.getDeviceTypeList();
                    if (null == targetDtList) {
                        targetDtList = new DmDeviceTypeList();
                        targetDsDeviceType.setDeviceTypeList(targetDtList);
                    }

                    List<DmDeviceType> targetList = targetDtList.getDeviceType();
                    if (null == targetList) {
                        targetList = new ArrayList<DmDeviceType>();
                        targetDtList.setDeviceType(targetList);
                    }

                    final DmDeviceType targetType = new DmDeviceType();
                    final DataSourceMedium srcMedium = (DataSourceMedium) srcAbsDataSourceItem;
                    // The medium bytes are rendered as hex the same way as device ids, and each
                    // medium becomes its own device-type entry in the list.
                    targetType.setDeviceTypeId(HexString.getString(srcMedium.getMedium()));
                    // The alarm flag is stored on the shared device-type element rather than on
                    // each type entry, so with several medium items the flag of the last medium
                    // processed is the one kept.
                    targetDsDeviceType.setAlarming(srcAbsDataSourceItem.isAlarmFlag());
                    targetList.add(targetType);
                }
            }

            // Each source is appended in input order, only after all of its items have been
            // processed.
            dmConfigDataSources.getDataSource().add(targetDataSource);
        }
    }

    /**
     * Converts the EventSources Entity into the EventSources object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    private void processEventSources(final DmCDP cdp, final RootEntity entity) {

        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root || null == srcAsn1Root.getEventSourcesEntity()) {
            return;
        }

        // Mirrors the data-source conversion: the container is replaced, entries of other types
        // are skipped, the id keeps the low eight bits of the index, and description and event
        // source type are copied unchanged.
        final DmConfigEventSources dmConfigEventSources = new DmConfigEventSources();
        getTargetDeviceConfiguration(targetCdp).setEventSources(dmConfigEventSources);

        final EventSourcesEntity srcDse = srcAsn1Root.getEventSourcesEntity();
        for (final IEntity<ITertiaryTelegram> srcEntity : srcDse.getEventSources()) {
            if (!(srcEntity instanceof EventSourceEntity)) {
                continue;
            }
            final EventSourceEntity srcDsEntity = (EventSourceEntity) srcEntity;
            final DmEventSource targetEventSource = new DmEventSource();
            targetEventSource.setId((int) (srcDsEntity.getIndex() & 0xFFL));
            targetEventSource.setDescription(srcDsEntity.getDescription());
            targetEventSource.setEventSourceType(srcDsEntity.getEventSourceType());

            dmConfigEventSources.getEventSource().add(targetEventSource);

        }
    }

    /**
     * Converts the SchedulingTimer into the Timer object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigTimers(final DmCDP cdp, final RootEntity entity) {

        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        // Nothing is written without a timers branch; a branch with no timer entries still yields
        // an empty Timers element in the configuration.
        if (null == srcAsn1Root || null == srcAsn1Root.getSchedulingTimersEntity()) {
            return;
        }

        final SchedulingTimersEntity srcSchedTimersE = srcAsn1Root.getSchedulingTimersEntity();
        final DmConfigTimers dmConfigTimers = new DmConfigTimers();
        getTargetDeviceConfiguration(targetCdp).setTimers(dmConfigTimers);

        for (final IEntity<ITertiaryTelegram> srcSubEntity : srcSchedTimersE.getSubEntities()) {
            if (!(srcSubEntity instanceof SchedulingTimerEntity)) {
                continue;
            }

            final SchedulingTimerEntity srcSchedTimer = (SchedulingTimerEntity) srcSubEntity;
            final DmTimer targetTimer = new DmTimer();
            // The timer id keeps the low eight bits of the index, for example index 3 gives 3;
            // data imports and exports refer to timers through their index.
            targetTimer.setId((int) (srcSchedTimer.getIndex() & 0xFFL));
            targetTimer.setDescription(srcSchedTimer.getDescription());

            // Only TIMEPOINT selects the time-point form; every other value, including null,
            // produces an interval timer.
            if (EnumTimerType.TIMEPOINT == srcSchedTimer.getTimerType()) {

                final DmTimerTimePoint targetTimePoint = new DmTimerTimePoint();

                // Each time-point field is copied only when present, so absent fields stay unset
                // in the XML rather than being written as zero.
                if (null != srcSchedTimer.getExecuteAtDayInMonth()) {
                    targetTimePoint.setDayOfMonth(srcSchedTimer.getExecuteAtDayInMonth());
                }

                if (null != srcSchedTimer.getExecuteAtDayInWeek()) {
                    targetTimePoint.setDayOfWeek(srcSchedTimer.getExecuteAtDayInWeek());
                }

                if (null != srcSchedTimer.getExecuteAtMin()) {
                    targetTimePoint.setMinute(srcSchedTimer.getExecuteAtMin());
                }

                if (null != srcSchedTimer.getExecuteAtHour()) {
                    targetTimePoint.setHour(srcSchedTimer.getExecuteAtHour());
                }

                // source month is zero based, target month starts at 1
                if (null != srcSchedTimer.getExecuteAtMonth()) {
                    // Example: a source month of 0 is written as 1, and a source month of 11 as
                    // 12.
                    targetTimePoint.setMonth(srcSchedTimer.getExecuteAtMonth().intValue() + 1);
                }

                targetTimer.setTimePoint(targetTimePoint);
            } else {
                final DmTimerInterval targetInterval = new DmTimerInterval();

                if (null != srcSchedTimer.getIntervalValue()) {
                    // intValue() & 0xFF reads the value as an unsigned eight-bit number: 30 stays
                    // 30, while -1 becomes 255.
                    targetInterval.setValue(srcSchedTimer.getIntervalValue().intValue() & 0xFF);
                }

                if (null != srcSchedTimer.getIntervalType()) {

                    // The null check above is needed because a switch on a null enum throws
                    // NullPointerException; an interval type outside the four listed cases leaves
                    // the unit unset.
                    switch (srcSchedTimer.getIntervalType()) {
                    case MINUTES:
                        targetInterval.setUnit(DmTimerUnit.MINUTE);
                        break;
                    case HOURS:
                        targetInterval.setUnit(DmTimerUnit.HOUR);
                        break;
                    case DAYS:
                        targetInterval.setUnit(DmTimerUnit.DAY);
                        break;
                    case MONTHS:
                        targetInterval.setUnit(DmTimerUnit.MONTH);
                        break;
                    default:
                        break;
                    }
                }

                targetTimer.setInterval(targetInterval);
            }

            // Timers are appended in source order, one per SchedulingTimerEntity.
            dmConfigTimers.getTimer().add(targetTimer);
        }
    }

    /**
     * Converts the firewall policy, rule and jail entities into the NetworkFirewall object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigNetworkFirewall(final DmCDP cdp, final RootEntity entity) {
        // Policies, rules and jails are handled in three independent blocks; each fetches or
        // creates the same DmConfigNetworkFirewall, so all three end up in one element, and a null
        // branch is simply skipped. Unlike most other process methods, an existing firewall
        // element is reused rather than replaced.
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null != srcAsn1Root && null != srcAsn1Root.getNetworkFirewallPoliciesEntity()) {
            final NetworkFirewallPoliciesEntity nfrps = srcAsn1Root.getNetworkFirewallPoliciesEntity();
            DmConfigNetworkFirewall networkFirewall = getTargetDeviceConfiguration(targetCdp).getNetworkFirewall();
            if (networkFirewall == null) {
                networkFirewall = new DmConfigNetworkFirewall();
                getTargetDeviceConfiguration(targetCdp).setNetworkFirewall(networkFirewall);
            }

            // The policies container is created only when sub-entities exist; an empty policies
            // branch still leaves a firewall element, but one without policies.
            if (nfrps.hasSubEntities()) {
                networkFirewall.setPolicies(new DmFirewallPolicies());
                for (final IEntity<ITertiaryTelegram> entity1 : nfrps.getSubEntities()) {
                    // The cast assumes every sub-entity is a policy entity; a sub-entity of any
                    // other type throws ClassCastException here.
                    final NetworkFirewallPolicyEntity fireWallEntity = (NetworkFirewallPolicyEntity) entity1;
                    final DmFirewallPolicy fireWallPolicy = new DmFirewallPolicy();
                    // The index is kept in full here, without the eight-bit mask used for most
                    // other ids.
                    fireWallPolicy.setId(fireWallEntity.getIndex().intValue());

                    // The action and the interface must both be set, since a switch on a null
                    // value throws NullPointerException; values outside the listed cases leave the
                    // target field unset.
                    switch (fireWallEntity.getFirewallAction()) {
                    case ACCEPT:
                        fireWallPolicy.setAction(DmFirewallAction.ACCEPT);
                        break;
                    case DROP:
                        fireWallPolicy.setAction(DmFirewallAction.DROP);
                        break;
                    case REJECT:
                        fireWallPolicy.setAction(DmFirewallAction.REJECT);
                        break;
                    default:
                        break;
                    }

                    switch (fireWallEntity.getNetworkInterface()) {
                    // The cellular modem interface maps to the WWAN interface type, the LAN
                    // interface to LAN.
                    case CELLUAR_MODEM:
                        fireWallPolicy.setInterface(DmNetworkInterfaceType.WWAN);
                        break;
                    case LAN:
                        fireWallPolicy.setInterface(DmNetworkInterfaceType.LAN);
                        break;
                    default:
                        break;
                    }

                    fireWallPolicy.setActive(fireWallEntity.isEnabled());
                    if (networkFirewall.getPolicies() == null) {
                        networkFirewall.setPolicies(new DmFirewallPolicies());
                    }
                    networkFirewall.getPolicies().getPolicy().add(fireWallPolicy);
                }
            }
        }

        // Rules share the firewall element found or created above; the rules container is created
        // lazily on the first rule and then reused for the rest.
        if (null != srcAsn1Root && null != srcAsn1Root.getNetworkFirewallRulesEntity()) {
            final NetworkFirewallRulesEntity nfres = srcAsn1Root.getNetworkFirewallRulesEntity();
            DmConfigNetworkFirewall networkFirewall = getTargetDeviceConfiguration(targetCdp).getNetworkFirewall();
            if (networkFirewall == null) {
                networkFirewall = new DmConfigNetworkFirewall();
                getTargetDeviceConfiguration(targetCdp).setNetworkFirewall(networkFirewall);
            }

            if (nfres.hasSubEntities()) {
                for (final IEntity<ITertiaryTelegram> entity1 : nfres.getSubEntities()) {
                    // As with policies, every sub-entity must be a rule entity or the cast throws
                    // ClassCastException.
                    final NetworkFirewallRuleEntity fireWallEntity = (NetworkFirewallRuleEntity) entity1;
                    final DmFirewallRuleIpv4 fireWallRule = new DmFirewallRuleIpv4();
                    fireWallRule.setId(fireWallEntity.getIndex().intValue());

                    switch (fireWallEntity.getFirewallAction()) {
                    case ACCEPT:
                        fireWallRule.setAction(DmFirewallAction.ACCEPT);
                        break;
                    case DROP:
                        fireWallRule.setAction(DmFirewallAction.DROP);
                        break;
                    case REJECT:
                        fireWallRule.setAction(DmFirewallAction.REJECT);
                        break;
                    default:
                        break;
                    }

                    switch (fireWallEntity.getNetworkInterface()) {
                    case CELLUAR_MODEM:
                        fireWallRule.setInterface(DmNetworkInterfaceType.WWAN);
                        break;
                    case LAN:
                        fireWallRule.setInterface(DmNetworkInterfaceType.LAN);
                        break;
                    default:
                        break;
                    }

                    fireWallRule.setActive(fireWallEntity.isEnabled());
                    // Source and destination port are written only when non-empty, so a rule
                    // without them carries no such values.
                    if (StringUtils.isNotEmpty(fireWallEntity.getSource())) {
                        fireWallRule.setSource(fireWallEntity.getSource());
                    }
                    if (StringUtils.isNotEmpty(fireWallEntity.getDestinationPort())) {
                        // The port text is parsed as a decimal integer, so 8080 becomes 8080;
                        // non-numeric text throws NumberFormatException, which propagates out of
                        // convert.
                        fireWallRule.setDestinationPort(Integer.valueOf(fireWallEntity.getDestinationPort()));
                    }
                    fireWallRule.setProtocol(fireWallEntity.getProtocolv4());

                    // Each IPv4 rule is wrapped in a DmFirewallRule before being added to the
                    // rules list.
                    final DmFirewallRule firewallRule = new DmFirewallRule();
                    firewallRule.setIpv4(fireWallRule);

                    if (networkFirewall.getRules() == null) {
                        networkFirewall.setRules(new DmFirewallRules());
                    }
                    networkFirewall.getRules().getRule().add(firewallRule);
                }
            }
        }

        if (null != srcAsn1Root && null != srcAsn1Root.getNetworkFireWallJailsEntity()) {
            final NetworkFirewallJailsEntity networkFireWallJailsEntity = srcAsn1Root.getNetworkFireWallJailsEntity();
            DmConfigNetworkFirewall networkFirewall = getTargetDeviceConfiguration(targetCdp).getNetworkFirewall();
            if (networkFirewall == null) {
                networkFirewall = new DmConfigNetworkFirewall();
                getTargetDeviceConfiguration(targetCdp).setNetworkFirewall(networkFirewall);
            }
            // The jails container is created only when at least one jail exists, and it then
            // replaces any earlier jails element.
            if (networkFireWallJailsEntity.hasSubEntities()) {
                final DmFirewallJails jails = new DmFirewallJails();
                networkFirewall.setJails(jails);
                for (final IEntity<ITertiaryTelegram> entity1 : networkFireWallJailsEntity.getSubEntities()) {
                    final NetworkFirewallJailEntity fireWallJailEntity = (NetworkFirewallJailEntity) entity1;

                    final DmFirewallJail jail = new DmFirewallJail();

                    // Jail id, service, retry limit and the two time values are copied as they
                    // come; no range or null checks are applied here.
                    jail.setId(fireWallJailEntity.getIndex().intValue());
                    jail.setService(fireWallJailEntity.getJailService());
                    jail.setMaxRetry(fireWallJailEntity.getMaxRetry());
                    jail.setBanTime(fireWallJailEntity.getBanTime());
                    jail.setFindTime(fireWallJailEntity.getFindTime());
                    jail.setActive(fireWallJailEntity.isActive());

                    networkFirewall.getJails().getJail().add(jail);

                }
            }
        }
    }

    /**
     * Converts the NetworkEntity into the ExportInterface object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigExportInterface(final DmCDP cdp, final RootEntity entity) {
        // Only a null root stops this method; with a root but no network entity, an empty
        // ExportInterfaces container is still attached.
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root) {
            return;
        }

        final DmConfigExportInterfaces dmConfigExportInterfaces = new DmConfigExportInterfaces();
        getTargetDeviceConfiguration(targetCdp).setExportInterfaces(dmConfigExportInterfaces);

        final NetworkEntity networkEntity = srcAsn1Root.getNetworkEntity();
        if (null != networkEntity) {
            final DmExportInterface exportInterface = new DmExportInterface();
            // A single export interface is produced and it gets priority 1.
            exportInterface.setPriority(1);

            dmConfigExportInterfaces.getExportInterface().add(exportInterface);

            final EnumNetworkInterface networkInterfaceType = networkEntity.getNetworkInterfaceType();

            // The interface type must not be null, or this switch throws NullPointerException; any
            // type other than cellular modem or WLAN is written as LAN.
            switch (networkInterfaceType) {
            case CELLUAR_MODEM:
                exportInterface.setType(DmNetworkInterfaceType.WWAN);
                break;

            case WLAN:
                exportInterface.setType(DmNetworkInterfaceType.WLAN);
                break;

            default:
                exportInterface.setType(DmNetworkInterfaceType.LAN);
                break;
            }
        }
    }

    /**
     * Converts the NetworkEntity into the DmConfigNetworkInterface object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigNetworkInterface(final DmCDP cdp, final RootEntity entity) {
        // Builds up to two interface entries, LAN first and then WWAN, in one container that is
        // attached whenever the root exists, even when neither source entity does.
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root) {
            return;
        }

        final DmConfigNetworkInterfaces dmConfigNetworkInterfaces = new DmConfigNetworkInterfaces();
        getTargetDeviceConfiguration(targetCdp).setNetworkInterfaces(dmConfigNetworkInterfaces);

        final NetworkLanEntity networkLanEntity = srcAsn1Root.getNetworkLanEntity();
        if (null != networkLanEntity) {
            final DmNetworkInterface tarNi = new DmNetworkInterface();

            DmLANInterface tarLan = tarNi.getLan();
            if (null == tarLan) {
                tarLan = new DmLANInterface();
                tarNi.setLan(tarLan);
            }

            DmIPv4Cfg ipv4 = null;
            // DHCP takes precedence over static settings: with DHCP enabled, only the DHCP host
            // name is used and the static address fields are ignored.
            if (networkLanEntity.isDhcpEnabled()) {
                ipv4 = new DmIPv4Cfg();
                final DmIpv4CfgDynamic dmIpv4CfgDynamic = new DmIpv4CfgDynamic();
                dmIpv4CfgDynamic.setHostName(networkLanEntity.getDhcpname());
                ipv4.setDynamic(dmIpv4CfgDynamic);
            } else //
            if (ValidatorRDC.isValidIPv4(networkLanEntity.getIpaddress())) {
                ipv4 = new DmIPv4Cfg();
                final DmIpv4CfgStatic dmIpv4CfgStatic = new DmIpv4CfgStatic();
                dmIpv4CfgStatic.setAddress(networkLanEntity.getIpaddress());
                dmIpv4CfgStatic.setNetmask(networkLanEntity.getSubnetmask());
                // The gateway is optional and left out when empty, whereas the netmask is copied
                // without a check.
                if (StringUtils.isNotEmpty(networkLanEntity.getGateway())) {
                    dmIpv4CfgStatic.setGateway(networkLanEntity.getGateway());
                }
                ipv4.setStatic(dmIpv4CfgStatic);
            }

            if (ipv4 != null) {
                tarLan.setIpv4(ipv4);
            }

            dmConfigNetworkInterfaces.getNetworkInterface().add(tarNi);
        }

        if (null != srcAsn1Root.getNetworkCellularmodemEntity()) {
            final NetworkCellularModemEntity srcNcme = srcAsn1Root.getNetworkCellularmodemEntity();

            final DmNetworkInterface tarNi = new DmNetworkInterface();

            DmWWANInterface tarWwan = tarNi.getWwan();
            if (null == tarWwan) {
                tarWwan = new DmWWANInterface();
                tarNi.setWwan(tarWwan);
            }

            // Each WWAN field is copied only when non-empty, so blank APN, password, PIN or user
            // name leave those values unset on the element.
            if (StringUtils.isNotEmpty(srcNcme.getApn())) {
                tarWwan.setApn(srcNcme.getApn());
            }
            if (StringUtils.isNotEmpty(srcNcme.getPassword())) {
                tarWwan.setPassword(srcNcme.getPassword());
            }
            if (StringUtils.isNotEmpty(srcNcme.getSimPin())) {
                tarWwan.setPin(srcNcme.getSimPin());
            }
            if (StringUtils.isNotEmpty(srcNcme.getUsername())) {
                tarWwan.setUser(srcNcme.getUsername());
            }

            dmConfigNetworkInterfaces.getNetworkInterface().add(tarNi);
        }
    }

    /**
     * Converts the MqttServer entity into the MQTTServer object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmMqttServers(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root || null == srcAsn1Root.getMqttServersEntity()) {
            return;
        }

        final DmConfigMqttServers dmConfigMqttServers = new DmConfigMqttServers();
        getTargetDeviceConfiguration(targetCdp).setMqttServers(dmConfigMqttServers);

        final List<IEntity<ITertiaryTelegram>> srcList = srcAsn1Root.getMqttServersEntity().getSubEntities();
        for (final IEntity<ITertiaryTelegram> srcE : srcList) {
            if (!(srcE instanceof MqttServerEntity)) {
                continue;
            }

            final MqttServerEntity srcMqttServer = (MqttServerEntity) srcE;
            // Each MQTT server gets an eight-bit id, a host, the customer UID and port,
            // registration data, four certificate lists and an optional proxy reference.
            final DmMqttServer targetMqttServer = new DmMqttServer();
            targetMqttServer.setId((int) (srcMqttServer.getIndex() & 0xFFL));

            final DmHost targetHost = new DmHost();
            // A host name that passes the IPv4 check is stored in the ipv4 field and anything else
            // in the host-name field; only one of the two is set.
            if (ValidatorRDC.isValidIPv4(srcMqttServer.getHostname())) {
                targetHost.setIpv4(srcMqttServer.getHostname());
            } else {
                targetHost.setHostName(srcMqttServer.getHostname());
            }
            targetMqttServer.setHost(targetHost);

            targetMqttServer.setCustomerUid(srcMqttServer.getCustomerUid());
            targetMqttServer.setPort(srcMqttServer.getPort());

            // The target server is freshly created, so this branch creates the authentication
            // element that carries the registration info.
            DmAuthentication targetAuth = targetMqttServer.getAuthentication();
            if (null == targetAuth) {
                targetAuth = new DmAuthentication();
                targetMqttServer.setAuthentication(targetAuth);
            }

            targetAuth.setRegistrationInfo(srcMqttServer.getRegInfo());

            targetMqttServer.setTrustStore(srcMqttServer.getTrustStore());

            // The certificate objects are added by reference, so the target lists hold the same
            // DmPublicKeyOrCert instances as the source entity.
            for (final DmPublicKeyOrCert cert : srcMqttServer.getClientCert()) {
                targetMqttServer.getClientCert().add(cert);
            }

            for (final DmPublicKeyOrCert cert : srcMqttServer.getCustomerCaCert()) {
                targetMqttServer.getCustomerCaCert().add(cert);
            }

            for (final DmPublicKeyOrCert cert : srcMqttServer.getHeadendMeterDataCert()) {
                targetMqttServer.getHeadendMeterDataCert().add(cert);

            }

            for (final DmPublicKeyOrCert cert : srcMqttServer.getHeadendMonitoringCert()) {
                targetMqttServer.getHeadendMonitoringCert().add(cert);
            }

            if (srcMqttServer.getProxyServerEntity() != null) {
                // The proxy is linked by its index taken in full, while processProxyServer writes
                // proxy ids masked to eight bits; the two agree for indexes 0 to 255.
                targetMqttServer.setProxy(srcMqttServer.getProxyServerEntity().getIndex().intValue());
            }

            targetMqttServer.setVerbose(srcMqttServer.getVerboseMode());
            dmConfigMqttServers.getMqttServer().add(targetMqttServer);
        }
    }

    /**
     * Converts the ProxyServer entity into the ProxyServers object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigProxyServers(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root || null == srcAsn1Root.getProxyServersEntity()) {
            return;
        }

        // Replaces the proxy container and hands each ProxyServerEntity to processProxyServer,
        // skipping entries of other types.
        final DmConfigProxyServers dmConfigProxyServers = new DmConfigProxyServers();
        getTargetDeviceConfiguration(targetCdp).setProxyServers(dmConfigProxyServers);

        final List<IEntity<ITertiaryTelegram>> srcList = srcAsn1Root.getProxyServersEntity().getSubEntities();
        for (final IEntity<ITertiaryTelegram> srcE : srcList) {
            if (!(srcE instanceof ProxyServerEntity)) {
                continue;
            }

            final ProxyServerEntity srcPe = (ProxyServerEntity) srcE;
            dmConfigProxyServers.getProxyServer().add(processProxyServer(srcPe));
        }
    }

    /**
     * Converts a single ProxyServer entity into a DmProxyServer.
     * 
     * @param entity The ProxyServer entity.
     * @return The DmProxyServer.
     */
    public DmProxyServer processProxyServer(final ProxyServerEntity entity) {
        final ProxyServerEntity proxyServerEntity = entity;
        final DmProxyServer targetPs = new DmProxyServer();
        // The id is the low eight bits of the index; FTP and SFTP servers refer back to a proxy
        // through this masked value.
        targetPs.setId((int) (proxyServerEntity.getIndex() & 0xFFL));

        final DmHost targetHost = new DmHost();
        if (ValidatorRDC.isValidIPv4(proxyServerEntity.getHostname())) {
            targetHost.setIpv4(proxyServerEntity.getHostname());
        } else {
            targetHost.setHostName(proxyServerEntity.getHostname());
        }
        targetPs.setHost(targetHost);

        targetPs.setPort(proxyServerEntity.getPort());

        // The server type must be non-null for this switch; plain HTTP maps to the HTTP 1.0 type
        // and FTP_UAH to the FTP type, while unlisted types leave the type unset.
        switch (proxyServerEntity.getServerType()) {
        case HTTP:
            targetPs.setType(DmProxyType.HTTP_1_0);
            break;
        case FTP_UAH:
            targetPs.setType(DmProxyType.FTP);
            break;
        case HTTP_1_1:
            targetPs.setType(DmProxyType.HTTP_1_1);
            break;
        case SOCKS_4:
            targetPs.setType(DmProxyType.SOCKS_4);
            break;
        case SOCKS_4A:
            targetPs.setType(DmProxyType.SOCKS_4A);
            break;
        case SOCKS_5:
            targetPs.setType(DmProxyType.SOCKS_5);
            break;
        default:
            break;
        }

        // Login data is attached only when both user name and password are non-empty; a user name
        // without a password produces no authentication element at all.
        if (StringUtils.isNotEmpty(proxyServerEntity.getUsername()) && StringUtils.isNotEmpty(proxyServerEntity.getPassword())) {
            DmAuthentication targetAuth = targetPs.getAuthentication();
            if (null == targetAuth) {
                targetAuth = new DmAuthentication();
                targetPs.setAuthentication(targetAuth);
            }

            DmAuthenticationLogin targetAuthLogin = targetAuth.getLogin();
            if (null == targetAuthLogin) {
                targetAuthLogin = new DmAuthenticationLogin();
                targetAuth.setLogin(targetAuthLogin);
            }

            targetAuthLogin.setUser(proxyServerEntity.getUsername());
            targetAuthLogin.setPassword(proxyServerEntity.getPassword());
        }
        return targetPs;
    }

    /**
     * Converts the LAN Settings entity into the DNS Servers object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigDnsServers(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root) {
            return;
        }

        // The container is attached whenever the root exists, so a missing LAN entity or two empty
        // DNS fields yield an empty DnsServers element.
        final DmConfigDnsServers dmConfigDnsServers = new DmConfigDnsServers();
        getTargetDeviceConfiguration(targetCdp).setDnsServers(dmConfigDnsServers);
        final NetworkLanEntity networkLanEntity = srcAsn1Root.getNetworkLanEntity();
        if (null != networkLanEntity) {
            final String dns1 = networkLanEntity.getDns1();
            if (StringUtils.isNotEmpty(dns1)) {
                final DmDnsServer targetDns = new DmDnsServer();
                targetDns.setId(0);
                final DmHost host = new DmHost();
                // A value that passes the IPv4 check goes into the ipv4 field, anything else into
                // the host-name field.
                if (ValidatorRDC.isValidIPv4(dns1)) {
                    host.setIpv4(dns1);
                } else {
                    host.setHostName(dns1);
                }
                targetDns.setHost(host);
                dmConfigDnsServers.getDnsServer().add(targetDns);
            }
            final String dns2 = networkLanEntity.getDns2();
            if (StringUtils.isNotEmpty(dns2)) {
                final DmDnsServer targetDns = new DmDnsServer();
                // The second server keeps id 1 even when the first field is empty, so ids reflect
                // the source field and not the position in the list.
                targetDns.setId(1);
                final DmHost host = new DmHost();
                if (ValidatorRDC.isValidIPv4(dns2)) {
                    host.setIpv4(dns2);
                } else {
                    host.setHostName(dns2);
                }
                targetDns.setHost(host);
                dmConfigDnsServers.getDnsServer().add(targetDns);
            }
        }

    }

    /**
     * Converts the NTP Servers entity into the Ntp Servers object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigNtpServers(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root || null == srcAsn1Root.getNtpServersEntity()) {
            return;
        }

        final NtpServersEntity srcNtps = srcAsn1Root.getNtpServersEntity();
        // The NTP element is fetched or created, so settings already on it are kept and only the
        // fields set below are overwritten.
        final DmConfigNtp targetNtps = getTargetConfigNtp(targetCdp);

        targetNtps.setActive(srcNtps.isNtpEnabled());
        // GNSS time sync is written only when the source reports support for it; otherwise this
        // method leaves the target field as it is.
        if (srcNtps.isSupportsGnssTimeSync()) {
            targetNtps.setGnssTimeSync(srcNtps.getGnssTimeSync());
        }
        // Fresh server and key containers replace earlier ones on each call, so a second call does
        // not add to the first call's lists.
        targetNtps.setNtpServers(new DmNtpServers());
        targetNtps.setNtpKeys(new DmNtpKeys());

        final List<IEntity<ITertiaryTelegram>> srcList = srcNtps.getSubEntities();
        for (final IEntity<ITertiaryTelegram> srcE : srcList) {
            if (!(srcE instanceof NtpServerEntity)) {
                continue;
            }

            final NtpServerEntity srcNe = (NtpServerEntity) srcE;
            final DmNtpServer targetNtp = new DmNtpServer();
            // The server id keeps the low eight bits of the index, for example index 2 gives 2.
            targetNtp.setId((int) (srcNe.getIndex() & 0xFFL));

            final DmHost host = new DmHost();
            if (ValidatorRDC.isValidIPv4(srcNe.getHostname())) {
                host.setIpv4(srcNe.getHostname());
            } else {
                host.setHostName(srcNe.getHostname());
            }
            targetNtp.setHost(host);

            if (StringUtils.isNotEmpty(srcNe.getNtpVersion())) {
                // The version text is parsed as a decimal integer; non-numeric text throws
                // NumberFormatException, which propagates out of convert.
                targetNtp.setVersion(Integer.parseInt(srcNe.getNtpVersion()));
            }

            DmNtpKeys targetNtpKeyList = targetNtps.getNtpKeys();
            if (targetNtpKeyList == null) {
                targetNtpKeyList = new DmNtpKeys();
            }

            // key ids start at 1, derived from the server index
            if (StringUtils.isNotEmpty(srcNe.getKey()) && srcNe.getKeyType() != null) {
                final DmNtpKey targetNtpKey = new DmNtpKey();
                // Example: server index 0 yields key id 1 and server key id 1, which ties the
                // server to its key. The index is taken in full here, unlike the eight-bit server
                // id.
                targetNtpKey.setId(srcNe.getIndex().intValue() + 1);
                targetNtp.setKeyId(srcNe.getIndex().intValue() + 1);
                targetNtpKey.setType(srcNe.getKeyType());
                targetNtpKey.setValue(srcNe.getKey());
                targetNtpKeyList.getNtpKey().add(targetNtpKey);
            }

            // Servers are appended whether or not they carry a key; a key needs both a non-empty
            // key value and a key type.
            targetNtps.getNtpServers().getNtpServer().add(targetNtp);
        }
    }

    /**
     * Converts the FTP Servers entity into the FTP Servers object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigFtpServers(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root || null == srcAsn1Root.getFtpServersEntity()) {
            return;
        }

        // Replaces the FTP container and converts each FtpServerEntity through processFtpServer,
        // skipping entries of other types.
        final DmConfigFtpServers dmConfigFtpServers = new DmConfigFtpServers();
        getTargetDeviceConfiguration(targetCdp).setFtpServers(dmConfigFtpServers);

        final List<IEntity<ITertiaryTelegram>> srcList = srcAsn1Root.getFtpServersEntity().getSubEntities();
        for (final IEntity<ITertiaryTelegram> srcE : srcList) {
            if (!(srcE instanceof FtpServerEntity)) {
                continue;
            }
            final FtpServerEntity srcFe = (FtpServerEntity) srcE;
            final DmFtpServer targetFtp = processFtpServer(srcFe);
            dmConfigFtpServers.getFtpServer().add(targetFtp);
        }
    }

    /**
     * Converts a single FtpServer entity into a DmFtpServer.
     * 
     * @param entity The FtpServer entity.
     * @return The DmFtpServer.
     */
    public DmFtpServer processFtpServer(final FtpServerEntity entity) {
        final FtpServerEntity ftpServerEntity = entity;
        final DmFtpServer targetFtp = new DmFtpServer();
        // The id keeps the low eight bits of the index; data imports and exports refer to this
        // server through the same masked value.
        targetFtp.setId((int) (ftpServerEntity.getIndex() & 0xFFL));

        final DmHost targetHost = new DmHost();
        // The URL field is stored either as an IPv4 address or as a host name, decided by the IPv4
        // check.
        if (ValidatorRDC.isValidIPv4(ftpServerEntity.getUrl())) {
            targetHost.setIpv4(ftpServerEntity.getUrl());
        } else {
            targetHost.setHostName(ftpServerEntity.getUrl());
        }
        targetFtp.setHost(targetHost);

        if (StringUtils.isNotEmpty(ftpServerEntity.getDir())) {
            targetFtp.setDirectory(ftpServerEntity.getDir());
        }

        // Authentication is created in every case, with user and password copied even when they
        // are null or empty.
        final DmAuthentication targetAuth = new DmAuthentication();
        final DmAuthenticationLogin targetLogin = new DmAuthenticationLogin();
        targetLogin.setUser(ftpServerEntity.getUsername());
        targetLogin.setPassword(ftpServerEntity.getPassword());

        targetAuth.setLogin(targetLogin);

        targetFtp.setAuthentication(targetAuth);

        // True selects active mode; a false value selects passive mode.
        if (ftpServerEntity.getModeActive()) {
            targetFtp.setMode(DmFtpMode.ACTIVE);
        } else {
            targetFtp.setMode(DmFtpMode.PASSIVE);
        }

        targetFtp.setPort(ftpServerEntity.getPort());

        // Both proxy kinds write the same proxy field, so when both are present the FTP-UAH proxy,
        // set second, is the one kept.
        if (null != ftpServerEntity.getProxyServerType1Http()) {
            targetFtp.setProxy((int) (ftpServerEntity.getProxyServerType1Http().getIndex() & 0xFFL));
        }
        if (null != ftpServerEntity.getProxyServerType2FtpUah()) {
            targetFtp.setProxy((int) (ftpServerEntity.getProxyServerType2FtpUah().getIndex() & 0xFFL));
        }

        targetFtp.setVerbose(ftpServerEntity.getVerboseMode());
        return targetFtp;
    }

    /**
     * Converts the SFTP Servers entity into the SFTP Servers object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigSftpServers(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root || null == srcAsn1Root.getSftpServersEntity()) {
            return;
        }

        // Same pattern as the FTP servers: a new container, entries of other types skipped, and
        // each entry converted by processSftpServer.
        final DmConfigSftpServers dmConfigSftpServers = new DmConfigSftpServers();
        getTargetDeviceConfiguration(targetCdp).setSftpServers(dmConfigSftpServers);

        final List<IEntity<ITertiaryTelegram>> srcList = srcAsn1Root.getSftpServersEntity().getSubEntities();
        for (final IEntity<ITertiaryTelegram> srcE : srcList) {
            if (!(srcE instanceof SftpServerEntity)) {
                continue;
            }
            final SftpServerEntity srcFe = (SftpServerEntity) srcE;
            dmConfigSftpServers.getSftpServer().add(processSftpServer(srcFe));
        }
    }

    /**
     * Converts a single SftpServer entity into a DmSftpServer.
     * 
     * @param entity The SftpServer entity.
     * @return The DmSftpServer.
     */
    public DmSftpServer processSftpServer(final SftpServerEntity entity) {
        final SftpServerEntity sftpServerEntity = entity;
        final DmSftpServer targetSftp = new DmSftpServer();
        targetSftp.setId((int) (sftpServerEntity.getIndex() & 0xFFL));
        targetSftp.setPort(sftpServerEntity.getPort());

        // The host key checking flag is copied directly; the host keys themselves are added below
        // only when a key string exists.
        targetSftp.setHostKeyChecking(sftpServerEntity.getHostKeyCheckingEnabled());

        final DmHost targetHost = new DmHost();
        if (ValidatorRDC.isValidIPv4(sftpServerEntity.getUrl())) {
            targetHost.setIpv4(sftpServerEntity.getUrl());
        } else {
            targetHost.setHostName(sftpServerEntity.getUrl());
        }
        targetSftp.setHost(targetHost);

        if (StringUtils.isNotEmpty(sftpServerEntity.getDir())) {
            targetSftp.setDirectory(sftpServerEntity.getDir());
        }

        final DmAuthentication targetAuth = new DmAuthentication();
        final DmAuthenticationLogin targetLogin = new DmAuthenticationLogin();
        targetLogin.setUser(sftpServerEntity.getUsername());
        targetLogin.setPassword(sftpServerEntity.getPassword());

        targetAuth.setLogin(targetLogin);

        targetSftp.setAuthentication(targetAuth);

        // host key entry has the form "<key type> <key>"
        if (StringUtils.isNotEmpty(sftpServerEntity.getHostKey())) {
            final DmHostKeys targetHostKeys = new DmHostKeys();
            final List<String> targetHostKeyList = targetHostKeys.getHostKey();
            // When a host key is present the key type must not be null, or getKeyType throws
            // NullPointerException; the list then holds exactly one entry for this server.
            targetHostKeyList.add(sftpServerEntity.getSftpKeyType().getKeyType() + " " + sftpServerEntity.getHostKey());
            targetHostKeys.setHostKey(targetHostKeyList);
            targetSftp.setHostKeys(targetHostKeys);
        }

        // Only an HTTP proxy is passed on for SFTP servers.
        if (null != sftpServerEntity.getProxyServerType1Http()) {
            targetSftp.setProxy((int) (sftpServerEntity.getProxyServerType1Http().getIndex() & 0xFFL));
        }

        targetSftp.setVerbose(sftpServerEntity.getVerboseMode());
        return targetSftp;
    }

    /**
     * Converts the ControlData entity into the DataImports object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigDataImports(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root || null == srcAsn1Root.getFtpControlImportsEntity()) {
            return;
        }

        // Builds one DataImport per FtpControlImportEntity, linking it to a timer and to primary
        // and fallback connectors by index.
        final DmConfigDataImports dmConifgDataImports = new DmConfigDataImports();
        getTargetDeviceConfiguration(targetCdp).setDataImports(dmConifgDataImports);
        final FtpControlImportsEntity srcFtp = srcAsn1Root.getFtpControlImportsEntity();

        for (final IEntity<ITertiaryTelegram> srcEntity : srcFtp.getSubEntities()) {
            if (!(srcEntity instanceof FtpControlImportEntity)) {
                continue;
            }

            final FtpControlImportEntity srcImport = (FtpControlImportEntity) srcEntity;
            final DmDataImport targetImport = new DmDataImport();

            // The import id and the timer id use the full index, not the eight-bit mask used for
            // connector ids.
            targetImport.setId(srcImport.getIndex().intValue());

            // A timer is required, because getTimer() is dereferenced without a check and a null
            // timer throws NullPointerException.
            targetImport.setTimerId(srcImport.getTimer().getIndex().intValue());

            // The connection type selects both the connector kind and which server references are
            // read; a null type throws NullPointerException, and an unlisted type leaves connector
            // fields unset.
            switch (srcImport.getConnectionType()) {
            case FTP:
                targetImport.setConnectorType(DmExportImportConnector.FTP_SERVER);
                if (null != srcImport.getFtpServer()) {
                    // Primary and fallback connector ids are cut to eight bits, for example index
                    // 257 gives 257 & 0xFF = 1.
                    targetImport.setConnectorIdPri((int) (srcImport.getFtpServer().getIndex() & 0xFFL));
                }
                if (null != srcImport.getFallbackFtpServer()) {
                    targetImport.setConnectorIdSec((int) (srcImport.getFallbackFtpServer().getIndex() & 0xFFL));
                }
                break;

            case SFTP:
                targetImport.setConnectorType(DmExportImportConnector.SFTP_SERVER);
                if (null != srcImport.getSftpServer()) {
                    targetImport.setConnectorIdPri((int) (srcImport.getSftpServer().getIndex() & 0xFFL));
                }
                if (null != srcImport.getFallbackSftpServer()) {
                    targetImport.setConnectorIdSec(srcImport.getFallbackSftpServer().getIndex().intValue() & 0xFF);
                }
                break;

            // Both broker kinds read the same primary and fallback MQTT references; only the
            // connector type written differs.
            case MNG_MESSAGE_BROKER:
                targetImport.setConnectorType(DmExportImportConnector.MNG_MESSAGE_BROKER);
                if (null != srcImport.getMqttServer()) {
                    targetImport.setConnectorIdPri(srcImport.getMqttServer().getIndex().intValue() & 0xFF);
                }
                if (null != srcImport.getFallbackMqttServer()) {
                    targetImport.setConnectorIdSec(srcImport.getFallbackMqttServer().getIndex().intValue() & 0xFF);
                }
                break;

            case PROD_MESSAGE_BROKER:
                targetImport.setConnectorType(DmExportImportConnector.PROD_MESSAGE_BROKER);
                if (null != srcImport.getMqttServer()) {
                    targetImport.setConnectorIdPri((int) (srcImport.getMqttServer().getIndex() & 0xFFL));
                }
                if (null != srcImport.getFallbackMqttServer()) {
                    targetImport.setConnectorIdSec(srcImport.getFallbackMqttServer().getIndex().intValue() & 0xFF);
                }
                break;

            default:
                break;
            }

            // Retries and delay are optional and left unset when null.
            if (null != srcImport.getRetries()) {
                targetImport.setRetries(srcImport.getRetries());
            }

            if (null != srcImport.getDelay()) {
                targetImport.setDelay(srcImport.getDelay());
            }

            // Encryption is written only for a non-empty key; the key and the optional init vector
            // are rendered as hex, and the active flag comes from the import's encryption status.
            if (null != srcImport.getEncryptionKey() && srcImport.getEncryptionKey().length > 0) {
                final DmEncryption enc = new DmEncryption();

                enc.setActive(srcImport.getEncryptionStatus());
                enc.setEncryptionKey(HexString.getString(srcImport.getEncryptionKey()));
                if (srcImport.getInitVector() != null && srcImport.getInitVector().length > 0) {
                    enc.setEncryptionIv(HexString.getString(srcImport.getInitVector()));
                }

                targetImport.setEncryption(enc);
            }

            targetImport.setDescription(srcImport.getDescription());

            dmConifgDataImports.getDataImport().add(targetImport);
        }
    }

    /**
     * Converts the PackageExport entity into the DataExports object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigDataExports(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root || null == srcAsn1Root.getFtpPackageExportsEntity()) {
            return;
        }

        // Builds one DataExport per FtpPackageExportEntity, linking it to a source, a timer and
        // primary and fallback connectors, with compression and optional encryption.
        final DmConfigDataExports dmConfigDataExports = new DmConfigDataExports();
        getTargetDeviceConfiguration(targetCdp).setDataExports(dmConfigDataExports);

        final FtpPackageExportsEntity exportsEntity = srcAsn1Root.getFtpPackageExportsEntity();

        for (final IEntity<ITertiaryTelegram> srcEntity : exportsEntity.getSubEntities()) {
            if (!(srcEntity instanceof FtpPackageExportEntity)) {
                continue;
            }

            final FtpPackageExportEntity srcExport = (FtpPackageExportEntity) srcEntity;
            final DmDataExport targetExport = new DmDataExport();

            // The export id keeps the low eight bits of the index.
            targetExport.setId((int) (srcExport.getIndex() & 0xFFL));

            // The four package types map to the four export types; a null type throws
            // NullPointerException and an unlisted type leaves the export type unset.
            switch (srcExport.getPackageType()) {
            case DIAG_DATA:
                targetExport.setExportType(DmExportType.DDP);
                break;

            case METER_DATA:
                targetExport.setExportType(DmExportType.MDP);
                break;

            case ALARM_DATA:
                targetExport.setExportType(DmExportType.ADP);
                break;

            case EVENT_LOG:
                targetExport.setExportType(DmExportType.ELP);
                break;

            default:
                break;
            }

            if (null != srcExport.getExportVersion()) {
                targetExport.setExportVersion(srcExport.getExportVersion());
            }

            // A data source takes precedence over an event source; with neither, no source id is
            // written.
            if (null != srcExport.getDataSource()) {
                targetExport.setSourceId((int) (srcExport.getDataSource().getIndex() & 0xFFL));
            } else //
            if (null != srcExport.getEventSource()) {
                targetExport.setSourceId((int) (srcExport.getEventSource().getIndex() & 0xFFL));
            }

            // A timer is required, because getTimer() is dereferenced without a check.
            targetExport.setTimerId((int) (srcExport.getTimer().getIndex() & 0xFFL));

            // The primary connector is the first non-null of FTP, SFTP and MQTT, chosen
            // independently of the connection type set below; the fallback follows the same order.
            if (null != srcExport.getFtpServer()) {
                final FtpServerEntity ftp = srcExport.getFtpServer();
                targetExport.setConnectorIdPri((int) (ftp.getIndex() & 0xFFL));
            } else //
            if (null != srcExport.getSftpServer()) {
                final SftpServerEntity sftp = srcExport.getSftpServer();
                targetExport.setConnectorIdPri((int) (sftp.getIndex() & 0xFFL));
            } else //
            if (null != srcExport.getMqttServer()) {
                final MqttServerEntity mqtt = srcExport.getMqttServer();
                targetExport.setConnectorIdPri((int) (mqtt.getIndex() & 0xFFL));
            }

            if (null != srcExport.getFallbackFtp()) {
                final FtpServerEntity ftp = srcExport.getFallbackFtp();
                targetExport.setConnectorIdSec((int) (ftp.getIndex() & 0xFFL));
            } else //
            if (null != srcExport.getFallbackSftp()) {
                final SftpServerEntity sftp = srcExport.getFallbackSftp();
                targetExport.setConnectorIdSec((int) (sftp.getIndex() & 0xFFL));
            } else //
            if (null != srcExport.getFallbackMqtt()) {
                final MqttServerEntity mqtt = srcExport.getFallbackMqtt();
                targetExport.setConnectorIdSec((int) (mqtt.getIndex() & 0xFFL));
            }

            // The connection type only sets the connector kind here; a null type throws
            // NullPointerException and an unlisted type leaves it unset.
            switch (srcExport.getConnectionType()) {
            case FTP:
                targetExport.setConnectorType(DmExportImportConnector.FTP_SERVER);
                break;

            case SFTP:
                targetExport.setConnectorType(DmExportImportConnector.SFTP_SERVER);
                break;

            case MNG_MESSAGE_BROKER:
                targetExport.setConnectorType(DmExportImportConnector.MNG_MESSAGE_BROKER);
                break;

            case PROD_MESSAGE_BROKER:
                targetExport.setConnectorType(DmExportImportConnector.PROD_MESSAGE_BROKER);
                break;

            default:
                break;
            }

            // Retries are required and read as an unsigned byte, so -1 becomes 255; the delay is
            // copied as it is.
            targetExport.setRetries(srcExport.getRetries().intValue() & 0xFF);
            targetExport.setDelay(srcExport.getDelay());

            // A compression element is written for every export, carrying that export's
            // compression status.
            final DmCompression com1 = new DmCompression();

            com1.setActive(srcExport.getCompressionStatus());

            targetExport.setCompression(com1);

            // The encryption key belongs to the exports container, so all exports share one key
            // and only the active flag differs per export; no init vector is written for exports.
            if (exportsEntity.getEncryptionKey() != null && exportsEntity.getEncryptionKey().length > 0) {
                final DmEncryption enc = new DmEncryption();

                enc.setActive(srcExport.getEncryptionStatus());
                enc.setEncryptionKey(HexString.getString(exportsEntity.getEncryptionKey()));
                targetExport.setEncryption(enc);
            }

            targetExport.setDescription(srcExport.getDescription());

            dmConfigDataExports.getDataExport().add(targetExport);
        }
    }

    /**
     * Converts the ReceptionFilter entity into the RadioFilters object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigRadioFilters(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root || null == srcAsn1Root.getReceptionFiltersEntity()) {
            return;
        }

        // Builds one radio filter per ReceptionFilterEntity, with type, pass or drop mode and a
        // value rendered from a fixed-width hex template.
        final DmConfigRadioFilters dmConfigRadioFilters = new DmConfigRadioFilters();
        getTargetDeviceConfiguration(targetCdp).setRadioFilters(dmConfigRadioFilters);
        final ReceptionFiltersEntity srcRfe = srcAsn1Root.getReceptionFiltersEntity();

        for (final IEntity<ITertiaryTelegram> srcEntity : srcRfe.getSubEntities()) {
            if (!(srcEntity instanceof ReceptionFilterEntity)) {
                continue;
            }

            final ReceptionFilterEntity srcFilter = (ReceptionFilterEntity) srcEntity;

            final DmRadioFilter targetFilter = new DmRadioFilter();

            // The filter id keeps the low eight bits of the index.
            targetFilter.setId((int) (srcFilter.getIndex() & 0xFFL));
            // the initial hex string determines the width of the filter value
            final HexString hs;
            // The dimension sets type, mode and template width; the pass or drop choice is read
            // from the container, so every filter of one dimension gets the same mode. A null
            // dimension throws NullPointerException.
            switch (srcFilter.getType1Dimension()) {
            case MANUFACTURER:
                targetFilter.setType(DmRadioFilterType.MANUFACTURER);
                if (srcRfe.isTypeManufactuererPass()) {
                    targetFilter.setMode(DmRadioFilterMode.PASS);
                } else {
                    targetFilter.setMode(DmRadioFilterMode.DROP);
                }
                // Manufacturer filters use a two-byte template, while version, device type and
                // telegram type filters use a one-byte template.
                hs = new HexString("0000");
                break;

            case VERSION:
                targetFilter.setType(DmRadioFilterType.DEVICE_VERSION);
                if (srcRfe.isTypeGenerationPass()) {
                    targetFilter.setMode(DmRadioFilterMode.PASS);
                } else {
                    targetFilter.setMode(DmRadioFilterMode.DROP);
                }
                hs = new HexString("00");
                break;

            case DEVICE_TYPE:
                targetFilter.setType(DmRadioFilterType.DEVICE_TYPE);
                if (srcRfe.isTypeMediumPass()) {
                    targetFilter.setMode(DmRadioFilterMode.PASS);
                } else {
                    targetFilter.setMode(DmRadioFilterMode.DROP);
                }
                hs = new HexString("00");
                break;

            case TELEGRAM_TYPE:
                targetFilter.setType(DmRadioFilterType.RADIO_TYPE);
                if (srcRfe.isTypeTelegrammPass()) {
                    targetFilter.setMode(DmRadioFilterMode.PASS);
                } else {
                    targetFilter.setMode(DmRadioFilterMode.DROP);
                }
                hs = new HexString("00");
                break;

            default:
                // An unknown dimension gets an empty template and leaves type and mode unset, yet
                // the filter is still added to the list.
                hs = new HexString(new byte[0]);
                break;
            }
            // The filter value is written into the template by setTypeC, and the template's text
            // form becomes the XML value.
            hs.setTypeC(Long.valueOf(srcFilter.getType1Value()), false);
            targetFilter.setValue(hs.toString());

            dmConfigRadioFilters.getRadioFilter().add(targetFilter);
        }
    }

    /**
     * Converts the SSH entity into the Ssh object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processDmConfigSsh(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;

        if (null == srcAsn1Root || null == srcAsn1Root.getSystemSshEntity()) {
            return;
        }

        // Nothing is written without an SSH branch; otherwise a new Ssh element replaces any
        // earlier one.
        final DmConfigSsh targetSsh = new DmConfigSsh();
        getTargetDeviceConfiguration(targetCdp).setSsh(targetSsh);
        final SystemSshKeysEntity srcSsh = srcAsn1Root.getSystemSshEntity();
        // The enabled flag and the port are copied even when the key list is empty.
        targetSsh.setActive(srcSsh.isEnabled());
        targetSsh.setPort(srcSsh.getPort());

        final DmAuthorizedKeys targetKeys = new DmAuthorizedKeys();
        // If the getter of the new container returns null, a new list is installed so the loop
        // below has a list to add to.
        List<DmAuthorizedKey> targetList = targetKeys.getAuthorizedKey();
        if (null == targetList) {
            targetList = new ArrayList<DmAuthorizedKey>();
            targetKeys.setAuthorizedKey(targetList);
        }

        final List<IEntity<ITertiaryTelegram>> subEntities = srcSsh.getSubEntities();
        for (final IEntity<ITertiaryTelegram> srcE : subEntities) {
            if (!(srcE instanceof SystemSshKeyEntity)) {
                continue;
            }

            final SystemSshKeyEntity keyEntity = (SystemSshKeyEntity) srcE;
            final DmAuthorizedKey targetKey = new DmAuthorizedKey();

            // Description, key and key type are copied as they come; the keys carry no id.
            targetKey.setDescription(keyEntity.getDescription());
            targetKey.setKey(keyEntity.getKey());
            targetKey.setType(keyEntity.getKeyType());
            targetList.add(targetKey);
        }

        // The authorized keys element is attached even if no key entities were found, in which
        // case it is empty.
        targetSsh.setAuthorizedKeys(targetKeys);
    }

    /**
     * Creates the Info element with current time and a new message UID.
     * 
     * @param tertiary The HyTertiary to fill.
     */
    public void processDmInfo(final HyTertiary tertiary) {
        final HyTertiary targetHyTertiary = tertiary;
        final DmInfo info = new DmInfo();
        // The timestamp is taken at conversion time, so two conversions of the same root differ in
        // time and message UID.
        info.setTime(Ti2TimeConverter.getCurrentTi2Time());
        info.setSrc("deviceId");
        info.setSrcType("settings.getDeviceType()");
        // A random UUID is upper-cased with a fixed locale, so the text does not depend on the
        // default locale of the running JVM.
        info.setMessageUID(UUID.randomUUID().toString().toUpperCase(Locale.US));

        targetHyTertiary.setInfo(info);
    }

    /**
     * Converts the User entities into the Users object.
     * 
     * @param cdp The DmCDP.
     * @param entity The RootEntity.
     */
    public void processUsers(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;
        if (null == srcAsn1Root) {
            return;
        }

        // A missing user branch leaves the message without a Users element.
        if (null == srcAsn1Root.getUserEntity()) {
            return;
        }

        final List<IEntity<ITertiaryTelegram>> srcList = srcAsn1Root.getUserEntity().getSubEntities();
        // Unlike most sections, the Users container is attached only when the source list is
        // non-empty.
        if (!srcList.isEmpty()) {
            final DmConfigUsers dmConfigUsers = new DmConfigUsers();
            getTargetDeviceConfiguration(targetCdp).setUsers(dmConfigUsers);
            for (final IEntity<ITertiaryTelegram> srcE : srcList) {
                if (!(srcE instanceof UserEntity)) {
                    continue;
                }

                final UserEntity srcUser = (UserEntity) srcE;

                final DmUser targetDmUser = new DmUser();
                // Role and comment are copied unchanged onto the new user.
                targetDmUser.setRole(srcUser.getRole());

                targetDmUser.setComment(srcUser.getComment());

                targetDmUser.setAuthentication(new DmAuthentication());
                // The encrypted flag selects the encrypted-login form, which receives the password
                // as its encrypted value; otherwise a plain login is written. Only one of the two
                // forms is set per user.
                if (srcUser.isEncrpyted()) {
                    final DmAuthenticationLoginEncrypted loginEncrypted = new DmAuthenticationLoginEncrypted();
                    targetDmUser.getAuthentication().setLoginEncrypted(loginEncrypted);
                    loginEncrypted.setUser(srcUser.getUsername());
                    loginEncrypted.setEncryptedPassword(srcUser.getPassword());
                } else {
                    final DmAuthenticationLogin login = new DmAuthenticationLogin();
                    targetDmUser.getAuthentication().setLogin(login);
                    login.setUser(srcUser.getUsername());
                    login.setPassword(srcUser.getPassword());
                }
                dmConfigUsers.getUser().add(targetDmUser);
            }
        }
    }

    /**
     * Converts a RootEntity into a HyTertiary with a CDP configuration.
     * 
     * @param entity A RootEntity instance.
     * @return The HyTertiary.
     */
    public HyTertiary convert(final RootEntity entity) {
        final RootEntity srcAsn1Root = entity;
        final HyTertiary targetHyTertiary = new HyTertiary();

        // Both the message and its CDP carry the same 2R4 schema version.
        targetHyTertiary.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());

        final DmCDP targetCdp = new DmCDP();
        // The CDP is attached before processing, so the configuration the process methods build
        // under it is already part of the returned message.
        targetHyTertiary.setCdp(targetCdp);
        targetCdp.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());

        // Configuration
        processDmConfigIdentification(targetCdp, srcAsn1Root);
        // Each call writes a different field of the configuration, so the order of these calls
        // does not change the content of any element; the configuration chain is created by
        // whichever call first needs it.
        processDmDataSources(targetCdp, srcAsn1Root);
        processEventSources(targetCdp, srcAsn1Root);
        processDmConfigTimers(targetCdp, srcAsn1Root);
        processDmConfigNetworkFirewall(targetCdp, srcAsn1Root);
        processDmConfigNetworkInterface(targetCdp, srcAsn1Root);
        processDmConfigExportInterface(targetCdp, srcAsn1Root);
        processDmConfigProxyServers(targetCdp, srcAsn1Root);
        processDmConfigDnsServers(targetCdp, srcAsn1Root);
        processDmConfigNtpServers(targetCdp, srcAsn1Root);
        processDmConfigFtpServers(targetCdp, srcAsn1Root);
        processDmConfigSftpServers(targetCdp, srcAsn1Root);
        processDmConfigDataImports(targetCdp, srcAsn1Root);
        processDmConfigDataExports(targetCdp, srcAsn1Root);
        processDmConfigRadioFilters(targetCdp, srcAsn1Root);
        processDmConfigSsh(targetCdp, srcAsn1Root);
        processDmMqttServers(targetCdp, srcAsn1Root);

        // A device lifetime element appears only when the root carries a device list entity.
        processDeviceLifeTime(targetCdp, srcAsn1Root);
        // Users
        processUsers(targetCdp, srcAsn1Root);
        // Info
        processDmInfo(targetHyTertiary);

        // With a null root every process method returns early, so the result holds only the
        // versions, an empty CDP and the info block.
        return targetHyTertiary;
    }

    /**
     * Sets HyTertiary.CDP.DeviceAction.SetCfg.Configuration.DeviceLifetime and deactivates it if deviceLifetime == 0.
     * 
     * @param cdp A CDP instance.
     * @param entity A RootEntity instance.
     */
    private void processDeviceLifeTime(final DmCDP cdp, final RootEntity entity) {
        final DmCDP targetCdp = cdp;
        final RootEntity srcAsn1Root = entity;

        // Without a device list entity no lifetime element is created.
        if (null == srcAsn1Root || null == srcAsn1Root.getDevicelistEntity()) {
            return;
        }

        final DmDeviceConfiguration targetDeviceConfiguration = getTargetDeviceConfiguration(targetCdp);
        // An existing lifetime element is reused and its fields are overwritten.
        DmConfigDeviceLifetime lifeTime = targetDeviceConfiguration.getDeviceLifetime();
        if (null == lifeTime) {
            lifeTime = new DmConfigDeviceLifetime();
            targetDeviceConfiguration.setDeviceLifetime(lifeTime);
        }

        final int deviceLifetime = srcAsn1Root.getDevicelistEntity().getDeviceLifetime();
        // Example: a lifetime of 0 gives an inactive element with time 0, while 30 gives an active
        // element with time 30.
        lifeTime.setActive(deviceLifetime == 0 ? false : true);
        lifeTime.setTime(deviceLifetime);
    }
}
