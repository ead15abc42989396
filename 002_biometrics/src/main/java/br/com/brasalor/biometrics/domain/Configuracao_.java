/*
 * JPA static metamodel for Configuracao; the provider fills these attributes at startup for
 * type-safe criteria queries.
 */
package br.com.brasalor.biometrics.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Configuracao.class)
public abstract class Configuracao_ {

	public static volatile SingularAttribute<Configuracao, Long> id;
	public static volatile SingularAttribute<Configuracao, OpcaoDrive> opcaoDrive;

}
