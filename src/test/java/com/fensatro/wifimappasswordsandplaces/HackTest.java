package com.fensatro.wifimappasswordsandplaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class HackTest {
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.fensatro.wifimappasswordsandplaces";
    private Hack hack;

    @Before
    public void resetStatics() {
        // Statics keep their values from one test to the next.
        Hack.count = 5;
        StartAppAd.videoShown = false;
    }

    private void startHack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hack.class).putExtra("wifiname", "HomeNet");
        hack = Robolectric.buildActivity(Hack.class, intent).setup().get();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The tasks sleep on real threads and report on the main looper: this idles it until done holds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("the sequence never got there");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles until the password dialog shows, running eachStep on the way. */
    private Dialog passwordDialog(Runnable eachStep) throws InterruptedException {
        idleUntil(() -> {
            eachStep.run();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialogButtonOK) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Starts Hack and waits for its password dialog. */
    private Dialog passwordDialog() throws InterruptedException {
        startHack();
        return passwordDialog(() -> { });
    }

    @Test
    public void crackStepsThroughItsMessagesAndTextThenShowsThePassword() throws InterruptedException {
        startHack();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        ShadowProgressDialog shadowProgress = Shadow.extract(progress);
        TextView hackText = hack.findViewById(R.id.hack_text);
        List<String> messages = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        passwordDialog(() -> {
            String message = shadowProgress.getMessage().toString();
            if (!messages.contains(message)) messages.add(message);
            String text = hackText.getText().toString();
            if (!texts.contains(text)) texts.add(text);
        });

        assertEquals(Arrays.asList("Loading. Please wait...", "Sending Packets", "Fetching Response",
                "Downloading Response...", "Decrypting Key", "Wait."), messages);
        assertFalse(progress.isShowing());
        assertEquals(7, texts.size());
        assertTrue(texts.get(0).startsWith(" Processing HomeNet...\n"));
        assertTrue(texts.get(6).endsWith("\n\n\nCongratulations...\n"));
        assertTrue(hack.findViewById(R.id.adViewhack) instanceof AdView);
        assertTrue(hack.findViewById(R.id.adViewhack2) instanceof AdView);
    }

    @Test
    public void passwordDialogMasksTheLastFourCharactersAndBackClosesIt() throws InterruptedException {
        Dialog dialog = passwordDialog();
        assertEquals("Password", shadowOf(dialog).getTitle().toString());
        assertEquals("HomeNet", text(dialog, R.id.wifissid));
        assertTrue(Arrays.asList(Hack.passwords).contains(Hack.password));
        assertEquals(Hack.password.substring(0, Hack.password.length() - 4) + "****", text(dialog, R.id.password));
        assertEquals("To get full password share app to 5 WhatsApp contacts.", text(dialog, R.id.tvrate));
        assertEquals("5", text(dialog, R.id.counr));

        dialog.findViewById(R.id.dialogButtonsback).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveSharesToWhatsAppLeadToTheVideoGateBothWays() throws InterruptedException {
        Dialog dialog = passwordDialog();
        for (String counter : new String[] {"4", "3", "2", "1", "0"}) {
            dialog.findViewById(R.id.dialogButtonshare).performClick();
            Intent sent = shadowOf(hack).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("text/plain", sent.getType());
            assertEquals("com.whatsapp", sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_LINK));
            assertEquals(counter, text(dialog, R.id.counr));
        }
        assertEquals("Watch Video TO Get Password", ShadowToast.getTextOfLatestToast());
        assertEquals("Try Again to show video and get password", text(dialog, R.id.password));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.counter_container).getVisibility());

        // The count starts again at 5; this time the video is shown.
        StartAppAd.videoShown = true;
        for (int tap = 0; tap < 5; tap++) {
            dialog.findViewById(R.id.dialogButtonshare).performClick();
        }
        assertEquals(Hack.password, text(dialog, R.id.password));
        assertEquals("\nWe would be very happy if you could rate our application on Google Play!",
                text(dialog, R.id.tvrate));
        assertEquals(View.GONE, dialog.findViewById(R.id.counter_container).getVisibility());
        assertEquals(5, Hack.count);
    }

    @Test
    public void okOpensTheStorePageAndFinishes() throws InterruptedException {
        Dialog dialog = passwordDialog();
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(hack).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.fensatro.wifimappasswordsandplaces", opened.getDataString());
        assertTrue(hack.isFinishing());
    }

    @Test
    public void withoutWhatsAppOrAStoreItToastsAndGoesOn() throws InterruptedException {
        Dialog dialog = passwordDialog();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.dialogButtonshare).performClick();
        assertEquals("WhatsApp Not Installed!", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(dialog, R.id.counr));

        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
        assertTrue(hack.isFinishing());
    }

    @Test
    public void backAsksToExitNoStaysAndYesFinishes() throws InterruptedException {
        startHack();
        hack.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(exit);
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(hack.isFinishing());

        hack.onBackPressed();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to close this Activity?", text(exit, android.R.id.message));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertTrue(hack.isFinishing());

        // Left during the sequence: its queued password dialog must not show on the finished screen.
        TextView hackText = hack.findViewById(R.id.hack_text);
        idleUntil(() -> hackText.getText().toString().endsWith("Congratulations...\n"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(exit, ShadowDialog.getLatestDialog());
    }

    @Test
    public void appendColoredTextColoursOnlyTheAppendedText() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        tv.setText("ab");
        Hack.appendColoredText(tv, "cd", Color.RED);

        Spanned text = (Spanned) tv.getText();
        assertEquals("abcd\n", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));
    }
}
