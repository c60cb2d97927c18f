package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.Properties;

/**
 * The Class TwoWayParameter.
 */
public final class TwoWayParameter extends AbstractConfigParameter {
	
	/** The time interval. */
	private long timeInterval;
	
	/** The desaster recovery mode. */
	private boolean desasterRecoveryMode;

	/** The time gap. */
	private long timeGap;

	/** The automatic time sync. */
	private boolean automaticTimeSync;

	/** The time diff. */
	private long timeDiff;
	
	
	
	/**
	 * Sets the automatic time sync.
	 * 
	 * @param automaticTimeSync the new automatic time sync
	 */
	public void setAutomaticTimeSync(final boolean automaticTimeSync) {
		this.automaticTimeSync = automaticTimeSync;
	}

	/**
	 * Sets the desaster recovery mode.
	 * 
	 * @param desasterRecoveryMode the new desaster recovery mode
	 */
	public void setDesasterRecoveryMode(final boolean desasterRecoveryMode) {
		this.desasterRecoveryMode = desasterRecoveryMode;
	}

	/**
	 * Sets the time diff.
	 * 
	 * @param timeDiff the new time diff
	 */
	public void setTimeDiff(final long timeDiff) {
		this.timeDiff = timeDiff;
	}

	/**
	 * Sets the time gap.
	 * 
	 * @param timeGap the new time gap
	 */
	public void setTimeGap(final long timeGap) {
		this.timeGap = timeGap;
	}

	/**
	 * Sets the time interval.
	 * 
	 * @param timeInterval the new time interval
	 */
	public void setTimeInterval(final long timeInterval) {
		this.timeInterval = timeInterval;
	}
	
	/**
	 * Checks if is automatic time sync.
	 * 
	 * @return true, if is automatic time sync
	 */
	public boolean isAutomaticTimeSync() {
		return automaticTimeSync;
	}



	
	/**
	 * Gets the time diff.
	 *
	 * @return the time diff
	 */
	public long getTimeDiff() {
		return timeDiff;
	}

	/**
	 * Checks if is desaster recovery mode.
	 * 
	 * @return true, if is desaster recovery mode
	 */
	public boolean isDesasterRecoveryMode() {
		return desasterRecoveryMode;
	}

	/**
	 * Gets the time gap.
	 *
	 * @return the time gap
	 */
	public long getTimeGap() {
		return timeGap;
	}
	
	
	
	/**
	 * Gets the time interval.
	 *
	 * @return the time interval
	 */
	public long getTimeInterval() {
		return timeInterval;
	}




	/**
	 * Instantiates a new two way parameter.
	 */
	public TwoWayParameter() {
		// Sets none of the load defaults. Until load runs with non-null props, both flags are
		// false and all three numbers are 0.
		super(EnumConfigPart.TWO_WAY);
	}

	@Override
	public void load(Properties props) {
		// Defaults for absent keys: automaticTimeSync true, timeDiff 5, desasterRecoveryMode
		// false, timeGap 30, timeInterval 60. With null props the fields keep their values.
		if(props != null) {
			this.automaticTimeSync = this.loadBoolean(props, "automaticTimeSync",true);
			this.timeDiff = this.loadLong(props, "timeDiff", 5L);
			this.desasterRecoveryMode = this.loadBoolean(props, "desasterRecoveryMode",false);
			this.timeGap = this.loadLong(props, "timeGap", 30L);
			this.timeInterval = this.loadLong(props, "timeInterval", 60L);
		}
	}

	@Override
	public void save(Properties props) {
		if(props != null) {
			this.saveBoolean(props, "automaticTimeSync",this.automaticTimeSync);
			this.saveNumber(props, "timeDiff", this.timeDiff);
			this.saveBoolean(props, "desasterRecoveryMode",this.desasterRecoveryMode);
			this.saveNumber(props, "timeGap", this.timeGap);
			this.saveNumber(props, "timeInterval", this.timeInterval);
		}
		
	}

	@Override
	public Properties getDefaultProperties() {
		// Returns an empty set. The effective defaults exist only as the literals in load.
		return new Properties();
	}
}
