/*
 * Settings bean for the database part that keeps its values in its own fields and maps them to
 * seven property keys. load trims every string and applies defaults: saveData true, deleteData
 * false, space THREE. It logs a warning when saveData is off. save writes the fields back and
 * warns again when saveData is off, including during the calls made by equals and hashCode.
 * setCallback stores nothing on the bean; it forwards the callback to a shared helper instance.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.DbCallbackHelper;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumDatabaseStorage;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.IUiCallback;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Database configuration parameters.
 * 
 */
public final class DbParameter extends AbstractConfigParameter {

	private static final Logger LOG = LoggerFactory.getLogger(DbParameter.class);

	private boolean deleteData;
	/**
	 * Changed only through setEncrypt; load and save never touch it, so it plays no part in equals
	 * or hashCode.
	 */
	private boolean encrypt;
	/**
	 * Starts true, matching the default that load applies when the key is missing.
	 */
	private boolean saveData = true;
	/**
	 * Stays null until it is set or loaded; load either assigns a constant or throws, and never
	 * leaves it null.
	 */
	private EnumDatabaseStorage space;

	private String dbName;
	private String location;
	private String login;
	private String password;

	// public methods ----------------------------------------------------------------------------------------

	/**
	 * @param dbName the dbName to set
	 */
	public void setDbName(final String dbName) {
		this.dbName = dbName;
	}

	/**
	 * @param deleteData the deleteData to set
	 */
	public void setDeleteData(final boolean deleteData) {
		this.deleteData = deleteData;
	}

	/**
	 * @param encrypt the encrypt to set
	 */
	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(final String location) {
		this.location = location;
	}

	/**
	 * @param login the login to set
	 */
	public void setLogin(final String login) {
		this.login = login;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(final String password) {
		this.password = password;
	}

	/**
	 * @param saveData the saveData to set
	 */
	public void setSaveData(final boolean saveData) {
		this.saveData = saveData;
	}

	/**
	 * @param space the space to set
	 */
	public void setSpace(final EnumDatabaseStorage space) {
		this.space = space;
	}

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @return the dbName
	 */
	public String getDbName() {
		return dbName;
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return the space
	 */
	public EnumDatabaseStorage getSpace() {
		return space;
	}

	// constructors ------------------------------------------------------------------------------------------

	public DbParameter() {
		super(EnumConfigPart.DATABASE);
	}

	/**
	 * @return the saveData
	 */
	public boolean isSaveData() {
		return saveData;
	}

	// getters and setters -----------------------------------------------------------------------------------

	/**
	 * @return the deleteData
	 */
	public boolean isDeleteData() {
		return deleteData;
	}

	/**
	 * @return the encrypt
	 */
	public boolean isEncrypt() {
		return encrypt;
	}

	public DbParameter(Properties props) {
		this();

		load(props);
	}

	// overridden methods ------------------------------------------------------------------------------------

	@Override
	public void load(Properties props) {
		if (props != null) {
			location = loadString(props, "location");
			dbName = loadString(props, "dbName");
			login = loadString(props, "login");
			password = loadString(props, "password");
			deleteData = loadBoolean(props, "deleteData", false);
			// A missing or blank key means true; any non-blank value that BooleanUtils does not
			// read as true, e.g. "no", turns it off.
			saveData = loadBoolean(props, "saveData", true);
			final String spaceStr = loadString(props, "space");
			// Blank or missing text falls back to THREE. Other text, already trimmed, must exactly
			// match a constant name, or Enum.valueOf throws IllegalArgumentException out of load
			// after the fields above are already updated.
			if (StringUtils.isEmpty(spaceStr)) {
				space = EnumDatabaseStorage.THREE;
			} else {
				space = EnumDatabaseStorage.valueOf(spaceStr);
			}

			if (!saveData) {
				LOG.warn("Start I@M without database backup. This is on the users own risk!!!");
			}
		}
	}

	@Override
	public void save(Properties props) {
		if (props != null) {
			saveString(props, "location", location);
			saveString(props, "dbName", dbName);
			saveString(props, "login", login);
			saveString(props, "password", password);
			saveBoolean(props, "deleteData", deleteData);
			saveBoolean(props, "saveData", saveData);
			// A null space is left out entirely, and load later reads the absent key as THREE.
			if (space != null) {
				saveString(props, "space", space.name());
			}

			// Runs on every save, including the ones that equals and hashCode perform.
			if (!saveData) {
				LOG.warn("For future I@M will run without any database backup. This is on the users own risk!!!");
			}
		}
	}

	@Override
	public Properties getDefaultProperties() {
		// Empty, because the defaults are applied inside load instead.
		return new Properties();
	}

	public void setCallback(IUiCallback callback) {
		// Not kept on this bean but passed to the shared DbCallbackHelper.INSTANCE, so load, save
		// and equals never see it.
		DbCallbackHelper.INSTANCE.setCallback(callback);
	}
}
