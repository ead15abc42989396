/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric;

/**
 * Checked failure of a capture, template or merge operation.
 */
public class BiometricException extends Exception {

	private static final long serialVersionUID = 1L;

	public BiometricException(String message) {
		super(message);
	}
}
