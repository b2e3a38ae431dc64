/*
 * Fetches the city list for one province code.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.CityBean;
import com.project.aibaoji.contract.CityContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class CityModel implements CityContract.Model {

    /**
     * The int code becomes text through String.valueOf, so 7 is sent as "7" and a leading zero
     * cannot be expressed.
     */
    @Override
    public Flowable<CityBean> getcity(int provinceCode) {
        return RetrofitClient.getInstance().getApi().getcity(String.valueOf(provinceCode));
    }
}
