/*
 * Holds the outcome of one command transaction. Its type and transaction id are fixed at
 * construction. Its frames grow only through addFrame. The completion time, result, response type,
 * protocol and radio mode are filled in later through setters or complete.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.EnumIzarCommandTransactionType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.EnumIzarResponseType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains results of command.
 */
@Keep
public class IzarCommandTransactionResult extends IzarBaseType {

	/**
	 * Final and created empty in the constructor, so getFrames never returns null.
	 */
	private final List<IzarCommandTransactionResultFrame> frames;
	private Long completionTime;
	private final EnumIzarCommandTransactionType type;
	private final String transactionUuid;
	/**
	 * Starts as NORMAL from the constructor and changes only through setResponseType.
	 */
	private EnumIzarResponseType responseType;
	private String result;
	private String protocolSpecificResult;
	private String protocol;
	private String radioMode;

	public IzarCommandTransactionResult(EnumIzarCommandTransactionType type, String transactionUuid) {
		super();
		this.frames = new ArrayList<IzarCommandTransactionResultFrame>();
		this.type = type;
		this.transactionUuid = transactionUuid;
		this.responseType = EnumIzarResponseType.NORMAL;
	}

	public List<IzarCommandTransactionResultFrame> getFrames() {
		// The view follows the backing list, so frames added later through addFrame appear in a
		// view already handed out, but callers cannot add or remove through it.
		return Collections.unmodifiableList(frames);
	}

	public void addFrame(IzarCommandTransactionResultFrame frame) {
		frames.add(frame);
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setRadioMode(String radioMode) {
		this.radioMode = radioMode;
	}

	public String getRadioMode() {
		return radioMode;
	}

	public EnumIzarCommandTransactionType getType() {
		return type;
	}

	public String getTransactionUuid() {
		return transactionUuid;
	}

	/**
	 * Sets completion time and result in one call. setCompletionTime and setResult write the same
	 * fields separately, and either path overwrites earlier values.
	 */
	public void complete(Long completionTime, String result) {
		this.completionTime = completionTime;
		this.result = result;
	}

	public void setCompletionTime(Long completionTime) {
		this.completionTime = completionTime;
	}

	public Long getCompletionTime() {
		return completionTime;
	}

	public void setResponseType(EnumIzarResponseType responseType) {
		this.responseType = responseType;
	}

	public EnumIzarResponseType getResponseType() {
		return responseType;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}

	public String getProtocolSpecificResult() {
		return protocolSpecificResult;
	}

	public void setProtocolSpecificResult(String protocolSpecificResult) {
		this.protocolSpecificResult = protocolSpecificResult;
	}
}
