/*
 * Holds a serializable record of a current stream id, a list of shared stream ids, a port and a
 * download list. Only the id and port have setters; the two lists are set through their public
 * fields, and toString prints all four values.
 */
package com.calvemex.android.model;

import java.io.Serializable;
import java.util.List;

public class OneKey implements Serializable {
    public String currentStreamId;
    public List<String> shareStreamIds;
    public int port;
    public List<String> downLoadList;

    public String getCurrentStreamId() {
        return currentStreamId;
    }

    public List<String> getDownLoadList() {
        return downLoadList;
    }

    public List<String> getShareStreamIds() {
        return shareStreamIds;
    }

    public void setCurrentStreamId(String currentStreamId) {
        this.currentStreamId = currentStreamId;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String toString() {
        return "OneKey{" +
                "currentStreamId='" + currentStreamId + '\'' +
                ", shareStreamIds=" + shareStreamIds +
                ", port=" + port +
                ", downLoadList=" + downLoadList +
                '}';
    }
}
