/*
 * Displays the static homework-publish layout and has no data or behaviour of its own.
 */
package net.dalretec.parents.homework_module;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.dalretec.parents.R;

public class HomeworkPublishFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
                // attachToRoot is false because the fragment manager adds the returned view to
                // container itself.
                return inflater.inflate(R.layout.fragment_homework_publish, container, false);
        }


}
