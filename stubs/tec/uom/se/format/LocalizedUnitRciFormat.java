/*
 * Stand-in for tec.uom.se.format.LocalizedUnitRciFormat of a patched uom-se; no served uom-se version
 * has it. The code builds one for the application locale (FixedCommaNumberParameter) and only formats
 * units of the RCI meter index with it. What the patched class writes differently is not known, so it
 * is the locale-bound format of LocalizedUnitFormat, handing on to the served default
 * SimpleUnitFormat.
 */
package tec.uom.se.format;

import java.util.Locale;

public class LocalizedUnitRciFormat extends LocalizedUnitFormat {

  public LocalizedUnitRciFormat(final Locale locale) {
    super(locale);
  }
}
