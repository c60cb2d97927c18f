/*
 * Holds a device's scheduling timers as child entities and converts them between three forms:
 * tertiary telegrams, a flat string profile map and the HyTertiary XML model. Description
 * responses and XML capabilities set the capacity and the capability flags, while timer responses
 * and XML configuration build one child per timer. When the entity is dirty, getOwnMessageSet
 * emits a clear telegram and then a single set telegram carrying every sendable child. Shared
 * state across these paths is the child list, the dirty flag, the maximum element count and the
 * supports flags.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumIntervalType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumTimerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer.ScheduleTimersClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer.ScheduleTimersDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer.ScheduleTimersDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer.ScheduleTimersGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer.ScheduleTimersResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.timer.ScheduleTimersSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigTimers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigTimersCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmTimer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public final class SchedulingTimersEntity extends AbstractArrayEntityImpl<SchedulingTimerEntity, ITertiaryTelegram>
		{

	/**
	 * All twelve capability flags start as true, so until a description response arrives every
	 * timer field counts as supported; setMessageResponse overwrites each of them from a
	 * ScheduleTimersDescResponseTelegram.
	 */
	private boolean supportsExecuteAt = true;
	private boolean supportsExecuteAtDayInMonth = true;
	private boolean supportsExecuteAtDayInWeek = true;
	private boolean supportsExecuteAtHour = true;
	private boolean supportsExecuteAtMinute = true;
	private boolean supportsExecuteAtMonth = true;
	private boolean supportsExecuteEvery = true;
	private boolean supportsExecuteEveryDay = true;
	private boolean supportsExecuteEveryHour = true;
	private boolean supportsExecuteEveryMin = true;
	private boolean supportsExecuteEveryMonth = true;
	private boolean supportsName = true;

	/**
	 * Registers the timers get, description-get and set telegrams as features of this entity, each
	 * passed with the flag true.
	 */
	protected SchedulingTimersEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
		super(parent);

		ScheduleTimersGetTelegram timersGet = new ScheduleTimersGetTelegram();
		addFeature(new EntityFeature(timersGet, true));
		ScheduleTimersDescGetTelegram timersDescGetTelegram = new ScheduleTimersDescGetTelegram();
		addFeature(new EntityFeature(timersDescGetTelegram, true));
		ScheduleTimersSetTelegram timersSetTelegram = new ScheduleTimersSetTelegram();
		addFeature(new EntityFeature(timersSetTelegram, true));
	}

	@Override
	protected List<ITertiaryTelegram> getOwnMessageSet() {
		List<ITertiaryTelegram> msgCol = new ArrayList<>();

		// A clean entity yields an empty list, so nothing is queued for the device.
		if (isDirty()) {
			ScheduleTimersSetTelegram rsp = new ScheduleTimersSetTelegram();
			for (IEntity<ITertiaryTelegram> subEntity : getSubEntities()) {
				SchedulingTimerEntity timer = (SchedulingTimerEntity) subEntity;
				// A non-TIMEPOINT timer without an interval type has no schedule the telegram can
				// carry (execute-every needs a unit), so it is left out and the others are sent.
				if (timer.getTimerType() != EnumTimerType.TIMEPOINT && timer.getIntervalType() == null) {
					continue;
				}
				// addTimer returns the entry id that addresses every later setter for this entry;
				// the timer's own index is written into the entry separately, so entry ids and
				// timer indexes can differ, for example after a skipped timer.
				Integer entryId = rsp.addTimer();
				rsp.setIndex(entryId, timer.getIndex().intValue());

				if (timer.getTimerType() == EnumTimerType.TIMEPOINT) {
					Integer month = timer.getExecuteAtMonth();
					Integer day = timer.getExecuteAtDayInMonth();
					Integer dayOfWeek = timer.getExecuteAtDayInWeek();
					Integer hour = timer.getExecuteAtHour();
					Integer minute = timer.getExecuteAtMin();
					// Only non-null time-point fields are written, so a timer with just hour 6 and
					// minute 30 yields an entry with those two fields and no month or day.
					if (month != null)
						rsp.setExecuteAtMonth(entryId, month);
					if (day != null)
						rsp.setExecuteAtDayInMonth(entryId, day);
					if (dayOfWeek != null)
						rsp.setExecuteAtDayInWeek(entryId, dayOfWeek);
					if (hour != null)
						rsp.setExecuteAtHour(entryId, hour);
					if (minute != null)
						rsp.setExecuteAtMinute(entryId, minute);
				} else {
					Integer intervalValue = timer.getIntervalValue();
					// The interval type cannot be null here because such timers were skipped
					// above; the case chosen decides which execute-every field carries the value.
					switch (timer.getIntervalType()) {
					case MINUTES:
						rsp.setExecuteEveryMin(entryId, intervalValue);
						break;
					case HOURS:
						rsp.setExecuteEveryHour(entryId, intervalValue);
						break;
					case DAYS:
						rsp.setExecuteEveryDay(entryId, intervalValue);
						break;
					case MONTHS:
						rsp.setExecuteEveryMonth(entryId, intervalValue);
						break;
					}
				}
			}
			
			// The clear telegram is queued before the set telegram so they go out in that order;
			// the set is added even when every timer was skipped, giving a clear followed by an
			// empty set.
			msgCol.add(new ScheduleTimersClearTelegram());
			msgCol.add(rsp);
		}

		return msgCol;
	}

	@Override
	protected Map<String, String> getProfileOwn() {
		// TODO Scheduling Timers Profile not suppored yet
		return new HashMap<>();
	}

	@Override
	protected void setProfileOwn(Map<String, String> data) {
		// clear existing timers
		clearData();
		// Dirty is set before any key is read, so even a map with no matching keys leads to a
		// clear plus an empty set being sent.
		setDirty(true);

		String prefix = getProfileKeyPrefix();
		// Only indexes below getMaxElements are checked; with key prefix P and i = 2, a key P2
		// marks a timer with index 2, whose fields are read from P2.TimerType, P2.ExecuteAtHour
		// and so on.
		for (int i = 0; i < getMaxElements(); i++) {
			String keyPrefix = prefix + i;
			if (!data.containsKey(keyPrefix))
				continue;

			keyPrefix += '.';
			SchedulingTimerEntity timer = new SchedulingTimerEntity(this);
			timer.setIndex(Long.valueOf(i));

			// Any type other than TIMEPOINT takes the interval branch below, so only the interval
			// keys are read for it.
			EnumTimerType type = EnumTimerType.getByName(data.get(keyPrefix + "TimerType"));
			timer.setTimerType(type);
			if (type == EnumTimerType.TIMEPOINT) {
				// Integer.valueOf throws NumberFormatException for a non-numeric value, which
				// aborts the rebuild after the existing timers were already cleared.
				if (data.containsKey(keyPrefix + "ExecuteAtMonth"))
					timer.setExecuteAtMonth(
							Integer.valueOf(data.get(keyPrefix + "ExecuteAtMonth")));
				if (data.containsKey(keyPrefix + "ExecuteAtDayInMonth"))
					timer.setExecuteAtDayInMonth(
							Integer.valueOf(data.get(keyPrefix + "ExecuteAtDayInMonth")));
				if (data.containsKey(keyPrefix + "ExecuteAtDayInWeek"))
					timer.setExecuteAtDayInWeek(
							Integer.valueOf(data.get(keyPrefix + "ExecuteAtDayInWeek")));
				if (data.containsKey(keyPrefix + "ExecuteAtHour"))
					timer.setExecuteAtHour(
							Integer.valueOf(data.get(keyPrefix + "ExecuteAtHour")));
				if (data.containsKey(keyPrefix + "ExecuteAtMin"))
					timer.setExecuteAtMin(
							Integer.valueOf(data.get(keyPrefix + "ExecuteAtMin")));
			} else {
				if (data.containsKey(keyPrefix + "IntervalType"))
					timer.setIntervalType(
							EnumIntervalType.getByName(data.get(keyPrefix + "IntervalType")));
				if (data.containsKey(keyPrefix + "IntervalValue"))
					timer.setIntervalValue(
							Integer.valueOf(data.get(keyPrefix + "IntervalValue")));
			}

			addSubEntity(timer);
			setDirty(true);
		}
	}

	/**
	 * A new element starts as a timer that repeats every one month, so it always has an interval
	 * type and is never skipped by getOwnMessageSet.
	 */
	@Override
	public SchedulingTimerEntity addNewElement() {
		SchedulingTimerEntity entity = new SchedulingTimerEntity(this);
		entity.setTimerType(EnumTimerType.INTERVAL);
		entity.setIntervalType(EnumIntervalType.MONTHS);
		entity.setIntervalValue(Integer.valueOf(1));

		addSubEntity(entity);
		setDirty(true);

		return entity;
	}

	/**
	 * Looks up by the raw index handed to findSubEntity, unlike findTimerBySaveIndex, which
	 * matches the timer's own index field.
	 */
	public SchedulingTimerEntity findTimerByRawIndex(int rawIndex) {
		return (SchedulingTimerEntity) findSubEntity(rawIndex);
	}
	
	/**
	 * Scans the children in order and returns the first whose index equals saveIndex, or null when
	 * none matches; a null saveIndex matches nothing because Long.equals(null) is false.
	 */
	public SchedulingTimerEntity findTimerBySaveIndex(Long saveIndex) {
		SchedulingTimerEntity entity = null;
		Long search = saveIndex;
		for(IEntity<ITertiaryTelegram> element : getSubEntities()) {
			SchedulingTimerEntity timer = (SchedulingTimerEntity) element;
			if(timer.getIndex().equals(search)) {
				entity = timer;
				break;
			}
		}
		return entity;
	}

	/**
	 * Removal goes through the timer's index value narrowed to int, not through the object itself,
	 * and the entity is marked dirty so the next message set resends the list.
	 */
	public void removeTimer(SchedulingTimerEntity entity) {
		removeSubEntity(entity.getIndex().intValue());
		setDirty(true);
	}

	@Override
	public boolean setMessageResponse(ITertiaryTelegram msg) {
		boolean handled = false;

		// A description response sets the capacity and replaces all twelve capability flags in one
		// step.
		if (msg instanceof ScheduleTimersDescResponseTelegram) {
			handled = true;

			ScheduleTimersDescResponseTelegram dscm = (ScheduleTimersDescResponseTelegram) msg;
			setMaxElements(dscm.getMaxItems());
			supportsExecuteAt = dscm.isSupportsExecuteAt();
			supportsExecuteAtDayInMonth = dscm.isSupportsExecuteAtDayOfMonth();
			supportsExecuteAtDayInWeek = dscm.isSupportsExecuteAtDayOfWeek();
			supportsExecuteAtHour = dscm.isSupportsExecuteAtHour();
			supportsExecuteAtMinute = dscm.isSupportsExecuteAtMinute();
			supportsExecuteAtMonth = dscm.isSupportsExecuteAtMonth();
			supportsExecuteEvery = dscm.isSupportsExecuteEvery();
			supportsExecuteEveryDay = dscm.isSupportsExecuteEveryDay();
			supportsExecuteEveryHour = dscm.isSupportsExecuteEveryHour();
			supportsExecuteEveryMin = dscm.isSupportsExecuteEveryMinute();
			supportsExecuteEveryMonth = dscm.isSupportsExecuteEveryMonth();
			supportsName = dscm.isSupportsName();
		} else if (msg instanceof ScheduleTimersResponseTelegram) {
			handled = true;

			ScheduleTimersResponseTelegram tm = (ScheduleTimersResponseTelegram) msg;

			// Each timer in the response is appended through addSubEntity; there is no clearData
			// call here, unlike setProfileOwn.
			for (int i = 0; i < tm.getTimerCount(); i++) {
				SchedulingTimerEntity timer = new SchedulingTimerEntity(this);
				timer.setIndex(Long.valueOf((long)tm.getIndex(i).intValue()));

				// isExecuteAt selects a time-point timer; any other entry is read as an interval
				// timer.
				if (tm.isExecuteAt(i)) {
					timer.setTimerType(EnumTimerType.TIMEPOINT);
					Integer min = tm.getExecuteAtMin(i);
					Integer hour = tm.getExecuteAtHour(i);
					Integer dayInWeek = tm.getExecuteAtDayOfWeek(i);
					Integer dayInMonth = tm.getExecuteAtDayOfMonth(i);
					Integer month = tm.getExecuteAtMonth(i);
					if (min != null)
						timer.setExecuteAtMin(min);
					if (hour != null)
						timer.setExecuteAtHour(hour);
					if (dayInWeek != null)
						timer.setExecuteAtDayInWeek(dayInWeek);
					if (dayInMonth != null)
						timer.setExecuteAtDayInMonth(dayInMonth);
					if (month != null)
						timer.setExecuteAtMonth(month);
				} else {
					timer.setTimerType(EnumTimerType.INTERVAL);
					Integer min = tm.getExecuteEveryMin(i);
					Integer hour = tm.getExecuteEveryHour(i);
					Integer day = tm.getExecuteEveryDay(i);
					Integer month = tm.getExecuteEveryMonth(i);
					// The first non-null unit wins in the order minute, hour, day, month; if all
					// four are null the timer keeps no interval type, and getOwnMessageSet later
					// skips it.
					if (min != null) {
						timer.setIntervalType(EnumIntervalType.MINUTES);
						timer.setIntervalValue(min);
					} else if (hour != null) {
						timer.setIntervalType(EnumIntervalType.HOURS);
						timer.setIntervalValue(hour);
					} else if (day != null) {
						timer.setIntervalType(EnumIntervalType.DAYS);
						timer.setIntervalValue(day);
					} else if (month != null) {
						timer.setIntervalType(EnumIntervalType.MONTHS);
						timer.setIntervalValue(month);
					}
				}

				addSubEntity(timer);
			}
		}

		return handled;
	}
	
	/**
	 * Returns false and changes nothing when the XML has no timer capabilities; otherwise it marks
	 * the features supported and takes the capacity only when one is given.
	 */
	public boolean setCapabilities(HyTertiary hyTertiary) {
		boolean handled = false;
		
		DmCapabilities dmCapabilities = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(hyTertiary, DmDeviceDataId.timers);
		if (dmCapabilities == null || dmCapabilities.getTimers() == null) {
			return handled;
		}
		setFeaturesSupported(true);
		handled = true;
		
		DmConfigTimersCapabilities timerCaps = dmCapabilities.getTimers();
		if(timerCaps.getCapacity() != null) {
			setMaxElements(timerCaps.getCapacity());
		}
		
		return handled;
	}
	
	/**
	 * Builds one child per XML timer and returns false only when the XML has no timer
	 * configuration.
	 */
	public boolean setConfiguration(HyTertiary hyTertiary) {
		boolean handled = false;
		
		DmDeviceConfiguration deviceConfiguration = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(hyTertiary);
		if (deviceConfiguration == null || null == deviceConfiguration.getTimers()) {
			return handled;
		}
		
		handled = true;
		
		DmConfigTimers configTimers = deviceConfiguration.getTimers();
		
		List<DmTimer> configTimerList = configTimers.getTimer();
		for (DmTimer configTimer : configTimerList) {
			SchedulingTimerEntity timerEntity = new SchedulingTimerEntity(this);
			timerEntity.setIndex((long) configTimer.getId().intValue());
			
			timerEntity.setDescription(configTimer.getDescription());
			
			if (null != configTimer.getTimePoint()) {
				if (null != configTimer.getTimePoint().getDayOfMonth()) {
					timerEntity.setExecuteAtDayInMonth(configTimer.getTimePoint().getDayOfMonth());
				}
				if (null != configTimer.getTimePoint().getDayOfWeek()) {
					timerEntity.setExecuteAtDayInWeek(configTimer.getTimePoint().getDayOfWeek());
				}
				if (null != configTimer.getTimePoint().getMinute()) {
					timerEntity.setExecuteAtMin(configTimer.getTimePoint().getMinute());
				}
				if (null != configTimer.getTimePoint().getHour()) {
					timerEntity.setExecuteAtHour(configTimer.getTimePoint().getHour());
				}
				if (null != configTimer.getTimePoint().getMonth()) {
					// The XML month is stored one lower, so an XML month of 12 becomes 11 on the
					// entity.
					timerEntity.setExecuteAtMonth(configTimer.getTimePoint().getMonth().intValue() - 1);
				}
				timerEntity.setTimerType(EnumTimerType.TIMEPOINT);
			}
			
			// When an XML timer has both a time point and an interval, this block runs last, so
			// the type ends as INTERVAL while the execute-at fields stay set.
			if (null != configTimer.getInterval()) {
				timerEntity.setIntervalValue(configTimer.getInterval().getValue());
				// Switching on a null unit throws NullPointerException; a unit not listed leaves
				// the interval type unset.
				switch (configTimer.getInterval().getUnit()) {
				case MINUTE:
					timerEntity.setIntervalType(EnumIntervalType.MINUTES);
					break;
				case HOUR:
					timerEntity.setIntervalType(EnumIntervalType.HOURS);
					break;
				case DAY:
					timerEntity.setIntervalType(EnumIntervalType.DAYS);
					break;
				case MONTH:
					timerEntity.setIntervalType(EnumIntervalType.MONTHS);
					break;
				}
				timerEntity.setTimerType(EnumTimerType.INTERVAL);
			}
			
			addSubEntity(timerEntity);				
		}
		
		return handled;
	}
	
	@Override
	public boolean setMessageResponse2(HyTertiary hyTertiary) {
		
		// Capabilities are applied first so the capacity is in place before timers are added;
		// their result is ignored, and the return value reflects only the configuration step.
		setCapabilities(hyTertiary);
		return setConfiguration(hyTertiary);
	}
}
