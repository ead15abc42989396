/*
 * Builds the persistence stack by hand: a DataSource from PersistenceConfig values, a Hibernate
 * entity manager factory over it, and a JPA transaction manager over that factory. Spring wires
 * each bean into the next through method parameters. This stands in for the Hibernate JPA
 * auto-configuration that Aplication excludes.
 */
package br.com.brasalor.biometrics.configuration.jpa;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.instrument.classloading.InstrumentationLoadTimeWeaver;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Configuração de persistência (Banco de dados).
 * 
 */
@Configuration
@EnableTransactionManagement
public class JPAConfiguration {

    /**
     * Bean name of the DataSource; other code can use this constant to name that bean.
     */
    public static final String DATASOURCE = "datasource";

    @Autowired
    private PersistenceConfig config;

    @Bean(name = DATASOURCE)
    public DataSource createDataSource() {
        // DriverManagerDataSource does no pooling: it opens a new JDBC connection on each
        // getConnection call.
        DriverManagerDataSource driverManagerDataSource = new DriverManagerDataSource();
        driverManagerDataSource.setDriverClassName(config.getDriver());
        driverManagerDataSource.setUrl(config.getURL());
        driverManagerDataSource.setUsername(config.getUser());
        driverManagerDataSource.setPassword(config.getPassword());
        return driverManagerDataSource;
    }

    @Bean(name = "entityManagerFactory")
    public LocalContainerEntityManagerFactoryBean createEntityManagerFactory(DataSource dataSource) {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();

        factory.setDataSource(dataSource);
        // Only classes in the domain package are scanned for entities, such as OpcaoDrive.
        factory.setPackagesToScan(new String[] { "br.com.brasalor.biometrics.domain" });
        // InstrumentationLoadTimeWeaver can only weave when the JVM runs with Spring's
        // instrumentation agent.
        factory.setLoadTimeWeaver(new InstrumentationLoadTimeWeaver());
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        // Hibernate settings come from PersistenceConfig, so SQL logging, dialect and schema
        // handling are set by configuration, not in code.
        Map<String, Object> jpaProperties = new HashMap<String, Object>();
        jpaProperties.put("hibernate.show_sql", config.getShowSQL());
        jpaProperties.put("hibernate.format_sql", config.getFormatSQL());
        jpaProperties.put("hibernate.use_sql_comments", config.getUseSQLComments());

        jpaProperties.put("hibernate.dialect", config.getDialect());
        // hbm2ddl.auto controls whether Hibernate creates, updates or validates the schema at
        // startup.
        jpaProperties.put("hibernate.hbm2ddl.auto", config.getHbm2ddlAuto());
        factory.setJpaPropertyMap(jpaProperties);

        return factory;

    }

    /**
     * Transactions run on the JPA EntityManager, so a save inside @Transactional is flushed and
     * committed.
     */
    @Bean(name = "transactionManager")
    public PlatformTransactionManager createTransactionManager(EntityManagerFactory entityManagerFactory) {
        // Spring passes the EntityManagerFactory that the factory bean above produces.
        return new JpaTransactionManager(entityManagerFactory);
    }
}
