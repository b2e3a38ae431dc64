/*
 * Shows and edits the signed-in user's profile. initView reads the stored login JSON and asks the
 * presenter for the profile. getuserinfoSuccess fills the rows and sets loaded. Each edit path
 * writes its value into a row and then calls setRequest, which turns the texts of all rows plus
 * checkImgPath into one userinfoupdate call. The edit paths are the sex and birthday pickers, the
 * nickname, area and description sub-screens, and the photo picker. The presenter answers through
 * userinfoupdateUsccess or userinfoupdateError, and each outcome ends in a dialog.
 */
package com.project.aibaoji.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.contract.PersonalConstract;
import com.project.aibaoji.presenter.PersonalDataPresenter;
import com.project.aibaoji.util.GlideCircleTransformWithBorder;
import com.project.aibaoji.util.GlideEngine;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for editing the signed-in user's profile. Every change made here, whether from a picker,
 * a sub-screen or a photo, is sent at once (once the profile has loaded) as a full update built
 * from the current text of all fields.
 */
public class PersonalDataActivity extends BaseMvpActivity<PersonalDataPresenter> implements PersonalConstract.View {
    @BindView(R.id.linear_main)
    LinearLayout linear_main;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.relative_nickName)
    RelativeLayout relative_nickName;
    @BindView(R.id.relative_sex)
    RelativeLayout relative_sex;
    @BindView(R.id.relative_birthday)
    RelativeLayout relative_birthday;
    @BindView(R.id.relative_area)
    RelativeLayout relative_area;
    @BindView(R.id.relative_describe)
    RelativeLayout relative_describe;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;

    /**
     * Public copies of the base class values isLiu and safeInsetTop, taken in initView; only
     * safeTop is read in this class.
     */
    public boolean isLiu_main = false;
    public int safeTop = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initView() {
        // The presenter is created and attached before any request, since getuserinfo below goes
        // through it and its replies come back to this view.
        mPresenter = new PersonalDataPresenter(this);
        mPresenter.attachView(this);

        isLiu_main = isLiu;
        safeTop = safeInsetTop;

        // Pushes the title bar below the top safe inset: margin = safeTop + dp_20, so a 60 px
        // inset with dp_20 resolving to 40 px gives a 100 px margin.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relative_title.getLayoutParams();
        params.topMargin = safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        relative_title.setLayoutParams(params);


        // Precondition: a login response stored as JSON under the key "user"; bean is only set
        // when that key exists, and its user id is read right below.
        if (SPUtil.contains(this,"user")){
            String userinfo = (String) SPUtil.get(this,"user","");
            bean = new Gson().fromJson(userinfo,LoginUserCode.class);
        }

        // The reply arrives in getuserinfoSuccess or getgetuserinfoError; until a success, loaded
        // stays false and edits are refused.
        mPresenter.getuserinfo(bean.getData().getUserId());

    }

    /**
     * One handler for every tappable row. The three sub-screens use request codes 11, 12 and 13,
     * and onActivityResult expects each one to answer with a result code equal to its request
     * code.
     */
    @OnClick({R.id.img_back,R.id.img_head,R.id.relative_describe,R.id.relative_area,R.id.relative_nickName,R.id.relative_birthday,R.id.relative_sex})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_head:
                openPic();
                break;
            case R.id.relative_nickName:
                Intent intent1 = new Intent(this, SetNickNameActivity.class);
                // The current nickname travels under the extra "name" and the description below
                // under "describe"; the area screen gets no extra.
                intent1.putExtra("name",tv_nickName.getText().toString());
                startActivityForResult(intent1, 11);
                break;
            case R.id.relative_sex:
                checkSex();
                break;
            case R.id.relative_birthday:
                checkTime();
                break;
            case R.id.relative_area:
                Intent intent2 = new Intent(this, SetProvinceActivity.class);
                startActivityForResult(intent2, 12);
                break;
            case R.id.relative_describe:
                Intent intent3 = new Intent(this, SetDescribeActivity.class);
                intent3.putExtra("describe",tv_describe.getText().toString());
                startActivityForResult(intent3, 13);
                break;
        }
    }

    /**
     * Signed-in user parsed in initView; its user id keys both the profile fetch and every update.
     */
    private LoginUserCode bean = null;

    /**
     * Picks one image, compressed at quality 80 unless under 300 KB. The result arrives in
     * onActivityResult with request code CHOOSE_REQUEST and RESULT_OK.
     */
    private void openPic() {
        pictureSelector = PictureSelector.create(this);
        pictureSelector
                .openGallery(PictureMimeType.ofImage())
                .isWebp(false)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isZoomAnim(true)// 图片选择缩放动画
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    private PictureSelector pictureSelector;


    /**
     * One-level options picker: options1 is the index into sexList, so 0 gives "男士" and 1 gives
     * "女士"; option2 and options3 carry nothing with a single list.
     */
    private void checkSex() {
        List sexList = new ArrayList<>();
        sexList.add("男士");
        sexList.add("女士");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_sex.setText((String) sexList.get(options1));
                setRequest();
            }
        })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvOptions.setPicker(sexList);
        pvOptions.show();
    }

    /**
     * Date picker whose choice is written to tv_birthday as yyyy-MM-dd and then sent at once
     * through setRequest.
     */
    private void checkTime() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_birthday.setText(getDate(date));
                setRequest();
            }
        })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvTime.show();
    }


    /**
     * A new SimpleDateFormat is made on each call, in the default time zone. For example, 5 March
     * 1990 gives "1990-03-05", the form that setRequest later extends with " 00:00:00".
     */
    private String getDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }


    /**
     * Local path of a photo picked on this screen; it is empty until then and is sent with every
     * update, so edits made after a pick send that path again.
     */
    private String checkImgPath = "";

    /**
     * Set once the profile is shown; until then the rows are blank and an update would blank the
     * stored profile.
     */
    private boolean loaded = false;

    /**
     * Sends the whole profile, not only the changed field, so every row must hold a value the
     * server accepts; callers write their new value into the row first, and this method reads it
     * back.
     */
    private void setRequest() {
        // Edits made before the profile arrives get a dialog and are not sent.
        if (!loaded) {
            showSuccessDialog("更新失败");
            return;
        }
        String str = tv_area.getText().toString();
        String name = tv_nickName.getText().toString();
        String time = tv_birthday.getText().toString();

        // area text is "province city"
        String[] split = str.split(" ");
        String province;
        String city;
        // Examples: "A B" gives both parts. "A " splits to ["A"] because trailing empties are
        // dropped, so city is empty. " " splits to an empty array, so both stay empty. " B" gives
        // an empty province and city "B".
        if (split.length == 2) {
            province = split[0];
            city = split[1];
        } else if (split.length == 1) {
            province = split[0];
            city = "";
        } else {
            province = "";
            city = "";
        }

        // Any text other than "女士", including a blank row, is sent as 1.
        int sex = 1;
        if (tv_sex.getText().toString().equals("女士")) {
            sex = 2;
        } else {
            sex = 1;
        }

        String describe = tv_describe.getText().toString();

        // The birthday row holds only the date, so midnight is appended: "1990-03-05" goes out as
        // "1990-03-05 00:00:00". The two empty strings are passed as they stand.
        mPresenter.userinfoupdate(bean.getData().getUserId(), name, time + " 00:00:00", checkImgPath, sex, province, city, "", "", describe);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block below matches a request code from onViewClick or openPic. A result code that
        // does not match, such as a cancel, leaves the row untouched and sends nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11) {
            if (resultCode == 11) {
                String name = data.getStringExtra("result");
                tv_nickName.setText(name);
                setRequest();
            }
        }

        if (requestCode == 12) {
            if (resultCode == 12) {
                String area = data.getStringExtra("area");
                tv_area.setText(area);
                setRequest();
            }
        }

        if (requestCode == 13) {
            if (resultCode == 13) {
                String describe = data.getStringExtra("result");
                tv_describe.setText(describe);
                setRequest();
            }
        }

        // The photo picker reports through the standard RESULT_OK, unlike the sub-screens above,
        // which answer with their own request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the first item is read, matching maxSelectNum(1) in openPic. The path comes
                // from getAndroidQToPath on exactly API 29, from getRealPath above 29, and from
                // getPath below.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回五种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                    // 5.media.getAndroidQToPath();为Android Q版本特有返回的字段，此字段有值就用来做上传使用

                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        Log.d("PersonalDataActivity===","android = 29");
                        checkImgPath = selectList.get(0).getAndroidQToPath();
                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        Log.d("PersonalDataActivity===","android > 29");
                        checkImgPath = selectList.get(0).getRealPath();
                    } else {
                        Log.d("PersonalDataActivity===","android < 29");
                        checkImgPath = selectList.get(0).getPath();
                    }

                    Log.d("PersonalDataActivity===",checkImgPath);

                    // The picked photo is shown at once through GlideCircleTransformWithBorder,
                    // before the update result is known; the default head shows while loading or
                    // on error.
                    Glide.with(this)
                            .load(checkImgPath)
                            .apply(new RequestOptions().error(getResources().getDrawable(R.mipmap.icon_default_head)))
                            .placeholder(R.mipmap.icon_default_head)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                            .transform(new GlideCircleTransformWithBorder(this, 2, Color.parseColor("#FF0000")))
                            .into(img_head);
                    setRequest();
                    break;
            }
        }

    }

    @Override
    public void getgetuserinfoError(Throwable e) {
        showSuccessDialog("获取资料失败");
    }

    @Override
    public void getuserinfoSuccess(UserMsg bean) {
        // Only a 200 status fills the rows and unlocks editing; any other status leaves the rows
        // blank and loaded false, with no dialog.
        if (bean.getStatus() == 200) {
            loaded = true;
            // An empty imgPath loads the default head resource instead of a path.
            Glide.with(this)
                    .load(TextUtils.isEmpty(bean.getData().getImgPath()) ? R.mipmap.icon_default_head : bean.getData().getImgPath())
                    .apply(new RequestOptions().error(getResources().getDrawable(R.mipmap.icon_default_head)))
                    .placeholder(R.mipmap.icon_default_head)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                    .transform(new GlideCircleTransformWithBorder(this, 2, Color.parseColor("#FF0000")))
                    .into(img_head);

            tv_nickName.setText(bean.getData().getNickname());
            // Sex 1 shows "男士" and any other value shows "女士", the reverse of the mapping in
            // setRequest.
            tv_sex.setText(bean.getData().getSex() == 1 ? "男士" : "女士");
            // Only the date part is kept: "1990-03-05 00:00:00" shows as "1990-03-05", and
            // setRequest adds the time back.
            tv_birthday.setText(TextUtils.isEmpty(bean.getData().getBirthday()) ? "" : bean.getData().getBirthday().split(" ")[0]);
            // Builds the "province city" text that setRequest splits. A missing part becomes "",
            // so with no city the row reads "A ", and with neither it reads " ".
            tv_area.setText((TextUtils.isEmpty(bean.getData().getProvince()) ? "" : bean.getData().getProvince()) + " " + (TextUtils.isEmpty(bean.getData().getCity()) ? "" : bean.getData().getCity()));
            tv_describe.setText(bean.getData().getDescription());

        }

    }

    @Override
    public void userinfoupdateUsccess(UserMsg bean) {
        Log.d("PersonalDataActivity", "userinfoupdateUsccess");
        // Both branches close the loading dialog if one is up; when the status is not 200, the
        // server's own message is shown.
        if (bean.getStatus() == 200) {
            if (ShowDialog.loadingIsShow()) {
                ShowDialog.dismissLoadingDialog();
            }
            showSuccessDialog("更新成功");
        }else{
            if (ShowDialog.loadingIsShow()) {
                ShowDialog.dismissLoadingDialog();
            }
            showSuccessDialog(bean.getMsg());
        }
    }

    @Override
    public void userinfoupdateError(Throwable e) {
        Log.d("PersonalDataActivity", "userinfoupdateError");
        if (ShowDialog.loadingIsShow()) {
            ShowDialog.dismissLoadingDialog();
        }
        showSuccessDialog("更新失败");
    }




    /**
     * One-button message dialog. setCancelable(false) means back or an outside tap do not close
     * it; only the button does.
     */
    private void showSuccessDialog(String text) {
        new AlertDialog.Builder(this).setMessage(text).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(false).show();
    }



}
