/*
 * Chooses and installs the viewer fragment for a word resource. addViewFragmentForResource maps
 * the resource's media type to a video, image or text fragment and gives it the host intent's
 * extras as arguments. It then adds a content uri built from the resource path under the MEDIA_URI
 * key and replaces the container's current fragment with the new one. getMediaUri reads back what
 * populateMediaUri wrote under that same key. Unknown media types are reported to analytics and
 * rejected.
 */
package com.velnemex.auslantutor_froyo.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velnemex.auslantutor_froyo.app.analytics.Analytics;
import com.velnemex.auslantutor_froyo.app.fragment.HtmlNoteViewFragment;
import com.velnemex.auslantutor_froyo.app.fragment.ImageViewFragment;
import com.velnemex.auslantutor_froyo.app.fragment.VideoViewFragment;
import com.velnemex.auslantutor_froyo.app.model.WordResource;
import com.google.common.base.Preconditions;
import com.google.common.net.MediaType;

import java.util.Objects;

import ridbc.auslan.tutor.keysigns.R;

/**
 * Adds the appropriate fragments to the given fragment manager.
 *
 */
public class WordResourceViewFragmentManager
{
    private final FragmentManager fragmentManager;
    private final int fragmentContainerId;
    private final Resources resources;
    private final Intent intent;
    private final Analytics analytics;
    /**
     * Resolves to "WordResourceViewFragmentManager.mediaUri"; the writer and the reader both use
     * this constant, so the key always stays consistent between them.
     */
    private static final String MEDIA_URI = WordResourceViewFragmentManager.class.getSimpleName() + ".mediaUri";

    WordResourceViewFragmentManager(FragmentManager fragmentManager, Context context, Intent intent, int fragmentContainerId)
    {
        this.fragmentManager = fragmentManager;
        this.resources = context.getResources();
        this.analytics = Analytics.analytics(context, this);
        this.intent = intent;
        this.fragmentContainerId = fragmentContainerId;
    }

    /**
     * Adds the appropriated fragment to the container resource id for rendering the given resource type.
     */
    void addViewFragmentForResource(WordResource wordResource)
    {
        addResourceViewFragment(createViewFragment(wordResource.getMediaType()), wordResource);
    }

    private void addResourceViewFragment(Fragment viewFragment, WordResource wordResource)
    {
        // The arguments come from the host intent, so requireNonNull below throws if that intent
        // had no extras. The uri is then put into this same arguments bundle.
        viewFragment.setArguments(intent.getExtras());
        populateMediaUri(Objects.requireNonNull(viewFragment.getArguments()), wordResource);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so choosing another resource
        // swaps the viewer. commit schedules the change rather than running it at once.
        transaction.replace(fragmentContainerId, viewFragment);
        transaction.commit();
    }

    private Fragment createViewFragment(MediaType mediaType)
    {
        if (mediaType.is(MediaType.ANY_VIDEO_TYPE))
        {
            return new VideoViewFragment();
        }
        else if (mediaType.is(MediaType.ANY_IMAGE_TYPE))
        {
            return new ImageViewFragment();
        }
        else if (mediaType.is(MediaType.ANY_TEXT_TYPE))
        {
            return new HtmlNoteViewFragment();
        }
        else
        {
            // For example, audio/mpeg matches no branch. The event is sent first, then the
            // exception propagates out of addViewFragmentForResource, so no fragment is added.
            analytics.sendEvent("UnrecognisedMediaType", String.valueOf(mediaType));
            throw new IllegalArgumentException("Don't know how to handle resource of type " + mediaType);

        }
    }

    private void populateMediaUri(Bundle viewFragmentArguments, WordResource wordResource)
    {
        // For example, videos/hello.m4v becomes videos/hello.mp4, and signs/cat.jpg becomes
        // signs/cat_ipad.jpg before the path is placed in the uri.
        String mediaPath = wordResource.getPath().replace("m4v", "mp4").replace(".jpg", "_ipad.jpg");
        // Yields a content-scheme uri whose authority is read from string resources and whose path
        // is the rewritten resource path.
        Uri.Builder builder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(resources.getString(R.string.media_contentprovider_authority))
                .path(mediaPath);
        viewFragmentArguments.putParcelable(MEDIA_URI, builder.build());
    }

    /**
     * Returns the uri from the given bundle, must be present otherwise this method will throw a {@link IllegalStateException}.
     */
    public static Uri getMediaUri(Bundle bundle)
    {
        Uri mediaUri = bundle.getParcelable(MEDIA_URI);
        // Fails with IllegalStateException instead of returning null when the bundle lacks the
        // key, for example for arguments that were never populated by populateMediaUri.
        Preconditions.checkState(mediaUri != null, "No mediaUri found in bundle");
        return mediaUri;
    }


}
