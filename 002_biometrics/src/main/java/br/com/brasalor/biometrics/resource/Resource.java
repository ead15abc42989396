/*
 * REST endpoints under /api that hand request data to BiometricReaderService or NetworkUtils and
 * wrap each result in a 200 response. Exceptions thrown by those calls reach the controller advice
 * and come back as a 500 with a FailureMessage.
 */
package br.com.brasalor.biometrics.resource;

import br.com.brasalor.biometrics.domain.Biometria;
import br.com.brasalor.biometrics.domain.DadoBiometrico;
import br.com.brasalor.biometrics.domain.Station;
import br.com.brasalor.biometrics.service.BiometricReaderService;
import br.com.brasalor.biometrics.utils.NetworkUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class Resource {

	@Autowired
	private BiometricReaderService service;

	/**
	 * Needs the tempoMaximo query parameter and a JSON DadoBiometrico body, and passes both
	 * unchanged to the service's read.
	 */
	@RequestMapping(value = "/api/reader", method = {RequestMethod.POST})
	public ResponseEntity<Station> reader(@RequestParam("tempoMaximo") Integer tempoMaximo, @RequestBody DadoBiometrico dadoBiometrico) {

		return ResponseEntity.ok(service.read(tempoMaximo, dadoBiometrico));
	}

	/**
	 * Always answers 204 with no body and calls nothing else.
	 */
	@RequestMapping(value = "/api/verify", method = {RequestMethod.GET})
	public ResponseEntity<Void> verify() {

		return ResponseEntity.noContent().build();
	}

	/**
	 * A GET with no input that returns whatever the service's cadastro produces.
	 */
	@RequestMapping(value = "/api/create", method = {RequestMethod.GET})
	public ResponseEntity<Biometria> create() {

		return ResponseEntity.ok(service.cadastro());
	}

	@RequestMapping(value = "/api/validate", method = {RequestMethod.POST})
	public ResponseEntity<Station> validate(@RequestBody DadoBiometrico dadoBiometrico) {

		return ResponseEntity.ok(service.validate(dadoBiometrico));
	}

	/**
	 * Answers with the Station from NetworkUtils and does not use the service.
	 */
	@RequestMapping(value = "/api/station", method = {RequestMethod.GET})
	public ResponseEntity<Station> station() {

		return ResponseEntity.ok(NetworkUtils.getStation());
	}

}
