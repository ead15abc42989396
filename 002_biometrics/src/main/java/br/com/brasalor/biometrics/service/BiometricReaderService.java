/*
 * Declares the scanner operations: a status check, reading with or without validation, enrollment
 * and validation; implementers also receive scanner capture events.
 */
package br.com.brasalor.biometrics.service;

import br.com.brasalor.biometrics.domain.Biometria;
import br.com.brasalor.biometrics.domain.DadoBiometrico;
import br.com.brasalor.biometrics.domain.Station;

import veridis.biometric.CaptureEventListener;

public interface BiometricReaderService extends CaptureEventListener {

	boolean getStatus();

	Station read(final Integer tempoMaximo, final DadoBiometrico dadoBiometrico);

	String read(final Integer tempoMaximo);

	Biometria cadastro();

	Station validate(final DadoBiometrico dadoBiometrico);

}
