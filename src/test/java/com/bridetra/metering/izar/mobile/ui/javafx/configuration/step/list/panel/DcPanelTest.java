package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;

import java.util.Properties;

import javafx.scene.control.TextField;

import org.junit.Test;

public class DcPanelTest {

    @Test
    public void savedAsn1TcpConfigurationOpensWithItsOwnPort() throws Throwable {
        final DeviceConfigShortcutBean shortcut = new DeviceConfigShortcutBean();
        shortcut.setDeviceConfigShortcut(new DeviceConfigShortcut());
        shortcut.getParameters().set(new Properties());
        final ConfigBeanDc bean = new ConfigBeanDc(shortcut);
        bean.setConfigIface(EnumNetDcConfigIface.TCP_ASN1_V1R0);
        bean.setIpAddress("127.0.0.1");
        bean.setPort("4000");
        bean.setUserName("");
        bean.setUrl("");

        FxThread.startToolkitWithBlankIcons();
        FxThread.onFxThread(() -> {
            final DcPanel panel = new DcPanel(bean);
            assertEquals("4000", ((TextField) panel.getRootNode().lookup("#port")).getText());
            assertFalse(panel.isDirty());
        });
    }
}
