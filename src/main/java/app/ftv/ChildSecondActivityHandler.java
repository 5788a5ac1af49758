/*
 * Applies child-list results on this handler's thread. Message 109 reloads the category at the
 * activity's current position. Message 100 parses the decrypted JSON and fills the grid, the
 * first-page cache and the counter. Messages 101 and 102 hide the loading animation and show a
 * toast. Other codes are ignored.
 */
package app.ftv;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.json.JsonHelper;

import cn.tordarel.utils.common.Debuger;

import com.nornenix.activity.FtvChildSecondActivity;
import com.kk.taurus.playerbase.entity.VodBean;

import java.util.List;

/**
 * 主线程更新UI
 */
public class ChildSecondActivityHandler extends Handler {

    public final FtvChildSecondActivity activity;

    public ChildSecondActivityHandler(FtvChildSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 109 reads getPosition when it runs, not arg1, so a reload always targets the latest
            // selection.
            case 109:
                FtvChildSecondActivity.showCategory(activity, FtvChildSecondActivity.getPosition(activity));
                break;
            case 100:
                try {
                    // The views are switched before parsing, so a dropped or failing reply still
                    // leaves the grid visible with the loading and empty views hidden.
                    FtvChildSecondActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                    FtvChildSecondActivity.getEmptyView(activity).setVisibility(View.GONE);
                    FtvChildSecondActivity.getRecyclerView(activity).setVisibility(View.VISIBLE);
                    String jsondata = (String) msg.obj;
                    int index = msg.arg1;
                    List<VodBean.DataBean> dataBeans = JsonHelper.get().fromJson(jsondata,
                            new ChildListTypeToken(this).getType());
                    Debuger.printfError("index--" + index + "---mPosition--" + FtvChildSecondActivity.getPosition(activity));
                    // A reply for a position other than the current one is outdated and dropped.
                    // A null or empty list for the current one shows the empty view.
                    if (dataBeans != null && !dataBeans.isEmpty() && index == FtvChildSecondActivity.getPosition(activity)) {
                        // The shown list gets copies of the parsed elements, while the page map
                        // keeps the parsed list itself under its position.
                        FtvChildSecondActivity.getVodList(activity).clear();
                        FtvChildSecondActivity.getVodList(activity).addAll(dataBeans);
                        FtvChildSecondActivity.getRecyclerAdapter(activity).notifyDataSetChanged();
                        // 将第一页存入缓存
                        FtvChildSecondActivity.getPageMap(activity).put(index, dataBeans);
                        // The counter restarts at the first item: a 24-item page reads 1/24.
                        FtvChildSecondActivity.getCountView(activity).setText("1/" + FtvChildSecondActivity.getVodList(activity).size());
                    } else if (index == FtvChildSecondActivity.getPosition(activity)) {
                        FtvChildSecondActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                        FtvChildSecondActivity.getRecyclerView(activity).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parse or cast failure leaves the views as set above and only shows the
                    // Code:900 toast.
                    e.printStackTrace();
                    Toast.makeText(activity, "Code:900", Toast.LENGTH_SHORT).show();
                }
                break;
            case 101:
                FtvChildSecondActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                // The toast text is msg.obj passed through String.valueOf, so a null obj reads
                // null.
                Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            case 102:
                FtvChildSecondActivity.getLoadingAnim(activity).setVisibility(View.GONE);
                Toast.makeText(activity, "Code:900", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
