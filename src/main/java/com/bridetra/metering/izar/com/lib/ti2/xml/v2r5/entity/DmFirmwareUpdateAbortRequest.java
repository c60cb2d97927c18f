package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Aborts a running firmware update. Like the other firmware update messages it carries no
 * transaction id; this is an empty marker element; only its name is written and it has no content.
 */
@Root(name = "DmFirmwareUpdateAbortRequest")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFirmwareUpdateAbortRequest {
}
