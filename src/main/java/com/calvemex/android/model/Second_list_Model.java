/*
 * Holds a category id, a name and its VodProgram list; both constructors leave subcontent null
 * until it is assigned directly.
 */
package com.calvemex.android.model;

import com.ev.player.model.VodProgram;

import java.util.List;

public class Second_list_Model {
    public int cid;
    public String name;
    public List<VodProgram> subcontent;

    public Second_list_Model() {
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public Second_list_Model(int cid, String name) {
        this.cid = cid;
        this.name = name;
        this.subcontent = null;
    }
}
