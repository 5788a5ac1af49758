/*
 * Click handler for the online search category menu. It cleans the input keyword, shows the
 * loading view and sends a search for that category through HttpUtil. show() then rebuilds the
 * category's stored programme list from the JSON answer, copies it into the activity's programs
 * list and refreshes the result adapter. An empty keyword, a failed request and an unreadable
 * answer all end in an emptied list and the empty view.
 */
package app.search.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.Search_OnlineActivity;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.model.Second_list_Model;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;

import java.util.List;

import app.api.ApiConfig;
import app.net.HttpUtil;

/**
 * OK on a category of the menu searches the input's keyword in that category (page 1, 100 items)
 * and shows what the server found in the result grid.
 */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final Search_OnlineActivity activity;

    public MenuItemClickListener(Search_OnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Search_OnlineActivity.clearInputHint(activity);
        String keyword = activity.searchInput.getText().toString().trim();
        // Only one trailing "。" is dropped, so "news。" becomes "news".
        if (keyword.endsWith("。")) {
            keyword = keyword.substring(0, keyword.length() - 1);
        }
        final int cid = ((Second_list_Model) Search_OnlineActivity.getMenuItems(activity).get(position)).getCid();
        // Without a keyword no request is sent; show with no body clears the category and shows
        // the empty view.
        if (keyword.isEmpty()) {
            show(cid, null);
            return;
        }
        Search_OnlineActivity.getSearchResultLayout(activity).setVisibility(View.GONE);
        Search_OnlineActivity.getEmptyLayout(activity).setVisibility(View.GONE);
        Search_OnlineActivity.getSearchLoadingLayout(activity).setVisibility(View.VISIBLE);
        HttpUtil.request(ApiConfig.UrlConfig.searchUrl, "data=" + keyword + ",page=1,size=100,border=" + cid,
                String.valueOf(System.currentTimeMillis()), new HttpUtil.RequestCallback() {
                    @Override
                    public void onFailure(String error) {
                        activity.runOnUiThread(() -> show(cid, null));
                    }

                    @Override
                    public void onMessage(String body) {
                        activity.runOnUiThread(() -> show(cid, body));
                    }
                });
    }

    /** Fills the category's programmes from the answer (none without one) and shows them. */
    public final void show(int cid, String body) {
        List<VodProgram> programs = (List<VodProgram>) Search_OnlineActivity.getProgramsByMenu(activity).get(cid);
        // The category's list from getProgramsByMenu is cleared and refilled in place, so its
        // entry keeps only the latest answer.
        programs.clear();
        SearchResModel_Speech result = null;
        try {
            // The Type comes from SpeechResultTask. Gson's parse errors are RuntimeExceptions, so
            // a malformed body leaves result null, just as a missing body does.
            result = body == null ? null : new Gson().fromJson(body, new SpeechResultTask(activity).getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Only code 0 with data counts as found; each programme becomes a VodProgram built the
        // same way SpeechItemClickListener builds one.
        if (result != null && result.getCode() == 0 && result.getData() != null) {
            for (SearchResModel_Speech.ResProgram p : result.getData()) {
                programs.add(new VodProgram("" + p.getS(), p.getProgramName(), p.getL(), "" + p.getProgramId()));
            }
        }
        activity.programs.clear();
        activity.programs.addAll(programs);
        Search_OnlineActivity.getResultAdapter(activity).notifyDataSetChanged();
        Search_OnlineActivity.setResultCount(activity, programs.size());
        Search_OnlineActivity.getSearchLoadingLayout(activity).setVisibility(View.GONE);
        Search_OnlineActivity.getSearchResultLayout(activity).setVisibility(programs.isEmpty() ? View.GONE : View.VISIBLE);
        Search_OnlineActivity.getEmptyLayout(activity).setVisibility(programs.isEmpty() ? View.VISIBLE : View.GONE);
        // The page indicator starts at 0 of the list's size, and is left alone when nothing was
        // found.
        if (!programs.isEmpty()) {
            Search_OnlineActivity.updatePageIndicator(activity, 0, programs.size());
        }
    }
}
