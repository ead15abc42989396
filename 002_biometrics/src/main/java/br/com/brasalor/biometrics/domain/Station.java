/*
 * Serializable description of a machine, with its name, MAC address and the hash in use. After
 * construction, only the hash can change.
 */
package br.com.brasalor.biometrics.domain;

import java.io.Serializable;

public class Station implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nomeMaquina;
	private String macMaquina;
	private String hashUtilizado;

	/**
	 * The no-argument constructor leaves all three fields null.
	 */
	public Station() {
	}

	public Station(String nomeMaquina, String macMaquina) {
		super();
		this.nomeMaquina = nomeMaquina;
		this.macMaquina = macMaquina;
	}

	public Station(String nomeMaquina, String macMaquina, String hashUtilizado) {
		super();
		this.nomeMaquina = nomeMaquina;
		this.macMaquina = macMaquina;
		this.hashUtilizado = hashUtilizado;
	}

	public String getNomeMaquina() {
		return nomeMaquina;
	}

	public String getMacMaquina() {
		return macMaquina;
	}

	public String getHashUtilizado() {
		return hashUtilizado;
	}

	/**
	 * The only setter, so the name and MAC stay fixed once the object is built.
	 */
	public void setHashUtilizado(String hashUtilizado) {
		this.hashUtilizado = hashUtilizado;
	}

}
