/*
 * Static one-line helpers that a caller uses instead of repeating the same chains of calls. They
 * fall into five groups: strings built with StringBuilder or with +; lookups on the ConfInstMgr
 * singleton, going through the default, base-default, current or indexed conference instance;
 * Android Bundle, view, dialog and fragment-result plumbing; logging paired with a service lookup;
 * and protobuf length-prefix writes. The class has no fields, so calls share no state and need no
 * order. The StringBuilder helpers that return a builder are meant to be finished by the append
 * helpers, which call toString for the caller.
 */
package app.conf.util;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.Assertions;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.esotericsoftware.kryo.KryoException;
import com.google.crypto.tink.shaded.protobuf.BinaryWriter;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.sip.server.ISIPCallAPI;


import f.u.a.a.b;
import f.u.a.a.d_2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.services.ZmContextServices;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.widget.WaitingDialog;

public class ConfUtil
{
  /**
   * Copies the three floats into the builder's fields i, h and j in argument order, mutating the
   * caller's builder in place.
   */
  public static void setVector3(d_2.b paramBuilder, float paramFloat1, float paramFloat2, float paramFloat3)
  {
    paramBuilder.i = paramFloat1;
    paramBuilder.h = paramFloat2;
    paramBuilder.j = paramFloat3;
  }

  /**
   * The log call runs before the PTApp lookup, so the info line is written even if getting the SIP
   * API fails.
   */
  public static ISIPCallAPI logInfoAndGetSipApi(String paramString1, String paramString2, Object[] paramArrayOfObject)
  {
    ZMLog.i(paramString1, paramString2, paramArrayOfObject);
    return PTApp.getInstance().getSipCallAPI();
  }

  /**
   * Sets d on the first builder and passes its m() result to the applier, then returns a new,
   * separate builder whose a_4 and g are set. The first builder is not returned, so the caller
   * keeps its own reference to it.
   */
  public static d_2.b updateAndCopy(d_2.b paramBuilder1, int paramInt1, b paramApplier, int paramInt2, float paramFloat1)
  {
      paramBuilder1.d = paramInt1;
      paramApplier.a(paramBuilder1.m());
      d_2.b builder = new d_2.b();
      builder.a_4 = paramInt2;
      builder.g = paramFloat1;
      return builder;
  }

  public static VideoSessionMgr getVideoSessionAt(int paramInt)
  {
    // Takes the conference instance by index, not the default or current one. A caller that holds
    // an index for one instance gets that instance's video manager.
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(paramInt).getVideoObj();
  }

  public static Object logErrorAndGetService(String paramString1, Exception paramException, String paramString2, Object[] paramArrayOfObject, Class paramClass)
  {
    ZMLog.e(paramString1, paramException, paramString2, paramArrayOfObject);
    return ZmContextServices.getInstance().getService(paramClass);
  }

  /**
   * Returns the builder from setValues unsubmitted; logAndSubmit below finishes it by setting the
   * type, queueing and flushing.
   */
  public static com.belrozo.videobox.monitorlog.MonitorEventBuilder newMonitorEvent(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    return new com.belrozo.videobox.monitorlog.MonitorEventBuilder().setValues(paramInt1, paramInt2, paramInt3, paramInt4);
  }

  /**
   * Counts from the end, starting at 1: with five elements, 1 gives index 4 (the last) and 2 gives
   * index 3. An argument of 0 gives index size, which List.get rejects with
   * IndexOutOfBoundsException.
   */
  public static Object getFromEnd(List paramList, int paramInt)
  {
    return paramList.get(paramList.size() - paramInt);
  }

  public static int getClientCountExcludingOnHold(boolean paramBoolean)
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getBaseDefaultConfInst().getClientWithoutOnHoldUserCount(paramBoolean);
  }

  /**
   * The flag picks which client the ApiClient singleton hands back, and the requested interface
   * type is created from that client.
   */
  public static <T> T getApiService(boolean paramBoolean, Class<T> paramClass)
  {
    return ApiClient.getInstance().getClient(paramBoolean).create(paramClass);
  }

  /**
   * The first int is only the builder's initial capacity and never appears in the output: (16,
   * "id=", 7) gives "id=7". The same holds for every helper below that takes a leading capacity
   * int.
   */
  public static String buildIntString(int paramInt1, String paramString, int paramInt2)
  {
    return new StringBuilder(paramInt1).append(paramString).append(paramInt2).toString();
  }

  /**
   * Cancelability is set before show, so it is already in force when the dialog appears under the
   * given fragment tag.
   */
  public static void showWaitingDialog(int paramInt, boolean paramBoolean, FragmentManager paramFragmentManager, String paramString)
  {
    WaitingDialog waitingDialog = WaitingDialog.newInstance(paramInt);
    waitingDialog.setCancelable(paramBoolean);
    waitingDialog.show(paramFragmentManager, paramString);
  }

  /**
   * The single string goes into a fresh Bundle, which is delivered under the request key in the
   * last argument; only a listener registered for that key receives it.
   */
  public static void sendFragmentResult(String paramString1, String paramString2, FragmentManager paramFragmentManager, String paramString)
  {
    Bundle fragmentResult = new Bundle();
    fragmentResult.putString(paramString1, paramString2);
    paramFragmentManager.setFragmentResult(paramString, fragmentResult);
  }

  /**
   * Capacity first, then alternating parts: (32, "", 640, "x", 480) gives "640x480".
   */
  public static String buildIntStringInt(int paramInt1, String paramString1, int paramInt2, String paramString2, int paramInt3)
  {
    return new StringBuilder(paramInt1).append(paramString1).append(paramInt2).append(paramString2).append(paramInt3).toString();
  }

  /**
   * Three side effects in order: the string goes into the first list, and the second list is
   * stored in the map under the boxed int key, replacing any list already there. A new empty list
   * sized by paramInt2 is returned; a negative size makes ArrayList throw
   * IllegalArgumentException.
   */
  public static ArrayList addPutAndCreate(ArrayList paramArrayList1, String str1, int paramInt1, HashMap paramHashMap, ArrayList paramArrayList2, int paramInt2)
  {
    paramArrayList1.add(str1);
    paramHashMap.put(paramInt1, paramArrayList2);
    return new ArrayList<>(paramInt2);
  }

  /**
   * Like addPutAndCreate, except that the map entry is stored first and the returned list already
   * holds the string as its one element.
   */
  public static ArrayList putAndCreateWith(int paramInt1, HashMap paramHashMap, ArrayList paramArrayList, int paramInt2, String paramString)
  {
    paramHashMap.put(paramInt1, paramArrayList);
    ArrayList arrayList = new ArrayList<>(paramInt2);
    arrayList.add(paramString);
    return arrayList;
  }

  /**
   * The long is appended in decimal between the two strings: (24, "t=", 1500L, "ms") gives
   * "t=1500ms".
   */
  public static String buildWithLong(int paramInt, String paramString1, long paramLong, String paramString2)
  {
    return new StringBuilder(paramInt).append(paramString1).append(paramLong).append(paramString2).toString();
  }

  /**
   * The tag is the last parameter and the message is built from the capacity, string and int
   * before it.
   */
  public static void logWarningBuilt(int paramInt1, String paramString1, int paramInt2, String paramString2)
  {
    Log.w(paramString2, new StringBuilder(paramInt1).append(paramString1).append(paramInt2).toString());
  }

  public static String buildMessage(int paramInt, String paramString1, String paramString2)
  {
    return new StringBuilder(paramInt).append(paramString1).append(paramString2).toString();
  }

  /**
   * The message string is built even when the flag is true; Assertions.checkState throws
   * IllegalStateException with it only when the flag is false.
   */
  public static void showMessage(int paramInt1, String paramString1, int paramInt2, boolean paramBoolean)
  {
    Assertions.checkState(paramBoolean, new StringBuilder(paramInt1).append(paramString1).append(paramInt2).toString());
  }

  public static String buildFour(int paramInt, String paramString1, String paramString2, String paramString3)
  {
    return new StringBuilder(paramInt).append(paramString1).append(paramString2).append(paramString3).toString();
  }

  /**
   * Returns the unfinished builder so the caller can keep appending before calling toString.
   */
  public static StringBuilder buildIntStringIntStringInt(int paramInt1, String paramString1, int paramInt2, String paramString2, int paramInt3)
  {
    return new StringBuilder(paramInt1).append(paramString1).append(paramInt2).append(paramString2).append(paramInt3);
  }

  public static StringBuilder buildIntFourStrings(int paramInt, String paramString, String paramString2, String paramString3, String paramString4)
  {
    return new StringBuilder(paramInt).append(paramString).append(paramString2).append(paramString3).append(paramString4);
  }

  /**
   * Unlike the helpers above, these start with the default capacity and return the builder
   * unfinished.
   */
  public static StringBuilder buildString2(String s, String s2)
  {
    return new StringBuilder().append(s).append(s2);
  }

  public static StringBuilder buildString3(String s, int i, String s2)
  {
    return new StringBuilder().append(s).append(i).append(s2);
  }

  public static StringBuilder buildString5(String s, int i, String s2, int i2, String s3)
  {
    return new StringBuilder().append(s).append(i).append(s2).append(i2).append(s3);
  }

  public static StringBuilder newStringBuilder(String s)
  {
    return new StringBuilder().append(s);
  }

  public static StringBuilder concatThree(String s, String s2, String s3)
  {
    return new StringBuilder().append(s).append(s2).append(s3);
  }

  public static StringBuilder concatFive(String s, String s2, String s3, String s4, String s5)
  {
    return new StringBuilder().append(s).append(s2).append(s3).append(s4).append(s5);
  }

  public static StringBuilder newBuilderWithChar(char c)
  {
    return new StringBuilder().append(c);
  }

  /**
   * The int comes first in decimal: (3, "x") gives "3x".
   */
  public static StringBuilder newBuilderIntString(int i, String s)
  {
    return new StringBuilder().append(i).append(s);
  }

  /**
   * Only the simple class name is appended, so an activity of class a.b.MainActivity adds
   * "MainActivity". The builder keeps the added text after toString.
   */
  public static String appendActivityName(Activity activity, StringBuilder sb)
  {
    String sName = activity.getClass().getSimpleName();
    return sb.append(sName).toString();
  }

  /**
   * These helpers mutate the caller's builder and return its full contents, so anything appended
   * earlier stays at the front; reusing one builder makes later results accumulate.
   */
  public static String appendStringChar(StringBuilder sb, String s, char c)
  {
    return sb.append(s).append(c).toString();
  }

  public static String appendIntString(StringBuilder sb, int i, String s)
  {
    return sb.append(i).append(s).toString();
  }

  public static String appendStringTwoChars(StringBuilder sb, String s, char c1, char c2)
  {
    return sb.append(s).append(c1).append(c2).toString();
  }

  /**
   * A boolean is appended as the text "true" or "false".
   */
  public static String appendBooleanChar(StringBuilder sb, boolean b, char c)
  {
    return sb.append(b).append(c).toString();
  }

  public static String appendIntChar(StringBuilder sb, int i, char c)
  {
    return sb.append(i).append(c).toString();
  }

  public static String appendTwoStrings(StringBuilder sb, String s1, String s2)
  {
    return sb.append(s1).append(s2).toString();
  }

  public static String appendLongChar(StringBuilder sb, long l, char c)
  {
    return sb.append(l).append(c).toString();
  }

  public static String appendThreeStrings(StringBuilder sb, String s1, String s2, String s3)
  {
    return sb.append(s1).append(s2).append(s3).toString();
  }

  public static String appendLongString(StringBuilder sb, long l, String s)
  {
    return sb.append(l).append(s).toString();
  }

  public static String appendFourStringsToString(StringBuilder sb, String s1, String s2, String s3, String s4)
  {
    return sb.append(s1).append(s2).append(s3).append(s4).toString();
  }

  public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb)
  {
    String errorLabel = androidx.recyclerview.widget.RecyclerViewLabel.exceptionLabel(recyclerView);
    return sb.append(errorLabel).toString();
  }

  public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String s)
  {
    // The parser's own position text comes first and the suffix s after it.
    return sb.append(parser.getPositionDescription()).append(s).toString();
  }

  /**
   * The same simple name is written twice around s: for String.class with "(" and ")" the result
   * is "String(String)".
   */
  public static String appendSimpleNames(Class cls, StringBuilder sb1, String s, String s2)
  {
    String simpleName1 = cls.getSimpleName();
    String simpleName2 = cls.getSimpleName();
    return sb1.append(simpleName1).append(s).append(simpleName2).append(s2).toString();
  }

  /**
   * Returns nothing; the caller reads the result from its own builder.
   */
  public static void appendIntStringIntString(StringBuilder sb, int i, String s1, int i2, String s2)
  {
    sb.append(i).append(s1).append(i2).append(s2);
  }

  public static void appendStringCharString(StringBuilder sb, String s1, char c, String s2)
  {
    sb.append(s1).append(c).append(s2);
  }

  public static void appendFourStrings(StringBuilder sb, String s1, String s2, String s3, String s4)
  {
    sb.append(s1).append(s2).append(s3).append(s4);
  }

  /**
   * getName gives the fully qualified name, for example "java.lang.String", unlike the simple
   * names used in appendSimpleNames.
   */
  public static String appendClassName(Class c, StringBuilder sb, String s)
  {
    return sb.append(c.getName()).append(s).toString();
  }

  /**
   * String concatenation writes a null reference as "null", so concatInt(null, 5) gives "null5";
   * the same applies to the object-taking variants below.
   */
  public static String concatInt(String str, int i)
  {
    return str + i;
  }

  public static String concatIntString(String s, int i, String s2)
  {
    return s + i + s2;
  }

  public static String concatLong(String str, long j)
  {
    return str + j;
  }

  public static String concatIntStringInt(String s, int i, String s2, int i2)
  {
    return s + i + s2 + i2;
  }

  public static String concatUri(String str, Uri uri)
  {
    return str + uri;
  }

  /**
   * The color is looked up with the single-argument getColor, which takes no theme.
   */
  public static void setTextColorRes(Context context, int resId, TextView textView)
  {
    int color = context.getResources().getColor(resId);
    textView.setTextColor(color);
  }

  /**
   * The inflater's context comes from viewGroup while the parent passed to inflate is container,
   * so the two may differ. With attachToRoot true the view is added to container.
   */
  public static View inflateView(ViewGroup viewGroup, int resId, ViewGroup container, boolean attachToRoot)
  {
    LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
    return layoutInflater.inflate(resId, container, attachToRoot);
  }

  /**
   * Trims before returning, so "  ab " becomes "ab".
   */
  public static String getTrimmedText(EditText editText)
  {
    Editable text = editText.getText();
    String str = text.toString();
    return str.trim();
  }

  /**
   * Does not trim, so text of only spaces counts as non-empty here although getTrimmedText returns
   * "" for it.
   */
  public static boolean isTextEmpty(EditText editText)
  {
    Editable text = editText.getText();
    String str = text.toString();
    return str.isEmpty();
  }

  /**
   * The exception is handed to ZmExceptionDumpUtils rather than thrown here; this method has no
   * throw of its own.
   */
  public static void throwRuntimeException(String message)
  {
    RuntimeException runtimeException = new RuntimeException(message);
    ZmExceptionDumpUtils.throwRuntimeException(runtimeException);
  }

  public static int getConfinstType2()
  {
    // Reads the current instance. Helpers in this class also use the default instance, the
    // base-default instance and indexed instances, so pick the accessor that matches the one the
    // caller means.
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
  }

  /**
   * Returns a mutable ArrayList holding just the item, which a caller can add to later.
   */
  public static ArrayList singletonList(String item)
  {
    ArrayList list = new ArrayList();
    list.add(item);
    return list;
  }

  public static CmmConfAppMgr getConfAppMgr2()
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst().getConfAppMgr();
  }

  /**
   * Subtracts, multiplies, then adds: (5, 2, 3, 1) gives (5-2)*3+1 = 10.
   */
  public static float mapLinear(float value, float min, float range, float scale)
  {
    return (value - min) * range + scale;
  }

  public static CmmUser getUserByIdAt(int index, long userId)
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(index).getUserById(userId);
  }

  public static boolean isViewOnlyMeeting2()
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst().isViewOnlyMeeting();
  }

  public static CmmUser getMyself2()
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
  }

  public static boolean isConferenceConnected()
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
  }

  public static boolean fileExists(String path)
  {
    File file = new File(path);
    return file.exists();
  }

  public static ShareSessionMgr getShareObjAt(int index)
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(index).getShareObj();
  }

  /**
   * The arguments are first cut or null-padded to length, so (["4","a","z"], 2, "%s-%s", tag)
   * formats "4-a". The tag is passed as the expression text for Kotlin's not-null check on the
   * result.
   */
  public static String formatAndLog(Object[] args, int length, String format, String tag)
  {
    Object[] copyArgs = Arrays.copyOf(args, length);
    String message = String.format(format, copyArgs);
    Intrinsics.checkNotNullExpressionValue(message, tag);
    return message;
  }

  public static VideoSessionMgr getVideoObj2()
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInst().getVideoObj();
  }

  /**
   * A null string counts as "null", length 4, because String.valueOf on a null Object reference
   * yields that text; ("abc", 2) gives 5.
   */
  public static int lengthPlusInt(String str, int offset)
  {
    return String.valueOf(str).length() + offset;
  }

  public static CmmUser getUserById2(long userId)
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInst().getUserById(userId);
  }

  /**
   * Multiplies before the integer division, so rounding happens once: (7, 3, 2, 1) gives 21/2 =
   * 10, plus 1, which is 11. A large scale*value wraps around before the division.
   */
  public static int scaleWithOffset(int value, int scale, int divisor, int offset)
  {
    return scale * value / divisor + offset;
  }

  /**
   * startBytes must be the writer's total captured just before the field body was written, so the
   * difference is the body size: 10 then 25 gives a length of 15. The length is written before the
   * tag.
   */
  public static void writeLengthPrefixedTag(us.google.protobuf.BinaryWriter writer, int startBytes, int fieldNumber, int wireType)
  {
    int lengthPrefixLength = writer.getTotalBytesWritten() - startBytes;
    writer.writeVarint32(lengthPrefixLength);
    writer.writeTag(fieldNumber, wireType);
  }

  public static Bundle newBundleWithString(String key, String value)
  {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    return bundle;
  }

  /**
   * (2, 3, 20, 7) gives (20-6)/7 = 2, truncated toward zero; a zero denominator throws
   * ArithmeticException.
   */
  public static int computeQuotient(int x, int y, int numerator, int denominator)
  {
    return (numerator - x * y) / denominator;
  }

  public static AudioSessionMgr getAudioSessionAt(int index)
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(index).getAudioObj();
  }

  /**
   * Copies from the dialog's window into params, not the other way; the window keeps its
   * attributes until something sets them back.
   */
  public static void copyWindowAttributes(Dialog dialog, WindowManager.LayoutParams params)
  {
    Window window = dialog.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    params.copyFrom(attributes);
  }

  public static CmmUser getMyselfAt(int index)
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(index).getMyself();
  }

  /**
   * A HashSet keeps one copy of equal strings, so four identical arguments add a single element.
   */
  public static void addAllToSet(HashSet set, String s1, String s2, String s3, String s4)
  {
    set.add(s1);
    set.add(s2);
    set.add(s3);
    set.add(s4);
  }

  public static Bundle newBundleTwoStrings(String key1, String value1, String key2, String value2)
  {
    Bundle bundle = new Bundle();
    bundle.putString(key1, value1);
    bundle.putString(key2, value2);
    return bundle;
  }

  /**
   * The message joins the string and the int after the capacity hint, and the throwable becomes
   * the cause of the returned exception, which is returned, not thrown.
   */
  public static ParserException newErrorWithCause(int paramInt1, String paramString, int paramInt2, Throwable paramThrowable)
  {
    return ParserException.createForMalformedContainer(new StringBuilder(paramInt1).append(paramString).append(paramInt2).toString(), paramThrowable);
  }

  public static String concatType(String s, Type type)
  {
    return s + type;
  }

  /**
   * The three parts are appended to the caller's builder, so earlier contents are logged too and
   * remain there afterwards.
   */
  public static void logAppendedWarning(StringBuilder builder, String first, String second, String format, String tag)
  {
    builder.append(first);
    builder.append(second);
    builder.append(format);
    String message = builder.toString();
    Log.w(tag, message);
  }

  public static String concatException(String s, Exception exception)
  {
    return s + exception;
  }

    public static String concatTwo(String s, String s2)
    {
        return s + s2;
    }

  public static String concatFragment(String s, Fragment fragment, String s2)
  {
    return s + fragment + s2;
  }

  /**
   * The trace given to the exception is the builder's full contents, so any text it held before
   * the class name goes in as well.
   */
  public static void addExceptionTrace(Class cls, StringBuilder sb, String s, KryoException ke)
  {
    String className = cls.getName();
    sb.append(className);
    sb.append(s);
    String trace = sb.toString();
    ke.addTrace(trace);
  }

  /**
   * setTypeAndLog binds the type to the MonitorLog singleton, and queue runs before flush, so the
   * event is in the queue when flush runs.
   */
  public static void logAndSubmit(com.belrozo.videobox.monitorlog.MonitorEventBuilder builder, int type)
  {
    builder.setTypeAndLog(type, com.belrozo.videobox.monitorlog.MonitorLog.getInstance()).queue().flush();
  }

  /**
   * Uses the string's hashCode, for which "a" is 97: ("a", 3, 2) gives (97+3)*2 = 200. The sum and
   * the product wrap around on int overflow.
   */
  public static int hashMix(String s1, int offset, int multiplier)
  {
    int hash = s1.hashCode();

    int sum = hash + offset;

    // multiplied by the second integer.
    return sum * multiplier;
  }
  /**
   * (10, 4, 2, 1) gives (10-4)/2+1 = 4. A zero divisor gives infinity or NaN under float rules
   * rather than an exception.
   */
  public static float mapLinearDivide(float x, float subtractFrom, float divisor, float offset) {
    float diff = x - subtractFrom;

    return diff / divisor + offset;
  }

  public static Bundle newBundleWithInt(String key, int value)
  {
    Bundle bundle = new Bundle();
    bundle.putInt(key, value);
    return bundle;
  }

  public static String concatFourStrings(String s1, String s2, String s3, String s4)
  {
    return s1 + s2 + s3 + s4;
  }

  public static String concatThreeStrings(String s1, String s2, String s3)
  {
    return s1 + s2 + s3;
  }

  /**
   * The class's fully qualified name goes under key1; if key2 equals key1 the later value replaces
   * it.
   */
  public static void putClassNameAndString(Class c, Bundle bundle, String key1, String key2, String value)
  {
    String className = c.getName();
    bundle.putString(key1, className);
    bundle.putString(key2, value);
  }

  public static String concatActivity(String s, Activity a)
  {
    return s + a;
  }

  public static String concatZMActivity(String s, ZMActivity a)
  {
    return s + a;
  }

  public static String concatBoolean(String s, boolean value)
  {
    return s + value;
  }

  /**
   * SparseArray.put replaces any pair already stored under the same key.
   */
  public static void putPair(String first, String second, SparseArray array, int key)
  {
    array.put(key, new Pair<>(first, second));
  }

  public static Bundle newBundleStringStringInt(String key1, String value1, String key2, int value2)
  {
    Bundle bundle = new Bundle();
    bundle.putString(key1, value1);
    bundle.putInt(key2, value2);
    return bundle;
  }

  /**
   * Returns the int sum of a.a(), b and c, wrapping around on overflow.
   */
  public static int sumOfThree(q.b.a.a a, int b, int c)
  {
    return a.a() + b + c;
  }

  public static void writeLengthAndTag(BinaryWriter writer, int startBytes, int fieldNumber, int wireType)
  {
    int lengthPrefixLength = writer.getTotalBytesWritten() - startBytes;
    writer.writeVarint32(lengthPrefixLength);
    writer.writeTag(fieldNumber, wireType);
  }

  /**
   * Reads from the default instance, the same one isViewOnlyMeeting2 and isConferenceConnected
   * use.
   */
  public static ZoomQAComponent getQAComponent()
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
  }

  /**
   * Looks the user up on the base-default instance, unlike getUserById2, which uses the current
   * one.
   */
  public static CmmUser getUserByIdFromList(long paramLong)
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(paramLong);
  }

  public static CmmUserList getUserList2()
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
  }

  /**
   * Current-instance counterpart of getShareObjAt, which takes an index instead.
   */
  public static ShareSessionMgr getShareObj()
  {
    return com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getCurrentConfInst().getShareObj();
  }

}
