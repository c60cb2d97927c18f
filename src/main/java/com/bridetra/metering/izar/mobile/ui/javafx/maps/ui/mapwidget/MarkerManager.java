/*
 * Keeps the map's marker layers in step with the metering points of tours. Each point gets a
 * position marker, which becomes a group marker when several devices share the same coordinates.
 * Where a best-reading position exists, the point also gets a best-reading marker and a line
 * joining the two. mPointMarkers and brMarkers record what has been placed, and the visibility and
 * alarm methods walk those two maps. New layers are gathered in temporary collections and added to
 * the layer manager in bulk. refreshMarker rebuilds everything from the running tours, and the
 * class also draws a GPS track from a gzip-compressed XML file.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.mapwidget;

import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayAlarm;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayPosition;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayReadUnread;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.math.PositionTools;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.POIPopup;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.ArrowMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.BestReadingMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.CurrentPositionMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.IzarChildMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.IzarGroupMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.MeteringPointMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.SeverityMarkerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker.mapsforge.ChildMarker;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.utils.MapBitmapUtils;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import javafx.beans.property.BooleanProperty;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Color;
import org.mapsforge.core.graphics.FontFamily;
import org.mapsforge.core.graphics.FontStyle;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.LayerManager;
import org.mapsforge.map.layer.Layers;
import org.mapsforge.map.layer.overlay.FixedPixelCircle;
import org.mapsforge.map.layer.overlay.Marker;
import org.mapsforge.map.layer.overlay.Polyline;
import org.mapsforge.map.model.MapViewPosition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MarkerManager {
	private static final Logger LOG = LoggerFactory.getLogger(MarkerManager.class);

	/**
	 * Null until addCurrentPositionMarker runs, and set back to null by destroyAll; refreshMarker
	 * only touches it when it is non-null.
	 */
	private CurrentPositionMarker currentPosMarker;
	/**
	 * One layer per coordinate: either a MeteringPointMarker for a single device or an
	 * IzarGroupMarker once a second bean lands on an equal LatLong. Lookups rely on LatLong
	 * equality, so beans with identical coordinates share one entry.
	 */
	private final Map<LatLong, Layer> mPointMarkers = new ConcurrentHashMap<LatLong, Layer>();
	/**
	 * Every key put here is a BestReadingMarker. setMarkersVisible and both addBestReadingMarker
	 * methods cast the keys without checking, so other layer types must not be stored.
	 */
	private final Map<Layer, LatLong> brMarkers = new ConcurrentHashMap<Layer, LatLong>();
	/**
	 * Layers of the tour track currently added to the map, in the order they were added.
	 */
	private final List<Layer> trackLayers = new ArrayList<Layer>();
	private final LayerManager layerManager;
	private final IMapPoiHandling mapPoi;
	private final POIPopup poiPopup;
	private final org.mapsforge.map.view.MapView mapView;

	/**
	 * Only stores the collaborators; no layer is added to the map until one of the add methods
	 * runs.
	 */
	public MarkerManager(LayerManager manager, IMapPoiHandling handling, POIPopup popup, org.mapsforge.map.view.MapView view) {
		layerManager = manager;
		mapPoi = handling;
		poiPopup = popup;
		mapView = view;
	}

	/**
	 * Returns the live map itself, so changes made by a caller affect what the visibility and
	 * alarm methods iterate.
	 */
	public Map<LatLong, Layer> getMPointMarkers() {
		return mPointMarkers;
	}

	/**
	 * Returns the live map; its keys are cast to BestReadingMarker elsewhere in this class.
	 */
	public Map<Layer, LatLong> getBrMarkers() {
		return brMarkers;
	}

	public CurrentPositionMarker getCurrentPosMarker() {
		return currentPosMarker;
	}

	/**
	 * Does nothing when the bean has no best-reading position. Otherwise it only collects a marker
	 * into tmpBrMarkers and an optional polyline into tmpPol, and the caller adds both to the
	 * layers. The line to the metering point is drawn only when that point's own position is
	 * known. It uses a default stroke colour that is replaced by the severity colour once the
	 * point is done and has severities.
	 */
	private void addBestReadingMarker(final GraphicFactory graphicFactory, final List<Layer> tmpPol, final Map<Layer, LatLong> tmpBrMarkers, final MeteringPointBean bean,
			final LatLong mPointLatLong) {
		LatLong brLatLong = PositionTools.createLatLonBestReading(bean);
		if (brLatLong != null) {
			BestReadingMarker brMarker = new BestReadingMarker(brLatLong, bean, mapPoi, graphicFactory);
			tmpBrMarkers.put(brMarker, brLatLong);

			if (mPointLatLong != null) {
				Paint paintStroke = graphicFactory.createPaint();
				paintStroke.setStyle(Style.STROKE);
				paintStroke.setColor(0xFF43AFCE);

				MeteringPointSeverities severities = bean.getSeverities();
				// The severity colour is used only for done points with a non-empty severity set;
				// pending points keep the default stroke.
				if (bean.getDone().get().isDone()) {
					if (!severities.isEmpty()) {
						paintStroke.setColor(severities.getColorInt());
					}
				}
				paintStroke.setStrokeWidth(2);
				Polyline line = new Polyline(paintStroke, graphicFactory);
				line.getLatLongs().add(mPointLatLong);
				line.getLatLongs().add(brLatLong);
				// The marker keeps a reference to its line, and the same line is also collected so
				// the caller can add it as a layer.
				brMarker.setPolyline(line);
				tmpPol.add(line);
			}
			// Runs for every new marker, whether or not a connecting line was created.
			SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(brMarker);
		}
	}

	/**
	 * Adds best-reading markers only for beans that are not already represented. A bean counts as
	 * present if an existing marker holds an equal bean, or holds a bean equal to one of its child
	 * devices. In that second case the marker is switched to the parent bean. For example, a
	 * marker for child C and an incoming parent P that lists C means the marker now shows P and no
	 * new marker is built.
	 */
	protected void addBestReadingMarker(final GraphicFactory graphicFactory, List<MeteringPointBean> beans) {
		final List<Layer> tmpPol = new ArrayList<Layer>();
		final Map<Layer, LatLong> tmpBrMarkers = new HashMap<Layer, LatLong>();

		boolean newBean;
		for (final MeteringPointBean beanElt : beans) {
			newBean = true;
			for (final Layer elt : brMarkers.keySet()) {
				final MeteringPointBean markerBean = ((BestReadingMarker) elt).getMeteringPointBean();
				if (markerBean.equals(beanElt)) {
					newBean = false;
					break;
				} else {
					// A child match ends only this inner loop, so the outer scan goes on and later
					// markers holding another of P's children are also switched to P.
					for (final MeteringPointBean child : beanElt.getChildDevices()) {
						if (markerBean.equals(child)) {
							newBean = false;
							((BestReadingMarker) elt).setMeteringPointBean(beanElt);
							break;
						}
					}
				}
			}
			if (newBean) {
				// The metering point position is passed so the new marker gets its connecting line
				// when that position exists.
				addBestReadingMarker(graphicFactory, tmpPol, tmpBrMarkers, beanElt, PositionTools.createLatLon(beanElt));
			}
		}
		brMarkers.putAll(tmpBrMarkers);
		// Markers are added without a redraw; the redraw flag on the polyline batch then repaints
		// once with both sets in place.
		layerManager.getLayers().addAll(tmpBrMarkers.keySet(), false);
		layerManager.getLayers().addAll(tmpPol, true);
	}

	/**
	 * Builds the marker from the GPS service. The position stays null when there is no service or
	 * no current fix, or when either coordinate is null, and the marker is created anyway. Each
	 * call replaces currentPosMarker and adds another layer; an earlier marker is not removed
	 * here.
	 */
	public void addCurrentPositionMarker(final GraphicFactory graphicFactory, final BooleanProperty followGpsProperty, final MapViewPosition mapPosition) {
		LatLong latLong = null;
		IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
		if (gpsService != null) {
			GpsPosition currentPosition = gpsService.getCurrentPosition();

			if (currentPosition != null) {
				Double latitude = currentPosition.getLatitude();
				Double longitude = currentPosition.getLongitude();

				if (latitude != null && longitude != null) {
					latLong = new LatLong(latitude.doubleValue(), longitude.doubleValue());
				} else {
					// Missing coordinates are only logged, and the marker is still created without
					// a position.
					LOG.warn("GpsPosition lat or lon is null. Please inform I@M developers. "
							+ "This will not crash I@M and should be no problem. But I@M needs to have a look on it.");
				}
			}
		}
		currentPosMarker = new CurrentPositionMarker(latLong, graphicFactory, followGpsProperty, mapPosition);
		layerManager.getLayers().add(currentPosMarker);
	}

	/**
	 * Runs setMarker for each metering point of the tour, then draws the track, then adds the
	 * collected layers in bulk. Best-reading markers and polylines go in without a redraw. The
	 * metering point markers are added last, so they follow the lines in the layer list. The
	 * redraw flag applies only to that final batch, so refreshMarker passes false and repaints
	 * once at the end.
	 */
	protected void addMarker(final TourBean bean, final GraphicFactory graphicFactory, final boolean redraw) {
		final Set<Layer> tmpMPointMarkers = new HashSet<Layer>();
		final List<Layer> tmpPol = new ArrayList<Layer>();
		final Map<Layer, LatLong> tmpBrMarkers = new HashMap<Layer, LatLong>();

		for (final MeteringPointBean meteringPointBean : bean.getMeteringPoints()) {
			setMarker(graphicFactory, tmpMPointMarkers, tmpPol, tmpBrMarkers, meteringPointBean);
		}

		// Add tracks
		addTourTrack(graphicFactory);

		// The shared map is updated only after every bean has been handled, so the temporary map
		// holds just this call's new markers.
		brMarkers.putAll(tmpBrMarkers);
		layerManager.getLayers().addAll(tmpBrMarkers.keySet(), false);
		layerManager.getLayers().addAll(tmpPol, false);
		layerManager.getLayers().addAll(tmpMPointMarkers, redraw); // redraw markers
	}

	/**
	 * Catching per bean means one failing point is logged and skipped while the rest of the tour
	 * is still placed. The position is computed once and reused for both the metering marker and
	 * the best-reading line.
	 */
	private void setMarker(final GraphicFactory graphicFactory, final Set<Layer> tmpMPointMarkers, final List<Layer> tmpPol, final Map<Layer, LatLong> tmpBrMarkers,
			final MeteringPointBean bean) {
		try {
			LatLong mPointLatLong = PositionTools.createLatLon(bean);
			addMeteringPointMarker(bean, mPointLatLong, graphicFactory, tmpMPointMarkers);
			addBestReadingMarker(graphicFactory, tmpPol, tmpBrMarkers, bean, mPointLatLong);
		} catch (Exception e) {
			LOG.error("Cannot add marker.", e);
		}
	}

	/**
	 * Adds the tour track read from the largest file in the meta-data directory to the map.
	 *
	 * @param graphicFactory factory used to create the paint and the markers
	 */
	private void addTourTrack(final GraphicFactory graphicFactory) {
		// If the first track layer, the start flag, is still on the map, the track is assumed
		// complete and the file is not read again. refreshMarker removes Marker layers, which
		// includes that flag, so the next addMarker rebuilds the track.
		if (!trackLayers.isEmpty() && layerManager.getLayers().contains(trackLayers.get(0))) {
			return;
		}
		// Removes whatever track layers survived, such as dots, so the track is never drawn twice.
		for (final Layer layer : trackLayers) {
			layerManager.getLayers().remove(layer, false);
		}
		trackLayers.clear();
		if (EnumFeatureToggle.SHOW_GPS_TRACK.isActive()) {
			File gpxFile;
			gpxFile = null;

			String installPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath();
			File gpxDir = new File(installPath, "meta-data");

			// listFiles returns null when the directory is missing or unreadable, and then no
			// track is drawn. The largest regular file wins, and the strict comparison keeps the
			// first one listed on a tie. A directory is never chosen even when it comes first.
			File[] files = gpxDir.listFiles();
			if (files != null) {
				for (final File file : files) {
					if (gpxFile == null || file.length() > gpxFile.length()) {
						// select the gpx-file with the biggest size
						if (file.isFile()) {
							gpxFile = file;
						}
					}
				}
			}

			if (gpxFile != null) {
				// The chosen file is read as gzip. A file in another format throws here, is logged
				// by the catch below, and leaves no track on the map.
				try (FileInputStream fileStream = new FileInputStream(gpxFile);
					 GZIPInputStream in = new GZIPInputStream(fileStream);) {
					DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
					dbFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
					dbFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");

					DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
					Document doc = dBuilder.parse(in);
					doc.getDocumentElement().normalize();

					// track points are "trkpt" elements, latitude and longitude are read from their first two attributes
					final NodeList nList = doc.getElementsByTagName("trkpt");
					final Paint paint = graphicFactory.createPaint();
					// The dark blue toggle takes precedence over mauve; with neither toggle
					// active, the default colour is used.
					if (EnumFeatureToggle.SHOW_GPS_TRACK_COLOR_DARK_BLUE.isActive()) {
						paint.setColor(0xFF0000FF);
					} else {
						if (EnumFeatureToggle.SHOW_GPS_TRACK_COLOR_MAUVE.isActive()) {
							paint.setColor(0xFFCC00FF);
						} else {
							paint.setColor(0xFF5D6FE8);
						}
					}

					int nodeCount = nList.getLength();
					Node nNode;
					NamedNodeMap attributes;
					LatLong latLong;

					nNode = nList.item(0);
					// With no trkpt elements nothing is drawn. With a single point, the loop is
					// skipped and the start and end flags both sit on that point.
					if (nNode != null) {
						attributes = nNode.getAttributes();
						latLong = new LatLong(Double.parseDouble(attributes.item(0).getTextContent()), Double.parseDouble(attributes.item(1).getTextContent()));

						// start marker
						final Bitmap bitmap = MapBitmapUtils.INSTANCE.getBitmap("tealflag_blur.png");
						final Marker startMarker = new Marker(latLong, bitmap, 0, -20);
						addTrackLayer(startMarker);

						// track marker
						for (int nodeIndex = 1; nodeIndex < nodeCount - 1; nodeIndex++) {
							nNode = nList.item(nodeIndex);
							nNode.getAttributes();

							attributes = nNode.getAttributes();
							latLong = new LatLong(Double.parseDouble(attributes.item(0).getTextContent()), Double.parseDouble(attributes.item(1).getTextContent()));

							int mod = nodeIndex % 10;
							if (0 == mod) {
								// every 10th arrow
								Node nextnNode = nList.item(nodeIndex + 1);
								LatLong nextLatLong = new LatLong(Double.parseDouble(nextnNode.getAttributes().item(0).getTextContent()),
										Double.parseDouble(nextnNode.getAttributes().item(1).getTextContent()));

								// One Paint instance is shared by every arrow and dot, so any
								// change to it affects the whole track.
								paint.setStrokeWidth(5.0f);
								ArrowMarker arrowMarker = new ArrowMarker(latLong, paint, nextLatLong);
								addTrackLayer(arrowMarker);
							} else {
								if (1 != mod) {
									// left out 2nd arrow for a better aesthetic
									// dot
									FixedPixelCircle circle = new FixedPixelCircle(latLong, 5, paint, null, true);
									addTrackLayer(circle);
								}
							}
						}

						// end marker
						nNode = nList.item(nodeCount - 1);
						attributes = nNode.getAttributes();
						latLong = new LatLong(Double.parseDouble(attributes.item(0).getTextContent()), Double.parseDouble(attributes.item(1).getTextContent()));

						final Bitmap bitmap2 = MapBitmapUtils.INSTANCE.getBitmap("chequered_blur.png");
						final Marker stopMarker = new Marker(latLong, bitmap2, 0, -20);
						addTrackLayer(stopMarker);
					}
				} catch (Exception e1) {
					LOG.error(e1.getMessage(), e1);
				}
			}
		}
	}

	/**
	 * Adds the layer with the default redraw and records it, so the next addTourTrack can detect
	 * the track or remove it.
	 */
	private void addTrackLayer(final Layer layer) {
		layerManager.getLayers().add(layer);
		trackLayers.add(layer);
	}

	/**
	 * Does nothing when the position or bean is null. With no marker at that position, a new
	 * single marker is created. If the existing single marker holds this same bean instance, it is
	 * only re-collected when it has dropped off the layers. A different bean turns the spot into a
	 * group containing the old and new beans. An existing group gets this bean as an additional
	 * child, with no check for duplicates.
	 */
	protected void addMeteringPointMarker(MeteringPointBean bean, LatLong mPointLatLong, GraphicFactory graphicFactory, Set<Layer> tmpMPointMarkers) {
		if (mPointLatLong != null && bean != null) {
			if (mPointMarkers.containsKey(mPointLatLong)) {
				// marker already exists at same position. try add to or modify group marker.

				// get marker
				Layer oldMarker = mPointMarkers.get(mPointLatLong);
				// Black paint is shared by the group and its children; font and size are set on it
				// only when a new group is created.
				Paint createPaint = graphicFactory.createPaint();
				createPaint.setColor(Color.BLACK);

				if (oldMarker instanceof MeteringPointMarker) {
					// not yet in a marker group.
					if (((MeteringPointMarker) oldMarker).getMeteringPointBean() == bean) {
						// marker already corresponds to this device, re-add it if it is missing from the layers

						if (!layerManager.getLayers().contains(oldMarker)) {
							tmpMPointMarkers.add(oldMarker);
						}
					} else {
						// other device on same position: create new marker group
						createPaint.setTypeface(FontFamily.SANS_SERIF, FontStyle.NORMAL);
						createPaint.setTextSize(15f);

						IzarGroupMarker group = new IzarGroupMarker(mPointLatLong, MapBitmapUtils.INSTANCE.getBitmap("clustermarker2.png"), 0, 0,
								layerManager.getLayers(), createPaint, graphicFactory, mapPoi);

						IzarChildMarker childMarker = new IzarChildMarker(mPointLatLong, 15, 15, ((MeteringPointMarker) oldMarker).getMeteringPointBean(), mapPoi, createPaint,
								graphicFactory);
						group.addChildren(childMarker);
						IzarChildMarker childMarker2 = new IzarChildMarker(mPointLatLong, 15, 15, bean, mapPoi, createPaint, graphicFactory);
						group.addChildren(childMarker2);

						// The single marker is removed from the map of positions, from the pending
						// set in case this batch collected it, and from the layers. The group then
						// takes its key and joins the batch.
						mPointMarkers.values().remove(oldMarker);
						tmpMPointMarkers.remove(oldMarker);
						layerManager.getLayers().remove(oldMarker, false);
						mPointMarkers.put(mPointLatLong, group);
						tmpMPointMarkers.add(group);
					}
				} else {
					// already in a marker group. add as a new child.
					IzarChildMarker childMarker = new IzarChildMarker(mPointLatLong, 15, 15, bean, mapPoi, createPaint, graphicFactory);
					((IzarGroupMarker) oldMarker).addChildren(childMarker);
				}
			} else {
				// no marker yet at this position, add new marker
				MeteringPointMarker marker = new MeteringPointMarker(mPointLatLong, bean, mapPoi, graphicFactory);
				// A null set means the marker goes straight onto the layers without a redraw
				// instead of being batched.
				if (tmpMPointMarkers == null) {
					// no collecting set given - add marker to the layers directly
					layerManager.getLayers().add(marker, false);
				} else {
					tmpMPointMarkers.add(marker);
				}
				mPointMarkers.put(mPointLatLong, marker);
			}
		}
	}

	/**
	 * Only drops the bookkeeping. Layers already on the map are not removed here, and the track
	 * list is left as it is.
	 */
	public void destroyAll() {
		brMarkers.clear();
		mPointMarkers.clear();
		currentPosMarker = null;
	}

	/**
	 * Removes every Marker, CurrentPositionMarker and Polyline layer, clears both maps, and
	 * re-adds all running tours without intermediate redraws. In live mode it restores the
	 * position marker, which that sweep removed. A single redrawLayers call at the end repaints
	 * the map.
	 */
	protected void refreshMarker(final Set<TourBean> runningTours, final GraphicFactory graphicFactory, boolean liveMode) {
		final Layers layers = layerManager.getLayers();

		// remove markers and polylines
		for (final Layer layer : layers) {
			if (layer instanceof Marker || layer instanceof CurrentPositionMarker || layer instanceof Polyline) {
				layers.remove(layer);
			}
		}
		mPointMarkers.clear();
		brMarkers.clear();

		for (final TourBean tourBean : runningTours) {
			addMarker(tourBean, graphicFactory, false);
		}

		if (liveMode && currentPosMarker != null) {
			// The GPS listener is attached again on every live refresh, before the marker is put
			// back on the layers.
			currentPosMarker.addGpsListener();
			if (!layers.contains(currentPosMarker)) {
				layers.add(currentPosMarker, false);
			}
		}
		layerManager.redrawLayers();
	}

	/**
	 * readVisible is false only for the UNREAD filter, and unreadVisible is false only for READ.
	 * For example, READ shows done points and hides pending ones. A done point with a high
	 * severity stays visible in live mode whatever the filter, and its alarm bitmap is refreshed.
	 * DEVICE filters position markers and hides best readings, BEST_READING does the reverse, and
	 * BOTH filters both sets.
	 */
	public void setMarkersVisible(EnumPOIDisplayPosition position, EnumPOIDisplayReadUnread unread) {
		EnumPOIDisplayPosition currentPOIDisplay = position;
		EnumPOIDisplayReadUnread currentPOIDisplayReadUnread = unread;

		boolean readVisible = currentPOIDisplayReadUnread != EnumPOIDisplayReadUnread.UNREAD;
		boolean unreadVisible = currentPOIDisplayReadUnread != EnumPOIDisplayReadUnread.READ;

		switch (currentPOIDisplay) {
		case DEVICE:
			for (final Layer layer : mPointMarkers.values()) {
				if (layer instanceof MeteringPointMarker) {
					final MeteringPointBean meteringPointBean = ((MeteringPointMarker) layer).getMeteringPointBean();
					if (meteringPointBean.getDone().get().isDone()) {
						if (meteringPointBean.getSeverities().hasHighProperty.get() && mapPoi.isLiveMode()) {
							layer.setVisible(true, false);
							SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm((MeteringPointMarker) layer);
						} else {
							layer.setVisible(readVisible, false);
						}
					} else {
						layer.setVisible(unreadVisible, false);
					}

				} else if (layer instanceof IzarGroupMarker) {
					for (final ChildMarker child : ((IzarGroupMarker) layer).getChildren()) {
						// Children are cast to IzarChildMarker because addMeteringPointMarker is
						// the only code that builds them.
						MeteringPointBean childBean = ((IzarChildMarker) child).getMeteringPointBean();
						if (childBean.getDone().get().isDone()) {
							if (childBean.getSeverities().hasHighProperty.get() && mapPoi.isLiveMode()) {
								child.setVisible(true, false);
								SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(child);
							} else {
								child.setVisible(readVisible, false);
							}
						} else {
							child.setVisible(unreadVisible, false);
						}
					}
					((IzarGroupMarker) layer).update();
				}
			}
			for (final Layer layer : brMarkers.keySet()) {
				((BestReadingMarker) layer).setVisibleBoth(false);
			}
			break;
		case BEST_READING:
			for (final Layer layer : brMarkers.keySet()) {
				BestReadingMarker brMarker = (BestReadingMarker) layer;
				MeteringPointBean meteringPointBean = brMarker.getMeteringPointBean();

				// handle done
				if (meteringPointBean.getDone().get().isDone()) {
					// handle alarms => leave 'solid' in alarm mode
					if (meteringPointBean.getSeverities().hasHighProperty.get() && mapPoi.isLiveMode()) {
						brMarker.setVisibleBoth(true);
						SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm((BestReadingMarker) layer);
					} else {
						brMarker.setVisibleBoth(readVisible);
					}
				} else {
					brMarker.setVisibleBoth(unreadVisible);
				}
			}
			// Position markers are hidden outright, whatever their read or alarm state.
			for (final Layer layer : mPointMarkers.values()) {
				layer.setVisible(false);
			}
			break;
		case BOTH:
			for (final Layer layer : mPointMarkers.values()) {
				if (layer instanceof MeteringPointMarker) {
					final MeteringPointBean meteringPointBean = ((MeteringPointMarker) layer).getMeteringPointBean();
					if (meteringPointBean.getDone().get().isDone()) {
						if (meteringPointBean.getSeverities().hasHighProperty.get() && mapPoi.isLiveMode()) {
							layer.setVisible(true, false);
							SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm((MeteringPointMarker) layer);
						} else {
							layer.setVisible(readVisible, false);
						}
					} else {
						layer.setVisible(unreadVisible, false);
					}
				} else if (layer instanceof IzarGroupMarker) {
					for (final ChildMarker child : ((IzarGroupMarker) layer).getChildren()) {
						MeteringPointBean childBean = ((IzarChildMarker) child).getMeteringPointBean();
						if (childBean.getDone().get().isDone()) {
							if (childBean.getSeverities().hasHighProperty.get() && mapPoi.isLiveMode()) {
								child.setVisible(true, false);
								SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm(child);
							} else {
								child.setVisible(readVisible, false);
							}
						} else {
							child.setVisible(unreadVisible, false);
						}
					}
					((IzarGroupMarker) layer).update();
				}
			}
			for (final Layer layer : brMarkers.keySet()) {
				BestReadingMarker brMarker = (BestReadingMarker) layer;
				MeteringPointBean meteringPointBean = brMarker.getMeteringPointBean();

				if (meteringPointBean.getDone().get().isDone()) {
					if (meteringPointBean.getSeverities().hasHighProperty.get() && mapPoi.isLiveMode()) {
						brMarker.setVisibleBoth(true);
						SeverityMarkerHelper.INSTANCE.refreshBitmapAlarm((BestReadingMarker) layer);
					} else {
						brMarker.setVisibleBoth(readVisible);
					}
				} else {
					brMarker.setVisibleBoth(unreadVisible);
				}
			}
			break;
		default:
			break;
		}
		layerManager.redrawLayers();
	}

	/**
	 * Does nothing when the popup has no bean. Otherwise it centres the popup horizontally on the
	 * projected point, shifted 15 pixels left, and puts its bottom 40 pixels above the point. For
	 * a point at pixel (300, 200) with a minimum size of 200 by 100, the layout becomes x = 300 -
	 * 100 - 15 = 185 and y = 200 - 100 - 40 = 60.
	 */
	public void setPoiPopupPosition() {
		final MeteringPointBean bean = poiPopup.getBean();
		if (bean != null) {
			final Point pixels = mapView.getMapViewProjection().toPixels(PositionTools.createLatLon(bean));
			poiPopup.setLayoutX(pixels.x - poiPopup.getMinWidth() / 2 - 15);
			poiPopup.setLayoutY(pixels.y - poiPopup.getMinHeight() - 40);
		}
	}

	/**
	 * Applies the given alarm mode and returns the next mode in the cycle: ALL, then
	 * HIGH_AND_MEDIUM, then HIGH, then NO_ALARMS, then ALL again, so feeding the result back steps
	 * through the modes. Any other value returns null. Each group first has its old severity
	 * cleared and is then fed its children's highest severity before setBitmap repaints it.
	 */
	public EnumPOIDisplayAlarm setMarkersAlarmVisible(EnumPOIDisplayAlarm alarm) {
		EnumPOIDisplayAlarm currentPOIAlarm = alarm;
		EnumPOIDisplayAlarm alarmMode = null;
		switch (currentPOIAlarm) {
		case ALL:
			for (final Layer layer : mPointMarkers.values()) {
				if (layer instanceof MeteringPointMarker) {
					MeteringPointMarker marker = (MeteringPointMarker) layer;
					marker.refreshBitmap();

				} else if (layer instanceof IzarGroupMarker) {
					((IzarGroupMarker) layer).setOldSeverity(null);
					for (final ChildMarker child : ((IzarGroupMarker) layer).getChildren()) {
						IzarChildMarker childMarker = (IzarChildMarker) child;
						childMarker.refreshBitmap();
						MeteringPointSeverities severities = childMarker.getMeteringPointBean().getSeverities();
						((IzarGroupMarker) layer).changeBitmap(severities.getHighestActivatedSeverity());
					}
					((IzarGroupMarker) layer).setBitmap();
				}
			}

			for (final Layer layerBestReading : brMarkers.keySet()) {
				if (layerBestReading instanceof BestReadingMarker) {
					BestReadingMarker marker = (BestReadingMarker) layerBestReading;
					marker.refreshBitmap();

				}
			}
			alarmMode = EnumPOIDisplayAlarm.HIGH_AND_MEDIUM;
			break;
		case HIGH_AND_MEDIUM:
			for (final Layer layer : mPointMarkers.values()) {
				if (layer instanceof MeteringPointMarker) {
					MeteringPointMarker marker = (MeteringPointMarker) layer;

					marker.refreshBitmap(true, false, false);

				} else if (layer instanceof IzarGroupMarker) {
					((IzarGroupMarker) layer).setOldSeverity(null);
					for (final ChildMarker child : ((IzarGroupMarker) layer).getChildren()) {
						IzarChildMarker childMarker = (IzarChildMarker) child;
						childMarker.refreshBitmap(true, false, false);

						MeteringPointSeverities severities = childMarker.getMeteringPointBean().getSeverities();
						Severity highestActivatedSeverity = severities.getHighestActivatedSeverity();

						// HIGH_AND_MEDIUM and HIGH pass the child severity through the same
						// checkHighestSeverity call, so their groups differ only by the flags
						// given to refreshBitmap.
						highestActivatedSeverity = SeverityMarkerHelper.INSTANCE.checkHighestSeverity(highestActivatedSeverity);

						((IzarGroupMarker) layer).changeBitmap(highestActivatedSeverity);
					}
					((IzarGroupMarker) layer).setBitmap();
				}
			}

			for (final Layer layerBestReading : brMarkers.keySet()) {
				if (layerBestReading instanceof BestReadingMarker) {
					BestReadingMarker marker = (BestReadingMarker) layerBestReading;

					marker.refreshBitmap(true, false, false);
				}
			}
			alarmMode = EnumPOIDisplayAlarm.HIGH;
			break;
		case HIGH:
			for (final Layer layer : mPointMarkers.values()) {
				if (layer instanceof MeteringPointMarker) {
					MeteringPointMarker marker = (MeteringPointMarker) layer;

					marker.refreshBitmap(false, true, false);

				} else if (layer instanceof IzarGroupMarker) {
					((IzarGroupMarker) layer).setOldSeverity(null);
					for (final ChildMarker child : ((IzarGroupMarker) layer).getChildren()) {
						IzarChildMarker childMarker = (IzarChildMarker) child;

						childMarker.refreshBitmap(false, true, false);

						MeteringPointSeverities severities = childMarker.getMeteringPointBean().getSeverities();
						Severity highestActivatedSeverity = severities.getHighestActivatedSeverity();
						highestActivatedSeverity = SeverityMarkerHelper.INSTANCE.checkHighestSeverity(highestActivatedSeverity);

						((IzarGroupMarker) layer).changeBitmap(highestActivatedSeverity);
					}
					((IzarGroupMarker) layer).setBitmap();
				}
			}

			for (final Layer layerBestReading : brMarkers.keySet()) {
				if (layerBestReading instanceof BestReadingMarker) {
					BestReadingMarker marker = (BestReadingMarker) layerBestReading;
					marker.refreshBitmap(false, true, false);
				}
			}
			alarmMode = EnumPOIDisplayAlarm.NO_ALARMS;
			break;
		case NO_ALARMS:
			for (final Layer layer : mPointMarkers.values()) {
				if (layer instanceof MeteringPointMarker) {
					MeteringPointMarker marker = (MeteringPointMarker) layer;
					marker.refreshBitmap(false, false, true);

				} else if (layer instanceof IzarGroupMarker) {
					((IzarGroupMarker) layer).setOldSeverity(null);
					for (final ChildMarker child : ((IzarGroupMarker) layer).getChildren()) {
						IzarChildMarker childMarker = (IzarChildMarker) child;

						childMarker.refreshBitmap(false, false, true);
					}
					((IzarGroupMarker) layer).setBitmap();
				}
			}
			for (final Layer layerBestReading : brMarkers.keySet()) {
				if (layerBestReading instanceof BestReadingMarker) {
					BestReadingMarker marker = (BestReadingMarker) layerBestReading;

					marker.refreshBitmap(false, false, true);
				}
			}
			alarmMode = EnumPOIDisplayAlarm.ALL;
			break;

		default:
			break;
		}
		// A single repaint follows all bitmap changes for the chosen mode.
		layerManager.redrawLayers();
		return alarmMode;
	}
}
