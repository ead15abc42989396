/*
 * Checks, in a child JVM, that the launcher Main exits with status 0 when started from a temporary
 * folder, and that Bandeja.main then runs with that same folder as its working directory. The test
 * packs Bandeja into an executable jar written under a Windows-style path inside the folder, then
 * copies it to the same path without the drive prefix.
 */
package br.com.brasalor.biometria.executavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Test;

public class MainTest {

	/**
	 * Stands in for the tray program: leaves a mark in the folder it was started in.
	 */
	public static class Bandeja {
		public static void main(String[] args) throws IOException {
			new File("iniciado").createNewFile();
		}
	}

	@Test
	public void iniciaOProgramaDaBandejaPeloArquivoNaPastaDeTrabalho() throws Exception {
		File pasta = Files.createTempDirectory("executavel").toFile();
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Bandeja.class.getName());
		// Resource path of the compiled nested class, e.g.
		// "br/com/brasalor/biometria/executavel/MainTest$Bandeja.class"; the jar entry must use
		// this path for the manifest's Main-Class to load.
		String classe = Bandeja.class.getName().replace('.', '/') + ".class";
		File tray = new File(pasta, "C:\\Example-Biometric\\tray.exe");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(tray), manifest)) {
			jar.putNextEntry(new JarEntry(classe));
			// Paths.get on the resource URI only works while the test classes sit in a directory,
			// not inside a jar.
			Files.copy(Paths.get(getClass().getResource("/" + classe).toURI()), jar);
		}
		// java splits its class path at ':' here, so the classes are read from the part after "C:"
		Files.copy(tray.toPath(), new File(pasta, "\\Example-Biometric\\tray.exe").toPath());

		Process launcher = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), Main.class.getName())
				.directory(pasta).inheritIO().start();
		// Status 0 requires the launcher to end on its own instead of waiting for the program it
		// starts.
		assertEquals(0, launcher.waitFor());

		File marca = new File(pasta, "iniciado");
		// Polls up to 100 times 200 ms, 20 seconds, because the started program may run after the
		// launcher has exited.
		for (int i = 0; i < 100 && !marca.exists(); i++) {
			Thread.sleep(200);
		}
		assertTrue(marca.exists());
	}

}
