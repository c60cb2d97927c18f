package com.bridetra.metering.izar.system.data.device.entity;

import com.bridetra.metering.izar.system.data.IzarSystemDefinitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class definition that contains the data of device definitions.
 */
@Root(name = DeviceDefinitions.ROOT_ELEMENT_NAME)
public final class DeviceDefinitions implements IzarSystemDefinitions {
    /**
     * The name of the root element.
     */
    public static final String ROOT_ELEMENT_NAME = "deviceDefinitions";

    /**
     * The local logger.
     */
	private static final Logger LOG = LoggerFactory.getLogger(DeviceDefinitions.class);

    /**
     * The list of manufacturers that have device definitions.
     */
    @ElementList(inline = true, entry = Manufacturer.ROOT_ELEMENT_NAME)
    private List<Manufacturer> manufacturers;

    /**
     * Constructor.
     */
    public DeviceDefinitions() {
        // Starts empty so lookups on a fresh instance return null or an empty list, not a
        // NullPointerException.
        this.manufacturers = new ArrayList<Manufacturer>();
    }

    /**
     * Adds a manufacturer to the list containing all manufacturers.
     * @param manufacturer The manufacturer that should be added to the data.
     * @return If the manufacturer is added to the list then the return value is the same as the parameter value, otherwise it will
     *         be null.
     * 
     */
    public Manufacturer addManufacturer(final Manufacturer manufacturer) {
        // Codes are not checked for duplicates here. If two manufacturers share a code (case
        // ignored), getManufacturer only ever returns the first.
        Manufacturer result = null;
        
        // Check the validity of the parameter.
        if (manufacturer != null && manufacturer.getCode() != null && !manufacturer.getCode().isEmpty()) {
        	result = manufacturer;
        	manufacturers.add(result);
        } else {
            // Also reached when the code is null or empty, not only when the manufacturer is null.
            LOG.error("The manufacturer is null. Cannot add null to the device definitions.");
        }
        
        return result;
    }

    /**
     * Gets the manufacturer with the given code.
     * @param code The code of the manufacturer.
     * @return If no manufacturer is found the returned value will be null, otherwise the manufacturer details.
     */
    public Manufacturer getManufacturer(final String code) {
        // Check the validity of the parameter.
    	if (code != null && !code.isEmpty()) {
    		// Assumes every stored manufacturer has a non-null code. addManufacturer enforces
    		// this; setManufacturers does not, and a null code here throws NullPointerException.
    		for (Manufacturer m : manufacturers) {
    			if (m.getCode().equalsIgnoreCase(code)) {
    				return m;
    			}
    		}
    	} 
    	
    	// Null for a null or empty code as well as for no match.
    	return null;
    }

    /**
     * Removes a manufacturer with the given code from the data.
     * @param code The code of the manufacturer.
     */
	public void removeManufacturer(final String code) {
    	// Only the first case-insensitive match is removed. Any later manufacturer with the same
    	// code stays in the list.
    	Manufacturer manufacturerToRemove = getManufacturer(code);
    	if (manufacturerToRemove == null) {
    		// Writing log entry because nothing to do. Means the manufacturer do not exist so it cannot be removed.
    		LOG.warn("Cannot remove not existing manufacturer (code {}).", code);
    	} else {
    		manufacturers.remove(manufacturerToRemove);
    	}
    }
    
    /**
     * Adds a new device definition for the given manufacturer.
     * @param manufacturerCode The code of the manufacturer.
     * @param deviceDefinition The device definition that should be added to the manufacturer.
     * @return The added device definition. In case a validation error occurs or the manufacturer cannot be found the return value will be null. 
     * 
     */
    public DeviceDefinition addDeviceDefinition(final String manufacturerCode, final DeviceDefinition deviceDefinition) {
    	DeviceDefinition result = null;
    	
    	// Check the validity of the manufacturer code.
    	if (manufacturerCode != null && !manufacturerCode.isEmpty()) {
    		// Check the validity of the parameter.
    		if (deviceDefinition != null && deviceDefinition.getDeviceKey() != null && !deviceDefinition.getDeviceKey().isEmpty()) {
    			Manufacturer manufacturer = getManufacturer(manufacturerCode);
    			
    			if (manufacturer == null) {
    				LOG.error("Cannot add device definition: manufacturer {} not found.", manufacturerCode);
    			} else {
    				// Keys are compared ignoring case, so "Key1" is refused when "KEY1" already
    				// exists.
    				DeviceDefinition existingDefinition = getDeviceDefinition(manufacturerCode, deviceDefinition.getDeviceKey());
    				if (existingDefinition == null) {
    					result = manufacturer.addDeviceDefinition(deviceDefinition);
    				} else {
    					LOG.error("Cannot add device definiton. A device definition with the key {} already exists.", 
    							deviceDefinition.getDeviceKey());
    				}
    			}
    		} else {
    			LOG.error("The device definition is null. Cannot add null to the manufacturers device definitions.");
    		}
    	} else {
    		LOG.error("The manufacturer code is null. Cannot add device definition to unknown manufacturer.");
    	}
    	
    	return result;
    }
    
    /**
     * Gets a list of device definitions for the given manufacturer.
     * @param manufacturerCode The code of the manufacturer. 
     * @return A list of device definitions. In case the manufacturer has no devices or the manufacturer is not found the return value will be an empty list.
     */
    public List<DeviceDefinition> getDeviceDefinitions(final String manufacturerCode) {
    	// A null or empty code needs no separate check: getManufacturer returns null and the
    	// empty-list branch runs. Both branches return read-only lists.
    	List<DeviceDefinition> result = null;
    	
    	Manufacturer manufacturer = getManufacturer(manufacturerCode);
    	if (manufacturer == null) {
    		// Inform the user and return an empty list.
			LOG.error("A manufacturer with the code {} does not exist.", manufacturerCode);
			// Immutable; callers must not try to add to the result.
			result = Collections.emptyList();
    	} else {
    		// A snapshot copy, so later changes to the manufacturer are not seen by the returned
    		// list.
    		result = manufacturer.getDevices();
    	}
    	
    	return result;
    }

    /**
     * Gets the definition of the given device that is assigned to the manufacturer.
     * @param manufacturerCode The code of the manufacturer.
     * @param deviceKey The key of the device.
     * @return If no device is found the returned value will be null, otherwise the device details.
     */
    public DeviceDefinition getDeviceDefinition(final String manufacturerCode, final String deviceKey) {
        DeviceDefinition result = null;
        
        // Check the validity of the manufacturer.
        if (manufacturerCode != null && !manufacturerCode.isEmpty()) {
        	// Check the validity of the device key.
        	if (deviceKey != null && !deviceKey.isEmpty()) {
        		Manufacturer manufacturer = getManufacturer(manufacturerCode);
        		if (manufacturer == null) {
        			// Inform the user.
        			LOG.error("A manufacturer with the code {} does not exist.", manufacturerCode);
        		} else {
        			result = manufacturer.getDeviceDefinition(deviceKey);
        		}
        	} else {
        		LOG.error("The device key is null. Cannot find device definition without device key.");
        	}
        } else {
        	LOG.error("The manufacturer code is null. Cannot find device definition for unknown manufacturer.");
        }
        
        return result;
    }

    /**
     * Removes a device definition from the given manufacturer.
     * @param manufacturerCode The code of the manufacturer.
     * @param deviceKey The key of the device.
     */
    public void removeDeviceDefinition(final String manufacturerCode, final String deviceKey) {
    	// A null or empty code also ends in this error branch, because getManufacturer returns
    	// null for it.
    	Manufacturer manufacturer = getManufacturer(manufacturerCode);
		if (manufacturer == null) {
			LOG.error("Cannot remove device: manufacturer {} does not exist.", manufacturerCode);
		} else {
			manufacturer.removeDeviceDefinition(deviceKey);
		}
    }
    
    /**
     * Updates the device definition for the given manufacturer.
     * @param manufacturerCode The code of the manufacturer.
     * @param deviceDefinition The device definition that should be updated.
     * @return If the device definition is invalid or the manufacturer not exists the return value will be null. Otherwise the 
     *         updated device definition.
     * 
     */
    public DeviceDefinition updateDeviceDefinition(final String manufacturerCode, final DeviceDefinition deviceDefinition) {
    	DeviceDefinition result = null;
    	
    	// Check the validity of the manufacturer code.
    	if (manufacturerCode != null && !manufacturerCode.isEmpty()) {
    		// Check the validity of the parameters.
    		if (deviceDefinition != null && deviceDefinition.getDeviceKey() != null && !deviceDefinition.getDeviceKey().isEmpty()) {
    			Manufacturer manufacturer = getManufacturer(manufacturerCode);
    			
    			if (manufacturer == null) {
    				LOG.error("The manufacturer with the code {} does not exist.", manufacturerCode);
    			} else {
    				// The key is matched ignoring case, so the stored entry may be replaced by one
    				// whose key differs in case.
    				DeviceDefinition fetchedDeviceDefinition = manufacturer.getDeviceDefinition(deviceDefinition.getDeviceKey());
    				if (fetchedDeviceDefinition != null) {
    					// Update is remove-then-add. The updated definition moves to the end of
    					// the list. If no entry existed, it is simply added, so this also works as
    					// an insert.
    					manufacturer.removeDeviceDefinition(deviceDefinition.getDeviceKey());
    				}
    				
    				// Add the new definition to the device definitions of the manufacturer.
    				result = manufacturer.addDeviceDefinition(deviceDefinition);
    			}
    		} else {
    			LOG.error("The device definition is null. Cannot update null device definition.");
    		}
    	} else {
    		LOG.error("The manufacturer code is null. Cannot update device definition for unknown manufacturer.");
    	}
    	
    	return result;
    }
    
    /**
     * The manufacturer lists are compared by size plus containsAll, so their order does not
     * matter.
     */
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
        DeviceDefinitions other = (DeviceDefinitions) obj;
        if (manufacturers == null) {
            if (other.manufacturers != null) {
                return false;
            }
        } else if (manufacturers.size() != other.manufacturers.size()) {
        	return false;
        } else if (!manufacturers.containsAll(other.manufacturers)) {
            return false;
        }
        return true;
    }
    
	/**
	 * Gets the list of manufacturers with device definitions.
	 * @return An unmodifiable copy of the list. Adding and removing manufacturers must be run through the methods of this class.
	 */
	public List<Manufacturer> getManufacturers() {
		// Copied before wrapping. Callers cannot change the internal list, and later changes made
		// through this class do not show in the returned list.
		return Collections.unmodifiableList(new ArrayList<Manufacturer>(manufacturers));
	}

	@Deprecated
	public void setManufacturers(final List<Manufacturer> manufacturers) {
		// Copies the caller's list so later changes to it do not reach this object. A null
		// argument leaves an empty list, so manufacturers is never null.
		List<Manufacturer> copy = new ArrayList<Manufacturer>();
		if (manufacturers != null) {
			copy.addAll(manufacturers);
		}
		this.manufacturers = copy;
	}

	@Override
    public int hashCode() {
		// Relies on manufacturers never being null; the constructor and setManufacturers both
		// ensure this.
		return manufacturers.hashCode();
	}
}
