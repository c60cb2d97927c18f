/*
 * Wraps another Panel so that each caption it passes on is first looked up as a key in a
 * ResourceBundle, falling back to the raw string when the bundle has no such key. Texts, headers,
 * messages, group labels and tab names are localized directly. Input ids go to the delegate
 * unchanged and are only used to build "id.label" and "id.description" keys. Returned inputs are
 * wrapped in LocalizedInput or LocalizedMultiInput along with the localize method. Input groups
 * and tabs yield new LocalizedPanel instances on the same bundle, so localization carries down
 * nested panels.
 */
package com.bridetra.metering.izar.miniui.i18n;

import com.bridetra.metering.izar.miniui.Input;
import com.bridetra.metering.izar.miniui.MultiOptionsInput;
import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.miniui.Tabs;

import java.util.ResourceBundle;
import java.util.function.Function;

/**
 * A special implementation of a {@link Panel} that's backed by a delegate panel instance.
 * This panel will attempt to localize the labels, descriptions and headers, which is
 * done by using a {@link ResourceBundle}.
 */
public final class LocalizedPanel implements Panel {

    private final Panel delegate;
    private final ResourceBundle bundle;

    /**
     * Constructs the panel, Localizing is done using the provided
     * ResourceBundle {@code bundle}.
     *
     * @param delegate The delegate, which does render the actual UI Elements
     * @param bundle The bundle, used for Localization of labels, descriptions and headers
     */
    public LocalizedPanel(Panel delegate, ResourceBundle bundle) {
        this.delegate = delegate;
        this.bundle = bundle;
    }

    /**
     * Checking containsKey first avoids the MissingResourceException that getString throws for
     * absent keys. For example, "save" with no entry comes back as "save" unchanged.
     */
    final String localize(String s) {
        return bundle.containsKey(s) ? bundle.getString(s) : s;
    }

    @Override
    public LocalizedPanel addText(String text) {
        delegate.addText(localize(text));
        return this;
    }

    @Override
    public LocalizedPanel addHeader(String title) {
        delegate.addHeader(localize(title));
        return this;
    }

    @Override
    public MultiOptionsInput<String> addMultiSelect(String id) {
        // The id itself is not translated. For id "port" the keys are "port.label" and
        // "port.description", and a missing key shows up literally as "port.label".
        return new LocalizedMultiInput<>(delegate.addMultiSelect(id), LocalizedPanel.this::localize)
                .withLabel(localize(id + ".label"))
                .withDescription(localize(id + ".description"));
    }

    @Override
    public MultiOptionsInput<String> addSelectList(String id) {
        return new LocalizedMultiInput<>(delegate.addSelectList(id), LocalizedPanel.this::localize)
                .withLabel(localize(id + ".label"))
                .withDescription(localize(id + ".description"));
    }

    private <T> OptionsInput<T> addOptionsInput(String id, Function<String, OptionsInput<T>> f) {
        OptionsInput<T> o = f.apply(id);
        // Label and description are applied to the delegate's input before it is wrapped, so they
        // are set directly on the underlying element.
        o = o.withLabel(localize(id + ".label")).withDescription(localize(id + ".description"));
        return new LocalizedInput<>(o, LocalizedPanel.this::localize);
    }

    private <T> OptionsInput<T> addInput(String id, Function<String, Input<T>> f) {
        // noOptions() turns a plain input into an OptionsInput so one path serves both kinds. The
        // public Input methods can return the result because OptionsInput is assignable to Input.
        return addOptionsInput(id, t -> f.apply(t).noOptions());
    }

    @Override
    public Input<String> addTextInput(String id) {
        return addInput(id, delegate::addTextInput);
    }

    @Override
    public Input<String> addPasswordInput(String id) {
        return addInput(id, delegate::addPasswordInput);
    }

    @Override
    public Input<String> addTextArea(String id) {
        return addInput(id, delegate::addTextArea);
    }

    @Override
    public Input<Long> addNumberInput(String id) {
        return addInput(id, delegate::addNumberInput);
    }

    @Override
    public Input<Boolean> addCheckbox(String id) {
        return addInput(id, delegate::addCheckbox);
    }

    @Override
    public OptionsInput<String> addDropdown(String id) {
        return addOptionsInput(id, delegate::addDropdown);
    }

    @Override
    public OptionsInput<String> addRadioGroup(String id) {
        return addOptionsInput(id, delegate::addRadioGroup);
    }

    @Override
    public LocalizedPanel addInputGroup(String label) {
        // The group label is localized and the nested panel shares this bundle.
        return new LocalizedPanel(delegate.addInputGroup(localize(label)), bundle);
    }

    @Override
    public Tabs addTabs() {
        Tabs delegateTabs = delegate.addTabs();
        // Tabs has a single abstract method, so a lambda implements it. Each tab name is localized
        // and its panel wrapped.
        return name -> new LocalizedPanel(delegateTabs.addTab(localize(name)), bundle);
    }

    @Override
    public LocalizedPanel addError(String text) {
        delegate.addError(localize(text));
        return this;
    }

    @Override
    public LocalizedPanel addInfo(String text) {
        delegate.addInfo(localize(text));
        return this;
    }

    @Override
    public LocalizedPanel addSuccess(String text) {
        delegate.addSuccess(localize(text));
        return this;
    }
}
