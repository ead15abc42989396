/*
 * Declares validating a DadoBiometrico, with the outcome given as a Station.
 */
package br.com.brasalor.biometrics.service;

import br.com.brasalor.biometrics.domain.DadoBiometrico;
import br.com.brasalor.biometrics.domain.Station;

import org.springframework.stereotype.Service;

@Service
public interface ValidateBiometricService {

	Station validate(final DadoBiometrico dadoBiometrico);
}
