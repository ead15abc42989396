/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric;

/**
 * Matches candidate templates against one reference template.
 */
public class BiometricIdentification {

	private final BiometricTemplate reference;

	public BiometricIdentification(BiometricTemplate reference) {
		this.reference = reference;
	}

	public int match(BiometricTemplate candidate) {
		return reference.match(candidate);
	}
}
