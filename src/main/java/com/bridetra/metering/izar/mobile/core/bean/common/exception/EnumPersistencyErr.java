package com.bridetra.metering.izar.mobile.core.bean.common.exception;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;

/**
 * Error codes of {@link PersistencyException}.
 */
public enum EnumPersistencyErr implements IEnumErrorCode<EnumPersistencyErr> {

	/** the database is not initialized */
	DB_NOT_INITIALIZE,
	/** the database could not be initialized */
	INIT_DB_ERROR,
	/** a select failed */
	SQL_ERR_SELECT,
	/** a select failed for a part of the data */
	SQL_ERR_PARTLY_SELECT,
	/** an insert or update failed */
	SQL_ERR_UPSERT,
	/** an update failed */
	SQL_ERR_UPDATE,
	/** a delete failed */
	SQL_ERR_DELETE,
	/** stored data has a wrong format */
	DATAFORMAT_ERR
}
