/*
 * Maps each SSH key type code to a constant and back. toString() returns the code, so string
 * concatenation writes "ssh-rsa", not SSH_RSA.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The type of an SSH key, by its code in a key line ("&lt;code&gt; &lt;key&gt;").
 */
public enum EnumSftpKeyType {

	SSH_RSA("ssh-rsa"),
	SSH_DSS("ssh-dss");

	private final String keyType;

	EnumSftpKeyType(final String keyType) {
		this.keyType = keyType;
	}

	public String getKeyType() {
		return keyType;
	}

	@Override
	public String toString() {
		return keyType;
	}

	/**
	 * @param code The key type code.
	 * @return The key type with this code, or null.
	 */
	public static EnumSftpKeyType getByCode(final String code) {
		for (final EnumSftpKeyType type : values()) {
			// Exact, case-sensitive match on the code. Null, "SSH-RSA" or a constant name such as
			// SSH_RSA all return null.
			if (type.keyType.equals(code)) {
				return type;
			}
		}
		return null;
	}
}
