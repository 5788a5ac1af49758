/*
 * Renders category names in a list built on BaseListAdapter, reusing row views through a holder
 * kept in each view's tag. Two names are replaced by fixed labels and the rest are shown as given.
 * Callers mark one row as focused and one as selected through the setters, which store the index
 * and redraw the list. getView paints the matching row in the main color and then resets that
 * index to -1, so each mark is applied on a single pass only.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvemex.android.newhome.model.ItemLeftDataBean;
import com.yby.v12.venus.mobile.R;

import common.adapter.BaseListAdapter;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<ItemLeftDataBean> {
    /**
     * Row index painted in the main color on the next getView of that row; -1 means none.
     * selectedPosition below works the same way.
     */
    public int focusPosition = -1;
    public int selectedPosition = -1;

    class CategoryViewHolder {
        public TextView categoryText;

        public CategoryViewHolder() {
        }
    }

    public CategoryAdapter(Context context, List<ItemLeftDataBean> dataList) {
        super(context, dataList);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        View itemView;
        // A new row is inflated and its text view cached in the holder; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new CategoryViewHolder();
            itemView = this.mInflater.inflate(R.layout.left_item, null);
            holder.categoryText = (TextView) itemView.findViewById(R.id.catgory_item_text);
            itemView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
            itemView = convertView;
        }
        ItemLeftDataBean controlItem = this.mList.get(position);
        if (holder.categoryText != null) {
            // Matching ignores case, so "Latest Release" and "LATEST RELEASE" both get the fixed
            // label.
            if (controlItem.getName().equalsIgnoreCase("latest release")) {
                holder.categoryText.setText("Lançamentos");
            } else if (controlItem.getName().equalsIgnoreCase("new arrival")) {
                holder.categoryText.setText("Novo adicionados");
            } else {
                holder.categoryText.setText(controlItem.getName());
            }
        } else {
            holder.categoryText.setText("N");
        }
        // Each row is first painted by the focus check, white or main color, and the selected
        // check may then override it with the main color, so a row matching either index ends up
        // highlighted.
        if (this.focusPosition == position) {
            this.focusPosition = -1;
            holder.categoryText.setTextColor(this.mContext.getResources().getColor(R.color.color_bx_main));
        } else {
            holder.categoryText.setTextColor(this.mContext.getResources().getColor(R.color.white));
        }
        if (this.selectedPosition == position) {
            this.selectedPosition = -1;
            holder.categoryText.setTextColor(this.mContext.getResources().getColor(R.color.color_bx_main));
        }
        return itemView;
    }
}
