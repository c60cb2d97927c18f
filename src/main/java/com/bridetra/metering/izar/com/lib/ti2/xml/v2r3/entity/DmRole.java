/*
 * Five role names; underscores, such as the one in DC_MNG, belong to the XML text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

/**
 * The values of the DmRole simple type. Simple XML reads and writes a value by its constant name.
 */
public enum DmRole {
	SYSTEM,
	DC_MNG,
	DATA_MNG,
	FIELD_OPERATOR,
	USER;
}
