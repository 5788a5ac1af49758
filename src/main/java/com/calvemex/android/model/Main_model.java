/*
 * Process-wide static map from class id to its info text. Nothing in this file clears or replaces
 * entries.
 */
package com.calvemex.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The decrypted second-level info (categories and filters) of each class id, kept for the screens
 * that open after it was loaded.
 */
public class Main_model {
    public static Map<Integer, String> Second_Info = new HashMap<>();
}
