/*
 * Holds one row of the add-medicine form, either the add row or a medicine entry, told apart by
 * comparing type with TYPE_ADD or TYPE_MEDICINE. Start and end are stored as a picked
 * SelectDateEntity plus HourEntity pair. The four time getters build their strings from those
 * pairs, not from the String fields their setters write. Photos are kept as LocalMedia items with
 * a flag for upload success, and position records the row's array index.
 */
package net.dalretec.parents.bean.medineFeeding;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加服药条目所需要的实体
 */

public class AddMedicineEntity {

    /**
     * These are String values, so compare type against them with equals.
     */
    public static String TYPE_ADD = "TYPE_ADD";
    public static String TYPE_MEDICINE = "TYPE_MEDICINE";

    /**
     * 添加药品还是药品条目
     */
    private String type;

    private String name;

    private String startTime;
    private String endTime;
    private String totalStartTime;
    private String totalEndTime;
    private SelectDateEntity mStartDate;
    private SelectDateEntity.HourEntity mStartHour;
    private SelectDateEntity mEndDate;
    private SelectDateEntity.HourEntity mEndHour;

    private String method;
    /**
     * Starts as an empty list, so getMedicinePhotos returns a usable list unless setMedicinePhotos
     * was given null.
     */
    private List<LocalMedia> medicinePhotos = new ArrayList<>();
    private boolean upLoadPhotoSuccess = false;

    private String remark;
    /**
     * 本地添加的自增长id，在这里代表数组下标
     */
    private int position;

    /**
     * type is the only constructor argument. All date and hour fields start null, so the time
     * getters return "" until setStartDate or setEndDate is called.
     */
    public AddMedicineEntity(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {

        // Only mStartDate is checked. If the date is set while mStartHour is still null,
        // getHourStr throws NullPointerException, so set the hour together with the date. The
        // result is the date string, one space, then the hour string.
        return mStartDate == null ? "" : mStartDate.getDateStr() + " " + mStartHour.getHourStr();
    }

    /**
     * Stores into startTime, which getStartTime never reads. The stored value only shows up in
     * toString. setEndTime and the two total setters behave the same way.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        // Same rule as getStartTime: mEndHour must be set whenever mEndDate is.
        return mEndDate == null ? "" : mEndDate.getDateStr() + " " + mEndHour.getHourStr();
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalStartTime() {
        // Differs from getStartTime only in using getDateYMD for the date part. It carries the
        // same need for mStartHour to be non-null once mStartDate is set.
        return mStartDate == null ? "" : mStartDate.getDateYMD() + " " + mStartHour.getHourStr();
    }

    public void setTotalStartTime(String totalStartTime) {
        this.totalStartTime = totalStartTime;
    }

    public String getTotalEndTime() {
        // Uses getDateYMD for the end date part. mEndHour must be set whenever mEndDate is.
        return mEndDate == null ? "" : mEndDate.getDateYMD() + " " + mEndHour.getHourStr();
    }

    public void setTotalEndTime(String totalEndTime) {
        this.totalEndTime = totalEndTime;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List<LocalMedia> getMedicinePhotos() {
        return medicinePhotos;
    }

    public void setMedicinePhotos(List<LocalMedia> medicinePhotos) {
        this.medicinePhotos = medicinePhotos;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public SelectDateEntity getStartDate() {
        return mStartDate;
    }

    public void setStartDate(SelectDateEntity startDate) {
        mStartDate = startDate;
    }

    public SelectDateEntity.HourEntity getStartHour() {
        return mStartHour;
    }

    public void setStartHour(SelectDateEntity.HourEntity startHour) {
        mStartHour = startHour;
    }

    public SelectDateEntity getEndDate() {
        return mEndDate;
    }

    public void setEndDate(SelectDateEntity endDate) {
        mEndDate = endDate;
    }

    public SelectDateEntity.HourEntity getEndHour() {
        return mEndHour;
    }

    public void setEndHour(SelectDateEntity.HourEntity endHour) {
        mEndHour = endHour;
    }

    public boolean isUpLoadPhotoSuccess() {
        return upLoadPhotoSuccess;
    }

    public void setUpLoadPhotoSuccess(boolean upLoadPhotoSuccess) {
        this.upLoadPhotoSuccess = upLoadPhotoSuccess;
    }

    @Override
    public String toString() {
        // Prints the raw String fields, not the derived getter values, so startTime here can
        // differ from getStartTime().
        return "AddMedicineEntity{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", totalStartTime='" + totalStartTime + '\'' +
                ", totalEndTime='" + totalEndTime + '\'' +
                ", mStartDate=" + mStartDate +
                ", mStartHour=" + mStartHour +
                ", mEndDate=" + mEndDate +
                ", mEndHour=" + mEndHour +
                ", method='" + method + '\'' +
                ", medicinePhotos=" + medicinePhotos +
                ", upLoadPhotoSuccess=" + upLoadPhotoSuccess +
                ", remark='" + remark + '\'' +
                ", position=" + position +
                '}';
    }
}
