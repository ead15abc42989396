/*
 * Declares reading the current Configuracao and saving changes to it, with update marked to run in
 * a transaction.
 */
package br.com.brasalor.biometrics.service;

import br.com.brasalor.biometrics.domain.Configuracao;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public interface ConfiguracaoService {

	Configuracao findLast();

	@Transactional
	Configuracao update(final Configuracao entity, final Long id);

}
