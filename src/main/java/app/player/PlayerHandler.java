/*
 * Turns message codes sent by DetailCallback and others into UI work on BaseVideoViewActivity, on
 * the thread of the looper it was created with. The main path, 3145730, fills the detail panel
 * from the parsed ContentInfo. It then works in two steps 100 ms apart: the first builds the
 * episode menus, and the second starts playback with a new PlayController and shows
 * recommendations. The other codes only hide the loading view or show a short toast.
 */
package app.player;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.model.ItemDatas;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import app.api.ApiConfig;
import app.play.control.PlayController;
import app.util.StringUtils;

import java.util.List;

public class PlayerHandler extends Handler {

    public final BaseVideoViewActivity activity;

    public PlayerHandler(BaseVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3145728:
                BaseVideoViewActivity.getLoadingAnim2(activity).setVisibility(View.GONE);
                // String.valueOf means a null obj shows the text "null" instead of throwing.
                Toast.makeText(activity.getBaseContext(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            // content info received and parsed
            case 3145730:
                // The message is ignored once the activity is stopped or before any content has
                // been parsed. In that case the loading view is left as it is.
                if (BaseVideoViewActivity.isStopped(activity) || BaseVideoViewActivity.getContentInfo(activity) == null) {
                    break;
                }
                ContentInfo.Data data1 = BaseVideoViewActivity.getContentInfo(activity).getData();
                if (data1 != null) {
                    // This is a global flag. Every later reader of ApiConfig.httpEnabled sees this
                    // video's ishttp value, which is true only for exactly 1.
                    ApiConfig.httpEnabled = data1.getIshttp() == 1;
                    // The title from the data is applied only while the name view is still empty,
                    // so a name set earlier takes precedence.
                    if (BaseVideoViewActivity.getVideoName(activity).getText() == null || BaseVideoViewActivity.getVideoName(activity).getText().equals("")) {
                        BaseVideoViewActivity.getDataSource(activity).setTitle(data1.getShowname());
                        BaseVideoViewActivity.getVideoName(activity).setText(data1.getShowname());
                    }

                    // an eight-digit year is shown as yyyy-MM-dd
                    try {
                        String temp = data1.getYear();
                        if (temp != null) {
                            // For example, "ABCDEFGH" becomes "ABCD-EF-GH". Characters after the
                            // eighth are dropped, shorter values are shown unchanged, and null
                            // shows nothing.
                            if (data1.getYear().length() >= 8) {
                                String d0 = temp.substring(0, 4);
                                String d1 = temp.substring(4, 6);
                                String d2 = temp.substring(6, 8);
                                BaseVideoViewActivity.getTvYearData(activity).setText(d0 + "-" + d1 + "-" + d2);
                            } else {
                                BaseVideoViewActivity.getTvYearData(activity).setText(temp);
                            }
                        } else {
                            BaseVideoViewActivity.getTvYearData(activity).setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseVideoViewActivity.getTvYearData(activity).setText("");
                    }

                    BaseVideoViewActivity.getVideoType(activity).setText(Html.fromHtml(activity.getString(R.string.drama_regisseur_prompt_new, data1.getRegisseur()), Html.FROM_HTML_MODE_LEGACY));
                    BaseVideoViewActivity.getVideoActors(activity).setText(Html.fromHtml(activity.getString(R.string.drama_leading_actor_prompt_new, data1.getProtagonist()), Html.FROM_HTML_MODE_LEGACY));
                    BaseVideoViewActivity.getVideoIntroduction(activity).setText(activity.getString(R.string.drama_detail_info_new, data1.getDrama()));

                    // The logo is copied to the program only when non-empty, so an existing logo
                    // survives a response that lacks one.
                    BaseVideoViewActivity.setLogoOf(activity, data1.getLogo());
                    if (!TextUtils.isEmpty(BaseVideoViewActivity.getLogo(activity))) {
                        BaseVideoViewActivity.getProgram(activity).setLogo(BaseVideoViewActivity.getLogo(activity));
                    }

                    // First delayed step, 100 ms later. The program, logo included, is serialized
                    // into the data source, and the playing position is settled before the second
                    // step hands the data source to the player.
                    BaseVideoViewActivity.getHandler(activity).postDelayed(() -> {
                        BaseVideoViewActivity.getDataSource(activity).setJson(new Gson().toJson(BaseVideoViewActivity.getProgram(activity)));
                        List<ContentInfo.CliList> episodes = data1.getList();
                        // With more than one episode, ItemDatas.splitEpisodes is called with 10 to
                        // group them. The groups fill the menu adapter, the first group's actions
                        // fill the list adapter, and the playing title is highlighted. An empty
                        // playing position defaults to the first episode.
                        if (episodes != null && !episodes.isEmpty() && episodes.size() > 1) {
                            String playPos = BaseVideoViewActivity.getDataSource(activity).getPlayingPos();
                            if (StringUtils.isEmpty(playPos)) {
                                playPos = episodes.get(0).getTitle();
                                BaseVideoViewActivity.getDataSource(activity).setPlayingPos(playPos);
                            }
                            BaseVideoViewActivity.setEpisodesOf(activity, ItemDatas.splitEpisodes(episodes, 10));

                            BaseVideoViewActivity.getEpisodesMenuAdapter(activity).setDatas(BaseVideoViewActivity.getEpisodes(activity));
                            BaseVideoViewActivity.getEpisodesMenuAdapter(activity).notifyDataSetChanged();

                            BaseVideoViewActivity.getEpisodesListAdapter(activity).setDatas((List) BaseVideoViewActivity.getEpisodes(activity).get(0).getAction());
                            BaseVideoViewActivity.getEpisodesListAdapter(activity).setSelectedTitle(playPos);
                            BaseVideoViewActivity.getEpisodesListAdapter(activity).notifyDataSetChanged();

                            BaseVideoViewActivity.getLayoutSemuaEpisode(activity).setVisibility(View.VISIBLE);
                        } else {
                            // With one episode or none, the episode area is hidden, and a single
                            // episode always overrides the playing position. The recommendation
                            // heading gets a 120 px top margin; its parent must be a LinearLayout
                            // or the cast throws.
                            if (episodes != null && !episodes.isEmpty()) {
                                String pos = episodes.get(0).getTitle();
                                BaseVideoViewActivity.getDataSource(activity).setPlayingPos(pos);
                            }
                            BaseVideoViewActivity.getLayoutSemuaEpisode(activity).setVisibility(View.GONE);
                            TextView mRcmdTxt = activity.findViewById(R.id.tv_rcmd_txt);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRcmdTxt.getLayoutParams();
                            params.topMargin = 120;
                            mRcmdTxt.setLayoutParams(params);
                        }

                        // Second step, another 100 ms later. A new controller built from the
                        // current content info becomes the video view's data provider before the
                        // data source is set and start is called. The three covers are bound to
                        // that same controller.
                        BaseVideoViewActivity.getHandler(activity).postDelayed(() -> {
                            BaseVideoViewActivity.setControllerOf(activity, new PlayController(BaseVideoViewActivity.getContentInfo(activity), activity.getBaseContext()));
                            BaseVideoViewActivity.getVideoView(activity).setDataProvider(BaseVideoViewActivity.getController(activity));
                            BaseVideoViewActivity.getVideoView(activity).setDataSource(BaseVideoViewActivity.getDataSource(activity));
                            BaseVideoViewActivity.getVideoView(activity).start();

                            BaseVideoViewActivity.getKeyEventCover(activity).bindController(BaseVideoViewActivity.getController(activity));
                            BaseVideoViewActivity.getCompleteCover(activity).bindController(BaseVideoViewActivity.getController(activity));
                            BaseVideoViewActivity.getLoadingCover(activity).bindController(BaseVideoViewActivity.getController(activity));

                            List<VodBean.DataBean> recommends = data1.getRecommend();
                            if (recommends != null && !recommends.isEmpty()) {
                                // Recommendations are appended to the activity's shared list
                                // rather than replacing it, and then the adapter is told to
                                // redraw.
                                BaseVideoViewActivity.getDataBeans(activity).addAll(recommends);
                                BaseVideoViewActivity.getRecommendAdapter(activity).notifyDataSetChanged();
                                BaseVideoViewActivity.getLayoutRecommend(activity).setVisibility(View.VISIBLE);
                            } else {
                                BaseVideoViewActivity.getLayoutRecommend(activity).setVisibility(View.GONE);
                            }
                        }, 100);
                    }, 100);
                }
                // The loading view is hidden right away, before either delayed step runs, and also
                // when data is null.
                BaseVideoViewActivity.getLoadingAnim2(activity).setVisibility(View.GONE);
                break;
            // response could not be decrypted or parsed
            case -301:
                // Both error codes are shown to the user as their bare number.
                Toast.makeText(activity.getBaseContext(), "-301", Toast.LENGTH_SHORT).show();
                break;
            // request failed
            case -302:
                Toast.makeText(activity.getBaseContext(), "-302", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
