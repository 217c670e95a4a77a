/*
 * Holds one campus module entry with image, name, code, thumbnail, id and type fields.
 */
package net.dalretec.parents.bean.home;

import net.dalretec.parents.bean.BaseBean;

public class CampusModule extends BaseBean{

	public String image;

	public String name;

	public String nativeCode;

	public String thumbImage;

	public int id;
	
	public String type;
	
	/**
	 * Only image and name are set here. The other String fields stay null and id stays 0.
	 */
	public CampusModule(String image, String name) {
		super();
		this.image = image;
		this.name = name;
	}
	
}
