/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation of this interface
 * at runtime. Each method names a relative path ending in .do, resolved against the Retrofit base
 * URL, and returns a Flowable that carries the parsed response bean. GET methods put their
 * arguments in the URL query, and @FormUrlEncoded POST methods send them as form fields.
 * @Multipart POST methods send a map of named text parts plus a list of ready-made file parts. A
 * request is issued when its Flowable is subscribed to.
 */
package com.project.aibaoji.net;

import com.project.aibaoji.bean.CardBean;
import com.project.aibaoji.bean.CardListBean;
import com.project.aibaoji.bean.CityBean;
import com.project.aibaoji.bean.CommentBean;
import com.project.aibaoji.bean.HotExploreBean;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.bean.LogoutBean;
import com.project.aibaoji.bean.MyFollowBean;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.NewAlbumBean;
import com.project.aibaoji.bean.NoteChildCommentBean;
import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.bean.NoteTab;
import com.project.aibaoji.bean.NoteplBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.ProvinceBean;
import com.project.aibaoji.bean.SaveLoginRecordBean;
import com.project.aibaoji.bean.SmsCodeBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.bean.UserNumBean;
import com.project.aibaoji.bean.ValidateSmsCode;
import com.project.aibaoji.bean.ZanBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface APIService {

    //发送验证码
    @FormUrlEncoded
    @POST("smscode.do")
    Flowable<SmsCodeBean> getSmsCode(@Field("phone") String phone, @Field("type") String type);

    //验证验证码
    @FormUrlEncoded
    @POST("validatesmscode.do")
    Flowable<ValidateSmsCode> validateSmsCode(@Field("phone") String phone, @Field("code") String code);

    //登录
    @FormUrlEncoded
    @POST("loginusercode.do")
    Flowable<LoginUserCode> loginusercode(@Field("phone") String phone, @Field("code") String code);

    //获取个人中心的数据
    @GET("getusernum.do")
    Flowable<UserNumBean> getusernum(@Query("userId") String userId);

    //获笔记类型
    @GET("getnotetypeall.do")
    Flowable<NoteTab> getnotetypeall();

    //获取我的回复数据
    @GET("getmycommentinform.do")
    Flowable<CommentBean> getmycommentinform(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //获取我的指派数据
    @GET("getmyassigninform.do")
    Flowable<CommentBean> getmyassigninform(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //获取热门标签
    @GET("gethottag.do")
    Flowable<HotExploreBean> gethottag(@Query("page") int page, @Query("limit") int limit);

    //获取我的关注（新增加的关注）
    @GET("getmyattentioninform.do")
    Flowable<MyFollowBean> getmyattentioninform(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //获取我的关注所有用户
    @GET("getmyattentionall.do")
    Flowable<MyFollowBean> getmyattentionall(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //获取全部用户(陌生人)
    @GET("getnotfrienduser.do")
    Flowable<MyFollowBean> getnotfrienduser(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //保存关注
    @FormUrlEncoded
    @POST("saveattention.do")
    Flowable<PrivacyBean> saveattention(@Field("userId") int userId, @Field("attentionUserId") int attentionUserId);

    //获取我的粉丝
    @GET("getmyfansall.do")
    Flowable<MyFollowBean> getmyfansall(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit, @Query("nickname") String nickname);

    //获取关注用户的笔记
    @GET("getnotebyattention.do")
    Flowable<MyNote> getnotebyattention(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //取消关注
    @FormUrlEncoded
    @POST("savecancelattention.do")
    Flowable<PrivacyBean> savecancelattention(@Field("userId") int userId, @Field("attentionUserId") int attentionUserId);

    //获取我的点赞
    @GET("getmylikeinform.do")
    Flowable<ZanBean> getmylikeinform(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //获取我的收藏
    @GET("getmycollectinform.do")
    Flowable<ZanBean> getmycollectinform(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //获取我的笔记列表
    @GET("getmynotelist.do")
    Flowable<MyNote> getmynotelist(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //根据类型获取推荐笔记
    @GET("recommendnote.do")
    Flowable<MyNote> recommendnote(@Query("typeId") int typeId, @Query("page") int page, @Query("limit") int limit, @Query("tag") String tag, @Query("userId") int userId);

//获取我收藏的笔记
@FormUrlEncoded
@POST("getmynotecollectall.do")
Flowable<MyNote> getmynotecollectall(@Field("userId") int userId, @Field("page") int page, @Field("limit") int limit);

    //删除笔记
    @GET("deletenote.do")
    Flowable<PrivacyBean> deletenote(@Query("noteId") int noteId);

    //设置笔记点赞
    @FormUrlEncoded
    @POST("savenotelike.do")
    Flowable<PrivacyBean> savenotelike(@Field("userId") int userId, @Field("noteId") int noteId, @Field("noteUserId") int noteUserId);

    //获取笔记评论
    @GET("getnotecomment.do")
    Flowable<NoteplBean> getnotecomment(@Query("page") int page, @Query("limit") int limit, @Query("noteId") int noteId);

    //获取笔记详情
    @GET("getnotedetail.do")
    Flowable<NoteDetailBean> getnotedetail(@Query("userId") int userId, @Query("noteId") int noteId);

    //保存笔记到收藏
    @FormUrlEncoded
    @POST("savenotecollect.do")
    Flowable<PrivacyBean> savenotecollect(@Field("userId") int userId, @Field("noteId") int noteId, @Field("noteUserId") int noteUserId);

    //取消点赞
    @GET("deletenotelike.do")
    Flowable<PrivacyBean> deletenotelike(@Query("userId") int userId, @Query("noteId") int noteId, @Query("noteUserId") int noteUserId);

    //取消收藏笔记
    @FormUrlEncoded
    @POST("deletenotecollect.do")
    Flowable<PrivacyBean> deletenotecollect(@Field("userId") int userId, @Field("noteId") int noteId, @Field("noteUserId") int noteUserId);

    //评论笔记
    @FormUrlEncoded
    @POST("savenotecomment.do")
    Flowable<PrivacyBean> savenotecomment(@Field("userId") int userId, @Field("noteId") int noteId, @Field("comment") String comment, @Field("grade") int grade, @Field("replyUserId") int replyUserId,@Field("commentId") int commentId,@Field("pid") int pid);

    //获取笔记评论下的所有评论
    @GET("getnotechildcomment.do")
    Flowable<NoteChildCommentBean> getnotechildcomment(@Query("noteId") int noteId, @Query("commentId") int commentId,@Query("page") int page,@Query("limit") int limit);

    //保存登录记录
    @GET("saveloginrecord.do")
    Flowable<SaveLoginRecordBean> saveloginrecord(@Query("userId") int userId);

    //注销账号
    @FormUrlEncoded
    @POST("canceluser.do")
    Flowable<LogoutBean> canceluser(@Field("userId") int userId);

    //修改用户信息
    @Multipart
    @POST("userinfoupdate.do")
    Flowable<UserMsg> userinfoupdate(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    //获取用户信息
    @GET("getuserinfo.do")
    Flowable<UserMsg> getuserinfo(@Query("userId") int userId);

    //获取笔记记录
    @GET("getmylikerecord.do")
    Flowable<MyNote> getmylikerecord(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //修改隐私设置
    @FormUrlEncoded
    @POST("updateuserprivacy.do")
    Flowable<PrivacyBean> updateuserprivacy(@Field("userId") int userId, @Field("value") int value, @Field("flag") String flag);

    //获取省数据
    @GET("getprovince.do")
    Flowable<ProvinceBean> getprovince();

    //根据省id获取市数据
    @GET("getcity.do")
    Flowable<CityBean> getcity(@Query("provinceId") String provinceId);

    //上传笔记
    @Multipart
    @POST("savenote.do")
    Flowable<PrivacyBean> savenote(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    //保存图片举报
    @Multipart
    @POST("savereport.do")
    Flowable<PrivacyBean> savereport(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    //保存笔记举报
    @FormUrlEncoded
    @POST("savenoteblacklist.do")
    Flowable<PrivacyBean> savenoteblacklist(@Field("userId") int userId,@Field("noteId") int noteId,@Field("cause") String cause);

    //修改卡片用户信息
    @Multipart
    @POST("usercardinfoupdate.do")
    Flowable<UserMsg>usercardinfoupdate(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    //根据用户id获取卡片
    @GET("getcardall.do")
    Flowable<CardBean> getcardall(@Query("userId") int userId, @Query("page") int page, @Query("limit") int limit);

    //新增卡片
    @Multipart
    @POST("savecard.do")
    Flowable<NewAlbumBean> savecard(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    //修改卡片
    @Multipart
    @POST("updatecard.do")
    Flowable<NewAlbumBean> updatecard(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    //获取卡片下的所有次卡以及次卡的图片
    @GET("getcarddetailall.do")
    Flowable<CardListBean> getcarddetailall(@Query("cardId") int cardId);

    //新增次卡图片
    @Multipart
    @POST("savecarddetial.do")
    Flowable<PrivacyBean> savecarddetial(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> parts);

    //删除次卡图片
    @GET("deletecarddetail.do")
    Flowable<PrivacyBean> deletecarddetail(@Query("detailId") int detailId);

    //修改次卡图片名称
    @FormUrlEncoded
    @POST("updatecarddetail.do")
    Flowable<PrivacyBean> updatecarddetail(@Field("detailId")int detailId,@Field("imgDescription")String imgDescription);

    //删除卡片及卡片下所有次卡
    @GET("deleteCard.do")
    Flowable<PrivacyBean> deleteCard(@Query("cardId") int cardId,@Query("userId") int userId);

    //好友卡片详情
    @GET("getfriendcardall.do")
    Flowable<CardBean>getfriendcardall(@Query("userId") int userId,@Query("friendUserId") int friendUserId);

}
