/*
 * Boots the application once for all tests, with a random HTTP port, a fresh H2 file database
 * under target and the scanner reading target/captura. Every test then works on that one running
 * instance and its shared database, menu state and capture folder. Blocking calls such as
 * enrolment and reading run in a CompletableFuture, so the test thread can drop synthetic finger
 * images from dedo into the folder through poeImagens while the call waits. Beans come from
 * StaticContextAccessor, because this class is not managed by Spring.
 */
package br.com.brasalor.biometrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.brasalor.biometrics.configuration.biometria.JMJBiometrics;
import br.com.brasalor.biometrics.domain.OpcaoDrive;
import br.com.brasalor.biometrics.domain.Station;
import br.com.brasalor.biometrics.repository.ConfiguracaoRepository;
import br.com.brasalor.biometrics.repository.OpcaoDriveRepository;
import br.com.brasalor.biometrics.repository.implementation.OpcaoDriveRepositoryImpl.OpcaoDriveSearchBuilder;
import br.com.brasalor.biometrics.service.BiometricReaderService;
import br.com.brasalor.biometrics.utils.StaticContextAccessor;

import java.awt.CheckboxMenuItem;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.sql.DataSource;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.test.TestRestTemplate;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import veridis.biometric.BiometricSDK;

/**
 * Starts the tray program as its main method does, then drives its REST API, its tray menu and its
 * services. Finger images are put into the stand-in scanner's capture folder.
 */
public class AplicationTest {

	/**
	 * Relative to the working directory; the scanner deletes each image it takes, so an empty
	 * folder means every image was consumed.
	 */
	private static final File CAPTURA = new File("target/captura");
	/**
	 * TestRestTemplate does not throw on 4xx or 5xx answers, which lets the error test read the
	 * 500 body.
	 */
	private static final TestRestTemplate rest = new TestRestTemplate();
	private static String url;

	@BeforeClass
	public static void inicia() throws Exception {
		// Removing the database and the capture folder keeps earlier runs from leaking rows or
		// unread images into these tests.
		FileUtils.deleteDirectory(new File("target/banco"));
		FileUtils.deleteDirectory(CAPTURA);
		// Must be set before main, because StartSDK reads this property when it starts the
		// scanner.
		System.setProperty(BiometricSDK.CAPTURE_FOLDER, CAPTURA.getPath());
		// Port 0 makes the server pick a free port.
		Aplication.main(new String[] { "--server.port=0", "--persistence.url=jdbc:h2:./target/banco/biometrics" });
		// The tray icon is added asynchronously; this waits up to 100 times 100 ms without
		// failing, and later menu lookups fail if it never appears.
		for (int i = 0; i < 100 && SystemTray.getSystemTray().getTrayIcons().length == 0; i++) {
			Thread.sleep(100);
		}
		// local.server.port holds the port actually chosen for port 0.
		url = "http://localhost:" + bean(Environment.class).getProperty("local.server.port") + "/api";
	}

	@Test
	public void iniciaComIconeMenuEDlls() {
		List<String> itens = new ArrayList<String>();
		Menu popup = SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu();
		for (int i = 0; i < popup.getItemCount(); i++) {
			itens.add(popup.getItem(i).getLabel());
		}
		// AWT separators are menu items labelled "-", so they appear in this list.
		assertEquals(Arrays.asList("Status", "Sobre", "-", "Diagnóstico", "Opções Drive Leitor", "-", "Teste do Leitor",
				"-", "Versão", "-", "Sair"), itens);
		assertTrue(new File("C:\\JMJ-Biometric/opcao2/x64").isDirectory());
		assertTrue(new File("C:\\JMJ-Biometric/x86").isDirectory());
	}

	@Test
	public void respondeVerifyStationEErroComoJson() throws Exception {
		ResponseEntity<String> verify = rest.getForEntity(url + "/verify", String.class);
		assertEquals(HttpStatus.NO_CONTENT, verify.getStatusCode());
		assertNull(verify.getBody());

		Station station = rest.getForObject(url + "/station", Station.class);
		assertEquals(InetAddress.getLocalHost().getHostName(), station.getNomeMaquina());
		// Six pairs of upper-case hex digits, as NetworkUtils.getMac formats them; the machine
		// must have a network interface with a hardware address.
		assertTrue(station.getMacMaquina().matches("([0-9A-F]{2}-){5}[0-9A-F]{2}"));

		// An empty hash, no enrolled templates and no tempoMaximo parameter must produce a JSON
		// error body.
		ResponseEntity<Map> erro = rest.postForEntity(url + "/reader", dado("", new String[0]), Map.class);
		assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, erro.getStatusCode());
		assertEquals(500, erro.getBody().get("status"));
		assertEquals("/api/reader", erro.getBody().get("uri"));
		assertEquals("POST", erro.getBody().get("method"));
		assertTrue(erro.getBody().get("message").toString().contains("tempoMaximo"));
		// A millisecond timestamp exceeds int range, so Jackson reads it as Long, while status 500
		// comes back as Integer.
		assertTrue(erro.getBody().get("timestamp") instanceof Long);
	}

	/**
	 * The stand-in scores a template against its own first n bytes (of ten) as 10 * n.
	 */
	@Test
	public void validaPeloPrimeiroHashAcimaDoLimiar() {
		byte[] lido = { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100 };
		// The reversed bytes correlate negatively with the read template, which scores 0.
		String inverso = hash(new byte[] { 100, 90, 80, 70, 60, 50, 40, 30, 20, 10 });
		String quarenta = hash(Arrays.copyOf(lido, 4));
		String cinquenta = hash(Arrays.copyOf(lido, 5));

		// The scores are 0, 40, 50 and 100 in that order. The answer names the 50 one, so the
		// first template over the threshold wins, and the threshold lies above 40 and at most 50.
		Station station = rest.postForObject(url + "/validate",
				dado(hash(lido), inverso, quarenta, cinquenta, hash(lido)), Station.class);
		assertEquals(cinquenta, station.getHashUtilizado());
		assertTrue(station.getMacMaquina().matches("([0-9A-F]{2}-){5}[0-9A-F]{2}"));

		// With the best score at 40, no template passes and the body is empty.
		assertNull(rest.postForObject(url + "/validate", dado(hash(lido), inverso, quarenta), Station.class));
		// A blank read hash gets no match even when a later entry is identical.
		assertNull(rest.postForObject(url + "/validate", dado(" ", hash(lido)), Station.class));
	}

	@Test
	public void cadastraELeODedo() throws Exception {
		// /create blocks until three readings arrive, so it runs off the test thread.
		CompletableFuture<Map> cadastro = CompletableFuture.supplyAsync(() -> rest.getForObject(url + "/create", Map.class));
		// The same seed with different noise imitates placing one finger three times.
		poeImagens(dedo(7, 1), dedo(7, 2), dedo(7, 3));
		Map biometria = cadastro.get(60, TimeUnit.SECONDS);
		String hash = (String) biometria.get("hash");
		assertEquals(3, ((List) biometria.get("hashLido")).size());
		// The merged template holds one byte per cell of the 32 by 32 grid, 1024 bytes after
		// Base64 decoding.
		assertEquals(1024, Base64.getDecoder().decode(hash).length);
		assertEquals(rest.getForObject(url + "/station", Station.class).getMacMaquina(), biometria.get("mac"));

		// All-zero bytes have no variance and score 0, so only the enrolled hash can match even
		// though this one comes first.
		String outro = hash(new byte[1024]);
		Map<String, Object> dado = dado("", outro, hash);
		CompletableFuture<Station> leitura = CompletableFuture.supplyAsync(
				() -> rest.postForObject(url + "/reader?tempoMaximo=15", dado, Station.class));
		poeImagens(dedo(7, 4));
		assertEquals(hash, leitura.get(60, TimeUnit.SECONDS).getHashUtilizado());

		// No image is dropped, so the read ends without a match and the body is null.
		assertNull(rest.postForObject(url + "/reader?tempoMaximo=1", dado, Station.class));
	}

	/**
	 * Ending the wait early, as an interrupt does, must report that the enrolment was not completed.
	 */
	@Test
	public void cadastroSemTresLeiturasAvisaQueNaoConcluiu() throws Exception {
		// Holds whatever cadastro throws, or null if it returns normally.
		CompletableFuture<Throwable> erro = new CompletableFuture<Throwable>();
		Thread cadastro = new Thread(() -> {
			try {
				bean(BiometricReaderService.class).cadastro();
				erro.complete(null);
			} catch (Throwable e) {
				erro.complete(e);
			}
		});
		cadastro.start();
		// Only two of the three readings enrolment needs.
		poeImagens(dedo(5, 1), dedo(5, 2));
		// Lets the scanner consume both images before the interrupt.
		Thread.sleep(1000);
		cadastro.interrupt();
		Throwable e = erro.get(240, TimeUnit.SECONDS);
		assertTrue(String.valueOf(e), e instanceof IllegalStateException);
		assertTrue(e.getMessage(), e.getMessage().contains("cadastro"));
	}

	@Test
	public void testeDoLeitorDizSeLeu() throws Exception {
		long inicio = System.nanoTime();
		// clica waits for the listeners on the event thread, so a quick return means the listener
		// handed the read off instead of blocking.
		clica((MenuItem) item("Teste do Leitor"));
		// the menu's read waits for a finger without holding the event thread
		assertTrue(System.nanoTime() - inicio < TimeUnit.SECONDS.toNanos(5));
		poeImagens(dedo(3, 0));
		// Polls up to 5 seconds for the scanner to take the image out of the folder.
		for (int i = 0; i < 50 && CAPTURA.list().length > 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(0, CAPTURA.list().length);

		BiometricReaderService service = bean(BiometricReaderService.class);
		CompletableFuture<String> leitura = CompletableFuture.supplyAsync(() -> service.read(15));
		poeImagens(dedo(3, 0));
		assertEquals("Leitura realizada com sucesso.", leitura.get(60, TimeUnit.SECONDS));
		// No image is dropped, so the read times out with this message.
		assertEquals("Leitura não realizada", service.read(1));
	}

	@Test
	public void diagnosticoMostraAmbienteSdkETeste() throws Exception {
		clica((MenuItem) item("Diagnóstico"));
		JFrame janela = null;
		for (Frame frame : Frame.getFrames()) {
			// Takes the visible frame with this title; if none is found, janela stays null and the
			// next line fails.
			if (frame.isVisible() && "Exemplo Software - diagnóstico".equals(frame.getTitle())) {
				janela = (JFrame) frame;
			}
		}
		// Expects a JPanel as the first child of the content pane, with the text area as its first
		// child.
		JTextArea area = (JTextArea) ((JPanel) janela.getContentPane().getComponent(0)).getComponent(0);
		// the window opens while the biometric test still runs, off the event thread
		assertEquals("", area.getText());
		// Waits up to 10 seconds for the background test to fill the text.
		for (int i = 0; i < 100 && area.getText().isEmpty(); i++) {
			Thread.sleep(100);
		}
		String texto = area.getText();
		janela.dispose();
		assertTrue(texto, texto.contains("Sistema Operacional: " + System.getProperty("os.name")));
		assertTrue(texto, texto.contains("Pasta utilizada para os arquivos: C:\\JMJ-Biometric"));
		// Option 1 is the seeded default, which opcaoDoDrive... restores before it ends.
		assertTrue(texto, texto.contains("Opção de arquivos utilizada: 1"));
		assertTrue(texto, texto.matches("(?s).*Version: \\d+\nBuild: \\d+\nBuild Date: \\d\\d/\\d\\d/\\d{4}\n.*"));
		assertTrue(texto, texto.endsWith("Teste de Validação Biometrico: Sucesso"));
	}

	@Test
	public void opcaoDoDriveEscolhidaNoMenuFicaGravadaEApontaAsBibliotecas() throws Exception {
		// A 64-bit JVM reports "64"; anything else is treated as x86.
		String arquitetura = System.getProperty("sun.arch.data.model").equals("64") ? "x64" : "x86";
		assertEquals("C:\\JMJ-Biometric/" + arquitetura, bibliotecasAposReinicio());

		escolhe("Opção 02");
		// a restart runs the seed scripts again, and they must keep the stored option
		new ResourceDatabasePopulator(new ClassPathResource("schema.sql"), new ClassPathResource("data.sql"))
				.execute(bean(DataSource.class));
		// The stored choice survives the seed scripts.
		assertEquals(Integer.valueOf(2), bean(ConfiguracaoRepository.class).load(1L).getOpcaoDrive().getCodigo());
		// escolhe never sets the checkbox itself, so this state comes from the application's own
		// listener.
		assertTrue(((CheckboxMenuItem) item("Opção 02")).getState());
		assertEquals("C:\\JMJ-Biometric/opcao2/" + arquitetura, bibliotecasAposReinicio());

		// Restores option 1, which the diagnostic test expects whatever order the tests run in.
		escolhe("Opção 01");
		assertEquals(Integer.valueOf(1), bean(ConfiguracaoRepository.class).load(1L).getOpcaoDrive().getCodigo());
	}

	@Test
	public void repositorioCarregaBuscaEPagina() {
		OpcaoDriveRepository repository = bean(OpcaoDriveRepository.class);
		assertEquals(2, repository.loadAll().size());
		assertEquals(Integer.valueOf(2), repository.load(2).getCodigo());
		// An unknown code gives null rather than an exception.
		assertNull(repository.load(3));
		assertEquals(1, repository.search(new OpcaoDriveSearchBuilder(1).build()).size());

		Page<OpcaoDrive> pagina = repository.searchWithPagination(new OpcaoDriveSearchBuilder(1, 1).build());
		// The paged search reports both options in total but returns only one, the one with code
		// 2.
		assertEquals(2, pagina.getTotalElements());
		assertEquals(1, pagina.getContent().size());
		assertEquals(Integer.valueOf(2), pagina.getContent().get(0).getCodigo());
	}

	private static <T> T bean(Class<T> tipo) {
		return StaticContextAccessor.getBean(tipo);
	}

	private static String hash(byte[] dados) {
		return Base64.getEncoder().encodeToString(dados);
	}

	/**
	 * Builds the request body: the read hash plus dadosCadastrados numbered from 1; e.g. dado("x",
	 * "a", "b") gives {hash: "x", dadosCadastrados: [{id: 1, hash: "a"}, {id: 2, hash: "b"}]}.
	 */
	private static Map<String, Object> dado(String hash, String... cadastrados) {
		List<Map<String, Object>> dedos = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < cadastrados.length; i++) {
			Map<String, Object> dedo = new HashMap<String, Object>();
			dedo.put("id", i + 1);
			dedo.put("hash", cadastrados[i]);
			dedos.add(dedo);
		}
		Map<String, Object> dado = new HashMap<String, Object>();
		dado.put("hash", hash);
		dado.put("dadosCadastrados", dedos);
		return dado;
	}

	/**
	 * A ridge pattern picked by the seed; noise other than 0 varies it a little, as a finger put on
	 * the scanner again does.
	 */
	private static BufferedImage dedo(int semente, int ruido) {
		// Separate generators make the ridge shape depend only on the seed and the noise only on
		// ruido.
		Random forma = new Random(semente);
		Random variacao = new Random(ruido);
		// Ring frequency falls in [0.05, 0.30) and phase in [0, 6).
		double frequencia = 0.05 + forma.nextDouble() * 0.25, fase = forma.nextDouble() * 6;
		double cx = forma.nextDouble() * 128, cy = forma.nextDouble() * 128;
		BufferedImage imagem = new BufferedImage(128, 128, BufferedImage.TYPE_BYTE_GRAY);
		for (int y = 0; y < 128; y++) {
			for (int x = 0; x < 128; x++) {
				// Concentric rings around (cx, cy) at grey 128 plus or minus 100, with noise from
				// -20 to 20 when ruido is not 0.
				double valor = 128 + 100 * Math.sin(Math.hypot(x - cx, y - cy) * frequencia + fase)
						+ (ruido == 0 ? 0 : variacao.nextInt(41) - 20);
				imagem.getRaster().setSample(x, y, 0, Math.max(0, Math.min(255, (int) valor)));
			}
		}
		return imagem;
	}

	/**
	 * Waits for the scanner to start, then puts each image into the capture folder whole.
	 */
	private static void poeImagens(BufferedImage... imagens) throws Exception {
		Thread.sleep(2000);
		for (int i = 0; i < imagens.length; i++) {
			// Files are named dedo0, dedo1 and so on, and the scanner reads by file name, so
			// images arrive in argument order up to ten.
			File arquivo = new File("target/dedo" + i + ".png");
			ImageIO.write(imagens[i], "png", arquivo);
			// Writing under target and then moving atomically hides partly written files; both
			// folders must be on the same file system for ATOMIC_MOVE.
			Files.move(arquivo.toPath(), new File(CAPTURA, arquivo.getName()).toPath(), StandardCopyOption.ATOMIC_MOVE);
		}
	}

	/**
	 * Breadth-first search of the popup menu tree, starting with the popup itself, which is also a
	 * MenuItem; submenu items are appended as each submenu is visited, and the first label match
	 * wins.
	 */
	private static MenuItem item(String titulo) {
		List<MenuItem> itens = new ArrayList<MenuItem>();
		itens.add(SystemTray.getSystemTray().getTrayIcons()[0].getPopupMenu());
		for (int i = 0; i < itens.size(); i++) {
			if (titulo.equals(itens.get(i).getLabel())) {
				return itens.get(i);
			}
			if (itens.get(i) instanceof Menu) {
				Menu menu = (Menu) itens.get(i);
				for (int j = 0; j < menu.getItemCount(); j++) {
					itens.add(menu.getItem(j));
				}
			}
		}
		throw new AssertionError("Item de menu não encontrado: " + titulo);
	}

	private static void clica(MenuItem item) throws Exception {
		// Runs the listeners on the event thread as a real click would, and returns only after
		// they return.
		EventQueue.invokeAndWait(() -> {
			for (ActionListener listener : item.getActionListeners()) {
				listener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
			}
		});
	}

	private static void escolhe(String titulo) throws Exception {
		CheckboxMenuItem item = (CheckboxMenuItem) item(titulo);
		EventQueue.invokeAndWait(() -> {
			for (ItemListener listener : item.getItemListeners()) {
				// Sends SELECTED to each item listener directly, without changing the checkbox
				// state.
				listener.itemStateChanged(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, titulo, ItemEvent.SELECTED));
			}
		});
	}

	/**
	 * The folder JMJBiometrics hands the SDK when it starts anew, as after a restart.
	 */
	private static String bibliotecasAposReinicio() throws Exception {
		// Clearing the private static flag iniciado lets onCreate run its start-up again; the
		// method then reads the library path it set.
		Field iniciado = JMJBiometrics.class.getDeclaredField("iniciado");
		iniciado.setAccessible(true);
		iniciado.set(null, false);
		bean(JMJBiometrics.class).onCreate();
		return System.getProperty("java.library.path");
	}

}
