/*
 * Holds two lists: scrList groups, each with a name, an id and a list of id and name items, and
 * speList entries with an id, a name and three string fields.
 */
package com.calvemex.android.newhome.model;

import java.util.List;

public class SecondModel {
    public List<ScrListBean> scrList;
    public List<SpeListBean> speList;

    public static class ScrListBean {

        public String name;
        public int id;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public String name;

        }
    }

    public static class SpeListBean {

        public int id;
        public String name;
        public String countryids;
        public String languageids;
        public String subtitleids;

    }
}
