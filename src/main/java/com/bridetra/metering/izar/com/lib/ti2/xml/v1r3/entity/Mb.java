/*
 * Maps an mb element to its text content alone; the text is optional, so reading an mb with no
 * text does not fail.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The Class Mb.<br>
 */
@Root(name = "mb")
public class Mb {
	@Text(required = false)
	private String value;

	public Mb() {
		super();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
