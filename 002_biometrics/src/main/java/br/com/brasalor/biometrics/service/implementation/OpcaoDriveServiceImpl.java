/*
 * Loads an OpcaoDrive by id through OpcaoDriveRepository.load.
 */
package br.com.brasalor.biometrics.service.implementation;

import br.com.brasalor.biometrics.domain.OpcaoDrive;
import br.com.brasalor.biometrics.repository.OpcaoDriveRepository;
import br.com.brasalor.biometrics.service.OpcaoDriveService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OpcaoDriveServiceImpl implements OpcaoDriveService {

	@Autowired
	private OpcaoDriveRepository repository;

	@Override
	public OpcaoDrive load(final Integer id) {
		// The repository's result is passed back unchanged, with no check or mapping.
		return repository.load(id);
	}
}
