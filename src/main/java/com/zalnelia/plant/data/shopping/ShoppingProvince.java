/*
 * One province node of the region tree, holding its id, name and city list, with no lookup logic.
 */
package com.zalnelia.plant.data.shopping;

import java.util.List;

/**
 * A province of the region tree with its cities.
 */
public class ShoppingProvince {

	private String id;
	private String name;
	/**
	 * Child cities; this class does not link them back to the province.
	 */
	private List<ShoppingCity> children;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ShoppingCity> getChildren() {
		return children;
	}

	public void setChildren(List<ShoppingCity> children) {
		this.children = children;
	}
}
