package com.bridetra.metering.izar.mobile.core.bean.tour;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;

import java.io.Serializable;
import java.util.Calendar;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Metering point action
 */
@Data
@EqualsAndHashCode
@ToString
@Setter
@Getter
public class MeteringPointAction implements Serializable {

	/** serialVersionUID. */
	private static final long serialVersionUID = -8906645996018523483L;

	/**
	 * Lombok builds equals and hashCode over every field, including the random jobUuid, so two new
	 * actions with identical data are unequal until jobUuid is copied across.
	 */
	private long id;
	private long meteringPointId;
	private long newMeteringPointId;
	private long tourId;
	private Calendar actionDate;
	private boolean succeed;
	/** The failed reason, if failed. */
	private String failureReason;
	private String furtherInfo;
	/**
	 * Starts non-null, so getAddFields returns null only after setAddFields is given null.
	 */
	private AdditionalFields addFields = new AdditionalFields();
	/** Metering point action. */
	private EnumMeteringPointAction actionType;
	/**
	 * The source of creation or source of change.
	 */
	private String source;
	/**
	 * UUID of a task, randomly generated on creation.
	 */
	private String jobUuid = UUID.randomUUID().toString();

	/**
	 * Storage id of the data affected by the action.
	 */
	private String storageId;

	private Calendar plannedTaskFrom;

	private Calendar plannedTaskTo;

	/**
	 * @return the addFields
	 */
	public AdditionalFields getAddFields() {
		return addFields;
	}

}
