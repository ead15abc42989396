/*
 * Declares building and showing the graphical interface.
 */
package br.com.brasalor.biometrics.service;

import org.springframework.stereotype.Service;

@Service
public interface SystrayService {

	void createAndShowGUI();
}
