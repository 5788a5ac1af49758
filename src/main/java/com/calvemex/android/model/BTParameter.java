/*
 * Holds a serializable parameter set: a default speed index, a tracker string and a list of
 * DlcnfDTO entries, each carrying connection limits, flags and speed values. All fields are
 * public, so they can be filled directly or by reflection-based mappers, and the getters only read
 * them back.
 */
package com.calvemex.android.model;

import java.io.Serializable;
import java.util.List;

public class BTParameter implements Serializable {

    public int defaultspeedindex;
    public String tracker;
    public List<DlcnfDTO> dlcnf;

    public int getDefaultspeedindex() {
        return defaultspeedindex;
    }

    public String getTracker() {
        return tracker;
    }
    public List<DlcnfDTO> getDlcnf() {
        return dlcnf;
    }   

    public static class DlcnfDTO implements Serializable {

        public int udp;
        public int upspeed;
        public int speedindex;
        public int dht;
        public int maxtotalconn;
        public int maxhalfopenconn;
        public int p2spspeed;
        public String speedtype;
        public int dlspeed;


        /**
         * Sets only four of the nine fields; upspeed, speedindex, p2spspeed and dlspeed stay 0 and
         * speedtype stays null until assigned directly.
         */
        public DlcnfDTO(int maxtotalconn, int maxhalfopenconn, int udp, int dht) {
            this.maxtotalconn = maxtotalconn;
            this.maxhalfopenconn = maxhalfopenconn;
            this.udp = udp;
            this.dht = dht;
        }

        public int getUdp() {
            return udp;
        }

        public int getUpspeed() {
            return upspeed;
        }

        public int getSpeedindex() {
            return speedindex;
        }

        public int getDht() {
            return dht;
        }

        public int getMaxtotalconn() {
            return maxtotalconn;
        }

        public int getMaxhalfopenconn() {
            return maxhalfopenconn;
        }


        public int getDlspeed() {
            return dlspeed;
        }

    }
}
