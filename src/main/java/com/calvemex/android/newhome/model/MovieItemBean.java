/*
 * Holds a response whose data has one first block with parts named one, two and three, and a list
 * of second blocks that each carry a title and parts one and two. Every one of these parts holds a
 * list of ProlistBean.
 */
package com.calvemex.android.newhome.model;

import java.util.List;

public class MovieItemBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public FirstBean first;
        public List<SecondBean> second;

        /**
         * FirstBean and SecondBean each declare their own OneBean and TwoBean, so the same simple
         * name means a different class depending on the enclosing type.
         */
        public static class FirstBean {

            public ThreeBean three;
            public TwoBean two;
            public OneBean one;

            public static class ThreeBean {

                public List<ProlistBean> prolist;

            }

            public static class TwoBean {

                public List<ProlistBean> prolist;

                public static class ProlistBeanX {

                    public int sid;
                    public String logo;
                    public String name;
                    public String quality;
                    public String pf;
                    public boolean hasvoice;
                    public boolean hassubtitle;

                }
            }

            public static class OneBean {

                public List<ProlistBean> prolist;

            }
        }

        public static class SecondBean {
            /**
             * These are SecondBean.OneBean and SecondBean.TwoBean, not the classes of the same
             * name inside FirstBean.
             */
            public OneBean one;
            public TwoBean two;

            public String title;

            public static class TwoBean {

                public List<ProlistBean> prolist;

            }

            public static class OneBean {

                public List<ProlistBean> prolist;

            }
        }
    }
}
