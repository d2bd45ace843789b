/*
 * Exercises BaiduMapPlugin's reverse geocoding, POI searches and route searches against places in
 * Shaoxing. Each asynchronous search answers with a callback script. Successful searches wrap
 * their results as a JSON string in a {data:'...'} object, which data() unwraps and names()
 * reduces to a space-separated list of POI names. The last test primes the driving routes that
 * JsMapManager holds under an id, then reads their summaries back synchronously.
 */
package com.elrenia.common.map.plugin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.mapapi.model.LatLng;
import com.lanrara.xfpt.FeaturePage;

import io.dcloud.js.map.JsMapManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class BaiduMapSearchTest extends FeaturePage {

    /** The data array of a {data:'[...]'} callback to callbackId, read as the page reads the script. */
    private JSONArray data(String callbackId) throws Exception {
        String script = lastScript();
        assertTrue(script, script.startsWith("plus.callback(\"" + callbackId + "\", 1, {data:'"));
        // The text from the first { to the last } is the object literal. org.json accepts its
        // unquoted key and single-quoted value, and the value is then parsed as a JSON array.
        return new JSONArray(new JSONObject(script.substring(script.indexOf("{"), script.lastIndexOf("}") + 1)).getString("data"));
    }

    private String names(JSONArray pois) throws Exception {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < pois.length(); i++) {
            // The names are joined with a space and the trailing space is trimmed, so the result
            // for two POIs is "A B".
            names.append(pois.getJSONObject(i).getString("name")).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void reverseGeoCodeGivesTheNearestPlacesAddressAndTheNearbyPois() throws Exception {
        // The arguments are callback id, longitude and latitude. The answer prints both
        // coordinates with six decimals, so 120.5890 becomes 120.589000.
        call("BaiduMapPlugin", "ReverseGeoCode", "[\"geo\", \"120.5890\", \"29.9965\"]");
        String script = lastScript();
        assertTrue(script, script.startsWith("plus.callback(\"geo\", 1, {long:120.589000,lat:29.996500,"
                + "address:'浙江省绍兴市越城区鲁迅中路241号',city:'绍兴市',district:'越城区',province:'浙江省',"
                + "street:'鲁迅中路',streetNumber:'241号',businessCircle:'鲁迅故里',coordType:'bd09ll',"
                + "poiList:'[{\"address\":\"越城区鲁迅中路241号\""));
        assertTrue(script, script.endsWith("}, false);"));
    }

    @Test
    public void reverseGeoCodeErrors() throws Exception {
        // A point with no result, a zero longitude and a longitude that is not a number each
        // produce the same error callback with status 2.
        call("BaiduMapPlugin", "ReverseGeoCode", "[\"geo\", \"121.5\", \"31.2\"]");
        assertEquals("plus.callback(\"geo\", 2, \"查询地理位置异常\", false);", lastScript());
        call("BaiduMapPlugin", "ReverseGeoCode", "[\"geo\", \"0\", \"29.9965\"]");
        assertEquals("plus.callback(\"geo\", 2, \"查询地理位置异常\", false);", lastScript());
        call("BaiduMapPlugin", "ReverseGeoCode", "[\"geo\", \"east\", \"29.9965\"]");
        // Three scripts after three calls: the non-numeric longitude produced one error callback
        // and nothing else.
        assertEquals(3, bridge.scripts.size());
        assertEquals("plus.callback(\"geo\", 2, \"查询地理位置异常\", false);", lastScript());
    }

    @Test
    public void searchesAnswerEachRequestAndKeepQuotesInTheirText() throws Exception {
        // Calling the bridge directly skips the idle in between, so both searches are pending
        // together; a single idle then answers each under its own id.
        bridge.call("BaiduMapPlugin", "ReverseGeoCode", new JSONArray("[\"geo1\", \"120.4910\", \"30.0870\"]"));
        bridge.call("BaiduMapPlugin", "PoiCitySearch", new JSONArray("[\"city\", \"Lily\", \"10\", \"0\"]"));
        shadowOf(getMainLooper()).idle();
        String geo = bridge.scripts.get(0);
        assertTrue(geo, geo.startsWith("plus.callback(\"geo1\", 1, {"));
        JSONObject answer = new JSONObject(geo.substring(geo.indexOf("{"), geo.lastIndexOf("}") + 1));
        // The apostrophe in the name survives both the single-quoted poiList and the data wrapper.
        assertEquals("Lily's 咖啡", new JSONArray(answer.getString("poiList")).getJSONObject(0).getString("name"));
        assertEquals("Lily's 咖啡", names(data("city")));
    }

    @Test
    public void poiNearBySearchGivesTheMatchingPlacesWithinTheRadiusNearestFirst() throws Exception {
        // The arguments are id, keyword, page size, page index, radius in metres, longitude and
        // latitude.
        call("BaiduMapPlugin", "PoiNearBySearch11", "[\"near\", \"鲁迅\", \"10\", \"0\", \"2000\", \"120.5880\", \"29.9970\"]");
        JSONArray pois = data("near");
        assertEquals("鲁迅纪念馆 鲁迅故里", names(pois));
        JSONObject first = pois.getJSONObject(0);
        assertEquals("越城区鲁迅中路235号", first.getString("address"));
        assertEquals(120.5885, first.getDouble("longitude"), 0);
        // The entries carry address, longitude and a numeric type, here 0.
        assertEquals(0, first.getInt("type"));
    }

    @Test
    public void poiSearchesPageSkipLinesAndAnswerEmpty() throws Exception {
        // With page size 1 and page index 1, only the second-nearest match is returned.
        call("BaiduMapPlugin", "PoiNearBySearch11", "[\"near\", \"鲁迅\", \"1\", \"1\", \"2000\", \"120.5880\", \"29.9970\"]");
        assertEquals("鲁迅故里", names(data("near")));
        // A 100 m radius leaves out the farther place.
        call("BaiduMapPlugin", "PoiNearBySearch11", "[\"near\", \"鲁迅\", \"10\", \"0\", \"100\", \"120.5880\", \"29.9970\"]");
        assertEquals("鲁迅纪念馆", names(data("near")));
        // The keyword decides the kind of place, so the subway and bus queries near the same point
        // return different stations.
        call("BaiduMapPlugin", "PoiNearBySearch11", "[\"near\", \"地铁\", \"10\", \"0\", \"1000\", \"120.5850\", \"30.0045\"]");
        assertEquals("城市广场地铁站", names(data("near")));
        call("BaiduMapPlugin", "PoiNearBySearch11", "[\"near\", \"公交\", \"10\", \"0\", \"1000\", \"120.5850\", \"30.0045\"]");
        assertEquals("城市广场(公交站)", names(data("near")));
        // With no match, data is an empty array rather than an error callback.
        call("BaiduMapPlugin", "PoiNearBySearch11", "[\"near\", \"机场\", \"10\", \"0\", \"1000\", \"120.5850\", \"30.0045\"]");
        assertEquals("plus.callback(\"near\", 1, {data:'[]'}, false);", lastScript());
    }

    @Test
    public void poiCitySearchGivesTheMatchingPlacesInShaoxingPaged() throws Exception {
        // The arguments are id, keyword, page size and page index.
        call("BaiduMapPlugin", "PoiCitySearch", "[\"city\", \"故里\", \"10\", \"0\"]");
        assertEquals("鲁迅故里 西施故里", names(data("city")));
        call("BaiduMapPlugin", "PoiCitySearch", "[\"city\", \"故里\", \"1\", \"1\"]");
        assertEquals("西施故里", names(data("city")));
        call("BaiduMapPlugin", "PoiCitySearch", "[\"city\", \"机场\", \"10\", \"0\"]");
        assertEquals(0, data("city").length());
    }

    @Test
    public void drivingRoutePlanSearchGivesDistanceDurationTitleAndInstruction() throws Exception {
        // The arguments are id, start longitude, latitude and name, then end longitude, latitude
        // and name. The 2191 m route reads as about 2.2 km.
        call("BaiduMapPlugin", "DrivingRoutePlanSearch", "[\"drive\", \"120.5893\", \"29.9963\", \"鲁迅故里\", \"120.5895\", \"30.0160\", \"绍兴站\"]");
        assertEquals("plus.callback(\"drive\", 1, {data:'[{\"distance\":\"约2.2公里\",\"title\":\"向北驾车\","
                + "\"duration\":\"约3分钟\",\"instruction\":\"从起点向北驾车2191米,到达终点,\"}]'}, false);", lastScript());
    }

    @Test
    public void transitRoutePlanSearchGivesTheSteps() throws Exception {
        call("BaiduMapPlugin", "TransitRoutePlanSearch", "[\"bus\", \"120.5893\", \"29.9963\", \"鲁迅故里\", \"120.4900\", \"30.0880\", \"中国轻纺城\"]");
        // The 13976 m transit route reads as about 14.0 km, and each step is an object with its
        // own instruction.
        assertEquals("plus.callback(\"bus\", 1, {data:'[{\"distance\":\"约14.0公里\",\"title\":\"向西北乘公交\",\"duration\":\"约41分钟\","
                + "\"steps\":[{\"instruction\":\"从起点向西北乘公交13976米\"},{\"instruction\":\"到达终点\"}]}]'}, false);", lastScript());
    }

    @Test
    public void routeWordingInMetresSecondsAndHours() throws Exception {
        // A 445 m route stays in metres and a 40-second duration stays in seconds.
        call("BaiduMapPlugin", "DrivingRoutePlanSearch", "[\"drive\", \"120.5893\", \"29.9963\", \"a\", \"120.5893\", \"30.0003\", \"b\"]");
        JSONObject line = data("drive").getJSONObject(0);
        assertEquals("约445米", line.getString("distance"));
        assertEquals("约40秒", line.getString("duration"));
        // A 46.0 km route takes 68 minutes, which is shown as 1 hour 8 minutes.
        call("BaiduMapPlugin", "DrivingRoutePlanSearch", "[\"drive\", \"120.5893\", \"29.9963\", \"a\", \"120.2440\", \"29.7110\", \"b\"]");
        line = data("drive").getJSONObject(0);
        assertEquals("约46.0公里", line.getString("distance"));
        assertEquals("约1小时8分钟", line.getString("duration"));
    }

    @Test
    public void routePlanSearchesWithNoRouteAnswerEmpty() throws Exception {
        // A destination with no route found answers an empty data array.
        call("BaiduMapPlugin", "DrivingRoutePlanSearch", "[\"drive\", \"120.5893\", \"29.9963\", \"a\", \"121.5\", \"31.2\", \"b\"]");
        assertEquals("plus.callback(\"drive\", 1, {data:'[]'}, false);", lastScript());
        call("BaiduMapPlugin", "TransitRoutePlanSearch", "[\"bus\", \"120.5893\", \"29.9963\", \"a\", \"121.5\", \"31.2\", \"b\"]");
        assertEquals("plus.callback(\"bus\", 1, {data:'[]'}, false);", lastScript());
    }

    @Test
    public void drivingRouteSearchesSumUpTheHeldRoute() throws Exception {
        // LatLng takes latitude first, unlike the plugin's arguments. Routes are held under the
        // ids r1 and r2 until read.
        JsMapManager.getJsMapManager().searchDrivingRoute("r1", new LatLng(29.9963, 120.5893), new LatLng(29.7110, 120.2440));
        JsMapManager.getJsMapManager().searchDrivingRoute("r2", new LatLng(29.9963, 120.5893), new LatLng(29.9967, 120.5893));
        shadowOf(getMainLooper()).idle();
        // The same 68-minute route that the plan search showed as 1 hour 8 minutes reads here as
        // "68分", with delay holding the minutes as a number.
        assertEquals("{\"instructions\":\"从起点向西南驾车45993米,到达终点\",\"result\":\"68分\",\"delay\":68}",
                call("BaiduMapPlugin", "DrivingRouteSearch", "[\"r1\"]"));
        assertEquals("{\"result\":\"68分\",\"instructions\":\"从起点向西南驾车45993米,到达终点\"}",
                call("BaiduMapPlugin", "DrivingLineRouteSearch", "[\"r1\"]"));
        // The 44 m route is given in seconds rather than minutes.
        assertEquals("{\"result\":\"4秒\",\"instructions\":\"从起点向北驾车44米,到达终点\"}",
                call("BaiduMapPlugin", "DrivingLineRouteSearch", "[\"r2\"]"));
    }
}
