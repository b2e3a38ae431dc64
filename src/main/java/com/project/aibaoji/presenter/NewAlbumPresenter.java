/*
 * Builds multipart requests that create or update a card with a file, and sends a plain request to
 * delete one, then forwards each reply to NewAlbumContract.View. savecard and updatecard both turn
 * their text arguments into text/plain RequestBody values keyed by form field name. They put the
 * file into a list of MultipartBody.Part and pass the map and the list to NewAlbumModel. Only
 * savecard opens a loading dialog on the stored Context before the request. All three methods
 * return without a request when no view is attached.
 */
package com.project.aibaoji.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.NewAlbumBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.NewAlbumContract;
import com.project.aibaoji.model.NewAlbumModel;
import com.project.aibaoji.net.RxScheduler;
import com.project.aibaoji.util.ShowDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewAlbumPresenter extends BasePresenter<NewAlbumContract.View> implements NewAlbumContract.Presenter {

    private NewAlbumContract.Model model;
    private Context context;

    public NewAlbumPresenter(Context context) {
        model = new NewAlbumModel();
        this.context = context;
    }

    @Override
    public void savecard(int userId, String title, int accessAuthority, String friendUserId, String filePath) {
        if (!isViewAttached()) {
            return;
        }
        // The dialog opens before the request is built, and the callbacks below only forward to
        // the view, so nothing in this class closes it.
        ShowDialog.showLoadingDialog(context);
        File file = null;

            // Unlike updatecard, filePath is not checked: it is always turned into a File and
            // added as the single part named "file", so build() below always has a part to work
            // with.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            file = new File(filePath);
            // OkHttp reads the file's bytes when it writes the body during the request, not at
            // this line.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part's filename is the last path segment, for example "/sdcard/a/pic.jpg" gives
            // "pic.jpg".
            builder.addFormDataPart("file", file.getName(), requestBody);

        // Only the parts are kept. The form type set on the builder is dropped, so the model
        // receives a bare list.
        List<MultipartBody.Part> part = builder.build().parts();

        // Text fields are keyed by their form names. Numbers become strings by concatenation, so
        // userId 42 and accessAuthority 1 are sent as "42" and "1".
        Map<String, RequestBody> maps = new HashMap<>();
        RequestBody userIdBody = null;
        userIdBody = RequestBody.create(MediaType.parse("text/plain"), userId + "");
        maps.put("userId", userIdBody);
        RequestBody title1 = RequestBody.create(MediaType.parse("text/plain"), title);
        maps.put("title", title1);
        RequestBody accessAuthority1 = RequestBody.create(MediaType.parse("text/plain"), accessAuthority + "");
        maps.put("accessAuthority", accessAuthority1);
        // friendUserId is already a String and is sent exactly as given.
        RequestBody friendUserId1 = RequestBody.create(MediaType.parse("text/plain"), friendUserId);
        maps.put("friendUserId", friendUserId1);

        model.savecard(maps, part)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NewAlbumBean>() {
                    @Override
                    public void accept(NewAlbumBean newAlbumBean) throws Exception {
                        mView.savecardSuccess(newAlbumBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.savecardError(throwable);
                    }
                });
    }

    @Override
    public void updatecard(int cardId, String title, int accessAuthority, String friendUserId, String filePath) {
        if (!isViewAttached()) {
            return;
        }
        File file = null;
        // Stays null when filePath is null or empty, and the model then receives null in place of
        // the file parts.
        List<MultipartBody.Part> part = null;

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // build() is called only inside this branch, because MultipartBody.Builder.build() throws
        // IllegalStateException when no part was added.
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
            part = builder.build().parts();
        }

        Map<String, RequestBody> maps = new HashMap<>();
        RequestBody cardIdBody = null;
        // cardId identifies the card in place of savecard's userId; the other three fields match
        // savecard.
        cardIdBody = RequestBody.create(MediaType.parse("text/plain"), cardId + "");
        maps.put("cardId", cardIdBody);
        RequestBody title1 = RequestBody.create(MediaType.parse("text/plain"), title);
        maps.put("title", title1);
        RequestBody accessAuthority1 = RequestBody.create(MediaType.parse("text/plain"), accessAuthority + "");
        maps.put("accessAuthority", accessAuthority1);
        RequestBody friendUserId1 = RequestBody.create(MediaType.parse("text/plain"), friendUserId);
        maps.put("friendUserId", friendUserId1);
        model.updatecard(maps, part)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NewAlbumBean>() {
                    @Override
                    public void accept(NewAlbumBean newAlbumBean) throws Exception {
                        mView.updatecardSuccess(newAlbumBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.updatecardError(throwable);
                    }
                });
    }

    /**
     * Needs no multipart body and shows no dialog. Both ids go straight to the model with cardId
     * first, and the reply is a PrivacyBean.
     */
    @Override
    public void deleteCard(int cardId, int userId) {
        if (!isViewAttached()) {
            return;
        }
        model.deleteCard(cardId, userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.deleteCardSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.deleteCardError(throwable);
                    }
                });
    }
}
