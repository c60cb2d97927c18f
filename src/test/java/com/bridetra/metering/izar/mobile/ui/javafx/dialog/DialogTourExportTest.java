package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.FxThread;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.CheckBox;

import org.junit.Test;

public class DialogTourExportTest {

    /** The export thread ends with the progress modal closed on the FX thread, not on its own. */
    @Test
    public void exportThreadClosesTheModalOnTheFxThread() throws Throwable {
        FxThread.startToolkit();
        final CompletableFuture<Boolean> closedOnFxThread = new CompletableFuture<>();
        final IMainController previous = ControllerHelper.INSTANCE.getMainController();
        ControllerHelper.INSTANCE.register(IMainController.class, (IMainController) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IMainController.class}, (proxy, method, args) -> {
                    if (method.getName().equals("closeModal")) {
                        closedOnFxThread.complete(Platform.isFxApplicationThread());
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }));
        try {
            final IDataExportConnector failing = (IDataExportConnector) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {IDataExportConnector.class}, (proxy, method, args) -> {
                        throw new IOException("export refused");
                    });
            final DialogTourExport dialog = new DialogTourExport(Collections.emptyList(), null, DefaultDialogToolFactoryImpl.INSTANCE);
            final Field pictures = DialogTourExport.class.getDeclaredField("exportPictures");
            pictures.setAccessible(true);
            pictures.set(dialog, new CheckBox());
            final Method performExport = DialogTourExport.class.getDeclaredMethod("performExport", IDataExportConnector.class, IDataExportProvider.class, Map.class);
            performExport.setAccessible(true);
            final Thread exportThread = new Thread(() -> {
                try {
                    performExport.invoke(dialog, failing, null, new HashMap<String, Object>());
                } catch (final ReflectiveOperationException e) {
                    closedOnFxThread.completeExceptionally(e);
                }
            }, "ExportData");
            exportThread.start();
            assertTrue("closeModal ran off the FX thread", closedOnFxThread.get(60, TimeUnit.SECONDS));
            exportThread.join(60_000);
        } finally {
            ControllerHelper.INSTANCE.register(IMainController.class, previous);
        }
    }
}
