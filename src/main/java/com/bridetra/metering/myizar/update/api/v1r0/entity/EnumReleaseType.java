/*
 * RELEASE is declared first, so its ordinal is 0 and BETA's is 1.
 */
package com.bridetra.metering.myizar.update.api.v1r0.entity;

/**
 * The kind of a component version: a release, or a beta that is offered only when betas are
 * allowed.
 */
public enum EnumReleaseType {
  RELEASE,
  BETA
}
