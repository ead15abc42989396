/*
 * Drives the fingerprint scanner for enrollment and for read-and-validate requests. cadastro
 * starts the scanner with this object as capture listener. It then polls until onCaptureEvent has
 * merged three captures into one template and published it through biometriaReader, or until three
 * minutes pass. The callback and the polling thread share the static fields, which cadastro resets
 * first and encerrarCadastro clears in its finally block. Reads delegate capture to
 * LeitorReaderService and matching to ValidateBiometricService.
 */
package br.com.brasalor.biometrics.service.implementation;

import br.com.brasalor.biometrics.configuration.biometria.BiometriaConfiguration;
import br.com.brasalor.biometrics.configuration.biometria.JMJBiometrics;
import br.com.brasalor.biometrics.domain.Biometria;
import br.com.brasalor.biometrics.domain.DadoBiometrico;
import br.com.brasalor.biometrics.domain.Station;
import br.com.brasalor.biometrics.reader.LeitorBiometriaReader;
import br.com.brasalor.biometrics.reader.LeitorBiometriaReaderBuilder;
import br.com.brasalor.biometrics.service.BiometricReaderService;
import br.com.brasalor.biometrics.service.LeitorReaderService;
import br.com.brasalor.biometrics.service.ValidateBiometricService;
import br.com.brasalor.biometrics.utils.NetworkUtils;

import java.time.LocalDateTime;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import veridis.biometric.BiometricException;
import veridis.biometric.BiometricImage;
import veridis.biometric.BiometricMerge;
import veridis.biometric.BiometricModality;
import veridis.biometric.BiometricScanner;
import veridis.biometric.BiometricTemplate;
import veridis.biometric.CaptureEventListener;
import veridis.biometric.samples.applet.Base64;

@Service
public class BiometricReaderServiceImpl implements BiometricReaderService {

	/**
	 * Volatile because onCaptureEvent sets it while cadastro polls it from the caller's thread; a
	 * non-null value ends the enrollment wait.
	 */
	private volatile LeitorBiometriaReader biometriaReader;

	private final Logger logger = Logger.getLogger(BiometricReaderServiceImpl.class);

	/**
	 * These fields are static, so every instance and the capture callback share them; cadastro()
	 * resets them before starting and encerrarCadastro clears them again.
	 */
	private static boolean cadastro = false;

	private static BiometricMerge merge = null;

	private static Integer quantidadeCaptura;

	private static Biometria biometria = null;

	private static Boolean runningValidation = Boolean.FALSE;

	private static String qualidadeCaptura;

	@Autowired
	private BiometriaConfiguration biometriaConfiguration;

	@Autowired
	private LeitorReaderService leitorReaderService;

	@Autowired
	private ValidateBiometricService validateBiometricService;

	@Autowired
	private JMJBiometrics jmjBiometrics;

	@Override
	public boolean getStatus() {
		// True only when all three injected collaborators are present; the scanner itself is not
		// checked.
		return (leitorReaderService != null && validateBiometricService != null && this.jmjBiometrics != null);
	}

	@Override
	public Biometria cadastro() {
		try {
			biometriaConfiguration = new BiometriaConfiguration();
			// The flag is set before the scanner starts so the callback takes the enrollment
			// branch, and the old template is cleared so it cannot end this wait early.
			cadastro = true;
			merge = null;
			biometriaReader = null;
			// Each enrollment capture appends its own template hash to this object, so it exists
			// before the scanner starts.
			biometria = new Biometria(NetworkUtils.getMac());
			quantidadeCaptura = 0;
			jmjBiometrics.start(this);
			// At 500 ms per poll, the three-minute limit allows about 360 checks; the deadline or
			// an interrupt leaves biometriaReader null.
			final LocalDateTime horaFim = LocalDateTime.now().plusMinutes(3L);
			while (biometriaReader == null) {
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
					e.printStackTrace();
					logger.error(e);
					Thread.currentThread().interrupt();
					break;
				}
				if (LocalDateTime.now().isAfter(horaFim)) {
					break;
				}
			}
			cadastro = false;
			if (biometriaReader == null) {
				// Raised on timeout or interrupt; the finally block still stops the scanner and
				// resets the fields.
				throw new IllegalStateException("O cadastro não foi concluído: o leitor não fez as três leituras a tempo");
			}
			// The return value is taken before finally nulls the static field, so the caller keeps
			// the object holding the merged hash and the per-capture hashes.
			biometria.setHash(biometriaReader.getHash());
			return biometria;
		} finally {
			// The scanner is stopped with the interrupt cleared, and the interrupt is restored after.
			final boolean interrompido = Thread.interrupted();
			encerrarCadastro();
			if (interrompido) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public synchronized Station read(final Integer tempoMaximo, final DadoBiometrico dadoBiometrico) {
		try {
			final String hashLido = leitorReaderService.reader(tempoMaximo);
			logger.info(String.format("Hash lido do leitor - > %s", hashLido));
			dadoBiometrico.setHash(hashLido);
			return validateBiometricService.validate(dadoBiometrico);
		} finally {
			System.gc();
		}
	}

	@Override
	public synchronized String read(final Integer tempoMaximo) {
		final String hashLido = leitorReaderService.reader(tempoMaximo);
		logger.info(String.format("Hash lido do leitor - > %s", hashLido));
		return StringUtils.isNotBlank(hashLido) ? "Leitura realizada com sucesso." : "Leitura não realizada";
	}

	/**
	 * Stops the scanner before returning the shared enrollment fields to their idle values.
	 */
	private void encerrarCadastro() {
		biometricStop();
		cadastro = false;
		merge = null;
		quantidadeCaptura = 0;
		biometria = null;
		biometriaConfiguration = null;
	}

	private void biometricStop() {
		// busy-waits until any running validation has finished
		if (runningValidation) {
			Long quantidade = 0L;
			while (runningValidation) {
				quantidade++;
			}
		}
		// Errors from the pause or from stop are logged and swallowed, so encerrarCadastro still
		// resets the fields.
		try {
			Thread.sleep(1000L);
			jmjBiometrics.stop(this);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e);
			logger.error("erro no stop");
		}
	}

	/**
	 * Called by the scanner library; the static cadastro flag chooses the branch, so outside
	 * enrollment a single capture becomes a reader at once.
	 */
	@Override
	public void onCaptureEvent(final CaptureEventListener.CaptureEventType eventType, final BiometricScanner reader,
			final BiometricImage image) {
		try {
			switch (eventType) {
			// Registers this object on a newly plugged scanner so that its captures are delivered
			// here.
			case PLUG:
				try {
					reader.addCaptureEventListener(this);
				} catch (Exception ee) {
					logger.error("erro no insert do listener");
				}
				break;
			case IMAGE_CAPTURED:
				logger.info(String.format("Fez a captura, qualidade %s", image.getResolution()));
				qualidadeCaptura = String.format("Fez a captura, qualidade %s", image.getResolution());
				if (!cadastro) {
					try {
						logger.info("imagem capturada");
						biometriaReader = createLeitorBiometria(new BiometricTemplate(image));
						logger.info("biometriaReader capturado");
					} catch (Exception e) {
						biometriaReader = null;
					}
				} else {
					if (merge == null) {
						merge = new BiometricMerge(BiometricModality.FINGERPRINT);
					}

					merge.add(image);
					biometria.addHashLido(Base64.encodeBytes(new BiometricTemplate(image).getData()));
					// Only a count of exactly 3 publishes the reader; a fourth capture before
					// cadastro's next poll makes it 4 and only grows the merge.
					quantidadeCaptura++;
					// enrollment merges three captures into a single template
					if (quantidadeCaptura == 3) {
						biometriaReader = createLeitorBiometria(merge.getTemplate());
					}
				}
				break;
			}
		} catch (final BiometricException e) {
			e.printStackTrace();
			logger.error(e);
		}
	}

	/**
	 * Builds the reader from the Base64 text of the template bytes and the value of
	 * NetworkUtils.getMac.
	 */
	private LeitorBiometriaReader createLeitorBiometria(final BiometricTemplate template) {
		final String hash = Base64.encodeBytes(template.getData());
		return new LeitorBiometriaReaderBuilder(hash, NetworkUtils.getMac()).build();
	}

	@Override
	public synchronized Station validate(final DadoBiometrico dadoBiometrico) {
		return validateBiometricService.validate(dadoBiometrico);
	}

}
