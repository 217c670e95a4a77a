package net.dalretec.parents.bean.attendance;

import net.draberex.HttpItem;

/**
 * Declares nothing of its own, so only the fields inherited from HttpItem are available.
 */
public class ListMonthRollCallEntity extends HttpItem {
}
