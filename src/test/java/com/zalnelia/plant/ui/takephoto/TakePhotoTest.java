/*
 * Drives TakePhotoActivity as started for a result, either by a plain Fragment added to a bare
 * FragmentActivity host or by the host itself. Each test grants or withholds CAMERA, builds the
 * activity from the intent the host received, and answers the DexterActivity that Dexter starts
 * from the application. Shooting leads to a UCropActivity request, and the test fills its output
 * by copying the input file. The outcome is either a result back to the caller carrying the
 * cropped URI, or, in TO_PUBLISH mode with the flag true, FilterActivity and then PublishActivity.
 * The gallery button goes through a chooser and then on to crop.
 */
package com.zalnelia.plant.ui.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import server.ApiServer;

/** Taking a photo with the in-app camera: camera permission, shot, crop, then back to the caller or on to publish. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {
    /**
     * Receives the camera screen's start request, whether it is sent by the host itself or through
     * caller.
     */
    private FragmentActivity host;
    /**
     * A fragment with no view; starting through it puts the request on the host's shadow.
     */
    private Fragment caller;

    @Before
    public void setUp() throws Exception {
        ApiServer server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        Photos.signIn(server);
        // Dexter keeps the first Application it was given; each Robolectric test has a new one.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Dexter.initialize(App.getInstance());

        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        caller = new Fragment();
        // commitNow attaches the fragment at once, so it is in the host before anything is started
        // through it.
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /**
     * Position (300, 900) and size 100x100 for the camera screen; none of the tests assert
     * anything about these values.
     */
    private static Point point() {
        Point point = new Point();
        point.setX(300);
        point.setY(900);
        point.setWidth(100);
        point.setHeight(100);
        return point;
    }

    /** Opens the camera screen from the intent its starter sent, answering Dexter's permission screen. */
    private TakePhotoActivity open(Intent intent) {
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup().get();
        // Dexter starts its permission screen from the application context, so the intent is read
        // from the application's shadow rather than the activity's.
        Intent permission = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), permission.getComponent().getClassName());
        // Building that screen runs Dexter's check, and idling the looper then delivers the answer
        // to the camera screen.
        Robolectric.buildActivity(DexterActivity.class, permission).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Shoots, and answers the crop screen as uCrop does: the cropped picture at the output it was given. */
    private Uri shootAndCrop(TakePhotoActivity activity) throws Exception {
        activity.findViewById(R.id.ib_shooting).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The shot's file comes from the crop request's input URI; a non-empty file shows the shot
        // was written.
        File photo = new File(((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
        assertTrue(photo.length() > 0);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Files.copy fails if the target already exists, so each crop needs a fresh output path.
        Files.copy(photo.toPath(), new File(output.getPath()).toPath());
        // The answer goes through the crop request's intent so that its request code matches.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return output;
    }

    @Test
    public void theCroppedPhotoGoesBackToTheCaller() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity.startActivity(point(), caller);
        // The request shows up on the host because the caller fragment starts it through its
        // activity.
        TakePhotoActivity activity = open(shadowOf(host).getNextStartedActivityForResult().intent);

        Uri cropped = shootAndCrop(activity);

        assertTrue(activity.isFinishing());
        // The result code is 4, not Activity.RESULT_OK, so a caller must check for that value.
        assertEquals(4, shadowOf(activity).getResultCode());
        // The cropped URI comes back as a string under KEY_PICTURE.
        assertEquals(cropped.toString(), shadowOf(activity).getResultIntent().getStringExtra(TakePhotoActivity.KEY_PICTURE));
    }

    @Test
    public void withTheFilterThePhotoGoesOnToPublish() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        // TO_PUBLISH with the flag true sends the cropped photo on to the filter instead of
        // returning it.
        TakePhotoActivity.startActivity(point(), TakePhotoActivity.TO_PUBLISH, true, host);
        TakePhotoActivity activity = open(shadowOf(host).getNextStartedActivityForResult().intent);

        Uri cropped = shootAndCrop(activity);
        ShadowActivity.IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        // The filter receives the cropped URI as a string, not a bare file path.
        assertEquals(cropped.toString(), filter.intent.getStringExtra(FilterActivity.KEY_URI));
        String filtered = Photos.jpeg("filtered");
        shadowOf(activity).receiveResult(filter.intent, Activity.RESULT_OK, new Intent().putExtra("key.uri", filtered));

        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(filtered, publish.getStringExtra(PublishActivity.KEY_URI));
        // After starting publishing, the camera screen closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoFromTheGalleryIsCroppedToo() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity.startActivity(point(), TakePhotoActivity.TO_PUBLISH, true, host);
        TakePhotoActivity activity = open(shadowOf(host).getNextStartedActivityForResult().intent);

        activity.findViewById(R.id.iv_pick_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The gallery request is wrapped in a chooser, and the inner GET_CONTENT intent sits in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        Uri picked = Uri.fromFile(new File(Photos.jpeg("picked")));
        // The result is matched on the chooser intent, since that is the one that was started.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The picked URI reaches crop unchanged as its input.
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void withoutTheFilterAPhotoFromTheGalleryIsCroppedToo() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity.startActivity(point(), caller);
        TakePhotoActivity activity = open(shadowOf(host).getNextStartedActivityForResult().intent);

        activity.findViewById(R.id.iv_pick_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Uri picked = Uri.fromFile(new File(Photos.jpeg("picked")));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Started through the caller fragment, the screen crops a gallery photo the same way.
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void withoutTheCameraPermissionTheScreenCloses() {
        TakePhotoActivity.startActivity(point(), caller);
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        DexterActivity permission = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        // CAMERA is the first permission Dexter asks for.
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // Calling onRequestPermissionsResult directly delivers the denial as the system would.
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // Once the permission is denied, the camera screen finishes.
        assertTrue(activity.isFinishing());
    }
}
