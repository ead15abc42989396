/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric;

import java.awt.image.BufferedImage;

/**
 * A finger image as the scanner delivers it: its grey levels, row by row.
 */
public class BiometricImage {

	/** Resolution of the stand-in scanner, in dots per inch. */
	private static final int RESOLUTION = 500;

	final int width;
	final int height;
	final int[] grey;

	BiometricImage(BufferedImage image) {
		this.width = image.getWidth();
		this.height = image.getHeight();
		this.grey = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int rgb = image.getRGB(x, y);
				grey[y * width + x] = (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
			}
		}
	}

	public int getResolution() {
		return RESOLUTION;
	}
}
