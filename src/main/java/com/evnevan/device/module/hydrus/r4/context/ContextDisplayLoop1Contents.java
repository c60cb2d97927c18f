/*
 * Binds the contents parameter of the first display loop to the shared display-loop logic in
 * AbstractContextDisplayLoopContents. It supplies the RAM variables that logic works on, and hands
 * over the injected RAM data, device model and variant through protected hooks. The getter, raw
 * setter and validator only delegate to the base class, while the annotations route
 * DISPLAY_LOOP_1_CONTENTS calls to them. As a profile listener, the class also writes VOLSLEGALV
 * and refreshes all parameter values after a snapshot profile is applied.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.AbstractContextDisplayLoopContents;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.EnumRamVariables;
import com.evnevan.device.module.hydrus.r4.IRamData;

import java.util.List;

/**
 * Context for parameter DISPLAY_LOOP_1_CONTENTS.
 */
public final class ContextDisplayLoop1Contents extends AbstractContextDisplayLoopContents<EnumRamVariables> implements IDeviceProfileListener
{
  /** Injection of the ramData. */
  @Annotations.DeviceInject
  private IRamData ramData;

  /** Injection of the deviceModel. */
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  /** Injection of the variant. */
  @Annotations.DeviceInject
  private IHydrusVariant variant;

  public ContextDisplayLoop1Contents()
  {
    // The base class receives DISPTAB, LOOPTABS1 to LOOPTABS6, LOOPTABE6, NOLOOP2 to NOLOOP5,
    // BCRITLIM, METERTYPE and VOLSLEGALV, followed by four integer settings whose use lies in the
    // base class.
    super(EnumRamVariables.DISPTAB, EnumRamVariables.LOOPTABS1, EnumRamVariables.LOOPTABS2, EnumRamVariables.LOOPTABS3, EnumRamVariables.LOOPTABS4, EnumRamVariables.LOOPTABS5,
        EnumRamVariables.LOOPTABS6, EnumRamVariables.LOOPTABE6, EnumRamVariables.NOLOOP2, EnumRamVariables.NOLOOP3, EnumRamVariables.NOLOOP4, EnumRamVariables.NOLOOP5,
        EnumRamVariables.BCRITLIM, EnumRamVariables.METERTYPE, EnumRamVariables.VOLSLEGALV, 1, 2, 16, 32);
  }

  /**
   * {@inheritDoc}
   */
  @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
  @Override
  public IMultiSelectionParameterValue<SelectableDataRecord> getValue(IMultiSelectionParameterValue<SelectableDataRecord> value)
  {
    // The override only carries the ParameterGetter annotation, and the result comes entirely from
    // the base class.
    return super.getValue(value);
  }

  /**
   * {@inheritDoc}
   */
  @Annotations.RawSetter(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
  @Override
  public void setRawValue(List<SelectableDataRecord> values) throws ParameterValidationException
  {
    // The base class does the writing; this override attaches the RawSetter binding and passes its
    // ParameterValidationException through to the caller.
    super.setRawValue(values);
  }

  /**
   * {@inheritDoc}
   */
  @Annotations.RawValidator(EnumParameters.DISPLAY_LOOP_1_CONTENTS)
  @Override
  public EnumParameterErrorMessage validateValue(List<SelectableDataRecord> value)
  {
    return super.validateValue(value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IGenericRamData<EnumRamVariables> getRamData()
  {
    // The base class reads and writes the variables named in the constructor through this hook, so
    // it has to return the injected instance.
    return this.ramData;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IDeviceModel getDeviceModel()
  {
    return this.deviceModel;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected IHydrusVariant getVariant()
  {
    return this.variant;
  }

  /**
   * After applying a snapshot profile, set the value for VOLSLEGALV if it is available and unmodified, and refresh the ParameterValues.
   */
  @Override
  public void afterApply(IDeviceProfileHandle.EnumProfileType type)
  {
    if (type == IDeviceProfileHandle.EnumProfileType.SNAPSHOT)
    {
      // A value is overwritten only when it is present and not already marked modified, so an
      // earlier edit survives a snapshot apply.
      if (this.ramData.isAvailable(EnumRamVariables.VOLSLEGALV) && !this.ramData.isModified(EnumRamVariables.VOLSLEGALV))
      {
        this.ramData.setVOLSLEGALV(new HexString(new int[] {1}));
        // Clearing the modified flag after the write keeps the variable counted as unmodified, so
        // a later snapshot apply sets it again.
        this.ramData.setModified(false, EnumRamVariables.VOLSLEGALV);
        // The refresh comes last, so parameter values recomputed from RAM see the new VOLSLEGALV.
        DeviceServiceUtilImpl.INSTANCE.refreshParameterValues(this.deviceModel);
      }
    }
  }

  /** Not needed. */
  @Override
  public void afterCreation(IDeviceProfileHandle.EnumProfileType type)
  {

  }

  /** Not needed. */
  @Override
  public void beforeApply(IDeviceProfileHandle.EnumProfileType type)
  {

  }

  /** Not needed. */
  @Override
  public void beforeCreation(IDeviceProfileHandle.EnumProfileType type)
  {

  }
}
