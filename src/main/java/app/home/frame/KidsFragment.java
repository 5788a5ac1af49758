/*
 * Shows a nine-tile grid whose titles, logos and click targets come from a JSON string given at
 * construction. The string is kept in the arguments bundle, read back in onCreateView and parsed
 * in initViews into proDataList. A posted message then lets KidsHandler fill each tile's title and
 * image from that list. Focus grows a tile and later shrinks the recorded one; a click on tile n
 * opens entry n-1 through openProgram, which either calls the host listener or starts the video
 * player activity. The host context must implement VisibilityListener.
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

public class KidsFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener {
    public int fragmentType = 0;
    public String content = "";
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this fragment. It reads proDataList, titleViews and imageViews straight from
     * this fragment.
     */
    public Handler handler = new KidsHandler(this);
    public List<SimpleDraweeView> imageViews = new ArrayList<>();
    public List<TextView> titleViews = new ArrayList<>();
    /**
     * Parsed tile entries, index-aligned with imageViews and titleViews. initViews may set it to
     * null when the parsed bean has no entry list, which onClick checks before indexing.
     */
    public List<MainFrameBean.ProData> proDataList = new ArrayList<>();

    public View view;
    /**
     * Never cleared when focus is lost, so it holds the last tile that gained focus; that tile is
     * the one scaled back when any tile loses focus.
     */
    public View focusedView; //当前获得焦点的view
    /**
     * A focused tile grows to 110% on each axis; 1f restores normal size.
     */
    public float scaleX = 1.1f;
    public float scaleY = 1.1f;

    public FrameLayout kidsFrame1;
    public FrameLayout kidsFrame2;
    public FrameLayout kidsFrame3;
    public FrameLayout kidsFrame4;
    public FrameLayout kidsFrame5;
    public FrameLayout kidsFrame6;
    public FrameLayout kidsFrame7;
    public FrameLayout kidsFrame8;
    public FrameLayout kidsFrame9;

    public Context mContext;
    public VisibilityListener mListener;

    public KidsFragment() {}

    /**
     * These static accessors return the fields themselves, so callers work on the same lists that
     * the handler and onClick use.
     */
    public static List<MainFrameBean.ProData> getProDataList(KidsFragment fragment) {
        return fragment.proDataList;
    }

    public static List<TextView> getTitleViews(KidsFragment fragment) {
        return fragment.titleViews;
    }

    public static List<SimpleDraweeView> getImageViews(KidsFragment fragment) {
        return fragment.imageViews;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach so the fragment already has its host. A host without
        // VisibilityListener fails here with a RuntimeException instead of later, when onClick or
        // openProgram call mListener.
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
        view = inflater.inflate(R.layout.fragment_view_eight, container, false);
        // Arguments override the fields set by the two-argument constructor. With no arguments the
        // defaults stay 0 and the empty string, so nothing is parsed.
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
        kidsFrame1 = view.findViewById(R.id.fr_img_kids1);
        kidsFrame2 = view.findViewById(R.id.fr_img_kids2);
        kidsFrame3 = view.findViewById(R.id.fr_img_kids3);
        kidsFrame4 = view.findViewById(R.id.fr_img_kids4);
        kidsFrame5 = view.findViewById(R.id.fr_img_kids5);
        kidsFrame6 = view.findViewById(R.id.fr_img_kids6);
        kidsFrame7 = view.findViewById(R.id.fr_img_kids7);
        kidsFrame8 = view.findViewById(R.id.fr_img_kids8);
        kidsFrame9 = view.findViewById(R.id.fr_img_kids9);

        kidsFrame1.setOnFocusChangeListener(this);
        kidsFrame1.setOnClickListener(this);
        kidsFrame2.setOnFocusChangeListener(this);
        kidsFrame2.setOnClickListener(this);
        kidsFrame3.setOnFocusChangeListener(this);
        kidsFrame3.setOnClickListener(this);
        kidsFrame4.setOnFocusChangeListener(this);
        kidsFrame4.setOnClickListener(this);
        kidsFrame5.setOnFocusChangeListener(this);
        kidsFrame5.setOnClickListener(this);
        kidsFrame6.setOnFocusChangeListener(this);
        kidsFrame6.setOnClickListener(this);
        kidsFrame7.setOnFocusChangeListener(this);
        kidsFrame7.setOnClickListener(this);
        kidsFrame8.setOnFocusChangeListener(this);
        kidsFrame8.setOnClickListener(this);
        kidsFrame9.setOnFocusChangeListener(this);
        kidsFrame9.setOnClickListener(this);

        // The lists are rebuilt in tile order, so index i in imageViews, titleViews and
        // proDataList all refer to tile i+1.
        imageViews = new ArrayList<>();
        imageViews.add( view.findViewById(R.id.five_img1) );
        imageViews.add( view.findViewById(R.id.five_img2) );
        imageViews.add( view.findViewById(R.id.five_img3) );
        imageViews.add( view.findViewById(R.id.five_img4) );
        imageViews.add( view.findViewById(R.id.five_img5) );
        imageViews.add( view.findViewById(R.id.five_img6) );
        imageViews.add( view.findViewById(R.id.five_img7) );
        imageViews.add( view.findViewById(R.id.five_img8) );
        imageViews.add( view.findViewById(R.id.five_img9) );

        titleViews = new ArrayList<>();
        titleViews.add(view.findViewById(R.id.tv_type_name1));
        titleViews.add(view.findViewById(R.id.tv_type_name2));
        titleViews.add(view.findViewById(R.id.tv_type_name3));
        titleViews.add(view.findViewById(R.id.tv_type_name4));
        titleViews.add(view.findViewById(R.id.tv_type_name5));
        titleViews.add(view.findViewById(R.id.tv_type_name6));
        titleViews.add(view.findViewById(R.id.tv_type_name7));
        titleViews.add(view.findViewById(R.id.tv_type_name8));
        titleViews.add(view.findViewById(R.id.tv_type_name9));
        if(!StringUtils.isEmpty(content)){
            try {
                // fromJson runs before proDataList is assigned, so malformed JSON throws here and
                // is printed. proDataList then keeps its earlier value, which is empty for a new
                // fragment.
                MainFrameBean mfb = new Gson().fromJson(content, MainFrameBean.class);

                proDataList = new ArrayList<>();
                proDataList = mfb.getProdata();
                // Tiles are filled only when there is at least one entry. The message is posted,
                // so KidsHandler runs after onCreateView returns; it does not read the code 1.
                if(proDataList!=null && proDataList.size()>0)handler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Both branches end at 1.1 on each axis, because scaleX and scaleY hold the same
            // value.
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
            // Draws the enlarged tile above its siblings so that neighbouring tiles do not cover
            // its grown edges.
            view.bringToFront();
            focusedView = view;
        } else {
            // Only focusedView is scaled back to 1; the view passed in is not used on this path.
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
        // A null list makes every click a no-op, the default branch included.
        if(proDataList==null){
            return;
        }
        switch (view.getId()){
            // Tile n opens entry n-1; a tile past the last entry ignores the click.
            case R.id.fr_img_kids1:
                if (proDataList.size() > 0) openProgram(proDataList.get(0));
                break;
            case R.id.fr_img_kids2:
                if (proDataList.size() > 1) openProgram(proDataList.get(1));
                break;
            case R.id.fr_img_kids3:
                if (proDataList.size() > 2) openProgram(proDataList.get(2));
                break;
            case R.id.fr_img_kids4:
                if (proDataList.size() > 3) openProgram(proDataList.get(3));
                break;
            case R.id.fr_img_kids5:
                if (proDataList.size() > 4) openProgram(proDataList.get(4));
                break;
            case R.id.fr_img_kids6:
                if (proDataList.size() > 5) openProgram(proDataList.get(5));
                break;
            case R.id.fr_img_kids7:
                if (proDataList.size() > 6) openProgram(proDataList.get(6));
                break;
            case R.id.fr_img_kids8:
                if (proDataList.size() > 7) openProgram(proDataList.get(7));
                break;
            case R.id.fr_img_kids9:
                if (proDataList.size() > 8) openProgram(proDataList.get(8));
                break;
            default:
                // A click from any other view routed to this listener asks the host for the second
                // level with false.
                mListener.openSecondLevel(false);
                break;
        }
    }

    /**
     * Stores type and content and logs both; the JSON is parsed later in initViews, not here.
     */
    public KidsFragment(int type, String content) {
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
     * Entries flagged by getIscate put their name in MyApplication.currentChannelName and call the
     * host with true. Other entries are copied into a VodProgram and passed to
     * BaseVideoViewActivity under the extra key intent_param1. The sid is turned into a string, so
     * sid 42 becomes the string "42".
     */
    public final void openProgram(MainFrameBean.ProData proData){
        if(proData.getIscate()){
            MyApplication.currentChannelName = proData.getName();
            mListener.openSecondLevel(true);
        }else{
            VodProgram program = new VodProgram();
            program.setSid(proData.getSid()+"");
            program.setLogo(proData.getLogo());
            program.setName(proData.getName());
            // This fragment sets the global flag to false before starting the player, while
            // OtherFragment sets it to true.
            MyApplication.isFirstLaunch = false;
            startActivity(new Intent(mContext, BaseVideoViewActivity.class).putExtra("intent_param1", program));

        }

    }

}
