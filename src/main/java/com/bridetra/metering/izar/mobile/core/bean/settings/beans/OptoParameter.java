package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.module.internal.utils.settings.OptoParam;

import java.util.Properties;

/**
 * The Class OptoParameter.
 */
public class OptoParameter extends AbstractConfigParameter {

	/** The opto. */
	private OptoParam opto = new OptoParam();

	/** The default properties. */
	private Properties defaultProperties = new Properties();
	
	/**
	 * Sets the opto.
	 * 
	 * @param opto the new opto
	 */
	public void setOpto(final OptoParam opto) {
		// Replaces the whole delegate. Every getter and setter below forwards to whichever
		// OptoParam is held at call time, so values set on the previous instance are not carried
		// over.
		this.opto = opto;
	}

	/**
	 * Instantiates a new opto parameter.
	 */
	public OptoParameter() {
		// Seeds the fallback map from the OptoParam constants before any load runs. This lets load
		// resolve every key even when the input lacks it. openActionList falls back to an empty
		// string.
		super(EnumConfigPart.OPTO);
		defaultProperties.setProperty("retries",OptoParam.DEFAULT_RETRIES.toString());
		defaultProperties.setProperty("triesWakeup",OptoParam.DEFAULT_TRIES_WAKEUP.toString());
		defaultProperties.setProperty("retriesReOpen",OptoParam.DEFAULT_RETRIES_REOPEN.toString());
		defaultProperties.setProperty("retriesWakeUp",OptoParam.DEFAULT_RETRIES_WAKEUP.toString());
		defaultProperties.setProperty("timeoutAfterTelegram",OptoParam.DEFAULT_TIMEOUT_AFTER_TELEGRAM.toString());
		defaultProperties.setProperty("timeoutConnect",OptoParam.DEFAULT_TIMEOUT_CONNECT.toString());
		defaultProperties.setProperty("timeoutNoAnswer",OptoParam.DEFAULT_TIMEOUT_NO_ANSWER.toString());
		defaultProperties.setProperty("timeoutNoDataFollows",OptoParam.DEFAULT_TIMEOUT_NO_DATA_FOLLOWS.toString());
		defaultProperties.setProperty("timeoutWakeUp",OptoParam.DEFAULT_TIMEOUT_WAKEUP.toString());
		defaultProperties.setProperty("openActionList","");
	}
	
	/**
	 * Gets the open action list.
	 * 
	 * @return the open action list
	 */
	public String getOpenActionList() {
		return getOpto().getOpenActionList();
	}
	
	/**
	 * Gets the retries.
	 * 
	 * @return the retries
	 */
	public Long getRetries() {
		return getOpto().getRetries();
	}

	/**
	 * Gets the retries re open.
	 * 
	 * @return the retries re open
	 */
	public Long getRetriesReOpen() {
		return getOpto().getRetriesReOpen();
	}
		
	/**
	 * Gets the retries wake up.
	 * 
	 * @return the retries wake up
	 */
	public Long getRetriesWakeUp() {
		return getOpto().getRetriesWakeUp();
	}
		
	/**
	 * Gets the timeout after telegram.
	 * 
	 * @return the timeout after telegram
	 */
	public Long getTimeoutAfterTelegram() {
		return getOpto().getTimeoutAfterTelegram();
	}
		
	/**
	 * Gets the timeout connect.
	 * 
	 * @return the timeout connect
	 */
	public Long getTimeoutConnect() {
		return getOpto().getTimeoutConnect();
	}
		
	/**
	 * Gets the timeout no answer.
	 * 
	 * @return the timeout no answer
	 */
	public Long getTimeoutNoAnswer() {
		return getOpto().getTimeoutNoAnswer();
	}
		
	/**
	 * Gets the timeout no data follows.
	 * 
	 * @return the timeout no data follows
	 */
	public Long getTimeoutNoDataFollows() {
		return getOpto().getTimeoutNoDataFollows();
	}
	
	/**
	 * Gets the timeout wake up.
	 * 
	 * @return the timeout wake up
	 */
	public Long getTimeoutWakeUp() {
		return getOpto().getTimeoutWakeUp();
	}
	
	/**
	 * Gets the tries wakeup.
	 * 
	 * @return the tries wakeup
	 */
	public Long getTriesWakeup() {
		return getOpto().getTriesWakeup();
	}
	
	/**
	 * Sets the open action list.
	 * 
	 * @param value the new open action list
	 */
	public void setOpenActionList(final String value) {
		getOpto().setOpenActionList(value);
	}
		
	/**
	 * Sets the retries.
	 * 
	 * @param value the new retries
	 */
	public void setRetries(final Long value) {
		getOpto().setRetries(value);
	}
		
	/**
	 * Sets the retries re open.
	 * 
	 * @param value the new retries re open
	 */
	public void setRetriesReOpen(final Long value) {
		getOpto().setRetriesReOpen(value);
	}
		
	/**
	 * Sets the retries wake up.
	 * 
	 * @param value the new retries wake up
	 */
	public void setRetriesWakeUp(final Long value) {
		getOpto().setRetriesWakeUp(value);
	}
		
	/**
	 * Sets the timeout after telegram.
	 * 
	 * @param value the new timeout after telegram
	 */
	public void setTimeoutAfterTelegram(final Long value) {
		getOpto().setTimeoutAfterTelegram(value);
	}
		
	/**
	 * Sets the timeout connect.
	 * 
	 * @param value the new timeout connect
	 */
	public void setTimeoutConnect(final Long value) {
		getOpto().setTimeoutConnect(value);
	}
		
	/**
	 * Sets the timeout no answer.
	 * 
	 * @param value the new timeout no answer
	 */
	public void setTimeoutNoAnswer(final Long value) {
		getOpto().setTimeoutNoAnswer(value);
	}
		
	/**
	 * Sets the timeout no data follows.
	 * 
	 * @param value the new timeout no data follows
	 */
	public void setTimeoutNoDataFollows(final Long value) {
		getOpto().setTimeoutNoDataFollows(value);
	}
	
	/**
	 * Sets the timeout wake up.
	 * 
	 * @param value the new timeout wake up
	 */
	public void setTimeoutWakeUp(final Long value) {
		getOpto().setTimeoutWakeUp(value);
	}
	
	/**
	 * Sets the tries wakeup.
	 * 
	 * @param value the new tries wakeup
	 */
	public void setTriesWakeup(final Long value) {
		getOpto().setTriesWakeup(value);
	}
	
	/**
	 * Gets the opto.
	 * 
	 * @return the opto
	 */
	public OptoParam getOpto() {
		return opto;
	}

	
	
	/**
	 * Replaces the map that load uses as its second fallback. It has no effect on
	 * getDefaultProperties, which never reads this field.
	 */
	protected void setDefaultProperties(Properties properties) {
		this.defaultProperties = properties;
	}

	/**
	 * Instantiates a new opto parameter.
	 * 
	 * @param props the props
	 */
	public OptoParameter(final Properties props) {
		// The order matters: this() seeds the defaults, load reads props against them, and only
		// then are props merged into the defaults. A later load on this instance then falls back
		// to these values for keys it lacks. With null props, load does nothing and the merge is
		// skipped.
		this();
		load(props);
		if(props != null) {
			this.defaultProperties.putAll(props);
		}
	}	
	
	/**
	 * Instantiates a new opto parameter.
	 * 
	 * @param opto the opto
	 */
	public OptoParameter(final OptoParam opto) {
		// The given OptoParam is adopted only after this() has seeded the defaults. The result of
		// save() is then merged over those defaults.
		this();
		this.opto = opto;
		this.defaultProperties.putAll(save());
	}
	
	@Override
	public void load(final Properties props) {
		if (props != null) {
			this.setRetries(super.convertToLong(props.getProperty("retries"),super.convertToLong(this.defaultProperties.getProperty("retries"),OptoParam.DEFAULT_RETRIES)));
			this.setTriesWakeup(super.convertToLong(props.getProperty("triesWakeup"),super.convertToLong(this.defaultProperties.getProperty("triesWakeup"),OptoParam.DEFAULT_TRIES_WAKEUP)));
			this.setRetriesWakeUp(super.convertToLong(props.getProperty("retriesWakeUp"),super.convertToLong(this.defaultProperties.getProperty("retriesWakeUp"),OptoParam.DEFAULT_RETRIES_WAKEUP)));
			this.setRetriesReOpen(super.convertToLong(props.getProperty("retriesReOpen"),super.convertToLong(this.defaultProperties.getProperty("retriesReOpen"),OptoParam.DEFAULT_RETRIES_REOPEN)));
			this.setTimeoutNoAnswer(super.convertToLong(props.getProperty("timeoutNoAnswer"),super.convertToLong(this.defaultProperties.getProperty("timeoutNoAnswer"),OptoParam.DEFAULT_TIMEOUT_NO_ANSWER)));
			this.setTimeoutNoDataFollows(super.convertToLong(props.getProperty("timeoutNoDataFollows"),super.convertToLong(this.defaultProperties.getProperty("timeoutNoDataFollows"),OptoParam.DEFAULT_TIMEOUT_NO_DATA_FOLLOWS)));
			this.setTimeoutAfterTelegram(super.convertToLong(props.getProperty("timeoutAfterTelegram"),super.convertToLong(this.defaultProperties.getProperty("timeoutAfterTelegram"),OptoParam.DEFAULT_TIMEOUT_AFTER_TELEGRAM)));
			this.setTimeoutWakeUp(super.convertToLong(props.getProperty("timeoutWakeUp"),super.convertToLong(this.defaultProperties.getProperty("timeoutWakeUp"),OptoParam.DEFAULT_TIMEOUT_WAKEUP)));
			this.setTimeoutConnect(super.convertToLong(props.getProperty("timeoutConnect"),super.convertToLong(this.defaultProperties.getProperty("timeoutConnect"),OptoParam.DEFAULT_TIMEOUT_CONNECT)));
			// openActionList is taken as a raw string with no parsing. Its fallback is the
			// defaults entry, then "".
			this.setOpenActionList(props.getProperty("openActionList",this.defaultProperties.getProperty("openActionList","")));
		}
	}

	@Override
	public void save(final Properties props) {
		if (props != null) {
			// values will never reset to null
			this.saveString(props, "retries", (this.getRetries() == null?OptoParam.DEFAULT_RETRIES:this.getRetries()).toString());
			this.saveString(props, "triesWakeup", (this.getTriesWakeup() == null?OptoParam.DEFAULT_TRIES_WAKEUP:this.getTriesWakeup()).toString());
			this.saveString(props, "retriesWakeUp", this.getRetriesWakeUp() == null?OptoParam.DEFAULT_RETRIES_WAKEUP.toString():this.getRetriesWakeUp().toString());
			this.saveString(props, "retriesReOpen", this.getRetriesReOpen() == null?OptoParam.DEFAULT_RETRIES_REOPEN.toString():this.getRetriesReOpen().toString());
			this.saveString(props, "timeoutNoAnswer", this.getTimeoutNoAnswer() == null?OptoParam.DEFAULT_TIMEOUT_NO_ANSWER.toString():this.getTimeoutNoAnswer().toString());
			this.saveString(props, "timeoutNoDataFollows", this.getTimeoutNoDataFollows() == null?OptoParam.DEFAULT_TIMEOUT_NO_DATA_FOLLOWS.toString():this.getTimeoutNoDataFollows().toString());
			this.saveString(props, "timeoutAfterTelegram", this.getTimeoutAfterTelegram() == null?OptoParam.DEFAULT_TIMEOUT_AFTER_TELEGRAM.toString():this.getTimeoutAfterTelegram().toString());
			this.saveString(props, "timeoutWakeUp", this.getTimeoutWakeUp() == null?OptoParam.DEFAULT_TIMEOUT_WAKEUP.toString():this.getTimeoutWakeUp().toString());
			this.saveString(props, "timeoutConnect", this.getTimeoutConnect() == null?OptoParam.DEFAULT_TIMEOUT_CONNECT.toString():this.getTimeoutConnect().toString());
			this.saveString(props, "openActionList", this.getOpenActionList() == null?"":this.getOpenActionList());
		}
	}
	

	@Override
	public Properties getDefaultProperties() {
		// Returns a fresh empty set, not the defaultProperties field. That field is only consulted
		// inside load.
		return new Properties();
	}
}
