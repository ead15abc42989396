/*
 * Unchecked exception that carries only a message, so methods can throw it without declaring it.
 */
package br.com.brasalor.biometrics.service.exception;

public class OperationNotSupportedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public OperationNotSupportedException(String message) {
		super(message);
	}

}
