/*
 * Base for fluent builders of Search criteria that store a size and a page for subclasses to wrap
 * in build().
 */
package br.com.brasalor.biometrics.repository.implementation;

import br.com.brasalor.biometrics.repository.Search;

public abstract class AbstractSearchBuilder<T extends Search> {

	protected Integer size;
	protected Integer page;

	public AbstractSearchBuilder() {
	}

	public AbstractSearchBuilder(Integer size) {
		this.size = size;
	}

	public AbstractSearchBuilder(Integer size, Integer page) {
		this(size);
		this.page = page;
	}

	/**
	 * Fluent setters return this typed as the base builder, so a chain loses the subclass type,
	 * but build() still runs the subclass version.
	 */
	public AbstractSearchBuilder<T> withSize(Integer size) {
		this.size = size;
		return this;
	}

	public AbstractSearchBuilder<T> withPage(Integer page) {
		this.page = page;
		return this;
	}

	public abstract T build();

}
