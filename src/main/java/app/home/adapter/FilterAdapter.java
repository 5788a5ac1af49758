/*
 * Shows a list of filter labels in a RecyclerView and styles each one by its isSelect flag. Each
 * bound row gets a FilterFocusListener and a FilterClickListener that hold the adapter and the
 * bound position. Clicks go to the FilterSelectListener. Focus changes swap the row's background
 * and text color and record in selectedFirst whether the first row has focus. The item list is
 * held by reference, so the caller's changes to it show once the adapter is notified.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.newhome.model.SecondModelBean;
import com.yby.v12.venus.mobile.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public Context mContext;
    public List<SecondModelBean.DataBean.ListBean> itemList;
    public FilterSelectListener mListener;
    /**
     * Written by FilterFocusListener: true after focus last moved onto position 0, false after it
     * moved onto any other row.
     */
    public boolean selectedFirst;

    class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FilterViewHolder(View itemLayout) {
            super(itemLayout);
            this.nameView = (TextView) itemLayout.findViewById(R.id.tv_name);
        }
    }

    public FilterAdapter(Context context, List<SecondModelBean.DataBean.ListBean> list, FilterSelectListener listener) {
        this.itemList = list;
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return this.itemList.size();
    }

    /**
     * Returns the same list the adapter draws from, not a copy.
     */
    public List<SecondModelBean.DataBean.ListBean> getItemList() {
        return this.itemList;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.nameView.setText(this.itemList.get(position).getName());
        holder.nameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Selected items use the main color in bold. Others are white in the regular face.
        if (this.itemList.get(position).isSelect()) {
            holder.nameView.setTextColor(this.mContext.getResources().getColor(R.color.color_bx_main));
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.nameView.setTextColor(Color.WHITE);
            holder.nameView.setTypeface(Typeface.DEFAULT);
        }
        // New listeners are created on each bind, so a recycled row always reports the position it
        // was bound to last.
        holder.itemView.setFocusable(true);
        holder.itemView.setOnFocusChangeListener(new FilterFocusListener(this, holder, position));
        holder.itemView.setOnClickListener(new FilterClickListener(this, position));
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.row_filter_lable, parent, false));
    }
}
