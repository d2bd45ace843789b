/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the reverse geocode. The nearest place within NEAR metres gives the address; the places within
 * it are the poi list; with none, the answer is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.Place;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    static final double NEAR = 1000;
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        List<Place> near = Place.near(option.location, NEAR);
        if (near.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            Place nearest = near.get(0);
            ReverseGeoCodeResult.AddressComponent detail = result.addressDetail;
            detail.province = nearest.province;
            detail.city = nearest.poi.city;
            detail.district = nearest.district;
            detail.street = nearest.street;
            detail.streetNumber = nearest.streetNumber;
            result.address = detail.province + detail.city + detail.district + detail.street + detail.streetNumber;
            result.businessCircle = nearest.businessCircle;
            for (Place p : near) {
                result.poiList.add(p.poi);
            }
        }
        Place.answer(() -> listener.onGetReverseGeoCodeResult(result));
        return true;
    }

    /** The service holds nothing for a coder, so there is nothing to release. */
    public void destroy() {
    }
}
