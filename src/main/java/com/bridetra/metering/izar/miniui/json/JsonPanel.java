/*
 * Records the content of a panel as a JSON tree and can later rebuild it on any other Panel. Each
 * add method appends an object with a type tag to the root's "elements" array. Input methods
 * return wrappers bound to that same object, so later calls on the input write straight into the
 * tree. json() serializes the root, and replayTo walks the elements in order and makes the
 * matching add calls on a target panel, recursing into groups and tabs through nested JsonPanel
 * instances over their sub-objects.
 */
package com.bridetra.metering.izar.miniui.json;

import com.bridetra.metering.izar.miniui.Input;
import com.bridetra.metering.izar.miniui.MultiOptionsInput;
import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.miniui.Tabs;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.function.Function;

public class JsonPanel implements Panel {

    /**
     * Key names used inside every element object; TITLE is also the key on group and tab roots.
     */
    static final String DESC = "description";
    static final String DISABLED = "disabled";
    static final String ID = "id";
    static final String LABEL = "label";
    static final String STATUS = "status";
    static final String TITLE = "title";
    static final String TYPE = "type";
    static final String VALUE = "value";

    /**
     * The object that json() serializes; nested groups and tabs live inside it, not in separate
     * roots.
     */
    private final JsonObject panelRoot;
    /**
     * Live array held inside panelRoot, so appending here is immediately visible in json() without
     * re-inserting anything.
     */
    private final JsonArray elements;

    public JsonPanel() {
        this(new JsonObject());
    }

    /**
     * Wraps the given object in place rather than copying it. When there is no "elements" key, an
     * empty array is created and attached, so building a new tree and reading a stored one use the
     * same path. A non-array "elements" value makes asArray fail here.
     */
    public JsonPanel(JsonObject panelRoot) {
        this.panelRoot = panelRoot;
        JsonValue elementsValue = panelRoot.get("elements");
        if(elementsValue == null) {
            elements = new JsonArray();
            panelRoot.add("elements", elements);
        } else {
            elements = elementsValue.asArray();
        }
    }

    /**
     * Nested groups and tabs are embedded objects, so one call emits the whole tree.
     */
    public String json() {
        return panelRoot.toString();
    }

    /**
     * Elements are replayed in array order. An element without a type is read as "N/A" and lands
     * in the default branch.
     */
    public void replayTo(Panel panel) {
        for (JsonValue elementValue : elements.values()) {
            JsonObject element = elementValue.asObject();
            String type = element.getString(TYPE, "N/A");
            switch (type) {
                case "TEXT":
                    panel.addText(element.getString(VALUE, ""));
                    break;
                case "HEADER_TEXT":
                    panel.addHeader(element.getString(VALUE, ""));
                    break;
                case "TEXT_INPUT":
                    // Plain inputs go through replayToInputWithoutOptions; the conversion function
                    // decides how stored JSON values are read back, strings here.
                    replayToInputWithoutOptions(element, panel::addTextInput, (object, key, value) -> object.set(key, value), JsonValue::asString);
                    break;
                case "PASSWORD":
                    replayToInputWithoutOptions(element, panel::addPasswordInput, (object, key, value) -> object.set(key, value), JsonValue::asString);
                    break;
                case "TEXT_AREA":
                    replayToInputWithoutOptions(element, panel::addTextArea, (object, key, value) -> object.set(key, value), JsonValue::asString);
                    break;
                case "LONG":
                    // Numbers are stored as JSON longs and read back with asLong.
                    replayToInputWithoutOptions(element, panel::addNumberInput, (object, key, value) -> object.set(key, value), JsonValue::asLong);
                    break;
                case "CHECKBOX":
                    replayToInputWithoutOptions(element, panel::addCheckbox, (object, key, value) -> object.set(key, value), JsonValue::asBoolean);
                    break;
                case "DROPDOWN":
                    // Dropdown and radio keep their options, so they call replayToInput directly
                    // without the noOptions adapter.
                    replayToInput(element, panel::addDropdown, (object, key, value) -> object.set(key, value), JsonValue::asString);
                    break;
                case "MULTI_SELECT":
                    replayToMultiOptionsInput(element, panel::addMultiSelect);
                    break;
                case "SELECT_LIST":
                    replayToMultiOptionsInput(element, panel::addSelectList);
                    break;
                case "RADIO":
                    replayToInput(element, panel::addRadioGroup, (object, key, value) -> object.set(key, value), JsonValue::asString);
                    break;
                case "GROUP": {
                    // The value is a group root holding a title and its own elements array;
                    // wrapping it reuses that array, so the group's children replay into the
                    // target's group.
                    JsonObject groupObject = element.get(VALUE).asObject();
                    String name = groupObject.getString(TITLE, "");
                    new JsonPanel(groupObject).replayTo(panel.addInputGroup(name));
                    break;
                }
                case "TABS": {
                    Tabs targetTabs = panel.addTabs();
                    // The value is an array of tab roots, each shaped like a panel root with a
                    // title.
                    JsonArray tabs = element.get(VALUE).asArray();
                    for(JsonValue tabValue : tabs.values()) {
                        JsonObject tab = tabValue.asObject();
                        String title = tab.getString(TITLE, "");
                        new JsonPanel(tab).replayTo(targetTabs.addTab(title));
                    }
                    break;
                }
                case "ERROR":
                    panel.addError(element.getString(VALUE, ""));
                    break;
                case "INFO":
                    panel.addInfo(element.getString(VALUE, ""));
                    break;
                case "SUCCESS":
                    panel.addSuccess(element.getString(VALUE, ""));
                    break;
                // Elements before the unknown one have already been added to the target when this
                // is thrown.
                default:
                    throw new IllegalStateException("encountered unknown element type: " + type);
            }
        }
    }

    /**
     * Adapts an Input supplier to an OptionsInput one via noOptions, so plain and option-bearing
     * inputs share one replay path.
     */
    private <T> void replayToInputWithoutOptions(JsonObject inputElement, Function<String, Input<T>> inputSupplier, JsonOptionsInput.JsonOperation<T> jsonOperation, Function<JsonValue, T> jsonConvertOperation) {
        replayToInput(inputElement, inputSupplier.andThen(input -> input.noOptions()), jsonOperation, jsonConvertOperation);
    }

    /**
     * Wraps the stored element, then asks the target for a fresh input under the stored id (""
     * when absent) and lets the wrapper push its state into it.
     */
    private <T> void replayToInput(JsonObject inputElement, Function<String, OptionsInput<T>> inputSupplier, JsonOptionsInput.JsonOperation<T> jsonOperation, Function<JsonValue, T> jsonConvertOperation) {
        JsonOptionsInput<T> jsonInput = new JsonOptionsInput<>(inputElement, jsonOperation);
        jsonInput.replayTo(inputSupplier.apply(inputElement.getString(ID, "")), jsonConvertOperation);
    }

    /**
     * Same as replayToInput for multi-select kinds; no conversion function is passed, as their
     * values are strings.
     */
    private void replayToMultiOptionsInput(JsonObject inputElement, Function<String, MultiOptionsInput<String>> inputSupplier) {
        JsonMultiOptionsInput jsonInput = new JsonMultiOptionsInput(inputElement);
        jsonInput.replayTo(inputSupplier.apply(inputElement.getString(ID, "")));
    }

    @Override
    public Panel addText(String text) {
        elements.add(new JsonObject().set(VALUE, text).set(TYPE, "TEXT"));
        return this;
    }

    @Override
    public Panel addHeader(String text) {
        elements.add(new JsonObject().set(VALUE, text).set(TYPE, "HEADER_TEXT"));
        return this;
    }

    @Override
    public Input<String> addTextInput(String id) {
        // Each caller supplies its own lambda so that, with T fixed, object.set resolves at
        // compile time to the matching overload: set(String, String) here, set(String, long) by
        // unboxing for Long, set(String, boolean) for Boolean.
        return addInput(id, "TEXT_INPUT", (object, key, value) -> object.set(key, value));
    }

    @Override
    public Input<String> addPasswordInput(String id) {
        return addInput(id, "PASSWORD", (object, key, value) -> object.set(key, value));
    }

    @Override
    public Input<String> addTextArea(String id) {
        return addInput(id, "TEXT_AREA", (object, key, value) -> object.set(key, value));
    }

    @Override
    public Input<Long> addNumberInput(String id) {
        return addInput(id, "LONG", (object, key, value) -> object.set(key, value));
    }

    @Override
    public Input<Boolean> addCheckbox(String id) {
        return addInput(id, "CHECKBOX", (object, key, value) -> object.set(key, value));
    }

    @Override
    public OptionsInput<String> addDropdown(String id) {
        return addInput(id, "DROPDOWN", (object, key, value) -> object.set(key, value));
    }

    @Override
    public MultiOptionsInput<String> addMultiSelect(String id) {
        return addMultiInput(id, "MULTI_SELECT");
    }

    @Override
    public OptionsInput<String> addRadioGroup(String id) {
        return addInput(id, "RADIO", (object, key, value) -> object.set(key, value));
    }

    @Override
    public MultiOptionsInput<String> addSelectList(String id) {
        return addMultiInput(id, "SELECT_LIST");
    }

    @Override
    public Panel addInputGroup(String title) {
        // The new JsonPanel attaches an empty elements array to groupObject, and this element
        // refers to that same object, so anything added to the returned group shows up in this
        // panel's JSON.
        JsonObject groupObject = new JsonObject().add(TITLE, title);
        JsonPanel group = new JsonPanel(groupObject);
        elements.add(new JsonObject().set(TYPE, "GROUP").set(VALUE, groupObject));
        return group;
    }

    @Override
    public Tabs addTabs() {
        // One shared array per tab strip. The returned lambda serves as Tabs.addTab, and each call
        // appends another tab root to it.
        JsonArray tabValue = new JsonArray();
        elements.add(new JsonObject().set(TYPE, "TABS").set(VALUE, tabValue));
        return title -> {
            JsonObject tabObject = new JsonObject().add(TITLE, title);
            JsonPanel tab = new JsonPanel(tabObject);
            tabValue.add(tabObject);
            return tab;
        };
    }

    @Override
    public Panel addError(String message) {
        // add is used here instead of set; on a fresh object both produce the same single member.
        elements.add(new JsonObject().add(TYPE, "ERROR").add(VALUE, message));
        return this;
    }

    @Override
    public Panel addInfo(String message) {
        elements.add(new JsonObject().add(TYPE, "INFO").add(VALUE, message));
        return this;
    }

    @Override
    public Panel addSuccess(String message) {
        elements.add(new JsonObject().add(TYPE, "SUCCESS").add(VALUE, message));
        return this;
    }

    private <T> OptionsInput<T> addInput(String id, String type, JsonOptionsInput.JsonOperation<T> jsonOperation) {
        // Inputs start with disabled false. Nothing rejects a repeated id, so two elements may
        // carry the same id.
        JsonObject inputRoot = new JsonObject().add(ID, id).add(DISABLED, false).add(TYPE, type);
        elements.add(inputRoot);
        return new JsonOptionsInput<>(inputRoot, jsonOperation);
    }

    /**
     * No write operation is passed because the multi-option wrapper handles its own string values.
     */
    private MultiOptionsInput<String> addMultiInput(String id, String type) {
        JsonObject inputRoot = new JsonObject().add(ID, id).add(DISABLED, false).add(TYPE, type);
        elements.add(inputRoot);
        return new JsonMultiOptionsInput(inputRoot);
    }
}
