/*
 * Eleven raw data type names, OTHER among them; each must match the XML text exactly.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

/**
 * The values of the DmRawDataType simple type. Simple XML reads and writes a value by its constant name.
 */
public enum DmRawDataType {
	OTHER,
	DMHG,
	IM,
	MRT,
	MRCA,
	MRCB,
	MRR4,
	MRR4P,
	MRL,
	MW,
	MAN;
}
