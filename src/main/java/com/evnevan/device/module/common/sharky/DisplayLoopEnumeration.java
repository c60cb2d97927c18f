package com.evnevan.device.module.common.sharky;

/**
 * This class contains all display contents loops.
 */
public final class DisplayLoopEnumeration {

	/**
	 * Fixed instances with a private constructor, so identity comparison is enough.
	 */
	public static final DisplayLoopEnumeration LOOP_1 = new DisplayLoopEnumeration(1, "<< Loop 1 >>");
	public static final DisplayLoopEnumeration LOOP_2 = new DisplayLoopEnumeration(2, "<< Loop 2 >>");
	public static final DisplayLoopEnumeration LOOP_3 = new DisplayLoopEnumeration(3, "<< Loop 3 >>");
	public static final DisplayLoopEnumeration LOOP_4 = new DisplayLoopEnumeration(4, "<< Loop 4 >>");
	public static final DisplayLoopEnumeration LOOP_5 = new DisplayLoopEnumeration(5, "<< Loop 5 >>");
	public static final DisplayLoopEnumeration LOOP_6 = new DisplayLoopEnumeration(6, "<< Loop 6 >>");

	protected static final DisplayLoopEnumeration[] VALUES;
	static {
		// Ordered by id 1 to 6. Lookups scan this array linearly.
		VALUES = new DisplayLoopEnumeration[] { LOOP_1, LOOP_2, LOOP_3, LOOP_4, LOOP_5, LOOP_6 };
	}

	/**
	 * Returns null for any id outside 1 to 6.
	 */
	public static DisplayLoopEnumeration searchByID(final int index) {
		for (DisplayLoopEnumeration element : VALUES) {
			if (element.id == index) {
				return element;
			}
		}
		return null;
	}

	/**
	 * Needs the full label, including the markers, for example "<< Loop 2 >>". The toString output
	 * "2 << Loop 2 >>" does not match. A null label returns null.
	 */
	public static DisplayLoopEnumeration searchByLabel(final String label) {
		for (DisplayLoopEnumeration element : VALUES) {
			if (element.label.equals(label)) {
				return element;
			}
		}
		return null;
	}

	/** contains the id of the loop. */
	private final int id;
	/** contains the label of the enumeration element. */
	private final String label;

	/**
	 * contructor of the class.
	 *
	 * @param id
	 *            contains the id of the enumeration element.
	 * @param label
	 *            contains the label of the enumeration element.
	 */
	private DisplayLoopEnumeration(final int id, final String label) {
		super();
		this.id = id;
		this.label = label;
	}

	/**
	 * gives the id of the selected enumerate.
	 *
	 * @return id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * gives the label of the selected enumerate.
	 *
	 * @return label.
	 */
	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return new StringBuilder().append(id).append(" ").append(label).toString();
	}
}
