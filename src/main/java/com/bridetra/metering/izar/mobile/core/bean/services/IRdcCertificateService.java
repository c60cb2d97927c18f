/*
 * Declares storage of RdcCertificate objects: create, look up one by MAC address, list all, delete
 * one, or delete all.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.config.RdcCertificate;

import java.util.List;

public interface IRdcCertificateService {
	
	void createCertificate(RdcCertificate certificate);
	
	RdcCertificate getByMacAddress(String macAddress);

	List<RdcCertificate> getAllRdcCertificates();

	void deleteCertificate(RdcCertificate rdcCertificate);
	
	void deleteAll();

}
