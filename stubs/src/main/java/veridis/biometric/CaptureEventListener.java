/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric;

/**
 * Receives the scanner's events: PLUG when a scanner is plugged (image is null then) and
 * IMAGE_CAPTURED, on the scanner's own thread, for each finger image it reads.
 */
public interface CaptureEventListener {

	enum CaptureEventType {
		PLUG, IMAGE_CAPTURED
	}

	void onCaptureEvent(CaptureEventType eventType, BiometricScanner source, BiometricImage image);
}
