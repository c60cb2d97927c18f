/*
 * Fixed set of selection keys that split a resource between two logs in percent. Each key is built
 * from the first share, and the second share is derived from it.
 */
package com.evnevan.device.module.common.types;

public class SelectableResourceAssignment extends AbstractSelectionKey {

	public static final SelectableResourceAssignment ASSIGNMENT_100_0 = new SelectableResourceAssignment(100);
	public static final SelectableResourceAssignment ASSIGNMENT_90_10 = new SelectableResourceAssignment(90);
	public static final SelectableResourceAssignment ASSIGNMENT_75_25 = new SelectableResourceAssignment(75);
	public static final SelectableResourceAssignment ASSIGNMENT_50_50 = new SelectableResourceAssignment(50);
	public static final SelectableResourceAssignment ASSIGNMENT_25_75 = new SelectableResourceAssignment(25);
	public static final SelectableResourceAssignment ASSIGNMENT_10_90 = new SelectableResourceAssignment(10);
	public static final SelectableResourceAssignment ASSIGNMENT_0_100 = new SelectableResourceAssignment(0);

	/**
	 * The second value is 100 minus the first, so ASSIGNMENT_75_25 passes 75 and gets the values
	 * "75" and "25". The constructor is private, so only the seven constants above are created
	 * here.
	 */
	private SelectableResourceAssignment(final int log1Percent) {

		super(SelectableResourceAssignment.class.getSimpleName(),
			"",
			Integer.toString(log1Percent),
			Integer.toString(100 - log1Percent));
	}
}
