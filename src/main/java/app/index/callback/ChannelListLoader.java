/*
 * Parses the channel-list JSON into AppListData and fills the application-wide tables from it:
 * category types, all channels, channels by id and by category, favourites, and the channel to
 * start with. It first restores the saved channel id. It then puts a local favourites category in
 * front and turns each list entry into a ChannelBean with decoded play URLs, a padded order and a
 * favourite flag. If no channel matches, the first loaded channel becomes current. On success it
 * calls access$base with true and posts message 105. Parse failures are only logged and skip that
 * message.
 */
package app.index.callback;

import android.text.TextUtils;

import com.bx.live.activity.IndexActivity;
import com.bx.live.model.AppListData;
import com.bx.live.model.ChannelBean;
import com.bx.live.model.HomeDataBean;
import com.bx.live.model.TypeBean;
import com.google.gson.Gson;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;
import com.yc.netlib.model.EncryptUrlModel;

import app.channel.model.FavoriteChannel;
import app.config.AppConfig;
import app.util.AppPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListLoader implements Runnable{
   public final IndexActivity activity;
   public final String listJson;

   public ChannelListLoader(IndexActivity act, String list) {
      this.activity = act;
      this.listJson = list;
   }

   @Override
   public void run() {
      // The saved id defaults to -1 when nothing was stored, so the match check in the loop below
      // finds no channel.
      MyApplication.currentPosition = (int)AppPrefs.get(activity, "memory_channel", -1);
      // Favourites are read once and compared against every channel built below.
      List<FavoriteChannel> favs = MyApplication.getInstance().sharedStore.getFavorites();
      AppConfig.log("step5-local:  Local end=lastid=" +  MyApplication.currentPosition + "--favsize="
            + favs.size());
      try {
         // An empty list returns before message 105 is posted, so startup does not advance from
         // this loader.
         if (TextUtils.isEmpty(this.listJson)) {
            AppConfig.log("step5-list:  list is empty");
            return;
         }

         // An empty AppListData is installed before parsing, so a throwing fromJson leaves an
         // empty object rather than an earlier list.
         IndexActivity.setListData(activity, new AppListData());
         IndexActivity.setListData(activity,
               new Gson().fromJson(listJson, new AppListTypeToken(this).getType()));
         // A missing result or a code other than 0 also stops before any shared table is touched.
         if (IndexActivity.getListData(activity) == null ||
               IndexActivity.getListData(activity).getCode() != 0) {
            AppConfig.log("step5-list:  list code is not 0");
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
         AppConfig.log("step5-list:  list code parse exec.");
      }

      try {
         List<HomeDataBean> dataBeans = IndexActivity.getListData(activity).getData();

         // The favourites category (classify id 1000) is inserted at index 0, so every category
         // index, including currentList, counts it. Its list is empty, so it gets a TypeBean but
         // no channelsByType entry.
         HomeDataBean bean = new HomeDataBean();
         bean.setClassifyId(1000);
         bean.setClassify(activity.getResources().getString(R.string.home_favo));
         bean.setList(new ArrayList<>());
         dataBeans.add(0, bean);

         // Results are appended to the shared lists and maps; nothing here clears them first.
         for (int a = 0; a < dataBeans.size(); a++) {
            TypeBean typeBean = new TypeBean();
            typeBean.setClassfyId(dataBeans.get(a).getClassifyId());
            typeBean.setName(dataBeans.get(a).getClassify());
            typeBean.setIcon(dataBeans.get(a).getIcon());
            MyApplication.getInstance().typeBeans.add(typeBean);

            List<HomeDataBean.ListBean> allChannels = dataBeans.get(a).getList();
            List<ChannelBean> itemChannels = new ArrayList<>();
            if (allChannels != null && allChannels.size() > 0) {
               for (int b = 0; b < allChannels.size(); b++) {
                  HomeDataBean.ListBean subBean = allChannels.get(b);
                  if (subBean != null) {
                     ArrayList<EncryptUrlModel> encryptUrlMoels = new ArrayList<>();
                     // The url field holds a JSON array of objects, and every key/value pair
                     // becomes one EncryptUrlModel. For example, [{"k1":"v1","k2":"v2"}] yields
                     // two models.
                     JSONArray jsonArray = new JSONArray(subBean.getUrl());
                     for (int c = 0; c < jsonArray.length(); c++) {
                        JSONObject obj = (JSONObject) jsonArray.get(c);
                        Iterator it = obj.keys();
                        while (it.hasNext()) {
                           String id = String.valueOf(it.next());
                           encryptUrlMoels.add(new EncryptUrlModel(id, obj.optString(id)));
                        }
                     }
                     ChannelBean channelBean = new ChannelBean();
                     // A non-numeric id throws NumberFormatException, which the outer catch takes,
                     // ending the whole load without message 105.
                     channelBean.setChannelId(Integer.valueOf(subBean.getId()));
                     channelBean.setClassifyId(subBean.getClassifyId());
                     channelBean.setChannelName(subBean.getDname());
                     channelBean.setChannelIcon(subBean.getIcon());
                     // Orders are left-padded to three characters: "7" becomes "007" and "12"
                     // becomes "012". Three or more characters are kept as they are.
                     if (subBean.getOrder().length() == 2) {
                        channelBean.setOrder("0" + subBean.getOrder());
                     } else if (subBean.getOrder().length() == 1) {
                        channelBean.setOrder("00" + subBean.getOrder());
                     } else {
                        channelBean.setOrder(subBean.getOrder());
                     }
                     channelBean.setPlayUrls(encryptUrlMoels);
                     channelBean.setIsrev(subBean.getIsrev());
                     // The cr flag is set only on channels of the last category, and only when
                     // AppConfig.isCrEnabled is true.
                     if (AppConfig.isCrEnabled && a == dataBeans.size() - 1) {
                        channelBean.setCr(true);
                     }
                     // Favourites are compared by string, so favourite id "15" matches channel 15.
                     // favoritesById is filled as a side effect, and the break stops filling only
                     // for the current channel.
                     if (favs != null && favs.size() > 0) {
                        for (int f = 0; f < favs.size(); f++) {
                           MyApplication.getInstance().favoritesById.put(
                                 favs.get(f).getChannelId(), favs.get(f));
                           if (favs.get(f).getChannelId().equals(channelBean.getChannelId() + "")) {
                              channelBean.setFavorite(true);
                              break;
                           }
                        }
                     }

                     // currentItem is b, the index in the raw list including skipped null entries,
                     // which can differ from the position in itemChannels.
                     if (MyApplication.currentPosition == channelBean.getChannelId()) {
                        MyApplication.currentList = a;
                        MyApplication.currentItem = b;
                        MyApplication.currentChannel = channelBean;
                     }
                     MyApplication.getInstance().channelBeans.add(channelBean);
                     // For duplicate ids, channelById keeps the first channel seen, while
                     // channelBeans still receives every copy.
                     if (MyApplication.getInstance().channelById != null &&
                           !MyApplication.getInstance().channelById.containsKey(channelBean.getChannelId())
                     ) {
                        MyApplication.getInstance().channelById.put(channelBean.getChannelId(), channelBean);
                     }
                     itemChannels.add(channelBean);
                  }
               }

               // Only categories with channels reach this point, so selectedIndex is set only if
               // the last category has channels and no selection exists yet.
               MyApplication.getInstance().channelsByType.put(dataBeans.get(a).getClassifyId(), itemChannels);
               if (a == dataBeans.size() - 1 && MyApplication.selectedIndex == -1) {
                  MyApplication.selectedIndex = dataBeans.get(a).getClassifyId();
               }
            }
         }

         // When no saved channel was found, playback starts from the first loaded channel and
         // takes its id as the current position. That channel lies in the first category with
         // channels, never in the empty favourites entry at index 0.
         if (MyApplication.currentList == -1) {
            if (MyApplication.getInstance().channelBeans != null &&
                  MyApplication.getInstance().channelBeans.size() > 0) {
               // The loop stops at the first category whose list is non-empty. Index 0, the
               // favourites entry, is always empty here.
               for (int a = 0; a < dataBeans.size() && MyApplication.currentList == -1; a++) {
                  if (dataBeans.get(a).getList() != null && dataBeans.get(a).getList().size() > 0) {
                     MyApplication.currentList = a;
                  }
               }
               MyApplication.currentItem = 0;
               MyApplication.currentChannel = MyApplication.getInstance().channelBeans.get(0);
               MyApplication.currentPosition = MyApplication.getInstance().channelBeans.get(0).getChannelId();
            }
         }

         // If currentChannel is still null here, this log line throws, and the catch skips the two
         // calls below.
         AppConfig.log("step5-list:  success size=" + MyApplication.getInstance().channelBeans.size()
               + "--sizemap=" + MyApplication.getInstance().channelById.size()
               + "--startplay=" + MyApplication.currentPosition + "|" +
               MyApplication.currentChannel.getChannelName() + "|" + MyApplication.currentList + "|"
               + MyApplication.currentItem
               + "|lastid=" + MyApplication.selectedIndex);
         IndexActivity.access$base(activity, true);
         // Message 105 is sent last, so the handler sees fully filled shared tables.
         IndexActivity.getHandler(activity).sendEmptyMessage(105);
      } catch (Exception ex) {
         ex.printStackTrace();
         AppConfig.log("step5-list:  try exec.");
      }
   }
}
