/*
 * Shows an HTML "about" page whose asset filename and image scaling rule come from an
 * AboutResource in the fragment arguments. After the view is created, the HTML is read from the
 * app's assets and rendered into a TextView with Html.fromHtml. Each img tag is resolved through
 * an ImageGetter that loads a drawable resource named after the image, decodes it without density
 * scaling, and sizes it with the AboutResource scaling rule against the TextView.
 */
package com.velnemex.auslantutor_froyo.app.fragment;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velnemex.auslantutor_froyo.app.databinding.AboutViewLayoutBinding;
import com.velnemex.auslantutor_froyo.app.model.AboutResource;
import com.google.common.base.Throwables;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ridbc.auslan.tutor.keysigns.R;

public class AboutViewFragment extends Fragment {

    private static final Logger LOG =
            LoggerFactory.getLogger(AboutViewFragment.class);

    private AboutViewLayoutBinding binding;
    /**
     * Bound in onCreateView and read later by the image getter, so it must be set before setupView
     * runs.
     */
    TextView textView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = AboutViewLayoutBinding.inflate(inflater);
        View rootView = binding.getRoot();

        textView = binding.aboutHtmlTextView;
        return rootView;
    }

    // When the view has been created, setup the view with appropriate data
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has returned, so textView is already bound.
        setupView();
    }

    public void setupView() {
        LOG.info("Setting up view");

        onTextViewLayoutChanged();
    }

    private void onTextViewLayoutChanged() {

        // The arguments must hold an AboutResource stored under its class name; otherwise the cast
        // yields null and later calls on it fail.
        final AboutResource aboutResource =
                (AboutResource) getArguments().get(AboutResource.class.getName());

        // Resolves images referenced by the HTML content to scaled drawables
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                // The drawable resource name is the image source without its file extension
                LOG.info("Fetching drawable for image [{}]", source);
                // The image source must contain a dot; for example, "Logo.png" becomes the
                // resource name "logo", because resource names are lower case.
                return buildImage(aboutResource.getImageScaling(),
                        source.substring(0, source.indexOf('.')).toLowerCase(),
                        textView);
            }
        };

        LOG.info("Generating HTML content");
        String htmlContent = getHtmlContent(aboutResource);
        // Html.fromHtml calls the image getter once for each img tag while it builds the text.
        textView.setText(Html.fromHtml(htmlContent, imgGetter, null));
    }

    private String getHtmlContent(AboutResource aboutResource) {
        try {
            // ACCESS_BUFFER asks the asset manager to load the whole file, which suits reading it
            // into one string.
            InputStream htmlAsset = getActivity().getAssets().open(
                    aboutResource.getHtmlContentAssetFilename(),
                    AssetManager.ACCESS_BUFFER);

            try {
                // The reader uses the platform default charset, so the asset's encoding must match
                // it.
                return CharStreams.toString(new InputStreamReader(htmlAsset));
            } finally {
                htmlAsset.close();
            }

        } catch (IOException e) {
            // Wraps the checked IOException in a RuntimeException and throws it, so a missing
            // asset fails the fragment rather than showing empty text.
            Throwables.propagate(e);
        }
        // This should never happen because propagate throws the exception it is given
        // and null should never be returned.
        return null;
    }

    private Drawable buildImage(AboutResource.ImageScaling imageScaling, String imageFilename, View parentView) {

        // Looks the image up by name in the drawable resources of the package named by the
        // app_package string.
        int drawableId = getResources().getIdentifier(
                imageFilename,
                "drawable",
                getResources().getString(R.string.app_package));

        LOG.info("Drawable ID of [{}] is [{}]", imageFilename, drawableId);

        Bitmap bitmap = BitmapFactory.decodeResource(
                getResources(),
                drawableId,
                imageDisplayOptions()
        );
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        LOG.info("Loaded bitmap for image [{}]", imageFilename);

        // The factor depends on the parent view's measured width, so the result can differ on
        // screens of different widths.
        float scalingFactor = imageScaling.calculateScalingFactor(parentView, drawable);
        LOG.info("Using scaling factor [{}] for image [{}] and parent view width [{}]",
                scalingFactor, imageFilename, parentView.getMeasuredWidth());

        // Bounds are the intrinsic size times the factor, truncated to int; for example, 200 by
        // 100 at 1.5 gives 300 by 150.
        drawable.setBounds(
                0, 0,
                (int) (drawable.getIntrinsicWidth() * scalingFactor),
                (int) (drawable.getIntrinsicHeight() * scalingFactor));

        LOG.info("Returning scaled image [{}]", imageFilename);
        return drawable;
    }

    /**
     * Returns an Options instance to adjust how the image file is parsed into a
     * {@link android.graphics.Bitmap}, using the display density throughout.
     *
     * @return options to apply to image parsing into a bitmap
     */
    private BitmapFactory.Options imageDisplayOptions() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Setting all three densities to the same value keeps BitmapFactory from rescaling, so the
        // bitmap keeps the pixel size stored in the file.
        options.inDensity = metrics.densityDpi;
        options.inScreenDensity = metrics.densityDpi;
        options.inTargetDensity = metrics.densityDpi;

        return options;
    }

}
