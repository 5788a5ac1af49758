/*
 * Plain holder for one menu category. icon has a setter but no getter, so readers use the public
 * field, and name and classfyId have both accessors.
 */
package com.bx.live.model;

/**
 * One channel category of the live menu (its id is spelled "classfy").
 */
public class TypeBean {

    public int classfyId;
    public String name;
    public String icon;

    public int getClassfyId() {
        return classfyId;
    }

    public void setClassfyId(int classfyId) {
        this.classfyId = classfyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
