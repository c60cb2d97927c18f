/*
 * Parses a UTF-8 CSV stream into rows of string fields, one CSVEntry per kept line. Lines starting
 * with "#" or "Device" are skipped. Every other line is split on ";" if it contains one, and on
 * "," otherwise. Rows with too few fields are logged but still returned.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.operation;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DataSourceCSVImport
{
    /**
     * Takes priority over the old comma separator: a line holding any ";" is split only on it, so
     * "a;b,c" gives the fields "a" and "b,c".
     */
    private static final String SEPARATOR = ";";
    private static final String SEPARATOR_OLD = ",";

    public static final DataSourceCSVImport INSTANCE = new DataSourceCSVImport();

    private static final Logger LOG = LoggerFactory.getLogger(DataSourceCSVImport.class);

    private DataSourceCSVImport()
    {
    }

    /**
     * @param aImportfile stream of the CSV file
     * @return List of elements in the CSV file row by row
     * @throws IOException
     */
    
    public List<CSVEntry> importData(InputStream aImportfile) throws IOException
    {
        return this.importData(aImportfile, 1);
    }
    

    public List<CSVEntry> importData(InputStream aImportfile, int aNbrColumnsMandatory) throws IOException
    {
        List<CSVEntry> entries = new ArrayList<CSVEntry>();

        /**
         * Read all lines in the inputstream, remove DOS/UNIX differs
         */
        for (String line : IOUtils.readLines(aImportfile, StandardCharsets.UTF_8))
        {
            if (!line.startsWith("#") && !line.startsWith("Device"))
            {
                String[] elements;
                if (line.contains(SEPARATOR))
                    elements = line.split(SEPARATOR);
                else
                    elements = line.split(SEPARATOR_OLD);

                // String.split drops trailing empty fields, so "a;b;;" counts as two columns here
                // and ";;" as zero.
                if ((elements != null) && (elements.length < aNbrColumnsMandatory))
                {
                    LOG.error("Invalid line while import: {}.", line);
                }
            
                // Short rows are added anyway, so callers must check getLineEntries before calling
                // getAt.
                entries.add(new CSVEntry(Arrays.asList(elements)));
            }
        }

        return entries;
    }



    public static final class CSVEntry
    {
      private final List<String> line;

      public CSVEntry(List<String> aLine)
      {
          // Copies the given list so later changes to it do not affect the entry; null becomes an
          // empty row.
          this.line = aLine == null ? new ArrayList<String>() : new ArrayList<String>(aLine);
      }

      public String getAt(int aIndex)
      {
          return line.get(aIndex);
      }
      
      public int getLineEntries()
      {
          return line == null ? 0 : line.size();
      }
    }
}
