/*
 * Repository contract for OpcaoDrive entities keyed by Integer, using the plain Search criteria.
 */
package br.com.brasalor.biometrics.repository;

import br.com.brasalor.biometrics.domain.OpcaoDrive;

import org.springframework.stereotype.Repository;

@Repository
public interface OpcaoDriveRepository extends CommonRepository<OpcaoDrive, Integer, Search> {

}
