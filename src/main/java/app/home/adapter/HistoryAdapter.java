/*
 * Lists history entries as cover cards with a name and an audio marker, and either plays an entry
 * or reports it for deletion, depending on deleteMode. Binding attaches a HistoryFocusListener,
 * which records the position, updates the counter text and calls applyFocusStyle. It also attaches
 * a HistoryClickListener, which calls playVod or the ProgressListener. The adapter keeps its own
 * copy of the entries, so setData is the way to replace them.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ev.player.model.VodProgram;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import com.bumptech.glide.Glide;

import app.listener.ProgressListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public Context mContext;
    /**
     * When true, clicks report deletion and the focused card shows the delete overlay; setData
     * turns it off.
     */
    public boolean deleteMode;
    /**
     * Filled by copying the given list into this ArrayList, so later changes to the caller's list
     * do not reach the adapter; that list must not be null.
     */
    public List<ItemEntryBean> dataList = new ArrayList<>();
    /**
     * Position of the row whose focus changed last, whether focus was gained or lost; -1 until the
     * first change.
     */
    public int mPosition = -1;
    public ProgressListener mListener;
    /**
     * Counter view written on every focus change as "position/total"; it must not be null.
     */
    public TextView countView;

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout deleteBg;
        public ImageView audioIcon;
        public ImageView coverView;
        public TextView nameView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.audioIcon = (ImageView) itemView.findViewById(R.id.iv_audio);
            this.coverView = (ImageView) itemView.findViewById(R.id.iv_conver);
            this.deleteBg = (FrameLayout) itemView.findViewById(R.id.del_bg);
        }
    }

    public HistoryAdapter(Context context, List<ItemEntryBean> list, ProgressListener listener, TextView countView) {
        this.mContext = context;
        this.dataList.addAll(list);
        this.mListener = listener;
        this.countView = countView;
    }

    public void setDeleteMode(boolean deleteMode) {
        // Only the flag changes, so a card that is already focused keeps its overlay state until
        // its focus changes again.
        this.deleteMode = deleteMode;
    }

    public List<ItemEntryBean> getData() {
        return this.dataList;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public int getPosition() {
        return this.mPosition;
    }

    /**
     * Leaves delete mode and swaps the contents without notifying RecyclerView, so the caller must
     * refresh the list afterwards.
     */
    public void setData(List<ItemEntryBean> list) {
        this.deleteMode = false;
        this.dataList.clear();
        this.dataList.addAll(list);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_his_favory, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Reads the item by the holder's adapter position rather than by the position argument.
        ItemEntryBean bean = this.dataList.get(holder.getAdapterPosition());
        holder.nameView.setText(bean.getName());
        // The loading picture shows while the logo loads and stays if loading fails.
        Glide.with(this.mContext).load(bean.getLogo()).placeholder(R.drawable.pic_loading).error(R.drawable.pic_loading).into(holder.coverView);
        if (bean.isAudio()) {
            holder.audioIcon.setVisibility(View.VISIBLE);
        } else {
            holder.audioIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnFocusChangeListener(new HistoryFocusListener(this, holder));
        holder.itemView.setOnClickListener(new HistoryClickListener(this, holder, bean));
    }

    /**
     * Builds a VodProgram from the fields, with sid turned into text (42 becomes "42"). Clears the
     * first-launch flag on MyApplication and starts the player with the program under
     * "intent_param1" and "isAuto" set to "0".
     */
    public void playVod(String language, int sid, String logo, String name, String isdspwd) {
        VodProgram vodProgram = new VodProgram();
        vodProgram.setLanguage(language);
        vodProgram.setSid("" + sid);
        vodProgram.setLogo(logo);
        vodProgram.setName(name);
        vodProgram.setIsdspwd(isdspwd);
        MyApplication.isFirstLaunch = false;
        Intent intent = new Intent(this.mContext, BaseVideoViewActivity.class);
        intent.putExtra("intent_param1", vodProgram);
        intent.putExtra("isAuto", "0");
        this.mContext.startActivity(intent);
    }

    /**
     * Looks up the views from the itemView passed in by the focus listener. When focused, the
     * cover gets the white border, grows to 1.15 wide and 1.12 tall and its name is set selected.
     * When unfocused, it returns to scale 1.0 with the plain border.
     */
    public final void applyFocusStyle(HistoryViewHolder holder, View itemView, boolean hasFocus) {
        if (hasFocus) {
            TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);
            FrameLayout coverItem = (FrameLayout) itemView.findViewById(R.id.corver_item);
            FrameLayout deleteBg = (FrameLayout) itemView.findViewById(R.id.del_bg);
            coverItem.setBackgroundResource(R.drawable.item_white_boader_line);
            if (nameView != null) {
                nameView.setSelected(true);
            }
            // The delete overlay shows only on the focused card, and only in delete mode.
            if (this.deleteMode) {
                deleteBg.setVisibility(View.VISIBLE);
            } else {
                deleteBg.setVisibility(View.GONE);
            }
            ViewPropertyAnimatorCompat focusAnim = ViewCompat.animate(coverItem);
            focusAnim.scaleX(1.15f);
            focusAnim.scaleY(1.12f);
            focusAnim.translationZ(1.0f);
            focusAnim.start();
        } else {
            FrameLayout coverItem = (FrameLayout) itemView.findViewById(R.id.corver_item);
            coverItem.setBackgroundResource(R.drawable.boader_no);
            TextView nameView = (TextView) itemView.findViewById(R.id.tv_name);
            FrameLayout deleteBg = (FrameLayout) itemView.findViewById(R.id.del_bg);
            if (nameView != null) {
                nameView.setSelected(false);
            }
            deleteBg.setVisibility(View.GONE);
            ViewPropertyAnimatorCompat normalAnim = ViewCompat.animate(coverItem);
            normalAnim.scaleX(1.0f);
            normalAnim.scaleY(1.0f);
            // The Z translation is 1.0 in both states, so only the scale animates.
            normalAnim.translationZ(1.0f);
            normalAnim.start();
        }
    }
}
