package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both lists hold the same DmConfigModule type. Only the entry element name, r36Modules or
 * r40Modules, decides which list an entry is read into.
 */
@Order(elements={"r36Modules","r40Modules"}, attributes={})
@Root(name="DmConfigModules")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmConfigModules {

	/**
	 * Specifies the properties of the R36 modules<br>
	 */
	@ElementList(required=false, entry="r36Modules", inline=true, name="r36Modules")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmConfigModule> r36Modules;

	/**
	 * Specifies the properties of the R40 modules<br>
	 */
	@ElementList(required=false, entry="r40Modules", inline=true, name="r40Modules")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmConfigModule> r40Modules;

	/**
	 * Specifies the properties of the R36 modules<br>
	 */
	/**
	 * Specifies the properties of the R36 modules<br>
	 */
	public List<DmConfigModule> getR36Modules() {
		// Created lazily. Changes to the returned list change this object, and an untouched list
		// stays null and is not written.
		if (r36Modules==null) { r36Modules = new ArrayList<DmConfigModule>(); }
		return r36Modules;
	}

	/**
	 * Specifies the properties of the R36 modules<br>
	 */
	public void setR36Modules(List<DmConfigModule> value) { 
		this.r36Modules = value;
	}

	/**
	 * Specifies the properties of the R40 modules<br>
	 */
	/**
	 * Specifies the properties of the R40 modules<br>
	 */
	public List<DmConfigModule> getR40Modules() {
		if (r40Modules==null) { r40Modules = new ArrayList<DmConfigModule>(); }
		return r40Modules;
	}

	/**
	 * Specifies the properties of the R40 modules<br>
	 */
	public void setR40Modules(List<DmConfigModule> value) { 
		this.r40Modules = value;
	}
}
