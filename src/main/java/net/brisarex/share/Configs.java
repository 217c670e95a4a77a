/*
 * Integer codes for the kind of content being shared, which the share handler compares to choose
 * the board buttons, the link and its text, along with the base share link.
 */
package net.brisarex.share;

public class Configs {

    //分享文章
    public final static int UmengShare_Post = 0;
    //分享资讯
    public final static int UmengShare_Infomation = 1;
    //分享应用
    public final static int UmengShare_App = 2;
    //分享服务详情
    public final static int UmengShare_Services = 3;
    //分享拼团详情
    public final static int UmengShare_GroupBuying = 4;
    //分享apk下载地址
    public final static int UmengShare_AboutHS = 5;
    //分享积分商城
    public final static int UmengShare_Integral = 6;
    //分享商品链接
    public final static int UmengShare_Goods = 7;
    //分享二手和失物招领
    public final static int UmengShare_SecondHand_And_FoundLost = 8;
    //分享招聘服务
    public final static int UmengShare_RecruitmentService = 9;

    /**
     * Ends in a question mark, so the handler appends resourceType and resourceId pairs straight
     * after it.
     */
    public final static String ShareTargetUrl = "https://api.share-host.example/share/show?";

}
