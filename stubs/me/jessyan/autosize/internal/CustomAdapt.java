/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the marker interface
 * that screens implement to give their design size. Nothing in the app adapts densities from it.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
