/*
 * Message codes, each prefixed ASK_, typed as IEnumErrorCode. The constants carry no data, so only
 * the name identifies a message.
 */
package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;

public enum EnumDeviceMessage implements IEnumErrorCode<EnumDeviceMessage> {
    ASK_CHANGE_UNIT_KOMMA,
    ASK_DELETE_VALUES_AND_LOG,
    ASK_LOOSE_OMS_CERTIFICATION,
    ASK_RESET_ALARMS,
    ASK_RESET_DUE_DATES,
    ASK_RESET_DUE_DATES_AND_LOGS,
    ASK_RESET_LOGS,
    ASK_USER_CHANGED_SECURITY_PROFILE_A_TO_B;
}
