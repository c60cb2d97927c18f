/*
 * Resolves a detected meter to its static configuration record. At start-up, init walks the
 * IDeviceModelSPI providers found by ServiceLoader, reads each licensed provider's property
 * resources into DeviceStaticData records and caches them per EnumDeviceModule. Later, the
 * searchDeviceProperties overloads take a scan result, a read-out identification or a MeterDevice.
 * Each turns its input into protocol, manufacturer, generation or radio module type and firmware
 * version strings, runs the shared nine-argument matchDevice against cached records, and returns
 * the first hit. searchDevicePropertiesNoFirmware instead gathers every record that matches while
 * ignoring firmware. init must run before any search, since the cache starts empty and searches
 * then return null or an empty list.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.matcher;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceStaticData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;
import com.bridetra.metering.izar.module.internal.iface.device.common.MeterDevice;
import com.bridetra.metering.izar.module.internal.iface.device.identification.EnumStaticDataPropertyKeys;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService;
import com.bridetra.metering.izar.module.internal.utils.helper.MBusDeviceIDUtils;
import com.bridetra.metering.izar.module.internal.utils.settings.OptoParam;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class DeviceMatcherService implements IDeviceMatcherService {

    private static final int BASE_HEX = 16;
    /**
     * Separates names in the RAM data name property; when parsing, one leading and one trailing
     * separator are dropped before splitting.
     */
    private static final String RAM_DATA_SEPARATOR = ",";

    private static final Logger LOG = LoggerFactory.getLogger(DeviceMatcherService.class);

    /**
     * Per-module lists of configuration records, filled by initDeviceModule; a second init for the
     * same module replaces its list. Searches iterate the values in the map's own order, which is
     * not insertion order, so when records of several modules would match, the winner is not fixed
     * by load order.
     */
    private final Map<EnumDeviceModule, List<DeviceStaticData>> deviceConfigurationCache;
    /** This remembers the last configuration that matched a scan result; it is tried first on the next request.
     */
    private DeviceStaticData lastRecentUsedConfiguration;

    /**
     * The constructor is private, so every caller shares this one cache and one remembered record.
     */
    public static final DeviceMatcherService INSTANCE = new DeviceMatcherService();

    private DeviceMatcherService() {
        deviceConfigurationCache = new ConcurrentHashMap<>();
    }

    /**
     * Matches a scan result with all checks: protocol, hex manufacturer, generation or radio
     * module type, and all three firmware versions. The letter-code manufacturer is passed as
     * null, so for scans only the hex manufacturer can be compared.
     */
    private static DeviceStaticData matchDevice(final IScanResult<?> itemFound, final DeviceStaticData toMatch) {
        if (LOG.isDebugEnabled()) {
            final StringBuilder sb = new StringBuilder("Matching\n");
            sb.append(itemFound);
            sb.append("\nwith\n");
            sb.append(toMatch);
            LOG.debug(sb.toString());
        }
        return matchDevice(toMatch, itemFound.getProtocolLayer(), itemFound.getManufacturer(), null,
                itemFound.getGeneration(), itemFound.getRadioModuleType(), itemFound.getMainVersion(),
                itemFound.getSubVersion(), itemFound.getPatchVersion());
    }

    /**
     * Passes null for every firmware version. Since matchHex treats a null number as matching,
     * only protocol, manufacturer and generation or radio module type decide the result.
     */
    private static DeviceStaticData matchDeviceNoFirmware(final IScanResult<?> itemFound,
            final DeviceStaticData toMatch) {
        if (LOG.isDebugEnabled()) {
            final StringBuilder sb = new StringBuilder("Matching\n");
            sb.append(itemFound);
            sb.append("\nwith\n");
            sb.append(toMatch);
            sb.append(" but ignore firmware.");
            LOG.debug(sb.toString());
        }
        return matchDevice(toMatch, itemFound.getProtocolLayer(), itemFound.getManufacturer(), null,
                itemFound.getGeneration(), itemFound.getRadioModuleType(), null, null, null);
    }

    /**
     * Passes no protocol and no hex manufacturer, so the protocol check and the hex manufacturer
     * check are skipped. The manufacturer taken from the device id is compared with the record's
     * device manufacturer string when both exist. No firmware is passed, so versions never reject
     * a record.
     */
    private static DeviceStaticData matchDevice(final MeterDevice itemFound, final DeviceStaticData toMatch) {
    	if (LOG.isDebugEnabled()) {
        	final StringBuilder sb = new StringBuilder();
            sb.append("Matching\n").append(itemFound).append("\nwith\n").append(toMatch);	
            LOG.debug(sb.toString());
        }
        String deviceId = itemFound.getMeterDeviceId();
        String generation;
        // A version of 0 means the generation is read from the device id. A version of -1 leaves
        // generation null, so the generation check is skipped. Any other value keeps only its low
        // byte, e.g. 0x11B becomes the single byte 0x1B before it is rendered as hex text.
        if (itemFound.getMeterDeviceVersion() == 0) {
            generation = MBusDeviceIDUtils.INSTANCE.getVersion(deviceId);
        } else if (itemFound.getMeterDeviceVersion()== -1) {
            generation = null;
        } else {
            generation = HexString.getString(
                    new byte[] {(byte) (itemFound.getMeterDeviceVersion() & 0xFF)});
        }
        String manufacturer = MBusDeviceIDUtils.INSTANCE.getManufacturer(deviceId);
        return matchDevice(toMatch, null, null, manufacturer, generation, null, null, null, null);
    }

    /**
     * Core matcher shared by all overloads. matching starts true and each check can only clear it;
     * later checks run only while it is still true, and a null argument disables the check that
     * uses it. Returns toMatch itself on success, otherwise null.
     */
    private static DeviceStaticData matchDevice(final DeviceStaticData toMatch, final EnumProtocolLayer protocol,
            final String manufHex, final String manufCode, final String generationHex, final String radioModuleTypeHex,
            final String mainVer, final String subVer,
            final String patchVer) {
        boolean matching = true;
        // Bus protocols require the record to declare bus support. For any other non-null
        // protocol, the record's optical protocol must be equal, unless the record has none.
        if (protocol == EnumProtocolLayer.IZAR_CENTER || protocol == EnumProtocolLayer.MBUS) {
            if (!toMatch.isMBusSupported()) {
                matching = false;
            }
        } else {
            if (toMatch.getOptoProtocol() != null
                    && protocol != null) {
                if (toMatch.getOptoProtocol() != protocol) {
                    matching = false;
                }
            }
        }
        // The hex manufacturer wins when both record and caller supply one. HEX_WILDCARD is
        // compared by reference; otherwise the hex texts are compared ignoring case. Only when
        // that pair is incomplete is the letter-code manufacturer compared, case-sensitively.
        if (matching && toMatch.getManufacturer() != null && manufHex != null) {
            if (toMatch.getManufacturer() != DeviceStaticData.HEX_WILDCARD
                    && !toMatch.getManufacturer().toString().equalsIgnoreCase(manufHex)) {
                matching = false;
            }
        } else if (matching && (toMatch.getDeviceManufacturer() != null && manufCode != null)) {
            if (!StringUtils.equals(toMatch.getDeviceManufacturer(), manufCode)) {
                matching = false;
            }
        }
        // A non-blank radio module type from the caller is checked instead of the generation,
        // never both, and the record must then carry that field or it fails. If both inputs are
        // blank, neither field is checked.
        if (matching && StringUtils.isNotBlank(radioModuleTypeHex)) {
            if (toMatch.getRadioModuleType() == null) {
                matching = false;
            } else {
                matching = matchHex(toMatch.getRadioModuleType(), radioModuleTypeHex);
            }
        } else if (matching && StringUtils.isNotBlank(generationHex)) {
            if (toMatch.getGeneration() == null) {
                matching = false;
            } else {
                matching = matchHex(toMatch.getGeneration(), generationHex);
            }
        }
        // The main version is always checked. createDeviceStaticData never leaves it null, and
        // matchHex depends on that because it dereferences toMatch. Sub and patch versions are
        // checked only when the record defines them.
        if (matching && !matchHex(toMatch.getMainVersion(), mainVer)) {
            matching = false;
        }
        if (matching && toMatch.getSubVersion() != null && !matchHex(toMatch.getSubVersion(), subVer)) {
            matching = false;
        }
        if (matching && toMatch.getPatchVersion() != null && !matchHex(toMatch.getPatchVersion(), patchVer)) {
            matching = false;
        }

        DeviceStaticData result = toMatch;
        if (matching) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Matching!");
            }
        } else {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Not matching!");
            }
            result = null;
        }
        return result;
    }

    /** Matches integers from Hexstrings. Null always matches, additionally to matching the int.
     * @param toMatch
     * @param hexNumber
     * @return
     */
    private static boolean matchHex(Integer toMatch, String hexNumber) {
        boolean result = false;
        // Worked example: a record value of 0x12 (18) with hexNumber "12" parses to 18 and
        // matches, while "1A" gives 26 and fails. A hexNumber that is not valid hex throws
        // NumberFormatException out of the matcher.
        if (toMatch.equals(DeviceStaticData.INT_WILDCARD)) {
            result = true;
        } else if (hexNumber == null) {
            result = true;
        } else {
            Integer number = Integer.parseInt(hexNumber, BASE_HEX);
            result = (toMatch.intValue() == number.intValue());
        }
        return result;
    }

    /**
     * Nothing is loaded without CONFIG_BASIC. A provider is loaded when its required feature is
     * CONFIG_BASIC or otherwise licensed, and when it is not a test or dummy device unless
     * testDeviceEnabled is set. A provider failing both conditions is skipped without any log
     * entry.
     */
    public void init(final boolean testDeviceEnabled) {
        final LicenseService instanceLic = LicenseService.getInstance();
        if (instanceLic.hasFeature(Feature.CONFIG_BASIC)) {
            final ServiceLoader<IDeviceModelSPI> loader = ServiceLoader.load(IDeviceModelSPI.class);
            final Iterator<IDeviceModelSPI> iterator = loader.iterator();
            while (iterator.hasNext()) {
                final IDeviceModelSPI spiImpl = iterator.next();
                final Feature feature = spiImpl.getRequiredFeature();
                final boolean licenseAvailable =
                        feature == Feature.CONFIG_BASIC || instanceLic.hasFeature(feature);
                final boolean load =
                        testDeviceEnabled || (spiImpl.getSupportedDevice() != EnumDeviceModule.TEST_DEVICE
                            && spiImpl.getSupportedDevice() != EnumDeviceModule.DUMMY_DEVICE);
                if (licenseAvailable && load) {
                    initDeviceModule(spiImpl);
                } else if (licenseAvailable) {
                    LOG.debug("Test module found. Skipping device initialisation.");
                } else if (load) {
                    LOG.info("Required license for device {} not available. Skipping device initialisation.",
                            spiImpl.getSupportedDevice());
                }
            }
        } else {
            LOG.error("License CONFIG_BASIC not available. Skipping device all initialisations.");
        }
    }

    /**
     * Builds one record per property resource of the provider. A resource that fails to parse is
     * logged and left out, so the stored list may be shorter than the resource set, or empty. The
     * communication settings object, possibly null, is handed to every record of the module.
     */
    private void initDeviceModule(final IDeviceModelSPI spi) {
        final List<Properties> deviceConfigurations = searchDeviceConfigurations(spi);
        final OptoParam communicationProperties = searchDeviceCommunicationProperties(spi);
        final List<DeviceStaticData> foundDeviceIdentifiers = new ArrayList<>();
        DeviceStaticData deviceStaticData;
        final EnumDeviceModule supportedDevice = spi.getSupportedDevice();
        for (final Properties property: deviceConfigurations) {
            try {
                deviceStaticData =
                        createDeviceStaticData(property, supportedDevice, communicationProperties);
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Found device recognition file for {}, {}, {},{} ",
                            deviceStaticData.getName(),
                            deviceStaticData.getDeviceManufacturer(),
                            (deviceStaticData.getRadioModuleType() != null ?
                                    deviceStaticData.getRadioModuleType() : deviceStaticData.getGeneration()),
                            deviceStaticData.getPackageName());
                }
                foundDeviceIdentifiers.add(deviceStaticData);
            } catch (final Exception ex) {
                LOG.error(ex.getMessage(), ex);
            }
        }
        // Stored even when empty, so a later identification search for this module finds an empty
        // list rather than null.
        deviceConfigurationCache.put(supportedDevice, foundDeviceIdentifiers);
    }

    /**
     * Resource paths are resolved relative to this class. Missing or unreadable resources are
     * logged and skipped, so the returned list may be empty but is never null.
     */
    List<Properties> searchDeviceConfigurations(final IDeviceModelSPI spi) {
        final List<Properties> propertylist = new LinkedList<>();

        final Set<String> resources = spi.getSupportedMatchers();
        final EnumDeviceModule enumDeviceModel = spi.getSupportedDevice();
        if (resources.isEmpty()) {
            LOG.info("No device configuration files found for {}", enumDeviceModel);
        } else {
            LOG.info("{} configs for {}", resources.size(), enumDeviceModel);
            for (final String prop : resources) {
                try (InputStream input = this.getClass().getResourceAsStream(prop)) {
                    if (input == null) {
                        LOG.error("cannot load {}", prop);
                    } else {
                        final Properties properties = new Properties();
                        properties.load(input);
                        propertylist.add(properties);
                    }
                } catch (final Exception ex) {
                    LOG.error("Cannot load properties.", ex);
                }
            }
        }
        return propertylist;
    }

    /**
     * Returns null when the provider names no settings resource or the resource cannot be read.
     * Each key falls back to its OptoParam default and is parsed as decimal, e.g. a file holding
     * only retries=5 yields 5 retries and defaults for everything else. If a value fails to parse,
     * the exception is logged and the object keeps only the settings applied before it.
     */
    private OptoParam searchDeviceCommunicationProperties(final IDeviceModelSPI spi) {
        final String prop = spi.getSupportedComParams();
        final EnumDeviceModule enumDeviceModel = spi.getSupportedDevice();
        OptoParam properties = null;
        if (StringUtils.isEmpty(prop)) {
            LOG.trace("No device communication settings files found for {}", enumDeviceModel);
        } else {
            LOG.info("A communication settings for {}", enumDeviceModel);
            // A missing resource gives a null stream; Properties.load then throws, and the catch
            // leaves the result null.
            try (InputStream input = this.getClass().getResourceAsStream(prop)) {
                final Properties comprops = new Properties();
                comprops.load(input);
                properties = new OptoParam();
                properties.setRetries(Long.valueOf(comprops.getProperty("retries",
                        Long.toString(OptoParam.DEFAULT_RETRIES.longValue()))));
                properties.setRetriesWakeUp(Long.valueOf(comprops.getProperty("retriesWakeUp",
                        Long.toString(OptoParam.DEFAULT_RETRIES_WAKEUP.longValue()))));
                properties.setRetriesReOpen(Long.valueOf(comprops.getProperty("retriesReOpen",
                        Long.toString(OptoParam.DEFAULT_RETRIES_REOPEN.longValue()))));
                properties.setTimeoutNoAnswer(Long.valueOf(comprops.getProperty("timeoutNoAnswer",
                        Long.toString(OptoParam.DEFAULT_TIMEOUT_NO_ANSWER.longValue()))));
                properties.setTimeoutNoDataFollows(Long.valueOf(comprops.getProperty("timeoutNoDataFollows",
                        Long.toString(OptoParam.DEFAULT_TIMEOUT_NO_DATA_FOLLOWS.longValue()))));
                properties.setTimeoutAfterTelegram(Long.valueOf(comprops.getProperty("timeoutAfterTelegram",
                        Long.toString(OptoParam.DEFAULT_TIMEOUT_AFTER_TELEGRAM.longValue()))));
                properties.setTimeoutWakeUp(Long.valueOf(comprops.getProperty("timeoutWakeUp",
                        Long.toString(OptoParam.DEFAULT_TIMEOUT_WAKEUP.longValue()))));
                properties.setTimeoutConnect(Long.valueOf(comprops.getProperty("timeoutConnect",
                        Long.toString(OptoParam.DEFAULT_TIMEOUT_CONNECT.longValue()))));
            } catch (final Exception ex) {
                LOG.error(ex.getMessage(), ex);
            }
        }
        return properties;
    }

    /**
     * Turns one recognition properties file into a record, or throws MatcherException when a
     * required key is missing. The required keys are: generation or radio module type,
     * manufacturer, main version, name, package name, device type and device manufacturer. Numeric
     * fields are hex text, or * for the wildcard; bad hex throws NumberFormatException, which
     * initDeviceModule also catches.
     */
    private static DeviceStaticData createDeviceStaticData(final Properties properties,
            final EnumDeviceModule module, final OptoParam param) throws MatcherException {
        final EnumProtocolLayer protocol;
        // The presence of the radio module type key alone selects the protocol, even when a
        // generation is given as well.
        if (properties.containsKey(EnumStaticDataPropertyKeys.PRIOS_IRDA_RADIOMODULETYPE.getKey())) {
            protocol = EnumProtocolLayer.PRIOS;
        } else {
            protocol = EnumProtocolLayer.HY_GROUP_IRDA;
        }
        final String tempGeneration =
                properties.getProperty(EnumStaticDataPropertyKeys.HYGROUP_IRDA_GENERATION.getKey());
        final String tempRadioModuleType =
                properties.getProperty(EnumStaticDataPropertyKeys.PRIOS_IRDA_RADIOMODULETYPE.getKey());
        if ((tempGeneration == null) && (tempRadioModuleType == null)) {
            LOG.error("Either generation or radio module type must be available.");
            throw new MatcherException();
        } else {
            Integer radioModuleType = null;
            Integer generation = null;
            if (tempRadioModuleType != null) {
                if (StringUtils.equals(tempRadioModuleType, "*")) {
                    radioModuleType = DeviceStaticData.INT_WILDCARD;
                } else {
                    radioModuleType = Integer.parseInt(tempRadioModuleType, BASE_HEX);
                }
            }
            if (tempGeneration != null) {
                if (StringUtils.equals(tempGeneration, "*")) {
                    generation = DeviceStaticData.INT_WILDCARD;
                } else {
                    generation = Integer.parseInt(tempGeneration, BASE_HEX);
                }
            }
            // Manufacturer and main version are looked up first under the hygroup key and then
            // under the prios key.
            String tempManufacturer =
                    properties.getProperty(EnumStaticDataPropertyKeys.HYGROUP_IRDA_MANUFACTURER.getKey());
            if (tempManufacturer == null) {
                tempManufacturer =
                        properties.getProperty(EnumStaticDataPropertyKeys.PRIOS_IRDA_MANUFACTURER.getKey());
            }
            if (tempManufacturer == null) {
                throw new MatcherException();
            } else {
                final HexString manufacturer;
                if (tempManufacturer.equals("*")) {
                    manufacturer = DeviceStaticData.HEX_WILDCARD;
                } else {
                    try {
                        manufacturer = new HexString(tempManufacturer);
                    } catch (final HexStringException e) {
                        throw new MatcherException(e);
                    }
                }
                String tempMainVersion =
                        properties.getProperty(EnumStaticDataPropertyKeys.HYGROUP_IRDA_VERSION_MAIN.getKey());
                if (tempMainVersion == null) {
                    tempMainVersion =
                            properties.getProperty(EnumStaticDataPropertyKeys.PRIOS_IRDA_VERSION_MAIN.getKey());
                }
                if (tempMainVersion == null) {
                    throw new MatcherException();
                } else {
                    final Integer mainVersion;
                    if (tempMainVersion.equals("*")) {
                        mainVersion = DeviceStaticData.INT_WILDCARD;
                    } else {
                        mainVersion = Integer.valueOf(tempMainVersion, BASE_HEX);
                    }
                    String tempSubVersion =
                            properties.getProperty(EnumStaticDataPropertyKeys.HYGROUP_IRDA_VERSION_SUB.getKey());
                    // For sub and patch versions, a hygroup value of * also falls back to the
                    // prios key. If that key is absent, the version becomes null rather than the
                    // wildcard; the matcher treats both alike, by skipping the check or by always
                    // matching.
                    if (tempSubVersion == null || StringUtils.equals("*", tempSubVersion)) {
                        tempSubVersion =
                                properties.getProperty(EnumStaticDataPropertyKeys.PRIOS_IRDA_VERSION_SUB.getKey());
                    }
                    final Integer subVersion;
                    if (tempSubVersion == null) {
                        subVersion = null;
                    } else if (StringUtils.equals("*", tempSubVersion)) {
                        subVersion = DeviceStaticData.INT_WILDCARD;
                    } else {
                        subVersion = Integer.valueOf(tempSubVersion, BASE_HEX);
                    }
                    String tempPatchVersion =
                            properties.getProperty(EnumStaticDataPropertyKeys.HYGROUP_IRDA_VERSION_PATCH.getKey());
                    if (tempPatchVersion == null || StringUtils.equals("*", tempPatchVersion)) {
                        tempPatchVersion =
                                properties.getProperty(EnumStaticDataPropertyKeys.PRIOS_IRDA_VERSION_PATCH.getKey());
                    }
                    final Integer patchVersion;
                    if (tempPatchVersion == null) {
                        patchVersion = null;
                    } else if (StringUtils.equals("*", tempPatchVersion)) {
                        patchVersion = DeviceStaticData.INT_WILDCARD;
                    } else {
                        patchVersion = Integer.valueOf(tempPatchVersion, BASE_HEX);
                    }
                    final String name =
                            properties.getProperty(EnumStaticDataPropertyKeys.DEVICE_NAME_KEY.getKey());
                    if (name == null) {
                        throw new MatcherException();
                    } else {
                        final String packageName =
                                properties.getProperty(EnumStaticDataPropertyKeys.DEVICE_PACKAGE_NAME_KEY.getKey());
                        if (packageName == null) {
                            throw new MatcherException();
                        } else {
                            final String deviceKey =
                                    properties.getProperty(EnumStaticDataPropertyKeys.DEVICE_TYPE_KEY.getKey());
                            if (deviceKey == null) {
                                throw new MatcherException();
                            } else {
                                final String deviceManufacturer =
                                        properties.getProperty(EnumStaticDataPropertyKeys.DEVICE_MANUFACTURER.getKey());
                                if (deviceManufacturer == null) {
                                    throw new MatcherException();
                                } else {
                                    final String uiScreenPrefix =
                                            properties.getProperty(EnumStaticDataPropertyKeys.UI_SCREEN_PREFIX.getKey());
                            final boolean mbusSupported =
                                    Boolean.parseBoolean(properties.getProperty(EnumStaticDataPropertyKeys.MBUS_SUPPORTED.getKey(),
                                                    Boolean.FALSE.toString()));
                            final String adjustmentFeature =
                                    properties.getProperty(EnumStaticDataPropertyKeys.TEST_LAB_FEATURE.getKey(),
                                            "");
                            final String allRamDataNames =
                                    properties.getProperty(EnumStaticDataPropertyKeys.RAM_DATA_NAME.getKey(),
                                            "");
                            final List<String> ramDataNames;
                            // Example: "a,b," loses its trailing separator and splits into [a, b],
                            // and ",a" becomes [a]. StringUtils.split drops empty tokens, so
                            // "a,,b" gives [a, b]. A value without any separator becomes a
                            // one-element list.
                            if (allRamDataNames.isEmpty()) {
                                ramDataNames = Collections.emptyList();
                            } else {
                                if (allRamDataNames.contains(RAM_DATA_SEPARATOR)) {
                                    final String tempNames = StringUtils.removeEnd(allRamDataNames, RAM_DATA_SEPARATOR);
                                    final String trimmedNames = StringUtils.removeStart(tempNames, RAM_DATA_SEPARATOR);
                                    ramDataNames = Arrays.asList(StringUtils.split(trimmedNames, RAM_DATA_SEPARATOR));
                                } else {
                                    ramDataNames = new ArrayList<>(1);
                                    ramDataNames.add(allRamDataNames);
                                }
                            }

                            final boolean roleConceptSupported =
                                    Boolean.parseBoolean(properties.getProperty(EnumStaticDataPropertyKeys.ROLE_CONCEPT_SUPPORTED.getKey(),
                                                    Boolean.FALSE.toString()));

                            return new DeviceStaticData(generation,
                                    radioModuleType, manufacturer,
                                    mainVersion, subVersion, patchVersion,
                                    name, packageName, deviceKey,
                                    deviceManufacturer, module, param, protocol,
                                    uiScreenPrefix, mbusSupported,
                                    adjustmentFeature,
                                    Collections.unmodifiableList(ramDataNames),
                                    roleConceptSupported);
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries the record remembered from the last scan first, then every cached record, and
     * remembers the first hit from that loop. A hit on the remembered record leaves it in place. A
     * null scan result gives null.
     */
    @Override
    public DeviceStaticData searchDeviceProperties(final IScanResult<?> itemFound) {
        DeviceStaticData deviceStaticData;
        if (itemFound != null) {
            if (lastRecentUsedConfiguration != null) {
                deviceStaticData = matchDevice(itemFound, lastRecentUsedConfiguration);
                if (deviceStaticData != null) {
                    return deviceStaticData;
                }
            }
            for (final List<DeviceStaticData> deviceStaticDataList : deviceConfigurationCache.values()) {
                for (final DeviceStaticData entry : deviceStaticDataList) {
                    deviceStaticData = matchDevice(itemFound, entry);
                    if (deviceStaticData != null) {
                        lastRecentUsedConfiguration = deviceStaticData;
                        return deviceStaticData;
                    }
                }
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceStaticData searchDeviceProperties(final IDeviceIdentification itemFound) {
        // Only the module named by the identification's device type key is searched, and a key
        // with no module constant is logged and gives null. The remembered scan record is neither
        // read nor updated here.
        DeviceStaticData deviceStaticData = null;
        if (itemFound != null) {
            String deviceKey = itemFound.get(EnumDeviceDataKey.DEVICE_TYPE_KEY);
            EnumDeviceModule deviceModule = null;
            try {
                deviceModule = EnumDeviceModule.valueOf(deviceKey);
            } catch (final IllegalArgumentException e) {
                LOG.info("Unknown device key: {}", deviceKey, e);
            }
            if (deviceModule != null) {
                if (!deviceConfigurationCache.isEmpty()) {
                    final List<DeviceStaticData> moduleStaticData = deviceConfigurationCache.get(deviceModule);
                    if (moduleStaticData != null) {
                        for (final DeviceStaticData entry : moduleStaticData) {
                            deviceStaticData = matchDevice(itemFound, entry);
                            if (deviceStaticData != null) {
                                return deviceStaticData;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches every module's records in map order and returns the first match without remembering
     * it; null input gives null.
     */
    @Override
    public DeviceStaticData searchDeviceProperties(final MeterDevice itemFound) {
        if (itemFound != null) {
            for (final List<DeviceStaticData> moduleStaticData : deviceConfigurationCache.values()) {
                for (final DeviceStaticData entry : moduleStaticData) {
                    final DeviceStaticData deviceStaticData = matchDevice(itemFound, entry);
                    if (deviceStaticData != null) {
                        return deviceStaticData;
                    }
                }
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     * Matches without using any firmware versions.
     */
    @Override
    public List<IDeviceStaticData> searchDevicePropertiesNoFirmware(final IScanResult<?> itemFound) {
        // Collects every matching record across all modules instead of stopping at the first.
        // Returns an empty list when nothing matches or the cache is empty.
        final List<IDeviceStaticData> result = new ArrayList<>();
        for (final List<DeviceStaticData> moduleStaticData : deviceConfigurationCache.values()) {
            for (final DeviceStaticData entry : moduleStaticData) {
                DeviceStaticData deviceStaticData = matchDeviceNoFirmware(itemFound, entry);
                if (deviceStaticData != null) {
                    result.add(deviceStaticData);
                }
            }
        }
        return result;
    }

    /** Tries to find matching static device data configuration for the given device identification.
     * @param itemFound
     *            the identification of the read out device
     * @param toMatch
     *            the static data configuration that shall be matched against
     * @return the static data configuration for the device. <code>null</code> when the device identification
     *            cannot be matched.
     */
    /*package*/ DeviceStaticData matchDevice(final IDeviceIdentification itemFound, final DeviceStaticData toMatch) {
        if (LOG.isDebugEnabled()) {
            final StringBuilder sb = new StringBuilder("Try matching with\n");
            sb.append(itemFound);
            sb.append("\nwith\n");
            sb.append(toMatch);
            LOG.debug(sb.toString());
        }
        // Both manufacturer forms are passed; the core matcher uses the letter code only when the
        // hex form is missing on either side.
        String manufacturerHex = itemFound.get(EnumDeviceDataKey.MANUFACTURER_HEX);
        String manufacturerLetters = itemFound.get(EnumDeviceDataKey.MANUFACTURER_LETTERCODE);
        String generation;
        String radioModuleType;
        // valueOf throws IllegalArgumentException for a type key with no module constant; the
        // identification search checks the same key before calling.
        EnumDeviceModule type = EnumDeviceModule.valueOf(itemFound.get(EnumDeviceDataKey.DEVICE_TYPE_KEY));
        // for these devices the generation byte holds the radio module type
        switch (type) {
        case IZAR_RADIO_RC_PULSE:
        case IR_T_EHZ:
        case IR_T_EXT_LBUS:
        case IR_T_EXT_MBUS:
        case IR_T_EXT_MBUS_OMS:
        case IR_T_EXT_SCR:
        case IR_T_EXT_SCR_OMS:
        case IR_T_EXT_ST:
            generation = null;
            radioModuleType = itemFound.get(EnumDeviceDataKey.GENERATION_HEX);
            break;
        default:
            generation = itemFound.get(EnumDeviceDataKey.GENERATION_HEX);
            radioModuleType = null;
            break;
        }
        // Firmware values are read as decimal text, e.g. "18", and passed to HexString.getString,
        // whose text matchHex later parses as base 16. FIRMWARE_MAIN must be present, since
        // Integer.parseInt throws NumberFormatException on null. Sub and patch stay null when
        // absent, so those checks pass.
        String fwMain = HexString.getString(
                new int[] {Integer.parseInt(itemFound.get(EnumDeviceDataKey.FIRMWARE_MAIN))});
        String fwSub = null;
        if (itemFound.get(EnumDeviceDataKey.FIRMWARE_SUB) != null) {
            fwSub = HexString.getString(new int[] {Integer.parseInt(itemFound.get(EnumDeviceDataKey.FIRMWARE_SUB))});
        }
        String fwPatch = null;
        if (itemFound.get(EnumDeviceDataKey.FIRMWARE_PATCH) != null) {
            fwPatch = HexString.getString(new int[] {Integer.parseInt(itemFound.get(EnumDeviceDataKey.FIRMWARE_PATCH))});
        }
        return matchDevice(toMatch, null, manufacturerHex, manufacturerLetters,
                generation, radioModuleType, fwMain, fwSub, fwPatch);
    }

}
