/*
 * Lists plain strings in letter_item rows, with the single TextView cached in a ViewHolder tag so
 * recycled rows skip findViewById. No selection state is kept; getView only writes the string at
 * the row's position into its view.
 */
package app.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yby.v12.venus.mobile.R;

import java.util.List;

public class LetterAdapter extends BaseAdapter {
    public List<String> letters;
    public Context mContext;

    public LetterAdapter(List<String> names, Context context) {
        this.letters = names;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView then never run, so they need no null
        // check.
        return letters==null?0:letters.size();
    }

    @Override
    public Object getItem(int position) {
        return letters.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.letter_item, parent, false);
            viewHolder.nameView = convertView.findViewById(R.id.tv_person_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rewritten on every bind, so a recycled row always shows the string for its current
        // position.
        viewHolder.nameView.setText(letters.get(position));
        return convertView;
    }

    class ViewHolder {
        public TextView nameView;
    }
}
