/*
 * Parses one tab-separated text line into eight immutable numeric fields: a device profile ID, a
 * zvei value, four RF values, a day budget and a start budget. The constructor first cuts the line
 * into eight strings with splitLine, then parses them in fixed column order, the last as a long.
 */
package com.evnevan.device.module.izar.ra.ehz.util;

public class EhzBudget {

	public int getDayBudget() {
		return dayBudget;
	}

	public int getDeviceProfileID() {
		return deviceProfileID;
	}

	public int getRfLongOm() {
		return rfLongOm;
	}

	public int getRfLongRd() {
		return rfLongRd;
	}

	public int getRfShortOm() {
		return rfShortOm;
	}

	public int getRfShortRd() {
		return rfShortRd;
	}

	public long getStartBudget() {
		return startBudget;
	}

	public int getZvei() {
		return zvei;
	}

	private final int		deviceProfileID;
	private final int		zvei;
	private final int		rfShortOm;
	private final int		rfLongOm;
	private final int		rfShortRd;
	private final int		rfLongRd;
	private final int		dayBudget;
	private final long		startBudget;

	/**
	 * Column order is fixed: a non-numeric or out-of-range column throws NumberFormatException,
	 * and nothing here catches it.
	 */
	public EhzBudget(String line) {

		final String[] elements = splitLine(line);
		int i = 0;
		deviceProfileID = Integer.parseInt(elements[i++]);
		zvei = Integer.parseInt(elements[i++]);
		rfShortOm = Integer.parseInt(elements[i++]);
		rfLongOm = Integer.parseInt(elements[i++]);
		rfShortRd = Integer.parseInt(elements[i++]);
		rfLongRd = Integer.parseInt(elements[i++]);
		dayBudget = Integer.parseInt(elements[i++]);
		startBudget = Long.parseLong(elements[i]);

	}

	/**
	 * Takes the text before each of the first seven tab characters (code 9) as one field and keeps
	 * the whole remainder as the eighth, so "1\t2\t3\t4\t5\t6\t7\t8" yields eight single-digit
	 * fields; a line with fewer than seven tabs makes indexOf return -1 and substring throw.
	 */
	private String[] splitLine(String line) {
		final String[] elements = new String[8];

		String tempstring = line;
		for (int i = 0; i < 7; i++) // split the tab-separated line into its
									// attributes
		{
			final int index = tempstring.indexOf(9);
			elements[i] = tempstring.substring(0, index);
			tempstring = tempstring.substring(index + 1);
		}
		elements[7] = tempstring;
		return elements;
	}

}
