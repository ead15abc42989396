/*
 * Serializable description of a failed HTTP request, with status, URI, method and message.
 */
package br.com.brasalor.biometrics.domain;

import java.io.Serializable;

import org.springframework.http.HttpStatus;

public class FailureMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer status;
	private Long timestamp;
	private String uri;
	private String method;
	private String message;

	 public FailureMessage(HttpStatus status, String uri, String method, String message) {
		super();
		// The status is kept as its numeric code, for example 404 for HttpStatus.NOT_FOUND.
		this.status = status.value();
		// The timestamp is the creation time in milliseconds since the epoch.
		this.timestamp = System.currentTimeMillis();
		this.uri = uri;
		this.method = method;
		this.message = message;
	}
	public Integer getStatus() {
		return status;
	}
	public Long getTimestamp() {
		return timestamp;
	}
	public String getUri() {
		return uri;
	}
	public String getMethod() {
		return method;
	}
	public String getMessage() {
		return message;
	}
}
