/*
 * An M-Bus device plugin that declares which meters it handles and otherwise hands most work to
 * the interpreters the caller supplies. A static initializer builds one shared, read-only list of
 * filters, each pairing a manufacturer code with a one-byte identification postfix, and initialize
 * returns that list. Status, device description, view description and extended link layer decoding
 * are passed straight to the given interpreter with the same arguments. Only interpretData adds
 * logic: it runs the default data interpreter when the reading has no frame parsing level yet,
 * then marks measurements from storage number 5 upward as not due date values.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.sharkyfacelift;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instances hold no fields of their own, so every instance behaves the same and shares the static
 * filter list.
 */
public final class MBusDevicePluginSharkyImpl extends IMBusDevicePluginSPI
		{

	// Logger -----------------------------------------------------------------
	private static final Logger LOG = LoggerFactory.getLogger( MBusDevicePluginSharkyImpl.class );

	
	/**
	 * Filled once during class loading and never changed afterwards. It holds 34 filters: 3 for
	 * DME, 4 for HYD, 4 for DFS, 3 for ELS, 4 for IST, 2 for SIE, 6 for TCH, 4 for AMT, 2 for HON
	 * and 2 for RAM, in the order they are added.
	 */
	private static final List<IMBusDevicePluginSPI.DeviceFilterMBus> SUPPORTED_DEVICES;

	/**
	 * The first map key that interpretData treats as a log value rather than a due date value.
	 * Keys 0 to 4 are left as the interpreter set them, and keys 5, 6 and higher have their due
	 * date flag cleared.
	 */
	public static final int LOG_VALUE_STORAGE_NUMBER_START=5;

	
	/**
	 * Nothing to set up per instance, because the supported devices are prepared in the static
	 * block.
	 */
	public MBusDevicePluginSharkyImpl()
			{
			
			}
	
	/**
	 * Runs once, when the class is first loaded, so the list exists before any instance can call
	 * initialize.
	 */
	static
		{
		List<IMBusDevicePluginSPI.DeviceFilterMBus>	support = new LinkedList<IMBusDevicePluginSPI.DeviceFilterMBus>();

		final Object US_ASCII = HexString.US_ASCII;

		// for prefix / manufacturer code : "DME"
		byte[] prefixHex = Manufacturer.getManufacturer("DME");
		// The local prefix is reassigned for each manufacturer further down, but each reassignment
		// creates a new HexString. Filters added earlier keep the object they were given, so later
		// groups do not change them.
		HexString prefix = new HexString( prefixHex );

		{// for postfix identification number
		// Each postfix sits in its own braced block so the same variable name can be declared
		// again for the next filter.
		HexString postfix = new HexString( 0x40 );
		// The third filter argument is passed as null for every entry in this list.
		support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		}
		{// for postfix identification number
		HexString postfix = new HexString( 0x41 );
		support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		}
		{// for postfix identification number
		HexString postfix = new HexString( 0xA0 );
		support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		}

		
		// for prefix / manufacturer code : "HYD"
		prefixHex = Manufacturer.getManufacturer("HYD");
		prefix = new HexString( prefixHex );

		{// for postfix identification number
		HexString postfix = new HexString( 0x20 );
		support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		}
		{// for postfix identification number
		HexString postfix = new HexString( 0x2f );
		support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		}
		{// for postfix identification number
		HexString postfix = new HexString( 0x52 );
		support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		}
		{// for postfix identification number
		HexString postfix = new HexString( 0x53 );
		support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		}		
		
		 // for prefix / manufacturer code : "DFS"
		 prefixHex = Manufacturer.getManufacturer("DFS");
		 prefix = new HexString( prefixHex );
		
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x20 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x41 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }		
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x52 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x53 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 
		 
		 	// for prefix / manufacturer code : "ELS"
		 prefixHex = Manufacturer.getManufacturer("ELS");
		 prefix = new HexString( prefixHex );
		
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x20 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }		
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x2f );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		   {// for postfix identification number
		 HexString postfix = new HexString( 0x53 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
				 
		 	// for prefix / manufacturer code : "IST"
		 prefixHex = Manufacturer.getManufacturer("IST");
		 prefix = new HexString( prefixHex );
		
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x20 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x2f );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }		
		
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x52 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		   {// for postfix identification number
		 HexString postfix = new HexString( 0x53 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }	
				 
		    
		 
		 	// for prefix / manufacturer code : "SIE"
		 			 prefixHex = Manufacturer.getManufacturer("SIE");
			 prefix = new HexString( prefixHex );
			
			 
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x52 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		   {// for postfix identification number
		 HexString postfix = new HexString( 0xA0 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }	
				 
		    
		 
		 	// for prefix / manufacturer code : "TCH"
		 			 prefixHex = Manufacturer.getManufacturer("TCH");
			 prefix = new HexString( prefixHex );
			
			 
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x30 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 {// for postfix identification number
		 HexString postfix = new HexString( 0x31 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		   {// for postfix identification number
		 HexString postfix = new HexString( 0x32 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		   {// for postfix identification number
		 HexString postfix = new HexString( 0x35 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		   {// for postfix identification number
		 HexString postfix = new HexString( 0x40 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		   {// for postfix identification number
		 HexString postfix = new HexString( 0x47 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
				 
		 // for prefix / manufacturer code : "AMT"
		 prefixHex = Manufacturer.getManufacturer("AMT");
		 prefix = new HexString( prefixHex );
		
		 { // for postfix identification number
		 HexString postfix = new HexString( 0x20 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 { // for postfix identification number
		 HexString postfix = new HexString( 0x2a );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 { // for postfix identification number
		 HexString postfix = new HexString( 0x2e );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 { // for postfix identification number
		 HexString postfix = new HexString( 0x2f );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
				  
		 
		// for prefix / manufacturer code : "HON"
		 prefixHex = Manufacturer.getManufacturer("HON");
		 prefix = new HexString( prefixHex );
		
		 { // for postfix identification number
		 HexString postfix = new HexString( 0x20 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 { // for postfix identification number
		 HexString postfix = new HexString( 0x2f );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 
		  
		 
		 	// for prefix / manufacturer code : "RAM"
		 prefixHex = Manufacturer.getManufacturer("RAM");
		 prefix = new HexString( prefixHex );

		 { // for postfix identification number
		 HexString postfix = new HexString( 0x40 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		 { // for postfix identification number
		 HexString postfix = new HexString( 0x41 );
		 support.add( new IMBusDevicePluginSPI.DeviceFilterMBus( prefix, postfix, null ) );
		 }
		
		
		
		// Wrapping the list stops callers of initialize from adding or removing filters. The
		// LinkedList behind it is only reachable inside this block.
		SUPPORTED_DEVICES = Collections.unmodifiableList( support );
		}

	/**
	 * Adds no status rules of its own. The result is whatever list the supplied status interpreter
	 * builds for this reading and these callbacks.
	 */
	@Override
	public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus( AbstractReadingData<F, ISemanticValue> readingData, 
			IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, IInterpretCallable... callbacks )
		{
		return interpreter.interpretStatus( readingData, callbacks );
		}

	/**
	 * Device description decoding is left entirely to the supplied interpreter, and its result is
	 * returned unchanged.
	 */
	@Override
	public <F extends AbstractFrameDescMBus> DeviceDesc interpretDeviceDesc( AbstractReadingData<F, ISemanticValue> readingData, 
			IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, IInterpretCallable... callbacks )
		{
		return interpreter.interpretDeviceDesc( readingData, callbacks );
		}

	/**
	 * The view description comes directly from the supplied getter, called with the same reading
	 * data and callbacks.
	 */
	@Override
	public <F extends AbstractFrameDescMBus> DeviceViewDesc getViewDesc( AbstractReadingData<F, ISemanticValue> readingData, 
			IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMBus, ISemanticValue> interpreter, IInterpretCallable... callbacks )
		{
		return interpreter.getViewDesc( readingData, callbacks );
		}
	
	/**
	 * Works on the given reading data in place and returns that same object. Because of this,
	 * callers see the due date changes even if they ignore the return value.
	 */
	@Override
	public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue> interpretData( AbstractReadingData<F, ISemanticValue> readingData, 
			byte[] rawData, int rawDataOffset, IReadoutDecryptSPI decryptService,
			IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> interpreter, IInterpretCallable... callbacks )
		{
		// only do the interpretation if the frame parsing level is equal to null
		if ( readingData.getFrameParsingLevel() == null ) {
			// The interpreter's own return value is not used. Its effect is expected to land in
			// readingData, which the loop below then reads.
			interpreter.interpretData( readingData, rawData, rawDataOffset, decryptService, callbacks );
		}

		// measurements from the log value storage numbers on are not due date values
		for( MeasurementSource source : readingData.getMeasurementSources() ) {
			// The map is keyed by an integer that this code compares against the log value
			// threshold, so the key is taken as the storage number.
			Map<Integer, Measurement<ISemanticValue>> sourceMap = readingData.getMeasurementsMap( source );
				// Each source's map is walked separately, so the threshold applies within every
				// measurement source, not just across the reading as a whole.
				for( Map.Entry<Integer, Measurement<ISemanticValue>> entry: sourceMap.entrySet()) {
					// For example, key 4 fails the test and keeps its flag, while key 5 passes and
					// is changed. The Integer key is unboxed for the comparison.
					if( entry.getKey() >= LOG_VALUE_STORAGE_NUMBER_START ) {
						// This only ever clears the flag. It never sets it to true, so
						// measurements below the threshold keep the value the interpreter gave
						// them.
						entry.getValue().setDueDate(false);
					}
				}
			}
	
	// return the reading data
	return readingData;
	
	}
	/**
	 * Returns the same unmodifiable list on every call, so repeated initialization yields
	 * identical filters.
	 */
	@Override
	public List<IMBusDevicePluginSPI.DeviceFilterMBus> initialize()
		{
		return SUPPORTED_DEVICES;
		}

	/**
	 * The offset or count returned by the supplied extended link layer interpreter is passed back
	 * untouched, and the CI field and decrypt service are forwarded as received.
	 */
	@Override
	public <F extends AbstractFrameDescMBus,	S extends ISemanticValue> int interpretExtendedLinkLayer( AbstractReadingData<F, S> preData, 
			byte[] data, int dataOffset, int ciField, IReadoutDecryptSPI decryptService,
			IMBusDevicePluginSPI.IDefaultExtendedLinkLayerInterpreter<S> extendedLinkLayerInterpreter )
		{
		return extendedLinkLayerInterpreter.interpretExtendedLinkLayer( preData, data, dataOffset, ciField, decryptService );
		}

	}
