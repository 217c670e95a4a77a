/*
 * Wraps a list of InformationTypesBean entries reused from FindInformationHome.
 */
package net.dalretec.parents.bean;

import java.util.List;

public class FindInformationAlbumList extends BaseBean {
    public List<FindInformationHome.InformationTypesBean> data;
}
