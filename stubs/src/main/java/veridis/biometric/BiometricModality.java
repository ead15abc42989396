/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric;

public enum BiometricModality {
	FINGERPRINT
}
