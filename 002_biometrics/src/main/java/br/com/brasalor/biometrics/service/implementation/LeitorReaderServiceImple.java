/*
 * Captures one fingerprint and returns its template as Base64 text. reader starts the scanner with
 * this object as listener, clears the shared static hash, and polls it every 500 ms until
 * onCaptureEvent fills it or tempoMaximo seconds pass. The callback writes only while the hash is
 * blank, so the first capture wins. The finally block stops the scanner and empties the hash on
 * every path.
 */
package br.com.brasalor.biometrics.service.implementation;

import br.com.brasalor.biometrics.configuration.biometria.JMJBiometrics;
import br.com.brasalor.biometrics.service.LeitorReaderService;

import java.time.LocalDateTime;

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
public class LeitorReaderServiceImple implements LeitorReaderService, CaptureEventListener {

    private final Logger logger = Logger.getLogger(LeitorReaderServiceImple.class);

    @Autowired
    private JMJBiometrics jmjBiometrics;

    /**
     * Volatile so the callback's write is seen by the polling loop; static, so all instances share
     * one slot.
     */
    private static volatile String hash = "";

    public synchronized String reader(final Integer tempoMaximo) {
        try {
            jmjBiometrics.start(this);
            hash = "";
            // With tempoMaximo 10, the loop makes about 20 half-second checks; a null tempoMaximo
            // fails unboxing here, and the catch returns null.
            final LocalDateTime horaFim = LocalDateTime.now().plusSeconds(tempoMaximo);
            // Loops until a capture sets a non-blank hash, the deadline passes or the thread is
            // interrupted; a timeout or an interrupt returns the empty string.
            while (!StringUtils.isNotBlank(hash)) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    logger.error(e);
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    break;
                }
                if (LocalDateTime.now().isAfter(horaFim)) {
                    break;
                }
            }
            return hash;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e);
            return null;
        } finally {
            // Always stops the scanner and clears the hash, so the next call starts empty. The scanner
            // is stopped with the interrupt cleared, and the interrupt is restored after.
            final boolean interrompido = Thread.interrupted();
            jmjBiometrics.stop(this);
            hash = "";
            System.gc();
            if (interrompido) {
                Thread.currentThread().interrupt();
            }
        }
    }


    /**
     * Exceptions in either branch are logged and dropped, leaving the hash blank so that reader
     * keeps waiting.
     */
    @Override
    public void onCaptureEvent(final CaptureEventType eventType, final BiometricScanner reader,
                               final BiometricImage image) {
        try {
            switch (eventType) {
                case PLUG:
                    try {
                        reader.addCaptureEventListener(this);
                    } catch (Exception ee) {
                        logger.error("erro no insert do listener");
                    }
                    break;
                case IMAGE_CAPTURED:
                    if (!StringUtils.isNotBlank(hash)) {
                        logger.info(String.format("Fez a captura, qualidade %s", image.getResolution()));
                        hash = createHash(new BiometricTemplate(image));
                    }
                    break;
            }
        } catch (final Exception e) {
            logger.error(e);
        }
    }

    /**
     * Encodes the raw template bytes, the same encoding BiometricReaderServiceImpl uses for
     * enrollment hashes.
     */
    private String createHash(final BiometricTemplate template) {
        return Base64.encodeBytes(template.getData());
    }
}
