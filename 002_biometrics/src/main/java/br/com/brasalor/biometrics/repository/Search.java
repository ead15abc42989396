/*
 * Paging criteria: a maximum result count and a page index, each possibly null.
 */
package br.com.brasalor.biometrics.repository;

public interface Search {

	public Integer getSize();

	public Integer getPage();

}
