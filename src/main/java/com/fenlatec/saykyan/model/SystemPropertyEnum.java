package com.fenlatec.saykyan.model;

/**
 * Names of the rows of the SYSTEM_PROPERTIES table. The first three are the rows seeded when the
 * dictionary database is created; each label is the name the server and the table use.
 */
public enum SystemPropertyEnum {
	SYSTEM_PROPERTIES,
	VERSION,
	DICTIONARY;

	/**
	 * The label is the constant's name, so renaming a constant changes the row name used.
	 */
	public String getLabel() {
		return name();
	}
}
