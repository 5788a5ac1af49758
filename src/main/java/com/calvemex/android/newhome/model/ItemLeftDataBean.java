/*
 * Holds a public id and name, each with a plain getter.
 */
package com.calvemex.android.newhome.model;

public class ItemLeftDataBean {
    public int id; //种类id
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
