/*
 * Declares an entity that carries a nullable Long index within its array entity.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

/**
 * An entity with an index within its array entity.
 *
 * @param <T> The telegram type.
 */
public interface IIndexedEntity<T> extends IEntity<T> {

	Long getIndex();

	void setIndex(Long index);

}
