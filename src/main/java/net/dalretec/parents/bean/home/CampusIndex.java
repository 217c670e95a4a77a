/*
 * Holds the campus home payload as four public lists: banners, information entries, news items and
 * modules. The Banner, Information and Module element types are declared inside this class.
 */
package net.dalretec.parents.bean.home;

import java.util.ArrayList;

import net.dalretec.parents.bean.BaseBean;

public class CampusIndex extends BaseBean{

	/**
	 * Public fields are read and written directly, and each list stays null until it is assigned.
	 */
	public ArrayList<Banner> banner;
	public ArrayList<Information> information;
	/**
	 * News here is the top-level News bean from this package.
	 */
	public ArrayList<News> news;
	public ArrayList<Module> module;
	
	/**
	 * This is a non-static inner class, as are Information and Module, so creating one in code
	 * needs an enclosing CampusIndex instance.
	 */
	public class Banner {
		public String banner_id;
		public String image;
		public String info_id;
		public String name;
		public String type;
		public String video_url;
	}
	
	public class Information {
		public String icon;
		public String info_id;
		public String link;
		public String name;
		public String type;
	}
	
	public class Module {
		public String icon;
		public String info_id;
		public String link;
		public String name;
		public String type;
	}
	
}
