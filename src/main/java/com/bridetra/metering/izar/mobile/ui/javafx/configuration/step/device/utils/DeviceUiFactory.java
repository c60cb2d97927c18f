package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.AssignmentListParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.BooleanParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.DateParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.DoubleParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.DropDownParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.FixedCommaNumberParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.HexStringParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.IParameterAdder;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.LongParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.StringParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.TimeParameter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.util.EnumMap;
import java.util.Map;

import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.StackPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This Class can create UI Elements for a concret configuration parameter
 * 
 */
public final class DeviceUiFactory {

  
  /** the preferred width of the grid for multi selection parameters */
  private static final int PREF_WIDTH = 1000;

  /** The Constant LOG. */
  private static final Logger LOG = LoggerFactory.getLogger(DeviceUiFactory.class);

  /** The Singleton Instance. */
  public static final DeviceUiFactory INSTANCE = new DeviceUiFactory();

  /** map, which holds the primitive parameter adder. */
  private final Map<EnumParameterType, IParameterAdder> primitiveParameterMap;

  /**
   * The service which gives us all parameter informations.
   */
  private final IParameterUtilSPI parameterUtil;

  /** The adder for single selection parameters. */
  private final IParameterAdder singleSelectionAdder;
  /** The adder for multi selection parameters. */
  private final IParameterAdder multiSelectionAdder;
  
  /** the rowConstraints used for resizing */
  private final RowConstraints rowConstraints;

  /**
   * Default Ctor
   */
  private DeviceUiFactory() {
    // INSTANCE is created when the class initializes, so the service is fetched once at that point
    // and the services must already be available.
    this.parameterUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
    this.singleSelectionAdder = DropDownParameter.INSTANCE;
    this.multiSelectionAdder = AssignmentListParameter.INSTANCE;

    // This single RowConstraints object is shared by every row this factory adds to every grid.
    // Changing it affects all of them.
    this.rowConstraints=new RowConstraints();
    this.rowConstraints.minHeightProperty().set(30.0);

    // Any primitive type without an entry here gets no control and only a warning. A new primitive
    // type needs an adder registered here.
    this.primitiveParameterMap = new EnumMap<EnumParameterType, IParameterAdder>(EnumParameterType.class);

    this.primitiveParameterMap.put(EnumParameterType.STRING, StringParameter.INSTANCE);
    this.primitiveParameterMap.put(EnumParameterType.BOOL, BooleanParameter.INSTANCE);
    this.primitiveParameterMap.put(EnumParameterType.FLOAT_NUMBER, DoubleParameter.INSTANCE);
    this.primitiveParameterMap.put(EnumParameterType.HEX_STRING, HexStringParameter.INSTANCE);
    this.primitiveParameterMap.put(EnumParameterType.INTEGER_NUMBER, LongParameter.INSTANCE);
    this.primitiveParameterMap.put(EnumParameterType.DATE, DateParameter.INSTANCE);
    this.primitiveParameterMap.put(EnumParameterType.TIME, TimeParameter.INSTANCE);
    this.primitiveParameterMap.put(EnumParameterType.FIXED_COMMA_NUMBER, FixedCommaNumberParameter.INSTANCE);

  }

  /**
   * Adds a multi selection parameter field in the given grid.
   * 
   * @param pane
   *          the pane to which the elements should be added.
   * @param grid
   *          the grid pane holding the parameter rows.
   * @param handle
   *          the device handle.
   * @param parameter
   *          the concrete parameter.
   * @param parameterId
   *          the parameter id.
   * @param rowCounter
   *          the number of row which will be added.
   */
  private void addMultiSelectionParameter(final StackPane pane, final ConfigurationGridPane grid,
      final IDeviceHandle handle, final IParameter parameter, final String parameterId, final int rowCounter) {
    // Both group name and name are required. If either is blank, nothing is added, but the caller
    // still adds a row constraint and advances the counter.
    if (StringUtils.isAnyBlank(parameter.getGroupName(), parameter.getName())) {
      LOG.error("parameterName is null or not set");
    } else {
      this.multiSelectionAdder.addParameter(handle, parameter, grid, rowCounter, parameterId, pane);
    }
  }

  /**
   * Adds a parameter field in the given grid. The method creates the corresponding UI element depending on the type and possible values of the parameter.
   * 
   * @param pane
   *          the pane to which the element should be added.
   * @param grid
   *          the grid pane holding the parameter rows.
   * @param handle
   *          the device handle.
   * @param parameter
   *          the concrete parameter.
   * @param parameterId
   *          the parameter id.
   * @param rowCounter
   *          the number of row which will be added.
   * @return the next row counter
   */
  public int addParameter(final StackPane pane, final ConfigurationGridPane grid, final IDeviceHandle handle,
      final IParameter parameter, final String parameterId, final int rowCounter) {
    final int result;

    // primitive case
    if (this.parameterUtil.isParameterAttributeSupported(handle, parameter, ParameterAttribute.VALUE_PRIMITIVE)) {
      addPrimitiveParameter(pane, grid, handle, parameter, parameterId, rowCounter);

    } else {
      // single selection case
      if (this.parameterUtil.isParameterAttributeSupported(handle, parameter,
          ParameterAttribute.VALUE_SINGLE_SELECTION)) {
        addSingleSelectionParameter(pane, grid, handle, parameter, parameterId, rowCounter);

      } else {
        if (this.parameterUtil.isParameterAttributeSupported(handle, parameter,
          ParameterAttribute.VALUE_MULTI_SELECTION)) {
          //set the grid to the preferred width, we need to unbind it first
          grid.prefWidthProperty().unbind();
          grid.setPrefWidth(PREF_WIDTH);
          
          //when there is a parent use also that one
          if(grid.getParent()!=null){
            grid.getParent().prefWidth(PREF_WIDTH);
          }
          // multi selection case
          addMultiSelectionParameter(pane, grid, handle, parameter, parameterId, rowCounter);
        }
      }
    }

    // One constraint is added per call. Row i matches the i-th constraint only if the grid's
    // constraint list and rowCounter started in step.
    grid.getRowConstraints().add(rowConstraints);

    // The counter always advances by one, for example from 4 to 5, whether or not a control was
    // added.
    result = rowCounter + 1;
    return result;
  }

  /**
   * Adds a primitive parameter field in the given grid. The method creates the corresponding UI element depending on the primitive type.
   * 
   * @param pane
   *          the pane to which the element should be added.
   * @param grid
   *          the grid pane holding the parameter rows.
   * @param handle
   *          the device handle.
   * @param parameter
   *          the concrete parameter.
   * @param parameterId
   *          the parameter id.
   * @param rowCounter
   *          the number of row which will be added.
   */
  @SuppressWarnings("synthetic-access")
  private void addPrimitiveParameter(final StackPane pane, final ConfigurationGridPane grid,
      final IDeviceHandle handle, final IParameter parameter, final String parameterId, final int rowCounter) {
    // Only ClassCastException is caught: it is logged and the parameter is skipped. Other
    // exceptions propagate to the caller.
    try {
      final AttributeValue value = this.parameterUtil.getParameterAttributeValue(handle, parameter,
          ParameterAttribute.VALUE_PRIMITIVE);

      final EnumParameterType paramType = value.getType();

      // A null type produces no control, only an error log.
      if (paramType == null) {
        LOG.error("{}.{}: paramType == null", parameter.getGroupName(), parameter.getName());
      } else {

        final IParameterAdder parameterAdder = this.primitiveParameterMap.get(paramType);

        if (parameterAdder == null) {
          LOG.warn("The paramType = \"{}\"is not supported as primitive non-array parameter.", paramType);

        } else {
          parameterAdder.addParameter(handle, parameter, grid, rowCounter, parameterId, pane);
        }
      }
    } catch (final ClassCastException e) {
      LOG.error("ClassCastException creating parameter {}", parameter.getName(), e); //$NON-NLS-1$
    }
  }

  /**
   * Adds a single selection parameter field in the given grid.
   * 
   * @param pane
   *          the pane to which the elements should be added.
   * @param grid
   *          the grid pane holding the parameter rows.
   * @param handle
   *          the device handle.
   * @param parameter
   *          the concrete parameter.
   * @param parameterId
   *          the parameter id.
   * @param rowCounter
   *          the number of row which will be added.
   */
  private void addSingleSelectionParameter(final StackPane pane, final ConfigurationGridPane grid,
      final IDeviceHandle handle, final IParameter parameter, final String parameterId, final int rowCounter) {

    // Unlike the multi-selection path, group name and name are not checked here.
    this.singleSelectionAdder.addParameter(handle, parameter, grid, rowCounter, parameterId, pane);

  }

}
