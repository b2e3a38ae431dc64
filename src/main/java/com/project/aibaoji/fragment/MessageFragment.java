/*
 * Shows the message screen: a title pushed below the host activity's top inset, and four rows that
 * each start their own activity (GetZanActivity, CommentActivity, NewFollowActivity or
 * NoticeActivity). onCreateView inflates the layout and passes it to initView. initView finds the
 * views, sets the title's top margin and makes the fragment the click listener of every row.
 * onClick then matches the clicked view's id to choose which activity to start.
 */
package com.project.aibaoji.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.project.aibaoji.MainActivity;
import com.project.aibaoji.R;
import com.project.aibaoji.activity.CommentActivity;
import com.project.aibaoji.activity.GetZanActivity;
import com.project.aibaoji.activity.NewFollowActivity;
import com.project.aibaoji.activity.NoticeActivity;

public class MessageFragment extends Fragment implements View.OnClickListener{

    /**
     * Keeps the inflated root that onCreateView returns.
     */
    private View view;

    private RelativeLayout relative_zan;
    private RelativeLayout relative_pinglun;
    private RelativeLayout relative_newfollow;
    private RelativeLayout relative_notice;

    private TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_message, container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);

        MainActivity mainActivity = (MainActivity) getActivity();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
        // The margin is MainActivity's safeTop plus the dp_20 dimension; the casts need a
        // MainActivity host and a LinearLayout parent for the title.
        layoutParams.topMargin = mainActivity.safeTop + (int) getResources().getDimension(R.dimen.dp_20);
        tv_title.setLayoutParams(layoutParams);

        relative_zan = view.findViewById(R.id.relative_zan);
        relative_pinglun = view.findViewById(R.id.relative_pinglun);
        relative_newfollow = view.findViewById(R.id.relative_newfollow);
        relative_notice = view.findViewById(R.id.relative_notice);

        // The fragment is the one listener for all four rows, and onClick tells them apart by id.
        relative_zan.setOnClickListener(this);
        relative_pinglun.setOnClickListener(this);
        relative_newfollow.setOnClickListener(this);
        relative_notice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The checks are separate ifs, but the four ids differ, so at most one activity starts per
        // click.
        if (v.getId() == R.id.relative_zan){
            Intent intent = new Intent(getActivity(), GetZanActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.relative_pinglun){
            Intent intent = new Intent(getActivity(), CommentActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.relative_newfollow){
            Intent intent = new Intent(getActivity(), NewFollowActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.relative_notice){
            Intent intent = new Intent(getActivity(), NoticeActivity.class);
            startActivity(intent);
        }

    }
}
