/*
 * Logs in with a phone number and an SMS code. tv_getCode checks the number and asks the presenter
 * for a code; a status-200 reply starts a 60-second countdown that locks the button. btn_login
 * checks the number, the code length and the agreement tick before calling the presenter's
 * loginusercode. A status-200 reply is stored as JSON under "user", and the screen closes with
 * result code 20. Leaving by the back view or the back key also cancels the countdown and returns
 * 20.
 */
package com.project.aibaoji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseMvpActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.SmsCodeBean;
import com.project.aibaoji.bean.ValidateSmsCode;
import com.project.aibaoji.contract.LoginContract;
import com.project.aibaoji.presenter.LoginPresenter;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ShowDialog;
import com.project.aibaoji.util.ToolsUtil;

/**
 * 登录页面
 */

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.img_xieyi)
    ImageView img_xieyi;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.relative_back)
    RelativeLayout relative_back;
    /**
     * Agreement tick state, toggled by img_xieyi; login is refused while it is false.
     */
    private boolean xieyi=false;
    public boolean isLiu_main = false;
    public int safeTop = 0;
    private MyCountDownTimer myCountDownTimer;//获取短信验证码

    private InputMethodManager imm = null;
    @Override
    public void initView() {
        // The presenter is made and attached here, before any click can reach it.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        isLiu_main = isLiu;
        safeTop = safeInsetTop;
        // The cast needs relative_back's parent to be a RelativeLayout; the top margin is the
        // inherited inset plus 20dp.
        RelativeLayout.LayoutParams relativeParam=(RelativeLayout.LayoutParams)relative_back.getLayoutParams();
        relativeParam.topMargin=safeTop+(int)getResources().getDimension(R.dimen.dp_20);
        relative_back.setLayoutParams(relativeParam);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        tv_getCode.setOnClickListener(this);
        relative_back.setOnClickListener(this);
        img_xieyi.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        // Runs 60 s in 1 s steps; onTick shows l / 1000 with integer division, so 59400 ms left
        // reads 59.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Only touches that no child view takes reach here; a down event then hides the keyboard for
     * whatever view holds focus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        // An empty number and a number ToolsUtil rejects get separate dialogs; only a passing
        // number is sent, with "Register" as the code type.
        if(view.getId()==R.id.tv_getCode){
            if(TextUtils.isEmpty(et_phone.getText().toString())){
                ShowDialog.singleDialog(this,"提示","请输入您的手机号","确定");
            }else if(!ToolsUtil.isPhoneNumber(et_phone.getText().toString())){
                ShowDialog.singleDialog(this,"提示","请输入正确的手机号","确定");
            }else{
                mPresenter.getSmsCode(et_phone.getText().toString(),"Register");
            }


        }
        // The countdown is cancelled before finishing so its ticks stop writing to this screen's
        // views.
        if(view.getId()==R.id.relative_back){
            myCountDownTimer.cancel();
            setResult(20);
            finish();
        }
        if(view.getId()==R.id.img_xieyi){
            if(xieyi){
                img_xieyi.setImageResource(R.mipmap.icon_unselect_dui);
                xieyi=false;
            }else{
                img_xieyi.setImageResource(R.mipmap.icon_select_dui);
                xieyi=true;
            }

        }
        if(view.getId()==R.id.tv_xieyi){
            startActivity(new Intent(this,UserAgreementActivity.class));
        }
        if(view.getId()==R.id.tv_privacy){
            startActivity(new Intent(this,PrivacyHtmlActivity.class));
        }

        if(view.getId()==R.id.btn_login){
            if(TextUtils.isEmpty(et_phone.getText().toString())){
                ShowDialog.singleDialog(this,"提示","请输入您的手机号","确定");
            }else if(et_code.getText().toString().length()<6){
                if(et_code.getText().toString().length()<6 && et_code.getText().toString().length()>0){
                    ShowDialog.singleDialog(this,"提示","密码不得短于6位","确定");
                }else if(et_code.getText().toString().length()==0){
                    ShowDialog.singleDialog(this,"提示","请输入您的验证码","确定");
                }
            }else if(!xieyi){
                ShowDialog.singleDialog(this,"提示","请阅读并同意《用户协议》和《隐私政策》","确定");
            }else{//登录
                mPresenter.loginusercode(et_phone.getText().toString(),et_code.getText().toString());
            }
        }
    }



    @Override
    public void getSmsCodeSuccess(SmsCodeBean smsCodeBean) {
        // Any status but 200 shows the server's message and leaves the button usable; 200 starts
        // the countdown.
        if(smsCodeBean.getStatus()!=200){
            ShowDialog.singleDialog(this,"提示",smsCodeBean.getMsg(),"确定");
        }else{
           myCountDownTimer.start();
        }
    }

    @Override
    public void getvalidateSmsCodeSuccess(ValidateSmsCode codeSuccess) {
        // On 200 the login is sent with whatever text the two fields hold now.
        if(codeSuccess.getStatus()==200) {
            mPresenter.loginusercode(et_phone.getText().toString(),et_code.getText().toString());
        }else{
            ShowDialog.singleDialog(this,"提示",codeSuccess.getMsg(),"确定");
        }
    }

    @Override
    public void getloginusercodeSuccess(LoginUserCode code) {

        if(code.getStatus()==200){
            Gson gson = new Gson();
            // When "user" already exists, SPUtil.clear runs before the write; either way "user"
            // ends up holding the whole reply as Gson JSON.
            if (SPUtil.contains(this, "user")){
                SPUtil.clear(this);
                SPUtil.put(this, "user", gson.toJson(code));
            }else{
                SPUtil.put(this, "user", gson.toJson(code));
            }
            myCountDownTimer.cancel();
            setResult(20);
            finish();
        }else {
            ShowDialog.singleDialog(this,"提示",code.getMsg(),"确定");
        }

    }

    @Override
    public void getLoginUsercodeError(Throwable e) {
        ShowDialog.singleDialog(this,"提示","登录失败，请重试","确定");
    }

    @Override
    public void getSmsCodeError(Throwable e) {
        ShowDialog.singleDialog(this,"提示","请求异常，请重新获取","确定");
    }

    /**
     * Validation errors are dropped without a dialog.
     */
    @Override
    public void getvalidateSmsCodeError(Throwable e) {

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like relative_back; false is returned for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myCountDownTimer.cancel();
            setResult(20);
            finish();
        }
        return false;
    }

    /**
     * 获取验证码倒计时程序
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

            // Each tick disables and greys the button again, then shows the seconds left.
            tv_getCode.setClickable(false);
            tv_getCode.setBackgroundColor(getResources().getColor(R.color.name_gray));
            tv_getCode.setText("剩余" + l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Label, red colour and clickability come back together, so a code can be requested
            // again.
            tv_getCode.setText("重新获取");
            tv_getCode.setBackgroundColor(getResources().getColor(R.color.login_red));
            tv_getCode.setClickable(true);
        }
    }
}
