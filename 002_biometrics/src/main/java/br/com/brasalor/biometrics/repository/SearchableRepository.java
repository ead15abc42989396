/*
 * Read contract: load one entity by id, load all of them, or query by Search criteria as a capped
 * list or as one page.
 */
package br.com.brasalor.biometrics.repository;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.stereotype.Repository;

@Repository
public interface SearchableRepository<T, ID extends Serializable, S extends Search> {

	public T load(ID id);

	public List<T> loadAll();

	public List<T> search(S search);

	public Page<T> searchWithPagination(S search);

}
