/*
 * Holds a response with a code, a message and a prodata list of ProData entries, each describing
 * one film by id, logo, name, quality and a few flags.
 */
package com.calvemex.android.newhome.model;

import java.util.List;

public class MainFrameBean {

   public int code;
   public String msg;
   public List<ProData> prodata;

    public List<ProData> getProdata() {
        return prodata;
    }

    /**
     * ProData is an inner, non-static class, so each instance is tied to an enclosing
     * MainFrameBean instance.
     */
    public class ProData {
        public int sid; //影片id
        public String logo; //影片预览图片
        public String name; //影片名字
        public int quality ;//视频清晰度
        public String pf; //eg:国语
        public boolean hassubtitle; //是否有字幕
        public boolean updatestatus; // 完结状态
        public String ismultitrack; //是否有多个音轨
        public boolean iscate; //分类跳转标识

        /**
         * Only iscate, logo, name and sid have getters; the other fields are read directly.
         */
        public boolean getIscate() {
            return iscate;
        }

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
