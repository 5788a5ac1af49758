package com.calvemex.android.model;

/**
 * A second-level menu entry of a series (held in MyApplication.seriesMenus).
 */
public class SeconMenu {
}
