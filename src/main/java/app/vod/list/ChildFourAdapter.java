/*
 * Binds VodBean.DataBean items into item_child_four_layout cells through
 * CommonRecyclerViewAdapter, which takes the layout from getItemLayoutId and calls
 * onBindItemHolder for each item. A bind sets the title and grade text, shows or hides the voice
 * and subtitle badges, and loads the poster into a Fresco SimpleDraweeView. Any exception is
 * printed and swallowed, so one bad item leaves its cell partly bound instead of ending the list.
 */
package app.vod.list;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kk.taurus.playerbase.entity.VodBean;
import com.owen.adapter.CommonRecyclerViewAdapter;
import com.owen.adapter.CommonRecyclerViewHolder;
import com.yby.v12.venus.mobile.R;

public class ChildFourAdapter extends CommonRecyclerViewAdapter<VodBean.DataBean> {

    public ChildFourAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same layout.
        return R.layout.item_child_four_layout;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, VodBean.DataBean mItem, int position) {
        // The steps run in order, so a throw stops the later ones. For example, a failure at the
        // poster step leaves the text and badges already set.
        try {
            helper.getHolder().setText(R.id.tv_mv_title, mItem.getName());
            helper.getHolder().setText(R.id.tv_left_bottom_score, mItem.getGrade());
            // The voice icon shows for "1", the subtitle icon when subtitleids is set.
            if ("1".equals(mItem.getIsmultitrack())) {
                helper.getHolder().setVisibility(R.id.iv_right_bottom_voice, View.VISIBLE);
            } else {
                helper.getHolder().setVisibility(R.id.iv_right_bottom_voice, View.GONE);
            }
            if (!TextUtils.isEmpty(mItem.getSubtitleids())) {
                helper.getHolder().setVisibility(R.id.iv_right_bottom_subtitle, View.VISIBLE);
            } else {
                helper.getHolder().setVisibility(R.id.iv_right_bottom_subtitle, View.GONE);
            }
            SimpleDraweeView sdv_big_img = (SimpleDraweeView) helper.getHolder().getView(R.id.iv_big_img);
            // Uri.parse throws on a null icon URL. The catch below then leaves the poster without
            // a new image.
            sdv_big_img.setImageURI(Uri.parse(mItem.getIconUrl()));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
