/*
 * Tracks which network interface a device exports over and which interfaces it supports, fed from
 * binary telegrams, parsed XML and a string profile. The selection starts as LAN and is replaced
 * by a selected-interface response or by the first export interface in the XML configuration; the
 * supported list grows from a description response or from the XML capabilities.
 * setNetworkinterface and setProfileOwn mark the entity dirty, which makes getOwnMessageSet emit
 * one set telegram with the selected type. Responses do not mark it dirty. The profile stores the
 * selection as the enum's ordinal under the prefix from getProfileKeyPrefix.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.MainNetworkInterfaceDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.MainNetworkInterfaceDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.MainNetworkInterfaceGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.MainNetworkInterfaceResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.MainNetworkInterfaceSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigExportInterfaces;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigExportInterfacesCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportInterface;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNetworkInterfaceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNetworkInterfaceTypes;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * entity for the selected network interface and the supported network interfaces
 */
@Getter
@EqualsAndHashCode(callSuper=true, exclude="possibleInterfaces")
public class NetworkEntity extends AbstractEntityImpl<ITertiaryTelegram>{
	  
    private EnumNetworkInterface networkInterfaceType = EnumNetworkInterface.LAN;
    /**
     * Excluded from equals and hashCode; entries are only ever appended, never cleared, so
     * repeated description responses or capability parsing add duplicates.
     */
    private final List<EnumNetworkInterface> possibleInterfaces = new ArrayList<EnumNetworkInterface>();
	
    
	protected NetworkEntity(AbstractEntityImpl<ITertiaryTelegram> entity) {
		super(entity);
        //add the description get feature
		MainNetworkInterfaceDescGetTelegram getdescriptionTelegram = new MainNetworkInterfaceDescGetTelegram();
		this.addFeature(new EntityFeature(getdescriptionTelegram, false));
		
        //add the selected interface get feature
		MainNetworkInterfaceGetTelegram getRequestTelegram = new MainNetworkInterfaceGetTelegram();
		this.addFeature(new EntityFeature(getRequestTelegram, true));
		
        //add a feature to be set
		MainNetworkInterfaceSetTelegram setRequestTelegram = new MainNetworkInterfaceSetTelegram();
		this.addFeature(new EntityFeature(setRequestTelegram, true));

	}
	
	@Override
	final protected List<ITertiaryTelegram> getOwnMessageSet() {
	    List<ITertiaryTelegram> ret = new ArrayList<ITertiaryTelegram>();
	    
	    if(isDirty()){
	        MainNetworkInterfaceSetTelegram maintelegram = new MainNetworkInterfaceSetTelegram();
	        // The telegram carries the value from getType(), whereas the profile stores ordinal().
	        maintelegram.setSelectedInterfaceType(this.networkInterfaceType.getType());
	        ret.add(maintelegram);
	    }
		
		return ret;
	}

    public final static String networkinterfacestring = "NetworkInterface"; 
	@Override
	protected Map<String, String> getProfileOwn() {
	    Map<String, String> ret = new HashMap<String, String>();
	    
	    if(isSupported()){
	        // Nothing is stored when unsupported; otherwise the selection is written as its
	        // ordinal in decimal text.
	        ret.put(getProfileKeyPrefix() + networkinterfacestring, Integer.toString(this.networkInterfaceType.ordinal()));
	    }
	    
		return ret;
	}
	
	@Override
	protected void setProfileOwn(Map<String, String> profile) {
	    if(isSupported()){
	        String key = getProfileKeyPrefix() + networkinterfacestring;
	        String val = profile.get(key);
	        
	        // A missing key leaves the selection unchanged. Dirty is set before parsing, so a
	        // non-numeric value makes Integer.parseInt throw a NumberFormatException after the
	        // entity is already dirty.
	        if(val != null){
	            this.setDirty(true);
	            int number = Integer.parseInt(val);
	            this.networkInterfaceType = EnumNetworkInterface.getEnumFilterDimension(number);
	        }
	    }
	}
	
	/**
	 * handle responses that are newly received from the responsehandler
	 * 
	 * it is known, which features for which an response was received are available.
	 * this information should be used to check for the needed feature and refresh
	 * the given features
	 * 
	 */
	@Override
	final public boolean setMessageResponse(ITertiaryTelegram telegram) {
		
		//evaluate the telegram and set it to the feature for which the message was
		if(telegram instanceof MainNetworkInterfaceDescResponseTelegram){
		    //descresponsetelegram
		    MainNetworkInterfaceDescResponseTelegram desctelegram = (MainNetworkInterfaceDescResponseTelegram) telegram;
		    // Each supported interface code is converted through getEnumFilterDimension and
		    // appended in telegram order.
		    for(int descelem : desctelegram.getSupportedNetworkInterfaces()){
		        this.possibleInterfaces.add(EnumNetworkInterface.getEnumFilterDimension(descelem));
		    }
			return true;
			
		}else if(telegram instanceof MainNetworkInterfaceResponseTelegram){
		    MainNetworkInterfaceResponseTelegram maintelegram = (MainNetworkInterfaceResponseTelegram) telegram;
            
            // Replaces the selection without marking dirty, so a value read from the device is not
            // sent back as a change.
            this.networkInterfaceType = EnumNetworkInterface.getEnumFilterDimension(maintelegram.getSelectedInterfaceType());
            
            return true;
		}
		return false;
	}

    /**
     * sets new value
     * @param eni the network interface to select
     */
    public final void setNetworkinterface(EnumNetworkInterface eni) {
        // No null check: a null argument is stored and later dereferenced by getOwnMessageSet and
        // getProfileOwn.
        this.setDirty(true);
        this.networkInterfaceType = eni;
    }
	
	/**
	 * get information from parsed xml 
	 */
	@Override
	public boolean setMessageResponse2(HyTertiary xmltelegram) {
	    
	    //get capabilities information
	    setCapabilities(xmltelegram);
	    //get deviceconfig information
		return setConfiguration(xmltelegram);
	}
	
	/**
	 * contains capabilities-related information  
	 * @param xmltelegram
	 * @return true if information available
	 */
    public boolean setCapabilities(HyTertiary xmltelegram) {
        boolean found = true;
        // Asks only for the export-interfaces capability; a null result or a result without export
        // interfaces returns false.
        DmCapabilities caps = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(xmltelegram, DmDeviceDataId.exportInterfaces);
    
        if(caps != null && null != caps.getExportInterfaces()){
            
            DmConfigExportInterfacesCapabilities capsInterface = caps.getExportInterfaces();
            DmNetworkInterfaceTypes types = capsInterface.getTypes();
            
            for(DmNetworkInterfaceType type : types.getType()){
                // The switch has no default branch, so types other than LAN, WLAN and WWAN are
                // skipped; WWAN maps to CELLUAR_MODEM.
                switch(type){
                case LAN:
                    this.possibleInterfaces.add(EnumNetworkInterface.LAN);
                    break;
                case WLAN:
                    this.possibleInterfaces.add(EnumNetworkInterface.WLAN);
                    break;
                case WWAN:
                    this.possibleInterfaces.add(EnumNetworkInterface.CELLUAR_MODEM);
                    break;
                }
            }
        }
        else{
            // found starts true and is cleared only when the capability block is absent, so an
            // empty type list still returns true.
            found = false;
        }
        return found;
    }
    
    /**
     * contains setconfig-related information 
     * @param xmltelegram
     * @return true if an export interface configuration is available
     */
    public boolean setConfiguration(HyTertiary xmltelegram) {
        DmDeviceConfiguration deviceconfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(xmltelegram);
        
        // False only when there is no device configuration or it has no export interfaces.
        if(deviceconfig == null || null == deviceconfig.getExportInterfaces()){
            return false;
        }
        
        //get export interface configuration
        DmConfigExportInterfaces ifs = deviceconfig.getExportInterfaces();
        List<DmExportInterface> ifacts = ifs.getExportInterface();
        if(ifacts != null){
            if(ifacts != null && !ifacts.isEmpty()){
                // Only the first export interface decides the selection and later entries are
                // ignored; a type not in the switch leaves the selection unchanged.
                DmNetworkInterfaceType type = ifacts.get(0).getType();
                switch(type){
                case LAN:
                    this.networkInterfaceType = EnumNetworkInterface.LAN;
                    break;
                case WLAN:
                    this.networkInterfaceType = EnumNetworkInterface.WLAN;
                    break;
                case WWAN:
                    this.networkInterfaceType = EnumNetworkInterface.CELLUAR_MODEM;
                    break;
                }
            }
        }

        // True once an export interface block exists, even when its list is null or empty and
        // nothing changed.
        return true;
    }

	
}
