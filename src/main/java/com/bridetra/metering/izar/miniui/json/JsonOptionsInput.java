/*
 * Stores a single-choice input of any type T as members of a shared JSON object, in the same
 * member layout as the multi-select variant. Writing a T relies on the JsonOperation given to the
 * constructor. Reading one back in replayTo relies on a separate JsonValue-to-T function, so the
 * two must use matching encodings. The label, description, disabled and status members are written
 * and replayed as plain JSON values without conversion.
 */
package com.bridetra.metering.izar.miniui.json;

import com.bridetra.metering.izar.miniui.Input;
import com.bridetra.metering.izar.miniui.Input$;
import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.OptionsInput$;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.function.Consumer;
import java.util.function.Function;

public final class JsonOptionsInput<T> implements OptionsInput<T> {

    private final JsonObject inputRoot;
    /**
     * Writes a T under a named member. Both option keys and the selected value go through it, so
     * it decides the JSON form of every T stored here.
     */
    private final JsonOperation<T> jsonOperation;

    public JsonOptionsInput(JsonObject inputRoot, JsonOperation<T> jsonOperation) {
        this.inputRoot = inputRoot;
        this.jsonOperation = jsonOperation;
    }

    // Applies the state stored in the JSON object to the given input.
    public void replayTo(OptionsInput<T> input, Function<JsonValue, T> jsonConvertOperation) {

        // Walks members in insertion order, so a label or status member added more than once
        // replays once per copy, oldest first.
        for (JsonObject.Member member: inputRoot) {

            switch (member.getName()) {

                case "possibleOptions":

                    final JsonArray possibleOptions = member.getValue().asArray();

                    for (JsonValue possibleOptionValue: possibleOptions) {

                        final JsonObject possibleOption = possibleOptionValue.asObject();

                        final String label = possibleOption.getString("label", "");
                        // The converter receives the raw "key" member. An option written without
                        // one hands it whatever get returns for an absent name, so it must accept
                        // that or never see it.
                        final T value = jsonConvertOperation.apply(possibleOption.get("key"));

                        input.withPossibleValue(value, label);

                    }

                    break;

                case "value":

                    // The whole "value" member goes to the converter, which must read the same
                    // shape that jsonOperation.set wrote.
                    input.withValue(jsonConvertOperation.apply(member.getValue()));
                    break;

                case "label":

                    input.withLabel(member.getValue().asString());
                    break;

                case "description":

                    input.withDescription(member.getValue().asString());
                    break;

                case "disabled":

                    if (member.getValue().asBoolean()) {
                        input.disable();
                    }

                    break;

                case "status":

                    final JsonObject memberObject = member.getValue().asObject();
                    // With type or text missing, an empty string is used. An unknown or empty type
                    // makes no call on the target.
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
    public OptionsInput<T> withPossibleValue(T possibleValue, String possibleLabel) {

        // The options array is created only when absent and is shared by later calls, so options
        // keep the order they were added in.
        final JsonValue possibleOptionsValue = inputRoot.get("possibleOptions");
        final JsonArray possibleOptions;

        if (possibleOptionsValue == null) {
            possibleOptions = new JsonArray();
            inputRoot.add("possibleOptions", possibleOptions);
        } else {
            possibleOptions = possibleOptionsValue.asArray();
        }

        final JsonObject object = new JsonObject();

        // The key is written before the label. replayTo reads both by name, so this order has no
        // effect on replay.
        jsonOperation.set(object, "key", possibleValue);
        object.add("label", possibleLabel);
        possibleOptions.add(object);

        return this;

    }

    @Override
    public OptionsInput<T> withValue(T option) {

        // Whether an earlier "value" member is replaced or kept depends on the JsonOperation
        // supplied.
        jsonOperation.set(inputRoot, "value", option);

        return this;
    }

    @Override
    public OptionsInput<T> onValue(Consumer<T> onSelect) {

        return this;

    }

    @Override
    public OptionsInput<T> withLabel(String label) {
        inputRoot.add("label", label);
        return this;
    }

    @Override
    public OptionsInput<T> withDescription(String text) {
        inputRoot.add("description", text);
        return this;
    }

    @Override
    public OptionsInput<T> disable() {
        // Only true is ever stored. replayTo tests the flag anyway, so a false written elsewhere
        // is ignored.
        inputRoot.add("disabled", true);
        return this;
    }

    @Override
    public OptionsInput<T> addError(String text) {
        // Appends rather than replaces, so several status calls leave several "status" members,
        // and each one is replayed.
        inputRoot.add("status", new JsonObject().add("type", "ERROR").add("text", text));
        return this;
    }

    @Override
    public OptionsInput<T> addInfo(String text) {
        inputRoot.add("status", new JsonObject().add("type", "INFO").add("text", text));
        return this;
    }

    @Override
    public OptionsInput<T> addSuccess(String text) {
        inputRoot.add("status", new JsonObject().add("type", "SUCCESS").add("text", text));
        return this;
    }

    @Override
    public Input map_2(Function mapping, Function reverseMapping) {
        return OptionsInput$.map(this, mapping, reverseMapping);
    }

    @Override
    public OptionsInput map(Function mapping, Function reverseMapping) {
        return OptionsInput$.map_3(this, mapping, reverseMapping);
    }

    @Override
    public OptionsInput noOptions() {
        return Input$.noOptions(this);
    }

    /**
     * Implementations decide how a T becomes JSON under the given key on the given object.
     */
    public interface JsonOperation<T> {

        void set(JsonObject target, String key, T value);

    }

}
