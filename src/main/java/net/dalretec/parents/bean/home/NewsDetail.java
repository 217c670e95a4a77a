/*
 * Holds a news detail: the main article as a NewsContent plus a list of related News summaries.
 */
package net.dalretec.parents.bean.home;

import java.util.ArrayList;

import net.dalretec.parents.bean.BaseBean;

public class NewsDetail extends BaseBean{

	/**
	 * Related items reuse the top-level News type, while the main article uses NewsContent, which
	 * adds the content field.
	 */
	public ArrayList<News> correlation;
	public NewsContent news;
	
	public class NewsContent {
		public String article_id;
		public String content;
		public String cover;
		public String news_id;
		public String pageview;
		public String time;
		public String title;
	}
	
}
