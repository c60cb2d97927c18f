package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Locale;

import javafx.beans.NamedArg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@Keep
public class HexTextField extends TouchTextField {

    private static final Logger LOG = LoggerFactory.getLogger(HexTextField.class);

    /**
     * When false, paste works only while the field is empty.
     */
    private boolean pasteOnNotEmpty = true;

    /**
     * HexTextField constructor.
     * @param mandatory determine if the component is mandatory
     */
    public HexTextField(@NamedArg("mandatory") final boolean mandatory) {
        super(mandatory);
    }

    /**
     * Hex text field constructor.
     * @deprecated
     */
    @Deprecated
    public HexTextField() {
        super();
    }

    public void setPasteOnNotEmpty(final boolean pasteOnNotEmpty) {
        this.pasteOnNotEmpty = pasteOnNotEmpty;
    }

    /**
     * get the hexstring from the text component.
     * @return an empty hex string when the component contains no valid hex string
     */
    public HexString getTextHex() {
        HexString hexString;
        try {
            hexString = new HexString(getText());
        } catch (final HexStringException ex) {
            LOG.error(ex.getMessage(), ex);
            hexString = new HexString(new byte[] {});
        }
        return hexString;
    }

    /**
     * set the hexstring as a text inside the text field.
     * @param hexString hex string selected (null if no selection)
     */
    public void setTextHex(final HexString hexString) {
        if (hexString == null) {
            setText("");
        } else {
            setText(hexString.getString());
        }
    }

    /**
     * Each inserted chunk must be all upper or all lower case hex; "ab" becomes "AB", while "aB"
     * or "g" is dropped and leaves the text unchanged. An empty replacement is accepted so
     * deletions still work.
     */
    @Override
    public void replaceText(final int start, final int end, final String text) {
        // we only accept hex characters plus the ones which are deleted (replaced with empty string)
        if (text.matches("[0-9A-F]+")) {
            super.replaceText(start, end, text);
        } else if (text.matches("[0-9a-f]+")) {
            // lower case characters are replaced by their upper case form
            super.replaceText(start, end, text.toUpperCase(Locale.ENGLISH));
        } else if (StringUtils.isEmpty(text)) {
            super.replaceText(start, end, text);
        }
    }

    @Override
    public void paste() {
        // With pasteOnNotEmpty off, a paste into non-empty text is ignored.
        if (pasteOnNotEmpty || getText().isEmpty()) {
            super.paste();
        }
    }

}
