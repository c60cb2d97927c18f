package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumReplacementCustomTypes;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.ReplacementParameterPage;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.ReplacementParameterType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class ReplacementParameter.
 */
public final class ReplacementParameter extends AbstractConfigParameter {
	
	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(ReplacementParameter.class);

	/** The Constant COMP. */
	public static final Comparator<ReplacementParameterPage> COMP = (ReplacementParameterPage o1, ReplacementParameterPage o2)->(Integer.compare(o1.getIndex(), o2.getIndex()));
	
	/** The replace default workflow. */
	private boolean	replaceDefaultWorkflow;

	/** The need btr. */
	private boolean	needBtr;
	
	/** The end pages. */
	private List<ReplacementParameterPage> endPages = new ArrayList<>();

	
	
	
	/**
	 * Sets the end pages.
	 * 
	 * @param endPages the new end pages
	 */
	public void setEndPages(final List<ReplacementParameterPage> endPages) {
		// The list is held as given, not copied. load adds pages to it and sorts it, so it must be
		// modifiable.
		this.endPages = endPages;
	}

	/**
	 * Sets the need btr.
	 * 
	 * @param needBtr the new need btr
	 */
	public void setNeedBtr(final boolean needBtr) {
		this.needBtr = needBtr;
	}

	/**
	 * Sets the replace default workflow.
	 * 
	 * @param replaceDefaultWorkflow the new replace default workflow
	 */
	public void setReplaceDefaultWorkflow(final boolean replaceDefaultWorkflow) {
		this.replaceDefaultWorkflow = replaceDefaultWorkflow;
	}

	
	/**
	 * Checks if is need btr.
	 * 
	 * @return true, if is need btr
	 */
	public boolean isNeedBtr() {
		return needBtr;
	}

	/**
	 * Checks if is replace default workflow.
	 * 
	 * @return true, if is replace default workflow
	 */
	public boolean isReplaceDefaultWorkflow() {
		return replaceDefaultWorkflow;
	}

	/**
	 * Instantiates a new replacement parameter.
	 */
	public ReplacementParameter() {
		super(EnumConfigPart.REPLACEMENT);
	}

	/**
	 * Gets the end pages.
	 * 
	 * @return the end pages
	 */
	public List<ReplacementParameterPage> getEndPages() {
		return endPages;
	}

	/**
	 * Instantiates a new replacement parameter.
	 * 
	 * @param props the props
	 */
	public ReplacementParameter(Properties props) {
		this();
		load(props);
	}

	@Override
	public final void load(Properties props) {
		if(props != null) {
			this.replaceDefaultWorkflow = this.loadBoolean(props, "replaceDefaultWorkflow",false);
			// When the keys are absent, needBtr falls back to true and replaceDefaultWorkflow to
			// false.
			this.needBtr = this.loadBoolean(props, "needBtr",true);

			String key;
			String[] split;
			String value;
            ReplacementParameterType type;
            EnumReplacementCustomTypes customEnum;
			
			// Only keys with three or more dot-separated parts count as page entries, in the form
			// type.order.page[.key]. For example, "text.2.1.serial" = "Serial {A,B}" gives type
			// TEXT, order 2, page 1, key "serial", description "Serial" and selections "A" and
			// "B".
			for(Map.Entry<Object, Object> elt: props.entrySet()) {
				key = (String) elt.getKey();
				split = key.split("[.]");
	            if(split.length > 2) {
	            	value = (String) elt.getValue();
	            	customEnum = EnumReplacementCustomTypes.TEXT;
	            	try {
	            		String enumName = split[0].toUpperCase(Locale.ENGLISH);
	            		// Strips one leading non-letter character before the enum lookup. An empty
	            		// first part makes charAt throw inside the try, so that entry is logged
	            		// and skipped like an unknown type name.
	            		if(!Character.isLetter(enumName.charAt(0))) {
	            			enumName = enumName.substring(1);
	            		}
						customEnum = EnumReplacementCustomTypes.valueOf(enumName);
					} catch (Exception e) {
						LOG.error("Custom type not defined. Please check wording.",e);
						continue;
					}
		            type = new ReplacementParameterType();
		            // With exactly three parts, the whole property key becomes the type key.
		            if(split.length >= 4) {
		            	type.setKey(split[3]);
		            } else {
		            	type.setKey(key);
		            }
		            type.setCustomType(customEnum);
		            // a value like "desc{a,b,c}" carries a selection list
		            int index = value.indexOf('{');
		            if(index < 0) {
		            	type.setDescription(value);
		            } else {
		            	String desc = value.substring(0, index).trim();
		            	// The last character is assumed to be the closing brace and is dropped.
		            	// Selections are split on commas without trimming each one, so "A, B"
		            	// yields " B".
		            	String vals = value.substring(index+1, value.length()-1);
		            	type.getSelections().addAll(Arrays.asList(vals.trim().split(",")));
		            	type.setDescription(desc);
		            }
		            
		            // These parses sit outside the try, so a non-numeric order or page index
		            // throws NumberFormatException out of load.
		            int index1 = Integer.parseInt(split[1]);
		            int index2 = Integer.parseInt(split[2]);
		            
		            type.setOrder(index1);
		            
		            ReplacementParameterPage page = null;
		            // Entries with the same page index share one page. Pages already in endPages
		            // are reused, so loading twice appends types to them again.
		            for(ReplacementParameterPage eltPage: this.endPages) {
		            	if(eltPage.getIndex() == index2) {
		            		page = eltPage;
		            		break;
		            	}
		            }
		            if(page == null) {
		            	page = new ReplacementParameterPage();
		            	page.setIndex(index2);
		            	this.endPages.add(page);
		            }
		            page.getTypes().add(type);
	            }
			}
			
			// Properties iteration order is unspecified, so pages are sorted by index only after
			// all entries are placed. Each page then orders its own types.
			Collections.sort(this.endPages, ReplacementParameter.COMP);
			for(ReplacementParameterPage elt: this.endPages) {
				elt.sortList();
			}
		}
	}
	

	@Override
	public void save(Properties props) {
		//not implemented
	}

	@Override
	public Properties getDefaultProperties() {
		//not implemented
		return null;
	}
}
