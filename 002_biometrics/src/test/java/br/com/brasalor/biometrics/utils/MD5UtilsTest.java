/*
 * Checks that MD5Utils.generateMD5 returns all 32 lower-case hex digits, keeping a leading zero.
 */
package br.com.brasalor.biometrics.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilsTest {

	@Test
	public void geraMD5ComTrintaEDoisDigitosMesmoComZeroAEsquerda() {
		assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", MD5Utils.generateMD5("27"));
	}

}
