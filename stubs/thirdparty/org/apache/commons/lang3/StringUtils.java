/*
 * Stand-in for thirdparty.org.apache.commons.lang3.StringUtils, the patched StringUtils of a relocated
 * commons-lang3 that the code imports. The served commons-lang3 has no dateTimeNumberZeroPadding, so
 * this class offers it together with every other StringUtils member that the code (and the relocated
 * lang3 classes themselves) call, each handing on to org.apache.commons.lang3.StringUtils of the served
 * commons-lang3 3.17.0, which must be on the class path. The relocated jar must leave its own
 * thirdparty/org/apache/commons/lang3/StringUtils.class out, so that this class takes its place.
 */
package thirdparty.org.apache.commons.lang3;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

@SuppressWarnings({"deprecation", "unchecked"})
public final class StringUtils {

    public static final String EMPTY = org.apache.commons.lang3.StringUtils.EMPTY;

    private StringUtils() {
    }

    /**
     * A date or time field (hour, minute, day, month) as text of at least two digits: 7 gives "07",
     * 12 gives "12".
     */
    public static String dateTimeNumberZeroPadding(final int value) {
        return org.apache.commons.lang3.StringUtils.leftPad(Integer.toString(value), 2, '0');
    }

    public static String capitalize(final String p0) {
        return org.apache.commons.lang3.StringUtils.capitalize(p0);
    }

    public static int compare(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.compare(p0, p1);
    }

    public static int compare(final String p0, final String p1, final boolean p2) {
        return org.apache.commons.lang3.StringUtils.compare(p0, p1, p2);
    }

    public static int compareIgnoreCase(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.compareIgnoreCase(p0, p1);
    }

    public static int compareIgnoreCase(final String p0, final String p1, final boolean p2) {
        return org.apache.commons.lang3.StringUtils.compareIgnoreCase(p0, p1, p2);
    }

    public static boolean contains(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.contains(p0, p1);
    }

    public static boolean contains(final CharSequence p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.contains(p0, p1);
    }

    public static boolean containsAny(final CharSequence p0, final char... p1) {
        return org.apache.commons.lang3.StringUtils.containsAny(p0, p1);
    }

    public static boolean containsAny(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.containsAny(p0, p1);
    }

    public static boolean containsAny(final CharSequence p0, final CharSequence... p1) {
        return org.apache.commons.lang3.StringUtils.containsAny(p0, p1);
    }

    public static boolean containsIgnoreCase(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.containsIgnoreCase(p0, p1);
    }

    public static boolean containsNone(final CharSequence p0, final char... p1) {
        return org.apache.commons.lang3.StringUtils.containsNone(p0, p1);
    }

    public static boolean containsNone(final CharSequence p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.containsNone(p0, p1);
    }

    public static int countMatches(final CharSequence p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.countMatches(p0, p1);
    }

    public static int countMatches(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.countMatches(p0, p1);
    }

    public static <T extends CharSequence> T defaultIfBlank(final T p0, final T p1) {
        return org.apache.commons.lang3.StringUtils.<T>defaultIfBlank(p0, p1);
    }

    public static <T extends CharSequence> T defaultIfEmpty(final T p0, final T p1) {
        return org.apache.commons.lang3.StringUtils.<T>defaultIfEmpty(p0, p1);
    }

    public static String defaultString(final String p0) {
        return org.apache.commons.lang3.StringUtils.defaultString(p0);
    }

    public static String defaultString(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.defaultString(p0, p1);
    }

    public static String deleteWhitespace(final String p0) {
        return org.apache.commons.lang3.StringUtils.deleteWhitespace(p0);
    }

    public static boolean endsWith(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.endsWith(p0, p1);
    }

    public static boolean endsWithAny(final CharSequence p0, final CharSequence... p1) {
        return org.apache.commons.lang3.StringUtils.endsWithAny(p0, p1);
    }

    public static boolean endsWithIgnoreCase(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.endsWithIgnoreCase(p0, p1);
    }

    public static boolean equals(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.equals(p0, p1);
    }

    public static boolean equalsAny(final CharSequence p0, final CharSequence... p1) {
        return org.apache.commons.lang3.StringUtils.equalsAny(p0, p1);
    }

    public static boolean equalsAnyIgnoreCase(final CharSequence p0, final CharSequence... p1) {
        return org.apache.commons.lang3.StringUtils.equalsAnyIgnoreCase(p0, p1);
    }

    public static boolean equalsIgnoreCase(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.equalsIgnoreCase(p0, p1);
    }

    public static <T extends CharSequence> T getIfEmpty(final T p0, final Supplier<T> p1) {
        return org.apache.commons.lang3.StringUtils.<T>getIfEmpty(p0, p1);
    }

    public static int indexOf(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.indexOf(p0, p1);
    }

    public static int indexOf(final CharSequence p0, final CharSequence p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.indexOf(p0, p1, p2);
    }

    public static int indexOf(final CharSequence p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.indexOf(p0, p1);
    }

    public static int indexOf(final CharSequence p0, final int p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.indexOf(p0, p1, p2);
    }

    public static boolean isAllBlank(final CharSequence... p0) {
        return org.apache.commons.lang3.StringUtils.isAllBlank(p0);
    }

    public static boolean isAllEmpty(final CharSequence... p0) {
        return org.apache.commons.lang3.StringUtils.isAllEmpty(p0);
    }

    public static boolean isAllLowerCase(final CharSequence p0) {
        return org.apache.commons.lang3.StringUtils.isAllLowerCase(p0);
    }

    public static boolean isAllUpperCase(final CharSequence p0) {
        return org.apache.commons.lang3.StringUtils.isAllUpperCase(p0);
    }

    public static boolean isAnyBlank(final CharSequence... p0) {
        return org.apache.commons.lang3.StringUtils.isAnyBlank(p0);
    }

    public static boolean isBlank(final CharSequence p0) {
        return org.apache.commons.lang3.StringUtils.isBlank(p0);
    }

    public static boolean isEmpty(final CharSequence p0) {
        return org.apache.commons.lang3.StringUtils.isEmpty(p0);
    }

    public static boolean isNoneBlank(final CharSequence... p0) {
        return org.apache.commons.lang3.StringUtils.isNoneBlank(p0);
    }

    public static boolean isNoneEmpty(final CharSequence... p0) {
        return org.apache.commons.lang3.StringUtils.isNoneEmpty(p0);
    }

    public static boolean isNotBlank(final CharSequence p0) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(p0);
    }

    public static boolean isNotEmpty(final CharSequence p0) {
        return org.apache.commons.lang3.StringUtils.isNotEmpty(p0);
    }

    public static boolean isNumeric(final CharSequence p0) {
        return org.apache.commons.lang3.StringUtils.isNumeric(p0);
    }

    public static String join(final boolean[] p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final boolean[] p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final byte[] p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final byte[] p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final char[] p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final char[] p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final double[] p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final double[] p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final float[] p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final float[] p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final int[] p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final int[] p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final Iterable<?> p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final Iterable<?> p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final Iterator<?> p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final Iterator<?> p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final List<?> p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final List<?> p0, final String p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final long[] p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final long[] p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final Object[] p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final Object[] p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final Object[] p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final Object[] p0, final String p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static String join(final short[] p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1);
    }

    public static String join(final short[] p0, final char p1, final int p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.join(p0, p1, p2, p3);
    }

    public static <T> String join(final T... p0) {
        return org.apache.commons.lang3.StringUtils.<T>join(p0);
    }

    public static int lastIndexOf(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.lastIndexOf(p0, p1);
    }

    public static int lastIndexOf(final CharSequence p0, final CharSequence p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.lastIndexOf(p0, p1, p2);
    }

    public static int lastIndexOf(final CharSequence p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.lastIndexOf(p0, p1);
    }

    public static int lastIndexOf(final CharSequence p0, final int p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.lastIndexOf(p0, p1, p2);
    }

    public static String leftPad(final String p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.leftPad(p0, p1);
    }

    public static String leftPad(final String p0, final int p1, final char p2) {
        return org.apache.commons.lang3.StringUtils.leftPad(p0, p1, p2);
    }

    public static String leftPad(final String p0, final int p1, final String p2) {
        return org.apache.commons.lang3.StringUtils.leftPad(p0, p1, p2);
    }

    public static int length(final CharSequence p0) {
        return org.apache.commons.lang3.StringUtils.length(p0);
    }

    public static String lowerCase(final String p0) {
        return org.apache.commons.lang3.StringUtils.lowerCase(p0);
    }

    public static String lowerCase(final String p0, final Locale p1) {
        return org.apache.commons.lang3.StringUtils.lowerCase(p0, p1);
    }

    public static String remove(final String p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.remove(p0, p1);
    }

    public static String remove(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.remove(p0, p1);
    }

    public static String removeAll(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.removeAll(p0, p1);
    }

    public static String removeEnd(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.removeEnd(p0, p1);
    }

    public static String removeFirst(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.removeFirst(p0, p1);
    }

    public static String removeStart(final String p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.removeStart(p0, p1);
    }

    public static String removeStart(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.removeStart(p0, p1);
    }

    public static String repeat(final char p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.repeat(p0, p1);
    }

    public static String repeat(final String p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.repeat(p0, p1);
    }

    public static String repeat(final String p0, final String p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.repeat(p0, p1, p2);
    }

    public static String replace(final String p0, final String p1, final String p2) {
        return org.apache.commons.lang3.StringUtils.replace(p0, p1, p2);
    }

    public static String replace(final String p0, final String p1, final String p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.replace(p0, p1, p2, p3);
    }

    public static String replaceAll(final String p0, final String p1, final String p2) {
        return org.apache.commons.lang3.StringUtils.replaceAll(p0, p1, p2);
    }

    public static String replaceChars(final String p0, final char p1, final char p2) {
        return org.apache.commons.lang3.StringUtils.replaceChars(p0, p1, p2);
    }

    public static String replaceChars(final String p0, final String p1, final String p2) {
        return org.apache.commons.lang3.StringUtils.replaceChars(p0, p1, p2);
    }

    public static String replaceIgnoreCase(final String p0, final String p1, final String p2) {
        return org.apache.commons.lang3.StringUtils.replaceIgnoreCase(p0, p1, p2);
    }

    public static String replaceIgnoreCase(final String p0, final String p1, final String p2, final int p3) {
        return org.apache.commons.lang3.StringUtils.replaceIgnoreCase(p0, p1, p2, p3);
    }

    public static String replaceOnce(final String p0, final String p1, final String p2) {
        return org.apache.commons.lang3.StringUtils.replaceOnce(p0, p1, p2);
    }

    public static String replacePattern(final String p0, final String p1, final String p2) {
        return org.apache.commons.lang3.StringUtils.replacePattern(p0, p1, p2);
    }

    public static String rightPad(final String p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.rightPad(p0, p1);
    }

    public static String rightPad(final String p0, final int p1, final char p2) {
        return org.apache.commons.lang3.StringUtils.rightPad(p0, p1, p2);
    }

    public static String rightPad(final String p0, final int p1, final String p2) {
        return org.apache.commons.lang3.StringUtils.rightPad(p0, p1, p2);
    }

    public static String[] split(final String p0) {
        return org.apache.commons.lang3.StringUtils.split(p0);
    }

    public static String[] split(final String p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.split(p0, p1);
    }

    public static String[] split(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.split(p0, p1);
    }

    public static String[] split(final String p0, final String p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.split(p0, p1, p2);
    }

    public static String[] splitByWholeSeparator(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparator(p0, p1);
    }

    public static String[] splitByWholeSeparator(final String p0, final String p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparator(p0, p1, p2);
    }

    public static String[] splitByWholeSeparatorPreserveAllTokens(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparatorPreserveAllTokens(p0, p1);
    }

    public static String[] splitByWholeSeparatorPreserveAllTokens(final String p0, final String p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparatorPreserveAllTokens(p0, p1, p2);
    }

    public static String[] splitPreserveAllTokens(final String p0) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(p0);
    }

    public static String[] splitPreserveAllTokens(final String p0, final char p1) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(p0, p1);
    }

    public static String[] splitPreserveAllTokens(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(p0, p1);
    }

    public static String[] splitPreserveAllTokens(final String p0, final String p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(p0, p1, p2);
    }

    public static boolean startsWith(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.startsWith(p0, p1);
    }

    public static boolean startsWithAny(final CharSequence p0, final CharSequence... p1) {
        return org.apache.commons.lang3.StringUtils.startsWithAny(p0, p1);
    }

    public static boolean startsWithIgnoreCase(final CharSequence p0, final CharSequence p1) {
        return org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(p0, p1);
    }

    public static String strip(final String p0) {
        return org.apache.commons.lang3.StringUtils.strip(p0);
    }

    public static String strip(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.strip(p0, p1);
    }

    public static String stripEnd(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.stripEnd(p0, p1);
    }

    public static String stripToEmpty(final String p0) {
        return org.apache.commons.lang3.StringUtils.stripToEmpty(p0);
    }

    public static String substring(final String p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.substring(p0, p1);
    }

    public static String substring(final String p0, final int p1, final int p2) {
        return org.apache.commons.lang3.StringUtils.substring(p0, p1, p2);
    }

    public static String substringAfter(final String p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.substringAfter(p0, p1);
    }

    public static String substringAfter(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.substringAfter(p0, p1);
    }

    public static String substringAfterLast(final String p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.substringAfterLast(p0, p1);
    }

    public static String substringAfterLast(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.substringAfterLast(p0, p1);
    }

    public static String substringBefore(final String p0, final int p1) {
        return org.apache.commons.lang3.StringUtils.substringBefore(p0, p1);
    }

    public static String substringBefore(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.substringBefore(p0, p1);
    }

    public static String substringBeforeLast(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.substringBeforeLast(p0, p1);
    }

    public static String substringBetween(final String p0, final String p1) {
        return org.apache.commons.lang3.StringUtils.substringBetween(p0, p1);
    }

    public static String substringBetween(final String p0, final String p1, final String p2) {
        return org.apache.commons.lang3.StringUtils.substringBetween(p0, p1, p2);
    }

    public static String trim(final String p0) {
        return org.apache.commons.lang3.StringUtils.trim(p0);
    }

    public static String trimToEmpty(final String p0) {
        return org.apache.commons.lang3.StringUtils.trimToEmpty(p0);
    }

    public static String trimToNull(final String p0) {
        return org.apache.commons.lang3.StringUtils.trimToNull(p0);
    }
}
