/*
 * Binds home-row titles for a leanback row: each view is inflated once with a click handler that
 * calls the shared listener, and binding writes the item's name and a tag derived from that name.
 */
package com.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.calvemex.android.newhome.model.GridTypeBean;
import com.yby.v12.venus.mobile.R;

import app.listener.CompletionListener;

/**
 * One title of the home row (item_home_title): its name in tv_main_title, tagged "4k" or "kids" for
 * those tabs; a click tells the listener.
 */
public class TitlePresenter extends Presenter {
    public final Context mContext;
    public final CompletionListener mListener;

    public TitlePresenter(Context context, CompletionListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_title, parent, false);
        // The handler is set at creation, not on each bind, so it carries no item; every title
        // click makes the same onTitleClick call.
        view.findViewById(R.id.tv_main_title).setOnClickListener(v -> mListener.onTitleClick());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        GridTypeBean bean = (GridTypeBean) item;
        TextView title = viewHolder.view.findViewById(R.id.tv_main_title);
        title.setText(bean.getName());
        String name = bean.getName();
        // Matching ignores case, so "4k" or "Kids" also get a tag; any other name, null included,
        // gets the string "null", not a null tag.
        title.setTag("4K".equalsIgnoreCase(name) ? "4k" : "KIDS".equalsIgnoreCase(name) ? "kids" : "null");
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
