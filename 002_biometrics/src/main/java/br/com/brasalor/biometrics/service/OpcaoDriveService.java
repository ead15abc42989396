/*
 * Declares loading an OpcaoDrive by its integer id.
 */
package br.com.brasalor.biometrics.service;

import br.com.brasalor.biometrics.domain.OpcaoDrive;

import org.springframework.stereotype.Service;

@Service
public interface OpcaoDriveService {

	OpcaoDrive load(final Integer id);
}
