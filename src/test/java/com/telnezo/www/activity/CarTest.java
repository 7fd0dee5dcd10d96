/*
 * Drives the "my cars" list and the add-car flow against StandInServer and the OCR and OSS
 * services named in system properties. The camera shadow replaces each shot with a few distinct
 * bytes, so the cached .jpg and the uploaded object can be matched byte for byte. The flow runs
 * camera, then the OCR screen after the first photo, then the remaining photos, then the insurance
 * date, then success and violations. The helpers post the sticky events that each screen reads on
 * opening. The OpenCarType preference decides which screen a car row opens.
 */
package com.telnezo.www.activity;

import static com.telnezo.www.TestSupport.api;
import static com.telnezo.www.TestSupport.click;
import static com.telnezo.www.TestSupport.http;
import static com.telnezo.www.TestSupport.nextStarted;
import static com.telnezo.www.TestSupport.signIn;
import static com.telnezo.www.TestSupport.toastText;
import static com.telnezo.www.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.telnezo.www.Event.OCRFirstPicEvent;
import com.telnezo.www.Okhttp.api.bean.CarInfo;
import com.telnezo.www.Okhttp.api.bean.TransferCarInfoBean;
import com.telnezo.www.Utils.DateUtils;
import com.telnezo.www.View.ChangeCarTypePopupWindow;
import com.telnezo.www.wheel.WheelView;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import static org.junit.Assert.assertFalse;

import com.telnezo.www.R;
import com.telnezo.www.TestSupport;
import com.telnezo.www.Utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/** Jobs of "my cars" and adding a car: the list, the five photos, OCR, licence data by hand, insurance date and submit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CarTest.ShootingCamera.class)
public class CarTest {

    /**
     * Base URLs read from system properties; the OCR and upload checks call them directly to
     * compare with what the app shows and stored.
     */
    private static final String OCR = System.getProperty("telnezo.ocr"), OSS = System.getProperty("telnezo.oss");
    private StandInServer server;

    @Before
    public void setUp() {
        // A fresh server per test, signed in as its default account with three cars.
        server = TestSupport.server();
        signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
    }

    @Test
    public void carListOpensTheCarForTheModeAndAddsACar() throws Exception {
        // In "reservation" mode a car row opens the check screen; in "Violation" mode it opens the
        // violation screen.
        PrefsHelper.getInstance().putValue("OpenCarType", "reservation");
        QueryCarActivity list = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), QueryCarActivity.class));
        waitUntil(() -> rows(list) == 3);
        // another device adds a car; pull to refresh shows it
        api("POST", "car/info/add", StandInServer.TOKEN, "{\"plateNo\":\"京D13579\",\"registerDate\":\"" + DateUtils.parseDay("2015-01-01")
                + "\",\"expireTime\":\"" + DateUtils.parseDay("2030-01-01") + "\"}");
        // Calling onRefresh directly does what pulling the list down does.
        list.onRefresh();
        waitUntil(() -> rows(list) == 4);
        // The first row is still the original car, so the added car is not put at the top.
        assertEquals("京A12345", rowText(list, 0, R.id.query_car_plateNo));
        click(row(list, 0));
        assertEquals(CheckCarInfoActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        PrefsHelper.getInstance().putValue("OpenCarType", "Violation");
        click(row(list, 1));
        assertEquals(CarViolationActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        // The add button starts the add-car hint screen.
        click(list.imgConfirm);
        assertEquals(CertifiHintActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void noCarOffersToAddOne() throws Exception {
        String phone = "13700137000";
        // A fresh phone with no cars: request an SMS code, log in with the code the server issued,
        // and replace the session with the new tokens.
        api("GET", "sms/" + phone + "/1000", null, null);
        JsonObject login = api("POST", "account/login?phone=" + phone + "&code=" + server.smsCode(phone), null, null).getAsJsonObject("data");
        signIn(login.get("access_token").getAsString(), login.get("refresh_token").getAsString());
        QueryCarActivity list = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), QueryCarActivity.class));
        // An empty car list shows a dialog; its ensure button leads to adding a car and closes the
        // list.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.order_hint_ensure));
        assertEquals(CertifiHintActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }


    @Test
    public void fivePhotosAreTakenUploadedAndRetaken() throws Exception {
        MyCameraActivity cam = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MyCameraActivity.class));
        assertEquals(cam.getString(R.string.Shooting_the_original_driving_license), cam.imgTitle.getText().toString());
        File first = shoot(cam);
        // Cancelling the photo clears the confirm button's selected state, so the next press
        // shoots again.
        click(cam.camerCanclePic);
        assertFalse(cam.camerConfirm.isSelected());
        File retaken = shoot(cam);
        // The retake reuses the same file and object key, and the stored object then holds the new
        // shot's bytes.
        assertEquals(first, retaken);
        assertArrayEquals(Files.readAllBytes(retaken.toPath()), stored(retaken));
        click(cam.camerConfirm);
        // After the first photo the OCR screen opens and must be saved before the camera moves on
        // to the reverse side.
        fillFromOcrAndSave(TestSupport.open(nextStarted(cam)));
        assertEquals(cam.getString(R.string.Shooting_the_original_copy_of_the_reverse_driving_license), cam.imgTitle.getText().toString());
        for (int step = 2; step <= 5; step++) {
            // Before the fifth photo a hint panel is shown; its second child dismisses it.
            if (step == 5) {
                assertEquals(View.VISIBLE, cam.jqHintLayout.getVisibility());
                click(cam.jqHintLayout.getChildAt(1));
                assertEquals(View.GONE, cam.jqHintLayout.getVisibility());
            }
            File photo = shoot(cam);
            assertArrayEquals(Files.readAllBytes(photo.toPath()), stored(photo));
            click(cam.camerConfirm);
        }
        // After the fifth photo the camera starts the insurance screen.
        assertEquals(InsuranceInfoActivity.class.getName(), nextStarted(cam).getComponent().getClassName());
    }

    /** The device camera: Robolectric's, but the shot is a few bytes that differ per shot (ShadowCamera hands over none). */
    @Implements(Camera.class)
    public static class ShootingCamera extends ShadowCamera {
        /**
         * Counts shots across the whole run; shoot() rebuilds the expected bytes from this count,
         * so it must match the shot just taken.
         */
        static int shots;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The jpeg callback gets the bytes at once, with a null Camera.
            jpeg.onPictureTaken(("shot " + ++shots).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /** Shutter; waits for the upload and returns the saved photo (its name is the object key). */
    private static File shoot(MyCameraActivity cam) throws Exception {
        click(cam.camerConfirm);
        // The confirm button turns selected only once the shot is saved, so the file exists when
        // it is searched for.
        waitUntil(() -> cam.camerConfirm.isSelected());
        assertEquals(View.VISIBLE, cam.camerCanclePic.getVisibility());
        byte[] shot = ("shot " + ShootingCamera.shots).getBytes(StandardCharsets.UTF_8);
        // The saved photo is found by content: the .jpg in the cache whose bytes equal this shot.
        for (File f : cam.getCacheDir().listFiles()) {
            if (f.getName().endsWith(".jpg") && Arrays.equals(shot, Files.readAllBytes(f.toPath()))) return f;
        }
        throw new AssertionError("no saved photo");
    }

    /** The object the stand-in's OSS stores under the photo's key. */
    private static byte[] stored(File photo) throws Exception {
        // The object key is the file name without its .jpg suffix.
        String key = photo.getName().replace(".jpg", "");
        return http("GET", OSS + "/telnezo-car/" + key, null, null);
    }

    /** The OCR screen as a user finishes it when the answer is right: wait for the fields, save. */
    private static void fillFromOcrAndSave(OCRMessageActivity ocr) {
        // Save turns enabled once the OCR answer has filled the fields.
        waitUntil(() -> ocr.textConfirm.isEnabled());
        click(ocr.textConfirm);
        // One second lets the save finish; if the screen is still open, the latest toast explains
        // why.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowToast.getTextOfLatestToast(), ocr.isFinishing());
    }

    @Test
    public void ocrFillsTheLicenceDataFromTheFirstPhoto() throws Exception {
        File photo = firstPhoto();
        OCRMessageActivity ocr = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), OCRMessageActivity.class));
        waitUntil(() -> ocr.carEngineCode.length() > 0);
        // An access token is fetched with client credentials and cut out of the JSON reply by a
        // regex.
        String token = new String(http("GET", OCR + "/oauth/2.0/token?grant_type=client_credentials", null, null), StandardCharsets.UTF_8)
                .replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        // The same photo, base64 encoded and then URL encoded as a form field, is sent to the OCR
        // service, and each field the screen shows must appear quoted in that answer.
        String answer = new String(http("POST", OCR + "/rest/2.0/ocr/v1/vehicle_license?access_token=" + token, null,
                "image=" + URLEncoder.encode(Base64.getEncoder().encodeToString(Files.readAllBytes(photo.toPath())), "UTF-8")), StandardCharsets.UTF_8);
        // The plate appears in the answer as province plus number joined together.
        assertTrue(answer, answer.contains("\"" + ocr.province.getText() + ocr.carNumber.getText() + "\""));
        assertTrue(answer.contains("\"" + ocr.carCode.getText() + "\"") && answer.contains("\"" + ocr.carEngineCode.getText() + "\""));
        assertEquals("非营运", ocr.car_use.getText().toString());
        assertTrue(ocr.textConfirm.isEnabled());
        // Clearing the engine code disables save again, so every field is required.
        ocr.carEngineCode.setText("");
        assertFalse(ocr.textConfirm.isEnabled());
        waitUntil(() -> ocr.ocr_img.getDrawable() instanceof GlideBitmapDrawable);  // the photo, not the placeholder
    }

    @Test
    public void unreadableRegistrationDateStopsTheSaveWithoutLeavingTheLoadingUp() throws Exception {
        firstPhoto();
        OCRMessageActivity ocr = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), OCRMessageActivity.class));
        waitUntil(() -> ocr.textConfirm.isEnabled());
        // a day misread as 20180230, shown as the OCR shows eight digits
        ocr.carSignTime.setText("2018-02-30");
        click(ocr.textConfirm);
        // The bad day is rejected with its own toast.
        assertEquals(ocr.getString(R.string.Registration_date_is_illegal), toastText());
        // The loading dialog is already closed, and after a second the screen is still open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ocr.isFinishing());
    }

    @Test
    public void licenceDataByHandIsCheckedAndGoesBackToTheCamera() throws Exception {
        MyCameraActivity cam = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MyCameraActivity.class));
        // The camera is opened first, so that when the OCR screen finishes, the camera can be seen
        // moving on to its second step.
        firstPhoto();
        OCRMessageActivity ocr = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), OCRMessageActivity.class));
        waitUntil(() -> ocr.carEngineCode.length() > 0);
        // Each "?" opens a popup with the hint for its own field.
        click(hintOf(ocr.carCode));
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.Identification_Number_hint).getVisibility());
        popup().dismiss();
        click(hintOf(ocr.carEngineCode));
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.Engine_Number_hint).getVisibility());
        popup().dismiss();
        click(ocr.province);
        // Child 25 of the province grid is the entry checked next.
        click(((ViewGroup) popup().getContentView().findViewById(R.id.province_layout)).getChildAt(25));
        assertEquals("粤", ocr.province.getText().toString());
        click(ocr.carType);
        ChangeCarTypePopupWindow types = (ChangeCarTypePopupWindow) popup();
        click(types.getContentView().findViewById(R.id.btnCancel));
        // the same popup shown again: dimmed again, and its choice still taken
        types.toggle(ocr.carType);
        // The window dims to alpha 0.5 while the popup shows and returns to 1 after submit.
        assertEquals(0.5f, ocr.getWindow().getAttributes().alpha, 0);
        ((WheelView) popup().getContentView().findViewById(R.id.wv_option)).setCurrentItem(2);
        click(popup().getContentView().findViewById(R.id.btnSubmit));
        assertEquals("小型普通客车", ocr.carType.getText().toString());
        assertEquals(1f, ocr.getWindow().getAttributes().alpha, 0);
        click(ocr.car_use);
        ((WheelView) popup().getContentView().findViewById(R.id.wv_option)).setCurrentItem(1);
        click(popup().getContentView().findViewById(R.id.btnSubmit));
        assertEquals("营运", ocr.car_use.getText().toString());
        click(ocr.carSignTime);
        View picker = ocr.getSupportFragmentManager().findFragmentByTag("year_month_day").getView();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(30);
        click(picker.findViewById(R.id.picker_sure));
        // Year index 30 picked on the date wheel; the assertion fixes which year that lands on.
        assertTrue(ocr.carSignTime.getText().toString(), ocr.carSignTime.getText().toString().startsWith("2010-"));
        ocr.carNumber.setText("B1234");
        click(ocr.textConfirm);
        // A number of five characters fails the plate check, and its toast names the province
        // check.
        assertEquals(ocr.getString(R.string.Provincial_verification_does_not_pass), toastText());
        // Six characters in lower case pass, so save finishes the screen.
        ocr.carNumber.setText("b12345");
        click(ocr.textConfirm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ocr.isFinishing());
        // The camera has moved on to the reverse-side photo.
        assertEquals(cam.getString(R.string.Shooting_the_original_copy_of_the_reverse_driving_license), cam.imgTitle.getText().toString());
    }

    @Test
    public void insuranceDateSubmitsTheCarAndGoesOnToItsViolations() throws Exception {
        // In "Violation" mode the success screen offers to check violations.
        PrefsHelper.getInstance().putValue("OpenCarType", "Violation");
        QueryCarActivity list = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), QueryCarActivity.class));
        waitUntil(() -> rows(list) == 3);
        CarInfo car = new CarInfo();
        car.setCarNumber("粤B12345");
        car.setCAR_TYPE("小型轿车");
        car.setMakeType("非营运");
        car.setCarSBNumber("LSVAB1234C5678901");
        car.setFDJNumber("E12345");
        car.setSignTime(String.valueOf(DateUtils.parseDay("2015-03-01")));
        // The insurance screen reads the photo keys and the car data from this sticky event.
        EventBus.getDefault().postSticky(new TransferCarInfoBean("seed/licence-front.png", "seed/licence-back.png",
                "seed/licence-front.png", "seed/licence-back.png", "seed/insurance.png", car));
        InsuranceInfoActivity insurance = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), InsuranceInfoActivity.class));
        // Confirm stays disabled until an end date is picked.
        assertFalse(insurance.updateConfirm.isEnabled());
        click(insurance.endTime);
        View picker = insurance.getSupportFragmentManager().findFragmentByTag("year_month_day").getView();
        WheelView year = picker.findViewById(R.id.year);
        // One year past the picker's default, so the end time starts with next year.
        year.setCurrentItem(year.getCurrentItem() + 1);
        click(picker.findViewById(R.id.picker_sure));
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertTrue(insurance.endTime.getText().toString(), insurance.endTime.getText().toString().startsWith(nextYear + "-"));
        click(insurance.updateConfirm);
        UpdateSuccessActivity done = TestSupport.open(nextStarted(insurance));
        assertEquals(done.getString(R.string.Immediately_check_the_violation), done.updateText.getText().toString());
        click(done.updateText);
        assertEquals(CarViolationActivity.class.getName(), nextStarted(done).getComponent().getClassName());
        // The list that was opened first refreshes to four cars after submit.
        waitUntil(() -> rows(list) == 4);
        String cars = api("GET", "car/info/list", StandInServer.TOKEN, null).toString();
        // The server keeps the new plate and the insurance photo key as a path.
        assertTrue(cars, cars.contains("\"plateNo\":\"粤B12345\"") && cars.contains("/seed/insurance.png\""));
    }

    // ------------------------------------------------------------------ helpers

    /** What the camera hands the OCR screen after the first photo (the upload is not needed for it). */
    private static File firstPhoto() throws Exception {
        // The file and key the OCR screen reads; the bytes are never uploaded here.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Android_userCar-first.jpg");
        Files.write(photo.toPath(), "licence front".getBytes(StandardCharsets.UTF_8));
        EventBus.getDefault().postSticky(new OCRFirstPicEvent(photo.getPath(), "Android_userCar-first"));
        return photo;
    }

    /** The "?" beside a licence field: the last view of its row. */
    private static View hintOf(View field) {
        // The "?" is the last child of the field's parent row.
        ViewGroup row = (ViewGroup) field.getParent();
        return row.getChildAt(row.getChildCount() - 1);
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails if the latest popup is no longer showing, so a stale one is never used.
        assertTrue(popup.isShowing());
        return popup;
    }

    private static int rows(QueryCarActivity list) {
        return list.querycarRecyclerview.getAdapter().getItemCount();
    }

    private static View row(QueryCarActivity list, int position) {
        RecyclerView recycler = list.querycarRecyclerview;
        // The list is measured and laid out at a fixed 480×800, so view holders exist without a
        // real window.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.query_car_layout);
    }

    private static String rowText(QueryCarActivity list, int position, int id) {
        // The plate text is looked up from the row layout's parent, where it sits beside the
        // clickable layout.
        return ((TextView) ((View) row(list, position).getParent()).findViewById(id)).getText().toString();
    }
}
