/*
 * Response holder for one page of server recordings; data stays null unless the parsed response
 * contains it.
 */
package net.dalretec.parents.homework_module.bean;

import java.util.List;

import net.dalretec.parents.bean.BaseBean;

/**
 * 服务器音频库的一页录音
 */
public class AudioItem extends BaseBean {

    private List<RecordItem> data;

    public List<RecordItem> getData() {
        return data;
    }
}
