package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConfigurationTabPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.IMultiContentWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;

import org.junit.Test;

public class RegisterTabRunnableTest {

    @Test
    public void emptyPanelAddsNoTabAndLeavesTheTabBeforeAlone() {
        final List<String> calls = new ArrayList<>();
        final IMultiContentWidget tabs = new IMultiContentWidget() {
            public void addTabElement(final AbstractScreen screen, final ITabElement tab) { calls.add("add"); }
            public void goToTabIndex(final AbstractScreen screen, final int index) { }
            public int indexOf(final ITabElement tab) { return -1; }
            public int size() { return 1; }
            public void setTabValid(final int index, final boolean valid) { calls.add(index + "=" + valid); }
            public Node getNode() { return null; }
        };
        final ConfigurationTabPanel empty = new ConfigurationTabPanel("tab", "Tab", "device");
        new RegisterTabRunnable(tabs, empty).run();

        final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
        empty.validityBinding().addObservable(valid);
        valid.set(false);
        assertEquals(new ArrayList<String>(), calls);
    }
}
