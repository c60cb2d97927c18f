package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute.ACTIVE;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute.POSSIBLE_VALUES;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute.VALID;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute.VALUE_MULTI_SELECTION;
import static com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute.VISIBLE;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.AssignmentListParameterListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.BooleanStyleChanger;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.GenericParameterListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.ValidityPopupChanger;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.AssignmentListWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.BlockWidgetUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.List;

import javafx.beans.binding.StringBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.TextArea;
import javafx.scene.layout.StackPane;
import javafx.util.StringConverter;

/**
 * Produces an assignment list widget for multi-selection parameters.
 * 
 *
 * @param <V>
 *            the value type of the list
 */
public final class AssignmentListParameter<V> implements IParameterAdder {
	
	/**
	 * Singleton.
	 */
	public static final AssignmentListParameter INSTANCE = new AssignmentListParameter<>();
	
	/**
	 * Used to separate the values of a list view in a textual representation.
	 */
	private final String newLine = System.getProperty("line.separator");
	
	/**
	 * Private default constructor.
	 */
	private AssignmentListParameter() {
		//nothing to do here
	}
	
	@Override
	public void addParameter(final IDeviceHandle deviceModel, final IParameter parameterValue,
		final ConfigurationGridPane parent, final int row, final String subId,
		final StackPane popupPane) {
		final IParameterUtilSPI parameterUtil = ServicesImpl.INSTANCE
			.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
		
		final List<?> possibleValues = parameterUtil
			.getParameterAttributeValue(deviceModel,
				parameterValue, POSSIBLE_VALUES)
			.getValue();
		
		// The text area is used only when the parameter is active and read-only and has no
		// possible values, where null and empty lists count the same. Any other combination,
		// including read-only with possible values, gets the full assignment list.
		if (parameterUtil.getParameterAttributeValue(deviceModel, parameterValue,
			ACTIVE).booleanValue() && parameterUtil.getParameterAttributeValue(deviceModel,
				parameterValue, ParameterAttribute.READONLY).booleanValue()
			&& (possibleValues == null || possibleValues.isEmpty())) {
			addTextArea(deviceModel, parameterValue, parent, row, subId, parameterUtil);
		} else {
			addAssignmentList(deviceModel, parameterValue, parent, row, subId, popupPane,
				parameterUtil);
		}
	}
	
	/**
	 * Adds an assignment list control to the UI layer.
	 * 
	 * @param deviceModel
	 *            the model of the device that contains the parameter
	 * @param parameterValue
	 *            the parameter to add
	 * @param parent
	 *            the parent that hosts the configuration control
	 * @param row
	 *            the initial row in the parent
	 * @param subId
	 *            an identifier for the configuration fields.
	 * @param popupPane
	 *            the {@code StackPane} for showing popups upon value change.
	 * @param parameterUtil
	 *            the util service
	 */
	private void addAssignmentList(final IDeviceHandle deviceModel, final IParameter parameterValue,
		final ConfigurationGridPane parent, final int row, final String subId,
		final StackPane popupPane, final IParameterUtilSPI parameterUtil) {
		
		final AttributeListValue attributeListValue = parameterUtil.getParameterAttributeValue(
			deviceModel, parameterValue, VALUE_MULTI_SELECTION);
		
		final EnumParameterType type = attributeListValue.getType();
		
		final AssignmentListWidget<V> assignmentListWidget = new AssignmentListWidget<V>(true);
		assignmentListWidget.setId(subId);
		
		final GenericParameterListener genericModelListener = new GenericParameterListener();
		
		// listener for changing the style
		final BooleanStyleChanger styleChanger = new BooleanStyleChanger();
		
		// listener to change the popup
		final ValidityPopupChanger popupChanger = new ValidityPopupChanger(assignmentListWidget,
			popupPane);
		
		// listener to transmit the changes to the model
		final AssignmentListParameterListener<V> assignmentListListener = new AssignmentListParameterListener<>(
			deviceModel, parameterValue, type);
		
		genericModelListener.addFeatures(ACTIVE, assignmentListWidget.getActiveProperty());
		genericModelListener.addFeatures(ParameterAttribute.READONLY, assignmentListWidget.getReadonlyProperty());
		genericModelListener.addFeatures(VISIBLE, assignmentListWidget.visibleProperty());
		
		// The converter is chosen by the type of the multi-selection attribute, and the cast to V
		// is unchecked.
		final StringConverter<V> converter = (StringConverter<V>) StringConverterProvider.INSTANCE
			.getStringConverter(type);
		
		assignmentListWidget.setStringConverter(converter);
		
		// add listener for value changes
		final ObjectProperty<List<V>> selectionProperty = new SimpleObjectProperty<>();
		genericModelListener.addFeatures(VALUE_MULTI_SELECTION, selectionProperty);
		
		// add listener for style
		styleChanger.addFeature(VALID, null, "invalid", new Node[] {
			assignmentListWidget.getSetValuesListView(),
			assignmentListWidget.getPossValuesListView() });
		
		// validity binding
		final BooleanProperty validProperty = new SimpleBooleanProperty(true);
		genericModelListener.addFeatures(VALID, validProperty);
		// This parameter's validity is added to the parent's validity binding alongside the
		// others.
		parent.validityBinding().addObservable(validProperty);
		
		// add listener for list change
		assignmentListListener.setSelectionFeature(assignmentListWidget.getSelectedValuesProperty());
		assignmentListListener
			.setPossibleValuesFeature(assignmentListWidget.getPossibleValuesProperty());
		
		// register listeners
		genericModelListener.init(deviceModel, parameterValue);
		styleChanger.init(deviceModel, parameterValue);
		popupChanger.init(deviceModel, parameterValue);
		assignmentListListener.init(deviceModel, parameterValue);
		
		parameterUtil.addParameterListener(genericModelListener, deviceModel, parameterValue);
		parameterUtil.addParameterListener(styleChanger, deviceModel, parameterValue);
		parameterUtil.addParameterListener(popupChanger, deviceModel, parameterValue);
		// Unlike the other listeners, this one is registered with the POSSIBLE_VALUES and
		// VALUE_MULTI_SELECTION attributes, the two it writes into the widget's possible and
		// selected lists.
		parameterUtil.addParameterListener(assignmentListListener, deviceModel, parameterValue,
			POSSIBLE_VALUES, VALUE_MULTI_SELECTION);
		
		// add listener for list widget
		assignmentListWidget.setListener(assignmentListListener);
		
		// use a larger column area for the list fields
		final BlockWidget blockWidgetParent = BlockWidgetUtil.INSTANCE
			.findBlockWidgetParent(parent);
		// The wider column constraint applies only when the grid sits inside a block widget.
		// Otherwise the default layout is kept.
		if (blockWidgetParent != null) {
			// configure column span
			ConstrainedFlowPane.setAssignmentListConstraint(blockWidgetParent);
		}
		
		// Spans columns 0 and 1 because this widget has no separate label column. The text area
		// variant puts its label in column 0 and its content in column 1.
		parent.add(assignmentListWidget, 0, row, 2, 1);
		
		// leave room below the widget for the error popup while the value is invalid
		setPaddingforErrorMessage(popupChanger.getValidProperty().get(), parent);
		
		// Keeps the padding in step with later validity changes. The call above covers the state
		// at creation time.
		popupChanger.getValidProperty()
			.addListener((value, oldValue, newValue) -> setPaddingforErrorMessage(newValue, parent));
	}
	
	/**
	 * Sets the bottom padding of the given {@link ConfigurationGridPane} according to the given {@code isValid}.
	 * 
	 * @param isValid
	 *            indicates whether a parameter value is valid or not
	 * @param parent
	 *            the {@link ConfigurationGridPane} of the current parameter
	 */
	private void setPaddingforErrorMessage(boolean isValid,
		final ConfigurationGridPane parent) {
		
		if (isValid) {
			parent.setPadding(new Insets(0));
		} else {
			// Adds 25 pixels of bottom padding only. The valid branch resets all four sides to
			// zero.
			parent.setPadding(new Insets(0, 0, 25, 0));
		}
	}
	
	/**
	 * Adds a read-only text area to the UI layer.
	 * 
	 * @param deviceModel
	 *            the model of the device
	 * @param parameterValue
	 *            the parameter to add
	 * @param parent
	 *            the parent that hosts the configuration control
	 * @param row
	 *            the initial row in the parent
	 * @param subId
	 *            an identifier for the configuration fields.
	 * @param parameterUtil
	 *            the util service
	 */
	private void addTextArea(final IDeviceHandle deviceModel, final IParameter parameterValue,
		final ConfigurationGridPane parent, final int row, final String subId,
		final IParameterUtilSPI parameterUtil) {
		
		// Only the type is needed here, to pick the converter. The values themselves arrive
		// through the listener.
		final EnumParameterType type = parameterUtil.getParameterAttributeValue(
			deviceModel, parameterValue, VALUE_MULTI_SELECTION).getType();
		
		final GenericParameterListener genericModelListener = new GenericParameterListener();
		
		final ObjectProperty<AttributeListValue> selectionProperty = new SimpleObjectProperty<>();
		
		genericModelListener.addFeatures(VALUE_MULTI_SELECTION, selectionProperty);
		
		final StringConverter<Object> converter = (StringConverter<Object>) StringConverterProvider.INSTANCE
			.getStringConverter(type);
		
		StringBinding textConverterBinding = new StringBinding() {
			{
				// Binding to the selection makes the text recompute whenever the model pushes a
				// new multi-selection value.
				super.bind(selectionProperty);
			}
			
			@Override
			protected String computeValue() {
				final StringBuilder buffer = new StringBuilder();
				
				// A null attribute value shows as an empty text area.
				if (selectionProperty.get() != null) {
					@SuppressWarnings("unchecked")
					final List<V> selectionList = (List<V>) selectionProperty.get().getValue();
					
					for (Object selected : selectionList) {
						buffer.append(converter.toString(selected));
						buffer.append(newLine);
					}
					
					// drop the trailing separator
					if (buffer.length() > 0) {
						// Removes one separator from the end, so the text has no blank last line.
						// With values A and B and the separator "\r\n", "A\r\nB\r\n" becomes
						// "A\r\nB". The length check means an empty list gives an empty string
						// with no delete.
						buffer.delete(buffer.length() - newLine.length(), buffer.length());
					}
				}
				return buffer.toString();
			}
		};
		
		// register listeners
		genericModelListener.init(deviceModel, parameterValue);
		parameterUtil.addParameterListener(genericModelListener, deviceModel, parameterValue);
		
		// configure row
		final ConfigurationText label = new ConfigurationText();
		label.setText(I18nManager.INSTANCE.getMessage(parameterValue));
		
		final TextArea readonlyContentWidget = new TextArea();
		
		readonlyContentWidget.textProperty().bind(textConverterBinding);
		
		readonlyContentWidget.setId(subId);
		// Not editable, since this branch is taken only for read-only parameters.
		readonlyContentWidget.setEditable(false);
		readonlyContentWidget.setWrapText(true);
		parent.add(label, 0, row);
		parent.add(readonlyContentWidget, 1, row);
	}
	
}
