package com.android.evai.model;

/**
 * The voice assistant's order for the player: {"type":String,"index":int}.
 */
public class Model_PlayerResult {
    public String type;
    public int index;

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
