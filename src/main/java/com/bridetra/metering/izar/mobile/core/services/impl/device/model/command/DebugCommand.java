package com.bridetra.metering.izar.mobile.core.services.impl.device.model.command;

import org.eclipse.emf.common.command.AbstractCommand;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple debug command, which just prints some debug message upon execution.
 */
public class DebugCommand extends AbstractCommand {
  /** The logger instance. */
  private static final Logger LOG = LoggerFactory.getLogger(DebugCommand.class);

  /** The message to be printed. */
  private final String message;

  /** The arguments of the message (in business logic format). */
  private final Object[] arguments;

  /**
   * @param message
   *          The message to be printed.
   * @param arguments
   *          The arguments of the message (in business logic format).
   */
  public DebugCommand(final String message, final Object... arguments) {
    this.message = message;
    // Copies the array so later changes by the caller do not alter what is logged.
    this.arguments = arguments.clone();
  }

  @Override
  final protected boolean prepare() {
    // Always executable, so it never blocks the compound command it is appended to.
    return true;
  }

  @Override
  public void execute() {
    if (this.arguments == null || this.arguments.length == 0) {
      LOG.debug(this.message);
    } else {
      LOG.debug(this.message, this.arguments);
    }
  }

  /**
   * Logging is not repeated on redo, and undo has nothing to revert.
   */
  @Override
  public void redo() {
    // no-op
  }

  @Override
  public void undo() {
    // no-op
  }
}
