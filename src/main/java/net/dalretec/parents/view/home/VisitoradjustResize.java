/*
 * Declares an Activity subclass that adds no behaviour of its own.
 */
package net.dalretec.parents.view.home;

import android.app.Activity;

public  class VisitoradjustResize extends Activity {

}
