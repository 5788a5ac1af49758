/*
 * Binds a list of VodBean.DataBean items into cover tiles for a RecyclerView: it fills the titles,
 * cover image, score, track and subtitle badges and update status, and it wires focus, click and
 * long-press behaviour. onBindViewHolder does all the work for each tile. It reads the item at the
 * holder's adapter position, sets each view through the ViewHolder's static getters, and installs
 * listeners that capture that position and item. Focus changes enlarge the focused tile and record
 * its position in mPosition. The OnItemActionListener supplied by the owner is told about focus
 * near the top and is asked for more data when the last tile of a long list is bound.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.kk.taurus.playerbase.entity.VodBean;
import com.yby.v12.venus.mobile.R;

import app.data.db.store.collection.CollectionStore;
import app.tv.main.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class VodAdapter2 extends RecyclerView.Adapter<VodAdapter2.ViewHolder> {

    /**
     * The caller's list object itself is stored, not a copy. getItemCount and binding read it
     * directly, so the owner can append to it, for example after loadMore, and then notify the
     * adapter.
     */
    public List<VodBean.DataBean> dataList;
    public Context mContext;
    /**
     * Position of the most recently focused tile, set in the focus listener. It stays -1 until a
     * tile gains focus and is not reset when focus leaves.
     */
    public int mPosition = -1;
    public int defaultBackground;
    public RequestOptions requestOptions;
    public OnItemActionListener mListener;

    public VodAdapter2(Context context, List<VodBean.DataBean> dataBeans, OnItemActionListener listener) {
        mContext = context;
        dataList = dataBeans;
        mListener = listener;
        // Placeholder and error use the same drawable, so a failed load looks like one still
        // loading. skipMemoryCache(true) keeps Glide from holding decoded covers in memory, so
        // rebinding a recycled tile loads its image again.
        requestOptions = new RequestOptions().placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .centerCrop()
                .skipMemoryCache(true);
        defaultBackground = R.drawable.white_boader_line;
    }

    /**
     * Static accessor for the adapter's context, for code that holds only the adapter.
     */
    public static Context getContext(VodAdapter2 adapter) {
        return adapter.mContext;
    }

    @Override
    public VodAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the view itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_five_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // The adapter position is used rather than the i argument. Every listener installed below
        // captures this value, so a tile keeps the position it had when bound until it is bound
        // again.
        int position = holder.getAdapterPosition();
        VodBean.DataBean itemData = dataList.get(position);

        // names come as "title&subtitle"
        try {
            String name = itemData.getName();
            // split drops trailing empty strings, so "Title&" yields one part and both views show
            // "Title&". "A&Foo" yields two parts; because "A" is shorter than 2 characters the
            // title view is blanked, while the other view shows "Foo".
            String[] nameArr = name.split("&");
            if (nameArr == null || nameArr.length < 2) {
                ViewHolder.getTitleView(holder).setText(itemData.getName());
                ViewHolder.getTitleZhView(holder).setText(itemData.getName());
            } else {
                if (nameArr[0].length() >= 2) {
                    ViewHolder.getTitleView(holder).setText(nameArr[0]);
                } else {
                    ViewHolder.getTitleView(holder).setText("");
                }
                if (nameArr[1].length() >= 2) {
                    ViewHolder.getTitleZhView(holder).setText(nameArr[1]);
                } else {
                    ViewHolder.getTitleZhView(holder).setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ViewHolder.getTitleZhView(holder).setText(itemData.getName());
            ViewHolder.getTitleView(holder).setText(itemData.getName());
        }

        String coverImageUrl = itemData.getIconUrl();
        // Every cover load shares the request options built in the constructor.
        ImageLoader.load(mContext, coverImageUrl, ViewHolder.getImageView(holder), requestOptions);

        String quality = itemData.getQuality() + "";
        setQualityBadge(ViewHolder.getRightTopIconView(holder), quality);

        String grade = itemData.getGrade();
        // The score view is hidden when the grade is empty rather than kept as it was, because
        // recycled holders would otherwise still show a previous item's score.
        if (!TextUtils.isEmpty(grade)) {
            ViewHolder.getScoreView(holder).setText(grade);
            ViewHolder.getScoreView(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getScoreView(holder).setVisibility(View.GONE);
        }

        // The multi-track badge shows only for the exact string "1". The subtitle badge shows for
        // any non-empty subtitle id string.
        ViewHolder.getVoiceView(holder).setVisibility("1".equals(itemData.getIsmultitrack()) ? View.VISIBLE : View.GONE);
        ViewHolder.getSubtitleView(holder).setVisibility(TextUtils.isEmpty(itemData.getSubtitleids()) ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(itemData.getUpdatestatus())) {
            ViewHolder.getUpdateStatusView(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getUpdateStatusView(holder).setText(itemData.getUpdatestatus());
            ViewHolder.getUpdateStatusView(holder).setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, so the captured position and holder always
        // belong to the current item.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Runs on both gaining and losing focus for positions 0 to 5, before the hasFocus
            // branch is checked.
            if (mListener != null && position <= 5) {
                mListener.onTopItemFocused();
            }
            if (hasFocus) {
                mPosition = position;
                // Focused styling gives the tile a border, white title backgrounds with dark text,
                // and a scale of 115% around the view's centre.
                v.setBackgroundResource(R.drawable.item_white_boader_line);
                ViewHolder.getTitleZhView(holder).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ViewHolder.getTitleView(holder).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ViewHolder.getTitleZhView(holder).setTextColor(Color.parseColor("#000000"));
                ViewHolder.getTitleView(holder).setTextColor(Color.parseColor("#888888"));

                TextView mMvTitle = (TextView) v.findViewById(R.id.tv_mv_title);
                TextView mMvTitleZh = (TextView) v.findViewById(R.id.tv_mv_title_zh);

                if (mMvTitle != null) {
                    mMvTitle.setSelected(true);
                    mMvTitleZh.setSelected(true);
                }

                ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
                animator.scaleX(1.15f);
                animator.scaleY(1.15f);
                animator.translationZ(1.0f);
                animator.start();
            } else {
                // Unfocused styling reverses each change above: no border, transparent title
                // backgrounds, white text and a scale of 1.0. translationZ stays 1.0 in both
                // states.
                v.setBackgroundResource(R.drawable.boader_no);

                TextView mMvTitle = (TextView) v.findViewById(R.id.tv_mv_title);
                TextView mMvTitleZh = (TextView) v.findViewById(R.id.tv_mv_title_zh);

                ViewHolder.getTitleZhView(holder).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                ViewHolder.getTitleView(holder).setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                ViewHolder.getTitleZhView(holder).setTextColor(Color.parseColor("#FFFFFF"));
                ViewHolder.getTitleView(holder).setTextColor(Color.parseColor("#FFFFFF"));
                if (mMvTitle != null) {
                    mMvTitle.setSelected(false);
                    mMvTitleZh.setSelected(false);
                }

                ViewPropertyAnimatorCompat animator = ViewCompat.animate(v);
                animator.scaleX(1.0f);
                animator.scaleY(1.0f);
                animator.translationZ(1.0f);
                animator.start();
            }
        });
        // Click handling is delegated to VodClickListener, which receives this adapter and the
        // bound item.
        holder.itemView.setOnClickListener(new VodClickListener(this, itemData));
        holder.itemView.setOnLongClickListener(v -> {
            // Builds a VodProgram from the item's id, icon and name. It is added to the collection
            // only when no entry with that sid exists, so repeated long presses never store
            // duplicates. Returning true consumes the long press.
            VodProgram data = new VodProgram();
            data.setSid(String.valueOf(itemData.getId()));
            data.setLogo(itemData.getIconUrl());
            data.setName(itemData.getName());
            String programId = data.getSid();
            VodProgram item = CollectionStore.getInstance(mContext).findBySid(programId);

            String addSuccessHint = mContext.getResources().getString(R.string.collection_success);
            if (item == null) {
                CollectionStore.getInstance(mContext).addFavorite(data);
            }

            Toast.makeText(mContext, addSuccessHint, Toast.LENGTH_SHORT).show();
            return true;
        });

        // This paging trigger fires only when the last item is bound and the list holds at least
        // 76 items. For example, with 80 items, binding position 79 calls loadMore(79), while a
        // 40-item list never asks for more.
        if (position == getItemCount() - 1 && position >= 75) {
            mListener.loadMore(position);
        }
    }

    /**
     * Looks up each child view once per inflated tile, so rebinding does no findViewById.
     * onBindViewHolder reaches these fields through the static getters below.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView bigImage;
        public TextView title;
        public ImageView rightTopIcon;
        public TextView scoreView;
        public TextView voiceIcon;
        public TextView subtitleIcon;
        public TextView updateStatus;
        public TextView titleZh;

        public ViewHolder(View itemView) {
            super(itemView);
            bigImage = (ImageView) itemView.findViewById(R.id.iv_big_img);
            title = (TextView) itemView.findViewById(R.id.tv_mv_title);
            titleZh = (TextView) itemView.findViewById(R.id.tv_mv_title_zh);
            rightTopIcon = (ImageView) itemView.findViewById(R.id.iv_right_top_icon);
            scoreView = (TextView) itemView.findViewById(R.id.tv_left_bottom_score);
            voiceIcon = (TextView) itemView.findViewById(R.id.iv_right_bottom_voice);
            subtitleIcon = (TextView) itemView.findViewById(R.id.iv_right_bottom_subtitle);
            updateStatus = (TextView) itemView.findViewById(R.id.tv_update_statue);
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.title;
        }

        public static TextView getTitleZhView(ViewHolder holder) {
            return holder.titleZh;
        }

        public static ImageView getImageView(ViewHolder holder) {
            return holder.bigImage;
        }

        public static ImageView getRightTopIconView(ViewHolder holder) {
            return holder.rightTopIcon;
        }

        public static TextView getScoreView(ViewHolder holder) {
            return holder.scoreView;
        }

        public static TextView getVoiceView(ViewHolder holder) {
            return holder.voiceIcon;
        }

        public static TextView getSubtitleView(ViewHolder holder) {
            return holder.subtitleIcon;
        }

        public static TextView getUpdateStatusView(ViewHolder holder) {
            return holder.updateStatus;
        }
    }

    public final void setQualityBadge(ImageView topLeftIcon, String quality) {
        if (TextUtils.isEmpty(quality)) {
        }
    }

    /**
     * Callbacks supplied by the owner: onTopItemFocused for focus changes on positions 0 to 5, and
     * loadMore with the position of the last bound item.
     */
    public interface OnItemActionListener {
        public void onTopItemFocused();

        public void loadMore(int position);
    }
}
