package com.bridetra.metering.izar.dc.cfg.xml.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAuthenticationType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigDataExportsCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigDataImportsCapapilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigDataSourcesCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigExtraServicesCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigFileServersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigLogCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigMqttServersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigNetworkInterfacesCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigProxyServersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigTimeSyncCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmConfigUsersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmExportImportConnector;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmExportType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmLogLevel;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmNetworkInterfaceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmNtpKeyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmProxyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmRole;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumAuthMethod;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditDataSrc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditExports;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditExtraServices;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditFileSrv;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditG5;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditImports;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditLog;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditNetwork;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditProxy;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditTimeSync;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthorizationEditUser;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

/**
 * Convert internal entity (Izar) and base entity (Trend) communication related capabilities.
 *
 */
public final class CapabilitiesConverter {
    /** Class logger. */
    private static final Logger LOG = LoggerFactory.getLogger(CapabilitiesConverter.class);
    /** Authentication methods converter. */
    private static final Map<EnumAuthMethod, DmAuthenticationType> AUTH_CONV = new EnumMap<>(EnumAuthMethod.class);
    /** Authentication methods, Trend to Izar, converter. */
    private static final Map<DmAuthenticationType, EnumAuthMethod> AUTH_VONC = new EnumMap<>(DmAuthenticationType.class);

    static {
        // Convert all authentication method
        AUTH_CONV.put(EnumAuthMethod.LOGIN, DmAuthenticationType.LOGIN);
        // AUTH_CONV and AUTH_VONC must stay exact inverses. A method added to only one of them is
        // silently dropped when converting in the other direction.
        AUTH_CONV.put(EnumAuthMethod.LOGIN_ENCRYPTED, DmAuthenticationType.LOGIN_ENCRYPTED);
        AUTH_CONV.put(EnumAuthMethod.PUB_KEY, DmAuthenticationType.PUB_KEY);
        // Authentication from Trend to Izar
        AUTH_VONC.put(DmAuthenticationType.LOGIN, EnumAuthMethod.LOGIN);
        AUTH_VONC.put(DmAuthenticationType.LOGIN_ENCRYPTED, EnumAuthMethod.LOGIN_ENCRYPTED);
        AUTH_VONC.put(DmAuthenticationType.PUB_KEY, EnumAuthMethod.PUB_KEY);
    }

    /**
     * Hide default constructor.
     */
    private CapabilitiesConverter() {
        // No code
    }

    /**
     * Convert Izar to Trend entity, user.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigUsersCapabilities convert(final UserAuthorizationEditUser capabilities) {
        final DmConfigUsersCapabilities capa;

        // A null section stays null, so an absent capability block is not turned into an empty
        // entity with all flags false and zero capacities.
        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigUsersCapabilities();
            // The cast keeps only the low eight bits. Only 0..255 survives the round trip through
            // convertByte: 200 is sent as -56 and read back as 200, while 300 would be sent as 44.
            capa.setCapacity((byte) capabilities.getCapacity());
            capa.setAuthenticationTypes(convertFrom(capabilities.getAuthTypes()));
            // Roles are appended to the list returned by the entity's getter, with no setter
            // involved. That list must be the entity's own modifiable list for the roles to be
            // kept.
            final List<DmRole> roles = capa.getRoles();
            for (final EnumUserProfile r : capabilities.getRoles()) {
                roles.add(ConverterV2R3AuthUtils.convert(r));
            }
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, log.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigLogCapabilities convert(final UserAuthorizationEditLog capabilities) {
        final DmConfigLogCapabilities capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigLogCapabilities();
            capa.setAllowApplicationLogLevel(capabilities.isAllowApplicationLogLevel());
            capa.setAllowExportLogLevel(capabilities.isAllowExportLogLevel());
            capa.setAllowG5TertiaryLogLevel(capabilities.isAllowG5TertiaryLogLevel());
            capa.setAllowPrimaryLogLevel(capabilities.isAllowPrimaryLogLevel());
            capa.setAllowRemoteLogServer(capabilities.isAllowRemoteLogServer());
            capa.setAllowWebUiLogLevel(capabilities.isAllowWebUiLogLevel());

            // Names that match no DmLogLevel constant are dropped and only traced. The other flags
            // are still converted.
            convertList(capa.getLogLevels(), DmLogLevel.class, capabilities.getLogLevels());
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, network.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigNetworkInterfacesCapabilities convert(final UserAuthorizationEditNetwork capabilities) {
        final DmConfigNetworkInterfacesCapabilities capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigNetworkInterfacesCapabilities();
            capa.setAllowFw(capabilities.isAllowFw());
            capa.setAllowJailServices(capabilities.isAllowJailServices());
            capa.setAllowRoutes(capabilities.isAllowRoutes());
            capa.setIpv4(capabilities.isIpv4());
            capa.setIpv6(capabilities.isIpv6());
            // Each capacity is truncated to a byte in the same way as the user capacity, so only
            // 0..255 round-trips.
            capa.setDnsCapacity((byte) capabilities.getDnsCapacity());
            capa.setFwCapacity((byte) capabilities.getFwCapacity());
            capa.setRoutesCapacity((byte) capabilities.getRoutesCapacity());

            // Unknown interface type names are skipped, so the resulting list can be shorter than
            // the source list.
            convertList(capa.getTypes(), DmNetworkInterfaceType.class, capabilities.getTypes());
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, proxy.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigProxyServersCapabilities convert(final UserAuthorizationEditProxy capabilities) {
        final DmConfigProxyServersCapabilities capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigProxyServersCapabilities();
            capa.setCapacity((byte) capabilities.getCapacity());
            // Unmapped authentication methods are left out, and a null list gives an empty one.
            capa.setAuthenticationTypes(convertFrom(capabilities.getAuthTypes()));

            convertList(capa.getProxyTypes(), DmProxyType.class, capabilities.getProxyTypes());
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, time synchronisation.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigTimeSyncCapabilities convert(final UserAuthorizationEditTimeSync capabilities) {
        final DmConfigTimeSyncCapabilities capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigTimeSyncCapabilities();
            capa.setGnssTimeSync(capabilities.isGnssTimeSync());

            // Key type names with no DmNtpKeyType constant are dropped without failing the
            // conversion.
            convertList(capa.getKeyTypes(), DmNtpKeyType.class, capabilities.getKeyTypes());

            // Versions are plain strings copied without checking. A null list leaves the entity's
            // version list as the entity provides it.
            final List<String> versions = capabilities.getVersions();
            if (versions != null) {
                capa.getVersions().addAll(versions);
            }
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, extra services.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigExtraServicesCapabilities convert(final UserAuthorizationEditExtraServices capabilities) {
        final DmConfigExtraServicesCapabilities capa;

        if (capabilities == null) {
            capa = null;
        } else {

            capa = new DmConfigExtraServicesCapabilities();
            capa.setAllowDeviceLifetimeConfig(capabilities.isAllowDeviceLifetimeConfig());
            capa.setAllowGnssConfig(capabilities.isAllowGnssConfig());
            capa.setAllowLedStatusConfig(capabilities.isAllowLedStatusConfig());
            capa.setAllowUpdateConfig(capabilities.isAllowUpdateConfig());
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, data exports.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigDataExportsCapabilities convert(final UserAuthorizationEditExports capabilities) {
        final DmConfigDataExportsCapabilities capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigDataExportsCapabilities();
            capa.setCompression(capabilities.isCompression());
            capa.setDataLogging(capabilities.isDataLogging());
            capa.setDelay(capabilities.isDelay());
            capa.setEncryption(capabilities.isEncryption());
            capa.setFallbackConnector(capabilities.isFallbackConnector());
            capa.setRetries(capabilities.isRetries());

            // Same byte truncation as the other capacities.
            capa.setCapacity((byte) capabilities.getCapacity());

            // Connector types and export types are filled independently, so an unknown name in one
            // list does not affect the other.
            convertList(capa.getConnectorTypes(), DmExportImportConnector.class, capabilities.getConnectorTypes());
            convertList(capa.getExportTypes(), DmExportType.class, capabilities.getExportTypes());
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, data imports.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigDataImportsCapapilities convert(final UserAuthorizationEditImports capabilities) {
        final DmConfigDataImportsCapapilities capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigDataImportsCapapilities();
            capa.setDelay(capabilities.isDelay());
            capa.setEncryption(capabilities.isEncryption());
            capa.setFallbackConnector(capabilities.isFallbackConnector());
            capa.setRetries(capabilities.isRetries());

            capa.setCapacity((byte) capabilities.getCapacity());

            convertList(capa.getConnectorTypes(), DmExportImportConnector.class, capabilities.getConnectorTypes());
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, data sources.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigDataSourcesCapabilities convert(final UserAuthorizationEditDataSrc capabilities) {
        final DmConfigDataSourcesCapabilities capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigDataSourcesCapabilities();
            capa.setCapacity((byte) capabilities.getCapacity());
            capa.setFilterCapacityPerSource((byte) capabilities.getFilterCapacityPerSource());
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, file server.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigFileServersCapabilities convert(final UserAuthorizationEditFileSrv capabilities) {
        final DmConfigFileServersCapabilities capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigFileServersCapabilities();
            capa.setCapacity((byte) capabilities.getCapacity());
            capa.setAuthenticationTypes(convertFrom(capabilities.getAuthTypes()));
        }
        return capa;
    }

    /**
     * Convert Izar to Trend entity, G5 (MQTT servers).
     * @param capabilities the data to convert
     * @return converted data
     */
    public static DmConfigMqttServersCapabilities convert(final UserAuthorizationEditG5 capabilities) {
        final DmConfigMqttServersCapabilities capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new DmConfigMqttServersCapabilities();
            capa.setCapacity((byte) capabilities.getCapacity());
            capa.setAuthenticationTypes(convertFrom(capabilities.getAuthTypes()));
        }
        return capa;
    }

    /**
     * Convert Trend to Izar entity, user.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditUser convert(final DmConfigUsersCapabilities capabilities) {
        final UserAuthorizationEditUser capa;

        // In this direction too, a null entity gives null rather than an empty bean.
        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditUser();
            // A missing capacity becomes 0. Values stored as negative bytes are read back as
            // 128..255.
            capa.setCapacity(convertByte(capabilities.getCapacity()));
            capa.setAuthTypes(convertTo(capabilities.getAuthenticationTypes()));
            // A new list is built and handed to the bean, so the Izar bean keeps no reference to
            // the Trend entity's role list.
            final List<EnumUserProfile> roles = new LinkedList<>();
            for (final DmRole r : capabilities.getRoles()) {
                roles.add(ConverterV2R3AuthUtils.convert(r));
            }
            capa.setRoles(roles);
        }
        return capa;
    }

    /**
     * Convert Trend to Izar entity, log.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditLog convert(final DmConfigLogCapabilities capabilities) {
        final UserAuthorizationEditLog capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditLog();
            // BooleanUtils.isTrue maps a null (absent) flag to false, so an unset flag denies that
            // capability.
            capa.setAllowApplicationLogLevel(BooleanUtils.isTrue(capabilities.getAllowApplicationLogLevel()));
            capa.setAllowExportLogLevel(BooleanUtils.isTrue(capabilities.getAllowExportLogLevel()));
            capa.setAllowG5TertiaryLogLevel(BooleanUtils.isTrue(capabilities.getAllowG5TertiaryLogLevel()));
            capa.setAllowPrimaryLogLevel(BooleanUtils.isTrue(capabilities.getAllowPrimaryLogLevel()));
            capa.setAllowRemoteLogServer(BooleanUtils.isTrue(capabilities.getAllowRemoteLogServer()));
            capa.setAllowWebUiLogLevel(BooleanUtils.isTrue(capabilities.getAllowWebUiLogLevel()));

            // Log levels become their constant names, the inverse of the name lookup used in the
            // other direction. Null entries are dropped.
            capa.setLogLevels(convertList(capabilities.getLogLevels()));
        }

        return capa;
    }

    /**
     * Convert Trend to Izar entity, network interface.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditNetwork convert(final DmConfigNetworkInterfacesCapabilities capabilities) {
        final UserAuthorizationEditNetwork capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditNetwork();
            capa.setAllowFw(BooleanUtils.isTrue(capabilities.getAllowFw()));
            capa.setAllowJailServices(BooleanUtils.isTrue(capabilities.getAllowJailServices()));
            capa.setAllowRoutes(BooleanUtils.isTrue(capabilities.getAllowRoutes()));
            capa.setIpv4(BooleanUtils.isTrue(capabilities.getIpv4()));
            capa.setIpv6(BooleanUtils.isTrue(capabilities.getIpv6()));
            // Each capacity is read as unsigned, with null giving 0.
            capa.setDnsCapacity(convertByte(capabilities.getDnsCapacity()));
            capa.setFwCapacity(convertByte(capabilities.getFwCapacity()));
            capa.setRoutesCapacity(convertByte(capabilities.getRoutesCapacity()));

            capa.setTypes(convertList(capabilities.getTypes()));
        }

        return capa;
    }

    /**
     * Convert Trend to Izar entity, proxy.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditProxy convert(final DmConfigProxyServersCapabilities capabilities) {
        final UserAuthorizationEditProxy capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditProxy();
            capa.setCapacity(convertByte(capabilities.getCapacity()));
            capa.setAuthTypes(convertTo(capabilities.getAuthenticationTypes()));

            // Proxy types become constant names. A null list gives an empty list.
            capa.setProxyTypes(convertList(capabilities.getProxyTypes()));
        }

        return capa;
    }

    /**
     * Convert Trend to Izar entity, time synchronisation.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditTimeSync convert(final DmConfigTimeSyncCapabilities capabilities) {
        final UserAuthorizationEditTimeSync capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditTimeSync();
            capa.setGnssTimeSync(BooleanUtils.isTrue(capabilities.getGnssTimeSync()));
            capa.setKeyTypes(convertList(capabilities.getKeyTypes()));
            // The versions are copied so the Izar bean does not share the Trend entity's list.
            capa.setVersions(new LinkedList<String>(capabilities.getVersions()));
        }

        return capa;
    }

    /**
     * Convert Trend to Izar entity, extra services.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditExtraServices convert(final DmConfigExtraServicesCapabilities capabilities) {
        final UserAuthorizationEditExtraServices capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditExtraServices();
            capa.setAllowDeviceLifetimeConfig(BooleanUtils.isTrue(capabilities.getAllowDeviceLifetimeConfig()));
            capa.setAllowGnssConfig(BooleanUtils.isTrue(capabilities.getAllowGnssConfig()));
            capa.setAllowLedStatusConfig(BooleanUtils.isTrue(capabilities.getAllowLedStatusConfig()));
            capa.setAllowUpdateConfig(BooleanUtils.isTrue(capabilities.getAllowUpdateConfig()));
        }

        return capa;
    }

    /**
     * Convert Trend to Izar entity, data exports.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditExports convert(final DmConfigDataExportsCapabilities capabilities) {
        final UserAuthorizationEditExports capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditExports();
            capa.setCompression(BooleanUtils.isTrue(capabilities.getCompression()));
            capa.setDataLogging(BooleanUtils.isTrue(capabilities.getDataLogging()));
            capa.setDelay(BooleanUtils.isTrue(capabilities.getDelay()));
            capa.setEncryption(BooleanUtils.isTrue(capabilities.getEncryption()));
            capa.setFallbackConnector(BooleanUtils.isTrue(capabilities.getFallbackConnector()));
            capa.setRetries(BooleanUtils.isTrue(capabilities.getRetries()));
            capa.setCapacity(convertByte(capabilities.getCapacity()));

            capa.setConnectorTypes(convertList(capabilities.getConnectorTypes()));
            capa.setExportTypes(convertList(capabilities.getExportTypes()));
        }

        return capa;
    }

    /**
     * Convert Trend to Izar entity, data imports.
     * @param capapilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditImports convert(final DmConfigDataImportsCapapilities capapilities) {
        final UserAuthorizationEditImports capa;

        if (capapilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditImports();
            capa.setDelay(BooleanUtils.isTrue(capapilities.getDelay()));
            capa.setEncryption(BooleanUtils.isTrue(capapilities.getEncryption()));
            capa.setFallbackConnector(BooleanUtils.isTrue(capapilities.getFallbackConnector()));
            capa.setRetries(BooleanUtils.isTrue(capapilities.getRetries()));
            // Same unsigned reading as the other capacities; null gives 0.
            capa.setCapacity(convertByte(capapilities.getCapacity()));

            capa.setConnectorTypes(convertList(capapilities.getConnectorTypes()));
        }

        return capa;
    }

    /**
     * Convert Trend to Izar entity, data sources.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditDataSrc convert(final DmConfigDataSourcesCapabilities capabilities) {
        final UserAuthorizationEditDataSrc capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditDataSrc();
            capa.setCapacity(convertByte(capabilities.getCapacity()));
            // Both capacities are read independently, and either one may be absent and become 0.
            capa.setFilterCapacityPerSource(convertByte(capabilities.getFilterCapacityPerSource()));
        }

        return capa;
    }

    /**
     * Convert Trend to Izar entity, file server.
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditFileSrv convert(final DmConfigFileServersCapabilities capabilities) {
        final UserAuthorizationEditFileSrv capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditFileSrv();
            capa.setCapacity(convertByte(capabilities.getCapacity()));
            capa.setAuthTypes(convertTo(capabilities.getAuthenticationTypes()));
        }

        return capa;
    }

    /**
     * Convert Trend to Izar entity, G5 (MQTT servers).
     * @param capabilities the data to convert
     * @return converted data
     */
    public static UserAuthorizationEditG5 convert(final DmConfigMqttServersCapabilities capabilities) {
        final UserAuthorizationEditG5 capa;

        if (capabilities == null) {
            capa = null;
        } else {
            capa = new UserAuthorizationEditG5();
            capa.setCapacity(convertByte(capabilities.getCapacity()));
            capa.setAuthTypes(convertTo(capabilities.getAuthenticationTypes()));
        }

        return capa;
    }

    /**
     * List of methods conversion, from Izar to Trend API.
     * @param list methods to convert
     * @return converted methods
     */
    private static List<DmAuthenticationType> convertFrom(final List<EnumAuthMethod> list) {
        // Order of the source list is kept and duplicates are not removed. The result is never
        // null, even for a null input.
        final List<DmAuthenticationType> result = new LinkedList<>();

        if (list != null) {
            for (final EnumAuthMethod auth : list) {
                // EnumMap.get returns null for a null element or for a method with no entry in
                // AUTH_CONV. Such entries are dropped rather than failing the whole conversion.
                final DmAuthenticationType type = AUTH_CONV.get(auth);
                if (type != null) {
                    result.add(type);
                }
            }
        }

        return result;
    }

    /**
     * List of methods conversion, from Trend to Izar API.
     * @param list methods to convert
     * @return converted methods
     */
    private static List<EnumAuthMethod> convertTo(final List<DmAuthenticationType> list) {
        final List<EnumAuthMethod> result = new LinkedList<>();

        if (list != null) {
            for (final DmAuthenticationType auth : list) {
                // Same rule as convertFrom: null or unmapped types from the Trend side are
                // dropped. A null input list yields an empty list.
                final EnumAuthMethod type = AUTH_VONC.get(auth);
                if (type != null) {
                    result.add(type);
                }
            }
        }

        return result;
    }

    /**
     * Convert capacity from Trend to Izar API format (from Byte to int and deal with null value).
     * @param capacity the capacity to convert
     * @return converted capacity
     */
    private static int convertByte(final Byte capacity) {
        // Byte is signed, so masking with 0xff reads it as unsigned and gives 0..255. For example,
        // a stored (byte) -56 comes back as 200. A missing capacity reads as 0, the same as an
        // explicit zero.
        return capacity == null ? 0 : capacity & 0xff;
    }

    /**
     * Convert Enum list to String list.
     * @param <T> type of the enum (automatically deducted from the list type)
     * @param list enum list to convert
     * @return String list
     */
    private static <T extends Enum<T>> List<String> convertList(final List<T> list) {
        final List<String> result = new LinkedList<>();

        // A null list gives an empty list, never null. Null elements are skipped instead of
        // failing.
        if (list != null) {
            for (final T elt : list) {
                if (elt != null) {
                    // name() rather than toString() is used so the string matches what
                    // Enum.valueOf accepts in the other direction.
                    result.add(elt.name());
                }
            }
        }

        return result;
    }

    /**
     * Convert String list to Enum list.
     * <p>If an invalid String is provided, it is silently ignored and not inserted in resulting array.
     * @param <T> type of the enum (automatically deducted from the list type)
     * @param dest Enum list to fill
     * @param enumClass class of the enum
     * @param names list of String
     */
    private static <T extends Enum<T>> void convertList(final List<T> dest,
                                                        final Class<T> enumClass,
                                                        final List<String> names) {
        // A null names list leaves dest untouched. dest must be non-null and modifiable. Accepted
        // values are appended in source order, and duplicates are kept.
        if (names != null) {
            for (final String connType : names) {
                try {
                    // Matching is exact and case-sensitive against the constant names.
                    // Enum.valueOf throws IllegalArgumentException for an unknown name and
                    // NullPointerException for a null one. The catch covers both, so the entry is
                    // skipped and the remaining names are still converted.
                    dest.add(Enum.valueOf(enumClass, connType));
                } catch (final Exception ex) {
                    // SLF4J takes the trailing exception as the throwable to log, not as a third
                    // placeholder argument. Skipped values are therefore visible only at trace
                    // level.
                    LOG.trace("No {} mapping for {}", enumClass, connType, ex);
                }
            }
        }
    }
}
