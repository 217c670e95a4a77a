/*
 * Carries status and id as strings beside the inherited fields.
 */
package net.dalretec.parents.bean;

public class VacationAgree extends BaseBean {

    public String status;
    public String id;
}
