/*
 * Holds a cellular modem's access settings (APN, SIM PIN, user name, password) and its reported
 * connection state and signal strength, and keeps them in step with the device through binary
 * telegrams, parsed XML and a string profile. The constructor registers an interface get, a state
 * get and an interface set feature. Responses arrive through setMessageResponse (telegrams) or
 * setMessageResponse2 (XML), and both write the fields directly without marking the entity dirty.
 * The public setters mark it dirty, which makes getOwnMessageSet emit one set telegram carrying
 * all four settings. The profile methods map the settings to keys made of getProfileKeyPrefix plus
 * a fixed suffix, and do nothing when isSupported is false.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumCellularModemState;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.cellularmodeminterface.CellModemInterfaceMainGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.cellularmodeminterface.CellModemInterfaceMainResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.cellularmodeminterface.CellModemInterfaceMainSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.cellularmodeminterface.CellModemStateMainGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.cellularmodeminterface.CellModemStateMainResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigNetworkInterfaces;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmWWANInterface;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import thirdparty.org.apache.commons.lang3.StringUtils;

@Getter
@EqualsAndHashCode(callSuper=true)
public class NetworkCellularModemEntity extends AbstractEntityImpl<ITertiaryTelegram>{

    /**
     * In the XML path 0 marks the value as RSSI and 1 as SNR; from a state response telegram the
     * unit is copied as received.
     */
    private int signalStrengthUnit;
    private int signalStrengthValue;

    /**
     * The settings start as empty strings, so getProfileOwn leaves them out until something fills
     * them; its null checks cover values later stored by setters, profiles or responses.
     */
    private String apn = "";
    private String password = "";
    private String simPin = "";
    private String username = "";
    
    /**
     * Stays null until a state response arrives or the XML status carries one of the four mapped
     * codes.
     */
    private EnumCellularModemState state;
    
    protected NetworkCellularModemEntity(AbstractEntityImpl<ITertiaryTelegram> entity) {
        super(entity);
        
        //add the interface get feature
        CellModemInterfaceMainGetTelegram getRequestTelegram = new CellModemInterfaceMainGetTelegram();
        this.addFeature(new EntityFeature(getRequestTelegram, true));
        
        //add the state get feature
        CellModemStateMainGetTelegram getStateTelegram = new CellModemStateMainGetTelegram();
        this.addFeature(new EntityFeature(getStateTelegram, false));
        
     
        //add a feature to be set
        CellModemInterfaceMainSetTelegram setRequestTelegram = new CellModemInterfaceMainSetTelegram();
        this.addFeature(new EntityFeature(setRequestTelegram, true));

    }
    
	@Override
	final protected List<ITertiaryTelegram> getOwnMessageSet() {
        
        List<ITertiaryTelegram> ret = new LinkedList<ITertiaryTelegram>();

        // A single telegram carries all four settings, so unchanged ones are resent with their
        // current values; the dirty flag is not cleared here.
        if(isDirty()){
            CellModemInterfaceMainSetTelegram telegram = new CellModemInterfaceMainSetTelegram();
            
            telegram.setApn(apn);
            telegram.setSimPin(simPin);
            telegram.setUsername(username);
            telegram.setPassword(password);
            
            ret.add(telegram);
        }
    	
		return ret;
	}
	
	
	public final static String apnstring = "APN";
	public final static String simpinstring = "SimPin";
	public final static String usernamestring = "UserName";
	public final static String passwordstring= "Password";
    @Override
    protected Map<String, String> getProfileOwn() {
        Map<String, String> ret = new HashMap<String, String>();

        // When unsupported the map is empty; otherwise each non-empty setting is stored under
        // prefix plus suffix, e.g. prefix + "APN", and empty or null ones are left out.
        if(isSupported()){
            String key = getProfileKeyPrefix();
            if(apn != null && apn.length() > 0){
                ret.put(key + apnstring, apn);
            }
            if(simPin != null && simPin.length() > 0){
                ret.put(key + simpinstring, simPin);
            }
            if(username != null && username.length() > 0){
                ret.put(key + usernamestring, username);
            }
            if(password != null && password.length() > 0){
                ret.put(key + passwordstring, password);
            }
        }
        return ret;
    }

    @Override
    protected void setProfileOwn(Map<String, String> profile) {
        if(isSupported()){
            String key = getProfileKeyPrefix();
            // Only keys present in the profile are applied, and each goes through its setter, so
            // any applied key marks the entity dirty even if the value is unchanged.
            if(profile.containsKey(key+apnstring)){
                this.setApn(profile.get(key+apnstring));
            }
            if(profile.containsKey(key+simpinstring)){
                this.setSimPin(profile.get(key+simpinstring));
            }
            if(profile.containsKey(key+usernamestring)){
                this.setUsername(profile.get(key+usernamestring));
            }
            if(profile.containsKey(key+passwordstring)){
                this.setPassword(profile.get(key+passwordstring));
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
		if(telegram instanceof CellModemInterfaceMainResponseTelegram){
		    CellModemInterfaceMainResponseTelegram tel = (CellModemInterfaceMainResponseTelegram)telegram;
			// All four fields are overwritten from the device without setting dirty, so values
			// read back are not sent again as changes.
			simPin = tel.getSimPin();
			apn = tel.getApn();
			username = tel.getUsername();
			password = tel.getPassword();
			return true;
		}else if(telegram instanceof CellModemStateMainResponseTelegram){
		    CellModemStateMainResponseTelegram tel = (CellModemStateMainResponseTelegram)telegram;
		    // The raw connection state code is mapped through EnumCellularModemState.getByValue;
		    // the signal fields are copied as received.
		    state = EnumCellularModemState.getByValue(tel.getConnectionState());
		    signalStrengthValue = tel.getSignalStrengthValue();
		    signalStrengthUnit = tel.getSignalStrengthUnit();
		    
			return true;
		}
		return false;
	}
	
	public final void setApn(String apn) {
	    this.apn = apn;
	    this.setDirty(true);
	}

    public final void setPassword(String password) {
        this.password = password;
        this.setDirty(true);
    }

    public final void setSimPin(String simPin) {
        this.simPin = simPin;
        this.setDirty(true);
    }

    public final void setUsername(String username) {
        this.username = username;
        this.setDirty(true);
    }

    /**
	 * get information from parsed xml 
	 */
	@Override
	public boolean setMessageResponse2(HyTertiary xmltelegram) {
	    
	    // The configuration result is ignored; the return value reports only whether device info
	    // was present.
	    setConfiguration(xmltelegram);
		
	    return setDeviceInfo(xmltelegram);
	}

	/**
	 * contains setconfig-related information  
	 * @param xmltelegram
	 * @return true if a network interface configuration is available
	 */
    public boolean setConfiguration(HyTertiary xmltelegram) {
        DmDeviceConfiguration deviceconfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(xmltelegram);
        
        if(deviceconfig == null || null == deviceconfig.getNetworkInterfaces()){
            return false;
        }
        
        //get network interface configuration
        DmConfigNetworkInterfaces config = deviceconfig.getNetworkInterfaces(); 
        // Every WWAN interface in the list is applied in turn, so with several the last non-empty
        // value wins per field; empty or null XML values keep the current setting.
        for(DmNetworkInterface networkIfAct : config.getNetworkInterface()){
            DmWWANInterface wwanIf = networkIfAct.getWwan();
            if(null != wwanIf){
                if(StringUtils.isNotEmpty(wwanIf.getApn())){
                    this.apn = wwanIf.getApn();
                }
                if(StringUtils.isNotEmpty(wwanIf.getPassword())){
                    this.password = wwanIf.getPassword();
                }
                if(StringUtils.isNotEmpty(wwanIf.getPin())){
                    this.simPin = wwanIf.getPin();
                }
                if(StringUtils.isNotEmpty(wwanIf.getUser())){
                    this.username = wwanIf.getUser();
                }
            }
        }

        // Returns true once a network interface block exists, even if no WWAN entry was found.
        return true;
    }
    
    /**
     * setdeviceinfo contains state-related information 
     * @param xmltelegram
     * @return true if device info is available
     */
    public boolean setDeviceInfo(HyTertiary xmltelegram) {
        //get device info information
        if(null != xmltelegram.getCpp().getDeviceInfo()){
            DmDeviceInfo deviceinfo = xmltelegram.getCpp().getDeviceInfo();
            if(null != deviceinfo.getWwanStatus()){
                    
                // Status codes other than the four handled leave state at its previous value.
                switch (deviceinfo.getWwanStatus().getCode()) {
                case CONNECTED:
                    this.state = EnumCellularModemState.CELL_MODEM_STATE_CONNECTED;
                    break;
                case DISCONNECTED:
                    this.state = EnumCellularModemState.CELL_MODEM_STATE_DISCONNECTED;
                    break;
                case SIM_PIN_FAILED:
                    this.state = EnumCellularModemState.CELL_MODEM_STATE_PIN_FAILED;
                    break;
                case SIM_CARD_LOCKED:
                    this.state = EnumCellularModemState.CELL_MODEM_STATE_SIM_LOCKED;
                    break;
                default:
                //unknown or not mapped
                    break;
                }
                
                // Both checks run in order, so when RSSI and SNR are both present the SNR value
                // overwrites it; e.g. RSSI 20 and SNR 7 leave value 7 with unit 1.
                if(null != deviceinfo.getWwanStatus().getSignalStrengthRSSI()){
                    this.signalStrengthValue = deviceinfo.getWwanStatus().getSignalStrengthRSSI();
                    this.signalStrengthUnit = 0;
                }
                if(null != deviceinfo.getWwanStatus().getSignalStrengthSNR()){
                    this.signalStrengthValue = deviceinfo.getWwanStatus().getSignalStrengthSNR();
                    this.signalStrengthUnit = 1;
                }
            }
            // True whenever device info exists, even without a WWAN status.
            return true;
        }
        
        return false;
    }
}
