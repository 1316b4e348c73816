/*
 * Holds static helpers that screens call for network requests, navigation, cart rows, exam
 * preferences and string formatting. Most network helpers build a Retrofit call through
 * ApiClient.getClient(false) and act in the enqueued callback: they start the next Activity, show
 * a dialog or toast, or write preferences. Starting a live class chains three requests in order:
 * startZoomSession, then getLanguageAndData, then getLiveCoursesData, which passes the language
 * map built by the middle step. Shared state lives outside the class: AppPreferences keys such as
 * "is_logged_in" and "cookie", the "exam_id" and "exam_name" SharedPreferences files, and the Room
 * cart table. Several helpers cast the Context to Activity, so they need an Activity context.
 */
package com.app.EdugorillaTest1.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.app.EdugorillaTest1.Application.AppController;
import com.app.EdugorillaTest1.CustomDialogs.CustomAlertDialog;
import com.app.EdugorillaTest1.EduGorillaDatabase.EduGorillaDatabase;
import com.app.EdugorillaTest1.Modals.Data;
import com.app.EdugorillaTest1.Modals.LocalDataModals.CartItemDetails;
import com.app.EdugorillaTest1.Modals.PostAnswer.UpdateCoi;
import com.app.EdugorillaTest1.Modals.ProfileCardModal;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.SliderModal;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.AllExamsPopularExamsForNewDesign;
import com.app.EdugorillaTest1.Views.AppWebView;
import com.app.EdugorillaTest1.Views.CartActivity;
import com.app.EdugorillaTest1.Views.LiveClassPurchaseActivity;
import com.app.EdugorillaTest1.Views.LoginActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.PdfViewerActivity;
import com.app.EdugorillaTest1.Views.SignUpActivity;
import com.app.EdugorillaTest1.Views.Splash;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.Properties;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;


import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Has no instance state. Every member is static, and each call works only through its arguments,
 * AppPreferences, SharedPreferences, the Room database and the network.
 */
public class CommonMethods {

    /**
     * Requests fresh meeting credentials for a live class schedule and opens ZoomSession with
     * them. The request is sent only when the user is logged in and a non-empty cookie is stored.
     * Otherwise the schedule id is saved and the app goes to Splash. Each server reply leads to
     * one of four outcomes: open the meeting, show a dialog, go to the purchase flow, or go back
     * to Splash.
     */
    public static void startZoomSession(Context context, int live_class_schedule_id) {
        if (AppPreferences.getBoolean("is_logged_in", false) && !AppPreferences.getString
                ("cookie", "").isEmpty()) {
            // The generic handler endpoint chooses its work from the "action" form field, so the
            // schedule id travels as a second form part in the same multipart body.
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("action", "get_renewed_zoom_meeting_credentials");
            bodyBuilder.addFormDataPart("live_class_schedule_id", String.valueOf(live_class_schedule_id));
            MultipartBody requestBody = bodyBuilder.build();

            ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);
            Call<String> call = api.androidGenericHandler(requestBody);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    // The body is parsed before the null check. The success branch tests
                    // response.body() and res again, so a null body never reaches getResult().
                    Response res = ApiClient.getResponseModal(response.body());

                    if (response.body() != null && res != null && res.getStatus()) {

                        try {
                            // The result's data field is itself a JSON string. It must hold
                            // meeting_id and meeting_password, and if either key is missing
                            // getString throws, the catch below logs it, and no screen opens.
                            String json = res.getResult().getData();
                            JSONObject data = new JSONObject(json);
                            String zoom_meeting_id = data.getString("meeting_id");
                            String zoom_meeting_password = data.getString("meeting_password");
                            // The current Activity is finished before ZoomSession starts, so Back
                            // from the meeting does not return here. The cast makes a non-Activity
                            // context throw, and that throw is caught and logged by the same
                            // catch.
                            Intent intent = new Intent(context, ZoomSession.class);
                            intent.putExtra("zoom_meeting_id", zoom_meeting_id);
                            intent.putExtra("zoom_meeting_password", zoom_meeting_password);
                            intent.putExtra("live_class_schedule_id", live_class_schedule_id);
                            ((Activity) context).finish();
                            context.startActivity(intent);
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    } else if (res != null && res.getCode() == 400 && !res.getMsg().equals("")) {
                        // A 400 with a non-empty message maps three exact message strings to
                        // localized dialog bodies. For any other 400 message the dialog is still
                        // shown, but with no body or button set here.
                        PackageManager packageManager = context.getPackageManager();
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                        customAlertDialog.setCancelableTouchOutside(false);
                        if (res.getMsg().equals("Invalid schedule data")) {
                            customAlertDialog.setBody(context.getString(R.string.invalid_schedule_data));
                            customAlertDialog.setButton3(context.getString(R.string.close), view -> {
                                // The launch intent restarts the app at its entry Activity after
                                // the current screen is finished.
                                Intent i = packageManager.getLaunchIntentForPackage(context.getPackageName());
                                ((Activity) context).finish();
                                context.startActivity(i);
                            });

                        } else if (res.getMsg().equals("Please wait for host to join the meeting")) {
                            customAlertDialog.setBody(context.getString(R.string.please_wait_host));
                            customAlertDialog.setButton3(context.getString(R.string.retry), view -> {
                                // Retry re-enters this method from the start, so it checks the
                                // login state again and sends a new request on each tap. The
                                // dialog's own dismissal is left to CustomAlertDialog.
                                startZoomSession(context, live_class_schedule_id);
                            });
                        } else if (res.getMsg().equals("Meeting has already ended")) {
                            customAlertDialog.setBody(context.getString(R.string.meeting_ended));
                            customAlertDialog.setButton3(context.getString(R.string.close), view -> {
                                Intent i = packageManager.getLaunchIntentForPackage(context.getPackageName());
                                ((Activity) context).finish();
                                context.startActivity(i);
                            });

                        }
                        customAlertDialog.show();
                    } else if (res.getMsg().equals("")) {
                        // An empty message means the class is not purchased. The toast is shown,
                        // and res.getCode() is passed on as the live class course id to
                        // getLanguageAndData.
                        Toast.makeText(context, context.getString(R.string.purchase_the_live_courses_and_start_learning), Toast.LENGTH_SHORT).show();
                        getLanguageAndData(res.getCode(), context);
                    } else {
                        // Any other reply stores the schedule id under "live_classes_schedule_id"
                        // and opens Splash without finishing the current screen.
                        AppPreferences.putInt("live_classes_schedule_id", live_class_schedule_id);
                        context.startActivity(new Intent(context, Splash.class));
                    }
                }

                // A network failure shows nothing and leaves the user on the current screen.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        } else {
            // When not logged in, the same key and Splash route are used as for an unrecognised
            // reply.
            AppPreferences.putInt("live_classes_schedule_id", live_class_schedule_id);
            context.startActivity(new Intent(context, Splash.class));
        }
    }

    /**
     * First step of the purchase route. It loads every language into a TreeMap keyed by numeric id
     * and then hands that map to getLiveCoursesData. A failure at any point shows the
     * network-failure toast and goes no further.
     */
    public static void getLanguageAndData(int live_class_course_id, Context context) {
        TreeMap<Integer, LanguageModalFull> obj = new TreeMap<>();
        ApiInterface apiService = ApiClient.getClient(false).create(ApiInterface.class);
        Call<String> call = apiService.getLanguages();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (response.body() != null) {
                    try {
                        JSONObject json_data = new JSONObject(response.body());
                        // Each top-level key is a language id in string form. For example
                        // {"2":{"fullname":"Hindi","lang_code":"hi"}} becomes map entry 2 whose
                        // full name is Hindi and whose id is 2.
                        for (int i = 0; i < json_data.names().length(); i++) {
                            String names = null;
                            names = json_data.names().getString(i);
                            JSONObject languages_details = json_data.getJSONObject(names);

                            LanguageModalFull obj1 = new LanguageModalFull();
                            obj1.setFull_name(languages_details.getString("fullname"));
                            obj1.setLang_code(languages_details.getString("lang_code"));
                            obj1.setId(Integer.parseInt(names));

                            obj.put(Integer.parseInt(names), obj1);
                        }
                        // The next request starts only after every key has parsed, so a bad entry
                        // stops the whole chain.
                        getLiveCoursesData(live_class_course_id, obj, context);
                    } catch (Exception err) {
                        // An empty object makes names() return null, and a non-numeric key makes
                        // parseInt throw. Both land here and show the toast.
                        Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                        err.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows the same generic message as a bad body.
                Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches one live course and opens LiveClassPurchaseActivity with the course id and the
     * course's language name. The name is looked up in the map that getLanguageAndData built.
     */
    public static void getLiveCoursesData(int live_class_course_id, TreeMap<Integer, LanguageModalFull> languages_data, Context context) {
        ApiInterface apiService = ApiClient.getClient(false).create(ApiInterface.class);
        Call<String> call = apiService.getLiveClassCoursesList(live_class_course_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                String json = null;
                // res is only dereferenced inside the try, so a body the parser rejects leads to
                // the catch rather than a crash.
                Response res = ApiClient.getResponseModal(response.body());
                if (response.body() != null) {
                    try {
                        json = res.getResult().getData();

                        JSONObject data = new JSONObject(json);
                        JSONArray live_class_course_details = data.getJSONArray("live_class_course_details");

                        // the language id is stored at index 13 of the course details
                        int lang_id = live_class_course_details.getInt(13);
                        // If the course's language id is not in the map, get returns null, the
                        // call throws, the catch logs it, and nothing opens.
                        String language_name = languages_data.get(lang_id).getFull_name();
                        Intent mIntent = new Intent(context, LiveClassPurchaseActivity.class);
                        mIntent.putExtra("live_class_course_id", live_class_course_id);
                        mIntent.putExtra("language", language_name);
                        // NEW_TASK with CLEAR_TASK removes the existing task stack, so the
                        // purchase screen becomes the only screen. The explicit finish also closes
                        // the calling Activity.
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ((Activity) context).finish();
                        context.startActivity(mIntent);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a transport failure the toast shows the throwable's own localized message
                // instead of the generic text.
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Counts dot-separated segments, not words. "a.b.c.d" gives 4 and null or "" gives 0.
     * String.split drops trailing empty pieces, so "a.b." gives 2.
     */
    public static int countWordsUsingSplit(String input) {
        if (input == null || input.isEmpty()) {
            return 0;
        }
        return input.split("\\.").length;
    }

    /**
     * Returns true unless the package name has exactly four dot segments. A three-segment name
     * gives true and a four-segment name gives false.
     */
    public static boolean isSingleApp(Context context) {
        int occ_application_name = countWordsUsingSplit(context.getPackageName());

        if (occ_application_name != 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for a four-segment package name, so isSingleApp is false, that also lacks the
     * lowercase substring tested here. The contains check is case-sensitive.
     */
    public static boolean isWhiteLabelApp(Context context) {
        if (!context.getPackageName().contains("edugorilla") && !isSingleApp(context)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the package name equals, ignoring case, one of the twelve fixed names listed. Any
     * other package gives false.
     */
    public static boolean checkMobileOTPWLClient(Context context) {
        String package_name = context.getPackageName();
        return package_name.equalsIgnoreCase("com.app.testseries.mymaxacademy")
                || package_name.equalsIgnoreCase("com.app.testseries.mocktest247bybsseibelur")
                || package_name.equalsIgnoreCase("com.app.testseries.ttestyourstatss")
                || package_name.equalsIgnoreCase("com.app.testseries.cranax")
                || package_name.equalsIgnoreCase("com.app.testseries.examdemo")
                || package_name.equalsIgnoreCase("com.app.testseries.impactexam")
                || package_name.equalsIgnoreCase("com.app.testseries.jobsaddainstitute")
                || package_name.equalsIgnoreCase("com.app.testseries.skilltej")
                || package_name.equalsIgnoreCase("com.app.testseries.exampletutorapp")
                || package_name.equalsIgnoreCase("com.app.testseries.pratiyogitaguru")
                || package_name.equalsIgnoreCase("com.app.testseries.alchemisteducationcentre")
                || package_name.equalsIgnoreCase("com.app.testseries.meandmathpractice");
    }

    /**
     * Same kind of check as checkMobileOTPWLClient, against a separate fixed list of five package
     * names.
     */
    public static boolean checkSignUpViaApi(Context context) {
        String package_name = context.getPackageName();
        return package_name.equalsIgnoreCase("com.app.testseries.news4youtest")
                || package_name.equalsIgnoreCase("com.app.testseries.xmbuddy")
                || package_name.equalsIgnoreCase("com.app.testseries.pariksharthi")
                || package_name.equalsIgnoreCase("com.app.testseries.shikshapraptiexamprepapp")
                || package_name.equalsIgnoreCase("com.app.testseries.assamtest");
    }

    /**
     * Asks the server for the feature status of the current exam and tells the calling screen
     * whether the app is international. The flag selects the cast: SignUpActivity when
     * is_signup_request is true, LoginActivity otherwise.
     */
    public static void checkInternationalAppAndDoCallbackForLoginSignupActivity(Context context, Boolean is_signup_request) {
        ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);
        Call<String> getClassesInstance = api.getAppFeatureStatus(getExamId(context));
        getClassesInstance.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response res = null;
                String json = null;

                try {
                    res = ApiClient.getResponseModal(response.body());
                    // A null parsed response throws on getStatus() and is swallowed by the catch
                    // below. A false status does nothing, so the view is left as it was.
                    if (res.getStatus() && response.body() != null) {
                        json = res.getResult().getData();
                        JSONObject app_feature_status_data = new JSONObject(json);

                        // Only the presence of the "currency" key decides the result. Its value is
                        // never read.
                        if (app_feature_status_data.has("currency")) {
                            // A context of the wrong Activity type throws ClassCastException here,
                            // and the catch logs it.
                            if (is_signup_request) {
                                ((SignUpActivity) context).updateSignupView(true);
                            } else {
                                ((LoginActivity) context).updateLoginView(true);
                            }
                        } else {
                            if (is_signup_request) {
                                ((SignUpActivity) context).updateSignupView(false);
                            } else {
                                ((LoginActivity) context).updateLoginView(false);
                            }
                        }
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Serializes the UpdateCoi object with Gson and posts it as a JSON body. Neither callback
     * changes any app state or informs the caller.
     */
    public static void updateCoi(UpdateCoi coi) {
        ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);


        Gson Gson = new Gson();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), Gson.toJson(coi));

        Call<String> updateCoi = api.updateCoi(requestBody);
        updateCoi.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response res = null;

                res = ApiClient.getResponseModal(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the current messaging token and then registers it with the server, or deletes it
     * when delete_token_from_server is true. Nothing runs unless "is_logged_in" is true, and a
     * missing key counts as true here.
     */
    public static void sendFCMTokenToServer(Boolean delete_token_from_server) {
        if (AppPreferences.getBoolean("is_logged_in", true)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // If the token task fails, the method returns silently. In the delete case
                    // this also means the local login state below is not cleared.
                    if (!task.isSuccessful()) {
                        return;
                    }

                    String token = task.getResult();

                    FirebaseApp firebaseRemoteConfig = FirebaseApp.getInstance();
                    // The Firebase project id from the default app's options is sent as the app
                    // token beside the messaging token.
                    String app_token_client = firebaseRemoteConfig.getOptions().getProjectId();

                    // Both values go as separate multipart/form-data parts.
                    RequestBody app_token = RequestBody.create(MediaType.parse("multipart/form-data"), app_token_client);
                    RequestBody firebase_token = RequestBody.create(MediaType.parse("multipart/form-data"), token);
                    ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);

                    Call<String> fcm_api;
                    Callback<String> callback;


                    // The choice of endpoint and the choice of callback are made together, so the
                    // delete request always gets the logout callback.
                    if (delete_token_from_server) {
                        fcm_api = api.deleteFCMTokenFromServer(firebase_token, app_token);
                        callback = new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                                // Logout state is cleared on both success and failure of the
                                // delete call, so the user is logged out locally even when the
                                // server call fails.
                                AppPreferences.putString("cookie", "");
                                AppPreferences.putBoolean("is_logged_in", false);
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                AppPreferences.putString("cookie", "");
                                AppPreferences.putBoolean("is_logged_in", false);
                                t.printStackTrace();
                            }
                        };
                    } else {
                        fcm_api = api.sendFCMTokenToServer(firebase_token, app_token);
                        callback = new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                t.printStackTrace();
                            }
                        };
                    }

                    // A single enqueue covers both branches. The request runs only after the token
                    // has been obtained, because this code sits inside the onComplete listener.
                    fcm_api.enqueue(callback);
                }
            });
        }
    }

    /**
     * Reads the exam name that setNewExam wrote. The resource default is used only when no value
     * is stored, so a stored empty string is returned as empty.
     */
    public static String getExamName(Context context) {
        String exam_name;
        exam_name = context.getSharedPreferences("exam_name", 0).getString("exam_name", null);
        if (exam_name == null) {
            exam_name = context.getResources().getString(R.string.exam_name);
        }
        return exam_name;
    }

    /**
     * Reads the stored exam id string and falls back to the R.string.Exam_id resource. A non-empty
     * value is parsed to an int, and a non-numeric value makes parseInt throw. An empty value
     * returns null.
     */
    public static Integer getExamIDBase(Context context) {
        String exam_id;

        exam_id = context.getSharedPreferences("exam_id", 0).getString("exam_id", context.getResources().getString(R.string.Exam_id));
        if (exam_id != null && !exam_id.isEmpty()) {
            return Integer.parseInt(exam_id);
        }
        return null;
    }

    /**
     * Returns 555 whenever getExamIDBase yields null.
     */
    public static int getExamId(Context context) {
        Integer exam_id = getExamIDBase(context);

        if (exam_id != null) {
            return exam_id;
        }
        return 555;
    }

    /**
     * Inserts one cart row for a user with item_id placed in the constructor slot that matches
     * item_type. The type is matched case-insensitively because it is lowercased first. Each type
     * uses a different argument position, from book in the second slot to live_pack_id in the
     * seventh, and an unknown type inserts nothing.
     */
    public static void addCartTableRoomDb(int user_id, int item_id, String item_type, EduGorillaDatabase edugorillaDb) {
        item_type = item_type.toLowerCase();

        switch (item_type) {
            case "ts_pack":
                CartItemDetails create_cart = new CartItemDetails(user_id, null, null, item_id, null, null, null);
                edugorillaDb.dao().insertCartItemDetails(create_cart);
                break;
            case "video_course":
                CartItemDetails create_videocourse_cart = new CartItemDetails(user_id, null, null, null, item_id, null, null);
                edugorillaDb.dao().insertCartItemDetails(create_videocourse_cart);
                break;
            case "ebook":
                CartItemDetails create_ebook_cart = new CartItemDetails(user_id, null, null, null, null, item_id, null);
                edugorillaDb.dao().insertCartItemDetails(create_ebook_cart);
                break;
            case "mock_pi":
                CartItemDetails create_pi_cart = new CartItemDetails(user_id, null, item_id, null, null, null, null);
                edugorillaDb.dao().insertCartItemDetails(create_pi_cart);
                break;
            case "book":
                CartItemDetails create_book_cart = new CartItemDetails(user_id, item_id, null, null, null, null, null);
                edugorillaDb.dao().insertCartItemDetails(create_book_cart);
                break;
            case "live_pack_id":
                CartItemDetails create_live_course_cart = new CartItemDetails(user_id, null, null, null, null, null, item_id);
                edugorillaDb.dao().insertCartItemDetails(create_live_course_cart);
                break;
        }
    }

    /**
     * Returns true if network type 0 (mobile) or type 1 (Wi-Fi) reports CONNECTED. Any exception,
     * including a null NetworkInfo for a type the device lacks, yields false.
     */
    public static boolean InternetConnectionStatus(ConnectivityManager connectivityManager) {
        boolean status;
        try {
            status = connectivityManager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED ||
                    connectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception e) {
            status = false;
        }

        return status;
    }

    /**
     * Opens a PDF or ebook in PdfViewerActivity after asking the server for its URL. Opening is
     * refused while any video download is in progress, unless the cached html file for this id
     * already exists. progress_dialog is dismissed on every path that ends the flow.
     */
    public static void openPdf(String pdf_id, int course_id, Integer video_id, String pdf_name, Boolean isDropbox, ProgressDialog progress_dialog, Context context) {
        EduGorillaDatabase edugorillaDb = EduGorillaDatabase.getDBInstance(context);
        int no_of_videos_downloading = edugorillaDb.dao().getCountOfVideoDownloadInProgress();

        // The first three characters of pdf_id are dropped to form the cache name, so "abc123"
        // maps to "123.html". An id shorter than three characters throws.
        String filename = pdf_id.substring(3) + ".html";
        File file = new File(context.getFilesDir(), filename);

        // Blocks opening only when a download is running and the file is not already on disk. A
        // cached file opens even during downloads.
        if (no_of_videos_downloading > 0 && !file.exists()) {
            progress_dialog.dismiss();
            // Picks the plural message for two or more downloads and the singular one for exactly
            // one, with the count placed before the text.
            if (no_of_videos_downloading > 1) {
                Toast.makeText(context, no_of_videos_downloading + " " + context.getResources().getString(R.string.toast_for_do_not_open_ebook_when_downloading_videos), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, no_of_videos_downloading + " " + context.getResources().getString(R.string.toast_for_do_not_open_ebook_when_downloading_video), Toast.LENGTH_SHORT).show();
            }
        } else {
            MultipartBody requestBody = null;
            // The two request shapes differ in action name and field names. Only the isDropbox
            // form sends video_id, and it sends that field as the text "null" when video_id is
            // null.
            if (isDropbox) {
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                bodyBuilder.setType(MultipartBody.FORM);
                bodyBuilder.addFormDataPart("action", "get_study_material_dropbox_file_url");
                bodyBuilder.addFormDataPart("course_id", String.valueOf(course_id));
                bodyBuilder.addFormDataPart("video_id", String.valueOf(video_id));
                bodyBuilder.addFormDataPart("dropbox_file_id", pdf_id);
                requestBody = bodyBuilder.build();

            } else {
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                bodyBuilder.setType(MultipartBody.FORM);
                bodyBuilder.addFormDataPart("action", "get_ebook_course_selected_ebook_open_url");
                bodyBuilder.addFormDataPart("course_id", String.valueOf(course_id));
                bodyBuilder.addFormDataPart("dropbox_ebook_file_id", pdf_id);
                requestBody = bodyBuilder.build();
            }

            ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);
            Call<String> call = api.androidGenericHandler(requestBody);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                    Response res = ApiClient.getResponseModal(response.body());

                    if (response.body() != null && res != null && res.getStatus()) {
                        try {
                            progress_dialog.dismiss();
                            Intent intent = new Intent(context, PdfViewerActivity.class);
                            intent.putExtra("PDF_NAME", pdf_name);
                            // The result's data string is passed directly as the viewer URL.
                            intent.putExtra("PDF_URL", res.getResult().getData());
                            intent.putExtra("PDF_ID", pdf_id);
                            context.startActivity(intent);
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    } else {
                        progress_dialog.dismiss();
                        Toast.makeText(context, context.getString(R.string.network_fail_message_one), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The bare getLocalizedMessage() call above the toast has no effect. Only the
                    // toast shows the message.
                    progress_dialog.dismiss();
                    t.getLocalizedMessage();
                    Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Parses time with the input pattern as UTC and reformats it with the output pattern in the
     * device's current time zone. For example, pattern "HH:mm" with "10:00" on a device at
     * UTC+5:30 gives "15:30". A null time or a parse failure returns null.
     */
    public static String getDateInUtc(String time, String input, String output) {
        if (time != null) {
            SimpleDateFormat inputFormat = new SimpleDateFormat(input, Locale.getDefault());
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat format2 = new SimpleDateFormat(output, Locale.getDefault());
            // Calendar.getInstance() supplies the default time zone, so output follows the device
            // setting at call time.
            format2.setTimeZone(Calendar.getInstance().getTimeZone());

            try {
                Date date = inputFormat.parse(time);
                String outputText = format2.format(date);
                return outputText;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Shows a non-cancelable dialog with the email that the password was sent to. Its Continue
     * button chooses the next screen and goes there through goToNextActivity. The data argument is
     * read only when fromExamSelectionPage is true.
     */
    public static void showPasswordSentToEmailDialog(JSONArray data, String email, ProfileCardModal profile_card, Boolean to_be_show, String activity_data, Data data_object, String firebase_exam_data, Context context, boolean fromExamSelectionPage) {
        Dialog dialog_password_sent = new Dialog(context);
        dialog_password_sent.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_password_sent.setContentView(R.layout.password_sent_to_email);
        dialog_password_sent.setCanceledOnTouchOutside(false);
        dialog_password_sent.setCancelable(false);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialog_password_sent.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Button btn_continue = dialog_password_sent.findViewById(R.id.btn_continue);
        TextView tv_email = dialog_password_sent.findViewById(R.id.tv_email);
        tv_email.setText(email);
        btn_continue.setOnClickListener(view -> {
            Intent intent;
            // From exam selection, the first exam in data is saved and MainDashboard opens. An
            // empty array sends the user to the exam list instead.
            if (fromExamSelectionPage) {
                if (data.length() > 0) {
                    try {
                        // data must be an array of arrays whose first entry is [exam id, exam
                        // name]. For example [[12,"SSC"]] saves id 12 and name SSC.
                        CommonMethods.setNewExam(context, Integer.parseInt(data.getJSONArray(0).get(0).toString()), data.getJSONArray(0).get(1).toString());
                        intent = new Intent(context, MainDashboard.class);
                        CommonMethods.goToNextActivity(intent, profile_card, to_be_show, activity_data, data_object, firebase_exam_data, context);
                        // This return skips the shared goToNextActivity call at the end, which
                        // would otherwise start a second Activity.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    intent = new Intent(context, AllExamsPopularExamsForNewDesign.class);
                }
            } else {
                // Apps that are not single-exam and have no stored exam name go to exam selection.
                // All others go to the dashboard.
                if (!isSingleApp(context) && getExamName(context).isEmpty()) {
                    intent = new Intent(context, AllExamsPopularExamsForNewDesign.class);
                } else {
                    intent = new Intent(context, MainDashboard.class);
                }
            }
            CommonMethods.goToNextActivity(intent, profile_card, to_be_show, activity_data, data_object, firebase_exam_data, context);
        });
        dialog_password_sent.show();
    }

    /**
     * Adds the login result extras to the intent, starts it as a fresh task, shows a welcome toast
     * with the profile name, and finishes every Activity in the caller's affinity. The context
     * must be an Activity because of the finishAffinity cast.
     */
    public static void goToNextActivity(Intent intent, ProfileCardModal profile_card, Boolean to_be_show, String activity_data, Data data_object, String firebase_exam_data, Context context) {
        intent.putExtra("result", 1);
        intent.putExtra("profile_card", profile_card);
        intent.putExtra("data", data_object);
        intent.putExtra("to_be_show", to_be_show);
        intent.putExtra("activity_data", activity_data);
        intent.putExtra("firebase_exam_data", firebase_exam_data);
        // CLEAR_TASK together with finishAffinity makes sure no earlier login or signup screen
        // stays reachable with Back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Toast.makeText(context, context.getString(R.string.welcome_text) + " " + profile_card.getName(), Toast.LENGTH_LONG).show();
        ActivityCompat.finishAffinity((Activity) context);
    }

    /**
     * Writes the exam id (as a string) and the exam name to two separate preference files. These
     * are the same files that getExamIDBase and getExamName read. apply() writes in the
     * background, and readers in this process see the new values right away.
     */
    public static void setNewExam(Context context, Integer exam_id, String exam_name) {
        SharedPreferences sharedPref = context.getSharedPreferences("exam_id", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("exam_id", String.valueOf(exam_id));
        editor.apply();

        SharedPreferences sharedPref2 = context.getSharedPreferences("exam_name", 0);
        SharedPreferences.Editor editor2 = sharedPref2.edit();
        editor2.putString("exam_name", exam_name);
        editor2.apply();
    }

    /**
     * Fetches the user's exam list, stored under the key coi, and posts it back with
     * selected_exam_id appended. The update is skipped when the exam is already listed. A null
     * body or malformed JSON ends the flow with no update.
     */
    public static void addExamToCoi(Integer selected_exam_id, Context context) {
        ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);
        Call<String> getCoi = api.getCoi();
        getCoi.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                String json = response.body();
                if (json == null) {
                    return;
                }
                ArrayList<Integer> coi_array_list = new ArrayList<>();

                try {
                    JSONObject dataObj = new JSONObject(json);
                    // The list sits at result.data.coi and is read directly from the raw body, not
                    // through ApiClient.getResponseModal.
                    JSONArray coi = dataObj.getJSONObject("result").getJSONObject("data").getJSONArray("coi");

                    Boolean exam_already_there = false;
                    for (int i = 0; i < coi.length(); i++) {
                        // Each entry is an array whose first element is the exam id. For example
                        // [[3,"A"],[7,"B"]] gives ids 3 and 7.
                        int exam_id = Integer.parseInt(String.valueOf(coi.getJSONArray(i).get(0)));
                        if (exam_id == selected_exam_id) {
                            exam_already_there = true;
                        }
                        coi_array_list.add(exam_id);
                    }

                    // The whole list is sent, not just the new id. With ids 3 and 7 and a selected
                    // id of 5, the request carries [3,7,5].
                    if (!exam_already_there) {
                        UpdateCoi updateCoi = new UpdateCoi();
                        coi_array_list.add(selected_exam_id);
                        updateCoi.setCoi(coi_array_list);

                        Gson Gson = new Gson();

                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), Gson.toJson(updateCoi));
                        Call<String> call2 = api.updateCoi(requestBody);
                        call2.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call2, retrofit2.Response<String> response) {

                            }

                            @Override
                            public void onFailure(Call<String> call2, Throwable t) {
                                t.printStackTrace();

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the profile card and shows its image in the given view. Any failure, including a bad
     * status, a parse error or a transport error, shows the same fallback account drawable.
     */
    public static void setProfileImage(Context context, CircleImageView circle_image_view) {
        ApiInterface api = ApiClient.getClient(false).create(ApiInterface.class);
        Call<String> call = api.getProfileCard();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response res = null;
                Gson gson = new Gson();

                res = ApiClient.getResponseModal(response.body());

                if (response.body() != null && res != null && res.getStatus()) {
                    try {
                        ProfileCardModal profile_card = gson.fromJson(res.getResult().getData(), ProfileCardModal.class);
                        // Hands the image URL to Utils.LoadImage together with the user_profile
                        // drawable.
                        Utils.LoadImage(context, circle_image_view, profile_card.getProfileImage(), R.drawable.user_profile);
                    } catch (Exception e) {
                        // A Gson parse error or a null profile card lands here and shows the
                        // fallback icon.
                        circle_image_view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_account_balance_black_24dp));
                    }
                } else {
                    circle_image_view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_account_balance_black_24dp));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                circle_image_view.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_account_balance_black_24dp));
            }
        });
    }

    /**
     * Keeps the first length characters and adds "..." only when the string is longer. For example
     * ("Hello world", 5) gives "Hello...", while ("Hi", 5) returns "Hi" unchanged.
     */
    public static String trimStringForTextView(String string, int length) {
        String trimmed_string;

        if (string.length() > length) {
            trimmed_string = string.substring(0, length) + "...";

            return trimmed_string;
        } else {
            return string;
        }
    }

    /**
     * Builds a per-video preference key. For example course 12 and video 3 give
     * "vid_lect_st_time_12_3".
     */
    public static String generateVideoLectureKeyForSharedPreferences(int course_id, int video_id) {
        return "vid_lect_st_time_" + course_id + "_" + video_id;
    }

    /**
     * Computes round((price - mrp) / price * 100) and appends the discount_percentage resource
     * text. For example, price 500 and mrp 400 give 20 followed by that text.
     */
    public static String calculateDiscount(float price, float mrp, Context context) {
        String discount;
        discount = Math.round(((price - mrp) / price) * 100) + context.getResources().getString(R.string.discount_percentage);
        return discount;
    }

    /**
     * Handles a tap on a home banner. Offer type 1 opens the target URL in AppWebView. Any other
     * type puts the banner's test series, book and interview packs into the user's cart, logs a
     * banner_click event to the analytics helpers, and opens CartActivity with the coupon.
     */
    public static void homeSliderClickListener(SliderModal input_data, Context context) {
        Intent intent;
        if (input_data.getOffer_type() == 1) {
            // The target URL is compared with the literal text "null" as well as with empty, so
            // the server can send either to mean "no link". In both cases nothing opens.
            if (input_data.getTarget_url().equalsIgnoreCase("null") || input_data.getTarget_url().equalsIgnoreCase("")) {
                return;
            } else {
                intent = new Intent(context, AppWebView.class);
                intent.putExtra("url", input_data.getTarget_url());
                intent.putExtra("title", "Welcome");
            }
        } else {

            intent = new Intent(context, CartActivity.class);
            intent.putExtra("coupon", input_data.getCoupan_code());

            // Each non-zero id below either updates the user's existing cart row or creates a new
            // row through addCartTableRoomDb. The id is also added to the cart intent as a string
            // extra.
            EduGorillaDatabase edugorillaDb = EduGorillaDatabase.getDBInstance(context);
            Boolean flag_to_show_toast = false;

            if (input_data.getPackageId() != 0) {
                if (edugorillaDb.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"))) {
                    // A conflict is flagged only when the cart already holds a different, non-null
                    // item of the same kind. The new id overwrites that item in either case.
                    if (!Objects.equals(edugorillaDb.dao().getCartItemById("testseries", AppPreferences.getUserPreference("user_id")), input_data.getPackageId()) && edugorillaDb.dao().getCartItemById("testseries", AppPreferences.getUserPreference("user_id")) != null) {
                        flag_to_show_toast = true;
                    }
                    edugorillaDb.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), "test_series", input_data.getPackageId());
                } else {
                    // When the user has no cart row yet, a new row is inserted holding only this
                    // item.
                    addCartTableRoomDb(AppPreferences.getUserPreference("user_id"), input_data.getPackageId(), "ts_pack", edugorillaDb);
                }
                intent.putExtra("ts_pack_id", String.valueOf(input_data.getPackageId()));
            }
            if (input_data.getBookId() != 0) {
                if (edugorillaDb.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"))) {
                    if (!Objects.equals(edugorillaDb.dao().getCartItemById("book", AppPreferences.getUserPreference("user_id")), input_data.getBookId()) && edugorillaDb.dao().getCartItemById("book", AppPreferences.getUserPreference("user_id")) != null) {
                        flag_to_show_toast = true;
                    }
                    edugorillaDb.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), "book", input_data.getBookId());
                } else {
                    addCartTableRoomDb(AppPreferences.getUserPreference("user_id"), input_data.getBookId(), "book", edugorillaDb);
                }
                intent.putExtra("book_id", String.valueOf(input_data.getBookId()));
            }
            if (input_data.getPiId() != 0) {
                if (edugorillaDb.dao().checkRecordExist(AppPreferences.getUserPreference("user_id"))) {
                    if (!Objects.equals(edugorillaDb.dao().getCartItemById("pi", AppPreferences.getUserPreference("user_id")), input_data.getPiId()) && edugorillaDb.dao().getCartItemById("pi", AppPreferences.getUserPreference("user_id")) != null) {
                        flag_to_show_toast = true;
                    }
                    edugorillaDb.dao().updateCartItemField(AppPreferences.getUserPreference("user_id"), "mock_pi", input_data.getPiId());
                } else {
                    addCartTableRoomDb(AppPreferences.getUserPreference("user_id"), input_data.getPiId(), "mock_pi", edugorillaDb);
                }
                intent.putExtra("pi_pack_id", String.valueOf(input_data.getPiId()));
            }

            // The same pack id, image URL and coupon go to both event loggers. The pack id is sent
            // even when it is 0.
            Bundle params = new Bundle();
            params.putString("pack_id", String.valueOf(input_data.getPackageId()));
            params.putString("offer_image", input_data.getImage_url());
            params.putString("coupon", input_data.getCoupan_code());
            AppController.logFacebookEvent(params, "banner_click");

            Properties install_settings = new Properties();
            install_settings.addAttribute("pack_id", String.valueOf(input_data.getPackageId()));
            install_settings.addAttribute("offer_image", input_data.getImage_url());
            install_settings.addAttribute("coupon", input_data.getCoupan_code());
            install_settings.addAttribute("app_name", context.getString(R.string.app_name));
            install_settings.addAttribute("app_package", context.getPackageName());
            MoEHelper.getInstance(context.getApplicationContext()).trackEvent("banner_click", install_settings);

            // When any item replaced a different one, the dialog must be acknowledged before the
            // cart opens. Its button both starts the cart and dismisses the dialog.
            if (flag_to_show_toast) {
                CustomAlertDialog cantProceedDialog = new CustomAlertDialog(context);
                cantProceedDialog.setCancelableTouchOutside(false);
                cantProceedDialog.setCancelable(false);
                cantProceedDialog.setBody(context.getString(R.string.multiple_bundle_cart));
                cantProceedDialog.setButton3(context.getString(R.string.continue_to_app), (view) -> {
                    context.startActivity(intent);
                    cantProceedDialog.dismiss();
                });
                cantProceedDialog.show();
            } else {
                context.startActivity(intent);
            }
            // Returning here means the final startActivity below is reached only by the web view
            // path.
            return;
        }
        context.startActivity(intent);
    }
}
