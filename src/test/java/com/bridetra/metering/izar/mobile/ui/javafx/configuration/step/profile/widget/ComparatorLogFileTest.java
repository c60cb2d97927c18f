/*
 * Pins ComparatorLogFile. By default it orders files by last-modified time, oldest first. NAME
 * switches it to file name order, and the reverse property flips the sign of a comparison. Files
 * are created in a temporary folder with modification times chosen so that name order and time
 * order disagree.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ComparatorLogFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(final String name, final long modified) throws IOException {
        final File file = folder.newFile(name);
        // setLastModified returns false when the time cannot be set, and asserting that stops the
        // test from judging an order the filesystem never stored.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    @Test
    public void sortsLogsByDateByDefault() throws IOException {
        // "b.log" is older than "a.log", so sorting by date gives b then a, while sorting by name
        // gives a then b. A comparator using the wrong key therefore fails.
        final File older = file("b.log", 1_000_000_000L);
        final File newer = file("a.log", 2_000_000_000L);
        final List<File> logs = new ArrayList<>(Arrays.asList(newer, older));
        logs.sort(new ComparatorLogFile());
        assertEquals(Arrays.asList(older, newer), logs);
    }

    @Test
    public void sortsByNameWhenAsked() throws IOException {
        final File b = file("b.log", 1_000_000_000L);
        final File a = file("a.log", 2_000_000_000L);
        final ComparatorLogFile comparator = new ComparatorLogFile();
        comparator.setComparatorType(ComparatorLogFile.ComparatorType.NAME);
        final List<File> logs = new ArrayList<>(Arrays.asList(b, a));
        logs.sort(comparator);
        assertEquals(Arrays.asList(a, b), logs);
    }

    @Test
    public void reverseFlagTurnsTheOrder() throws IOException {
        final File older = file("x.log", 1_000_000_000L);
        final File newer = file("y.log", 2_000_000_000L);
        final ComparatorLogFile comparator = new ComparatorLogFile();
        comparator.getSortReverseProperty().set(true);
        // Without the flag, older against newer compares negative; with it, the result must be
        // positive.
        assertTrue(comparator.compare(older, newer) > 0);
    }
}
