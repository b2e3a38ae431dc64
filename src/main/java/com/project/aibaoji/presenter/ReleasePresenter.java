/*
 * Publishes a note with its images or video in two steps. First, comprossImg stores the note's
 * fields, shows a loading dialog and prepares the media files on a new thread, then posts a
 * message whose handler calls savenote with the stored fields. Then savenote turns the prepared
 * file paths into multipart parts and the note's fields into text parts, sends them through
 * ReleaseModel, and passes the PrivacyBean result or error to the view. The fields and the
 * comprossImg list are the state shared by the worker thread, the handler and savenote.
 */
package com.project.aibaoji.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.ReleaseContract;
import com.project.aibaoji.model.ReleaseModel;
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

public class ReleasePresenter extends BasePresenter<ReleaseContract.ReleaseView> implements ReleaseContract.Presenter {
    private ReleaseContract.Model model;
    private Context context;
    /**
     * Paths of the compressed image files of the note being sent. Each comprossImg call empties it,
     * the worker thread fills it, and savenote reads it.
     */
    List<String> comprossImg = new ArrayList<>();
    /**
     * These fields hold the arguments of the last comprossImg call until the handler passes them
     * to savenote.
     */
    String title;
    String content;
    String image;
    String Address;
    String assignUserId;
    private int userId;
    private int typeId;
    private int flag;
    /**
     * A Handler built with no Looper binds to the Looper of the thread that creates the presenter,
     * so savenote runs there rather than on the worker thread. Message what 1 is the only one
     * handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    savenote(userId,typeId,flag,title,content,comprossImg,image,Address,assignUserId);
                    break;
            }
        }
    };

    public ReleasePresenter(Context context){
        this.model = new ReleaseModel();
        this.context = context;
    }

    public void comprossImg(int userId, int typeId, int flag, String title, String content, List<String> imgPath, String image, String Address, String assignUserId) {
        this.userId = userId;
        this.flag = flag;
        this.title = title;
        this.typeId = typeId;
        this.content = content;
        this.image = image;
        this.Address = Address;
        this.assignUserId = assignUserId;
        // Cleared before the thread starts so paths from an earlier note are not uploaded again.
        comprossImg.clear();
        ShowDialog.showLoadingDialog(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each image is decoded, compressed and written back to a file. Its path is added
                // in the same order as imgPath. A video (flag 2) is uploaded as it is. A remote
                // path (a note being edited) is read from the server first.
                for (int i=0;i<imgPath.size();i++){
                    String path = BitmapUtil.localPath(imgPath.get(i), context);
                    if (flag == 2) {
                        comprossImg.add(path);
                        continue;
                    }
                    Bitmap compressImage1 = BitmapUtil.compressImage1(BitmapUtil.fileToBitmap(path));
                    comprossImg.add(BitmapUtil.base64toFile(compressImage1, context));
                }
                // The message is sent only after the loop ends, so savenote sees the full list;
                // three input paths give three entries.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void savenote(int userId, int typeId, int flag, String title, String content, List<String> imgPath, String image, String Address, String assignUserId) {
        if (!isViewAttached()){
            return;
        }
        // The file parts come from the comprossImg field, not from the imgPath argument. Each
        // becomes a part named "file" with the file's own name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i=0;i<comprossImg.size();i++){
            File mfile = new File(comprossImg.get(i));
            RequestBody mrequestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mfile);
            builder.addFormDataPart("file",mfile.getName(),mrequestFile);
        }
        if (comprossImg.isEmpty()) {
            // OkHttp refuses a multipart body with no parts; an empty placeholder goes instead
            // (as in ReportPresenter).
            builder.addFormDataPart("", "");
        }
        // Only the parts are kept; the model gets them apart from the text fields.
        List<MultipartBody.Part> parts = builder.build().parts();
        Map<String,RequestBody> userDescription = new HashMap<String, RequestBody>();
        // userId, typeId and flag are sent as decimal text, e.g. flag 2 as "2".
        userDescription.put("userId", RequestBody.create(MediaType.parse("text/plain"), userId+""));
        userDescription.put("typeId", RequestBody.create(MediaType.parse("text/plain"), typeId+""));
        userDescription.put("flag", RequestBody.create(MediaType.parse("text/plain"), flag+""));
        userDescription.put("title", RequestBody.create(MediaType.parse("text/plain"), title));
        userDescription.put("content", RequestBody.create(MediaType.parse("text/plain"), content));

        // image is only sent when non-empty, so a null or "" value leaves the field out entirely.
        if (!TextUtils.isEmpty(image)){
            userDescription.put("image", RequestBody.create(MediaType.parse("text/plain"), image));
        }

        userDescription.put("Address", RequestBody.create(MediaType.parse("text/plain"), Address));
        userDescription.put("assignUserId", RequestBody.create(MediaType.parse("text/plain"), assignUserId));
        // The subscription is bound to the view by bindAutoDispose. Success goes to
        // savenoteSuccess and errors go to savenoteError.
        model.savenote(userDescription,parts).compose(RxScheduler.Flo_io_main()).
                as(mView.bindAutoDispose()).subscribe(new Consumer<PrivacyBean>() {
            @Override
            public void accept(PrivacyBean privacyBean) throws Exception {
                mView.savenoteSuccess(privacyBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.savenoteError(throwable);
            }
        });
    }
}
