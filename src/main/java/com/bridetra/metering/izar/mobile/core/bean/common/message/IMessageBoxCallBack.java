package com.bridetra.metering.izar.mobile.core.bean.common.message;

/**
 * This interface has to be implemented by client to check if user has pressed OK or not.
 */
public interface IMessageBoxCallBack
{
	/**
	 * User has clicked on OK
	 */
	void clickOnOK();

	/**
	 * User has clicked on Cancel
	 */
	void clickOnCancel();
}
