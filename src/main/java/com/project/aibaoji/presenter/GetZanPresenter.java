/*
 * Loads two paged lists for GetZanContract.View, one through getmylikeinform and one through
 * getmycollectinform. Both use the GetZanModel created in the constructor, both carry a ZanBean on
 * success, and both skip the request when no view is attached. Each stream passes through
 * RxScheduler.Flo_io_main() and the view's bindAutoDispose(). Its result or Throwable then reaches
 * the view callback for that method.
 */
package com.project.aibaoji.presenter;

import android.content.Context;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.ZanBean;
import com.project.aibaoji.contract.GetZanContract;
import com.project.aibaoji.model.GetZanModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class GetZanPresenter extends BasePresenter<GetZanContract.View> implements GetZanContract.Presenter{
    private Context context;
    private GetZanContract.Model model;

    /**
     * model is assigned here, so each presenter has its own GetZanModel ready before any request.
     */
    public GetZanPresenter(Context context){
        this.context=context;
        model=new GetZanModel();
    }
    @Override
    public void getmylikeinform(int userid, int pagenum, int rownum) {
       if (!isViewAttached()){
           return;
       }
       // Argument order is userid, pagenum, rownum. All three are ints, so a reordering compiles
       // and sends the wrong values.
       model.getmylikeinform(userid,pagenum,rownum).compose(RxScheduler.Flo_io_main())
               .as(mView.bindAutoDispose()).subscribe(new Consumer<ZanBean>() {
           @Override
           public void accept(ZanBean myLikeInformBean) throws Exception {
               mView.getmylikeinformSuccess(myLikeInformBean);
           }
       }, new Consumer<Throwable>() {
           @Override
           public void accept(Throwable throwable) throws Exception {
               mView.getmylikeinformError(throwable);
           }
       });
    }

    @Override
    public void getmycollectinform(int userid, int pagenum, int rownum) {
       if (!isViewAttached()){
           return;
       }
       // The argument order matches getmylikeinform. Only the model call and the two view
       // callbacks differ, and both lists arrive as ZanBean.
       model.getmycollectinform(userid,pagenum,rownum).compose(RxScheduler.Flo_io_main())
               .as(mView.bindAutoDispose()).subscribe(new Consumer<ZanBean>() {
           @Override
           public void accept(ZanBean myLikeInformBean) throws Exception {
               mView.getmycollectinformSuccess(myLikeInformBean);
           }
       }, new Consumer<Throwable>() {
           @Override
           public void accept(Throwable throwable) throws Exception {
               mView.getmycollectinformError(throwable);
           }
       });
    }
}
