/*
 * Sets one attribute of a parameter value and then propagates the outcome. The attribute is the
 * primitive value or the single or multi selection, chosen by the value's EMF class. Execution
 * works only on copies. One copy gets the raw new value, one goes through the type check, the
 * reflective validator, the setter and (on success) the getter, and one keeps the old state. All
 * three go to ParameterDependencyUtil, which builds set commands and change notifications. A valid
 * outcome also fires change events on the dependent parameter values found through RAM and
 * parameter dependencies.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.command;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.emf.SetCommand;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.InvocationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.exception.NoMethodAvailableException;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.exception.NullNewValueException;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command to set the value of an IParameterValue. This command uses reflection mechanisms to invoke validator, getter and setter
 * methods to check the new value and read back the checked value.
 *
 * @see IDeviceModelInternal
 */
public class ParameterValueSetCommand extends CompoundCommand
{
  /**
   * MAX_HOUR and MAX_MINUTE are used by validateTime, with MAX_MINUTE bounding seconds as well as
   * minutes. MIN_YEAR is the earliest year validateDate accepts.
   */
  private static final int MAX_HOUR = 23;
  private static final int MAX_MINUTE = 59;
  private static final int MIN_YEAR = 2000;

  private static final InvocationUtil INVOCATION_UTIL = InvocationUtil.INSTANCE;

  private static final Logger LOG = LoggerFactory
          .getLogger(ParameterValueSetCommand.class);

  private final IParameterValue parameterValue;
  private final IDeviceModelInternal deviceModel;
  private final Object newValue;
  private final EAttribute eAttribute;

  public ParameterValueSetCommand(final IParameterValue value,
                                  final Object newValue,
                                  final IDeviceModelInternal deviceModel) {
    this.parameterValue = value;
    this.deviceModel = deviceModel;
    this.newValue = newValue;
    // EClasses are compared by identity, so only these three exact classes are accepted. Any other
    // EClass, including one derived from these, reaches the exception branch.
    if (this.parameterValue.eClass() == ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue()) {
      this.eAttribute = ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue_Value();
    } else if (this.parameterValue.eClass() == ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue()) {
      this.eAttribute = ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_Selection();
    } else if (this.parameterValue.eClass() == ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue()) {
      this.eAttribute = ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_Selection();
    } else {
      final String message = "Cannot use unknown IParameterValue subclass " + this.parameterValue.eClass();
      LOG.error(message);
      throw new IllegalArgumentException(message);
    }
    // The message reads the attribute's current value before anything changes, so it shows the
    // true "from" value. The debug command runs as a child when super.execute() is called.
    final DebugCommand debugCommand = new DebugCommand("Set parameter " + this.parameterValue.getEnum().getUniqueId()
            + "attribute " + this.eAttribute.getName()
            + " from " + this.parameterValue.eGet(this.eAttribute)
            + " to " + this.newValue);
    this.append(debugCommand);
  }

  @Override
  public final void execute() {
    try {
      // This copy receives the requested value with no validation and is passed to getChanges as
      // the requested state.
      final IParameterValue setParameterValue = EcoreUtil.copy(this.parameterValue);
      setParameterValue.eSet(this.eAttribute, this.newValue);
      // Parameters with a default getter method skip the getter refresh below and keep the raw new
      // value instead.
      final boolean defaultValue = setParameterValue.getParameterDefaultGetterMethod() != null;
      IParameterValue newParameterValue = EcoreUtil.copy(this.parameterValue);
      // This untouched copy is the "before" state compared in getChanges.
      final IParameterValue oldParameterValue = EcoreUtil.copy(this.parameterValue);
      if (LOG.isDebugEnabled()) {
        LOG.debug("Set model ParameterValue {} from {} to {}.",
                newParameterValue.getEnum().getUniqueId(),
                newParameterValue.eGet(this.eAttribute),
                this.newValue);
      }
      // Only TIME and DATE parameters are constrained here; every other type passes and relies on
      // the validator alone. On failure neither validator nor setter runs.
      if (validateType(this.parameterValue, this.newValue)) {
        newParameterValue = INVOCATION_UTIL.invokeValidator(newParameterValue, this.newValue);
        try {
          // The setter is only invoked when the validator left the copy valid.
          if (newParameterValue.isValid()) {
            newParameterValue = INVOCATION_UTIL.invokeSetter(newParameterValue, this.newValue);
          }
        } catch (final NoMethodAvailableException e) {
          LOG.error("No method available to set parameter {} . Only set value in model.", newParameterValue.getName(), e);
        }
      } else {
        newParameterValue.setValid(false);
        newParameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE);
      }
      // The flag is captured before the getter runs. A ClassCastException below marks
      // newParameterValue invalid but leaves this flag true, so notifications still treat the set
      // as a success.
      final boolean valid = newParameterValue.isValid();
      super.execute();
      // Only invoke getter on success and if this is not a default value
      if (valid && !defaultValue) {
        try {
          newParameterValue = INVOCATION_UTIL.invokeGetter(newParameterValue);
        } catch (final NoMethodAvailableException e) {
          LOG.error("No getter methods found for parameter {}. Skipping refresh.", this.parameterValue.getName(), e);
        } catch (final ClassCastException e) {
          LOG.error("Critical exception on getter invocation.", e);
          newParameterValue.setValid(false);
          newParameterValue.setErrorMessage(EnumParameterErrorMessage.UNKNOWN_ERROR);
        }
      } else {
        // In the invalid or default-getter case the resulting copy carries the raw requested
        // value. For invalid input, its change is then kept out of the notifications below.
        newParameterValue.eSet(this.eAttribute, this.newValue);
      }
      final List<EStructuralFeature> attributes = ParameterDependencyUtil.INSTANCE.getAttributes(this.parameterValue);
      // getChanges receives the old, requested and resulting copies plus the live value. It
      // returns set commands and a map from feature to an old/new pair.
      final Pair<List<SetCommand>, Map<EStructuralFeature, Pair<Object, Object>>> pair = ParameterDependencyUtil.INSTANCE.getChanges(this.deviceModel,
                                                                                                                                      attributes,
                                                                                                                                      oldParameterValue,
                                                                                                                                      setParameterValue,
                                                                                                                                      newParameterValue,
                                                                                                                                      this.parameterValue);
      final List<SetCommand> cmdList = pair.getElt1();
      final Map<EStructuralFeature, Pair<Object, Object>> changeMap = pair.getElt2();
      ParameterDependencyUtil.INSTANCE.setParameterValues(this, cmdList);
      // All three value features are removed whatever the actual attribute is, which is harmless
      // because removing an absent key does nothing.
      if (!valid) {
        // Remove value from changes map to avoid notifying listeners about change
        changeMap.remove(ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue_Value());
        changeMap.remove(ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_Selection());
        changeMap.remove(ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_Selection());
      }
      ParameterDependencyUtil.INSTANCE.notifyListeners(this.deviceModel, this.parameterValue, changeMap);
      //Only fire change event on success
      if (valid) {
        // The LinkedHashSet drops duplicates and keeps discovery order, so each dependent gets
        // exactly one fireChangeEvents call, in the order found.
        final Set<IParameterValue> dependentObjects = new LinkedHashSet<>();
        final Set<IRAMValue> dependentRamIdsSet = ParameterDependencyUtil.INSTANCE.addRamDependencies(dependentObjects, this.parameterValue);
        // The RAM enums are collected once and passed unchanged to the event of every dependent
        // parameter.
        final IEnumParameters[] dependentRamValues = new IEnumParameters[dependentRamIdsSet.size()];
        int i = 0;
        for (final IRAMValue dependentRamValue : dependentRamIdsSet) {
          dependentRamValues[i++] = dependentRamValue.getEnum();
        }
        ParameterDependencyUtil.INSTANCE.addParameterDependencies(dependentObjects, this.parameterValue);
        //remove this object from the dependency list, as this object is the one that is being changed
        dependentObjects.remove(this.parameterValue);
        for (final IParameterValue dependentParameterValue : dependentObjects) {
          ParameterDependencyUtil.INSTANCE.fireChangeEvents(this,
                                                            this.deviceModel,
                                                            dependentParameterValue,
                                                            dependentRamValues,
                                                            this.parameterValue.getEnum());
        }
      }
    } catch (final NullNewValueException e) {
      // A null new value ends execution here, so no set commands, listener notifications or change
      // events happen for it.
      LOG.error("Cannot set value null to parameter {}", e.getParameterValue().getName(), e);
    }
  }

  @SuppressWarnings({"squid:S3776","squid:S1067"})
  private static boolean validateDate(final Object value) {
    // A date must be a DatePoint, must not be flagged invalid and must have a year of at least
    // MIN_YEAR; for example, a year of 1999 fails whatever the month and day. It must also survive
    // a round trip through Calendar with the same year, month and day.
    boolean valid = value instanceof DatePoint;
    if (valid) {
      final DatePoint input = (DatePoint) value;
      valid &= !input.isInvalid() && input.getYear() >= MIN_YEAR;
      if (valid) {
        final Calendar calendar = input.toCalendar();
        final DatePoint output = new DatePoint(calendar);
        valid &= input.getYear() == output.getYear();
        valid &= input.getMonth() == output.getMonth();
        valid &= input.getDay() == output.getDay();
      }
    }
    return valid;
  }

  private static boolean validateTime(final Object value) {
    boolean valid = value instanceof TimePoint;
    if (valid) {
      final TimePoint time = (TimePoint) value;
      // For example, 23:59:59 passes, while 24:00:00 fails on the hour and 12:60:00 fails on the
      // minute. Any object that is not a TimePoint is rejected outright.
      valid &= time.getHour() >= 0 && time.getHour() <= MAX_HOUR;
      valid &= time.getMinute() >= 0 && time.getMinute() <= MAX_MINUTE;
      valid &= time.getSecond() >= 0 && time.getSecond() <= MAX_MINUTE;
    }
    return valid;
  }

  /**
   * Types other than TIME and DATE always return true.
   */
  private static boolean validateType(final IParameterValue parameterValue, final Object newValue) {
    boolean valid = true;
    final ParameterType type = parameterValue.getType();
    switch (type) {
      case TIME:
        valid = validateTime(newValue);
        break;
      case DATE:
        valid = validateDate(newValue);
        break;
      default:
        break;
    }
    return valid;
  }
}
