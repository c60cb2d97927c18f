package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The result of an action that returns no data (set password, set system time, reboot, shutdown,
 * test upload, clear tamper detection events). This is an empty marker element; only its name is
 * written and it has no content.
 */
@Root(name = "DmResult")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmResult {
}
