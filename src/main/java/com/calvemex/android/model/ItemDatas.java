/*
 * Builds the player's menu data: menu entries for a playing item, fixed speed and zoom choices,
 * episode ranges and subtitle choices. Subtitle lookups find the entry in
 * MyApplication.contentInfo whose name equals the playing position, take its otherurl text and
 * pass it to loadSubtitleList, which replaces the shared static subList. buildMenus and
 * loadSubtitles both run that load, and loadSubtitles returns subList, so a later load changes
 * what callers of either see.
 */
package com.calvemex.android.model;

import android.content.Context;

import com.ev.player.model.MenuBean;
import com.ev.player.model.SpeedBean;
import com.ev.player.model.SubtitleBean;
import com.ev.player.model.ZoomBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import lib.player.core.ui.menu.PlayerTypes;
import lib.player.core.ui.render.ScreenRatio;
import app.api.prefs.IntPrefs;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemDatas {

    /**
     * Shared subtitle choices, reassigned by each loadSubtitleList call; a reference taken earlier
     * keeps pointing at the older list, which a later successful parse clears first.
     */
    public static List<SubtitleBean> subList = new ArrayList<SubtitleBean>();
    /**
     * Menu entries are added in a fixed order: episodes, subtitles, speed, then zoom, with only
     * zoom always present.
     */
    public static List<MenuBean> buildMenus(Context context, DataSource data,boolean isLandActivity) {
        List<MenuBean> menus = new ArrayList<>();
        List<ContentInfo.CliList> cliList = data.getCliListList();
        // Episode selection appears only for two or more episodes; a null list or a single entry
        // gives no such menu.
        if (cliList != null && (!cliList.isEmpty()) && cliList.size() > 1) {
            //显示选择剧集
            MenuBean menuBean = new MenuBean(R.drawable.selector_item_icon_anthology, context.getResources().getString(R.string.action_anthology), PlayerTypes.MenuType_Anthology);
            menus.add(menuBean);
        }
        String cliurl = "";
        // Any exception here, such as an entry with a null name, is printed and leaves cliurl
        // empty, so the subtitle menu is left out.
        try {
            if(MyApplication.contentInfo != null) {
                if (MyApplication.contentInfo.getData().getList() != null && MyApplication.contentInfo.getData().getList().size() > 0) {
                    for (int z = 0; z < MyApplication.contentInfo.getData().getList().size(); z++) {
                        if (((ContentInfo.CliList) MyApplication.contentInfo.getData().getList().get(z)).getName().equals(data.getPlayingPos())) {
                            cliurl = ((ContentInfo.CliList) MyApplication.contentInfo.getData().getList().get(z)).getOtherurl();
                            break;
                        }
                    }  
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Adding the subtitle menu also loads subList at once, so it already holds this item's
        // choices, or is empty if parsing failed, when buildMenus returns.
        if (!StringUtils.isEmpty(cliurl)) {
            //显示字幕
            MenuBean menuBean1 = new MenuBean(R.drawable.selector_item_icon_subtitle, context.getResources().getString(R.string.action_subtitle), PlayerTypes.MenuType_Subtitle);
            menus.add(menuBean1);
            loadSubtitleList(context, cliurl);
        }

        // The stored plan id defaults to -1 when unset, so speed control shows only once the
        // preference has been saved as 0 or 1.
        int defaultplanid = (Integer) IntPrefs.get(context, "default_plan_id", -1);
        if (defaultplanid == 1 || defaultplanid == 0) {
            //显示速度选择
            MenuBean menuBean2 = new MenuBean(R.drawable.selector_item_icon_speed, context.getResources().getString(R.string.action_speed), PlayerTypes.MenuType_Speed);
            menus.add(menuBean2);
        }

        MenuBean menuBean3 = new MenuBean(R.drawable.selector_item_icon_zoom,
                context.getResources().getString(R.string.action_zoom), PlayerTypes.MenuType_Zoom);
        menus.add(menuBean3);

        String pos = data.getPlayingPos();
        if (!StringUtils.isEmpty(pos) && cliList != null && (!cliList.isEmpty())) {
            for (ContentInfo.CliList tempinfo : cliList) {
                if (tempinfo.getTitle().equals(pos)) {
                    break;
                }
            }
        }
        return menus;
    }

    /**
     * Returns six fixed rates from 1.0 to 3.0; each loop index maps to one case, so a loop bound
     * raised without a matching case adds a null entry.
     */
    public static List<SpeedBean> createSpeedList(Context context) {
        List<SpeedBean> speedBeans = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            SpeedBean speedBean = null;
            switch (i) {
                case 0:
                    speedBean = new SpeedBean("1.0X", 1.0f);
                    break;
                case 1:
                    speedBean = new SpeedBean("1.25X", 1.25f);
                    break;
                case 2:
                    speedBean = new SpeedBean("1.5X", 1.5f);
                    break;
                case 3:
                    speedBean = new SpeedBean("2.0X", 2.0f);
                    break;
                case 4:
                    speedBean = new SpeedBean("2.5X", 2.5f);
                    break;
                case 5:
                    speedBean = new SpeedBean("3.0X", 3.0f);
                    break;
            }
            speedBeans.add(speedBean);
        }
        return speedBeans;
    }

    /**
     * Returns four aspect-ratio choices in a fixed order, labelled from string resources; as with
     * speeds, each index needs its own case.
     */
    public static List<ZoomBean> createZoomList(Context context) {
        List<ZoomBean> zoomBeans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ZoomBean zoomBean = null;
            switch (i) {
                case 0:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.SCREEN_TYPE_DEFAULT), ScreenRatio.AspectRatio_ORIGIN);
                    break;
                case 1:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.SCREEN_TYPE_16_9), ScreenRatio.AspectRatio_16_9);
                    break;
                case 2:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.SCREEN_TYPE_4_3), ScreenRatio.AspectRatio_4_3);
                    break;
                case 3:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.SCREEN_TYPE_FULL), ScreenRatio.AspectRatio_MATCH_PARENT);
                    break;
            }
            zoomBeans.add(zoomBean);
        }
        return zoomBeans;
    }

    /**
     * Splits list into consecutive ranges of at most length items; length must be above 0 or the
     * division throws, and an empty list gives an empty result.
     */
    public static List<EpisodesBean> splitEpisodes(List<ContentInfo.CliList> list, int length) {
        int size = list.size();
        // Ceiling division: 25 items with length 10 give (25+9)/10 = 3 ranges.
        int count = (size + length - 1) / length;
        List<EpisodesBean> beanList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int start = i * length;
            int end = (i + 1) * length;
            // The last range is clamped to the list end; in that example it covers indexes 20 to
            // 24.
            end = end >= size ? size : end;
            String firstName = list.get(start).getName();
            String secondName = list.get(end - 1).getName();
            if (StringUtils.isEmpty(firstName)) firstName = "und";
            if (StringUtils.isEmpty(secondName)) secondName = "und";
            // Titles join the first and last names, like 1-10; a one-item range, or equal names,
            // gives just that name.
            String titleName = firstName.equals(secondName) ? firstName : (firstName + "-" + secondName);
            // subList returns a view backed by the original list, so changes to that list show
            // through in every bean.
            EpisodesBean bean = new EpisodesBean(titleName, list.subList(start, end));
            beanList.add(bean);
        }
        return beanList;
    }

    public static void loadSubtitleList(Context context, String rUrl) {
        try {
            // The input is parsed as JSON holding a "subinfo" array of name/url objects. A parse
            // failure or null result throws before subList is touched; the catch then empties it,
            // so no earlier episode's subtitles stay.
            SubInfo subInfo = new Gson().fromJson(rUrl, new TypeToken<SubInfo>() {
            }.getType());
            List<SubBean> sublist = subInfo.getSubinfo();
            // Clearing before reassigning empties the list object that earlier callers still hold,
            // not only the field.
            subList.clear();
            subList = new ArrayList<>();
            // An entry named Desativar with value off always leads a successfully parsed list, so
            // an item with no subtitles offers just that choice.
            subList.add(new SubtitleBean("Desativar","off"));
            if (sublist == null || sublist.size()<=0) {
                //字幕数据为空
            } else {
                for (int z = 0; z < sublist.size(); z++) {
                    subList.add(new SubtitleBean(sublist.get(z).getName(),sublist.get(z).getUrl()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the empty-subtitle case, a failure leaves subList without the leading off
            // entry.
            subList = new ArrayList<>();
        }
    }

    /**
     * Gson maps JSON keys to these field names, so the keys must be subinfo, name and url to be
     * read.
     */
    class SubInfo {
        public List<SubBean> subinfo;

        public List<SubBean> getSubinfo() {
            return subinfo;
        }
    }

    class SubBean {
        public String name;
        public String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Repeats the playing-entry lookup from buildMenus and loads its subtitles; when no entry
     * matches or the lookup fails, subList is returned unchanged, possibly from an earlier item.
     */
    public static List<SubtitleBean> loadSubtitles(Context context, DataSource data) {
        String cliurl = "";
        try {
            if(MyApplication.contentInfo != null) {
                if (MyApplication.contentInfo.getData().getList() != null && MyApplication.contentInfo.getData().getList().size() > 0) {
                    for (int z = 0; z < MyApplication.contentInfo.getData().getList().size(); z++) {
                        if (((ContentInfo.CliList) MyApplication.contentInfo.getData().getList().get(z)).getName().equals(data.getPlayingPos())) {
                            cliurl = ((ContentInfo.CliList) MyApplication.contentInfo.getData().getList().get(z)).getOtherurl();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(cliurl)) {
            loadSubtitleList(context, cliurl);
        }
        return subList;
    }

}
