/*
 * Joins the searchable JPA base with the CommonRepository save, so a concrete repository only
 * supplies its domain class, entity manager and specification.
 */
package br.com.brasalor.biometrics.repository.implementation;

import br.com.brasalor.biometrics.repository.CommonRepository;
import br.com.brasalor.biometrics.repository.Search;

import java.io.Serializable;

import javax.persistence.EntityManager;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public abstract class AbstractCommonRepository<T, ID extends Serializable, S extends Search>
		extends AbstractSearchableRepository<T, ID, S> implements
		CommonRepository<T, ID, S> {

	public AbstractCommonRepository(Class<T> domainClass, EntityManager manager) {
		super(domainClass, manager);
	}

	@Transactional
	@Override
	public <C extends T> C save(C entity) {
		return super.save(entity);
	}

}
