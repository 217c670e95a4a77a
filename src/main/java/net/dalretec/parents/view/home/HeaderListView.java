/*
 * A plain ListView subclass that adds no behaviour. Its three constructors let it be created from
 * code or inflated from XML with attributes and a default style.
 */
package net.dalretec.parents.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HeaderListView extends ListView {
    public HeaderListView(Context context) {
        super(context);
    }

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
