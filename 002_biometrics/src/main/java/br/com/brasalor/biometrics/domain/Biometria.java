package br.com.brasalor.biometrics.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a machine MAC address with a hash, and keeps a list of read hashes that starts empty. The
 * getter returns that same list, so changes made through it or through addHashLido both show up.
 */
public class Biometria {
	
	private String hash;
	private String mac;
	private List<String> hashLido = new ArrayList<String>();
	
	public Biometria(String mac) {
		this.mac = mac;
	}
	
	public Biometria(String hash, String mac) {
		this.hash = hash;
		this.mac = mac;
	}
	
	public String getHash() {
		return hash;
	}
	public String getMac() {
		return mac;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public List<String> getHashLido() {
		return hashLido;
	}
	public void addHashLido(String hash) {
		this.hashLido.add(hash);
	}
	

}
