package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvemex.android.model.Second_list_Model;
import com.yby.v12.venus.mobile.R;

import java.util.List;

/**
 * The category list beside the search results; the row of the category shown is drawn in the
 * selected colour.
 */
public class CategoryAdapter extends BaseAdapter {
    public Context mContext;
    public List<Second_list_Model> categories;
    public int selectedIndex = 0;
    public int selectedColor = 0xFF2F8F4E;

    public CategoryAdapter(Context context, List<Second_list_Model> categories) {
        this.mContext = context;
        this.categories = categories;
    }

    public void setData(List<Second_list_Model> categories) {
        this.categories = categories;
    }

    public void setSelectedColor(String color) {
        selectedColor = Color.parseColor(color);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_category, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_category);
        name.setText(categories.get(position).getName());
        name.setBackgroundColor(position == selectedIndex ? selectedColor : 0x00000000);
        return convertView;
    }
}
