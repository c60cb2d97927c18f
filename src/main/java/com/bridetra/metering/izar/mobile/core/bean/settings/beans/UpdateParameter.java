package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.Date;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class UpdateParameter.
 */
public final class UpdateParameter extends AbstractConfigParameter {
	
	/** The Constant OLD_DEFAULT_UPDATE_URL. */
	private static final String OLD_DEFAULT_UPDATE_URL = "portal.example/mng/updates";
	
	/** The Constant DEFAULT_UPDATE_URL. */
	private static final String DEFAULT_UPDATE_URL = "https://portal.example/api/v1/updates";
	
	
	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(UpdateParameter.class);

	
	
	/** The update url. */
	private String	updateUrl;
	
	/** The allow beta version. */
	private boolean	allowBetaVersion;

	/** The allow lang update only. */
	private boolean	allowLangUpdateOnly;

	/** The allow update only. */
	private boolean	allowUpdateOnly;

	/** The force check. */
	private boolean	forceCheck;

	/** The last check. */
	private Date	lastCheck;

	/** The available new version. */
	private String	availableNewVersion;

	/** The last started version. */
	private String	lastStartedVersion;
	
	/**
	 * Sets the allow beta version.
	 * 
	 * @param allowBetaVersion the new allow beta version
	 */
	public void setAllowBetaVersion(final boolean allowBetaVersion) {
		this.allowBetaVersion = allowBetaVersion;
	}

	/**
	 * Sets the allow lang update only.
	 * 
	 * @param allowLangUpdateOnly the new allow lang update only
	 */
	public void setAllowLangUpdateOnly(final boolean allowLangUpdateOnly) {
		this.allowLangUpdateOnly = allowLangUpdateOnly;
	}

	/**
	 * Sets the allow update only.
	 * 
	 * @param allowUpdateOnly the new allow update only
	 */
	public void setAllowUpdateOnly(final boolean allowUpdateOnly) {
		this.allowUpdateOnly = allowUpdateOnly;
	}

	/**
	 * Sets the available new version.
	 * 
	 * @param availableNewVersion the new available new version
	 */
	public void setAvailableNewVersion(final String availableNewVersion) {
		this.availableNewVersion = availableNewVersion;
	}

	/**
	 * Sets the force check.
	 * 
	 * @param forceCheck the new force check
	 */
	public void setForceCheck(final boolean forceCheck) {
		this.forceCheck = forceCheck;
	}

	/**
	 * Sets the last check.
	 * 
	 * @param lastCheck the new last check
	 */
	public void setLastCheck(final Date lastCheck) {
		this.lastCheck = lastCheck;
	}

	/**
	 * Sets the last started version.
	 * 
	 * @param lastStartedVersion the new last started version
	 */
	public void setLastStartedVersion(final String lastStartedVersion) {
		this.lastStartedVersion = lastStartedVersion;
	}

	/**
	 * Sets the update url.
	 * 
	 * @param updateUrl the new update url
	 */
	public void setUpdateUrl(final String updateUrl) {
		this.updateUrl = updateUrl;
	}
	

	/**
	 * Gets the last check.
	 * 
	 * @return the last check
	 */
	public Date getLastCheck() {
		return lastCheck;
	}

	/**
	 * Checks if is force check.
	 * 
	 * @return true, if is force check
	 */
	public boolean isForceCheck() {
		return forceCheck;
	}

	/**
	 * Gets the available new version.
	 * 
	 * @return the available new version
	 */
	public String getAvailableNewVersion() {
		return availableNewVersion;
	}

	/**
	 * Gets the last started version.
	 * 
	 * @return the last started version
	 */
	public String getLastStartedVersion() {
		return lastStartedVersion;
	}

	/**
	 * Gets the update url.
	 *
	 * @return the update url
	 */
	public String getUpdateUrl() {
		return updateUrl;
	}

	/**
	 * Checks if is allow update only.
	 *
	 * @return if updates are allowed to be downloaded.
	 */
	public boolean isAllowUpdateOnly() {
		return this.allowUpdateOnly;
	}


	/**
	 * Checks if is allow lang update only.
	 *
	 * @return if language updates are allowed to be downloaded.
	 */
	public boolean isAllowLangUpdateOnly() {
		return this.allowLangUpdateOnly;
	}

	/**
	 * Checks if is allow beta version.
	 *
	 * @return if beta version updates are allowed to be downloaded.
	 */
	public boolean isAllowBetaVersion() {
		return allowBetaVersion;
	}


	/**
	 * Instantiates a new update parameter.
	 */
	public UpdateParameter() {
		super(EnumConfigPart.UPDATE);
	}
	
	/**
	 * Instantiates a new update parameter.
	 * 
	 * @param props the props
	 */
	public UpdateParameter(Properties props) {
		// With null props, load does nothing and updateUrl stays null.
		this();
		load(props);
	}
	
	
	
	@Override
	public void load(Properties props) {
		if(props != null) {
			String loadedUrl = this.loadString(props, "updateUrl");
			if(StringUtils.contains(loadedUrl, OLD_DEFAULT_UPDATE_URL)) {
				this.updateUrl = DEFAULT_UPDATE_URL;
			} else {
				this.updateUrl = StringUtils.defaultIfEmpty(loadedUrl, DEFAULT_UPDATE_URL);
			}
			
			// Only allowLangUpdateOnly states an explicit fallback of true. The other flags use
			// the two-argument loadBoolean.
			this.forceCheck = this.loadBoolean(props, "forceCheck");
			this.allowUpdateOnly = this.loadBoolean(props, "allowUpdateOnly");
			this.allowLangUpdateOnly = this.loadBoolean(props, "allowLangUpdateOnly",true);
			this.allowBetaVersion = this.loadBoolean(props, "allowBetaVersion");
			this.availableNewVersion = this.loadString(props, "availableNewVersion");
			this.lastStartedVersion = this.loadString(props, "lastStartedVersion");

			// lastCheck is stored as epoch milliseconds in decimal. isNumeric rejects null, empty
			// and signed strings, so those leave lastCheck unchanged rather than null.
			String lastCheckStr = this.loadString(props, "lastCheck");
			if(StringUtils.isNumeric(lastCheckStr)) {
				try {
					// A digit string too long for a long throws here. It is caught and logged at
					// debug, and lastCheck keeps its previous value.
					this.lastCheck = new Date(Long.parseLong(lastCheckStr));
				}catch (Exception e) {
					LOG.debug("Unable to parse the last check timestamp : "+lastCheckStr, e);
				}
			}
		}
	}

	@Override
	public void save(Properties props) {
		if(props != null) {
			// The URL is written as held. The old-default migration happens only in load.
			this.saveString(props, "updateUrl",this.updateUrl);
			this.saveBoolean(props, "forceCheck",this.forceCheck);
			this.saveBoolean(props, "allowUpdateOnly",this.allowUpdateOnly);
			this.saveBoolean(props, "allowLangUpdateOnly",this.allowLangUpdateOnly);
			this.saveBoolean(props, "allowBetaVersion",this.allowBetaVersion);
			this.saveString(props, "availableNewVersion", this.availableNewVersion);
			this.saveString(props, "lastStartedVersion", this.lastStartedVersion);
			// A null lastCheck is saved as "", which load skips because isNumeric rejects an empty
			// string.
			if(this.lastCheck == null) {
				this.saveString(props, "lastCheck", "");
			} else {
				this.saveString(props, "lastCheck", Long.toString(this.lastCheck.getTime()));
			}
			
		}    
		
	}

	@Override
	public Properties getDefaultProperties() {
		return new Properties();
	}
}
