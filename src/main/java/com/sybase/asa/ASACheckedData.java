/*
 * Holds one object together with checked and enabled flags for a check-box table cell; its text is
 * the object's own `toString`.
 */
package com.sybase.asa;

public class ASACheckedData {

    public boolean isEnabled = true;
    public boolean isChecked;
    public  Object  object;


    public ASACheckedData() { }

    public ASACheckedData(Object object) {
        this.object = object;
    }

    public ASACheckedData(boolean isChecked, Object object) {
        this.isChecked = isChecked;
        this.object = object;
    }

    public ASACheckedData(boolean isEnabled, boolean isChecked, Object object) {
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.object = object;
    }

    @Override
    public String toString() {
        return object.toString();
    }

}
