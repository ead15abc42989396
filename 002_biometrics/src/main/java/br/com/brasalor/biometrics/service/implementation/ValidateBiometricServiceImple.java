/*
 * Compares a hash already read from the scanner with the enrolled hashes in DadoBiometrico. On the
 * first match, it returns the Station from NetworkUtils.getStation, marked with the matching
 * stored hash. Each pair of hashes is Base64-decoded into templates and scored with match, and the
 * score must exceed the configured minimum threshold. The scanner is started before matching and
 * stopped in the finally block, with a listener that ignores every event. A blank input hash or no
 * match gives null.
 */
package br.com.brasalor.biometrics.service.implementation;

import br.com.brasalor.biometrics.configuration.biometria.BiometriaConfiguration;
import br.com.brasalor.biometrics.configuration.biometria.JMJBiometrics;
import br.com.brasalor.biometrics.domain.DadoBiometrico;
import br.com.brasalor.biometrics.domain.DadoBiometricoDedo;
import br.com.brasalor.biometrics.domain.Station;
import br.com.brasalor.biometrics.service.ValidateBiometricService;
import br.com.brasalor.biometrics.utils.NetworkUtils;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import veridis.biometric.BiometricImage;
import veridis.biometric.BiometricScanner;
import veridis.biometric.BiometricTemplate;
import veridis.biometric.CaptureEventListener;
import veridis.biometric.samples.applet.Base64;

@Service
public class ValidateBiometricServiceImple implements ValidateBiometricService, CaptureEventListener {

    private final Logger logger = Logger.getLogger(ValidateBiometricServiceImple.class);

    @Autowired
    private BiometriaConfiguration biometriaConfiguration;

    @Autowired
    private JMJBiometrics jmjBiometrics;


    @Override
    public synchronized Station validate(final DadoBiometrico dadoBiometrico) {
        try {
            jmjBiometrics.start(this);
            // A null or blank hash returns null at once; the finally block still stops the
            // scanner.
            if (!StringUtils.isNotBlank(dadoBiometrico.getHash())) {
                return null;
            }

            logger.info(String.format("Quantidade de hash do backend - > %s", dadoBiometrico.getDadosCadastrados().size()));

            // findFirst stops at the first passing entry in list order, so when several entries
            // match, the earliest wins, not the best score.
            final DadoBiometricoDedo dadoBiometricoDedo = dadoBiometrico.getDadosCadastrados().stream().filter(current -> {
                try {
                    logger.info("Validando hash");
                    final BiometricTemplate template = new BiometricTemplate(getBase64(dadoBiometrico.getHash()),
                            "FORMAT_BASE64");
                    final int qualidade = template.match(new BiometricTemplate(getBase64(current.getHash())));
                    // The score must be strictly above the threshold: with a threshold of 40, a
                    // score of 40 fails and 41 passes.
                    if (qualidade <= biometriaConfiguration.getMinimumThreshold()) {
                        return false;
                    }
                    logger.info(String.format("Validando hash lido com o hash salvo - > %s", qualidade));
                    return true;
                } catch (final Exception e) {
                    logger.info(String.format("Erro de validacao no hash salvo -> %s", current.getHash()));
                    return false;
                }
            }).findFirst().orElse(null);

            if (dadoBiometricoDedo == null) {
                return null;
            }

            logger.info(
                    String.format("Biometrio validada com sucesso hash compativel - > %s", dadoBiometricoDedo.getHash()));
            final Station station = NetworkUtils.getStation();
            // The Station carries the stored hash that matched, not the hash just read.
            station.setHashUtilizado(dadoBiometricoDedo.getHash());
            return station;
        } finally {
            jmjBiometrics.stop(this);
            System.gc();
        }
    }

    @Override
    public void onCaptureEvent(CaptureEventType captureEventType, BiometricScanner biometricScanner, BiometricImage biometricImage) {

    }

    /**
     * An IOException while decoding gives null instead of propagating.
     */
    private byte[] getBase64(final String hash) {
        try {
            return Base64.decode(hash);
        } catch (final IOException e) {
            return null;
        }
    }
}
