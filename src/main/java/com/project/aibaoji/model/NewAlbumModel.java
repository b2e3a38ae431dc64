/*
 * Manages albums. Creating and updating both send a multipart map and file parts, while deleting
 * needs only the album id and the user id.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.NewAlbumBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.NewAlbumContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewAlbumModel implements NewAlbumContract.Model {

    /**
     * savecard and updatecard take identical arguments and both return NewAlbumBean. Only the API
     * method chosen decides whether the request creates or updates.
     */
    @Override
    public Flowable<NewAlbumBean> savecard(Map<String, RequestBody> maps, List<MultipartBody.Part> files) {
        return RetrofitClient.getInstance().getApi().savecard(maps,files);
    }

    //更新笔记相册
    @Override
    public Flowable<NewAlbumBean> updatecard(Map<String, RequestBody> maps, List<MultipartBody.Part> files) {
        return RetrofitClient.getInstance().getApi().updatecard(maps,files);
    }
    //删除笔记相册
    @Override
    public Flowable<PrivacyBean> deleteCard(int id, int userId) {
        return RetrofitClient.getInstance().getApi().deleteCard(id,userId);
    }

}
