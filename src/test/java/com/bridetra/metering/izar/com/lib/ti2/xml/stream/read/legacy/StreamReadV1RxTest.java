package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.legacy;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.MeterDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.junit.Test;

public class StreamReadV1RxTest {

	@Test
	@SuppressWarnings("unchecked")
	public void manualDeviceValuesAreDeliveredOnce() throws Exception {
		final List<IzarMeterData> delivered = new ArrayList<>();
		final IDataStreamCallback<IzarDataContext> callback = (IDataStreamCallback<IzarDataContext>) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { IDataStreamCallback.class, MeterDataParser.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "onHytertiaryData":
					case "getMeterDataParser":
						return proxy;
					case "getParserSpecificContext":
						return args[0];
					case "getMeterDataParsingSettings":
						return new MeterDataParser.MeterDataParsingSettings(1);
					case "onHytertiaryMeterData":
						delivered.add((IzarMeterData) args[2]);
						return null;
					default:
						return null;
					}
				});
		final XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(
				"<hyTertiary version=\"1.3\"><mdp><recData><md time=\"1700000000\"><man value=\"5\" storageId=\"0\""
						+ " dimension=\"VOL\" semanticId=\"S\" unit=\"m3\" deviceNumber=\"123\" medium=\"07\"/></md>"
						+ "</recData></mdp></hyTertiary>"));
		reader.nextTag();

		StreamReadV1Rx.INSTANCE.read(new IzarDataContext(), reader, null, callback, EnumTi2Schema.VERSION_1R3, null);

		assertEquals(1, delivered.size());
	}
}
