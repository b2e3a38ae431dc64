/*
 * Drives three independent requests for HomeFragmentContract.View. getnotebyattention and
 * recommendnote both return MyNote pages, and getnotetypeall returns a NoteTab. Every method first
 * returns silently if no view is attached. It then calls the HomeFragmentModel held in a field and
 * passes the stream through RxScheduler.Flo_io_main() and the view's bindAutoDispose(). The result
 * or Throwable goes to the view callback named after the method. The two MyNote requests report to
 * separate callbacks, so the view can tell their results apart even when they overlap.
 */
package com.project.aibaoji.presenter;

import android.content.Context;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.NoteTab;
import com.project.aibaoji.contract.HomeFragmentContract;
import com.project.aibaoji.model.HomeFragmentModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {
    /**
     * The model is created with the presenter, before the constructor body runs, so it is ready
     * for the first request.
     */
    private HomeFragmentContract.Model model=new HomeFragmentModel();
    private Context context;

    public HomeFragmentPresenter(Context context){
        this.context=context;
    }

    @Override
    public void getnotebyattention(int userid, int pagenum, int rownum) {
        if (!isViewAttached()){
            return;
        }
        // userid comes first here but last in recommendnote. Keep each model call's own order,
        // because the int arguments cannot be told apart by type.
        model.getnotebyattention(userid,pagenum,rownum).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<MyNote>() {
            @Override
            public void accept(MyNote myNote) throws Exception {
                mView.getnotebyattentionSuccess(myNote);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.getnotebyattentionError(throwable);
            }
        });
    }

    @Override
    public void recommendnote(int typeid, int pagenum, int rownum, String keyword, int userid) {
        if (!isViewAttached()){
            return;
        }
        // keyword and userid are forwarded as given, including a null keyword; nothing here
        // checks them.
        model.recommendnote(typeid,pagenum,rownum,keyword,userid).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<MyNote>() {
            @Override
            public void accept(MyNote myNote) throws Exception {
                // recommendnoteSuccess receives each MyNote as it is emitted. Paging across calls
                // is left to the caller, which supplies pagenum each time.
                mView.recommendnoteSuccess(myNote);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.recommendnoteError(throwable);
            }
        });
    }

    @Override
    public void getnotetypeall() {
     if (!isViewAttached()){
         return;
     }
     // This call takes no arguments, so the model alone decides what NoteTab comes back.
     model.getnotetypeall().compose(RxScheduler.Flo_io_main())
             .as(mView.bindAutoDispose()).subscribe(new Consumer<NoteTab>() {
         @Override
         public void accept(NoteTab noteTab) throws Exception {
             mView.getnotetypeallSuccess(noteTab);
         }
     }, new Consumer<Throwable>() {
         @Override
         public void accept(Throwable throwable) throws Exception {
             mView.getnotetypeallError(throwable);
         }
     });
    }

}
