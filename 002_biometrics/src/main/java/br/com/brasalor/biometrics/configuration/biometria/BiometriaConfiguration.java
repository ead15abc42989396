/*
 * Unpacks a bundled DLL archive to a fixed folder on disk, and supplies the folder, license,
 * threshold and architecture values that JMJBiometrics reads. The init bean runs initFiles at
 * context startup and records success in a static flag that status reports. Any extraction failure
 * is logged and reported only through that flag.
 */
package br.com.brasalor.biometrics.configuration.biometria;

import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BiometriaConfiguration {

	private final Logger logger = Logger.getLogger(BiometriaConfiguration.class);	
	/**
	 * Fixed value handed out by getMinimumThreshold. It is not used anywhere else in this class.
	 */
	private static final Integer minimumThreshold = 40 ;
	/**
	 * Static, so every instance reports the same result. It becomes true only when initFiles
	 * returns without throwing.
	 */
	private static Boolean initialize = false;
	
	@Bean
	public Boolean init() {
		// The catch is empty, so a failed extraction doesn't stop the Spring context; the bean's
		// value is simply false.
		try {
			initFiles();
			initialize = true;
		} catch (Exception e) {
		}
		return initialize;
	}
	
	public boolean status(){
		return initialize;
	}

	private void initFiles() {
		File dir = new File(getResourceRootPath());

		if (!dir.exists()) {
			dir.mkdirs();
			logger.info(String.format("Diretorio criado %s", dir.getAbsolutePath()));
		}
		File tmpFile = new File(String.format("%s/dlls.zip", getResourceRootPath()));
		ZipFile zip = null;
		try {
			// The archive is copied out of the classpath again on every start, overwriting any
			// earlier copy of dlls.zip.
			FileUtils.copyInputStreamToFile(this.getClass().getResourceAsStream("/dlls/dlls.zip"), tmpFile);
			logger.info(String.format("Dlls copiadas para  %s", tmpFile.getAbsolutePath()));
			zip = new ZipFile(tmpFile);
			Enumeration<? extends ZipEntry> e = zip.entries();
			while (e.hasMoreElements()) {
				ZipEntry entrada = e.nextElement();
				// Entry names are resolved under the root folder, so an entry "x64/a.dll" becomes
				// C:\JMJ-Biometric\x64\a.dll.
				File arquivo = new File(dir, entrada.getName());
				System.out.println(arquivo);
				if (entrada.isDirectory() && !arquivo.exists()) {
					arquivo.mkdirs();
					logger.info(String.format("Diretorio Criado  %s", arquivo.getAbsolutePath()));
					continue;
				}
                    if (!entrada.isDirectory()) {
                    	System.out.println(entrada.getName());
                    	// Parent folders are created here because a file entry can come before its
                    	// directory entry, or have no directory entry at all.
                    	if(!arquivo.getParentFile().exists()){
                    		arquivo.getParentFile().mkdirs();
                    		logger.info(String.format("Diretorio Criado  %s", arquivo.getAbsolutePath()));
                    	}
                    	// Files that already exist are skipped, so a changed DLL in the archive
                    	// doesn't replace one extracted earlier.
                    	if(!arquivo.isFile() || !arquivo.exists()){
                            FileUtils.copyInputStreamToFile(zip.getInputStream(entrada), arquivo);
                    	}
                    }
			}
		} catch (Exception e) {
			logger.error(e);
			// Rethrown so that init() leaves initialize false.
			throw new IllegalStateException(e);
		} finally {
			// The zip is closed on both success and failure.
			IOUtils.closeQuietly(zip);
		}

	}

	public String getFolderName() {
		return this.getResourceRootPath();
	}

	public String getLicence() {
		return "<LICENSE_KEY>"; 
	}

	public Integer getMinimumThreshold() {
		return minimumThreshold;
	}

	public String getArch() {
		// Returns "x64" only when the JVM reports a 64-bit data model, and "x86" for any other
		// value.
		if (System.getProperty("sun.arch.data.model").equals("64")) {
			return "x64";
		}
		return "x86";
	}

	private String getResourceRootPath() {
		return "C:\\JMJ-Biometric";
	}

}
