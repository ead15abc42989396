/*
 * JPA entity for the CONFIGURACAO table whose OPCAO_DRIVE foreign key points at the drive option
 * chosen for this station. The id has no generator, so rows carry ids set elsewhere, such as id 1
 * in the seed data.
 */
package br.com.brasalor.biometrics.domain;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Configuração da estação: a opção de drive do leitor em uso.
 */
@Entity
@Table(name="CONFIGURACAO")
public class Configuracao {

	@Id
	private Long id;

	@ManyToOne
	@JoinColumn(name="OPCAO_DRIVE")
	private OpcaoDrive opcaoDrive;

	public Long getId() {
		return id;
	}

	public OpcaoDrive getOpcaoDrive() {
		return opcaoDrive;
	}

	public void setOpcaoDrive(OpcaoDrive opcaoDrive) {
		this.opcaoDrive = opcaoDrive;
	}

}
