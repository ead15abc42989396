/*
 * Spring component that takes the database settings from the persistence.* properties and hands
 * them out unchanged through getters. No placeholder has a default, so every key must be defined,
 * on the command line or in the properties, for the context to start.
 */
package br.com.brasalor.biometrics.configuration.jpa;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Configurações do banco de dados, lidas do application.properties.
 */
@Component
public class PersistenceConfig {

	@Value("${persistence.driver}")
	private String driver;
	@Value("${persistence.url}")
	private String url;
	@Value("${persistence.user}")
	private String user;
	@Value("${persistence.password}")
	private String password;
	/**
	 * showSQL, formatSQL and useSQLComments stay as the property text, so whatever reads them must
	 * convert them to flags.
	 */
	@Value("${persistence.showSQL}")
	private String showSQL;
	@Value("${persistence.formatSQL}")
	private String formatSQL;
	@Value("${persistence.useSQLComments}")
	private String useSQLComments;
	@Value("${persistence.dialect}")
	private String dialect;
	@Value("${persistence.hbm2ddlAuto}")
	private String hbm2ddlAuto;

	public String getDriver() {
		return driver;
	}

	public String getURL() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getShowSQL() {
		return showSQL;
	}

	public String getFormatSQL() {
		return formatSQL;
	}

	public String getUseSQLComments() {
		return useSQLComments;
	}

	public String getDialect() {
		return dialect;
	}

	public String getHbm2ddlAuto() {
		return hbm2ddlAuto;
	}

}
