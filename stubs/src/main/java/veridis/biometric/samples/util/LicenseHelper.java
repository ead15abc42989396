/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric.samples.util;

/**
 * Points the SDK at the folder of its native libraries. The stand-in loads no native library; it
 * records the folder as java.library.path.
 */
public class LicenseHelper {

	public static void setLibrariesDirectory(String directory) {
		System.setProperty("java.library.path", directory);
	}
}
