/*
 * Groups XML Schema built-in types that entity fields refer to; the holder itself is never
 * instantiated.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

/**
 * Types of the XML Schema namespace used by the entities.
 */
public final class XMLSchema {

	/**
	 * Private, so no code outside the class can create an instance of the holder.
	 */
	private XMLSchema() {
		// holds the nested types only
	}

	/**
	 * An element of type xs:anyType. Its content is not mapped; documents are read
	 * non-strictly, which skips it. Present or absent, the element itself is kept.
	 */
	public static class AnyType {
	}
}
