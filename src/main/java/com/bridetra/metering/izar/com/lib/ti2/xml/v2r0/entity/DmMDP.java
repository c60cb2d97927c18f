package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The MDP element.
 * 	 This element represents exactly one MDP.
 */
@Root(name="DmMDP")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"tourData","md","ed"}, attributes={"recordEnd","version","source","recordStart"})
public class DmMDP {

	/**
	 * 	 Gets the "recordEnd" attribute. The date and time of record end, when containing historic data
	 * 	 This attribute is optional.
	 *
	 *   @return the recordEnd
	 */
	@Attribute(name="recordEnd",required=false)
	private String recordEnd;

	// recordStart and recordEnd are optional and independent. Nothing here checks that both are
	// set together or that start comes before end.
	public String getRecordEnd(){
		return this.recordEnd;
	}

    /**
	 * 	 Sets the "recordEnd" attribute. The date and time of record end, when containing historic data
	 *   @param newRecordEnd the recordEnd to set
	 */
	public void setRecordEnd(String newRecordEnd){
		this.recordEnd = newRecordEnd;
	}

	/**
	 * 	 Gets the "version" attribute.The MDP version
	 *	   This attribute is required.
	 *	@return the version
	 */
	@Attribute(name="version",required=true)
	private String version;

	// version is the only required attribute of an MDP, and a null value makes writing fail.
	public String getVersion(){
		return this.version;
	}

	/**
	 * 	 Sets the "version" attribute.The MDP version
	 *	@param newVersion the version to set
	 */
	public void setVersion(String newVersion){
		this.version = newVersion;
	}

	/**
	 * 	 Gets the "source" attribute.The MDP source
	 *	   This attribute is optional.
	 *	@return the source
	 */
	@Attribute(name="source",required=false)
	private String source;

	public String getSource(){
		return this.source;
	}

	/**
	 * 	 Sets the "source" attribute.The MDP source
	 *	@param newSource the source to set
	 */
	public void setSource(String newSource){
		this.source = newSource;
	}

	/**
	 * 	 Gets the "recordStart" attribute. The date and time of record start, when containing historic data
	 * 	 This attribute is optional.
	 *
	 *   @return the recordStart
	 */
	@Attribute(name="recordStart",required=false)
	private String recordStart;

	public String getRecordStart(){
		return this.recordStart;
	}

    /**
	 * 	 Sets the "recordStart" attribute. The date and time of record start, when containing historic data
	 *   @param newRecordStart the recordStart to set
	 */
	public void setRecordStart(String newRecordStart){
		this.recordStart = newRecordStart;
	}

	/**
	 * 	 Gets the "tourData" element. The tour data entry<br>
	 *   XML uses <tourData> as XML name for this object.
	 *
	 *   @return the tourData
	 */
	@Element(name="tourData",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmTourData tourData;

	// This element is optional. When present it is written before any md and ed entries, since
	// @Order lists tourData first.
	public DmTourData getTourData(){
		return this.tourData;
	}

	/**
	 * 	 Sets the "tourData" element. The tour data entry<br>
	 *   XML uses <tourData> as XML name for this object.
	 *
	 *   @param newTourData the tourData to set
	 */
	public void setTourData(DmTourData newTourData){
		this.tourData = newTourData;
	}

	/**
	 * 	 The list of <md> elements
	 *
	 *   The entries are inlined into the current element, without a container wrapper
	 *
	 */
	@ElementList(entry="md", inline=true, name="md",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmMeterData> md;

	// Creates an empty list on first access so entries can be added directly. The list is optional
	// and inline: an empty list writes no md elements, and reading an MDP without any md leaves
	// the field null until this getter runs.
	public List<DmMeterData> getMd(){
		if (this.md == null){
			this.md = new ArrayList<DmMeterData>();
		}

		return this.md;
	}

	// Stored without copying. A null here is replaced by a new empty list on the next getMd call.
	public void setMd(List<DmMeterData> newMd){
		this.md = newMd;
	}

	/**
	 * 	 The list of <ed> elements
	 *
	 *   The entries are inlined into the current element, without a container wrapper
	 *
	 */
	@ElementList(entry="ed", inline=true, name="ed",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmExchangeData> ed;

	// Uses the same lazy creation as getMd. md and ed are separate lists, and all md entries are
	// written before any ed entries.
	public List<DmExchangeData> getEd(){
		if (this.ed == null){
			this.ed = new ArrayList<DmExchangeData>();
		}

		return this.ed;
	}

	public void setEd(List<DmExchangeData> newEd){
		this.ed = newEd;
	}
}
