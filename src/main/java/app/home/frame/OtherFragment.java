/*
 * Shows an eight-tile grid driven by a JSON string given at construction. The string is saved in
 * the arguments bundle, restored in onCreateView and parsed in initViews into proDataList. A
 * posted message then lets OtherHandler write titles and logos into the tiles. Focus scales a tile
 * to 107% and back. A click on tile n opens entry n-1 through openProgram, which either calls the
 * host listener with false or starts the video player activity; clicks that match no tile do
 * nothing.
 */
package app.home.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.Fragment;

import app.listener.VisibilityListener;
import app.log.LogUtil;
import app.util.StringUtils;

import com.ev.player.model.VodProgram;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.newhome.model.MainFrameBean;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class OtherFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener {
    public int fragmentType = 0;
    public String content = "";
    /**
     * Bound to the looper of the thread that constructs this fragment. It reads this fragment's
     * public lists directly.
     */
    public Handler handler = new OtherHandler(this);
    public List<SimpleDraweeView> imageViews = new ArrayList<>();
    public List<TextView> titleViews = new ArrayList<>();
    /**
     * Entry i belongs to tile i+1. It may become null after parsing, and onClick guards against
     * that.
     */
    public List<MainFrameBean.ProData> proDataList = new ArrayList<>();

    public View view;
    /**
     * Kept after focus is lost, so it names the last tile that gained focus, and that tile is the
     * one shrunk on any focus loss.
     */
    public View focusedView; //当前获得焦点的view
    /**
     * The focused tile grows to 107% on each axis.
     */
    public float scaleX = 1.07f;
    public float scaleY = 1.07f;

    public FrameLayout otherFrame1;
    public FrameLayout otherFrame2;
    public FrameLayout otherFrame3;
    public FrameLayout otherFrame4;
    public FrameLayout otherFrame5;
    public FrameLayout otherFrame6;
    public FrameLayout otherFrame7;
    public FrameLayout otherFrame8;

    public Context mContext;
    public VisibilityListener mListener;

    public OtherFragment() {}

    /**
     * Return the live fields rather than copies, so callers share the lists that OtherHandler
     * fills from.
     */
    public static List<MainFrameBean.ProData> getProDataList(OtherFragment fragment) {
        return fragment.proDataList;
    }

    public static List<TextView> getTitleViews(OtherFragment fragment) {
        return fragment.titleViews;
    }

    public static List<SimpleDraweeView> getImageViews(OtherFragment fragment) {
        return fragment.imageViews;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement VisibilityListener fails at attach time, before any click
        // can reach mListener.
        mContext = getContext();
        if (context instanceof VisibilityListener) {
            mListener = (VisibilityListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_other, container, false);
        // Values from the arguments replace the constructor's fields. A fragment recreated through
        // the no-argument constructor gets its data back only this way.
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("type");
            content = getArguments().getString("content");
        }
        initViews();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public final void initViews() {
        otherFrame1 = view.findViewById(R.id.fr_img1);
        otherFrame2 = view.findViewById(R.id.fr_img2);
        otherFrame3 = view.findViewById(R.id.fr_img3);
        otherFrame4 = view.findViewById(R.id.fr_img4);
        otherFrame5 = view.findViewById(R.id.fr_img5);
        otherFrame6 = view.findViewById(R.id.fr_img6);
        otherFrame7 = view.findViewById(R.id.fr_img7);
        otherFrame8 = view.findViewById(R.id.fr_img8);

        otherFrame1.setOnFocusChangeListener(this);
        otherFrame1.setOnClickListener(this);
        otherFrame2.setOnFocusChangeListener(this);
        otherFrame2.setOnClickListener(this);
        otherFrame3.setOnFocusChangeListener(this);
        otherFrame3.setOnClickListener(this);
        otherFrame4.setOnFocusChangeListener(this);
        otherFrame4.setOnClickListener(this);
        otherFrame5.setOnFocusChangeListener(this);
        otherFrame5.setOnClickListener(this);
        otherFrame6.setOnFocusChangeListener(this);
        otherFrame6.setOnClickListener(this);
        otherFrame7.setOnFocusChangeListener(this);
        otherFrame7.setOnClickListener(this);
        otherFrame8.setOnFocusChangeListener(this);
        otherFrame8.setOnClickListener(this);

        // Rebuilt on each initViews call in tile order, eight views per list, matching the eight
        // frames above.
        imageViews = new ArrayList<>();
        imageViews.add( view.findViewById(R.id.five_img1) );
        imageViews.add( view.findViewById(R.id.five_img2) );
        imageViews.add( view.findViewById(R.id.five_img3) );
        imageViews.add( view.findViewById(R.id.five_img4) );
        imageViews.add( view.findViewById(R.id.five_img5) );
        imageViews.add( view.findViewById(R.id.five_img6) );
        imageViews.add( view.findViewById(R.id.five_img7) );
        imageViews.add( view.findViewById(R.id.five_img8) );

        titleViews = new ArrayList<>();
        titleViews.add(view.findViewById(R.id.tv_type_name1));
        titleViews.add(view.findViewById(R.id.tv_type_name2));
        titleViews.add(view.findViewById(R.id.tv_type_name3));
        titleViews.add(view.findViewById(R.id.tv_type_name4));
        titleViews.add(view.findViewById(R.id.tv_type_name5));
        titleViews.add(view.findViewById(R.id.tv_type_name6));
        titleViews.add(view.findViewById(R.id.tv_type_name7));
        titleViews.add(view.findViewById(R.id.tv_type_name8));
        if(!StringUtils.isEmpty(content)){
            try {
                // A parse exception is printed, and proDataList keeps its earlier value because
                // the assignments below are skipped.
                MainFrameBean mfb = new Gson().fromJson(content, MainFrameBean.class);

                proDataList = new ArrayList<>();
                proDataList = mfb.getProdata();
                // Posting defers the tile filling until after onCreateView returns; an empty or
                // null list posts nothing.
                if(proDataList!=null && proDataList.size()>0)handler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // With scaleX and scaleY equal, both branches scale tile 1 and the others alike to
            // 1.07.
            if (view.getId() == R.id.fr_img1) {
                ViewPropertyAnimatorCompat l = ViewCompat.animate(view);
                l.scaleX(scaleY);
                l.scaleY(scaleX);
                l.start();
            } else {
                ViewPropertyAnimatorCompat l = ViewCompat.animate(view);
                l.scaleX(scaleX);
                l.scaleY(scaleY);
                l.start();
            }
            // Raises the grown tile above its siblings so its enlarged edges are not hidden.
            view.bringToFront();
            focusedView = view;
        } else {
            // Shrinks the recorded view back to 1, not the view passed in.
            if (focusedView != null) {
                ViewPropertyAnimatorCompat l = ViewCompat.animate(focusedView);
                l.scaleX(1f);
                l.scaleY(1f);
                l.start();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Without an entry list, clicks on any tile are ignored.
        if(proDataList==null){
            return;
        }
        switch (view.getId()){
            // Tile n opens entry n-1; a tile past the last entry ignores the click.
            case R.id.fr_img1:
                if (proDataList.size() > 0) openProgram(proDataList.get(0));
                break;
            case R.id.fr_img2:
                if (proDataList.size() > 1) openProgram(proDataList.get(1));
                break;
            case R.id.fr_img3:
                if (proDataList.size() > 2) openProgram(proDataList.get(2));
                break;
            case R.id.fr_img4:
                if (proDataList.size() > 3) openProgram(proDataList.get(3));
                break;
            case R.id.fr_img5:
                if (proDataList.size() > 4) openProgram(proDataList.get(4));
                break;
            case R.id.fr_img6:
                if (proDataList.size() > 5) openProgram(proDataList.get(5));
                break;
            case R.id.fr_img7:
                if (proDataList.size() > 6) openProgram(proDataList.get(6));
                break;
            case R.id.fr_img8:
                if (proDataList.size() > 7) openProgram(proDataList.get(7));
                break;
            // Views other than the eight tiles cause no action here.
            default:
                break;
        }
    }

    /**
     * Keeps type and content in fields for immediate use and in arguments for recreation; parsing
     * waits for initViews.
     */
    public OtherFragment(int type, String content) {
        super();

        LogUtil.log("create fragment="+type+"-->"+content);
        fragmentType = type;
        this.content = content;
        // Also kept as arguments, which the system hands back to a fragment it recreates through
        // the no-argument constructor.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("content", content);
        setArguments(args);
    }

    /**
     * Entries flagged by getIscate store their name in MyApplication.currentChannelName and call
     * the host with false. Other entries become a VodProgram with the sid as a string, its logo
     * and its name, sent to BaseVideoViewActivity as intent_param1.
     */
    public final void openProgram(MainFrameBean.ProData proData){
        if(proData.getIscate()){
            MyApplication.currentChannelName = proData.getName();
            mListener.openSecondLevel(false);
        }else{
            VodProgram program = new VodProgram();
            program.setSid(proData.getSid()+"");
            program.setLogo(proData.getLogo());
            program.setName(proData.getName());
            // Set to true before the player starts, while KidsFragment sets false on the same
            // path.
            MyApplication.isFirstLaunch = true;
            startActivity(new Intent(mContext, BaseVideoViewActivity.class).putExtra("intent_param1", program));

        }

    }

}
