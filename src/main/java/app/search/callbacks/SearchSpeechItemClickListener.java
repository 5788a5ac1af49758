/*
 * Serves two adapter views of the speech search screen, told apart by the parent's id. A click in
 * the result grid opens the player for the chosen program. A click in the category list replaces
 * the grid's contents with that category's results and returns to the first page.
 */
package app.search.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.model.Second_list_Model;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import java.util.List;

/**
 * Handles item clicks on the speech result grid and the category list.
 */
public class SearchSpeechItemClickListener implements AdapterView.OnItemClickListener {
    public final Search_OnlineSpeechActivity owner;

    public SearchSpeechItemClickListener(Search_OnlineSpeechActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int viewId = parent.getId();
        if (viewId == R.id.speech_grid) {
            MyApplication.isFirstLaunch = false;
            Intent intent = new Intent(owner.mContext, BaseVideoViewActivity.class);
            intent.putExtra("isAuto", "0");
            // position indexes the current results list, which the list branch replaces, so the
            // grid adapter must show that same list.
            SearchResModel_Speech.ResProgram program =
                    (SearchResModel_Speech.ResProgram) Search_OnlineSpeechActivity.getResults(owner).get(position);
            // Numeric fields become strings by concatenation with an empty string before the
            // VodProgram is built.
            intent.putExtra("intent_param1",
                    new VodProgram(program.getS() + "", program.getProgramName(), program.getL(),
                            program.getProgramId() + ""));
            owner.mContext.startActivity(intent);
        } else if (viewId == R.id.speech_list) {
            // The category at position supplies a cid, which keys the per-category results; that
            // list becomes the current results before the adapter receives it.
            Search_OnlineSpeechActivity.setResults(owner,
                    (List) Search_OnlineSpeechActivity.getResultsByCategory(owner)
                            .get(((Second_list_Model) Search_OnlineSpeechActivity.getCategories(owner).get(position)).getCid()));
            Search_OnlineSpeechActivity.getResultAdapter(owner)
                    .setData(Search_OnlineSpeechActivity.getResults(owner));
            Search_OnlineSpeechActivity.getResultAdapter(owner).notifyDataSetChanged();
            // The count is read from the adapter after the refresh, and the index is reset to 0 so
            // updatePage starts from the first item.
            Search_OnlineSpeechActivity.setResultCount(owner,
                    Search_OnlineSpeechActivity.getResultAdapter(owner).getCount());
            Search_OnlineSpeechActivity.setCurrentIndex(owner, 0);
            Search_OnlineSpeechActivity.updatePage(owner,
                    Search_OnlineSpeechActivity.getCurrentIndex(owner),
                    Search_OnlineSpeechActivity.getResultCount(owner));
        }
    }
}
