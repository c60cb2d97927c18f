package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This is an empty marker element; only its name is written and it has no content.
 */
@Root(name = "DmActionNsmResetKeyList")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmActionNsmResetKeyList {
}
