/*
 * Checks the license when constructed, then decodes raw M-Bus VDB bytes by handing them to the
 * shared MBusDataHelper instance. The helper fills a result object that the caller already owns.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus;

import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRaw;

public final class InterpretMBusRawImpl implements IInterpretMBusRaw {
	
	public InterpretMBusRawImpl() {
		if( LicenseService.getInstance().validate() == false) throw new IllegalStateException( "Invalid license" );
	}
	
	/** Interpret raw M-Bus VDB
	 * 
	 * @param bytes bytes
	 * @param result result of interpretation
	 */
	@Override
	public <T extends AbstractFrameDesc> void interpretRawVdbData( final byte[] bytes, final AbstractReadingData<T, ISemanticValue> result) {
		// Nothing is returned, so the caller reads the decoded values from the same result object
		// it passed in.
		MBusDataHelper.INSTANCE.interpretRawVdb(bytes, result);
	}
}
