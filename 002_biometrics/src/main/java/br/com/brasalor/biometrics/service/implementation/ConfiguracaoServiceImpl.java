/*
 * Reads and saves the Configuracao through ConfiguracaoRepository: findLast takes the first
 * element of loadAll, and update saves the entity in a transaction and returns what save returns.
 */
package br.com.brasalor.biometrics.service.implementation;

import br.com.brasalor.biometrics.domain.Configuracao;
import br.com.brasalor.biometrics.repository.ConfiguracaoRepository;
import br.com.brasalor.biometrics.service.ConfiguracaoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfiguracaoServiceImpl implements ConfiguracaoService {

	@Autowired
	private ConfiguracaoRepository repository;

	@Override
	public Configuracao findLast() {
		final List<Configuracao> results = repository.loadAll();
		// An empty list gives null rather than an exception.
		return !results.isEmpty() ? results.get(0) : null;
	}

	@Transactional
	@Override
	public Configuracao update(final Configuracao entity, final Long id) {
		return repository.save(entity);
	}
}
