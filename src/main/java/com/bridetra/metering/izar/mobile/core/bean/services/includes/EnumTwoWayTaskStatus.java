/*
 * Steps and outcomes of a two-way task. The type itself carries no order, so the constant order is
 * not enforced.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Progress of a two-way (bidirectional) task.
 */
public enum EnumTwoWayTaskStatus {

	WAITING_FOR_MIU_IN_RANGE,
	SEND_COMMAND_TO_MDC_WAITING_RESPONSE,
	TIME_SYNC_WITH_CAP,
	RECEIVED_ANSWER_FROM_MIU,
	RECEIVED_NOT_ALL_DATA_FROM_MIU,
	RECEIVED_DATA_BUT_INVALID
}
