package com.android.evai.model;

/**
 * The voice assistant's "choose a result" order: {"num":int,"col":int}.
 */
public class Model_PressNum {
    public int num;
    public int col;

    public int getNum() {
        return num;
    }

    public int getCol() {
        return col;
    }
}
