/*
 * Records a multi-select input's state in a shared JSON object and rebuilds it later. Each setter
 * writes a member into the root object. replayTo walks those members in stored order and calls the
 * matching setter on another MultiOptionsInput. Possible options go into a "possibleOptions" array
 * of {label, key} objects, and the selection goes into a "value" array of strings. onValue records
 * nothing.
 */
package com.bridetra.metering.izar.miniui.json;

import com.bridetra.metering.izar.miniui.Input;
import com.bridetra.metering.izar.miniui.Input$;
import com.bridetra.metering.izar.miniui.MultiOptionsInput;
import com.bridetra.metering.izar.miniui.OptionsInput;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;

public final class JsonMultiOptionsInput implements MultiOptionsInput<String> {

    /**
     * Held by reference from the constructor, so a caller keeping the same object sees each
     * change.
     */
    private final JsonObject inputRoot;

    public JsonMultiOptionsInput(JsonObject inputRoot) {
        this.inputRoot = inputRoot;
    }

    // Applies the state stored in the JSON object to the given input.
    public void replayTo(MultiOptionsInput<String> input) {

        // Members are visited in insertion order, so repeated members replay in the order they
        // were written. For example, withLabel("A") then withLabel("B") replays as two withLabel
        // calls, A first. Names not matched below are skipped.
        for (JsonObject.Member member: inputRoot) {

            switch (member.getName()) {

                case "possibleOptions":

                    // Each entry must be an object with a string "key". A missing label becomes an
                    // empty string.
                    final JsonArray possibleOptions = member.getValue().asArray();

                    for (JsonValue possibleOptionValue: possibleOptions) {

                        final JsonObject possibleOption = possibleOptionValue.asObject();

                        final String label = possibleOption.getString("label", "");
                        final String value = possibleOption.get("key").asString();

                        input.withPossibleValue(value, label);

                    }

                    break;

                case "value":

                    // Every element must be a JSON string. They are collected into a new list and
                    // passed in one withValue call, so an empty array replays as an empty
                    // selection.
                    final JsonArray values = member.getValue().asArray();
                    final Collection<String> collection = new ArrayList<>();

                    for (JsonValue v: values) {
                        collection.add(v.asString());
                    }

                    input.withValue(collection);

                    break;

                case "label":

                    input.withLabel(member.getValue().asString());
                    break;

                case "description":

                    input.withDescription(member.getValue().asString());
                    break;

                case "disabled":

                    // A stored false makes no call and leaves the target's enabled state as it is.
                    if (member.getValue().asBoolean()) {
                        input.disable();
                    }

                    break;

                case "status":

                    final JsonObject memberObject = member.getValue().asObject();
                    // A missing type or text becomes an empty string. Any type other than the
                    // three below, including that empty default, makes no call.
                    final String type = memberObject.getString("type", "");
                    final String text = memberObject.getString("text", "");

                    switch (type) {
                        case "ERROR":
                            input.addError(text);
                            break;
                        case "INFO":
                            input.addInfo(text);
                            break;
                        case "SUCCESS":
                            input.addSuccess(text);
                            break;
                    }

                    break;

            }

        }

    }

    @Override
    public MultiOptionsInput<String> withPossibleValue(String possibleValue, String possibleLabel) {

        // The array is attached on first use and reused afterwards, so options accumulate in call
        // order. The same key added twice gives two entries.
        final JsonValue possibleOptionsValue = inputRoot.get("possibleOptions");
        final JsonArray possibleOptions;

        if (possibleOptionsValue == null) {
            possibleOptions = new JsonArray();
            inputRoot.add("possibleOptions", possibleOptions);
        } else {
            possibleOptions = possibleOptionsValue.asArray();
        }

        final JsonObject object = new JsonObject();

        object.add("label", possibleLabel);
        object.add("key", possibleValue);
        possibleOptions.add(object);

        return this;

    }

    @Override
    public MultiOptionsInput<String> withValue(Collection<String> option) {

        // set replaces any earlier "value" member, so only the latest selection survives. The
        // label, description and status setters use add and append another member on each call.
        final JsonArray array = new JsonArray();
        option.forEach(array::add);

        inputRoot.set("value", array);

        return this;
    }

    @Override
    public MultiOptionsInput<String> onValue(Consumer<Collection<String>> onSelect) {

        return this;

    }

    @Override
    public MultiOptionsInput<String> withLabel(String label) {
        inputRoot.add("label", label);
        return this;
    }

    @Override
    public MultiOptionsInput<String> withDescription(String text) {
        inputRoot.add("description", text);
        return this;
    }

    @Override
    public MultiOptionsInput<String> disable() {
        inputRoot.add("disabled", true);
        return this;
    }

    @Override
    public MultiOptionsInput<String> addError(String text) {
        // Each status call appends another "status" member. After addError("x") and addInfo("y"),
        // replay calls addError then addInfo.
        inputRoot.add("status", new JsonObject().add("type", "ERROR").add("text", text));
        return this;
    }

    @Override
    public MultiOptionsInput<String> addInfo(String text) {
        inputRoot.add("status", new JsonObject().add("type", "INFO").add("text", text));
        return this;
    }

    @Override
    public MultiOptionsInput<String> addSuccess(String text) {
        inputRoot.add("status", new JsonObject().add("type", "SUCCESS").add("text", text));
        return this;
    }

    @Override
    public Input map_2(Function mapping, Function reverseMapping) {
        return Input$.map(this, mapping, reverseMapping);
    }

    @Override
    public OptionsInput noOptions() {
        return Input$.noOptions(this);
    }

}
