/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

/**
 * Entry point of the stand-in SDK: one scanner, plugged on StartSDK, that reads finger images from
 * the folder named by the setting veridis.capture.folder (default "capture" in the working
 * directory).
 */
public class BiometricSDK {

	public static final String CAPTURE_FOLDER = "veridis.capture.folder";

	private static final Logger logger = Logger.getLogger(BiometricSDK.class.getName());
	private static final BiometricScanner scanner = new BiometricScanner();
	private static final Version VERSION = new Version(1, 0, new GregorianCalendar(2026, Calendar.DECEMBER, 1));

	/**
	 * The stand-in holds no key and refuses every licence.
	 */
	public static boolean InstallLicense(String licence) {
		logger.warning("Licença recusada: o substituto do SDK não valida licenças");
		return false;
	}

	/**
	 * Plugs the scanner: the listener gets PLUG and may register itself on it; the scanner then
	 * reads while it has listeners.
	 */
	public static void StartSDK(CaptureEventListener listener) {
		listener.onCaptureEvent(CaptureEventListener.CaptureEventType.PLUG, scanner, null);
		scanner.start(new File(System.getProperty(CAPTURE_FOLDER, "capture")));
	}

	public static void StopSDK(CaptureEventListener listener) {
		scanner.remove(listener);
	}

	public static Version getVersion() {
		return VERSION;
	}

	public static class Version {

		private final int revision;
		private final int build;
		private final GregorianCalendar buildDate;

		Version(int revision, int build, GregorianCalendar buildDate) {
			this.revision = revision;
			this.build = build;
			this.buildDate = buildDate;
		}

		public int getRevision() {
			return revision;
		}

		public int getBuild() {
			return build;
		}

		public GregorianCalendar getBuildDate() {
			return (GregorianCalendar) buildDate.clone();
		}
	}
}
