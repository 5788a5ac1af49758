/*
 * BaseAdapter over a list of VodProgram for the online search grid. Each cell is inflated from
 * item_search_result once and then reused, and is filled with the programme's name and a poster
 * that Glide loads from its logo.
 */
package app.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ev.player.model.VodProgram;
import com.yby.v12.venus.mobile.R;

import java.util.List;

/** The online search result grid: poster and name of each programme. */
public class ResultAdapter extends BaseAdapter {
    public Context mContext;
    public List<VodProgram> programs;

    public ResultAdapter(Context context, List<VodProgram> programs) {
        this.mContext = context;
        this.programs = programs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return programs == null ? 0 : programs.size();
    }

    @Override
    public Object getItem(int position) {
        return programs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with attachToRoot false lets the grid attach the view itself; a recycled
            // convertView skips inflation.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, parent, false);
        }
        VodProgram program = programs.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(program.getName());
        // On a reused cell, Glide's into() replaces the earlier load for that ImageView, so a late
        // poster does not land in the wrong cell.
        Glide.with(mContext).load(program.getLogo()).into((ImageView) convertView.findViewById(R.id.iv_poster));
        return convertView;
    }
}
