// Stand-in for bigkoo pickerview's item text contract (com.bigkoo.pickerview.model.IPickerViewData), not served.
package com.bigkoo.pickerview.model;

/** An item that gives the text a picker wheel shows for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
