/*
 * Turns exceptions thrown by any controller into HTTP responses. Spring uses the most specific
 * matching handler, so a ClientAbortException gets an empty 200 while every other exception is
 * logged and becomes a 500 carrying a FailureMessage.
 */
package br.com.brasalor.biometrics.handler;

import br.com.brasalor.biometrics.domain.FailureMessage;

import javax.servlet.http.HttpServletRequest;

import org.apache.catalina.connector.ClientAbortException;
import org.apache.log4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class ExceptionsHandler {

	private Logger logger = Logger.getLogger(ExceptionsHandler.class);

	/**
	 * The client has already gone, so nothing is logged and an empty 200 is returned instead of
	 * building an error body.
	 */
	@ExceptionHandler(ClientAbortException.class)
	public ResponseEntity<Void> handleReportEmptyException(
			ClientAbortException exception, HttpServletRequest request) {

		return ResponseEntity.ok().build();
	}

	@ExceptionHandler(Exception.class)
	public ResponseEntity<FailureMessage> handleException(Exception exception,
			HttpServletRequest request) {

		// Logs the cause's stack trace when one exists, otherwise the exception's own, always
		// under the outer exception's message.
		logger.error(exception.getMessage(), (exception.getCause() != null) ? exception.getCause() : exception);

		HttpStatus status = HttpStatus.INTERNAL_SERVER_ERROR;
		String uri = request.getRequestURI();
		String method = request.getMethod();
		String message = exception.getMessage();

		return ResponseEntity.status(status).body(
				new FailureMessage(status, uri, method, message));
	}

}
