/*
 * Starts the program by first trying the Windows Swing look-and-feel, then booting the Spring
 * context, and only after that queueing the tray GUI on the Swing event thread. The queued task
 * runs after SpringApplication.run has returned, so the context has already been built when
 * SystrayService is fetched.
 */
package br.com.brasalor.biometrics;

import br.com.brasalor.biometrics.service.SystrayService;
import br.com.brasalor.biometrics.utils.StaticContextAccessor;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.autoconfigure.security.SecurityAutoConfiguration;
import org.springframework.boot.context.web.SpringBootServletInitializer;

/**
 * Aplicação JMJ-Biometrics.<br>
 * Classe responsável por iniciar a aplicação.
 */
@SpringBootApplication(exclude = {SecurityAutoConfiguration.class, HibernateJpaAutoConfiguration.class})
public class Aplication extends SpringBootServletInitializer {

    private static final String LOOK_AND_FEEL = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    private static final String UI_MANAGER_KEY = "swing.boldMetal";

    public static void main(String[] args) {
        try {
            // If the Windows look-and-feel class can't be loaded or set, the exception is
            // swallowed and startup continues with the default look and feel.
            UIManager.setLookAndFeel(LOOK_AND_FEEL);
            UIManager.put(UI_MANAGER_KEY, Boolean.FALSE);
        } catch (Exception e) {
        }

        SpringApplication.run(Aplication.class, args);
        // The tray GUI is built on the Swing event dispatch thread, as Swing components must be.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                StaticContextAccessor.getBean(SystrayService.class).createAndShowGUI();
            }
        });

    }

}
