package com.bridetra.metering.izar.com.lib.security.xades;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Utils around XML canonicalization.
 *
 */
public final class XMLCanonicalizer {
    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(XMLCanonicalizer.class);
    /**
     * Pattern to split attributes.
     */
    private static final Pattern XML_ATTR_PATTERN = Pattern.compile("[^ =]*=\"[^\"]*\"");
    /**
     * Pattern to split dom elements completely.
     */
    private static final Pattern C14N_PATTERN = Pattern.compile("<([a-zA-Z0-9_-][^>]*)>");
    /**
     * Pattern to split dom elements minimally.
     */
    private static final Pattern C14N_CONTENT = Pattern.compile(">([a-zA-Z0-9_-][^>]*)<");
    
    /** Restrict instantiation. */
    private XMLCanonicalizer() {
    }
    
    /**
     * Rewrites each start tag and leaves end tags, comments and processing instructions untouched,
     * because the pattern needs a name character right after '<'. Attributes come out as the
     * default namespace first, then prefixed namespace declarations, then the other attributes,
     * each group sorted as whole name="value" strings. Self-closing tags become explicit pairs,
     * e.g. <a b="2" xmlns="u" a="1"/> becomes <a xmlns="u" a="1" b="2"></a>.
     */
    public static String c14n(String xml) {
    	final Matcher matcher = C14N_PATTERN.matcher(xml);
    	final StringBuffer output = new StringBuffer();
    	
    	LOG.info("Start xml unescaping at {}", System.currentTimeMillis());
    	while (matcher.find()) {
    		final StringBuilder tag = new StringBuilder();
    	    final String matchStr = StringUtils.trim(matcher.group(1));
    	    // Only a space counts as the separator between the tag name and its attributes.
    	    final int sepIndex = matchStr.indexOf(' ');
    	    final String tagName;
    	    String content = "";
    	    if (sepIndex > 0) {
    	    	// easy case
    	    	tagName = matchStr.substring(0, sepIndex);
        	    // tagContent starts with first parameter
    	    	content = StringUtils.trimToEmpty(matchStr.substring(sepIndex));
    	    } else {
    	    	// we have no attribute or a stray '/'(probably) at the end of the tag:
    	    	final int len = matchStr.length();
    	    	// matchStr is never empty here: the pattern requires a non-space first character,
    	    	// so trimming cannot empty it. For <br/>, tagName is "br" and content is "/".
    	    	if (matchStr.charAt(len-1) == '/') {
	    	    	// we can't go the "first space" route, or we lose the stray slash...
    	    		tagName = matchStr.substring(0, len-1);
    	    		content = "/";
    	    	} else {
    	    		tagName = matchStr;
    	    	}
    	    }
    	    tag.append('<').append(tagName);
    	    boolean selfClosing = false; 
     		// A content of just "/" sets selfClosing, becomes empty and yields no attributes, so
     		// <br/> turns into <br></br>.
     		if (StringUtils.isNotEmpty(content)) {
    			// if we have content...
    			final int size = content.length()-1;
    	    	// ...with a slash at the end..
    			if (content.charAt(size) == '/') {
    				// .. set a flag...
    				selfClosing = true;
    				// .. and cut off the slash
    				content = content.substring(0,size);
    			} 
    			final List<String> attrNs = new LinkedList<>();
    			final List<String> attrNsE = new LinkedList<>();
    			final List<String> attrVal= new LinkedList<>();

    			// The tag is rebuilt only from matches of name="value" with double quotes, so any
    			// other text between the name and '>' is not carried over.
    			final Matcher attrMatcher = XML_ATTR_PATTERN.matcher(content);
    	    	while (attrMatcher.find()) {
    	    		final String attrStr = StringUtils.trimToEmpty(attrMatcher.group());
    	    		if (attrStr.startsWith("xmlns=")) {
    	    			attrNs.add(attrStr);
    	    		} else if (attrStr.startsWith("xmlns:")) {
    	    			attrNsE.add(attrStr);
    	    		} else {
    	    			// Only ordinary attribute values are unescaped; namespace declarations are
    	    			// kept verbatim.
    	    			attrVal.add(unescapeXML(attrStr));
    	    		}
    	    	}
    	    	// Sorting uses String order on the whole name="value" text, so the attribute name
    	    	// decides first.
    	    	Collections.sort(attrNs);
    	    	Collections.sort(attrNsE);
    	    	Collections.sort(attrVal);
    	    	attrNs.addAll(attrNsE);
    	    	attrNs.addAll(attrVal);
    	    	for (String att : attrNs) {
    	    	    tag.append(' ').append(att);
    	         }
    		}
    		if (selfClosing) {
    			// add slash and closing start tag to make a rightful tag
    			tag.append("></").append(tagName);
    		}
    		tag.append('>');
    	    // Attribute text may contain '$' or '\', which appendReplacement would otherwise read
    	    // as group references or escapes.
    	    final String quoteReplacement = Matcher.quoteReplacement(tag.toString());
    	    matcher.appendReplacement(output, quoteReplacement);
    	}
    	matcher.appendTail(output);
    	LOG.info("Stopped xml unescaping at {}", System.currentTimeMillis());
		// Encoded carriage returns are normalised to &#xD; before raw '\r' characters are
		// stripped, so only literal ones are lost.
		xml = postProcessElementContent(output.toString()
				.replace("&#13;", "&#xD;")
				.replace("\r", "")
			);
    	return xml;
    }

	/**
	 * Scans text between '>' and '<' that starts with a letter, digit, '_' or '-'. The matcher
	 * runs over the unmodified input, while each hit with '&' is replaced at every occurrence in
	 * the growing result.
	 */
	private static String postProcessElementContent(String s) {
		String result = s;
		long start = System.currentTimeMillis();
    	LOG.info("Start xml post processing at {}", start);
		final Matcher matcher = C14N_CONTENT.matcher(result);
		while (matcher.find()) {
			final String group = matcher.group(1);
			// check if we actually need to unescape at all
			if (group != null && group.contains("&")) {
				// now unescape
				result = StringUtils.replace(result, group, unescapeXMLPostProcessing(group));
			}
		}
		long stop = System.currentTimeMillis();
		LOG.info("Stopped xml post processing at {}", stop);
		// Integer division, so 1999 ms logs as 1 second.
		long delay = (stop - start) / 1000;
		LOG.info("Postprocessing lasted {} seconds", delay);
		return result;
	}

    /**
     * Unescape XML entities in {@code xml}.
     * <p>
     * Decimal and hex character references are resolved, as are the named entities {@code gt} and
     * {@code apos}. All other named entities are left as is.
     *
     * @param xml the xml with entities
     * @return xml with the entities resolved
     */
    public static String unescapeXML(final String xml) {
        // Create a pattern to match hex- and decimal representations
        final Pattern xmlEntityRegex = Pattern.compile("&(#?)([^;]+);");
        // Create a buffer that has the same size as the input
        StringBuffer unescapedOutput = new StringBuffer(xml.length());

        Matcher m = xmlEntityRegex.matcher(xml);
        String entity;
        String hashmark;
        String ent;
        int code;
        while (m.find()) {
            ent = m.group(2);
            hashmark = m.group(1);
            if ((hashmark != null) && (hashmark.length() > 0)) {
            	switch (ent.charAt(0)) {
				case 'x':
				case 'X':
					// is hex representation, e.g. '&#x23;' for '#'
	                code = Integer.parseInt(ent.substring(1), 16);
	                // The cast keeps only the low 16 bits, e.g. &#x1F600; yields U+F600.
	                entity = Character.toString((char) code);
					break;
				default:
					// is decimal representation
	                code = Integer.parseInt(ent);
	                entity = Character.toString((char) code);
					break;
				}
            } else {
            	// is named entity
                switch (ent) {
                  // lt, amp and quot stay escaped in attribute values.
                  case "gt":
                	entity = ">";
                	break;
                  case "apos":
                	entity = "'";
                	break;
                  default:
                	// restore unknown entities.
                	entity = "&"+ent+";";
                	break;
                }
            }
            m.appendReplacement(unescapedOutput, Matcher.quoteReplacement(entity));
        }
        m.appendTail(unescapedOutput);

        return unescapedOutput.toString();
    }
    
    /**
     * Same as unescapeXML, except that quot is resolved instead of gt. Used on element text by
     * postProcessElementContent.
     */
    public static String unescapeXMLPostProcessing(final String xml) {
        // Create a pattern to match hex- and decimal representations
        final Pattern xmlEntityRegex = Pattern.compile("&(#?)([^;]+);");
        // Create a buffer that has the same size as the input
        StringBuffer unescapedOutput = new StringBuffer(xml.length());

        Matcher m = xmlEntityRegex.matcher(xml);
        String entity;
        String hashmark;
        String ent;
        int code;
        while (m.find()) {
            ent = m.group(2);
            hashmark = m.group(1);
            if ((hashmark != null) && (hashmark.length() > 0)) {
            	switch (ent.charAt(0)) {
				  case 'x':
				  case 'X':
					// is hex representation, e.g. '&#x23;' for '#'
					// --> convert it to '#'
		            code = Integer.parseInt(ent.substring(1), 16);
		            entity = Character.toString((char) code);
					break;
				  default:
					// is decimal representation
		            code = Integer.parseInt(ent);
		            entity = Character.toString((char) code);
					break;
				}
            } else {
            	// is named entity
                switch (ent) {
                  case "apos":
                	entity = "'";
                	break;
                  case "quot":
                	entity = "\"";
                	break;
     	          default:
               	    // restore unknown entities.
               		entity = "&"+ent+";";
                	break;
                }
            }
            m.appendReplacement(unescapedOutput, Matcher.quoteReplacement(entity));
        }
        m.appendTail(unescapedOutput);

        return unescapedOutput.toString();
    }

}
