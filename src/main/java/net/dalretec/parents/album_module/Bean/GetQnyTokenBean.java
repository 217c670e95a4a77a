/*
 * Holds the upload token string in data. There is no setter or constructor, so data is only ever
 * filled reflectively and stays null until then.
 */
package net.dalretec.parents.album_module.Bean;

import net.dalretec.parents.bean.BaseBean;

/**
 * 七牛上传 token；data 为 token 字符串
 */
public class GetQnyTokenBean extends BaseBean {

    /**
     * Null when the response omits it. Callers get the raw reference with no fallback.
     */
    private String data;

    public String getData() {
        return data;
    }
}
