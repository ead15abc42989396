/*
 * JPA repository for Configuracao whose specification matches every row, so searches are shaped
 * only by size and page, plus a builder that produces those criteria.
 */
package br.com.brasalor.biometrics.repository.implementation;

import br.com.brasalor.biometrics.domain.Configuracao;
import br.com.brasalor.biometrics.repository.ConfiguracaoRepository;
import br.com.brasalor.biometrics.repository.Search;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Repository;

@Repository
public class ConfiguracaoRepositoryImpl extends
		AbstractCommonRepository<Configuracao, Long, Search> implements
		ConfiguracaoRepository {

	@Autowired
	public ConfiguracaoRepositoryImpl(EntityManager manager) {
		super(Configuracao.class, manager);
	}

	@Override
	protected Specification<Configuracao> createSpecification(Search search) {
		// The predicate compares the literal true with true, so it holds for every row and the
		// Search argument adds no filter.
		return (root, query, builder) -> {
			
			return builder.equal(builder.literal(true), true);
		};

	}

	/**
	 * Constructors set the inherited fields directly; a missing page stays null, which
	 * searchWithPagination cannot unbox.
	 */
	public static class ConfiguracaoSearchBuilder extends AbstractSearchBuilder<Search>{

		public ConfiguracaoSearchBuilder() {}

		public ConfiguracaoSearchBuilder(Integer size) {
			this.size = size;
		}

		public ConfiguracaoSearchBuilder(Integer size, Integer page) {
			this(size);
			this.page = page;
		}

		@Override
		public Search build() {
			// The returned Search reads this builder's fields on each call, so later withSize or
			// withPage calls also change it.
			return new Search(){

				@Override
				public Integer getSize() {
					return size;
				}

				@Override
				public Integer getPage() {
					return page;
				}
				
			};
		}
	}

}
