/*
 * Implementers receive the share payload as an untyped Object.
 */
package net.dalretec.parents.viewinterface;

/**
 * 友盟分享：先组装分享内容，再弹出分享面板
 */
public interface UmengShareInterface {

    void initSharedObj(Object data);

    void umengSharedPopWindow();
}
