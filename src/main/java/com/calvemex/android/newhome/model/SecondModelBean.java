/*
 * Holds a response whose data carries three lists: newList and speList of plain id and name items,
 * and scrList groups that each hold id and name items. Among all the nested classes, the only
 * setter is ListBean's setSelect, so isSelect is the one field with a method for changing it.
 */
package com.calvemex.android.newhome.model;

import java.util.List;

public class SecondModelBean {

    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<NewListBean> newList;
        public List<ScrListBean> scrList; //选中的子项[多级][tab][下性]数据
        /**
         * This reuses ItemLeftDataBean from the same package rather than a nested class.
         */
        public List<ItemLeftDataBean> speList; //供左侧列表展示的数据

        public List<ScrListBean> getScrList() {
            return scrList;
        }

        public List<ItemLeftDataBean> getSpeList() {
            return speList;
        }

        public static class ScrListBean {

            public String name; //供顶部tab用的title
            public List<ListBean> list; //供左侧列表展示的子项数据
            public int id;

            public int getId() {
                return id;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * isSelect starts false unless the source data sets it, so an item counts as unselected
         * until setSelect(true) is called.
         */
        public static class ListBean {

            public int id; //供请求电影数据用
            public String name;
            public boolean isSelect; //内部数据自己加的，判断是否选中了

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * NewListBean has no getters, unlike the other nested classes, so its fields are read
         * directly.
         */
        public static class NewListBean {
            public int id;
            public String name;
        }
    }
}
