/*
 * Generic JPA repository built on SimpleJpaRepository: load and loadAll are plain lookups, while
 * search and searchWithPagination both start from the subclass's createSpecification and differ
 * only in how the size and page criteria limit the results.
 */
package br.com.brasalor.biometrics.repository.implementation;

import br.com.brasalor.biometrics.repository.Search;
import br.com.brasalor.biometrics.repository.SearchableRepository;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public abstract class AbstractSearchableRepository<T, ID extends Serializable, S extends Search>
		extends SimpleJpaRepository<T, ID> implements
		SearchableRepository<T, ID, S> {

	public AbstractSearchableRepository(Class<T> domainClass, EntityManager manager) {
		super(domainClass, manager);
	}

	@Override
	public T load(ID id) {
		return findOne(id);
	}

	@Override
	public List<T> loadAll() {
		return findAll();
	}
	
	@Override
	public List<T> search(S search) {
		Specification<T> specification = createSpecification(search);
		
		// A null Pageable leaves the query unpaged and unsorted, so only the explicit limit on the
		// next line bounds it.
		TypedQuery<T> query = getQuery(specification, (Pageable) null);
		// A null size is passed on as 0 rather than left unset; the page index is ignored here.
		query.setMaxResults((search.getSize() != null) ? search.getSize() : 0);
		
		return query.getResultList();
	}

	@Override
	public Page<T> searchWithPagination(S search) {
		Specification<T> specification = createSpecification(search);
		
		// PageRequest takes a zero-based page, so page 2 with size 10 starts at row 20 and returns
		// rows 20 to 29; a null page or size fails when it is unboxed.
		PageRequest pageRequest = new PageRequest(search.getPage(), search.getSize());
		
		return findAll(specification, pageRequest);
	}

	protected abstract Specification<T> createSpecification(S search);

}
