package com.bridetra.metering.izar.mobile.core.services.impl.device.model.command;

import com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util.RamValueUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;

import org.eclipse.emf.common.command.CompoundCommand;

/**
 * Command to read the bytes of an {@link IRAMValue}. The bytes read on execution are kept in this command and can be fetched
 * afterwards, e.g. by the {@link RamCommandListener}.
 *
 * @see RamCommandListener
 */
public class RamValueGetCommand extends CompoundCommand
{
  private byte[] result;
  private final IRAMValue ramValue;

  public RamValueGetCommand(final IRAMValue value)
  {
    this.ramValue = value;
    super.append(new DebugCommand("Get RamValue {} hex value", this.ramValue.getName()));
  }

  @Override
  public void execute()
  {
    // Read before the nested commands run, so result holds the bytes as they were at execution
    // start.
    this.result = RamValueUtil.INSTANCE.getRamValueBytes(this.ramValue);
    super.execute();
  }

  /**
   * @return the {@link #ramValue}
   */
  public final IRAMValue getRamValue()
  {
    return this.ramValue;
  }

  /**
   * @return the result
   */
  public final byte[] getResultBytes()
  {
    // Returns a copy, so callers cannot alter the stored bytes. result stays null until execute
    // has run.
    return this.result.clone();
  }
}
