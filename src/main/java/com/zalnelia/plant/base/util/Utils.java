/*
 * Static helpers for an Android app, grouped by kind of data. For time, they read UTC timestamps
 * in one fixed pattern and compare them with each other or with now, and they build localized
 * relative-time labels from string resources. For image URLs, they rewrite the path segments that
 * hold width, height, quality and format values. For text, they colour substrings through
 * ColorPhrase. For images, they save, compress and register bitmaps with the media store. The
 * class has no fields, but several methods read resources or send broadcasts through the App
 * singleton, so that instance must exist before they run. The public URL overloads chain the
 * private rewriters, each taking the previous one's output.
 */
package com.zalnelia.plant.base.util;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.xiaoneng.image.BitmapUtil;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.base.helper.ColorPhrase;
import com.zalnelia.plant.data.takephoto.Point;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.meituan.android.walle.WalleChannelReader;
import com.utils.DateTimeUtils;
import com.utils.FileUtils;
import com.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Utils {
    // 获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the platform has no status_bar_height dimension, because getIdentifier
        // returns 0 for an unknown name.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /*
    * 判断时间差
    * */
    public static long getTimeSpace(String str) {
        // The pattern treats 'Z' as literal text, so no zone is read from the string; setting GMT
        // makes the value be read as UTC. Each call builds its own formatter, so no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date d1 = sdf.parse(str);
            Date d2 = new Date();
            // The absolute difference in milliseconds makes past and future timestamps give the
            // same positive gap. -1 is returned only on a parse failure, so callers must tell it
            // apart from a real gap.
            return Math.abs(d1.getTime() - d2.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /*
    * 判断时间大小
    * */
    public static boolean compareDate(String expirationTime, String currentTime) {
        // Only the expiration text is checked for blank; an unparsable currentTime also ends in
        // false through the catch.
        if (StringUtils.isEmpty(expirationTime)) return false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            Date d1 = sdf.parse(expirationTime);
            Date d2 = sdf.parse(currentTime);
            // True only when the expiration is strictly later; equal instants give false.
            return d1.compareTo(d2) > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 比较给定时间与当前时间的大小
     *
     * @param time
     * @return
     */
    public static boolean compareDate(String time) {
        // True only when the given UTC time is strictly after the device clock; blank or
        // unparsable input gives false.
        if (StringUtils.isEmpty(time)) return false;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            Date d1 = sdf.parse(time);
            Date d2 = new Date();
            return d1.compareTo(d2) > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    // 文字复制
    public static void textCopy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the plain-text setText of android.content.ClipboardManager, which replaces whatever
        // the clipboard held.
        clipboard.setText(text);
    }

    // 获取渠道号
    public static String getChannel(Context context) {
        String channel = WalleChannelReader.getChannel(context);
        // Falls back to "default" when Walle reads no channel from the installed package, so
        // callers never get a null or blank channel.
        return StringUtils.isNotBlank(channel) ? channel : "default";
    }

    /**
     * html转换成字符串
     *
     * @param html
     * @return
     */
    public static String htmlToString(String html) {
        if (StringUtils.isBlank(html)) {
            return "";
        }
        // Html.fromHtml drops tags and resolves entities, so "<b>a&amp;b</b>" becomes "a&b"; blank
        // input skips parsing and gives an empty string.
        return Html.fromHtml(html).toString();
    }

    /**
     * 字符串转成URI
     *
     * @param uriStr
     * @return
     */
    public static Uri strToUri(String uriStr) {
        // Null or blank input is parsed as an empty string, so Uri.parse is never handed null.
        return Uri.parse(StringUtils.isBlank(uriStr) ? "" : uriStr);
    }

    public static String resetUrl(String url, int maxWidth, int maxHeight) {
        // The width is lowered only if it exceeds maxWidth, but resetUrlHeight then writes
        // maxHeight whatever the old height was. For example, ".../w/800/h/300/" with 400 and 600
        // becomes ".../w/400/h/600/".
        return resetUrlHeight(resetUrlWidth(url, maxWidth), maxHeight);
    }

    /**
     * Same steps as the three-argument overload, then the "/q/" value is replaced by quality.
     */
    public static String resetUrl(String url, int maxWidth, int maxHeight, int quality) {
        return resetUrlQuality(resetUrlHeight(resetUrlWidth(url, maxWidth), maxHeight), quality);
    }

    public static String resetUrlWidth(String url, int maxWidth, int quality) {
        // Passing 0 as maxHeight makes resetUrlMaxWH skip the height check.
        return resetUrlQuality(resetUrlMaxWH(url, maxWidth, 0), quality);
    }

    public static String resetUrl(String url, int quality) {
        // Only the "/q/" segment changes; URLs without one come back unchanged.
        return resetUrlQuality(url, quality);
    }

    public static  String resetUrlWidth(String url, int maxWidth) {
        return resetUrlMaxWH(url, maxWidth, 0);
    }

    public static String resetUrlMaxWH(String url, int maxWidth, int maxHeight, int quality) {
        return resetUrlQuality(resetUrlMaxWH(url, maxWidth, maxHeight), quality);
    }

    /**
     * 更新宽高
     *
     * @param url
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    public static String resetUrlMaxWH(String url, int maxWidth, int maxHeight) {
        // For each dimension, the number between the marker ("/w/" or "/h/") and the next slash is
        // read, and that segment is replaced only if the number exceeds the cap. A cap of 0 or
        // less skips that dimension. For example, "img/w/1200/h/900/q/80" with caps 600 and 0
        // becomes "img/w/600/h/900/q/80".
        if (StringUtils.isBlank(url)) return url;

        int index = url.indexOf("/w/");
        if (index != -1 && maxWidth > 0) {
            // 取出原宽度
            String sub = url.substring(index + "/w/".length(), url.length());
            int i = sub.indexOf("/");
            // A marker with no slash after its value, as in a URL ending "/w/800", leaves the
            // value untouched. Non-numeric text between the marker and the slash makes
            // Integer.parseInt throw NumberFormatException, which is not caught here.
            if (i != -1) {
                String numStr = sub.substring(0, i);
                int y = Integer.parseInt(numStr);
                if (y > maxWidth) {
                    String head = "/w/" + y + "/";
                    String end = "/w/" + maxWidth + "/";
                    // String.replace changes every occurrence of "/w/<old>/" in the URL, not only
                    // the one found by indexOf.
                    url = url.replace(head, end);
                }
            }
        }

        // The search runs on the possibly rewritten URL; the width rewrite only changes digits, so
        // it cannot add or remove an "/h/" marker.
        index = url.indexOf("/h/");
        if (index != -1 && maxHeight > 0) {
            // 取出原高度
            String sub = url.substring(index + "/h/".length(), url.length());
            int i = sub.indexOf("/");
            if (i != -1) {
                String numStr = sub.substring(0, i);
                int y = Integer.parseInt(numStr);
                if (y > maxHeight) {
                    String head = "/h/" + y + "/";
                    String end = "/h/" + maxHeight + "/";
                    url = url.replace(head, end);
                }
            }
        }
        return url;
    }

    /**
     * 更新格式
     *
     * @param url
     * @param suffix
     * @return url
     */
    public static String resetUrlSuffix(String url, String suffix) {
        // Replaces the value after "/format/", up to the next slash, and keeps the rest; when
        // there is no format segment, one is appended. For example, "a/format/png/q/80" with
        // "webp" becomes "a/format/webp/q/80", and "a/w/100" becomes "a/w/100/format/webp".
        if (StringUtils.isBlank(url)) return url;

        int index = url.indexOf("/format/");
        if (index != -1) {
            String head = url.substring(0, index);
            String tail = url.substring(index + "/format/".length(), url.length());

            int i = tail.indexOf("/");
            // If no slash follows the old value, all text after "/format/" is taken as that value
            // and dropped.
            suffix = (i != -1) ? suffix + tail.substring(i, tail.length()) : suffix;
            tail = head + "/format/" + suffix;
            return tail;
        } else {
            return url + "/format/" + suffix;
        }
    }

    /**
     * Writes maxHeight into the first "/h/" segment whatever its current value, keeping everything
     * from the next slash on. It never adds a height segment when the URL has none.
     */
    private static String resetUrlHeight(String url, int maxHeight) {
        if (StringUtils.isBlank(url)) return url;

        int indexOf = url.indexOf("/h/");
        if (indexOf != -1) {
            String head = url.substring(0, indexOf);
            String tail = url.substring(indexOf + "/h/".length(), url.length());

            int i = tail.indexOf("/");
            tail = head + "/h/" + maxHeight + ((i != -1) ? tail.substring(i, tail.length()) : "");
            return tail;
        } else {
            return url;
        }
    }

    /**
     * Same scheme for quality: "x/q/75/f" with 90 becomes "x/q/90/f", and a URL with no "/q/"
     * comes back unchanged.
     */
    private static String resetUrlQuality(String url, int quality) {
        if (StringUtils.isBlank(url)) return url;

        int indexOf = url.indexOf("/q/");
        if (indexOf != -1) {
            String head = url.substring(0, indexOf);
            String tail = url.substring(indexOf + "/q/".length(), url.length());

            int i = tail.indexOf("/");
            tail = head + "/q/" + quality + ((i != -1) ? tail.substring(i, tail.length()) : "");
            return tail;
        } else {
            return url;
        }
    }

    public static boolean isAndroid5() {
        // True on API level 21 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 获取Item显示的时间
     *
     * @param date
     * @return
     */
    public static String getTimeDifference(Date date) {
        // Checks run from largest unit to smallest: any positive day count from
        // DateTimeUtils.countDays shows a yyyy-MM-dd date. Otherwise positive hours or minutes
        // fill the template, and if neither is positive the "just now" string is returned.
        Resources resources = App.getInstance().getResources();
        String timeDifference = resources.getString(R.string.home_attention_time_difference);

        int days = DateTimeUtils.countDays(date);
        if (days > 0) {
            return DateTimeUtils.format(date, "yyyy-MM-dd");
        }

        int hours = DateTimeUtils.countHours(date);
        if (hours > 0) {
            // The template gets the count first and the localized unit second, so its placeholders
            // must take them in that order.
            return String.format(timeDifference, hours, resources.getString(R.string.time_hour));
        }

        int minutes = DateTimeUtils.countMinutes(date);
        if (minutes > 0) {
            return String.format(timeDifference, minutes, resources.getString(R.string.minute));
        }

        return resources.getString(R.string.time_just);
    }

    /**
     * 获取Item显示的时间(按天)
     *
     * @param date
     * @return
     */
    public static String getTimeDifferenceBig(Date date) {
        // More than one day fills the template with the count and the day unit, so 3 gives
        // template(3, day). Exactly one day gives the yesterday string, and zero or a negative
        // count gives the today string.
        Resources resources = App.getInstance().getResources();
        String timeDifference = resources.getString(R.string.home_attention_time_difference);

        int days = DateTimeUtils.countDays(date);
        if (days > 1) {
            return String.format(timeDifference, days, resources.getString(R.string.time_day));
        }

        if (days > 0) {
            return resources.getString(R.string.yesterday);
        }

        return resources.getString(R.string.today);
    }

    public static boolean isCurrentYear(Date date) {
        // One Calendar is reused for both dates; the years are compared in the default time zone.
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);

        int y1 = instance.get(Calendar.YEAR);
        instance.setTime(new Date());
        int y2 = instance.get(Calendar.YEAR);
        return y1 == y2;
    }

    /**
     * Each occurrence of targetChars is wrapped in braces, and ColorPhrase, with "{}" as
     * separator, paints the wrapped parts innerColor and the rest outerColor. For example, "price
     * 10 yuan" with target "10" becomes "price {10} yuan". An innerColor of 0 means no highlight
     * and returns the source text plain.
     */
    public static CharSequence charsColorPhrase(String srcChars, String targetChars, int outerColor, int innerColor) {
        if (StringUtils.isBlank(srcChars))
            return "";

        if (innerColor == 0 || StringUtils.isBlank(targetChars)) {
            return srcChars;
        }

        return ColorPhrase.from(srcChars.replace(targetChars, "{" + targetChars + "}")).withSeparator("{}")
                .innerColor(innerColor)
                .outerColor(outerColor)
                .format();
    }

    /**
     * Unlike the single-target overload, an empty source or an empty target list returns "" rather
     * than the source; blank targets are skipped.
     */
    public static CharSequence charsColorPhrase(CharSequence srcChars, int outerColor, int innerColor, String... listArray) {
        if (srcChars == null || srcChars.length() <= 0 || listArray == null || listArray.length <= 0) {
            return "";
        }

        if (innerColor == 0) {
            return srcChars;
        }

        // Targets are wrapped one after another on the already-wrapped text, so a later target
        // found inside an earlier one is wrapped again inside those braces.
        for (String str : listArray) {
            if (StringUtils.isBlank(str)) continue;

            srcChars = srcChars.toString().replace(str, "{" + str + "}");
        }

        return ColorPhrase.from(srcChars).withSeparator("{}")
                .innerColor(innerColor)
                .outerColor(outerColor)
                .format();
    }

    /**
     * Same steps as the varargs overload, with the targets taken from a list.
     */
    public static CharSequence charsColorPhrase(CharSequence srcChars, int outerColor, int innerColor, ArrayList<String> listArray) {
        if (srcChars == null || srcChars.length() <= 0 || ListUtil.isEmpty(listArray)) {
            return "";
        }

        if (innerColor == 0) {
            return srcChars;
        }

        for (String str : listArray) {
            if (StringUtils.isBlank(str)) continue;

            srcChars = srcChars.toString().replace(str, "{" + str + "}");
        }

        return ColorPhrase.from(srcChars).withSeparator("{}")
                .innerColor(innerColor)
                .outerColor(outerColor)
                .format();
    }

    /**
     * Waits 500 ms, then on the main thread starts the refresh animation only if baseView still
     * reports active. The returned Subscription is not kept, so the timer cannot be cancelled, and
     * the isActive check is the only guard for a screen that has gone.
     */
    public static void refReshing(final BaseView baseView, final PullToRefreshBase refreshView) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (baseView.isActive()) {
                            refreshView.setRefreshing();
                        }
                    }
                });
    }

    public static Bitmap loadBitmapFromView(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(1024 * 1024);
        int w = v.getWidth();
        int h = v.getHeight();
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // view must already be laid out. The white fill keeps transparent areas from staying
        // transparent, and v.layout moves the view's bounds to the origin as a side effect before
        // it is drawn.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.setDrawingCacheEnabled(false);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * The path of save the bitmap.
     *
     * @param baseBmp
     * @return
     */
    public static String bitmapToPicture(Bitmap baseBmp, String privateFile) {
        // The whole bitmap is first encoded to PNG in memory; the quality of 100 has no effect
        // because PNG is lossless. The bytes are written under privateFile to a name from
        // FileUtils.getImgName, missing parent directories are created, and the media scanner is
        // notified. The method returns the file's path, or null if opening or writing the file
        // throws IOException.
        FileOutputStream outputStream = null;
        String fileName = FileUtils.getImgName("filter.png");
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        baseBmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] buffer = output.toByteArray();
        File file = new File(privateFile, fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(buffer, 0, buffer.length);
            outputStream.flush();
            Uri uri = Uri.fromFile(file);
            scanMediaFile(file);
            return uri.getPath();
        } catch (IOException e) {
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE through the application context asks the system
     * to index the new file so gallery apps can list it.
     */
    private static void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        App.getInstance().sendBroadcast(mediaScanIntent);
    }

    /**
     * Values of 10000 and above are divided by 1000 and shown with one decimal plus "k": 12345
     * becomes "12.3k" and 10000 becomes "10.0k". Smaller values, negatives included, are shown as
     * plain digits.
     */
    public static String getNumToStrThousand(int someNumber) {
        if (someNumber >= 10000) {
            double i = someNumber / 1000.0;
            DecimalFormat df = new DecimalFormat("#.0");
            return df.format((float) i) + "k";
        } else {
            return someNumber + "";
        }
    }

    public static String getNUMTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added; none of the numbers is zero-padded.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        Resources resources = App.getInstance().getResources();

        return year + resources.getString(R.string.year) + month + resources.getString(R.string.month) + day + resources.getString(R.string.day);
    }

    /**
     * 设置TextView的上下左右的图标
     *
     * @param textView
     * @param resId
     * @param gravity
     */
    public static void setTextViewDrawable(TextView textView, int resId, int gravity) {
        // A resId of 0 or less clears all four compound drawables. Bounds are set to the
        // drawable's minimum size because setCompoundDrawables draws nothing without bounds.
        // Gravity is compared with ==, so combined flags or START and END match no branch and
        // leave the current drawables in place.
        if (resId > 0) {
            Drawable drawable = App.getInstance().getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (gravity == Gravity.TOP) {
                textView.setCompoundDrawables(null, drawable, null, null);
            } else if (gravity == Gravity.BOTTOM) {
                textView.setCompoundDrawables(null, null, null, drawable);
            } else if (gravity == Gravity.LEFT) {
                textView.setCompoundDrawables(drawable, null, null, null);
            } else if (gravity == Gravity.RIGHT) {
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * X and Y hold the view's bottom-right corner on screen, not its top-left: a 100 by 40 view at
     * (20, 300) gives x = 120 and y = 340.
     */
    public static Point getViewPoint(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Point point = new Point();
        int width = v.getWidth();
        int height = v.getHeight();

        point.setX(location[0] + width);
        point.setY(location[1] + height);
        point.setWidth(width);
        point.setHeight(height);

        return point;
    }

    /**
     * 把图片转换成uri
     *
     * @param context
     * @param imageFile
     * @return
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();

        // 查询文件是否已在媒体库中
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.Media._ID
                }, MediaStore.Images.Media.DATA + "=? ",
                new String[]{
                        filePath
                }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                // 如果文件存在 加入到 android 多媒体库中
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return null;
    }

    /**
     * 获取uri 文件路径
     *
     * @param uri
     * @param resolver
     * @return
     */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver resolver) {
        // Reads the DATA column of the first row; this expects the query to return a cursor with
        // at least one row.
        String[] filePathColumn = {
                MediaStore.Images.Media.DATA
        };
        Cursor cursor = resolver.query(uri, filePathColumn, null, null, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

        String filePath = cursor.getString(columnIndex);
        cursor.close();

        return filePath;
    }

    /*压缩图片*/
    public static String compressImage(String path, String iconLocalName, int quality) {
        // BitmapUtil.getSmallBitmap loads a reduced copy of the image, which is then encoded as
        // JPEG at the given quality (0 to 100) into iconLocalName under the external storage root.
        // File normalizes the path, so the doubled slash becomes a single separator.
        Bitmap saveBitmap = BitmapUtil.getSmallBitmap(path);

        File fa = new File(Environment.getExternalStorageDirectory() + "//" + iconLocalName);
        FileOutputStream ot = null;
        try {
            // Creates missing parent directories, or deletes an existing file so it can be written
            // fresh. Returns null when the image cannot be read or the file cannot be written.
            if (!fa.exists()) {
                fa.getParentFile().mkdirs();
            } else {
                fa.delete();
            }

            ot = new FileOutputStream(fa);
            saveBitmap.compress(Bitmap.CompressFormat.JPEG, quality, ot);
        } catch (Exception e) {
            return null;
        } finally {
            if (ot != null) {
                try {
                    ot.close();
                } catch (IOException e) {
                }
            }
        }

        return fa.getPath();
    }
}
