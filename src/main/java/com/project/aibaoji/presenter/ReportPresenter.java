/*
 * Sends a report about a note in two steps. First, comprossImg stores the user, note, cause and
 * reason, shows a loading dialog and compresses each picked image on a new thread. A handler
 * message then starts savereport with the stored values and the compressed file paths. savereport
 * builds file parts from those paths, or a single empty placeholder part when there are none, adds
 * the text fields, and sends everything through ReportModel, passing the PrivacyBean or error to
 * the view.
 */
package com.project.aibaoji.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.ReportContract;
import com.project.aibaoji.model.ReportModel;
import com.project.aibaoji.net.RxScheduler;
import com.project.aibaoji.util.BitmapUtil;
import com.project.aibaoji.util.ShowDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {
    private ReportContract.Model model;
    private Context context;
    /**
     * Compressed image paths, cleared by each comprossImg call and filled by the worker thread in
     * the order of imgPath.
     */
    List<String> comprossImg = new ArrayList<>();
    private int userId;
    private int noteId;
    private String cause;
    private String reason;
    /**
     * Bound to the Looper of the thread that constructs the presenter, so savereport runs on that
     * thread; it passes the comprossImg list as imgPath.
     */
    private Handler handler =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    savereport(userId, noteId, cause, reason, comprossImg);
                    break;
            }
        }
    };

    public ReportPresenter(Context context){
        this.model = new ReportModel();
        this.context = context;

    }

    public void comprossImg(int userId, int noteId, String cause, String reason, List<String> imgPath) {
        this.userId = userId;
        this.noteId = noteId;
        this.cause = cause;
        this.reason = reason;
        comprossImg.clear();
        ShowDialog.showLoadingDialog(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i=0;i<imgPath.size();i++){
                    // Unlike ReleasePresenter, every path is decoded and compressed, with no video
                    // case.
                    Bitmap compressImage1 = BitmapUtil.compressImage1(BitmapUtil.fileToBitmap(imgPath.get(i)));
                    comprossImg.add(BitmapUtil.base64toFile(compressImage1, context));
                }
                Message message = new Message();
                message.what = 1;
                // Sent after the loop, so savereport only starts once every image is written.
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void savereport(int userId, int noteId, String cause, String reason, List<String> imgPath) {
        if (!isViewAttached()){
            return;
        }
        // This list is replaced in both branches before use.
        List<MultipartBody.Part> parts = new ArrayList<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (imgPath.size() == 0){
            // without images an empty placeholder part is sent
            builder.addFormDataPart("","");
            // Only the first built part is copied into a fresh list, so an empty imgPath yields
            // exactly one part with an empty name and value.
            parts = builder.build().parts();
            MultipartBody.Part part = parts.get(0);
            parts = new ArrayList<>();
            parts.add(part);
        } else {
            for (int i=0;i<imgPath.size();i++){
                File mfile = new File(imgPath.get(i));
                RequestBody mrequestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mfile);
                builder.addFormDataPart("file",mfile.getName(),mrequestFile);
            }
            // Two images give two parts, both named "file" and carrying their files' names.
            parts = builder.build().parts();
        }

        Map<String,RequestBody> userDescription = new HashMap<String, RequestBody>();
        // The ids go as decimal text; cause and reason are sent as given.
        userDescription.put("userId", RequestBody.create(MediaType.parse("text/plain"), userId+""));
        userDescription.put("noteId", RequestBody.create(MediaType.parse("text/plain"), noteId+""));
        userDescription.put("cause", RequestBody.create(MediaType.parse("text/plain"), cause));
        userDescription.put("reason", RequestBody.create(MediaType.parse("text/plain"), reason));

        model.savereport(userDescription,parts).compose(RxScheduler.Flo_io_main()).
                as(mView.bindAutoDispose()).subscribe(new Consumer<PrivacyBean>() {
            @Override
            public void accept(PrivacyBean privacyBean) throws Exception {
                mView.savereportSuccess(privacyBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.savereportError(throwable);
            }
        });
    }

}
