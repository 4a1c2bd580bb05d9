/*
 * Tests the screens that list a word's resources and the viewers that show them. It writes main
 * expansion file version 1 into the OBB folder with Screens.writeExpansionFile. The media content
 * provider then serves that file's stored entries to the viewers. The resource screen is mostly
 * started straight from a WordQuery intent, which skips the word list. On a default screen a tap
 * starts a separate viewer activity. With the large qualifier, the viewer fragment appears beside
 * the list instead.
 */
package com.velnemex.auslantutor_froyo.app;

import static com.velnemex.auslantutor_froyo.app.Screens.follow;
import static com.velnemex.auslantutor_froyo.app.Screens.list;
import static com.velnemex.auslantutor_froyo.app.Screens.nextStarted;
import static com.velnemex.auslantutor_froyo.app.Screens.rows;
import static com.velnemex.auslantutor_froyo.app.Screens.start;
import static com.velnemex.auslantutor_froyo.app.Screens.tap;
import static com.velnemex.auslantutor_froyo.app.Screens.writeExpansionFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velnemex.auslantutor_froyo.app.db.QueryUris;
import com.velnemex.auslantutor_froyo.app.fragment.HtmlNoteViewFragment;
import com.velnemex.auslantutor_froyo.app.fragment.ImageViewFragment;
import com.velnemex.auslantutor_froyo.app.fragment.VideoViewFragment;
import com.velnemex.auslantutor_froyo.app.model.Identifier;
import com.velnemex.auslantutor_froyo.app.model.WordQuery;
import com.velnemex.auslantutor_froyo.app.model.WordResource;
import com.google.common.io.CharStreams;
import com.google.common.net.MediaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.Arrays;

import ridbc.auslan.tutor.keysigns.R;

@RunWith(RobolectricTestRunner.class)
public class WordResourcesTest {
    /**
     * Base URI of the media provider; each viewer's URI is this base followed by the entry's path
     * inside the expansion file.
     */
    private static final String MEDIA = "content://ridbc.auslan.tutor.keysigns.media/";

    /**
     * The application context, used both to build provider URIs and to locate the OBB folder.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private WordResourceActivity helloResources() {
        Intent intent = new Intent();
        // Builds the resource query for the word with identifier 8, titled Hello, into the intent
        // that the resource screen reads.
        new WordQuery(QueryUris.wordResourceListUri(context, Identifier.id("8")), "Hello").addToIntent(intent);
        return start(WordResourceActivity.class, intent);
    }

    private static Fragment shownFragment(FragmentActivity activity, int containerId) {
        // Idling the main looper first lets pending fragment transactions commit; without it
        // findFragmentById can still return null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    @Test
    public void aWordsResourcesAreListedByNameWithTheirMediaTypesIcon() throws Exception {
        WordResourceActivity hello = helloResources();
        ListView list = list(hello);
        assertEquals(Arrays.asList("Hello", "Hello hand shape", "How to sign hello"), rows(list, "rname"));
        // Expected icons in row order: a video, a hand shape and a note, matching the three rows
        // listed above.
        int[] icons = {R.drawable.icn_video, R.drawable.icn_hand, R.drawable.icn_note};
        for (int i = 0; i < icons.length; i++) {
            // A fresh row view is built with a null convertView so each position's own icon is
            // checked.
            ImageView icon = list.getAdapter().getView(i, null, list).findViewById(R.id.word_resource_icon);
            // getCreatedFromResId gives the drawable resource the icon was loaded from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void alphabetAndNumbersListTheirResourcesInPathOrder() throws Exception {
        MainActivity home = start(MainActivity.class, new Intent());
        // Home items 1 and 2 open resource screens directly. Their rows keep path order, which is
        // why Three follows Two rather than sorting before it.
        home.listViewItemClicked(1);
        WordResourceActivity alphabet = (WordResourceActivity) follow(nextStarted(home));
        assertEquals("Alphabet", alphabet.getTitle().toString());
        assertEquals(Arrays.asList("A", "B", "C"), rows(list(alphabet), "rname"));

        home.listViewItemClicked(2);
        WordResourceActivity numbers = (WordResourceActivity) follow(nextStarted(home));
        assertEquals("Numbers", numbers.getTitle().toString());
        assertEquals(Arrays.asList("One", "Two", "Three"), rows(list(numbers), "rname"));
    }

    @Test
    public void tappingAResourceShowsItsViewerOverTheExpansionFile() throws Exception {
        // The video and image entries hold placeholder text. Only the video's URI and the image
        // viewer's fragment type are checked, while the note's HTML is actually rendered.
        writeExpansionFile(context, true, 1,
                "video/hello.mp4", "not really a video",
                "images/hello_ipad.jpg", "not really an image",
                "notes/hello.html", "<html><head><title>Note</title></head><body><p>Wave your hand</p></body></html>");
        WordResourceActivity hello = helloResources();

        tap(list(hello), "rname", "Hello");
        WordResourceViewActivity video = (WordResourceViewActivity) follow(nextStarted(hello));
        assertEquals("Hello", video.getTitle().toString());
        VideoViewFragment videoFragment = (VideoViewFragment) shownFragment(video, R.id.fragment_container);
        VideoView videoView = videoFragment.getView().findViewById(R.id.videoView);
        // The video viewer is handed a media provider URI, not a file path, for the entry
        // video/hello.mp4.
        assertEquals(MEDIA + "video/hello.mp4", shadowOf(videoView).getVideoURIString());

        tap(list(hello), "rname", "Hello hand shape");
        WordResourceViewActivity image = (WordResourceViewActivity) follow(nextStarted(hello));
        assertTrue(shownFragment(image, R.id.fragment_container) instanceof ImageViewFragment);

        tap(list(hello), "rname", "How to sign hello");
        WordResourceViewActivity note = (WordResourceViewActivity) follow(nextStarted(hello));
        Fragment noteFragment = shownFragment(note, R.id.fragment_container);
        assertTrue(noteFragment instanceof HtmlNoteViewFragment);
        TextView text = noteFragment.getView().findViewById(R.id.htmlTextView);
        // Trimming drops the line breaks that paragraph rendering adds around the note's text.
        assertEquals("Wave your hand", text.getText().toString().trim());
    }

    @Test
    @Config(qualifiers = "large")
    public void onALargeScreenTheViewerShowsBesideTheList() throws Exception {
        WordResourceActivity hello = helloResources();
        tap(list(hello), "rname", "How to sign hello");
        // No activity is started; the viewer fragment goes into the side container of the same
        // activity.
        assertNull(nextStarted(hello));
        assertTrue(shownFragment(hello, R.id.resource_view_fragment_container) instanceof HtmlNoteViewFragment);
    }

    @Test
    public void anUnknownMediaTypeIsRefused() {
        Intent intent = new Intent();
        // A PDF resource has no viewer, so starting the viewer activity with it throws
        // IllegalArgumentException.
        new WordResource("Slides", "notes/hello.pdf", MediaType.PDF).addTo(intent);
        assertThrows(IllegalArgumentException.class, () -> start(WordResourceViewActivity.class, intent));
    }

    @Test
    public void mediaProviderServesStoredEntriesAndFailsForMissingOnes() throws Exception {
        // A single stored entry is written, then read back byte for byte through the media
        // provider.
        writeExpansionFile(context, true, 1, "notes/hello.html", "<p>Hi</p>");
        assertEquals("<p>Hi</p>", CharStreams.toString(new InputStreamReader(
                context.getContentResolver().openInputStream(Uri.parse(MEDIA + "notes/hello.html")), "UTF-8")));
        // An entry that is missing from the expansion file surfaces as FileNotFoundException from
        // openInputStream.
        assertThrows(FileNotFoundException.class,
                () -> context.getContentResolver().openInputStream(Uri.parse(MEDIA + "notes/missing.html")));
    }
}
