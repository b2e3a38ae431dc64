package com.project.aibaoji.model;

import com.project.aibaoji.bean.NoteChildCommentBean;
import com.project.aibaoji.bean.PrivacyBean;
import com.project.aibaoji.contract.AllCommentsContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Stateless: each call looks up the shared client, so instances hold nothing and can be created
 * freely.
 */
public class AllCommentsModel implements AllCommentsContract.Model {
    /**
     * page and limit are forwarded without checks, so zero or negative values reach the server as
     * given.
     */
    @Override
    public Flowable<NoteChildCommentBean> getnotechildcomment(int userId, int cmntId, int page, int limit) {
        return RetrofitClient.getInstance().getApi().getnotechildcomment(userId,cmntId,page,limit);
    }

    /**
     * Values go to the API by position, so the API's own parameter order, not these names, decides
     * what each slot means.
     */
    @Override
    public Flowable<PrivacyBean> savenotecomment(int userId, int notId, String cmntCtnt, int ppCmntId, int parentCmntUserId, int cmntType, int cmntId) {
        return RetrofitClient.getInstance().getApi().savenotecomment(userId,notId,cmntCtnt,ppCmntId,parentCmntUserId,cmntType,cmntId);

    }
}
