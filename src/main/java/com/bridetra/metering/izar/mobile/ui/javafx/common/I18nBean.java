package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * The Class I18nBean.
 */
public final class I18nBean {

	private String code;

	private String label;

	/**
	 * Sets the code.
	 * 
	 * @param code the new code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Sets the label.
	 * 
	 * @param label the new label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Only code takes part in equality, and the label is ignored. Beans with the same code but
	 * different labels are equal, and two null codes are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof I18nBean))
			return false;
		final I18nBean other = (I18nBean) o;

		final Object this$code = this.getCode();
		final Object other$code = other.getCode();
		if (this$code == null ? other$code != null : !this$code.equals(other$code))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes code alone, with 43 standing in for null, which keeps it consistent with equals.
		final int PRIME = 59;
		int result = 1;
		final Object $code = this.getCode();
		result = result * PRIME + ($code == null ? 43 : $code.hashCode());
		return result;
	}

	/**
	 * Gets the code.
	 * 
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Gets the label.
	 * 
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Instantiates a new i18n bean.
	 */
	public I18nBean() {
	}

	/**
	 * Instantiates a new i18n bean.
	 * 
	 * @param code the code
	 * @param label the label
	 */
	public I18nBean(String code, String label) {
		this.code = code;
		this.label = label;
	}

	/**
	 * Controls show the label here, which may be null.
	 */
	@Override
	public String toString() {
		return label;
	}
}
