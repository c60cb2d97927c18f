/*
 * Keeps an array of indexed sub-entities, capped by maxElements (50 by default). A TreeMap from
 * index to entity sits beside the parent's sub-entity list, so finding or removing by index needs
 * no scan. addSubEntity gives each entity a free index and registers it in both places.
 * removeSubEntity and clearData take entities out of both, so the two stay in step only while
 * every change goes through these methods.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import java.util.TreeMap;

import lombok.EqualsAndHashCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EqualsAndHashCode(callSuper = true)
public abstract class AbstractArrayEntityImpl<S, T> extends AbstractEntityImpl<T> implements IArrayEntity<S, T>{

	
	private static final Logger LOG = LoggerFactory.getLogger(AbstractArrayEntityImpl.class);
	
	/**
	 * Only the element count is checked against this cap. A probed index can still end up at or
	 * above it.
	 */
	private int maxElements = 50;
	private final TreeMap<Long, IIndexedEntity<T>> entitymap = new TreeMap<>();
	
	/**
	 * Constructor of the array entity
	 * 
	 * @param parent - the parent entity
	 */
	protected AbstractArrayEntityImpl(AbstractEntityImpl<T> parent) {
		super(parent);
	}
	
	@Override
	public int getMaxElements() {
	    return maxElements;
	}
	
	public void setMaxElements(int maxelements) {
	    this.maxElements = maxelements;
	}
	
	@Override
	public final int getNumberOfElements() {
		return getSubEntities().size();
	}
	
	/**
	 * Adds a subentity. If its index is already taken, the index is increased until a free one is found.
	 * 
	 * @param entity
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void addSubEntity(IEntity<T> entity) throws ArrayIndexOutOfBoundsException {
		if(!(entity instanceof IIndexedEntity)) {
			throw new ArrayIndexOutOfBoundsException();
		}
		
		// Any IEntity that is not an IIndexedEntity was already rejected above, so this cast
		// cannot fail.
		IIndexedEntity<T> ientity = (IIndexedEntity<T>)entity;
		
		Long entityindex = ientity.getIndex();
		Long index;
		// The capacity check runs before any index is touched, so a full array rejects the entity
		// with its index unchanged.
		if(getNumberOfElements() >= maxElements) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// A missing or negative index starts the search for a free slot at 0.
		if(entityindex == null || entityindex < 0) {
			ientity.setIndex(0L);
		}
		
		// Probes upward one step at a time. With indices 0 and 1 taken, an entity asking for 0
		// ends at 2. Passing maxElements only logs a warning, and the index is still used.
		while(entitymap.containsKey(ientity.getIndex())) {
			index = ientity.getIndex();
			index++;
			if(index >= maxElements) {
				LOG.warn("Index is bigger than max elements.");
			}
			ientity.setIndex(index);
		}
		
		entitymap.put(ientity.getIndex(), ientity);
		super.addSubEntity(ientity);
	}

	@Override
	public void clearData() {
		// The array is marked dirty only when it held something. setDirty also reaches the
		// children before they are dropped.
		if(!getSubEntities().isEmpty()) {
			setDirty(true);
		}
		for(IEntity<T> entity : getSubEntities()) {
			entity.clearData();
		}
		getSubEntities().clear();
		entitymap.clear();
	}
	
	@Override
	public abstract S addNewElement();
	
	/**
	 * Gets the subentity with the requested index from the internal Map.
	 * 
	 * @param index
	 * @return
	 */
	@Override
	public final IIndexedEntity<T> findSubEntity(int index) {
		// Returns null when no entity holds this index.
		return entitymap.get((long) index);
	}

	@Override
	public final void removeSubEntity(int index) {
		IIndexedEntity<T> entity = findSubEntity(index);
		if(entity != null) {
			entitymap.remove(Long.valueOf(index));
			// The list removal uses the entity's equals, which Lombok builds from its fields.
			boolean removed = getSubEntities().remove(entity);
			if(removed) {
				setDirty(true);
			}
		}
	}
}
