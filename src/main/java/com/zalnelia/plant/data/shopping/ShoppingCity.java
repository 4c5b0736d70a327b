/*
 * One city node of the province, city and district tree, holding its id, name and district list.
 * It only stores the tree and has no lookup logic.
 */
package com.zalnelia.plant.data.shopping;

import java.util.List;

/**
 * A city of the region tree with its districts.
 */
public class ShoppingCity {

	private String id;
	private String name;
	/**
	 * Districts are ShoppingRegion objects. This class does not set their parent links back to the
	 * city.
	 */
	private List<ShoppingRegion> children;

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

	public List<ShoppingRegion> getChildren() {
		return children;
	}

	public void setChildren(List<ShoppingRegion> children) {
		this.children = children;
	}
}
