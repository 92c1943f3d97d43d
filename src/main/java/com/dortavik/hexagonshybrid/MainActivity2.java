package com.dortavik.hexagonshybrid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import wearable.PairedWatch;

/**
 * Shows both screens on one page, keeps the state of the paired watch for them and hands picked
 * and shared pictures to HomeFragment.
 */
public class MainActivity2 extends AppCompatActivity {
    public static boolean isPersian;
    /**
     * Volatile, as getConnectedNodes writes it and UiRefreshTask, posted for the UI thread, reads
     * it.
     */
    public static volatile boolean isConnected;
    /// the connected watch that has the watch app, or null
    public static volatile String installedNode;

    /**
     * Decoded again in every onCreate, replacing the bitmaps of any earlier instance.
     */
    public static Bitmap image1Bitmap;
    public static Bitmap image2Bitmap;
    public static Bitmap image3Bitmap;
    public static Bitmap image4Bitmap;
    public static Bitmap image5Bitmap;
    public static Bitmap image6Bitmap;

    private final Runnable messenger = this::getConnectedNodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the fragments read the language when their views are made
        isPersian = "fa".equals(getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Runs after isPersian is set, because fragments restored here may build their views
        // before setContentView.
        super.onCreate(savedInstanceState);
        image1Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image1);
        image2Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image2);
        image3Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image3);
        image4Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image4);
        image5Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image5);
        image6Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image6);
        // The layout's fragments exist only after this, so homeFragment() must not be called
        // earlier.
        setContentView(R.layout.activity_main2);
        // A share of several pictures goes through the same path as a pick, with request code 201
        // instead of 101.
        if (Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())) {
            homeFragment().handleImageResult(201, getIntent(), getContentResolver());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick reaches no fragment and leaves the current picture as it was.
        if (resultCode == RESULT_OK) {
            homeFragment().handleImageResult(requestCode, data, getContentResolver());
        }
    }

    private HomeFragment homeFragment() {
        // Null before setContentView. The cast fails if a fragment of another type holds this id.
        return (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.home_fragment);
    }

    /// Asks the watch which nodes are connected and which has the watch app; both screens follow.
    public void getConnectedNodes() {
        isConnected = !PairedWatch.connectedNodes().isEmpty();
        installedNode = PairedWatch.nodeWithApp();
        // Each screen refreshes itself, and fragments of other types are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).refreshOnUiThread();
            } else if (fragment instanceof SecondHomeFragment) {
                ((SecondHomeFragment) fragment).refreshStatus();
            }
        }
    }

    /// Listens for a watch that connects later, and then looks again.
    public void startMessenger() {
        // messenger is one Runnable held in a field, so repeated calls pass the same object.
        PairedWatch.addConnectionListener(messenger);
    }
}
