/*
 * Connects the note detail screen's layout to its activity. The constructor looks up twenty-seven
 * views by id and stores each in a field of the activity. For ten of them it also installs a click
 * listener that forwards to the activity's single onClick(View). Those ten views are kept in
 * fields here too, because unbind() needs them to remove the listeners after the activity's fields
 * are nulled. Every lookup starts from the window's decor view, so the content layout must already
 * be inflated. unbind() may run only once.
 */
package com.project.aibaoji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.aibaoji.R;
import com.project.aibaoji.util.ExpandableTextView;
import com.project.aibaoji.util.MaxRecyclerView;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;

import org.salient.artplayer.VideoView;

/**
 * Holds the binding for one activity instance; make one per inflated layout and call unbind() once
 * when that layout is torn down.
 */
public class NoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private NoteDetailActivity target;

  /**
   * Each of the ten ...View fields keeps a clickable view apart from the activity's typed field,
   * so unbind() can still reach it to detach the listener after the activity field has been
   * cleared.
   */
  private View imgBackView;

  private View imgMoreView;

  private View imgHeadView;

  private View imgGuanzhuView;

  private View tvAllplView;

  private View imgFollowView;

  private View imgLikeView;

  private View videoPlayerView;

  private View imgStartView;

  private View imgFullView;

  /**
   * Binds against the activity's whole window, so any view in the inflated content layout can be
   * found by id.
   */
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains all the ids below. Every lookup is required, so a
   * missing id or a view of the wrong class throws instead of leaving a field null.
   */
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one call; the quoted text only appears in
    // the error message that names the field.
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.recyclerview_pic = Utils.findRequiredViewAsType(source, R.id.recyclerview_pic, "field 'recyclerview_pic'", RecyclerView.class);
    // For clickable views the lookup and the cast are split, because the untyped View is needed
    // again to store in imgBackView and to attach the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops further clicks on any bound view until the main thread has run
    // the re-enable it posts after a click, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onClick(View), so the handler has to branch on
        // the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'onClick'");
    target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_guanzhu, "field 'img_guanzhu' and method 'onClick'");
    target.img_guanzhu = Utils.castView(view, R.id.img_guanzhu, "field 'img_guanzhu'", ImageView.class);
    imgGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_plhead = Utils.findRequiredViewAsType(source, R.id.img_plhead, "field 'img_plhead'", ImageView.class);
    target.et_pl = Utils.findRequiredViewAsType(source, R.id.et_pl, "field 'et_pl'", EditText.class);
    target.recyclerview_pl = Utils.findRequiredViewAsType(source, R.id.recyclerview_pl, "field 'recyclerview_pl'", MaxRecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allpl, "field 'tv_allpl' and method 'onClick'");
    target.tv_allpl = Utils.castView(view, R.id.tv_allpl, "field 'tv_allpl'", TextView.class);
    tvAllplView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.keyboard_layout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboard_layout'", SoftKeyboardSizeWatchLayout.class);
    target.tv_plnum = Utils.findRequiredViewAsType(source, R.id.tv_plnum, "field 'tv_plnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_follow, "field 'img_follow' and method 'onClick'");
    target.img_follow = Utils.castView(view, R.id.img_follow, "field 'img_follow'", ImageView.class);
    imgFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_follownum = Utils.findRequiredViewAsType(source, R.id.tv_follownum, "field 'tv_follownum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_like, "field 'img_like' and method 'onClick'");
    target.img_like = Utils.castView(view, R.id.img_like, "field 'img_like'", ImageView.class);
    imgLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_likenum = Utils.findRequiredViewAsType(source, R.id.tv_likenum, "field 'tv_likenum'", TextView.class);
    // The video view itself is clickable too; its raw view is stored in videoPlayerView rather
    // than in a field named after its id.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", VideoView.class);
    videoPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relative_video = Utils.findRequiredViewAsType(source, R.id.relative_video, "field 'relative_video'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_start, "field 'img_start' and method 'onClick'");
    target.img_start = Utils.castView(view, R.id.img_start, "field 'img_start'", ImageView.class);
    imgStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_full, "field 'img_full' and method 'onClick'");
    target.img_full = Utils.castView(view, R.id.img_full, "field 'img_full'", ImageView.class);
    imgFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling the field first makes a second unbind() throw
    // IllegalStateException instead of touching views that are already cleared.
    NoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity instance outlives
    // its layout.
    target.relative_title = null;
    target.recyclerview_pic = null;
    target.img_back = null;
    target.img_more = null;
    target.tv_title = null;
    target.img_head = null;
    target.tv_name = null;
    target.img_guanzhu = null;
    target.img_plhead = null;
    target.et_pl = null;
    target.recyclerview_pl = null;
    target.tv_count = null;
    target.tv_allpl = null;
    target.et_feedback = null;
    target.keyboard_layout = null;
    target.tv_plnum = null;
    target.img_follow = null;
    target.tv_follownum = null;
    target.img_like = null;
    target.tv_likenum = null;
    target.videoView = null;
    target.relative_video = null;
    target.img_start = null;
    target.img_full = null;
    target.tv_address = null;
    target.frame = null;
    target.tv_duration = null;

    // Listeners are removed only after the activity fields are cleared; this works because the
    // views are reached through this object's own fields, not the activity's.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    imgGuanzhuView.setOnClickListener(null);
    imgGuanzhuView = null;
    tvAllplView.setOnClickListener(null);
    tvAllplView = null;
    imgFollowView.setOnClickListener(null);
    imgFollowView = null;
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    videoPlayerView.setOnClickListener(null);
    videoPlayerView = null;
    imgStartView.setOnClickListener(null);
    imgStartView = null;
    imgFullView.setOnClickListener(null);
    imgFullView = null;
  }
}
