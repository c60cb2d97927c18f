package com.bridetra.metering.izar.module.common.api.v1r0.exception;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@Keep
public class GeneralException extends Exception {

	private static final long serialVersionUID = -5953977470160617179L;

private final IEnumErrorCode<?> errorCode;

  /**
   * Transient, so it is not serialized and is null after deserialization. getArguments and
   * addArgument recreate it on demand, and getMessage skips it.
   */
  private transient List<Object> arguments;

  /**
   * Creates a general exception with a propriate non-textual
   * error code.
   * 
   * @param errorCode    the non-text error code.
   * @param arguments    the arguments of the exception for
   *                     later detailed describing the reason
   *                     of the exception.
   */
  public GeneralException(final IEnumErrorCode<?> errorCode, final Object... arguments) {
    // The Throwable detail message is only the code name, and getMessage adds the arguments to it.
    // A null error code throws NullPointerException here.
    super(errorCode.name());
    this.errorCode = errorCode;
    // A null varargs array, as from passing (Object[]) null, gives an empty list instead of
    // failing.
    if (null == arguments) {
      this.arguments = new ArrayList<>();
    } else {
      this.arguments = new ArrayList<>(arguments.length);
      this.arguments.addAll(Arrays.asList(arguments));
    }
  }

  /**
   * Creates a general exception with a propriate non-textual
   * error code and a caused exception to put hierarchically
   * another exception but do not in inherit from it.
   * 
   * @param errorCode       the non-text error code.
   * @param caused          the caused exception at a lower
   *                        level.
   * @param arguments       the arguments of the exception for
   *                        later detailed describing the reason
   *                        of the exception.
   */
  public GeneralException(
  		final IEnumErrorCode<?> errorCode,
  		final Throwable caused,
  		final Object... arguments) {
  	super(errorCode.name(), caused);
    this.errorCode = errorCode;
    if (null == arguments) {
      this.arguments = new ArrayList<>();
    } else {
      this.arguments = new ArrayList<>(arguments.length);
      this.arguments.addAll(Arrays.asList(arguments));
    }
  }

  /**
   * Getter method to get all values of the arguments as
   * an array.
   * 
   * @return   the array of objects.
   */
  public final Object[] getArguments() {
    // Restores the list lost on deserialization, so the result is an empty array, never null.
    if (null == arguments) {
      arguments = new ArrayList<>(1);
    }
    return arguments.toArray(new Object[arguments.size()]);
  }

  /**
   * Gets the enumerative int error code of exception.
   * 
   * @return     the non-text error code of exception.
   */
  public final IEnumErrorCode<?> getErrorCode() {
    return this.errorCode;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Throwable#getMessage()
   */
  @Override
  public final String getMessage() {
    // For a code named CODE with arguments 5 and null the result is "CODE 5, null". The space is
    // appended even with no arguments, giving "CODE ".
    StringBuilder sB = new StringBuilder();
    sB.append(errorCode.name());
    sB.append(' ');
    if ( (null != arguments) && (!arguments.isEmpty()) ) {
      Iterator<Object> it = arguments.iterator();
      while (it.hasNext()) {
        sB.append(String.valueOf(it.next()));
        if (it.hasNext()) {
          sB.append(", ");
        }
      }
    }
    return sB.toString();
  }

  /**
   * <i> PROTECTED </i> <br>
   * 
   * Adds an value with the argument list that later will
   * contain a detailed reason of the exception.
   * 
   * @param arguments    arguments for adding.
   */
  protected final void addArgument(final Object... arguments) {
    // A null varargs array is ignored, but a single (Object) null is added as one null element.
    if (null != arguments) {
      if (null == this.arguments) {
        this.arguments = new ArrayList<>(1);
      }
      this.arguments.addAll(Arrays.asList(arguments));
    }
  }

}
