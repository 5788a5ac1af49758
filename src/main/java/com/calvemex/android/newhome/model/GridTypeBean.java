/*
 * Holds one grid or tab type: an id, a name, an isclass value and two int fields for the tab's two
 * background states, all set by the single constructor.
 */
package com.calvemex.android.newhome.model;

public class GridTypeBean {
    public int id;
    public String name;
    public int isclass; //对应播放界面 isclass字段

    public int tabImgNor; //导航栏 正常时候的背景
    public int tabImgPre; //导航栏 选中时候的背景

    public GridTypeBean(int id, String name, int isclass, int tabImgNor, int tabImgPre) {
        this.id = id;
        this.name = name;
        this.isclass = isclass;
        this.tabImgNor = tabImgNor;
        this.tabImgPre = tabImgPre;
    }

    public int getIsclass() {
        return isclass;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
