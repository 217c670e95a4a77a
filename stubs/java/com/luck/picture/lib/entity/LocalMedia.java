// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry here): only the members this app calls.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个已选或待上传的图片/视频。
 * path 为本地文件路径（或服务端地址），compressPath 为压缩后要上传的文件，url 为上传后的地址，
 * imgId 为服务端图片id，-1 表示还未上传。
 */
public class LocalMedia implements Parcelable {
    private String path;
    private String compressPath;
    private String url;
    private int imgId = -1;
    private long duration;
    // 1 图片, 2 视频 (PictureMimeType.ofImage()/ofVideo())
    private int mimeType;
    // 例如 "image/jpeg"、"video/mp4"
    private String pictureType = "";
    private boolean checked;

    public LocalMedia() {
    }

    public LocalMedia(int imgId, String path) {
        this.imgId = imgId;
        this.path = path;
    }

    public LocalMedia(String path, long duration, int mimeType, String pictureType, String url) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(url);
        dest.writeInt(imgId);
        dest.writeLong(duration);
        dest.writeInt(mimeType);
        dest.writeString(pictureType);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        url = in.readString();
        imgId = in.readInt();
        duration = in.readLong();
        mimeType = in.readInt();
        pictureType = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
