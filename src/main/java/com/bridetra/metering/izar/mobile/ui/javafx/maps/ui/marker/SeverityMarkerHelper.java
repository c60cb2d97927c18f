package com.bridetra.metering.izar.mobile.ui.javafx.maps.ui.marker;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MapParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumPOIDisplayAlarm;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.io.IOException;

import org.mapsforge.map.layer.overlay.Marker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stateless singleton that turns the map severity mode setting into the three filter flags used by
 * the markers.
 */
public class SeverityMarkerHelper
{
	/** Logger */
	private static final Logger		LOG							= LoggerFactory.getLogger(SeverityMarkerHelper.class);
	public static final SeverityMarkerHelper INSTANCE = new SeverityMarkerHelper();
	
	private SeverityMarkerHelper()
	{
		// Constructor
	}

	/**
	 * refresh the bitmap according to the alarm status
	 */
	public void refreshBitmapAlarm(Marker pMarker)
	{
		// load configuration
	    ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
		
		// Without a settings service the marker is not refreshed at all.
		if( configService != null)
		{
			try 
			{
				// The setting is read on every call, so a change of mode applies at the next
				// listener event without restarting.
				MapParameter configMap = configService.getConfig(new MapParameter());
				
				EnumPOIDisplayAlarm severityConfig = EnumPOIDisplayAlarm.getFromCode(configMap.getMapSeverityMode());
				switch (severityConfig)
				{
				// At most one flag is true; ALL and any other mode pass all false, which shows
				// every severity.
				case ALL:
					// refresh all markers, display all severities
					refreshMarker(pMarker, false, false ,false);
					break;
				case HIGH_AND_MEDIUM:
					// refresh all markers, display all existing severities (level = high and medium)
					refreshMarker(pMarker, true, false, false);
					break;
					
				case HIGH:
					// refresh all markers, display only severity level "high"
					refreshMarker(pMarker, false, true, false);
					break;
					
				case NO_ALARMS:
					// refresh all markers, dont display any alarm
					refreshMarker(pMarker, false, false, true);
					break;

				default:
					// refresh all markers, display all severities
					refreshMarker(pMarker, false, false, false);
					break;
				}
			} 
			catch (IOException pE) 
			{
				// On a read failure the marker keeps its previous bitmap and visibility.
				LOG.error("Could not load map paramter!",pE);
			}
		}
	}

	/**
	 * Refresh marker
	 * @param pMarker 
	 * @param highMedium
	 * @param high
	 * @param nothing
	 */
	public void refreshMarker(Marker pMarker, boolean highMedium, boolean high, boolean nothing)
	{
		// Markers of any other type are ignored.
		if( pMarker instanceof MeteringPointMarker)
		{
			((MeteringPointMarker)pMarker).refreshBitmap(highMedium, high, nothing);
		}
		else if( pMarker instanceof IzarChildMarker )
		{
			((IzarChildMarker)pMarker).refreshBitmap(highMedium, high, nothing);
		}
		else if( pMarker instanceof BestReadingMarker )
		{
			((BestReadingMarker)pMarker).refreshBitmap(highMedium, high, nothing);
		}
	}

	/**
	 * Check if style should be display
	 * @param highMedium
	 * @param high
	 * @param nothing
	 * @param highestActivatedSeverity
	 * @param inStyleclassName 
	 * 
	 * @return String  styleclassName
	 */
	public String checkStyle(boolean highMedium, boolean high, boolean nothing, Severity highestActivatedSeverity, String inStyleclassName)
	{
		// The checks are in order of precedence: nothing, then high, then highMedium. Example:
		// high set and severity MEDIUM gives an empty name, so the caller uses the plain done
		// icon.
		String styleclassName = inStyleclassName;
		
		// check if the map paramaters allow the display of the marker
		if (nothing)
		{
			// display no alarm, remove marker style
			styleclassName = "";
		}
		else if (high && highestActivatedSeverity != Severity.HIGH)
		{
			// display only severity level high, remove marker style
			styleclassName = "";
		}
		else if (highMedium && !(highestActivatedSeverity == Severity.HIGH || highestActivatedSeverity == Severity.MEDIUM))
		{
			// display only severity medium and high, remove marker style
			styleclassName = "";
		}
		return styleclassName;
	}
	
	/**
	 * check highest severity
	 * @param highestActivatedSeverity
	 * @return the severity allowed by the map parameters, or null if it is not displayed
	 */
	public Severity checkHighestSeverity(Severity highestActivatedSeverity)
	{
		// Returns null when the mode hides this severity; ALL, unknown modes and a failed read
		// return it unchanged.
		Severity modifiedHighestSeverity = highestActivatedSeverity;
		
	    ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
		try 
		{
			MapParameter config = configService.getConfig(new MapParameter());
			
			EnumPOIDisplayAlarm severityConfig = EnumPOIDisplayAlarm.getFromCode(config.getMapSeverityMode());
			switch (severityConfig)
			{
			
			case HIGH_AND_MEDIUM:
				if( !(highestActivatedSeverity == Severity.HIGH || highestActivatedSeverity == Severity.MEDIUM) )
				{
					modifiedHighestSeverity = null;
				}
				break;
				
			case HIGH:
				// only HIGH alarms are allowed
				if( highestActivatedSeverity != Severity.HIGH)
				{
					modifiedHighestSeverity = null;
				}
				break;
				
			case NO_ALARMS:
				// No alarms are allowed
				modifiedHighestSeverity = null;
				break;

			case ALL:
			default:
				break;
			}
		} 
		catch (IOException pE) 
		{
			LOG.error("Could not load notification paramter!",pE);
		}
		
		return modifiedHighestSeverity;
	}	
	
}
