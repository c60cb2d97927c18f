package com.bridetra.metering.izar.mobile.core.services.impl.device.model.command;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.emf.SetCommand;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.InvocationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.exception.NoMethodAvailableException;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple refresh command to be executed on the device model.
 * 
 * Assumption is, that this change command shall only perform a refresh of the parameter by executing the getter.
 * 
 * Currently overwrites all changes, regardless if they were made by the latest possible parameter changes.
 */
public class ParameterValueRefreshCommand extends CompoundCommand {
  /** The logger instance. */
  private static final Logger LOG = LoggerFactory.getLogger(ParameterValueRefreshCommand.class);

  /** The relevant utility instance for reflection access. */
  private static final InvocationUtil INVOCATION_UTIL = InvocationUtil.INSTANCE;

  /** The relevant utility instance for dependencies. */
  private static final ParameterDependencyUtil DEPENDENCY_UTIL = ParameterDependencyUtil.INSTANCE;

  /** Reference to the parameter, which shall be refreshed. */
  private final IParameterValue parameterValue;

  /** Reference to the device model, on which the change shall be performed. */
  private final IDeviceModelInternal deviceModel;

  /**
   * @param deviceModel
   *          The model to be modified upon execution.
   * @param parameterValue
   *          The parameter to be refreshed.
   */
  public ParameterValueRefreshCommand(final IDeviceModelInternal deviceModel, final IParameterValue parameterValue) {
    super();
    this.parameterValue = parameterValue;
    this.deviceModel = deviceModel;

    // Add a debug message for this purpose.
    super.append(new DebugCommand("Refresh parameter " + this.parameterValue.getName()));
  }

  /**
   * On redo the compound command redoes its recorded children, so the getter is not invoked again.
   */
  @Override
  public void execute() {
    // This runs only the children appended so far, which is the debug message. The SetCommands
    // added below are executed as they are appended.
    super.execute();

    // Create a copy of the parameter and store the value, which shall be returned.
    IParameterValue returnValue = EcoreUtil.copy(this.parameterValue);

    // Invoke the getter to get the current value.
    try {
      // The getter works on a detached copy, and the live parameter changes only through the
      // SetCommands.
      returnValue = INVOCATION_UTIL.invokeGetter(returnValue);
    } catch (final NoMethodAvailableException e) {
      LOG.error("No getter methods found for parameter {} . Skipping refresh.", parameterValue.getEnum().getUniqueId());
    } catch (final ClassCastException e) {
      LOG.error("Critical exception on getter invocation.", e);
      returnValue.setValid(false);
      returnValue.setErrorMessage(EnumParameterErrorMessage.UNKNOWN_ERROR);
    }

    // Use the attributes from the old parameter value.
    final List<EStructuralFeature> attributes = DEPENDENCY_UTIL.getAttributes(this.parameterValue);

    // With no old value, every attribute whose refreshed value is non-null is written, even if
    // unchanged. Example: Visible true before and after still yields a SetCommand and the change
    // entry (null, true).
    final Pair<List<SetCommand>, Map<EStructuralFeature, Pair<Object, Object>>> pair = ParameterDependencyUtil.INSTANCE.getChanges(this.deviceModel, attributes, null, null, returnValue, this.parameterValue);
    final List<SetCommand> cmdList = pair.getElt1();
    final Map<EStructuralFeature, Pair<Object, Object>> changeMap = pair.getElt2();
    // The commands are appended to this command, so undoing it reverts the refresh. Listeners are
    // notified after the values are set.
    DEPENDENCY_UTIL.setParameterValues(this, cmdList);
    DEPENDENCY_UTIL.notifyListeners(this.deviceModel, this.parameterValue, changeMap);
  }
}
