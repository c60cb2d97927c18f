/*
 * Maps an element holding a list of DmFrameSequence entries and four attributes, of which only
 * type is optional. The list is inline, so each entry appears directly under the DmCTR tag as its
 * own frames element, with no wrapping list element. The getter creates an empty list the first
 * time it finds none, so callers can add entries without setting a list first.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCTR")
@Namespace(reference="http://www.vendor.example/")
@Order(attributes = {"type", "completionTime", "result", "transactionId"}, elements = {"frames"})
public class DmCTR {

	@Namespace(reference = "http://www.vendor.example/")
	@ElementList(name="frames", entry = "frames", inline = true, required = true)
	private List<DmFrameSequence> frames;

	@Attribute(name = "type", required = false)
	private DmResponseType type;

	// completionTime is required but stays plain text, since no time parsing happens here.
	@Attribute(name = "completionTime", required = true)
	private String completionTime;

	// result is required and typed as DmCommandTransactionResult, so a missing or unconvertible
	// attribute makes the read fail.
	@Attribute(name = "result", required = true)
	private DmCommandTransactionResult result;

	@Attribute(name = "transactionId", required = true)
	private String transactionId;

	/**
	 * 
	 * @return frames
	 */
	public List<DmFrameSequence> getFrames() {
		// The new ArrayList is stored in the field, so entries added to the returned list are kept
		// and appear in later writes.
		if(frames == null) {
			frames = new ArrayList<>();
		}
		return frames;
	}

	/**
	 * 
	 * @param frame
	 */
	public void setFrames(List<DmFrameSequence> frame) {
		// The list reference is stored as passed, including null; a null is replaced by a new
		// empty list on the next getFrames call.
		this.frames = frame;
	}

	/**
	 * 
	 * @return type
	 */
	public DmResponseType getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 */
	public void setType(DmResponseType type) {
		this.type = type;
	}

	/**
	 * 
	 * @return completionTime
	 */
	public String getCompletionTime() {
		return completionTime;
	}

	/**
	 * 
	 * @param completionTime
	 */
	public void setCompletionTime(String completionTime) {
		this.completionTime = completionTime;
	}

	/**
	 * 
	 * @return result
	 */
	public DmCommandTransactionResult getResult() {
		return result;
	}

	/**
	 * 
	 * @param result
	 */
	public void setResult(DmCommandTransactionResult result) {
		this.result = result;
	}

	/**
	 * 
	 * @return transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * 
	 * @param transactionId
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

}
