/*
 * Shows a title's introduction: on creation it binds the text views and fills name, author, cast
 * and description from the intent extras "name", "autor", "actors" and "detail". Screen size
 * adaptation follows the same height-based rule as the other activities.
 */
package com.nornenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import me.jessyan.autosize.internal.CustomAdapt;

public class IntroDuctionActivity extends Activity implements CustomAdapt{
    public TextView nameText, yearText, scoreText, authorText, castText, introText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftv_introduction_activity);
        MyApplication.getInstance().registerActivity(this);
        nameText = this.findViewById(R.id.tv_name);
        yearText = this.findViewById(R.id.tv_year);
        scoreText = this.findViewById(R.id.tv_score);
        authorText = this.findViewById(R.id.autor);
        castText = this.findViewById(R.id.cast);
        introText = this.findViewById(R.id.introduce);

        // Each field shows the extra's text as given; a missing extra yields null.
        Intent intent = getIntent();
        if(intent!=null){
            String name=intent.getStringExtra("name");
            nameText.setText(name);
            String author=intent.getStringExtra("autor");
            authorText.setText(author);
            String actors=intent.getStringExtra("actors");
            castText.setText(actors);
            String detail = intent.getStringExtra("detail");
            introText.setText(detail);
        }

    }

    /**
     * With isBaseOnWidth false, scaling uses a 667 dp design height.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
