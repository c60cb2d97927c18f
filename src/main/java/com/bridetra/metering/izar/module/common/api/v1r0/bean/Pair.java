/*
 * Carries two values of independent types as one return value, with equality and hashing built
 * from both elements, where two nulls count as equal.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.Serializable;
import java.util.Objects;

/**
 * Base class to exchange two objects as output of method
 */
@Keep
public final class Pair<T, U> implements Serializable {

	private static final long serialVersionUID = -7837402557239700746L;

	/**
	 * Both elements are transient, so default serialization writes neither and a deserialized pair
	 * holds null in both.
	 */
	private transient T elt1;

	private transient U elt2;

	public Pair() {
	}

	public Pair(T elt1, U elt2) {
		this.elt1 = elt1;
		this.elt2 = elt2;
	}

	public T getElt1() {
		return elt1;
	}

	public void setElt1(T elt1) {
		this.elt1 = elt1;
	}

	public U getElt2() {
		return elt2;
	}

	public void setElt2(U elt2) {
		this.elt2 = elt2;
	}

	@Override
	public int hashCode() {
		return Objects.hash(elt1, elt2);
	}

	@Override
	public boolean equals(Object object) {
		final boolean returnedValue;
		if (object == this) {
			returnedValue = true;
		} else if (object instanceof Pair<?,?>) {
			Pair<?,?> other = (Pair<?,?>)object;
			returnedValue = (Objects.equals(elt1, other.elt1) && Objects.equals(elt2, other.elt2));
		} else {
			returnedValue = false;
		}
		return returnedValue;
	}

}
