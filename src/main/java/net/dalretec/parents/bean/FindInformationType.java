/*
 * Wraps a list of InformationBean entries reused from FindInformationHome.
 */
package net.dalretec.parents.bean;

import java.util.List;

public class FindInformationType extends BaseBean {
    public List<FindInformationHome.InformationBean> data;
}
