/*
 * Declares the roles for the user's profile page: two paged note lists (own notes and collected
 * notes, both as MyNote), the user's info as UserMsg, the user's counters as UserNumBean, and a
 * follow action. getusernum is the only call here whose user id is a String; every other call
 * takes an int userId. A caller holding an int must therefore convert it before requesting the
 * counters.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.bean.UserNumBean;

import io.reactivex.Flowable;

public interface MyFragmentContract {
    interface View extends BaseView {
        //获取最新个人的笔记列表
        void getmynotelistSuccess(MyNote bean);

        //获取最新个人的笔记列表
        void getmynotelistError(Throwable e);

        //获取我的笔记收藏列表展示全部
        void getmynotecollectallSuccess(MyNote bean);

        //获取我的笔记收藏列表展示全部
        void getmynotecollectallError(Throwable e);

        //获取个人信息
        void getuserinfoSuccess(UserMsg bean);
        //获取个人信息
        void getuserinfoError(Throwable e);

        //获取个人关注关注数
        void getusernumSuccess(UserNumBean bean);

        //获取个人关注关注数
        void getusernumError(Throwable e);

        //关注
        void saveattentionSuccess(PrivacyBean bean);

        void saveattentionErroe(Throwable e);
    }

    interface Model {
        //获取最新个人的笔记列表
        Flowable<MyNote> getmynotelist(int userId, int page, int pageSize);
        //关注
        Flowable<PrivacyBean> saveattention(int userId, int targetId);
        //获取我的笔记收藏列表展示全部
        Flowable<MyNote> getmynotecollectall(int userId, int page, int pageSize);
        //获取个人信息
        Flowable<UserMsg> getuserinfo(int userId);

        //获取个人关注关注数
        Flowable<UserNumBean> getusernum(String userId);
    }

    /**
     * These methods take the same arguments as the Model's but return void, so results reach the
     * screen only through the View callbacks above.
     */
    interface Presenter {
        //获取最新个人的笔记列表
        void getmynotelist(int userId, int page, int pageSize);

        //获取我的笔记收藏列表展示全部
        void getmynotecollectall(int userId, int page, int pageSize);

        //获取个人信息
        void getuserinfo(int userId);

        //获取个人关注关注数
        void getusernum(String userId);

        //关注
        void saveattention(int userId, int targetId);
    }
}
