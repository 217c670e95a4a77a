/*
 * Holds a list of students that can pass through an Android Parcel; writeToParcel and the Parcel
 * constructor must handle the same six fields in the same order.
 */
package net.dalretec.parents.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SwtichStudentList extends BaseBean {
    public ArrayList<SubStudent> data;

    public static class SubStudent extends BaseBean implements Parcelable {
        public String student_name;
        public String schoolregid;
        public String portrait;
        public String class_name;
        public String school_name;
        public int is_default;

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is student_name, schoolregid, portrait, class_name, school_name,
            // is_default; the Parcel constructor reads in this order, so a new field must go in
            // the same spot in both.
            dest.writeString(this.student_name);
            dest.writeString(this.schoolregid);
            dest.writeString(this.portrait);
            dest.writeString(this.class_name);
            dest.writeString(this.school_name);
            dest.writeInt(this.is_default);
        }

        public SubStudent() {
        }

        /**
         * The inherited apiBean and message are not written or read, so they are null on an
         * instance rebuilt from a Parcel.
         */
        protected SubStudent(Parcel in) {
            this.student_name = in.readString();
            this.schoolregid = in.readString();
            this.portrait = in.readString();
            this.class_name = in.readString();
            this.school_name = in.readString();
            this.is_default = in.readInt();
        }

        /**
         * Android uses CREATOR to rebuild SubStudent instances and arrays from a Parcel.
         */
        public static final Parcelable.Creator<SubStudent> CREATOR = new Parcelable.Creator<SubStudent>() {
            @Override
            public SubStudent createFromParcel(Parcel source) {
                return new SubStudent(source);
            }

            @Override
            public SubStudent[] newArray(int size) {
                return new SubStudent[size];
            }
        };
    }
}
