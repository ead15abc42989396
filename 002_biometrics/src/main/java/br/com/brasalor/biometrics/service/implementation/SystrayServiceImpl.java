/*
 * Runs a desktop tray icon whose popup menu checks the reader status, runs a timed reader test,
 * opens a diagnostics window and switches the reader drive option. The constructor only creates
 * the tray, the shared popup and the icon. createAndShowGUI later fills that popup and adds the
 * icon; menu building already calls injected services, so it must run after Spring has set the
 * @Autowired fields. The reader test and the diagnostics report run on new threads and report back
 * through tray balloons or a text area. A drive option change is saved through ConfiguracaoService
 * and OpcaoDriveService, and the balloon asks for a restart.
 */
package br.com.brasalor.biometrics.service.implementation;

import br.com.brasalor.biometrics.configuration.biometria.BiometriaConfiguration;
import br.com.brasalor.biometrics.configuration.biometria.JMJBiometrics;
import br.com.brasalor.biometrics.domain.Configuracao;
import br.com.brasalor.biometrics.domain.OpcaoDrive;
import br.com.brasalor.biometrics.service.BiometricReaderService;
import br.com.brasalor.biometrics.service.ConfiguracaoService;
import br.com.brasalor.biometrics.service.OpcaoDriveService;
import br.com.brasalor.biometrics.service.SystrayService;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import veridis.biometric.BiometricIdentification;
import veridis.biometric.BiometricImage;
import veridis.biometric.BiometricSDK;
import veridis.biometric.BiometricScanner;
import veridis.biometric.BiometricTemplate;
import veridis.biometric.CaptureEventListener;
import veridis.biometric.samples.applet.Base64;

@Service
public class SystrayServiceImpl implements SystrayService {

  private final Logger logger = Logger.getLogger(SystrayServiceImpl.class);

  /**
   * Absolute classpath path, resolved from the classpath root; both the tray icon and the
   * diagnostics window icon load it.
   */
  private final String IMAGE = "/images/iconsmall.png";
  /**
   * Used both as the icon tooltip and as the title of every balloon message this class shows.
   */
  private final String TOOLTIP = "Exemplo Software Ltda";
  /**
   * Exit status for the "Sair" item; ERROR_CODE is the status used when createAndShowGUI fails.
   */
  private static final int SUCCESS_CODE = 0;
  private static final int ERROR_CODE = 1;

  private final SystemTray tray;
  /**
   * The same PopupMenu instance is handed to the TrayIcon in the constructor and filled later by
   * createMenuItens, so items added afterwards appear in the icon's menu.
   */
  private final PopupMenu popup;
  private final TrayIcon trayIcon;
  /**
   * Base64 text that executeTesteValidacao decodes into the reference template; it is matched
   * against each entry returned by getHashs.
   */
  private final String hashUtilizado =
      "Rk1SACAyMAAAAAG2AAABQAHgAfQB9AEAAABkREClATRgYUBHANmPYEC0AKryXEDhAUpdW0DKAS/dWUDuANJoWUCdARThWEB/AUN5VkDBAMfoVkBcAOoDVYCIAO97VECwANjlVEDMAVDYU0BbAZ6WU0DuAJzrU0DgAatiUkCvAct9UoB+AF4HUEBpASHxT4CpAWjVTkBxAU7nToBcASmXToDrAZVdToCxAG33TYBdATcDSkBRASEJSkCTAcMLSYB+AP75SECtAbyDSEB9AQLzR0BcAbyaR0DrAH/wR4DgAYvYRYB3AbIcRYDaAa9YRUCPAXvSRECEAZg5RIBbAXvnRICPAcYJREC6AapgQ4CPAbAwQoA/AT0ZQUCGAVjaP4DHAcVrP4CqAZVVPkDEAapWPkBhAZafPYB9AW/FPEBnAYqWPEBXAaknPEB6Aa8pO4CEAbYjO4COAYmyOkBQAX0ROUClAbx7OUCIAWNhOIBBAVaUOECSAY7AN0B4AZ49N4BrAZlDN0BPAZ6RN0DXAaLhN4CDAPl7N4CJAdALN4CfAaXkNoDYAZxVNgBlAcecNQENAOzpNQAA";

  /**
   * Reader service behind the "Status" item (getStatus) and the "Teste do Leitor" item (read(60)).
   */
  @Autowired
  private BiometricReaderService service;

  /**
   * Supplies the architecture and folder shown in the diagnostics report and the minimum match
   * threshold for the validation test.
   */
  @Autowired
  private BiometriaConfiguration biometriaConfiguration;

  @Autowired
  private ConfiguracaoService configuracaoService;

  @Autowired
  private OpcaoDriveService opcaoDriveService;

  /**
   * Started and stopped around the validation test, and onCreate is called after each drive option
   * change.
   */
  @Autowired
  private JMJBiometrics jmjBiometrics;

  public SystrayServiceImpl() {
    // getSystemTray and TrayIcon throw UnsupportedOperationException on platforms without a tray,
    // so there the fields stay null and createAndShowGUI reports it.
    this.tray = SystemTray.isSupported() ? SystemTray.getSystemTray() : null;
    this.popup = new PopupMenu();
    // The icon gets the popup at construction, so the menu needs no separate attach step; a
    // missing icon resource makes createImage throw here and fails bean construction.
    this.trayIcon = SystemTray.isSupported() ? new TrayIcon(createImage(IMAGE), TOOLTIP, popup) : null;
  }


  /**
   * Resolves the path on the classpath; a null URL becomes an IllegalArgumentException naming the
   * path, instead of an ImageIcon built from nothing.
   */
  private Image createImage(String path) {
    URL url = SystrayServiceImpl.class.getResource(path);
    if (url == null)
      throw new IllegalArgumentException("Imagem não encontrada: " + path);
    return new ImageIcon(url).getImage();
  }

  /**
   * Items are added before tray.add so the icon shows up with a complete menu. Any failure here is
   * logged and the process exits with status ERROR_CODE, which is 1.
   */
  public void createAndShowGUI() {
    try {
      // The constructor leaves tray and trayIcon null when no tray exists; this check stops
      // tray.add from running on those nulls and routes the case to the exit below.
      if (!SystemTray.isSupported())
        throw new RuntimeException("Recurso não disponível para seu sistema operacional");
      createMenuItens();
      tray.add(trayIcon);
    } catch (Exception e) {
      e.printStackTrace();
      logger.error(e.getMessage());
      logger.error(e);
      System.exit(ERROR_CODE);
    }
  }

  private void createPopupMenu() {
    PopupMenu popup = new PopupMenu("SubMenu de Opções");
  }

  /**
   * Call order fixes the menu order: Status, Sobre, separator, Diagnóstico, the options submenu,
   * separator, Teste do Leitor, separator, Versão, separator, Sair. Listeners run on the AWT event
   * thread.
   */
  private void createMenuItens() {

    createMenuItem(popup, "Status", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          // A true status shows "Status: OK"; a false one shows no balloon at all, and an
          // exception shows its message instead.
          if (service.getStatus())
            trayIcon.displayMessage(TOOLTIP, "Status: OK", TrayIcon.MessageType.NONE);
          trayIcon.getPopupMenu().deleteShortcut();
        } catch (Exception ex) {
          ex.printStackTrace();
          trayIcon.displayMessage(TOOLTIP, "Status: " + ex.getMessage(),
              TrayIcon.MessageType.NONE);
        }
      }
    });


    createMenuItem(popup, "Sobre", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        trayIcon.displayMessage(TOOLTIP, "Todos os direitos reservados",
            TrayIcon.MessageType.NONE);
      }
    });


    popup.addSeparator();


    // A new diagnostics window opens on every click; earlier windows stay open.
    createMenuItem(popup, "Diagnóstico", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
         createFrameDiagnostico();
      }
    });

    // createMenuOpcoes reads the last saved configuration now, during menu building; if that read
    // or its option lookup throws, the exception reaches createAndShowGUI's catch and the process
    // exits with status 1.
    popup.add(createMenuOpcoes());

    popup.addSeparator();


    createMenuItem(popup, "Teste do Leitor", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The read of up to 60 seconds runs on a new thread, so the tray menu stays responsive; the
        // balloon shows its text when read(60) returns.
        Runnable runnable = () -> {
          trayIcon.displayMessage(TOOLTIP, service.read(60), TrayIcon.MessageType.NONE);
        };

        new Thread(runnable).start();
      }
    });


    popup.addSeparator();


    // The version text is a fixed literal, not read from the build or the SDK.
    createMenuItem(popup, "Versão", (ActionEvent e) -> {
      trayIcon.displayMessage(TOOLTIP, "Versão: 1.3", TrayIcon.MessageType.NONE);
    });


    popup.addSeparator();


    createMenuItem(popup, "Sair", new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The icon is removed first, then the JVM ends with status 0, which also ends the Spring
        // context and any running threads.
        tray.remove(trayIcon);
        System.exit(SUCCESS_CODE);
      }
    });

  }

  /**
   * Builds a new window on every click of "Diagnóstico". The frame is shown before its text is
   * set, and getDiagnostico runs the biometric test on a new thread, so the text area fills only
   * after that test finishes.
   */
  private void createFrameDiagnostico() {

    JFrame janela = new JFrame("Exemplo Software - diagnóstico");
    janela.setResizable(false);
    ImageIcon img = null;

    // The icon is read as bytes from the same IMAGE resource; try-with-resources closes the stream
    // on success and on IOException.
    try (InputStream stream = getClass().getResourceAsStream(IMAGE)) {
      img = new ImageIcon(IOUtils.toByteArray(stream));
    } catch (IOException e1) {
      e1.printStackTrace();
    }

    janela.setIconImage(img.getImage());
    JPanel meuPainel = new JPanel();
    meuPainel.setLayout(new BorderLayout());
    janela.add(meuPainel);

    // Fixed 800 by 400 size, and setResizable(false) above keeps it that way.
    janela.setSize(800, 400);
    janela.setVisible(true);
    JTextArea jTextArea = new JTextArea();
    jTextArea.setEditable(false);
    // The text area is added after setVisible, so revalidate on the next line lays the panel out
    // again to show it.
    meuPainel.add(jTextArea);
    meuPainel.revalidate();
    // getDiagnostico starts and stops the reader and can take a while, so it runs off the event
    // thread; invokeLater hands setText back to the event thread, where Swing components are
    // updated.
    new Thread(() -> {
      String diagnostico = getDiagnostico();
      SwingUtilities.invokeLater(() -> jTextArea.setText(diagnostico));
    }).start();

  }

  /**
   * Each getter catches its own exceptions and returns an error text, so one failing field does
   * not stop the rest of the report. Labels map to getters as written: Version to getRevision and
   * Build Date to getBuildDate.
   */
  private String getDiagnostico() {
    // Every later line starts with a newline, so the header stays alone on the first line.
    StringBuilder stb = new StringBuilder("Diagnóstico:");
    stb.append(String.format("\nSistema Operacional: %s", getSystemName()));
    stb.append(String.format("\nArquitetura do Sistema Operacional: %s", getSystemArch()));
    stb.append(String.format("\nPasta utilizada para os arquivos: %s", getFolderName()));
    stb.append(String.format("\nOpção de arquivos utilizada: %s", getOpcaoDrive()));

    stb.append("\nInformações do SDK");
    stb.append(String.format("\nVersion: %s", getRevision()));
    stb.append(String.format("\nBuild: %s", getBuild()));
    stb.append(String.format("\nBuild Date: %s", getBuildDate()));
    // Runs last because it starts and stops the reader; the fields above need no reader.
    stb.append(String.format("\nTeste de Validação Biometrico: %s", executeTesteValidacao()));

    return stb.toString();
  }

  /**
   * System.getProperty returns null for an unset key, and String.format prints that as "null"; the
   * catch covers a SecurityException from a security manager.
   */
  private String getSystemName() {
    try {
      return System.getProperty("os.name");
    } catch (Exception e) {
      e.printStackTrace();
      logger.error(e);
      return "Erro ao obter a propriedade os.name";
    }
  }

  private String getSystemArch() {
    try {
      return biometriaConfiguration.getArch();
    } catch (Exception e) {
      e.printStackTrace();
      logger.error(e);
      return "Erro ao obter a propriedade getArch";
    }
  }
  
  private String getFolderName() {
    try {
      return biometriaConfiguration.getFolderName();
    } catch (Exception e) {
      e.printStackTrace();
      logger.error(e);
      return "Erro ao obter a propriedade getFolderName";
    }
  }
  
  /**
   * Walks findLast, then its drive option, then the option code; a null at any step throws
   * NullPointerException, which becomes the error text below.
   */
  private String  getOpcaoDrive() {
    try {
      return configuracaoService.findLast().getOpcaoDrive().getCodigo().toString();
    } catch (Exception e) {
      e.printStackTrace();
      logger.error(e);
      return "Erro ao obter a propriedade getOpcaoDrive";
    }
  }
  
  /**
   * Concatenating with "" turns the revision into a String whatever its type; a null would print
   * as "null".
   */
  private String getRevision() {
    try {
      return BiometricSDK.getVersion().getRevision()+"";
    } catch (Exception e) {
      e.printStackTrace();
      logger.error(e);
      return "Erro ao obter a propriedade getRevision";
    }
  }
  
  private String getBuild() {
    try {
      return BiometricSDK.getVersion().getBuild()+"";
    } catch (Exception e) {
      e.printStackTrace();
      logger.error(e);
      return "Erro ao obter a propriedade getBuild";
    }
  }
  
  /**
   * Shows only the date part of the SDK build date, as day/month/four-digit year; the zone
   * conversion comes from toZonedDateTime.
   */
  private String getBuildDate() {
    try {
      return BiometricSDK.getVersion().getBuildDate().toZonedDateTime().toLocalDate().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    } catch (Exception e) {
      e.printStackTrace();
      logger.error(e);
      return "Erro ao obter a propriedade getVersion";
    }
  }

  // Compara o template de referência com cada template de teste; sucesso se algum supera o limiar
  private String executeTesteValidacao() {
    // Returned when no test template passes the threshold; an exception returns "Falha" instead.
    final String status = "Teste validação de Biometria falhou.";
    // Gets one "OK" per passing template; only whether it is empty affects the result.
    List<String> retorno = new ArrayList<>();
    // Its callback ignores every event; it exists so that start and stop receive the same listener
    // object.
    TesteValidacao testeValidacao = new TesteValidacao();
    try {
       // The finally block calls stop even when start or the matching throws, so each start is
       // paired with a stop.
       jmjBiometrics.start(testeValidacao);
       getHashs().forEach(current -> {
        // The reference identification is rebuilt for every entry, and match runs twice per entry:
        // once for the console line, once for the comparison.
        BiometricIdentification referencia = new BiometricIdentification(new BiometricTemplate(getBase64(hashUtilizado)));
        BiometricTemplate templateTeste = new BiometricTemplate(getBase64(current));
        System.out.println(String.format("Qualidade do hash lido com o hash salvo - > %s", referencia.match(templateTeste)));
        // The comparison is strict: with a threshold of 40, a score of 40 fails and 41 passes.
        if(referencia.match(templateTeste) > biometriaConfiguration.getMinimumThreshold()) retorno.add("OK");
       });
       // A single passing template out of the whole list is enough for "Sucesso".
       return retorno.isEmpty() ? status : "Sucesso";
    } catch (Exception e) {
      e.printStackTrace();
      logger.error(e);
      return "Falha";
    }finally {
      jmjBiometrics.stop(testeValidacao);
    }
  }

  /**
   * The Configuracao read here is captured by both listeners; each later change edits and saves
   * that same instance.
   */
  private PopupMenu createMenuOpcoes() {
    Configuracao configuracao = configuracaoService.findLast();
    
    PopupMenu opcoes = new PopupMenu("Opções Drive Leitor");
    CheckboxMenuItem op01 = new CheckboxMenuItem("Opção 01");
    CheckboxMenuItem op02 = new CheckboxMenuItem("Opção 02");
      
    // A click toggles the item's own state before this runs; forcing the clicked item on and the
    // other off makes the pair act as a radio group. setState fires no item event, so these calls
    // do not re-enter the listener, and clicking the already checked item still saves and shows
    // the message.
    op01.addItemListener((e) ->{
      op02.setState(false);
      op01.setState(true);
      updateConfiguracao(OpcaoDrive.OpcaoDriveEnum.OP1, configuracao);
      // Called only after the new option has been saved by updateConfiguracao.
      jmjBiometrics.onCreate();
      trayIcon.displayMessage(TOOLTIP, "Reinicie o Aplicativo para aplicar as configurações.",
          TrayIcon.MessageType.NONE);
    });
    
    opcoes.add(op01);

    op02.addItemListener((e) ->{
      op01.setState(false);
      op02.setState(true);
      updateConfiguracao(OpcaoDrive.OpcaoDriveEnum.OP2, configuracao);
      jmjBiometrics.onCreate();
      trayIcon.displayMessage(TOOLTIP, "Reinicie o Aplicativo para aplicar as configurações.",
          TrayIcon.MessageType.NONE);
    });
    
    opcoes.add(op02);

    // Only a saved code equal to OP1's code checks op01; any other code, OP2 or not, checks op02.
    if(OpcaoDrive.OpcaoDriveEnum.OP1.getCodigo().equals(configuracao.getOpcaoDrive().getCodigo())) {
      op01.setState(true);
    }else {
      op02.setState(true);
    }   
    
    return opcoes;
  }

  /**
   * Loads the OpcaoDrive by the enum's code, sets it on the given configuration and saves it under
   * that configuration's own id.
   */
  private void updateConfiguracao(OpcaoDrive.OpcaoDriveEnum opcao, Configuracao configuracao) {
    OpcaoDrive opcaoDrive = this.opcaoDriveService.load(opcao.getCodigo());
    configuracao.setOpcaoDrive(opcaoDrive);
    configuracaoService.update(configuracao, configuracao.getId());
  }

  /**
   * Items are appended to the given popup in call order, with the listener attached before the
   * item is added.
   */
  private void createMenuItem(PopupMenu popup, String title, ActionListener action) {
    MenuItem item = new MenuItem(title);
    item.addActionListener(action);
    popup.add(item);
  }
  
  /**
   * Builds a new fixed-size list of Base64 template texts on each call; executeTesteValidacao
   * decodes and matches every entry.
   */
  private  List<String> getHashs(){
    return Arrays.asList(
        "Rk1SACAyMAAAAADqAAAA5QF2AfQB9AEAAABkIgB+ANkOBADWAKvnBACMARX8AwCcASNkAwCaAQprAwCFAQALAwC0ARxZAwCwATFZAwByAP8ZAwCKAUgpAwClAO/fAwCNAOaAA0B7AVovAwCxAW9wAwDkAPLXAwDUAMFhAwCkAJzvAwCPATN5AkCKAUCnAgB2ATUuAoBqATIvAkBTASkvAgCYAVznAgBdAUmvAgBqAVkwAgByAWCwAgCHAWckAgC0AWBmAgCFAXUsAkC3AW9vAgCeAHx5AgCAAGMJAgBGAQMuAQDPAWlkAQAA",
        "Rk1SACAyMAAAAAG2AAABQAHgAfQB9AEAAABkRICkAOqXXYBgAQkpXYC8APTcW0C0AH+FWUCzAX+GV0D8APXgV4BRAPKkVkDtAMFmVkCMAQUgVEDMASFYU4CXAGQHU4CzASxrUkDNAVdgT0CeAQbmTUC8AKDvTYCwAQ+FS0CYAN/3SkDuALDhSoDoAKjnSYDLATtXQ4CXAUKmQYDQAW1qQUDKAXR5QUBhASOrP0CkARvkPoCPAUApPkC5ATBfO0C5ATxkO0CeAVisO4CCAVSoOkDXAT1fOoDbATLXOkB8AXgpOkClAYQROkBYARYzOYCbAVOtOEB6ASqpOECDAVwpOECbAWm6OIB3AWEpOEB/AXInOECMAXuqOIDaAXV9OEDSAXd5N4CpAXEDNgC/ATVaNQB/AUatNQB2ASmtNYDSATTgNQCTAWqgNQB2AW+nNUC+AJN7NQCJAW+sNACCAXsnNABLAPOoNACbAOWfMwB3ASGuMgDzATXbMgC5ATVaMACtAU3pMACTAU6kMAC6AIaDMAB+ASqoLwCdAX27LwC8AZWFLwCjATe1LgB9ATapLgDMAVBaLgAA",
        "Rk1SACAyMAAAAAGeAAABQAHgAfQB9AEAAABkQIBHAQUoW0CeAH2FWkClAJ/tWIClAPLZVkCCAGQHVEB2AQAgUkDmAPTdUYCYAQuFUICOAOeXUEDXAMBkUEC3AVZhT0C5AWdpTkDSAKjnTICZAX+ES0CxAXF5SoB2ATwsR4C6AVxhRoCzATdVRYCzAR9XRUCIAQQJRUDYAKzhRYCbASlZQoCDAVCxQkCCANv3QkCGAVeyQYBcAR+qQYC8AW59QYC6ATLXP0CEASmtPoCXASNfO0CMAUizO4BhASGtO4B+AWjAO0DAATxTOUBiAS81OUCgAUrpOEB2AXWwN4COARW9NoBpAVGtNoBoAUKrNYDHAS1VNQBjAUCvNUB3AVstNUBtAVetNQDbATLdMwDhASPgMwB+ATUtMgCQAQ/dMgC+AUdVMgBVASewMgCOAXUDMQCeATDaLwCIARynLwBQAScpLwBxAW2uLwC6AXV7LwCTAVO/LgCKATS1LAB8AUukLACjAS9YKwBhAVAtKwCOAXkAKgCMAY+OKQCQASDhKAAA",
        "Rk1SACAyMAAAAAG2AAABQAHgAfQB9AEAAABkRICSANiXW0B6APIWWoBPAPgpWoC3ASpTVoCfARppVUDdALJlVUCqAJDtVECjAG+FU4CdAXSCUIDrAOXbUEDdAKDgUEC0AWN5T0C5AVZoToCqAOLYTkDXAJvnTECKAUi1S4CdAP6FS0B6ASolSkCGAM31SoC2AUpgSECMAPTkRoCpAIF5Q4CSAQbbQYC3ARBVQIDWAVxqQIC5AVxuP0ByAUqtPoBVAPwmPoCdARVqPUCIARurPYBoASMtO4CPAU6vOoCfAVRzOkDdAT3hOkCYAUa8OYB3AU2rOUB9ATKnOEBtASWtOIDbAVDhOICqAUPkN4BuATWtN0DgASbaN4C8AWh7N4C6AUFaNoCqAYqDNoDHASxQNQCvAUJbNACbAQSONADKASPaNAB8AU6lNACjAUHmMwCQAXQbMwClATLdMgC+AS1UMgB6AWevMQBTARWsMQDhATrcLwDuARDeLwCMAVy7LgCJAWgpLgCMARAPLQDaATZVLQBuAWIpLQB0AXm3LQCCAUssLACPAWgyLACSAXulLABWAUGsKwAA",
        "Rk1SACAyMAAAAAEmAAAA7AGWAfQB9AEAAABkLACtAQ9cBACoAOlZBABuAOydBABmAQspBABfAQIpBACoAMteBACGALgBBABjAKqXBACSAI/yBAB0AHwJBACAAGWFBEDTAGtfBACXARBjAwByAOIWAwCxASFmA0BnAScnA0BSASCnA0DbAQ1fA0BcAUspAwDMAL9YAwC6ALHdAwA6ANopAwCzAWFzAwCYAYKAAwCOADr3AwCMASJ5AgCZASxrAkByATAXAkCGATh/AgDUARRjAgB2AUscAgBrAU0pAoCEAVb/AgA2ARspAgDIAVBpAgC3AXF8AgCBAXwEAkB+AZX3AgDTAGtpAgB6AD6AAkB8AVsXAQDrAR9kAYB/AWf3AQCyAY6AAQAA",
        "Rk1SACAyMAAAAAG2AAABQAHgAfQB9AEAAABkRICYAN9rX0BtAH2PX4AsAPMnXoCKAZmAXUB/AKjwXUBQAMGgWkC/AIFlWoCPAUFrV0CmAMndV4CYAQBgVUCkAXd5VEBiAJUDUkDaAKJjUkDSAJvmUUCgATdhT0DAAVzkT0B2ANLuT0BjAPwLTkC5AWRrSkDFASVYSIDFASpaRkCpAYh9RYBWASEkQ4BPARsnQ0CIASZwQkB8ATd8QoCmASpsQoCDAWOAQkB3AXeHQkDdAKZhQoBTASopQUBnATsYQEB9AFTwQECKAUKHP4CqAWRyP4C6ANdgPkBPAUYmPYCqATphPEB3AU6cPEBoAFSGPICbARpZO0CIATp2OoCkAWR1OoBrASYUOYDiAPjfOUDrANHjOYCxASdhOEBbAWTAOEBAAUikOIB2AYKNN0CgAZz6N0B9ASaNNoDQATVkNkByAZwHNgBIAUcmNQBNAWIoNQCeASZYNABbAUEjNADFAWNjNACqAZL5NABjAY4aMwB9AVyAMgBEATepMgDKAWRrMgBnAUcLMQBiAVAdMQCbASphMADdARTfLwAA",
        "Rk1SACAyMAAAAAG2AAABQAHgAfQB9AEAAABkRIBAAN0nYoCbAYOHYUCSAJDuYEB/AGeNYEBjAKugXkCxASFiV4BjAQIsVkC0AWJ5VUCZARBtVICqAOhfU0DLAMBgT0C5ALLbTkC6AXR9TUB2AH0DTUDRAUfjTECJALjtSoByAXgJSkCCAYgFSoCvAO1USUB8AD2FSECPADzwR0CbASyFRoCMASWXRECpAMtqQ4B3AOQGQoDWARVYQYDKAVRtP4C5ASVhPoDYARtTPoAuAKAkPkCvAQ9WOkB6ASwtOYByAWodOUB+AScfOEBgATIoOICrAQRVN0DGAKZjN4B9ARmkNoCOAUKANoBYATAkNoBuAVGwNkB0AYMJNgA1AO+lNUDuAPPdNQB9AQ/vNABcAUqnNABnAQkjMwBWASGsMwB2AUu0MwBRATKkMwCEAW4DMwDuARDgMwBtASwlMgCrAS3mMQDeASVwMQBoAVSuMABCAR+pMACxAY+DLwDyAPjeLgCEATWOLQBlASwoLQBtAWIsLQB2ATAqKwDsASBbKwC0AYl6KwB/AS+nKgB/AWGNKQDRARtgKAAA",
        "Rk1SACAyMAAAAAG2AAABQAHgAfQB9AEAAABkRIBVAPUnYoCrAZyJYkCVAH+PYECqAKvpX0DFATxiXECKAP4KVUDFAX15VYC/AQRfU4B3ARsnUoCzAUNpUUDLAY57UUDgANtgUUCeANPrTkB4AMWgToBGALggTkCrASp1TIB6ASYkSoDoATBYSkCKAJcDSkC+AOVqRkCGAY8FRkDNAM3gRYDGAWl1REDiAWLkRIC/ARpaQ0CTAZ8FQ4CfAUB3QkB4AYmhQUCvAUeFQIDMAT1gQIBxAWSkQEDYAL5mQIC6AR/aPoDsATZfPkDEARxYPUDMAWluPYDMAUpnPICEAQapPEDaAWlqPECJAT0gO0DKAS9XO0DBASpXOkDMASpWOkB4AUYoOkBpAWSnOoB+AWkjOUCIAXmsOUCPAUYcOICOAU4JNoCgAV2BNkBlAUsuNUDSAYtzNQDbAMxjNQBuAXkuMwBoAYijMgCQASnuMQCbAVGcMQB/AUYlMABtAW+oMACSAZiOMAA3AQanMACPAFeIMACTATqmLwC/AS9VLwCPAWIULwDlATZaLwBxAXKgLwCKAYKYLwAA",
        "Rk1SACAyMAAAAAHCAAAA/gHAAfQB9AEAAABkRoBjASEpBABiARSpBACOAOF5BEBYAPCaBACsAKhpBECVAJTwBECNAJH6BECgAVlQA0CIAVRRA4CGAVlYAwCFATvBA0CtAWbQA0CFATXBA0ClAW5aAwBxAUK5A0CNAXnYAwBsAU21A0B5AXjQA0CFAYDQAwDDAXRZA0C/AX1RAwDTAU/VA0CXAY3gA4DOATVQA4CMAZLaA0DWAWdaA0DQAXhJA0BjAYOoA0CXAZ7RA0DYAX1BAwDcARlZA4CKAbPJA0BdAPWgA0A7AQYpA0BKAPYwA0BRAO8oA0BLAOkaA0BJAOowAwDyAOlZA0CKAWFYAoCBAWVgAoCHAWtgAkCIASm4AgCSASbVAkCTASNxAkBuAXaoAgBnAW4QAkB9AYW6AkB4AYexAkBxAYehAkDYATfYAgDdAWxVAoC1AZdpAgBiAY6pAoCIAaDYAoCuAZ9oAgDeASRZAkC6AZ2xAoCiAabYAkCXAadYAkBaAZShAgDnARrYAoB1Aa4oAoCUAbRRAgDvARlZAkCVAb9gAkBzAb34AgD9AMRdAkC+AaNwAUD9ATPRAQAA",
        "Rk1SACAyMAAAAAG2AAABQAHgAfQB9AEAAABkRIB9ALZxYkDBAPRdX4DMAM5fXECEAaZqWYA/AU7DWEBdAO6HVEApAP6eUEBjAJ/sT0CpAVjYToDLAKxdToBTAUfJTECeAX1gTIA6AVi/S0CtASVYSoCYAX5fSoBgAannSkDgAL7gSoBVAWNHSUDFAV5SRoA1AS0jRUCgAZ5pRUAuARyvREBVAVhJQ0BYATTiQkAqAQScQkCIAb95QUBvAbpsQICpAWpVP0CZAZJjP4AsASXDP4DQALFXPUB3AYNmPIBpAUHTO0C8AUJKO0CmAUZTOkApARohOkBtAWrbOUBQAX9jOEDaATaZOEBYAaLzOECMAIFiOIBxAabvN0DHAVNJNkA0ATQjNkCgAULONQB2AXljNUCpAXdfNQAsAT0zNQB6AbdyNQDKATc5NACKAY5XNACkAVBVMwC+AV5ZMwCxAXJZMwApATKuMwBxAaxzMwBdAJX1MwC6AVBUMgCSAaroMgCqATvUMQDFAU3JMQDUAUMkMQBbAZNpMQDdAQVXMQDiAOzgMQCqAVBVMAC8AUhdMABgAZ7qMAAA",
        "Rk1SACAyMAAAAAG2AAABQAHgAfQB9AEAAABkREB+AQCpXkENANJdXYCqAMuLW4DKAJNwWoCKAS3AWUB0AN+fVoCGATqrVICeASXJUkDrATbWUUCvAH7xUUCOAaLHTkD3AQJVTkC/AV5aR0CZAbQ+R0CkARPTRoBpAXsURoBdAPQsRYDuATfSREDEAXlgQ0DmATfQQoBiAO6xQoCeAUFHQIBpAPQkP4CTAV5FPkBlAVQjPYCYAUrQO4C3AVtaOoB8AVa3OkDXAV1YOkDHAYpEOkBtANcYOkB3AZOpOUClAW7XOEB6AWqaOIC3AaY7OEBcANuwOICfATdON4CQAULMN4CXAVRNN0DBAUtVN4CqAZhHN0EEAQDWN4BgAVQmNoC+AZy0NoCmAWHhNQCgAYnMNQCbAau0NQBRAOquNQBXANiiNQCmAVTgNACbAQ+wNACkAXnRNADoAVhVNADsAVBTNADuAUtONABjAQUmNABrAYuUNAC3AaI9NAC8AUpSMwCMAW25MwBxAVeiMwB8AXWaMwDtAS1QMwCfAZDHMwBpAO0oMwC/AUBOMgDNAXjUMgDoASDVMgAA",
        "Rk1SACAyMAAAAAG2AAABQAHgAfQB9AEAAABkRECTAJbwXEDyAOhdW4CtAKtzWkBlARqzWYBuAVOrVYBxAUewU4BnAScpU0CQAOKLUECKASnTToBRAXQhTYCGAT3JSUDQAU3MSEBTAO8YRkBcAPihRUDdARpXRIB4AVvLQ4CGAVtNQIB6Ab1DQEC+AXVaP0DLAU3QPoD/AMVcPkB/AXhNPYCfAXI3PEBQAW0mPEBhAaurPICtAW/dO0DdAR9ZO4BRAPghOkBBATBAOYBVAQUmN0CzAYXZNkBTAQwmNoB/ATTTNQDLATdQNYC/AY5dNQDrAUdXNQBPAQ41NQBIAQivNQD+AQJTNABgAZ6rMwBKAOq3MwB8AWfKMgBpAXKrMgBGAUesMgCGAZvMMgDsAVzcMgCQAb1JMgClAVjQMQCXAW1SMQBjAXmXMQDbATrVMQDbAW1XMQDnATpHMQCfAbrGMQCYAVzXMACOAW7WMADUAUZDMABuAX+6MADUATDRMADQAW9VMACmAZDVMACTAZJWMACzAZDDMADrAWHdMACgAbDDMACVAWPXLwBvAW23LwDBAW/aLwAA",
        "Rk1SACAyMAAAAAEgAAABLQGqAfQB9AEAAABkKwDSAQAJBAC4APmPBADpATQGBAC+AVUhBADQAHUQBADeAT+PAwD1AREBAwDaAUgQAwECAP+AAwD0AVv6AwEGAU9sAwEcASDvA0EJAWDoAwCvAYQgA0CkAYMfAwCcAYEhA0DJAYoYAwBQARiYA0DEAZGYAwCCAX0hAwBNAS2YAwB9AYegA4C0AZ8YAwBoALYQAwEbAKz/AwBpAIAZAwCfAGIZAwDJAEcZA0CLAEohA0CMAEOhA0C/AYcZAgEsATloAoELAW9oAgEhANvvAoD7AX94AkC0AY+ZAkB5AYIfAoC7AaAXAgEFAHQJAgB4AEohAgCZADwhAkEAAXZwAUDdAamYAQAA",
        "Rk1SACAyMAAAAAEmAAABQAHgAfQB9AEAAABkLEDSAQQHYIEBAP+HYEC3APqXXUBrALgVWoEFAU2AWUEOANuAV4DSAHgUVoCjAGcdVkBRARqVVUBNAS+dVUECAUeAU0D3ARQDUoDMAEkVUkEHANv/UYDbAYkHUEEjAN7zT0BtAIMYT0EaASXmTkCwAYkdTkEdAK0ATYDnATcDTIC+AVYgTEDGAEkXS4DaAUCaSoC2AZ8aSoEIAHUGSUDaAUoJSEDzAV3pR0DQATcQRkESAVh7QUDuAYWLQIEJAWfqP0D5AQwAOUDbAauYOYCYAGIgNwDMAa8ZNAD4AWSHMgBPAX+UMQBHAXkcMQDdAZIKMAEMAXJoLADrAZOPLAD/AYt0KgDmAZiZKgAA",
        "Rk1SACAyMAAAAAE4AAABQAHgAfQB9AEAAABkL0DQARkDW0CrAQgJWUAqASaXWUDzALf7WUCQAQKYV4C0AUOdVIDgAVB9U4BEAMcTU0DYAQiFUICpAIMTT0CJAYohTYC5AVEFTICZAV0kTEAoATqeTED7AOXyTIDEATz5S4CXAaUbR4CjAFQWR0D1ASrmRkDQAWLwRUCPAaQgRUC8AZAXP0EFAT1qP0DeAH0EP4CXAZWfPECeAFQXPECrAT0TO4C5AZgYO0DWAQ8AOUCSAZObOEDsAV15N4CDAZAXN0BKAYudN4B4AHAfN4DeAXvrNgDKAZCUNADmAWjuMQA7AXQhLwBRAY+cLgDSAWnsLQBuAZAlLQB8AYqZLAB4AZAgLABiAYgbLAA2AL4XLABcAY4YKQDoAXLtKAAA",
        "Rk1SACAyMAAAAAEIAAABQAHgAfQB9AEAAABkJ4EIASOHYED+ATUDXUBTAVCbWoDYAG8XWkC/ARyXWUB0AN0TWUBXATuWWUDaASUJVoDdAJ4TVUEJAWl9VEEOAP//U0B3AKYYU0DuAVcDUYCvAIodUUEVAP+AUECqAGceUIDEAXUdT0DSAG8fT4DlAW4FToD/AS8DTYESAJsKS0DgAWObSkDXAVsQQ4CQAGQoQkBWALIVQUD4AX/9P0CZAGqqP4BXALgSPYB9AaIdPIClAG8oOkCEAaQfOYBtAaQgNgCmAaocNAB0AaaVNAD8AYn5MgCwAasaLgCVAaYaLAEmANf9KgC2AasdKQAA");
  }
  
  /**
   * Decodes Base64 text to bytes for BiometricTemplate; an IOException returns null instead of
   * propagating.
   */
  private byte[] getBase64(String hash) {
    try {
      return Base64.decode(hash);
    } catch (IOException e) {
      return null;
    }
  }
  
  /**
   * Static, so it holds no reference to the service; its empty callback drops every capture event
   * during the validation test.
   */
  static class TesteValidacao implements CaptureEventListener{
    
    @Override
    public void onCaptureEvent(CaptureEventType eventType,
      BiometricScanner source, BiometricImage image) {
    }
  }
}
