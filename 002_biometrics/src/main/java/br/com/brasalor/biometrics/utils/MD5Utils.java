package br.com.brasalor.biometrics.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang3.StringUtils;

/**
 * Utilitário para geração do MD5 do texto informado.
 *
 */
public class MD5Utils {

	/**
	 * Algoritmo para rodar o HASH.
	 */
	public static final String ALGORITHM_HASH = "MD5";

	/**
	 * Algoritmo do encoding.
	 */
	public static final String ALGORITHM_ENCONDING = "UTF-8";

	/**
	 * Gera o MD5 a partir do conteudo informado.
	 * 
	 * @param source
	 *            Conteúdo a ser gerado o MD5.
	 * @return String do MD5 ou null se deu algum erro inesperado.
	 */
	public static String generateMD5(String source) {
		try {
			MessageDigest digest = MessageDigest.getInstance(ALGORITHM_HASH);
			// A null source throws NullPointerException, which is not caught here.
			byte[] md5 = digest.digest(source.getBytes(ALGORITHM_ENCONDING));
			return toHexa(md5);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Converte para HEXA.
	 * 
	 * @param bytes
	 *            Bytes a serem convertidos.
	 * @return Texto hexadecimal com 32 caracteres no mínimo, completado com zeros à esquerda.
	 */
	private static String toHexa(byte[] bytes) {
		// Signum 1 reads the bytes as unsigned; otherwise a digest whose first byte has its high
		// bit set would become negative and print with a minus sign.
		BigInteger hash = new BigInteger(1, bytes);
		String result = hash.toString(16);
		if (StringUtils.length(result) < 32) {
			// toString drops leading zeros, so a digest starting 0x0F gives 31 digits; padding
			// restores all 32.
			result = StringUtils.leftPad(result, 32, "0");
		}
		return result;
	}

}
