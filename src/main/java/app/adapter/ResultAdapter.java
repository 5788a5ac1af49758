package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvemex.android.model.SearchResModel_Speech.ResProgram;
import com.yby.v12.venus.mobile.R;

import java.util.List;

/**
 * The search result grid: poster (l) and name (n) of each programme; the selected item gets the
 * border drawable.
 */
public class ResultAdapter extends BaseAdapter {
    public Context mContext;
    public List<ResProgram> results;
    public int borderRes;
    public int selectedPosition = -1;

    public ResultAdapter(Context context, List<ResProgram> results) {
        this(context, results, 0);
    }

    public ResultAdapter(Context context, List<ResProgram> results, int borderRes) {
        this.mContext = context;
        this.results = results;
        this.borderRes = borderRes;
    }

    public void setData(List<ResProgram> results) {
        this.results = results;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, parent, false);
        }
        ResProgram program = results.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(program.getProgramName());
        Glide.with(mContext).load(program.getL()).into((ImageView) convertView.findViewById(R.id.iv_poster));
        convertView.setBackgroundResource(position == selectedPosition ? borderRes : 0);
        return convertView;
    }
}
