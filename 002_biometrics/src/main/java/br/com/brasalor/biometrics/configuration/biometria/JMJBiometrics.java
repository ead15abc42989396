/*
 * Loads the biometric SDK once per JVM and starts or stops capture for a listener. On the first
 * start, onCreate builds the native library path from the folder and architecture in
 * BiometriaConfiguration, plus a subfolder chosen by the stored drive option, and then installs
 * the license.
 */
package br.com.brasalor.biometrics.configuration.biometria;

import br.com.brasalor.biometrics.domain.Configuracao;
import br.com.brasalor.biometrics.domain.OpcaoDrive;
import br.com.brasalor.biometrics.repository.ConfiguracaoRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import veridis.biometric.BiometricSDK;
import veridis.biometric.CaptureEventListener;
import veridis.biometric.samples.util.LicenseHelper;

@Service
public class JMJBiometrics {

	/**
	 * Static, so the library setup and license install happen at most once per JVM, however many
	 * instances exist.
	 */
	private static boolean iniciado;

	@Autowired
	private BiometriaConfiguration biometriaConfiguration;
	@Autowired
	private ConfiguracaoRepository configuracaoRepository;

	public void onCreate() {
		if (!iniciado) {	
			// For option OP1 on a 64-bit JVM this gives "C:\JMJ-Biometric/x64". Any other option
			// gives "C:\JMJ-Biometric/opcao2/x64".
			LicenseHelper.setLibrariesDirectory(String.format("%s/%s%s",biometriaConfiguration.getFolderName(),getOpcaoDrive(),biometriaConfiguration.getArch()));
			BiometricSDK.InstallLicense(biometriaConfiguration.getLicence());
			// Set only after both calls, so a failed configuration load is tried again next time.
			iniciado = true;
		}
	}
	
	private String getOpcaoDrive(){
		// Reads the configuration row with id 1; the drive option is taken from that row.
		Configuracao configuracao = configuracaoRepository.load(1L);
		if(OpcaoDrive.OpcaoDriveEnum.OP1.getCodigo().equals(configuracao.getOpcaoDrive().getCodigo())){
			return "";
		}
		return "opcao2/";
	}

	public void start(CaptureEventListener listener) {
		// onCreate is called before every start, so the first capture also sets up the SDK.
		onCreate();
		BiometricSDK.StartSDK(listener);
	}

	public void stop(CaptureEventListener listener) {
		try {
			// Waits 500 ms before stopping. Any exception is only printed and is not passed to the
			// caller.
			Thread.sleep(500);
			BiometricSDK.StopSDK(listener);	

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
