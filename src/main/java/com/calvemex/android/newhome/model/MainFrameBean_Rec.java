/*
 * Holds a response whose prodata is a list of titled sections, each holding a prolist of films
 * with the same per-film fields as MainFrameBean's ProData.
 */
package com.calvemex.android.newhome.model;

import java.util.List;

public class MainFrameBean_Rec {

    public int code;
    public String msg;
    public List<Prodata> prodata;

    public List<Prodata> getProdata() {
        return prodata;
    }

    /**
     * Prodata and Prolist are inner, non-static classes, so each instance needs an enclosing
     * MainFrameBean_Rec instance.
     */
    public class Prodata{
        public String title; // 是推荐 和分类的title
        public List<Prolist> prolist; //影片列表

        public List<Prolist> getProlist() {
            return prolist;
        }

        public String getTitle() {
            return title;
        }
    }
    //影片列表
    public class Prolist{
        public int sid; //影片id
        public String logo; //影片预览图片
        public String name; //影片名字
        public int quality ;//视频清晰度
        public String pf; // eg:国语
        public boolean hassubtitle; //是否有字幕
        public boolean updatestatus; // 完结状态
        /**
         * This is an int here, while MainFrameBean's ProData keeps ismultitrack as a String.
         */
        public int ismultitrack;
        public boolean iscate; //分类跳转标识

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getSid() {
            return sid;
        }
    }

}
