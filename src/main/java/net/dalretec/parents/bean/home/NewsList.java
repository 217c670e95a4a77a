/*
 * Wraps a list of News summaries in a BaseBean.
 */
package net.dalretec.parents.bean.home;

import java.util.ArrayList;

import net.dalretec.parents.bean.BaseBean;

public class NewsList extends BaseBean{

	public ArrayList<News> news;
}
