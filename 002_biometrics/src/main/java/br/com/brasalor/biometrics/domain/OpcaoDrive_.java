/*
 * JPA static metamodel for OpcaoDrive, filled by the provider at startup for type-safe criteria
 * queries.
 */
package br.com.brasalor.biometrics.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OpcaoDrive.class)
public abstract class OpcaoDrive_ {

	public static volatile SingularAttribute<OpcaoDrive, String> opcao;
	public static volatile SingularAttribute<OpcaoDrive, Integer> codigo;

}
