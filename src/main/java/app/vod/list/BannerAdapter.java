/*
 * Shows a list of image URLs as banner items in a RecyclerView. Each bind loads its URL with Glide
 * into the inflated item_image view, with banner_default as the error image, and a tap passes the
 * same URL to LinkRouter. The list is held by reference, so the item count and bindings follow
 * whatever the shared list holds when RecyclerView asks.
 */
package app.vod.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yby.v12.venus.mobile.R;

import app.config.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.router.LinkRouter;

import java.util.List;

/**
 * 轮播图片adapter
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    public Context context;
    public List<String> urls;

    public BannerAdapter(Context context, List<String> list) {
        this.context = context;
        urls = list;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, viewGroup, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // The URL is fixed for this bind, so the click lambda below opens the URL that was bound
        // to this holder.
        final String url = urls.get(position);
        RequestBuilder requestBuilder = Glide
                .with(context)
                .load(url)
                .error(R.drawable.banner_default);
        requestBuilder.into(holder.imageView);
        holder.itemView.setOnClickListener(v -> {
            AppConfig.log("step:banner click " + url);
            // Clicks on this fixed placeholder URL are still logged but are never routed.
            if ("http://default.png".equals(url)) return;
            LinkRouter.open(context, url);
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero items, so no banner is bound or clickable.
        return urls.size();
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

}
