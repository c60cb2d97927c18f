package com.bridetra.metering.izar.system.data.device.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class definition that contains device definition specific data.
 */
@Root(name = Manufacturer.ROOT_ELEMENT_NAME)
public final class Manufacturer {
    /**
     * The name of the root element.
     */
    public static final String ROOT_ELEMENT_NAME = "manufacturer";

    /**
     * The local logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(Manufacturer.class);

    /**
     * The code or key of the manufacturer.
     */
    @Attribute(name = "code")
    private String code;

    /**
     * The name of the manufacturer.
     */
    @Attribute(name = "name", required = false)
    private String name;
    
    /**
     * The list of devices of the manufacturer.
     */
    @ElementList(entry = "device", inline = true, required = false)
    private List<DeviceDefinition> devices;

    /**
     * The default constructor.
     */
    public Manufacturer() {
    	// Starts empty so lookups and adds work before any device is present.
    	this.devices = new ArrayList<DeviceDefinition>();
    }
    
    /**
     * Create an instance using the specified code and field values.
     * @param manufacturerCode The code of the manufacturer.
     * @param manufacturerName The name of the manufacturer.
     */
    public Manufacturer(String manufacturerCode, String manufacturerName) {
    	this.devices = new ArrayList<DeviceDefinition>();
    	this.code = manufacturerCode;
    	this.name = manufacturerName;
    }

    /**
     * Adds a new device definition to the given manufacturer.
     * @param deviceDefinition The device definition data that should be added to the manufacturer.
     * @return The added device definition, or null if the definition is invalid.
     * 
     */
    public DeviceDefinition addDeviceDefinition(final DeviceDefinition deviceDefinition) {
    	// No duplicate-key check happens here; DeviceDefinitions.addDeviceDefinition does that
    	// before calling. A direct call can store two definitions with the same key, and lookups
    	// then return only the first.
    	DeviceDefinition result = null;
    	
    	// Check the validity of the parameter.
    	if (deviceDefinition != null && deviceDefinition.getDeviceKey() != null && !deviceDefinition.getDeviceKey().isEmpty()) {
			result = deviceDefinition;
    		devices.add(result);
    	} else {
    		LOG.error("The device defininition is null. Cannot add null to the device definitions.");
    	}
    	
    	return result;
    }

    /**
     * Removes a device definition from the given manufacturer.
     * @param deviceKey The key of the device that should be removed.
     */
	public void removeDeviceDefinition(final String deviceKey) {
    	// Removes only the first definition whose key matches ignoring case. Any duplicates stay.
    	DeviceDefinition deviceDefinitionToRemove = getDeviceDefinition(deviceKey);
    	if (deviceDefinitionToRemove == null) {
    		LOG.warn("A device definition with the device key {} does not exist.", deviceKey);
    	} else {
    		devices.remove(deviceDefinitionToRemove);
    	}
    }

    /**
     * Gets the definition of the given device.
     * @param deviceKey The key identifying the device.
     * @return If no device is found the returned value will be null, otherwise the device.
     */
    public DeviceDefinition getDeviceDefinition(final String deviceKey) {
        // Check the validity of the parameter.
    	if (deviceKey != null && !deviceKey.isEmpty()) {
        	for (DeviceDefinition definition : devices) {
        		// Assumes stored keys are non-null. addDeviceDefinition enforces this; setDevices
        		// does not, and a null key here throws NullPointerException.
        		if (definition.getDeviceKey().equalsIgnoreCase(deviceKey)) {
        			return definition;
        		}
        	}
        }
        
        return null;
    }

    /**
     * Gets the code of the manufacturer.
     * @return The code of the manufacturer.
     */
	public String getCode() {
		return code;
	}

    /**
     * Sets the code or key of the manufacturer.
     * @param manufacturerCode The code or key of the manufacturer.
     */
	public void setCode(String manufacturerCode) {
		this.code = manufacturerCode;
	}

	/**
	 * Get the list of devices. The returned object is an unmodifiable list. To modify the list the methods addDeviceDefinition and removeDeviceDefinition must be used.
	 * @return The unmodifiable list of devices.
	 */
	public List<DeviceDefinition> getDevices() {
		// A snapshot copy wrapped as read-only. Later adds or removes are not seen by callers
		// holding an earlier result.
		return Collections.unmodifiableList(new ArrayList<DeviceDefinition>(devices));
	}

	/**
	 * Gets the name of the manufacturer.
	 * @return The name of the manufacturer.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the manufacturer.
	 * @param manufacturerName The name of the manufacturer.
	 */
	public void setName(String manufacturerName) {
		this.name = manufacturerName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((code == null) ? 0 : code.hashCode());
		// Uses only the number of devices, so the hash does not depend on their order or content.
		result = prime * result + ((devices == null) ? 0 : devices.size());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Manufacturer other = (Manufacturer) obj;
		if (code == null) {
			if (other.code != null) {
				return false;
			}
		} else if (!code.equals(other.code)) {
			return false;
		}
		// Devices are compared by size plus containsAll, so their order does not matter. Code and
		// name are compared with exact case, unlike lookups by code.
		if (devices == null) {
			if (other.devices != null) {
				return false;
			}
		} else if (devices.size() != other.devices.size()) {
			return false;
		} else if (!devices.containsAll(other.devices)) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}

	@Deprecated
	public void setDevices(final List<DeviceDefinition> devices) {
		// Copies the caller's list. A null argument leaves an empty list, so devices is never
		// null.
		List<DeviceDefinition> copy = new ArrayList<DeviceDefinition>();
		if (devices != null) {
			copy.addAll(devices);
		}
		this.devices = copy;
	}
}
