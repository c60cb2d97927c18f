/*
 * Holds one tour export problem as a set of flags plus a tour name. Callers create it, set only
 * the flags that apply, and read it back through the ITourExportProblem getters. Flags that are
 * never set stay false and the name stays null.
 */
package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.ITourExportProblem;

/**
 * <p>
 * Concrete implementation of {@link ITourExportProblem}.
 * </p>
 * 
 */
public final class TourExportProblem implements ITourExportProblem {

	private boolean opticalReadout;

	/**
	 * Set when child tours hold optical readouts and the export schema is anything other than 2.5.
	 */
	private boolean opticalReadoutForChilds;

	private boolean logMemoryReadout;

	/**
	 * Set alongside opticalReadout or logMemoryReadout when the export targets Tertiary schema
	 * 2.1.
	 */
	private boolean hyTertiaryVersion21;

	/**
	 * Set when the tour's Izar.Net version is missing or too old: at most 2.8.2 for the optical
	 * check, or 2.8.0 for log memory.
	 */
	private boolean tooOldNetIzarNet;

	/**
	 * Stays null for problems not tied to a single tour, such as the Tertiary 2.1 meta data
	 * problem.
	 */
	private String tourName;

	public void setHyTertiaryVersion21(boolean hyTertiaryVersion21) {
		this.hyTertiaryVersion21 = hyTertiaryVersion21;
	}

	/**
	 * @param logMemoryReadout
	 * the logMemoryReadout to set
	 */
	public void setLogMemoryReadout(boolean logMemoryReadout) {
		this.logMemoryReadout = logMemoryReadout;
	}

	public void setOpticalReadout(boolean opticalReadout) {
		this.opticalReadout = opticalReadout;
	}

	public void setOpticalReadoutForChilds(boolean opticalReadoutForChilds) {
		this.opticalReadoutForChilds = opticalReadoutForChilds;
	}

	public void setTooOldNetIzarNet(boolean tooOldNetIzarNet) {
		this.tooOldNetIzarNet = tooOldNetIzarNet;
	}

	public void setTourName(String tourName) {
		this.tourName = tourName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isOpticalReadout() {
		return opticalReadout;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isOpticalReadoutForChilds() {
		return opticalReadoutForChilds;
	}

	@Override
	public boolean isLogMemoryReadout() {

		return this.logMemoryReadout;
	}

	@Override
	public boolean isHyTertiaryVersion21() {
		return this.hyTertiaryVersion21;
	}

	@Override
	public boolean isTooOldNetIzarNet() {
		return tooOldNetIzarNet;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTourName() {
		return tourName;
	}

}
