package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A RadioPackage object represents the corresponding definition in the corresponding Kamstrup processing information.
 */
public class RadioPackage {
	/** List of DibVib-Combinations in the radio package */
	private final List<KamstrupDibVibCombination> kamstrupDibVibCombinations;
	/** Number of the radio package */
	private final int radioPackageNumber;
	/** If the radio package is switched off, maybe for different time spans */
	private final boolean radioDisabled;

	/**
	 * Constructor for a {@linkplain RadioPackage} with a list of DibVib-Combinations. If the list is null, the
	 * instance represents a switched off KamstrupRadioPackage.
	 *
	 * @param radioPackageNumber
	 *            Number of the radio package
	 * @param combination
	 *            List of {@link KamstrupDibVibCombination}s supply the data fields (or null for switched off radio)
	 */
	public RadioPackage(final int radioPackageNumber, final KamstrupDibVibCombination... combination) {
		// Always created, so a disabled package still returns an empty list rather than null.
		kamstrupDibVibCombinations = new ArrayList<KamstrupDibVibCombination>();
		this.radioPackageNumber = radioPackageNumber;

		// Only a null array marks the package as disabled, as in new RadioPackage(1, null).
		// Calling with no combinations gives an empty array, so the package is enabled with no
		// fields.
		if (combination == null) {
			this.radioDisabled = true;
		} else {
			this.radioDisabled = false;
			// Elements are copied into the own list, so later changes to the caller's array do not
			// affect this package. A null element inside the array is kept.
			kamstrupDibVibCombinations.addAll(Arrays.asList(combination));
		}
	}

	/**
	 * Returns list of DibVib-Combinations in the radio package.
	 *
	 * @return List of DibVib-Combinations in the radio package
	 */
	public List<KamstrupDibVibCombination> getKamstrupDibVibCombinations() {
		// Read-only view. The backing list is only filled in the constructor.
		return  Collections.unmodifiableList(kamstrupDibVibCombinations);
	}

	/**
	 * Return the number of the radio package.
	 *
	 * @return Number of the radio package
	 */
	public int getRadioPackageNumber() {
		return radioPackageNumber;
	}

	/**
	 * Returns true, if the radio package is switched off, maybe for different time spans.
	 *
	 * @return True if the radio package is switched off, maybe for different time spans.
	 */
	public boolean isRadioDisabled() {
		return radioDisabled;
	}
}
