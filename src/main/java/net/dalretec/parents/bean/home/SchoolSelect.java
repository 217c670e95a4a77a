/*
 * Holds a list of selectable schools, each with a cover, a name and a school id string.
 */
package net.dalretec.parents.bean.home;

import java.util.ArrayList;

import net.dalretec.parents.bean.BaseBean;

public class SchoolSelect extends BaseBean{

	public ArrayList<Item> items;
	
	/**
	 * This is a non-static inner class, so building one in code needs an enclosing SchoolSelect.
	 */
	public class Item {
		public String cover;
		public String name;
		public String school_id;
	}
}
