/*
 * Builds a Station from the local host name and a MAC address. getMac tries the interface bound to
 * the local address first, then every interface in the order the system lists them. It returns the
 * first non-empty hardware address. Failures are logged rather than thrown: getStation then gives
 * a null name, and getMac gives null.
 */
package br.com.brasalor.biometrics.utils;

import br.com.brasalor.biometrics.domain.Station;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Nome e endereço MAC desta máquina.
 */
public class NetworkUtils {

	private static final Logger logger = Logger.getLogger(NetworkUtils.class);

	public static Station getStation() {
		try {
			return new Station(InetAddress.getLocalHost().getHostName(), getMac());
		} catch (Exception e) {
			logger.error(e);
			return new Station(null, getMac());
		}
	}

	/**
	 * MAC da interface do endereço local, senão o da primeira interface que tem um, no formato
	 * 00-1A-2B-3C-4D-5E; null quando nenhuma tem.
	 */
	public static String getMac() {
		try {
			List<NetworkInterface> interfaces = new ArrayList<NetworkInterface>();
			NetworkInterface local = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
			if (local != null) {
				interfaces.add(local);
			}
			interfaces.addAll(Collections.list(NetworkInterface.getNetworkInterfaces()));
			for (NetworkInterface rede : interfaces) {
				byte[] mac = rede.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder texto = new StringBuilder();
					for (byte parte : mac) {
						// Each byte becomes two upper-case hex digits, negative bytes included,
						// joined by '-'; e.g. bytes 0, 26, -86 give "00-1A-AA".
						texto.append(texto.length() > 0 ? "-" : "").append(String.format("%02X", parte));
					}
					return texto.toString();
				}
			}
		} catch (Exception e) {
			logger.error(e);
		}
		return null;
	}

}
