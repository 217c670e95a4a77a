/*
 * Holds a list of visitor home items plus a result string.
 */
package net.dalretec.parents.bean.home;

import java.util.ArrayList;

import net.dalretec.parents.bean.BaseBean;

public class VisitorHome extends BaseBean {

	public ArrayList<Items> items;

	public class Items {

		public String name;
		public String imgurl;
		/**
		 * ratingbar is an int and defaults to 0 when absent.
		 */
		public int ratingbar;

	}
	public String result;
}
