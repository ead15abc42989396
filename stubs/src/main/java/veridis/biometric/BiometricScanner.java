/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * The stand-in scanner. While it has listeners, its own thread reads each image file that a person
 * puts into the capture folder, takes it out of the folder and hands it to the listeners as
 * IMAGE_CAPTURED.
 */
public class BiometricScanner {

	private static final Logger logger = Logger.getLogger(BiometricScanner.class.getName());
	private static final long INTERVALO = 200L;

	private final List<CaptureEventListener> listeners = new CopyOnWriteArrayList<>();
	private Thread thread;

	public void addCaptureEventListener(CaptureEventListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	synchronized void start(File pasta) {
		if (thread == null && !listeners.isEmpty()) {
			pasta.mkdirs();
			thread = new Thread(() -> run(pasta), "BiometricScanner");
			thread.setDaemon(true);
			thread.start();
		}
	}

	/**
	 * Takes the listener off; the scanner stops when none is left.
	 */
	synchronized void remove(CaptureEventListener listener) {
		listeners.remove(listener);
		if (listeners.isEmpty()) {
			thread = null;
		}
	}

	private void run(File pasta) {
		while (capture(pasta)) {
			try {
				Thread.sleep(INTERVALO);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Reads the folder once, in file name order. A file that is not (yet) a readable image stays
	 * where it is. Returns false once this thread is no longer the scanner's.
	 */
	private synchronized boolean capture(File pasta) {
		if (thread != Thread.currentThread()) {
			return false;
		}
		File[] arquivos = pasta.listFiles(File::isFile);
		if (arquivos == null) {
			return true;
		}
		Arrays.sort(arquivos);
		for (File arquivo : arquivos) {
			BufferedImage lida;
			try {
				lida = ImageIO.read(arquivo);
			} catch (IOException e) {
				continue;
			}
			if (lida == null || !arquivo.delete()) {
				continue;
			}
			BiometricImage image = new BiometricImage(lida);
			for (CaptureEventListener listener : listeners) {
				try {
					listener.onCaptureEvent(CaptureEventListener.CaptureEventType.IMAGE_CAPTURED, this, image);
				} catch (RuntimeException e) {
					logger.log(Level.WARNING, "Falha no listener de captura", e);
				}
			}
		}
		return true;
	}
}
