/*
 * Declares an entity whose sub-entities are indexed elements of type S. It can report its capacity
 * and current count, add an element or a prepared sub-entity, and look up or remove an element by
 * its index.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

/**
 * An entity holding indexed sub-entities of one kind.
 *
 * @param <S> The element type.
 * @param <T> The telegram type.
 */
public interface IArrayEntity<S, T> extends IEntity<T> {

	int getMaxElements();

	int getNumberOfElements();

	void addSubEntity(IEntity<T> entity);

	S addNewElement();

	IIndexedEntity<T> findSubEntity(int index);

	void removeSubEntity(int index);

}
