/*
 * Loads a list of themes from the store server and hands them, one at a time, to overridable
 * callbacks. Callers configure it through chained setters for query, tags, free/paid filter and
 * loading mode, then call start. start builds the request from those fields and from saved
 * preferences, sends it as a POST or a GET depending on a config flag, and parses each JSON entry
 * into a ThemeEnum. The four empty hook methods at the end are the only output: onStartLoading
 * runs first, then itemLoaded for each accepted theme, then loadingComplete, or loadingError if a
 * failure escapes the per-theme handling.
 */
package com.zenveza.gmanrainy.emuithemestore.loaders.themesloader;

import android.content.Context;
import android.util.SparseIntArray;

import com.zenveza.gmanrainy.emuithemestore.Config;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData;
import com.zenveza.gmanrainy.emuithemestore.enums.ThemeEnum;
import com.zenveza.gmanrainy.emuithemestore.utils.NetworkHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemesLoader {



    private final String TAG = "ThemesLoader2";



    /**
     * Integer codes for setThemesType; getThemeType turns them into the strings sent with the
     * request.
     */
    public static class ThemesType {
        public static final int ALL = 0;
        public static final int FREE = 1;
        public static final int PAID = 2;
    }

    /**
     * Integer codes for setLoadingType; STANDARD also records the query and tags in UserData,
     * while QUICK does not.
     */
    public static class LoadingType {
        public static final int STANDARD = 0;
        public static final int QUICK = 1;
    }

    private Context context;
    /**
     * Stays null unless setQuery or setTags is called; both go into the request parameters as they
     * are.
     */
    private String query;
    private List<String> tags;
    private int themesType = ThemesType.ALL;
    private int loadingType = LoadingType.STANDARD;

    public ThemesLoader(Context context){
        this.context = context;
    }

    public ThemesLoader setQuery(String query){
        this.query = query;
        return this;
    }

    public ThemesLoader setTags(List<String> tags){
        this.tags = tags;
        return this;
    }

    public ThemesLoader setThemesType(int themesType){
        this.themesType = themesType;
        return this;
    }

    public ThemesLoader setLoadingType(int loadingType){
        this.loadingType = loadingType;
        return this;
    }




    /**
     * Runs the whole load on the calling thread, including the network calls, which return their
     * responses directly, so every callback fires on that same thread.
     */
    public void start(){
        try {
            onStartLoading();
            if(loadingType == LoadingType.STANDARD) {
                UserData.ThemesQuery.setQuery(query);
                UserData.ThemesQuery.setTags(tags);
            }
            JSONArray jsonArr = null;
            // A null response makes getThemesJsonObject return null, so this dereference throws
            // and the outer catch reports it through loadingError; a missing "themes" key throws
            // JSONException and ends the same way.
            jsonArr = this.getThemesJsonObject().getJSONArray("themes");

            // Download counts are only fetched separately when themes come from a GET request
            SparseIntArray downloadsCount = null;
            if(!Config.LoadedConfigs.USE_POST_REQUEST)
                downloadsCount = getDownloadsCount();

            if(jsonArr == null){
                return;
            }

            itemLoaded(null);


            itemLoaded(null);



            for(int i = 0; i < jsonArr.length(); i++) {
                // Each theme is parsed in its own try, so a missing key or an unparsable number
                // skips only that entry after printing the stack trace.
                try {
                    JSONObject theme = jsonArr.getJSONObject(i);

                    int id = theme.getInt("id");
                    String title = theme.getString("title");
                    String version = theme.getString("version");
                    String upload_date = theme.getString("upload_date");
                    String preview_link = theme.getString("preview_link");
                    String download_link = theme.getString("download_link");
                    String emui_version = theme.getString("emui_version");
                    String author = theme.getString("author");
                    String designer = theme.getString("designer");
                    String downloads = String.valueOf(theme.getString("downloads"));
                    // A count from the separate request overrides the one in the theme JSON. For
                    // example, with downloadsCount holding 5→120, theme 5 shows "120", while theme
                    // 7, absent from the map, keeps its JSON value.
                    if(downloadsCount != null) {
                        if (downloadsCount.indexOfKey(id) >= 0) {
                            downloads = String.valueOf(downloadsCount.get(id));
                        }else{
                            downloads = String.valueOf(theme.getString("downloads"));
                        }
                    }

                    String likes = theme.getString("likes");
                    String tags = theme.getString("tags");
                    // These numbers arrive as strings; a non-numeric value throws
                    // NumberFormatException and the theme is skipped.
                    int count_previews = Integer.parseInt(theme.getString("count_previews"));
                    long size = Long.parseLong(theme.getString("size"));
                    String support_version = "";
                    String google_play_link = theme.getString("google_play_link");
                    int is_paid = theme.getInt("is_paid");
                    String product_id = theme.getString("product_id");
                    // org.json's isNull is true for both a JSON null and an absent key, so either
                    // case gives -1 for designer_info_id and -1.0f for rating instead of skipping
                    // the theme.
                    int designer_info_id = theme.isNull("designer_info_id") ? -1 : theme.getInt("designer_info_id");
                    float rating = theme.isNull("rating") ? -1 : (float) theme.getDouble("rating");

                    ThemeEnum themeModel = new ThemeEnum(id, title,
                            version, upload_date, preview_link,
                            download_link, emui_version, author,
                            designer, downloads, likes,
                            tags, count_previews, size,
                            support_version, google_play_link,
                            is_paid, product_id, designer_info_id, rating);

                    // With Config.DISABLE_PAID set, paid themes are dropped before they reach
                    // itemLoaded, whatever themesType was requested.
                    if (Config.DISABLE_PAID){
                        if (!themeModel.isPaid())
                            itemLoaded(themeModel);
                    }else{
                        itemLoaded(themeModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            loadingComplete();
        } catch (Exception e) {
            e.printStackTrace();
            loadingError(e);
        }

    }

    /**
     * Fetches per-theme download counts with a POST and maps theme id to count. If the response
     * can't be parsed, the entries read before the failure are returned, possibly none, so the
     * caller always gets a non-null map.
     */
    private SparseIntArray getDownloadsCount(){
        String response = NetworkHelper.sendPostRequest("https://store.example/projects/hwtf/info/v2/contentProvider.php", "{\"requestTo\":\"get_downloads_count\"}");
        SparseIntArray downloadsCount = new SparseIntArray();
        try {
            JSONArray jsArr = new JSONArray(response);
            for(int i = 0; i < jsArr.length(); i++){
                JSONObject jsObj = jsArr.getJSONObject(i);
                int id = jsObj.getInt("id");
                int count = jsObj.getInt("downloads");
                downloadsCount.put(id, count);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return downloadsCount;
    }


    /**
     * Sends the same filter set either as a POST body or as GET parameters, chosen by
     * Config.LoadedConfigs.USE_POST_REQUEST, and returns null when the helper gives no response.
     * The two -1 arguments are passed unchanged in both branches.
     */
    public JSONObject getThemesJsonObject() throws JSONException{
        String response;

        if(Config.LoadedConfigs.USE_POST_REQUEST) {
            response = NetworkHelper.sendRequestWithoutRsa(
                    "https://store.example/projects/hwtf/info/v2/contentProvider.php",
                    Config.LoadedConfigs.GET_THEMES_REQUEST_TO,
                    NetworkHelper.getPostThemesMapParams(query, tags, -1,
                            getEmuiVersion(),
                            getOrederBy(),
                            -1,
                            getThemeType()));
        }else{
            response = NetworkHelper.sendGetRequest(
                    "https://store.example/projects/hwtf/info/v2/contentProvider.php",
                    NetworkHelper.getGetThemesParams(query, tags, -1,
                            getEmuiVersion(),
                            getOrederBy(),
                            -1,
                            getThemeType()));
        }
        return (response != null) ? new JSONObject(response) : null;
    }

    /**
     * Turns the saved emui_version preference into a filter string. "false", "0", or an array
     * entry equal to "all" mean no filter and give an empty string. Any other value is an index
     * into R.array.emui_versions, so "2" selects the array's third entry. A non-numeric value
     * throws NumberFormatException out of the request building and ends in loadingError.
     */
    private String getEmuiVersion(){
        String emuiVer = Utils.prefRead(context,
                "emui_version");
        if(!emuiVer.equalsIgnoreCase("false")){
            if(emuiVer.equals("0")){
                emuiVer = "";
            }else {
                emuiVer = context.getResources().getStringArray(R.array.emui_versions)[Integer.parseInt(emuiVer)];
                if (emuiVer.equalsIgnoreCase("all"))
                    emuiVer = "";
            }
        }else{
            emuiVer = "";
        }

        return emuiVer;
    }

    private String getOrederBy(){
        // Reads the saved sort key, passing "upload_date" as the default argument.
        return Utils.prefRead(context, "order_by", "upload_date");
    }

    private String getThemeType(){
        String themeType = "all";

        // Any value other than the three codes leaves the default "all".
        switch (themesType){
            case ThemesType.PAID:
                themeType = "paid";
                break;
            case ThemesType.FREE:
                themeType = "free";
                break;
            case ThemesType.ALL:
                themeType = "all";
                break;
        }

        return themeType;
    }




    /**
     * Empty by default; callers subclass this loader and override these methods to receive
     * results.
     */
    public void onStartLoading(){};
    public void itemLoaded(ThemeEnum theme){};
    public void loadingComplete(){};
    public void loadingError(Exception e){};


}
