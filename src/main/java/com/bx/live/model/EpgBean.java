package com.bx.live.model;

/**
 * One programme-guide entry of a channel (held in MyApplication.epgByChannel).
 */
public class EpgBean {
}
