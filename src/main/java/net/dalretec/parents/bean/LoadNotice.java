/*
 * Wraps a list of PersonalDataInfo entries nested in Personal.
 */
package net.dalretec.parents.bean;

import java.util.ArrayList;

public class LoadNotice extends BaseBean {
    public ArrayList<Personal.PersonalDataInfo> data;
}
