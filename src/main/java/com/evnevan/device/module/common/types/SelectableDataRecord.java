package com.evnevan.device.module.common.types;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The key is "SelectableDataRecord__" followed by name and args. The standalone flag is not part
 * of it.
 */
public final class SelectableDataRecord extends AbstractSelectionKey {

	private final boolean standalone;

	/**
	 * Create a standalone data record
	 * 
	 * @param name
	 *            the name
	 * @return the {@link SelectableDataRecord} with the "standalone" flag set
	 *         to true
	 */
	public static SelectableDataRecord create(final String name) {
		return new SelectableDataRecord(true, name);
	}

	/**
	 * Create a SelectableDataRecord via Name
	 * 
	 * @param name
	 *            the name
	 * @param standalone
	 *            flag if the record is only to be used standalone (on its own)
	 *            or can be used to combine with others.
	 * @return the {@link SelectableDataRecord}
	 */
	public static SelectableDataRecord create(final String name,
			final boolean standalone) {
		return new SelectableDataRecord(standalone, name);
	}

	/**
	 * Instantiates a new DerivedDataRecord builder over the given parent
	 *
	 * @param parent
	 *            the parent selectable data record
	 * @return the derived data record builder
	 */
	public static DerivedDataRecord create(final SelectableDataRecord parent) {
		return new DerivedDataRecord(parent);
	}

	private SelectableDataRecord(final boolean standalone, final String name,
			final String... args) {
		super(SelectableDataRecord.class.getSimpleName(), name, args);
		// This flag is not part of key or equals, so records differing only in it are equal.
		this.standalone = standalone;
	}

	/**
	 * return the standalone flag
	 * 
	 * @return true if the data record is standalone only
	 */
	public boolean isStandalone() {
		return standalone;
	}

	/**
	 * Builder for {@link SelectableDataRecord} that derive from other
	 * {@link SelectableDataRecord},
	 */
	public static class DerivedDataRecord {

		/**
		 * These arguments follow the parent's own args in the derived key. The builder is never
		 * reset, so create may be called repeatedly.
		 */
		private final List<String> arguments;
		private final SelectableDataRecord parent;

		protected DerivedDataRecord(final SelectableDataRecord parent) {
			super();
			this.arguments = new LinkedList<>();
			this.parent = parent;
		}

		/**
		 * Argument to add
		 *
		 * @param argument
		 *            the Argument
		 * @return this builder
		 */
		public DerivedDataRecord add(final String argument) {
			arguments.add(argument);
			return this;
		}

		/**
		 * Argument to add
		 *
		 * @param argument
		 *            the Argument
		 * @return this builder
		 */
		public DerivedDataRecord add(final Integer argument) {
			// A null Integer throws NullPointerException on unboxing.
			arguments.add(Integer.toString(argument));
			return this;
		}

		/**
		 * A {@link SelectableDataRecord} to be used as argument
		 *
		 * @param argument
		 *            the {@link SelectableDataRecord} to add
		 * @return this builder
		 */
		public DerivedDataRecord add(final SelectableDataRecord argument) {
			// A null record is ignored. A record adds its name, then its args, so record "B" with
			// arg "x" adds "B" and "x".
			if (argument != null) {
				arguments.add(argument.getName());
				if (!argument.getArgs().isEmpty()) {
					arguments.addAll(argument.getArgs());
				}
			}
			return this;
		}

		/**
		 * Creates the standalone {@link SelectableDataRecord}
		 *
		 * @return the {@link SelectableDataRecord}
		 */
		public SelectableDataRecord create() {
			return create(true);
		}

		/**
		 * Creates the selectable data record with given standalone flag
		 *
		 * @param standalone
		 *            the standalone flag
		 * @return the selectable data record
		 */
		public SelectableDataRecord create(final boolean standalone) {
			// Parent args come first: parent "A" with arg "1" plus add("x") gives key
			// "SelectableDataRecord__A__1_x".
			final List<String> temp = new ArrayList<>();
			temp.addAll(parent.getArgs());
			temp.addAll(arguments);
			return new SelectableDataRecord(standalone, parent.getName(),
					temp.toArray(new String[temp.size()]));
		}

		@Override
		public String toString() {
			// Builds a new record on each call. It throws IllegalArgumentException when the parent
			// name and all args are blank.
			return create().getKey();
		}
	}

}
