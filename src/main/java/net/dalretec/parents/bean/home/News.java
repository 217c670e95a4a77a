/*
 * Holds one news summary as public String fields.
 */
package net.dalretec.parents.bean.home;

import net.dalretec.parents.bean.BaseBean;

public class News extends BaseBean {

	public String article_id;
	public String cover;
	public String news_id;
	/**
	 * pageview and view_number are both Strings, and nothing here converts them to numbers.
	 */
	public String pageview;
	public String title;
	public String time;
	public String school_name;
	public String view_number;
}
