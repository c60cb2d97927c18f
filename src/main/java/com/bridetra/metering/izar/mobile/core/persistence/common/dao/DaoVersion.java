/*
 * Row of the version table that records which schema version the tables of one DAO have; Lombok's
 * @Data generates getters, setters, equals, hashCode and toString over id, name and version.
 */
package com.bridetra.metering.izar.mobile.core.persistence.common.dao;

import java.io.Serializable;

import lombok.Data;

/**
 * The schema version of one DAO, as stored in the version table (one row per DAO class name).
 */
@Data
public class DaoVersion implements Serializable {

	private static final long serialVersionUID = -4226318950432279154L;

	/** the row id; 0 while not stored */
	private long id;

	/** the class name of the DAO */
	private String name;

	/** the schema version of the DAO */
	private int version;
}
