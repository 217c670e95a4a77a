/*
 * Previews a remote document by downloading it to the cache and choosing a display from its first
 * bytes rather than its name. onCreate runs download on a background thread, then posts showFile
 * to the UI thread. A "%PDF" header goes to showPdf, which keeps a PdfRenderer open so
 * PdfPageAdapter can render pages as rows are bound; a "PK" zip header goes to readOfficeText,
 * which looks for Word, then slide, then worksheet XML and flattens it to plain text for showText.
 * The renderer and its file descriptor stay open until onDestroy closes them.
 */
package net.zalrefen.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文档预览（word/excel/ppt/pdf）：先把文件下载到缓存目录，再按文件内容显示：
 * pdf逐页渲染成图片；docx/xlsx/pptx取出其中的文字显示；其它格式提示无法预览。
 */
public class TbsReaderActivity extends NavigationBarActivity {
    /**
     * Extra keys written by startActivity and read back in onCreate.
     */
    private static final String FILE_NAME = "FILE_NAME";
    private static final String FILE_URL = "FILE_URL";

    private ProgressBar mPbLoading;
    /**
     * Scroll container around mTvText; visible for text and messages, hidden while pdf pages are
     * shown.
     */
    private View mSvText;
    private TextView mTvText;
    private RecyclerView mRvPages;

    /**
     * Created only for a pdf on API 21 or later; read by PdfPageAdapter and closed in onDestroy
     * together with mPdfDescriptor.
     */
    private PdfRenderer mPdfRenderer;
    private ParcelFileDescriptor mPdfDescriptor;

    public static void startActivity(Activity activity, String fileName, String fileUrl) {
        Intent intent = new Intent(activity, TbsReaderActivity.class);
        intent.putExtra(FILE_NAME, fileName);
        intent.putExtra(FILE_URL, fileUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbs_reader);
        setNavbarTitle(getIntent().getStringExtra(FILE_NAME));

        mPbLoading = (ProgressBar) findViewById(R.id.pb_reader_loading);
        mSvText = findViewById(R.id.sv_reader_text);
        mTvText = (TextView) findViewById(R.id.tv_reader_text);
        mRvPages = (RecyclerView) findViewById(R.id.rv_reader_pages);

        final String fileUrl = getIntent().getStringExtra(FILE_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network and disk work stay off the UI thread; the call inside download blocks
                // until the body is copied.
                final File file = download(fileUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped if the activity is closing, so its views are not
                        // touched after the user leaves.
                        if (!isFinishing()) {
                            showFile(file);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 下载到缓存目录，失败时返回null
     */
    private File download(String fileUrl) {
        File dir = new File(getCacheDir(), "preview");
        dir.mkdirs();
        // The name is the hex hash of the URL, so the same URL reuses and overwrites the same
        // cache file.
        File file = new File(dir, Integer.toHexString(fileUrl.hashCode()));
        InputStream in = null;
        OutputStream out = null;
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(fileUrl).build()).execute();
            // A failed status or missing body closes the response and returns null, which showFile
            // turns into the load-fail message.
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            in = response.body().byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path, whether the copy finished or threw.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private void showFile(File file) {
        // The spinner hides for every outcome, including a failed download.
        mPbLoading.setVisibility(View.GONE);
        if (file == null) {
            showText(getString(R.string.load_fail));
            return;
        }
        try {
            // A file shorter than 4 bytes leaves the unread bytes zero, matching neither
            // signature.
            byte[] head = readHead(file);
            if (head[0] == '%' && head[1] == 'P' && head[2] == 'D' && head[3] == 'F') {
                showPdf(file);
            } else if (head[0] == 'P' && head[1] == 'K') {
                String text = readOfficeText(file);
                showText(text == null ? getString(R.string.file_cannot_preview) : text);
            } else {
                showText(getString(R.string.file_cannot_preview));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showText(getString(R.string.file_cannot_preview));
        }
    }

    private void showText(String text) {
        // Hides the page list so only the text view is visible.
        mRvPages.setVisibility(View.GONE);
        mSvText.setVisibility(View.VISIBLE);
        mTvText.setText(text);
    }

    private byte[] readHead(File file) throws IOException {
        byte[] head = new byte[4];
        InputStream in = new FileInputStream(file);
        try {
            // A single read call; any bytes it does not fill stay zero.
            in.read(head);
        } finally {
            in.close();
        }
        return head;
    }

    /**
     * pdf：每页按屏幕宽度渲染，滑到哪页渲染哪页
     */
    private void showPdf(File file) throws IOException {
        // PdfRenderer exists only from API 21, so older devices get the cannot-preview message.
        if (Build.VERSION.SDK_INT < 21) {
            showText(getString(R.string.file_cannot_preview));
            return;
        }
        // The descriptor must stay open while the renderer is in use, because pages are opened on
        // demand as the list scrolls.
        mPdfDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        mPdfRenderer = new PdfRenderer(mPdfDescriptor);
        mSvText.setVisibility(View.GONE);
        mRvPages.setVisibility(View.VISIBLE);
        mRvPages.setLayoutManager(new LinearLayoutManager(this));
        mRvPages.setAdapter(new PdfPageAdapter());
    }

    /**
     * One ImageView row per pdf page; each page is rendered when its row is bound rather than all
     * at once.
     */
    private class PdfPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // With adjustViewBounds and a wrap_content height, the row takes the bitmap's aspect
            // ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setBackgroundColor(Color.WHITE);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                    getResources().getDisplayMetrics());
            imageView.setLayoutParams(params);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PdfRenderer.Page page = mPdfRenderer.openPage(position);
            int width = getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect ratio at screen width, e.g. a 612 x 792 page on a 1080 px
            // screen gives a 1080 x 1397 bitmap.
            int height = (int) ((float) width * page.getHeight() / page.getWidth());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Painted white first, since rendering leaves unpainted areas transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // Closed before the next bind, since PdfRenderer allows only one open page at a time.
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            // The adapter is attached only after mPdfRenderer is set, so it is non-null here.
            return mPdfRenderer.getPageCount();
        }
    }

    /**
     * docx/xlsx/pptx是zip包，正文在其中的xml里；不是这三种时返回null
     */
    private String readOfficeText(File file) throws Exception {
        ZipFile zipFile = new ZipFile(file);
        try {
            // Checks run in this order, so an archive containing a Word document is never read as
            // slides or sheets.
            ZipEntry document = zipFile.getEntry("word/document.xml");
            if (document != null) {
                return readXmlText(zipFile, document, "t", "p");
            }
            // Slides come back in numeric order, each followed by an extra newline separating it
            // from the next.
            List<ZipEntry> slides = numberedEntries(zipFile, "ppt/slides/slide");
            if (!slides.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (ZipEntry slide : slides) {
                    builder.append(readXmlText(zipFile, slide, "t", "p")).append('\n');
                }
                return builder.toString();
            }
            List<ZipEntry> sheets = numberedEntries(zipFile, "xl/worksheets/sheet");
            if (!sheets.isEmpty()) {
                // Loaded once and shared by every sheet in the workbook.
                List<String> sharedStrings = readSharedStrings(zipFile);
                StringBuilder builder = new StringBuilder();
                for (ZipEntry sheet : sheets) {
                    builder.append(readSheet(zipFile, sheet, sharedStrings)).append('\n');
                }
                return builder.toString();
            }
            // A zip with none of these parts, such as an ordinary archive, returns null, which
            // showFile shows as cannot preview.
            return null;
        } finally {
            // Closed on every path, including when a parser throws.
            zipFile.close();
        }
    }

    /**
     * 取出textTag里的文字，每个paragraphTag结束时换行
     */
    private String readXmlText(ZipFile zipFile, ZipEntry entry, String textTag, String paragraphTag) throws Exception {
        StringBuilder builder = new StringBuilder();
        InputStream in = zipFile.getInputStream(entry);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // True only between a start and end of textTag, so whitespace and text outside those
            // tags is skipped.
            boolean inText = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && textTag.equals(parser.getName())) {
                    inText = true;
                } else if (event == XmlPullParser.END_TAG) {
                    if (textTag.equals(parser.getName())) {
                        inText = false;
                    } else if (paragraphTag.equals(parser.getName())) {
                        builder.append('\n');
                    }
                } else if (event == XmlPullParser.TEXT && inText) {
                    builder.append(parser.getText());
                }
            }
        } finally {
            in.close();
        }
        return builder.toString();
    }

    /**
     * xlsx的共享字符串表，单元格里t="s"的值是它的下标
     */
    private List<String> readSharedStrings(ZipFile zipFile) throws Exception {
        List<String> strings = new ArrayList<>();
        ZipEntry entry = zipFile.getEntry("xl/sharedStrings.xml");
        if (entry == null) {
            return strings;
        }
        InputStream in = zipFile.getInputStream(entry);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Non-null only inside an si element, so text outside any si is ignored.
            StringBuilder item = null;
            boolean inText = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("si".equals(name)) {
                        item = new StringBuilder();
                    } else if ("t".equals(name)) {
                        inText = true;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // Each si becomes one entry holding all its t runs joined, e.g. runs "Ab" and
                    // "c" give "Abc"; its position in the list is the index cells refer to.
                    if ("si".equals(name) && item != null) {
                        strings.add(item.toString());
                        item = null;
                    } else if ("t".equals(name)) {
                        inText = false;
                    }
                } else if (event == XmlPullParser.TEXT && inText && item != null) {
                    item.append(parser.getText());
                }
            }
        } finally {
            in.close();
        }
        return strings;
    }

    /**
     * 一个工作表：同一行的单元格用制表符隔开，每行一行
     */
    private String readSheet(ZipFile zipFile, ZipEntry entry, List<String> sharedStrings) throws Exception {
        StringBuilder builder = new StringBuilder();
        InputStream in = zipFile.getInputStream(entry);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Held from each c start tag until the next one, so the value text inside a cell is
            // read with that cell's own type.
            String cellType = null;
            boolean inValue = false;
            // Reset at each row so the first cell of a row gets no leading tab.
            boolean firstCell = true;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("row".equals(name)) {
                        firstCell = true;
                    } else if ("c".equals(name)) {
                        cellType = parser.getAttributeValue(null, "t");
                        if (!firstCell) {
                            builder.append('\t');
                        }
                        firstCell = false;
                    } else if ("v".equals(name) || "t".equals(name)) {
                        inValue = true;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("row".equals(name)) {
                        builder.append('\n');
                    } else if ("v".equals(name) || "t".equals(name)) {
                        inValue = false;
                    }
                } else if (event == XmlPullParser.TEXT && inValue) {
                    String value = parser.getText();
                    if ("s".equals(cellType)) {
                        // Example: with shared strings ["Name", "Age"], a cell typed "s" with
                        // value "1" adds "Age"; an index past the end adds nothing, while a
                        // non-numeric value throws up to showFile.
                        int index = Integer.parseInt(value.trim());
                        builder.append(index < sharedStrings.size() ? sharedStrings.get(index) : "");
                    } else {
                        // Other cell types are appended exactly as stored in the XML.
                        builder.append(value);
                    }
                }
            }
        } finally {
            in.close();
        }
        return builder.toString();
    }

    /**
     * prefix后跟序号的xml条目（如slide1.xml、slide2.xml），按序号排序
     */
    private List<ZipEntry> numberedEntries(ZipFile zipFile, final String prefix) {
        List<ZipEntry> entries = new ArrayList<>();
        Enumeration<? extends ZipEntry> all = zipFile.entries();
        while (all.hasMoreElements()) {
            ZipEntry entry = all.nextElement();
            String name = entry.getName();
            // The slash check keeps only entries sitting directly after the prefix, skipping any
            // name with a further folder after it.
            if (name.startsWith(prefix) && name.endsWith(".xml") && name.indexOf('/', prefix.length()) < 0) {
                entries.add(entry);
            }
        }
        // Numeric order puts slide2 before slide10, which plain name order would reverse.
        Collections.sort(entries, new Comparator<ZipEntry>() {
            @Override
            public int compare(ZipEntry a, ZipEntry b) {
                return number(a.getName()) - number(b.getName());
            }

            private int number(String name) {
                // The text between prefix and ".xml"; a part that is not a number counts as 0 and
                // sorts first.
                String digits = name.substring(prefix.length(), name.length() - ".xml".length());
                try {
                    return Integer.parseInt(digits);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        });
        return entries;
    }

    /**
     * Accepts null and only logs close failures, so cleanup never throws.
     */
    private void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK check keeps PdfRenderer untouched on older releases, where mPdfRenderer is never
        // set anyway.
        if (Build.VERSION.SDK_INT >= 21 && mPdfRenderer != null) {
            mPdfRenderer.close();
        }
        // Closed after the renderer that reads from it.
        closeQuietly(mPdfDescriptor);
    }
}
