/*
 * Read-only pair of an int id and a name; the empty constructor leaves 0 and null.
 */
package com.evroren.signature.model;

/**
 * ID name
 *
 */
public final class NamedId {
	private int id;
	private String name;

	public NamedId() {
	
	}
	
	public NamedId(int id, String name) {
		this.id  = id;
		this.name = name;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}
}
