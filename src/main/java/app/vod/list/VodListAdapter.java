/*
 * RecyclerView adapter for the VOD poster grid. Each bind fills the title, poster, score and voice
 * and subtitle badges from a VodBean.DataBean, then installs focus, click and long-press handlers
 * tied to that position. Focus changes shared state: gaining focus writes an "n/total" counter
 * into the countView supplied by the caller, records the position that getPosition returns, and
 * scales the cell. The Listener hears about focus changes on the first four positions, and gets
 * onLoadMore when the last item is bound at position 75 or later. Clicks go to VodClickListener,
 * and a long press adds the item to CollectionStore favourites.
 */
package app.vod.list;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ev.player.model.VodProgram;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kk.taurus.playerbase.entity.VodBean;
import com.yby.v12.venus.mobile.R;

import app.data.db.store.collection.CollectionStore;

import java.util.List;

public class VodListAdapter extends RecyclerView.Adapter<VodListAdapter.VodViewHolder> {

    public Context mContext;
    public List<VodBean.DataBean> items;
    /**
     * Stays -1 until some item gains focus. After that it holds the last focused position.
     */
    public int mPosition = -1;
    public Listener mListener;
    public com.bumptech.glide.request.RequestOptions imageOptions;
    /**
     * This view belongs to the caller. The adapter only writes the counter text into it on focus.
     */
    public TextView countView;

    public VodListAdapter(Context context, List<VodBean.DataBean> dataBeans,
                          Listener listener, TextView countView) {
        this.mContext = context;
        this.items = dataBeans;
        this.mListener = listener;
        this.countView = countView;
        this.imageOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .centerCrop()
                .skipMemoryCache(true);
    }

    @Override
    public VodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_child_layout, parent, false);
        return new VodViewHolder(root);
    }

    @Override
    public void onBindViewHolder(VodViewHolder h, int position) {
        // This position is captured by the handlers below, so they use the position from bind
        // time.
        int pos = h.getAdapterPosition();
        VodBean.DataBean item = items.get(pos);
        try {
            // A name like "Up&X" splits into "Up" and "X", and "Up" (two characters) becomes the
            // title. A name with no '&' gives a single part and is shown whole.
            String[] split = item.getName().split("&");
            if (split != null && split.length >= 2) {
                String english = split[0];
                // A first part shorter than two characters shows the whole name instead.
                if (english.length() >= 2) {
                    //英文的名字
                    VodViewHolder.getTitleView(h).setText(english);
                } else {
                    VodViewHolder.getTitleView(h).setText(item.getName());
                }
                String chinese = split[1];
                if (chinese.length() >= 2) {
                    //中文名字
                }
            } else {
                VodViewHolder.getTitleView(h).setText(item.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while splitting, such as a null name, falls back to setting the full
            // name.
            VodViewHolder.getTitleView(h).setText(item.getName());
        }
        Uri uri = Uri.parse(item.getIconUrl());
        VodViewHolder.getPosterView(h).setImageURI(uri);
        // Joining with "" turns a null quality into the text "null", so bindQuality never receives
        // null.
        bindQuality(VodViewHolder.getTopRightIcon(h), item.getQuality() + "");
        // The score view is hidden when there is no grade, so a recycled cell does not keep an
        // earlier item's score.
        if (!TextUtils.isEmpty(item.getGrade())) {
            VodViewHolder.getScoreView(h).setText(item.getGrade());
            VodViewHolder.getScoreView(h).setVisibility(View.VISIBLE);
        } else {
            VodViewHolder.getScoreView(h).setVisibility(View.GONE);
        }
        // The voice icon needs exactly "1". The subtitle icon shows when subtitleids is set.
        VodViewHolder.getVoiceIcon(h).setVisibility("1".equals(item.getIsmultitrack()) ? View.VISIBLE : View.GONE);
        VodViewHolder.getSubtitleIcon(h).setVisibility(TextUtils.isEmpty(item.getSubtitleids()) ? View.GONE : View.VISIBLE);

        // A new listener is set on each bind, replacing the one from the holder's previous item.
        h.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // This runs on both gaining and losing focus for positions 0 through 3, before the
            // focus check.
            if (mListener != null && pos <= 3) {
                mListener.onTopRowFocused();
            }
            if (hasFocus) {
                // For example, focusing position 9 of 120 items shows "10/120".
                countView.setText((pos + 1) + "/" + items.size());
                mPosition = pos;
                v.setBackgroundResource(R.drawable.item_white_boader_line);
                VodViewHolder.getTitleView(h).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                final TextView textViewName = (TextView) v.findViewById(R.id.tv_mv_title);
                VodViewHolder.getTitleView(h).setTextColor(Color.parseColor("#000000"));
                // The selected state is what a marquee-ellipsized TextView needs in order to
                // scroll.
                if (textViewName != null) textViewName.setSelected(true);

                // The focused item grows to 115% and is raised in Z. On losing focus the scale
                // returns to 1.0 and Z to 0.
                final ViewPropertyAnimatorCompat viewPropertyAnimator = ViewCompat.animate(v);
                viewPropertyAnimator.scaleX(1.15f);
                viewPropertyAnimator.scaleY(1.15f);
                viewPropertyAnimator.translationZ(1.0f);
                viewPropertyAnimator.start();
            } else {
                // Losing focus undoes the focused look: no border, a transparent title background
                // and white text.
                v.setBackgroundResource(R.drawable.boader_no);
                final TextView textViewName = (TextView) v.findViewById(R.id.tv_mv_title);
                VodViewHolder.getTitleView(h).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                VodViewHolder.getTitleView(h).setTextColor(Color.parseColor("#FFFFFF"));
                if (textViewName != null) {
                    textViewName.setSelected(false);
                }
                final ViewPropertyAnimatorCompat viewPropertyAnimator = ViewCompat.animate(v);
                viewPropertyAnimator.scaleX(1.0f);
                viewPropertyAnimator.scaleY(1.0f);
                viewPropertyAnimator.translationZ(0f);
                viewPropertyAnimator.start();
            }
        });

        //点击
        h.itemView.setOnClickListener(new VodClickListener(this, item));

        //长按收藏
        h.itemView.setOnLongClickListener(v -> {
            // The program is built with the same fields as in VodClickListener, so the sid matches
            // the one used for playback.
            VodProgram program = new VodProgram();
            program.setSid(String.valueOf(item.getId()));
            program.setLogo(item.getIconUrl());
            program.setName(item.getName());
            String id = program.getSid();
            // The item is added only when no favourite with this sid exists. The success toast
            // shows either way, so a repeated long press shows the same message without adding a
            // second entry.
            VodProgram pro = CollectionStore.getInstance(mContext).findBySid(id);
            String collectMessage = mContext.getResources().getString(R.string.collection_success);
            if (pro == null) {
                CollectionStore.getInstance(mContext).addFavorite(program);
            }
            Toast.makeText(mContext, collectMessage, Toast.LENGTH_SHORT).show();
            // Returning true consumes the long press, so no click is also delivered for it.
            return true;
        });
        // With 76 items, binding position 75 calls onLoadMore(75). With 40 items, reaching the
        // last one never triggers it.
        if (pos == getItemCount() - 1 && pos >= 75) {
            mListener.onLoadMore(pos);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void bindQuality(ImageView ivHdFlag, String quality) {
        if (TextUtils.isEmpty(quality)) return;

    }

    /**
     * Returns the last focused position, or -1 before any item has gained focus.
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * Looks up each child view once when the holder is created, so binds skip findViewById.
     */
    static class VodViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView posterView;
        public TextView titleView, statusView, scoreView, voiceIcon, subtitleIcon;
        public ImageView topRightIcon;

        public VodViewHolder(View root) {
            super(root);
            posterView = root.findViewById(R.id.iv_big_img);
            titleView = root.findViewById(R.id.tv_mv_title);
            topRightIcon = root.findViewById(R.id.iv_right_top_icon);
            scoreView = root.findViewById(R.id.tv_left_bottom_score);
            voiceIcon = root.findViewById(R.id.iv_right_bottom_voice);
            subtitleIcon = root.findViewById(R.id.iv_right_bottom_subtitle);
            statusView = root.findViewById(R.id.tv_update_statue);
        }

        public static TextView getTitleView(VodViewHolder h) {
            return h.titleView;
        }

        public static SimpleDraweeView getPosterView(VodViewHolder h) {
            return h.posterView;
        }

        public static ImageView getTopRightIcon(VodViewHolder h) {
            return h.topRightIcon;
        }

        public static TextView getScoreView(VodViewHolder h) {
            return h.scoreView;
        }

        public static TextView getVoiceIcon(VodViewHolder h) {
            return h.voiceIcon;
        }

        public static TextView getSubtitleIcon(VodViewHolder h) {
            return h.subtitleIcon;
        }

    }

    /****
     * 返回当前Adapter的Context引用
     */
    public static Context getContext(VodListAdapter adapter) {
        // Static accessor that VodClickListener uses to reach the adapter's context.
        return adapter.mContext;
    }


    /**************************interfaces ********************************************/
    public interface Listener {
        /**
         * Called on both focus gain and focus loss for positions 0 through 3.
         */
        void onTopRowFocused();

        /**
         * Receives the position of the last item bound, always 75 or more.
         */
        void onLoadMore(int position);
    }
}
