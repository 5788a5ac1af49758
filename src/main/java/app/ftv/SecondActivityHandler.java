/*
 * Applies loaded category lists to FtvSecondActivity on this handler's thread. Message 109 reloads
 * the current category. Message 100 parses the decrypted JSON into VOD beans; if the reply still
 * matches the current position, it fills the grid, the per-index page cache and the counter.
 * Messages 101 and 102 hide the loading animation and show a toast. Other codes pass through the
 * switch untouched.
 */
package app.ftv;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.json.JsonHelper;

import cn.tordarel.utils.common.Debuger;

import com.nornenix.activity.FtvSecondActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import java.util.List;

public class SecondActivityHandler extends Handler {

    public final FtvSecondActivity activity;

    public SecondActivityHandler(FtvSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 109 is the delayed reload posted after a category change. It loads getCurrentPosition as
            // read now; arg1 of the message is ignored.
            case 109: {
                FtvSecondActivity.showCategoryFor(activity, FtvSecondActivity.getCurrentPosition(activity));
                break;
            }
            case 100: {
                try {
                    // The views are switched before parsing, so even a stale or failing reply
                    // hides the loading and empty views and shows the grid.
                    FtvSecondActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                    FtvSecondActivity.getEmptyView(activity).setVisibility(View.GONE);
                    FtvSecondActivity.getRecyclerView(activity).setVisibility(View.VISIBLE);
                    String jsondata = (String) msg.obj;
                    int index = msg.arg1;
                    // The type token supplies the List<VodBean.DataBean> type, which a plain class
                    // literal cannot express, so Gson builds typed beans.
                    List<VodBean.DataBean> dataBeans = JsonHelper.get().fromJson(jsondata,
                            new VodListTypeToken(this).getType());
                    Debuger.printfError("index--" + index + "---mPosition--" + FtvSecondActivity.getCurrentPosition(activity));
                    // A reply whose arg1 no longer equals the current position belongs to an
                    // earlier category and is dropped. A null or empty list for the current one
                    // shows the empty view.
                    if (dataBeans != null && !dataBeans.isEmpty() && index == FtvSecondActivity.getCurrentPosition(activity)) {
                        // The shown list is refilled in place with the parsed items, while the
                        // page cache keeps the parsed list itself under its index.
                        FtvSecondActivity.getVodList(activity).clear();
                        FtvSecondActivity.getVodList(activity).addAll(dataBeans);
                        FtvSecondActivity.getGridAdapter(activity).notifyDataSetChanged();
                        // 将第一页存入缓存
                        FtvSecondActivity.getPagesByIndex(activity).put(index, dataBeans);
                        // The counter resets to the first item: 30 items read 1/30.
                        FtvSecondActivity.getCountText(activity).setText("1/" + FtvSecondActivity.getVodList(activity).size());
                    } else if (index == FtvSecondActivity.getCurrentPosition(activity)) {
                        FtvSecondActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                        FtvSecondActivity.getRecyclerView(activity).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parse error shows the same Code:900 toast that message 102 shows.
                    e.printStackTrace();
                    Toast.makeText(activity, "Code:900", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 101: {
                FtvSecondActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                // 101 shows msg.obj as text through String.valueOf; 102 always shows Code:900.
                Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            }
            case 102: {
                FtvSecondActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                Toast.makeText(activity, "Code:900", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
