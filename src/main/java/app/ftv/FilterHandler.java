/*
 * Turns messages posted by FilterRequestCallback into changes on the filter screen, on the thread
 * whose looper this handler uses. Message 103 carries a JSON body that Gson parses into a VodBean.
 * On page 1 that data replaces the activity's list, and on later pages it is appended. A page of
 * exactly 80 items moves the page counter forward and keeps paging on. Messages 104 and 105 only
 * show toasts. The list, adapter, page number and has-more flag all belong to the activity and are
 * reached through its static accessors.
 */
package app.ftv;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nornenix.activity.FtvFilterActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.Gson;

public class FilterHandler extends Handler {
    public final FtvFilterActivity activity;

    public FilterHandler(FtvFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 103:
                try {
                    // Hidden first so the spinner also clears when the parse below throws.
                    FtvFilterActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                    String body = (String) msg.obj;
                    // A null body gives a null bean, whose getCode call throws into the catch.
                    VodBean bean = new Gson().fromJson(body, new VodTypeToken(this).getType());
                    // A nonzero code or missing data leaves the list untouched and stops further
                    // paging.
                    if (bean.getCode() == 0 && bean.getData() != null) {
                        if (FtvFilterActivity.getPage(activity) == 1) {
                            if (bean.getData().size() > 0) {
                                FtvFilterActivity.getEmptyView(activity).setVisibility(View.GONE);
                                FtvFilterActivity.getMainRecycler(activity).setVisibility(View.VISIBLE);
                                // Clearing first drops results from the previous filter choice
                                // before the whole grid is redrawn.
                                FtvFilterActivity.getVodList(activity).clear();
                                FtvFilterActivity.getVodList(activity).addAll(bean.getData());
                                FtvFilterActivity.getGridAdapter(activity).notifyDataSetChanged();
                            } else {
                                // An empty first page only swaps visibility; the old items stay in
                                // the list behind the empty view.
                                FtvFilterActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                                FtvFilterActivity.getMainRecycler(activity).setVisibility(View.GONE);
                            }
                        } else {
                            // Only the new range is notified: with 80 items shown and 80 more
                            // arriving, positions 80 to 159 are inserted.
                            int startPosition = FtvFilterActivity.getVodList(activity).size();
                            FtvFilterActivity.getVodList(activity).addAll(bean.getData());
                            FtvFilterActivity.getGridAdapter(activity).notifyItemRangeInserted(startPosition, bean.getData().size());
                        }
                        // Exactly 80 counts as a full page, so 79 ends paging; the page number
                        // advances only here.
                        if (bean.getData().size() == 80) {
                            FtvFilterActivity.incrementPage(activity);
                            FtvFilterActivity.setHasMore(activity, true);
                        } else {
                            FtvFilterActivity.setHasMore(activity, false);
                        }
                    } else {
                        FtvFilterActivity.setHasMore(activity, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the has-more flag keeps its previous value.
                    Toast.makeText(activity, "Excp", Toast.LENGTH_SHORT).show();
                }
                break;
            case 104:
                Toast.makeText(activity, "Code:1000", Toast.LENGTH_SHORT).show();
                break;
            case 105:
                Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            default:
        }
    }
}
