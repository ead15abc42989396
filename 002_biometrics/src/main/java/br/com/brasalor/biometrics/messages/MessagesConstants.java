/*
 * Holds four dotted string keys under the messages.resource prefix, for create and update
 * conflicts, not-found and validation.
 */
package br.com.brasalor.biometrics.messages;

public class MessagesConstants {

	public static final String CONFLICT_CREATE = "messages.resource.conflict.create";
	public static final String CONFLICT_UPDATE = "messages.resource.conflict.update";
	public static final String NOT_FOUND = "messages.resource.notFound";
	public static final String VALIDATION = "messages.resource.validation";
	
	
}
