/*
 * Holds the settings of an FTP export or import job as an indexed entity in the tree. These are
 * index, delay, retries, a scheduling timer, FTP, SFTP and MQTT server entities, a connection type
 * and a description. Every setter except setDescription marks the entity dirty, and setDirty also
 * reaches its sub-entities. The entity sends no set messages and accepts no responses, so in the
 * tree's message collection it contributes only the supported type-0 features gathered by the base
 * class.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public abstract class AbstractFtpExportImportEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram> {

	public static final String TIMER_STRING = "Timer";
	public static final String RETRIES_STRING = "Retries";
	public static final String DELAY_STRING = "Delay";
	public static final String FTP_SERVER_STRING = "FtpServer";
	public static final String SFTP_SERVER_STRING = "SftpServer";
	public static final String MQTT_SERVER_STRING = "SftpServer";
	public static final String CONNECTION_TYPE_STRING = "ConnectionType";
	
	
	private Long index;
	
	private Integer delay = 0;
	private Integer retries = 0;
	private SchedulingTimerEntity timer;
	private FtpServerEntity ftpServer;
	private SftpServerEntity sftpServer;
	private MqttServerEntity mqttServer;
	/**
	 * New entities and clearData both fall back to FTP.
	 */
	private EnumConnectionType connectionType = EnumConnectionType.FTP;
	private String description;

	public AbstractFtpExportImportEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
		super(parent);
	}

	
	@Override
	public final void setIndex(Long index) {
		// The array base class calls this while probing for a free index, so each probe step marks
		// the entity dirty.
		this.index = index;
		setDirty(true);		
	}
	
	@Override
	protected final List<ITertiaryTelegram> getOwnMessageSet() {
		// The base class's recursive collector skips a null result, so returning null adds
		// nothing.
		return null; //not needed
	}	
	
	public final void setDelay(int delay) {
		this.delay = delay;
		setDirty(true);
	}
	
	public final void setRetries(int retries) {
		this.retries = retries;
		setDirty(true);
	}
	
	public final void setConnectionType(EnumConnectionType type) {
		connectionType = type;
		setDirty(true);
	}
	
	public void setTimer(SchedulingTimerEntity timerEntity) {
		timer = timerEntity;
		setDirty(true);
	}
	
	
	
	public void setFtpServer(FtpServerEntity ftpSrv) {
		// Setting an FTP server also drops any SFTP server held before.
		sftpServer = null;
		ftpServer = ftpSrv;
		setDirty(true);
	}
	
	public void setSftpServer(SftpServerEntity sftpSrv) {
		sftpServer = null;
		sftpServer = sftpSrv;
		setDirty(true);
	}
	
	public void setMqttServer(MqttServerEntity mqttSrv) {
		mqttServer = null;
		mqttServer = mqttSrv;
		setDirty(true);
	}
	
	public void setDescription(String description) {
		// The description is not part of the dirty tracking.
		this.description = description;
	}

	@Override
	protected void setProfileOwn(Map<String, String> profile) {
	}
	
	@Override
	public void clearData() {
		// Only the FTP server, the timer and the connection type are reset here. Unlike the
		// setters, this does not mark the entity dirty.
		ftpServer = null;
		timer = null;
		connectionType = EnumConnectionType.FTP;
	}
	@Override
	public final boolean setMessageResponse(final ITertiaryTelegram telegram) {
	    // Every response telegram is refused.
	    return false;	
	}


}
