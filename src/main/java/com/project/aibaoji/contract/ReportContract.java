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

public interface ReportContract {
    interface View extends BaseView{
        public void savereportSuccess(PrivacyBean bean);
        public void savereportError(Throwable err);
    }

    interface Presenter{
        /**
         * The ids and the report fields are plain values here. Media paths must become file
         * parts before Model.savereport is called.
         */
        public void savereport(int userId,
                               int noteId,
                               String cause,
                               String reason,
                               List<String> mediaList);
    }

    interface Model{
        /**
         * Returns PrivacyBean, the same result type used by note saving and privacy updates.
         */
        public Flowable<PrivacyBean> savereport(@PartMap Map<String,RequestBody> params,@Part List<MultipartBody.Part> mediaList);
    }
}
