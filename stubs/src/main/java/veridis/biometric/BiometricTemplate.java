/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric;

import java.util.Arrays;

/**
 * A template is a byte string. One built from an image holds the mean grey level of each cell of a
 * GRID x GRID division of the image. Two templates are scored by the correlation of their bytes.
 */
public class BiometricTemplate {

	static final int GRID = 32;

	private final byte[] data;

	public BiometricTemplate(BiometricImage image) throws BiometricException {
		this(bytes(cells(image)));
	}

	public BiometricTemplate(byte[] data) {
		if (data == null) {
			throw new IllegalArgumentException("Template sem dados");
		}
		this.data = data.clone();
	}

	/**
	 * The format names how the caller read the data; the bytes are kept as given.
	 */
	public BiometricTemplate(byte[] data, String format) {
		this(data);
	}

	public byte[] getData() {
		return data.clone();
	}

	/**
	 * Scores 0 to 100: identical data scores 100; otherwise the positive Pearson correlation of the
	 * bytes both templates hold, scaled by the share of the longer one they cover, at most 99.
	 */
	public int match(BiometricTemplate other) {
		byte[] a = data;
		byte[] b = other.data;
		if (Arrays.equals(a, b)) {
			return 100;
		}
		int n = Math.min(a.length, b.length);
		double sumA = 0, sumB = 0;
		for (int i = 0; i < n; i++) {
			sumA += a[i] & 0xFF;
			sumB += b[i] & 0xFF;
		}
		double cov = 0, varA = 0, varB = 0;
		for (int i = 0; i < n; i++) {
			double da = (a[i] & 0xFF) - sumA / n;
			double db = (b[i] & 0xFF) - sumB / n;
			cov += da * db;
			varA += da * da;
			varB += db * db;
		}
		if (varA == 0 || varB == 0 || cov <= 0) {
			return 0;
		}
		double score = 100 * cov / Math.sqrt(varA * varB) * n / Math.max(a.length, b.length);
		return (int) Math.min(99, Math.round(score));
	}

	/**
	 * Mean grey level of each grid cell, row by row; an image narrower than the grid repeats its
	 * pixels.
	 */
	static int[] cells(BiometricImage image) throws BiometricException {
		if (image == null || image.grey.length == 0) {
			throw new BiometricException("Imagem vazia");
		}
		int[] cells = new int[GRID * GRID];
		for (int gy = 0; gy < GRID; gy++) {
			int y0 = gy * image.height / GRID;
			int y1 = Math.max((gy + 1) * image.height / GRID, y0 + 1);
			for (int gx = 0; gx < GRID; gx++) {
				int x0 = gx * image.width / GRID;
				int x1 = Math.max((gx + 1) * image.width / GRID, x0 + 1);
				long sum = 0;
				for (int y = y0; y < y1; y++) {
					for (int x = x0; x < x1; x++) {
						sum += image.grey[y * image.width + x];
					}
				}
				cells[gy * GRID + gx] = (int) (sum / ((y1 - y0) * (x1 - x0)));
			}
		}
		return cells;
	}

	static byte[] bytes(int[] cells) {
		byte[] bytes = new byte[cells.length];
		for (int i = 0; i < cells.length; i++) {
			bytes[i] = (byte) cells[i];
		}
		return bytes;
	}
}
