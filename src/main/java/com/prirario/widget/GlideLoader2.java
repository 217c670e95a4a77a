/*
 * An empty class in the widget package with no members.
 */
package com.prirario.widget;

public class GlideLoader2 {

}
