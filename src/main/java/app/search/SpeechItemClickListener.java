/*
 * Click listener shared by the speech result grid and the category list, which it tells apart by
 * the parent's view id. A grid click starts BaseVideoViewActivity with the chosen programme; a
 * list click reuses SpeechSelectListener.showCategory.
 */
package app.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.newhome.NewSearchActivity;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.yby.v12.venus.mobile.R;

/** OK on a result plays it; OK on a category shows its results. */
public class SpeechItemClickListener implements AdapterView.OnItemClickListener {
    public final NewSearchActivity activity;

    public SpeechItemClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.speech_grid) {
            MyApplication.isFirstLaunch = false;
            SearchResModel_Speech.ResProgram program =
                    (SearchResModel_Speech.ResProgram) NewSearchActivity.getCurrentResults(activity).get(position);
            Intent intent = new Intent(activity, BaseVideoViewActivity.class);
            intent.putExtra("isAuto", "0");
            // The programme is wrapped in a VodProgram, with getS() and the programme id turned
            // into strings by concatenation with "". It is passed as the "intent_param1" extra,
            // with "isAuto" set to "0".
            intent.putExtra("intent_param1", new VodProgram("" + program.getS(), program.getProgramName(),
                    program.getL(), "" + program.getProgramId()));
            activity.startActivity(intent);
        } else if (parent.getId() == R.id.speech_list) {
            // Clicking a category therefore does the same as selecting it with the cursor.
            SpeechSelectListener.showCategory(activity, position);
        }
    }
}
