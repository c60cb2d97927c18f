/*
 * Base for data-source items that carry an alarm flag and a dirty flag. Changing the alarm flag
 * through its setter marks the item dirty.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public abstract class AbstractDataSourceItem {

	private boolean alarmFlag;
	private boolean dirty;

	/**
	 * A null argument fails on unboxing into the primitive field.
	 */
	public AbstractDataSourceItem(Boolean alarmFlag) {
		this.alarmFlag = alarmFlag;
	}

	public void setAlarmFlag(Boolean alarmFlag) {
		this.alarmFlag = alarmFlag;
		setDirty(true);
	}
}
