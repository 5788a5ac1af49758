/*
 * Shows a grid of twelve recommendation slots, each a focusable frame with an image and a name,
 * built from a JSON string. The string comes in through the two-argument constructor and is stored
 * in the arguments. onCreateView reads it back and calls initViews, which binds the views, parses
 * the JSON into data with Gson and, when sections exist, sends message 1 to a RecommendHandler. A
 * focus change enlarges the focused frame and marks its text child selected. A click maps the
 * frame to a position in prolists and starts BaseVideoViewActivity with a VodProgram built from
 * that entry.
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
import androidx.fragment.app.Fragment;

import com.ev.player.model.VodProgram;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.newhome.model.MainFrameBean_Rec;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import com.google.gson.Gson;
import app.api.ApiConfig;
import app.util.StringUtils;
import app.listener.VisibilityListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that contain this fragment must implement the
 * {@link VisibilityListener} interface.
 */
public class RecommendFragment extends Fragment implements View.OnFocusChangeListener,View.OnClickListener {
    /**
     * Focused frames animate to these factors, 6 percent larger on each axis, and go back to 1.0
     * when focus leaves.
     */
    public float scaleX=1.06f,scaleY=1.06f;
    public View view;
    public Context mContext;
    /**
     * Holds the last frame that gained focus. The blur branch shrinks this view rather than the
     * one passed in, and it keeps its value after shrinking.
     */
    public View focusedView;
    public int index=0;
    public String content="";
    /**
     * Slots are numbered 1 to 6 and 11 to 16, twelve in all. initViews makes this fragment the
     * focus and click listener of every frame.
     */
    public FrameLayout itemFrame1,itemFrame2,itemFrame3,itemFrame4,itemFrame5,itemFrame6,itemFrame11,itemFrame12,itemFrame13,itemFrame14,itemFrame15,itemFrame16;
    public TextView titleView1,titleView2;
    /**
     * initViews replaces both lists and fills them in slot order, 1 to 6 then 11 to 16. So
     * position i in either list is the same slot that onClick maps to prolists position i.
     */
    public  List<SimpleDraweeView> imageViews=new ArrayList<>();
    public  List<TextView> nameViews=new ArrayList<>();
    public  MainFrameBean_Rec data;

    /**
     * Android recreates fragments through this no-argument constructor; a restored instance takes
     * index and content back from its arguments in onCreateView.
     */
    public RecommendFragment() {}

    /**
     * These static accessors return the fragment's own fields, not copies. A list taken before
     * onCreateView is the empty one that initViews later replaces.
     */
    public static MainFrameBean_Rec getData(RecommendFragment fragment) {
        return fragment.data;
    }

    public static TextView getTitleView1(RecommendFragment fragment) {
        return fragment.titleView1;
    }

    public static TextView getTitleView2(RecommendFragment fragment) {
        return fragment.titleView2;
    }

    public static List<TextView> getNameViews(RecommendFragment fragment) {
        return fragment.nameViews;
    }

    public static List<SimpleDraweeView> getImageViews(RecommendFragment fragment) {
        return fragment.imageViews;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is the context that playProgram uses to build its Intent.
        mContext=getContext();
        // A host that does not implement the listener fails at attach with a RuntimeException,
        // before any view is created.
        if (context instanceof VisibilityListener) {
            mListener = (VisibilityListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference to the host, so a detached fragment holds no listener.
        mListener = null;
    }

    public RecommendFragment(int index,String content) {
        // The values are logged before they are stored, so the log shows exactly what the caller
        // passed.
        ApiConfig.log("create fragment="+index+"-->"+content);
        this.index=index;
        this.content=content;
        // Also kept as arguments, which the system hands back to a fragment it recreates through
        // the no-argument constructor.
        Bundle args=new Bundle();
        args.putInt("index",index);
        args.putString("content",content);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_rec, container, false);
        // The arguments win over the fields. For an instance made by the two-argument constructor
        // they hold the same values, and for a recreated instance they are the only source.
        if(getArguments()!=null){
            index=getArguments().getInt("index");
            content=getArguments().getString("content");
        }
        initViews();
        return view;
    }

    public final void initViews(){
        titleView1=(TextView)view.findViewById(R.id.rec_txt1);
        titleView2=(TextView)view.findViewById(R.id.rec_txt11);

        itemFrame1=(FrameLayout)view.findViewById(R.id.fr_img_rec1);
        itemFrame2=(FrameLayout)view.findViewById(R.id.fr_img_rec2);
        itemFrame3=(FrameLayout)view.findViewById(R.id.fr_img_rec3);
        itemFrame4=(FrameLayout)view.findViewById(R.id.fr_img_rec4);
        itemFrame5=(FrameLayout)view.findViewById(R.id.fr_img_rec5);
        itemFrame6=(FrameLayout)view.findViewById(R.id.fr_img_rec6);
        itemFrame11=(FrameLayout)view.findViewById(R.id.fr_img_rec11);
        itemFrame12=(FrameLayout)view.findViewById(R.id.fr_img_rec12);
        itemFrame13=(FrameLayout)view.findViewById(R.id.fr_img_rec13);
        itemFrame14=(FrameLayout)view.findViewById(R.id.fr_img_rec14);
        itemFrame15=(FrameLayout)view.findViewById(R.id.fr_img_rec15);
        itemFrame16=(FrameLayout)view.findViewById(R.id.fr_img_rec16);
        itemFrame1.setOnFocusChangeListener(this);
        itemFrame1.setOnClickListener(this);
        itemFrame2.setOnFocusChangeListener(this);
        itemFrame2.setOnClickListener(this);
        itemFrame3.setOnFocusChangeListener(this);
        itemFrame3.setOnClickListener(this);
        itemFrame4.setOnFocusChangeListener(this);
        itemFrame4.setOnClickListener(this);
        itemFrame5.setOnFocusChangeListener(this);
        itemFrame5.setOnClickListener(this);
        itemFrame6.setOnFocusChangeListener(this);
        itemFrame6.setOnClickListener(this);
        itemFrame11.setOnFocusChangeListener(this);
        itemFrame11.setOnClickListener(this);
        itemFrame12.setOnFocusChangeListener(this);
        itemFrame12.setOnClickListener(this);
        itemFrame13.setOnFocusChangeListener(this);
        itemFrame13.setOnClickListener(this);
        itemFrame14.setOnFocusChangeListener(this);
        itemFrame14.setOnClickListener(this);
        itemFrame15.setOnFocusChangeListener(this);
        itemFrame15.setOnClickListener(this);
        itemFrame16.setOnFocusChangeListener(this);
        itemFrame16.setOnClickListener(this);

        // The list is rebuilt rather than appended to, so a second onCreateView still yields
        // twelve entries, not twenty-four.
        imageViews=new ArrayList<>();
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec1) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec2) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec3) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec4) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec5) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec6) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec11) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec12) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec13) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec14) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec15) );
        imageViews.add((SimpleDraweeView) view.findViewById(R.id.img_rec16) );

        nameViews=new ArrayList<>();
        nameViews.add((TextView) view.findViewById(R.id.name_rec1) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec2) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec3) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec4) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec5) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec6) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec11) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec12) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec13) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec14) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec15) );
        nameViews.add((TextView) view.findViewById(R.id.name_rec16) );

        // parse the JSON content and let the handler fill the views
        if(!StringUtils.isEmpty(content))
            try {
                // A malformed string throws inside the try. The stack trace is printed, data keeps
                // its old value and no message is sent.
                data = new Gson().fromJson(content,MainFrameBean_Rec.class);
                // Message 1 is sent only when at least one section was parsed. A null or empty
                // list sends nothing.
                if(data!=null && data.getProdata()!=null && data.getProdata().size()>0){
                    handler.sendEmptyMessage(1);
                }
            }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Field initializers run when the instance is constructed, so handler already exists by the
     * time initViews sends to it.
     */
    public Handler handler=new RecommendHandler(this);
    public VisibilityListener mListener;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try{
            if (hasFocus){
                if (v.getId()==R.id.fr_img_rec1){
                    // Frame 1 passes the two factors in swapped order. With both at 1.06, the
                    // result matches the other frames.
                    ViewCompat.animate(v).scaleX(scaleY).scaleY(scaleX).start();
                }else {
                    ViewCompat.animate(v).scaleX(scaleX).scaleY(scaleY).start();
                }
                // If a frame has no child tagged "text", findViewWithTag returns null. The
                // NullPointerException is caught after the scale has started but before
                // bringToFront and focusedView are updated.
                v.findViewWithTag("text").setSelected(true);
                // Moves the enlarged frame to the front of its siblings, so it is drawn over its
                // neighbours.
                v.bringToFront();
                focusedView = v;
            } else {
                // focusedView is null only until some frame has first gained focus.
                if (focusedView != null) {
                    ViewCompat.animate(focusedView).scaleX(1.0f).scaleY(1.0f).start();
                    focusedView.findViewWithTag("text").setSelected(false);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onClick(View v) {
        // Slot-to-index mapping: frame N maps to N-1 for 1 to 6, and to N-5 for 11 to 16. A slot
        // past the last entry of prolists ignores the click.
        switch (v.getId()) {
            case R.id.fr_img_rec1:
                if (prolists.size() > 0) playProgram(prolists.get(0));
                break;
            case R.id.fr_img_rec2:
                if (prolists.size() > 1) playProgram(prolists.get(1));
                break;
            case R.id.fr_img_rec3:
                if (prolists.size() > 2) playProgram(prolists.get(2));
                break;
            case R.id.fr_img_rec4:
                if (prolists.size() > 3) playProgram(prolists.get(3));
                break;
            case R.id.fr_img_rec5:
                if (prolists.size() > 4) playProgram(prolists.get(4));
                break;
            case R.id.fr_img_rec6:
                if (prolists.size() > 5) playProgram(prolists.get(5));
                break;
            // For example, frame 11 reads position 6, so prolists needs at least seven entries
            // before the click plays anything.
            case R.id.fr_img_rec11:
                if (prolists.size() > 6) playProgram(prolists.get(6));
                break;
            case R.id.fr_img_rec12:
                if (prolists.size() > 7) playProgram(prolists.get(7));
                break;
            case R.id.fr_img_rec13:
                if (prolists.size() > 8) playProgram(prolists.get(8));
                break;
            case R.id.fr_img_rec14:
                if (prolists.size() > 9) playProgram(prolists.get(9));
                break;
            case R.id.fr_img_rec15:
                if (prolists.size() > 10) playProgram(prolists.get(10));
                break;
            case R.id.fr_img_rec16:
                if (prolists.size() > 11) playProgram(prolists.get(11));
                break;
        }
    }

    /**
     * Starts empty. onClick reads it by slot position and ignores clicks on slots beyond its size.
     */
    public List<MainFrameBean_Rec.Prolist> prolists=new ArrayList<>();
    public final void playProgram(MainFrameBean_Rec.Prolist item){
        VodProgram program=new VodProgram();
        // Concatenating with an empty string turns whatever getSid returns into a String; a null
        // object sid would become the text "null".
        program.setSid(""+item.getSid());
        program.setLogo(item.getLogo());
        program.setName(item.getName());
        // The flag is set before startActivity, so it is already true when the player activity is
        // created.
        MyApplication.pg=true;
        // The player receives the program under the extra key intent_param1. putExtra accepts it
        // only because VodProgram is Parcelable or Serializable.
        startActivity(new Intent(mContext, BaseVideoViewActivity.class)
                .putExtra("intent_param1", program)
        );
    }
}
