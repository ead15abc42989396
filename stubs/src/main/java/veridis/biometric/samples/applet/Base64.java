/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric.samples.applet;

import java.io.IOException;

/**
 * Base64 of template data, handed on to java.util.Base64.
 */
public class Base64 {

	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	public static byte[] decode(String source) throws IOException {
		try {
			return java.util.Base64.getDecoder().decode(source);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
