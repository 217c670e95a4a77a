/*
 * Builds full endpoint URLs for ApiType values that have a fixed path under the public base
 * address. It does this by mapping each supported constant to its path segment and appending that
 * segment to the base.
 */
package net.ellazo;

/**
 * api接口拼接，包含一些api调用相关的方法
 */
public class ApiHelper {

    /**
     * 基础接口域名类型
     */
    public static final String TYPE_BASE = "BASE";

    /**
     * 在线课堂接口域名类型
     */
    public static final String TYPE_ONLINE_COURSE = "ONLINE_COURSE";

    private ApiService mApiService;

    public static String mosaicingUrl(ApiType apiType) {

        String apiUrl = "";

        switch (apiType) {
            case commonThumbup:
                apiUrl = "common_thumbup";
                break;
            case commonSaveComments:
                apiUrl = "save_common_comments";
                break;
            case commonDeleteComments:
                apiUrl = "delete_common_comments";
                break;
            case publicGetQnyToken:
                apiUrl = "getQnyToken";
                break;
            case phoneVerificationCode:
                apiUrl = "phoneVerificationCode";
                break;
            case getSchoolAll:
                apiUrl = "getSchoolAll";
                break;
            case GetCurriculumToken:
                apiUrl = "getCurriculumToken";
                break;
        }

        return "https://api.schoolapp.example/public/" + apiUrl;
    }
}
