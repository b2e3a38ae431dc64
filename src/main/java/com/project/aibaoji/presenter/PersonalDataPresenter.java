/*
 * Presenter for the personal data screen. It asks PersonalModel for a user's profile and sends
 * profile edits, then passes each result or error back to the attached view. Both requests are
 * skipped when no view is attached. Each subscription goes through RxScheduler's transformer and
 * the view's bindAutoDispose converter. An edit is split into text parts keyed by field name plus
 * an optional avatar file part, and the model receives these two groups separately.
 */
package com.project.aibaoji.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.contract.PersonalConstract;
import com.project.aibaoji.model.PersonalModel;
import com.project.aibaoji.net.RxScheduler;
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

public class PersonalDataPresenter extends BasePresenter<PersonalConstract.View> implements PersonalConstract.Presenter {
    PersonalConstract.Model model;
    /**
     * Context used only to show the loading dialog during an update.
     */
    Context context;

    public PersonalDataPresenter(Context context){
        this.context = context;
        this.model = new PersonalModel();
    }

    @Override
    public void getuserinfo(int userId) {
        if (!isViewAttached()){
            return;
        }
        // The request result reaches getuserinfoSuccess and any error reaches getgetuserinfoError;
        // nothing is cached here.
        model.getuserinfo(userId).compose(RxScheduler.Flo_io_main()).
                as(mView.bindAutoDispose()).subscribe(new Consumer<UserMsg>() {
            @Override
            public void accept(UserMsg userMsg) throws Exception {
                mView.getuserinfoSuccess(userMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.getgetuserinfoError(throwable);
            }
        });
    }

    @Override
    public void userinfoupdate(int userId, String nickname, String birthday, String file, int sex, String province, String city, String area, String address, String description) {
        if (!isViewAttached()){
            return;
        }
        Log.d("PersonalDataActivity===",file);
        ShowDialog.showLoadingDialog(context);
        // The builder only serves to turn the avatar file into a Part named "file" that carries
        // the file's own name, e.g. /sdcard/a.jpg gives filename a.jpg.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(file)){
            File mfile = new File(file);
            RequestBody mrequestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mfile);
            builder.addFormDataPart("file",mfile.getName(),mrequestFile);
        }
        // Only the built parts are passed on to the model; the assembled body itself is discarded.
        // build() refuses a body with no part, so without a new avatar no part is sent.
        List<MultipartBody.Part> parts = TextUtils.isEmpty(file) ? new ArrayList<>() : builder.build().parts();
        Map<String,RequestBody> userDescription = new HashMap<String, RequestBody>();
        // Every field becomes a text/plain body keyed by its form name. Ints and most strings go
        // through +"", so userId 7 becomes "7" and a null birthday becomes the text "null".
        userDescription.put("userId", RequestBody.create(MediaType.parse("text/plain"), userId+""));
        userDescription.put("nickname", RequestBody.create(MediaType.parse("text/plain"), nickname));
        userDescription.put("birthday", RequestBody.create(MediaType.parse("text/plain"), birthday+""));
        userDescription.put("sex", RequestBody.create(MediaType.parse("text/plain"), sex+""));
        userDescription.put("province", RequestBody.create(MediaType.parse("text/plain"), province+""));
        userDescription.put("city", RequestBody.create(MediaType.parse("text/plain"), city+""));
        userDescription.put("area", RequestBody.create(MediaType.parse("text/plain"), area+""));
        userDescription.put("address", RequestBody.create(MediaType.parse("text/plain"), address+""));
        userDescription.put("description", RequestBody.create(MediaType.parse("text/plain"), description+""));
        // The avatar path is also sent as a text field, so it is present even when no file part is
        // added.
        userDescription.put("file", RequestBody.create(MediaType.parse("text/plain"), file+""));
        model.userinfoupdate(userDescription,parts).compose(RxScheduler.Flo_io_main()).
                as(mView.bindAutoDispose()).subscribe(new Consumer<UserMsg>() {
            @Override
            public void accept(UserMsg userMsg) throws Exception {
                mView.userinfoupdateUsccess(userMsg);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.userinfoupdateError(throwable);
            }
        });
    }
}
