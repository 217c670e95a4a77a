/*
 * Exercises the fee payment and fee enquiry screens against the in-memory backend, whose seeded
 * fees a test may copy or change before sign-in. Tests open a module from the home grid and read
 * the fragment pages of the screen's ViewPager. They tap list rows through clickRow and follow
 * whatever screen opens through Driver.settle. Paging is checked by counting adapter entries less
 * one, scrolling to the end and calling the list's idle-scroll callback directly. Payment state is
 * set with FeeApi.markPaid and read back from the backend's fees array.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirario.widget.SwipeView;

import net.dalretec.parents.pay_module.PaymentEnquiryActivity;
import net.dalretec.parents.pay_module.PaymentEnquiryDetailActivity;
import net.dalretec.parents.pay_module.PaymentPersonalActivity;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.view.payment.PaidActivity;
import net.dalretec.parents.view.payment.PayComfirmActivity;
import net.dalretec.parents.view.payment.PayOnLineActivity;
import net.dalretec.parents.view.payment.ReceiptActivity;
import net.dalretec.parents.view.payment.WaitPayActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.FeeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen: each list shows all its rows. */
@Config(qualifiers = "h2000dp")
public class FeeTest extends AppTest {

    @Test
    public void feesToPayAndPaidFeesAreTwoTabs() {
        // The payment screen opens on the to-pay tab, page 0.
        Activity fees = openModule(login(PARENT, PARENT_PASSWORD), "在线缴费");
        assertTrue(fees instanceof PayOnLineActivity);
        List<String> toPay = Driver.texts(page(fees, 0));
        // The to-pay tab holds both a fee due now and one not yet started, but never the spring
        // fee already paid.
        assertTrue(toPay.toString(), toPay.contains("2024年秋季保教费") && toPay.contains("1800.00元") && toPay.contains("待缴费")
                && toPay.contains("2024年冬季园服费") && toPay.contains("未开始") && !toPay.contains("2024年春季保教费"));
        // Tapping the paid header switches tabs; the paid page lists the spring fee with its time
        // and amount.
        click(fees, R.id.rl_paid);
        List<String> paid = Driver.texts(page(fees, 1));
        assertTrue(paid.toString(), paid.contains("2024年春季保教费") && paid.contains("2024-02-25 10:30") && paid.contains("1750.50元")
                && !paid.contains("2024年秋季保教费"));
    }

    @Test
    public void thePaidTabPagesFifteenAtATime() {
        // Twenty copies of the third seeded fee (index 2, a paid one) make 21 paid fees: 15 on the
        // first page and 6 after loading more.
        for (int i = 0; i < 20; i++) {
            JsonObject fee = backend.data.getAsJsonArray("fees").get(2).getAsJsonObject().deepCopy();
            fee.addProperty("id", "paid" + i);
            backend.data.getAsJsonArray("fees").add(fee);
        }
        Activity fees = openModule(login(PARENT, PARENT_PASSWORD), "在线缴费");
        click(fees, R.id.rl_paid);
        // The SwipeView wraps the ListView that holds the rows.
        ListView list = ((SwipeView) page(fees, 1).findViewById(R.id.swipeview)).getListView();
        // The adapter holds one entry more than the loaded fees, so one is subtracted.
        assertEquals(15, list.getAdapter().getCount() - 1);
        scrollToEnd(list);
        assertEquals(21, list.getAdapter().getCount() - 1);
    }

    @Test
    public void aFeeToPayShowsItsItemsAndTotal_payingOpensThePayPage_itStaysUnpaidUntilMarkedPaid() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        Activity fees = openModule(home, "在线缴费");
        // Row 0 of the to-pay tab is the autumn fee, f1.
        Activity fee = clickRow(fees, page(fees, 0), 0);
        assertTrue(fee instanceof WaitPayActivity);
        List<String> texts = Driver.texts(fee.getWindow().getDecorView());
        // The items 1500.00 and 300.00 add up to the total, which this screen prints with one
        // decimal, as 1800.0.
        for (String text : new String[]{"阳光幼儿园", "张小明", "保教费", "1500.00", "伙食费", "300.00", "合计：1800.0元", "立即支付"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        click(fee, R.id.btn_pay);
        // The pay button opens a dialog showing the total; its confirm view is then clicked on
        // behalf of the fee screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Driver.texts(dialog.getWindow().getDecorView()).contains("1800.0元"));
        Activity confirm = click(fee, dialog.findViewById(R.id.tv_pay_confirm));
        assertTrue(confirm instanceof PayComfirmActivity);
        texts = Driver.texts(confirm.getWindow().getDecorView());
        for (String text : new String[]{"2024年秋季保教费", "1800.00元", "待缴费", "2024-09-30", "保教费", "1500.00元", "备注：  请在9月30日前缴清"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // tv_pay asks for the payment and opens the pay page as loaded HTML.
        Activity pay = click(confirm, R.id.tv_pay);
        assertTrue(pay instanceof WebViewActivity);
        assertTrue(shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("待支付"));
        // At this point f1's status reads 3, and the fee stays in the to-pay tab until markPaid.
        assertEquals(3, fee("f1").get("status").getAsInt());

        FeeApi.markPaid(backend, "f1");
        // Reopening the module from home reloads both tabs with the changed data.
        fees = openModule(home, "在线缴费");
        assertFalse(Driver.texts(page(fees, 0)).contains("2024年秋季保教费"));
        assertTrue(Driver.texts(page(fees, 1)).contains("2024年秋季保教费"));
    }

    @Test
    public void aFeeNotStartedHasNoPayButton_aFeePaidMeanwhileOpensNoPayPage() {
        Activity fees = openModule(login(PARENT, PARENT_PASSWORD), "在线缴费");
        // Row 1 is the fee not yet started, and its detail screen hides the pay area.
        Activity notStarted = clickRow(fees, page(fees, 0), 1);
        assertEquals(View.GONE, notStarted.findViewById(R.id.rl_pay).getVisibility());

        Activity fee = clickRow(fees, page(fees, 0), 0);
        click(fee, R.id.btn_pay);
        Activity confirm = click(fee, ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_confirm));
        // The fee is paid in the backend while the confirm screen is still open, so the tap below
        // must start nothing, and click hands back confirm itself.
        FeeApi.markPaid(backend, "f1");
        // the server refuses it: no pay page
        assertEquals(confirm, click(confirm, R.id.tv_pay));
    }

    @Test
    public void aPaidFeeShowsItsDetailAndItsReceipt() {
        Activity fees = openModule(login(PARENT, PARENT_PASSWORD), "在线缴费");
        click(fees, R.id.rl_paid);
        // Row 0 of the paid tab is the spring fee.
        Activity paid = clickRow(fees, page(fees, 1), 0);
        assertTrue(paid instanceof PaidActivity);
        List<String> texts = Driver.texts(paid.getWindow().getDecorView());
        // The total again prints with one decimal: 1750.5.
        for (String text : new String[]{"2024年春季保教费", "张小明", "2024-02-25 10:30", "微信支付", "伙食费", "250.50", "合计：1750.5元"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // This file's clickText clicks the matching TextView itself, without climbing to a parent
        // with a listener.
        Activity receipt = clickText(paid, paid.getString(R.string.payment_check));
        assertTrue(receipt instanceof ReceiptActivity);
        assertTrue(Driver.texts(receipt.getWindow().getDecorView()).contains("2024年春季保教费收据"));
    }

    @Test
    public void theEnquiryListsTheChildsCharges_aChargesDetailAndItsDialog() {
        Activity enquiry = openModule(login(PARENT, PARENT_PASSWORD), "缴费查询");
        assertTrue(enquiry instanceof PaymentEnquiryActivity);
        List<String> unpaid = Driver.texts(page(enquiry, 0));
        assertTrue(unpaid.toString(), unpaid.contains("张小明") && unpaid.contains("2") && unpaid.contains("2024年冬季园服费"));
        // every child has fees to pay: the paid tab has none
        assertEquals(View.VISIBLE, page(enquiry, 1).findViewById(R.id.tv_nodata).getVisibility());

        // Row 0 of the unpaid page opens that child's own list of charges.
        Activity person = clickRow(enquiry, page(enquiry, 0), 0);
        assertTrue(person instanceof PaymentPersonalActivity);
        List<String> charges = Driver.texts(person.getWindow().getDecorView());
        assertTrue(charges.toString(), charges.contains("张小明" + person.getString(R.string.payment_person))
                && charges.contains("2024年秋季保教费") && charges.contains("否") && charges.contains("是"));

        // Row 2 of the child's charges is the one paid in spring, as the detail texts below show.
        Activity detail = clickRow(person, person.getWindow().getDecorView(), 2);
        assertTrue(detail instanceof PaymentEnquiryDetailActivity);
        List<String> texts = Driver.texts(detail.getWindow().getDecorView());
        for (String text : new String[]{"已缴费用", "1750.5", "2024年春季保教费", "微信支付", "张小明妈妈"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // The charge-detail area opens a dialog whose total uses two decimals, unlike the 1750.5
        // on the screen.
        click(detail, R.id.ll_charge_detail);
        List<String> dialog = Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("合计：1750.50元") && dialog.contains("缴费人：张小明妈妈"));
    }

    @Test
    public void aChildsChargesArePagedTwentyAtATime() {
        // 25 copies of the first fee (index 0), titled 加收0 to 加收24, give the child 28 charges: 20
        // on the first page and 8 after loading more.
        for (int i = 0; i < 25; i++) {
            JsonObject fee = backend.data.getAsJsonArray("fees").get(0).getAsJsonObject().deepCopy();
            fee.addProperty("id", "more" + i);
            fee.addProperty("title", "加收" + i);
            backend.data.getAsJsonArray("fees").add(fee);
        }
        Activity enquiry = openModule(login(PARENT, PARENT_PASSWORD), "缴费查询");
        Activity person = clickRow(enquiry, page(enquiry, 0), 0);
        ListView list = ((SwipeView) person.findViewById(R.id.sv_payment)).getListView();
        assertEquals(20, list.getAdapter().getCount() - 1);
        scrollToEnd(list);
        assertEquals(28, list.getAdapter().getCount() - 1);
        // Position 27 is the last fee row, and it must hold the last copy added.
        assertEquals("加收24", ((net.dalretec.parents.pay_module.bean.PaymentPersonBean.DataBean) list.getAdapter().getItem(27)).getTitle());
    }

    private JsonObject fee(String id) {
        // Looks up the fee entry whose id field matches.
        return Backend.find(backend.data.getAsJsonArray("fees"), "id", id);
    }

    /** The view of a page of the screen's ViewPager. */
    private static View page(Activity activity, int index) {
        // Page indices follow the tabs: 0 for the first tab, 1 for the second.
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Collects every view of the type, hidden ones included; callers filter with isShown.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Clicks the shown text. */
    private static Activity clickText(Activity activity, String text) {
        for (TextView view : all(activity.getWindow().getDecorView(), TextView.class)) {
            // isShown requires the view and all of its ancestors to be visible.
            if (view.isShown() && text.equals(view.getText().toString())) {
                return click(activity, view);
            }
        }
        throw new AssertionError(text + " not in " + Driver.texts(activity.getWindow().getDecorView()));
    }

    /** Taps a row of the list on the view given. */
    private static Activity clickRow(Activity activity, View root, int position) {
        ListView list = find(root, ListView.class);
        // A short idle lets the list lay out its rows before getChildAt reads them.
        Driver.idle(100);
        // The child index equals the position only while the first row sits at the top of the
        // list.
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
        // The row's screen may start only after a request answers, so settle follows it.
        return Driver.settle(activity, 1000);
    }

    /** The user scrolls to the list's end, where the next page loads. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last entry moves the list to its end.
        list.setSelection(list.getAdapter().getCount() - 1);
        // The list must itself be an OnScrollListener; after the idle-state call, the longer idle
        // lets the next page load.
        Driver.idle(200);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Driver.idle(1000);
    }
}
