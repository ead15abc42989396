/*
 * Extends the searchable repository contract with a transactional save that returns the stored
 * entity, typed as the argument's subtype.
 */
package br.com.brasalor.biometrics.repository;

import java.io.Serializable;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CommonRepository<T, ID extends Serializable, S extends Search>
		extends SearchableRepository<T, ID, S> {

	@Transactional
	<C extends T> C save(C entity);

}
