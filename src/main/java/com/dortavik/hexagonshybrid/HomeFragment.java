/*
 * Lets the user pick an image, derives a six-color palette from it in the background, shows those
 * colors as tinted marks on two groups of three views, and sends the shown image with one group's
 * three colors to a paired watch through the Wearable data layer. The option switches and the
 * image-result handler write shared fields (sourceBitmap and the generate flags), and each then
 * calls updatePalette, which reads them when the palette is ready. onCreateView has to run first,
 * because it builds the binding and loads the two drawables that updatePalette, updateLabels and
 * updateButtonState use. After onDestroyView clears the binding, late palette results are dropped.
 */
package com.dortavik.hexagonshybrid;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.Asset;
import com.google.android.material.switchmaterial.SwitchMaterial;

import apiclient.ApiClient;

import apicommon.ResultTasks;

import apiinternal.RequestDispatcher;

import bindings.FragmentHomeBinding;
import bindings.HomeViewsBinding;

import helpers.ActivityResumeTask;
import helpers.UiRefreshTask;
import helpers.UriBitmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import palette.ColorPalette;
import palette.PaletteTarget;

import viewlookup.ViewLookup;

import wearable.DataItemResult;
import wearable.DataMapRequest;
import wearable.DataRequest;
import wearable.DataValues;

import wearableclient.PutDataCall;
import wearableclient.WearableDataClient;

public class HomeFragment extends Fragment {
    /**
     * Null before onCreateView and after onDestroyView; binding.b holds the HomeViewsBinding
     * through which every view here is reached.
     */
    public FragmentHomeBinding binding;
    /**
     * Set only by the request-101 branch of handleImageResult; while it is null, updatePalette
     * does nothing.
     */
    public Bitmap sourceBitmap;
    /**
     * The six fields hold the swatch colors after the saturation and brightness options, before
     * inversion or hand adjustment, in the order light vibrant, vibrant, light muted, muted, dark
     * muted, dark vibrant; each palette callback overwrites them.
     */
    public int paletteColor1;
    public int paletteColor2;
    public int paletteColor3;
    public int paletteColor4;
    public int paletteColor5;
    public int paletteColor6;

    /**
     * onCreateView never reads the switches' starting checked state, so these defaults stay in
     * force until a switch reports a change.
     */
    public boolean useSecondPalette = false;
    public boolean generateComplementaryColors = false;
    public boolean generateSaturatedColors = true;
    public boolean generateBrightColors = true;
    public boolean generateGrayscaleImage = false;

    /// Drawable Instances
    public Drawable checkDrawable;
    /**
     * Both are loaded in onCreateView; the copy getters below dereference them, so they must not
     * be called before the view is created.
     */
    public Drawable circleDrawable;

    /// Returns copies of the checked and unchecked drawables
    public final Drawable getCheckDrawable() {
        // create a copy of drawable
        return checkDrawable.getConstantState().newDrawable().mutate();
    }

    /**
     * A mutated copy gets its own state, so tinting one view's mark in updatePalette does not also
     * tint every other view that shares the same resource.
     */
    public final Drawable getCircleDrawable() {
        // create a copy of drawable
        return circleDrawable.getConstantState().newDrawable().mutate();
    }

    /// ========================
    /// METHODES
    /// ========================
    public static int invertColor(HomeFragment homeFragment , int color) {
        // Each RGB channel is subtracted from 255, and Color.rgb gives an opaque result; for
        // example 0xFF3080C0 becomes red 255-48=207, green 255-128=127, blue 255-192=63, which is
        // 0xFFCF7F3F. White and black swap, so adjustHandColor then replaces them.
        return Color.rgb(255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }
    public static int adjustHandColor(HomeFragment homeFragment, int color, String handType) {
        // Only exact opaque white or black is replaced by that hand's fixed color; any other
        // value, including near-white, is returned unchanged.
        int adjustedColor;
        // handType must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (handType) {
            case "second":
                adjustedColor = (color == Color.WHITE || color == Color.BLACK) ? 0xFFFFBE00 : color;
                break;
            case "minute":
                adjustedColor = (color == Color.WHITE || color == Color.BLACK) ? 0xFFEA0077 : color;
                break;
            case "hour":
            default:
                // any other hand type is treated like the hour hand
                adjustedColor = (color == Color.WHITE || color == Color.BLACK) ? 0xFFA40CF1 : color;
                break;
        }
        return adjustedColor;
    }
    /**
     * Returns a new bitmap of the same size; the original is only read, so sourceBitmap keeps its
     * colors.
     */
    public static Bitmap toGrayscale(HomeFragment homeFragment, Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas c = new android.graphics.Canvas(bmpGrayscale);
        android.graphics.Paint paint = new android.graphics.Paint();
        android.graphics.ColorMatrix cm = new android.graphics.ColorMatrix();
        // Saturation 0 makes the color matrix map each pixel to gray while the canvas draws the
        // original through it at offset 0,0.
        cm.setSaturation(0);
        paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(cm));
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        return bmpGrayscale;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back to its host instead of
        // adding it to the container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The included layout is looked up first; if it is absent, the exception names that id,
        // and every later lookup searches inside it.
        View mainRef = ViewLookup.findChildById(view, R.id.activity_main1_ref);
        if (mainRef == null) {
            String resourceName = view.getResources().getResourceName(R.id.activity_main1_ref);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // the included layout has to be a RelativeLayout
        RelativeLayout mainLayout = (RelativeLayout) mainRef;

        // Holds the id of the lookup in progress, so when one fails and breaks out of the labeled
        // block, the exception after the block names exactly that view.
        int missingId;
        // Every break leaves this block and falls through to the throw at its end; only a full set
        // of views reaches the return inside.
        bindViews:
        {
            missingId = R.id.btn_pick_single_image;
            Button pickButton = (Button) ViewLookup.findChildById(mainRef, missingId);
            if (pickButton == null) break bindViews;
            missingId = R.id.column_palette1;
            // Some views are only checked for presence and are not kept, because the binding takes
            // only the ones the code uses.
            if ((LinearLayout) ViewLookup.findChildById(mainRef, missingId) == null) break bindViews;
            missingId = R.id.column_palette2;
            if ((LinearLayout) ViewLookup.findChildById(mainRef, missingId) == null) break bindViews;
            missingId = R.id.darkMuted_imageview;
            ImageView darkMutedView = (ImageView) ViewLookup.findChildById(mainRef, missingId);
            if (darkMutedView == null) break bindViews;
            missingId = R.id.darkVibrant_imageview;
            ImageView darkVibrantView = (ImageView) ViewLookup.findChildById(mainRef, missingId);
            if (darkVibrantView == null) break bindViews;
            missingId = R.id.image_preview;
            ImageView imagePreview = (ImageView) ViewLookup.findChildById(mainRef, missingId);
            if (imagePreview == null) break bindViews;
            missingId = R.id.imageView2;
            if ((ImageView) ViewLookup.findChildById(mainRef, missingId) == null) break bindViews;
            missingId = R.id.lightMuted_imageview;
            ImageView lightMutedView = (ImageView) ViewLookup.findChildById(mainRef, missingId);
            if (lightMutedView == null) break bindViews;
            missingId = R.id.lightVibrant_imageview;
            ImageView lightVibrantView = (ImageView) ViewLookup.findChildById(mainRef, missingId);
            if (lightVibrantView == null) break bindViews;
            missingId = R.id.muted_imageview;
            ImageView mutedView = (ImageView) ViewLookup.findChildById(mainRef, missingId);
            if (mutedView == null) break bindViews;
            missingId = R.id.row1;
            if ((LinearLayout) ViewLookup.findChildById(mainRef, missingId) == null) break bindViews;
            missingId = R.id.row_buttons;
            if ((LinearLayout) ViewLookup.findChildById(mainRef, missingId) == null) break bindViews;
            missingId = R.id.row_options;
            if ((LinearLayout) ViewLookup.findChildById(mainRef, missingId) == null) break bindViews;
            missingId = R.id.row_palettes;
            if ((RelativeLayout) ViewLookup.findChildById(mainRef, missingId) == null) break bindViews;
            missingId = R.id.switchGenerateBrightColors;
            SwitchMaterial brightSwitch = (SwitchMaterial) ViewLookup.findChildById(mainRef, missingId);
            if (brightSwitch == null) break bindViews;
            missingId = R.id.switchGenerateComplementaryColors;
            SwitchMaterial complementarySwitch = (SwitchMaterial) ViewLookup.findChildById(mainRef, missingId);
            if (complementarySwitch == null) break bindViews;
            missingId = R.id.switchGenerateGrayscaleImage;
            SwitchMaterial grayscaleSwitch = (SwitchMaterial) ViewLookup.findChildById(mainRef, missingId);
            if (grayscaleSwitch == null) break bindViews;
            missingId = R.id.switchGenerateSaturatedColors;
            SwitchMaterial saturatedSwitch = (SwitchMaterial) ViewLookup.findChildById(mainRef, missingId);
            if (saturatedSwitch == null) break bindViews;
            missingId = R.id.switchUseSecondPalette;
            SwitchMaterial secondPaletteSwitch = (SwitchMaterial) ViewLookup.findChildById(mainRef, missingId);
            if (secondPaletteSwitch == null) break bindViews;
            missingId = R.id.txt_hello;
            TextView helloText = (TextView) ViewLookup.findChildById(mainRef, missingId);
            if (helloText == null) break bindViews;
            missingId = R.id.vibrant_imageview;
            ImageView vibrantView = (ImageView) ViewLookup.findChildById(mainRef, missingId);
            if (vibrantView == null) break bindViews;

            // The argument order must match the HomeViewsBinding constructor; swapping two
            // same-typed views would compile but connect the wrong widgets.
            HomeViewsBinding views = new HomeViewsBinding(pickButton, darkMutedView, darkVibrantView,
                    imagePreview, lightMutedView, lightVibrantView, mutedView, brightSwitch,
                    complementarySwitch, grayscaleSwitch, saturatedSwitch,
                    secondPaletteSwitch, helloText, vibrantView);
            // The root of the fragment layout must be a ConstraintLayout; otherwise this cast
            // throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new FragmentHomeBinding(root, views);

            // Load Images of Buttons
            checkDrawable = AppCompatResources.getDrawable(requireContext(), com.dortavik.hexagonshybrid.R.drawable.check_circle);
            // Both drawables are loaded before updateLabels and before the listeners are set, so
            // any palette callback that follows finds them ready to copy.
            circleDrawable = AppCompatResources.getDrawable(requireContext(), com.dortavik.hexagonshybrid.R.drawable.circle);

            // Set Translates for Labels
            updateLabels(MainActivity2.isPersian);

            /// Buttons Handling
            ((HomeViewsBinding) binding.b).btnPickSingleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);

                    // Request code 101 must match the branch in handleImageResult that loads the
                    // picked image. If the fragment is not attached, getActivity() may be null and this call
                    // throws.
                    HomeFragment.this.getActivity().startActivityForResult(
                            Intent.createChooser(intent, getString(com.dortavik.hexagonshybrid.R.string.select_picture)),
                            101
                    );
                }
            });

            ((HomeViewsBinding)binding.b).switchUseSecondPalette.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each switch listener stores its flag and then rebuilds the whole palette
                    // from sourceBitmap; with no image picked, the change only takes effect at the
                    // next pick.
                    useSecondPalette = isChecked;
                    updatePalette(); // بروزرسانی بر اساس تغییر
                }

            });

            ((HomeViewsBinding)binding.b).switchGenerateComplementaryColors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    generateComplementaryColors = isChecked;
                    updatePalette();
                }
            });

            ((HomeViewsBinding)binding.b).switchGenerateSaturatedColors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    generateSaturatedColors = isChecked;
                    updatePalette();
                }
            });

            ((HomeViewsBinding)binding.b).switchGenerateBrightColors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    generateBrightColors = isChecked;
                    updatePalette();
                }
            });

            ((HomeViewsBinding)binding.b).switchGenerateGrayscaleImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    generateGrayscaleImage = isChecked;
                    updatePalette(); // تابع برای بروزرسانی نمایش و تأثیر تغییرات
                }
            });
            // Only this return leaves the labeled block normally, with binding and drawables set.
            return root;
        }
        String resourceName = mainRef.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Clears binding when the view goes away; a palette that is ready after that is dropped.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cast throws ClassCastException if the host is another activity type; the null check
        // only covers a detached fragment.
        MainActivity2 mainActivity2 = ((MainActivity2)getActivity());
        if (mainActivity2!=null){
            // Each resume starts a new thread for the task, so the task runs off the main thread
            // and a new one is created every time.
            Thread mThread = new Thread(new ActivityResumeTask(mainActivity2));
            mThread.start();
        }
    }
    /// Handling The Result of (Pick Image)
    public final void handleImageResult(int requestCode, Intent data, ContentResolver contentResolver) {
        // data must be non-null. For code 101 the picked URI is decoded into sourceBitmap and the
        // palette is rebuilt; if decoding throws IOException, the previous bitmap stays and no
        // update runs.
        if (requestCode == 101) {
            Uri selectedImageUri = data.getData();// Get the url from data
            try {
                sourceBitmap = new UriBitmapLoader(selectedImageUri, contentResolver).load();
                updatePalette();
            } catch (IOException e) {
            }
        } else if (requestCode == 201) {// FOR beaming the images
            String action = data.getAction();
            if (Intent.ACTION_SEND_MULTIPLE.equals(action) && data.hasExtra(Intent.EXTRA_STREAM)) {
                ArrayList<Uri> arrayList = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (arrayList != null) {
                    Iterator<Uri> it = arrayList.iterator();
                    while (it.hasNext()) {
                        // Get The Selected Images For Beam
                        Uri imageUri = it.next();
                    }
                }
                if (arrayList != null && !arrayList.isEmpty()) {
                    // Only the last URI is previewed; with three URIs that is index 3-1=2.
                    Uri lastImageUri = arrayList.get(arrayList.size() - 1);
                    try {
                        // The preview is shown as decoded, without the grayscale option, and
                        // binding must still be set when this runs.
                        Bitmap lastBitmap = new UriBitmapLoader(lastImageUri, contentResolver).load();
                        ((HomeViewsBinding)binding.b).imagePreview.setImageBitmap(lastBitmap);
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
    /// ========================

    // مدیریت ترجمه  فارسی انگلیسی
    public final void updateLabels(boolean y) {
        // اجرای کد در ترد اصلی:
        refreshOnUiThread();

        ((HomeViewsBinding)binding.b).switchGenerateGrayscaleImage.setText((y) ? R.string.switch_black_and_white_fa : R.string.switch_black_and_white_en);
        ((HomeViewsBinding)binding.b).switchUseSecondPalette.setText((y) ? R.string.switch_second_palette_fa : R.string.switch_second_palette_en);
        ((HomeViewsBinding)binding.b).switchGenerateComplementaryColors.setText((y) ? R.string.switch_complementary_colors_fa : R.string.switch_complementary_colors_en);
        ((HomeViewsBinding)binding.b).switchGenerateSaturatedColors.setText((y) ? R.string.switch_saturated_colors_fa : R.string.switch_saturated_colors_en);
        ((HomeViewsBinding)binding.b).switchGenerateBrightColors.setText((y) ? R.string.switch_bright_colors_fa : R.string.switch_bright_colors_en);
        ((HomeViewsBinding)binding.b).txtHello.setText((y) ? R.string.txt_intro_fa : R.string.txt_intro_en);

    }

    /// ========================

    /// Update Button State
    public final void updateButtonState(int state) {
        // The try covers the whole switch, so any exception, such as one from a binding cleared
        // after onDestroyView, is caught and the button stays as it was.
        try {
        Button firstButton = ((HomeViewsBinding)binding.b).btnPickSingleImage;

        // valid states start at 1
        switch (state) {
            // States 1 and 2 show a non-clickable button and 3 a clickable one; any other value
            // leaves text, color and clickability unchanged.
            case 1:
                firstButton.setText((MainActivity2.isPersian) ? R.string.btn_title_for_not_connected_fa : R.string.btn_title_for_not_connected_en);
                firstButton.setTextColor(Color.BLACK);
                // setTint on the background drawable tints that drawable in place instead of
                // replacing it.
                firstButton.getBackground().setTint(Color.parseColor("#FF97ACFA"));
                firstButton.setClickable(false);
                break;

            case 2:
                // وضعیت: پکیج نصب نشده
                firstButton.setText((MainActivity2.isPersian) ? R.string.btn_title_for_not_installed_fa : R.string.btn_title_for_not_installed_en);
                firstButton.setTextColor(Color.BLACK);
                firstButton.getBackground().setTint(Color.GRAY);
                firstButton.setClickable(false);
                break;

            case 3:
                // وضعیت: پکیج نصب شده
                firstButton.setText((MainActivity2.isPersian) ? R.string.btn_title_for_installed_fa : R.string.btn_title_for_installed_en);
                firstButton.setTextColor(Color.WHITE);
                firstButton.getBackground().setTint(Color.parseColor("#FF6200EE"));
                firstButton.setClickable(true);
                break;
        }

        } catch (Exception e) {}

    }

    /// ========================

    public final void refreshOnUiThread() {
        // بررسی اینکه Context هنوز موجود است و فرگمنت هم‌چنان به یک Activity متصل است
        Activity activity = getActivity();
        // Returns before the posted task runs; when the fragment is detached, nothing is posted at
        // all.
        if (activity != null) {
            activity.runOnUiThread(new UiRefreshTask(this));
        }
    }
    /// ========================

    public final void updatePalette() {
        // Each call starts a separate palette generation, so several quick switch changes can each
        // finish and each rerun the callback below, including a push to the watch.
        if (sourceBitmap != null) {
            // The palette is always built from the colored sourceBitmap, so the grayscale option
            // changes only the displayed and sent image, never the extracted colors.
            new ColorPalette.PaletteBuilder(sourceBitmap)
                    .generateAsync(new ColorPalette.PaletteListener() {
                        @Override
                        public void onPaletteReady(ColorPalette palette) {
                            // A result arriving after onDestroyView finds binding null and is
                            // dropped without touching fields or the watch.
                            if (palette != null && binding != null) {
                                // The group chosen by useSecondPalette gets check marks and the
                                // other group gets circles; each view receives a fresh mutated
                                // copy, so the tints set further down stay separate.
                                if (useSecondPalette) {
                                    ((HomeViewsBinding) binding.b).mutedImageview.setImageDrawable(getCheckDrawable());
                                    ((HomeViewsBinding) binding.b).darkMutedImageview.setImageDrawable(getCheckDrawable());
                                    ((HomeViewsBinding) binding.b).darkVibrantImageview.setImageDrawable(getCheckDrawable());
                                    ((HomeViewsBinding) binding.b).lightVibrantImageview.setImageDrawable(getCircleDrawable());
                                    ((HomeViewsBinding) binding.b).vibrantImageview.setImageDrawable(getCircleDrawable());
                                    ((HomeViewsBinding) binding.b).lightMutedImageview.setImageDrawable(getCircleDrawable());
                                } else {
                                    ((HomeViewsBinding) binding.b).mutedImageview.setImageDrawable(getCircleDrawable());
                                    ((HomeViewsBinding) binding.b).darkMutedImageview.setImageDrawable(getCircleDrawable());
                                    ((HomeViewsBinding) binding.b).darkVibrantImageview.setImageDrawable(getCircleDrawable());
                                    ((HomeViewsBinding) binding.b).lightVibrantImageview.setImageDrawable(getCheckDrawable());
                                    ((HomeViewsBinding) binding.b).vibrantImageview.setImageDrawable(getCheckDrawable());
                                    ((HomeViewsBinding) binding.b).lightMutedImageview.setImageDrawable(getCheckDrawable());
                                }

                                // paletteSwatchColor reads the saturation and brightness flags
                                // when the callback runs, not when generation was requested.
                                paletteColor1 = paletteSwatchColor(HomeFragment.this, palette.getSwatch(PaletteTarget.LIGHT_VIBRANT));
                                paletteColor2 = paletteSwatchColor(HomeFragment.this, palette.getSwatch(PaletteTarget.VIBRANT));
                                paletteColor3 = paletteSwatchColor(HomeFragment.this, palette.getSwatch(PaletteTarget.LIGHT_MUTED));
                                paletteColor4 = paletteSwatchColor(HomeFragment.this, palette.getSwatch(PaletteTarget.MUTED));
                                paletteColor5 = paletteSwatchColor(HomeFragment.this, palette.getSwatch(PaletteTarget.DARK_MUTED));
                                paletteColor6 = paletteSwatchColor(HomeFragment.this, palette.getSwatch(PaletteTarget.DARK_VIBRANT));

                                // color1 to color3 belong to the light vibrant, vibrant and light
                                // muted views, and color4 to color6 to the muted, dark muted and
                                // dark vibrant ones, each cycling second, minute, hour.
                                int color1, color2, color3, color4, color5, color6;

                                // اعمال شرط تغییر به رنگ‌های تکمیلی
                                if (generateComplementaryColors) {
                                     color1 = adjustHandColor(HomeFragment.this, invertColor(HomeFragment.this,paletteColor1), "second");
                                     color2 = adjustHandColor(HomeFragment.this, invertColor(HomeFragment.this,paletteColor2), "minute");
                                     color3 = adjustHandColor(HomeFragment.this, invertColor(HomeFragment.this,paletteColor3), "hour");
                                     color4 = adjustHandColor(HomeFragment.this, invertColor(HomeFragment.this,paletteColor4), "second");
                                     color5 = adjustHandColor(HomeFragment.this, invertColor(HomeFragment.this,paletteColor5), "minute");
                                     color6 = adjustHandColor(HomeFragment.this, invertColor(HomeFragment.this,paletteColor6), "hour");
                                } else {
                                     color1 = adjustHandColor(HomeFragment.this, paletteColor1, "second");
                                     color2 = adjustHandColor(HomeFragment.this, paletteColor2, "minute");
                                     color3 = adjustHandColor(HomeFragment.this, paletteColor3, "hour");
                                     color4 = adjustHandColor(HomeFragment.this, paletteColor4, "second");
                                     color5 = adjustHandColor(HomeFragment.this, paletteColor5, "minute");
                                     color6 = adjustHandColor(HomeFragment.this, paletteColor6, "hour");
                                }

                                // The drawables are read back after setImageDrawable above, so
                                // they are the new copies; reading them before that step would
                                // tint the old ones.
                                Drawable secondHand = ((HomeViewsBinding) binding.b).lightVibrantImageview.getDrawable();
                                Drawable minuteHand = ((HomeViewsBinding) binding.b).vibrantImageview.getDrawable();
                                Drawable hourHand = ((HomeViewsBinding) binding.b).lightMutedImageview.getDrawable();

                                Drawable secondHand2 = ((HomeViewsBinding) binding.b).mutedImageview.getDrawable();
                                Drawable minuteHand2 = ((HomeViewsBinding) binding.b).darkMutedImageview.getDrawable();
                                Drawable hourHand2 = ((HomeViewsBinding) binding.b).darkVibrantImageview.getDrawable();

                                // رنگ‌های مختلف برای هر دست
                                secondHand.setTint(color1);
                                minuteHand.setTint(color2);
                                hourHand.setTint(color3);

                                secondHand2.setTint(color4); // دست ثانیه بر عکس
                                minuteHand2.setTint(color5); // دست دقیقه بر عکس
                                hourHand2.setTint(color6); // دست ساعت بر عکس

                                int[] colors;

                                // colors sent to the watch come from the selected palette
                                if (useSecondPalette) {
                                    // Only the three colors of the selected group are sent, in
                                    // second, minute, hour order, which pushWearableImage stores
                                    // as colorA, colorB and colorC.
                                    colors = new int[]{color4, color5, color6};
                                } else {
                                    colors = new int[]{color1, color2, color3};
                                }

                                Bitmap processedBitmap;

                                if (generateGrayscaleImage) { // زمانی که تیک خورده باشد
                                    // A new grayscale bitmap is made on every callback, while
                                    // sourceBitmap stays colored, so turning the option off shows
                                    // the original again.
                                    processedBitmap = toGrayscale(HomeFragment.this, sourceBitmap);
                                    ((HomeViewsBinding) binding.b).imagePreview.setImageBitmap(processedBitmap); // نمایش تصویر سیاه و سفید در UI
                                } else {
                                    ((HomeViewsBinding)binding.b).imagePreview.setImageBitmap(sourceBitmap);
                                    processedBitmap = sourceBitmap;
                                }
                                // ارسال تصویر پردازش شده به ساعت هوشمند
                                pushWearableImage(processedBitmap, colors, getActivity());
                            }
                        }
                    });
        }
    }

    /**
     * Returns opaque white for a missing swatch. Otherwise the flags force saturation and value to
     * 1; for example hsv 200, 0.4, 0.6 with both flags becomes 200, 1, 1, which HSVToColor turns
     * into 0xFF00AAFF.
     */
    public static int paletteSwatchColor(HomeFragment homeFragment, ColorPalette.ColorSwatch swatch) {
        int color = Color.WHITE;
        if (swatch != null) {
            float[] hsv = swatch.getHsv();
            if (homeFragment.generateSaturatedColors) {
                // Index 1 is saturation and index 2 is value in Android's HSV array, and both run
                // from 0 to 1.
                hsv[1] = 1.0f;
            }
            if (homeFragment.generateBrightColors) {
                hsv[2] = 1.0f;
            }
            color = Color.HSVToColor(hsv);
        }
        return color;
    }
    /// ========================
    /// ARM A WEAR WITH ASSET
    public static void pushWearableImage(Bitmap image, int[] colors, FragmentActivity context) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument here; the whole image is
        // encoded into memory before it is sent.
        image.compress(Bitmap.CompressFormat.PNG,100,byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Preconditions.checkNotNull(byteArray);
        Asset asset = Asset.createFromBytes(byteArray);
        // Every entry has to be put into the map before buildRequest is called, so that the built
        // request carries the image and the colors.
        DataMapRequest create = DataMapRequest.create();
        DataValues dataMapFromRequest = create.dataMap;
        // The encoded image travels as an Asset under the backgroundImage key, next to the integer
        // color entries.
        dataMapFromRequest.values.put("backgroundImage",asset);
        // updatePalette always passes three colors; a shorter array sends the image alone, and any
        // entries past the third are ignored.
        if (colors.length>=3){
            // ارسال رنگ‌های پالت به گوشی (watch)
            dataMapFromRequest.putInt("colorA", colors[0]);  // رنگ دست ثانیه
            dataMapFromRequest.putInt("colorB", colors[1]);  // رنگ دست دقیقه
            dataMapFromRequest.putInt("colorC", colors[2]);  // رنگ دست ساعت
        }
        DataRequest jsonPutDataMapRequest = create.buildRequest();
        // A new client is created for every push, using the given activity as its context.
        ApiClient c = new WearableDataClient(context, ApiClient.Config.DEFAULT);
        RequestDispatcher dataItemJsonApi = c.dispatcher;
        PutDataCall wearableJsonApi = new PutDataCall(dataItemJsonApi,jsonPutDataMapRequest);
        // The put call is dispatched and then wrapped in a task that maps its result to the data
        // item; that task is not returned, so callers never see whether the put succeeded.
        dataItemJsonApi.dispatch(wearableJsonApi);
        ResultTasks.toTask(wearableJsonApi, DataItemResult::getDataItem);
    }
    /// ========================

}
