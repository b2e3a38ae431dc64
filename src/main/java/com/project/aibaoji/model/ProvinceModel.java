/*
 * Fetches the province list with no arguments, while CityModel loads the cities for one province
 * code.
 */
package com.project.aibaoji.model;

import com.project.aibaoji.bean.ProvinceBean;
import com.project.aibaoji.contract.ProvinceContract;
import com.project.aibaoji.net.RetrofitClient;

import io.reactivex.Flowable;

public class ProvinceModel implements ProvinceContract.Model {
    @Override
    public Flowable<ProvinceBean> getprovince() {
        return RetrofitClient.getInstance().getApi().getprovince();
    }
}
