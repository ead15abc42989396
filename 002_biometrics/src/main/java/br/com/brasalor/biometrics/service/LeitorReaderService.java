/*
 * Declares reading one fingerprint hash, waiting at most tempoMaximo.
 */
package br.com.brasalor.biometrics.service;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Scope
@Service
public interface LeitorReaderService {

	String reader(final Integer tempoMaximo);
}
