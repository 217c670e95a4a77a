package net.draberex;

import net.dalretec.parents.bean.BaseBean;

/**
 * 接口返回实体的基类：DataLoader解析后把原始返回(apiBean，含code)放进来，
 * 只关心是否成功的接口直接用它作为返回类型
 */
public class HttpItem extends BaseBean {
}
