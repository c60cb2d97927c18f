package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Locale;

import javafx.beans.NamedArg;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Hexadecimal text field implementation. <br/>
 * It is forced to <b>uppercase</b>. Only the characters <b>'0-9'</b> and <b>'a-fA-F'</b> are
 * allowed, others are removed.
 */
@Keep
public class FormattedHexTextField extends TouchTextField {
	/** Delimiter of blocks. */
	public final static String DELIMITER = ":";

	private int byteArrayLength;

	public boolean isAllowed;

	public int getByteArrayLength() {
		return byteArrayLength;
	}

	public void setByteArrayLength(int byteArrayLength) {
		this.byteArrayLength = byteArrayLength;
	}

	public void setAllowed(boolean isAllowed) {
		this.isAllowed = isAllowed;
	}

	@Deprecated
	public FormattedHexTextField() {
		this(-1, false);
	}

	public FormattedHexTextField(@NamedArg("mandatory") boolean isNotEmpty) {
		this(-1, isNotEmpty);
	}

	public FormattedHexTextField(int byteArrayLength, boolean isNotEmpty) {
		super(isNotEmpty);
		this.byteArrayLength = byteArrayLength;
		isAllowed = true;
	}

	@Override
	public final void replaceText(int start, int end, String text) {
		super.replaceText(start, end, text);
		// The text is reformatted after every edit, so typed delimiters or non-hex characters
		// never stay.
		setTextAndFormat(getText());
		// The caret is moved to the end because reformatting shifts positions. Edits in the middle
		// therefore do not keep the cursor in place.
		super.end();
	}

	public final void setTextAndFormat(final String txt) {
		// Remove any previous delimiter.
		String hexString = extractHex(txt);
		// Any length of 0 or less means no limit. For example, 4 bytes allows 8 hex digits.
		if (byteArrayLength > 0) {
			hexString = StringUtils.substring(hexString, 0, byteArrayLength * 2);
		}
		// Set the formatted hex value as text.
		super.setText(hexString.replaceAll("(..)(?!$)", "$1" + DELIMITER));
	}

	/**
	 * Remove every non hexadecimal character and make the rest uppercase.
	 */
	private String extractHex(String txt) {
		// Remove the delimiter and make it uppercase.
		return StringUtils.replacePattern(txt, "[^0-9a-fA-F]", "").toUpperCase(Locale.US);
	}

	/**
	 * Return hex value without the {@link #DELIMITER}.
	 * 
	 * @return the extracted hex value
	 */
	public final String getHexValue() {
		return extractHex(super.getText());
	}

	public boolean isValid() {
		return isValid(super.getText());
	}

	/**
	 * Empty or null text passes whatever the length rules say.
	 */
	public boolean isEmptyOrValid() {
		String txt = super.getText();
		if (StringUtils.isEmpty(txt)) {
			return true;
		}
		return isValid(txt);
	}

	protected boolean isValid(String value) {
		boolean isValid = false;
		int length = extractHex(value).length();
		if (byteArrayLength > 0) {
			// With a fixed length, isAllowed also accepts empty input.
			if (isAllowed)
				isValid = length == 2 * byteArrayLength || length == 0;
			else
				isValid = length == 2 * byteArrayLength;
		} else {
			// With no limit, any even digit count is valid, including empty. "ABC" is not.
			isValid = length % 2 == 0;
		}
		return isValid;
	}
}
