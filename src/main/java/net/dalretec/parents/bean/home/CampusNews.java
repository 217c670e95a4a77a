/*
 * Holds a list of campus news items, each with a date value, a logos string and a name.
 */
package net.dalretec.parents.bean.home;

import java.util.ArrayList;

import net.dalretec.parents.bean.BaseBean;

public class CampusNews extends BaseBean {

	public ArrayList<Items> items;
	public class Items {
		/**
		 * createDate is a long, unlike the String fields beside it.
		 */
		public long createDate;
		public String logos;
		public String name;
	}
}
