/*
 * A container that creates labelled inputs, nested panels and tabs, and adds messages, text and
 * headers; the methods that return Panel let calls chain.
 */
package com.bridetra.metering.izar.miniui;

public interface Panel extends Component{

    Input<Boolean> addCheckbox(String label);

    Input<String> addPasswordInput(String label);

    Input<String> addTextInput(String label);

    OptionsInput<String> addRadioGroup(String header);

    Input<String> addTextArea(String label);


    OptionsInput<String> addDropdown(String label);
    Input<Long> addNumberInput(String label);


    MultiOptionsInput<String> addMultiSelect(String label);

    MultiOptionsInput<String> addSelectList(String label);

    Panel addInputGroup(String heading);

    Panel addInfo(String string);

    Panel addSuccess(String string);

    Panel addError(String string);

    /**
     * Each tab added through the returned Tabs is itself a Panel.
     */
    Tabs addTabs();

    Panel addText(String text);

    Panel addHeader(String text);
}
