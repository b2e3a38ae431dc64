/*
 * Feeds the home fragment. It loads the note type tabs, a paged feed of notes from followed users,
 * and paged recommended notes filtered by type and tag.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.MyNote;
import com.project.aibaoji.bean.NoteTab;
import com.project.aibaoji.contract.HomeFragmentContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class HomeFragmentModel implements HomeFragmentContract.Model {
    @Override
    public Flowable<NoteTab> getnotetypeall() {
        return RetrofitClient.getInstance().getApi().getnotetypeall();
    }

    @Override
    public Flowable<MyNote> getnotebyattention(int userId, int pageNum, int countNum) {
        return RetrofitClient.getInstance().getApi().getnotebyattention(userId,pageNum,countNum);
    }

    /**
     * Makes the same API call as ExploreDetailModel, with the arguments in the same order. tagName
     * is passed as given, even when it is null.
     */
    @Override
    public Flowable<MyNote> recommendnote(int typeId, int pageNum, int countNum, String tagName, int userId) {
        return RetrofitClient.getInstance().getApi().recommendnote(typeId,pageNum,countNum,tagName,userId);
    }
}
