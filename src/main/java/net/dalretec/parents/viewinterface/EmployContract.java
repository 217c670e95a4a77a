/*
 * View-only contract: the view exposes initView and no presenter is declared.
 */
package net.dalretec.parents.viewinterface;

import net.draberex.BaseView;

/**
 * 教师招聘
 */
public interface EmployContract {

    interface View extends BaseView {
        void initView();
    }
}
