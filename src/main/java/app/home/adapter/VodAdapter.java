/*
 * Shows VOD items as poster cards in a RecyclerView, each with one or two titles, a cover, a
 * score, audio and subtitle markers and an update status. Every bind attaches three listeners. The
 * focus listener scales and recolors the card and reports focus on positions 0 to 4. The click
 * listener opens the player and finishes the host activity. The long-click listener stores the
 * item in CollectionStore. Binding the last item calls onReachEnd. Card width comes from
 * columnWidth, which the constructor sets before any holder is created.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ev.player.model.VodProgram;
import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import app.data.db.store.collection.CollectionStore;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VodAdapter extends RecyclerView.Adapter<VodAdapter.VodViewHolder> {
    /**
     * Width in pixels applied to each card's recommend layout when its holder is created.
     */
    public int columnWidth;
    public Activity mContext;
    public VodEventListener mListener;
    public int mPosition = -1;
    /**
     * Built once in the constructor: the loading picture as placeholder and error image, center
     * crop, and no memory cache.
     */
    public RequestOptions imageOptions;
    public List<VodBean.DataBean> dataList;

    /**
     * Callbacks to the host. onReachEnd gets the index of the last item when that item is bound.
     * onTopRowFocus fires when any of the first five cards gains or loses focus.
     */
    public interface VodEventListener {
        void onReachEnd(int i);

        void onTopRowFocus();
    }

    class VodViewHolder extends RecyclerView.ViewHolder {
        public ImageView bigImage;
        public ImageView cornerIcon;
        public LinearLayout recommendLayout;
        public TextView scoreView;
        public TextView subtitleIcon;
        public TextView titleView;
        public TextView titleZhView;
        public TextView updateStatusView;
        public TextView voiceIcon;

        public VodViewHolder(View itemView) {
            super(itemView);
            this.bigImage = (ImageView) itemView.findViewById(R.id.iv_big_img);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_mv_title);
            this.titleZhView = (TextView) itemView.findViewById(R.id.tv_mv_title_zh);
            this.cornerIcon = (ImageView) itemView.findViewById(R.id.iv_right_top_icon);
            this.scoreView = (TextView) itemView.findViewById(R.id.tv_left_bottom_score);
            this.voiceIcon = (TextView) itemView.findViewById(R.id.iv_right_bottom_voice);
            this.subtitleIcon = (TextView) itemView.findViewById(R.id.iv_right_bottom_subtitle);
            this.updateStatusView = (TextView) itemView.findViewById(R.id.tv_update_statue);
            this.recommendLayout = (LinearLayout) itemView.findViewById(R.id.recommendlayout);
            // Reads columnWidth from the enclosing adapter, so it must be set before RecyclerView
            // creates holders; the constructor does this.
            ViewGroup.LayoutParams layoutParams = this.recommendLayout.getLayoutParams();
            layoutParams.width = VodAdapter.this.columnWidth;
            this.recommendLayout.setLayoutParams(layoutParams);
        }
    }

    public VodAdapter(Activity context, List<VodBean.DataBean> list, VodEventListener listener, int columnWidth) {
        this.mContext = context;
        this.dataList = list;
        this.mListener = listener;
        this.columnWidth = columnWidth;
        this.imageOptions = new RequestOptions().placeholder(R.drawable.pic_loading).error(R.drawable.pic_loading).centerCrop().skipMemoryCache(true);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onBindViewHolder(VodViewHolder holder, int position) {
        // pos is captured once and used by the listeners below, which are replaced on each rebind.
        final int pos = holder.getAdapterPosition();
        final VodBean.DataBean item = this.dataList.get(pos);
        try {
            // The name may hold two titles separated by '&'.
            String[] titles = item.getName().split("&");
            // For example, "Movie&Filme" puts "Movie" in titleView and "Filme" in titleZhView. A
            // name with no '&' fills both views with the whole name. Because split drops trailing
            // empty parts, "Movie&" also yields one part and takes this branch.
            if (titles == null || titles.length < 2) {
                holder.titleView.setText(item.getName());
                holder.titleZhView.setText(item.getName());
            } else {
                // A part shorter than two characters leaves that view empty.
                if (titles[0].length() >= 2) {
                    holder.titleView.setText(titles[0]);
                } else {
                    holder.titleView.setText("");
                }
                if (titles[1].length() >= 2) {
                    holder.titleZhView.setText(titles[1]);
                } else {
                    holder.titleZhView.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If splitting or setting the titles throws, both views fall back to the full name.
            holder.titleZhView.setText(item.getName());
            holder.titleView.setText(item.getName());
        }
        Glide.with(this.mContext).load(item.getIconUrl()).apply(this.imageOptions).into(holder.bigImage);
        applyBadge(holder.cornerIcon, item.getQuality() + "");
        // The score, audio, subtitle and status views show only when their fields hold data. The
        // audio marker shows only for an ismultitrack value of exactly "1".
        if (!TextUtils.isEmpty(item.getGrade())) {
            holder.scoreView.setText(item.getGrade());
            holder.scoreView.setVisibility(View.VISIBLE);
        } else {
            holder.scoreView.setVisibility(View.GONE);
        }
        holder.voiceIcon.setVisibility("1".equals(item.getIsmultitrack()) ? View.VISIBLE : View.GONE);
        holder.subtitleIcon.setVisibility(TextUtils.isEmpty(item.getSubtitleids()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(item.getUpdatestatus())) {
            holder.updateStatusView.setVisibility(View.GONE);
        } else {
            holder.updateStatusView.setText(item.getUpdatestatus());
            holder.updateStatusView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (this.mListener != null) {
                // Fires on focus loss as well as gain, for any of positions 0 to 4.
                if (pos <= 4) {
                    this.mListener.onTopRowFocus();
                }
            }
            if (hasFocus) {
                // A focused card gets a white border and white title backgrounds with black and
                // gray text, its titles are set selected, and it grows to 1.15 in both directions.
                VodAdapter.this.mPosition = pos;
                v.setBackgroundResource(R.drawable.item_white_boader_line);
                holder.titleZhView.setBackgroundColor(VodAdapter.this.mContext.getResources().getColor(R.color.white));
                holder.titleView.setBackgroundColor(VodAdapter.this.mContext.getResources().getColor(R.color.white));
                holder.titleZhView.setTextColor(Color.parseColor("#000000"));
                holder.titleView.setTextColor(Color.parseColor("#888888"));
                TextView titleView = (TextView) v.findViewById(R.id.tv_mv_title);
                TextView zhtitleView = (TextView) v.findViewById(R.id.tv_mv_title_zh);
                if (titleView != null) {
                    titleView.setSelected(true);
                    zhtitleView.setSelected(true);
                }
                ViewPropertyAnimatorCompat vp = ViewCompat.animate(v);
                vp.scaleX(1.15f);
                vp.scaleY(1.15f);
                vp.translationZ(1.0f);
                vp.start();
            } else {
                // An unfocused card returns to the plain border, transparent title backgrounds,
                // white text and scale 1.0.
                v.setBackgroundResource(R.drawable.boader_no);
                TextView titleView2 = (TextView) v.findViewById(R.id.tv_mv_title);
                TextView zhtitleView2 = (TextView) v.findViewById(R.id.tv_mv_title_zh);
                holder.titleZhView.setBackgroundColor(VodAdapter.this.mContext.getResources().getColor(R.color.transparent));
                holder.titleView.setBackgroundColor(VodAdapter.this.mContext.getResources().getColor(R.color.transparent));
                holder.titleZhView.setTextColor(Color.parseColor("#FFFFFF"));
                holder.titleView.setTextColor(Color.parseColor("#FFFFFF"));
                if (titleView2 != null) {
                    titleView2.setSelected(false);
                    zhtitleView2.setSelected(false);
                }
                ViewPropertyAnimatorCompat vp2 = ViewCompat.animate(v);
                vp2.scaleX(1.0f);
                vp2.scaleY(1.0f);
                vp2.translationZ(1.0f);
                vp2.start();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            VodProgram vodProgram = new VodProgram();
            vodProgram.setSid(String.valueOf(item.getId()));
            vodProgram.setLogo(item.getIconUrl());
            vodProgram.setName(item.getName());
            // "isAutoFinish" is set to true, and the host activity is finished right after the
            // player starts, which removes this list's activity from the back stack.
            Intent intent = new Intent(VodAdapter.this.mContext, BaseVideoViewActivity.class);
            intent.putExtra("intent_param1", vodProgram);
            intent.putExtra("isAutoFinish", true);
            VodAdapter.this.mContext.startActivity(intent);
            VodAdapter.this.mContext.finish();
        });
        // Long press adds the item to the collection unless it is already there.
        holder.itemView.setOnLongClickListener(v -> {
            VodProgram vodProgram = new VodProgram();
            vodProgram.setSid(String.valueOf(item.getId()));
            vodProgram.setLogo(item.getIconUrl());
            vodProgram.setName(item.getName());
            // The lookup is by sid text. The item is added only when no stored program has that
            // sid, which keeps duplicates out.
            VodProgram vpp = CollectionStore.getInstance(VodAdapter.this.mContext).findBySid(vodProgram.getSid());
            String message = VodAdapter.this.mContext.getResources().getString(R.string.collection_success);
            if (vpp == null) {
                CollectionStore.getInstance(VodAdapter.this.mContext).addFavorite(vodProgram);
            }
            // The success message shows whether or not the item was already stored.
            Toast.makeText(VodAdapter.this.mContext, message, Toast.LENGTH_SHORT).show();
            // Returning true consumes the long press, so the normal click does not also fire.
            return true;
        });
        // Binding the final item calls onReachEnd with its index, so index 19 of 20 gives
        // onReachEnd(19). It fires again each time that item is rebound.
        if (pos == getItemCount() - 1 && this.mListener != null) {
            this.mListener.onReachEnd(pos);
        }
    }

    @Override
    public VodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VodViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_six_layout, parent, false));
    }

    public final void applyBadge(ImageView icon, String quality) {
        // Quality badge display is not implemented.
        if (TextUtils.isEmpty(quality)) {
        }
    }
}
