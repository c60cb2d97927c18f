/*
 * Supplies a panel that renders nothing: text, headers, groups and messages are ignored and return
 * this panel, while each input factory returns a new headless input that discards its
 * configuration. Single-choice factories give the options input, and multi-select and select-list
 * give the multi-option input, so callers can chain setup without any display.
 */
package com.bridetra.metering.izar.miniui.headless;

import com.bridetra.metering.izar.miniui.Input;
import com.bridetra.metering.izar.miniui.MultiOptionsInput;
import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.miniui.Tabs;

public final class HeadlessPanel implements Panel {




    @Override
    public Panel addText(final String text) {
        return this;
    }

    @Override
    public Panel addHeader(final String text) {
        return this;
    }

    /**
     * A plain Input can be served by the options input because OptionsInput is a subtype of Input;
     * the label is unused.
     */
    @Override
    public Input<String> addTextInput(final String label) {
        return new HeadlessInput<>();
    }

    @Override
    public Input<String> addPasswordInput(final String label) {
        return new HeadlessInput<>();
    }

    @Override
    public Input<String> addTextArea(final String label) {
        return new HeadlessInput<>();
    }

    @Override
    public Input<Long> addNumberInput(final String label) {
        return new HeadlessInput<>();
    }

    @Override
    public Input<Boolean> addCheckbox(final String label) {
        return new HeadlessInput<>();
    }

    @Override
    public OptionsInput<String> addDropdown(final String label) {
        return new HeadlessInput<>();
    }

    @Override
    public MultiOptionsInput<String> addMultiSelect(final String label) {
        return new HeadlessMultiInput<>();
    }

    @Override
    public OptionsInput<String> addRadioGroup(final String label) {
        return new HeadlessInput<>();
    }

    @Override
    public MultiOptionsInput<String> addSelectList(final String label) {
        return new HeadlessMultiInput<>();
    }

    /**
     * Returns itself rather than a group, so grouped content is discarded too.
     */
    @Override
    public Panel addInputGroup(final String label) {
        return this;
    }

    /**
     * The lambda answers any labels with this same panel, so each tab's content is also ignored.
     */
    @Override
    public Tabs addTabs() {
        return (labels) -> this;
    }

    @Override
    public Panel addError(final String message) {
        return this;
    }

    @Override
    public Panel addInfo(final String message) {
        return this;
    }

    @Override
    public Panel addSuccess(final String message) {
        return this;
    }
}
