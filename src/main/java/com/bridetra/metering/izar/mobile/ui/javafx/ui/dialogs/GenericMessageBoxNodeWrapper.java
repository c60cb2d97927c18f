/*
 * A VBox layout node that also carries a BlockWidget reference, set and read through a plain
 * getter and setter with no other behavior.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.obfuscation.Keep;

import javafx.scene.layout.VBox;

@Keep
public class GenericMessageBoxNodeWrapper extends VBox {

    private BlockWidget blockWidget;

    public BlockWidget getBlockWidget() {
        return blockWidget;
    }

    public void setBlockWidget(BlockWidget p_blockWidget) {
        this.blockWidget = p_blockWidget;
    }
}
