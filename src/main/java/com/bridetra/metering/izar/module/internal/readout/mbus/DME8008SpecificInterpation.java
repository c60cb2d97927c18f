/*
 * Derives the compact-profile year-begin reset flag from one bit of a status value that is given
 * as a hexadecimal string.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

public class DME8008SpecificInterpation extends MBusMeterSpecificInterpretation {
	private final int status;

	private static final int STATUS_BIT_NULLING  = 0x40;
	
	/**
	 * A null or non-hex status becomes 0, so the flag reads FALSE. For example, "40" or "C0" both
	 * have the 0x40 bit set and give TRUE.
	 */
	public DME8008SpecificInterpation(final String statusStr) {
		int tmp = 0;
		try 
		{
			tmp = Integer.parseInt(statusStr, 16);
		} 
		catch (NumberFormatException e) 
		{
			tmp = 0;
		}
		status = tmp;
	}
	
	@Override
	public final Boolean getCPMonthlyValuesMeterResetAtYearBegin() {
		if ((status & STATUS_BIT_NULLING) == 0) {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}
}
