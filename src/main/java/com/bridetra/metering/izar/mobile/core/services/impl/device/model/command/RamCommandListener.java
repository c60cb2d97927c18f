/*
 * Records, per RAM value, the bytes last written or read by commands on a command stack. Each
 * stack change looks only at the most recent command. A RamValueSetCommand puts its new bytes in
 * the change map, and a RamValueGetCommand puts its read bytes in the read map. Because the maps
 * are keyed by RAM value, a later command replaces the earlier entry. Entries accumulate until
 * clearChanges.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.command;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;

import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens to a command stack in order to track which ram values have been changed or read.
 */
public class RamCommandListener implements CommandStackListener
{
  /** Logger */
  private static final Logger LOG = LoggerFactory
          .getLogger(RamCommandListener.class);

  /**
   * The stored arrays come from the commands' getters, which return copies, so later changes to a
   * command's arrays don't reach these maps.
   */
  private final Map<IRAMValue, byte[]> changes = new HashMap<>();
  private final Map<IRAMValue, byte[]> reads = new HashMap<>();

  /**
   * @return the changes
   */
  public Map<IRAMValue, byte[]> getChangesMapUnmodifiable()
  {
    // The returned view is live: it reflects later puts and clearChanges but rejects modification
    // through itself.
    return Collections.unmodifiableMap(this.changes);
  }

  /**
   * @return the reads
   */
  public Map<IRAMValue, byte[]> getReadMapUnmodificable()
  {
    return Collections.unmodifiableMap(this.reads);
  }

  /**
   * Clear changes stored in this listener.
   */
  public void clearChanges()
  {
    // Both maps are emptied together, so reads and changes always cover the same span.
    this.changes.clear();
    this.reads.clear();
  }

  @Override
  public void commandStackChanged(final EventObject event)
  {
    // Events whose source is not a CommandStack are ignored, as are commands of any other type.
    if (event.getSource() instanceof CommandStack)
    {
      final CommandStack commandStack = ((CommandStack) event.getSource());
      final Command mostRecentCommand = commandStack.getMostRecentCommand();
      if (mostRecentCommand instanceof RamValueSetCommand)
      {
        final RamValueSetCommand setCommand = (RamValueSetCommand) mostRecentCommand;
        final IRAMValue owner = setCommand.getRamValue();
        final byte[] newValue = setCommand.getNewValue();
        this.changes.put(owner, newValue);
        if (LOG.isDebugEnabled())
        {
          LOG.debug("Changed {} from {} to {}",
                    owner.getName(),
                    HexString.getHumanReadableString(setCommand.getOldValue()),
                    HexString.getHumanReadableString(newValue));
        }
      } else if (mostRecentCommand instanceof RamValueGetCommand)
      {
        final RamValueGetCommand getCommand = (RamValueGetCommand) mostRecentCommand;
        final IRAMValue owner = getCommand.getRamValue();
        final byte[] readValue = getCommand.getResultBytes();
        this.reads.put(owner, readValue);
      }
    }
  }
}
