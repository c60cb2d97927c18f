package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A collection of status sources keyed by their name.
 */
public final class StatusSourceSet implements Collection<StatusSource> {

	/**
	 * The entries for all defined source names.
	 */
	private final Map<String, StatusSource> entries = new HashMap<String, StatusSource>();

	@Override
	/**
	 * Adds the status source, replacing any status source with the same name.
	 *
	 * @param source the status source
	 * @return always <code>true</code>.
	 */
	public boolean add(StatusSource source) {

		// Keys are exact names, so names differing only in case are separate entries here,
		// although StatusMappings looks them up ignoring case. Replacing a source still returns
		// true.
		entries.put(source.getName(), source);
		return true;
	}

	@Override
	/**
	 * Adds all status sources of the collection, replacing any status sources
	 * with the same names.
	 *
	 * @param sources the collection of status sources to be added
	 * @return always <code>true</code>.
	 *
	 * @see #add(StatusSource)
	 */
	public boolean addAll(Collection<? extends StatusSource> sources) {

		for (final StatusSource elt : sources) {
			entries.put(elt.getName(), elt);
		}
		return true;
	}

	@Override
	/**
	 * Checks whether the given status source or a status source with the given
	 * name is contained.
	 */
	public boolean contains(Object o) {

		if (o instanceof StatusSource) {
			// Membership is by name only, so a different source with the same name counts as
			// contained. A plain String is also accepted as a name.
			return entries.containsKey(((StatusSource) o).getName());
		} else if (o instanceof String) {
			return entries.containsKey(o);
		}
		return false;
	}

	@Override
	/**
	 * Checks whether all given elements are contained.
	 */
	public boolean containsAll(Collection<?> c) {

		// An empty collection gives true. The &= operator checks every element without stopping
		// early.
		boolean result = true;
		for (final Object elt : c) {
			result &= contains(elt);
		}
		return result;
	}

	@Override
	/**
	 * @return Returns an iterator over status source list
	 */
	public Iterator<StatusSource> iterator() {

		return entries.values().iterator();
	}

	@Override
	/**
	 * remove all elements in given collection from status source list
	 *
	 * @param c the collection status source to be removed
	 * @return <code>true</code> if at least one element was removed and <code>false</code>
	 * otherwise
	 *
	 * @see #remove(Object)
	 */
	public boolean removeAll(Collection<?> c) {

		boolean result = false;
		for (final Object elt : c) {
			result |= remove(elt);
		}
		return result;
	}

	@Override
	/**
	 * retain all elements in given collection from status source list. All other elements will be removed.
	 *
	 * @param c the collection of status sources or names to be kept
	 * @return <code>true</code> if an element was removed and <code>false</code>
	 * if all elements are keept
	 */
	public boolean retainAll(Collection<?> c) {

		final Set<String> keys = new HashSet<String>();
		for (final Object elt : c) {
			if (elt instanceof StatusSource) {
				keys.add(((StatusSource) elt).getName());
			} else if (elt instanceof String) {
				keys.add((String) elt);
			}
		}
		// The keys to drop are gathered in a copy so the map is not changed while its key set is
		// iterated. Elements that are neither sources nor strings are ignored, so a collection
		// holding only such elements empties the set.
		final Set<String> toBeRemoved = new HashSet<String>(entries.keySet());
		toBeRemoved.removeAll(keys);
		boolean result = false;
		for (final String elt : toBeRemoved) {
			result |= entries.remove(elt) != null;
		}
		return result;
	}

	@Override
	/**
	 * Creates an array with all elements from the status source list
	 *
	 * @return Array with all elements of the status source list
	 */
	public Object[] toArray() {

		return entries.values().toArray();
	}

	@Override
	/**
	 * Copies the status sources into an array of a specific type.
	 *
	 * @param array The array determining the runtime type of the result
	 * @return The array with all status sources
	 */
	public <T> T[] toArray(T[] array) {

		return entries.values().toArray(array);
	}

	@Override
	/**
	 * Removes all status sources from the status source list.
	 */
	public void clear() {

		entries.clear();
	}

	@Override
	/**
	 * Checks if the source status list is empty.
	 */
	public boolean isEmpty() {

		return entries.isEmpty();
	}

	@Override
	/**
	 * Removes the status source with the name of the given status source or
	 * with the given name.
	 *
	 * @param o a status source or a status source name to be removed.
	 * If the object (o) is <code>null</code> nothing is removed
	 * @return <code>true</code> if a status source is removed and <code>false</code>
	 * if no matching status source is defined (e.g. object is null)
	 *
	 * @see StatusSource#getName()
	 */
	public boolean remove(Object o) {

		if (o instanceof StatusSource) {
			return entries.remove(((StatusSource) o).getName()) != null;
		} else if (o instanceof String) {
			return entries.remove(o) != null;
		}
		return false;
	}

	@Override
	/**
	 * @return the number of status sources in the status source list
	 */
	public int size() {

		return entries.size();
	}

	/**
	 * Gets the entries for all defined status sources.
	 *
	 * @return The internal map of status sources by name.
	 */
	protected Map<String, StatusSource> getEntries() {

		// This is the live map, so changes made through it alter the set directly.
		return entries;
	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		result = prime * result + entries.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final StatusSourceSet other = (StatusSourceSet) obj;
		// Two sets are equal when both map the same names to equal sources.
		return entries.equals(other.entries);
	}
}
