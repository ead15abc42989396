/*
 * JPA entity for a row of OPCAO_DRIVE, with codigo as the primary key. The nested enum mirrors the
 * known codes.
 */
package br.com.brasalor.biometrics.domain;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="OPCAO_DRIVE")
public class OpcaoDrive {
	
	@Id
	private Integer codigo;
	private String opcao;

	
	public Integer getCodigo() {
		return codigo;
	}
	
	public String getOpcao() {
		return opcao;
	}
	
	/**
	 * The codes match OPCAO_DRIVE.codigo; JMJBiometrics and the tray menu compare with OP1.
	 */
	public static enum OpcaoDriveEnum {
		OP1(1),OP2(2);

		private Integer codigo;

		OpcaoDriveEnum(Integer codigo) {
			this.codigo = codigo;
		}
		
		public Integer getCodigo() {
			return codigo;
		}
		
		/**
		 * Does a linear search over the constants. Returns null for a code with no constant, such
		 * as 3, or for null.
		 */
		public static OpcaoDriveEnum fromValue(Integer codigo) {
	        for (OpcaoDriveEnum current : values()) {
	        	 if (current.getCodigo().equals(codigo)) {
	                return current;
	            }
	        }
	        return null;
	    }
		
	}


}
