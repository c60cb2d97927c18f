/*
 * Adds a tab with the given title and returns a Panel for it.
 */
package com.bridetra.metering.izar.miniui;

public interface Tabs {
    Panel addTab(String title);
}
