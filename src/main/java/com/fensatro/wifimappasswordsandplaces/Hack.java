/*
 * Plays a staged "cracking" sequence for the network name passed in the launching intent, then
 * opens a dialog showing a random entry from a fixed list with its end masked. onCreate queues its
 * AsyncTasks with execute(), which runs them one after another on a single background thread. Task
 * drives the progress dialog's messages for five seconds, each Task2 waits a second and replaces
 * hackText with a longer transcript, and TaskDialog then opens the password dialog. In that dialog
 * each share tap lowers the static count, and at zero a rewarded video is offered. The full entry
 * is shown only if that ad reports it was shown. Banner and interstitial ads load on create, and
 * the interstitial is shown when the user confirms leaving.
 */
package com.fensatro.wifimappasswordsandplaces;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Random;

public class Hack extends AppCompatActivity {
    TextView hackText;
    /**
     * text holds the opening transcript and text2 the lines after it; both are joined into the
     * strings handed to Task2.
     */
    String text, text2;
    /**
     * Spinner shown while Task runs: Task's progress updates rewrite its message and its
     * onPostExecute dismisses it.
     */
    ProgressDialog dialog;
    private TextView mytext;
    /**
     * Application context set in onCreate; launchMarket uses it for the package name and its
     * toast. Being static, it holds whatever the latest Hack instance set.
     */
    static Context c;
    /**
     * showdialog draws one entry at random. Each entry needs at least 4 characters for the masking
     * there.
     */
    static String[] passwords=new String[]{"VZCJPDAJWQ","WAMUQAEUPR","@_U@~3EA" ,"WBWEXECHDV","FPLLWHVWQB","SLLRVN85D5",")^{/9YXR{J!D_","9KAX8MKZBM","CE(2TR@?","RH7ERF4MUK","HE363H2434","DC8KY6HNNZ"};
    /**
     * password keeps the full entry drawn by the latest showdialog call so the share handler can
     * reveal it later; wifiname comes from the intent extra and TaskDialog passes it to
     * showdialog.
     */
    static String password,wifiname;
    private  AdView mAdViewhack;
    /**
     * Replaced by a new instance on every loadInterstitialAd call; showAds reads whichever
     * instance is current.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hack);
        loadInterstitialAd();

        mAdViewhack=findViewById(R.id.adViewhack);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        madviewhack2=findViewById(R.id.adViewhack2);
        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdViewhack.loadAd(adRequest);
        madviewhack2.loadAd(adRequest2);

        // These fields are read later by showdialog, its listeners and launchMarket. con is the
        // activity itself because the Dialog is built on it.
        c=getApplicationContext();
        con=this;
        activity=this;

        hackText = findViewById(R.id.hack_text);
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with a "wifiname" extra or the next line throws.
        Bundle bundle = getIntent().getExtras();
        wifiname=bundle.getString("wifiname");
        text = " Processing "+wifiname+"...\n" +
                " Starting bash shell...\n" +
                " Getting network " + wifiname + " packets...";

         // Queued first, so under the serial executor the Task2 and TaskDialog runs below start
         // only after its five one-second steps.
         new Task().execute();
        // Task is queued before the dialog exists, but its progress and completion callbacks run
        // later on the main thread, after onCreate has assigned dialog.
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading. Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Shown at once; the first Task2 result replaces it.
        hackText.setText(text);
        text2 = "\n\n" +
                " Analysis of data packet success.\n" +
                " Analyzing...\n" +
                "\n" +
                " Getting Device ready for downloading response from Invalid...\n";
        String t = text + text2;
        // Each Task2 gets the whole transcript so far, not just the new line, because its
        // onPostExecute replaces the text rather than appending.
        new Task2().execute(t);
        String t1 = "\n Analysing Response and sending request again(if Required)...";
        new Task2().execute(t+t1);
        String t2 = "\n Success in getting response...";
        new Task2().execute(t+t1+t2);
        String t3 = "\n Performing BruiteForcing...\n";
        new Task2().execute(t+t1+t2+t3);
        new Task2().execute(t+t1+t2+t3+"\nThis process will take some time...\n");
        new Task2().execute(t+t1+t2+t3+"\nThis process will take some time...\n\n\nCongratulations...\n");

        // Queued last, so the password dialog opens after Task's 5 seconds plus six one-second
        // Task2 runs, about 11 seconds in.
        new TaskDialog().execute();


    }

    /**
     * Creates a new interstitial and starts loading it. The listener calls back into this method
     * after a failed load or a closed ad, so a new load begins each time.
     */
    private void loadInterstitialAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ads_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                loadInterstitialAd();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Reloading after a close leaves an ad loading or ready for the next showAds call.
                loadInterstitialAd();
            }
        });
    }
    /**
     * Shares still needed before the video. Static, so the remaining number carries over to later
     * Hack screens in the same process; it is reset to 5 only on reaching 0.
     */
    static int count=5;
    private AdView madviewhack2;

    /**
     * Builds the password dialog on the activity context, draws a random entry, masks its end and
     * wires the back, share and OK buttons. Each call draws a new entry into the static password
     * field.
     */
    public void showdialog( String ssid) {
        final Dialog dialog = new Dialog(con);
        dialog.setContentView(R.layout.dialog);
        dialog.setTitle("Password");

        mytext = dialog.findViewById(R.id.tvrate);
        myCounter=dialog.findViewById(R.id.counr);
        TextView tvssid = dialog.findViewById(R.id.wifissid);
        TextView pass = dialog.findViewById(R.id.password);
        Random g=new Random();

        int n=g.nextInt(passwords.length);
        password=passwords[n];
        // Drops the last four characters and puts **** in their place: a 10-character entry shows
        // its first 6, an 8-character one its first 4.
        String   p= password.substring(0,password.length()-4);
        p=p+"****";
        Log.e("rowan","hi");
        pass.setText(p);
        tvssid.setText(ssid);
        mytext.setText("To get full password share app to 5 WhatsApp contacts.");
        ImageView image = dialog.findViewById(R.id.image);
        // Holds the share counter; it is hidden once the full entry is revealed.
        container = dialog.findViewById(R.id.counter_container);
        // if button is clicked, close the custom dialog
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        Button dialogButonshare = dialog.findViewById(R.id.dialogButtonshare);
        Button dialogButonsback = dialog.findViewById(R.id.dialogButtonsback);

        dialogButonsback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Loaded when the dialog opens, so the video has arrived by the tap that brings count to 0.
        final StartAppAd s=new StartAppAd(con);
        s.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        dialogButonshare.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The share targets the WhatsApp package directly;
                                                    // if no such app is installed, startActivity throws
                                                    // ActivityNotFoundException and a toast shows
                                                    // instead.
                                                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                                                    whatsappIntent.setType("text/plain");
                                                    whatsappIntent.setPackage("com.whatsapp");
                                                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "This pranks seems to be so real, worth downloading.\nClick on link to download: https://play.google.com/store/apps/details?id=" + con.getApplicationInfo().packageName);
                                                    try {
                                                        con.startActivity(whatsappIntent);
                                                    } catch (android.content.ActivityNotFoundException ex) {
                                                        Toast.makeText(con, "WhatsApp Not Installed!", Toast.LENGTH_SHORT).show();
                                                    }
                                                    // The tap counts whether or not the share screen
                                                    // opened. Starting from 5, the fifth tap brings
                                                    // count to 0 and takes the video branch.
                                                    count--;
                                                    // Built by concatenation because setText with a bare
                                                    // int would be taken as a string resource id.
                                                    myCounter.setText(""+count);
                                                    if(count>1){


                                                    }else if(count==0){
                                                        Toast.makeText(con,"Watch Video TO Get Password",Toast.LENGTH_LONG).show();
                                                        // The full password is revealed only if the ad
                                                        // reports it was shown. Either way the next video
                                                        // loads and count resets to 5 below.
                                                        if (s.showAd()) {
                                                            pass.setText(password);
                                                            mytext.setText("\nWe would be very happy if you could rate our application on Google Play!");
                                                            container.setVisibility(View.GONE);
                                                        } else {
                                                            pass.setText("Try Again to show video and get password");
                                                        }
                                                        s.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                                                        count=5;
                                                    }else if(count==1){


                                                    }

                                                }

                                            }
        );
        Log.e("rowan","hi2");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing, then finishes this screen.
                dialog.dismiss();
                launchMarket();
                finish();
            }
        });

        dialog.show();

    }

    public void launchMarket() {

        // The market scheme opens the store app's page for this package; if no app handles it,
        // startActivity throws and the toast shows.
        Uri uri = Uri.parse("market://details?id=" + c.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(c, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends text in one colour, then a newline. The span runs from the length before appending
     * to the length after, so only the new text is coloured and the newline stays outside it.
     */
    public static void appendColoredText(TextView tv, String text, int color) {
        int start = tv.getText().length();
        tv.append(text);
        int end = tv.getText().length();

        // The cast relies on the buffer being spannable, which append arranges by switching the
        // TextView to an editable buffer.
        Spannable spannableText = (Spannable) tv.getText();
        spannableText.setSpan(new ForegroundColorSpan(color), start, end, 0);

        tv.append("\n");

    }
    /**
     * doInBackground does nothing. The task exists only to run showdialog on the main thread once
     * the earlier queued tasks have finished, unless the screen has been left by then.
     */
    class TaskDialog extends AsyncTask< String,String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... aurl) {
            return "End";
        }
        @Override
        protected void onPostExecute(String mytext) {
            if (!isFinishing()) showdialog(wifiname);
            super.onPostExecute(mytext);
        }
    }
    /**
     * Waits one second in the background, then puts the first argument it was given on hackText.
     */
    class Task2 extends AsyncTask< String,String, String> {
        @Override
        protected String doInBackground(String... aurl) {
            try {
                // Because tasks run serially, these one-second waits add up across the queued
                // Task2 runs.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // After an interrupted sleep the stack trace is printed and the text is still
            // returned.
            return aurl[0];
        }
        @Override
        protected void onPostExecute(String mytext) {
            hackText.setText(mytext);
            super.onPostExecute(mytext);
        }
    }
    TextView myCounter;
    private RelativeLayout container;
    /**
     * con is this activity; dialogs, toasts and activity launches in showdialog go through it.
     */
    Context con;
    Activity activity=null;
    /**
     * Drives the progress dialog through five one-second steps, publishing each step's index, then
     * dismisses it.
     */
    class Task extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                for (int i = 0; i < 5; i++) {
                    try {
                        Thread.sleep(1000);
                        // Indexes 0 to 4 pick the message in onProgressUpdate; the first change
                        // comes one second in.
                        publishProgress(i);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // an interrupt ends the progress steps
                        break;
                    }
                }
            } catch (Throwable e) {
                throw e;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread; a value outside 0 to 4 leaves the message as it was.
            switch (values[0]) {
                case 0:
                    dialog.setMessage("Sending Packets");
                    break;
                case 1:
                    dialog.setMessage("Fetching Response");
                    break;
                case 2:
                    dialog.setMessage("Downloading Response...");
                    break;
                case 3:
                    dialog.setMessage("Decrypting Key");
                    break;
                case 4:
                    dialog.setMessage("Wait.");
                    break;
            }
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses the spinner after the last step, or sooner if an interrupt broke the loop.
            dialog.dismiss();
        }
    }

    /**
     * Asks before leaving: Yes shows the interstitial if one is loaded and finishes, while NO just
     * closes the alert.
     */
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setTitle("EXIT")
                .setMessage("Are you sure you want to close this Activity?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showAds();
                        finish();
                    }
                })
                .setNeutralButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }


    private void showAds() {


       // Shows the interstitial only if it has finished loading; otherwise a debug line is logged
       // and the caller carries on to finish.
       if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }




    }

}
