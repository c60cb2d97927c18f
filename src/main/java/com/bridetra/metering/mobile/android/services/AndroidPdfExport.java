/*
 * Builds a multi-page A4 PDF report for one read-out meter with PDFBox and saves it into the
 * configured PDF folder. createPDFExport drives the whole run: it reads the metering point and
 * values from the widget and calls generatePdfFirstPage for the title page, which also loads the
 * logo into fields. It then draws a summary page of label and value rows laid out with
 * calculateDistance and writeText, and passes any chart images to chartWritter for one or two more
 * pages. writeText wraps words into a width chosen by setWidth and returns the y below its last
 * line, so callers chain rows by feeding that value back in. The font, logo and page-number fields
 * are shared between the page methods, so the first page has to be written before the others. The
 * two static helpers turn Arabic-Indic digits into ASCII for arithmetic and back again for
 * display.
 */
package com.bridetra.metering.mobile.android.services;

import com.bridetra.metering.izar.mobile.core.bean.services.IReadoutPdfCreator;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DeviceImageUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import izar.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javafx.beans.property.ObjectProperty;
import javafx.geometry.BoundingBox;
import javafx.scene.image.Image;

import javax.measure.Quantity;
import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.LocaleUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Used through INSTANCE; every export rewrites the font, logo and page-number fields, so one
 * export has to finish before the next one starts on the same object.
 */
public class AndroidPdfExport implements IReadoutPdfCreator
{
    private final static Logger LOG = LoggerFactory.getLogger(AndroidPdfExport.class);

    public final static AndroidPdfExport INSTANCE = new AndroidPdfExport();

    /**
     * Font cached by getFont for the document being built; createPDFExport resets it to null so a
     * font loaded into an earlier PDDocument is not reused in a new one.
     */
    private PDFont actualFont;

    /**
     * Set by generatePdfFirstPage and redrawn in the top-left corner of the summary and chart
     * pages, so it only holds this document's logo after the first page has been generated.
     */
    private PDImageXObject logo = null;

    /**
     * Logo draw size in points; for a custom logo height and width are shrunk together by steps of
     * 1.01 until the logo fits inside 400 by 100.
     */
    private float heighLogo = 0;

    private float widthLogo = 0;

    /**
     * Page number text for the bottom-right corner; it is set just before each writeText call that
     * draws it.
     */
    private String pageCounter;

    /**
     * Formatted once when the object is built, so every PDF produced through INSTANCE shows this
     * same timestamp on its title page.
     */
    private final String date = DateTimePointFormat.INSTANCE.format(System.currentTimeMillis(), 1, -1);

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public boolean createPDFExport(String startTime, String endTime, Object widget, Object flowChart, Object valueChart,
                                   Object delayChart, Object dqrChart, Object errorSnapshot)
    {
        // This cast runs before the try blocks, so a widget of another type raises
        // ClassCastException to the caller instead of being logged.
        final ReadOutWidget radioReadOutWidget = (ReadOutWidget) widget;
        // Forces getFont to load a fresh font into the new document below, because a PDType0Font
        // is loaded into one specific PDDocument.
        this.actualFont = null;
        // Compared with the I18nManager locale by equals, so only the plain Arabic locale, without
        // country or variant, triggers the digit conversions below.
        final Locale arabicLanguage = LocaleUtils.toLocale("ar");

        // Try-with-resources closes the document on every exit, including the early false return.
        try (PDDocument documentLocal = new PDDocument())
        {
            final MeteringPoint meteringpoint = radioReadOutWidget.getMeteringPoint();
            // Without a metering point or a first value there is nothing to report, and false is
            // returned before any folder or file is touched.
            if (meteringpoint == null || radioReadOutWidget.getFirstValue() == null)
            {
                return false;
            }
            final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            final ImpExpParameter config = settingsService.getConfig(new ImpExpParameter());

            // mkdir creates only the last directory level and does nothing if it already exists;
            // if a parent is missing, opening the output stream below fails and the inner catch
            // returns false.
            final File dir = new File(config.getFilePathPdf());
            dir.mkdir();

            // Both calls return the same cached font object, so the bold text differs from normal
            // text only in size.
            final PDFont fontBold = getFont(documentLocal);
            final PDFont font = getFont(documentLocal);

            final String device = meteringpoint.getMeterSerialNumber();
            // Picks a name that does not overwrite an earlier export for the same serial number;
            // see generateFileName.
            final File path = generateFileName(dir, device);

            // Exceptions from opening this stream, like everything else inside this block, go to
            // the catch below, which logs them and returns false.
            try (FileOutputStream fout = new FileOutputStream(path))
            {

                // generate first page
                generatePdfFirstPage(documentLocal, radioReadOutWidget);

                // add a new page
                final PDPage summary = new PDPage(PDRectangle.A4);
                // The summary becomes page two because generatePdfFirstPage has already added page
                // one; that call must also come first because it fills the logo fields drawn next.
                documentLocal.addPage(summary);

                // This stream is closed explicitly once the page number is drawn, before
                // chartWritter adds further pages and before save.
                final PDPageContentStream contentStream = new PDPageContentStream(documentLocal, summary);

                // write headline and image
                contentStream.drawImage(this.logo, 10,
                    summary.getMediaBox().getHeight() - 10 - this.heighLogo, this.widthLogo, this.heighLogo);

                // write headline
                contentStream.beginText();
                contentStream.setFont(fontBold, 25);
                // Absolute position below the logo area; the body rows start lower, at y 630.
                contentStream.newLineAtOffset(20, 680);
                final String txtSummary = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_SUMMARY);
                contentStream.showText(txtSummary);
                contentStream.endText();

                // get selected bean
                final BeanFactory bf = BeanFactory.INSTANCE;
                final StringBuilder sb = new StringBuilder();
                // The bean id is "check_" plus the serial number; the bean supplies the device
                // key, medium, version, severities and localized texts used below.
                final MeteringPointBean selectedMeteringPoint =
                    bf.createMeteringPointBean(meteringpoint, sb.append("check_").append(meteringpoint.getMeterSerialNumber())
                        .toString());

                // add device image
                final String deviceVersion;
                // A version of zero or less becomes an empty string instead of a hex text for the
                // image lookup.
                if (selectedMeteringPoint.getMeterDeviceVersion().get() > 0)
                {
                    deviceVersion = HexString.getString(
                            new int[]
                                { selectedMeteringPoint.getMeterDeviceVersion().get() });
                }
                else
                {
                    deviceVersion = "";
                }

                final String deviceImageString = DeviceImageUtils.INSTANCE.getDeviceImageString(
                    selectedMeteringPoint.getMeterDeviceKey().get(), selectedMeteringPoint.getMeterMedium().get(),
                    selectedMeteringPoint.getManufacturer().get(), deviceVersion);

                final Image deviceImage = ImageLoader.getImageAbsolute(deviceImageString);
                // The JavaFX image is written to a temporary PNG because PDImageXObject is loaded
                // from a file here, with the decoder chosen by the .png extension.
                final File file = File.createTempFile("izar_pdf_exp_", ".png");
                ImageLoader.writePngImageToFile(deviceImage, file);
                final PDImageXObject dimg = PDImageXObject.createFromFileByExtension(file, documentLocal);

                float heightDeviceImage = dimg.getHeight();
                float widthDeviceImage = dimg.getWidth();
                // Width and height are divided by the same 1.01 factor until the image fits in 150
                // by 80, which keeps its aspect ratio; a 200 by 100 image needs 29 steps and ends
                // near 149.9 by 75.0. An image already inside that box keeps its own size.
                while (heightDeviceImage > 80 || widthDeviceImage > 150)
                {
                    heightDeviceImage = heightDeviceImage / 1.01f;
                    widthDeviceImage = widthDeviceImage / 1.01f;
                }
                // Anchors the image 70 points in from the right and top edges, so its top-right
                // corner stays in place whatever size the loop produced.
                final float startXImage = summary.getMediaBox().getWidth() - 70 - widthDeviceImage;
                final float startYImage = summary.getMediaBox().getHeight() - 70 - heightDeviceImage;
                contentStream.drawImage(dimg, startXImage, startYImage, widthDeviceImage, heightDeviceImage);

                final MeteringPointSeverities severities = selectedMeteringPoint.getSeverities();
                final boolean hasHigh = severities.hasHighProperty.get();
                final boolean hasMedium = severities.hasMediumProperty.get();
                final boolean hasLow = severities.hasLowProperty.get();

                boolean isAlarm = false;

                final String errorMsg;
                // The most severe flag wins: high, then medium, then low, otherwise the no-alarm
                // text; only the high case sets isAlarm, which later adds the error snapshot to
                // the page.
                if (hasHigh)
                {
                    isAlarm = true;
                    errorMsg = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ALARM);
                }
                else if (hasMedium)
                {
                    errorMsg = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.ERROR);
                }
                else if (hasLow)
                {
                    errorMsg = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.INFO);
                }
                else
                {
                    errorMsg = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.NO_ALARM);
                }

                final String actualvalue = radioReadOutWidget.getFirstValue();

                final String firstValue = actualvalue.replace(',', '.');

                final String txtDeviceID = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_DEVICE_ID);
                final String txtDeviceTyp = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_TYPE);
                final String typ = selectedMeteringPoint.getMeterDeviceKeyLanguageDependend().get();
                final String txtMedium = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_MEDIUM);
                final String medium = selectedMeteringPoint.getMeterMediumLanguageDependend().get();
                final String txtAlarms = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_ALARMS);
                final String txtFirstIndex = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_FIRST_INDEX);
                final String txtLastIndex = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_LAST_INDEX);
                String lastIndexText = radioReadOutWidget.getLastValue().getText();
                final String txtReadingStartTime = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_READING_START_TIME);
                final String readingStartTime = startTime;
                final String txtReadingEndTime = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_READING_END_TIME);
                final String readingEndTime = endTime;

                String firstIndexText = firstValue;
                // Arabic-Indic digits are turned into ASCII here so that parseDouble below can
                // read them.
                if (I18nManager.INSTANCE.getLocale().equals(arabicLanguage))
                {
                    firstIndexText = AndroidPdfExport.arabicToDecimal(firstIndexText);
                    lastIndexText = AndroidPdfExport.arabicToDecimal(lastIndexText);
                }

                // Needed again because arabicToDecimal maps the Arabic decimal separator to a
                // comma, and lastIndexText had no comma replacement before this point.
                firstIndexText = firstIndexText.replace(',', '.');
                lastIndexText = lastIndexText.replace(',', '.');

                // Drops everything except ASCII digits and dots, such as units, spaces and a minus
                // sign, so "12.3456 m³" becomes "12.3456". An empty result or one with more than
                // one dot makes parseDouble throw, and the inner catch then returns false.
                firstIndexText = firstIndexText.replaceAll("[^0-9.]", "");
                lastIndexText = lastIndexText.replaceAll("[^0-9.]", "");

                // actual is parsed from the first index and start from the last index.
                final double actual = Double.parseDouble(firstIndexText);
                final double start = Double.parseDouble(lastIndexText);

                final BigDecimal bigActual = BigDecimal.valueOf(actual);
                final BigDecimal bigstart = BigDecimal.valueOf(start);
                // Both indices are rounded to three decimals with HALF_UP, so 12.3456 becomes
                // 12.346 and 15.0004 becomes 15.000; toString keeps all three decimals, so 15
                // prints as 15.000.
                final BigDecimal roundedFirstIndex = bigActual.setScale(3, RoundingMode.HALF_UP);
                final BigDecimal roundedLastIndex = bigstart.setScale(3, RoundingMode.HALF_UP);

                final double dactual = roundedFirstIndex.doubleValue();
                final double dstart = roundedLastIndex.doubleValue();

                String firstIndexValue = roundedFirstIndex.toString();
                String lastIndexValue = roundedLastIndex.toString();

                // last index minus first index
                final double consumption = dstart - dactual;
                // Consumption is the last index minus the first, using the rounded values: 15.000
                // - 12.346 gives a double close to 2.654. BigDecimal.valueOf works through
                // Double.toString, and setScale below rounds any binary noise back to 2.654. A
                // last index below the first gives a negative value with a leading minus.
                final BigDecimal bigConsumption = BigDecimal.valueOf(consumption);

                final BigDecimal rounconsumption = bigConsumption.setScale(3, RoundingMode.HALF_UP);

                String consumptionText = rounconsumption.toString();

                // Converts the digits back to Arabic-Indic for display; dots and a minus sign pass
                // through unchanged.
                if (I18nManager.INSTANCE.getLocale().equals(arabicLanguage))
                {
                    firstIndexValue = AndroidPdfExport.decimalToArabic(firstIndexValue);
                    lastIndexValue = AndroidPdfExport.decimalToArabic(lastIndexValue);
                    consumptionText = AndroidPdfExport.decimalToArabic(consumptionText);
                }
                // The unit printed after all three numbers comes from the main value whose key is
                // the uid of the widget's semantic value.
                final SemanticValueMBus smv = radioReadOutWidget.getSemanticValueMBus(selectedMeteringPoint.getMeteringPoint());
                final String semanticIdStr = smv.getUid();
                final ValueBean mainValue = selectedMeteringPoint.getValuesMain().get(semanticIdStr);
                final ObjectProperty<Quantity<?>> valueQuantity = mainValue.getValueAsQauntity();
                final Unit<?> unit = valueQuantity.getValue().getUnit();
                final String consumptionValue = String.valueOf(new StringBuilder().append(consumptionText).append(" ").append(unit).toString());

                final String txtTotalConsumption = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_TOTAL_CONSUMPTION);
                // These labels set the width of the label column through calculateDistance.
                final String[] arrayPoints =
                    { txtDeviceID, txtMedium, txtAlarms, txtFirstIndex, txtLastIndex, txtReadingStartTime, txtReadingEndTime,
                            txtTotalConsumption };

                // Calculate the points for the text x-position
                final float pointLength = calculateDistance(arrayPoints, summary, font);
                // Values start 20 points to the right of the widest measured label: with x 20 and
                // a widest label of 180, the value column begins at x 220.
                float distance = pointLength + 20;

                // write texts
                contentStream.setFont(fontBold, 20);
                contentStream.setLeading(25.0);
                final float fontSize = 18;
                final float fontSizeTH = 20;
                float start2XPosition = 20;
                // Top of the first body row; each writeText call returns the y below what it
                // wrote, and that result becomes the start of the next row.
                float start2YPosition = 630;
                float margin = 10;
                // Equals the 27-point line height of an 18-point line (18 * 1.5), so adding it
                // back to the y returned for a one-line label puts the value on that label's
                // baseline.
                float SPACE = 27f;

                // width modes for writeText
                int direction = 2;
                // Mode 2 limits labels to page width minus x minus 300, and mode 3 lets values run
                // to 10 points from the right edge; see setWidth.
                int direction1 = 3;

                // The device-id label uses 20 points, so its line height is 30: from y 630 it
                // returns 600, and the value drawn at 600 + 27 = 627 sits 3 points below the
                // label's baseline.
                start2YPosition = writeText(summary, contentStream, fontBold, start2XPosition, start2YPosition, txtDeviceID,
                    fontSizeTH, direction);
                start2YPosition = writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition + SPACE, device,
                    fontSize, direction1);

                // Each child device gets its own row in the value column under the main serial
                // number, showing its SPDE number or, if that is null, its serial number.
                final List<MeteringPoint> listChilds = meteringpoint.getChildDevices();
                for (final MeteringPoint elt : listChilds)
                {
                    final String externalReference = StringUtils.defaultString(elt.getSpdeNumber(), elt.getMeterSerialNumber());
                    start2YPosition = writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition, externalReference,
                        fontSize, direction1);
                }

                // write type
                start2YPosition = writeText(summary, contentStream, fontBold, start2XPosition, start2YPosition, txtDeviceTyp,
                    fontSize, direction);
                // If a label wraps onto two lines, the returned y has dropped two line heights, so
                // its value lands on the label's second line.
                start2YPosition = writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition + SPACE, typ, fontSize,
                    direction1);

                // write medium
                start2YPosition = writeText(summary, contentStream, fontBold, start2XPosition, start2YPosition, txtMedium,
                    fontSize, direction);
                start2YPosition = writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition + SPACE, medium,
                    fontSize, direction1);

                //write selected Beginning
                start2YPosition = writeText(summary, contentStream, fontBold, start2XPosition, start2YPosition,
                    txtReadingStartTime, fontSize, direction);
                start2YPosition = writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition + SPACE, readingStartTime, fontSize,
                    direction1);

                // write selected End
                start2YPosition = writeText(summary, contentStream, fontBold, start2XPosition, start2YPosition,
                    txtReadingEndTime, fontSize, direction);
                start2YPosition = writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition + SPACE, readingEndTime, fontSize,
                    direction1);

                // write start value
                start2YPosition = writeText(summary, contentStream, fontBold, start2XPosition, start2YPosition, txtFirstIndex,
                    fontSize, direction);
                start2YPosition = writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition + SPACE,
                    String.valueOf(new StringBuilder().append(firstIndexValue).append(" ").append(unit).toString()), fontSize, direction1);

                // write last index
                start2YPosition = writeText(summary, contentStream, fontBold, start2XPosition, start2YPosition, txtLastIndex,
                    fontSize, direction);
                start2YPosition =
                    writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition + SPACE,
                        String.valueOf(new StringBuilder().append(lastIndexValue).append(" ").append(unit).toString()), fontSize,
                        direction1);

                // write total consumption
                start2YPosition =
                    writeText(summary, contentStream, fontBold, start2XPosition, start2YPosition, txtTotalConsumption, fontSize,
                        direction);
                start2YPosition =
                    writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition + SPACE, consumptionValue, fontSize,
                        direction1);

                // write alarm
                start2YPosition = writeText(summary, contentStream, fontBold, start2XPosition, start2YPosition, txtAlarms,
                    fontSize, direction);
                start2YPosition = writeText(summary, contentStream, font, start2XPosition + distance, start2YPosition + SPACE, errorMsg, fontSize,
                    direction1);
                // Only for high severity: the caller's error snapshot, which must then be a JavaFX
                // Image, is drawn at its own pixel size with its top edge 10 points below the last
                // row.
                if (isAlarm)
                {
                    File file2 = File.createTempFile("izar_pdf_exp_", ".png");
                    ImageLoader.writePngImageToFile((Image) errorSnapshot, file2);
                    final PDImageXObject himg = PDImageXObject.createFromFileByExtension(file2, documentLocal);
                    contentStream.drawImage(himg, start2XPosition, start2YPosition - himg.getHeight() - margin);
                }

                // write page number
                this.pageCounter = "2";
                // The return value is ignored; the number sits 20 points from the right edge and
                // 10 from the bottom.
                writeText(summary, contentStream, font, summary.getMediaBox().getWidth() - 20, 10, this.pageCounter, 12f,
                    direction1);

                // Closed here so that chartWritter can open streams on new pages and save can
                // write a finished page.
                contentStream.close();

                final List<Image> list = new ArrayList<>();
                // Charts are collected in a fixed order (value, delay, flow, then DQR), and that
                // order decides their slots in chartWritter; null charts are skipped, so later
                // charts move up a slot.
                if (valueChart != null)
                {
                    list.add((Image) valueChart);
                }
                if (delayChart != null)
                {
                    list.add((Image) delayChart);
                }
                if (flowChart != null)
                {
                    list.add((Image) flowChart);
                }
                if (dqrChart != null)
                {
                    list.add((Image) dqrChart);
                }
                // With no charts the document ends after page two.
                if (!list.isEmpty())
                {
                    chartWritter(list, documentLocal);
                }

                // finally make the file
                documentLocal.save(fout);

            }
            catch (Exception e)
            {
                // Any failure while building or saving is logged and reported as false; the outer
                // try still closes the document.
                LOG.error("Fail OutputStream", e);
                return false;
            }

        }
        catch (IOException ex)
        {
            // Reached for IOExceptions raised outside the inner try, such as while reading the
            // settings or closing the document.
            LOG.error("Failed get config from SettingsService", ex);
            return false;
        }

        // True is returned only after save has finished without an exception.
        return true;
    }

    /**
     *
     * @param folder
     *            PDF folder destination
     * @param fileInput
     *            file name
     * @return file variable
     */
    public File generateFileName(final File folder, final String fileInput)
    {
        // Counter for the "(n)" suffix; zero means the plain name is kept.
        int i = 0;
        // FilenameUtils.getName keeps only the text after the last slash or backslash, so the
        // leading backslash is dropped and the name becomes "Check Summary_" plus the serial and
        // ".pdf".
        String fileName =
                FilenameUtils.getName(new StringBuilder().append("\\Check Summary_") // $NON-NLS-1$
                        .append(fileInput).append(".pdf").toString()); //$NON-NLS-1$ //$NON-NLS-2$
        File file = new File(folder, fileName);
        // Runs at most once: if the plain name is taken the counter becomes 1, so numbering begins
        // at "(1)".
        while (file.exists() && i == 0)
        {
            i++;
        }
        fileName =
                FilenameUtils.getName(new StringBuilder().append("\\Check Summary_") // $NON-NLS-1$
                        .append(fileInput).append("(").append(i).append(").pdf").toString()); //$NON-NLS-1$ //$NON-NLS-2$
        File filei = new File(folder, fileName);
        // Climbs until a free name is found: with the plain name and "(1)" both present, the
        // result is the "(2)" name.
        while (filei.exists())
        {
            i++;
            fileName =
                    FilenameUtils.getName(new StringBuilder().append("\\Check Summary_") // $NON-NLS-1$
                            .append(fileInput).append("(").append(i).append(").pdf").toString()); //$NON-NLS-1$ //$NON-NLS-2$
            filei = new File(folder, fileName);
        }
        // Only a non-zero counter replaces the plain name with the numbered one.
        if (i != 0)
        {
            file = filei;
        }
        return file;
    }

    /**
     *
     * @param documentLocal
     *            pdf document
     * @param radioReadOutWidget
     *            widget holding the read out metering point
     */
    private void generatePdfFirstPage(final PDDocument documentLocal, final ReadOutWidget radioReadOutWidget)
    {

        final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

        // add first page
        final PDPage page = new PDPage(PDRectangle.A4);
        // Added before the summary page so it becomes page one.
        documentLocal.addPage(page);

        // IOExceptions here are logged and not rethrown, so createPDFExport continues with the
        // summary page.
        try (PDPageContentStream contentStream = new PDPageContentStream(documentLocal, page))
        {

            // get config
            final ImpExpParameter config = settingsService.getConfig(new ImpExpParameter());

            final PDFont font = getFont(documentLocal);

            float fontSizeHead = 35;
            float start2YPosition = 500;
            final String text =
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_HEADER);
            // PDFBox string widths are in thousandths of the font size, so dividing by 1000 and
            // multiplying by 35 gives points.
            final float widthHead = font.getStringWidth(text) / 1000 * fontSizeHead;
            final float dateWidth = font.getStringWidth(this.date);
            // Centres the text in the area left of the 100-point grey band drawn below: for a
            // 300-point headline on a page about 595 points wide, x is (595 - 300 - 100) / 2,
            // about 97.
            float start2XPosition = (page.getMediaBox().getWidth() - widthHead - 100) / 2;

            // write headline
            start2YPosition =
                writeText(page, contentStream, font, start2XPosition, start2YPosition, text, fontSizeHead,
                    1);

            // write device id
            final MeteringPoint meterpoint = radioReadOutWidget.getMeteringPoint();
            final String id =
                    new StringBuilder()
                            .append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.READOUT_PDF_DEVICE))
                            .append(": ").append(meterpoint.getMeterSerialNumber()).toString();

            final float widthDeviceId = font.getStringWidth(id) / 1000 * fontSizeHead;
            start2XPosition = (page.getMediaBox().getWidth() - widthDeviceId - 100) / 2;

            // Starts at the y returned for the headline, one 52.5-point line height (35 * 1.5)
            // below its last line; mode 1 wraps the text before it reaches the grey band.
            writeText(page, contentStream, font, start2XPosition, start2YPosition, id, fontSizeHead, 1);


            // A missing or empty logo path falls back to the built-in title logo.
            final String logoPath = config.getLogoPathPdf();

            // write image
            if (logoPath == null || logoPath.isEmpty())
            {

                // The built-in SVG is rendered into a 250 by 89 box and passed through a temporary
                // PNG so PDFBox can load it; it is drawn at that size without further scaling.
                final Image image = ImageLoader.getSvgImage("/images/title/logo", new BoundingBox(0, 0, 250, 89));
                final File file = File.createTempFile("izar_pdf_exp_", ".png");
                ImageLoader.writePngImageToFile(image, file);
                final PDImageXObject img = PDImageXObject.createFromFileByExtension(file, documentLocal);
                this.logo = img;
                this.heighLogo = this.logo.getHeight();
                this.widthLogo = this.logo.getWidth();

            }
            else
            {
                // A custom logo is read directly from its path, and its size is then scaled down
                // by steps of 1.01, keeping its proportions, until it fits in 400 by 100.
                this.logo = PDImageXObject.createFromFile(logoPath, documentLocal);
                this.heighLogo = this.logo.getHeight();
                this.widthLogo = this.logo.getWidth();
                while (this.heighLogo > 100 || this.widthLogo > 400)
                {
                    this.heighLogo = this.heighLogo / 1.01f;
                    this.widthLogo = this.widthLogo / 1.01f;
                }

            }

            // Drawn 10 points in from the left and top edges; the summary and chart pages repeat
            // this position using the same fields.
            contentStream.drawImage(this.logo, 10, page.getMediaBox().getHeight() - 10 - this.heighLogo, this.widthLogo,
                this.heighLogo);
            // The date goes in the bottom-left corner at 16 points.
            writeText(page, contentStream, font, 10, 10, this.date, 16, 1);

            //drawing the rectangle
            contentStream.setNonStrokingColor(240, 240, 240);
            // Fills a light grey band 100 points wide along the whole right edge; the headline and
            // device line are centred to its left, so they stay clear of it.
            contentStream.addRect(page.getMediaBox().getWidth() - 100, page.getMediaBox().getLowerLeftY(), 100, page.getMediaBox().getHeight());
            contentStream.fill();


            // write date in a rectangle
            contentStream.setFont(font, 16);

            // Restores black as the fill colour after the grey band.
            contentStream.setNonStrokingColor(0, 0, 0);

        }
        catch (IOException exp)
        {
            LOG.error(exp.getMessage(), exp);
        }

    }

    /**
     *
     * @param arrayPoints
     *            labels whose widths define the tab position
     * @param page
     *            last pdf page
     * @param font
     *            used font
     * @return the space value of tabs
     */
    public float calculateDistance(final String[] arrayPoints, final PDPage page, final PDFont font)
    {
        // Labels are measured at 25 points although they are drawn at 18 or 20, so the value
        // column leaves extra room beyond the longest label.
        final float FONT_SIZE = 25;
        float pointLength = 0f;
        for (final String result : arrayPoints)
        {
            float distanceBtTabs = 0f;
            try
            {
                // A label that cannot be measured counts as zero width, and the loop moves on to
                // the next one.
                distanceBtTabs = (font.getStringWidth(result) / 1000 * FONT_SIZE);
            }
            catch (IOException exp)
            {
                LOG.error(exp.getMessage(), exp);
            }
            if (distanceBtTabs > pointLength)
            {
                pointLength = distanceBtTabs;
            }
        }
        // Caps the offset at page width minus 300, about 295 points on A4, so long labels do not
        // push the values off the page.
        if (pointLength > page.getMediaBox().getWidth() - 300)
        {
            pointLength = page.getMediaBox().getWidth() - 300;
        }
        return pointLength;
    }

    /**
     *
     * @param page
     *            last pdf page
     * @param contentStream
     *            page content stream as font size and text color
     * @param font
     *            font type
     * @param xStart
     *            x value of text position
     * @param yStart
     *            y value of text position
     * @param text
     *            text to display
     * @param fontSize
     *            chosen font size
     * @param check
     *            width mode (1, 2 or 3), see setWidth
     * @return the y position below the written text
     */
    public float writeText(final PDPage page, final PDPageContentStream contentStream, final PDFont font, final float xStart,
                           final float yStart, final String text, final float fontSize, final int check)
    {
        float y = yStart;
        float x = xStart;
        float width = 0f;
        // Null or empty text draws nothing and returns yStart unchanged, so the next row starts at
        // the same height.
        if (!StringUtils.isEmpty(text))
        {
            String message = text;
            // Start positions left of 10 points are moved to 10.
            if (x < 10)
            {
                x = 10f;
            }
            // Line height is 1.5 times the font size: 27 points at 18, 30 at 20.
            final float lineHeight = fontSize * 1.5f;
            try
            {

                final PDRectangle mediabox = page.getMediaBox();
                // available line width
                width = setWidth(check, x, mediabox);

                // get end of line index
                final List<String> lines = new ArrayList<>();
                int lastSpace = -1;
                // Greedy word wrap: the prefix up to the next space is measured each time, and
                // lastSpace moves forward while it fits; once it is too wide, the text up to the
                // previous space becomes a line. With width 100 and three 40-point words "aaa bbb
                // ccc", the lines are "aaa bbb" and "ccc".
                while (message.length() > 0)
                {
                    int spaceIndex = message.indexOf(' ', lastSpace + 1);
                    if (spaceIndex < 0)
                    {
                        spaceIndex = message.length();
                    }

                    String subString = message.substring(0, spaceIndex);
                    // Line breaks are left out of the measurement and are removed again before
                    // showText.
                    subString = subString.replace("\n", "").replace("\r", "");

                    // Glyph widths are in thousandths of the font size, so this gives points.
                    final float size = fontSize * font.getStringWidth(subString) / 1000;

                    if (size > width)
                    {
                        // A single word wider than the line has no earlier space, so it is emitted
                        // whole on its own line and may run past the width.
                        if ((lastSpace < 0))
                        {
                            lastSpace = spaceIndex;
                        }
                        subString = message.substring(0, lastSpace);
                        lines.add(subString);
                        // trim removes the space the break was made at, so the next line does not
                        // begin with it.
                        message = message.substring(lastSpace).trim();
                        lastSpace = -1;
                    }
                    else if (spaceIndex == message.length())
                    {
                        lines.add(message);
                        message = "";
                    }
                    else
                    {
                        lastSpace = spaceIndex;
                    }
                }

                // write text
                contentStream.beginText();
                contentStream.setFont(font, fontSize);
                contentStream.newLineAtOffset(x, y);

                for (String line : lines)
                {
                    line = line.replace("\n", "").replace("\r", "");

                    contentStream.showText(line);
                    contentStream.newLineAtOffset(0, -lineHeight);
                    // y falls by one line height for each written line, and this is the value the
                    // caller gets back.
                    y -= lineHeight;
                }

                contentStream.endText();
            }
            catch (IOException exp)
            {
                LOG.error(exp.getMessage(), exp);
            }
        }

        return y;
    }

    /**
     *
     * @param check
     *            width mode (1, 2 or 3)
     * @param x
     *            x value of text position
     * @param mediabox
     *            extraction of page from last page
     * @return text width
     */
    public float setWidth(final int check, final float x, final PDRectangle mediabox)
    {
        float width = 0;

        // Mode 1 keeps 100 points free on the right (the grey band on the first page), mode 2
        // keeps 300 for the value column, and mode 3 keeps 10 to the edge. Any other mode leaves
        // 0, which puts every word on its own line in writeText.
        switch (check)
        {

            case 1:
                width = mediabox.getWidth() - x - 100;
                break;

            case 2:
                width = mediabox.getWidth() - x - 300;
                break;

            case 3:
                width = mediabox.getWidth() - x - 10;
                break;

        }

        return width;
    }

    /**
     *
     * @param list
     *            list of charts to be rendered
     * @param document
     *            pdf document
     */
    public void chartWritter(final List<Image> list, final PDDocument document)
    {
        // Counts charts in list order; this count, not the chart's size, selects the slot each
        // chart gets.
        int nummber = 0;
        final String extension = ".png";

        // add page
        try
        {
            final PDPage charts = new PDPage(PDRectangle.A4);
            // The first chart page is added at once; charts2 joins the document only when a third
            // wide chart arrives.
            document.addPage(charts);
            final PDPageContentStream contentStream = new PDPageContentStream(document, charts);

            // write headline and image
            contentStream.drawImage(this.logo, 10, charts.getMediaBox().getHeight() - 10 - this.heighLogo, this.widthLogo,
                this.heighLogo);

            // second chart page, only added to the document once a third wide chart is drawn
            final PDPage charts2 = new PDPage(PDRectangle.A4);
            final PDPageContentStream contentStream2 = new PDPageContentStream(document, charts2);

            final PDFont font = getFont(document);
            for (final Image chart1 : list)
            {
                ++nummber;

                final File file = File.createTempFile("izar_pdf_exp_", extension);
                ImageLoader.writePngImageToFile(chart1, file);
                final PDImageXObject img = PDImageXObject.createFromFileByExtension(file, document);

                // A chart wider than half the page minus 30 points, about 268 on A4, counts as
                // wide and gets a full row; narrower charts share rows in a 2 by 2 grid.
                if (chart1.getWidth() > (charts.getMediaBox().getWidth() / 2 - 30))
                {

                    // The first two wide charts go on the first chart page, at y 390 and y 40 from
                    // the bottom, 15 points from the left.
                    if (nummber <= 2)
                    {

                        this.pageCounter = "3";
                        // The page number is redrawn on every pass, always with the same text at
                        // the same spot.
                        writeText(charts, contentStream, font, charts.getMediaBox().getWidth() - 20, 10, this.pageCounter, 12f, 3);
                        switch (nummber)
                        {
                            case 1:
                                // drawImage without a size draws the chart at its pixel width and
                                // height, taken as points.
                                contentStream.drawImage(img, 15, 390);
                                break;
                            case 2:
                                contentStream.drawImage(img, 15, 40);
                                break;
                        }

                    }
                    else
                    {
                        // The third and fourth slots go on charts2, at the same heights as slots
                        // one and two.
                        if (nummber == 3)
                        {
                            document.addPage(charts2);
                        }
                        // Uses the first chart page's height for the logo position; both pages are
                        // A4, so the logo lands at the same spot.
                        contentStream2.drawImage(this.logo, 10, charts.getMediaBox().getHeight() - 10 - this.heighLogo,
                            this.widthLogo, this.heighLogo);

                        this.pageCounter = "4";
                        writeText(charts2, contentStream2, font, charts2.getMediaBox().getWidth() - 20, 10, this.pageCounter, 12f, 3);
                        switch (nummber)
                        {
                            case 3:
                                contentStream2.drawImage(img, 15, 390);
                                break;
                            case 4:
                                contentStream2.drawImage(img, 15, 40);
                                break;
                        }
                    }
                }
                else
                {
                    this.pageCounter = "3";
                    writeText(charts, contentStream, font, charts.getMediaBox().getWidth() - 20, 10, this.pageCounter, 12f, 3);
                    // Narrow charts: slots 1 and 2 form the top row at y 380, slots 3 and 4 the
                    // bottom row at y 30; left charts sit 15 points from the left edge and right
                    // charts end 15 points from the right edge. The caller supplies at most four
                    // charts, so each count matches one case.
                    switch (nummber)
                    {
                        case 1:
                            contentStream.drawImage(img, 15, 380);
                            break;
                        case 2:
                            contentStream.drawImage(img, (float) (charts.getMediaBox().getWidth() - 15 - chart1.getWidth()), 380);
                            break;
                        case 3:
                            contentStream.drawImage(img, 15, 30);
                            break;
                        case 4:
                            contentStream.drawImage(img, (float) (charts.getMediaBox().getWidth() - 15 - chart1.getWidth()), 30);
                            break;
                    }
                }
            }

            // close the content streams
            contentStream.close();
            // Both streams are closed only after every chart has been drawn.
            contentStream2.close();

        }
        catch (IOException exp)
        {
            LOG.error(exp.getMessage(), exp);

        }
    }

    /**
     *
     * @return current used font
     */
    public PDFont getFont(final PDDocument document)
    {
        // The font is loaded once per export; later calls for the same document return the cached
        // font.
        if (this.actualFont == null)
        {

            // set Fonts
            final String FONTS_PATH = "/fonts/";
            // The theme's font file name is looked up under /fonts/ on the classpath, and the font
            // is loaded into this document.
            final String font = ThemeManager.INSTANCE.getFontString();
            try
            {
                try (InputStream fontStream =
                    AndroidPdfExport.class.getResourceAsStream(new StringBuilder().append(FONTS_PATH).append(font).toString()))
                {
                    this.actualFont = PDType0Font.load(document, fontStream);
                }
            }
            catch (IOException e)
            {
                // If loading fails, the standard Helvetica Type 1 font is used instead.
                this.actualFont = PDType1Font.HELVETICA;
            }
        }
        return this.actualFont;

    }

    /**
     *
     * @param strNum
     *            Arabic string number
     * @return Decimal number
     */
    public static String arabicToDecimal(final String strNum)
    {
        // The output has the same length as the input, one char for each input char.
        final char[] chars = new char[strNum.length()];
        for (int i = 0; i < strNum.length(); i++)
        {
            final char ch = strNum.charAt(i);
            // Arabic-Indic digits U+0660 to U+0669 map to '0' to '9' by offset: U+0663 minus
            // U+0660 plus '0' gives '3'.
            if (ch >= 0x0660 && ch <= 0x0669)
            {
                chars[i] = (char) (ch - 0x0660 + 0x0030);
            }
            else if (ch >= 0x06F0 && ch <= 0x06F9)
            {
                // Extended Arabic-Indic digits U+06F0 to U+06F9 map the same way, so both digit
                // sets end up as ASCII digits.
                chars[i] = (char) (ch - 0x06F0 + 0x0030);
            }
            else if (ch == 0x066B)
            {
                // 066B is the Arabic decimal separator, mapped to a comma
                chars[i] = (char) (ch - 0x066B + 0x002C);

            }
            else
            {
                chars[i] = ch;
            }
        }
        // Characters outside these ranges are copied unchanged, so units and spaces survive and
        // are removed later by the caller's regular expression.
        return new String(chars);

    }

    /**
     *
     * @param x
     *            decimal string number
     * @return Arabic number
     */
    public static String decimalToArabic(final String x)
    {
        // The entry at index n is the Arabic-Indic digit for the value n.
        final char[] arabic =
            { (char) 0x0660, (char) 0x0661, (char) 0x0662, (char) 0x0663, (char) 0x0664, (char) 0x0665, (char) 0x0666, (char) 0x0667,
                    (char) 0x0668, (char) 0x0669 };
        final StringBuilder out = new StringBuilder();
        for (int i = 0; i < x.length(); i++)
        {
            // Character.isDigit accepts any Unicode digit, but the callers pass
            // BigDecimal.toString output, which holds only ASCII digits. Each digit is replaced by
            // the entry at its value, so "2.654" keeps its dot and only the four digits change.
            if (Character.isDigit(x.charAt(i)))
            {
                out.append(arabic[x.charAt(i) - 0x0030]);
            }
            else
            {
                out.append(x.charAt(i));
            }
        }
        return out.toString();
    }

}
