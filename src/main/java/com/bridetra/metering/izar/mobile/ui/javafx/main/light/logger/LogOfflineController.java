/*
 * Opens a stored log file as a full-screen table. The constructor takes the file from the params
 * map under "SELECTED_LOG", decrypts it into lines, derives a display title from the file name,
 * and builds a title bar above a table of the lines. A menu icon in the title bar leads back to
 * the settings screen. The lifecycle hooks are empty, so everything is built once in the
 * constructor and the view does not reload while open.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.logger;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.CipherUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.DataToTableConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.AbstractScreenLight;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.ILightView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogOfflineController extends AbstractScreenLight implements ILightView {

    private static final Logger LOG = LoggerFactory.getLogger(LogOfflineController.class);

    /**
     * Must be present in params as a File. A missing entry is null and fails with a
     * NullPointerException in readLinesFromFile, aborting the constructor.
     */
    private final File logFile;
    private final String[] logData;

    private final BorderPane rootNode;
    private final BorderPane topPane;

    private final ImageView iconMenu;
    private final Label logNameLabel;

    @Override
    public BorderPane getRootNode() {
        return rootNode;
    }

    public LogOfflineController(Map<String, Object> params) {

        logFile = (File) params.get("SELECTED_LOG");

        // Holds one element per CRLF-separated line of the decrypted file, or none when decryption
        // fails.
        logData = readLinesFromFile(logFile).toArray(new String[] {});

        // The title comes from the text before the first dot, split on underscores, with the first
        // two parts and the last dropped and dashes turned into spaces. "a_b_Meter-Log_x.csv"
        // becomes "Meter Log". A name with fewer than three underscore parts makes removeFirst or
        // removeLast throw NoSuchElementException.
        String fileNameWithoutExtension = logFile.getName().split("\\.")[0];
        String[] fileNamePartsArray = fileNameWithoutExtension.split("_");
        LinkedList<String> fileNamePartsList = new LinkedList<>(Arrays.asList(fileNamePartsArray));
        fileNamePartsList.removeFirst();
        fileNamePartsList.removeFirst();
        fileNamePartsList.removeLast();
        String logName = String.join(" ", fileNamePartsList).replace('-', ' ');

        // create root component
        rootNode = new BorderPane();
        rootNode.getStyleClass().add("light-content-color");

        // create top pane
        topPane = new BorderPane();
        rootNode.setTop(topPane);

        topPane.getStyleClass().add("light-title");

        final VBox vb = new VBox();
        vb.setId("vb");
        vb.getStyleClass().add("clickable");
        // A click anywhere in the icon box, not just on the icon, navigates to the settings
        // screen.
        vb.setOnMouseClicked((MouseEvent event) -> {
            ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.SETTINGS);
        });

        iconMenu = new ImageView();
        iconMenu.setFitHeight(60);
        iconMenu.setFitWidth(48);
        vb.getChildren().add(iconMenu);

        ImageLoader.loadSvgImage(iconMenu, "/images/light/menu");

        logNameLabel = new Label(logName);
        logNameLabel.setPrefWidth(220);
        logNameLabel.setAlignment(Pos.BASELINE_CENTER);

        // Grows to take the remaining width at the right end of the row, pushing the icon and the
        // fixed 220-pixel title to the left.
        Region whitespace2 = new Region();
        HBox.setHgrow(whitespace2, Priority.ALWAYS);

        // wrap all
        HBox hbox = new HBox();
        ObservableList<Node> children = hbox.getChildren();
        children.addAll(vb, logNameLabel, whitespace2);
        hbox.setAlignment(Pos.CENTER);

        //add top component
        topPane.setCenter(hbox);
        BorderPane.setAlignment(hbox, Pos.CENTER);

        // Hands the raw lines to the shared converter, which builds the table that fills the rest
        // of the screen.
        rootNode.setCenter(DataToTableConverter.INSTANCE.convertCSVDataToTableView(logData));

        // Calls the locale overload of refresh from the base class. The no-argument refresh below
        // does nothing.
        refresh(I18nManager.INSTANCE.getLocale());
    }

    @Override
    public void onClose() {
        // Method for onClose not used in LogOfflineController
    }

    @Override
    public void refresh() {
        // Method for refresh not used in LogOfflineController
    }

    @Override
    public void onOpen() {
        // Method for onOpen not used in LogOfflineController
    }

    @Override
    public void handleEscape() {
        // Method for handleEscape not used in LogOfflineController
    }

    /**
     * Decrypts the whole file, passing the file's own name as the second argument, and splits the
     * text on CRLF. A file with LF-only line endings comes back as a single line. Any exception is
     * logged at debug level and yields an empty list, so the screen opens with an empty table
     * instead of failing.
     */
    private List<String> readLinesFromFile(File file) {

        List<String> result = new ArrayList<>();
        String fileName = file.getName();
        try {
            String dataDecrypted = CipherUtils.decryptFile(file, fileName);

            result.addAll(Arrays.asList(dataDecrypted.split("\r\n")));
        } catch (Exception e) {
            LOG.debug("Decryption error", e);
        }

        return result;

    }
}
