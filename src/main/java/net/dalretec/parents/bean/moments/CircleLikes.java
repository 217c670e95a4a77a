package net.dalretec.parents.bean.moments;

import net.dalretec.parents.bean.BaseBean;

/**
 * 点赞应答；界面已在本地切换点赞状态，只用到继承的 apiBean 和 message
 */
public class CircleLikes extends BaseBean {
}
