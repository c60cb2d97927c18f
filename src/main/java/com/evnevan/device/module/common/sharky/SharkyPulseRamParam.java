package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
 * Immutable holder for nine parameter keys of one enumeration type E, so callers can pass the set
 * as a single value. The class itself reads no parameter values.
 */
public class SharkyPulseRamParam<E extends IEnumParameters>  {

	private final E paramIN0DENOMV;
	private final E paramNUMERATORV;
	private final E paramUNITVG;
	private final E paramUNITVOLV;
	private final E paramPULSTEXT1;
	private final E paramPULSTEXT2;
	private final E paramUNITVOLE;
	private final E paramDENOMVE;
	private final E paramNUMERATORE;

	/**
	 * Keys are stored exactly as given, in constructor order. No argument is checked, so a null
	 * key is returned as null by its getter.
	 */
	public SharkyPulseRamParam(final E paramIN0DENOMV, final E paramNUMERATORV, final E paramUNITVG, final E paramUNITVOLV, final E paramPULSTEXT1, final E paramPULSTEXT2, final E paramUNITVOLE, final E paramDENOMVE, final E paramNUMERATORE) {
		this.paramIN0DENOMV = paramIN0DENOMV;
		this.paramNUMERATORV = paramNUMERATORV;
		this.paramUNITVG = paramUNITVG;
		this.paramUNITVOLV = paramUNITVOLV;
		this.paramPULSTEXT1 = paramPULSTEXT1;
		this.paramPULSTEXT2 = paramPULSTEXT2;
		this.paramUNITVOLE = paramUNITVOLE;
		this.paramDENOMVE = paramDENOMVE;
		this.paramNUMERATORE = paramNUMERATORE;

	}

	/**
	 * @return the {@link E}
	 */
	public E getParamIN0DENOMV() {
		return this.paramIN0DENOMV;
	}
	/**
	 * @return the {@link E}
	 */
	public E getParamNUMERATORV() {
		return this.paramNUMERATORV;
	}
	/**
	 * @return the {@link E}
	 */
	public E getParamUNITVG() {
		return this.paramUNITVG;
	}
	/**
	 * @return the {@link E}
	 */
	public E getParamUNITVOLV() {
		return this.paramUNITVOLV;
	}
	/**
	 * @return the {@link E}
	 */
	public E getParamPULSTEXT1() {
		return this.paramPULSTEXT1;
	}
	/**
	 * @return the {@link E}
	 */
	public E getParamPULSTEXT2() {
		return this.paramPULSTEXT2;
	}
	/**
	 * @return the {@link E}
	 */
	public E getParamUNITVOLE() {
		return this.paramUNITVOLE;
	}
	/**
	 * @return the {@link E}
	 */
	public E getParamDENOMVE() {
		return this.paramDENOMVE;
	}
	/**
	 * @return the {@link E}
	 */
	public E getParamNUMERATORE() {
		return this.paramNUMERATORE;
	}
}
