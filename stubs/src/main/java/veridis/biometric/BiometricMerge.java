/*
 * Stand-in for the scanner SDK (veridis.biometric), a device library that no registry serves.
 */
package veridis.biometric;

/**
 * Builds one template from several images of a finger: each grid cell holds the mean of that cell
 * over the images added.
 */
public class BiometricMerge {

	private final int[] sums = new int[BiometricTemplate.GRID * BiometricTemplate.GRID];
	private int images;

	public BiometricMerge(BiometricModality modality) {
	}

	public void add(BiometricImage image) throws BiometricException {
		int[] cells = BiometricTemplate.cells(image);
		for (int i = 0; i < sums.length; i++) {
			sums[i] += cells[i];
		}
		images++;
	}

	public BiometricTemplate getTemplate() throws BiometricException {
		if (images == 0) {
			throw new BiometricException("Nenhuma imagem adicionada");
		}
		int[] cells = new int[sums.length];
		for (int i = 0; i < sums.length; i++) {
			cells[i] = sums[i] / images;
		}
		return new BiometricTemplate(BiometricTemplate.bytes(cells));
	}
}
