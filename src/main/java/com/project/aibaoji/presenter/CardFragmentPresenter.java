/*
 * Pages through a user's cards, loads user info, and updates the user's card nickname with an
 * optional new icon image. Each public method returns at once if no view is attached. Otherwise it
 * gets a Flowable from CardFragmentModel, applies RxScheduler.Flo_io_main and the view's
 * bindAutoDispose converter, and routes the result to a matching success or error method on the
 * view. Only usercardinfoupdate builds request bodies itself, as multipart text and file parts.
 */
package com.project.aibaoji.presenter;

import android.text.TextUtils;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.CardBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.contract.CardFragmentConstract;
import com.project.aibaoji.model.CardFragmentModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CardFragmentPresenter extends BasePresenter<CardFragmentConstract.View> implements CardFragmentConstract.Presenter {
    private CardFragmentConstract.Model model;

    public CardFragmentPresenter() {
        model = new CardFragmentModel();
    }

    @Override
    public void getcardall(int userId, int page, int limit) {
        if (!isViewAttached()) {
            return;
        }
        model.getcardall(userId, page, limit)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CardBean>() {
                    @Override
                    public void accept(CardBean cardBean) throws Exception {
                        mView.getcardallSuccess(cardBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getcardallError(throwable);
                    }
                });
    }

    @Override
    public void usercardinfoupdate(int userId, String icon, String cardNickname) {
        if (!isViewAttached()) return;
        // parts stays null when icon is null or empty, and that null is passed to the model
        // unchanged.
        List<MultipartBody.Part> parts = null;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // the file part is only sent when an icon path is given
        if (!TextUtils.isEmpty(icon)) {
            File file = new File(icon);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
            // build() is called only inside this branch because an OkHttp multipart body with no
            // parts throws IllegalStateException.
            parts = builder.build().parts();
        }

        Map<String, RequestBody> parmas = new HashMap<>();
        // Both text parts use text/plain, so a userId of 5 becomes the string 5. cardNickname must
        // be non-null, because its text body is built straight from the string.
        RequestBody userId1 = RequestBody.create(MediaType.parse("text/plain"), userId + "");
        RequestBody cardNickname1 = RequestBody.create(MediaType.parse("text/plain"), cardNickname);

        // The map keys are the part names the request will carry: userId and cardNickname.
        parmas.put("userId", userId1);
        parmas.put("cardNickname", cardNickname1);

        model.usercardinfoupdate(parmas, parts)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UserMsg>() {
                    @Override
                    public void accept(UserMsg userMsg) throws Exception {
                        mView.usercardinfoupdateSuccess(userMsg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.usercardinfoupdateError(throwable);
                    }
                });

    }

    /**
     * Returns the same UserMsg type as usercardinfoupdate, but reports through a separate pair of
     * view callbacks.
     */
    @Override
    public void getuserinfo(int userId) {
        if (!isViewAttached()) return;
        model.getuserinfo(userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UserMsg>() {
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
}
