/*
 * Error codes for storing, importing, initializing and deleting device profiles and snapshots,
 * typed through IEnumErrorCode with this enum itself.
 */
package com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;

public enum EnumProfileErrorMessage implements IEnumErrorCode<EnumProfileErrorMessage> {
    ALREADY_EXISTS,
    CANNOT_IMPORT_SNAPSHOT,
    IMPORT_FAILED,
    INITIALIZATION,
    STORE_FAILED,
    DELETE_FAILED;
}
