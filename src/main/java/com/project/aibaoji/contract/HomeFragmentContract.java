/*
 * Declares the roles for the home feed: recommended notes narrowed by type id, keyword and user
 * id; notes from followed users; and the list of note types. Both feed calls take page and
 * pageSize and produce MyNote. getnotetypeall takes no arguments and is the only call yielding
 * NoteTab. Each Model call has a same-named Presenter method returning void, plus a Success and an
 * Error callback on the View.
 */
package com.project.aibaoji.contract;

import com.project.aibaoji.base.BaseView;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.NoteTab;

import io.reactivex.Flowable;

public interface HomeFragmentContract {
    interface View extends BaseView {
        //推荐笔记展示成功
        void recommendnoteSuccess(MyNote bean);

        //推荐笔记展示失败
        void recommendnoteError(Throwable e);

        //用户关注笔记展示成功
        void getnotebyattentionSuccess(MyNote bean);

        //用户关注笔记展示失败
        void getnotebyattentionError(Throwable e);


        //获取笔记的类型展示
        void getnotetypeallSuccess(NoteTab bean);
        //获取笔记的类型展示
        void getnotetypeallError(Throwable e);
    }

    interface Model {
        //推荐笔记展示
        Flowable<MyNote> recommendnote(int typeId, int page, int pageSize, String keyword, int userId);
        //用用户关注笔记展示
        Flowable<MyNote> getnotebyattention(int userId, int page, int pageSize);
        //获取笔记的类型展示
        Flowable<NoteTab> getnotetypeall();
    }

    interface Presenter {
        //推荐笔记展示
        void recommendnote(int typeId, int page, int pageSize, String keyword, int userId);

        //用用户关注笔记展示
        void getnotebyattention(int userId, int page, int pageSize);

        //获取笔记的类型展示
        void getnotetypeall();
    }


}
