package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * HelpService with JavaFx widgets.
 * 
 */
public final class HelpFxService {

	/**
	 * Cross screen image boundary.
	 */
	private static final int IMAGE_MARGIN = 15;

	/**
	 * Max image width.
	 */
	private static final int IMAGE_WIDTH = 355;

	/**
	 * Help widget width.
	 */
	private static final int HELPWIDGET_WIDTH = 400;

	/**
	 * The Constant LOG.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(HelpFxService.class);

	/** Path to the help xml files. */
	private static final String HELP_PATH = "/help/";

	/** REGEX to find white spaces. */
	private static final String REGEX_WHITE_SPACE = "[\n\r\t ]+";

	/** Style class content. */
	private static final String CONTENT = "content";

	/**
	 * The singleton.
	 */
	public static final HelpFxService INSTANCE = new HelpFxService();

	/**
	 * This map hold the loaded XMl file for an uid.
	 */
	private final Map<String, Document> cacheXml = new HashMap<String, Document>();

	/** The locale used to build the help paths. */
	private final Locale locale = I18nManager.INSTANCE.getLocale();

	/** The locale in 2 character. */
	private String localeStr;

	/** Method to get help in 2 character */
	public String getLocaleStr() {
		return this.localeStr;
	}

	/** Method to set help in 2 character */
	public void setLocaleStr(final String localeStr) {
		this.localeStr = localeStr;
	}

	/** Source XML parser. */
	private DocumentBuilder docBuilder;

	/** Private constructor. */
	private HelpFxService() {
		// Init class field.
		this.localeStr = this.locale.getLanguage();
		// If creating the builder fails, docBuilder stays null and every later readXDoc call
		// throws NullPointerException, which getHelpContent catches and logs before returning
		// null.
		try {
			final DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			try {
				// A factory that rejects the secure-processing feature is only logged; parsing
				// continues without the feature.
				docFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			} catch (Exception ex) {
				LOG.info("Secure parsing not supported...");
				LOG.debug("Secure parsing not supported...", ex);
			}
			this.docBuilder = docFactory.newDocumentBuilder();
		} catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
	}

	/**
	 * 
	 * @param uid
	 * @param sectionId
	 * @return The root node of body content.
	 */
	public Node getHelpContent(final EnumScreenUID uid, final String sectionId) {
		// A null uid, a missing help file and an unknown section all fall back to the noHelp
		// section; null is returned only when that fallback is missing or an exception was logged.
		Node result = null;
		try {
			if (uid == null) {
				result = this.getDefaultNoHelp();
			} else {
				final Document doc = getHelp(uid);
				// Load the xml
				if (doc != null) {
					if (StringUtils.isEmpty(sectionId)) {
						// The body Tag is always there.
						result = doc.getElementsByTagName("body").item(0);
					} else {
						result = this.getSectionById(doc, sectionId);
					}
				}
				if (result == null) {
					result = getDefaultNoHelp();
				}
			}
		} catch (final Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
		return result;
	}

	/**
	 * Based on the uid properties filename, create the body information.
	 * 
	 * @param uid
	 * @return a helpBody
	 * @throws IOException
	 * @throws SAXException
	 */
	private Document getHelp(final EnumScreenUID uid) throws IOException, SAXException {
		// For a uid named X_Y this gives "/help/x_y/X_Y"; getProperties then appends the language,
		// e.g. "/help/x_y/X_Y_de.xml".
		final String prefix = HELP_PATH + uid.name().toLowerCase(this.locale) + '/' + uid.name();
		return getProperties(prefix);
	}

	/**
	 * @return By default, NO_HELP information is load.
	 * @throws IOException
	 * @throws SAXException
	 */
	private Node getDefaultNoHelp() throws IOException, SAXException {
		final Document doc = getProperties(HELP_PATH + "default/NO_HELP");
		// The fallback file must contain a section with id "noHelp".
		return doc == null ? null : getSectionById(doc, "noHelp");
	}

	/**
	 * Load properties via an helpKey (preferably the Enum UID). Exception thrown,
	 * so tha developers are forced to handle them.
	 * 
	 * @param path
	 * @return The file content in a properties object.
	 * @throws IOException
	 * @throws SAXException
	 */
	private Document getProperties(final String path) throws IOException, SAXException {
		// The cache key has no language in it, so documents loaded before a setLocaleStr call keep
		// being returned in their old language.
		final String prefix = path;
		// We have to lock, so that we treat the loading atomically.
		synchronized (this.cacheXml) {
			// Try to find it in the cache
			Document result = this.cacheXml.get(prefix);
			// get returns null both for an absent key and for a stored null, so a path with no
			// file in either language is searched again on every call.
			if (result == null) {
				LOG.info("Loading {}.", prefix);
				// The current language file is tried first, then the file for the default locale's
				// language.
				try (final InputStream input = getClass().getResourceAsStream(prefix + '_' + this.localeStr + ".xml")) {
					if (input == null) {
						// Then we will use the default locale properties.
						try (final InputStream inputDefault = getClass()
								.getResourceAsStream(prefix + '_' + I18nManager.DEFAULT_LOCALE.getLanguage() + ".xml")) {
							if (inputDefault == null) {
								result = null;
							} else {
								result = readXDoc(inputDefault);
							}
						}
					} else {
						result = readXDoc(input);
					}
				}
				// NULL values are allowed.
				this.cacheXml.put(prefix, result);
			}
			return result;
		}
	}

	private Document readXDoc(final InputStream inputDefault) throws SAXException, IOException {
		// Passing a Reader makes the parser decode UTF-8 and ignore any encoding named in the XML
		// declaration; closing the reader also closes the caller's stream.
		try (InputStreamReader inputStream = new InputStreamReader(inputDefault, StandardCharsets.UTF_8)) {
			final InputSource iSource = new InputSource(inputStream);
			return this.docBuilder.parse(iSource);
		}
	}

	/**
	 * Build nodes from an entry into an object FX.
	 * 
	 * @param node
	 * @param width
	 */
	public Parent buildChildNodes(final Node node, final double width) {
		// Returns null for comments, whitespace-only text and unknown tags; loopChildren skips
		// nulls, so unsupported markup simply vanishes. Elements recurse through loopChildren.
		Parent result = null;
		if (node.getNodeType() == Node.COMMENT_NODE) {
			// XML comment, do nothing.
		} else if (node.getNodeType() == Node.TEXT_NODE) {
			// Trims, then collapses each whitespace run to one space, e.g. "  a\n\t b " becomes "a
			// b".
			final String contentText = StringUtils.trimToEmpty(node.getTextContent()).replaceAll("[\n\r\t ]+", " ");
			if (StringUtils.isEmpty(contentText)) {
				result = null;
			} else {
				final Label text = new Label(contentText);
				text.setTextAlignment(TextAlignment.JUSTIFY);
				text.getStyleClass().add(CONTENT);
				text.setWrapText(true);
				result = text;
			}
		} else {
			// Tag names match case-sensitively, so "P" or "Section" fall to default and are
			// dropped.
			switch (node.getNodeName()) {
			case "body":
			case "ul":
				final VBox pane = new VBox();
				loopChildren(pane, node, width);
				result = pane;
				break;
			case "section":
				// A section without a name attribute throws NullPointerException here.
				final String title = node.getAttributes().getNamedItem("name").getNodeValue();
				final Label section = new Label(StringUtils.trimToEmpty(title));
				section.getStyleClass().add("content-section");
				final VBox box = new VBox();
				box.getChildren().add(section);
				loopChildren(box, node, width);
				result = box;
				break;
			case "p":
				final VBox panel = new VBox();
				loopChildren(panel, node, width);
				panel.getStyleClass().add(CONTENT);
				result = panel;
				break;
			case "li":
				final BorderPane grid = new BorderPane();
				final Label label = new Label("\u2022");
				label.getStyleClass().add("content-list");
				grid.setLeft(label);
				final VBox itemBox = new VBox();
				loopChildren(itemBox, node, width);
				grid.setCenter(itemBox);
				result = grid;
				break;
			case "strong":
			case "big":
				// The whole subtree text is flattened into one label, so markup nested inside
				// strong or big is lost.
				final String bigContentText = StringUtils.trimToEmpty(node.getTextContent()).replaceAll("[\n\r\t ]+",
						" ");
				final Label biglabel = new Label(StringUtils.trimToEmpty(bigContentText));
				biglabel.getStyleClass().addAll(CONTENT, "content-big");
				result = biglabel;
				break;
			case "em":
			case "i":
				final String iContentText = StringUtils.trimToEmpty(node.getTextContent()).replaceAll("[\n\r\t ]+",
						" ");
				final Label iLabel = new Label(StringUtils.trimToEmpty(iContentText));
				iLabel.getStyleClass().addAll(CONTENT, "content-cursive");
				result = iLabel;
				break;
			case "a":
				final Hyperlink hyperlink = new Hyperlink();
				// Unlike the other text this is not trimmed, so leading or trailing whitespace
				// shows as one space.
				hyperlink.setText(node.getTextContent().replaceAll("[\n\r\t ]+", " "));
				hyperlink.getStyleClass().add(CONTENT);
				result = hyperlink;
				break;
			case "img":
				final ImageView imageView = new ImageView();
				// An img without a src attribute throws NullPointerException here.
				final String imageNamePath = node.getAttributes().getNamedItem("src").getTextContent();
				Image image;
				LOG.debug("Loading image with URL: {}.", imageNamePath);
				// Names ending in "png" are loaded from the classpath root with a leading slash;
				// anything else goes to getSvgImage unprefixed with 48x48 bounds.
				if (StringUtils.endsWith(imageNamePath, "png")) {
					image = ImageLoader.getImageAbsolute("/" + imageNamePath);
				} else {
					Bounds boundsInLocal = new BoundingBox(0,0, 48, 48);
					image= ImageLoader.getSvgImage(imageNamePath,boundsInLocal);
				}
				imageView.setImage(image);
				// Limit the image to the max width.
				final double origWidth = image.getWidth();
				// Caps the width at 355 while keeping the aspect ratio, e.g. 500x200 shows as
				// 355x142; narrower images keep their size.
				imageView.setFitWidth(origWidth < IMAGE_WIDTH ? origWidth : IMAGE_WIDTH);
				// The image is shifted 15 right; the same 15 is the gap to the caption column.
				imageView.setTranslateX(IMAGE_MARGIN);
				imageView.setPreserveRatio(true);
				// Add on mouse click open new window.
				if (!PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
					imageView.setOnMouseClicked(new PopupOpenEvent(imageNamePath));
				}
				final GridPane imageGrid = new GridPane();
				imageGrid.setHgap(IMAGE_MARGIN);
				imageGrid.add(imageView, 0, 0);
				// Add comment after image.
				final NodeList children = node.getChildNodes();
				// Child nodes of img become a vertically centred caption in column 1.
				final boolean hasChildren = children != null && children.getLength() != 0;
				if (hasChildren) {
					final VBox textBox = new VBox();
					textBox.setAlignment(Pos.CENTER);
					loopChildren(textBox, node, width);
					imageGrid.add(textBox, 1, 0);
					GridPane.setValignment(textBox, VPos.CENTER);
				}
				result = imageGrid;
				break;
			default:
				result = null;
			}
		}
		return result;
	}

	/**
	 * The ImageView in the middle panel of the screen that open a new window for
	 * zooming.
	 */
	protected static class PopupOpenEvent implements EventHandler<MouseEvent> {

		/** The SRC of the image shown. */
		private final String source;

		/** Upsize factor for small images. */
		private static final double SMALL_IMAGE_UPSIZE = 1.25;

		/** Max part of the window used by big images. */
		private static final double BIG_IMAGE_DOWNSIZE = 0.75;

		/**
		 * @param imageSource SRC of the image.
		 */
		protected PopupOpenEvent(final String imageSource) {
			this.source = imageSource;
		}

		@Override
		public final void handle(final MouseEvent event) {
			final Stage popup = new Stage();
			// Open new window exclusively.
			popup.initModality(Modality.APPLICATION_MODAL);

			// Create the image.
			final ImageView imageView = new ImageView();
			Image image;
			if (StringUtils.endsWith(source, "png")) {
				image = ImageLoader.getImageAbsolute("/" + source);
			} else {
				Bounds boundsInLocal = new BoundingBox(0,0, 48, 48);
				image= ImageLoader.getSvgImage(source,boundsInLocal);
			}		
			final double imageWidth = image.getWidth();
			final double imageHeight = image.getHeight();

			// Set max size for panels.
			final Window window = ControllerHelper.INSTANCE.getMainController().getWindow();
			// Popup images may use at most 75% of the main window, e.g. a 1000x800 window allows
			// 750x600.
			final double maxTargetWidth = window.getWidth() * BIG_IMAGE_DOWNSIZE;
			final double maxTargetHeight = window.getHeight() * BIG_IMAGE_DOWNSIZE;
			// Set image options.
			imageView.setPreserveRatio(true);
			imageView.setSmooth(true);

			// Image larger than screen, downsize.
			boolean gotDownsized = false;
			// Only the larger image dimension is fitted; with the example limits a 900x400 image
			// gets fitWidth 750.
			if ((imageWidth > maxTargetWidth) || (imageHeight > maxTargetHeight)) {
				if (imageWidth > imageHeight) {
					imageView.setFitWidth(maxTargetWidth);
				} else {
					imageView.setFitHeight(maxTargetHeight);
				}
				gotDownsized = true;
			}
			// If not, upsize a little...
			if (!gotDownsized) {
				// Images within the limits are enlarged by 1.25, e.g. 400x300 gets fitHeight 375
				// and, by ratio, width 500.
				if (imageWidth > imageHeight) {
					imageView.setFitHeight(imageHeight * SMALL_IMAGE_UPSIZE);
				} else {
					imageView.setFitWidth(imageWidth * SMALL_IMAGE_UPSIZE);
				}
			}
			// Load the image
			imageView.setImage(image);
			// setup scene
			final StackPane content = new StackPane();
			content.getChildren().add(imageView);
			final Scene myDialogScene = new Scene(content);
			// Set scene
			popup.setScene(myDialogScene);
			// show new window
			popup.show();
		}

	}

	/**
	 * Loop on all children.
	 * 
	 * @param box
	 * @param node
	 * @param width
	 */
	private void loopChildren(final VBox box, final Node node, final double width) {
		final NodeList childNodes = node.getChildNodes();
		// Every Region child gets the same prefWidth, so nested levels all share the width passed
		// to buildChildNodes.
		for (int i = 0; i < childNodes.getLength(); i++) {
			final Parent next = buildChildNodes(childNodes.item(i), width);
			if (next != null) {
				box.getChildren().add(next);
				if (next instanceof Region) {
					((Region) next).setPrefWidth(width);
				}
			}
		}
	}

	/**
	 * Retrieves a section from a document.
	 * 
	 * @param document
	 * @param sectionId
	 * @return
	 */
	private Node getSectionById(final Document document, final String sectionId) {
		Node result = null;
		final NodeList nodeList = document.getElementsByTagName("section");
		// getElementsByTagName walks all descendants in document order, so nested sections are
		// searched too and the first matching id wins; a null sectionId never matches.
		for (int i = 0; i < nodeList.getLength(); i++) {
			final Node node = nodeList.item(i);
			final Node attr = node.getAttributes().getNamedItem("id");
			if (attr != null && StringUtils.equals(sectionId, attr.getTextContent())) {
				result = node;
				break;
			}
		}
		return result;
	}
}
