/*
 * Fluent builder that holds a hash and a mac and hands them out through the LeitorBiometriaReader
 * view; it also keeps a growing list of hashes added one by one.
 */
package br.com.brasalor.biometrics.reader;

import java.util.ArrayList;
import java.util.List;

public class LeitorBiometriaReaderBuilder {

	private String hash;
	private List<String> hashsLidos = new ArrayList<String>();
	private String mac;

	public LeitorBiometriaReaderBuilder() {}

	public LeitorBiometriaReaderBuilder(String hash, String mac) {
		this.hash = hash;
		this.mac = mac;
	}

	public LeitorBiometriaReaderBuilder withHash(String hash){
		this.hash = hash;
		return this;
	}
	
	public LeitorBiometriaReaderBuilder withMac(String mac){
		this.mac = mac;
		return this;
	}
	

	public LeitorBiometriaReader build(){
		// The anonymous reader reads the builder's fields on each call, so a later withHash or
		// withMac also changes readers that were already built.
		return new LeitorBiometriaReader() {
			
			@Override
			public String getHash() {
				return hash;
			}

			@Override
			public String getMac() {
				return mac;
			}
		};
	}

	/**
	 * Returns the builder's own list, so callers' changes to it change this builder's state.
	 */
	public List<String> getHashsLidos() {
		return hashsLidos;
	}
	
	public void addHashsLidos(String hashsLidos) {
		this.hashsLidos.add(hashsLidos);
	}

}
