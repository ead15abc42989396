/*
 * Serializable read-only pair of id and hash; this class has no setters or constructor arguments.
 */
package br.com.brasalor.biometrics.domain;

import java.io.Serializable;

public class DadoBiometricoDedo  implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String hash;

	public Integer getId() {
		return id;
	}
	public String getHash() {
		return hash;
	}

	
}
