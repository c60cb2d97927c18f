package com.bridetra.metering.izar.module.internal.iface.device.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;

/**
 * Service definition by which an encoded response, send from a slave device to a request of Izar, can be analysed to create
 * an instance of <code>ScanResult</code> which contains deserialised information of the slave response. The 
 * information depend on the used application layer, which provides their format to the response they send.
 * The deserialised information can be used in other services to provide further information about the slave device.
 */
public interface IDeviceInterpreterService {

	/**
	 * This <code>Service</code> tries to get an {@link IScanResult}, using {@link IReaderService}s. For that it 
	 * uses the given {@link ConfigurationCommunicationSettings} containing information, what kind of communication
	 * to use on which device. This applies only to the physical layer. Then a separate request is send for each application 
	 * layer provided by the {@link IPluginBundleService service}.<br/>
	 * Before that, a connection to the physical layer is establish, using the given information combined with 
	 * the given {@link EnumScanTimingSelection}, which contain information about timing and delay of each layer.
	 * Then, each request and response to a reactive device is handled over this connection.<br/>
	 * The first response which is handled successful finishes the searching procedure, if the timing selection
	 * allows this. If not the best response is searched and returned. 
	 * In scanning procedure, there could be non-fatal errors thrown which are caught internally only. 
	 * The session including connected resources are released.
	 * @param taskController
	 * 			 a {@link ITaskController} used by the communication ({@link IReaderService}, {@link IWriterService}) 
	 * 			 and for cancellation of communication 
	 * @param communicationSettings
	 *            the communications settings, that specifies the communication the base information such as timing relevant
	 *            variables, meter addresses, baudrate, etc..
	 * @param timingSelection
	 *            the timings, by which determinates the process of the scanning.
	 * @param <L>
	 *            the return type of the {@link IScanResult} (F.ex found response, or best found response depending on selection
	 *            in <code>timingSelection</code>
	 * @return the best fit found <code>IScanResult</code> object
	 * @throws ScanException
	 *            if no device responded successful or internal errors occured
	 * @throws ScanFatalException
	 *            if a fatal error occured
	 */
	<L extends IApplicationLayer> IScanResult<L> scan(ITaskController taskController, ConfigurationCommunicationSettings communicationSettings,
			EnumScanTimingSelection timingSelection) throws ScanException, ScanFatalException;

	/**
	 * This <code>Service</code> tries to get an {@link IScanResult} for an already connected slave device, using {@link IReaderService}s. 
	 * That means, an open session is used for the communication, so the physical connection is crucial,
	 * using the given information combined with 
	 * the given {@link EnumScanTimingSelection}, which contain information about timing and delay of each layer.
	 * @param taskController
	 * 			 a {@link ITaskController} used by the communication ({@link IReaderService}, {@link IWriterService}) 
	 * 			 and for cancellation of communication
	 * @param applicationLayer
	 * 			 the {@link IApplicationLayer} with information about the handling of communication the application 
	 * 			 layer specific request and responses. The response of the slave device is used for analysing.
	 * @param <L>
	 *            the return type of the {@link IScanResult} (F.ex found response, or best found response depending on selection
	 *            used in <code>applicationLayer</code>
	 * @return the found <code>IScanResult</code> object with the preferred {@link IApplicationLayer} as result 
	 *         ({@link EnumApplicationLayer)}. 
	 * @throws ScanFatalException
	 *            if a fatal error occurred
	 */
	<L extends IApplicationLayer> IScanResult<L> scanLayer(ITaskController taskController, IApplicationLayer applicationLayer) throws ScanFatalException;

}
