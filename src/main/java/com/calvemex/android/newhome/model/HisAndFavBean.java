/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.calvemex.android.newhome.model;

public class HisAndFavBean {
}
