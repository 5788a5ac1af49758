/*
 * Plain pair of public fields with no logic. Both start as null.
 */
package com.bx.live.model;

/**
 * One TVBus engine callback posted on EventBus: the callback's name and its JSON result.
 */
public class TVBusEvent {
    public String event;
    public String result;
}
