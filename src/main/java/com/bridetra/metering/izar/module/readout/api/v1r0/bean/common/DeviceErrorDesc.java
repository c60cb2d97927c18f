package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

@Keep
public class DeviceErrorDesc {

    /**
     * Identity of the description: equals and hashCode use only this code.
     */
    private final String errorCode;
    private final Set<EnumErrorFlag> errorFlags;
    private final EnumSeverity severity;
    private final String errorSource;

    public DeviceErrorDesc(final String errorCode, final Set<EnumErrorFlag> errorFlags, final EnumSeverity severity, final String errorSource) {
        super();

        // Rejected early because hashCode and equals dereference errorCode without a null check.
        if (errorCode == null) {
            throw new IllegalArgumentException("ErrorCode has to be not null !");
        }
        this.errorCode = errorCode;

        // Copied into a fresh EnumSet, so later changes to the caller's set do not show here; a
        // null set gives an empty one. A null element makes EnumSet.addAll throw
        // NullPointerException.
        final Set<EnumErrorFlag> flags = EnumSet.noneOf(EnumErrorFlag.class);
        if (errorFlags != null) {
            flags.addAll(errorFlags);
        }
        this.errorFlags = Collections.unmodifiableSet(flags);

        this.severity = severity;
        this.errorSource = errorSource;
    }

    /**
     * Gets the error code.
     * 
     * @return the unique error code of this error description
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Gets the error flags.
     * <p>
     * A error can have any count of error flags.
     * 
     * @return an unmodifiable {@link EnumErrorFlag} set, never {@code null}
     */
    public Set<EnumErrorFlag> getErrorFlags() {
        return Collections.unmodifiableSet(this.errorFlags);
    }

    /**
     * Gets the error severity.
     * 
     * @return the severity of this error as {@link EnumSeverity}; may be {@code null}
     */
    public EnumSeverity getSeverity() {
        return severity;
    }

    /**
     * Gets the error source.
     * 
     * @return the error source, may be {@code null}
     */
    public String getErrorSource() {
        return errorSource;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: only the code counts, so descriptions differing only in flags,
        // severity or source collapse into one entry in a HashSet.
        return this.errorCode.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        final boolean result;

        if (this == obj) {
            result = true;
        } else if ((obj == null) || (getClass() != obj.getClass())) {
            result = false;
        } else {
            final DeviceErrorDesc other = (DeviceErrorDesc) obj;
            result = this.errorCode.equals(other.errorCode);
        }

        return result;
    }
}
