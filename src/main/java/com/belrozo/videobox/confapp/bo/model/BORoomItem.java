/*
 * Pairs a BOObject with a selection flag for one list entry; equality and hashing use only the
 * BOObject, so the flag never affects them.
 */
package com.belrozo.videobox.confapp.bo.model;

import com.belrozo.videobox.confapp.bo.BOObject;

import java.util.Objects;

public class BORoomItem {
    public BOObject boObject;

    public boolean isSelect;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BORoomItem)) return false;
        BORoomItem that = (BORoomItem) obj;
        // boObject must be set first because it is dereferenced here, while a null boObject still
        // hashes without error.
        return getBoObject().equals(that.getBoObject());
    }

    public BOObject getBoObject() {
        return boObject;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getBoObject());
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBoObject(BOObject boObject) {
        this.boObject = boObject;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
