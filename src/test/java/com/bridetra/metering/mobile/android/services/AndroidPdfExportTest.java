/*
 * Starts the app under a Robolectric runner, points the PDF folder of the export settings at a
 * temporary folder, and builds a readout widget for one manual reading on the FX thread. It then
 * snapshots the widget's chart block and runs the export on a separate thread. The result, the
 * single file left behind, its PDF header and the font name inside it are checked. The app must
 * reach its main UI before the settings are changed, and it is closed whether the test passes or
 * fails.
 */
package com.bridetra.metering.mobile.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.ManualReadoutHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ReadOutWidget;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.mobile.android.AppStart;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import javafx.scene.image.Image;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The PDF export of a readout in the running app, as its export dialog calls it: a reading shown by the readout
 * widget is written to the PDF folder of the settings, its text in the theme's font.
 */
@RunWith(FxRobolectricTestRunner.class)
public class AndroidPdfExportTest {

    /**
     * TemporaryFolder makes a fresh folder before the test and deletes it afterwards, so the file
     * listing below sees only what this export wrote.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    @Config(qualifiers = AppStart.HANDHELD)
    public void readoutIsWrittenAsPdf() throws Exception {
        final AppStart start = AppStart.launch();
        try {
            // Waits up to 180000 ms, three minutes, for the main UI; the services used below are
            // read only after that.
            start.awaitMainUi(180_000);
            final File dir = this.folder.newFolder("pdf");
            final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
            // The settings are read, changed and written back, so an export that takes its PDF
            // path from the settings writes into the temporary folder.
            final ImpExpParameter impExp = settings.getConfig(new ImpExpParameter());
            impExp.setFilePathPdf(dir.getAbsolutePath());
            settings.setConfig(impExp);

            // JavaFX wants scene nodes built on its own thread; onFxThread runs the lambda there
            // and hands its return value back to this thread.
            final ReadOutWidget widget = start.onFxThread(() -> {
                final MeteringPoint point = new MeteringPoint();
                point.setMeterSerialNumber("12345678");
                point.setMeterDeviceType("07");
                // One manual reading, marked as the last value and stamped with the current time,
                // carrying a volume of 12.5 in cubic metres.
                final MeterValueElt reading = point.getValues().create(EnumTelegramGrpType.MANUAL);
                reading.setAsLast();
                reading.setReadingTs(System.currentTimeMillis());
                ManualReadoutHelper.addMeasurementCurrent(reading, AdvUnits.FORMATTER.parse("m³"),
                        new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME).getUid(), "12.5", "12345678");
                final ReadOutWidget readout = new ReadOutWidget(false);
                readout.onNotify(point);
                // the values the widget shows for the reading
                readout.setFirstValue("12.000 m³");
                readout.getLastValue().setText("12.500 m³");
                return readout;
            });
            // Snapshot runs on the FX thread too; null parameters give the default snapshot
            // settings, and a null image makes snapshot create a new one.
            final Image chart = start.onFxThread(() -> widget.getValueChartBlock().snapshot(null, null));

            // the dialog writes the PDF off the UI thread
            final CompletableFuture<Boolean> written = CompletableFuture.supplyAsync(() -> AndroidPdfExport.INSTANCE
                    .createPDFExport("2026-01-01", "2026-01-02", widget, null, chart, null, null, null));
            // Each empty round trip to the FX thread lets queued FX work run while the export is
            // busy; the loop ends once the future is done, whether it completed normally or
            // failed.
            while (!written.isDone()) {
                start.onFxThread(() -> null);
            }
            // get() rethrows a failed export as an ExecutionException, which fails the test.
            assertTrue(written.get());
            final File[] pdfs = dir.listFiles();
            assertEquals(1, pdfs.length);
            // ISO-8859-1 maps every byte to one char, so binary PDF content can be searched as
            // text without decoding errors.
            final String pdf = new String(Files.readAllBytes(pdfs[0].toPath()), "ISO-8859-1");
            assertTrue(pdf.startsWith("%PDF"));
            assertTrue(pdf.contains("OpenSans"));
        } finally {
            start.close();
        }
    }
}
