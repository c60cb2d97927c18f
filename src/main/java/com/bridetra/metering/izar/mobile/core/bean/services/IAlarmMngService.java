package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.MeterAlarm;

import java.util.Set;

public interface IAlarmMngService {

	/**
	 * The tour-wide alarm view returned by getAlarms4Tour.
	 */
	public interface ITourAlarmDetails {
		/**
		 * Overload that narrows the alarms by the given set of ids.
		 */
		public Set<MeterAlarm> getAlarms(Set<String> toUDIDs);
		public Set<MeterAlarm> getAlarms();
		public Set<String> getDeviceUidInAlarm();
	}

	/**
	 * Returns all alarms referenced by a Tour and all of its actions.
	 */
	public ITourAlarmDetails getAlarms4Tour(long tourId);

}
