package com.bridetra.metering.izar.module.internal.utils.locale;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.IConfigParam;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.LocaleUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Singleton that loads the i18n {@code .properties} resources and caches them per locale and path as
 * {@link Properties} objects. The {@code getMessage} methods
 * <ul>
 * <li>retrieve the localized message of a key</li>
 * <li>from the cache if possible</li>
 * <li>based on the currently set locale or a given one</li>
 * </ul>
 *
 */
public final class I18nManager
{
    private static final Logger LOG = LoggerFactory.getLogger(I18nManager.class);

    private static final Charset UTF_8 = StandardCharsets.UTF_8;

    /**
     * Locale UK.
     */
    public static final Locale DEFAULT_LOCALE = Locale.UK;

    public static final I18nManager INSTANCE = new I18nManager();

    /**
     * Currently set locale.
     */
    private Locale locale = I18nManager.DEFAULT_LOCALE;

    private String localeStr = locale.toString();

    /**
     * Cache of locale to a Map of path with all the lines loaded.
     */
    private final Map<Locale, Map<String, Properties>> cache = new HashMap<>();

    private final Map<Locale, File> externals = new HashMap<>();

    private final Map<Locale, String> versions = new HashMap<>();

    private String bundledVersion = "0";

    private I18nManager()
    {
        super();

        // If the version resource is absent, bundledVersion stays "0", so any external pack with a
        // non-empty version that sorts above "0" is preferred.
        try (InputStream is = getClass().getResourceAsStream("/izar_lang_pack_version.properties"))
        {
            if (is != null)
            {
                Properties properties = new Properties();
                properties.load(is);
                bundledVersion = properties.getProperty("app.buildnumber");
                // The bundled version is published under the locale "default" so that
                // getVersions() lists it next to the external packs.
                versions.put(new Locale("default"), bundledVersion);
            }
        }
        catch (IOException e)
        {
            LOG.error("Cannot load properties.", e);
        }
    }

    /**
     * @return the locale
     */
    public Locale getLocale()
    {
        return locale;
    }

    /**
     * @return the locale string
     */
    public String getLocaleStr()
    {
        return localeStr;
    }

    /**
     * @return the versions
     */
    public Map<Locale, String> getVersions()
    {
        // Returns the live map, not a copy, so changes by callers affect later version checks.
        return versions;
    }

    public void loadI18nJars(File file)
    {
        // Load all language jars from the i18n directory
        File i18nDir = new File(file, "i18n");
        if (i18nDir.mkdirs())
        {
            LOG.info("Creating {}", i18nDir.getAbsolutePath());
        }

        File[] listFiles = i18nDir.listFiles();
        if (listFiles != null)
        {
            String lang;
            Properties properties = new Properties();
            for (File f : listFiles)
            {
                String fileName = f.getName();
                if (f.isFile() && fileName.matches("izar-lang_[a-zA-Z0-9-_]+.jar"))
                {
                    lang = StringUtils.substringBetween(fileName, "izar-lang_", ".jar");
                    LOG.info("Add locale : {}", lang);

                    // For example, izar-lang_de_AT.jar gives the tag "de_AT" and the locale de_AT.
                    Locale loc = LocaleUtils.toLocale(lang);
                    if (LocaleUtils.isAvailableLocale(loc))
                    {
                        try (ZipFile zipFile = new ZipFile(f))
                        {
                            Enumeration<? extends ZipEntry> entries = zipFile.entries();

                            while (entries.hasMoreElements())
                            {
                                ZipEntry entry = entries.nextElement();
                                if (StringUtils.contains(entry.getName(), "izar_lang_pack_version.properties"))
                                {

                                    InputStream inputStream = zipFile.getInputStream(entry);
                                    properties.load(inputStream);
                                    // The build number from the pack's version file decides in
                                    // getProperties whether the pack beats the bundled resources.
                                    versions.put(loc, properties.getProperty("app.buildnumber"));
                                    break;
                                }
                            }

                        }
                        catch (IOException e)
                        {
                            LOG.error("Cannot crap version info from external lang packs.", e);
                        }
                        // Registered even if the version could not be read. Without a version
                        // entry, getProperties keeps using the bundled files for this locale.
                        externals.put(loc, f);
                    }
                }
            }
        }
    }

    public void resetCache()
    {
        // Call after loadI18nJars or a pack change so that already loaded paths are read again.
        cache.clear();
    }

    public Set<Locale> getExternalLocales()
    {
        return Collections.unmodifiableSet(externals.keySet());
    }

    /**
     * Define locale used for resources lookup.
     *
     * @param locale locale
     */
    public void setLocale(Locale locale)
    {
        // A null locale is ignored and the current one kept. The cache needs no reset, because it
        // is keyed by locale.
        if (locale != null)
        {
            String newLocale = StringUtils.trimToEmpty(locale.toString());
            if (!newLocale.equals(localeStr))
            {
                // set new locale
                this.locale = locale;
                localeStr = newLocale;
            }
        }
    }

    /**
     * Gets properties file loaded for the given prefix.
     *
     * @param prefix the prefix for properties files. Do not place a '/' at the end of the prefix. Files searched for a
     * locale will be searched like: &lt;prefix&gt;_&lt;locale.language&gt;.properties (in the JVM classpath)
     * @return the properties or an empty properties
     */
    public Properties getPropertiesForPrefix(String prefix)
    {
        return INSTANCE.getProperties(locale, prefix, StandardCharsets.UTF_8);
    }

    private Properties getPropertiesForName(String name, Charset charset)
    {
        Properties result;
        // An empty or null name yields a fresh empty Properties that is not cached.
        if (StringUtils.isEmpty(name))
        {
            result = new Properties();
        }
        else
        {
            if (name.charAt(0) == '/')
            {
                result = getProperties(locale, name, charset);
            }
            else
            {
                // A name without a leading '/' is treated as dotted. For example, "a.b.msg"
                // becomes "/a/b/msg".
                result = getProperties(locale, '/' + name.replace('.', '/'), charset);
            }
        }
        return result;
    }

    /**
     * Gets properties file loaded for the given prefix.
     *
     * @param name the prefix for properties files. Do not place a '/' at the end of the name. Files searched for a
     * locale will be searched like: &lt;name&gt;_&lt;locale.language&gt;.properties (in the JVM classpath)
     * @return the properties or an empty properties
     */
    public Properties getPropertiesForName(String name)
    {
        return getPropertiesForName(name, UTF_8);
    }

    /**
     * Get message for parameter. The key is generated with groupName + name of param. The message is looked up in
     * the common parameter language file.
     *
     * @param param retrieve the Message
     * @return a not empty message or the key
     */
    public String getMessage(IConfigParam param)
    {
        String key = param.getGroupName() + '.' + param.getName();
        return StringUtils.defaultIfEmpty(getMessage("/i18n/mobile/configuration/iparameter/iparameter", key), key);
    }

    /**
     * Get message for parameter. The key is generated with groupName + name of param.<br>
     * The path is based on a different lang file given by the device parameter.<br>
     * If there is no translation in this device a fallback to the common parameter lang file is performed.
     *
     * @param param retrieve the Message
     * @param device the device to determinate the lang files
     * @return a not empty message or the key
     */
    public String getMessage(IConfigParam param, String device)
    {
        return getMessage(locale, param, device);
    }

    /**
     * Get message for parameter. The key is generated with groupName + name of param.<br>
     * The path is based on a different lang file given by the device parameter.<br>
     * If there is no translation in this device a fallback to the common parameter lang file is performed.
     *
     * @param locale the specific locale
     * @param param retrieve the Message
     * @param device the device to determinate the lang files
     * @return a not empty message or the key
     */
    public String getMessage(Locale locale, IConfigParam param, String device)
    {
        String key = param.getGroupName() + '.' + param.getName();
        // Resolves to "/i18n/mobile/configuration/iparameter". The device must not be null.
        String path = "/i18n/mobile/configuration/iparameter/iparameter"
                .substring(0, "/i18n/mobile/configuration/iparameter/iparameter".lastIndexOf('/'));
        // The directory is lower-cased with the given locale, but the file suffix keeps the
        // device's case. For example, device "XyZ" gives ".../iparameter/xyz/iparameter_XyZ".
        StringBuilder customDeviceName =
                new StringBuilder(path).append('/').append(device.toLowerCase(locale)).append("/iparameter_")
                        .append(device);
        String parameter =
                StringUtils.defaultIfEmpty(getMessage(locale, customDeviceName.toString(), key), key);

        if (parameter.equals(key))
        {
            // The fallback to the common file uses the locale passed in.
            parameter = StringUtils.defaultIfEmpty(
                    getMessage(locale, "/i18n/mobile/configuration/iparameter/iparameter", key), key);
        }
        return parameter;
    }

    /**
     * Get message for enum constant based on passed name without lookup for the enum value name in package name. Thus
     * key for message is based on param name value.<br>
     *
     * @param name the messages name
     * @param enumConstant to retrieve the Message enum value name
     * @param locale the locale to use
     * @return a message with not null or enum value name
     */
    public String getMessage(String name, Enum<? extends Enum<?>> enumConstant, Locale locale)
    {
        Properties properties = getProperties(locale, name, UTF_8);
        return getMessageOrDefaultWithReplacedChars(properties, enumConstant.name());
    }

    /**
     * Get message for enum constant. Thus key for message is based on generated path from enum class name.<br>
     * <br>
     * Example: an enum constant {@code MyMessage} of the enum class {@code com.example.I18nEnum}<br>
     * returns the message based on the property files {@code /com/example/I18nEnum...properties} and key
     * {@code MyMessage}<br>
     *
     * @param enumConstant to retrieve the Message
     * @param locale locale to use
     * @return a message with not null or enum value name
     */
    @Deprecated
    public String getMessage(Enum<? extends Enum<?>> enumConstant, Locale locale)
    {
        Properties properties =
                getProperties(locale, '/' + enumConstant.getClass().getName().replace('.', '/'), UTF_8);
        return getMessageOrDefaultWithReplacedChars(properties, enumConstant.name());
    }

    /**
     * Get message for enum constant based on passed name without lookup for the enum value name in package name. Thus
     * key for message is based on param name value.<br>
     *
     * @param name the messages name
     * @param enumConstant to retrieve the Message enum value name
     * @return a message with not null or enum value name
     */
    public String getMessage(String name, Enum<? extends Enum<?>> enumConstant)
    {
        Properties properties = getProperties(locale, name, UTF_8);
        return getMessageOrDefaultWithReplacedChars(properties, enumConstant.name());
    }

    /**
     * Get message for enum constant. Thus key for message is based on generated path from enum class name.<br>
     * <br>
     * Example: an enum constant {@code MyMessage} of the enum class {@code com.example.I18nEnum}<br>
     * returns the message based on the property files {@code /com/example/I18nEnum...properties} and key
     * {@code MyMessage}<br>
     *
     * @param enumConstant to retrieve the Message
     * @return a message with not null or enum value name
     */
    @Deprecated
    public String getMessage(Enum<? extends Enum<?>> enumConstant)
    {
        Properties properties =
                getProperties(locale, '/' + enumConstant.getClass().getName().replace('.', '/'), UTF_8);
        return getMessageOrDefaultWithReplacedChars(properties, enumConstant.name());
    }

    private String getMessageOrDefaultWithReplacedChars(Properties properties, String defaultName)
    {
        String result = properties.getProperty(defaultName);
        // Trims the value and turns a literal backslash-n, plus any spaces after it, into a
        // newline. For example, "a\n  b" with a literal backslash becomes "a", a line break, then
        // "b". A missing or empty value returns the enum name.
        return StringUtils.isEmpty(result) ? defaultName : result.trim().replaceAll("\\\\n *", "\n");
    }

    /**
     * Gets message for enum constant based on passed name. Thus key for message is based on enum value
     * name.<br>
     * The given values will be formatted inside the message from the language files <br>
     * With: format(getMessage("", DummyEnum), value1, value2 <br>
     * a value {0} will be replaced with "value1" and "{1}" with "value2"<br>
     *
     * @param name the messages name
     * @param enumConstant to retrieve the Message enum value name
     * @param values format value to replace into the message
     * @return a message with not null or enum value name
     */
    public String getMessage(String name, Enum<? extends Enum<?>> enumConstant, String... values)
    {
        return format(getMessage(name, enumConstant), values);
    }

    /**
     * Gets message for enum constant. Thus key for message is based on generated path from enum class name.<br>
     * The given values will be formatted inside the message from the language files <br>
     * With: format(getMessage(DummyEnum), value1, value2 <br>
     * a value {0} will be replaced with "value1" and "{1}" with "value2"
     *
     * @param enumConstant to retrieve the Message
     * @param values the values
     * @return a message
     */
    @Deprecated
    public String getMessage(Enum<? extends Enum<?>> enumConstant, String... values)
    {
        return format(getMessage(enumConstant), values);
    }

    /**
     * Get message for {@link ResourceBundle}. The message is looked up in the bundle by the given key.<br>
     * The given values will be formatted inside the message <br>
     * With: format(bundle.getString(key), value1, value2 <br>
     * a value {0} will be replaced with "value1" and "{1}" with "value2"<br>
     *
     * @param bundle the {@link ResourceBundle}
     * @param key the key to obtain
     * @param values format value to replace into the message
     * @return the formatted message
     */
    public String getMessage(ResourceBundle bundle, String key, String... values)
    {
        return format(bundle.getString(key), values);
    }

    /**
     * Format a message from a "{n}" to a value n.
     *
     * @param message message in I18N Manager format.
     * @param values parameters which are placed into the message.
     * @return a formatted message.
     */
    public String format(String message, String... values)
    {
        String msg = message;
        int index = 0;
        // Placeholders are replaced in order, one pass per value. A value that itself contains
        // "{1}" is therefore substituted again by the next value.
        for (String v : values)
        {
            msg = StringUtils.replace(msg, '{' + Integer.toString(index) + '}', v);
            index++;
        }
        return msg;
    }

    private String getMessage(Locale locale, String i18nFilePrefix, Charset charset, String key)
    {
        String result;
        if (StringUtils.isNotEmpty(key))
        {
            Properties properties = getProperties(locale, i18nFilePrefix, charset);
            // Returns the trimmed value, or the key when it is missing. A value present but blank
            // gives "", which is why callers apply defaultIfEmpty.
            result = StringUtils.defaultString(StringUtils.trim(properties.getProperty(key)), key);
        }
        else
        {
            // An empty key returns "" without loading the file.
            result = "";
        }
        return result;
    }

    /**
     * Get the message based on the given key into the given {@code i18nFilePrefix} file. If there is no message for the
     * key the key itself is returned; an empty key gives an empty String.<br>
     *
     * @param i18nFilePrefix prefix of file (ressources)
     * @param key the property key
     * @return the message or the key if no Message for the key found<br>
     * no exceptions are thrown
     */
    public String getMessage(String i18nFilePrefix, String key)
    {
        return getMessage(locale, i18nFilePrefix, UTF_8, key);
    }

    /**
     * Get the message based on the given key into the given {@code i18nFilePrefix} file for the given locale. If there
     * is no message for the key the key itself is returned; an empty key gives an empty String.<br>
     *
     * @param locale the specific {@link Locale}
     * @param i18nFilePrefix prefix of file (ressources)
     * @param key the property key
     * @return the message or the key if no Message for the key found<br>
     * no exceptions are thrown
     */
    public String getMessage(Locale locale, String i18nFilePrefix, String key)
    {
        return getMessage(locale, i18nFilePrefix, UTF_8, key);
    }

    /**
     * Get the key of an message based on the given message into the given {@code i18nFilePrefix} file. If there is no
     * key for the message an empty String is returned.<br>
     * The first message is returned! Ensure that the property file defines only distinct messages.
     *
     * @param i18nFilePrefix prefix of file (ressources)
     * @param message the message
     * @return the key of the first found message or an empty String if no Message for the key found<br>
     * no exceptions are thrown
     */
    public String getKeyFromMessage(String i18nFilePrefix, String message)
    {
        String result = "";
        if (StringUtils.isNotEmpty(message))
        {
            Properties properties = getProperties(locale, i18nFilePrefix, UTF_8);
            // stringPropertyNames() has no file order, so for duplicate messages the key returned
            // is not predictable. The match is exact and untrimmed.
            for (String key : properties.stringPropertyNames())
            {
                String actualValue = properties.getProperty(key);
                if (message.equals(actualValue))
                {
                    result = key;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Gets the URL to the best-matching HTML file.
     * <p>
     * The file {@code /html/<name>_<language of current locale>.html} is searched first, and if not found
     * {@code /html/<name>_<language of DEFAULT_LOCALE>.html}.
     *
     * @param name the file name without extension
     * @return the <code>URL</code> to the HTML file
     */
    public URL getHtmlUrl(String name)
    {
        String prefix = "/html/" + name + '_';
        // Only the language is used, never the country. If neither file exists, the result is
        // null.
        URL url = getClass().getResource(prefix + locale.getLanguage() + ".html");
        if (url == null)
        {
            url = getClass().getResource(prefix + DEFAULT_LOCALE.getLanguage() + ".html");
        }
        return url;
    }

    /**
     * Gets a the content of a HTML file.
     * <p>
     * The file {@code /html/<name>_<language of current locale>.html} is searched first, and if not found
     * {@code /html/<name>_<language of DEFAULT_LOCALE>.html}.
     *
     * @param name the path to the file without extension
     * @return the <code>String</code> content of the HTML file
     * @throws IOException if reading the html file fails
     */
    public String getHtmlContent(String name) throws IOException
    {
        String path = "/html/" + name + '_';
        // Stays null when neither the locale's file nor the default-language file exists.
        String content = null;
        try (InputStream input = getClass().getResourceAsStream(path + locale.getLanguage() + ".html"))
        {
            if (input != null)
            {
                content = toString(input);
            }
            else
            {

                try (InputStream inputDefault =
                        getClass().getResourceAsStream(path + DEFAULT_LOCALE.getLanguage() + ".html"))
                {
                    if (inputDefault != null)
                    {
                        content = toString(inputDefault);
                    }
                }
            }
        }
        return content;
    }

    /**
     * Gets a content string from an {@link InputStream}.
     *
     * @param input the source
     * @return the content
     */
    private static String toString(InputStream input)
    {
        StringBuilder str = new StringBuilder();
        char[] cbuf = new char[1024 * 1024];
        // HTML is decoded with the platform default charset, unlike the properties files, which
        // use UTF-8.
        try (Reader reader = new InputStreamReader(input, Charset.defaultCharset()))
        {
            int size;
            // read returns -1 at end of stream. An IOException ends the loop, and whatever was
            // read so far is returned.
            while ((size = reader.read(cbuf)) > 0)
            {
                str.append(cbuf, 0, size);
            }
        }
        catch (IOException ex)
        {
            // noop
        }
        return str.toString();
    }

    /**
     * Gets the {@link Properties} for the I18N file at the given path (properties file path without extension) and
     * the given locale. The default file is loaded first, then the language specific and the country specific files
     * are loaded over it, from an external language pack if it is newer than the bundled one. If no file can be
     * found an empty {@link Properties} object is returned.
     *
     * @param locale the locale
     * @param path the file path
     * @param charset the {@link Charset} to use
     * @return the properties. Never <b>null</b>
     */
    public Properties getProperties(Locale locale, String path, Charset charset)
    {
        // Two-level cache, locale then resource path. Each entry is built on the first lookup and
        // reused until resetCache(), so files or language packs added later are not seen until
        // then. A path that is not found is cached too, as an empty Properties.
        Map<String, Properties> map = cache.get(locale);
        if (map == null)
        {
            map = new HashMap<>();
            cache.put(locale, map);
        }

        Properties cacheProp = map.get(path);
        Properties result;

        if (cacheProp == null)
        {
            result = new Properties();

            LOG.info("Loading {} for locale {}", path, locale);
            // The base file without a language suffix always comes from this class's own
            // classpath, never from an external pack. The language and country files loaded after
            // it override its keys.
            try (InputStream inputDefault =
                    getClass().getResourceAsStream(path + ".properties"))
            {
                loadProperties(result, inputDefault, charset);
            }
            catch (IOException ex)
            {
                LOG.warn("Error while loading resource {}", path, ex);
            }

            Locale loc;
            // Any US locale is folded to plain "en". For example, en_US loads
            // iparameter_en.properties only; no _en_US file is read, because "en" has no country.
            if ("US".equalsIgnoreCase(locale.getCountry()))
            {
                loc = LocaleUtils.toLocale("en");
            }
            else
            {
                loc = locale;
            }

            String externalVersion = versions.get(loc);
            // An external pack is used only when its build number is strictly greater than the
            // bundled one. The comparison is on the strings, character by character, not on
            // numbers. A locale without a version entry always uses the context class loader.
            if (StringUtils.isEmpty(externalVersion) || externalVersion.compareTo(bundledVersion) <= 0)
            {
                load(Thread.currentThread().getContextClassLoader(), result, loc, path, charset);
            }
            else
            {
                File pair = externals.get(loc);
                if (pair != null)
                {
                    // The class loader is closed right after loading, so the pack is read once per
                    // locale and path and is not kept open.
                    try (URLClassLoader classloader =
                            new URLClassLoader(new URL[] { pair.toURI().toURL() }, null))
                    {

                        load(classloader, result, loc, path, charset);
                    }
                    catch (IOException exc)
                    {
                        LOG.error(exc.getMessage(), exc);
                    }
                }
                else
                {
                    load(Thread.currentThread().getContextClassLoader(), result, loc, path, charset);
                }
            }

            // Stored even when empty, so a missing resource is not searched again on every call.
            map.put(path, result);
        }
        else
        {
            result = cacheProp;
        }
        return result;
    }

    private void load(ClassLoader classLoader, Properties result, Locale loc, String pathParam, Charset charset)
    {
        // ClassLoader resource names take no leading '/', unlike Class.getResourceAsStream, where
        // a leading '/' means absolute. The path must not be empty.
        String path = pathParam.charAt(0) == '/' ? pathParam.substring(1) : pathParam;

        try (InputStream inputLan =
                classLoader.getResourceAsStream(path + '_' + loc.getLanguage() + ".properties"))
        {
            loadProperties(result, inputLan, charset);
        }
        catch (IOException ex)
        {
            LOG.warn("Error while loading resource", ex);
        }
        String country = loc.getCountry();
        // The country file is tried only when the locale has a country. It is loaded after the
        // language file, so its values win.
        if (StringUtils.isNotEmpty(country))
        {
            try (InputStream input = classLoader
                    .getResourceAsStream(path + '_' + loc.getLanguage() + '_' + country + ".properties"))
            {
                loadProperties(result, input, charset);
            }
            catch (IOException ex)
            {
                LOG.warn("Error while loading resource", ex);
            }
        }
    }

    private void loadProperties(Properties prop, InputStream inputDefault, Charset charset)
    {
        // A missing resource arrives as a null stream and is skipped silently. Only a read failure
        // is logged.
        if (inputDefault != null)
        {
            try (Reader reader = new InputStreamReader(inputDefault, charset))
            {
                prop.load(reader);
            }
            catch (Exception ex)
            {
                LOG.error("Cannot load properties.", ex);
            }
        }
    }

    /**
     * @param enumConstant enum constant to retrieve the path
     * @return the i18n resource path for the {@link Enum} constant file, chosen by the enum class name
     */
    public String getPath(Enum<?> enumConstant)
    {
        String name = enumConstant.getClass().getName();
        String path;
        // The checks run in this order and the first matching substring wins. Any other enum class
        // maps to the common file.
        if (name.contains("javafx.configuration"))
        {
            path = "/i18n/mobile/configuration/configuration";
        }
        else
            if (name.contains("javafx.tour"))
            {
                path = "/i18n/mobile/tour/tour";
            }
            else
                if (name.contains("javafx.main.light"))
                {
                    path = "/i18n/mobile/light/light";
                }
                else
                    if (name.contains("asn1"))
                    {
                        path = "/i18n/asn1/asn1";
                    }
                    else
                    {
                        path = "/i18n/mobile/common/common";
                    }
        return path;
    }

    /**
     * A {@link ResourceBundle} backed by a {@link Properties} object.
     */
    public static final class ResourceBundleProperties extends ResourceBundle
    {
        private final Properties props;

        public ResourceBundleProperties(final Properties properties)
        {
            super();
            props = properties;
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public Enumeration<String> getKeys()
        {
            // The raw cast holds because Properties.load only stores String keys. Only entries set
            // directly in props are listed, not defaults.
            return (Enumeration<String>) (Enumeration) props.keys();
        }

        @Override
        protected Object handleGetObject(String key)
        {
            // Returns null for a missing key. ResourceBundle then tries the parent, and getObject
            // throws MissingResourceException.
            return props.getProperty(key);
        }
    }
}
