/*
 * Declares the MVP contract for saving a note. The Presenter takes the note's ids, flag, texts and
 * media file paths as plain values. The Model instead sends named RequestBody values plus a list
 * of multipart file parts and returns a Flowable<PrivacyBean>. The View learns the outcome through
 * savenoteSuccess or savenoteError.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.PrivacyBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ReleaseContract {
    //View视图
    interface ReleaseView extends BaseView {
        public void savenoteSuccess(PrivacyBean bean);
        public void savenoteError(Throwable err);
    }

    //Presenter
    interface Presenter {
        public void savenote(int userId,
                             int typeId,
                             int flag,
                             String title,
                             String content,
                             List<String> mediaList,
                             String image,
                             String Address,
                             String assignUserId);
    }

    //Model
    interface Model {
        public Flowable<PrivacyBean> savenote(@PartMap Map<String,RequestBody> params,@Part List<MultipartBody.Part> mediaList);
    }
}
