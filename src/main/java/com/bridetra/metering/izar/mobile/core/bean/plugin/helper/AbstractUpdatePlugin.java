/*
 * Joins the threaded plugin base with IUpdatePlugin and adds no members.
 */
package com.bridetra.metering.izar.mobile.core.bean.plugin.helper;

import com.bridetra.metering.izar.mobile.core.bean.plugin.IUpdatePlugin;

public abstract class AbstractUpdatePlugin extends AbstractThreadPlugin implements IUpdatePlugin {

}
