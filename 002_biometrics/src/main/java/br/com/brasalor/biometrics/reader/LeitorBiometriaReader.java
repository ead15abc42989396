/*
 * Read-only contract that exposes two strings, a hash and a mac value.
 */
package br.com.brasalor.biometrics.reader;

public interface LeitorBiometriaReader {

	public String getHash();

	public String getMac();

}
