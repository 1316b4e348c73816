/*
 * Holds two int values, a name and a value, set only by the constructor and read through getters.
 */
package us.zoom.androidlib.widget;

public class ZmSSOSItem {
    public int itemName;
    public int itemValue;
    
    public ZmSSOSItem(int pName, int pValue) {
        itemName = pName;
        itemValue = pValue;
    }

    public int getItemName() {
		return itemName;
	}

	public int getItemValue() {
		return itemValue;
	}
}
