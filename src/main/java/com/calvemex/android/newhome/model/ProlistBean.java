/*
 * Holds one film entry as an int sid, four strings and two boolean flags.
 */
package com.calvemex.android.newhome.model;

public class ProlistBean {

    public int sid;
    public String logo;
    public String name;
    public String quality;
    public String pf;
    public boolean hasvoice;
    public boolean hassubtitle;

}
