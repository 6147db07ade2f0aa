/*
 * End-to-end Robolectric test of DrivePickerFragment against a local DriveServer that serves a
 * temporary folder, with its address passed in through the drive.rootUrl property. After a sign-in
 * result, the picker lists only the folder's images, in name order, and a thumbnail link returns
 * the file's bytes. Picking one and pressing Done while the app is in the background downloads it
 * and stores its path in SelectedImageViewModel. Once the app resumes, the camera screen's picked
 * list shows one page.
 */
package com.norralix.pdfscannerfree.camscanner.ui.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.norralix.pdfscannerfree.camscanner.MainActivity;
import com.norralix.pdfscannerfree.camscanner.R;
import com.norralix.pdfscannerfree.camscanner.host.DriveServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DrivePickerFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Encodes an 8 by 6 bitmap of one colour as PNG, so downloaded bytes can be compared with what
     * was written.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Polls done for up to 20 seconds. Each round it idles the main looper so that results posted
     * from background threads get delivered, and it fails the test on timeout.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void signsInListsDownloadsAndHandsOnThePickedImages() throws Exception {
        File drive = tmp.newFolder("drive");
        byte[] red = png(Color.RED);
        Files.write(new File(drive, "red.png").toPath(), red);
        Files.write(new File(drive, "blue.png").toPath(), png(Color.BLUE));
        // A file that is not an image, which the listing must leave out, giving two entries and
        // not three.
        Files.write(new File(drive, "notes.txt").toPath(), "not an image".getBytes());
        // The finally block clears the property, so later tests are not sent to this server.
        System.setProperty("drive.rootUrl", DriveServer.start(drive));
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, DrivePickerFragment.Companion.newInstance(null))
                    .addToBackStack(null).commit();
            shadowOf(Looper.getMainLooper()).idle();
            DrivePickerFragment picker =
                    (DrivePickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

            // Sign-in: the picker asks for an account, and the answer names one.
            ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            // The picker started sign-in for a result. Feeding RESULT_OK with an account name back
            // as that result lets it go on to listing.
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                    new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, "tester@example.com"));
            waitFor("the list", () -> picker.googleDriveAdapter.getFileList() != null);
            List<DriveFile> listed = picker.googleDriveAdapter.getFileList();
            assertEquals(2, listed.size());
            // In name order, blue.png comes first, so position 1 is the red image that is picked
            // below.
            assertEquals("blue.png", listed.get(0).getFile().getName());
            assertEquals("red.png", listed.get(1).getFile().getName());
            try (InputStream thumb = new URL(listed.get(1).getFile().getThumbnailLink()).openStream()) {
                ByteArrayOutputStream got = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = thumb.read(buf)) > 0; ) got.write(buf, 0, n);
                assertArrayEquals(red, got.toByteArray());
            }

            // Pick red, then Done, and the app goes to the background: it is downloaded into the
            // drive folder and handed to the picked list, and the picker closes once the app is back.
            RecyclerView grid = picker.getView().findViewById(R.id.rcvGoogleDriveFiles);
            waitFor("the grid", () -> grid.findViewHolderForAdapterPosition(1) != null);
            // The grid lays out only after the list arrives, hence the wait. A click on position 1
            // picks red.
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            picker.getView().findViewById(R.id.ivDone).performClick();
            // Pause and stop put the app in the background before the download ends. The test
            // waits for the model's value, then starts and resumes the activity so the picker can
            // close.
            controller.pause().stop();
            SelectedImageViewModel model = ViewModelProviders.of(activity).get(SelectedImageViewModel.class);
            waitFor("the download", () -> model.getSelectedImages().getValue() != null);
            controller.start().resume();
            List<String> paths = model.getSelectedImages().getValue();
            assertEquals(1, paths.size());
            // The saved file name ends in " red.png" after some prefix, and its bytes must equal
            // the PNG served.
            assertTrue(paths.get(0), paths.get(0).endsWith(" red.png"));
            assertArrayEquals(red, Files.readAllBytes(new File(paths.get(0)).toPath()));
            waitFor("the camera screen's picked list", () -> {
                RecyclerView picked = activity.findViewById(R.id.rcv_image_picked);
                return picked != null && picked.getAdapter() != null && picked.getAdapter().getItemCount() == 1;
            });
        } finally {
            System.clearProperty("drive.rootUrl");
        }
    }
}
