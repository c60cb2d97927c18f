/*
 * Declares the callbacks that deliver decoded telegram content. Metadata comes with a DmWMBusCTR
 * entity, a message type and a set of protocols. Two-way raw messages come with the ITask they
 * belong to. Reading data is grouped per frame for a metering point.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.List;
import java.util.Set;

public interface ITelegramValueListener  {

	void onNewMetaData(String telegram, DmWMBusCTR wmBusCTR, String messageType, Set<String> protocols);
	
	void onNewBidiData(String telegram, List<RawMessage> bidiMessages, ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task);
	
	/**
	 * Receives the last message per frame id together with the frame size, a point count and the
	 * chnCh4 flag, and returns a boolean to its caller.
	 */
	boolean onNewMeteringPoint(List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>>  lastMsgByFrameId, int sizeOfFrame, int cntPoints, boolean chnCh4);
}
