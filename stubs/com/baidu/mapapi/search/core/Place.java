/*
 * Part of a small working replacement for Baidu's map search services, whose server can't be had:
 * the places of places.tsv that its answers are computed from, great-circle distances, and the
 * main looper that answers arrive on.
 */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Place {
    public static final List<Place> ALL = load();

    public final PoiInfo poi = new PoiInfo();
    public String province;
    public String district;
    public String street;
    public String streetNumber;
    public String businessCircle;

    /** Columns: uid, name, type, latitude, longitude, province, city, district, street, number, business circle, phone, post code. */
    private static List<Place> load() {
        List<Place> places = new ArrayList<Place>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Place.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#")) {
                    continue;
                }
                String[] c = line.split("\t");
                Place p = new Place();
                p.poi.uid = c[0];
                p.poi.name = c[1];
                p.poi.type = PoiInfo.POITYPE.values()[Integer.parseInt(c[2])];
                p.poi.location = new LatLng(Double.parseDouble(c[3]), Double.parseDouble(c[4]));
                p.province = c[5];
                p.poi.city = c[6];
                p.district = c[7];
                p.street = c[8];
                p.streetNumber = c[9];
                p.businessCircle = c[10];
                p.poi.phoneNum = c[11];
                p.poi.postCode = c[12];
                p.poi.address = p.district + p.street + p.streetNumber;
                places.add(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<Place> near(final LatLng point, double radius) {
        List<Place> found = new ArrayList<Place>();
        for (Place p : ALL) {
            if (distance(point, p.poi.location) <= radius) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> distance(point, p.poi.location)));
        return found;
    }

    /** Answers as the service does: later, on the main looper. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
