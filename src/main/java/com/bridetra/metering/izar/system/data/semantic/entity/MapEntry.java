package com.bridetra.metering.izar.system.data.semantic.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A MapEntry object contains information necessary to find the correct semantic Id for a specific data set. The semantic
 * Id can be distinguished by its dimensionExtensions. A default Id is defined without dimension extension.
 **/
public final class MapEntry {

	/**
	 * Default Id, returned when no extensions are asked for. It is null if only extension-specific
	 * Ids were added.
	 */
	private String semanticId;

	/**
	 * Maps an extension to its semantic Id. A later Id for the same extension replaces the earlier
	 * one.
	 */
	private final Map<String, String> dimensionExtensions;

	/**
	 * Creates an entry with a specific semantic Id and optional a dimension extension.
	 *
	 * @param semanticId
	 *            the semantic Id to set
	 * @param dimensionExtension
	 *            the dimension extension
	 */
	public MapEntry(final String semanticId, final String dimensionExtension) {
		dimensionExtensions = new HashMap<>();
		addSemanticId(semanticId, dimensionExtension);
	}

	/**
	 * Sets the semantic id.
	 *
	 * @param semanticId
	 *            the semantic id
	 * @param dimensionExtension
	 *            the dimension extension
	 */
	public void setSemanticId(final String semanticId, final String dimensionExtension) {
		addSemanticId(semanticId, dimensionExtension);
	}

	/**
	 * Adds the semantic Id, optional with a dimension extension. If no dimension extension was given the added Id is
	 * set to the default Id for all dimension extensions without a specifically added Id.
	 *
	 * @param semanticId
	 *            the semantic Id to set
	 * @param dimensionExtension
	 *            the dimension extension
	 */
	private void addSemanticId(final String semanticId, final String dimensionExtension) {
		// An empty extension counts as none, so the Id becomes the default and replaces any
		// earlier default.
		if ((dimensionExtension == null) || dimensionExtension.isEmpty()) {
			this.semanticId = semanticId;
		} else {
			dimensionExtensions.put(dimensionExtension, semanticId);
		}
	}

	/**
	 * Gets the correct semantic Id based on the given CSI dimension extensions.
	 *
	 * @param csiDimensionExtensions
	 *            the list of CSI dimension extensions
	 * @return the semantic id
	 */
	public String getSemanticId(final List<String> csiDimensionExtensions) {
		// A single extension gives its own Id or null and never falls back to the default. With
		// several extensions, all must map to the same Id. Given a->X, b->X and c->Y, the list [a,
		// b] gives X and [a, c] gives null. An unknown first extension also gives null.
		final String initialSeamnticIdCandidate;
		if ((csiDimensionExtensions == null) || csiDimensionExtensions.isEmpty()) {
			return semanticId;
		} else if (csiDimensionExtensions.size() == 1) {
			initialSeamnticIdCandidate = dimensionExtensions.get(csiDimensionExtensions.get(0));
		} else {
			initialSeamnticIdCandidate = dimensionExtensions.get(csiDimensionExtensions.get(0));
			if (initialSeamnticIdCandidate != null) {
				// all extensions must map to the same semantic Id
				final Iterator<String> iterator = csiDimensionExtensions.iterator();
				// The first extension is checked again here and always matches itself.
				while (iterator.hasNext()) {
					final String dimensionEnxtenString = iterator.next();
					final String seamnticIdCandidate = dimensionExtensions.get(dimensionEnxtenString);
					if (!initialSeamnticIdCandidate.equals(seamnticIdCandidate)) {
						return null;
					}
				}
			}
		}
		return initialSeamnticIdCandidate;
	}
}
