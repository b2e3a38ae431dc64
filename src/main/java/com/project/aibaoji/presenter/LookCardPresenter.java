/*
 * All three methods use one LookCardModel created with the presenter and follow one pattern. Each
 * returns silently when no view is attached, calls the model, and passes the stream through
 * RxScheduler.Flo_io_main() and the view's bindAutoDispose(). The bean or Throwable then goes to
 * that method's own Success or Error callback. Nothing here reloads the details after an update or
 * delete, so any refresh is a separate getcarddetailall call.
 */
package com.project.aibaoji.presenter;

import com.project.aibaoji.base.BasePresenter;
import com.project.aibaoji.bean.CardListBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.LookCardContract;
import com.project.aibaoji.model.LookCardModel;
import com.project.aibaoji.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Reads a card's details by cardid, and updates and deletes one detail by detailId, for
 * LookCardContract.LookView. Update and delete both report through PrivacyBean.
 */
public class LookCardPresenter extends BasePresenter<LookCardContract.LookView> implements LookCardContract.Presenter{
    /**
     * There is one instance per presenter, ready before any request.
     */
    private LookCardContract.Model model=new LookCardModel();
    @Override
    public void getcarddetailall(int cardid) {
        if (!isViewAttached()){
            return;
        }
        model.getcarddetailall(cardid).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<CardListBean>() {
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
    public void updatecarddetail(int detailId, String content) {
        if (!isViewAttached()){
            return;
        }
        model.updatecarddetail(detailId,content).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<PrivacyBean>() {
            @Override
            public void accept(PrivacyBean privacyBean) throws Exception {
                mView.updatecarddetailSuccess(privacyBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.updatecarddetailError(throwable);
            }
        });
    }

    @Override
    public void deletecarddetail(int detailId) {
     if (!isViewAttached()){
         return;
     }
     // Update and delete both report a PrivacyBean, so the view can tell them apart only by which
     // callback fires.
     model.deletecarddetail(detailId).compose(RxScheduler.Flo_io_main())
             .as(mView.bindAutoDispose()).subscribe(new Consumer<PrivacyBean>() {
         @Override
         public void accept(PrivacyBean privacyBean) throws Exception {
             mView.deletecarddetailSuccess(privacyBean);
         }
     }, new Consumer<Throwable>() {
         @Override
         public void accept(Throwable throwable) throws Exception {
             mView.deletecarddetailError(throwable);
         }
     });
    }
}
