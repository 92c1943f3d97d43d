/*
 * A screen that lets the user pick one of six images held in static fields of MainActivity2,
 * builds a color palette from it in the background, and offers helpers for sending an image and
 * colors to a watch. onCreateView inflates the layout, binds every required child view, loads two
 * drawables, sets the switch labels and wires the listeners. An image click is accepted only while
 * MainActivity2 reports a connection and an installed node; it sets selectedBitmap and calls
 * refreshPalette. Each switch overwrites one option flag and also calls refreshPalette, which
 * passes the bitmap to a palette builder whose listener receives the result. A status label
 * mirrors the same two static flags through refreshStatus.
 */
package com.dortavik.hexagonshybrid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiclient.ApiClient;

import apicommon.ResultTasks;

import apiinternal.RequestDispatcher;

import bindings.FragmentSecondHomeBinding;
import bindings.SecondHomeContentBinding;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.Asset;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.ByteArrayOutputStream;

import listeners.PaletteGeneratedListener;

import palette.ColorPalette;

import viewlookup.ViewLookup;

import wearable.DataItemResult;
import wearable.DataMapRequest;
import wearable.DataRequest;
import wearable.DataValues;

import wearableclient.PutDataCall;
import wearableclient.WearableDataClient;

public class SecondHomeFragment extends Fragment {

    /**
     * Each flag mirrors one switch and is overwritten by that switch's listener before
     * refreshPalette runs; swatchToColor reads saturatedColors and brightColors, and their
     * defaults start both on.
     */
    public boolean useSecondPalette = false;
    public boolean complementaryColors = false;
    public boolean saturatedColors = true;
    public boolean brightColors = true;
    public boolean grayscaleImage = false;


    /**
     * Runs every time the fragment becomes visible, not just once, so node discovery is repeated
     * on each return to this screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // getActivity returns null while the fragment is detached, and the cast requires the host
        // to be MainActivity2; the activity is captured before the thread starts, so the thread
        // never calls getActivity itself.
        MainActivity2 context = (MainActivity2) getActivity();
        if (context != null) {
            // The messenger is started only when the static isConnected flag is still false after
            // getConnectedNodes returns on this background thread.
            new Thread(() -> {
                context.getConnectedNodes();
                if (!MainActivity2.isConnected)
                    context.startMessenger();
            }).start();
        }
    }

    /**
     * Loaded once in onCreateView; getCheckDrawable and getCircleDrawable hand out mutated copies,
     * so callers can tint or change them without touching these shared originals.
     */
    public Drawable checkDrawable;
    public Drawable circleDrawable;
    /**
     * Packed ARGB ints, one per swatch kind; this class only declares them, so their values come
     * from whatever code assigns these public fields.
     */
    public int vibrantColor;
    public int darkVibrantColor;
    public int lightVibrantColor;
    public int mutedColor;
    public int darkMutedColor;
    public int lightMutedColor;
    /**
     * Set in onCreateView and set back to null in onDestroyView; updateSwitchLabels and
     * updateStatusText dereference it, so they only have an effect between those two calls.
     */
    public FragmentSecondHomeBinding binding;
    /**
     * Image from the latest accepted click; refreshPalette does nothing while it is null, so
     * flipping switches before any pick starts no palette work.
     */
    public Bitmap selectedBitmap;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, as a fragment must; the returned view is what
        // the fragment manager adds.
        View root = inflater.inflate(R.layout.fragment_second_home, container, false);
        // Every later lookup searches inside this view, so its absence is reported on its own,
        // before the labeled block whose error path resolves ids against content.
        View content = ViewLookup.findChildById(root, R.id.activity_main1_second_ref);
        if (content == null) {
            String resourceName = root.getResources().getResourceName(R.id.activity_main1_second_ref);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout contentRoot = (RelativeLayout) content;
        // id holds the view that is looked up; on the first missing one binding stops
        int id;
        // Containers such as the columns, rows and imageView2 are only checked for presence and
        // not kept, yet a missing one still aborts the whole bind just like a kept view.
        missingId:
        {
            id = R.id.column_palette1;
            if ((LinearLayout) ViewLookup.findChildById(content, id) == null) break missingId;
            id = R.id.column_palette2;
            if ((LinearLayout) ViewLookup.findChildById(content, id) == null) break missingId;
            id = R.id.darkMuted_imageview;
            ImageView darkMutedImage = (ImageView) ViewLookup.findChildById(content, id);
            if (darkMutedImage == null) break missingId;
            id = R.id.darkVibrant_imageview;
            ImageView darkVibrantImage = (ImageView) ViewLookup.findChildById(content, id);
            if (darkVibrantImage == null) break missingId;
            id = R.id.image1;
            ImageView image1View = (ImageView) ViewLookup.findChildById(content, id);
            if (image1View == null) break missingId;
            id = R.id.image2;
            ImageView image2View = (ImageView) ViewLookup.findChildById(content, id);
            if (image2View == null) break missingId;
            id = R.id.image3;
            ImageView image3View = (ImageView) ViewLookup.findChildById(content, id);
            if (image3View == null) break missingId;
            id = R.id.image4;
            ImageView image4View = (ImageView) ViewLookup.findChildById(content, id);
            if (image4View == null) break missingId;
            id = R.id.image5;
            ImageView image5View = (ImageView) ViewLookup.findChildById(content, id);
            if (image5View == null) break missingId;
            id = R.id.image6;
            ImageView image6View = (ImageView) ViewLookup.findChildById(content, id);
            if (image6View == null) break missingId;
            id = R.id.image_preview;
            ImageView previewImage = (ImageView) ViewLookup.findChildById(content, id);
            if (previewImage == null) break missingId;
            id = R.id.imageView2;
            if ((ImageView) ViewLookup.findChildById(content, id) == null) break missingId;
            id = R.id.lightMuted_imageview;
            ImageView lightMutedImage = (ImageView) ViewLookup.findChildById(content, id);
            if (lightMutedImage == null) break missingId;
            id = R.id.lightVibrant_imageview;
            ImageView lightVibrantImage = (ImageView) ViewLookup.findChildById(content, id);
            if (lightVibrantImage == null) break missingId;
            id = R.id.muted_imageview;
            ImageView mutedImage = (ImageView) ViewLookup.findChildById(content, id);
            if (mutedImage == null) break missingId;
            id = R.id.row0;
            if ((RelativeLayout) ViewLookup.findChildById(content, id) == null) break missingId;
            id = R.id.row1;
            if ((RelativeLayout) ViewLookup.findChildById(content, id) == null) break missingId;
            id = R.id.row2;
            if ((LinearLayout) ViewLookup.findChildById(content, id) == null) break missingId;
            id = R.id.row_buttons;
            if ((LinearLayout) ViewLookup.findChildById(content, id) == null) break missingId;
            id = R.id.row_options;
            if ((LinearLayout) ViewLookup.findChildById(content, id) == null) break missingId;
            id = R.id.row_palettes;
            if ((RelativeLayout) ViewLookup.findChildById(content, id) == null) break missingId;
            id = R.id.switchGenerateBrightColors;
            SwitchMaterial brightSwitch = (SwitchMaterial) ViewLookup.findChildById(content, id);
            if (brightSwitch == null) break missingId;
            id = R.id.switchGenerateComplementaryColors;
            SwitchMaterial complementarySwitch = (SwitchMaterial) ViewLookup.findChildById(content, id);
            if (complementarySwitch == null) break missingId;
            id = R.id.switchGenerateGrayscaleImage;
            SwitchMaterial grayscaleSwitch = (SwitchMaterial) ViewLookup.findChildById(content, id);
            if (grayscaleSwitch == null) break missingId;
            id = R.id.switchGenerateSaturatedColors;
            SwitchMaterial saturatedSwitch = (SwitchMaterial) ViewLookup.findChildById(content, id);
            if (saturatedSwitch == null) break missingId;
            id = R.id.switchUseSecondPalette;
            SwitchMaterial secondPaletteSwitch = (SwitchMaterial) ViewLookup.findChildById(content, id);
            if (secondPaletteSwitch == null) break missingId;
            id = R.id.txt_pick_single_image;
            TextView pickImageText = (TextView) ViewLookup.findChildById(content, id);
            if (pickImageText == null) break missingId;
            id = R.id.vibrant_imageview;
            ImageView vibrantImage = (ImageView) ViewLookup.findChildById(content, id);
            if (vibrantImage == null) break missingId;

            // Argument order must match the SecondHomeContentBinding constructor; the
            // presence-only views are not passed in.
            SecondHomeContentBinding contentBinding = new SecondHomeContentBinding(darkMutedImage, darkVibrantImage,
                    image1View, image2View, image3View, image4View, image5View, image6View,
                    previewImage, lightMutedImage, lightVibrantImage, mutedImage,
                    brightSwitch, complementarySwitch, grayscaleSwitch,
                    saturatedSwitch, secondPaletteSwitch, pickImageText, vibrantImage);
            ConstraintLayout rootLayout;
            // rootLayout is assigned inside the call so the same view can be returned at the end;
            // the cast requires the inflated root to be a ConstraintLayout.
            binding = new FragmentSecondHomeBinding(rootLayout = (ConstraintLayout) root, contentBinding);
            // Drawables are resolved against the host activity, which is attached while
            // onCreateView runs.
            checkDrawable = AppCompatResources.getDrawable(getActivity(), R.drawable.check_circle);
            circleDrawable = AppCompatResources.getDrawable(getActivity(), R.drawable.circle);
            // Must follow the binding assignment, because updateSwitchLabels reads binding.b and
            // refreshStatus may write the status label at once.
            updateSwitchLabels(MainActivity2.isPersian);
            ((SecondHomeContentBinding) binding.b).image1.setOnClickListener(v -> {
                // A pick needs both a connection and a node; when either is missing, nothing is
                // selected and the else branch shows the same not-connected message for both
                // cases.
                if (MainActivity2.isConnected && MainActivity2.installedNode != null) {
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.msg_please_wait_fa : R.string.msg_please_wait_en, Toast.LENGTH_LONG).show();
                    // The bitmap is read from the activity's static field at click time, so it can
                    // be null; refreshPalette then skips quietly after the wait toast has already
                    // shown.
                    selectedBitmap = MainActivity2.image1Bitmap;
                    refreshPalette(this);
                } else
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.btn_title_for_not_connected_fa : R.string.btn_title_for_not_connected_en, Toast.LENGTH_LONG).show();
            });

            ((SecondHomeContentBinding) binding.b).image2.setOnClickListener(v -> {
                // Same flow as image1; each image view maps to its own static bitmap field on
                // MainActivity2.
                if (MainActivity2.isConnected && MainActivity2.installedNode != null) {
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.msg_please_wait_fa : R.string.msg_please_wait_en, Toast.LENGTH_LONG).show();
                    selectedBitmap = MainActivity2.image2Bitmap;
                    refreshPalette(this);
                } else
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.btn_title_for_not_connected_fa : R.string.btn_title_for_not_connected_en, Toast.LENGTH_LONG).show();
            });

            ((SecondHomeContentBinding) binding.b).image3.setOnClickListener(v -> {
                if (MainActivity2.isConnected && MainActivity2.installedNode != null) {
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.msg_please_wait_fa : R.string.msg_please_wait_en, Toast.LENGTH_LONG).show();
                    selectedBitmap = MainActivity2.image3Bitmap;
                    refreshPalette(this);
                } else
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.btn_title_for_not_connected_fa : R.string.btn_title_for_not_connected_en, Toast.LENGTH_LONG).show();
            });

            ((SecondHomeContentBinding) binding.b).image4.setOnClickListener(v -> {
                if (MainActivity2.isConnected && MainActivity2.installedNode != null) {
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.msg_please_wait_fa : R.string.msg_please_wait_en, Toast.LENGTH_LONG).show();
                    selectedBitmap = MainActivity2.image4Bitmap;
                    refreshPalette(this);
                } else
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.btn_title_for_not_connected_fa : R.string.btn_title_for_not_connected_en, Toast.LENGTH_LONG).show();
            });

            ((SecondHomeContentBinding) binding.b).image5.setOnClickListener(v -> {
                if (MainActivity2.isConnected && MainActivity2.installedNode != null) {
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.msg_please_wait_fa : R.string.msg_please_wait_en, Toast.LENGTH_LONG).show();
                    selectedBitmap = MainActivity2.image5Bitmap;
                    refreshPalette(this);
                } else
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.btn_title_for_not_connected_fa : R.string.btn_title_for_not_connected_en, Toast.LENGTH_LONG).show();
            });

            ((SecondHomeContentBinding) binding.b).image6.setOnClickListener(v -> {
                if (MainActivity2.isConnected && MainActivity2.installedNode != null) {
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.msg_please_wait_fa : R.string.msg_please_wait_en, Toast.LENGTH_LONG).show();
                    selectedBitmap = MainActivity2.image6Bitmap;
                    refreshPalette(this);
                } else
                    Toast.makeText(getContext(), MainActivity2.isPersian ? R.string.btn_title_for_not_connected_fa : R.string.btn_title_for_not_connected_en, Toast.LENGTH_LONG).show();
            });

            ((SecondHomeContentBinding) binding.b).switchUseSecondPalette.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // buttonView.isChecked() matches the isChecked argument; the flag is stored before
                // refreshPalette so the new generation's listener sees the new value.
                useSecondPalette = buttonView.isChecked();
                refreshPalette(this);
            });

            ((SecondHomeContentBinding) binding.b).switchGenerateComplementaryColors.setOnCheckedChangeListener((buttonView, isChecked) -> {
                complementaryColors = buttonView.isChecked();
                refreshPalette(this);
            });

            ((SecondHomeContentBinding) binding.b).switchGenerateSaturatedColors.setOnCheckedChangeListener((buttonView, isChecked) -> {
                saturatedColors = buttonView.isChecked();
                refreshPalette(this);
            });

            ((SecondHomeContentBinding) binding.b).switchGenerateBrightColors.setOnCheckedChangeListener((buttonView, isChecked) -> {
                brightColors = buttonView.isChecked();
                refreshPalette(this);
            });

            ((SecondHomeContentBinding) binding.b).switchGenerateGrayscaleImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
                grayscaleImage = buttonView.isChecked();
                refreshPalette(this);
            });

            // Reached only when every lookup succeeded; returns the same ConstraintLayout that
            // binding holds as its root.
            return rootLayout;
        }
        // Reached only through a break, with id naming the first missing view; getResourceName
        // turns it into a readable name for the exception message.
        String resourceName = content.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Flips each RGB channel against 255 and, through Color.rgb, makes the result fully opaque
     * whatever the input alpha; for example 0xFF3366CC gives red 204, green 153, blue 51.
     */
    public static int invertColor(SecondHomeFragment context, int color) {
        return Color.rgb(255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }

    /**
     * Draws the source onto a new ARGB_8888 bitmap of the same size through a saturation-zero
     * color matrix, so each pixel becomes a weighted gray of its channels while alpha is kept; the
     * source bitmap is not modified.
     */
    public static Bitmap toGrayscale(SecondHomeFragment context, Bitmap originalBitmap) {
        Bitmap grayscaleBitmap = Bitmap.createBitmap(
                originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(grayscaleBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);

        canvas.drawBitmap(originalBitmap, 0, 0, paint);
        return grayscaleBitmap;
    }

    /**
     * Returns at once: generateAsync does the work and the PaletteGeneratedListener built around
     * this fragment receives the result, so every accepted click or switch flip starts a fresh
     * generation.
     */
    public static void refreshPalette(SecondHomeFragment context) {
        if (context.selectedBitmap != null) {
            ColorPalette.PaletteBuilder builder = new ColorPalette.PaletteBuilder(context.selectedBitmap);
            builder.generateAsync(new PaletteGeneratedListener(context));
        }
    }

    // Sends the image and its colors to the watch as a data item
    public static void uploadImage(Bitmap bitmap, int[] colors, FragmentActivity context) {
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Preconditions.checkNotNull(byteArray);
        // The bytes travel as an Asset attached to the data item instead of as a plain value
        // inside the map.
        Asset asset = Asset.createFromBytes(byteArray);
        DataMapRequest requestBuilder = DataMapRequest.create();
        DataValues dataMap = requestBuilder.dataMap;
        // The image goes straight into the map's value store under backgroundImage, while the
        // colors go through putInt.
        dataMap.values.put("backgroundImage", asset);
        // Colors are written only when at least three are given, and only the first three; a
        // shorter array sends the image alone.
        if (colors.length >= 3) {
            dataMap.putInt("colorA", colors[0]);
            dataMap.putInt("colorB", colors[1]);
            dataMap.putInt("colorC", colors[2]);
        }
        DataRequest request = requestBuilder.buildRequest();
        // A new client is built for every upload from the given activity, with the default config.
        ApiClient dataClient = new WearableDataClient(context, ApiClient.Config.DEFAULT);
        RequestDispatcher apiManager;
        // The call is dispatched through the client's own dispatcher; the task that toTask returns
        // is not kept, so this method reports no completion or failure to its caller.
        PutDataCall task = new PutDataCall(apiManager = dataClient.dispatcher, request);
        apiManager.dispatch(task);
        ResultTasks.toTask(task, DataItemResult::getDataItem);
    }

    /**
     * A null swatch yields -1, opaque white, which is one of the values applyFallbackColor
     * replaces. Otherwise the flags force saturation and value to 1: HSV (200, 0.4, 0.5) with both
     * flags on becomes (200, 1, 1), which converts to 0xFF00AAFF.
     */
    public static int swatchToColor(SecondHomeFragment context, ColorPalette.ColorSwatch swatch) {
        int selectedColor = -1;
        if (swatch != null) {
            float[] hsv = swatch.getHsv();
            // Indexes follow the HSV layout Color.HSVToColor expects: 0 hue, 1 saturation, 2
            // value.
            if (context.saturatedColors)
                hsv[1] = 1f;
            if (context.brightColors)
                hsv[2] = 1f;
            selectedColor = Color.HSVToColor(hsv);
        }
        return selectedColor;
    }

    // White or black colors are replaced by a fixed color for each hand
    public static int applyFallbackColor(SecondHomeFragment context, int resultColor, String key) {
        // -1 is opaque white and -16777216 is 0xFF000000, opaque black; every other color passes
        // through unchanged. Any key other than second or minute takes the default case, and a
        // null key throws NullPointerException from the string switch.
        switch (key) {
            case "second":
                if (resultColor == -1 || resultColor == -16777216)
                    resultColor = -16896;
                break;
            case "minute":
                if (resultColor == -1 || resultColor == -16777216)
                    resultColor = -1441673;
                break;
            default:
                if (resultColor == -1 || resultColor == -16777216)
                    resultColor = -6025999;
                break;
        }
        return resultColor;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding after the view is destroyed lets the view tree be freed while the
        // fragment itself lives on; later reads of binding.b then hit null.
        super.onDestroyView();
        binding = null;
    }

    /**
     * Throws NullPointerException if called before onCreateView has loaded checkDrawable; each
     * call returns a new, independent drawable.
     */
    public final Drawable getCheckDrawable() {
        return checkDrawable.getConstantState().newDrawable().mutate();
    }

    public final Drawable getCircleDrawable() {
        return circleDrawable.getConstantState().newDrawable().mutate();
    }

    /**
     * Labels use the isPersian argument while the status text reads MainActivity2.isPersian. On
     * the UI thread runOnUiThread runs the status update inline, so it is set before these labels.
     */
    public final void updateSwitchLabels(boolean isPersian) {
        refreshStatus();
        ((SecondHomeContentBinding) binding.b).switchGenerateGrayscaleImage.setText(isPersian ? R.string.switch_black_and_white_fa : R.string.switch_black_and_white_en);
        ((SecondHomeContentBinding) binding.b).switchUseSecondPalette.setText(isPersian ? R.string.switch_second_palette_fa : R.string.switch_second_palette_en);
        ((SecondHomeContentBinding) binding.b).switchGenerateComplementaryColors.setText(isPersian ? R.string.switch_complementary_colors_fa : R.string.switch_complementary_colors_en);
        ((SecondHomeContentBinding) binding.b).switchGenerateSaturatedColors.setText(isPersian ? R.string.switch_saturated_colors_fa : R.string.switch_saturated_colors_en);
        ((SecondHomeContentBinding) binding.b).switchGenerateBrightColors.setText(isPersian ? R.string.switch_bright_colors_fa : R.string.switch_bright_colors_en);
    }

    // state: 1 not connected, 2 app not installed on the watch, 3 ready
    public final void updateStatusText(int state) {
        // The catch covers calls while binding is null, before onCreateView or after
        // onDestroyView, and leaves the label unchanged.
        try {
            TextView textView = ((SecondHomeContentBinding) binding.b).txtPickSingleImage;
            // Any state other than 1, 2 or 3 matches no case and changes nothing.
            switch (state) {
                case 2:
                    textView.setText(MainActivity2.isPersian ? R.string.btn_title_for_not_installed_fa : R.string.btn_title_for_not_installed_en);
                    textView.setTextColor(Color.BLACK);
                    textView.setBackgroundColor(Color.GRAY);
                    break;

                case 1:
                    textView.setText(MainActivity2.isPersian ? R.string.btn_title_for_not_connected_fa : R.string.btn_title_for_not_connected_en);
                    textView.setTextColor(Color.BLACK);
                    textView.setBackgroundColor(Color.parseColor("#FF97ACFA"));
                    break;

                case 3:
                    textView.setText(MainActivity2.isPersian ? R.string.lbl_pick_single_image_fa : R.string.lbl_pick_single_image_en);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundColor(Color.parseColor("#FF6200EE"));
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Posting through runOnUiThread lets this be called from any thread, since updateStatusText
     * touches views; without an attached activity it does nothing.
     */
    public final void refreshStatus() {
        MainActivity2 mainActivity2 = (MainActivity2) getActivity();
        if (mainActivity2 != null) {
            mainActivity2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checks run in priority order: no connection gives 1 even when installedNode
                    // is null, and a connection with no node gives 2.
                    int state;
                    if (!MainActivity2.isConnected)
                        state = 1;
                    else if (MainActivity2.installedNode == null)
                        state = 2;
                    else
                        state = 3;
                    updateStatusText(state);
                }
            });
        }
    }
}
