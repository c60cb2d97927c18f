/*
 * Implements Panel so that building a form against it renders nothing and only wires value
 * callbacks to an UpdateSource. Text, header, message, group and tab calls return this panel, so
 * any content nested under them lands on the same flat panel. Each input method returns a
 * lightweight input that keeps only its name and the matching typed UpdateSource method. Labels,
 * defaults, options and states are ignored. The single effect of the whole chain is that calling
 * onValue on an input passes its name and callback to the source.
 */
package com.bridetra.metering.izar.miniui.update;

import com.bridetra.metering.izar.miniui.Input;
import com.bridetra.metering.izar.miniui.MultiOptionsInput;
import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.miniui.Tabs;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class UpdatePanel implements Panel {

    /**
     * Receives every onValue registration made through inputs created by this panel.
     */
    private final UpdateSource source;

    public UpdatePanel(final UpdateSource source) {
        this.source = source;
    }

    @Override
    public Panel addText(String text) {
        return this;
    }

    @Override
    public Panel addHeader(String text) {
        return this;
    }

    @Override
    public Input<String> addTextInput(String name) {
        // Text, password, text area, dropdown and radio inputs all route to updateString, so the
        // source cannot tell these kinds apart by the method called.
        return new UpdateInput<>(name, source::updateString);
    }

    @Override
    public Input<String> addPasswordInput(String name) {
        return new UpdateInput<>(name, source::updateString);
    }

    @Override
    public Input<String> addTextArea(String name) {
        return new UpdateInput<>(name, source::updateString);
    }

    @Override
    public Input<Long> addNumberInput(String name) {
        // Numbers are typed as Long, so the source must supply a Long for this name.
        return new UpdateInput<>(name, source::updateLong);
    }

    @Override
    public Input<Boolean> addCheckbox(String name) {
        return new UpdateInput<>(name, source::updateBoolean);
    }

    @Override
    public OptionsInput<String> addDropdown(String name) {
        // Returns the same single-value input as the text fields; options added with
        // withPossibleValue are dropped.
        return new UpdateInput<>(name, source::updateString);
    }

    @Override
    public MultiOptionsInput<String> addMultiSelect(String name) {
        // Multi-select and select-list both register a collection-valued callback through
        // updateStringCollection.
        return new UpdateMultiInput<>(name, source::updateStringCollection);
    }

    @Override
    public OptionsInput<String> addRadioGroup(String name) {
        return new UpdateInput<>(name, source::updateString);
    }

    @Override
    public MultiOptionsInput<String> addSelectList(String name) {
        return new UpdateMultiInput<>(name, source::updateStringCollection);
    }

    @Override
    public Panel addInputGroup(String name) {
        // The group name is discarded and inputs added to the returned panel register on the same
        // source.
        return this;
    }

    @Override
    public Tabs addTabs() {
        // Every tab name maps back to this panel, so inputs placed in any tab register exactly as
        // top-level ones.
        return tabName -> this;
    }

    @Override
    public Panel addError(String text) {
        return this;
    }

    @Override
    public Panel addInfo(String text) {
        return this;
    }

    @Override
    public Panel addSuccess(String text) {
        return this;
    }

    /**
     * Holds the input name and the bound UpdateSource method until onValue supplies a callback.
     */
    private static final class UpdateInput<T> implements OptionsInput<T> {
        private final String id;
        private final BiConsumer<String, Consumer<T>> updateMethod;

        public UpdateInput(final String id, final BiConsumer<String, Consumer<T>> updateMethod) {
            this.id = id;
            this.updateMethod = updateMethod;
        }

        @Override
        public OptionsInput<T> withPossibleValue(T value, String title) {
            return this;
        }

        @Override
        public OptionsInput<T> onValue(Consumer<T> callback) {
            // Each call registers again with the source; what happens with repeated registrations
            // for one name is up to the source.
            updateMethod.accept(id, callback);
            return this;
        }

        @Override
        public OptionsInput<T> withValue(T value) {
            // No initial value is passed on, so the source sees only the callback and never a
            // default.
            return this;
        }

        @Override
        public OptionsInput<T> withLabel(String label) {
            return this;
        }

        @Override
        public OptionsInput<T> withDescription(String description) {
            return this;
        }

        @Override
        public OptionsInput<T> disable() {
            return this;
        }

        @Override
        public OptionsInput<T> addError(String text) {
            return this;
        }

        @Override
        public OptionsInput<T> addInfo(String text) {
            return this;
        }

        @Override
        public OptionsInput<T> addSuccess(String text) {
            return this;
        }
    }

    /**
     * Collection counterpart of UpdateInput; values arrive as one Collection rather than per item.
     */
    private static final class UpdateMultiInput<T> implements MultiOptionsInput<T> {
        private final String id;
        private final BiConsumer<String, Consumer<Collection<T>>> updateMethod;

        public UpdateMultiInput(final String id, final BiConsumer<String, Consumer<Collection<T>>> updateMethod) {
            this.id = id;
            this.updateMethod = updateMethod;
        }

        @Override
        public MultiOptionsInput<T> withPossibleValue(T value, String title) {
            return this;
        }

        @Override
        public MultiOptionsInput<T> onValue(Consumer<Collection<T>> callback) {
            // Forwards the name and callback unchanged, like the single-value onValue.
            updateMethod.accept(id, callback);
            return this;
        }

        @Override
        public MultiOptionsInput<T> withValue(Collection<T> value) {
            return this;
        }

        @Override
        public MultiOptionsInput<T> withLabel(String label) {
            return this;
        }

        @Override
        public MultiOptionsInput<T> withDescription(String description) {
            return this;
        }

        @Override
        public MultiOptionsInput<T> disable() {
            return this;
        }

        @Override
        public MultiOptionsInput<T> addError(String text) {
            return this;
        }

        @Override
        public MultiOptionsInput<T> addInfo(String text) {
            return this;
        }

        @Override
        public MultiOptionsInput<T> addSuccess(String text) {
            return this;
        }
    }

}
