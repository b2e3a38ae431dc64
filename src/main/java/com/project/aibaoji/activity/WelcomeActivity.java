/*
 * Shows a splash image for one second, then opens MainActivity and closes itself; tapping the
 * image skips the wait.
 */
package com.project.aibaoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.project.aibaoji.MainActivity;
import com.project.aibaoji.R;
import com.project.aibaoji.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    /**
     * Created in initView; its onFinish is the single place that moves on to MainActivity.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("WelcomeActivity","============");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("WelcomeActivity","click=============");
                // Cancelling first keeps the timer from firing onFinish again after the manual
                // call.
                timer.cancel();
                timer.onFinish();
            }
        });
        // Runs for 1000 ms; the 500 ms ticks do nothing.
        timer = new CountDownTimer(1000,500){

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Log.d("WelcomeActivity","asd======================");
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                // finish removes the splash, so pressing back on the home screen does not return
                // here.
                finish();
            }
        }.start();
    }

    /** Leaving the splash early (back) stops the timer, so home is not opened afterwards. */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
