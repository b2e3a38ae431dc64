/*
 * Loads the entries under one card and uploads new images to it, reporting each outcome to the
 * attached view. getcarddetailall passes the card id straight to the model. savecarddetial first
 * turns local file paths into multipart file parts and the card id into a text part, then calls
 * the model. Both methods stop silently when no view is attached, and otherwise subscribe through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose converter.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.CardListBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.CardDetailContract;
import com.project.aibaoji.model.CardDetailModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CardDetailPresenter extends BasePresenter<CardDetailContract.View> implements CardDetailContract.Presenter {
    private CardDetailContract.Model model;

    public CardDetailPresenter() {
        model=new CardDetailModel();
    }

    @Override
    public void getcarddetailall(int cardId) {
        if (!isViewAttached()){
            return;
        }
        model.getcarddetailall(cardId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CardListBean>() {
                    @Override
                    public void accept(CardListBean cardListBean) throws Exception {
                        mView.getcarddetailallSuccess(cardListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getcarddetailallError(throwable);
                    }
                });
    }

    @Override
    public void savecarddetial(int cardId, List<String> list) {
        if (!isViewAttached())return;
        // A full form body is built only to collect its Part objects. OkHttp's build() throws
        // IllegalStateException when no part was added, so an empty list fails here, before any
        // request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for(int i=0;i<list.size();i++){
            // Each path is wrapped as given and is not checked; the file is read only when the
            // request body is written. Each part is named file and carries the file's own name.
            File file = new File(list.get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();

        Map<String,RequestBody> parmas=new HashMap<>();

        // The id travels as plain text, so a cardId of 12 becomes the string 12.
        RequestBody cardIdBody = RequestBody.create(MediaType.parse("text/plain"), cardId+"");

        parmas.put("cardId",cardIdBody);
        model.savecarddetial(parmas,parts)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        mView.savecarddetialSuccess(privacyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.savecarddetialError(throwable);
                    }
                });
    }
}
