package com.bridetra.metering.izar.module.common.api.v1r0.exception;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@Keep
public class GeneralRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 8697892254340072795L;

	private final IEnumErrorCode<?> errorCode;

	/**
	 * Transient, so it is null after deserialization. The getters and addArgument handle that
	 * case.
	 */
	private transient List<Object> arguments;
	
	/**
	 * Creates a general exception with a propriate non-textual
	 * error code.
	 * 
	 * @param errorCode     the non-text error code.
	 * @param arguments     the arguments of the exception for
	 *                      later detailed describing the reason
	 *                      of the exception.
	 */
	public GeneralRuntimeException(final IEnumErrorCode<?> errorCode, final Object... arguments) {
		// The detail message is only the code name, and getMessage adds the arguments. A null
		// error code throws NullPointerException.
		super(errorCode.name());
		this.errorCode = errorCode;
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
	public GeneralRuntimeException(
			final IEnumErrorCode<?> errorCode,
			final Throwable caused,
			final Object... arguments) {
		super(errorCode.name(), caused);
		this.errorCode = errorCode;
		// A null varargs array gives an empty list.
		if (null == arguments) {
			this.arguments = new ArrayList<>(1);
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
		// Does not recreate a list lost on deserialization. It just returns a new empty array.
		return (null == arguments) ? (new Object[0]) : arguments.toArray(new Object[arguments.size()]);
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
		StringBuilder sB = new StringBuilder();
		sB.append(errorCode.name());
		// The space is added only when arguments exist, so with none the message is exactly the
		// code name.
		if ( (null != arguments) && (!arguments.isEmpty()) ) {
			sB.append(' ');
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
	 * @param arguments   arguments for adding.
	 */
	protected final void addArgument(final Object... arguments) {
		// A null varargs array is ignored, while a single (Object) null is added as a null
		// element.
		if (null != arguments) {
			if (null == this.arguments) {
				this.arguments = new ArrayList<>(1);
			}
			this.arguments.addAll(Arrays.asList(arguments));
		}
	}

}
