/*
 * Reads and writes whole text files as UTF-8 and deletes files, reporting failure as a null or
 * false result instead of throwing; IOExceptions are printed and swallowed. readFile collects all
 * bytes in memory before decoding them. writeStringToFile creates missing parent directories
 * before opening the stream, so callers can write to a path whose folders don't exist yet.
 */
package com.prirario;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文本文件读写（UTF-8）
 */
public class FileUtil {

    /**
     * 读出整个文件；文件不存在或读失败返回 null
     */
    public static String readFile(String path) {
        File file = new File(path);
        // A missing file returns null without opening a stream, the same result as a read error,
        // so callers cannot tell the two apart.
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1; decoding waits until every byte is
            // collected, so a multi-byte UTF-8 character split across two chunks still decodes
            // correctly.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in stays null if the FileInputStream constructor threw, and close is then skipped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 写文本；append 为 false 时覆盖原内容。父目录不存在时先创建
     */
    public static boolean writeStringToFile(String content, String path, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if it fails, the FileOutputStream constructor
            // throws and the method returns false.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // With append false the existing file is truncated when it is opened.
            out = new FileOutputStream(file, append);
            out.write(content.getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false both for a missing file and for a delete that fails.
        return file.exists() && file.delete();
    }
}
