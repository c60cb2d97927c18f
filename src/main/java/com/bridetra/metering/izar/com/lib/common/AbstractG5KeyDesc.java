/*
 * Abstract base whose Lombok annotations generate accessors, both constructors, and equals and
 * hashCode over the two usage flags and the key type.
 */
package com.bridetra.metering.izar.com.lib.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
public abstract class AbstractG5KeyDesc {
    private boolean usageSign;
    private boolean usageCipher;
    private EnumKeyType keyType;
}
