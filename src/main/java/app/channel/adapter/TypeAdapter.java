/*
 * Lists categories from TypeBean in main_type_item rows, showing each name and marking the row at
 * mIndex with color_main text and a visible underline view. getCount hides the last entry unless
 * AppConfig.showAll is set, so the list can drop one trailing category. The holder caches the name
 * and line views in each row's tag.
 */
package app.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bx.live.model.TypeBean;
import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;

import java.util.List;

public class TypeAdapter extends BaseAdapter {
    public List<TypeBean> types;
    public Context mContext;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    public int mIndex = -1;

    public TypeAdapter(List<TypeBean> types, Context context) {
        this.types = types;
        this.mContext = context;
    }


    /**
     * Only stores the position; unlike the other adapters it does not call notifyDataSetChanged.
     * The highlight therefore appears only when the caller or the list view next redraws.
     */
    public void setIndex(int index) {
        this.mIndex = index;
    }

    @Override
    public int getCount() {
        // Without the flag the last type is hidden
        if (AppConfig.showAll){
            return types == null ? 0 : types.size();
        }else {
            // Example: with 5 types and showAll off, 4 rows show and position 4 is never bound.
            // The isEmpty check keeps an empty list at 0 instead of returning -1.
            return types == null || types.isEmpty() ? 0 : types.size()-1;
        }
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_type_item, parent, false);
            viewHolder.setNameView(convertView.findViewById(R.id.tv_type_name));
            viewHolder.setLineView(convertView.findViewById(R.id.v_line));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.getNameView().setText(types.get(position).getName());

        // Both branches set the color and the line visibility, so recycled rows never keep a stale
        // highlight.
        if (mIndex == position) {
            viewHolder.getNameView().setTextColor(mContext.getResources().getColor(R.color.color_main));
            viewHolder.getLineView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getNameView().setTextColor(mContext.getResources().getColor(R.color.white));
            // INVISIBLE rather than GONE keeps the line's space, so a row is the same height
            // whether or not it is selected.
            viewHolder.getLineView().setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView nameView;
        private View lineView;

        public TextView getNameView() {
            return nameView;
        }

        public TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        public View getLineView() {
            return lineView;
        }

        public View setLineView(View lineView) {
            this.lineView = lineView;
            return lineView;
        }
    }
}
