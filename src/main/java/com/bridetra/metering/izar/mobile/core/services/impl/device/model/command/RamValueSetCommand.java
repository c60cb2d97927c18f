/*
 * Writes a copy of the given bytes to a RAM value when executed. Just before writing, it reads the
 * value's current bytes into oldValue, which the listener logs next to the new bytes.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.command;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util.RamValueUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;

import org.eclipse.emf.common.command.CompoundCommand;

/**
 * Command to write new bytes to an {@link IRAMValue}, remembering the bytes it held before.
 */
public class RamValueSetCommand extends CompoundCommand
{

  private final IRAMValue ramValue;
  private final byte[] newValue;
  private byte[] oldValue;

  public RamValueSetCommand(final IRAMValue value, final byte[] bytes)
  {
    this.ramValue = value;
    // Cloning keeps later changes to the caller's array from altering what gets written.
    this.newValue = bytes.clone();
    // Before execution oldValue is an empty array, not null.
    this.oldValue = new byte[0];
    super.append(new DebugCommand("Set RamValue {} to new value {}", this.ramValue.getName(), HexString.getString(this.newValue)));
  }

  @Override
  public void execute()
  {
    // Reading happens before the write, so oldValue holds the pre-write bytes. Swapping the order
    // would record the new bytes instead.
    this.oldValue = RamValueUtil.INSTANCE.getRamValueBytes(this.ramValue);
    super.execute();
    RamValueUtil.INSTANCE.setRamValueBytes(this.ramValue, this.newValue);
  }

  /**
   * @return the {@link #ramValue}
   */
  public final IRAMValue getRamValue()
  {
    return this.ramValue;
  }

  /**
   * @return the {@link #newValue}
   */
  public final byte[] getNewValue()
  {
    return this.newValue.clone();
  }

  /**
   * @return the oldValue
   */
  public byte[] getOldValue()
  {
    return this.oldValue == null ? null : this.oldValue.clone();
  }
}
