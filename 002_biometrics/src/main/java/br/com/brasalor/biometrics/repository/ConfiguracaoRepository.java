/*
 * Repository contract for Configuracao entities keyed by Long, using the plain Search criteria.
 */
package br.com.brasalor.biometrics.repository;

import br.com.brasalor.biometrics.domain.Configuracao;

import org.springframework.stereotype.Repository;

@Repository
public interface ConfiguracaoRepository extends CommonRepository<Configuracao, Long, Search> {

}
