package com.bridetra.metering.izar.mobile.core.bean.plugin;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;

/**
 * Communication plugin reporting EnumCommunicationStatus; its listeners also get layer changes and
 * data lengths, and getBatteryStatus may return null until a status is set.
 */
public interface ICommunicationPlugin extends IPlugin<EnumCommunicationStatus, ICommunicationPluginListener> {

    /**
     * Return the {@link IComDetailsAccessor} to get some communication details for display.
     * 
     * @return {@link IComDetailsAccessor}
     */
    public IComDetailsAccessor getDetailAccessor();
    
    /**
     * Initialize/Start current communication
     */
    public void start();
    
    /**
     * Temporary stop current communication
     */
    public void stop();
    
    /**
     * Restarts current communication
     */
    public void restart();
    
    /**
     * Return EnumCommunicationLayer for specific properties handling.
     * 
     * @return {@link EnumCommunicationLayer}
     */
    public EnumCommunicationLayer getLayerType();
    
    /**
     * Returns the battery status of the communication as a {@link DmBatteryStatus}.
     * 
     * @return {@link DmBatteryStatus} or null
     */
    public DmBatteryStatus getBatteryStatus();
    
    /**
     * Sets the battery status, which can be retrieved with {@link #getBatteryStatus()}.
     * 
     * @param pBatteryStatus battery status
     */
    public void setBatteryStatus(DmBatteryStatus pBatteryStatus);
    
    
    
    /**
     * Accessor for communication details, such as counters of sent/received frames
     * and the session uptime.
     */
    public interface IComDetailsAccessor {
    	
    	/**
    	 * Must return the number of sent frames
    	 * 
    	 * @return frames sent
    	 */
    	public long getCountTx();
    	
    	/**
    	 * Must return the number of received frames
    	 * 
    	 * @return frames received
    	 */
    	public long getCountRx();
    	
    	/**
    	 * Must return number of milliseconds since session has been opened
    	 * 
    	 * @return milliseconds
    	 */
    	public long getUptime();
    	
    }

}
