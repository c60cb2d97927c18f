package com.bridetra.metering.izar.mobile.core.services.impl.device.model.command;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.emf.SetCommand;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.InvocationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.exception.NoMethodAvailableException;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelListener;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMByteValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * This class provides utility methods for determining dependencies to parameter values.
 *
 */
public final class ParameterDependencyUtil { //NOSONAR Singleton should not have public get method
  /** The singleton utility instance. */
  public static final ParameterDependencyUtil INSTANCE = new ParameterDependencyUtil();

  /** The logger instance. */
  private static final Logger LOG = LoggerFactory.getLogger(ParameterDependencyUtil.class);

  /**
   * Simple constructor to prevent instantiation of the general utility class.
   */
  private ParameterDependencyUtil() { // NOSONAR Singleton should not have public get method
    // no-op
  }

  /**
   * This method adds all indirect listeners to the set of indirect listeners.
   * 
   * It checks for cycles and if the objects are really connected.
   * 
   * @param dependentObjects
   *          the set of indirect listeners.
   * @param rootParameterValue
   *          the root parameter.
   * @param listener
   *          could some be direct or indirect listener.
   */
  private void addParameterDependencies(final Set<IParameterValue> dependentObjects, final IParameterValue rootParameterValue, final IParameterValue listener) {
    // Stops at null and at the root, compared by identity, so a cycle leading back to the root
    // never adds the root as its own dependency.
    if (listener == null || listener == rootParameterValue) { //NOSONAR Direct reference should be enough
      return;
    }
    // Only a newly inserted listener is expanded, which ends recursion on cycles and on shared
    // branches. A listener already in the caller's set is not expanded again, so its own listeners
    // are added only if reached by another path.
    final boolean inserted = dependentObjects.add(listener);
    if (inserted) {
      for (final IParameterValue nextListener : listener.getListenedBy()) {
        addParameterDependencies(dependentObjects, rootParameterValue, nextListener);
      }
    }
  }

  /**
   * This method adds all indirect listeners to the set of indirect listeners.
   * 
   * It checks for cycles and if the objects are really connected. The inital call for the recursion is made here.
   * 
   * @param dependentObjects
   *          the set of indirect listeners.
   * @param rootParameterValue
   *          the root parameter.
   * 
   */
  public void addParameterDependencies(final Set<IParameterValue> dependentObjects, final IParameterValue rootParameterValue) {
    // The root itself is never added, and results accumulate into the caller's set rather than a
    // new one.
    for (final IParameterValue nextListener : rootParameterValue.getListenedBy()) {
      addParameterDependencies(dependentObjects, rootParameterValue, nextListener);
    }
  }

  /**
   * Prints dependencies of a parameter value.
   * 
   * @param prefix
   *          the prefix of the message
   * @param rootParameter
   *          the parameter under consideration.
   * @param dependencies
   *          the indirect dependencies of the parameter.
   */
  private static void printDependencies(final String prefix, final IParameterValue rootParameter, final Collection<IParameterValue> dependencies) {
    // The string is built only when debug output is enabled.
    if (LOG.isDebugEnabled()) {
      final StringBuilder builder = new StringBuilder();
      builder.append(prefix).append(" dependencies of parameter").append(rootParameter.getEnum().getUniqueId()).append(" are [");
      for (final IParameterValue dependency : dependencies) {
        builder.append(dependency.getEnum().getUniqueId()).append(", ");
      }
      builder.append(']');

      LOG.debug(builder.toString());
    }
  }

  /**
   * This method collects RAM dependencies and adds them to the list of dependent parameters.
   * 
   * @param dependentParameters
   *          The set with the indirect dependencies.
   * @param rootParameterValue
   *          The parameter, whose dependencies shall be checked.
   * @return The set of modified RAM cells.
   */
  public Set<IRAMValue> addRamDependencies( final Set<IParameterValue> dependentParameters, final IParameterValue rootParameterValue) {
    // The linked set keeps discovery order and drops duplicates. Example: if the root writes value
    // A made of bytes b1 and b2, and b2 is also part of value B, the set becomes {A, B}. B is
    // included although the root never writes it directly.
    final Set<IRAMValue> dependentRamValues = new LinkedHashSet<>();

    /* Determine modified RAM values */
    for (final IRAMValue dependentRamValue : rootParameterValue.getWritesRam()) {
      for (final IRAMByteValue changedRamByteValue : dependentRamValue.getConsistsOf()) {
        dependentRamValues.addAll(changedRamByteValue.getPartOf());
      }
    }

    /* Find dependent parameters */
    final List<IParameterValue> ramDependencies = new LinkedList<>();
    // The same parameter may appear several times if it reads more than one of these values. The
    // duplicates collapse when the list is added to the set.
    for (final IRAMValue dependentRamValue : dependentRamValues) {
      ramDependencies.addAll(dependentRamValue.getReadByParameter());
    }
    ramDependencies.remove(rootParameterValue);
    printDependencies("RAM", rootParameterValue, ramDependencies);
    dependentParameters.addAll(ramDependencies);
    return dependentRamValues;
  }
  /**
   * Sets the parameter values and handles undo and redo actions.
   * 
   * Invokes the RAM refresh methods of the listening parameters and further handles the undo/redo process.
   * 
   * @param command
   *          The <code>CompoundCommand</code> instance, which is used for executing the value change.
   * @param deviceModel
   *          The device model associated with the executed command.
   * @param parameterValue
   *          The affected parameter object.
   * @param dependentRam
   *          The (indirect) dependent RAM objects, for which the refresh methods shall be invoked.
   * @param dependentParameters
   *          The (indirect) dependent parameter objects, for which the refresh methods shall be invoked.
   */
  public void fireChangeEvents(final CompoundCommand command, final IDeviceModelInternal deviceModel, final IParameterValue parameterValue, final IEnumParameters[] dependentRam, final IEnumParameters... dependentParameters) {
    // This works on two detached copies. The first keeps the state before the refresh for
    // comparison, and the second is refreshed. The live parameter changes only through the
    // SetCommands built at the end, so undoing the compound command restores it.
    LOG.debug("Refresh parameter {} with dependencies.", parameterValue.getEnum().getUniqueId());
    /*
     * Preserve the old for undo capability. The new value needs to be a different instance of the parameter value.
     */
    final IParameterValue oldParameterValue = EcoreUtil.copy(parameterValue);

    // Create new copy to refresh from
    IParameterValue newParameterValue = EcoreUtil.copy(parameterValue);

    /*
     * First invoke all RAM and parameter change methods so that the new value reflects the current device state!
     */
    if (ArrayUtils.isNotEmpty(dependentRam)) {
      // RAM methods run before context methods, and both run before the getter, so the getter
      // reads the state they produced.
      INVOCATION_UTIL.invokeRamChangeMethods(deviceModel, newParameterValue, dependentRam);
    }
    if (ArrayUtils.isNotEmpty(dependentParameters)) {
      INVOCATION_UTIL.invokeContextChangeMethods(deviceModel, newParameterValue, dependentParameters);
    }

    /*
     * Only invoke the getter if no default getter method exists, to get the new correct value.
     */
    if (newParameterValue.getParameterDefaultGetterMethod() == null) {
      // The getter may return a different instance, which then replaces the refreshed copy.
      // Without a getter method, the copy keeps only the effects of the change methods above.
      try {
        newParameterValue = INVOCATION_UTIL.invokeGetter(newParameterValue);
      } catch (final NoMethodAvailableException e) {
        LOG.error("No getter methods found for parameter {}. Skipping refresh.", newParameterValue.getName(), e);
      } catch (final ClassCastException e) {
        // The invalid flag and error message set here differ from the old copy, so they become
        // SetCommands on the live parameter.
        LOG.error("Critical exception on getter invocation.", e);
        newParameterValue.setValid(false);
        newParameterValue.setErrorMessage(EnumParameterErrorMessage.UNKNOWN_ERROR);
      }
    }

    // Attributes follow the live parameter's class. An unsupported class yields an empty list, so
    // nothing is set and listeners receive an empty map.
    final List<EStructuralFeature> attributes = INSTANCE.getAttributes(parameterValue);
    final Pair<List<SetCommand>, Map<EStructuralFeature, Pair<Object, Object>>> pair = INSTANCE.getChanges(deviceModel, attributes, oldParameterValue, null, newParameterValue, parameterValue);
    final List<SetCommand> cmdList = pair.getElt1();
    final Map<EStructuralFeature, Pair<Object, Object>> changeMap = pair.getElt2();
    // Commands run before notification so listeners read the new values. Listeners are notified
    // even when no attribute changed.
    INSTANCE.setParameterValues(command, cmdList);
    INSTANCE.notifyListeners(deviceModel, parameterValue, changeMap);
  }

  /**
   * Gets the EMF changes from the parameter and RAM value for the cooresponding attributes from the parameter value. The target parameter is used for command construction.
   * 
   * Differentiation happens because of refresh/GET from different Source.
   * 
   * @param deviceModel
   *          The device model associated with the executed command.
   * @param attributes
   *          The list of attributes, which shall be checked for change.
   * @param oldParameterValue
   *          The value before change.
   * @param setParameterValue
   *          The optional set parameter value (e.g. potential presentation value) for comparison.
   * @param newParameterValue
   *          The new parameter value after change.
   * @param targetParameterValue
   *          The target parameter for the value change
   * @return A pair of the commands for value change and the map with the effective changes.
   */
  public Pair<List<SetCommand>, Map<EStructuralFeature, Pair<Object, Object>>> getChanges(final IDeviceModelInternal deviceModel, final List<EStructuralFeature> attributes, final IParameterValue oldParameterValue,
      final IParameterValue setParameterValue, final IParameterValue newParameterValue, final IParameterValue targetParameterValue) {
    final List<SetCommand> cmdList = new ArrayList<>();
    // The linked map keeps the attribute order of the list for listeners.
    final Map<EStructuralFeature, Pair<Object, Object>> changeMap = new LinkedHashMap<>();

    // Without a set value, only the old value is compared with the new one.
    checkEquality(cmdList, changeMap, deviceModel, attributes, oldParameterValue, newParameterValue, targetParameterValue);
    if (setParameterValue != null) {
      // An attribute that differs from both the old and the set value gets a second SetCommand
      // with the same new value. Its change map entry is replaced by the set/new pair.
      checkEquality(cmdList, changeMap, deviceModel, attributes, setParameterValue, newParameterValue, targetParameterValue);
    }
    return new Pair<>(cmdList, changeMap);
  }

  /**
   * Notify the listeners of the parameter and the generic listeners.
   * 
   * @param deviceModel
   *          The device model, for which the change shall be notified.
   * @param targetParameter
   *          The target parameter of the change.
   * @param changeMap
   *          The map with the effective changes.
   */
  public void notifyListeners(final IDeviceModelInternal deviceModel, final IParameterValue targetParameter, final Map<EStructuralFeature, Pair<Object, Object>> changeMap) {
    /* Fire events to listeners */
    final List<IDeviceModelListener> listeners = deviceModel.getListeners(targetParameter);
    // Passing null returns the generic listeners. Parameter-specific listeners are called before
    // them.
    final List<IDeviceModelListener> genericlisteners = deviceModel.getListeners(null);

    for (final IDeviceModelListener listener : listeners) {
      listener.onParameterChange(deviceModel, targetParameter, changeMap);
    }

    for (final IDeviceModelListener listener : genericlisteners) {
      listener.onParameterChange(deviceModel, targetParameter, changeMap);
    }
  }

  /**
   * Gets the parameter attributes to check for change.
   * 
   * @param parameterValue
   *          The parameter value to be checked.
   * @return A list with the attributes to check for change.
   */
  public List<EStructuralFeature> getAttributes(final IParameterValue parameterValue) {
    final EClass usedClass = getParameterClass(parameterValue);
    return usedClass != null ? getParameterAttributes(usedClass) : Collections.<EStructuralFeature> emptyList();
  }

  /**
   * Create a command for each consecutive <code>EStructuralFeature</code>, with which the parameter value is referenced, and adds it to the list.
   * 
   * In addition for each supported attribute the old/new values are set in the map for later notification about changes.
   * 
   * @param cmdList
   *          The list, to which the change commands are added.
   * @param changeMap
   *          The map, to which the old/new values of changed attributes are added.
   * @param deviceModel
   *          The device model, for which the change shall be checked.
   * @param attributes
   *          The list of the attributes to be checked for change.
   * @param oldParameterValue
   *          The parameter value before execution of the command.
   * @param newParameterValue
   *          The parameter value after execution of the command.
   * @param targetParameterValue
   *          The parameter value to be changed after command execution.
   */
  private static void checkEquality(final List<SetCommand> cmdList, final Map<EStructuralFeature, Pair<Object, Object>> changeMap, final IDeviceModelInternal deviceModel, final List<EStructuralFeature> attributes,
      final IParameterValue oldParameterValue, final IParameterValue newParameterValue, final IParameterValue targetParameterValue) {
    for (final EStructuralFeature attribute : attributes) {
      final Object newValue = newParameterValue.eGet(attribute);
      // A null old value counts as differing from every non-null new value, so every attribute set
      // on the new value yields a command.
      final Object oldValue = oldParameterValue == null ? null : oldParameterValue.eGet(attribute);
      // deepEquals compares arrays by content and treats two nulls as equal.
      if (!Objects.deepEquals(oldValue, newValue)) {
        cmdList.add(new SetCommand(deviceModel.getUiEditingDomain(), targetParameterValue, attribute, newParameterValue.eGet(attribute)));
        changeMap.put(attribute, new Pair<Object, Object>(oldValue, newValue));
      }
    }
  }

  /**
   * Gets the effective class of the parameter to determine supported attributes.
   * 
   * @param parameterValue
   *          The parameter value, for which the <code>EClass</code> is needed.
   * @return The class for attribute determination.
   */
  private static EClass getParameterClass(final IParameterValue parameterValue) {
    // The first matching class wins, and isInstance also matches subclasses of the listed types.
    for (final EClass parameterValueClass : SUPPORTED_PARAMETER_VALUE_SUBCLASSES) {
      if (parameterValueClass.isInstance(parameterValue)) {
        return parameterValueClass;
      }
    }

    // getAttributes turns this null into an empty attribute list.
    LOG.error("Unsupported parameter type found for parameter {}", parameterValue.getEnum().getUniqueId());
    return null;
  }

  /**
   * Executes the given change commands within the parent command.
   * 
   * @param command
   *          The <code>CompoundCommand</code> instance, which is used for executing the value change.
   * @param cmdList
   *          The change commands to be appended and executed.
   */
  public void setParameterValues(final CompoundCommand command, final List<SetCommand> cmdList) {
    for (final SetCommand setCommand : cmdList) {
      // Each command runs immediately and stays in the parent for undo, in list order.
      command.appendAndExecute(setCommand);
    }
  }

  /**
   * Gets all supported attributes of the given parameter class, which shall be checked for change.
   * 
   * @param parameterClass
   *          The parameter class, whose attributes are determined.
   * 
   * @return The list of attributes to be checked.
   */
  private static List<EStructuralFeature> getParameterAttributes(final EClass parameterClass) {
    // The order is common, then unit, then special attributes. It decides the order of the
    // commands and of the change entries.
    final List<EStructuralFeature> attributes = new ArrayList<>();

    // Get always supported attributes!
    attributes.addAll(Arrays.asList(SUPPORTED_COMMON_PARAMETER_VALUE_ATTRIBUTES));

    // Get unit attribute if supported parameter class.
    if (SUPPORTED_UNIT_PARAMETER_CLASS.isSuperTypeOf(parameterClass)) {
      attributes.add(SUPPORTED_UNIT_PARAMETER_ATTRIBUTE);
    }

    // Get the special attributes if found in the parameter class.
    for (final EStructuralFeature feature : SUPPORTED_SPECIAL_PARAMETER_VALUE_ATTRIBUTES) {
      // getEStructuralFeatures lists only features declared on the class itself, not inherited
      // ones, so a special attribute is found only on the class that declares it.
      if (parameterClass.getEStructuralFeatures().contains(feature)) {
        attributes.add(feature);
      }
    }
    return attributes;
  }

  /** Reference to all supported parameter value class types. */
  private static final EClass[] SUPPORTED_PARAMETER_VALUE_SUBCLASSES = new EClass[] {
      ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue(),
      ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue(),
      ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue()
  };

  /** Reference to all common attributes to be checked for all supported parameter value class types. */
  private static final EStructuralFeature[] SUPPORTED_COMMON_PARAMETER_VALUE_ATTRIBUTES = new EStructuralFeature[] {
      ParameterPackageImpl.eINSTANCE.getParameterValue_Active(),
      ParameterPackageImpl.eINSTANCE.getParameterValue_ErrorMessage(),
      ParameterPackageImpl.eINSTANCE.getParameterValue_ReadOnly(),
      ParameterPackageImpl.eINSTANCE.getParameterValue_Valid(),
      ParameterPackageImpl.eINSTANCE.getParameterValue_Visible(),
      ParameterPackageImpl.eINSTANCE.getParameterValue_UserVisible(),
      ParameterPackageImpl.eINSTANCE.getParameterValue_UserWriteable()
  };

  /** Reference to the parameter class, which supports unit handling. */
  private static final EClass SUPPORTED_UNIT_PARAMETER_CLASS = ParameterPackageImpl.eINSTANCE.getParameterWithUnit();

  /** Reference to the unit parameter to be checked for units. */
  private static final EStructuralFeature SUPPORTED_UNIT_PARAMETER_ATTRIBUTE = ParameterPackageImpl.eINSTANCE.getParameterWithUnit_Unit();

  /** Reference to all special parameters, which are contained in the parameter classes. */
  private static final EStructuralFeature[] SUPPORTED_SPECIAL_PARAMETER_VALUE_ATTRIBUTES = new EStructuralFeature[] {
      ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue_Value(),
      ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_PossibleValues(),
      ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_Selection(),
      ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_PossibleValues(),
      ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_Selection()
  };

  /** The relevant utility instance for reflection access. */
  private static final InvocationUtil INVOCATION_UTIL = InvocationUtil.INSTANCE;
}
