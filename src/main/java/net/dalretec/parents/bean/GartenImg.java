/*
 * Holds a list of Img entries, each with img_path, img and video_url strings.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;

public class GartenImg extends BaseBean {
    public ArrayList<Img> data;

    public class Img {
        public String img_path;
        public String img;
        public String video_url;
    }


}
