package com.bridetra.metering.izar.module.tertiary.api.v1r0.iface;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.io.InputStream;

/**
 * Service providing functionality to parse meter data from a stream in original format.
 * <p  />
 * Reading of meter data with the help of this service is done by iterating the records,
 * the user provides a callback implementation receiving the {@link IDataStreamCallback}
 * events.
 */
@Keep
public interface IStreamReadService {

	/**
	 * Retrieves raw meter data from an input stream. Following callbacks will occur while iterating:<br>
	 * <pre>
	 * onBeginStream(context)
	 * for n in records:
	 * 	if(!onNext(context, msg)) break;
	 * onEndStream(context)
	 * return success
	 * </pre>
	 * 
	 * As return condition of some implementations is the execution status of the callback
	 * the callback is typed to the raw object type the parser is supposed to create.<br>
	 * See the documentation of the implementations.
	 * 
	 * @param context Definition of the data format
	 * @param input Input stream
	 * @param callback User callback invoked at determined steps
	 * @return {@code true} on success, {@code false} if callback prematurely terminated iteration
	 * @throws IOException Input stream error
	 */
	<T extends IzarDataContext> boolean read(ImportExportContext context, InputStream input,
		IDataStreamCallback<T> callback) throws IOException;
	
	/**
	 * Retrieves raw meter data from an input stream. Following callbacks will occur while iterating:<br>
	 * <pre>
	 * onBeginStream(context)
	 * for n in records:
	 * 	if(!onNext(context, msg)) break;
	 * onEndStream(context)
	 * return success
	 * </pre>
	 * 
	 * As return condition of some implementations is the execution status of the callback
	 * the callback is typed to the raw object type the parser is supposed to create.<br>
	 * See the documentation of the implementations.
	 * 
	 * @param context Output parameter, definition of the data format
	 * @param baseContext Input parameter, basic definition of the data format
	 * @param input Input stream
	 * @param callback User callback invoked at determined steps
	 * @return {@code true} on success, {@code false} if callback prematurely terminated iteration
	 * @throws IOException Input stream error
	 */
	<T extends IzarDataContext> boolean read(T context, ImportExportContext baseContext, InputStream input,
		IDataStreamCallback<T> callback) throws IOException;
	
	/**
	 * Retrieves raw meter data from an input stream. Following callbacks will occur while iterating:<br>
	 * <pre>
	 * onBeginStream(context)
	 * for n in records:
	 * 	if(!onNext(context, msg)) break;
	 * onEndStream(context)
	 * return success
	 * </pre>
	 * 
	 * As return condition of some implementations is the execution status of the callback
	 * the callback is typed to the raw object type the parser is supposed to create.<br>
	 * See the documentation of the implementations.
	 * 
	 * @param input Input stream
	 * @param callback User callback invoked at determined steps
	 * @param securityLevel Security of the requested data
	 * @return {@code true} on success, {@code false} if callback prematurely terminated iteration
	 */
	<T extends IzarDataContext> boolean read(InputStream input,
		IDataStreamCallback<T> callback, EnumDataSecurityLevel securityLevel);
	
	/**
	 * Retrieves raw meter data from an input stream. Following callbacks will occur while iterating:<br>
	 * <pre>
	 * onBeginStream(context)
	 * for n in records:
	 * 	if(!onNext(context, msg)) break;
	 * onEndStream(context)
	 * return success
	 * </pre>
	 * 
	 * As return condition of some implementations is the execution status of the callback
	 * the callback is typed to the raw object type the parser is supposed to create.<br>
	 * See the documentation of the implementations.
	 * 
	 * @param context Definition of the data format
	 * @param input Input stream
	 * @param callback User callback invoked at determined steps
	 * @param securityLevel Security of the requested data
	 * @return {@code true} on success, {@code false} if callback prematurely terminated iteration
	 */
	<T extends IzarDataContext> boolean read(T context, InputStream input,
		IDataStreamCallback<T> callback, EnumDataSecurityLevel securityLevel);
	
}
