/*
 * Lets the user place text tags on a horizontally paged set of images passed in by intent, then
 * hands the tags on as JSON. initView makes one counter in numList and one TagJsonBean in
 * tagJsonBeanList for each image. The scroll listener keeps position on the page being shown. Both
 * the editor action (adding a tag) and iTagLayoutCallBack (moving or dropping one) read position
 * to pick which page's counter and bean to change. Tag coordinates are stored as fractions of the
 * adapter's width and height, and tv_next serializes tagJsonBeanList with Gson for ReleaseActivity
 * when the screen was opened from "main".
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.adapter.ImageTagAdapter;
import com.project.aibaoji.base.BaseActivity;
import com.project.aibaoji.bean.ITagBean;
import com.project.aibaoji.bean.TagBean;
import com.project.aibaoji.bean.TagJsonBean;
import com.project.aibaoji.util.PictureTagFrameLayout;
import com.project.aibaoji.util.PictureTagView;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageTagActivity extends BaseActivity {

    @BindView(R.id.btn_add)
    Button btn_add;

    @BindView(R.id.recyclerview_pic)
    RecyclerView recyclerview_pic;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.relative_title)
    RelativeLayout relative_title;

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.et_feedback)
    EditText et_feedback;

    @BindView(R.id.keyboard_layout)
    SoftKeyboardSizeWatchLayout keyboard_layout;

    /**
     * Copied from the base class's isLiu during initView.
     */
    public boolean isLiu_main=false;
    public  int safeTop = 0;//顶部安全区距离

    private ImageTagAdapter adapter;
    private int width=0;
    private int height=0;
    /**
     * Index of the page being shown; it changes only when scrolling comes to rest, so it stays 0
     * until the first swipe.
     */
    private int position=0;
    private ArrayList<String>list=new ArrayList<>();
    private String from="";
    /**
     * Read from the "flag" extra and passed unchanged to ReleaseActivity.
     */
    private int flag=0;
    /**
     * Last tag anchor computed by the move callback, as a fraction of the image's width and
     * height.
     */
    private float pWidth=0f;
    private float pHeight=0f;
    /**
     * One bean per image, index-aligned with list; a page's entry is replaced by a filled bean
     * when that page gets its first tag.
     */
    private List<TagJsonBean>tagJsonBeanList=new ArrayList<>();
    private int num=0;
    /**
     * Tag count for each page, all starting at 0; the count before an add becomes the new tag's
     * index in that page's lists.
     */
    private List<Integer>numList=new ArrayList<>();
    /**
     * Working references to the current page's lists while a tag is being added.
     */
    List<String>tag=new ArrayList<>();
    List<Integer>orientation=new ArrayList<>();
    List<String>coordinate=new ArrayList<>();
    @Override
    public void initView() {
        isLiu_main=isLiu;
        safeTop=safeInsetTop;
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        // Pushes the title bar below the top safe inset plus 20dp.
        lp1.topMargin=safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(lp1);

        // The "img" extra must be present, because list.size() is called on it straight away.
        list=getIntent().getStringArrayListExtra("img");
        from=getIntent().getStringExtra("from");
        flag=getIntent().getIntExtra("flag",0);

        // Sizing both lists to the image count keeps every value of position a valid index into
        // them.
        for (int i=0;i<list.size();i++){
            numList.add(num);
            TagJsonBean bean=new TagJsonBean();
            tagJsonBeanList.add(bean);
        }


        //设置列表的方向
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation ( LinearLayoutManager.HORIZONTAL);
        recyclerview_pic.setLayoutManager(linearLayoutManager);
        // Snapping makes one image fill the view, so when scrolling stops the first visible item
        // is the page being shown.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        //开启RecyclerView是否支持HORIZONTAL方向上滑动切换
        pagerSnapHelper.attachToRecyclerView(recyclerview_pic);

        adapter=new ImageTagAdapter(this,list);
        recyclerview_pic.setAdapter(adapter);

       // The counter is 1-based, while position is 0-based.
       tv_num.setText("1/"+list.size());

        //滑动监听
        recyclerview_pic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    //滚动停止
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Example: after swiping to the third image, position becomes 2 and the
                        // counter reads "3/N".
                        position=linearLayoutManager.findFirstVisibleItemPosition();

                        tv_num.setText((position+1)+"/"+list.size());

                        break;
                    //手指做了拖动的动作
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // The result is discarded; nothing changes while dragging.
                        linearLayoutManager.findFirstVisibleItemPosition();

                        break;
                    //惯性滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        break;
                }
            }

        });
        //键盘弹出时输入框随之上移，收起时隐藏
        keyboard_layout.addResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void OnSoftPop(int keyboardHeight) {
                // A negative translation lifts the field by the keyboard's height.
                et_feedback.setTranslationY(-keyboardHeight);
            }

            @Override
            public void OnSoftClose() {
                // Closing the keyboard also hides the field and resets its offset, so the next
                // show starts from its normal place.
                et_feedback.setVisibility(View.GONE);
                et_feedback.setTranslationY(0);
            }
        });


        //添加标签
        et_feedback.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Go action adds a tag; returning false lets the default handling run as
                // well.
                if(actionId==EditorInfo.IME_ACTION_GO){

                    if(!et_feedback.getText().toString().equals("")){
                        // Example: a page that already has 2 tags gives num 2, which is the new
                        // tag's index and becomes its count of 3 after the add.
                        num=numList.get(position);
                        Log.d("ImageTagActivity","num:"+num);
                        // This assumes the current page's item view is attached, which snapping
                        // keeps true for the visible page.
                        View view= recyclerview_pic.getLayoutManager().findViewByPosition(position);

                        PictureTagFrameLayout pictureTagLayout=(PictureTagFrameLayout)view.findViewById(R.id.pic_frame);
                        pictureTagLayout.setTagLayoutCallBack(iTagLayoutCallBack);
                        // The tag carries its text, its page index and num, so the move callback
                        // can find its slot; it starts at the centre, matching the "0.5,0.5"
                        // stored below.
                        TagBean tagBean = new TagBean(0,et_feedback.getText().toString(), "", 1, 0.5f, 0.5f,  position, num);
                        num=num+1;
                        numList.set(position,num);

                        //将标签添加到图片里
                        pictureTagLayout.addItem(tagBean, false);
                        // num now includes the new tag, so 1 means this is the page's first tag
                        // and fresh lists are built for it.
                        if(num<=1){//如果只添加一个标签直接添加
                            coordinate=new ArrayList<>();
                            orientation=new ArrayList<>();
                            tag=new ArrayList<>();
                            tag.add(et_feedback.getText().toString());
                            coordinate.add("0.5,0.5");
                            orientation.add(0);
                            TagJsonBean bean=new TagJsonBean();
                            bean.setTag(tag);
                            bean.setCoordinate(coordinate);
                            bean.setOrientation(orientation);
                            tagJsonBeanList.set(position,bean);
                        }else{//添加过多余一个添加标签时在原集合中添加
                            // Later tags append to this page's own lists.
                            tag=tagJsonBeanList.get(position).getTag();
                            coordinate=tagJsonBeanList.get(position).getCoordinate();
                            orientation=tagJsonBeanList.get(position).getOrientation();
                            tag.add(et_feedback.getText().toString());
                            coordinate.add("0.5,0.5");
                            orientation.add(0);

                            // The new bean wraps the same list objects that were just appended to.
                            TagJsonBean bean=new TagJsonBean();
                            bean.setTag(tag);
                            bean.setCoordinate(coordinate);
                            bean.setOrientation(orientation);
                            tagJsonBeanList.set(position,bean);
                        }
                        et_feedback.clearFocus();
                        et_feedback.setVisibility(View.GONE);
                        // hideKeyboard empties the field, so the text must already have been read
                        // above.
                        hideKeyboard();

                    }else{

                        Toast.makeText(ImageTagActivity.this,"请输入标签内容",Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });



    }

    /**
     * 标签布局的回调
     */
    private PictureTagFrameLayout.ITagLayoutCallBack iTagLayoutCallBack = new PictureTagFrameLayout.ITagLayoutCallBack () {
        // Converts the tag's resting place into fractions of the image size and updates or removes
        // the tag's slot on the current page.
        @Override
        public void onTagViewStopMoving(float left, float top, ITagBean iTagBean, boolean isOutOfRegion, int orientation, PictureTagView pictureTagView) {//标签位移完毕回调
            // Orientation 0 anchors at the view's right edge, any other value at its left edge, in
            // both cases at its vertical middle. Example: x=100, width=200, adapter width=1000
            // gives pWidth 0.3 for orientation 0 and 0.1 otherwise.
            if(orientation==0){
                pWidth=(pictureTagView.getX()+pictureTagView.getWidth())/adapter.getWidth();
                pHeight=(pictureTagView.getY()+pictureTagView.getHeight()/2)/adapter.getHeight();
            }else{
                pWidth=pictureTagView.getX()/adapter.getWidth();
                pHeight=(pictureTagView.getY()+pictureTagView.getHeight()/2)/adapter.getHeight();

            }

            Log.d("ImageTagActivity","pictureTagView.getX():"+pictureTagView.getX());
            Log.d("ImageTagActivity","pictureTagView.getY():"+pictureTagView.getY());
            // Inside the region, slot getNum() of all three lists is overwritten; outside it, the
            // page count drops by one and that slot is removed from all three, so the lists stay
            // the same length.
            if(!isOutOfRegion){
               tagJsonBeanList.get(position).getTag().set(iTagBean.getNum(),iTagBean.getTagName());
               tagJsonBeanList.get(position).getOrientation().set(iTagBean.getNum(),orientation);
               tagJsonBeanList.get(position).getCoordinate().set(iTagBean.getNum(),pWidth+","+pHeight);
            }else{
                int n=numList.get(position);
                numList.set(position,n-1);
                tagJsonBeanList.get(position).getTag().remove(iTagBean.getNum());
                tagJsonBeanList.get(position).getCoordinate().remove(iTagBean.getNum());
                tagJsonBeanList.get(position).getOrientation().remove(iTagBean.getNum());

            }

        }

        @Override
        public void onTagViewMoving() {

        }

        @Override
        public void onSingleClick(float x, float y) {//标签单击触发回调

        }


    };

    /**
     * 开放键盘
     */
    public void showKeyboard() {
        // The Handler is made on the calling thread and runs the request 100 ms later, after
        // onClick has made the field visible and focused; if showSoftInput reports failure, the
        // keyboard is toggled instead.
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (null != imm) {
                    if(!imm.showSoftInput(et_feedback, 0)){
                        imm.toggleSoftInput(0, 0);
                    }
                }
            }
        }, 100);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {

        // Hiding also empties the field, so callers must read its text first.
        et_feedback.clearFocus();
        et_feedback.setVisibility(View.GONE);
        et_feedback.setText("");

        InputMethodManager inputMethodManager = (InputMethodManager)
                this.getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(et_feedback.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }


    }
    /*
     * ACTION_DOWN :手指按下....
     * ACTION_MOVE: 手指移动...
     * ACTION_UP  : 手指弹起...
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press outside the visible field closes the keyboard, and the press is still passed on
        // so the touched view gets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//如果手指按下
            int currentXAxis = (int) event.getRawX();
            int currentYAxis = (int) event.getRawY();
            if (et_feedback.getVisibility()==View.VISIBLE&&!isTouchPointInView(et_feedback, currentXAxis, currentYAxis)) {
                hideKeyboard();
            }
            //分发触摸事件给所有注册了Touch事件的监听
            return super.dispatchTouchEvent(event);
        }
        //必不可少，否则所有的组件都不会有TouchEvent事件了
        if (getWindow().superDispatchTouchEvent(event)) {
            // Other actions follow the Activity's default path: the window first, then
            // onTouchEvent.
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 判断当前点击位置坐标是否在传入的控件范围内
     *
     * @param view  控件view
     * @param x     点击时的x轴坐标
     * @param y     点击时的y轴坐标
     * @return 点击坐标是否落在控件内
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        // Window coordinates are compared with the raw screen coordinates passed in, and points on
        // the edges count as inside.
        int[] location = new int[]{0, 0};
        //获取控件在窗口中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }


    /**
     * One handler serves three views, and each id is checked on its own.
     */
    @OnClick({R.id.btn_add,R.id.tv_next,R.id.img_back})
    public void onClick(View view){
        if(view.getId()==R.id.img_back){
            Intent intent=new Intent();
            // Returns result code 91 with an empty intent.
            setResult(91,intent);
            finish();
        }
        if(view.getId()==R.id.btn_add){

            et_feedback.setVisibility(View.VISIBLE);
            et_feedback.requestFocus();
            et_feedback.setText("");
            showKeyboard();
        }
        if(view.getId()==R.id.tv_next){
           // from comes from the "from" extra, and equals is called on it, so that extra must be
           // set.
           if(from.equals("main")){
               Gson gson=new Gson();
               String json="";
               // JSON is only built once some picture's bean has coordinates, which means it
               // has been tagged. Otherwise an empty string is sent.
               for (TagJsonBean bean : tagJsonBeanList) {
                   if (bean.getCoordinate() != null) {
                       // Once any page has coordinates, the whole list is serialized, including
                       // the beans of untagged pages.
                       json = gson.toJson(tagJsonBeanList);
                   }
               }

               // get(0) needs at least one image in the list.
               Log.d("ImageTagActivity==",json+"---tagJsonBeanList: "+(tagJsonBeanList.get(0).getCoordinate()==null));

               Intent intent=new Intent(this, ReleaseActivity.class);
               intent.putExtra("image",json);
               // The image paths are sent alongside the JSON, which is index-aligned with them.
               intent.putStringArrayListExtra("imgPath",list);
               intent.putExtra("flag",flag);
               startActivity(intent);
           }else{
               finish();
           }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_imgtag;
    }


}
