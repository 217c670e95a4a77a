/*
 * MyBaseAdapter typed to ClassAlbum items; it only adds a constructor that passes the context up.
 */
package net.dalretec.parents.adapter;

import android.content.Context;

import net.dalretec.parents.bean.ClassAlbum;

public class ClassAlbumAdapter extends MyBaseAdapter<ClassAlbum> {


    public ClassAlbumAdapter(Context context) {
        super(context);
    }
}
