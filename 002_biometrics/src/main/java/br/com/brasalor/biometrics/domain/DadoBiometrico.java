/*
 * Serializable holder for a biometric hash and its registered per-finger entries. The list starts
 * empty and the getter returns it directly, so callers add entries through it.
 */
package br.com.brasalor.biometrics.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DadoBiometrico implements Serializable {

	private static final long serialVersionUID = 1L;


	private Integer id;
	
	String hash;
	

	
	private List<DadoBiometricoDedo> dadosCadastrados = new ArrayList<DadoBiometricoDedo>();

	public Integer getId() {
		return id;
	}

	public String getHash() {
		return hash;
	}
	
	public List<DadoBiometricoDedo> getDadosCadastrados() {
		return dadosCadastrados;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}
	

}
