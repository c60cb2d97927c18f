package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.dmfr;

import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.settings.SettingsServiceImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A point's survey code (Enquete.mes) goes out as its inquiry, its impossible-to-read code (Lecture.mes) as its reading. */
public class IzarInterfaceExportProviderTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void inquiryAndReadingCarryTheirOwnCodes() throws Exception {
		PathManager.INSTANCE.setRootPath(this.folder.getRoot().getAbsolutePath());
		ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
		final File config = new File(this.folder.getRoot(), "configuration");
		config.mkdirs();
		Files.write(new File(config, "Lecture.mes").toPath(), "01 Door locked\r\n".getBytes(StandardCharsets.ISO_8859_1));
		Files.write(new File(config, "Enquete.mes").toPath(), "07 Neighbour asked\r\n".getBytes(StandardCharsets.ISO_8859_1));
		final Tour tour = new Tour();
		tour.setTourName("East");
		final MeteringPoint point = new MeteringPoint();
		// notes; impossible to read (Lecture.mes); reason; survey (Enquete.mes); marking
		point.setMeterAdditionalInfo("izar_interface_specific:note;Door locked; ;Neighbour asked; ");
		tour.getMeteringPoint().add(point);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		IzarInterfaceExportProvider.INSTANCE.exportMultipleMeterData(out, Collections.singletonList(tour), null, "S", null,
				false, null, 0, Collections.singletonMap("filename", "f.XML"), null);
		final String xml = out.toString(StandardCharsets.UTF_8.name());
		assertTrue(xml, xml.contains("<posts inquiry=\"07\" marking=\"\" reading=\"01\" reason=\"\">note</posts>"));
	}

	@Test
	public void manualReadingOfTenMillionOrMoreIsWrittenInFull() throws Exception {
		PathManager.INSTANCE.setRootPath(this.folder.getRoot().getAbsolutePath());
		ServicesImpl.INSTANCE.setSettingsService(SettingsServiceImpl.INSTANCE);
		final Tour tour = new Tour();
		final MeteringPoint point = new MeteringPoint();
		point.setDone(true);
		final Measurement<SemanticStrImpl> current = new Measurement<>();
		current.addMeasurement(new MeasurementNumber<>(12345678L, new SemanticStrImpl("VOLUME", "1")));
		final MeterMeasures measures = new MeterMeasures();
		measures.setMeasurementsCurrent(current);
		point.getValues().create(EnumTelegramGrpType.MANUAL).addMeasurements("12345000", measures);
		tour.getMeteringPoint().add(point);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		IzarInterfaceExportProvider.INSTANCE.exportMultipleMeterData(out, Collections.singletonList(tour), null, "S", null,
				false, null, 0, Collections.singletonMap("filename", "f.XML"), null);
		final String xml = out.toString(StandardCharsets.UTF_8.name());
		assertTrue(xml, xml.contains("<man value=\"12345678\""));
	}
}
