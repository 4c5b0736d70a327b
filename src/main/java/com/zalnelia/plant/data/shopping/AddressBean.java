package com.zalnelia.plant.data.shopping;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One entry of the province/city/district picker: the region id and the name shown on the wheel.
 */
public class AddressBean implements IPickerViewData {

	private String id;
	private String name;

	/**
	 * id and name are fixed here; there are no setters.
	 */
	public AddressBean(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getPickerViewText() {
		return name;
	}
}
