package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The keyword grid of the search screen; the key at the selected position is highlighted, -1
 * highlights none.
 */
public class KeywordAdapter extends LetterAdapter {
    public int selectedPosition = -1;

    public KeywordAdapter(Context context, ArrayList<String> keywords) {
        super(context, keywords);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setSelected(position == selectedPosition);
        view.setBackgroundColor(position == selectedPosition ? 0xFF3A7BD5 : 0x00000000);
        return view;
    }
}
