/*
 * Checks that the GPX classes round-trip through Simple XML. A track with one segment of two
 * points is written and read back, and a file with foreign extension content is read without
 * failing.
 */
package com.topografix.gpx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

public class GpxTrackTest {

    // The writer's setup for GPX files.
    private final Persister persister = new Persister(new AnnotationStrategy(), new Format(), true, true);

    /**
     * Coordinates and time are set as strings, so after the read they are compared as text.
     */
    private static WptType point(final String lat, final String lon, final String time) {
        final WptType point = new WptType();
        point.setLat(lat);
        point.setLon(lon);
        point.setTime(time);
        return point;
    }

    @Test
    public void trackIsWrittenAndReadBack() throws Exception {
        final TrksegType segment = new TrksegType();
        final List<WptType> points = new ArrayList<>();
        points.add(point("48.1", "11.5", "2026-12-14T10:00:00Z"));
        points.add(point("48.2", "11.6", "2026-12-14T10:01:00Z"));
        segment.setTrkpt(points);
        final TrkType track = new TrkType();
        track.setName("tour");
        final List<TrksegType> segments = new ArrayList<>();
        segments.add(segment);
        track.setTrkseg(segments);
        final Gpx gpx = new Gpx();
        gpx.setCreator("test");
        gpx.setVersion("1.1");
        final List<TrkType> tracks = new ArrayList<>();
        tracks.add(track);
        gpx.setTrk(tracks);

        final StringWriter xml = new StringWriter();
        persister.write(gpx, xml);
        final String text = xml.toString();
        // The output must begin directly with the root element, with nothing written before it.
        assertTrue(text.startsWith("<gpx"));
        // Written without namespace prefixes.
        assertFalse(text.contains("<ns"));

        // Reads back the text just written. The checks walk track 0, segment 0, point 1 to confirm
        // that nesting and order survived.
        final Gpx read = persister.read(Gpx.class, text);
        assertEquals("test", read.getCreator());
        final List<WptType> readPoints = read.getTrk().get(0).getTrkseg().get(0).getTrkpt();
        assertEquals(2, readPoints.size());
        assertEquals("48.2", readPoints.get(1).getLat());
        assertEquals("2026-12-14T10:01:00Z", readPoints.get(1).getTime());
    }

    @Test
    public void foreignExtensionsAreSkipped() throws Exception {
        final String text = "<gpx xmlns=\"http://www.topografix.com/GPX/1/1\" creator=\"x\" version=\"1.1\">"
                + "<extensions><other:thing xmlns:other=\"urn:other\">1</other:thing></extensions></gpx>";
        // The third argument turns strict mode off; in strict mode Simple XML rejects elements the
        // classes do not map. Here the unknown element inside extensions is skipped, while the
        // extensions object itself is still created.
        final Gpx read = persister.read(Gpx.class, text, false);
        assertNotNull(read.getExtensions());
    }
}
