/*
 * Holds the device-security settings (opto and radio write levels with their hex write keys,
 * reading encryption keys, a utility communication key and MDC login data) and moves them to and
 * from a Properties map. load and save ask LicenseService at each call, so which entries are read
 * or written depends on the features licensed at that moment. The hex-key setters silently drop
 * values that fail checkHex, and load passes each hex key it reads through them. load also accepts
 * an older layout with one shared "level" entry, while save writes only the newer per-channel
 * entries, so one load followed by a save converts old settings.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.internal.utils.enums.EnumDeviceSecurityLevel;

import java.util.Properties;
import java.util.regex.Pattern;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class DeviceSecurityParameter extends AbstractConfigParameter {
    
    
	/**
	 * Single level entry of the older layout: load applies it to both channels, and save never
	 * writes it.
	 */
	public static final String STRING_DEVICE_SECURITY_RADIO_OLD = "level";
	
	public static final String STRING_DEVICE_SECURITY_LEVEL_RADIO = "levelRadio";
	public static final String STRING_DEVICE_SECURITY_LEVEL_OPTO = "levelOpto";
    
	public static final EnumDeviceSecurityLevel DEFAULT_DEVICE_SECURITY_LEVEL = EnumDeviceSecurityLevel.KEEP_EXISTING;
	
	public static final String STRING_DES_AES1_KEY = "desAes1Key";
	public static final String STRING_AES2_KEY = "aes2Key";
	
    public static final String STRING_WRITE_OPTO_KEY_SITP_UTL_1_KEY = "desOptoKey";
    public static final String STRING_WRITE_SITP_UTL_2_KEY = "writeSitpUtl2Key";
    public static final String STRING_ENCRYPTION_KEY_ENABLED = "encryptionKeyEnabled";
    public static final String STRING_ENCRYPTION_KEY_HYD = "encryptionKeyHYD";
    public static final String STRING_ENCRYPTION_KEY_SAP = "encryptionKeySAP";
    public static final String STRING_ENCRYPTION_KEY_UI = "encryptionKey";
    public static final String STRING_ENCRYPTION_KEY_OPTO_UI = "encryptionKeyOptoUI";
    public static final String STRING_ENCRYPTION_KEY_OPTO = "encryptionKeyOpto";
    public static final String STRING_UTILITY_KEY = "utilityKey";
    public static final String MDC_USER = "mdcUser";
    public static final String MDC_PASSWORD = "mdcPassword";
    public static final String MDC_ADDRESS = "mdcAddress";
    /** The address of the MDC on its own network, while the settings name no other. */
    private static final String DEFAULT_MDC_ADDRESS = "192.168.3.1";
    
    /**
     * The star allows zero digits, so an empty string passes and, handed to a setter, clears that
     * key.
     */
    private static final Pattern HEX_PATTERN = Pattern.compile("[0-9a-fA-F]*");

    /**
     * Holding any one of these features unlocks the write levels and write keys in load and save.
     */
    private static final Feature[] FEATURES_WRITE_PASSWORDS = new Feature[] {
    		Feature.MOBILE_EXPERT,
    		Feature.MOBILE_TESTLAB_HYDRUS,
    		Feature.MOBILE_TESTLAB_RAY6,
    		Feature.MOBILE_TESTLAB_SHARKY
    		};
     
    /**
     * Level for the opto channel: load fills it from levelOpto and save writes it back there,
     * while deviceSecurityLevelRadio pairs with levelRadio.
     */
    private EnumDeviceSecurityLevel deviceSecurityLevel = DEFAULT_DEVICE_SECURITY_LEVEL;
    private EnumDeviceSecurityLevel deviceSecurityLevelRadio = DEFAULT_DEVICE_SECURITY_LEVEL;
    private String writeRadioDesKeyAes1Key = "";
    private String writeRadioAes2Key = "";
    private String writeOptoKeySitpUtl1Key = "";
    private String writeSitpUtility2Key = "";
    private boolean encryptionKeyEnabled;
    private String encryptionKeyUi = "";
    private String encryptionKeyHYD = "";
    private String encryptionKeySAP = "";
    private String encryptionKeyOptoUi = "";
    private String encryptionKeyOpto = "";
    private String communicationSitpUtlKey = "";
    private String mdcUser = "";
    private String mdcPassword = "";
    private String mdcAddress = DEFAULT_MDC_ADDRESS;

    public DeviceSecurityParameter() {
        super(EnumConfigPart.DEVICE_SECURITY);
    }
    
    /**
     * Starts from the field defaults, then overrides them with whatever load accepts from the
     * given properties.
     */
    public DeviceSecurityParameter(Properties properties) {
        this();
        load(properties);
    }
    
    /**
     * Null fails; otherwise every character must be a hex digit, so "0A1f" passes and "0x1F" fails
     * on the x.
     */
    public static boolean checkHex(String hex){
    	return (hex!=null) && HEX_PATTERN.matcher(hex).matches();
    }
    
    private static boolean checkAnyFeature(Feature... toChecks) {
    	boolean result = false;
    	LicenseService service = LicenseService.getInstance();
    	// The loop ends at the first licensed feature, and an empty list returns false.
    	for (int i=0; (i<toChecks.length) && !result; i++){
    		result |= service.hasFeature(toChecks[i]);
    	}
    	return result;
    }    
    
    public void setWriteRadioDesKeyAes1Key(String value) {
    	// A value that fails checkHex is ignored and the previous key is kept, with no error
    	// reported; the other hex setters behave the same way.
    	if (checkHex(value)) writeRadioDesKeyAes1Key=value;
	}

    public void setWriteRadioAes2Key(String value) {
    	if (checkHex(value)) writeRadioAes2Key=value;
	}

    public void setWriteOptoKeySitpUtl1Key(String value) {
    	if (checkHex(value)) writeOptoKeySitpUtl1Key=value;
    }
    
    public EnumDeviceSecurityLevel getDeviceSecurityLevel() {
		return deviceSecurityLevel;
	}

    public void setDeviceSecurityLevel(EnumDeviceSecurityLevel deviceSecurityLevel) {
		this.deviceSecurityLevel = deviceSecurityLevel;
	}

    public EnumDeviceSecurityLevel getDeviceSecurityLevelRadio() {
		return deviceSecurityLevelRadio;
	}

	public void setDeviceSecurityLevelRadio(EnumDeviceSecurityLevel deviceSecurityLevelRadio) {
		this.deviceSecurityLevelRadio = deviceSecurityLevelRadio;
	}

	public String getWriteRadioDesKeyAes1Key() {
		return writeRadioDesKeyAes1Key;
	}

	public String getWriteRadioAes2Key() {
		return writeRadioAes2Key;
	}

	public String getWriteOptoKeySitpUtl1Key() {
        return writeOptoKeySitpUtl1Key;
    }

    public String getWriteSitpUtility2Key() {
        return writeSitpUtility2Key;
    }
    
    public void setWriteSitpUtility2Key(String value) {
    	if (checkHex(value)) writeSitpUtility2Key=value;
	}

    public boolean isEncryptionKeyEnabled() {
        return encryptionKeyEnabled;
    }

    public void setEncryptionKeyEnabled(boolean encryptionKeyEnabled) {
        this.encryptionKeyEnabled = encryptionKeyEnabled;
    }

    public void setEncryptionKeyUi(String value) {
		if (checkHex(value)) encryptionKeyUi = value;
	}
    
    public String getEncryptionKeyUi() {
		return encryptionKeyUi;
	}

	public void setEncryptionKeyHYD(String value) {
		if (checkHex(value)) encryptionKeyHYD = value;
	}
    
    public String getEncryptionKeyHYD() {
		return encryptionKeyHYD;
	}

	public void setEncryptionKeySAP(String value) {
		if (checkHex(value)) encryptionKeySAP = value;
	}
    
    public String getEncryptionKeySAP() {
		return encryptionKeySAP;
	}

    public String getEncryptionKeyOptoUi() {
		return encryptionKeyOptoUi;
	}

	public void setEncryptionKeyOptoUi(String encryptionKeyOptoUi) {
		this.encryptionKeyOptoUi = encryptionKeyOptoUi;
	}

	public void setEncryptionKeyOpto(String encryptionKeyOpto) {
		this.encryptionKeyOpto = encryptionKeyOpto;
	}
    
    public String getEncryptionKeyOpto() {
		return encryptionKeyOpto;
	}

    public void setCommunicationSitpUtlKey(String value) {
		if (checkHex(value)) communicationSitpUtlKey = value;
	}
    
    public String getCommunicationSitpUtlKey() {
        return communicationSitpUtlKey;
    }


   

    public String getMdcUser() {
		return mdcUser;
	}

	public void setMdcUser(String mdcUser) {
		this.mdcUser = mdcUser;
	}

	public String getMdcPassword() {
		return mdcPassword;
	}

	public void setMdcPassword(String mdcPassword) {
		this.mdcPassword = mdcPassword;
	}

	public String getMdcAddress() {
		return mdcAddress;
	}

	public void setMdcAddress(String mdcAddress) {
		this.mdcAddress = mdcAddress;
	}

	@Override
    public void load(Properties properties) {
        if (properties != null) {
        	// Without a write-password feature the write keys are left untouched and both levels
        	// are forced to KEEP_EXISTING.
        	if (checkAnyFeature(FEATURES_WRITE_PASSWORDS)){
        		// The DES/AES1 value is read before the layout check because the older layout also
        		// reuses it as the opto write key.
        		String des_aes1_value = loadString(properties, STRING_DES_AES1_KEY);
        		String aes2_value = loadString(properties, STRING_AES2_KEY);
        		setWriteRadioDesKeyAes1Key(des_aes1_value);
        		setWriteRadioAes2Key(aes2_value);
        		String old = properties.getProperty(STRING_DEVICE_SECURITY_RADIO_OLD, null);
        		// An empty or missing "level" entry means the newer layout, with separate radio
        		// and opto entries that each default to KEEP_EXISTING.
        		if (StringUtils.isEmpty(old)){
                	// Enum.valueOf throws IllegalArgumentException for a stored name that is not a
                	// constant, which stops the rest of load.
                	EnumDeviceSecurityLevel wireless_level = EnumDeviceSecurityLevel.valueOf(properties.getProperty(
                    		STRING_DEVICE_SECURITY_LEVEL_RADIO, DEFAULT_DEVICE_SECURITY_LEVEL.name()));
                	setDeviceSecurityLevelRadio(wireless_level);
                	EnumDeviceSecurityLevel opto_level = EnumDeviceSecurityLevel.valueOf(properties.getProperty(
                    		STRING_DEVICE_SECURITY_LEVEL_OPTO, DEFAULT_DEVICE_SECURITY_LEVEL.name()));
                	setDeviceSecurityLevel(opto_level);
                	setWriteOptoKeySitpUtl1Key(loadString(properties, STRING_WRITE_OPTO_KEY_SITP_UTL_1_KEY));
                	setWriteSitpUtility2Key(loadString(properties, STRING_WRITE_SITP_UTL_2_KEY));
        		}
        		else{
        			// Older layout: one level drives both channels, e.g.
        			// level=OVERWRITE_WITH_SPECIAL sets both to that value, and the second opto
        			// key is cleared, since the empty string passes checkHex.
        			EnumDeviceSecurityLevel lvl = EnumDeviceSecurityLevel.valueOf(old);
        			setDeviceSecurityLevelRadio(lvl);
        			setDeviceSecurityLevel(lvl);
        			setWriteOptoKeySitpUtl1Key(des_aes1_value);
        			setWriteSitpUtility2Key("");
        		}
        	}
        	else{
            	setDeviceSecurityLevel(EnumDeviceSecurityLevel.KEEP_EXISTING);
            	setDeviceSecurityLevelRadio(EnumDeviceSecurityLevel.KEEP_EXISTING);
        	}
        	// Reading encryption keys are loaded only with the MOBILE_READING feature; otherwise
        	// their current values stay.
        	if (checkAnyFeature(Feature.MOBILE_READING)){
        		setEncryptionKeyEnabled(loadBoolean(properties, STRING_ENCRYPTION_KEY_ENABLED, false));
        		String hyd = loadString(properties, STRING_ENCRYPTION_KEY_HYD);
        		String sap = loadString(properties, STRING_ENCRYPTION_KEY_SAP);
        		String enc = loadString(properties, STRING_ENCRYPTION_KEY_UI);
        		setEncryptionKeyHYD(hyd);
        		setEncryptionKeySAP(sap);
        		setEncryptionKeyUi(enc);      		
        	}
        	// The utility key and the MDC data are loaded whatever the license.
        	String sitp = loadString(properties, STRING_UTILITY_KEY);
            setCommunicationSitpUtlKey(sitp);
            setMdcUser(loadString(properties, MDC_USER));
            setMdcPassword(loadString(properties, MDC_PASSWORD));
            // An empty or missing stored address falls back to the default, so the field is never
            // empty right after load.
            setMdcAddress(StringUtils.defaultIfEmpty(loadString(properties, MDC_ADDRESS), DEFAULT_MDC_ADDRESS));
        }
    }

    @Override
    public void save(Properties properties) {
        if (properties != null) {
            // Only the newer per-channel entries are written, never "level", so settings loaded
            // from the older layout come out in the newer one.
            EnumDeviceSecurityLevel lvl = getDeviceSecurityLevel();
            // A null level or a missing write feature writes KEEP_EXISTING instead, so an
            // unlicensed save never stores a stronger level.
            if ((lvl != null) && checkAnyFeature(FEATURES_WRITE_PASSWORDS)){
                // Write keys are saved only for OVERWRITE_WITH_SPECIAL; with KEEP_EXISTING just
                // levelOpto=KEEP_EXISTING is written, and any desOptoKey entry already in the map
                // is not touched.
                if (lvl==EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL){
                	saveString(properties, STRING_WRITE_OPTO_KEY_SITP_UTL_1_KEY, writeOptoKeySitpUtl1Key);
                	saveString(properties, STRING_WRITE_SITP_UTL_2_KEY, getWriteSitpUtility2Key());
                }
            	saveString(properties, STRING_DEVICE_SECURITY_LEVEL_OPTO, lvl.name());
            }
            else{
            	saveString(properties, STRING_DEVICE_SECURITY_LEVEL_OPTO, DEFAULT_DEVICE_SECURITY_LEVEL.name());
            }
            // The radio level follows the same rules, with the DES/AES1 and AES2 keys as its write
            // keys.
            lvl = getDeviceSecurityLevelRadio();
            if ((lvl != null) && checkAnyFeature(FEATURES_WRITE_PASSWORDS)){
                if (lvl==EnumDeviceSecurityLevel.OVERWRITE_WITH_SPECIAL){
                	saveString(properties, STRING_DES_AES1_KEY, getWriteRadioDesKeyAes1Key());
                	saveString(properties, STRING_AES2_KEY, getWriteRadioAes2Key());
                }
            	saveString(properties, STRING_DEVICE_SECURITY_LEVEL_RADIO, lvl.name());
            }
            else{
            	saveString(properties, STRING_DEVICE_SECURITY_LEVEL_RADIO, DEFAULT_DEVICE_SECURITY_LEVEL.name());
            }
        	// Mirrors load: the reading keys and their enabled flag are written only with
        	// MOBILE_READING.
        	if (checkAnyFeature(Feature.MOBILE_READING)){
        		saveString(properties, STRING_ENCRYPTION_KEY_HYD, getEncryptionKeyHYD());
        		saveString(properties, STRING_ENCRYPTION_KEY_SAP, getEncryptionKeySAP());
        		saveString(properties, STRING_ENCRYPTION_KEY_UI, getEncryptionKeyUi());
        		saveBoolean(properties, STRING_ENCRYPTION_KEY_ENABLED, isEncryptionKeyEnabled());
        	}
        	// The utility key and MDC data are saved regardless of license.
        	saveString(properties, STRING_UTILITY_KEY, getCommunicationSitpUtlKey());
            
            	saveString(properties, MDC_USER, mdcUser);
            	saveString(properties, MDC_PASSWORD, mdcPassword);
            	saveString(properties, MDC_ADDRESS, mdcAddress);
        }
    }
    
    @Override
    public Properties getDefaultProperties() {
        // Both channel levels default to KEEP_EXISTING in the newer layout, matching the field
        // defaults.
        Properties properties = new Properties();
        properties.setProperty(STRING_DEVICE_SECURITY_LEVEL_OPTO, EnumDeviceSecurityLevel.KEEP_EXISTING.name());
        properties.setProperty(STRING_DEVICE_SECURITY_LEVEL_RADIO, EnumDeviceSecurityLevel.KEEP_EXISTING.name());
        return properties;
    }
    
    
}
