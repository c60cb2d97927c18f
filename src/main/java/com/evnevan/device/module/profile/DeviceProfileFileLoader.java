package com.evnevan.device.module.profile;

import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.evnevan.device.module.common.types.SelectableConnectedMeter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Device property file loader.
 *
 */
public class DeviceProfileFileLoader {

    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceProfileFileLoader.class);

    /**
     * singleton instance.
     */
    public static final DeviceProfileFileLoader INSTANCE = new DeviceProfileFileLoader();

    /**
     * map which stored the DeviceProfile File.
     */
    private final Map<EnumDeviceModule, Map<Integer, SelectableConnectedMeter>> profilemap = new EnumMap<EnumDeviceModule, Map<Integer, SelectableConnectedMeter>>(EnumDeviceModule.class);

    /**
     * Constructor.
     */
    private DeviceProfileFileLoader() {
        // Loading runs once, when INSTANCE is created, so every profile provider must be on the
        // classpath by then.
        init();
    }

    /**
     * load the device profile files of all registered IDeviceFileProfile services
     * into the profile map.
     */
    private void init() {
        // init the root modulemap
        for (final EnumDeviceModule module : EnumDeviceModule.values()) {
            // Every module gets a map, even an empty one, so later lookups by module never get a
            // null map.
            this.profilemap.put(module, new HashMap<Integer, SelectableConnectedMeter>());
        }

        // Providers are found through the thread context class loader.
        final ServiceLoader<IDeviceFileProfile> loader = ServiceLoader.load(IDeviceFileProfile.class);
        final Iterator<IDeviceFileProfile> iterator = loader.iterator();

        while (iterator.hasNext()) {
            final IDeviceFileProfile spiImpl = iterator.next();
            final List<SelectableConnectedMeter> deviceProfileFiles = initProfileFile(spiImpl);
            for (final SelectableConnectedMeter deviceProfileFile : deviceProfileFiles) {
                // Entries are keyed by profile ID only; a later file with the same ID replaces the
                // earlier one, in service iteration order.
                final EnumDeviceModule supportedDevice = spiImpl.getSupportedDevice();
                final Map<Integer, SelectableConnectedMeter> currentModule = this.profilemap.get(supportedDevice);
                currentModule.put(deviceProfileFile.getDeviceProfileID(), deviceProfileFile);
            }
        }

    }

    /**
     * get the DeviceProfile Files for the current Device Module.
     *
     * @param profile
     *            the device profile spi.
     *
     * @return list of deviceProvider's Files.
     */
    private List<SelectableConnectedMeter> initProfileFile(final IDeviceFileProfile profile) {
        final List<SelectableConnectedMeter> propertylist = new LinkedList<SelectableConnectedMeter>();

        final Set<String> props = profile.getProfiles();
        for (final String prop : props) {
            // The path is resolved through this class, so a name without a leading "/" is relative
            // to this package, not the provider's.
            try (final InputStream input = getClass().getResourceAsStream(prop)) {
                // A missing resource is logged and skipped; the other files still load.
                if (input == null) {
                    LOG.error("cannot load {}", prop);
                } else {
                    propertylist.add(SelectableConnectedMeter.create(input, prop));
                }
            } catch (final Exception ex) {
                // A failing file is logged and skipped without stopping the rest; the stream is
                // closed either way.
                LOG.error(ex.getMessage(), ex);
            }
        }

        return propertylist;
    }


    /**
     * get the SelectableConnectedMeter by id.
     *
     * @param module
     *            the device Module
     * @param devicprofileid
     *            the device profile id.
     * @return the SelectableConnectedMeter
     */
	public SelectableConnectedMeter getDeviceProfileFile(final EnumDeviceModule module, final int devicprofileid) {
		final Map<Integer, SelectableConnectedMeter> currentMap = this.profilemap.get(module);
		// Returns null for an unknown profile ID.
		return currentMap.get(Integer.valueOf(devicprofileid));
	}

	 /**
     * Get the SelectableConnectedMeter by device and profile name.
     *
     * @param module
     *            the device Module
     * @param deviceid
     *            the device id.
     * @param deviceProfileName
     *            the device profile name
     * @return the selectableConnectedMeter
     */
    public SelectableConnectedMeter getDeviceProfileFile(final EnumDeviceModule module,
            final int deviceid, final String deviceProfileName) {
        final Map<Integer, SelectableConnectedMeter> currentMap = this.profilemap.get(module);
        for (final Map.Entry<Integer, SelectableConnectedMeter> entry : currentMap.entrySet()) {
            final SelectableConnectedMeter deviceProfileFile = entry.getValue();
            // Entries come in hash map order, so if several share device ID and name, which one is
            // returned is not fixed.
            if ((deviceProfileFile.getDeviceID() == deviceid)
                    && deviceProfileFile.getDeviceProfileName().equals(deviceProfileName)) {
                return deviceProfileFile;
            }
        }
        return null;
    }

   /**
     * Get the Profile by device id.
     *
     * @param module
     *            the device Module
     * @param deviceid
     *            the device id.
     * @return the selectablemeterlist.
     */
    public List<SelectableConnectedMeter> getDeviceProfiles(final EnumDeviceModule module, final int deviceid) {
        final List<SelectableConnectedMeter> deviceprofilesList = new ArrayList<SelectableConnectedMeter>();
        final Map<Integer, SelectableConnectedMeter> currentModuleMap = this.profilemap.get(module);
        for (final Map.Entry<Integer, SelectableConnectedMeter> entry : currentModuleMap.entrySet()) {
            final SelectableConnectedMeter deviceprofilefile = entry.getValue();
            if (deviceprofilefile.getDeviceID() == deviceid) {
                deviceprofilesList.add(deviceprofilefile);
            }
        }
        // Uses the natural ordering of SelectableConnectedMeter; the returned list is new and may
        // be changed by the caller.
        Collections.sort(deviceprofilesList);
        return deviceprofilesList;
    }

}
