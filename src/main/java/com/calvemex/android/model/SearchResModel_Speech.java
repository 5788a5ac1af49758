/*
 * Holds a search response: a status code, a message and a list of ResProgram entries whose fields
 * carry one-letter names.
 */
package com.calvemex.android.model;

import java.util.List;

public class SearchResModel_Speech {

    public int code;
    public String msg;
    public List<ResProgram> data;

    public int getCode() {
        return code;
    }

    public List<ResProgram> getData() {
        return data;
    }


    public class ResProgram {
        public String e;
        public String g;
        public String i;
        public String l;
        public String n;
        public String q;
        public int s;

        /**
         * getProgramId and getProgramName are the only getters that rename a field, returning i
         * and n; the other getters keep the letters.
         */
        public String getProgramId() {
            return i;
        }

        public String getProgramName() {
            return n;
        }

        public String getG() {
            return g;
        }

        public String getL() {
            return l;
        }

        public String getQ() {
            return q;
        }

        public int getS() {
            return s;
        }
    }
}
