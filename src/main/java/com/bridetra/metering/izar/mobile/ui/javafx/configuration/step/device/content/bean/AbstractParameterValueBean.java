/*
 * Connects one device parameter's attributes in the configuration model to JavaFX properties that
 * a generic UI binds to. The constructor reads the parameter's visible, active, readonly, valid
 * and error-message attributes through the parameter util service and stores them in properties.
 * It then attaches listeners that push later model changes onto the UI thread, and error codes
 * pass through a converter that turns them into localized text. A subclass may add one two-way
 * link with registerBidirectionalProperty, where an AtomicBoolean guard drops notifications from
 * one side while an update from the other is pending, so values do not echo back and forth. Unit
 * converters turn units into display strings for subclasses.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.BeanPropertyChangeListener;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.IParameterListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.concurrent.atomic.AtomicBoolean;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WritableObjectValue;
import javafx.beans.value.WritableValue;
import javafx.collections.ObservableList;
import javafx.util.StringConverter;

import javax.measure.Unit;
import javax.measure.format.UnitFormat;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.AbstractUnit;

/**
 * The value bean is the entity that a UI Factory uses to get notified of changed to the raw parameter value("Modell") as
 * well as the some additional attributes a generic UI needs to display
 */
public abstract class AbstractParameterValueBean {
    private static final Logger LOG = LoggerFactory.getLogger( AbstractParameterValueBean.class );

    /**
     * Built once when the class loads, from the locale I18nManager reports at that moment; later
     * locale changes do not reach it.
     */
    protected static final UnitFormat DEFAULT_UNIT_FORMAT = AdvUnits.getFormatter( I18nManager.INSTANCE.getLocale() );

    /**
     * Shared converter for the default format; createStringConverter hands this instance out
     * instead of building a new one.
     */
    protected static final StringConverter<Unit> DEFAULT_UNIT_STRING_CONVERTER = new UnitStringConverter(
            DEFAULT_UNIT_FORMAT );

    /**
     * Display-only converter: a null error code becomes an empty string so the error text clears,
     * otherwise the code's name is looked up as a localized message under the "prefix" key.
     * Parsing back from a string is refused with UnsupportedOperationException.
     */
    private static final StringConverter<IEnumErrorCode> errorMessageConverter = new StringConverter<IEnumErrorCode>() {
        @Override
        public IEnumErrorCode<?> fromString( String string ) {
            throw new UnsupportedOperationException( "Conversion from String to IEnumErrorCode not supported" );
        }

        @Override
        public String toString( IEnumErrorCode errorCode ) {
            return errorCode == null ? "" : I18nManager.INSTANCE.getMessage( "prefix", errorCode.name() );
        }
    };

    /**
     * Public getters expose read-only views; subclasses may replace any of these properties
     * through the protected setters.
     */
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PROTECTED)
    private ReadOnlyBooleanProperty activeProperty;

    /**
     * Null until the first registerBidirectionalProperty call, which creates it; at most one is
     * created per bean.
     */
    @Getter(AccessLevel.PROTECTED)
    private BidirectionalListener bidirectionalListener;

    @Getter(AccessLevel.PUBLIC)
    private final IDeviceHandle deviceHandle;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PROTECTED)
    private ReadOnlyStringProperty errorMessageProperty;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PROTECTED)
    private ReadOnlyStringProperty labelProperty;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PROTECTED)
    private ReadOnlyBooleanProperty mandatoryProperty;

    @Getter(AccessLevel.PUBLIC)
    private final IParameter parameter;

    /**
     * Fetched in the constructor and used by every register method and listener to read
     * attributes, write them and subscribe to changes.
     */
    private final IParameterUtilSPI parameterUtilService;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PROTECTED)
    private ReadOnlyBooleanProperty readonlyProperty;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PROTECTED)
    private ReadOnlyBooleanProperty validProperty;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PROTECTED)
    private ReadOnlyBooleanProperty visibleProperty;

    /**
     * Constructor
     * 
     * @param deviceHndl The device handle
     * @param parameter The structural parameter description ("Display name, Name, type etc.)
     */
    protected AbstractParameterValueBean( final IDeviceHandle deviceHndl, final IParameter parameter ) {

        // Assigned before any registration because the register methods below call this service,
        // and the string variant also reads the deviceHandle and parameter fields.
        parameterUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
        this.deviceHandle = deviceHndl;
        this.parameter = parameter;

        // These start values are overwritten at once for the five attributes registered below.
        // Label and mandatory are not registered here, so they keep "" and false unless a subclass
        // replaces them through the setters.
        SimpleBooleanProperty localVisibleProperty = new SimpleBooleanProperty( true );
        SimpleBooleanProperty localActiveProperty = new SimpleBooleanProperty( true );
        SimpleBooleanProperty localReadonlyProperty = new SimpleBooleanProperty( true );
        SimpleBooleanProperty localValidProperty = new SimpleBooleanProperty( true );
        SimpleStringProperty localErrorMessageProperty = new SimpleStringProperty();
        SimpleStringProperty localLabelProperty = new SimpleStringProperty( "" );
        SimpleBooleanProperty localMandatoryProperty = new SimpleBooleanProperty( false );

        // Each call copies the current attribute value into the property and then subscribes a
        // listener for later changes, so the property is current before any UI binds to it. A null
        // value on a boolean property makes it false, as JavaFX BooleanProperty.setValue does.
        registerModelToUiProperty( deviceHandle, parameter, ParameterAttribute.VISIBLE, localVisibleProperty );
        registerModelToUiProperty( deviceHandle, parameter, ParameterAttribute.ACTIVE, localActiveProperty );
        registerModelToUiProperty( deviceHandle, parameter, ParameterAttribute.READONLY, localReadonlyProperty );
        registerModelToUiProperty( deviceHandle, parameter, ParameterAttribute.VALID, localValidProperty );
        // Error codes arrive as IEnumErrorCode and go through errorMessageConverter, so the
        // property holds localized text, or an empty string when there is no error.
        registerModelToUiProperty( deviceHandle, parameter, ParameterAttribute.ERROR_MESSAGE, localErrorMessageProperty,
                errorMessageConverter );

        setActiveProperty( localActiveProperty );
        setErrorMessageProperty( localErrorMessageProperty );
        setLabelProperty( localLabelProperty );
        setMandatoryProperty( localMandatoryProperty );
        setReadonlyProperty( localReadonlyProperty );
        setValidProperty( localValidProperty );
        setVisibleProperty( localVisibleProperty );
    }

    @SuppressWarnings("checkstyle:whitespacearoundcheck")
    protected StringConverter<Unit> createStringConverter( UnitFormat unitFormat ) {
        // Compared by identity: a null format or the very DEFAULT_UNIT_FORMAT instance yields the
        // shared default converter, while any other format gets a fresh UnitStringConverter.
        return unitFormat != null && unitFormat != DEFAULT_UNIT_FORMAT ? new UnitStringConverter( unitFormat ) : DEFAULT_UNIT_STRING_CONVERTER;
    }

    protected <T> void bindObservableValue(
            @NonNull final ObservableValue<T> observable,
            @NonNull final IParameter parameterValueArg,
            @NonNull final ParameterAttribute<?> feature,
            final EnumParameterType type,
            @NonNull final BeanPropertyChangeListener<T> changeListener ) {

        changeListener.addFeature( feature, type, observable );
        observable.addListener( changeListener );

    }

    /**
     * Creates the two-way link between one attribute and a raw property. Only the first call
     * builds the listener; later calls log an error and go on using that first listener.
     */
    @SuppressWarnings("unchecked")
    protected final <O> void registerBidirectionalProperty(
            final ParameterAttribute<AttributeValue> attribute,
            final ObjectProperty<O> rawProperty ) {
        if( bidirectionalListener == null ) {
            bidirectionalListener = new BidirectionalListener( attribute, rawProperty );
        } else {
            LOG.error( "Only one bidirectional listener allowed." );
        }

        // The current value is read and written into the raw property before the listener is
        // attached to it, so this initial set does not start a write back to the model. The
        // unchecked cast assumes the property's type matches the attribute's value.
        AttributeValue attributeValue = parameterUtilService.getParameterAttributeValue( deviceHandle, parameter, attribute );
        rawProperty.set( (O)attributeValue.getValue() );
        // The model-side subscription covers only this one attribute.
        parameterUtilService.addParameterListener( bidirectionalListener, deviceHandle, parameter, new ParameterAttribute<?>[] { attribute } );
        rawProperty.addListener( bidirectionalListener );
    }

    @SuppressWarnings({ "unchecked", "unused" })
    protected final <T> void registerModelToUiProperty(
            final ParameterAttribute<AttributeListValue> attribute,
            final WritableObjectValue<ObservableList<T>> targetListProperty ) {}

    /**
     * Reads the current value, stores its converted string, then creates a listener that converts
     * and stores each later change.
     */
    protected final <T> void registerModelToUiProperty(
            final IDeviceHandle deviceHndl,
            final IParameter parameterHndl,
            final ParameterAttribute<T> attribute,
            final WritableObjectValue<String> stringProperty,
            final StringConverter<T> stringConverter ) {
        T value = parameterUtilService.getParameterAttributeValue( deviceHandle, parameter, attribute );
        stringProperty.set( stringConverter.toString( value ) );
        // The listener's constructor subscribes it to the service, so no reference needs to be
        // kept here.
        new ModelToUiListenerWithConversion<T>( deviceHndl, parameterHndl, attribute, stringProperty, stringConverter );
    }

    protected final <T> void registerModelToUiProperty(
            final IDeviceHandle deviceHndl,
            final IParameter parameterHndl,
            final ParameterAttribute<T> attribute,
            final WritableValue<T> property ) {
        // Same pattern without conversion: seed the property from the model, then subscribe for
        // updates.
        T value = parameterUtilService.getParameterAttributeValue( deviceHndl, parameterHndl, attribute );
        property.setValue( value );
        new ModelToUiListener<T>( deviceHndl, parameterHndl, attribute, property );
    }

    /**
     * Whichever side starts an update claims disabled with compareAndSet, and the flag is released
     * only after that update has run, so a change arriving from either side meanwhile is dropped
     * rather than sent back. For example, a model change sets the property on the UI thread, the
     * property fires changed() synchronously, finds the flag taken and skips the write back.
     */
    private class BidirectionalListener<O> implements IParameterListener,
            ChangeListener<O> {

        private final AtomicBoolean disabled = new AtomicBoolean( false );
        private final ParameterAttribute<AttributeValue> attribute;
        private final ObjectProperty<O> property;
        private final EnumParameterType type;

        public BidirectionalListener(
                final ParameterAttribute<AttributeValue> attribute,
                ObjectProperty<O> property ) {

            this.attribute = attribute;
            this.property = property;
            // The value type is read once here and reused for every write, so each write uses the
            // type the attribute had when the link was made.
            AttributeValue attributeValue = parameterUtilService.getParameterAttributeValue( deviceHandle, parameter, attribute );
            this.type = attributeValue.getType();

        }

        @Override
        public void changed(
                final ObservableValue observable,
                final Object oldValue,
                final Object newValue ) {

            // Only a UI change that finds the flag free is queued; further edits before the queued
            // write finishes are ignored. The flag is cleared only after
            // setParameterAttributeValue returns.
            if( disabled.compareAndSet( false, true ) ) {
                ThreadUtils.INSTANCE.addToQueue( () -> {
                    parameterUtilService.setParameterAttributeValue( deviceHandle, parameter, attribute, type, newValue );
                    disabled.set( false );
                } );
            }
        }

        @Override
        public void changedParameter(
                final IDeviceHandle deviceHandle,
                final IParameter parameterValue,
                final ParameterAttribute<?> changedAttribute,
                final Object oldValue,
                final Object newValue ) {

            // Model changes are applied on the UI thread, and the notified attribute decides how
            // the new value is unwrapped.
            if( disabled.compareAndSet( false, true ) ) {
                UiThreadUtil.INSTANCE.runInUi( () -> {
                    // Value attributes arrive wrapped. Primitive and single-selection values come
                    // in AttributeValue, multi-selection and possible values in
                    // AttributeListValue, and any other attribute is passed through as it is.
                    if( changedAttribute == ParameterAttribute.VALUE_PRIMITIVE || changedAttribute == ParameterAttribute.VALUE_SINGLE_SELECTION ) {
                        AttributeValue attributeValue = (AttributeValue)newValue;
                        @SuppressWarnings("unchecked")
                        O value = (O)attributeValue.getValue();
                        property.set( value );
                    } else if( changedAttribute == ParameterAttribute.VALUE_MULTI_SELECTION || changedAttribute == ParameterAttribute.POSSIBLE_VALUES ) {
                        AttributeListValue attributeValue = (AttributeListValue)newValue;
                        @SuppressWarnings("unchecked")
                        O value = (O)attributeValue.getValue();
                        property.set( value );
                    } else {
                        @SuppressWarnings("unchecked")
                        O castedNewValue = (O)newValue;
                        property.set( castedNewValue );
                    }

                    // Cleared only after property.set, so the changed() call fired by that set
                    // sees the flag taken and does not write the value back.
                    disabled.set( false );
                } );
            }
        }

    }

    /**
     * One-way listener that copies every notified value of one attribute into a property on the UI
     * thread; it subscribes itself in its constructor.
     */
    private class ModelToUiListener<T> implements IParameterListener {

        private final WritableValue<T> targetProperty;

        public ModelToUiListener(
                final IDeviceHandle deviceHndl,
                final IParameter parameterHndl,
                final ParameterAttribute<T> attribute,
                final WritableValue<T> property ) {
            targetProperty = property;
            parameterUtilService.addParameterListener( this, deviceHndl, parameterHndl, new ParameterAttribute<?>[] { attribute } );
        }

        @Override
        public void changedParameter(
                final IDeviceHandle deviceHndl,
                final IParameter parameterHndl,
                final ParameterAttribute<?> attribute,
                final Object oldValue,
                final Object newValue ) {

            // JavaFX properties shown in the UI must be changed on the UI thread, so the write
            // goes through runInUi.
            UiThreadUtil.INSTANCE.runInUi( () -> {
                @SuppressWarnings("unchecked")
                T castedNewValue = (T)newValue;
                targetProperty.setValue( castedNewValue );
            } );
        }
    }

    /**
     * Like ModelToUiListener, but it converts each value to a string with the given converter
     * before storing it.
     */
    private class ModelToUiListenerWithConversion<T> implements IParameterListener {

        private final StringConverter<T> stringConverter;
        private final WritableObjectValue<String> targetStringProperty;

        public ModelToUiListenerWithConversion(
                final IDeviceHandle deviceHndl,
                final IParameter parameterHndl,
                final ParameterAttribute<T> attribute,
                final WritableObjectValue<String> stringProperty,
                final StringConverter<T> stringConverter ) {

            this.stringConverter = stringConverter;
            this.targetStringProperty = stringProperty;
            parameterUtilService.addParameterListener( this, deviceHndl, parameterHndl, new ParameterAttribute<?>[] { attribute } );
        }

        @SuppressWarnings(
                "unchecked")
        @Override
        public void changedParameter(
                final IDeviceHandle deviceHndl,
                final IParameter parameterHndl,
                final ParameterAttribute<?> attribute,
                final Object oldValue,
                final Object newValue ) {

            // Logged on the notifying thread, before the work moves to the UI thread.
            LOG.debug( "Changed attribute {} of parameter {}.{} from {} to {}", attribute, parameterHndl.getGroupName(), parameterHndl.getName(), oldValue,
                    newValue );
            UiThreadUtil.INSTANCE.runInUi( () -> {
                @SuppressWarnings("unchecked")
                T castedNewValue = (T)newValue;

                // Conversion runs on the UI thread together with the write.
                String string = stringConverter.toString( castedNewValue );
                LOG.debug( "New value as string is {}", string );
                targetStringProperty.setValue( string );
            } );
        }
    }

    /**
     * Display-only converter for units; parsing a string back into a unit is refused.
     */
    private static final class UnitStringConverter extends StringConverter<Unit> {

        private final UnitFormat unitFormat;

        public UnitStringConverter( UnitFormat unitFormat ) {
            this.unitFormat = unitFormat;
        }

        @Override
        public Unit fromString( String string ) {
            throw new UnsupportedOperationException( "Conversion String to Unit not supported" );
        }

        @SuppressWarnings("checkstyle:whitespacearoundcheck")
        @Override
        public String toString( Unit unit ) {
            // Null and the dimensionless unit ONE both show as an empty string, so no unit text
            // appears for them; any other unit is formatted with the configured UnitFormat.
            return unit == null || unit.equals( AbstractUnit.ONE ) ? "" : unitFormat.format( unit );
        }
    }
}
